/*
 * Carries a list of nested RequestGoodsBean requests, each naming a search code, item, color and
 * size, with a quantity that defaults to 1.
 */
package com.garsavel.kmshopandroid.events;

import java.util.ArrayList;
import java.util.List;

public class RequestGoodEvent {

    public List<RequestGoodsBean> datas = new ArrayList<>();

    public static class RequestGoodsBean {
        public String searchCode;
        public String itemId;
        public String colorId;
        public String sizeId;
        public long num = 1;

    }
}
