package com.garsavel.kmshopandroid.events;

/**
 * @des 再退货编辑商品
 * 用来通知编辑商品的抹零值
 */

public class ReturnSmallChangeEvent {
    /**
     * Carried as a string and not parsed here.
     */
    public String smallChange;
    /**
     * The receiver checks this value to decide whether the event is meant for it.
     */
    public int operationType;//11-再退货编辑商品
}
