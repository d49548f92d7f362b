/*
 * Builds the payment methods offered for a sale and tracks which one is preselected.
 * getPaymentList starts from the selection saved in PrefsHelper under "PAYMENT_SELECT_LIST". If
 * that is missing or empty, it uses every PaymentBean with PosFlag "1", sorted by order number. It
 * then drops the ids excluded for the given pay way and keeps the result in paymentList.
 * getSavingPayIndex reads that stored list, so it reflects the last getPaymentList call. The
 * currency methods query CurrencyBean rows through the same DAO session and keep RMB apart from
 * the others.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.CurrencyBeanDao;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PaymentListHelper {
    private PayImpl payPresenter;
    /**
     * The list from the last getPaymentList call; null until that method has run.
     */
    private List<PaymentBean> paymentList;

    /**
     * Index of the preselected payment; getPaymentList sets it back to 0 on every call.
     */
    private int savedPayIndex = 0;

    public PaymentListHelper(PayImpl payPresenter) {
        this.payPresenter = payPresenter;
    }

    /**
     * Removes matching entries in place through the iterator and returns the same list object, so
     * the caller's list changes too. Ids are compared exactly, without trimming.
     */
    private List<PaymentBean> removeExcludedPayments(List<PaymentBean> list, String[] paywayList) {
        for (Iterator<PaymentBean> iterator = list.iterator(); iterator.hasNext(); ) {
            PaymentBean bean = iterator.next();
            for (int i = 0; i < paywayList.length; i++) {
                if (paywayList[i].equals(bean.getId())) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * With no VIP, returns the stored index unchanged. Returns 0 when the VIP class is not found
     * or its saving flag is not "1". An empty or missing payment list resets the index to 0.
     * Otherwise it may move the index to the first entry whose id is "E"; if there is no such
     * entry, the previous value stays.
     */
    public int getSavingPayIndex() {
        if (payPresenter.retail.getVipBean() != null) {
            VipClsBean vipClsBean = VipClsBean.getVipCls(payPresenter.retail.getVipBean().getVipClsId());
            if (vipClsBean == null) return 0;
            if (!"1".equals(vipClsBean.getSavingFlag())) return 0;
            if (paymentList != null && paymentList.size() > 0) {
                // The "E" search runs only when the default-VIP-pay setting is "1" or
                // Retail_Balance_NoDiscount is "1"; with neither set, the stored index is returned
                // as it is.
                if (!"1".equals(ConfigUtils.getConfigValue(VipSettingKeys.defaultVipPayFlagKey, "0")) &&
                        !TextUtils.equals("1", ConfigUtils.getConfigValue(
                                "Retail_Balance_NoDiscount"))) {
                    return savedPayIndex;
                }

                for (int i = 0; i < paymentList.size(); i++) {
                    // Ids are trimmed here, unlike in removeExcludedPayments, so "E " still
                    // matches.
                    if ("E".equals(paymentList.get(i).getId().trim())) {
                        savedPayIndex = i;
                        break;
                    }
                }
            } else {
                savedPayIndex = 0;
                return savedPayIndex;
            }

        }
        return savedPayIndex;//default
    }

    /**
     * 获取收款方式
     */
    public List<PaymentBean> getPaymentList(double rmb, String payWay) {

        savedPayIndex = 0;
        // The saved object is cast to a list of PaymentBean without any check.
        List<PaymentBean> list = (List<PaymentBean>) PrefsHelper.of(MyApp.getInstance()).get("PAYMENT_SELECT_LIST");

        boolean isSort = false;
        // Sorting is done only on this DAO fallback; a saved selection keeps its stored order.
        if (null == list || list.size() == 0) {//如果没有配置选择的支付方式，取所有POS可用的支付方式并排序
            isSort = true;
            list = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.PosFlag.eq("1")).list();
        }

        String[] paywayList = null;
        if ("G".equals(payWay) || TextUtils.equals(payWay, "O")) {
            // For "G" or "O", a positive rmb keeps "P" and "Z"; zero or a negative rmb excludes
            // them as well.
            if (rmb > 0) {
                paywayList = new String[]{"L", "E", "S", "T", "V", "N", "Y", "2", "U"};
            } else {
                paywayList = new String[]{"L", "E", "S", "T", "V", "N", "Y", "2", "U", "P", "Z"};
            }

        } else if ("A".equals(payWay) || "B".equals(payWay)) {
            paywayList = new String[]{"U"};
        } else if ("E".equals(payWay)) {
            paywayList = new String[]{"S"};
        } else if ("L".equals(payWay)) {
            paywayList = new String[]{"S", "G", "E", "T", "N", "U", "V", "W", "Y"};
        } else if (TextUtils.equals(payWay, "Z")) {
            paywayList = new String[]{"L", "S", "G", "E", "T", "N", "U", "V", "W", "Y", "2", "3"};
        } else if (TextUtils.equals(payWay, "AC")) {
            // For "AC", the brand check adds "L" to the exclusions.
            if (BrandConfig.isBrand("waxiao")) {
                paywayList = new String[]{"S", "G", "E", "T", "N", "U", "V", "W", "Y", "2", "3", "P", "Z", "ZF", "L"};
            } else {
                paywayList = new String[]{"S", "G", "E", "T", "N", "U", "V", "W", "Y", "2", "3", "P", "Z", "ZF"};
            }
        } else if ("0".equals(ConfigUtils.getConfigValue("Retail_Vip_SmallChangeFlag"))) {//是否允许舍零
            // Reached only when payWay matches none of the branches above, null included; "V" is
            // then dropped if Retail_Vip_SmallChangeFlag is "0".
            paywayList = new String[]{"V"};
        }

        // A null exclusion array means every loaded payment is kept.
        if (paywayList != null) {
            list = removeExcludedPayments(list, paywayList);
        }

        if (isSort) {
            Collections.sort(list, new Comparator<PaymentBean>() {
                public int compare(PaymentBean p1, PaymentBean p2) {
                    // Sorts in ascending order by order number.
                    return Integer.valueOf(p1.getOrderNum()).compareTo(Integer.valueOf(p2.getOrderNum()));
                }
            });
        }

        paymentList = list;
        return list;
    }

    /**
     * Returns the currency rows with the "RMB" entry removed.
     */
    public List<CurrencyBean> getCurrencyList() {
        List<CurrencyBean> list = MyApp.getInstance().getDaoSession().getCurrencyBeanDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ("RMB".equals(list.get(i).getId())) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    public CurrencyBean getRmbCurrency() {
        try {
            // If the query throws, a built-in RMB bean is returned instead, with exchange rate 1.0
            // and max money 100.
            return MyApp.getInstance().getDaoSession().getCurrencyBeanDao().queryBuilder()
                    .where(CurrencyBeanDao.Properties.Id.eq("RMB")).unique();
        } catch (Exception e) {
            CurrencyBean bean = new CurrencyBean();
            bean.setId("RMB");
            bean.setExchangeRate(1.0);
            bean.setMaxMoney(100);
            bean.setName("人民币");
            return bean;
        }

    }
}
