/*
 * Carries the record of one transaction (timestamps, status, amount and several identifier
 * strings) between Android components by implementing Parcelable. Callers build it with the
 * no-argument constructor and chainable setters. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds an instance through the Parcel constructor, which reads them back in
 * that same order. Calendars and enums travel as Serializable, amount as a long and the rest as
 * strings.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class Transaction implements Parcelable {
    private Calendar createdAt;
    private Calendar updatedAt;
    private TransactionStatus transactionStatus;
    /**
     * Kept as a long and sent with writeLong, so any long value, negative included, comes back
     * unchanged.
     */
    private long amount;
    private String notes;
    private String approvalCode;
    private String cardNo;
    private CardType cardType;
    private String batchNo;
    private String merchantNo;
    private String terminalNo;
    private String voucherNo;
    private String refNo;

    /**
     * Leaves every reference field null and amount at 0 until setters fill them.
     */
    public Transaction() {
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it; reordering either side without
     * the other makes every later read pick up the wrong value or fail.
     */
    protected Transaction(Parcel in) {
        createdAt = (Calendar) in.readSerializable();
        updatedAt = (Calendar) in.readSerializable();
        // Read with readSerializable directly rather than through TransactionStatus.CREATOR, so
        // its UNKNOWN fallback does not apply and any read error propagates out of this
        // constructor.
        transactionStatus = (TransactionStatus) in.readSerializable();
        amount = in.readLong();
        notes = in.readString();
        approvalCode = in.readString();
        cardNo = in.readString();
        batchNo = in.readString();
        merchantNo = in.readString();
        terminalNo = in.readString();
        voucherNo = in.readString();
        refNo = in.readString();

        // cardType is written and read last; if its read throws, the exception is printed,
        // cardType becomes null and the fields already read stay set.
        try {
            cardType = (CardType) in.readSerializable();
        } catch (Exception e) {
            cardType = null;
            e.printStackTrace();
        }
    }

    public long getAmount() {
        return amount;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public CardType getCardType() {
        return cardType;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getNotes() {
        return notes;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public Calendar getUpdatedAt() {
        return updatedAt;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    /**
     * Each setter returns this so calls chain, e.g. new Transaction().setAmount(100).setNotes("n")
     * yields one object with amount 100 and notes "n".
     */
    public Transaction setAmount(long amount) {
        this.amount = amount;
        return this;
    }

    public Transaction setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
        return this;
    }

    public Transaction setBatchNo(String batchNo) {
        this.batchNo = batchNo;
        return this;
    }

    public Transaction setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public Transaction setCardType(CardType cardType) {
        this.cardType = cardType;
        return this;
    }

    /**
     * Stores the caller's Calendar reference itself, so later changes the caller makes to that
     * Calendar show through getCreatedAt.
     */
    public Transaction setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Transaction setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
        return this;
    }

    public Transaction setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Transaction setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }

    public Transaction setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
        return this;
    }

    public Transaction setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
        return this;
    }

    public Transaction setUpdatedAt(Calendar updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public Transaction setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
        return this;
    }

    /**
     * String fields are wrapped in single quotes, so a null string prints as 'null' while null
     * objects print as null.
     */
    @Override
    public String toString() {
        return "Transaction{" +
                "createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", transactionStatus=" + transactionStatus +
                ", amount=" + amount +
                ", notes='" + notes + '\'' +
                ", approvalCode='" + approvalCode + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardType=" + cardType +
                ", batchNo='" + batchNo + '\'' +
                ", merchantNo='" + merchantNo + '\'' +
                ", terminalNo='" + terminalNo + '\'' +
                ", voucherNo='" + voucherNo + '\'' +
                ", refNo='" + refNo + '\'' +
                '}';
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order, with cardType last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(createdAt);
        dest.writeSerializable(updatedAt);
        dest.writeSerializable(transactionStatus);
        dest.writeLong(amount);
        dest.writeString(notes);
        dest.writeString(approvalCode);
        dest.writeString(cardNo);
        dest.writeString(batchNo);
        dest.writeString(merchantNo);
        dest.writeString(terminalNo);
        dest.writeString(voucherNo);
        dest.writeString(refNo);
        dest.writeSerializable(cardType);
    }
}
