/*
 * Drives the delivery-receiving voucher screen: it requests voucher lists, details and sheet state
 * from DeliveryReceivingModel and forwards each callback to VoucherView. It sets itself as the
 * model's listener before every request, so all results come back through the ReceiptListener
 * methods below. saveOrder's action depends on btnType, which setBtnType must set beforehand. Save
 * and approve requests are blocked from repeating until getSaveResult arrives.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.model.DeliveryReceivingModel;
import com.garsavel.kmshopandroid.view.VoucherView;

import java.util.List;

public class ReceiptOrderImpl implements DeliveryReceivingModel.ReceiptListener {
    private Context context;
    private DeliveryReceivingModel receiptOrderModel;
    private VoucherView receiptOrderView;
    //按钮状态：保存，收货，审批
    private int btnType = 0;

    /**
     * Cleared when a save or approve request starts and set again only in getSaveResult. While it
     * is false, further taps on those buttons just show a toast.
     */
    private boolean isCanRequest = true;

    public ReceiptOrderImpl(VoucherView receiptOrderView, Context context) {
        this.receiptOrderView = receiptOrderView;
        this.context = context;
        receiptOrderModel = new DeliveryReceivingModel();
    }

    public void getReceiptOrderList(VoucherParamBean paramBean) {
        receiptOrderModel.setListener(this);
        receiptOrderModel.loadVoucherTable(paramBean, context);
    }

    public void searchReceiptOrder(String searchCode) {
        receiptOrderModel.setListener(this);
        receiptOrderModel.loadVoucher(searchCode, context);
    }

    public void saveOrder(VoucherParamBean paramBean, List<VoucherTableBean> itemList,
                          List<CSItemBean> itemCsList, boolean isSubmitLoss) {
        receiptOrderModel.setListener(this);
        switch (btnType) {
            case 0://保存单据
                if (isCanRequest) {
                    isCanRequest = false;
                    receiptOrderModel.submitApproveReceiving(paramBean, itemList, itemCsList, context);
                } else {
                    ToastUtils.showShort("正在网络请求中，请不要频繁点击");
                }
                break;
            case 1://收货审批
                // Receiving is sent on every call. It neither checks nor clears isCanRequest.
                receiptOrderModel.submitReceipt(paramBean, itemList, itemCsList, isSubmitLoss, context);
                break;
            case 2://审批
                if (isCanRequest) {
                    isCanRequest = false;
                    receiptOrderModel.approveDelivery(paramBean, itemList, itemCsList, context);
                } else {
                    ToastUtils.showShort("正在网络请求中，请不要频繁点击");
                }
                break;
            default:
                break;
        }
    }

    public void getSheetDetail(String sheetId) {
        receiptOrderModel.setListener(this);
        receiptOrderModel.loadSheetDetail(sheetId, context);
    }


    /**
     * 检测单据状态
     */
    public void checkOrderState(String damageId) {
        receiptOrderModel.setListener(this);
        // Only the id is passed, with no context. The answer arrives later through getOrderState.
        receiptOrderModel.checkExistsApprove(damageId);
    }

    @Override
    public void getVoucherTableBean(List<VoucherTableBean> list) {
        this.receiptOrderView.getVoucherTableBean(list);
    }

    @Override
    public void getVoucherBean(List<VoucherParamBean> paramBeanList) {
        receiptOrderView.getVoucherParamBeanList(paramBeanList);
    }

    @Override
    public void getReceiptOrder(VoucherParamBean receiptOrder) {
        receiptOrderView.getHistoryReceiptOrder(receiptOrder);
    }

    @Override
    public void getOrderState(BaseResp2 baseResp2) {
        receiptOrderView.checkOrderState(baseResp2);
    }

    @Override
    public void getSaveResult(BaseResp2 baseResp2) {
        // Requests are re-enabled before the result is forwarded, whatever status it carries.
        // Until the model calls this method, save and approve stay blocked.
        isCanRequest = true;
        receiptOrderView.getSaveResult(baseResp2);
    }

    /**
     * Must be called before saveOrder. The value persists across saves until it is changed.
     */
    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }
}
