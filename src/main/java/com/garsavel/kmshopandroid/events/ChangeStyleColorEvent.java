/*
 * Carries one selectColor int, which defaults to 0 unless the sender sets it.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 修改当前款颜色样式
 */
public class ChangeStyleColorEvent {

    public int selectColor;//0：老颜色，1：新颜色
}
