package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 顾客已充值的计次项目（GetCounterRechargeList 返回的行）
 */
public class CustomerCounterProject implements Serializable {
    /**
     * 充值单号
     */
    public String SheetId;
    public String CounterSchemeName;
    /**
     * 0 次卡，其它 金额卡
     */
    public String CardType;
    public String CardTypeName;
    public String TotalCount;
    /**
     * 剩余次数
     */
    public String RemindCount;
    public String EndDate;
}
