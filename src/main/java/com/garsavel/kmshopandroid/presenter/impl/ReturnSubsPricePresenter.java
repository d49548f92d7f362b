/*
 * Turns the price lines returned for a return record into a negative retail document and passes it
 * to the view. startPayingData stores the branch id and return info, registers this presenter and
 * sends the request. getStartPayingData then builds the document from the response using those
 * stored values, so startPayingData must run first. Status codes go straight to the view through
 * updateState, and UpdateStateByReturnId forwards a state change to the manager.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.DeliveryRetailSubsPriceBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.model.DeliveryRetailManager;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.view.ReturnSubsView;

import java.util.ArrayList;
import java.util.List;

public class ReturnSubsPricePresenter implements DeliveryRetailManager.PayingStateListener {
    private ReturnSubsView returnSubsPriceView;
    private DeliveryRetailManager returnSubsPriceModel;
    private ReturnSubsInfo returnSubsInfo;
    private String branchId;

    public ReturnSubsPricePresenter(ReturnSubsView returnSubsPriceView) {
        this.returnSubsPriceView = returnSubsPriceView;
        this.returnSubsPriceModel = new DeliveryRetailManager();
    }

    @Override
    public void getStartPayingData(List<DeliveryRetailSubsPriceBean> respList) {

        RetailBean retailBean = null;
        // On a null or empty response the view receives null instead of a document.
        if (respList != null && respList.size() > 0) {

            Logger.logDebug("List<DeliveryRetailSubsPriceBean>===" + respList.size());

            retailBean = new RetailBean();
            retailBean.setBranchId(branchId);
            retailBean.setVoucherId(returnSubsInfo.getVoucherId());
            // The sell way is fixed to "F" for every document built here.
            retailBean.setSellWay("F");

            List<RetailEntryBean> entryBeen = new ArrayList<>();
            for (int i = 0; i < respList.size(); i++) {
                DeliveryRetailSubsPriceBean deliveryRetailSubsPriceBean = respList.get(i);
                RetailEntryBean bean = new RetailEntryBean();
                // The item is looked up by the stored branch id, with one DAO query per response
                // line.
                ItemBean itemBean = getItemBean(deliveryRetailSubsPriceBean.getItemId());
                bean.setItemId(deliveryRetailSubsPriceBean.getItemId());
                // Sequences are 1-based and follow the response order.
                bean.setSequence(i + 1);
                bean.setActualPrice(deliveryRetailSubsPriceBean.getActualPrice());
                // Quantities are negated so the lines record goods going back; a quantity of 2
                // becomes -2.
                double actualQty = MathUtil.multiply2(-1.0, deliveryRetailSubsPriceBean.getActualQty());  //负数
                bean.setActualQty(actualQty);
                bean.setOriginalPrice(deliveryRetailSubsPriceBean.getOriginalPrice());
                // The subtotal uses the already negated quantity, so a price of 5.0 with a
                // quantity of 2 gives -10.0.
                double subAmt = MathUtil.multiply2(deliveryRetailSubsPriceBean.getActualPrice(), bean.getActualQty());
                bean.setSubAmt(subAmt);
                bean.setItemBean(itemBean);
                entryBeen.add(bean);
            }
            // The document amount is the negated order amount from the stored return info, not the
            // sum of the line subtotals.
            double subsAmount = MathUtil.multiply2(-1.0, returnSubsInfo.getOrderAmt());
            retailBean.setAmount(subsAmount);
            retailBean.setRetailEntryBeanList(entryBeen);
        }
        returnSubsPriceView.getReturnSubsRetailBean(retailBean);
    }

    @Override
    public void updateState(int code) {
        returnSubsPriceView.updateState(code);
    }

    //通过id查询商品
    private ItemBean getItemBean(String itemId) {
        return new ItemQueryDao().findItem(branchId, itemId);

    }

    public void startPayingData(Context context, ReturnSubsInfo entryBean, String branchId) {
        this.branchId = branchId;
        this.returnSubsInfo = entryBean;
        returnSubsPriceModel.setPayingListener(this);
        returnSubsPriceModel.requestDeliveryRetail(context, entryBean.getId(), branchId);
    }

    public void UpdateStateByReturnId(ReturnSubsInfo entryBean) {
        this.returnSubsPriceModel.updateReturnState(entryBean);

    }

}
