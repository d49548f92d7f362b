/*
 * Stand-in for the thermal printer class of the Telpo TPS550 SDK (com.telpo.tps550.api; not on
 * Maven Central), with the static calls TelpoPrintUtils and UanPrintUtils make. The real class
 * drives the built-in printer through a native library, which is not here, so there is no
 * printer: start() and every print command throw, the failure the callers catch and log;
 * stop() has no session to end.
 */
package com.telpo.tps550.api.printer;

import android.content.Context;

public class ThermalPrinter {
    private static final String NOT_STARTED = "thermal printer not started";

    public static void start(Context context) {
        throw new IllegalStateException("no thermal printer on this device");
    }

    public static void stop(Context context) {
    }

    public static void stop() {
    }

    public static void reset() {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setAlgin(int mode) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setLeftIndent(int indent) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setLineSpace(int lineSpace) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setFontSize(int size) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setGray(int level) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void setBold(boolean bold) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void walkPaper(int line) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void addString(String content) {
        throw new IllegalStateException(NOT_STARTED);
    }

    public static void printString() {
        throw new IllegalStateException(NOT_STARTED);
    }
}
