/*
 * Describes one barcode to print: its data string, alignment, bar width, height and an optional
 * offset. The CREATOR rebuilds instances through the Parcel constructor. That constructor reads
 * the fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {

    private Align align;
    private String barcode;
    /**
     * The width of 2 and height of 64 stay in effect unless setWidth or setHeight is called, and a
     * Parcel round trip carries over whatever values are current.
     */
    private int width = 2;
    private int height = 64;
    /**
     * Null means no offset was set; writeSerializable carries the null through and the reader gets
     * null back.
     */
    private Integer offset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(align,i);
        parcel.writeString(barcode);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeSerializable(offset);
    }

    public static final Parcelable.Creator<Barcode> CREATOR = new Parcelable.Creator<Barcode>() {
        public Barcode readItem(Parcel parcel) {
            return new Barcode(parcel);
        }

        public Barcode[] allocArray(int i) {
            return new Barcode[i];
        }

        @Override
        public Barcode createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Barcode[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * Called by CREATOR. Reordering any read here without the same change in writeToParcel shifts
     * every later field, and the two int reads would silently trade width and height.
     */
    Barcode(Parcel parcel){
        align = parcel.readParcelable(Align.class.getClassLoader());
        barcode = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        offset = (Integer) parcel.readSerializable();
    }
    public Barcode(){}


    public Align getAlign() {
        return align;
    }

    public Barcode setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getBarcode() {
        return barcode;
    }

    public Barcode setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public Integer getOffset() {
        return offset;
    }

    public Barcode setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
