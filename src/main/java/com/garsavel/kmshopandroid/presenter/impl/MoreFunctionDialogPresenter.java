/*
 * Suspends the current sale as a held order. storeOrder gives the bean set by setOrderBeanData the
 * next order id and a timestamp, then adds it to storeOrderBeanList. In sales mode "A" that list
 * is first reloaded from preferences and saved back under SettingKeys.salesOrderKey. With any
 * non-empty mode the method then posts the cancel and member-clear events and empties the list. If
 * setOrderBeanData was never called, nothing is stored and no event is posted.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.events.MoreFunctionEvent;
import com.garsavel.kmshopandroid.events.VipCleanClickEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.UserLogger;

import java.util.ArrayList;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class MoreFunctionDialogPresenter extends AbstractPresenter {
    /**
     * In-memory working list; in mode "A" it is refilled from preferences on each call and emptied
     * after saving.
     */
    private ArrayList<GetStoreOrderBean> storeOrderBeanList = new ArrayList<GetStoreOrderBean>();
    private GetStoreOrderBean orderBean;
    private Context context;
    private String salesMode;

    public MoreFunctionDialogPresenter(Context context) {
        this.context = context;
    }

    public void setOrderBeanData(GetStoreOrderBean orderBean) {
        this.orderBean = orderBean;
    }

    //挂起该单
    public void storeOrder() {
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        if (!TextUtils.isEmpty(salesMode)) {
            ArrayList<GetStoreOrderBean> getStoreOrderBeanList = null;
                if("A".equals(salesMode)) {
                    // Only mode "A" reads the saved list; other non-empty modes start from
                    // whatever is already in storeOrderBeanList.
                    getStoreOrderBeanList = (ArrayList<GetStoreOrderBean>) PrefsHelper.getInstance(context).getObject(SettingKeys.salesOrderKey);
                }
            if (getStoreOrderBeanList != null && getStoreOrderBeanList.size() > 0) {
                int gsobSize = getStoreOrderBeanList.size();
                for (int i = 0; i < gsobSize; i++) {
                    storeOrderBeanList.add(getStoreOrderBeanList.get(i));
                }
            }
        }
        if (orderBean != null) {
            int orderId = 1;
            if (storeOrderBeanList.size() > 0) {//单号累加
                // The id is the last entry's id plus one: with saved ids 1, 2 and 5 the next id is
                // 6, and with no saved orders it is 1.
                orderId = storeOrderBeanList.get(storeOrderBeanList.size() - 1).orderId + 1;
            }

            //存orderId
            orderBean.orderId = orderId;
            //存挂单的时间
            String time = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            orderBean.orderTime = time;
            storeOrderBeanList.add(orderBean);
            // In other non-empty modes the order is not persisted, but the events below are still
            // posted and the list is still cleared.
            if (!TextUtils.isEmpty(salesMode)) {//仅A类型在此保存挂单
                if("A".equals(salesMode)) {
                    PrefsHelper.getInstance(context).putObject(SettingKeys.salesOrderKey, storeOrderBeanList);
                    Logger.logDebug("挂单成功，单号orderId==" + orderId + "--retailBean=" + new Gson().toJson(orderBean.retailBean));
                    ToastManager.getInstance().showToast(context, "挂单成功，单号:" + orderId);
                    // Any exception from the usage log is caught, so it cannot stop the events
                    // that follow.
                    try {
                        UserLogger.getInstance().logItemHold(orderBean.retailBean.getAmount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MoreFunctionEvent moreFunctionEvent = new MoreFunctionEvent();
                // orderCancel is set to 1 on the event, and the event is posted before the
                // member-clear event and before the list is emptied.
                moreFunctionEvent.orderCancel = 1;
                EventBus.getDefault().post(moreFunctionEvent);
                //清除会员信息
                EventBus.getDefault().post(new VipCleanClickEvent());
                // Emptying the list means the next mode "A" call starts only from the saved list;
                // otherwise the held orders would be added twice.
                if (storeOrderBeanList != null)
                    storeOrderBeanList.clear();
            }
        }
    }
}
