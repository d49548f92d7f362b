/*
 * Holds an operate type and a sales mode string, both null until assigned.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 导购
 */

public class SalesModeEvent {
    public String operateType;
    public String salesMode;
}
