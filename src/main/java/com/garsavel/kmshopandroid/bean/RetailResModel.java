/*
 * Holds one piece of text with a font value, a flag for whether a line break follows, and an
 * optional barcode marked by an int flag. The two shorter constructors set the barcode flag to 0
 * and leave barcode null; only the five-argument constructor or the setters supply a barcode.
 */
package com.garsavel.kmshopandroid.bean;

public class RetailResModel {

    private String _font;
    private boolean _isRowBr;// 是否换行
    /**
     * Stored as an int rather than a boolean; the shorter constructors default it to 0.
     */
    private int _isbarcode;
    private String _text;
    private String barcode;

    public RetailResModel(String font, String text) {
        this._font = font;
        this._text = text;
        this._isRowBr = false;
        this._isbarcode = 0;
    }

    public RetailResModel(String font, String text, boolean isRowBr) {
        this._font = font;
        this._text = text;
        this._isRowBr = isRowBr;
        this._isbarcode = 0;
    }

    public RetailResModel(String font, String text, boolean isRowBr,
            int isbarcode, String barcode) {
        this._font = font;
        this._text = text;
        this._isRowBr = isRowBr;
        this._isbarcode = isbarcode;
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getFont() {
        return _font;
    }

    public boolean getIsRowBr() {
        return _isRowBr;
    }

    public String getText() {
        return _text;
    }

    /**
     * Returns the int flag, not a boolean, despite the is prefix.
     */
    public int is_isbarcode() {
        return _isbarcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setFont(String font) {
        this._font = font;
    }

    public void setIsRowBr(boolean isRowBr) {
        this._isRowBr = isRowBr;
    }

    public void setText(String text) {
        this._text = text;
    }

    public void set_isbarcode(int _isbarcode) {
        this._isbarcode = _isbarcode;
    }
}
