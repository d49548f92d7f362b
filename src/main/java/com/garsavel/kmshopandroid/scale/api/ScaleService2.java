package com.garsavel.kmshopandroid.scale.api;

import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.List;

/**
 * Scale operations report through a callback rather than a return value, since ScaleServiceImpl
 * does the work on a background thread.
 */
public interface ScaleService2 {

    /**
     * 连接电子称
     *
     * @param host     ip地址
     * @param port     端口号
     * @param callback 回调
     */
    void connect(String host, int port, ScaleCallback2 callback);


    /**
     * 上传商品
     *
     * @param itemBeans 商品信息
     * @param callback  回调
     */
    void uploadPluInfo(List<ItemBean> itemBeans, ScaleCallback2 callback);
}
