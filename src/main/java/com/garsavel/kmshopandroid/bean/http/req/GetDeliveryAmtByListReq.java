/*
 * Request whose lines each carry an item id and a quantity, grouped under source and destination
 * branches and a sheet type. The fields are public and also have accessors, including getFunc and
 * setFunc for the inherited Func. SheetDetailListBean wraps the list of RowBean lines. @Root gives
 * Simple XML the element names Request, SheetDetailList and row.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetDeliveryAmtByListReq extends BaseReqBean {

    public String DestBranchId;
    public String BranchId;
    public String SheetType;
    /**
     * Starts out null, so callers must create a SheetDetailListBean and set it before adding any
     * rows.
     */
    public SheetDetailListBean SheetDetailList;

    public String getBranchId() {
        return BranchId;
    }

    public String getDestBranchId() {
        return DestBranchId;
    }

    public String getFunc() {
        return Func;
    }

    public SheetDetailListBean getSheetDetailList() {
        return SheetDetailList;
    }

    public String getSheetType() {
        return SheetType;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setDestBranchId(String DestBranchId) {
        this.DestBranchId = DestBranchId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setSheetDetailList(SheetDetailListBean SheetDetailList) {
        this.SheetDetailList = SheetDetailList;
    }

    public void setSheetType(String SheetType) {
        this.SheetType = SheetType;
    }

    @Root(name = "SheetDetailList")
    public static class SheetDetailListBean {
        /**
         * Initialized to an empty list, so lines can be added through getRow() right away. setRow
         * replaces the list with the caller's own reference.
         */
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        @Root(name = "row")
        public static class RowBean {
            private String ItemId;
            /**
             * The quantity here is a String, unlike the double ItemQty in the adjustment bean.
             * Values such as "2.5" are passed along as text and never parsed.
             */
            private String ItemQty;

            public String getItemId() {
                return ItemId;
            }

            public String getItemQty() {
                return ItemQty;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public void setItemQty(String ItemQty) {
                this.ItemQty = ItemQty;
            }
        }
    }
}
