package com.garsavel.kmshopandroid.events;

/**
 * @des 快称相关
 */

public class ScalePriceEvent {

    /**
     * The price is a string, and the receiver must parse it.
     */
    public int type;//0 增加 1减少 2修改
    public String price;// 商品价格
}
