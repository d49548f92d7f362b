/*
 * Stand-in for the ESC/POS command builder of the Gprinter SDK (com.gprinter.command; not on
 * Maven Central). Each add* method appends the standard ESC/POS bytes to the command, which
 * getCommand() hands out for the caller to send to its printer port; text is encoded as GB2312.
 */
package com.gprinter.command;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class EscCommand {
    private Vector<Byte> command = new Vector<Byte>();

    public enum ENABLE {
        OFF(0), ON(1);

        private final byte value;

        ENABLE(int value) {
            this.value = (byte) value;
        }
    }

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1);

        private final byte value;

        JUSTIFICATION(int value) {
            this.value = (byte) value;
        }
    }

    public enum FONT {
        FONTA(0);

        private final byte value;

        FONT(int value) {
            this.value = (byte) value;
        }
    }

    public enum HRI_POSITION {
        BELOW(2);

        private final byte value;

        HRI_POSITION(int value) {
            this.value = (byte) value;
        }
    }

    private void add(byte... bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    private byte[] gb2312(String text) {
        try {
            return text.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    public void addText(String text) {
        add(gb2312(text));
    }

    /** LF */
    public void addPrintAndLineFeed() {
        add((byte) 0x0A);
    }

    /** ESC a n */
    public void addSelectJustification(JUSTIFICATION justification) {
        add((byte) 0x1B, (byte) 0x61, justification.value);
    }

    /** ESC ! n */
    public void addSelectPrintModes(FONT font, ENABLE emphasized, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        int n = font.value;
        if (emphasized == ENABLE.ON) n |= 0x08;
        if (doubleHeight == ENABLE.ON) n |= 0x10;
        if (doubleWidth == ENABLE.ON) n |= 0x20;
        if (underline == ENABLE.ON) n |= 0x80;
        add((byte) 0x1B, (byte) 0x21, (byte) n);
    }

    /** ESC E n */
    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add((byte) 0x1B, (byte) 0x45, enable.value);
    }

    /** FS ! n, the print mode of Chinese characters */
    public void addSetKanjiFontMode(ENABLE doubleWidth, ENABLE doubleHeight, ENABLE underline) {
        int n = 0;
        if (doubleWidth == ENABLE.ON) n |= 0x04;
        if (doubleHeight == ENABLE.ON) n |= 0x08;
        if (underline == ENABLE.ON) n |= 0x80;
        add((byte) 0x1C, (byte) 0x21, (byte) n);
    }

    /** ESC p m t1 t2: cash drawer pulse */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte t1, byte t2) {
        add((byte) 0x1B, (byte) 0x70, foot.getValue(), t1, t2);
    }

    /** GS H n */
    public void addSelectPrintingPositionForHRICharacters(HRI_POSITION position) {
        add((byte) 0x1D, (byte) 0x48, position.value);
    }

    /** GS h n */
    public void addSetBarcodeHeight(byte height) {
        add((byte) 0x1D, (byte) 0x68, height);
    }

    /** GS w n */
    public void addSetBarcodeWidth(byte width) {
        add((byte) 0x1D, (byte) 0x77, width);
    }

    /** Code set B prefix of CODE128 data */
    public String genCodeB(String content) {
        return "{B" + content;
    }

    /** GS k 73 n d1..dn */
    public void addCODE128(String content) {
        byte[] data = content.getBytes();
        add((byte) 0x1D, (byte) 0x6B, (byte) 73, (byte) data.length);
        add(data);
    }

    /** GS ( k 03 00 31 43 n */
    public void addSelectSizeOfModuleForQRCode(byte n) {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x43, n);
    }

    /** GS ( k 03 00 31 45 n */
    public void addSelectErrorCorrectionLevelForQRCode(byte n) {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x45, n);
    }

    /** GS ( k pL pH 31 50 30 d1..dk */
    public void addStoreQRCodeData(String content) {
        byte[] data = gb2312(content);
        int len = data.length + 3;
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) (len & 0xFF), (byte) ((len >> 8) & 0xFF), (byte) 0x31, (byte) 0x50, (byte) 0x30);
        add(data);
    }

    /** GS ( k 03 00 31 51 30 */
    public void addPrintQRCode() {
        add((byte) 0x1D, (byte) 0x28, (byte) 0x6B, (byte) 0x03, (byte) 0x00, (byte) 0x31, (byte) 0x51, (byte) 0x30);
    }

    /** DLE EOT 2: asks the printer for its off-line status */
    public void addQueryPrinterStatus() {
        add((byte) 0x10, (byte) 0x04, (byte) 0x02);
    }

    /** GS V 1: partial cut */
    public void addCutPaper() {
        add((byte) 0x1D, (byte) 0x56, (byte) 0x01);
    }
}
