/*
 * Lists where a scan comes from: the device's front or back camera, or an accessory. It is
 * Parcelable by writing the constant as a Serializable. CREATOR reads it back with
 * readSerializable and returns null instead of throwing if that read fails.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum ScannerType implements Parcelable {
    POS_FORWARD,
    POS_BACKWARD,
    ACCESSORY;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ScannerType> CREATOR = new Creator<ScannerType>() {
        public ScannerType createScannerType(Parcel in) {
            // Starts as null so that, if readSerializable or the cast throws, the stack trace is
            // printed and null is returned; ScannerContext and ScannerIdentify then get a null
            // type.
            ScannerType type = null;

            try{
                type = (ScannerType) in.readSerializable();
            }catch (Exception e){
                e.printStackTrace();
            }
            return type;
        }

        public ScannerType[] createScannerTypeArray(int size) {
            return new ScannerType[size];
        }

        @Override
        public ScannerType createFromParcel(Parcel source) {
            return createScannerType(source);
        }

        @Override
        public ScannerType[] newArray(int size) {
            return createScannerTypeArray(size);
        }
    };
}
