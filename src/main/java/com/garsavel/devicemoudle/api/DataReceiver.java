/*
 * Contract for feeding raw byte chunks to onReceive, which turns them into items delivered to the
 * DataListener given to setListener.
 */
package com.garsavel.devicemoudle.api;

import com.garsavel.devicemoudle.model.ItemInfo;

/**
 * 数据接收器
 */

public interface DataReceiver<T extends ItemInfo> {

    void setListener(DataListener<T> listener);

    void onReceive(byte[] bytes, int off, int len);

    void clearListener();

}
