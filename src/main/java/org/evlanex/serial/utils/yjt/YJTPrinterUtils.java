package org.evlanex.serial.utils.yjt;

import android.content.Context;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.RetailResModel;

import java.util.ArrayList;

/**
 * Built-in printer and cash drawer of the EJT-A15 terminal. Its vendor printer library is not
 * available here, so this is a stand-in for a terminal without that printer: nothing is printed
 * and no drawer opens.
 */
public class YJTPrinterUtils {
    private static YJTPrinterUtils instance;
    private Context context;

    private YJTPrinterUtils(Context context) {
        this.context = context;
    }

    public static synchronized YJTPrinterUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YJTPrinterUtils(context);
        }
        return instance;
    }

    public void init() {
        Logger.logInfo("EJT-A15 打印机不可用");
    }

    public void print(ArrayList<RetailResModel> retailResModels, boolean isPartial, boolean openCashBox) {
        Logger.logInfo("EJT-A15 打印机不可用，未打印 " + (retailResModels == null ? 0 : retailResModels.size()) + " 行");
    }

    public void openCrashBox() {
        Logger.logInfo("EJT-A15 钱箱不可用");
    }
}
