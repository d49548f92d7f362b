/*
 * Manages a Bluetooth receipt printer by wrapping the serial library's BluetoothService and
 * PrintDataService. BluetoothService handles the adapter and devices: turning the radio on and
 * off, listing bonded devices, searching and bonding. PrintDataService connects to a printer by
 * MAC address, sends data and disconnects. The chosen printer's name and address are kept in a
 * single PosSettingBean row whose id is "Bluetooth_Info". Results of device operations come back
 * through the IBluetooth callback, and print results through the IPrintService callback, both
 * given to the constructor.
 */
package com.garsavel.kmshopandroid.model;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;

import org.evlanex.serial.service.BluetoothService;
import org.evlanex.serial.service.PrintDataService;

public class BluetoothPrinterManager {
    /**
     * openBluetooth casts this to Activity, so that call only works when the manager was built
     * with an Activity.
     */
    private Context context;
    private BluetoothService bluetoothService;
    /**
     * Set by connectPrinter and by isPrinterConnected, and cleared by disconnectPrinter.
     * sendPrintData and disconnectPrinter do nothing while it is null.
     */
    private PrintDataService printDataService;
    private BluetoothService.IBluetooth callback;
    private PrintDataService.IPrintService printCallback;
    /**
     * Holds the row last read or created by getBluetoothInfo.
     */
    private PosSettingBean posSetting;


    /**
     * 初始化service
     */
    public BluetoothPrinterManager(Context context, BluetoothService.IBluetooth callback, PrintDataService.IPrintService printCallback) {
        this.context = context;
        bluetoothService = new BluetoothService(context);
        this.callback = callback;
        this.printCallback = printCallback;
    }

    /**
     * 获取本地蓝牙列表
     */
    public void getBoundDevices() {
        // The callback is set again before each list, search and bond request, so that request's
        // results reach the listener given to the constructor.
        bluetoothService.setOnCallBack(callback);
        bluetoothService.getBoundList();
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        bluetoothService.closeBluetooth();
    }


    /**
     * 开启蓝牙
     */
    public void openBluetooth() {
        bluetoothService.openBluetooth((Activity) context);
    }


    /**
     * 搜索蓝牙设备
     */
    public void searchDevices() {
        bluetoothService.setOnCallBack(callback);
        bluetoothService.searchDevices();
    }

    /**
     * 配对蓝牙设置
     */
    public void bindDevice(BluetoothDevice bluetoothDevice) {
        bluetoothService.setOnCallBack(callback);
        bluetoothService.bondDevice(bluetoothDevice);
    }


    /**
     * 连接打印机
     */
    public void connectPrinter(String mac) {
        // The instance is looked up by MAC. The field is replaced even when the lookup returns
        // null, and then later sends are skipped.
        printDataService = PrintDataService.getInstance(context, mac);
        if (printDataService != null) {
            printDataService.setiPrintService(printCallback);
            printDataService.connect();
        }
    }

    /**
     * 断开打印机链接
     */
    public void disconnectPrinter() {
        if (printDataService != null) {
            printDataService.setiPrintService(printCallback);
            printDataService.disconnect();
            // Dropping the reference makes sendPrintData skip until connectPrinter or
            // isPrinterConnected sets a new instance.
            printDataService = null;
        }
    }

    /**
     * 发送数据
     */
    public void sendPrintData() {
        // Any exception from send is caught and only printed, so the caller gets no failure signal
        // from this method.
        try {
            if (printDataService != null) {
                printDataService.send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存蓝牙打印机
     */
    public void saveBluetoothInfo(BluetoothDevice bluetoothDevice) {
        // Only one printer is stored. The Bluetooth_Info row is updated in place if it exists;
        // otherwise it is inserted with modifiable flag "1".
        PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
                .queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq("Bluetooth_Info"))
                .unique();
        if (posSettingBean == null) {
            posSettingBean = new PosSettingBean();
            posSettingBean.setId("Bluetooth_Info");
            posSettingBean.setName(bluetoothDevice.getName());
            posSettingBean.setValue(bluetoothDevice.getAddress());
            posSettingBean.setModifiableFlag("1");
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSettingBean);
        } else {
            posSettingBean.setName(bluetoothDevice.getName());
            posSettingBean.setValue(bluetoothDevice.getAddress());
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(posSettingBean);
        }
    }

    /**
     * 判断打印机是否已经连接
     */
    public boolean isPrinterConnected(String mac) {
        boolean isConnected = false;
        // Besides checking the connection, this replaces the field with the instance for this MAC,
        // so a following sendPrintData or disconnectPrinter acts on that printer.
        printDataService = PrintDataService.getInstance(context, mac);
        if (printDataService != null) {
            printDataService.setiPrintService(printCallback);
            isConnected = printDataService.isConnection();
            Logger.logInfo(">>>>isConnected>>>>>" + isConnected);
        }

        return isConnected;
    }


    /**
     * 获取蓝牙配置信息
     */
    public PosSettingBean getBluetoothInfo() {
        posSetting = MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
                .queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq("Bluetooth_Info"))
                .unique();
        // On first use a row with an empty name and an empty address is inserted and returned.
        // Callers therefore never get null and should read an empty value as no saved printer.
        if (posSetting == null) {
            posSetting = new PosSettingBean();
            posSetting.setId("Bluetooth_Info");
            posSetting.setName("");
            posSetting.setValue("");
            posSetting.setModifiableFlag("1");
            MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(posSetting);
        }
        return posSetting;
    }


    /**
     * 是否开启蓝牙
     */
    public boolean isBluetoothOpen() {
        return bluetoothService.isOpen();
    }
}
