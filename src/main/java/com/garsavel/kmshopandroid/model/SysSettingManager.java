/*
 * Seeds default rows in the SysSetting table and exposes the base-settings request. Each init
 * method looks up its row by a fixed id and inserts it with a default when it is missing. It fills
 * in the default when the stored value is empty and leaves any non-empty value untouched, so
 * repeated calls are harmless.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;

import rx.Observable;

public class SysSettingManager {

    private SysSettingBeanDao sysSettingDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();

    public void initBaudRate() {
        // greenDAO's unique() returns null when no row matches, which leads to the insert branch.
        SysSettingBean sysSetting = sysSettingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Scale_BaudRate"))
                .unique();

        if (sysSetting == null) {
            sysSetting = new SysSettingBean();
            sysSetting.setId("Pos_Scale_BaudRate");
            sysSetting.setValue("9600");
            // The default baud rate is "9600".
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insert(sysSetting);
        } else if (TextUtils.isEmpty(sysSetting.getValue())) {
            sysSetting.setValue("9600");
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(sysSetting);
        }
    }

    public void initWeighScaleType() {
        SysSettingBean setting = sysSettingDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Retail_WeighScale_Type"))
                .unique();

        if (setting == null) {
            setting = new SysSettingBean();
            setting.setId("Retail_WeighScale_Type");
            // The default scale type is "无", stored as-is.
            setting.setValue("无");
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insert(setting);
        } else if (TextUtils.isEmpty(setting.getValue())) {
            setting.setValue("无");
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(setting);
        }
    }

    /**
     * Returns the raw response body from SheetApi without parsing it, so the caller decodes the
     * settings.
     */
    public Observable<okhttp3.ResponseBody> getSettingsObservable() {
        return SheetApi.getBaseSettings();
    }
}
