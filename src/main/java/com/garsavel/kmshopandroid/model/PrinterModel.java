/*
 * Reads and stores the chosen printer port and lists attached USB devices as candidates. The saved
 * port is a single SysSetting row with id "PrinterPort": getPrinterPortSetting reads it and
 * savePrinterPort inserts or updates it. A caller combines the results by passing the device names
 * from getPrinterDeviceNames and the saved row to buildPrinterPortList, which marks the entry
 * whose name equals the saved value.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.devicemoudle.usb.UsbDeviceInfo;
import com.garsavel.devicemoudle.usb.UsbDeviceManager;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PrinterPortNameBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * providing data to printer.
 */

public class PrinterModel {

    //1、get printer port
    public SysSettingBean getPrinterPortSetting(){
        DaoSession daoSession = MyApp.getInstance().getDaoSession();

        SysSettingBean sysSettingBean = new SysSettingBean();

        // Returns null when no PrinterPort row has been saved yet.
        sysSettingBean = daoSession.getSysSettingBeanDao()
                .queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("PrinterPort"))
                .unique();

        return sysSettingBean;
    }

    //2、get printer device names
    public List<String> getPrinterDeviceNames(Context context){
        List<UsbDeviceInfo> usbDeviceInfoList = new ArrayList<>();
        // Names come from the deviceList of a new UsbDeviceManager, in that list's order, using
        // each device's getDeviceName().
        UsbDeviceManager usbDeviceManager = new UsbDeviceManager(context);
        usbDeviceInfoList = usbDeviceManager.deviceList;

        List<String> usbList = new ArrayList<>();//usb打印机的名字集合
        for (int i = 0; i < usbDeviceInfoList.size(); i++) {
            usbList.add(usbDeviceInfoList.get(i).usbDevice.getDeviceName());
        }

        return usbList;
    }

    //3、build printer port list, checking the saved port.
    public List<PrinterPortNameBean> buildPrinterPortList(List<String> usbPrinterNameList,SysSettingBean sysSettingBean){
        String printPostion = "";
        // A missing row, or a null or empty value, means there is no saved port to compare
        // against.
        if (null != sysSettingBean && sysSettingBean.getValue() != null && !"".equals(sysSettingBean.getValue())) {
            printPostion = sysSettingBean.getValue();
        }

        PrinterPortNameBean printerPortNameBean;

        List<PrinterPortNameBean> portNameBeans = new ArrayList<>();
        for (int i = 0; i < usbPrinterNameList.size(); i++) {
            printerPortNameBean = new PrinterPortNameBean();
            printerPortNameBean.setName(usbPrinterNameList.get(i));
            String name = printerPortNameBean.getName();

            // Comparison is exact and case-sensitive. If several devices share the saved name,
            // each of them is checked.
            if (name.equals(printPostion)) {
                printerPortNameBean.setCheck(true);
            } else {
                printerPortNameBean.setCheck(false);
            }

            portNameBeans.add(printerPortNameBean);

        }

        return portNameBeans;
    }

    //4、save printer port.
    public void savePrinterPort(String printerPort){
        // Upsert on the fixed id: the first save inserts the row, and later saves update its
        // value.
        SysSettingBean printerPortSetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("PrinterPort")).unique();
        if (null == printerPortSetting) {
            printerPortSetting = new SysSettingBean();
            printerPortSetting.setId("PrinterPort");
            printerPortSetting.setValue(printerPort);
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insert(printerPortSetting);
        } else {
            printerPortSetting.setValue(printerPort);
            MyApp.getInstance().getDaoSession().getSysSettingBeanDao().update(printerPortSetting);
        }
    }
}
