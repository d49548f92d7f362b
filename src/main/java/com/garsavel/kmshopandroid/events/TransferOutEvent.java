/*
 * Holds an EventGoodBean list created empty, so entries can be added without creating the list
 * first.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.EventGoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 通知调出单更新商品数量
 */

public class TransferOutEvent {
    public List<EventGoodBean> datas = new ArrayList<>();
}
