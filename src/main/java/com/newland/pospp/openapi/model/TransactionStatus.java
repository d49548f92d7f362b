/*
 * Enumerates the statuses a transaction can report and makes a single constant Parcelable by
 * writing itself as a Serializable, which CREATOR reads back.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum TransactionStatus implements Parcelable {
    COLLECTED,
    AUTHORIZED,
    AUTHORIZED_AND_VOIDED,
    CAPTURED,
    CAPTURED_AND_REFUNDED,
    PARTIALLY_REFUNDED,
    REFUNDED,
    VOIDED,
    PROCESSING,
    UNKNOWN,
    FAILED;

    public static final Creator<TransactionStatus> CREATOR = new Creator<TransactionStatus>() {
        @Override
        public TransactionStatus createFromParcel(Parcel in) {
            // Starts at UNKNOWN so a read that throws returns UNKNOWN; a parcel holding a null
            // serializable still returns null because the cast succeeds on null.
            TransactionStatus transactionStatus = TransactionStatus.UNKNOWN;
            try {
                transactionStatus = (TransactionStatus) in.readSerializable();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return transactionStatus;
        }

        @Override
        public TransactionStatus[] newArray(int size) {
            return new TransactionStatus[size];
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
