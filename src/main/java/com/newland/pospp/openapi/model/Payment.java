/*
 * Holds one payment's amount, currency, reference, status, transaction and option flags, and
 * carries them between processes as an Android Parcelable. Callers fill it through setters that
 * each return this, so calls can be chained. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR rebuilds instances from a
 * parcel. customScanProcess is never written, so it is always null on a copy rebuilt from a
 * parcel.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.services.ICustomScanProcess;

public class Payment implements Parcelable {
    private long amount;
    private String currency;
    private String referenceId;

    private PaymentStatus status;
    private Transaction transaction;

    private boolean authzOnly;
    private String notes;

    private boolean skipReceiptScreen;
    private boolean manualEntry;
    private boolean alterType;
    private PaymentType paymentType;

    /**
     * Protected because Payment itself has no getter or setter for it; PaymentContext exposes it.
     * It is still written and read as the last parcel field.
     */
    protected String paymentCode;

    /**
     * Not part of the parcel layout, so it only exists on the instance where it was set.
     */
    private ICustomScanProcess customScanProcess;

    public Payment() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; reading
     * one field out of order shifts every later field.
     */
    public Payment(Parcel parcel) {
        amount = parcel.readLong();
        currency = parcel.readString();
        referenceId = parcel.readString();
        status = parcel.readParcelable(PaymentStatus.class.getClassLoader());
        transaction = parcel.readParcelable(Transaction.class.getClassLoader());
        // Booleans arrive as one byte: 0 gives false, any other value gives true.
        authzOnly = parcel.readByte() != 0;
        notes = parcel.readString();
        skipReceiptScreen = parcel.readByte() != 0;
        manualEntry = parcel.readByte() != 0;
        // paymentType was written with writeSerializable, so it is read back the same way and
        // cast.
        paymentType = (PaymentType) parcel.readSerializable();
        // alterType and paymentCode are the last two values; if either read throws, the stack
        // trace is printed and the field keeps its default of false or null.
        try {
            alterType = parcel.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            paymentCode = parcel.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getAmount() {
        return amount;
    }

    /**
     * Like every setter here, returns this so a payment can be built in one expression, e.g. new
     * Payment().setAmount(100).setCurrency(c).
     */
    public Payment setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public boolean isAlterType() {
        return alterType;
    }

    public Payment setAlterType(boolean alterType) {
        this.alterType = alterType;
        return this;
    }

    public boolean isAuthzOnly() {
        return authzOnly;
    }

    public Payment setAuthzOnly(boolean authzOnly) {
        this.authzOnly = authzOnly;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public Payment setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public boolean isManualEntry() {
        return manualEntry;
    }

    public Payment setManualEntry(boolean manualEntry) {
        this.manualEntry = manualEntry;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public Payment setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public Payment setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public Payment setReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    public boolean isSkipReceiptScreen() {
        return skipReceiptScreen;
    }

    public Payment setSkipReceiptScreen(boolean skipReceiptScreen) {
        this.skipReceiptScreen = skipReceiptScreen;
        return this;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public Payment setStatus(PaymentStatus status) {
        this.status = status;
        return this;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public Payment setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    public ICustomScanProcess getCustomScanProcess() {
        return customScanProcess;
    }

    public Payment setCustomScanProcess(ICustomScanProcess customScanProcess) {
        this.customScanProcess = customScanProcess;
        return this;
    }

    /**
     * Includes paymentCode, but customScanProcess is left out.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", status=" + status +
                ", transaction=" + transaction +
                ", authzOnly=" + authzOnly +
                ", notes='" + notes + '\'' +
                ", skipReceiptScreen=" + skipReceiptScreen +
                ", manualEntry=" + manualEntry +
                ", alterType=" + alterType +
                ", paymentType=" + paymentType +
                ", paymentCode=" + paymentCode +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout that the Parcel constructor depends on; add
        // any new field at the end of both methods.
        dest.writeLong(amount);
        dest.writeString(currency);
        dest.writeString(referenceId);
        dest.writeParcelable(status, flags);
        dest.writeParcelable(transaction, flags);
        // Each boolean is written as byte 1 or 0, e.g. authzOnly true becomes 1.
        dest.writeByte((byte) (authzOnly ? 1 : 0));
        dest.writeString(notes);
        dest.writeByte((byte) (skipReceiptScreen ? 1 : 0));
        dest.writeByte((byte) (manualEntry ? 1 : 0));
        dest.writeSerializable(paymentType);
        dest.writeByte((byte) (alterType ? 1 : 0));
        dest.writeString(paymentCode);
    }

    /**
     * createFromParcel and newArray only delegate to the two helper methods above them.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        public Payment createPayment(Parcel in) {
            return new Payment(in);
        }

        public Payment[] createPaymentArray(int size) {
            return new Payment[size];
        }

        @Override
        public Payment createFromParcel(Parcel source) {
            return createPayment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return createPaymentArray(size);
        }
    };
}
