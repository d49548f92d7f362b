/*
 * Carries one price-change record for a request. PriceAdjustReqBean holds a single PriceAdjust
 * header, and that header holds a list of ItemBranchEntity lines, each with one item's retail
 * price and five VIP price tiers. Simple XML @Root annotations name the elements Request,
 * PriceAdjust and ItemBranchEntity. A caller fills the lines, attaches the list with
 * setItemBranchEntity, then sets the header on the outer bean. No method checks, copies or
 * computes anything, so the request carries exactly the objects and values passed in.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * 商品调价 请求Bean类
 */
@Root(name = "Request")
public class PriceAdjustReqBean extends BaseReqBean{
    /**
     * The field has the same name as its type PriceAdjust. In a type position the simple name
     * still means the nested class, and the setter spells it out as
     * PriceAdjustReqBean.PriceAdjust.
     */
    private PriceAdjust PriceAdjust;

    public PriceAdjust getPriceAdjust() {
        return PriceAdjust;
    }

    public void setPriceAdjust(PriceAdjustReqBean.PriceAdjust priceAdjust) {
        PriceAdjust = priceAdjust;
    }

    /**
     * Header of the adjustment. All its values, including ApproveDate and OperDate, are Strings,
     * so the text format of dates and flags is whatever the caller assigns.
     */
    @Root(name = "PriceAdjust")
    public static class PriceAdjust {

        private String ApproveDate;
        private String ApproveFlag;
        private String ApproveOper;
        private String BranchId;
        private String EffectFlag;
        private String EffectiveWay;
        private String Id;
        private String Memo;
        private String OperBranchId;
        private String OperDate;
        private String OperId;
        private String PriceFlag;
        private String PriceType;
        private String Type;
        /**
         * Price lines, stored by reference. The field is null until set, so a request built
         * without calling setItemBranchEntity carries no line list at all.
         */
        private List<ItemBranchEntity> ItemBranchEntity;

        public String getApproveDate() {
            return this.ApproveDate;
        }

        public String getApproveFlag() {
            return this.ApproveFlag;
        }

        public String getApproveOper() {
            return this.ApproveOper;
        }

        public String getBranchId() {
            return this.BranchId;
        }

        public String getEffectFlag() {
            return this.EffectFlag;
        }

        public String getEffectiveWay() {
            return this.EffectiveWay;
        }

        public String getId() {
            return this.Id;
        }

        public String getMemo() {
            return this.Memo;
        }

        public String getOperBranchId() {
            return this.OperBranchId;
        }

        public String getOperDate() {
            return this.OperDate;
        }

        public String getOperId() {
            return this.OperId;
        }

        public String getPriceFlag() {
            return this.PriceFlag;
        }

        public String getPriceType() {
            return this.PriceType;
        }

        public String getType() {
            return this.Type;
        }

        public void setApproveDate(String ApproveDate) {
            this.ApproveDate = ApproveDate;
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

        public void setEffectFlag(String EffectFlag) {
            this.EffectFlag = EffectFlag;
        }

        public void setEffectiveWay(String EffectiveWay) {
            this.EffectiveWay = EffectiveWay;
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

        public void setOperDate(String OperDate) {
            this.OperDate = OperDate;
        }

        public void setOperId(String OperId) {
            this.OperId = OperId;
        }

        public void setPriceFlag(String PriceFlag) {
            this.PriceFlag = PriceFlag;
        }

        public void setPriceType(String PriceType) {
            this.PriceType = PriceType;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * Qualified type names are used here because the field ItemBranchEntity has the same
         * simple name as the nested class.
         */
        public List<PriceAdjustReqBean.PriceAdjust.ItemBranchEntity> getItemBranchEntity() {
            return this.ItemBranchEntity;
        }

        public void setItemBranchEntity(List<PriceAdjustReqBean.PriceAdjust.ItemBranchEntity> ItemBranchEntity) {
            this.ItemBranchEntity = ItemBranchEntity;
        }

        /**
         * One item's prices, matched by barcode and item id.
         */
        @Root(name = "ItemBranchEntity")
        public static class ItemBranchEntity {

            private String ItemBarcode;
            private String ItemId;
            /**
             * Prices are doubles and default to 0.0, so a tier that is left unset holds zero
             * rather than null.
             */
            private double RetailPrice;
            private double VipPrice;
            /**
             * VipPrice2 through VipPrice5 are independent fields. Nothing derives one tier from
             * another or from RetailPrice, so each tier must be set on its own.
             */
            private double VipPrice2;
            private double VipPrice3;
            private double VipPrice4;
            private double VipPrice5;

            public String getItemBarcode() {
                return ItemBarcode;
            }

            public String getItemId() {
                return ItemId;
            }

            public double getRetailPrice() {
                return RetailPrice;
            }

            public double getVipPrice() {
                return VipPrice;
            }

            public double getVipPrice2() {
                return VipPrice2;
            }

            public double getVipPrice3() {
                return VipPrice3;
            }

            public double getVipPrice4() {
                return VipPrice4;
            }

            public double getVipPrice5() {
                return VipPrice5;
            }

            public void setItemBarcode(String ItemBarcode) {
                this.ItemBarcode = ItemBarcode;
            }

            public void setItemId(String ItemId) {
                this.ItemId = ItemId;
            }

            public void setRetailPrice(double RetailPrice) {
                this.RetailPrice = RetailPrice;
            }

            public void setVipPrice(double VipPrice) {
                this.VipPrice = VipPrice;
            }

            public void setVipPrice2(double VipPrice2) {
                this.VipPrice2 = VipPrice2;
            }

            public void setVipPrice3(double VipPrice3) {
                this.VipPrice3 = VipPrice3;
            }

            public void setVipPrice4(double VipPrice4) {
                this.VipPrice4 = VipPrice4;
            }

            public void setVipPrice5(double VipPrice5) {
                this.VipPrice5 = VipPrice5;
            }
        }
    }

}
