/*
 * Carries one counted-service record as public string fields covering the customer, card, scheme
 * and technician details.
 */
package com.garsavel.kmshopandroid.bean;

public class TimesServiceRecordBean {
    public String BeginDate;
    public String EndDate;
    public String OperDate;
    public String CounterSchemeName;
    /**
     * These counts and ReturnAmt below are strings, so any arithmetic on them needs parsing first.
     */
    public String TotalCount;
    public String UsedCount;
    public String RemindCount;
    public String ReturnAmt;
    public String  ReturnFlag;
    public String CardTypeName;
    public String Technician;
    public String SheetId;
    public String CustomerId;
    public String CustomerName;
    public String Mobile;
    public String CounterSchemeId;
    public String Memo;
    public String VipId;
    public String SalesMan;
    public String Password;
    public String CardType;
    public String CounterProjectId;
}
