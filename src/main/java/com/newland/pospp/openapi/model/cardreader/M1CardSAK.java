/*
 * Names three M1 card SAK variants and parcels one by serializing the constant itself.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum M1CardSAK implements Parcelable {
    S70,
    S50,
    Pro;

    public static final Creator<M1CardSAK> CREATOR = new Creator<M1CardSAK>() {
        @Override
        public M1CardSAK createFromParcel(Parcel in) {
            // Stays null if readSerializable throws; the exception is only printed, so a bad
            // parcel shows up as a null value rather than an error.
            M1CardSAK det = null;
            try {
                det = (M1CardSAK) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return det;
        }

        @Override
        public M1CardSAK[] newArray(int size) {
            return new M1CardSAK[size];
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
