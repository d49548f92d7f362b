/*
 * Lists the kinds of payment a Payment can request. It is Parcelable by writing the constant as a
 * Serializable, and CREATOR reads it back with readSerializable and a cast. Payment writes this
 * field with writeSerializable directly, so its own reads and writes skip these methods.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentType implements Parcelable {
    PREORDER_ALIPAY,
    PREORDER_WECHAT,
    QRCODE_WECHAT,
    QRCODE_ALIPAY,
    CUPS;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
        // Reads with readSerializable to match writeToParcel, then casts the result to
        // PaymentType.
        public PaymentType createPaymentType(Parcel in) {
            return (PaymentType) in.readSerializable();
        }

        public PaymentType[] createPaymentTypeArray(int size) {
            return new PaymentType[size];
        }

        @Override
        public PaymentType createFromParcel(Parcel source) {
            return createPaymentType(source);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return createPaymentTypeArray(size);
        }
    };
}
