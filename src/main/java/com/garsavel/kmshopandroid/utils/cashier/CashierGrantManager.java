/*
 * Decides whether the logged-in operator may perform an action by reading one character of the
 * operator's cashierGrant string, where "1" allows and "0" denies. requestGrant and
 * requestGrantBoolean store the index and the callback in instance fields, then readGrant picks
 * the character. A denial either opens a CashierGrantDialog whose answer returns through
 * grantCheckResult, or reports false, with a toast for some indices. hasOpenCashBoxGrant and
 * isGrantEnabled answer at once from the same string. Because getInstance hands out one shared
 * object, a new request overwrites the index and callback of any request still waiting on its
 * dialog.
 */
package com.garsavel.kmshopandroid.utils.cashier;

import android.content.Context;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.dialog.CashierGrantDialog;

public class CashierGrantManager implements 
        CashierGrantDialog.OnGrantCheckResult{

    private CashierGrantDialog grantDialog;
    private GrantResultCallback grantResultCallback;
    /**
     * Zero-based character position in cashierGrant, overwritten by every request.
     */
    private int grantIndex;// 权限码索引
    private String allowedValue = "1";// 允许操作
    private String deniedValue = "0";// 拒绝操作
    /**
     * Refreshed from the login operator on every read, so it only holds the string seen by the
     * latest lookup.
     */
    private String cashierGrant;
    private Context context;
    private static CashierGrantManager instance;
    public CashierGrantManager(){}
    public CashierGrantManager(Context context){
        this.context = context;
    }
    /**
     * Double-checked lazy init without volatile. Later calls still get that first instance, which
     * then uses the Context passed by the latest caller.
     */
    public static CashierGrantManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CashierGrantManager.class) {
                if (instance == null) {
                    instance = new CashierGrantManager(context);
                }
            }
        } else if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    // 结果回调
    public interface GrantResultCallback {
        void getCashierResult(String result);
    }

    // 获取操作权限
    public void requestGrant(int grantNum, GrantResultCallback callBack) {
        // An allowed index calls back at once with "1"; a denied one calls back only after the
        // dialog reports through grantCheckResult.
        this.grantIndex = grantNum;
        this.grantResultCallback = callBack;
        showGrantDialog();
    }

    // 获取操作权限Boolean类型结果
    public interface BooleanResultCallback {
        void getCashierResultBoolean(boolean result);
    }

    private BooleanResultCallback boolResultCallback;

    // 获取操作权限Boolean类型结果
    public void requestGrantBoolean(int grantNum, BooleanResultCallback callBack) {
        // Answers synchronously through the callback without ever showing the dialog.
        this.grantIndex = grantNum;
        this.boolResultCallback = callBack;
        checkGrantBoolean();
    }

    /**
     * 从操作员信息里读取cashierGrant字符串并返回相关权限位的结果
     *
     * @param index 权限位对应的索引值
     * @return 权限位
     */
    private String readGrant(int index) {
        // A failing getLoginOperator only logs, so a missing operator falls through to the default "0"
        // and reads as denied.
        OperatorBean operatorBean = null;
        try {
            operatorBean = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("operatorBean报空指针");
        }
        String subsGrant = "0";
        if (operatorBean != null) {
            cashierGrant = operatorBean.getCashierGrant();
            // An index at or past the end keeps the default, so a short string denies: with
            // "0110", index 2 yields "1" and index 4 yields "0".
            if (index < cashierGrant.length()) {
                subsGrant = cashierGrant.substring(index, index + 1);
                Logger.logDebug("currentCashierGrant==" + cashierGrant + "/////grantNum==" + index + "//subsGrant=="
                        + subsGrant);
            }
        }

        return subsGrant;
    }

    // 是否允许操作
    private void showGrantDialog() {
        grantDialog = new CashierGrantDialog(context);
        String subsGrant = readGrant(grantIndex);
        // On denial the dialog gets the index and this manager as its listener. A character other
        // than "0" or "1" matches neither branch, and no callback is made.
        if (deniedValue.equals(subsGrant)) {
            grantDialog.setGrantNum(grantIndex);
            grantDialog.setOnGrantCheckResult(this);
            grantDialog.show();
        } else if (allowedValue.equals(subsGrant)) {
            if (grantResultCallback != null){
                grantResultCallback.getCashierResult(allowedValue);
            }

        }
    }

    private void showNoPermission(String content) {
        ToastManager.getInstance().showToast(context, "你没有操作" + content + "的权限");
    }

    private void checkGrantBoolean() {
        grantDialog = new CashierGrantDialog(context);
        String subsGrant = readGrant(grantIndex);
        // With no callback nothing is reported, though readGrant has already run and logged.
        if (boolResultCallback == null) {
            return;
        }
        // Every denied index reports false first; only the listed indices then add a toast naming
        // the document type, and index 47 names opening the cash box.
        if (deniedValue.equals(subsGrant)) {
            // 按权限位索引提示对应单据
            switch (grantIndex) {
                case 47:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("开钱箱");
                    break;
                case 33:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("要货申请单");
                    break;
                case 34:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("配送收货单");
                    break;
                case 44:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("直配退货单");
                    break;
                case 42:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("快速盘点单");
                    break;
                case 40:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("盘点录入单");
                    break;
                case 39:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("报损单");
                    break;
                case 43:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("采购收货单");
                    break;
                case 38:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("调拨入库单");
                    break;
                case 37:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("调拨出库单");
                    break;
                case 36:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("调价单");
                    break;
                case 35:
                    boolResultCallback.getCashierResultBoolean(false);
                    showNoPermission("配退单");
                    break;
                default:
                    boolResultCallback.getCashierResultBoolean(false);
                    break;
            }

        } else if (allowedValue.equals(subsGrant)) {
            // As in showGrantDialog, a character other than "0" or "1" reports nothing.
            boolResultCallback.getCashierResultBoolean(true);
        }
    }

    /**
     * 是否有开钱箱的权限（第47位）
     */
    public boolean hasOpenCashBoxGrant(){
        OperatorBean operatorBean = null;
        try {
            operatorBean = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("operatorBean报空指针");
        }
        if (operatorBean != null) {
            cashierGrant = operatorBean.getCashierGrant();
            // Same lookup as readGrant(47), but answers directly: true only when the string has at
            // least 48 characters and the one at index 47 is "1".
            if (47 < cashierGrant.length()) {
                String subsGrant = cashierGrant.substring(47, 48);
                Logger.logDebug("currentCashierGrant==" + cashierGrant + "/////grantNum==47//subsGrant=="
                        + subsGrant);
                if (subsGrant!= null && allowedValue.equals(subsGrant)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 特殊模式下按第72位权限判断，其他情况默认允许
     */
    public boolean isGrantEnabled(){
        if (BrandConfig.isSpecialMode()){
            // Needs a grant string of at least 73 characters; a shorter one, or no logged-in
            // operator, reads "0" and returns false.
            String subsGrant = readGrant(72);
            return allowedValue.equals(subsGrant);
        }else {
            return true;
        }

    }

    @Override
    public void grantCheckResult(String resultGrant) {
        // Clearing grantDialog before calling back drops any further result until showGrantDialog
        // or checkGrantBoolean assigns a new dialog. The dialog's string is passed on unchanged.
        if (grantResultCallback != null && grantDialog != null) {
            grantDialog = null;
            grantResultCallback.getCashierResult(resultGrant);
        }
    }

}
