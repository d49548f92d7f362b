/*
 * Lists four M1 card key modes, KEYA and KEYB each in two variants, and moves one through a Parcel
 * as a Serializable.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum M1CardKeyMode implements Parcelable {
    KEYA_0X60,
    KEYA_0X00,
    KEYB_0X61,
    KEYB_0X01;

    public static final Creator<M1CardKeyMode> CREATOR = new Creator<M1CardKeyMode>() {
        @Override
        public M1CardKeyMode createFromParcel(Parcel in) {
            // Returns null, not a default mode, when the read or cast fails.
            M1CardKeyMode det = null;
            try {
                det = (M1CardKeyMode) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return det;
        }

        @Override
        public M1CardKeyMode[] newArray(int size) {
            return new M1CardKeyMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization writes enums by name, so KEYA_0X60 arrives as the same constant
        // whatever its position.
        dest.writeSerializable(this);
    }
}
