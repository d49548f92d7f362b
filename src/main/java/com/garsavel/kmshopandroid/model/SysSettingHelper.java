/*
 * Loads the "CustomDisplay" system setting, creating it with value "0" and modifiable flag "1"
 * when it is absent. Later value changes are written back to the same row.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

public class SysSettingHelper {

    /**
     * Holds the row loaded or created by getCustomDisplaySetting. updateCustomDisplay writes
     * through it, so getCustomDisplaySetting must run first.
     */
    private SysSettingBean customDisplaySetting;

    public SysSettingBean getCustomDisplaySetting(){
         customDisplaySetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("CustomDisplay")).unique();

        if(customDisplaySetting == null){
            customDisplaySetting = new SysSettingBean();
            customDisplaySetting.setId("CustomDisplay");
            customDisplaySetting.setValue("0");
            customDisplaySetting.setModifiableFlag("1");
            // Inserting the default means later calls find the row instead of creating another
            // one.
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insert(customDisplaySetting);
        }

        return customDisplaySetting;
    }

    public void updateCustomDisplay(String value){
        customDisplaySetting.setValue(value);
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(customDisplaySetting);
    }
}
