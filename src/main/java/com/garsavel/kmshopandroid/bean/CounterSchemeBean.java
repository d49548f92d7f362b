package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 计次充值方案（GetCounterSchemeList 返回的行）
 */
public class CounterSchemeBean implements Serializable {
    public String Id;
    public String Name;
    /**
     * 0 次卡，其它 金额卡
     */
    public String CardType;
    public String CardTypeName;
    public String CounterProjectName;
    public String Amount;
    public String TotalCount;
    public String DefaultValidDays;
    /**
     * 单次消费金额
     */
    public String SingleConsumeAmt;
}
