/*
 * Builds a transfer-out request as an element named Request that wraps one TransferOut record. The
 * record's header fields are the same as TransferIn's; TransferOut itself is mapped to an element
 * named TransferOut. Callers fill the record through its setters and attach it with
 * setTransferOut. Only references are kept, so later changes to the record or to lists passed in
 * show through. The nested SheetDetailBean hides the package-level class of that name and carries
 * only barcode, item id, quantity and a unit factor held as text.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * Simple XML maps this class to an element named Request.
 */
@Root(name = "Request")
public class TransferOutReqBean extends BaseReqBean {
    /**
     * The field and its type share the name TransferOut. It is null until setTransferOut runs.
     */
    private TransferOut TransferOut;

    /**
     * Returns the held record itself, so changes made through it alter this request.
     */
    public TransferOutReqBean.TransferOut getTransferOut() {
        return TransferOut;
    }

    public void setTransferOut(TransferOutReqBean.TransferOut TransferOut) {
        this.TransferOut = TransferOut;
    }

    @Root(name = "TransferOut")
    public static class TransferOut{
        /**
         * Amount reads 0.0 until set, so an unset total looks the same as a zero one.
         */
        private double Amount;
        private String ApproveFlag;
        private String ApproveOper;
        private String BranchId;
        /**
         * The CSItemBean list and SheetDetail are separate lists, and each is null until its
         * setter runs.
         */
        private List<CSItemBean> CSSheetDetail;
        private String DestBranchId;
        private String IOFlag;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperId;
        /**
         * Resolves to the nested SheetDetailBean below, not the package-level class.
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
         * Keeps the caller's list object, not a copy.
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
         * Stores the list as given, so later additions by the caller appear here.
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
         * Lean detail line, mapped by Simple XML to an element named SheetDetail. It has no price,
         * name or unit id, unlike TransferIn's line.
         */
        @Root(name = "SheetDetail")
        public static class SheetDetailBean {
            private String Barcode;
            private String ItemId;
            /**
             * ItemQty is a double and reads 0.0 when unset.
             */
            private double ItemQty;
            /**
             * UnitFactor is text here, so a numeric factor from TransferIn's line must be
             * converted to a String before it is set.
             */
            private String UnitFactor;

            public String getBarcode() {
                return Barcode;
            }

            public String getItemId() {
                return ItemId;
            }

            public double getItemQty() {
                return ItemQty;
            }

            public String getUnitFactor() {
                return UnitFactor;
            }

            public void setBarcode(String Barcode) {
                this.Barcode = Barcode;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public void setItemQty(double ItemQty) {
                this.ItemQty = ItemQty;
            }

            public void setUnitFactor(String UnitFactor) {
                this.UnitFactor = UnitFactor;
            }
        }
    }
}
