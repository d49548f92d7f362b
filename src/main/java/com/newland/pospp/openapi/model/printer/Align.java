/*
 * Enumerates the three horizontal alignments, each tied to a one-letter code. An instance crosses
 * a Parcel as a Java-serialized enum constant. getAlign maps a code back to its constant through a
 * map built once when the class loads.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum Align implements Parcelable {
    LEFT("L"),
    CENTER("C"),
    RIGHT("R");

    private String value;

    Align(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }

    public static final Parcelable.Creator<Align> CREATOR = new Parcelable.Creator<Align>() {
        public Align readItem(Parcel parcel) {
            return (Align) parcel.readSerializable();
        }

        public Align[] allocArray(int i) {
            return new Align[i];
        }

        @Override
        public Align createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Align[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * The static block below fills this from values(), keyed by each constant's code, and nothing
     * changes it afterwards.
     */
    private static final Map<String, Align> ENUMLIST = new HashMap<String, Align>();

    static{
        Align[] values = values();
        for(Align temp:values){
            ENUMLIST.put(temp.getValue(), temp);
        }
    }

    /**
     * Returns null for a code no constant uses, such as "X" or null, and the lookup is
     * case-sensitive, so "l" also gives null while "L" gives LEFT.
     */
    public static Align getAlign(String value){
        return ENUMLIST.get(value);
    }
}
