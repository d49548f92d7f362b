/*
 * Describes one block of printable text and its layout settings in a Parcelable form. An instance
 * is filled through setters that return the same object, sent with writeToParcel, and recreated on
 * the receiving side by CREATOR, which calls the Parcel constructor. Because all eight fields are
 * objects rather than primitives, a setting never assigned stays null both before and after
 * parcelling.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Texts implements Parcelable {

	private Align align;
	private String txt;
	private Boolean underline;
	private Boolean bold;
	private FontSize enFontSize;
	private FontSize chFontSize;
	private Integer yspace;
	private Integer offset;

	public Texts() {
	}

	/**
	 * The read order must stay in step with writeToParcel: align, txt, underline, bold, English
	 * then Chinese font size, yspace, offset. Swapping two reads of different types would fail the
	 * cast or hand values to the wrong field.
	 */
	Texts(Parcel in) {
		align = in.readParcelable(Align.class.getClassLoader());
		txt = in.readString();
		underline = (Boolean) in.readSerializable();
		bold = (Boolean) in.readSerializable();
		enFontSize = in.readParcelable(FontSize.class.getClassLoader());
		chFontSize = in.readParcelable(FontSize.class.getClassLoader());
		yspace = (Integer) in.readSerializable();
		offset = (Integer) in.readSerializable();
	}

	public Align getAlign() {
		return align;
	}

	public FontSize getChFontSize() {
		return chFontSize;
	}

	public FontSize getEnFontSize() {
		return enFontSize;
	}

	public Integer getOffset() {
		return offset;
	}

	public String getTxt() {
		return txt;
	}

	public Integer getYspace() {
		return yspace;
	}

	public Boolean isBold() {
		return bold;
	}

	public Boolean isUnderline() {
		return underline;
	}

	/**
	 * Returning this lets a caller write new Texts().setTxt(s).setUnderline(true) in one
	 * expression.
	 */
	public Texts setAlign(Align align) {
		this.align = align;
		return this;
	}

	public Texts setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public Texts setChFontSize(FontSize chFontSize) {
		this.chFontSize = chFontSize;
		return this;
	}

	public Texts setEnFontSize(FontSize enFontSize) {
		this.enFontSize = enFontSize;
		return this;
	}

	public Texts setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public Texts setTxt(String txt) {
		this.txt = txt;
		return this;
	}

	public Texts setUnderline(Boolean underline) {
		this.underline = underline;
		return this;
	}

	public Texts setYspace(Integer yspace) {
		this.yspace = yspace;
		return this;
	}

	public static final Creator<Texts> CREATOR = new Creator<Texts>() {
		@Override
		public Texts createFromParcel(Parcel in) {
			return new Texts(in);
		}

		@Override
		public Texts[] newArray(int size) {
			return new Texts[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nulls are written as nulls by these Parcel methods, so an unset field is restored as
		// null.
		dest.writeParcelable(align, flags);
		dest.writeString(txt);
		dest.writeSerializable(underline);
		dest.writeSerializable(bold);
		dest.writeParcelable(enFontSize, flags);
		dest.writeParcelable(chFontSize, flags);
		dest.writeSerializable(yspace);
		dest.writeSerializable(offset);
	}

}
