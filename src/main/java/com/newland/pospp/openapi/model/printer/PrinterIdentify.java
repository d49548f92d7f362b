/*
 * Identifies one printer by name, id, connection type and an optional remark, plus a flag marking
 * it as the default. Fields cross a Parcel in the order name, id, type, remark, default flag. The
 * Parcel constructor reads them back in that same order, and setters return this for chaining.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterIdentify implements Parcelable {

    private boolean isDefault = false;
    private String name;
    private String id;
    private PrinterType type;
    private String remark;

    public PrinterIdentify(){
    }

    /**
     * remark and isDefault are the last two values read. Each read is wrapped so that a failure
     * prints the stack trace and leaves remark null or isDefault false, while the name, id and
     * type already read are kept.
     */
    PrinterIdentify(Parcel parcel) {
        name = parcel.readString();
        id = parcel.readString();
        type = parcel.readParcelable(PrinterType.class.getClassLoader());
        try{
            remark = parcel.readString();
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            isDefault = (parcel.readByte() != 0);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PrinterIdentify> CREATOR = new Parcelable.Creator<PrinterIdentify>() {

        public PrinterIdentify readItem(Parcel parcel) {
            return new PrinterIdentify(parcel);
        }

        public PrinterIdentify[] allocArray(int i) {
            return new PrinterIdentify[i];
        }

        @Override
        public PrinterIdentify createFromParcel(Parcel parcel) {
            return readItem(parcel);
        }

        @Override
        public PrinterIdentify[] newArray(int i) {
            return allocArray(i);
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(id);
        parcel.writeParcelable(type,i);
        parcel.writeString(remark);
        // Stored as one byte, 1 for true and 0 for false, and the reader treats any non-zero byte
        // as true.
        parcel.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public PrinterIdentify setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public PrinterIdentify setId(String id) {
        this.id = id;
        return this;
    }

    public PrinterType getType() {
        return type;
    }

    public PrinterIdentify setType(PrinterType type) {
        this.type = type;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public PrinterIdentify setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public PrinterIdentify setDefault(boolean aDefault) {
        isDefault = aDefault;
        return this;
    }
}
