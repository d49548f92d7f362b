/*
 * Prints RetailResModel lines on a SunMi device through a bound AIDL printer service. initPrinter
 * has to run first: the binding completes asynchronously, and until onServiceConnected sets
 * woyouService every print and drawer request quietly does nothing. print stores the job on the
 * shared singleton and realPrint walks the lines: row breaks feed one line, barcode and QR lines
 * print a code then their text, and other lines print as left-aligned text. A job that is not a
 * batch ends with an optional feed, a drawer pulse when allowed, and a paper cut.
 */
package org.evlanex.serial.utils;

import sunmi.printer.aidl.PrinterCallback;
import sunmi.printer.aidl.PrinterService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.BarcodeUtils;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.util.ArrayList;

public class SunMiPrintUtils extends APrint {

    private Context context;
    private ArrayList<RetailResModel> data;
    private boolean isBatch;
    private static final String TAG = "SunMiPrintUtils";
    /**
     * Shared instance; the context from the first getInstance call is kept for every later caller.
     */
    private static SunMiPrintUtils instance ;
    private boolean openbox = false;

    /**
     * Template width in mm, taken from the first two characters of the template's width. A value
     * of 80 selects the printer's own barcode command. The field keeps its last value when no
     * template is found.
     */
    int PosTempleWidth = 0;

    public static SunMiPrintUtils getInstance(Context context) {
        if(instance == null){
            synchronized (SunMiPrintUtils.class){
                if(instance == null){
                    instance = new SunMiPrintUtils(context);
                }
            }
        }
        return instance;
    }


    private SunMiPrintUtils(Context context){
        this.context = context;
    }

    private PrinterService woyouService = null;

    /**
     * Starts and binds the SunMi printer service; woyouService becomes usable only once the
     * connection callback arrives.
     */
    public void initPrinter(){
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.startService(intent);
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }


    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = PrinterService.Stub.asInterface(service);
        }
    };

    /**
     * Result callback passed to every printer call; it only logs runs and exceptions, so callers
     * never see a print failure.
     */
    private PrinterCallback callback = new PrinterCallback() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
            Log.i(TAG, "onRunResult: >>>isSuccess>>>"+isSuccess);
        }

        @Override
        public void onReturnString(String result) throws RemoteException {

        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
            XLog.d(">>>onRaiseException>>>code:"+code+"|msg:"+msg);
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };

    /**
     * 是否有打印机
     * @param context   上下文
     * @return  判断是否有打印机
     */
    public static int isHaveSumiPrinter(Context context){
        // Reads the global setting "sunmi_printer" and returns 0 when it is missing or the API
        // level is below 17.
        if (android.os.Build.VERSION.SDK_INT >= 17){
            return Settings.Global.getInt(context.getContentResolver(), "sunmi_printer", 0);
        }
        return 0;
    }

    /**
     * The job is stored in instance fields, so calls that overlap on this singleton share and
     * overwrite them.
     */
    public void print(ArrayList<RetailResModel> data,boolean isBatch, boolean openbox) {
        this.data = data;
        this.isBatch = isBatch;
        this.openbox = openbox;
        realPrint();
    }

    private void realPrint(){
        Logger.logWarn("---打印开始---商米设备");
        try {
            // Reads the template width first, because the barcode branch depends on
            // PosTempleWidth.
            getPanelWidth();
            int cutNum = getCutLineNum();
            // With no bound service, the whole job is skipped without any error.
            if (woyouService != null){
                woyouService.printerInit(callback);
                for (RetailResModel m : data){
                    String text = m.getText();
                    m.getFont();
                    if(m.getIsRowBr()){ //仅换行 回车
                        woyouService.lineWrap(1,callback);
                    }else if(m.is_isbarcode() == 1){     // 1： 条码类型   2：二维码
                            woyouService.setAlignment(1,callback);
                            if(PosTempleWidth == 80){
                                woyouService.printBarCode(m.getBarcode(),8,162,2,2,callback);
                            }else {
                                woyouService.setAlignment(0,callback);
                                woyouService.printBitmap(BarcodeUtils.createBarcode(
                                        m.getBarcode(),380,162),callback);
                                woyouService.lineWrap(1,callback);
                                woyouService.setAlignment(0,callback);
                                // Width 0 with paper 58 gives 32 columns; a 13-digit code gets 9
                                // spaces on the left and 10 on the right.
                                String BarcodeLine = FormatStr(m.getBarcode(), "center", 0, false, 58);
                                woyouService.printText(BarcodeLine,callback);
                            }
                            woyouService.lineWrap(1,callback);
                            text = text + "\n";
                            woyouService.setAlignment(0,callback);
                            woyouService.printText(text,callback);
                            continue;
                    }else if(m.is_isbarcode() == 2){     // 1： 条码类型   2：二维码
                        woyouService.setAlignment(1,callback);
                        woyouService.printQRCode(m.getBarcode(),7,3,callback);
                        woyouService.lineWrap(1,callback);
                        text = text + "\n";
                        woyouService.setAlignment(0,callback);
                        woyouService.printText(text,callback);
                        continue;
                    }else {
                        text = text + "\n";

                        woyouService.setAlignment(0,callback);
                        woyouService.printText(text,callback);
                        continue;
                    }
                }
                // Batch jobs end with no feed, no drawer pulse and no cut.
                if(!isBatch){
                    if(cutNum > 0){
                        woyouService.lineWrap(1,callback);
                    }
                    // The drawer opens only when the caller asked for it and the cashier holds the
                    // open-cash-box grant.
                    if(openbox && new CashierGrantManager(context).hasOpenCashBoxGrant()){
                        woyouService.openDrawer(callback);
                    }
                    woyouService.cutPaper(callback);
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void isOpenBox(){
            openbox();
    }

    /**
     * Opens the drawer only with the cash box grant. printerInit is sent first only when the
     * device reports a built-in printer, and a missing service skips the pulse. The openbox flag
     * is cleared whenever the grant exists, whether or not the pulse was sent.
     */
    public void openbox(){
        try {
            if(CashierGrantManager.getInstance(context).hasOpenCashBoxGrant()){
                if (woyouService !=null){
                    if(isHaveSumiPrinter(context) == 0){
                        Logger.logInfo("没有内置打印机:"+ Build.MODEL);
                    }else {
                        woyouService.printerInit(callback);
                    }

                    woyouService.openDrawer(callback);
                }
                openbox = false;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the "PrintType" setting to find the template id, then reads that template's width
     * unless the template is named "不打印". Example: "80mm" gives 80. A width shorter than two
     * characters, or not starting with two digits, throws; realPrint catches it and abandons the
     * job.
     */
    private void getPanelWidth() {
        String PrintType = "";
        /**
         * 先去拿模版id
         */
        PosSettingBean model = (PosSettingBean) MyApp.getInstance().getDaoSession().getPosSettingBeanDao()
                .queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (model != null && !"".equals(model.getValue())) {
            PrintType = model.getValue();
        }

        if (PrintType != null && !"".equals(PrintType)) {
            POSTemplateBean posTemplateModel = (POSTemplateBean) MyApp.getInstance()
                    .getDaoSession().getPOSTemplateBeanDao().queryBuilder()
                    .where(POSTemplateBeanDao.Properties.Id.eq(PrintType)).unique();
            if (posTemplateModel != null && !posTemplateModel.getName().equals("不打印")) {
                PosTempleWidth = Integer.valueOf(posTemplateModel.getTemplateWidth().substring(0, 2));
            }
        }
    }

    /**
     * Works the same way as ReportPrint's padding: widths are in display columns and text that is
     * too long is returned uncut.
     */
    private static String FormatStr(String strString, String strAlign, int intLineWidth, Boolean bCivilInterval, int PaperSize) {
        if (intLineWidth <= 0) {
            intLineWidth = get_charWidth(PaperSize);
        }
        String strReturn = "";
        int intStrLength = StrLen(strString);
        String strLeft = "";
        if (strAlign.equals("center") && intLineWidth > intStrLength) {
            int iLeftLen = (intLineWidth - intStrLength) / 2;
            int iRightLen = intLineWidth - iLeftLen - intStrLength;
            strLeft = GetCharStr(iLeftLen);
            strString = strLeft + strString
                    + GetCharStr(iRightLen);

        }
        if (strAlign.equals("right") && intLineWidth > intStrLength) {
            strLeft = GetCharStr(intLineWidth - intStrLength);
            strString = strLeft + strString;

        }

        if (strAlign.equals("left") && intLineWidth > intStrLength) {
            strLeft = GetCharStr(intLineWidth - intStrLength);
            strString = strString + strLeft;
        }
        strReturn = strString;

        if (bCivilInterval)
            strReturn += "\r\n";

        return strReturn;
    }

    private static String GetCharStr(char chrChar, int intLength) {
        StringBuffer Sum = new StringBuffer();
        for (int i = 0; i < intLength; i++) {
            Sum.append(chrChar);
        }
        return Sum.toString();
    }

    private static String GetCharStr(int intLength) {
        return GetCharStr(' ', intLength);
    }

    private static String PadLeft(String s, int len) {
        StringBuffer sb = new StringBuffer();
        int space = len - s.length();
        for (int i = 0; i < space; i++) {
            sb.append(' ');
        }
        sb.append(s);
        return sb.toString();
    }

    /**
     * Counts 1 column for each ASCII character and 2 for each character above 127.
     */
    private static int StrLen(String strString) {
        int iReturn = 0;
        if (strString == null || strString.equals(""))
            return 0;

        try {
            for (int i = 0; i < strString.length(); i++) {
                if (strString.charAt(i) > 127)
                    iReturn++;
                iReturn++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return iReturn;
    }

    /**
     * 56 gives 28 columns, 76 gives 40, 80 gives 48, and 58 or any other code gives 32.
     */
    private static int get_charWidth(int paperCode) {
        int charWidth = 32;
        switch (paperCode) {
            case 56:
                charWidth = 28;
                break;

            case 58:
            default:
                charWidth = 32;
                break;

            case 76:
                charWidth = 40;
                break;

            case 80:
                charWidth = 48;
                break;

        }
        return charWidth;
    }

}
