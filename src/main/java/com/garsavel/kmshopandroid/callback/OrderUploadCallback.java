package com.garsavel.kmshopandroid.callback;

/**
 * Reports separately on uploading an order sheet and on saving it locally; each step has its own
 * success and error method.
 */
public interface OrderUploadCallback {
    /**
     * 上传单据成功
     */
    void uploadSuc();

    /**
     * 上传单据异常
     *
     * @param errMsg 异常信息
     */
    void uploadEro(String errMsg);

    /**
     * 保存单据成功
     *
     * @param isAdd 是否新单据 true:1 新单据 false:保存的老单据
     */
    void saveOrderSuc(boolean isAdd);

    /**
     * 保存单据异常
     *
     * @param errMsg 异常信息
     */
    void saveOrderEro(String errMsg);
}
