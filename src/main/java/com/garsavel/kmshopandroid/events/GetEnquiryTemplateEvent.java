/*
 * Carries a template Name and Id as two public strings.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 获取报价模板
 */
public class GetEnquiryTemplateEvent {

    public String Name;
    public String Id;
}
