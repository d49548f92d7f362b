/*
 * Prints a receipt, given as a list of row models, on a printer reached over a fixed serial device
 * at a fixed baud rate, then optionally feeds extra paper, cuts and opens the cash drawer.
 * initPrinter builds the printer, serial port and drawer objects on the same device path; the
 * constructor runs it once and print runs it again before each job, so every job starts from new
 * objects. The extra feed count comes from the CutPrintNum row of the stored POS settings, and one
 * instance is cached with the first caller's context.
 */
package org.evlanex.serial.utils;

import android.content.Context;

import cn.jaltevex.wtandroidjar.ComIO;
import cn.jaltevex.wtandroidjar.CashDrawer;
import cn.jaltevex.wtandroidjar.JaltevexPrinter;

import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class JaltevexPrintUtils {

    private static JaltevexPrintUtils instance;

    private Context context;
    private JaltevexPrinter printer = null;
    private String devicePath = "/dev/ttySAC1";
    /**
     * Resolved by enum constant name when the field initializes, which happens before the
     * constructor body calls initPrinter.
     */
    private ComIO.Baudrate baudrate = ComIO.Baudrate.valueOf("BAUD_38400");
    private ComIO.BaudrateHolder param;
    private ComIO comIo;
    private CashDrawer drw;

    private JaltevexPrintUtils(Context context) {
        this.context = context;
        initPrinter();
    }

    public static JaltevexPrintUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (JaltevexPrintUtils.class) {
                if (instance == null) {
                    instance = new JaltevexPrintUtils(context);
                }
            }
        }
        return instance;
    }

    public void initPrinter() {
        // 初始化打印机
        printer = new JaltevexPrinter(devicePath, baudrate);
        // 初始化COM串口
        comIo = new ComIO(devicePath);
        // BaudrateHolder is an inner class, so it needs an enclosing ComIO; a second ComIO on the
        // same path is created for that, and the rate itself is applied to comIo.
        param = new ComIO(devicePath).new BaudrateHolder();
        param.baudrate = baudrate;
        comIo.setBaudrate(param.baudrate);
        // 初始化钱箱
        drw = new CashDrawer(devicePath);
    }

    public void print(ArrayList<RetailResModel> params, boolean isFooter) {
        if (printer == null) {
            return;
        }
        //获取小票后走纸行数
        QueryBuilder<PosSettingBean> qb = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder();
        // A missing row, or a name of "" or "null", means no extra feed; otherwise a value that
        // does not parse as an int also means no extra feed.
        PosSettingBean posSettingBean = qb.where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        int line_lack = 0;
        if (posSettingBean == null || "".equals(posSettingBean.getName()) || "null".equals(posSettingBean.getName())) {
            line_lack = 0;
        } else {
            try {
                // Integer.parseInt also throws NumberFormatException for a null value, so a
                // missing value gives 0 here; a value of "3" gives three extra lines before the
                // cut.
                line_lack = Integer.parseInt(posSettingBean.getValue());
            } catch (NumberFormatException e) {
                line_lack = 0;
            }
        }

        initPrinter();
        printer.init();
        printer.setBold(3);
        // Rows are handled in list order: a row-break row feeds one line; a 1D or 2D code row
        // prints the code, then its barcode string as text, then three blank lines; any other row
        // prints its text in GBK and skips those trailing steps through continue.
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
        // With isFooter true the job ends after the rows, without extra feed, cut or drawer; the
        // drawer opens only after a cut and only if the cashier holds the open-cash-box grant.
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
