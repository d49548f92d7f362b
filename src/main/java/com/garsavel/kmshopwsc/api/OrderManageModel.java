/*
 * Sends order requests through ApiClient and hands each response to the caller's
 * SubscriberOnNextListener. The class keeps no fields of its own; it reads and writes shared state
 * held elsewhere: the app's DAO session, shared preferences and the logged-in operator. loadOrders
 * posts a branch request for the operator's branch and then stores the current time under the
 * "onLineOperdate" setting. updateOrderStatus first copies the "kmmicro_custid" setting into the
 * "WSC_CUST_ID" preference when that preference is empty, then sends the status change.
 * updateSheetFlag posts a flag change for the given sheets.
 */
package com.garsavel.kmshopwsc.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.WscOrder;
import com.garsavel.kmshopwsc.bean.WscOrderEntry;
import com.garsavel.kmshopwsc.bean.http.BranchReqBean;
import com.garsavel.kmshopwsc.bean.http.SheetFlagReqBean;
import com.garsavel.kmshopwsc.bean.http.WscCodeResp;

import java.util.Date;

public class OrderManageModel {

    /**
     * Formats the current time with DateUtil.dateTimeFormat and stores it as the value of setting
     * id "onLineOperdate". Any database error is printed and swallowed, so the order request that
     * loadOrders has already sent is unaffected.
     */
    private void updateOperDate() {
        String operDate = DateUtil.formatDate(new Date(), DateUtil.dateTimeFormat);
        try {
            SysSettingBean operDateBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("onLineOperdate")).unique();
            // If the row exists, its value is changed in place. Otherwise a new row is built with
            // the fixed id so the unique() lookup finds it next time.
            if (operDateBean != null) {
                operDateBean.setValue(operDate);
                MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(operDateBean);
            } else {
                operDateBean = new SysSettingBean();
                operDateBean.setId("onLineOperdate");
                operDateBean.setValue(operDate);
            }
            // Runs on both branches, so a newly built row is only persisted here; an existing row
            // is written again with the same values.
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplace(operDateBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the "WSC_CUST_ID" preference is filled before the request is sent. The reply is
     * parsed as WscCodeResp, and ProgressSubscriber receives the context and a true flag.
     */
    public void updateOrderStatus(Context context, String orderStatus, String sheetNo, SubscriberOnNextListener subscriberOnNextListener) {
        try {
            String wscCustId = SharedPrefUtil.getString(MyApp.getInstance(), "WSC_CUST_ID");
            // The database is read only when the preference is empty. If the setting row is
            // missing or its value is empty, the preference stays empty and the request is still
            // sent.
            if (TextUtils.isEmpty(wscCustId)) {
                SysSettingBean custBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                if (custBean != null && !TextUtils.isEmpty(custBean.getValue())) {
                    SharedPrefUtil.putString(MyApp.getInstance(), "WSC_CUST_ID", custBean.getValue());
                }
            }
        } catch (Exception e) {
            // A failure while looking up the customer id is printed and does not stop the status
            // request below.
            e.printStackTrace();
        }
        ApiClient.getInstance().updateOrderStatus(new ProgressSubscriber(subscriberOnNextListener, context, new TypeToken<WscCodeResp>() {
        }.getType(), true), orderStatus, sheetNo);
    }

    //获取订单
    public void loadOrders(String func, SubscriberOnNextListener subscriberOnNextListener) {
        // Func comes from the caller and BranchId from the login operator's posBranchId. The reply
        // is parsed as RespList2Bean, with WscOrder as the first row type and WscOrderEntry as the
        // second.
        BranchReqBean branchReqBean = new BranchReqBean();
        branchReqBean.Func = func;
        branchReqBean.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        ApiClient.getInstance().postRequest(new GsonSubscriber(subscriberOnNextListener, new TypeToken<RespList2Bean<WscOrder, WscOrderEntry>>() {
        }.getType()), branchReqBean);
        // Called right after the request is dispatched, so the stored time marks when the load was
        // sent, not when the reply arrived.
        updateOperDate();
    }

    //更改订单状态
    public void updateSheetFlag(String func, String SheetId, String flag, SubscriberOnNextListener subscriberOnNextListener) {
        SheetFlagReqBean sheetFlagReqBean = new SheetFlagReqBean();
        sheetFlagReqBean.Func = func;
        // The caller's SheetId string is passed through unchanged as SheetIds.
        sheetFlagReqBean.SheetIds = SheetId;
        sheetFlagReqBean.Flag = flag;
        // BranchId here is taken from posStorageId, unlike loadOrders, which uses posBranchId. The
        // reply is parsed only as BaseResp2.
        sheetFlagReqBean.BranchId = MyApp.getInstance().getLoginOperator().posStorageId;
        ApiClient.getInstance().postRequest(new GsonSubscriber(subscriberOnNextListener, new TypeToken<BaseResp2>() {
        }.getType()), sheetFlagReqBean);
    }
}
