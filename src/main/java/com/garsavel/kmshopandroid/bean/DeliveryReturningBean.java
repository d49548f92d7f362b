/*
 * Plain holder with public fields and no behavior: string header values, a double Amount, and two
 * line lists typed SheetDetailBean and CSItemBean. Nothing in this class checks or fills them.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetailBean;

import java.util.List;

public class DeliveryReturningBean {
    public String BranchId;
    public String DCBranchId;
    public String OperId;
    public String Memo;
    public String OperBranchId;
    public String IOFlag;
    public double Amount;
    public String VoucherId;
    public String Type;
    public String ReasonId;
    public String Id;
    public String DeliveryState;
    public String ApproveFlag;
    public String ApproveOper;
    public List<SheetDetailBean> SheetDetail;
    public String StageId;
    public List<CSItemBean> CSSheetDetail;
}
