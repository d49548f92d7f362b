/*
 * Carries the pickup type, branch name and delivery branch id for a RetailEntryBean, plus an
 * apllyAll flag.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

/**
 * 提货方式，货仓
 */
public class PickUPTypeEvent {

    public String pickUpType;
    public String pickUpTypeBranchName;
    public String deliverybranchid;
    public RetailEntryBean retailEntryBean;
    public boolean apllyAll;
}
