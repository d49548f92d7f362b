package com.garsavel.kmshopandroid.callback;

/**
 * 其他 callback 的基接口
 */
public interface BaseCallback {

}
