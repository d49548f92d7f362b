/*
 * Wraps a BaseResp2 response in an event object and exposes it through the public baseResp field.
 */
package com.garsavel.kmshopandroid.takeaway.event;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class OrderNotifyEvent {

    public BaseResp2 baseResp;

    public OrderNotifyEvent(BaseResp2 b) {
        baseResp = b;
    }
}
