/*
 * Carries one isJump flag, which is false unless the sender sets it.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 跳转相签界面
 */
public class JumpToXiangQianEvent {
    public boolean isJump;
}
