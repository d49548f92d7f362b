/*
 * Holds an OperatorBean and an applyAll flag in private fields that have no accessors.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.OperatorBean;

public class OprateSalemanEvent {
    private OperatorBean operatorBean;
    private boolean applyAll;
}
