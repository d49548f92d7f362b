/*
 * Enquiry sheet whose data lives entirely in public fields, with no accessors. It covers cancel
 * details, branch and operator ids, the amounts OrderAmount and Amount, and status strings. It
 * also holds four lists: item, color and size lines, item detail lines, online retail entries and
 * retail payments. It does not extend BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.OnlineRetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

public class EnquiryRequestBean {
    public String BranchId;
    public String CancelDate;
    public String CancelOper;
    public String CancelReason;
    public String DCBranchId;
    public String EffectFlag;
    public String Id;
    /**
     * OrderAmount and Amount are separate primitive doubles that default to 0.0, and nothing here
     * links one to the other.
     */
    public double OrderAmount;
    public String ReceiveStatus;
    public String SalesMan;
    public double Amount;
    public String ApproveOper;
    public String Memo;
    public String OperBranchId;
    public String OperId;
    public String StageId;
    public String Type;
    public String ValidityDate;
    public List<CSItemBean> CSSheetDetail;
    public List<SheetDetailBean> SheetDetail;
    public List<OnlineRetailBean> ZFBRetailEntryEntity;
    public List<RetailPayBean> RetailPayEntity;


}
