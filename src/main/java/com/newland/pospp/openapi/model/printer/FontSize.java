/*
 * Enumerates the font size choices, each with a short string code, and passes through a Parcel as
 * a serialized enum constant. getFontSize reverses the code mapping with a lookup table built once
 * at class load.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum FontSize implements Parcelable {
    //小
    SMALL("S"),
    //普通
    NORMAL("N"),
    //大
    LARGE("L"),
    //小宽
    SMALL_W("SN"),
    //小宽两倍高
    SMALL_W_LARGE_H("SL"),
    LARGE_H("NL");

    private String value;

    FontSize(String value) {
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

    public static final Parcelable.Creator<FontSize> CREATOR = new Parcelable.Creator<FontSize>() {
        public FontSize readItem(Parcel parcel) {
            return (FontSize) parcel.readSerializable();
        }

        public FontSize[] allocArray(int i) {
            return new FontSize[i];
        }

        @Override
        public FontSize createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public FontSize[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * Keyed by getValue(). The six codes are all distinct, so no constant overwrites another while
     * the static block fills the map.
     */
    private static final Map<String, FontSize> ENUMLIST = new HashMap<String, FontSize>();

    static{
        FontSize[] values = values();
        for(FontSize temp:values){
            ENUMLIST.put(temp.getValue(), temp);
        }
    }
    /**
     * Gives null for any string that is not one of the six codes, null itself included; for
     * example "SL" yields SMALL_W_LARGE_H.
     */
    public static FontSize getFontSize(String value){
        return ENUMLIST.get(value);
    }
}
