/*
 * Stand-in for PrinterState of the Newland POS OpenAPI SDK (not on Maven Central): the
 * parcelable the printer service answers getPrinterState with. The tree only passes it on and
 * reads none of its fields, so the stand-in carries none.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterState implements Parcelable {

    public static final Creator<PrinterState> CREATOR = new Creator<PrinterState>() {
        @Override
        public PrinterState createFromParcel(Parcel in) {
            return new PrinterState();
        }

        @Override
        public PrinterState[] newArray(int size) {
            return new PrinterState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
