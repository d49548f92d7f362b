/*
 * Switches a customer display on or off and keeps that on/off state in system settings.
 * CustomDisplayUtil does the device calls and SysSettingHelper does the storage. Saving switches
 * the device first and then stores "1" or "0". Showing reads the stored value back and hands the
 * view a boolean.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.SysSettingHelper;
import com.garsavel.kmshopandroid.view.CustomerDisplayView;

import org.evlanex.serial.utils.CustomDisplayUtil;

public class CustomDisplaySettingPresenterImpl {

    private CustomerDisplayView view;
    private SysSettingBean sysSettingBean;
    private SysSettingHelper model;
    private Context context;

    public CustomDisplaySettingPresenterImpl(CustomerDisplayView view, Context context) {
        this.view = view;
        this.context = context;
        model = new SysSettingHelper();
    }

    /**
     * The answer comes straight from CustomDisplayUtil for this context.
     */
    public boolean checkPosType(){
        return CustomDisplayUtil.getInstance(context).isSupport();
    }

    /**
     * The device call always comes before the setting is written.
     */
    public void saveCustomDisplayIsOpen(boolean isOpen)  {
        String db = "";
        if (isOpen) {
            CustomDisplayUtil.getInstance(context).open();
            db = "1";
        }else {
            CustomDisplayUtil.getInstance(context).close();
            db = "0";
        }
        model.updateCustomDisplay(db);
    }

    public void showCustomDisplayIsOpen(){
        sysSettingBean = model.getCustomDisplaySetting();
        String db = sysSettingBean.getValue();
        boolean b = false;
        // Only a stored value of exactly "1" gives true. "0", null or any other text leaves the
        // switch shown as off.
        if (!"0".equals(db) && "1".equals(db)){
            b = true;
        }
        view.showCustomerDisplayIsOpen(b);
    }


}
