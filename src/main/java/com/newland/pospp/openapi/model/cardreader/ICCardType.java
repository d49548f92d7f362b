/*
 * Enumerates IC card types and lets one constant cross a Parcel: writeToParcel serializes the
 * constant itself and CREATOR casts the deserialized value back.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum ICCardType implements Parcelable {
    AT24C01,
    AT24C02,
    AT24C04,
    AT24C08,
    AT24C16,
    AT24C33,
    AT24C64,
    AT88SC102,
    AT88SC153,
    AT88SC1604,
    AT88SC1608,
    CPUCARD,
    ISO7816,
    SLE44X2,
    SLE44X8;

    public static final Creator<ICCardType> CREATOR = new Creator<ICCardType>() {
        @Override
        public ICCardType createFromParcel(Parcel in) {
            // Any exception from readSerializable or the cast is printed and swallowed, leaving
            // the result null.
            ICCardType det = null;
            try {
                det = (ICCardType) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return det;
        }

        @Override
        public ICCardType[] newArray(int size) {
            return new ICCardType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization writes an enum by its name, not its ordinal, so reordering these
        // constants does not change what a parcel decodes to.
        dest.writeSerializable(this);
    }
}
