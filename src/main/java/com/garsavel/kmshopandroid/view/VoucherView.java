/*
 * Receives voucher data and the parameters of a history receipt order. The save result and the
 * order state check both arrive as BaseResp2 bodies from the httptoretrofit core package.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;

import java.util.List;

public interface VoucherView {
    void getHistoryReceiptOrder(VoucherParamBean voucherParamBean);
    void getVoucherTableBean(List<VoucherTableBean> voucherTableBeen);
    void getVoucherParamBeanList(List<VoucherParamBean> voucherParamBeanList);
    void getSaveResult(BaseResp2 body);
    void checkOrderState(BaseResp2 body);
}
