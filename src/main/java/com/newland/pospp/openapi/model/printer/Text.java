/*
 * Holds the settings for one piece of printable text and carries them between processes as a
 * Parcelable. Callers build an instance with the no-argument constructor and chained setters,
 * writeToParcel flattens the fields, and CREATOR rebuilds them through the package-private Parcel
 * constructor. Every field is a boxed or object type, so null marks a setting the caller left
 * unset, and that null survives the round trip.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Text implements Parcelable {

	private Align align;
	private String txt;
	private Boolean underline;
	private Boolean bold;
	private FontSize enFontSize;
	private FontSize chFontSize;
	private Integer yspace;
	private Integer offset;
	
	public Text() {}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: align, txt, underline, bold,
	 * the two font sizes, yspace, then offset. Reordering either side shifts every later value.
	 */
	Text(Parcel in) {
		align = in.readParcelable(Align.class.getClassLoader());
        txt = in.readString();
		underline = (Boolean) in.readSerializable();
		bold = (Boolean) in.readSerializable();
		enFontSize = in.readParcelable(FontSize.class.getClassLoader());
		chFontSize = in.readParcelable(FontSize.class.getClassLoader());
		yspace = (Integer)  in.readSerializable();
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
	 * Each setter returns this so calls can be chained, e.g. new
	 * Text().setTxt(s).setBold(true).setAlign(a).
	 */
	public Text setAlign(Align align) {
		this.align = align;
		return this;
	}

	public Text setBold(Boolean bold) {
		this.bold = bold;
		return this;
	}

	public Text setChFontSize(FontSize chFontSize) {
		this.chFontSize = chFontSize;
		return this;
	}

	public Text setEnFontSize(FontSize enFontSize) {
		this.enFontSize = enFontSize;
		return this;
	}

	public Text setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public Text setTxt(String txt) {
		this.txt = txt;
		return this;
	}

	public Text setUnderline(Boolean underline) {
		this.underline = underline;
		return this;
	}

	public Text setYspace(Integer yspace) {
		this.yspace = yspace;
		return this;
	}
	
	public static final Creator<Text> CREATOR = new Creator<Text>() {
		@Override
		public Text createFromParcel(Parcel in) {
			return new Text(in);
		}

		@Override
		public Text[] newArray(int size) {
			return new Text[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
    	// writeParcelable and writeSerializable both accept null and record it, so unset fields
    	// come back as null rather than as defaults.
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
