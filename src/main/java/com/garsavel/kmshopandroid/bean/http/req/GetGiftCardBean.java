/*
 * Gift card request, named "Request" by @Root, that holds a card number.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetGiftCardBean extends BaseReqBean {

    private String GiftCardNo;

    /**
     * This is the only constructor, and GiftCardNo has no getter or setter, so the number fixed
     * here cannot be changed.
     */
    public GetGiftCardBean(String giftCardNo) {
        GiftCardNo = giftCardNo;
    }
}
