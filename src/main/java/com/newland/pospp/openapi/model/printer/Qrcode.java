/*
 * Describes a QR code to print: its data string, alignment, width, error correction level and
 * optional offset. Setters return this so options can be chained. The Parcel constructor reads
 * exactly what writeToParcel writes, in the order align, width, level, data, offset.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Qrcode implements Parcelable {
    private Align align;
    /**
     * width stays -1 and level stays 0 until their setters run, while align, qrcode and offset
     * start null.
     */
    private int width = -1;
    /**
     * 纠错等级:0,1,2,3[级别越低纠错力越低,但是容量越大]
     */
    private int level = 0;
    //二维码数据
    private String qrcode;
    //二维码偏移量
    private Integer offset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(align,i);
        parcel.writeInt(width);
        parcel.writeInt(level);
        parcel.writeString(qrcode);
        parcel.writeSerializable(offset);
    }

    public static final Parcelable.Creator<Qrcode> CREATOR = new Parcelable.Creator<Qrcode>() {
        public Qrcode readItem(Parcel parcel) {
            return new Qrcode(parcel);
        }

        public Qrcode[] allocArray(int i) {
            return new Qrcode[i];
        }

        @Override
        public Qrcode createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Qrcode[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * Called by CREATOR. Swapping the two int reads here without the same swap in writeToParcel
     * would put width into level and level into width with no error, since both are plain ints.
     */
    Qrcode(Parcel parcel){
        align = parcel.readParcelable(Align.class.getClassLoader());
        width = parcel.readInt();
        level = parcel.readInt();
        qrcode = parcel.readString();
        offset = (Integer) parcel.readSerializable();
    }

    public Qrcode(){}

    public int getLevel() {
        return level;
    }

    /**
     * Stores any int as given; nothing here limits it to the levels listed on the field.
     */
    public Qrcode setLevel(int level) {
        this.level = level;
        return this;
    }

    public Qrcode setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public Qrcode setWidth(int width) {
        this.width = width;
        return this;
    }

    public String getQrcode() {
        return qrcode;
    }

    public Qrcode setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Integer getOffset() {
        return offset;
    }

    public Qrcode setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }
}
