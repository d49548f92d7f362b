/*
 * Holds one detail row as public string fields, including Sequence and Num, which are text rather
 * than numbers.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class CouponsPackageDetailInfoBean {
    public String SheetId;
    public String Sequence;
    public String PeriodStr;
    public String Num;
    public String clsId;
    public String clsName;
    public String clsType;

}
