/*
 * Holds text styling options: alignment, underline, bold, two font sizes and line spacing. The
 * no-argument constructor keeps the declared defaults: LEFT, no underline, no bold, NORMAL for
 * both sizes and no spacing. Setters return this so options can be chained. The Parcel constructor
 * reads back the fixed order that writeToParcel writes, and toString lists the same six fields.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印配置
 */
public class PrinterConfig implements Parcelable {
    //对齐方式
    private Align align = Align.LEFT;
    //下划线
    private Boolean underline = false;
    //粗体
    private Boolean bold = false;
    //英文字体大小
    private FontSize enFontSize = FontSize.NORMAL;
    //中文字体大小
    private FontSize chFontSize = FontSize.NORMAL;
    //行距
    private Integer yspace;

    /**
     * Leaves every field at its declared default.
     */
    public PrinterConfig() {
    }

    /**
     * Reads in writeToParcel's order. Boxed values written as null come back null, and an Align or
     * FontSize written as null also returns null, so the declared defaults do not apply on this
     * path.
     */
    PrinterConfig(Parcel parcel) {
        align = parcel.readParcelable(Align.class.getClassLoader());
        underline = (Boolean) parcel.readSerializable();
        bold = (Boolean) parcel.readSerializable();
        enFontSize = parcel.readParcelable(FontSize.class.getClassLoader());
        chFontSize = parcel.readParcelable(FontSize.class.getClassLoader());
        yspace = (Integer) parcel.readSerializable();
    }

    public static final Parcelable.Creator<PrinterConfig> CREATOR = new Parcelable.Creator<PrinterConfig>() {

        public PrinterConfig readItem(Parcel parcel) {
            return new PrinterConfig(parcel);
        }

        public PrinterConfig[] allocArray(int i) {
            return new PrinterConfig[i];
        }

        @Override
        public PrinterConfig createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public PrinterConfig[] newArray(int i) {
            return allocArray(i);
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(align, i);
        parcel.writeSerializable(underline);
        parcel.writeSerializable(bold);
        parcel.writeParcelable(enFontSize, i);
        parcel.writeParcelable(chFontSize, i);
        parcel.writeSerializable(yspace);
    }

    public Align getAlign() {
        return align;
    }

    public PrinterConfig setAlign(Align align) {
        this.align = align;
        return this;
    }

    /**
     * Returns the boxed value, which is null after setUnderline(null) or a Parcel carrying null,
     * so callers that unbox it must handle null.
     */
    public Boolean isUnderline() {
        return underline;
    }

    public PrinterConfig setUnderline(Boolean underline) {
        this.underline = underline;
        return this;
    }

    public Boolean isBold() {
        return bold;
    }

    public PrinterConfig setBold(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public FontSize getEnFontSize() {
        return enFontSize;
    }

    public PrinterConfig setEnFontSize(FontSize enFontSize) {
        this.enFontSize = enFontSize;
        return this;
    }

    public FontSize getChFontSize() {
        return chFontSize;
    }

    public PrinterConfig setChFontSize(FontSize chFontSize) {
        this.chFontSize = chFontSize;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    /**
     * Null means no line spacing was chosen.
     */
    public PrinterConfig setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Enum fields print by constant name and a null yspace prints as null, for example:
        // PrinterConfig{align=LEFT, underline=false, bold=false, enFontSize=NORMAL,
        // chFontSize=NORMAL, yspace=null}.
        return "PrinterConfig{" +
                "align=" + align +
                ", underline=" + underline +
                ", bold=" + bold +
                ", enFontSize=" + enFontSize +
                ", chFontSize=" + chFontSize +
                ", yspace=" + yspace +
                '}';
    }
}
