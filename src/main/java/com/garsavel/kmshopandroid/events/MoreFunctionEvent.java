/*
 * Carries a moreTag string, an orderCancel int and an operateType string.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 更多功能
 */
public class MoreFunctionEvent {

    public String moreTag;

    public int orderCancel;

    public String operateType;
}
