/*
 * Drives a USB label printer through the HPRT SDK and reports print results through a callback.
 * Construction registers a receiver and asks for USB permission for each matching device already
 * plugged in. When the permission broadcast grants access, the receiver opens the port and sets
 * the shared static helper. Its presence is the only thing connect() checks. Each print call
 * stores the caller's callback, renders bitmaps on a new thread and sends the outcome to a
 * Handler, which calls success or fail.
 */
package com.garsavel.kmshopandroid.printer;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.callback2.PrintCallback;
import com.garsavel.kmshopandroid.callback2.PrinterHandler;
import com.garsavel.kmshopandroid.utils.LabelBitmaps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrinterManager implements PrinterHandler {
    /**
     * Static, so every instance shares it. It is non-null only after a successful PortOpen, and it
     * goes back to null on a failed open, a denied permission or a printer detach.
     */
    private static HPRTPrinterHelper printerHelper;
    private Context context;
    /**
     * Overwritten by each device seen in initUsb's loop and by every permission or detach
     * broadcast, so it holds the device from the most recent event.
     */
    private UsbDevice usbDevice = null;
    private PendingIntent permissionIntent = null;
    private UsbManager usbManager = null;
    private boolean registered = false;
    /**
     * Replaced by each printLabel or printBatch call; if two prints overlap, both results go to
     * the newer callback.
     */
    private PrintCallback callback;

    /**
     * Registering here means the receiver stays registered until disconnect() is called.
     */
    public PrinterManager(Context context) {
        this.context = context;
        initUsb();
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this manager, so
     * worker-thread results reach the callback on that thread. A what of 0 means success and any
     * other value means failure; msg.obj is ignored and the user always sees the same fixed
     * failure text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (callback != null) {
                        callback.success();
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.fail("打印失败，请重启打印机后再次尝试打印");
                    }
                    break;
            }
        }
    };

    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // This is the result of a requestPermission call made with permissionIntent, which
                // carries this same action.
                if ("com.HPRTSDKSample".equals(action)) {
                    synchronized (this) {
                        printerHelper = new HPRTPrinterHelper(context, "TP801");
                        usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        boolean b = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                        if (b) {
                            // A non-zero result from PortOpen counts as failure and clears the
                            // helper, so connect() then reports false.
                            int nRet = HPRTPrinterHelper.PortOpen(usbDevice);
                            if (nRet != 0) {
                                printerHelper = null;
                                return;
                            }
                            printerHelper = new HPRTPrinterHelper(context, "TP801");
                        } else {
                            printerHelper = null;
                            return;
                        }
                    }
                }
                // This check is separate from the permission branch. It closes the port only when
                // the detached device has a printer-class interface and a helper exists.
                // printerHelper is then cleared so connect() reports false.
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        int count = usbDevice.getInterfaceCount();
                        for (int i = 0; i < count; i++) {
                            UsbInterface usbInterface = usbDevice.getInterface(i);
                            // interface class 7 is the USB printer class
                            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER && printerHelper != null) {
                                HPRTPrinterHelper.PortClose();
                                printerHelper = null;
                            }
                        }
                    }
                }
                // A newly attached matching device only triggers a permission request; the port is
                // opened later, when the permission broadcast arrives.
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null && isTargetDevice(device.getProductId(), device.getVendorId())) {
                        usbManager.requestPermission(device, permissionIntent);
                    }
                }
            } catch (Exception e) {
                Log.e("HPRTSDKSample", "Activity_Main --> mUsbReceiver " + e.getMessage());
            }
        }
    };

    private void initUsb() {
        // The PendingIntent's action matches the receiver's filter, which routes permission
        // answers back into usbReceiver.
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.HPRTSDKSample"), 0);
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter("com.HPRTSDKSample");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        context.registerReceiver(usbReceiver, filter);
        registered = true;
        // Devices already attached send no attach broadcast, so they are enumerated here instead.
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            usbDevice = deviceIterator.next();
            if (isTargetDevice(usbDevice.getProductId(), usbDevice.getVendorId())) {
                int count = usbDevice.getInterfaceCount();
                for (int i = 0; i < count; i++) {
                    UsbInterface usbInterface = usbDevice.getInterface(i);
                    // Permission is requested once per printer-class interface, so a device with
                    // two such interfaces gets two requests.
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        usbManager.requestPermission(usbDevice, permissionIntent);
                    }
                }
            }
        }
    }

    /**
     * Both IDs must match; a device with the right product ID but another vendor ID is ignored.
     */
    private boolean isTargetDevice(int productId, int vendorId) {
        return productId == 28680 && vendorId == 8401;
    }

    @Override
    public boolean connect(Activity activity) {
        try {
            return printerHelper != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void disconnect() {
        try {
            if (context != null && usbReceiver != null && registered) {
                registered = false;
                context.unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints one retail label and reports a single result message to the handler.
     */
    private class PrintItemTask implements Runnable {
        private ItemBean item;
        private RetailEntryBean retailEntry;

        public PrintItemTask(ItemBean item, RetailEntryBean retailEntry) {
            this.item = item;
            this.retailEntry = retailEntry;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                Bitmap conBitmap = LabelBitmaps.buildRetailLabel(item, retailEntry);
                // A return of -1 counts as a send failure. GotoNextLabel runs before the check, so
                // the label advances even on failure.
                int ret = HPRTPrinterHelper.PrintBitmap(conBitmap, (byte) 0, (byte) 0, 203);
                HPRTPrinterHelper.GotoNextLabel();
                if (ret == -1) {
                    msg.obj = "发送失败";
                    msg.what = 1;
                    handler.sendMessage(msg);
                    return;
                }
                msg.what = 0;
            } catch (Exception e) {
                e.printStackTrace();
                msg.obj = e.getMessage();
                msg.what = 1;
            }
            // An exception leaves what at 1, so it is reported as a failure.
            handler.sendMessage(msg);
        }
    }

    @Override
    public void printLabel(ItemBean item, RetailEntryBean retailEntry, PrintCallback callback) {
        this.callback = callback;
        // Each call starts its own thread, and nothing serialises prints against each other.
        Runnable thread = new PrintItemTask(item, retailEntry);
        new Thread(thread).start();
    }

    /**
     * Prints one label per item in order and sends exactly one result message for the whole batch.
     */
    private class PrintListTask implements Runnable {
        private List<ItemBean> items;

        public PrintListTask(List<ItemBean> items) {
            this.items = items;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                // Stops at the first -1, and labels already sent stay printed. An empty list never
                // enters the loop, and obtainMessage leaves what at 0, so it reports success.
                for (ItemBean item : items) {
                    int ret;
                    Bitmap conBitmap = renderBitmap(item);
                    ret = HPRTPrinterHelper.PrintBitmap(conBitmap, (byte) 0, (byte) 0, 203);
                    HPRTPrinterHelper.GotoNextLabel();
                    if (ret == -1) {
                        msg.obj = "发送失败";
                        msg.what = 1;
                        handler.sendMessage(msg);
                        return;
                    }
                    msg.what = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.obj = e.getMessage();
                msg.what = 1;
            }
            handler.sendMessage(msg);
        }
    }

    @Override
    public void printBatch(List<ItemBean> items, PrintCallback callback) {
        this.callback = callback;
        Runnable thread = new PrintListTask(items);
        new Thread(thread).start();
    }

    // picks the label layout from the saved template type
    private Bitmap renderBitmap(ItemBean item) {
        // A stored value other than 0, 1 or 2 matches no case, so null is returned and passed on
        // to PrintBitmap.
        int type = SharedPrefUtil.getInt(MyApp.myApp, "TEMPLATE_TYPE", 0);
        Bitmap conBitmap = null;
        switch (type) {
            case 0:
                conBitmap = LabelBitmaps.buildItemLabel(item);
                break;
            case 1:
                conBitmap = LabelBitmaps.buildPackagedLabel(item);
                break;
            case 2:
                conBitmap = LabelBitmaps.buildSplitLabel(item);
                break;
        }
        return conBitmap;
    }
}
