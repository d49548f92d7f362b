/*
 * Receives basic settings results: an update message, storehouse branches, delivery and bulletin
 * counts, and a settings bean. Despite the get prefix, all five methods return void and take the
 * value as their argument.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;

import java.util.List;

public interface BasicSettingsView{
    void updateBasicsSysSetting(String result);
    void getstorehouseInfo(List<BranchBean> branchBeanList);
    void getDeliveryCount(int Count);
    void getBulletinContentCount(int Count);
    void getStorageSysSettingBean(PosBasicSettingsBean sysSettingBean);
}
