/*
 * Builds a request carrying one record in the Returning field. The RectionReturn header holds
 * supplier, branch, operator, reason and payment strings, totals and two item lists. Lines of
 * RectionReturn.SheetDetail hold only a barcode, an item id and a quantity. The caller fills the
 * lines, attaches the lists, then hands the header to setRectionReturn. Each accessor is a plain
 * read or write, so totals and lines are never checked against each other here.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

/**
 * 去退货请求参数
 */

public class RectionReturnReqBean extends BaseReqBean {
    /**
     * The accessors are named after the RectionReturn type but read and write this Returning
     * field. It is null until set.
     */
    private RectionReturn Returning;

    public RectionReturn getRectionReturn() {
        return Returning;
    }

    public void setRectionReturn(RectionReturn rectionReturn) {
        Returning = rectionReturn;
    }

    /**
     * Differs from RectionReceiveReqBean.RectionReturn: this one has ReasonId, lacks PrintCount,
     * and its lines lack RetailPrice. The two nested types share a simple name but are distinct.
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
        /**
         * Reason identifier held as text. Nothing here checks it against any list of reasons.
         */
        private String ReasonId;
        private String ReconciliationFlag;
        private String SalesMan;
        private String SaleWay;
        private String StageId;
        private String SupplierId;
        private String Type;
        private String VoucherId;
        private double Amount;
        /**
         * TaxAmt is an int while Amount is a double, so only whole tax values fit in TaxAmt.
         */
        private int TaxAmt;
        /**
         * Stored as the caller's list object. The field is null, not empty, until setSheetDetail
         * is called.
         */
        private List<SheetDetail> SheetDetail;
        /**
         * Separate CSItemBean line list, set independently of SheetDetail.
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

        public String getReasonId() {
            return ReasonId;
        }

        public void setReasonId(String reasonId) {
            ReasonId = reasonId;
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

        public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
            this.CSSheetDetail = CSSheetDetail;
        }

        /**
         * One returned line with no price of its own, so these lines carry no monetary value.
         */
        public static class SheetDetail {

            private String ItemBarcode;
            private String ItemId;
            /**
             * Quantity is a double and defaults to 0.0 when never set.
             */
            private double ItemQty;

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
        }
    }
}
