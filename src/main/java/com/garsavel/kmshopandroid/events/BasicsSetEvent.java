package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

/**
 * 基本设置
 */
public class BasicsSetEvent {

    /**
     * operationType tells subscribers which action this settings event is for.
     */
    public int operationType;
    public SysSettingBean value;

    public PosBasicSettingsBean posValue;
}
