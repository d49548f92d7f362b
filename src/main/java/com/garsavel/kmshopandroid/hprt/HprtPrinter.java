/*
 * Drives a USB label printer through HPRTPrinterHelper. The constructor registers usbReceiver and
 * asks permission for any matching printer already attached. The permission broadcast then opens
 * the port and leaves a helper in the static printerHelper field, which the detach branch drops
 * again. connect() only reports whether that helper exists. printLabel and printBatch store the
 * callback in a shared field and start a worker thread. The worker renders each label to a bitmap,
 * sends it with the static helper commands and posts a single Message to printHandler, which turns
 * what 0 into success and anything else into fail.
 */
package com.garsavel.kmshopandroid.hprt;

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
import com.garsavel.kmshopandroid.callback2.PrintCallback;
import com.garsavel.kmshopandroid.callback2.PrinterHandler;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.LabelBitmaps;

import java.util.Iterator;
import java.util.List;

import tspl.HPRTPrinterHelper;

public class HprtPrinter implements PrinterHandler {
    /**
     * Static, so every HprtPrinter instance and the receiver share one helper; it stays non-null
     * after a granted permission and a successful PortOpen, until a printer-class detach clears
     * it.
     */
    private static HPRTPrinterHelper printerHelper;
    private UsbDevice usbDevice = null;
    private PendingIntent permissionIntent = null;
    private UsbManager usbManager = null;
    private Context context;
    /**
     * Set by printLabel and printBatch before their thread starts, and read by printHandler when
     * the result message arrives.
     */
    private PrintCallback callback;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs HprtPrinter, so
     * callbacks run on that thread; msg.obj is never read, so fail always gets the same fixed text
     * asking the user to restart the printer and try again.
     */
    private Handler printHandler = new Handler() {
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

    /**
     * Handles the permission reply for the action passed to requestPermission in setupUsb, and
     * device detachment and re-attachment.
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("com.HPRTSDKSample".equals(action)) {
                    synchronized (this) {
                        // A helper is created before the permission check; a denied permission
                        // drops it so connect() returns false.
                        printerHelper = new HPRTPrinterHelper(context, "LPQ80");
                        usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            printerHelper = null;
                            return;
                        }

                        // Any PortOpen result other than 0 counts as failure and leaves no helper
                        // behind.
                        if (printerHelper.PortOpen(context, usbDevice) != 0) {
                            printerHelper = null;
                            return;
                        } else {
                            // After a successful open the field holds a newly built helper; the
                            // print tasks call only static HPRTPrinterHelper methods, and
                            // connect() checks just that this field is set.
                            printerHelper = new HPRTPrinterHelper(context, "LPQ80");
                        }
                    }
                }

                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice != null) {
                        int count = usbDevice.getInterfaceCount();
                        for (int i = 0; i < count; i++) {
                            UsbInterface intf = usbDevice.getInterface(i);
                            // Only interfaces of USB class 7 (printer) close the port, and only
                            // when a helper exists; the helper is then dropped so connect()
                            // returns false.
                            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER && printerHelper != null) {
                                printerHelper.PortClose();
                                printerHelper = null;
                            }
                        }
                    }

                }
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A newly attached device that passes isSupportedDevice gets a permission
                    // request, and its reply comes back into this receiver through the permission
                    // branch above.
                    if (device != null && isSupportedDevice(device.getProductId(), device.getVendorId())) {
                        usbManager.requestPermission(device, permissionIntent);
                    }
                }
            } catch (Exception e) {
                // Exceptions from any branch are only logged; no PrintCallback is told.
                Log.e("HPRTSDKSample", "Activity_Main --> mUsbReceiver " + e.getMessage());
            }
        }
    };


    /**
     * Registers usbReceiver on the given context right away, so permission, attach and detach
     * broadcasts are handled from construction on.
     */
    public HprtPrinter(Context _context) {
        context = _context;
        setupUsb();
    }

    @Override
    public boolean connect(Activity activity) {
        try {
            // The activity is not used; the answer depends only on whether the receiver has left a
            // helper in printerHelper.
            if (printerHelper != null) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void disconnect() {

    }

    @Override
    public void printLabel(ItemBean ib, RetailEntryBean reb, PrintCallback cb) {
        // Returns at once; the outcome reaches cb later through printHandler once the worker
        // thread sends its message.
        this.callback = cb;
        SinglePrintTask pt = new SinglePrintTask(ib, reb);
        new Thread(pt).start();
    }

    @Override
    public void printBatch(List<ItemBean> ibl, PrintCallback cb) {
        this.callback = cb;
        BatchPrintTask pt = new BatchPrintTask(ibl);
        new Thread(pt).start();
    }

    private class SinglePrintTask implements Runnable {
        private ItemBean item;
        private RetailEntryBean entry;

        public SinglePrintTask(ItemBean _item, RetailEntryBean _entry) {
            item = _item;
            entry = _entry;
        }

        @Override
        public void run() {
            // obtainMessage gives a Message whose what starts at 0, so finishing without a failure
            // reports success.
            Message msg = printHandler.obtainMessage();
            try {
                // Label area of 100 by 50; -1 means the command failed and the task reports
                // failure.
                int com = HPRTPrinterHelper.printAreaSize("100", "" + (50));

                if (com == -1) {
                    msg.obj = "发送失败";
                    msg.what = 1;
                    // A Message can be sent only once, so each failure path sends and returns
                    // instead of falling through to the final send.
                    printHandler.sendMessage(msg);
                    return;
                }

                HPRTPrinterHelper.CLS();
                Bitmap op = LabelBitmaps.buildRetailLabel(item, entry);
                int i = HPRTPrinterHelper.printImage("100", "0", op, true);

                // Print is issued even when printImage failed; the reported outcome depends only
                // on printImage's return, where a positive value counts as sent.
                HPRTPrinterHelper.Print("1", "1");
                if (i > 0) {
                    msg.what = 0;
                } else {
                    msg.obj = "发送失败";
                    msg.what = 1;
                    printHandler.sendMessage(msg);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                msg.obj = e.getMessage();
                msg.what = 1;
            }
            printHandler.sendMessage(msg);
        }
    }


    private class BatchPrintTask implements Runnable {
        private List<ItemBean> items;

        public BatchPrintTask(List<ItemBean> _items) {
            items = _items;
        }

        @Override
        public void run() {
            Message msg = printHandler.obtainMessage();
            try {
                // An empty list skips the loop and reports success, because what is still 0.
                for (ItemBean item : items) {
                    Bitmap oop = renderBitmap(item);
                    Bitmap op = LabelBitmaps.scaleBitmap(oop);
                    // Integer division: a scaled bitmap 400 pixels high gives a length of 50, and
                    // so does one 407 pixels high.
                    int length =  op.getHeight() / 8;// 标签长度值

                    int com = HPRTPrinterHelper.printAreaSize("100", length + "");
                    if (com == -1) {
                        // Returning here leaves earlier labels printed and reports failure.
                        msg.obj = "发送失败";
                        msg.what = 1;
                        printHandler.sendMessage(msg);
                        return;
                    }

                    HPRTPrinterHelper.CLS();
                    // Batch labels are drawn at x 150, y 20, while the single label uses x 100, y
                    // 0.
                    int i = HPRTPrinterHelper.printImage("150", "20", op, true);

                    HPRTPrinterHelper.Print("1", "1");
                    if (i > 0) {
                        // Success is only recorded per label; the message goes out after the whole
                        // loop, so one callback covers the batch.
                        msg.what = 0;
                    } else {
                        msg.obj = "发送失败";
                        msg.what = 1;
                        printHandler.sendMessage(msg);
                        return;
                    }
                }

            } catch (Exception e) {
                // Any exception ends the batch with what 1, and labels sent before it stay
                // printed.
                e.printStackTrace();
                msg.obj = e.getMessage();
                msg.what = 1;
            }
            printHandler.sendMessage(msg);
        }
    }

    private boolean isSupportedDevice(int productId, int vendorId) {
        // Accepts exactly one product and vendor ID pair; the same check guards both the startup
        // scan and the attach branch of usbReceiver.
        return (productId == 28680 && vendorId == 8401);
    }

    private void setupUsb() {
        // The broadcast action matches the filter built below, so the permission reply is
        // delivered to usbReceiver.
        this.permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent("com.HPRTSDKSample"), 0);
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        IntentFilter filter = new IntentFilter("com.HPRTSDKSample");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        this.context.registerReceiver(this.usbReceiver, filter);
        // Scanning the devices already attached covers printers plugged in before construction,
        // which produce no attach broadcast for this receiver.
        Iterator deviceIterator = this.usbManager.getDeviceList().values().iterator();

        while (deviceIterator.hasNext()) {
            // usbDevice ends up holding the last device iterated, matching or not, until the
            // receiver overwrites it.
            this.usbDevice = (UsbDevice) deviceIterator.next();
            if (this.isSupportedDevice(this.usbDevice.getProductId(), this.usbDevice.getVendorId())) {
                int intf = this.usbDevice.getInterfaceCount();

                for (int i = 0; i < intf; ++i) {
                    UsbInterface usbInterface = this.usbDevice.getInterface(i);
                    // interface class 7 is the USB printer class
                    if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        // One request goes out per printer-class interface, so a device with two
                        // such interfaces gets two requests.
                        this.usbManager.requestPermission(this.usbDevice, this.permissionIntent);
                    }
                }
            }
        }
    }

    private Bitmap renderBitmap(ItemBean item) {
        Bitmap in = null;
        // TEMPLATE_TYPE picks the layout: 0 (also the default when unset) builds the item label, 1
        // the packaged label and 2 the split label; any other value returns null.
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
}
