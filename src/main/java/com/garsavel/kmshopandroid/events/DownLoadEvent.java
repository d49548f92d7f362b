/*
 * Reports sync or download progress as a type code, a message and an integer progress value.
 */
package com.garsavel.kmshopandroid.events;

public class DownLoadEvent {

    public int syncType;//0同步数据 1下载图片
    public String msg;
    public int downLoadPro;
}
