/*
 * Extends BaseResp2 with public string fields for a package record, including RetailPrice as text.
 * It also carries selection state: isSelect starts false, count starts at 0 and totalPrice starts
 * null.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class CouponsPackageBean extends BaseResp2 {
    public String Id;
    public String Name;
    public String BeginDate;
    public String EndDate;
    public String OperName;
    public String OperDate;
    public String RetailPrice;
    public String ApproveFlag;

    public boolean isSelect = false; //是否被选中
    public int count; //选中的数量
    public String totalPrice;// 总价

}
