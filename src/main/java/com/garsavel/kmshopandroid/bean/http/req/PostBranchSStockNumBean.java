/*
 * Asks for branch stock of a set of items. The Request root carries a PosBranch and a BranchId
 * plus an ItemIds group, and each row in that group names an item together with a color id and a
 * size id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

/**
 * 功能 : 获取门店存库信息
 */

@Root(name = "Request")
public class PostBranchSStockNumBean extends BaseReqBean {
    private String PosBranch;
    private String BranchId;
    /**
     * Null until setItemIds is called; the group's own row list starts empty.
     */
    private ItemIds ItemIds;
    public String getBranchId() {
        return BranchId;
    }

    public ItemIds getItemIds() {
        return ItemIds;
    }

    public String getPosBranch() {
        return PosBranch;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setItemIds(ItemIds itemIds) {
        ItemIds = itemIds;
    }

    public void setPosBranch(String posBranch) {
        PosBranch = posBranch;
    }

    @Root(name = "ItemIds")
    public static class ItemIds {
        private List<RowBean> row = new ArrayList<>();

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }


        @Root(name = "row")
        public static class RowBean {



            private String ColorId;
            private String ItemId;
            private String SizeId;

            public String getColorId() {
                return ColorId;
            }

            /**
             * getId and setId read and write the ItemId field, so any code that goes through these
             * accessors sees the name Id rather than ItemId.
             */
            public String getId() {
                return ItemId;
            }

            public String getSizeId() {
                return SizeId;
            }

            public void setColorId(String colorId) {
                ColorId = colorId;
            }

            public void setId(String id) {
                ItemId = id;
            }

            public void setSizeId(String sizeId) {
                SizeId = sizeId;
            }
        }
    }
}
