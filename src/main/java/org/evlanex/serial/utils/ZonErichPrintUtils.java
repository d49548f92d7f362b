/*
 * Sends receipt rows as GB2312 text through a PrinterSdk object, then, unless the job is a footer,
 * feeds extra lines, cuts and opens the cash drawer. Each SDK call's result is stored in nRet, and
 * a negative result goes to DisplayError, which only logs, so the job carries on after a failed
 * step. The constructor picks port settings from the device model and creates the SDK object;
 * getInstance caches one instance with the first caller's context.
 */
package org.evlanex.serial.utils;

import a1088sdk.PrinterSdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class ZonErichPrintUtils {

    private static final String TAG = "ZonErichPrintUtils";
    private static ZonErichPrintUtils instance;
    private static final int ALIGNMENT = 0;
    private static final int FONT = 0;
    private static final int FONT_SIZE = 0;
    private PrinterSdk prn = null;
    private String port = null;
    private int nRet = 0;
    private Context context;

    private int baudRate;
    private int flow;

    private ZonErichPrintUtils(Context context) {
        this.context = context;
        String productName = Build.MODEL;
        int sw;
        // The hashCode case is confirmed by equals, and a model whose hash matches but whose text
        // differs falls through into default. Only the exact model "rk30sdk" gets sw 0; any other
        // model leaves port null and baudRate and flow at 0.
        switch (productName.hashCode()) {
            case 1208166948:
                if (productName.equals("rk30sdk")) {
                    sw = 0;
                    break;
                }
            default:
                sw = -1;
        }
        switch (sw) {
            case 0:
                port = "/dev/ttyS0";
                baudRate = 2400;
                flow = 0;
                break;
            default:
                break;
        }
        prn = new PrinterSdk(context);
    }

    public static ZonErichPrintUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ZonErichPrintUtils.class) {
                if (instance == null) {
                    instance = new ZonErichPrintUtils(context);
                }
            }
        }
        return instance;
    }

    public void print(ArrayList<RetailResModel> params, boolean isFooter) {
        //获取小票后走纸行数
        QueryBuilder<PosSettingBean> qb = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder();
        PosSettingBean posSettingBean = qb.where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        int line_lack = 0;
        // A null value is checked explicitly because this parse has no catch: a value such as
        // "two" throws NumberFormatException out of print before anything is sent. The read also
        // happens before the prn check.
        if (posSettingBean == null || posSettingBean.getValue() == null || "".equals(posSettingBean.getValue()) || "null".equals(posSettingBean.getValue())) {
            line_lack = 0;
        } else {
            line_lack = Integer.parseInt(posSettingBean.getValue());
        }
        if (prn == null) {
            Log.e(TAG, ">>>打印机端口未打开>>>");
            return;
        }
        byte[] sendBytes;
        byte[] lineSpace = {27, '3', 80};
        prn.writeBytes(lineSpace, lineSpace.length);
        // Every row goes out as plain text, barcode rows included. A row-break row feeds one line
        // and then still writes its text without a newline, while every other row gets "\n"
        // appended.
        for (RetailResModel retailResModel : params) {
            String text = retailResModel.getText();
            retailResModel.getFont();
            if (retailResModel.getIsRowBr()) {  // 是否是换行
                nRet = prn.feedLines(1);
                if (nRet < 0) {
                    DisplayError(nRet);
                }
            } else {
                text = text + "\n";
            }
            // 普通文本
            try {
                sendBytes = text.getBytes("gb2312");
                nRet = prn.writeBytes(sendBytes, sendBytes.length);
                if (nRet < 0) {
                    DisplayError(nRet);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!isFooter) {
            // 进纸
            if (line_lack > 0) {
                nRet = prn.feedLines(line_lack);
                if (nRet < 0) {
                    DisplayError(nRet);
                }
            }
            // 切纸
            nRet = prn.cutPaper();
            if (nRet < 0) {
                DisplayError(nRet);
            }
            // 开钱箱
            if (new CashierGrantManager(context).hasOpenCashBoxGrant()) {
                nRet = prn.openCashDrawer();
                if (nRet < 0) {
                    DisplayError(nRet);
                }
            }
        }
    }

    /**
     * Maps an SDK return code to a message and logs it; codes -2 to -4 share one message, and any
     * code not listed, such as -13, logs "Unknown". Codes 1, 0x10 and 0x11 are also mapped, though
     * print only calls this for negative results.
     */
    private void DisplayError(int errorcode) {

        String errStr = "Unknown";

        switch (errorcode) {
            case -1:
                errStr = "USB Error or printer is busy?";
                break;
            case -2:
            case -3:
            case -4:
                errStr = "the port is not existed";
                break;
            case -5:
                errStr = "Send Data error";
                break;
            case -6:
                errStr = "Invalidate param";
                break;
            case -7:
                errStr = "Invalidate Permission";
                break;
            case -8:
                errStr = "Can not open the file";
                break;
            case -9:
                errStr = "Data format is wrong";
                break;
            case -10:
                errStr = "Read data failed";
                break;
            case -11:
                errStr = "Context is null";
                break;
            case -12:
                errStr = "The port is closed";
                break;
            case 1:
                errStr = "Cover is open";
                break;
            case 0x10:
                errStr = "no paper";
                break;
            case 0x11:
                errStr = "printer is error";
                break;

        }
        Log.e(TAG, "DisplayError: " + errStr);
    }
}
