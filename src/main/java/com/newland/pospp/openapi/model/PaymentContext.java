/*
 * Extends Payment with a public getter and setter for paymentCode. It can be rebuilt from a parcel
 * with the same layout as Payment, or copied from an existing Payment. Its own CREATOR makes
 * parcel reconstruction produce a PaymentContext instead of a plain Payment.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;

public class PaymentContext extends Payment {

    public PaymentContext(Parcel parcel) {
        super(parcel);
    }

    /**
     * Copies every parcelled field through the setters, reading paymentCode directly because
     * Payment has no getter for it; customScanProcess is not copied. status and transaction are
     * stored as the same references, not duplicated.
     */
    public PaymentContext(Payment p) {
        setAlterType(p.isAlterType());
        setAmount(p.getAmount());
        setAuthzOnly(p.isAuthzOnly());
        setCurrency(p.getCurrency());
        setManualEntry(p.isManualEntry());
        setNotes(p.getNotes());
        setPaymentType(p.getPaymentType());
        setReferenceId(p.getReferenceId());
        setSkipReceiptScreen(p.isSkipReceiptScreen());
        setStatus(p.getStatus());
        setTransaction(p.getTransaction());
        setPaymentCode(p.paymentCode);
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    /**
     * Hides Payment.CREATOR, so reading with this creator yields PaymentContext objects.
     */
    public static final Creator<PaymentContext> CREATOR = new Creator<PaymentContext>() {
        public PaymentContext createPaymentContext(Parcel in) {
            return new PaymentContext(in);
        }

        public PaymentContext[] createPaymentContextArray(int size) {
            return new PaymentContext[size];
        }

        @Override
        public PaymentContext createFromParcel(Parcel source) {
            return createPaymentContext(source);
        }

        @Override
        public PaymentContext[] newArray(int size) {
            return createPaymentContextArray(size);
        }
    };
}
