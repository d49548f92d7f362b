/*
 * Request for a stock adjustment, built as one header object that holds two detail lists. The
 * outer bean only wraps a single TransferIn in its StockAdjust field. TransferIn carries the
 * approval, branch, operator, reason and stage strings. It also holds both line lists:
 * CSSheetDetail for item, color and size lines, and SheetDetail for item and quantity lines. @Root
 * names the outer element "Request" and each nested detail element "SheetDetail".
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * 报损
 */

@Root(name = "Request")
public class BreakageReqBean extends BaseReqBean {

    /**
     * The field is named StockAdjust, but its accessors are getTransferIn and setTransferIn. Code
     * that reads the field directly sees the name StockAdjust, while code that goes through the
     * accessors sees TransferIn.
     */
    private TransferIn StockAdjust;


    /**
     * Returns null until setTransferIn has been called, because the field has no initializer.
     */
    public TransferIn getTransferIn() {
        return StockAdjust;
    }

    public void setTransferIn(TransferIn transferIn) {
        this.StockAdjust = transferIn;
    }

    /**
     * Header of the adjustment sheet. All of its fields start out null, and each setter stores the
     * value it is given without checking it.
     */
    public static class TransferIn {
        private String ApproveFlag;
        private String ApproveOper;
        private String BranchId;
        /**
         * Lines keyed by item, color and size, each with an ActualQty. The setter stores the
         * caller's list reference, so later changes the caller makes to that list show up here.
         */
        private List<CSItemBean> CSSheetDetail;
        private String IOFlag;
        private String IOReason;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperId;
        private String Reason;
        /**
         * Lines that carry only an item id and a quantity. This list is independent of
         * CSSheetDetail: nothing here keeps the two lists in step.
         */
        private List<SheetDetailBean> SheetDetail;
        private String StageId;
        private String Type;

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

        public String getIOFlag() {
            return IOFlag;
        }

        public String getIOReason() {
            return IOReason;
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

        public String getReason() {
            return Reason;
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

        public void setApproveFlag(String ApproveFlag) {
            this.ApproveFlag = ApproveFlag;
        }

        public void setApproveOper(String ApproveOper) {
            this.ApproveOper = ApproveOper;
        }

        public void setBranchId(String BranchId) {
            this.BranchId = BranchId;
        }

        public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
            this.CSSheetDetail = CSSheetDetail;
        }

        public void setIOFlag(String IOFlag) {
            this.IOFlag = IOFlag;
        }

        public void setIOReason(String IOReason) {
            this.IOReason = IOReason;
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

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setSheetDetail(List<SheetDetailBean> SheetDetail) {
            this.SheetDetail = SheetDetail;
        }

        public void setStageId(String StageId) {
            this.StageId = StageId;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * One item-and-quantity line of the adjustment. Simple XML names its element
         * "SheetDetail".
         */
        @Root(name = "SheetDetail")
        public static class SheetDetailBean {

            private String ItemId;
            /**
             * The quantity is a double, so fractional amounts can be stored. If it is never set it
             * stays 0.0.
             */
            private double ItemQty;

            public String getItemId() {
                return ItemId;
            }

            public double getItemQty() {
                return ItemQty;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public void setItemQty(double ItemQty) {
                this.ItemQty = ItemQty;
            }
        }
    }
}
