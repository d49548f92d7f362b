/*
 * Request wrapping a row list of gift-ticket activity entries under GiftTicketActivityEntry.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;

import java.util.List;

public class GiftTicketReqBean extends BaseReqBean {

    public GiftTicketActivityEntry GiftTicketActivityEntry;//耗卡赠券记录

    public static class GiftTicketActivityEntry {
        public List<GiftTicketActivityEntryBean> row;
    }
}
