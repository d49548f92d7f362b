/*
 * Keeps command texts as package-visible strings and turns four of them (unit, tare, zero, span)
 * into bytes for the serial link. Each encode method converts its text with the platform default
 * charset, stores the array in encodedBytes and returns that same array. The constructor sets
 * every text to an empty string, so each text must be assigned before its encode call is useful.
 */
package com.synerel;

public class CommandBuilder {
	byte[] encodedBytes;
	
	final int indexZero = 0;
	final int indexOne = 1;
	final int indexTwo = 2;
	final int indexThree = 3;
	final int indexFour = 4;
	final int indexFive = 5;
	
	String[] labels = new String[] { "", "", "", "", "", "", };
	String unitText;
	String labelText;
	String valueText;
	String tareText;
	String zeroText;
	String spanText;
	String modelText;
	String serialText;
	String versionText;
	String dateText;
	String ratioText;
	String filterText;
	String rangeText;
	String offsetText;
	String headerText;
	String footerText;
	String commandText;
	String replyText;
	String statusText;
	String errorText;
	
	final int lengthA = 5;
	final int lengthB = 5;
	final int lengthC = 11;
	final int lengthD = 3;
	
	public CommandBuilder(){
		unitText = "";
		labelText = "";
		valueText = "";
		
		tareText = "";
		zeroText = "";
		spanText = "";
		
		modelText = "";
		serialText = "";
		versionText = "";
		dateText = "";
		
		ratioText = "";
		filterText = "";
		rangeText = "";
		offsetText = "";
		
		headerText = "";
		footerText = "";
		
		commandText = "";
		replyText = "";
		statusText = "";
		errorText = "";
	}
	
	public byte[] encodeUnit(){
		// encodedBytes holds only the latest result, so the next encode call replaces it.
		encodedBytes = unitText.getBytes();
		return encodedBytes;
	}
	
	public byte[] encodeTare(){
		encodedBytes = tareText.getBytes();
		return encodedBytes;
	}
	
	public byte[] encodeZero(){
		encodedBytes = zeroText.getBytes();
		return encodedBytes;
	}
	
	public byte[] encodeSpan(){
		encodedBytes = spanText.getBytes();
		return encodedBytes;
	}
	
}
