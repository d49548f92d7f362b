/*
 * Turns a list of RetailResModel rows into commands for a bound printer service and opens a cash
 * drawer through a second bound service. initPrinter starts both bindings. The binder interfaces
 * only arrive later in the connection callbacks and are reset to null on disconnect. print stores
 * the rows and flags in fields, and realPrint replays them as text, barcode, QR or feed commands.
 * It then adds the trailing feed, drawer opening and cut, and starts the job with a callback that
 * only logs the result.
 */
package org.evlanex.serial.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import com.landicorp.financekit.cashbox.ICashBox;
import com.pos.printer.service.IPrinter;
import com.pos.printer.service.OnPrintResultListener;
import com.pos.printer.service.PrintBinder;

import java.util.ArrayList;

public class LandiPrintUtils extends APrint {
    public static String TAG = "LandiPrintUtils";
    public static LandiPrintUtils mInstance = null;
    private IPrinter printer = null;
    private int defaultTextSize = 30;
    private Context mContext;
    private ArrayList<RetailResModel> data;
    private ICashBox mCashBoxService;
    private boolean isBatch;
    private boolean openbox;

    public LandiPrintUtils(Context context) {
        mContext = context;
    }

    /**
     * The shared instance keeps the Context from the first call; later calls ignore their
     * argument.
     */
    public static LandiPrintUtils getmInstance(Context context) {
        if (mInstance == null) {
            synchronized (LandiPrintUtils.class) {
                if (mInstance == null) {
                    mInstance = new LandiPrintUtils(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * printer stays null until this callback runs, so printing straight after initPrinter can find
     * it unset.
     */
    private ServiceConnection connectService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.logWarn("printer_onServiceConnected");
            printer = IPrinter.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger.logWarn("printer_onServiceDisconnected");
            printer = null;
        }
    };

    private final ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCashBoxService = ICashBox.Stub.asInterface(service);
            Logger.logDebug("mCashBoxService" + "_onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCashBoxService = null;
            Logger.logDebug("mCashBoxService" + "_onServiceDisconnected");
        }
    };

    public void initCashBox() {
        Intent i = new Intent();
        // The returned flag only says whether the bind was accepted; mCashBoxService is set later
        // by mConn.
        final boolean result = CashBoxBinder.bind(mContext, i, mConn,
                Context.BIND_AUTO_CREATE);
        Logger.logWarn("bind CashBox result:" + result);
    }

    public void initPrinter() {
        Intent intent = new Intent();
        boolean result = PrintBinder.bind(mContext, intent, connectService, Context.BIND_AUTO_CREATE);
        Logger.logWarn("bind PrintBinder result:" + result);
        // The cash box is bound only while no connection is held, so a repeat initPrinter does not
        // rebind a connected drawer.
        if (mCashBoxService == null) {
            initCashBox();
        }
    }

    public void openCrashBox() {
        try {
            // The drawer opens only when the cashier holds the grant; a RemoteException is printed
            // and swallowed.
            if (CashierGrantManager.getInstance(mContext).hasOpenCashBoxGrant()) {
                // The drawer is not opened if the cash box service has not connected yet.
                if (mCashBoxService != null) {
                    mCashBoxService.openBox();
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 数据内容格式
     *
     * @param data      需要打印的内容
     * @param isBatch   是否批打
     * @param cutnum    切纸行数
     * @param openbox   是否开钱箱
     */
    public void print(final ArrayList<RetailResModel> data, boolean isBatch,final int cutnum,boolean openbox) {
        // Rows and flags live in fields that realPrint reads, so each call replaces the previous
        // job's settings.
        this.data = data;
        this.isBatch = isBatch;
        this.openbox = openbox;
       realPrint(cutnum);
    }

    /**
     * 真正打印
     * @param cutnum  切纸行数
     */
    private void realPrint(int cutnum) {
        try {
            int cutLineNum = getCutLineNum();
            // Rows are sent only when cutnum is 0; any other value skips straight to start with
            // nothing queued here.
            if (printer != null&&cutnum==0) {
                printer.setMode(0, 3);
                printer.setPrintConfig(0,1);
                for (RetailResModel retailResModel : data) {
                    String text = retailResModel.getText();
                    retailResModel.getFont();
                    // Feed rows advance one text height, 30 pixels from defaultTextSize, and skip
                    // all other handling.
                    if (retailResModel.getIsRowBr()) {
                        printer.feedPixel(defaultTextSize);
                        continue;
                    }
                    // Type 1 prints getBarcode as a barcode and type 2 as a QR code; any other
                    // type prints the row text.
                    if (retailResModel.is_isbarcode() == 1) {  //条形码
                        Bundle bundle = new Bundle();
                        bundle.putInt("unitWidth", 2);
                        bundle.putInt("align", 2);
                        bundle.putInt("codeHeight", 48);
                        printer.printBarCode(retailResModel.getBarcode(), bundle);
                    } else if (retailResModel.is_isbarcode() == 2) {  //二维码
                        Bundle bundle = new Bundle();
                        bundle.putInt("imageHeight", 240);
                        bundle.putInt("align", 2);
                        bundle.putInt("ecLevel", 0);
                        printer.printQrCode(retailResModel.getBarcode(), bundle);
                    } else {

                        printer.printText(text,0);
                    }

                }

                // Batch jobs get no trailing feed, drawer or cut. Otherwise a cut-line count of 3
                // feeds 90 pixels, and 0 or less feeds 30.
                if (!isBatch) {
                    if (cutLineNum > 0) {
                        printer.feedPixel(cutLineNum * defaultTextSize);
                    } else {
                        printer.feedPixel(defaultTextSize);
                    }
                    if (openbox) {
                        openCrashBox();
                    }
                    printer.cutPaper();
                }
            }
            printer.start(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener only logs, so finish and error codes never reach the caller of print.
     */
    private OnPrintResultListener.Stub callback = new OnPrintResultListener.Stub() {

        @Override
        public void onFinish() throws RemoteException {
            Logger.logWarn("OnPrintResultListener_onFinish:");
        }

        @Override
        public void onError(int error) throws RemoteException {
            Logger.logWarn("OnPrintResultListener_onError:" + error);
        }
    };

}
