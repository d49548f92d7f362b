/*
 * Carries one settingItem string set by the constructor; CAMERASETTING is a predefined value for
 * it.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 基本设置
 */
public class BasicsSettingEvent {

    public static final String CAMERASETTING = "CameraSetting";

    public String settingItem = "";

    public BasicsSettingEvent(String message) {
        this.settingItem = message;
    }
}
