/*
 * Base for printer helpers. getCutLineNum reads the "CutPrintNum" POS setting through the app's
 * DAO session and falls back to 1. getTestData builds a fixed list of sample receipt rows.
 * openGeneralCashBox sends a cash-box broadcast only when the cashier holds that grant. The
 * methods share no state and can be called in any order.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.content.Intent;

import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.util.ArrayList;

public abstract class APrint {

    /**
     * Returns how many cut lines to use. A missing row gives 1, a value such as "3" gives 3, and
     * "abc" fails parsing and gives 1.
     */
    public int getCutLineNum() {
        int v = 1; //默认1次;
        PosSettingBean s = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        // The check tests the name; a blank or non-numeric value also falls back to 1.
        if (s == null || "".equals(s.getName()) || "null".equals(s.getName())) {
            return v;
        } else {
            String value = s.getValue();
            try {
                v = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                v = 1;
            }
        }
        return v;
    }

    /**
     * Builds seven fixed rows, all with first field "8": a barcode caption and its code, a QR
     * caption and its code, then three rows flagged true with an empty code.
     */
    public ArrayList<RetailResModel> getTestData() {
        ArrayList<RetailResModel> list = new ArrayList<>();
        list.add(new RetailResModel("8", "一维码" + "6930331400184", false, 0, "6930331400184"));
        list.add(new RetailResModel("8", "6930331400184", false, 1, "6930331400184"));
        list.add(new RetailResModel("8", "二维码" + "6930331400184", false, 0, "6930331400184"));
        list.add(new RetailResModel("8", "6930331400184", false, 2, "6930331400184"));
        list.add(new RetailResModel("8", "走纸", true, 0, ""));
        list.add(new RetailResModel("8", "走纸", true, 0, ""));
        list.add(new RetailResModel("8", "走纸", true, 0, ""));
        return list;
    }

    /**
     * 通用打开钱箱（需有开钱箱权限）
     */
    public void openGeneralCashBox(Context context) {
        // Without the grant nothing is broadcast and no error is raised.
        if (CashierGrantManager.getInstance(context).hasOpenCashBoxGrant()) {
            Intent intent = new Intent("android.intent.action.CASHBOX");
            intent.putExtra("cashbox_open", true);
            context.sendBroadcast(intent);
        }
    }
}
