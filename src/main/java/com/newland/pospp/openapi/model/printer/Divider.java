/*
 * Describes a separator drawn by repeating one character, with optional alignment, size and
 * vertical spacing. It is built through one of three public constructors or through chained
 * setters. It crosses a Parcel field by field in a fixed order that the Parcel constructor
 * mirrors.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Divider implements Parcelable {
    /**
     * These defaults of '-' and size -1 hold when a constructor does not set them. Divider(char)
     * keeps the size default and leaves align and yspace null.
     */
    private char divChar = '-';
    private Align align;
    private int size = -1;
    private Integer yspace;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The char is widened to an int here and narrowed back with a cast on read, so any 16-bit
        // char survives; for example '=' goes out as 61 and returns as '='.
        parcel.writeInt(divChar);
        parcel.writeParcelable(align,i);
        parcel.writeInt(size);
        parcel.writeSerializable(yspace);
    }

    public static final Parcelable.Creator<Divider> CREATOR = new Parcelable.Creator<Divider>() {
        public Divider readItem(Parcel parcel) {
            return new Divider(parcel);
        }

        public Divider[] allocArray(int i) {
            return new Divider[i];
        }

        @Override
        public Divider createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Divider[] newArray(int i) {
            return allocArray(i);
        }
    };

    Divider(Parcel parcel){
        divChar = (char) parcel.readInt();
        align = parcel.readParcelable(Align.class.getClassLoader());
        size = parcel.readInt();
        // readSerializable returns null when null was written, so an unset yspace stays unset
        // after the round trip.
        yspace = (Integer) parcel.readSerializable();
    }

    public Divider(){}

    public Divider(char divChar,Align align,int size) {
        this.divChar = divChar;
        this.align = align;
        this.size = size;
    }

    public Divider(char divChar) {
        this.divChar = divChar;
    }

    public char getDivChar() {
        return divChar;
    }

    public Divider setDivChar(char divChar) {
        this.divChar = divChar;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Divider setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getSize() {
        return size;
    }

    public Divider setSize(int size) {
        this.size = size;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    public Divider setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }
}
