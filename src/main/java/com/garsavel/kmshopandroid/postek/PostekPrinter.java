/*
 * Drives a USB label printer through the PrinterBase driver. connect() creates a UsbPrinterPort
 * driver and scans attached devices for one of five vendor and product ID pairs. It takes
 * interface 0 as the command interface and opens the port when permission is already held;
 * otherwise it requests permission and returns false. printBatch relies on that driver and runs a
 * PrintTask on a new thread. The task prints one bitmap label per item and posts a single Message
 * to handler, which maps what 0 to success and any other value to fail.
 */
package com.garsavel.kmshopandroid.postek;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.labelprinter.driver.PrinterBase;
import com.labelprinter.driver.UsbPrinterPort;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.callback2.PrintCallback;
import com.garsavel.kmshopandroid.callback2.PrinterHandler;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.LabelBitmaps;

import java.util.HashMap;
import java.util.List;

public class PostekPrinter implements PrinterHandler {
    private UsbManager usbManager;
    private UsbDevice usbDevice;
    private UsbInterface commandInterface;
    private UsbInterface dataInterface;
    private UsbEndpoint bulkOutEndpoint;
    private UsbEndpoint bulkInEndpoint;
    public PrinterBase driver;
    private static String usbPermissionAction = "ACTION_USB_PERMISSION";
    private PendingIntent permissionIntent;
    /**
     * Set by selectInterfaces when the found device has an interface; connect opens the port only
     * when it is true.
     */
    public boolean ready = false;
    private Context context;
    private PrintCallback callback;
    /**
     * Built at field initialisation with the no-argument constructor, so results are delivered on
     * the Looper of the thread that constructs PostekPrinter; msg.obj is ignored and fail always
     * gets the same fixed text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (callback != null) {
                    callback.success();
                }
            } else {
                if (callback != null) {
                    callback.fail("打印失败，请重启打印机后再次尝试打印");
                }
            }
        }
    };

    @Override
    public boolean connect(final Activity activity) {
        // The handler handed to the driver adds nothing to default message handling.
        Handler usbHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        permissionIntent = PendingIntent.getBroadcast(activity, 0, new Intent(
                usbPermissionAction), 0);

        driver = new UsbPrinterPort(activity, usbHandler);

        usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        // context must be set before findDevice, which shows a Toast with it when no device is
        // attached; usbManager must also be set first, or findDevice returns without scanning.
        context = activity;
        findDevice();
        if (ready) {
            // Its return value is ignored here, and the IllegalArgumentException it throws when
            // interface 0 has no bulk endpoint is not caught, so it leaves connect.
            findBulkEndpoints(commandInterface);
            if (usbManager.hasPermission(usbDevice)) {
                return (driver.openPort(commandInterface, usbManager, usbDevice)) == 0;
            } else {
                // No port is opened in this branch, so this call returns false whatever the user
                // answers to the request.
                usbManager.requestPermission(usbDevice, permissionIntent);
                ToastManager.getInstance().showToast(activity, "没有权限");
                return false;
            }
        } else {
            ToastManager.getInstance().showToast(activity, "未打开设备");
            return false;
        }
    }

    public void disconnect() {

    }

    @Override
    public void printLabel(ItemBean ib, RetailEntryBean reb, PrintCallback cb) {

    }

    @Override
    public void printBatch(List<ItemBean> ibl, PrintCallback cb) {
        // driver is created only in connect, so connect must have run first; otherwise the
        // NullPointerException is caught in the task and reported as failure.
        callback = cb;
        PrintTask pt = new PrintTask(ibl);
        new Thread(pt).start();
    }

    private class PrintTask implements Runnable {
        private List<ItemBean> items;

        public PrintTask(List<ItemBean> _items) {
            items = _items;
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            try {
                // Each label repeats the full setup commands before its bitmap and prints one
                // copy; an empty list sends nothing and reports success, because what starts at 0.
                for (ItemBean item : items) {
                    driver.beginLabel();
                    driver.setDensity(4);
                    driver.setSpeed(10);
                    driver.setLabelSize(320, 16, 0, false);
                    driver.setLabelWidth(480);
                    driver.printBitmap(10, 10, "BMPA", renderBitmap(item), 0);
                    int com = driver.printCopies(1, 1);
                    // The printCopies result goes straight into what, so any non-zero return
                    // reports failure; the first non-zero result is kept.
                    if (msg.what == 0) {
                        msg.what = com;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.obj = e.getMessage();
                // An exception sets what to 1 even if an earlier label already failed, and labels
                // sent before it stay printed.
                msg.what = 1;
            }
            handler.sendMessage(msg);
        }
    }

    private Bitmap renderBitmap(ItemBean item) {
        Bitmap in = null;
        int TYPE = SharedPrefUtil.getInt(MyApp.myApp, "TEMPLATE_TYPE", 0);
        switch (TYPE) {
            case 0:
                in = LabelBitmaps.buildItemLabel(item);
                break;
            case 1:
                in = LabelBitmaps.buildPackagedLabel(item);
                break;
            case 2:
                in = LabelBitmaps.buildSplitLabel(item);
                break;
        }
        return in;
    }

    /**
     * Keeps the last bulk OUT and last bulk IN endpoint of the interface in fields and returns the
     * IN one, which is null when only an OUT endpoint exists; with neither it throws.
     */
    private UsbEndpoint findBulkEndpoints(UsbInterface usbInterface) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {

                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    bulkOutEndpoint = ep;
                    System.out.println("Find the BulkEndpointOut,index:" + i
                            + ",使用端点号：" + bulkOutEndpoint.getEndpointNumber());
                } else {
                    bulkInEndpoint = ep;
                    System.out.println("Find the BulkEndpointIn:" + "index:" + i
                            + ",使用端点号：" + bulkInEndpoint.getEndpointNumber());
                }
            }
        }
        if (bulkOutEndpoint != null || bulkInEndpoint != null) {
            return bulkInEndpoint;
        } else {
            throw new IllegalArgumentException("not endpoint is founded!");
        }
    }

    /**
     * Interface 0 becomes commandInterface and interface 1 dataInterface; a device with three
     * interfaces sets both and ignores the third, while one with no interfaces leaves ready
     * unchanged.
     */
    private boolean selectInterfaces() {
        if (usbDevice != null) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {

                UsbInterface usbInterface = usbDevice.getInterface(i);

                if (i == 0) {
                    commandInterface = usbInterface;
                    ready = true;
                }

                if (i == 1) {
                    dataInterface = usbInterface;
                    ready = true;
                }
            }
        } else {
            ready = false;
        }
        return ready;
    }


    public void findDevice() {
        if (usbManager == null) {
            return;
        }

        Log.i("PostekPrinter UsbHost", "usb设备：" + usbManager.toString());

        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();

        if (!devices.isEmpty()) {
            // When several attached devices match, each overwrites usbDevice, so the last match in
            // the map's iteration order is used.
            for (UsbDevice device : devices.values()) {

                int vendorId = device.getVendorId();
                int productId = device.getProductId();
                if ((vendorId == 10851 && productId == 1)
                        || (vendorId == 1137 && productId == 360)
                        || (vendorId == 1137 && productId == 3)
                        || (vendorId == 1003 && productId == 3)
                        || (vendorId == 1003 && productId == 24857)
                ) {
                    usbDevice = device;
                    selectInterfaces();
                }
            }
        } else {
            // An empty device list shows a long Toast and leaves usbDevice and ready as they were.
            Toast.makeText(context, "未找到设备，请先连接设备!",
                    Toast.LENGTH_LONG).show();
            return;
        }
    }

}
