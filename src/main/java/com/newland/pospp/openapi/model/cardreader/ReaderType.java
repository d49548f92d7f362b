/*
 * Names the three reader kinds, swiper, RF and IC, and carries one across a Parcel as a
 * Serializable.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum ReaderType implements Parcelable {
    SWIPER,
    RF_READER,
    IC_READER;

    public static final Creator<ReaderType> CREATOR = new Creator<ReaderType>() {
        @Override
        public ReaderType createFromParcel(Parcel in) {
            // Returns the cast value directly and null from the catch block, the same result the
            // other cardreader enums get through a local variable.
            try {
                return (ReaderType) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public ReaderType[] newArray(int size) {
            return new ReaderType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
