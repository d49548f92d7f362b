/*
 * Carries a goods list, empty at creation, whose entries start with quantity one and null text
 * fields.
 */
package com.garsavel.kmshopandroid.events;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 再退货编辑商品数量EventBus通知
 */

public class ReturnGoodEvent {
    public List<RereturnGoodsBean> datas = new ArrayList<>();
    public static class RereturnGoodsBean{
        public String itemId;
        public String searchCode;
        public long num = 1;
        public String colorId;
        public String sizeId;
    }
}
