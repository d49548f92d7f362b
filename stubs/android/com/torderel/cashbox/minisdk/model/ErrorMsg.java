/*
 * Stand-in for ErrorMsg of the cash box mini SDK (not on Maven Central): the error a cash box
 * callback reports. The tree reads none of its fields, so the stand-in carries none.
 */
package com.torderel.cashbox.minisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMsg implements Parcelable {

    public static final Creator<ErrorMsg> CREATOR = new Creator<ErrorMsg>() {
        @Override
        public ErrorMsg createFromParcel(Parcel in) {
            return new ErrorMsg();
        }

        @Override
        public ErrorMsg[] newArray(int size) {
            return new ErrorMsg[size];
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
