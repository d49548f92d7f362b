/*
 * Builds an ordered print job as a list of Line entries. Each add method wraps its argument in a
 * Line, appends it and returns this, so a receipt is composed by chained calls in print order. A
 * consumer walks the result with size and getLine and checks each line's type. Only the line list
 * is parcelled; defaultConfig is not written, so it is null on a script rebuilt from a parcel.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Divider;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterConfig;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.Texts;

import java.util.ArrayList;
import java.util.List;

public class PrinterScript implements Parcelable {
    /**
     * Starts as an empty list so the add methods work after the no-argument constructor; the
     * parcel constructor replaces it with the list it reads.
     */
    private List<Line> lineList = new ArrayList<>();
    private PrinterConfig defaultConfig;

    public PrinterScript() {
    }

    /**
     * Reads only the line list, matching writeToParcel.
     */
    protected PrinterScript(Parcel in) {
        lineList = in.createTypedArrayList(Line.CREATOR);
    }

    /**
     * 增加文本行
     */
    public PrinterScript addText(Text textLine) {
        lineList.add(new Line(textLine));
        return this;
    }

    /**
     * 增加文本行
     */
    public PrinterScript addText(String text) {
        // Builds a Text with only its text set; every other Text setting keeps its default.
        Text textLine = new Text();
        textLine.setTxt(text);
        lineList.add(new Line(textLine));
        return this;
    }


    /**
     * 增加横线
     */
    public PrinterScript addDivider(Divider divider) {
        lineList.add(new Line(divider));
        return this;
    }

    /**
     * 增加横线 默认配置
     */
    public PrinterScript addDivider() {
        lineList.add(new Line(new Divider()));
        return this;
    }

    /**
     * 增加多组文本
     */
    public PrinterScript addTexts(Texts texts) {
        lineList.add(new Line(texts));
        return this;
    }


    /**
     * 增加条码
     */
    public PrinterScript addBarcode(Barcode barcode) {
        lineList.add(new Line(barcode));
        return this;
    }

    /**
     * 打印行数
     */
    public PrinterScript addFeedLine(int lines) {
        // Differs from addCutPaper only in the false flag passed to Line.
        lineList.add(new Line(lines,false));
        return this;
    }

    /**
     * 打印行数-并且切纸
     */
    public PrinterScript addCutPaper(int lines) {
        // Same Line constructor as addFeedLine, but with true, which marks the line as also
        // cutting the paper.
        lineList.add(new Line(lines,true));
        return this;
    }

    /**
     * 增加二维码
     */
    public PrinterScript addQrcode(Qrcode qrcode) {
        lineList.add(new Line(qrcode));
        return this;
    }

    /**
     * 增加图片
     */
    public PrinterScript addImage(Image image) {
        lineList.add(new Line(image));
        return this;
    }

    /**
     * 拿到其中的一行，判断LineType
     */
    public Line getLine(int lineIndex) {
        // Returns null when the index is past the end, e.g. with 3 lines getLine(3) gives null; a
        // negative index is not checked and goes straight to List.get.
        Line rlt = null;
        if (lineIndex < size()) {
            rlt = lineList.get(lineIndex);
        }
        return rlt;
    }

    /**
     * 总行数
     */
    public int size() {
        return lineList.size();
    }

    public PrinterConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * The config is kept only on this instance because writeToParcel does not write it.
     */
    public PrinterScript setDefaultConfig(PrinterConfig printerConfig) {
        this.defaultConfig = printerConfig;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with writeTypedList so the parcel constructor can read it back with
        // createTypedArrayList(Line.CREATOR).
        dest.writeTypedList(this.lineList);
    }

    public static final Creator<PrinterScript> CREATOR = new Creator<PrinterScript>() {
        @Override
        public PrinterScript createFromParcel(Parcel source) {
            return new PrinterScript(source);
        }

        @Override
        public PrinterScript[] newArray(int size) {
            return new PrinterScript[size];
        }
    };
}
