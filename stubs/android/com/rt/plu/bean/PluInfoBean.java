/*
 * Stand-in for the PLU record of the vendor's barcode scale PLU SDK (com.rt.plu; not on Maven
 * Central), with the setters PluParseUtil and ScaleServiceImpl call. beanToByteList writes the
 * 64-byte record in the layout PluParseUtil.parsePluInfo reads: name 0-35 (GBK, space padded),
 * LLF code 36-38 (BCD), label 39, discount 40, department 41 (BCD), barcode type 42, unit price
 * 43-46 (BCD), weight unit 47, shelf days 48-49 (low byte first), messages 50-51, package weight
 * 52-54 (BCD), package type 55, tare 56-58 (BCD), item number 59-63 (BCD). A field left unset
 * is written as zeros.
 */
package com.rt.plu.bean;

import com.rt.plu.enumrate.LabelIndexEnum;
import com.rt.plu.enumrate.PkgTypeEnum;
import com.rt.plu.enumrate.WeightUnitEnum;
import com.rt.plu.utils.TonyUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PluInfoBean {
    private String pluName;
    private String pluLlfcode;
    private LabelIndexEnum pluLabelIndexEnum;
    private String pluDiscount;
    private String pluDepartment;
    private String pluBarcodeType;
    private String pluUnitPrice;
    private WeightUnitEnum pluWeightUnit;
    private int pluShelfDays;
    private String pluMsg1;
    private String pluMsg2;
    private String pluFpackageWeight;
    private PkgTypeEnum pluPkgType;
    private String pluTareWeight;
    private String pluItemNum;

    public String getPluName() {
        return pluName;
    }

    public String getPluLlfcode() {
        return pluLlfcode;
    }

    public void setPluName(String pluName) {
        this.pluName = pluName;
    }

    public void setPluLlfcode(String pluLlfcode) {
        this.pluLlfcode = pluLlfcode;
    }

    public void setPluLabelIndexEnum(LabelIndexEnum pluLabelIndexEnum) {
        this.pluLabelIndexEnum = pluLabelIndexEnum;
    }

    public void setPluDiscount(String pluDiscount) {
        this.pluDiscount = pluDiscount;
    }

    public void setPluDepartment(String pluDepartment) {
        this.pluDepartment = pluDepartment;
    }

    public void setPluBarcodeType(String pluBarcodeType) {
        this.pluBarcodeType = pluBarcodeType;
    }

    public void setPluUnitPrice(String pluUnitPrice) {
        this.pluUnitPrice = pluUnitPrice;
    }

    public void setPluWeightUnit(WeightUnitEnum pluWeightUnit) {
        this.pluWeightUnit = pluWeightUnit;
    }

    public void setPluShelfDays(int pluShelfDays) {
        this.pluShelfDays = pluShelfDays;
    }

    public void setPluMsg1(String pluMsg1) {
        this.pluMsg1 = pluMsg1;
    }

    public void setPluMsg2(String pluMsg2) {
        this.pluMsg2 = pluMsg2;
    }

    public void setPluFpackageWeight(String pluFpackageWeight) {
        this.pluFpackageWeight = pluFpackageWeight;
    }

    public void setPluPkgType(PkgTypeEnum pluPkgType) {
        this.pluPkgType = pluPkgType;
    }

    public void setPluTareWeight(String pluTareWeight) {
        this.pluTareWeight = pluTareWeight;
    }

    public void setPluItemNum(String pluItemNum) {
        this.pluItemNum = pluItemNum;
    }

    public ArrayList<Byte> beanToByteList() {
        byte[] record = new byte[64];
        byte[] name = new byte[0];
        try {
            name = (pluName == null ? "" : pluName).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 36; i++) {
            record[i] = i < name.length ? name[i] : (byte) ' ';
        }
        putBcd(record, 36, 3, pluLlfcode);
        record[39] = pluLabelIndexEnum == null ? 0 : pluLabelIndexEnum.getValue();
        record[40] = (byte) toInt(pluDiscount);
        putBcd(record, 41, 1, pluDepartment);
        record[42] = (byte) toInt(pluBarcodeType);
        putBcd(record, 43, 4, pluUnitPrice);
        record[47] = pluWeightUnit == null ? 0 : pluWeightUnit.getValue();
        byte[] shelfDays = TonyUtils.int2byteTwo(pluShelfDays);
        record[48] = shelfDays[0];
        record[49] = shelfDays[1];
        record[50] = (byte) toInt(pluMsg1);
        record[51] = (byte) toInt(pluMsg2);
        putBcd(record, 52, 3, pluFpackageWeight);
        record[55] = pluPkgType == null ? 0 : pluPkgType.getValue();
        putBcd(record, 56, 3, pluTareWeight);
        putBcd(record, 59, 5, pluItemNum);
        ArrayList<Byte> list = new ArrayList<Byte>(record.length);
        for (byte b : record) {
            list.add(b);
        }
        return list;
    }

    /** length BCD bytes of the digits, zero-padded on the left like the SDK's hotkey codes. */
    private static void putBcd(byte[] record, int offset, int length, String digits) {
        String s = digits == null ? "" : digits.replace(" ", "");
        byte[] bcd = TonyUtils.str2Bcd(TonyUtils.preFillZero(s, length * 2));
        System.arraycopy(bcd, 0, record, offset, Math.min(length, bcd.length));
    }

    private static int toInt(String s) {
        if (s == null || s.trim().length() == 0) {
            return 0;
        }
        return Integer.parseInt(s.trim());
    }
}
