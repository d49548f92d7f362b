/*
 * Carries a search code, an item id and a barcode string, along with an EventGoodBean list that
 * starts empty, never null.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.EventGoodBean;

import java.util.ArrayList;
import java.util.List;

public class FastCheckGoodEvent {

    public String searchCode;
    public String itemId;
    public String itemBarcodeUnitBarcode;
    public List<EventGoodBean> datas = new ArrayList<>();
}
