/*
 * Sits between a SettingsView and a SettingsManager for system, POS, print, branch and item-class
 * settings. Some methods load data and deliver it through a view callback. Others save data, and
 * only some of those report the save result back. The simple flag-style settings are read and
 * written synchronously as strings.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.view.SettingsView;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.SettingsManager;

import java.util.List;

/**
 * @ClassName: SysSettingPresnterImpl
 */
public class SysSettingPresnterImpl {
    SettingsView sysSettingView;
    /**
     * Created when the field is initialised, so each presenter owns its own SettingsManager before
     * the constructor body runs.
     */
    SettingsManager sysSettingModel = new SettingsManager();

    public SysSettingPresnterImpl(SettingsView sysSettingView) {
        this.sysSettingView = sysSettingView;
    }

    /**
     * Empty; the BasicsSysSettingInfo callback is filled by getDisplaySettings instead, using the
     * touch settings.
     */
    public void getBasicsSysSettingInfo() {
    }

    public void getDisplaySettings() {
        sysSettingView.BasicsSysSettingInfo(sysSettingModel.loadTouchSettings());
    }

    /**
     * @Title: getPosBasicSettingsBeanInfo
     * @Description: 获取POS基本设置
     */
    public void getPosBasicSettingsBeanInfo() {
        sysSettingView.getPosBasicSettingsBeanInfo(sysSettingModel.loadPosBasicSettings());
    }

    /**
     * @Title: getPrintSettingInfo
     * @Description: 获取打印基本设置信息
     */
    public void getPrintSettingInfo() {
        sysSettingView.PrintSettingInfo(sysSettingModel.loadPosSettings());
    }

    public void getBranchBeanInfo() {
        sysSettingView.getBranchBeanInfo(sysSettingModel.loadEnabledBranches());
    }

    public void getStoreHouseInfo(String bh) {
        // bh is passed unchanged to loadBranchWithChildren.
        sysSettingView.getStoreHouseInfo(sysSettingModel.loadBranchWithChildren(bh));
    }

    /**
     * @Title: getItemClsInfo
     * @params 获取所有系统商品设置
     */
    public void getItemClsInfo() {
        sysSettingView.getItemClsInfo(sysSettingModel.loadAllItemCls());
    }

    /**
     * @Title: getDisplayItemClsInfo
     * @Description: 获取显示的系统商品设置
     */
    public void getDisplayItemClsInfo(String display, String hexiao) {
        // Both filter strings go unchanged to loadItemClasses.
        sysSettingView.getDisplayItemClsInfo(sysSettingModel.loadItemClasses(display, hexiao));
    }

    /**
     * @Title: getLitteClassNotDisplay
     * @params 获取小类
     */
    public void getLitteClassNotDisplay(String itemCls) {
        // The result is delivered to the getBigClassNotDisplay callback, the same one
        // getBigClassNotDisplay uses. The view therefore cannot tell which of the two loads
        // produced a given list.
        sysSettingView.getBigClassNotDisplay(sysSettingModel.loadClassNotDisplays(itemCls));
    }

    public void getBigClassNotDisplay(String level) {
        sysSettingView.getBigClassNotDisplay(sysSettingModel.loadClassNotDisplayByLevel(level));
    }

    public void updateBasicsSetting(PosBasicSettingsBean bean) {
        // Saves without telling the view. By contrast, updateBasicsSysSetting passes the result of
        // saveSysSetting back.
        sysSettingModel.savePosBasicSetting(bean);
    }

    /**
     * @Title: getPrintType
     * @params 获取系统打印类型
     */
    public void getPrintType() {
        sysSettingView.getSystemPrintType(sysSettingModel.loadPrintTemplateName());
    }

    /**
     * @Title: updateBasicsSysSetting
     * @Description: 更新基本设置
     */
    public void updateBasicsSysSetting(SysSettingBean bean) {
        sysSettingView.updateBasicsSysSetting(sysSettingModel.saveSysSetting(bean));
    }

    public void updateNotDisplayClsList(List<ClassNotDisplayBean> classNotDisplayBeans) {
        sysSettingModel.saveClassNotDisplayList(classNotDisplayBeans);
    }

    public void updateNotDisplayCls(ClassNotDisplayBean classNotDisplayBeans) {
        sysSettingModel.saveClassNotDisplay(classNotDisplayBeans);
    }

    public void updateItemClsList(List<ItemClsBean> itemClsBeans) {
        sysSettingModel.saveItemClsList(itemClsBeans);
    }

    public void updateItemCls(ItemClsBean itemClsBean) {
        sysSettingModel.saveItemCls(itemClsBean);
    }


    public void updatePosSysSetting(PosSettingBean posSettingBean) {
        // A POS setting save also reports through updateBasicsSysSetting. That single view
        // callback handles both SysSettingBean and PosSettingBean saves.
        sysSettingView.updateBasicsSysSetting(sysSettingModel.savePosSetting(posSettingBean));
    }
 

    public void updateSelfHelpTouchMode(String mode) {
        // The touch mode and display flags below are plain strings. They are read by return value
        // rather than through the view.
        sysSettingModel.saveSelfHelpTouchMode(mode);
    }

    public String getSelfHelpTouchMode() {
        return sysSettingModel.loadSelfHelpTouchMode();
    }

    public void updateClsNotSell(String clsNotSell) {
        sysSettingModel.saveClsNotSell(clsNotSell);
    }

    public void updateSaleTouchMode(String mode) {
        sysSettingModel.saveSaleTouchMode(mode);
    }
    public String getSaleTouchMode() {
       return sysSettingModel.loadSaleTouchMode();
    }
    public String getClsNotSell() {
        return sysSettingModel.loadClsNotSell();
    }
    public String getShowItemColorSize() {
        return sysSettingModel.loadShowColorSize();
    }
    public void updateShowItemColorSize(String display) {
        sysSettingModel.saveShowColorSize(display);
    }
    public String getShowChildBrand() {
        return sysSettingModel.loadShowChildBrand();
    }
    public void updateShowChildBrand(String display) {
        sysSettingModel.saveShowChildBrand(display);
    }
    public void getXddPaymentSetting() {
        // Delivers the whole loadSysSettings result to the view, not only payment fields.
        sysSettingView.getXddPaymentSetting(sysSettingModel.loadSysSettings());
    }
    public String getScaleBarIdentification() {
        return sysSettingModel.loadBarScaleIdentification();
    }
    public String getScaleBarMoneyAccuracy() {
        return sysSettingModel.loadBarScaleMoneyAccuracy();
    }
    public String getScaleBarFormat() {
        // Unlike the other scale-bar getters, this one reads through loadSysSettingValue, which
        // takes no key argument here.
        return sysSettingModel.loadSysSettingValue();
    }
}
