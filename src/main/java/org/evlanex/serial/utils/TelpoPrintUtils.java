/*
 * Sends RetailResModel lines to the Telpo thermal printer and, for a normal sale, feeds extra
 * paper and may open the cash drawer. print reads the "CutPrintNum" setting, starts and formats
 * the printer, queues each line, then prints. The printer and money box are shut down in a finally
 * block, so each call starts from a stopped device.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.telpo.tps550.api.moneybox.MoneyBox;
import com.telpo.tps550.api.printer.ThermalPrinter;

import java.util.ArrayList;

public class TelpoPrintUtils {

    private Context context;
    private static TelpoPrintUtils instance;

    private TelpoPrintUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls get the same instance whatever context
     * they pass.
     */
    public static TelpoPrintUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TelpoPrintUtils.class) {
                if (instance == null) {
                    instance = new TelpoPrintUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 打印内容 <br>
     * @param list_model 打印的内容对象<br>
     */


    public void print(ArrayList<RetailResModel> list_model, boolean forPrint) {
        //切纸前的走纸行数
        PosSettingBean posSettingBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        // Extra feed before the cut, read from the "CutPrintNum" setting; stays 0 when the row is
        // missing or its value is empty, "null" or not a number.
        int num = 0;
        if (posSettingBean != null && !TextUtils.isEmpty(posSettingBean.getValue()) && !"null".equals(posSettingBean.getValue())) {
            try {
                num = Integer.parseInt(posSettingBean.getValue().trim());
            } catch (NumberFormatException ignored) {
                num = 0;
            }
        }
        // The printer is started and reset before any format call, so each print begins with the
        // same alignment, indent, spacing, size, gray level and bold setting.
        try {
            ThermalPrinter.start(context);
            ThermalPrinter.reset();
            ThermalPrinter.setAlgin(0);
            ThermalPrinter.setLeftIndent(0);
            ThermalPrinter.setLineSpace(5);
            ThermalPrinter.setFontSize(2);
            ThermalPrinter.setGray(7);
            ThermalPrinter.setBold(true);
            for (RetailResModel retailResModel : list_model) {
                String text = retailResModel.getText();
                retailResModel.getFont();
                // A row-break entry feeds 30 units before its own text, and an entry with empty
                // text adds nothing but that feed.
                if (retailResModel.getIsRowBr())
                    ThermalPrinter.walkPaper(30);
                if (!TextUtils.isEmpty(text))
                    ThermalPrinter.addString(text + "\n");
            }

            if (!forPrint) {
                // The feed scales with the setting: a CutPrintNum of 3 feeds 75 units after the
                // last line, just before the buffer is printed.
                if (num > 0) {
                    ThermalPrinter.walkPaper(num * 25);
                }
                ThermalPrinter.printString();

                // The drawer opens only after printing, and only when the cashier's grant allows
                // it.
                if (new CashierGrantManager(context).hasOpenCashBoxGrant()) {
                    MoneyBox.open();
                }
            }else {
                ThermalPrinter.printString();
                ThermalPrinter.stop();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logDebug(ex.getMessage());
        } finally {
            // Runs after success or an exception, so the printer is stopped and the money box
            // closed on every path out of the try.
            ThermalPrinter.stop(context);
            MoneyBox.close();
        }
    }
}
