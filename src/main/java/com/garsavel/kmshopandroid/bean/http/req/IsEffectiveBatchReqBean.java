/*
 * Holds one private BatchId field with a getter and setter; the field stays null until it is set.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 判断批次是否生效接口请求参数
 */
public class IsEffectiveBatchReqBean extends BaseReqBean {
    private String BatchId;

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }
}
