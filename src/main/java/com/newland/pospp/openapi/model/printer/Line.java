/*
 * Wraps one printable element and tags which kind it holds with a type code set by the constructor
 * used. Each constructor fills only one payload field, and feed and cut lines hold a count in
 * place of an object. Callers test the kind with the is* methods and then read the matching
 * getter. Parcel writing and reading follow one fixed order, and each payload slot in that order
 * is written whether or not it is null.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行对应的对象
 */
public class Line implements Parcelable {

    /**
     * These values are stored in type and compared by the is* methods. They travel through a
     * Parcel as plain ints, so renumbering them changes what an already written Parcel decodes to.
     */
    private static final int TYPE_BARCODE = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_QRCODE = 3;
    private static final int TYPE_TEXT = 4;
    private static final int TYPE_FEEDLINE = 5;
    private static final int TYPE_CUTPAPER = 6;
    private static final int TYPE_TEXTS = 7;

    //行类型, 取值为TYPE_*常量
    private int type = -1;
    private Barcode barcode;
    private Divider divider;
    private Image image;
    private Qrcode qrcode;
    private Text text;
    /**
     * Both counts start at 0, and only Line(int, boolean) sets one of them.
     */
    private int feedline = 0;
    private int cutpaper = 0;
    private Texts texts;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes type, then the five Parcelable payloads, then feedline, then texts; the Parcel
        // constructor must read this same sequence.
        parcel.writeInt(type);
        parcel.writeParcelable(barcode, i);
        parcel.writeParcelable(divider, i);
        parcel.writeParcelable(image, i);
        parcel.writeParcelable(qrcode, i);
        parcel.writeParcelable(text, i);
        parcel.writeInt(feedline);
        parcel.writeParcelable(texts, i);
    }

    public static final Parcelable.Creator<Line> CREATOR = new Parcelable.Creator<Line>() {

        public Line readItem(Parcel parcel) {
            return new Line(parcel);
        }

        public Line[] allocArray(int i) {
            return new Line[i];
        }

        @Override
        public Line createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public Line[] newArray(int i) {
            return allocArray(i);
        }
    };

    protected Line(Parcel parcel) {
        type = parcel.readInt();
        barcode = parcel.readParcelable(Barcode.class.getClassLoader());
        divider = parcel.readParcelable(Divider.class.getClassLoader());
        image = parcel.readParcelable(Image.class.getClassLoader());
        qrcode = parcel.readParcelable(Qrcode.class.getClassLoader());
        text = parcel.readParcelable(Text.class.getClassLoader());
        feedline = parcel.readInt();
        // If reading the trailing Texts fails, the stack trace is printed and texts stays null, so
        // the rest of the Line is still returned.
        try {
            texts = parcel.readParcelable(Texts.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Line(Barcode barcode) {
        this.barcode = barcode;
        this.type = TYPE_BARCODE;
    }

    public Line(Divider divider) {
        this.divider = divider;
        this.type = TYPE_DIVIDER;
    }

    public Line(Image image) {
        this.image = image;
        this.type = TYPE_IMAGE;
    }

    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
        this.type = TYPE_QRCODE;
    }

    public Line(Text text) {
        this.text = text;
        this.type = TYPE_TEXT;
    }

    public Line(Texts texts) {
        this.texts = texts;
        this.type = TYPE_TEXTS;
    }

    /**
     * The flag selects the kind. Line(3, false) is a feed line with feedline 3, and Line(1, true)
     * is a cut line with cutpaper 1; in each case the other count stays 0.
     */
    public Line(int value, boolean isCut) {
        if (isCut) {
            this.cutpaper = value;
            type = TYPE_CUTPAPER;
        } else {
            this.feedline = value;
            type = TYPE_FEEDLINE;
        }
    }

    /**
     * A type read from a Parcel that is not one of the eight codes makes every is* check return
     * false.
     */
    public boolean isBarcode() {
        return type == TYPE_BARCODE;
    }

    public boolean isDivider() {
        return TYPE_DIVIDER == type;
    }

    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    public boolean isQrcode() {
        return TYPE_QRCODE == type;
    }

    public boolean isText() {
        return TYPE_TEXT == type;
    }

    public boolean isFeedline() {
        return TYPE_FEEDLINE == type;
    }

    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    public boolean isTexts() {
        return TYPE_TEXTS == type;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Divider getDivider() {
        return divider;
    }

    public Image getImage() {
        return image;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Text getText() {
        return text;
    }

    public int getFeedline() {
        return feedline;
    }

    public int getCutpaper() {
        return cutpaper;
    }

    public Texts getTexts() {
        return texts;
    }
}
