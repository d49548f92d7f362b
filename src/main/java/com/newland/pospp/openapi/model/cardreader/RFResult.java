/*
 * Bundles the ATQA bytes, serial number bytes and RFCardType of one RF card into a Parcelable; the
 * fields are set once in a constructor and only read afterwards.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class RFResult implements Parcelable {
    private byte[] atqa;
    private byte[] cardSerialNo;
    private RFCardType cardType;

    /**
     * Keeps the given arrays themselves, and getAtqa and getCardSerialNo hand out those same
     * arrays, so edits by either side are shared.
     */
    public RFResult(byte[] atqa, byte[] cardSerialNo, RFCardType cardType) {
        this.atqa = atqa;
        this.cardSerialNo = cardSerialNo;
        this.cardType = cardType;
    }

    /**
     * Reads the two arrays and then the enum in the order writeToParcel writes them; a null array
     * written by writeByteArray comes back as null from createByteArray.
     */
    private RFResult(Parcel in) {
        atqa = in.createByteArray();
        cardSerialNo = in.createByteArray();
        cardType = in.readParcelable(RFCardType.class.getClassLoader());
    }

    public static final Creator<RFResult> CREATOR = new Creator<RFResult>() {
        @Override
        public RFResult createFromParcel(Parcel in) {
            return new RFResult(in);
        }

        @Override
        public RFResult[] newArray(int size) {
            return new RFResult[size];
        }
    };

    public byte[] getAtqa() {
        return atqa;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }

    public RFCardType getCardType() {
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(atqa);
        dest.writeByteArray(cardSerialNo);
        dest.writeParcelable(cardType, flags);
    }
}
