/*
 * Stand-in for Config of the cash box mini SDK (not on Maven Central): the app's configuration
 * (app code, user id) passed to the cash box service. The tree reads none of its fields, so the
 * stand-in carries none.
 */
package com.torderel.cashbox.minisdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Config implements Parcelable {

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config();
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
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
