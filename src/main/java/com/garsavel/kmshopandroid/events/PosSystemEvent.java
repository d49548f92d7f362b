/*
 * Pairs an operationType int with a PosSettingBean value.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.PosSettingBean;

public class PosSystemEvent {

    public int operationType;
    public PosSettingBean value;
}
