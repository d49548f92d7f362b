/*
 * Lists the states a payment can be in. It is Parcelable by writing the constant itself as a
 * Serializable, and CREATOR reads it back with readSerializable and a cast. Payment stores it with
 * writeParcelable, which goes through writeToParcel here.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentStatus implements Parcelable {
    COLLECTED,
    AUTHORIZED,
    CAPTURED,
    VOIDED,
    REFUNDED,
    QUERIED,
    DISPLAYED,
    SETTLED;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PaymentStatus> CREATOR = new Creator<PaymentStatus>() {
        // Must mirror writeToParcel: the value was written with writeSerializable, so it is read
        // with readSerializable.
        public PaymentStatus createPaymentStatus(Parcel in) {
            return (PaymentStatus) in.readSerializable();
        }

        public PaymentStatus[] createPaymentStatusArray(int size) {
            return new PaymentStatus[size];
        }

        @Override
        public PaymentStatus createFromParcel(Parcel source) {
            return createPaymentStatus(source);
        }

        @Override
        public PaymentStatus[] newArray(int size) {
            return createPaymentStatusArray(size);
        }
    };
}
