/*
 * Holds three public strings, VipClsName, VipClsId and Id, each null until assigned.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 修改会员
 */
public class ChangeVipEvent {

    public String VipClsName;

    public String VipClsId;

    public String Id;
}
