/*
 * Holds one sheet entry as four strings (sheet id, operator name, approval flag and operation
 * date) with plain accessors and a text form. No value is parsed or checked, so dates and flags
 * stay raw text.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class SheetListBean {

    private String SheetId;
    private String OperName;
    private String ApproveFlag;
    private String OperDate;

    public String getApproveFlag() {
        return ApproveFlag;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperName() {
        return OperName;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setApproveFlag(String approveFlag) {
        ApproveFlag = approveFlag;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperName(String operName) {
        OperName = operName;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, because string concatenation turns a null reference
        // into that text.
        return "SheetListBean{" +
                "SheetId='" + SheetId + '\'' +
                ", OperName='" + OperName + '\'' +
                ", ApproveFlag='" + ApproveFlag + '\'' +
                ", OperDate='" + OperDate + '\'' +
                '}';
    }
}
