/*
 * Receives two message counts in one call: the total and the new count.
 */
package com.garsavel.kmshopandroid.view;

/**
 * 消息列表的未读消息数量View
 */

public interface MessageCountView {
    void setMessageCount(int total,int news);
}
