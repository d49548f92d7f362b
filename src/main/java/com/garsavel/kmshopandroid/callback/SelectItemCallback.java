package com.garsavel.kmshopandroid.callback;

import com.garsavel.kmshopandroid.events.SelectItemEvent;

/**
 * Callback for item selection; the whole selection is passed as a single event object.
 */
public interface SelectItemCallback extends BaseCallback {

    /**
     * 选择 item
     *
     * @param event 选择事件
     */
    void selectItem(SelectItemEvent event);
}
