/*
 * Lists the connection types a printer can have, each with an integer code from 0 to 3. It passes
 * through a Parcel as a serialized enum constant. getPrinterType turns a code back into its
 * constant using a SparseArray filled once at class load.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * 主打印机类型
 */
public enum PrinterType implements Parcelable{
    POS_PRINTER(0),
    BLUETOOTH_PRINTER(1),
    WIFI_PRINTER(2),
    USB_PRINTER(3);

    private int code;

    PrinterType(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this);
    }

    public static final Parcelable.Creator<PrinterType> CREATOR = new Parcelable.Creator<PrinterType>() {
        public PrinterType readItem(Parcel parcel) {
            return (PrinterType) parcel.readSerializable();
        }

        public PrinterType[] allocArray(int i) {
            return new PrinterType[i];
        }

        @Override
        public PrinterType createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public PrinterType[] newArray(int i) {
            return allocArray(i);
        }
    };

    /**
     * Keyed by getCode(). SparseArray maps int keys to objects without boxing the keys.
     */
    private static final SparseArray<PrinterType> ENUMLIST = new SparseArray<>();

    static{
        PrinterType[] values = values();
        for(PrinterType temp:values){
            ENUMLIST.put(temp.getCode(), temp);
        }
    }

    /**
     * Returns null for codes outside 0 to 3, such as getPrinterType(4), while getPrinterType(2)
     * gives WIFI_PRINTER.
     */
    public static PrinterType getPrinterType(int code){
        return ENUMLIST.get(code);
    }
}
