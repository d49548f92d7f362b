/*
 * Passes printer-port data between PrinterModel and PrinterPortView. It reads the stored port,
 * lists USB printer device names, merges those with system settings into a displayable list, and
 * saves the chosen port. Each call is synchronous and forwards the model's result directly to the
 * view.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.model.PrinterModel;
import com.garsavel.kmshopandroid.view.PrinterPortView;

import java.util.List;

public class PrinterSettingPresenterImp {
    PrinterPortView iPrinterSettingView;
    PrinterModel printerSettingModel;

    public PrinterSettingPresenterImp(PrinterPortView view) {
        this.iPrinterSettingView = view;
        printerSettingModel = new PrinterModel();
    }

    /**
     * 获取系统的打印端口
     */
    public void getSystemPrinterPort() {
        iPrinterSettingView.getSystemPrinterPort(printerSettingModel.getPrinterPortSetting());
    }

    /**
     * 获取Android 系统默认USB连接的打印端口
     *
     * @param context
     */
    public void getUSBPrinterPortNameList(Context context){
        // The Context goes to the model for the device lookup, and the resulting names go to
        // getUSBPrinterPortList.
        iPrinterSettingView.getUSBPrinterPortList(printerSettingModel.getPrinterDeviceNames(context));
    }

    /**
     * 根据系统数据获取已连接USB端口过滤存储并显示的USB端口
     *
     * @param filterPorts USB打印支持的端口
     * @param bean        系统设置数据
     */
    public void getParseSystemPrinterPort(List<String> filterPorts, SysSettingBean bean) {
        // filterPorts and the stored settings are combined by the model, and the view receives
        // only the built list.
        iPrinterSettingView.getParseUSBPrinterPortList(printerSettingModel.buildPrinterPortList(
                filterPorts, bean));
    }

    /**
     * 保存选择的端口名字
     */
    public void setPrinterPort(String currentName) {
        // Only persists the name; the view is not notified.
        printerSettingModel.savePrinterPort(currentName);
    }

}
