/*
 * Holds strings for an item, its barcode unit, a search code, gift count, flow id and type, and
 * colour and size ids, plus a VipConsumeItemBean. Every field is public and starts as null.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;

/**
 * @des 选中扫码后带出的商品Item信息
 */

public class SelectItemEvent {
    public String itemId;
    public String itemBarcodeUnitBarcode;
    public String searchCode;//编码&条码
    public String giftNum;//电子券领取个数
    public String giftFlowId;//电子券号
    public String giftType;//电子券类型
    public String colorId;
    public String sizeId;
    public VipConsumeItemBean vipConsumeItemBean;

    /**
     * Builds a name='value' text from all nine fields by string concatenation. A null field prints
     * as null, and the bean prints through its own toString.
     */
    @Override
    public String toString() {
        return "SelectItemEvent{" +
                " itemId='" + itemId + '\'' +
                ", itemBarcodeUnitBarcode='" + itemBarcodeUnitBarcode + '\''+
                "searchCode='" + searchCode + '\''+
                ", giftNum='" + giftNum + '\'' +
                ", giftFlowId='" + giftFlowId + '\'' +
                ", giftType='" + giftType + '\'' +
                ", colorId='" + colorId + '\'' +
                ", sizeId='" + sizeId + '\'' +
                ", vipConsumeItemBean=" + vipConsumeItemBean +
                '}';
    }
}
