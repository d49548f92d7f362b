/*
 * Connects the POS peripheral settings screen to a PeripheralSettings model. It covers the scale,
 * cash box, IC card reader and printer. Each get method asks the model for a list or a stored
 * value and pushes it straight into the matching PosSettingView callback, so results reach the
 * screen through the view rather than as return values. Each set method writes one value through
 * the model and reports nothing back to the view. The model and the view are fixed at construction
 * and shared by every method.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.view.PosSettingView;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.PeripheralSettings;

import java.util.List;

/**
 * @Package: com.garsavel.kmshopandroid.presenter.impl
 * @ClassName: ScaleSerialSettingPresenterImpl
 */
public class ScaleSerialSettingPresenterImpl {

    /**
     * Receives every result except the auto-detected port, which getAutoIdentityPort returns
     * directly.
     */
    PosSettingView iScaleSettingView;
    PeripheralSettings scaleSerialSettingModel;
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null.
     */
    Context context;

    /**
     * Builds the model with its no-argument constructor, so no Context is passed to it.
     */
    public ScaleSerialSettingPresenterImpl(PosSettingView iScaleSettingView) {
        this.iScaleSettingView = iScaleSettingView;
        scaleSerialSettingModel = new PeripheralSettings();
    }

    public ScaleSerialSettingPresenterImpl(PosSettingView iScaleSettingView, Context context
    ) {
        this.iScaleSettingView = iScaleSettingView;
        this.context = context;
        // The model gets the same Context that is stored in the field above.
        scaleSerialSettingModel = new PeripheralSettings(context);
    }

    /**
     * @title: getAutoIdentityPort
     * @description：得到自动识别的串口
     * @returntype String
     */
    public String getAutoIdentityPort(List<ScalePortBean> list) {
        // This is the only method here that hands its result back to the caller instead of to the
        // view.
        return scaleSerialSettingModel.findWeighScalePort(list);
    }

    /**
     * @Title: getBaudRateList
     * @params 波特率列表
     */
    public void getBaudRateList(List<String> list, SysSettingBean bean) {

        // Scale baud rates and cash-box baud rates go through the same buildBaudRateItems call.
        // The only difference between the two methods is which view callback receives the items.
        iScaleSettingView.getSerialBaudRateList(scaleSerialSettingModel.buildBaudRateItems(list,bean));

    }

    /**
     * @Title: getCashBoxPortList
     * @Description: 获取钱箱串口列表
     */
    public void getCashBoxPortList(SysSettingBean bean, int itemSelect) {

        // Cash-box ports come from listScalePorts, the same call getScaleSerialPortList makes.
        // itemSelect is passed through as its second argument without change.
        iScaleSettingView.getCashBoxPortList(scaleSerialSettingModel.listScalePorts(bean, itemSelect));
    }

    /**
     * @Title: getCashBoxBaudRateList
     * @params 钱箱波特率列表
     */
    public void getCashBoxBaudRateList(List<String> list, SysSettingBean bean) {
        iScaleSettingView.getCashBoxBaudRateList(scaleSerialSettingModel.buildBaudRateItems(list, bean));
    }

    /**
     * @Title: getICCardReadTypeList
     * @Description: 获取IC卡类型列表
     * @params list IC卡类型
     */
    public void getICCardReadTypeList(List<String> list, SysSettingBean bean) {

        // The IC card type list is built by buildRetailScaleTypeItems rather than a builder of its
        // own.
        iScaleSettingView.getICCardReadTypeList(scaleSerialSettingModel.buildRetailScaleTypeItems(list, bean));
    }

    /**
     * @Title: getPrintTypeListList
     * @params 打印类型列表
     */
    public void getPrintTypeListList(List<POSTemplateBean> list, PosSettingBean bean) {

        // This is the only list here built from POSTemplateBean entries with a PosSettingBean.
        iScaleSettingView.getPrintTypeList(scaleSerialSettingModel.buildPrintTypeItems(list, bean));
    }

    /**
     * @Title: getSacleTypeList
     * @Description: 获取电子秤类型
     * @params 电子秤类型
     */
    public void getSacleTypeList(List<String> list, SysSettingBean bean) {
        iScaleSettingView.getScaleTypeList(scaleSerialSettingModel.buildScaleTypeItems(list, bean));
    }

    /**
     * @Title: getScaleSerialPortList
     * @Description: 获取串口列表
     * @params 电子秤串口列表
     */
    public void getScaleSerialPortList(SysSettingBean bean, int cls) {
        iScaleSettingView.getScaleSerialPortList(scaleSerialSettingModel.listScalePorts(bean, cls));
    }

    /**
     * The getSystem methods below each read one stored value from the model and pass it to a
     * single view callback, with no filtering in between.
     */
    public void getSystemBaudRate() {
        iScaleSettingView.getScaleSerialBaudRate(scaleSerialSettingModel.getScaleBaudRate());
    }

    public void getSystemCashBoxBaudRate() {
        iScaleSettingView.getCashBoxBaudRate(scaleSerialSettingModel.getMoneyBoxBaudRate());
    }

    public void getSystemCashBoxCommand() {
        iScaleSettingView.getCashBoxCommand(scaleSerialSettingModel.getMoneyBoxDictate());
    }

    public void getSystemCashBoxPort() {
        iScaleSettingView.getCashBoxPort(scaleSerialSettingModel.getMoneyBoxPort());
    }

    public void getICCardReadType() {
        iScaleSettingView.getICCardReadType(scaleSerialSettingModel.getIcCardType());
    }

    public void getSystemPrintType() {
        iScaleSettingView.getPrintType(scaleSerialSettingModel.getPrintType());
    }

    public void getSystemPrintTypeList() {
        iScaleSettingView.getPOSTemplate(scaleSerialSettingModel.loadPosTemplates());
    }

    public void getSystemScaleType() {
        iScaleSettingView.getScaleSerialType(scaleSerialSettingModel.getScaleType2());
    }

    public void getSystemSerialPort() {
        iScaleSettingView.getScaleSerialPort(scaleSerialSettingModel.getWeighScalePort());
    }

    public void setICCartReadType(String icCartReadType) {
        // The IC card read type is stored through saveLocalValue. Every other setter uses a save
        // method with a specific name.
        scaleSerialSettingModel.saveLocalValue(icCartReadType);
    }

    public void setScaleType(String scaleType) {
        // The setters forward their string unchanged, with no check and no view update. A screen
        // that must show the new value has to call the matching get method again.
        scaleSerialSettingModel.saveScaleType(scaleType);
    }

    public void setSystemBaudRate(String scaleBaudRate) {
        scaleSerialSettingModel.saveScaleBaudRate(scaleBaudRate);
    }

    public void setSystemCashBoxBaudRate(String cashBoxBaudRate) {
        scaleSerialSettingModel.saveMoneyBoxBaudRate(cashBoxBaudRate);
    }

    public void setSystemCashBoxCommand(String cashBoxCommand) {
        scaleSerialSettingModel.saveMoneyBoxDictate(cashBoxCommand);
    }

    public void setSystemCashBoxPort(String cashBoxPort) {
        scaleSerialSettingModel.saveMoneyBoxPort(cashBoxPort);
    }

    public void setSystemPrintType(String printType) {
        scaleSerialSettingModel.savePrintType(printType);
    }

    public void setSystemSerialPort(String scaleSerialPort) {
        scaleSerialSettingModel.saveWeighScalePort(scaleSerialPort);
    }
}
