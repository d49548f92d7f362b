/*
 * Builds a transfer-in request as an element named Request that wraps one TransferIn record.
 * Callers fill a TransferIn with header fields and two detail lists through its setters, then
 * attach it with setTransferIn. The outer bean keeps only that reference, and the setters store
 * the caller's lists as given, so later edits to the record or its lists show through this
 * request. Inside TransferIn, the nested SheetDetailBean hides the package-level class of the same
 * name, so the SheetDetail list holds lines that carry prices, a name, a unit id and a numeric
 * unit factor.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * Simple XML maps this class to an element named Request.
 */
@Root(name = "Request")
public class TransferInReqBean extends BaseReqBean {
    /**
     * The field and its type share the name TransferIn. It stays null until setTransferIn is
     * called.
     */
    private TransferIn TransferIn;

    /**
     * Returns the stored record itself, so edits made through it change this request.
     */
    public TransferInReqBean.TransferIn getTransferIn() {
        return TransferIn;
    }

    public void setTransferIn(TransferInReqBean.TransferIn TransferIn) {
        this.TransferIn = TransferIn;
    }

    public static class TransferIn {
        /**
         * Amount is a double and reads 0.0 until set, the same as an explicit zero.
         */
        private double Amount;
        private String ApproveFlag;
        private String ApproveOper;
        private String BranchId;
        /**
         * A second detail list of CSItemBean entries, kept apart from SheetDetail. Either list is
         * null until its setter runs.
         */
        private List<CSItemBean> CSSheetDetail;
        private String DestBranchId;
        private String IOFlag;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperId;
        /**
         * SheetDetailBean here resolves to the nested class below, not the package-level
         * SheetDetailBean, because the member type hides it.
         */
        private List<SheetDetailBean> SheetDetail;
        private String StageId;
        private String Type;
        private String VoucherId;

        public double getAmount() {
            return Amount;
        }

        public String getApproveFlag() {
            return ApproveFlag;
        }

        public String getApproveOper() {
            return ApproveOper;
        }

        public String getBranchId() {
            return BranchId;
        }

        /**
         * Hands back the stored list, not a copy.
         */
        public List<CSItemBean> getCSSheetDetail() {
            return CSSheetDetail;
        }

        public String getDestBranchId() {
            return DestBranchId;
        }

        public String getIOFlag() {
            return IOFlag;
        }

        public String getId() {
            return Id;
        }

        public String getMemo() {
            return Memo;
        }

        public String getOperBranchId() {
            return OperBranchId;
        }

        public String getOperId() {
            return OperId;
        }

        public List<SheetDetailBean> getSheetDetail() {
            return SheetDetail;
        }

        public String getStageId() {
            return StageId;
        }

        public String getType() {
            return Type;
        }

        public String getVoucherId() {
            return VoucherId;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setApproveFlag(String ApproveFlag) {
            this.ApproveFlag = ApproveFlag;
        }

        public void setApproveOper(String ApproveOper) {
            this.ApproveOper = ApproveOper;
        }

        public void setBranchId(String BranchId) {
            this.BranchId = BranchId;
        }

        /**
         * Keeps the caller's list object, so items added to it later appear in this record.
         */
        public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
            this.CSSheetDetail = CSSheetDetail;
        }

        public void setDestBranchId(String DestBranchId) {
            this.DestBranchId = DestBranchId;
        }

        public void setIOFlag(String IOFlag) {
            this.IOFlag = IOFlag;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public void setOperBranchId(String OperBranchId) {
            this.OperBranchId = OperBranchId;
        }

        public void setOperId(String OperId) {
            this.OperId = OperId;
        }

        /**
         * Stores the list as given, with no copy and no null check.
         */
        public void setSheetDetail(List<SheetDetailBean> SheetDetail) {
            this.SheetDetail = SheetDetail;
        }

        public void setStageId(String StageId) {
            this.StageId = StageId;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setVoucherId(String VoucherId) {
            this.VoucherId = VoucherId;
        }

        /**
         * Detail line for a transfer-in, mapped by Simple XML to an element named SheetDetail. It
         * has more fields than TransferOut's line: two prices, an item name and a unit id.
         */
        @Root(name = "SheetDetail")
        public static class SheetDetailBean {
            /**
             * ActualPrice and RetailPrice are set on their own; no code here ties one to the
             * other.
             */
            private double ActualPrice;
            private String Barcode;
            private String ItemId;
            private String ItemName;
            private double ItemQty;
            private double RetailPrice;
            /**
             * UnitFactor is a double here, but a String in TransferOut's detail line and in the
             * package-level SheetDetail, so moving values between them needs a conversion.
             */
            private double UnitFactor;
            private String UnitId;
            public double getActualPrice() {
                return ActualPrice;
            }

            public String getBarcode() {
                return Barcode;
            }

            public String getItemId() {
                return ItemId;
            }

            public String getItemName() {
                return ItemName;
            }

            public double getItemQty() {
                return ItemQty;
            }

            public double getRetailPrice() {
                return RetailPrice;
            }

            public double getUnitFactor() {
                return UnitFactor;
            }

            public String getUnitId() {
                return UnitId;
            }

            public void setActualPrice(double ActualPrice) {
                this.ActualPrice = ActualPrice;
            }

            public void setBarcode(String Barcode) {
                this.Barcode = Barcode;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public void setItemQty(double ItemQty) {
                this.ItemQty = ItemQty;
            }

            public void setRetailPrice(double RetailPrice) {
                this.RetailPrice = RetailPrice;
            }

            public void setUnitFactor(double UnitFactor) {
                this.UnitFactor = UnitFactor;
            }

            public void setUnitId(String UnitId) {
                this.UnitId = UnitId;
            }
        }
    }
}
