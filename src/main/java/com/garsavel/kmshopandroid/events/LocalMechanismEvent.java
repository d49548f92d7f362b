/*
 * Pairs a selected BranchBean with an operationType int.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.BranchBean;

/**
 * 选择当前机构
 */
public class LocalMechanismEvent {

    public BranchBean value;

    public int operationType;
}
