/*
 * Drives the screen for picking up online retail orders: it loads orders for the operator's
 * branch, and also for the storage when that id differs, hands them to the view, fills row views,
 * and filters the loaded list by exact match. To settle an order it turns it into a RetailBean
 * through setRetailBeanInfo, then either submits it at once (operDeliveryOrder) or opens
 * SettlementAty (payReceiveAmt). A bean that returns through setPayRetailBean takes the same
 * submit path. Both submit paths go through checkWSCOrder, which for a long O2O order number first
 * updates the WSC order status and submits only if that succeeds. itemsNum, itemsAmount and
 * retailPayBeanLists are shared fields that setRetailBeanInfo rewrites on every call and that
 * callers read straight after it.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentEntry;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentPay;
import com.garsavel.kmshopandroid.bean.http.req.InsertRetailPayInfoByPick;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailCustomerEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailEntry;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailEntryEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailPayEntity;
import com.garsavel.kmshopandroid.bean.http.req.row.VipCashFlowEntity;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.OnLineRetailIndentModel;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.VipMessageBuilder;
import com.garsavel.kmshopandroid.view.RetailIndentView;
import com.garsavel.kmshopwsc.api.OrderManageModel;
import com.garsavel.kmshopwsc.bean.http.WscCodeResp;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderRePresenter implements OnLineRetailIndentModel.RetailIndentListener{
    private RetailIndentView deliveryOrderReView;
    private OnLineRetailIndentModel deliveryOrderReModel;
    private Context context;
    private String branchId;
    private String storageId;
    /**
     * Pay rows of the last order passed to setRetailBeanInfo; each call clears and refills this
     * list, so any caller that keeps the rows must copy them first.
     */
    private List<RetailPayBean> retailPayBeanLists = new ArrayList<>();
    /**
     * Quantity total and line-amount total from the last setRetailBeanInfo call; payReceiveAmt
     * reads itemsNum to refuse an order with nothing to pick.
     */
    private double itemsNum;
    private double itemsAmount;
    private OnLineRetailIndent onLineRetailIndent;
    private List<OnLineRetailIndentEntry> onLRetailIndentList;
    private RetailBean retailBeanPay;
    private int position;
    /**
     * Set only by setDataList; updateUI and searchData read it, so it must be set before either
     * runs.
     */
    private List<OnLineRetailIndent> list;
    /**
     * Rows handed to the view after loading: first the branch rows, which a non-empty second load
     * then replaces.
     */
    private List<OnLineRetailIndent> onLineRetailIndentList;
    private List<OnLineRetailIndentEntry> entryList;
    private final OrderManageModel mOrderManageModel;

    public DeliveryOrderRePresenter(RetailIndentView deliveryOrderReView, Context context) {
        this.deliveryOrderReView = deliveryOrderReView;
        this.context = context;
        deliveryOrderReModel = new OnLineRetailIndentModel();
        mOrderManageModel = new OrderManageModel();
        onLineRetailIndentList = new ArrayList<>();
    }

    /**
     * Both ids come from the logged-in operator and are trimmed; if either is null, trim throws,
     * the exception is printed and no load starts.
     */
    public void getDeliveryOrderReData() {
        try {
            branchId = MyApp.getInstance().getLoginOperator().posBranchId.trim();
            storageId = MyApp.getInstance().getLoginOperator().posStorageId.trim();
            deliveryOrderReModel.setListener(this);
            deliveryOrderReModel.loadRetailIndents(context, branchId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOnLineRetail(List<OnLineRetailIndent> retailIndents) {
        // A second load is needed only when both ids are set and differ; otherwise the branch
        // rows, even null, go straight to the view.
        if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(storageId) && !branchId.equals(storageId)) {
            if (retailIndents != null) {
                if (onLineRetailIndentList != null) {
                    if (onLineRetailIndentList.size() > 0) {
                        onLineRetailIndentList.clear();
                    }
                    // Keeps the branch rows so they can still be shown if the second load brings
                    // nothing.
                    onLineRetailIndentList.addAll(retailIndents);
                }
            }
            deliveryOrderReModel.setListener(this);
            // Second load, keyed by the storage id with the flag true; the view is not updated
            // here.
            deliveryOrderReModel.loadRetailIndents(context, storageId, true);
        } else {
            deliveryOrderReView.getDeliveryOrderReData(retailIndents);
        }
    }

    @Override
    public void getOnLineRetailMore(List<OnLineRetailIndent> retailIndents) {

        if (onLineRetailIndentList != null) {
            // Non-empty rows from this load replace the kept rows; an empty or null result leaves
            // them, and the view gets the kept list either way.
            if (retailIndents != null && retailIndents.size() > 0) {
                if (onLineRetailIndentList.size() > 0) {
                    onLineRetailIndentList.clear();
                }
                onLineRetailIndentList.addAll(retailIndents);
            }
            deliveryOrderReView.getDeliveryOrderReData(onLineRetailIndentList);
        } else {
            deliveryOrderReView.getDeliveryOrderReData(null);
        }
    }


    @Override
    public void getOperDeliveryOrderResult(final BaseResp2 baseResp) {
        deliveryOrderReView.operDeliveryOrderResult(baseResp.status);
    }

    public void operDeliveryOrder(OnLineRetailIndent onLineRetail) {
        if (onLineRetail != null) {
            RetailBean retailBean = setRetailBeanInfo(onLineRetail);
            // The pay rows are copied because setRetailBeanInfo clears and refills the shared list
            // on its next call.
            retailBean.setPayList(new ArrayList<>(retailPayBeanLists));
            checkWSCOrder(retailBean);
        }
    }

    /**
     * Builds an InsertRetailPayInfoByPick request from the bean and passes it to submitPickPayment
     * with this presenter as listener. It changes the bean in place: ids are swapped and entry and
     * pay rows get a new sheet id.
     */
    private void operDeliveryOrderRe(RetailBean retailBean) {

        InsertRetailPayInfoByPick insertRetailPayInfoByPick = new InsertRetailPayInfoByPick();
        List<RetailBean> retailBeen = new ArrayList<RetailBean>();
        // Swaps id and voucherId: a bean with id "A" and voucherId "B" leaves with id "B" and
        // voucherId "A", and "A" becomes the sheet id of every entry and pay row. For a bean from
        // setRetailBeanInfo this puts the online order's id back into id.
        String VoucherId = retailBean.getId();
        retailBean.setId(retailBean.getVoucherId());
        retailBean.setVoucherId(VoucherId);
        retailBeen.add(retailBean);

        List<RetailEntryBean> retailEntryBeanList = retailBean.getRetailEntryBeanList();
        List<RetailPayBean> payList = retailBean.getPayList();
        if (retailEntryBeanList!=null && !retailEntryBeanList.isEmpty()) {

            for (RetailEntryBean entryBean : retailEntryBeanList) {
                entryBean.setSheetId(VoucherId);
            }
        }
        if (payList != null && !payList.isEmpty()) {
            for (RetailPayBean retailPayBean : payList) {
                retailPayBean.setSheetId(VoucherId);
            }
        }

        Logger.logDebug("InsertRetailPayInfoByPick--->>>" + retailBean.getId());
        insertRetailPayInfoByPick.setFunc(ApiPaths.insertRetailPayInfoByPickApi);
        insertRetailPayInfoByPick.setPosBranch(retailBean.getBranchId());
        insertRetailPayInfoByPick.setRetailEntry(new RetailEntry(retailBeen));
        insertRetailPayInfoByPick.setRetailEntryEntity(new RetailEntryEntity(retailEntryBeanList));
        insertRetailPayInfoByPick.setRetailPayEntity(new RetailPayEntity(payList));

        // The customer entity always holds exactly one element, which is whatever
        // getRetailCustomer returns, null included.
        List<RetailCustomerBean> retailCustomerBeans = new ArrayList<>();
        retailCustomerBeans.add(retailBean.getRetailCustomer());
        insertRetailPayInfoByPick.setRetailCustomerEntity(new RetailCustomerEntity(retailCustomerBeans));
        insertRetailPayInfoByPick.setVipRechargeBalanceEntity(retailBean.getVipRechargeBalanceEntity());
        insertRetailPayInfoByPick.setO2oOrderno(retailBean.getO2oOrderno());
        List<RetailPayBean> listRetail = retailBean.getPayList();
        // Cash-flow rows are made only for pay rows of way "E"; when there are none, the entity is
        // sent with an empty row list.
        VipCashFlowEntity vipCashFlowEntity = new VipCashFlowEntity();
        vipCashFlowEntity.row = new ArrayList<>();
        if (listRetail != null) {
            for (RetailPayBean retailPayBean : listRetail) {
                // A pay row of way "E" reads row 0 of the VIP recharge balance entity, which only a
                // payment at the till sets; the online order's own pay rows of a direct pick-up skip it.
                if ("E".equals(retailPayBean.getPayWay()) && retailBean.getVipRechargeBalanceEntity() != null) {
                    // If the balance entity is set, it must have a row 0, or get throws; every "E"
                    // pay row reads that same balance row.
                    GetVipBalanceRespBean bean = retailBean.getVipRechargeBalanceEntity().row.get(0);
                    VipCashFlowBean cashFlowBean = new VipCashFlowBean();
                    // Actual amount and pay amount both take the pay row's amount, and the sheet
                    // id is the one set above.
                    cashFlowBean.setAcqtualAmt(retailPayBean.getPayAmt());
                    cashFlowBean.setBalanceAmt(bean.getBalance());
                    cashFlowBean.setBranchId(retailBean.getBranchId());
                    cashFlowBean.setPayAmt(retailPayBean.getPayAmt());
                    cashFlowBean.setPresentAmt(bean.getPresentBalance());
                    cashFlowBean.setOperDate(retailBean.getOperDate());
                    cashFlowBean.setOperId(retailBean.getOperId());
                    cashFlowBean.setType("1");
                    cashFlowBean.setVipId(retailPayBean.getCardId());
                    cashFlowBean.setMemo("蛙笑安卓产生");
                    cashFlowBean.setSheetId(retailPayBean.getSheetId());
                    cashFlowBean.setItemId("");
                    cashFlowBean.setRemainCounter("");
                    cashFlowBean.setPayFlag("0");
                    vipCashFlowEntity.row.add(cashFlowBean);
                }
            }
        }else{
            // The pay entity was already built from the null list, so this only changes the bean,
            // which VipMessageBuilder reads next.
            retailBean.setPayList(retailPayBeanLists);
        }
        //消息生成处理
        if (!TextUtils.isEmpty(retailBean.getVipId())) {
            final String s = VipMessageBuilder.buildMessageJson(retailBean);
            // Double quotes in the message JSON become single quotes before the message goes into
            // SendMsg.
            insertRetailPayInfoByPick.SendMsg = s.replaceAll("\"", "'");
        }
        insertRetailPayInfoByPick.setVipCashFlowEntity(vipCashFlowEntity);
        deliveryOrderReModel.setListener(this);
        deliveryOrderReModel.submitPickPayment(insertRetailPayInfoByPick);
    }

    /**
     * Turns an online order into a RetailBean of sell way "E", stamped with the current operator
     * and time. As side effects it resets and re-sums itemsNum and itemsAmount and rebuilds
     * retailPayBeanLists from the order's pay rows.
     */
    private RetailBean setRetailBeanInfo(OnLineRetailIndent onLineRetail) {
        itemsNum = 0.0;
        itemsAmount = 0.0;
        RetailBean retailBean = new RetailBean();
        // Id and voucherId are crossed here; operDeliveryOrderRe swaps them back before sending.
        retailBean.setId(onLineRetail.getVoucherId());
        retailBean.setSellWay("E");
        retailBean.setVoucherId(onLineRetail.getId());
        retailBean.setBranchId(onLineRetail.getBranchId());
        retailBean.setVipId(onLineRetail.getVipId());
        retailBean.setMemo(onLineRetail.getMemo());
        retailBean.setType(onLineRetail.getType());
        retailBean.setO2oOrderno(onLineRetail.getOrderNo());
        retailBean.setOperId(MyApp.getInstance().getLoginOperator().getId());
        retailBean.setOperDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));

        List<OnLineRetailIndentEntry> onLineRetailIndentEntries = onLineRetail.getOnLRetailIndentList();
        List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
        if (onLineRetailIndentEntries != null && onLineRetailIndentEntries.size() > 0) {
            for (int i = 0; i < onLineRetailIndentEntries.size(); i++) {
                OnLineRetailIndentEntry onLineRetail1 = onLineRetailIndentEntries.get(i);
                RetailEntryBean retailEntryBean = new RetailEntryBean();
                retailEntryBean.setSheetId(onLineRetail.getVoucherId());
                retailEntryBean.setOriginalPrice(onLineRetail1.getOriginalPrice());
                retailEntryBean.setActualPrice(onLineRetail1.getActualPrice());
                retailEntryBean.setActualQty(onLineRetail1.getActualQty());
                retailEntryBean.setFlowId((long) onLineRetail1.getFlowId());
                // Each entry's subAmt is recomputed as quantity times price, but itemsAmount adds
                // up the online entry's own subAmt.
                retailEntryBean.setSubAmt(MathUtil.multiply2(onLineRetail1.getActualQty(), onLineRetail1.getActualPrice()));
                itemsNum += onLineRetail1.getActualQty();
                itemsAmount += onLineRetail1.getSubAmt();
                ItemBean itemBean = new ItemBean();
                itemBean.setId(onLineRetail1.getItemId());
                itemBean.setName(onLineRetail1.getItemName());
                itemBean.setBarcode(onLineRetail1.getBarcode());
                itemBean.setSize(onLineRetail1.getSize());
                itemBean.setUnitName(onLineRetail1.getUnitName());
                retailEntryBean.setItemId(itemBean.getId());
                retailEntryBean.setItemBean(itemBean);
                retailEntryBeanList.add(retailEntryBean);
            }
        }
        retailPayBeanLists.clear();
        if (onLineRetail.getOnLineRetailIndentPayList() != null && !onLineRetail.getOnLineRetailIndentPayList().isEmpty()) {
            for (int i = 0; i < onLineRetail.getOnLineRetailIndentPayList().size(); i++) {
                RetailPayBean retailPayBean = new RetailPayBean();
                retailPayBean.setPayWay(((OnLineRetailIndentPay) onLineRetail.getOnLineRetailIndentPayList().get(i)).getPayWay());
                retailPayBean.setPayAmt(MathUtil.parseDoubleOrZero(((OnLineRetailIndentPay) onLineRetail.getOnLineRetailIndentPayList().get(i)).getPayAmt()));
                retailPayBeanLists.add(retailPayBean);
            }
        }
        // Amount is the summed line totals minus the order amount: lines of 30 and 20 with
        // orderAmt 10 give 40.
        retailBean.setAmount(itemsAmount - onLineRetail.getOrderAmt());
        retailBean.setRetailEntryBeanList(retailEntryBeanList);
        return retailBean;
    }

    /**
     * Saves sales mode "E" in preferences, then opens SettlementAty with the bean only when the
     * picked quantity total is above zero; a zero or negative total shows a toast instead.
     */
    public void payReceiveAmt(Context context, OnLineRetailIndent onLineRetail) {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putString("sales_mode", "E");
        retailBeanPay = setRetailBeanInfo(onLineRetail);
        if (itemsNum > 0) {
            Intent intent = new Intent(context, SettlementAty.class);
            intent.putExtra("order_info", retailBeanPay);
            intent.putExtra(SettingKeys.keyReceiveRe, SettingKeys.receiveRe);
            context.startActivity(intent);
        } else {
            ToastManager.getInstance().showToast(context, "请选择提货数量");
        }
    }

    /**
     * Fills one row's views. The count and the order total come from list at position, not from
     * onLineRetail, so setDataList must run first and position must be in range. The total is
     * orderAmt plus receivalAmt, so 12.5 and 7.5 show "20.00".
     */
    public void updateUI(OnLineRetailIndent onLineRetail, TextView name, TextView date, TextView amt, TextView cashAmt, TextView phone, TextView address, TextView number, TextView orderAmt, int position) {
        String format;
        this.position = position;
        this.onLineRetailIndent = onLineRetail;
        if (onLineRetail != null) {
            onLRetailIndentList = onLineRetail.getOnLRetailIndentList();
            name.setText(onLineRetail.getConsignee());
            date.setText(onLineRetail.getSendDate());
            amt.setText(MathUtil.formatTwoDecimal(onLineRetail.getReceivalAmt()));
            cashAmt.setText(MathUtil.formatTwoDecimal(onLineRetail.getOrderAmt()));
            phone.setText(onLineRetail.getConMobile());
            address.setText(onLineRetail.getMemo());
            number.setText(list.get(position).getOnLRetailIndentList().size() + "");
            format = MathUtil.formatTwoDecimal(list.get(position).getOrderAmt() + list.get(position).getReceivalAmt());
        } else {
            name.setText("");
            date.setText("");
            amt.setText("0.00");
            cashAmt.setText("0.00");
            phone.setText("");
            address.setText("");
            number.setText("0");
            format = "0.00";
        }
        orderAmt.setText(format);
    }


    /**
     * Matches content by exact, case-sensitive equality against id, phone, VIP id or order number,
     * so content must not be null. If nothing matches, the view gets null; an unset or empty list
     * shows a toast and leaves the view alone.
     */
    public void searchData(String content) {
        //*******查询**************
        List<OnLineRetailIndent> retailBeenList;
        if (list != null && list.size() > 0) {
            retailBeenList = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                OnLineRetailIndent bean = list.get(i);
                if (content.equals(bean.getId()) || content.equals(bean.getConMobile()) || content.equals(bean.getVipId()) || content.equals(bean.getOrderNo())) {
                    retailBeenList.add(bean);
                }
            }
            deliveryOrderReView.getSearchDeData(retailBeenList.size() > 0 ? retailBeenList : null);

        } else {
            ToastManager.getInstance().showToast(context, "没有搜索到结果");
        }
    }

    public void setDataList(List<OnLineRetailIndent> list) {
        this.list = list;
    }

    /**
     * Submits a bean built elsewhere through the same WSC check as operDeliveryOrder; null is
     * ignored.
     */
    public void setPayRetailBean(RetailBean retailBean) {
        if (retailBean != null) {
            checkWSCOrder(retailBean);
        }
    }


    /**
     * Sets the WSC order to status "9" and submits the pick payment only when the code is "0000".
     * Any other code shows and logs the message and code; a null response does nothing. In both
     * cases nothing is submitted.
     */
    private void updateWSCOrderStatus(final RetailBean retailBean) {
        mOrderManageModel.updateOrderStatus(context, "9", retailBean.getO2oOrderno(),new SubscriberOnNextListener<WscCodeResp>() {
            @Override
            public void onNext(WscCodeResp baseResp) {
                if (baseResp != null) {
                    if ("0000".equals(baseResp.getCode())){
                        //微商城单据状态修改成功
                        operDeliveryOrderRe(retailBean);
                    }else{
                        //微商城单据状态修改失败
                        ToastManager.getInstance().showToast(context,"微商城单据操作失败:\n"+baseResp.getMsg()+"//--"+baseResp.getCode());
                        Logger.logDebug("微商城单据操作失败:\n"+baseResp.getMsg()+"//--"+baseResp.getCode());
                    }
                }
            }
        });
    }
    /**
     * An O2O order number of 18 or more characters after trimming marks a WSC order; shorter,
     * blank or null numbers are submitted directly.
     */
    private void checkWSCOrder(RetailBean retailBean){
        if (!TextUtils.isEmpty(retailBean.getO2oOrderno()) && retailBean.getO2oOrderno().trim().length()>=18){
            //微商城单据先更新状态,成功后再提交
            updateWSCOrderStatus(retailBean);
        }else{
            operDeliveryOrderRe(retailBean);
        }

    }


}
