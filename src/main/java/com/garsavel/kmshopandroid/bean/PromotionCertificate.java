/*
 * Carries a promotion's gift-certificate figures in a Serializable holder: a sheet id, two amounts
 * and a count, each with a getter and setter.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class PromotionCertificate implements Serializable {
    public String getGiftCertificateSheetId() {
        return giftCertificateSheetId;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public double getGiftSheetAmount() {
        return giftSheetAmount;
    }

    public int getGiftCertificateCount() {
        return giftCertificateCount;
    }

    public void setGiftCertificateSheetId(String giftCertificateSheetId) {
        this.giftCertificateSheetId = giftCertificateSheetId;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftSheetAmount(double giftSheetAmount) {
        this.giftSheetAmount = giftSheetAmount;
    }

    public void setGiftCertificateCount(int giftCertificateCount) {
        this.giftCertificateCount = giftCertificateCount;
    }

    /**
     * The fields are public as well as having accessors, so code may bypass the setters. A
     * never-set count reads 0 and never-set amounts read 0.0.
     */
    public String giftCertificateSheetId;

    public double giftAmount;

    public double giftSheetAmount;

    public int giftCertificateCount;//抵用券张数

}
