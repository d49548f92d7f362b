/*
 * Prints a receipt from a list of row models through a USB print session created with the
 * instance, then, unless the job is a footer, feeds extra lines, cuts and opens a cash drawer on a
 * serial device path. The session is reused across jobs and reset with init at the start of each
 * print. The extra feed count is read from the CutPrintNum row of the stored POS settings.
 * getInstance caches the first instance and its context, though the public constructor can create
 * more.
 */
package org.evlanex.serial.utils;

import android.content.Context;

import cn.jaltevex.wtandroidjar.CashDrawer;
import cn.jaltevex.wtandroidjar.PrintSession;

import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class JaltevexUSBPrintUtils {

    private static JaltevexUSBPrintUtils instance;

    private Context context;
    /**
     * Created at field initialization and never reassigned in this class.
     */
    PrintSession printer = new PrintSession(0x416, 0x7540);
    private String devicePath = "/dev/ttySAC1";
    private CashDrawer drw;

    public JaltevexUSBPrintUtils(Context context) {
        this.context = context;
        drw = new CashDrawer(devicePath);
    }

    public static JaltevexUSBPrintUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (JaltevexUSBPrintUtils.class) {
                if (instance == null) {
                    instance = new JaltevexUSBPrintUtils(context);
                }
            }
        }
        return instance;
    }

    public void print(ArrayList<RetailResModel> params, boolean isFooter) {
        if (printer == null) {
            return;
        }
        //获取小票后走纸行数
        QueryBuilder<PosSettingBean> qb = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder();
        PosSettingBean posSettingBean = qb.where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        int line_lack = 0;
        // An empty or "null" value gives 0 here; a null value reaches parseInt, which throws
        // NumberFormatException, so it also ends as 0. A value of "2" adds two lines before the
        // cut.
        if (posSettingBean == null || "".equals(posSettingBean.getValue()) || "null".equals(posSettingBean.getValue())) {
            line_lack = 0;
        } else {
            // Falls back to 0 if the stored value is not an integer.
            try {
                line_lack = Integer.parseInt(posSettingBean.getValue());
            } catch (NumberFormatException e) {
                line_lack = 0;
            }
        }

        printer.init();
        printer.setBold(3);
        // Row breaks feed one line; 1D and 2D code rows print the code, then its string as GBK
        // text, then three feed lines; every other row prints only its GBK text and moves on
        // through continue.
        for (RetailResModel retailResModel : params) {
            String text = retailResModel.getText();
            retailResModel.getFont();
            if (retailResModel.getIsRowBr()) {  // 是否是换行
                printer.feedLines(1);
            } else {
                if (retailResModel.is_isbarcode() == 1) { // 一维码
                    printer.printBarcode(72, retailResModel.getBarcode());
                } else if (retailResModel.is_isbarcode() == 2) { // 二维码
                    printer.printQrCode(retailResModel.getBarcode(), 5);
                } else {
                    printer.printText(text, "gbk");
                    continue;
                }
                printer.printText(retailResModel.getBarcode(), "gbk");
                printer.feedLines(3);
            }
        }
        // With isFooter true nothing follows the rows; otherwise the extra feed comes before the
        // cut, and the drawer opens only when the cashier holds the open-cash-box grant.
        if (!isFooter) {  // 是否切纸
            // 进纸
            if (line_lack > 0) {
                printer.feedLines(line_lack);
            }
            // 切纸
            printer.cutPaper();
            // 如果开钱箱的权限开了，且钱箱不为空，打开钱箱
            if (null != drw && new CashierGrantManager(context).hasOpenCashBoxGrant()) {
                drw.openDrawer();
            }
        }
    }
}
