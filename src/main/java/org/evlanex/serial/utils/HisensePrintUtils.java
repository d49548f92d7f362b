/*
 * Drives a Hisense POS printer and magnetic card reader through a bound remote service.
 * initPrinter starts and binds the service; on connect, the API handle goes into GlobalDefines and
 * the printer sub-API into a static field, so print and openbox do nothing before that. print
 * stores the rows and flags, then realPrint sends each row to the printer and, for non-batch jobs,
 * makes the trailing setPrintParam calls and may open the cash box. openMagCard starts a thread
 * that polls the reader and posts each read track as an ICCardEvent on EventBus until
 * closenMagCard sets isExit.
 */
package org.evlanex.serial.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zalmevik.pos.api.para.TrackResult;
import com.zalmevik.pos.device.HkApiService;
import com.zalmevik.pos.device.MagCard;
import com.zalmevik.pos.device.Printer;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 海信打印机工具
 */
public class HisensePrintUtils extends APrint {
    /**
     * log message tag
     */
    private static final String TAG = HisensePrintUtils.class.getSimpleName();
    private Context context;
    private static HisensePrintUtils instance = null;

    private ArrayList<RetailResModel> data;
    private boolean isBatch;//是否是批量打印
    private boolean openbox = false;//打开钱柜
    private static Printer printer;//打印类
    //刷卡
    private myThread mythread;
    private boolean isExit = false;
    private MagCard myMagCard = null;
    private TrackResult trackReult = new TrackResult();//读取磁道信息，存放磁道内如

    private boolean isTrack1Valid = false;
    private boolean isTrack2Valid = false;
    private boolean isTrack3Valid = false;

    /*
    * 实例化接口
    * */
    private HisensePrintUtils(Context context) {
        this.context = context;
    }

    public static HisensePrintUtils getInstance(Context context) {
        // Double-checked locking creates a single instance; the context from the first call is
        // kept, and contexts passed later are ignored.
        if (instance == null) {
            synchronized (HisensePrintUtils.class) {
                if (instance == null) {
                    instance = new HisensePrintUtils(context);
                }
            }
        }
        return instance;
    }

    /*
    * 打开钱柜
    * */
    public void isOpenBox() {
        openbox();
    }

    /*
    * 打印---------------------------------------------------start
    * */
    public void print(ArrayList<RetailResModel> data, boolean isBatch, boolean openbox) {
        // Rows and flags stay in fields after printing; realPrint reads them, and openbox later
        // clears only the openbox flag.
        this.data = data;
        this.isBatch = isBatch;
        this.openbox = openbox;
        realPrint();
    }

    /**
     * service联接,绑定
     */
    private ServiceConnection conn = new ServiceConnection() {
        //当service绑定成功时，会回调此方法
        //传递过来的参数为aidl接口
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The handler is shared through GlobalDefines, so openMagCard can reach the service
            // only after this callback has run.
            GlobalDefines.hk716ApiHandler = HkApiService.Stub.asInterface(service);
            if (GlobalDefines.hk716ApiHandler != null) {
                Log.i(TAG, "MainActivity,onServiceConnected");
                try {
                    printer = GlobalDefines.hk716ApiHandler.getSubApi5();
                    // selectBaud is the value initPrinter set just before binding.
                    printer.setFontStyle(GlobalDefines.selectBaud, true);
                    printer.setDevice(GlobalDefines.pDevice);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        //当service正常断开时，不会回调此方法
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "MainActivity,onServiceDisconnected");
            // Only the handler is cleared; the static printer field keeps its last value.
            GlobalDefines.hk716ApiHandler = null;
        }
    };

    /*
    * 初始化设备------------------------------------------start
    * */
    public void initPrinter() {
        Log.i(TAG, "BindService");
        // Set before binding so the connect callback can pass it to setFontStyle.
        GlobalDefines.selectBaud = 115200;
        Intent service = new Intent();
        service.setPackage("com.zalmevik.hk716api");
        /*
            绑定
         */
        context.startService(service);
        // startService keeps the service running on its own, and bindService with BIND_AUTO_CREATE
        // delivers the connect callback to conn.
        context.bindService(service, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 线程
     */
    private class myThread extends Thread {
        public void run() {
            try {
                // Waits one second after start, then ends the thread without polling if the reader
                // reports a non-zero error code.
                Thread.sleep(1000);
                int iret = myMagCard.getErrorCode();//刷卡这里返回的状态为0
                Log.i(TAG, "openMag iret = " + iret);
                if (iret != 0) {
                    return;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 出错后仍继续轮询读卡，直到关闭
            while (!isExit) {
                try {
                    Thread.sleep(100);
                    // A read happens only when getVersion returns 0, and a failed readTrack skips
                    // to the next 100 ms poll. Tracks are checked in order 1, 2, 3 and only the
                    // first present one is posted, so a card with tracks 1 and 2 gives a single
                    // event with track 1.
                    if (myMagCard.getVersion() == 0) {           // 所有的信息要添加错误代码判断
                        if (myMagCard.readTrack(trackReult) != 0) {
                            continue;
                        }
                        isTrack1Valid = myMagCard.isCardPresent(1);
                        isTrack2Valid = myMagCard.isCardPresent(2);
                        isTrack3Valid = myMagCard.isCardPresent(3);
                        if (isTrack1Valid) {
                            sendCardEvent(new String(trackReult.getTrack(1)));
                        } else if (isTrack2Valid) {
                            sendCardEvent(new String(trackReult.getTrack(2)));
                        } else if (isTrack3Valid) {
                            sendCardEvent(new String(trackReult.getTrack(3)));
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送刷卡事件
     */
    private void sendCardEvent(String icCarNo) {
        ICCardEvent event = new ICCardEvent();
        // Subscribers receive the track text in icCarNo.
        event.icCarNo = icCarNo;
        EventBus.getDefault().post(event);
    }

    /*
    * 关闭刷卡结束
    * */
    public void closenMagCard() {//放弃执行
        // The reader thread checks isExit before each poll, so it stops after its current cycle.
        isExit = true;
        //关闭线程
        try {
            if (myMagCard != null) {
                myMagCard.getTrackCount();
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /*
    *
    * 刷卡开始
    * */
    public void openMagCard() {//开启刷卡机
        // myMagCard stays null if the service is not bound yet, and no reader thread is started
        // then.
        isExit = false;
        try {
            if (GlobalDefines.hk716ApiHandler != null) {
                myMagCard = GlobalDefines.hk716ApiHandler.getSubApi3();
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        if (myMagCard == null) {
            Log.i(TAG, "openMagCard, service not bound");
            return;
        }
        // Each call starts a new reader thread; a thread from an earlier call that was not closed
        // keeps polling too, because isExit is false again.
        mythread = new myThread();
        mythread.start();
    }

    /**
     * 真正的打印方法
     */
    private void realPrint() {
        try {
            RetailResModel model;
            String font;
            int gapNums = getCutLineNum();
            // With no connected printer nothing is printed and no error is raised.
            if (printer != null) {
                for (int i = 0; i < data.size(); i++) {
                    model = data.get(i);
                    String text = model.getText();
                    font = model.getFont();
                    // Rows flagged by getIsRowBr, such as the blank rows, are skipped and print
                    // nothing here.
                    if (model.getIsRowBr()) continue;
                    // is_isbarcode selects the mode: 1 sends the barcode field to printText, 2
                    // sends it to printTextSized with 6, and any other value prints the row text
                    // at position 0, 0.
                    if (model.is_isbarcode() == 1) {
                        printer.printText(model.getBarcode());
                    } else if (model.is_isbarcode() == 2) {
                        printer.printTextSized(model.getBarcode(), 6);
                    } else {
                        printer.printTextPositioned(text, 0, 0);
                    }
                }
                // Batch jobs end after the rows, without the trailing setPrintParam calls or the
                // cash box step.
                if (!isBatch) {
                    if (gapNums > 0) {//等于0不需要再添加
                        printer.setPrintParam(gapNums, 0);
                    }
                    //是否要打开钱柜
                    if (openbox) {
                        // Here a new CashierGrantManager is built, while openbox uses getInstance;
                        // the grant check alone decides whether the call is sent.
                        if (new CashierGrantManager(context).hasOpenCashBoxGrant()) {
                            printer.getStatus();
                        }
                    }
                    //切纸
                    printer.setPrintParam(4, 0);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            //打印机没开引起的异常会捕获到这里
            e.printStackTrace();
        }
    }

    /*
    * 打开钱柜
    * */
    public void openbox() {
        try {
            // Without a connected printer or the cash box grant nothing is sent; the openbox flag
            // is cleared either way unless the call throws.
            if (printer != null) {
                if (CashierGrantManager.getInstance(context).hasOpenCashBoxGrant()) {
                    printer.getStatus();
                }
            }
            openbox = false;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
