/*
 * Reads and writes system settings. A string list is kept through PrefsHelper under one key, and
 * two on/off flags are kept as SysSettingBean rows with ids "DoubleScreen" and "ShowOrder",
 * holding "1" for on and "0" for off. Each getter loads its row into a field, creating the row as
 * off if it is missing. The matching setter updates that cached bean, so isDoubleScreen or
 * isShowOrder must be called first on the same instance, or the setter throws a
 * NullPointerException.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;

/**
 * 读写系统设置项
 */
public class SysSettingModel {

    private Context context;
    private PrefsHelper prefs;
    private SysSettingBeanDao settingDao;
    /**
     * Hold the rows loaded by the getters; the setters change and update these same objects.
     */
    private SysSettingBean doubleScreenSetting, showOrderSetting;

    public SysSettingModel(Context context) {
        this.context = context;
        prefs = PrefsHelper.getInstance(context);
        settingDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
    }


    public void saveStringList(ArrayList<String> stringList) {
        prefs.saveObject(SettingKeys.stringListKey, stringList);
    }

    /**
     * Never returns an empty list: a missing or empty stored list comes back as a list with one
     * blank entry.
     */
    public ArrayList<String> loadStringList() {
        ArrayList<String> printItem = (ArrayList<String>) prefs.loadObject(SettingKeys.stringListKey);
        if (printItem == null || printItem.isEmpty()) {
            if (printItem == null) {
                printItem = new ArrayList<>();
            }
            printItem.add("");
        }
        return printItem;
    }


    public void setDoubleScreen(boolean isOpen) {
        String value = "0";
        if (isOpen) {
            value = "1";
        }
        doubleScreenSetting.setValue(value);

        settingDao.update(doubleScreenSetting);
    }

    public boolean isDoubleScreen() {
        // unique() looks the row up by Id; it fails if more than one row shares the id.
        doubleScreenSetting = settingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("DoubleScreen")).unique();
        // On first use the row is inserted as "0" with ModifiableFlag "1" and false is returned,
        // so a later setDoubleScreen has a stored row to update.
        if (doubleScreenSetting == null) {
            doubleScreenSetting = new SysSettingBean();
            doubleScreenSetting.setId("DoubleScreen");
            doubleScreenSetting.setValue("0");
            doubleScreenSetting.setModifiableFlag("1");
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            daoSession.getSysSettingBeanDao().insert(doubleScreenSetting);
            return false;
        } else {
            return "1".equals(doubleScreenSetting.getValue());
        }
    }



    public void setShowOrder(boolean isOpen) {
        String value = "0";
        if (isOpen) {
            value = "1";
        }
        showOrderSetting.setValue(value);

        settingDao.update(showOrderSetting);
    }

    public boolean isShowOrder() {
        // Same load-or-create steps as isDoubleScreen, for the "ShowOrder" row.
        showOrderSetting = settingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("ShowOrder")).unique();
        if (showOrderSetting == null) {
            showOrderSetting = new SysSettingBean();
            showOrderSetting.setId("ShowOrder");
            showOrderSetting.setValue("0");
            showOrderSetting.setModifiableFlag("1");
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            daoSession.getSysSettingBeanDao().insert(showOrderSetting);
            return false;
        } else {
            return "1".equals(showOrderSetting.getValue());
        }
    }
}
