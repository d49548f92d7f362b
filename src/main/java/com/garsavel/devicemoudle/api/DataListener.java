/*
 * Callback that receives each parsed item, wrapped in an ItemHolder, from a DataReceiver.
 */
package com.garsavel.devicemoudle.api;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

public interface DataListener<T extends ItemInfo> {

    void dataReceive(ItemHolder<T> message);
}
