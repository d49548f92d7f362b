/*
 * Holds one stock-taking record for a request whose root element the Simple XML @Root annotation
 * names Request. The outer class carries a single BriefStockTakingBean, and that bean holds header
 * strings and two item lists. Callers build the nested beans, attach the item lists, then set the
 * record on the outer bean. Nothing here validates or copies values, so each field is whatever was
 * last set. Unset strings and lists stay null, and unset quantities stay 0.0.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class PostFaseCkeckStockReqBean extends BaseReqBean{
    /**
     * Single record slot, null until setBriefStockTaking is called. The getter returns the same
     * object, so edits made to it after setting still reach this request.
     */
    private BriefStockTakingBean BriefStockTaking;

    public BriefStockTakingBean getBriefStockTaking() {
        return BriefStockTaking;
    }

    public void setBriefStockTaking(BriefStockTakingBean briefStockTaking) {
        BriefStockTaking = briefStockTaking;
    }

    /**
     * Header of the record. Every header value is a String, so ids and flags must already be
     * formatted as text by the caller before they are set.
     */
    @Root(name = "BriefStockTaking")
    public static class BriefStockTakingBean {

        private String ApproveFlag;
        private String ApproveOper;
        private String BatchId;
        private String BranchId;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperId;
        private String PreTackingId;
        private String RepeatTacking;
        private String ReptFlag;
        private String StageId;
        private String Type;
        /**
         * Item lines as SheetDetailBean. The setter keeps the caller's list object itself, so
         * items added to that list afterwards also appear here.
         */
        private List<SheetDetailBean> SheetDetail;
        /**
         * Second, separate item list of CSItemBean. It is set independently of SheetDetail, and
         * neither list is derived from the other.
         */
        private List<CSItemBean> CSSheetDetail;

        public String getApproveFlag() {
            return ApproveFlag;
        }

        public String getApproveOper() {
            return ApproveOper;
        }

        public String getBatchId() {
            return BatchId;
        }

        public String getBranchId() {
            return BranchId;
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

        public String getPreTackingId() {
            return PreTackingId;
        }

        public String getRepeatTacking() {
            return RepeatTacking;
        }

        public String getReptFlag() {
            return ReptFlag;
        }

        public String getStageId() {
            return StageId;
        }

        public String getType() {
            return Type;
        }

        public List<SheetDetailBean> getSheetDetail() {
            return SheetDetail;
        }

        public List<CSItemBean> getCSSheetDetail() {
            return CSSheetDetail;
        }


        public void setApproveFlag(String ApproveFlag) {
            this.ApproveFlag = ApproveFlag;
        }

        public void setApproveOper(String ApproveOper) {
            this.ApproveOper = ApproveOper;
        }

        public void setBatchId(String BatchId) {
            this.BatchId = BatchId;
        }

        public void setBranchId(String BranchId) {
            this.BranchId = BranchId;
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

        public void setPreTackingId(String PreTackingId) {
            this.PreTackingId = PreTackingId;
        }

        public void setRepeatTacking(String RepeatTacking) {
            this.RepeatTacking = RepeatTacking;
        }

        public void setReptFlag(String ReptFlag) {
            this.ReptFlag = ReptFlag;
        }

        public void setStageId(String StageId) {
            this.StageId = StageId;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setSheetDetail(List<SheetDetailBean> SheetDetail) {
            this.SheetDetail = SheetDetail;
        }

        /**
         * The parameter is named SheetDetail, but its value is stored in CSSheetDetail and the
         * SheetDetail list is left untouched.
         */
        public void setCSSheetDetail(List<CSItemBean> SheetDetail) {
            this.CSSheetDetail = SheetDetail;
        }

        /**
         * One counted line, identified by barcode and item id.
         */
        @Root(name = "SheetDetail")
        public static class SheetDetailBean {

            private String Barcode;
            private String ItemId;
            /**
             * Quantity is a double, so a fractional count such as 2.5 is kept as is. If it is
             * never set, it holds 0.0.
             */
            private double ItemQty;

            public String getBarcode() {
                return Barcode;
            }

            public String getItemId() {
                return ItemId;
            }

            public double getItemQty() {
                return ItemQty;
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
        }
    }

}
