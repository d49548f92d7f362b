/*
 * Keeps a process-wide list of printers in step with the USB bus while running as a foreground
 * service. onStartCommand stores the context, resets every printer's connect state to "0" and
 * calls getUsbDeviceList. That scan matches attached devices by vendor and product id, merges them
 * into the static printers list, links entries to UsbDeviceManager devices through setUsbParameter
 * and broadcasts UPDATA_PRINTERS. Attach and detach broadcasts rerun the same reset and scan from
 * a timer, and a handler message reruns it for one printer. The static usbPort and printers are
 * changed from the service thread, timer threads and a worker thread alike.
 */
package org.evlanex.serial.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.devicemoudle.model.OrderInfo;
import com.garsavel.devicemoudle.usb.UsbDeviceManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.ui.notificatiton.NotificationsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class USBAutoConnectService1 extends Service {
    /**
     * Connect-type codes compared with OrderInfo.getConnectType; TYPEUSB doubles as the
     * connect-state value "1" that a found USB printer gets, against "0" for not connected.
     */
    public static final String TYPECOM = "0";
    public static final String TYPEUSB = "1";
    public static final String TYPEEHERNET = "2"; //以太网口打印
    /**
     * Usage codes; the scan gives USEMARK to printers from its first branch and "0", the same
     * value as USEFRONT, to all others.
     */
    public static final String USEFRONT = "0";  //前单打印
    public static final String USEMARK = "1";   //标签打印
    public static final String USEKITCHEN = "2";   //后厨打印
    /**
     * Action of the broadcast sent after each scan that completes without an exception, so
     * listeners can reread printers.
     */
    public static final String UPDATA_PRINTERS = "UPDATA_PRINTERS"; //通知 USB状态改变

    public static int delayTime = 500;

    /**
     * Replaced with a fresh UsbDeviceManager before each scan; setUsbParameter reads its
     * deviceList to link printers to devices.
     */
    public static UsbDeviceManager usbPort;
    public static final int MESSAGE_CONNECT = 1;
    /**
     * Shared list of known printers; this class only adds entries and changes their fields, it
     * never removes any.
     */
    public static List<OrderInfo> printers = new ArrayList<>();

    private NotificationManager mNotifyMgr;//通知栏

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    //小票
    public static final String PRINTORDER = "com.example.testusbhost.PrintService.PRINTORDER";
    /**
     * Set in onStartCommand; getUsbDeviceList and each new UsbDeviceManager use mcontext, so scans
     * only work once a start command has run.
     */
    Intent mintent;
    private PendingIntent mPermissionIntent;
    Context mcontext;
    private BroadcastReceiver mPrinterClear = new BroadcastReceiver() { //打印  广播接受

        @Override
        public void onReceive(Context context, Intent intent) {

            ToastManager.getInstance().showToast(mcontext, "接受到了连续的打印");
        }
    };
    public static String printer_Str = "";

    private BroadcastReceiver connectNetworkPrinter = new BroadcastReceiver() { //请求网络打印机重连

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on a new thread so the 300 ms pauses don't hold up the receiver; each Ethernet
            // printer not named HDXPRINTER has its state set to "0", while USB and HDX entries are
            // left alone.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (printers.size() > 0) {
                        for (int i = 0; i < printers.size(); i++) {
                            if (!printers.get(i).getPrinterName().equals(HDXPRINTER)) {
                                //如果是网络打印机
                                if (TYPEEHERNET.equals(printers.get(i).getConnectType())) {
                                    printers.get(i).setConnectState("0");
                                    try {
                                        Thread.sleep(300);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    };


    /**
     * Action string that onCreate registers connectNetworkPrinter for.
     */
    public static String ConnectNetworkPrinter = "ConnectNetworkPrinter"; //请求网络打印机重连
    public static List<String> printer_Str2 = new ArrayList<>();
    public static final String GP_QBOSS2_OS = "QBOSSI_rgb_printer";
    public static final String YING_MEI_POS = "POS-100A";
    /**
     * Printer name that both the network reset and the test-connect handler skip.
     */
    public static final String HDXPRINTER = "USB HDX";

    /*
     * 通知栏
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void createNotification() {
        // Puts the service in the foreground with notification id 120 at minimum priority; the
        // second call from onStartCommand after onCreate reposts under the same id.
        mNotifyMgr = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
        startForeground(120, NotificationsUtils.createNotification(getApplicationContext(), mNotifyMgr, null, "" + 112, "USB设备服务", "示例门店", "正在运行", R.mipmap.ic_launcher, R.mipmap.ic_launcher, Color.GRAY, false, NotificationsUtils.NotificationPriority.MIN));

    }

    /*   更新打印机状态广播  */
    private void sendReceiver() {
        // Broadcast carrying only the action, with no extras; receivers must read printers
        // themselves.
        Intent intent = new Intent();
        intent.setAction(UPDATA_PRINTERS);
        sendBroadcast(intent);
    }

    //判断是否是USB设备
    public List<UsbDevice> getUsbDeviceList() {
        UsbManager usbmanager = null;
        try {
            // Any exception from here on, including one from a missing mcontext, is caught below,
            // and then the UPDATA_PRINTERS broadcast is not sent. The method returns null on every
            // path, so callers rely only on its side effects on printers and usbPort.
            usbmanager = (UsbManager) mcontext.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbmanager.getDeviceList();
            Logger.logWarn(">>>>>345>>>>>" + "Printer" + ">>>>>" + deviceList);
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            int deviceCount = deviceList.size();

            String printerName;
            // The first branch and the last test of the second branch match only on the device
            // models GP_QBOSS2_OS and YING_MEI_POS.
            String model = Build.MODEL.toString();//手机型号；

            if (deviceCount > 0) {
                UsbDevice device;
                while (deviceIterator.hasNext()) {
                    device = deviceIterator.next();
                    Logger.logWarn(">>>>>UsbDevice>>>>" + device);

                    //QBOSSI 机型上的打印机
                    if (GP_QBOSS2_OS.equals(model) && device.getProductId() == 1280 && device.getVendorId() == 26728) {
                        printerName = "USB Printer";
                        // Under the outer test this check always holds, so the specific name
                        // replaces "USB Printer".
                        if (device.getProductId() == 1280 && device.getVendorId() == 26728) {
                            printerName = "佳博GP-2120TF";
                        }

                        //是否存在相同
                        String deviceStr = device.getDeviceName();
                        // Merge rule: an entry with the same product and vendor id strings and USB
                        // connect type gets the new device path and state TYPEUSB; an entry
                        // already holding this path only blocks a duplicate. The loop doesn't stop
                        // at a match, so every matching entry is updated.
                        boolean isdevice = false;
                        if (printers.size() > 0) {
                            for (int i = 0; i < printers.size(); i++) {
                                //判断是否是已连接的设备 判断 厂商 与  产品品id 一致 && 原本就是usb状态的
                                if (("" + device.getProductId()).equals(printers.get(i).getProductId()) && ("" + device.getVendorId()).equals(printers.get(i).getVendorId()) && String.valueOf(TYPEUSB).equals(printers.get(i).getConnectType())) {
                                    //更新数据  usb状态更新为 1 --- 相同的设备 更新接口名称
                                    printers.get(i).setDeviceName(deviceStr);
                                    printers.get(i).setConnectState(TYPEUSB);
                                    isdevice = true;
                                }
                                //判断 是否是一样的接口名称
                                if (deviceStr.equals(printers.get(i).getDeviceName())) {
                                    isdevice = true;
                                }
                            }
                        }
                        // New entries get fixed port, code and address values; the state is set to
                        // "0" and then overwritten with TYPEUSB, so a new printer ends in state
                        // "1".
                        if (!isdevice) {
                            //新建设备信息
                            OrderInfo info = new OrderInfo();
                            info.setPortType(String.valueOf(TYPEUSB));
                            info.setPort("9001");
                            info.setCode("0000");
                            info.setAddress("00000000000000000000");
                            info.setConnectState("0");
                            info.setMode("0");
                            info.setUsage(USEMARK);
                            info.setDeviceName(deviceStr);
                            info.setPrinterName(printerName);
                            info.setProductId("" + device.getProductId());
                            info.setVendorId("" + device.getVendorId());
                            info.setConnectState(TYPEUSB);
                            printers.add(info);
                        }
                    } else if ((GP_QBOSS2_OS.equals(model) && device.getProductId() == 1280 && device.getVendorId() == 26728)

                            || (device.getProductId() == 30016 && device.getVendorId() == 1155)
                            || (device.getVendorId() == 34918 && device.getProductId() == 256)
                            || (device.getVendorId() == 1137 && device.getProductId() == 85)
                            || (device.getVendorId() == 6790 && device.getProductId() == 30084)//佳博 GP-5890XIII
                            || (device.getVendorId() == 1157 && device.getProductId() == 30017)
                            || (device.getVendorId() == 26728 && device.getProductId() == 256)
                            || (device.getVendorId() == 26728 && device.getProductId() == 512)
                            || (device.getVendorId() == 1155 && device.getProductId() == 22304)
                            || (device.getVendorId() == 26728 && device.getProductId() == 768)
                            || (device.getVendorId() == 26728 && device.getProductId() == 1024)
                            || (device.getVendorId() == 34918 && device.getProductId() == 1024)
                            || (device.getVendorId() == 1137 && device.getProductId() == 85)
                            || (device.getVendorId() == 1659 && device.getProductId() == 8965)
                            || (device.getVendorId() == 1137 && device.getProductId() == 23)
                            || (device.getVendorId() == 26728 && device.getProductId() == 8965)
                            || (device.getVendorId() == 1659 && device.getProductId() == 8963)
                            || (device.getVendorId() == 26728 && device.getProductId() == 1536)//佳博 GP-58MBIII
                            || (device.getVendorId() == 1155 && device.getProductId() == 30016)
                            || (device.getVendorId() == 1317 && device.getProductId() == 42754)
                            || (device.getVendorId() == 1155 && device.getProductId() == 22339)//芯烨XP-Q200
                            || (device.getVendorId() == 8137 && device.getProductId() == 8214)//芯烨XP-C2008
                            || (device.getProductId() == 20497 && device.getVendorId() == 1155)
                            || (device.getProductId() == 1803 && device.getVendorId() == 1155)
                            || (device.getVendorId() == 1046 && device.getProductId() == 20497)//芯烨XP-58III
                            || (device.getProductId() == 33054 && device.getVendorId() == 4070)
                            || (device.getProductId() == 5455 && device.getVendorId() == 5455)
                            || (device.getProductId() == 1280 && device.getVendorId() == 26728)//佳博-ZH-816
                            || (device.getProductId() == 22304 && device.getVendorId() == 1155)
                            || (device.getProductId() == 21892 && device.getVendorId() == 17224)

                            || device.getVendorId() == 34918
                            || device.getVendorId() == 26728
                            || device.getVendorId() == 1137 || device.getVendorId() == 1659
                            || device.getVendorId() == 1155 || device.getVendorId() == 17224
                            || device.getVendorId() == 7358
                            || (YING_MEI_POS.equals(model) && device.getProductId() == 8706 && device.getVendorId() == 7072)
                            ) {
                        // The name stays "USB Printer" unless the device is one of the eight pairs
                        // checked here.
                        printerName = "USB Printer";
                        if (device.getProductId() == 30084 && device.getVendorId() == 6790) {
                            printerName = "佳博GP-5890XIII";
                        } else if (device.getProductId() == 1536 && device.getVendorId() == 26728) {
                            printerName = "佳博GP-58MBIII";
                        } else if (device.getProductId() == 20497 && device.getVendorId() == 1046) {
                            printerName = "芯烨XP-58III";
                        } else if (device.getProductId() == 8214 && device.getVendorId() == 8137) {
                            printerName = "芯烨XP-C2008";
                        } else if (device.getProductId() == 22339 && device.getVendorId() == 1155) {
                            printerName = "芯烨XP-Q200";
                        } else if (device.getProductId() == 33054 && device.getVendorId() == 4070) {
                            printerName = "RONGTA Printer";
                        } else if (device.getProductId() == 5455 && device.getVendorId() == 5455) {
                            printerName = "SNBC Printer";
                        } else if (device.getProductId() == 1280 && device.getVendorId() == 26728) {
                            printerName = "佳博ZH-816";
                        }
                        // Same merge as in the first branch: an id match with USB connect type
                        // updates path and state, a path match only marks the device as known.
                        String deviceStr = device.getDeviceName();
                        boolean isdevice = false;

                        if (printers.size() > 0) {
                            for (int i = 0; i < printers.size(); i++) {

                                //判断是否是已连接的设备 判断 厂商 与  产品品id 一致 && 原本就是usb状态的
                                if (("" + device.getProductId()).equals(printers.get(i).getProductId())
                                        && ("" + device.getVendorId()).equals(printers.get(i).getVendorId())
                                        && String.valueOf(TYPEUSB).equals(printers.get(i).getConnectType())) {
                                    //更新数据  usb状态更新为 1 --- 相同的设备 更新接口名称
                                    printers.get(i).setDeviceName(deviceStr);
                                    printers.get(i).setConnectState(TYPEUSB);
                                    isdevice = true;
                                }
                                //判断 是否是一样的接口名称
                                if (deviceStr.equals(printers.get(i).getDeviceName())) {
                                    isdevice = true;
                                }
                            }
                        }

                        // Differs from the first branch only in usage "0"; the state still ends as
                        // TYPEUSB.
                        if (!isdevice) {//新增不存在的新设备

                            OrderInfo info = new OrderInfo();
                            info.setPortType(String.valueOf(TYPEUSB));
                            info.setPort("9001");
                            info.setCode("0000");
                            info.setAddress("00000000000000000000");
                            info.setConnectState("0");
                            info.setMode("0");
                            info.setUsage("0");
                            info.setDeviceName(deviceStr);
                            info.setPrinterName(printerName);
                            info.setConnectState(TYPEUSB);//1是usb
                            info.setProductId("" + device.getProductId());
                            info.setVendorId("" + device.getVendorId());
                            printers.add(info);
                        }
                    } else {
                        //不是支持的打印机，跳过
                        continue;
                    }
                    // Reached only for recognised devices; since setUsbParameter relinks every
                    // printer each time, the call for the last recognised device decides the
                    // links.
                    setUsbParameter(device); //最后的操作  保存设备 到对象中
                }
            } else {
                // With no devices the list keeps its entries and states, and the update broadcast
                // below is still sent.
                Logger.logWarn("没有USB设备");
            }
             /*   更新打印机状态广播  */
            sendReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Both actions are handled on a Timer thread after a delay, 2000 ms after attach and 500 ms
     * after detach, so the scan does not run on the receiver's thread. Each event creates its own
     * Timer.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {//插入 未连接

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The reset runs on this timer thread before getUsbDeviceList below, so
                        // the rescan sets the final USB states after it.
                        new Runnable() {
                            @Override
                            public void run() {
                                if (printers.size() > 0) {
                                    for (int i = 0; i < printers.size(); i++) {
                                        if (printers.get(i).getConnectType().equals(TYPEUSB)) {
                                            printers.get(i).setConnectState("0");
                                        }
                                    }
                                }
                            }
                        }.run();
                        // Rebuilt so its deviceList includes the newly attached device before the
                        // scan links printers to it.
                        usbPort = new UsbDeviceManager(mcontext);
                        Logger.logWarn(">>>>>269>>>>>" + "Printer" + ">>>>>" + usbPort);
                        getUsbDeviceList();

                        // Each USB printer still without a device link when the loop reaches it
                        // triggers one more full scan; a rescan that links later printers spares
                        // them a retry. Example: two unlinked printers that stay unlinked cause
                        // two extra scans.
                        for (int i = 0; i < printers.size(); i++) {
                            if (printers.get(i).getConnectType().equals(TYPEUSB) && printers.get(i).getUsbPortParameter() == null) {//usb 是空的
                                usbPort = new UsbDeviceManager(mcontext);
                                getUsbDeviceList();
                            }
                        }
                    }
                };

                Timer timer = new Timer();

                timer.schedule(task, 2000);
            }
            // Detach follows the same reset, rescan and retry steps as attach; its Runnable also
            // runs directly on the timer thread, not on a new thread.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {//拔除设备

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        new Runnable() {
                            @Override
                            public void run() {
                                if (printers.size() > 0) {
                                    for (int i = 0; i < printers.size(); i++) {
                                        if (printers.get(i).getConnectType().equals(TYPEUSB)) {
                                            printers.get(i).setConnectState("0");
                                        }
                                    }
                                }
                            }
                        }.run();
                        usbPort = new UsbDeviceManager(mcontext);

                        getUsbDeviceList();

                        for (int i = 0; i < printers.size(); i++) {
                            if (printers.get(i).getConnectType().equals(TYPEUSB) && printers.get(i).getUsbPortParameter() == null) {//usb 是空的
                                usbPort = new UsbDeviceManager(mcontext);
                                getUsbDeviceList();
                            }
                        }
                    }
                };

                Timer timer = new Timer();

                timer.schedule(task, 500);
            }
        }
    };


    //将集合  相对应
    public void setUsbParameter(UsbDevice usbDevice) {
        // Each USB printer gets the device with its product and vendor id, as in
        // PrinterUtills.setUsbParameter; a printer with no such device keeps its old value.
        try {
            // The usbDevice argument is not read; the pairing always covers the whole printers
            // list against the whole deviceList.
            for (int i = 0; i < printers.size(); i++) {
                // An empty deviceList makes a new manager before each printer's check, so with
                // three printers and no devices it is rebuilt three times.
                if (usbPort.deviceList.size() == 0) {
                    usbPort = new UsbDeviceManager(mcontext);
                }
                Logger.logWarn(

                        ">>>>>555>>>>" + "printer" + ">>>>" + usbPort);

                for (int j = 0; j < usbPort.deviceList.size(); j++) {
                    // Every non-Ethernet entry, TYPECOM ones included, matches on decimal id
                    // strings; if two devices share ids, the later one in deviceList wins.
                    if (!TYPEEHERNET.equals(printers.get(i).getConnectType()) && String.valueOf(usbPort.deviceList.get(j).usbDevice.getProductId()).equals(printers.get(i).getProductId()) && String.valueOf(usbPort.deviceList.get(j).usbDevice.getVendorId()).equals(printers.get(i).getVendorId()))
                        printers.get(i).setUsbPortParameter(usbPort.deviceList.get(j));

                    Logger.logWarn(">>>>>560>>>>" + "printer" + ">>>usbPortParameterList>" + usbPort.deviceList.get(j));
                }
            }
        } catch (Exception e) {
            // An exception here ends the pairing for the remaining printers and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that constructs the service, so a rescan started here runs on that
     * thread's looper. msg.arg1 is the index of the printer to test; out-of-range indexes and
     * HDXPRINTER are ignored, and Ethernet printers get only the toast. Returning false lets
     * Handler.handleMessage run as well, which does nothing here.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_CONNECT) {//测试连接使用
                ToastManager.getInstance().showToast(mcontext, "开始测试连接");
                if (msg.arg1 < printers.size() && !printers.get(msg.arg1).getPrinterName().equals(HDXPRINTER)) {
                    //非网络打印机时重新扫描USB设备
                    if (!printers.get(msg.arg1).getConnectType().equals(TYPEEHERNET)) {
                        usbPort = new UsbDeviceManager(mcontext);
                        getUsbDeviceList();
                    }

                }
            }
            return false;
        }

    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through start commands and broadcasts.
        return null;
    }

    @Override
    public void onCreate() {

        // On API 26 and above a service started in the foreground must call startForeground soon
        // after start. createNotification is called here for that, and again in onStartCommand.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotification();

        }

        //接受连接打印机的广播
        IntentFilter intentFilter3 = new IntentFilter();
        // Registered on every API level, unlike the foreground notification above.
        intentFilter3.addAction(ConnectNetworkPrinter);
        registerReceiver(connectNetworkPrinter, intentFilter3);

        //注册广播，监听usb变化
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(mUsbReceiver, filter);


        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        // Must mirror the two registerReceiver calls in onCreate, since unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        unregisterReceiver(mUsbReceiver);
        //解绑跟打印机的广播
        unregisterReceiver(connectNetworkPrinter);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Set before anything else because createNotification, UsbDeviceManager and
            // getUsbDeviceList below all depend on the context.
            mcontext=this;
            mintent=intent;
            //启动通知栏
            createNotification();

            // A fresh manager on each start; an exception in any step up to the scan skips the
            // rest, and the default result is still returned.
            usbPort = new UsbDeviceManager(mcontext);
            Logger.logWarn("usbPort"+usbPort.deviceList.size());

            // All states are reset to "0" on start, including Ethernet ones. This runs before the
            // scan below, which then sets the USB states.
            new Runnable() {
                @Override
                public void run() {

                    if (printers.size() > 0) {
                        for (int i = 0; i < printers.size(); i++) {//所有打印机的连接状态置为 0
                            printers.get(i).setConnectState("0");
                        }
                    }
                }
            }.run();

            // Runs after the reset, so only printers found now end in state TYPEUSB; Ethernet
            // printers stay at "0" here.
            getUsbDeviceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns Service's default restart mode for this start.
        return super.onStartCommand(intent, flags, startId);
    }

}
