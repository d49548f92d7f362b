/*
 * Request body for a ticket or gift lookup: customer id, source marker, ticket number, branch and
 * the list of items to check.
 */
package com.garsavel.kmshopwsc.bean.http;

import java.util.List;

public class WscGiftInfoReqBean {

    public String custID;
    public String fromOnlineOrOffline;
    public String ticket_no;
    public String useBranchNo;
    /**
     * Each element describes one item; the list may be null, and toString then prints "null".
     */
    public List<WscItemReqBean> items;

    /**
     * Lists fields in a different order from their declaration and prints items through each
     * element's own toString.
     */
    @Override
    public String toString() {
        return "WscGiftInfoReqBean{" +
                "custID='" + custID + '\'' +
                ", ticket_no='" + ticket_no + '\'' +
                ", useBranchNo='" + useBranchNo + '\'' +
                ", fromOnlineOrOffline='" + fromOnlineOrOffline + '\'' +
                ", items=" + items +
                '}';
    }
}
