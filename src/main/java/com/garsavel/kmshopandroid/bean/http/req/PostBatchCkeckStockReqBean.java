/*
 * Builds a batch stock-count submission. The Request root holds one Stocktaking header, which
 * carries the count settings and two detail lists: CSSheetDetail of CSItemBean and SheetDetail of
 * SheetDetailBean. The header and both lists start null, so callers create a Stocktaking, fill its
 * fields, set each list, and then attach it with setStocktaking. Every header field is a String,
 * including counts and flags such as RepeatTacking and ApproveFlag.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class PostBatchCkeckStockReqBean extends BaseReqBean {

    /**
     * Null until setStocktaking is called; getStocktaking returns the same object, so edits made
     * to it after attaching still reach the request.
     */
    private Stocktaking Stocktaking;

    public PostBatchCkeckStockReqBean.Stocktaking getStocktaking() {
        return Stocktaking;
    }

    public void setStocktaking(PostBatchCkeckStockReqBean.Stocktaking stocktaking) {
        Stocktaking = stocktaking;
    }

    @Root(name = "BriefStockTaking")
    public static class Stocktaking {
        private String Id;
        private String BranchId;   //统计门店编号
        private String OperBranchId;
        private String BatchId;
        private String Type;  //盘点类型   盘点类型编号
        private String PreTackingId;  //上期盘点单号
        /**
         * RepeatTacking and RepetFlag are separate fields with similar names. The first holds a
         * count as text and the second a flag, so a count of 2 is set as "2".
         */
        private String RepeatTacking;//盘点次数
        private String ApproveFlag;//审核类型   审核标志
        private String StageId;//盘点组件（可输入任意类型，也可为空）
        private String RepetFlag;//重复盘点标志
        private String Memo;
        private String ApproveOper;
        private String OperId;
        /**
         * Both detail lists are stored as passed and stay null when unset; their element types
         * differ, so rows of one kind cannot go into the other list.
         */
        private List<CSItemBean> CSSheetDetail;
        private List<SheetDetailBean> SheetDetail;

        public void setId(String id) {
            Id = id;
        }

        public void setBranchId(String branchId) {
            BranchId = branchId;
        }

        public void setOperBranchId(String operBranchId) {
            OperBranchId = operBranchId;
        }

        public void setBatchId(String batchId) {
            BatchId = batchId;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setPreTackingId(String preTackingId) {
            PreTackingId = preTackingId;
        }

        public void setRepeatTacking(String repeatTacking) {
            RepeatTacking = repeatTacking;
        }

        public void setApproveFlag(String approveFlag) {
            ApproveFlag = approveFlag;
        }

        public void setStageId(String stageId) {
            StageId = stageId;
        }

        public void setRepetFlag(String repetFlag) {
            RepetFlag = repetFlag;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        public void setApproveOper(String approveOper) {
            ApproveOper = approveOper;
        }

        public void setOperId(String operId) {
            OperId = operId;
        }

        public void setCSSheetDetail(List<CSItemBean> CSSheetDetail) {
            this.CSSheetDetail = CSSheetDetail;
        }

        public void setSheetDetail(List<SheetDetailBean> sheetDetail) {
            SheetDetail = sheetDetail;
        }

        public String getId() {
            return Id;
        }

        public String getBranchId() {
            return BranchId;
        }

        public String getOperBranchId() {
            return OperBranchId;
        }

        public String getBatchId() {
            return BatchId;
        }

        public String getType() {
            return Type;
        }

        public String getPreTackingId() {
            return PreTackingId;
        }

        public String getRepeatTacking() {
            return RepeatTacking;
        }

        public String getApproveFlag() {
            return ApproveFlag;
        }

        public String getStageId() {
            return StageId;
        }

        public String getRepetFlag() {
            return RepetFlag;
        }

        public String getMemo() {
            return Memo;
        }

        public String getApproveOper() {
            return ApproveOper;
        }

        public String getOperId() {
            return OperId;
        }

        public List<CSItemBean> getCSSheetDetail() {
            return CSSheetDetail;
        }

        public List<SheetDetailBean> getSheetDetail() {
            return SheetDetail;
        }

        /**
         * One counted line with an item id, a barcode and a quantity; ItemQty is a double, so it
         * defaults to 0.0 and can hold fractional quantities such as 1.5.
         */
        @Root(name = "SheetDetail")
        public static class SheetDetailBean {

            private String ItemId;
            private String Barcode;
            private double ItemQty;

            public void setItemId(String itemId) {
                ItemId = itemId;
            }

            public void setBarcode(String barcode) {
                Barcode = barcode;
            }

            public void setItemQty(double itemQty) {
                ItemQty = itemQty;
            }

            public String getItemId() {
                return ItemId;
            }

            public String getBarcode() {
                return Barcode;
            }

            public double getItemQty() {
                return ItemQty;
            }
        }
    }
}
