/*
 * Callbacks through which other code drives a list screen: toasts, a progress dialog, full, insert
 * and single-item refreshes, scrolling, and count, amount, per-status, per-platform and date-range
 * text, plus getters for getOrderNo and getWmCode values.
 */
package com.garsavel.kmshopandroid.takeaway.ui.iview;

public interface TakeAwayView {

    void showToast(String toastStr);

    void showProgressDialog();

    void dismissProgressDialog();

    void notifyData();

    void notifyDataInsert(int position);

    void setNum(String num);

    void setAmount(String amount);

    void setShiJiShouRu(String shiJiShouRuStr);

    void setPingTaiFuWuFei(String pingTaiFuWuFeiStr);

    void setWeiJieDanAmount(String weiJieDanAmountStr);

    void setYiJieDanAmount(String yiJieDanAmountStr);

    void setYiJuDanAmount(String yiJuDanAmountStr);

    void setYiWanChengAmount(String yiWanChengAmountStr);

    void setMeiTuanAmount(String meiTuanAmountStr);

    void setBaiDuAmount(String baiDuAmountStr);

    void setELMAmount(String eLMAmountStr);

    void setStartDate(String startDate);

    void setEndDate(String endDate);

    void notifyItemChanged(int pos);

    void scrollToPosition(int i);

    /**
     * These are the only two methods that return data; all the others take values in.
     */
    String getOrderNo();

    String getWmCode();
}
