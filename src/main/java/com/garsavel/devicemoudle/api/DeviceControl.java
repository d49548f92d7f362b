/*
 * Declares show with a title and content, plus open and close.
 */
package com.garsavel.devicemoudle.api;

/**
 * 设备控制接口
 */

public interface DeviceControl {


    void show(String title,String content);

    void open();

    void close();
}
