/*
 * Carries an image to print from a local file path, with alignment, width, vertical spacing and
 * offset. Setters return this so options can be chained. The Parcel constructor reads back exactly
 * the sequence that writeToParcel writes.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印图片
 */
public class Image implements Parcelable {
    //图片本地文件路径
    private String path;
    private Align align;
    /**
     * The width stays -1 until setWidth changes it, while align, yspace and offset start as null.
     */
    private int width = -1;
    private Integer yspace;
    private Integer offset;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes align first and path second, which differs from the field declaration order; the
        // Parcel constructor below follows this written order, not the declarations.
        parcel.writeParcelable(align,i);
        parcel.writeString(path);
        parcel.writeInt(width);
        parcel.writeSerializable(yspace);
        parcel.writeSerializable(offset);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        public Image readItem(Parcel parcel) {
            return new Image(parcel);
        }

        public Image[] allocArray(int i) {
            return new Image[i];
        }

        @Override
        public Image createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Image[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * Mirrors writeToParcel. yspace and offset come back null when they were never set.
     */
    Image(Parcel parcel){
        align = parcel.readParcelable(Align.class.getClassLoader());
        path = parcel.readString();
        width = parcel.readInt();
        yspace = (Integer) parcel.readSerializable();
        offset = (Integer) parcel.readSerializable();
    }

    public Image(){}

    public int getWidth() {
        return width;
    }

    public Image setWidth(int width) {
        this.width = width;
        return this;
    }

    public Align getAlign() {
        return align;
    }

    public Image setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Integer getOffset() {
        return offset;
    }

    public Image setOffset(Integer offset) {
        this.offset = offset;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Image setPath(String path) {
        this.path = path;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    public Image setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }
}
