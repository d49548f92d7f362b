/*
 * Shared listener handling for the parsers. Subclasses decode bytes themselves and pass each
 * finished item to dispatch, which forwards it to the listener set by setListener until
 * clearListener removes it.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.api.DataListener;
import com.garsavel.devicemoudle.api.DataReceiver;
import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

/**
 * 数据接收器基类
 */

public abstract class BaseDataReceiver implements DataReceiver<ItemInfo> {
    protected DataListener<ItemInfo> listener;

    @Override
    public void clearListener() {
        listener = null;
    }

    protected void dispatch(ItemHolder<ItemInfo> data) {
        // Reads the field once, so a clearListener between the check and the call cannot leave it
        // null; with no listener the item is dropped.
        DataListener<ItemInfo> current = listener;
        if (current != null) {
            current.dataReceive(data);
        }
    }

    @Override
    public void setListener(DataListener<ItemInfo> listener) {
        this.listener = listener;
    }
}
