/*
 * Pairs a GetStoreOrderBean with an operateType string; both stay null until set.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;

/**
 * 选择仓库结果回调
 */
public class GetStoreOrderEvent {

    public GetStoreOrderBean storeOrderBean;

    public String operateType;
}
