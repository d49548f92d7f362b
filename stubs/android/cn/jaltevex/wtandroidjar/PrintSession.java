/*
 * Stand-in for the USB print session class of the vendor's wtandroidjar SDK (not on Maven
 * Central). The real class drives a USB printer, found by vendor and product id, through a
 * native library; neither can be reached here, so this stand-in has no device: every command
 * answers false ("not sent"), which is what the callers treat as a failed print.
 */
package cn.jaltevex.wtandroidjar;

public class PrintSession {
    public PrintSession(int productId, int vendorId) {
    }

    public boolean initialize() {
        return false;
    }

    public boolean init() {
        return false;
    }

    public boolean setBold(int bold) {
        return false;
    }

    public boolean feedLines(int lines) {
        return false;
    }

    public boolean printBarcode(int code, String data) {
        return false;
    }

    public boolean printQrCode(String data, int moduleSize) {
        return false;
    }

    public boolean printText(String text, String encoding) {
        return false;
    }

    public boolean cutPaper() {
        return false;
    }

    public boolean checkStatus() {
        return false;
    }
}
