/*
 * Builds a request carrying one record in the ReceivingNote field, plus a PurchasePriceFlag. The
 * RectionReturn header holds supplier, branch, operator and payment strings, totals, a print
 * counter and two item lists. Its SheetDetail lines carry barcode, item id, quantity and retail
 * price. Callers fill the lines, attach the lists, then pass the header to setRectionReturn.
 * Nothing computes totals, so Amount and TaxAmt are not derived from the lines.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

/**
 * 退货接收
 */

public class RectionReceiveReqBean extends BaseReqBean {
    /**
     * The accessors for this field are named getRectionReturn and setRectionReturn after its type,
     * not after the field name ReceivingNote.
     */
    private RectionReturn ReceivingNote;
    /**
     * Public int with no accessor, so callers set it directly. It is 0 when left alone.
     */
    public int PurchasePriceFlag;

    public RectionReturn getRectionReturn() {
        return ReceivingNote;
    }

    public void setRectionReturn(RectionReturn rectionReturn) {
        ReceivingNote = rectionReturn;
    }

    /**
     * Same layout as RectionReturnReqBean.RectionReturn, except that this one adds PrintCount, has
     * RetailPrice on each line and lacks ReasonId. The two share a simple name but are distinct
     * types, and neither can be passed in place of the other.
     */
    public static class RectionReturn{

        private String ApproveDate;
        private String ApproveFlag;
        private String ApproveOper;
        private String BranchId;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperDate;
        private String OperId;
        private String PayDate;
        private String ReconciliationFlag;
        private String SalesMan;
        private String SaleWay;
        private String StageId;
        private String SupplierId;
        private String Type;
        private String VoucherId;
        /**
         * Amount is a double but TaxAmt is an int, so only whole-number tax values fit. A caller
         * holding 12.5 must convert it before calling setTaxAmt.
         */
        private double Amount;
        /**
         * Print counter, stored as given and 0 when unset. No method here increments it.
         */
        private int PrintCount;
        private int TaxAmt;
        /**
         * Returned lines, stored as the caller's list object. The field is null, not empty, until
         * setSheetDetail is called.
         */
        private List<SheetDetail> SheetDetail;
        /**
         * A second line list of CSItemBean, kept alongside SheetDetail. The two lists are filled
         * independently.
         */
        private List<CSItemBean> CSSheetDetail;

        public String getApproveDate() {
            return ApproveDate;
        }

        public void setApproveDate(String approveDate) {
            ApproveDate = approveDate;
        }

        public String getApproveFlag() {
            return ApproveFlag;
        }

        public void setApproveFlag(String approveFlag) {
            ApproveFlag = approveFlag;
        }

        public String getApproveOper() {
            return ApproveOper;
        }

        public void setApproveOper(String approveOper) {
            ApproveOper = approveOper;
        }

        public String getBranchId() {
            return BranchId;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        public String getOperBranchId() {
            return OperBranchId;
        }

        public void setOperBranchId(String operBranchId) {
            OperBranchId = operBranchId;
        }

        public String getOperDate() {
            return OperDate;
        }

        public void setOperDate(String operDate) {
            OperDate = operDate;
        }

        public String getOperId() {
            return OperId;
        }

        public void setOperId(String operId) {
            OperId = operId;
        }

        public String getPayDate() {
            return PayDate;
        }

        public void setPayDate(String payDate) {
            PayDate = payDate;
        }

        public String getReconciliationFlag() {
            return ReconciliationFlag;
        }

        public void setReconciliationFlag(String reconciliationFlag) {
            ReconciliationFlag = reconciliationFlag;
        }

        public String getSalesMan() {
            return SalesMan;
        }

        public void setSalesMan(String salesMan) {
            SalesMan = salesMan;
        }

        public String getSaleWay() {
            return SaleWay;
        }

        public void setSaleWay(String saleWay) {
            SaleWay = saleWay;
        }

        public String getStageId() {
            return StageId;
        }

        public void setStageId(String stageId) {
            StageId = stageId;
        }

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String supplierId) {
            SupplierId = supplierId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getVoucherId() {
            return VoucherId;
        }

        public void setVoucherId(String voucherId) {
            VoucherId = voucherId;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double amount) {
            Amount = amount;
        }

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int printCount) {
            PrintCount = printCount;
        }

        public int getTaxAmt() {
            return TaxAmt;
        }

        public void setTaxAmt(int taxAmt) {
            TaxAmt = taxAmt;
        }

        public List<SheetDetail> getSheetDetail() {
            return SheetDetail;
        }

        public void setSheetDetail(List<SheetDetail> sheetDetail) {
            SheetDetail = sheetDetail;
        }

        public List<CSItemBean> getCSSheetDetail() {
            return CSSheetDetail;
        }

        /**
         * Uses this. because the parameter has the same name as the field.
         */
        public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
            this.CSSheetDetail = CSSheetDetail;
        }

        /**
         * One returned line. No method multiplies ItemQty by RetailPrice or sums the lines into
         * Amount, so for example 3 × 4.5 = 13.5 is not computed anywhere here.
         */
        public static class SheetDetail {

            private String ItemBarcode;
            private String ItemId;
            /**
             * Quantity is a double, so fractional amounts such as 0.5 are kept.
             */
            private double ItemQty;
            private double RetailPrice;

            public String getItemBarcode() {
                return ItemBarcode;
            }

            public void setItemBarcode(String itemBarcode) {
                ItemBarcode = itemBarcode;
            }

            public String getItemId() {
                return ItemId;
            }

            public void setItemId(String itemId) {
                ItemId = itemId;
            }

            public double getItemQty() {
                return ItemQty;
            }

            public void setItemQty(double itemQty) {
                ItemQty = itemQty;
            }

            public double getRetailPrice() {
                return RetailPrice;
            }

            public void setRetailPrice(double retailPrice) {
                RetailPrice = retailPrice;
            }
        }
    }





}
