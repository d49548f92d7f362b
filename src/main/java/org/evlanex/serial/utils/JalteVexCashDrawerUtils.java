/*
 * Binds to an external service by intent action and package, and on connection unwraps two
 * sub-binders into a printer proxy and a cash-box proxy held in static fields. initService must
 * run, and the connection must complete, before openCrashDrawer can reach the cash box; until then
 * the proxies are null and the attempt only logs a failure. getInstance caches one instance, and
 * all instances share the static proxies.
 */
package org.evlanex.serial.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import cn.jaltevex.aidl.CashboxService;
import cn.jaltevex.aidl.PrinterService;
import cn.jaltevex.aidl.IJaltevexManager;

import com.garsavel.basemoudle.util.Logger;

public class JalteVexCashDrawerUtils {

    public static final String TAG = "JalteVexCashDrawerUtils";
    private static JalteVexCashDrawerUtils instance;

    private Context context;
    private IJaltevexManager JALTEVEX;
    /**
     * Static, so every instance of this class sees the proxy set by the most recent connection.
     */
    private static PrinterService printer;
    public static CashboxService cashboxService;

    public JalteVexCashDrawerUtils(Context context) {
        this.context = context;
    }

    public static JalteVexCashDrawerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (JalteVexCashDrawerUtils.class) {
                if (instance == null) {
                    instance = new JalteVexCashDrawerUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化钱箱
     */
    public void initService() {
        Intent intent = new Intent();
        intent.setAction("cn.jaltevex.SERVICE");
        intent.setPackage("cn.jaltevex.sdk");
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only JALTEVEX is cleared on disconnect; printer and cashboxService keep the proxies from the
     * last connection. If a sub-binder call throws, the fields assigned before it keep their new
     * values and the later ones keep their old values.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            JALTEVEX = IJaltevexManager.Stub.asInterface(service);
            try {
                Log.d(TAG, "连接成功");
                Logger.logDebug(TAG+"：连接成功");
                printer = PrinterService.Stub.asInterface(JALTEVEX.getSubBinder7());
                cashboxService = CashboxService.Stub.asInterface(JALTEVEX.getSubBinder10());
                printer.setParameter(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            JALTEVEX = null;
        }
    };

    /**
     * 打开钱箱
     */
    public void openCrashDrawer() {
        try {
            // Any exception, including the NullPointerException raised when no connection has set
            // the proxies, lands in the catch and logs failure; the results of isReady and
            // isOpened do not change which message is logged.
            printer.isReady();
            cashboxService.open(0);
            cashboxService.isOpened();
            Log.d(TAG, "打开成功");
            Logger.logDebug(TAG+"：打开成功");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.d(TAG, "打开失败");
            Logger.logDebug(TAG+"：打开失败");
        }
    }
}
