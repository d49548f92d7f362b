/*
 * Stand-in for ParcelableBitmap of the cash box mini SDK (not on Maven Central): the signature
 * image of a signed trade. The tree reads none of its fields, so the stand-in carries none.
 */
package com.torderel.cashbox.minisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableBitmap implements Parcelable {

    public static final Creator<ParcelableBitmap> CREATOR = new Creator<ParcelableBitmap>() {
        @Override
        public ParcelableBitmap createFromParcel(Parcel in) {
            return new ParcelableBitmap();
        }

        @Override
        public ParcelableBitmap[] newArray(int size) {
            return new ParcelableBitmap[size];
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
