/*
 * Defines three parity modes, NONE, EVEN and ODD, parcelled by writing the enum constant as a
 * Serializable; Config embeds it through writeParcelable.
 */
package com.newland.pospp.openapi.model.serialport;

import android.os.Parcel;
import android.os.Parcelable;

public enum Parity implements Parcelable{
    NONE,EVEN,ODD;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<Parity> CREATOR = new Creator<Parity>() {
        @Override
        public Parity createFromParcel(Parcel in) {
            Parity parity = null;
            try {
                // A failed read is printed and yields null rather than throwing, so a Config can
                // end up with a null parity.
                parity = (Parity) in.readSerializable();
            } catch(Exception e) {
                e.printStackTrace();
            }
            return parity;
        }

        @Override
        public Parity[] newArray(int size) {
            return new Parity[size];
        }
    };
}
