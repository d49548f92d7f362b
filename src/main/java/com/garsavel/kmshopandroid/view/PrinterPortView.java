/*
 * Receives USB printer ports both as raw device name strings and as parsed PrinterPortNameBean
 * entries, plus the stored port setting.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.PrinterPortNameBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;

import java.util.List;

public interface PrinterPortView {
    void getUSBPrinterPortList(List<String> deviceNames);
    void getParseUSBPrinterPortList(List<PrinterPortNameBean> portList);
    void getSystemPrinterPort(SysSettingBean sysSettingBean);
}
