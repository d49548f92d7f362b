/*
 * Groups POS setting checks behind one lazily created shared instance. One method checks the
 * cashier grant and shows a dialog that leads to system settings. Another checks a coupon state
 * and toasts the reason when the coupon is refused. The others look up the store's POS branch id
 * in a local database table and read the IC card product flag from config. None of the methods
 * keeps state, so callers need no particular call order.
 */
package com.garsavel.kmshopandroid.info;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.garsavel.kmshopandroid.ui.dialog.ResultDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

/**
 * @des POS机【系统设置】相关的配置项管理器
 */

public class PosSettingsManager {

    private static PosSettingsManager instance = null;

    public static PosSettingsManager getInstance() {
        // The outer null test skips the lock once the instance exists. The inner test stops two
        // threads that both passed the outer test from each creating an instance.
        if (instance == null) {
            synchronized (PosSettingsManager.class) {
                if (instance == null) {
                    instance = new PosSettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 收银员是否有收银权限
     *
     * @return true有，false没有
     */
    public boolean checkCashierPermission(Activity activity) {
        boolean isHavePermission = CashierGrantManager.getInstance(activity).isGrantEnabled();
        // Without the grant, the user sees a long toast and a dialog with the same text before
        // false is returned.
        if (!isHavePermission) {
            ToastUtils.showLong("当前收银员无收银权限，请联系管理员");

            ResultDialog dialog = new ResultDialog(activity, false, "当前收银员无收银权限，请联系管理员", "2");
            // Showing the dialog does not block, so this callback runs later, after the method has
            // already returned false.
            dialog.setCallback((result) -> {
                // 跳转设置
                openSysSetting(activity, result);
            }).show();

            return false;
        }
        return true;
    }

    private static void openSysSetting(Activity activity, boolean result) {
        // SysSettingAty is opened only when the caller is not already that screen, so no second
        // copy of it is stacked.
        if (!(activity instanceof SysSettingAty)) {
            Intent sysSettingAtyIntent = new Intent(activity, SysSettingAty.class);
            activity.startActivity(sysSettingAtyIntent);
        }
    }



    /**
     * 检查优惠券的状态，若不能使用，则提示
     * @return 是否能使用
     */
    public boolean checkCouponUsable(String couponState) {
        boolean couponUsable;
        String couponStateStr;
        // Only state 1 counts as usable. States 0, 2, 4 and 9 each get their own refusal text, and
        // any other value, such as 3, falls to the abnormal-state text. A null state throws
        // NullPointerException from the string switch.
        switch (couponState) {
            case "0":
                // 0.已制作
                couponUsable = false;
                couponStateStr = "已制作";
                break;
            case "1":
                // 1.已发放
                couponUsable = true;
                couponStateStr = "已发放";
                break;
            case "2":
                // 2.已回收
                couponUsable = false;
                couponStateStr = "已回收";
                break;
            case "4":
                 //4.已失效
                couponUsable = false;
                couponStateStr = "已失效";
                break;
            case "9":
                // 9.已作废
                couponUsable = false;
                couponStateStr = "已作废";
                break;
            default:
                couponUsable = false;
                couponStateStr = "状态异常";
                break;
        }

        // For example, state 4 sets couponUsable to false, so the toast shows the prefix plus the
        // 已失效 text and the method returns false.
        if (!couponUsable) {
            ToastUtils.showLong("此礼券号" + couponStateStr);
        }
        return couponUsable;
    }

    /**
     * 获取当前门店的 POS机 banchId
     */
    public String getPosBanchId() {

        String keyStr = "Retail_POSBanchId";
        String value = "";
        try {
            PosBasicSettingsBeanDao dao = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao();
            PosBasicSettingsBean bean = dao.queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq(keyStr))
                    .build().unique();
            // A missing row leaves bean null, and the resulting exception is caught along with any
            // other, so callers get an empty string whenever the value cannot be read.
            value = bean.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 读取IC卡产品标志，值为1时返回true
     */
    public boolean isIcCardGarsavelProduct() {
        String flagStr = ConfigUtils.getConfigValue("Retail_ICCard_GarsavelProduct_Flag");
        Logger.logDebug("Retail_ICCard_GarsavelProduct_Flag: " + TextUtils.equals("1", flagStr));
        // TextUtils.equals accepts null, so a missing config value gives false. Only the exact
        // string 1 gives true, and values such as 01 do not.
        return TextUtils.equals("1", flagStr);
    }


}
