/*
 * Distinguishes three RF card types and is parceled both on its own and inside RFResult, which
 * writes it with writeParcelable and so reaches this CREATOR.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum RFCardType implements Parcelable {
    ACARD,
    BCARD,
    M1CARD;

    public static final Creator<RFCardType> CREATOR = new Creator<RFCardType>() {
        @Override
        public RFCardType createFromParcel(Parcel in) {
            // Falls back to null when deserialization fails, so RFResult.getCardType can return
            // null.
            RFCardType det = null;
            try {
                det = (RFCardType) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return det;
        }

        @Override
        public RFCardType[] newArray(int size) {
            return new RFCardType[size];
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
