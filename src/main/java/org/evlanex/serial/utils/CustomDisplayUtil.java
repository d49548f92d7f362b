/*
 * Process-wide front for the customer display. The constructor picks a device-specific
 * DeviceControl from Build.MODEL, and every open, show and close call then forwards to it, gated
 * by a model whitelist and a database switch. Change-amount events arrive through EventBus and are
 * shown as change. A total that directly follows change is delayed so the change stays readable.
 * The class registers with EventBus in the constructor and again in open, and unregisters in
 * close.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.os.Build;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.devicemoudle.api.DeviceControl;
import com.garsavel.devicemoudle.display.DisplayRouter;
import com.garsavel.devicemoudle.display.PosinDisplay;
import com.garsavel.devicemoudle.display.ReceiptPrinter;
import com.garsavel.devicemoudle.display.SerialTicketPrinter;
import com.garsavel.devicemoudle.display.ZonErichDisplay;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.utils.WoyouPrinter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 客户显示屏工具类
 */
public class CustomDisplayUtil implements DeviceControl {

    public static final String POS_TYPE1 = "QBOSSI_printer";
    public static final String POS_TYPE2 = "rk3188";
    public static final String POS_TYPE3 = "rk30sdk";
    public static final String POS_TYPE4 = "PES1380R";
    public static final String POS_TYPE5 = "HDX075H";
    public static final String POS_TYPE6 = "HDX066";
    public static final String POS_TYPE7 = "Default string";
    public static final String POS_TYPE8 = "M102";
    public static final String POS_TYPE9 = "T1mini";
    public static final String POS_TYPE10 = "PES1250A";
    public static final String POS_TYPE11 = "PES1250";
    public static final String POS_TYPE12 = "T2mini";
    public static final String POS_TYPE13 = "M102L";
    public static final String POS_TYPE14 = "M102LA";

    /**
     * Chosen once in the constructor and never reassigned. It stays null when the model has no
     * case in the switch, such as rk3188, which isSupport still accepts, so the null checks turn
     * the forwarding calls into no-ops.
     */
    private DeviceControl display;
    private boolean isSupport;//是否支持客显
    /**
     * Refreshed from the database on each open, show and close call rather than cached.
     */
    private boolean isOpen;//是否打开客显


    /**
     * Filled only by loadSystemProperties. It stays empty if build.prop cannot be read, and that
     * selects the LCD branch, because only "led" picks DisplayRouter.
     */
    private String mCustDspType = "";
    private static CustomDisplayUtil instance;

    /**
     * Double-checked lazy singleton. Only the context passed on the first call reaches the display
     * drivers; later contexts are ignored.
     */
    public static CustomDisplayUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (CustomDisplayUtil.class) {
                if (instance == null) {
                    instance = new CustomDisplayUtil(context);
                }
            }

        }
        return instance;
    }

    private CustomDisplayUtil(Context context) {
        Logger.logInfo(">>>Build.MODEL=" + Build.MODEL + "|Build.DEVICE=" + Build.DEVICE + ">>>");
        // Five models (PES1250A, PES1250, M102, M102L, M102LA) read build.prop first. For example,
        // "led" routes to DisplayRouter, while "lcd", a missing key or an unreadable file routes
        // to PosinDisplay.
        switch (Build.MODEL) {
            case POS_TYPE4:
                display = PosinDisplay.getInstance(context);
                break;
            case POS_TYPE5:
            case POS_TYPE6:
                display = SerialTicketPrinter.getInstance();
                break;
            case POS_TYPE1:
                display = ReceiptPrinter.getInstance(context);
                break;
            case POS_TYPE3:
                display = ZonErichDisplay.getInstance(context);
                break;
            case POS_TYPE7:
                display = GaoHuiCustomDisplay.getInstance(context);
                break;
            case POS_TYPE9:
                display = WoyouPrinter.getInstance();
                break;
            case POS_TYPE10:
                loadSystemProperties();
                if ("led".equals(mCustDspType)) {//系统属性为 led 时用 LED 客显
                    display = DisplayRouter.getInstance(context);
                } else {//否则用 lcd
                    display = PosinDisplay.getInstance(context);
                }
                break;
            case POS_TYPE11:
                loadSystemProperties();
                if ("led".equals(mCustDspType)) {//系统属性为 led 时用 LED 客显
                    display = DisplayRouter.getInstance(context);
                } else {//否则用 lcd
                    display = PosinDisplay.getInstance(context);
                }
                break;
            case POS_TYPE8:
                loadSystemProperties();
                if ("led".equals(mCustDspType)) {//系统属性为 led 时用 LED 客显
                    display = DisplayRouter.getInstance(context);
                } else {//否则用 lcd
                    display = PosinDisplay.getInstance(context);
                }
                break;
            case POS_TYPE13:
                loadSystemProperties();
                if ("led".equals(mCustDspType)) {//系统属性为 led 时用 LED 客显
                    display = DisplayRouter.getInstance(context);
                } else {//否则用 lcd
                    display = PosinDisplay.getInstance(context);
                }
                break;
            case POS_TYPE14:
                loadSystemProperties();
                if ("led".equals(mCustDspType)) {//系统属性为 led 时用 LED 客显
                    display = DisplayRouter.getInstance(context);
                } else {//否则用 lcd
                    display = PosinDisplay.getInstance(context);
                }
                break;
            case POS_TYPE12:
                display = WoyouPrinter.getInstance();
                break;
        }
        // Computed once here from Build.MODEL, which does not change while the process runs.
        isSupport = isSupport();
        Logger.logInfo(">>>isSupport=" + isSupport + ">>>");
        EventBus.getDefault().register(this);
    }

    /**
     * Title of the last forwarded show call, used to detect a total that comes right after change.
     */
    private String curTitle;

    /**
     * Rounds the event amount to two digits before display. It still has to pass the isSupport and
     * isOpen gates inside show.
     */
    @Subcriber
    public void ChangeAmt(ChangeAmtEvent event) {
        this.show("找零", String.valueOf(MathUtil.roundTwoDigits(event.amt)));
    }

    @Override
    public void close() {
        // The device is closed only when it is supported and switched on, but the EventBus
        // unregistration always runs.
        isOpen = isOpen();
        if (isSupport && isOpen) {
            if (display != null) {
                display.close();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否打开客显
     */
    public boolean isOpen() {
        // Reads the "CustomDisplay" system setting. Only the exact value "1" turns the display on,
        // and a missing row counts as off.
        SysSettingBean b = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("CustomDisplay")).unique();
        return null != b && "1".equals(b.getValue());
    }

    /**
     * 是否支持客显
     */
    public boolean isSupport() {
        String model = Build.MODEL;
        // Whitelist of all fourteen POS_TYPE model names. Any other model makes every forwarding
        // call a no-op.
        return POS_TYPE1.equals(model) || POS_TYPE2.equals(model) || POS_TYPE3.equals(model)
                || POS_TYPE4.equals(model) || POS_TYPE5.equals(model) || POS_TYPE6.equals(model)
                || POS_TYPE7.equals(model) || POS_TYPE8.equals(model) || POS_TYPE9.equals(model)
                || POS_TYPE10.equals(model) || POS_TYPE11.equals(model) || POS_TYPE12.equals(model)
                || POS_TYPE13.equals(model) || POS_TYPE14.equals(model);
    }

    @Override
    public void open() {
        // Unlike show and close, the device open call is gated only by isSupport, not by the
        // database switch.
        isOpen = isOpen();
        EventBus.getDefault().register(this);
        if (isSupport) {
            if (display != null) {
                display.open();
            }
        }
    }

    @Override
    public void show(String title, String content) {
        isOpen = isOpen();
        if (isSupport && isOpen) {
            if (display != null) {
                // The delayed write runs on a new thread, so show returns at once instead of
                // blocking the caller for the 2000 ms sleep.
                if ("找零".equals(curTitle) && "总计".equals(title)) {
                    //找零之后紧接着显示总计时，延迟两秒再显示
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            display.show(title, content);
                        }
                    }).start();
                } else {
                    display.show(title, content);
                }
                // Updated immediately, before any delayed write finishes, so the next call
                // compares against the newest title.
                curTitle = title;
            }
        }
    }

    /**
     * 从 /system/build.prop 读取客显类型
     */
    private Properties loadSystemProperties() {
        // Callers here use only the side effect on mCustDspType, not the returned properties. A
        // missing "ro.customerdisplay.type" key yields "lcd".
        Properties props = new Properties();
        FileInputStream is = null;
        try {
            is = new FileInputStream("/system/build.prop");
            props.load(is);
            String CustomerDisplay = "ro.customerdisplay.type";
            mCustDspType = props.getProperty(CustomerDisplay, "lcd");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when load throws.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }

}
