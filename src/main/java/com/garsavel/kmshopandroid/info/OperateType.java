package com.garsavel.kmshopandroid.info;

/**
 * @des 某些单据操作时使用（保存，审核，保存并审核）
 */

public enum OperateType {
    SAVE,//保存
    APPROVE,//审核
    SAVE_APPROVE,//保存并审核
    /**
     * Receivers should treat HISTORY_ORDER as read-only and offer no confirm action for it.
     */
    HISTORY_ORDER, //历史订单，不能做确定操作
}
