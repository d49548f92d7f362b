/*
 * Carries a quantity and a remark as strings, plus an operationType int.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 要货数量
 */
public class RequestGoodsNumEvent {
    public String goodsNum;
    public String goodsNumRemark;
    public int operationType;// 0:所选项目串码录单，1：所选项目品牌出价录单，2：所选项目品牌录单
}
