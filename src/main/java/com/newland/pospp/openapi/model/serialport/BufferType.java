/*
 * Lists three buffer selections, INPUT, OUTPUT and BOTH, and makes them Parcelable by writing the
 * constant as a Serializable and reading it back through CREATOR.
 */
package com.newland.pospp.openapi.model.serialport;

import android.os.Parcel;
import android.os.Parcelable;

public enum BufferType implements Parcelable{
    INPUT,OUTPUT,BOTH;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<BufferType> CREATOR = new Creator<BufferType>() {
        @Override
        public BufferType createFromParcel(Parcel in) {
            BufferType bufferType = null;
            // Any read failure is printed and swallowed, so the caller gets null instead of an
            // exception.
            try {
                bufferType = (BufferType) in.readSerializable();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return bufferType;
        }

        @Override
        public BufferType[] newArray(int size) {
            return new BufferType[size];
        }
    };
}
