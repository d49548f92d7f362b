package com.garsavel.kmshopandroid.events;

public class RetailBeanChangeEvent {

    /**
     * -1 means not set; positions are used only for changeType 1.
     */
    public int changeType = -1;//0：新商品 1：修改 2：结算后清空
    public int changePosition = -1;//修改后可以更新的position
}
