/*
 * Pairs a GiftItemBean list, which is null by default, with an operationType int.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.GiftItemBean;

import java.util.List;

/**
 * 选择赠品
 */
public class GiftItemEvent {

    public List<GiftItemBean> list;
    public int operationType;
}
