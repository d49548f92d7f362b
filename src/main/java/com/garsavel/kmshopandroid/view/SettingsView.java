/*
 * Receives settings screen data: item classes, hidden big classes, basic and print settings,
 * branches and storehouses, the system print type and Xdd payment settings. It also receives an
 * update message.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

import java.util.List;

public interface SettingsView {
    void getItemClsInfo(List<ItemClsBean> itemClsBeanList);
    void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> posBasicSettingsBeanList);
    void getBigClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList);
    void BasicsSysSettingInfo(List<SysSettingBean> SysSettingBeanList);
    void PrintSettingInfo(List<PosSettingBean> posSettingBeanList);
    /**
     * Branches and storehouses both arrive as BranchBean lists, so only the method called tells
     * them apart.
     */
    void getBranchBeanInfo(List<BranchBean> branchBeanList);
    void updateBasicsSysSetting(String message);
    void getStoreHouseInfo(List<BranchBean> branchBeanList);
    /**
     * Takes the same ItemClsBean list type as getItemClsInfo, and only the method name differs.
     */
    void getDisplayItemClsInfo(List<ItemClsBean> itemClsBeanList);
    void getSystemPrintType(String systemPrintType);
    void getXddPaymentSetting(List<SysSettingBean> sysSettingBean);
}
