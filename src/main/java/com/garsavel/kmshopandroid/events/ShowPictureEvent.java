/*
 * Holds a single boolean flag that is explicitly initialised to false.
 */
package com.garsavel.kmshopandroid.events;

public class ShowPictureEvent {
    public boolean isShow = false;//是否是即将显示
}
