/*
 * Turns receipt layouts into printer output and sends them to whichever printer the device has:
 * built-in printers through per-device helpers, USB and network printers through ESC/POS byte
 * commands, and an optional network copy set in shared preferences. The report methods at the end
 * each build a list of RetailResModel rows with a parser object and hand it to print. print reads
 * the template and copy-count settings from the database and prints on a new thread. realPrint
 * then picks a path per device; the generic path runs externalPrinter, setcommand,
 * sendTemplateCommand1 and printText/getDeviceInfo, which Base64-encode the bytes and decode them
 * again before a USB bulk transfer. The singleton shares printNum, printFail and the printer lists
 * across calls and threads, and openCashDrawer picks a drawer mechanism the same way realPrint
 * picks a printer.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.elvishew.xlog.XLog;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.devicemoudle.model.OrderInfo;
import com.garsavel.kmshopandroid.bean.CounterSchemeBean;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.bean.http.req.DepositCounterReq;
import com.garsavel.kmshopandroid.bean.http.req.InsertCouponRetailReq;
import com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.GiftExchangeResp;
import com.garsavel.kmshopandroid.bean.http.resp.InsertCouponRetailResp;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.WoyouPrinter;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.devicemoudle.usb.UsbDeviceManager;
import com.quarovel.device.CashDrawer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.ArrayUtils;
import org.evlanex.serial.model.ItemIntentModel;
import org.evlanex.serial.service.PrintDataService;
import org.evlanex.serial.service.USBAutoConnectService1;
import org.evlanex.serial.utils.yjt.YJTPrinterUtils;

/**
 * Singleton print dispatcher; it implements the PrintDataService.IPrintService callbacks, but both
 * callback bodies here are empty.
 */
public class PrinterUtills extends APrint implements PrintDataService.IPrintService {
    /**
     * Created lazily by getInstance under a class-level lock and then reused, so all fields below
     * are shared by every caller and by every print thread.
     */
    private static PrinterUtills instance = null;
    private static final String TAG = "mPrinterUtills";

    public static final String PRINTER_STATE_OFF = "0";
    public static final String PRINTER_STATE_ON = "1";

    String branchId = "";
    Context mContext = MyApp.getInstance().getApplicationContext();
    List<String> itemNames = new ArrayList<>();
    /**
     * Tracks whether the last unmatched USB attempt in printText already went ahead once; a second
     * unmatched attempt in a row is then dropped, and any later matched attempt resets it.
     */
    private boolean printFail = false;

    /**
     * Rebuilt as a fresh copy of USBAutoConnectService1.printers by externalPrinter,
     * openCashDrawer and printFrontTicket, so it only reflects the printer list at the time of the
     * last such call.
     */
    List<OrderInfo> frontTickertPrinters;
    List<OrderInfo> labelPrinters;
    List<OrderInfo> printerConneteds;

    /**
     * 前台小票标识位
     */
    private static String typeFrontTicket = "0";

    /**
     * 厨打标识位（标签纸）
     */
    private static String typeKitchenTicket = "2";
    /**
     * 吧台标识位
     */
    private static String typeMark = "1";

    /**
     * 判断商品参数位显示那个参数
     * 全部 -1 0,前台小票  1，吧台2，厨打单
     */
    private static int AllPrinter = -1;

    /**
     * 用于判断串口 USB
     */
    public static final String TYPECOM = "0";
    /**
     * Connect-type codes compared with OrderInfo.getConnectType(): checkPrinter accepts only
     * TYPEUSB, TYPEEHERNET sends sendTemplateCommand1 down the network path, and setUsbParameter
     * skips TYPEEHERNET printers.
     */
    public static final String TYPEUSB = "1";

    public static final String TYPEEHERNET = "2";

    /**
     * 用于判断 前台 吧台 厨打的联数
     */
    public static  final String USEFRONT = "0";
    /**
     * USEMARK is also compared with getConnectState() in printText, where it decides whether an
     * unmatched USB printer still gets one send attempt.
     */
    public static  final String USEMARK = "1";
    public static final String USEKITCHEN = "2";
    /**
     * Taken from the application at construction; print's background thread uses it for the normal
     * page-count setting.
     */
    DaoSession daoSession = MyApp.getInstance().getDaoSession();
    private Context context = MyApp.getInstance().getApplicationContext();
    /**
     * The three ethernet fields are reloaded from shared preferences at the start of every
     * realPrint call, so a settings change applies to the next page printed.
     */
    private boolean ethernetOPEN = false;
    private String ethernetIP = "";
    private String ethernetPORT = "";

    /**
     * Shift report: PrintClassReport turns the payment lists and shift data into rows, which print
     * sends with no drawer opening and the normal (not recharge) copy count.
     */
    public void reportPrint(List<SalePaymentCheckBean> salePayment, List<SalePaymentCheckBean> userPayment, List<SalePaymentBean> retailPayment, String shiftNo, String shiftName, String startTime, String endTime) {
        Logger.logInfo(">>>>班结表打印>>>>>");
        PrintClassReport mPrintClassReport = new PrintClassReport(salePayment, userPayment, retailPayment, shiftNo, shiftName, startTime, endTime);
        retailResModelArrayList = mPrintClassReport.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from creating two
     * instances.
     */
    public static PrinterUtills getInstance() {
        if (instance == null) {
            synchronized (PrinterUtills.class) {
                if (instance == null)
                    instance = new PrinterUtills();
            }
        }
        return instance;
    }

    /**
     * Prepares the built-in printer or drawer helper for the detected device model; the first
     * matching check wins, and a device that matches none of them gets nothing prepared here.
     */
    public void init() {
        if (DeviceModel.isZKYT32814()) {
            JalteVexCashDrawerUtils.getInstance(mContext).initService();
        } else if (DeviceModel.isLANDI()) {
            LandiPrintUtils.getmInstance(mContext).initPrinter();
        } else if (DeviceModel.isSUNMI()) {
            SunMiPrintUtils.getInstance(mContext).initPrinter();
            // On this device family a second printer service is bound in addition to the helper's
            // own initialisation.
            WoyouPrinter.getInstance().bindPrinterService();
        } else if (DeviceModel.isHisense()) {
            HisensePrintUtils.getInstance(mContext).initPrinter();
        } else if (DeviceModel.isNewLand()) {
            NewWordPrintUtils.getInstance(mContext).initSdkHelper();
        }else if(DeviceModel.isEJT_A15()){
            YJTPrinterUtils.getInstance(mContext).init();
        }
    }

    //是否正在连接
    @Override
    public void isConnect(boolean b) {

    }

    //连接失败
    @Override
    public void connectFail() {

    }

    /**
     * Copy count shared between calls: print's background thread overwrites it for each job
     * (default "1"), and sendTemplateCommand1 requires it to be non-empty before sending over USB.
     */
    String printNum="1";

    private int totalLenth = 32;

    /**
     * Only USB-connected printers pass; sendTemplateCommand1 calls printText only when this
     * returns true.
     */
    private boolean checkPrinter(OrderInfo printerInfo) {
        if (printerInfo.getConnectType().equals(TYPEUSB)) {
            //USB连接
            return true;
        }
        return false;
    }

    //usb发送串口
    private void printText(OrderInfo printerInfo, String print_msg) {
        // Makes sure the printer has a matched USB port parameter before sending; print_msg is the
        // Base64 text made by sendTemplateCommand1.
        try {
            LogWriter.writeOperateLog("USB通用打印调用--------> " + print_msg);
            if (printerInfo.getUsbPortParameter() == null) {
                // A missing parameter replaces the shared static UsbDeviceManager with a new one,
                // and setUsbParameter then re-matches every configured printer against its device
                // list.
                USBAutoConnectService1.usbPort = new UsbDeviceManager(mContext);
                setUsbParameter();
                //判断是否为商品  商品只一联
                if (printerInfo.getUsbPortParameter() != null) {
                    printFail = false;
                } else if (!printerInfo.getConnectState().equals(USEMARK)) {
                    if (USEFRONT.equals(printerInfo.getUsage())) {
                        //前台
                        return;
                    } else if (USEMARK.equals(printerInfo.getUsage())) {
                        //吧台
                        return;
                    }
                    return;
                } else {
                    // Connect state USEMARK: the first unmatched attempt sets printFail and still
                    // goes to getDeviceInfo, which searches the USB bus by ID itself; a second
                    // unmatched attempt in a row returns without sending.
                    if (printFail) {
                        if (USEFRONT.equals(printerInfo.getUsage())) {
                            return;
                        } else if (USEMARK.equals(printerInfo.getUsage())) {
                            return;
                        }
                        return;
                    } else {
                        printFail = true;
                    }
                }

            } else {
                // A printer that already has its parameter clears the failure flag, so a later
                // unmatched attempt gets one try again.
                printFail = false;
            }
            getDeviceInfo(printerInfo, print_msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //usb发送指令
    public void getDeviceInfo(OrderInfo printerInfo, String send_msg) {
        ArrayList<UsbDevice> deviceArrayList = new ArrayList<>();
        UsbDevice device;
        try {
            // Reverses the Base64 encoding done in sendTemplateCommand1 to get back the raw
            // ESC/POS bytes; malformed input throws and ends up in the catch below.
            byte[] str = Base64.decode(send_msg, Base64.DEFAULT);
            int nLength = 0;
            // 通过USBManager与UsbDevice进行通讯
            UsbManager usbManager = (UsbManager) context.getSystemService(context.USB_SERVICE);
            // 使用getDeviceList来获取设备列表
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            nLength = deviceList.size();
            String str2 = android.os.Build.MODEL.toString();
            // With no USB devices attached, only a warning is logged and nothing is sent.
            if (nLength > 0) {
                while (deviceIterator.hasNext()) {
                    device = deviceIterator.next();
                    // A device with this fixed product/vendor pair is skipped before the ID
                    // comparison, even if the printer entry names the same IDs.
                    if (isJaltevexPriceTagPrinter(device.getProductId(), device.getVendorId())){
                        //跳过价格标签打印机
                        continue;
                    }
                    // IDs are compared as decimal strings, so a device with product ID 1234
                    // matches a configured "1234" but not "01234"; every device that matches gets
                    // the data, not just the first one.
                    if (!String.valueOf(device.getProductId()).equals(printerInfo.getProductId())
                            || !String.valueOf(device.getVendorId()).equals(printerInfo.getVendorId())) {
                        continue;
                    }
                    deviceArrayList.add(device);
                    if (device.getInterfaceCount() < 0) return;

                    UsbInterface usbInterface = null;
                    // Only interfaces of the USB printer class count; a device with none is passed
                    // over silently.
                    for (int j = 0; j < device.getInterfaceCount(); j++) {
                        // When several printer interfaces exist, the last one found is used.
                        if (device.getInterface(j).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                            usbInterface = device.getInterface(j);
                        }
                    }
                    if (usbInterface != null) {
                        UsbEndpoint epBulkOut = null;
                        UsbEndpoint epBulkIn = null;
                        // Collects the bulk OUT and bulk IN endpoints; both must exist before the
                        // device is opened, although only the OUT endpoint is written.
                        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                            int epDirection = usbInterface.getEndpoint(i).getDirection();
                            if (usbInterface.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && epDirection == UsbConstants.USB_DIR_OUT) {
                                epBulkOut = usbInterface.getEndpoint(i);
                            } else if (usbInterface.getEndpoint(i).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && epDirection == UsbConstants.USB_DIR_IN) {
                                epBulkIn = usbInterface.getEndpoint(i);
                            }
                        }
                        if (epBulkOut != null && epBulkIn != null) {
                            // openDevice returns null when the app cannot open the device, for
                            // example without USB permission, and then the device is skipped;
                            // claiming with force=true detaches any kernel driver that holds the
                            // interface.
                            UsbDeviceConnection usbConnection = usbManager.openDevice(device);
                            //强制接管
                            if (usbConnection != null && usbConnection.claimInterface(usbInterface, true)) {
                                //最后一个参数为发送超时时间，不能设置为0
                                usbConnection.bulkTransfer(epBulkOut, str, str.length, 500);
                                // The connection is closed after one transfer, so each print job
                                // opens and claims the device again; the bulkTransfer result is
                                // not checked.
                                usbConnection.close();
                            }
                        }
                    }
                }

            } else {
                Logger.logWarn("没有USB设备");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断特定身份的打印机
     */
    private boolean isJaltevexPriceTagPrinter(int productId, int vendorId) {
        // Matches one fixed product/vendor pair; getDeviceInfo uses it to leave that device out of
        // receipt printing.
        return productId == 28680 && vendorId == 8401;
    }
    // =========================
    //  网口打印

    public void sendTemplateCommandEtherNet(ArrayList<RetailResModel> retailResModelArrayList, String ip, int port) {
        StringBuffer buffer = new StringBuffer();
        for(RetailResModel  item:retailResModelArrayList){

        }

        NetPrinterUtills.printText(buffer.toString(), ip, port);
    }

    public void sendTemplateCommandEtherNet(List<Vector<Byte>> datas, String ip, int port) {
        // Sends command vectors to a network printer as text, by turning each vector into
        // primitive bytes and joining them into one string for NetPrinterUtills.printText.
        try {

            List<Vector<Byte>> gbks = new ArrayList<>();
            gbks.addAll(datas);

            List<String> printDataLists = new ArrayList<>();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < gbks.size(); i++) {
                Byte[] bt = gbks.get(i).toArray(new Byte[gbks.get(i).size()]);
                byte[] gbksSB = ArrayUtils.toPrimitive(bt);
                // Each vector is decoded with the GB2312 charset and appended in order; for
                // example, vectors of 40 and 60 bytes become one string sent in a single printText
                // call.
                String data = new String(gbksSB, "GB2312");
                printDataLists.add(data);
                builder.append(data);
            }
            NetPrinterUtills.printText(builder.toString(), ip, port);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==========================
    //   通用打印
    // ===========================
    public void print(ArrayList<RetailResModel> retailResModelArrayList, final boolean openCashBox, final boolean isRecharge) {
        // The "PrintType" setting holds the id of the chosen POS template; when it is missing or
        // empty, nothing is printed and no message is shown.
        String posSetting = "";
        PosSettingBean bean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("PrintType")).unique();
        if (bean != null && !"".equals(bean.getValue())) {
            posSetting = bean.getValue();
        }
        if (posSetting != null && !"".equals(posSetting)) {
            POSTemplateBean mPOSTemplateBean = MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().where(POSTemplateBeanDao.Properties.Id.eq(posSetting)).unique();
            if (mPOSTemplateBean != null) {
                // A template with this name turns printing off: the user gets a toast asking for a
                // template, and no thread is started.
                if ("不打印".equals(mPOSTemplateBean.getName())) {
                    ToastManager.getInstance().showToast(mContext, "请配置打印模板");
                } else {
                    // Each call starts its own thread and returns at once, so two quick calls may
                    // print at the same time while sharing printNum and the USB fields.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PosSettingBean pageNumBean;
                            // Recharge-type jobs read their copy count from a separate setting
                            // from ordinary receipts.
                            if (isRecharge) {
                                pageNumBean = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_RechargePrintPageNum")).unique();
                            } else {
                                pageNumBean = daoSession.getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_PrintPageNum")).unique();
                            }
                            // A missing setting falls back to one copy; a stored "2" gives mNum =
                            // 2, and the whole job below is then printed twice.
                            printNum = pageNumBean == null ? null : pageNumBean.getValue();
                            if (printNum == null) {
                                printNum = "1";
                            }
                            int mNum = Integer.valueOf(printNum);
                            boolean isExternalPrinterEnable = SharedPrefUtil.getBoolean(context, "external_printer_enable");
                            // On one device model with no external printer, all copies are joined
                            // into a single job: for printNum 3 the list is rows, five blank
                            // spacer rows, rows, five spacers, rows, with no spacers after the
                            // last copy.
                            if (!isExternalPrinterEnable && "CPOS X5".equals(Build.MODEL)) {
                                ArrayList<RetailResModel> mCPOSX5_ResModels = new ArrayList<>();
                                RetailResModel mRetailResModel = new RetailResModel("14", "         ");
                                for (int i = 0; i < Integer.parseInt(printNum); i++) {
                                    mCPOSX5_ResModels.addAll(retailResModelArrayList);
                                    if (i < Integer.parseInt(printNum) - 1) {
                                        mCPOSX5_ResModels.add(mRetailResModel);
                                        mCPOSX5_ResModels.add(mRetailResModel);
                                        mCPOSX5_ResModels.add(mRetailResModel);
                                        mCPOSX5_ResModels.add(mRetailResModel);
                                        mCPOSX5_ResModels.add(mRetailResModel);
                                    }
                                }
                                NewWordPrintUtils.getInstance(context).printlike(mCPOSX5_ResModels, true, openCashBox);

                            } else {
                                // Otherwise each copy is printed separately, and the copy index
                                // goes to realPrint as printTime.
                                for (int i = 0; i < mNum; i++) {
                                    // Jobs of up to 50 rows, and every job on one device family,
                                    // go out whole with a paper cut; longer jobs are split into
                                    // 50-row pages.
                                    if (DeviceModel.isSUNMI() ||
                                            retailResModelArrayList.size() <= 50) {
                                        realPrint(retailResModelArrayList, false, openCashBox,i);
                                    } else {
                                        ArrayList<RetailResModel> allData = new ArrayList<>();//全部数据
                                        allData.addAll(retailResModelArrayList);

                                        ArrayList<RetailResModel> itemResModels1 = new ArrayList<>();//每一页数据
                                        // The loop always runs at least once, which is valid
                                        // because this branch has more than 50 rows; pages sent
                                        // here are partial, so setcommand adds no cut. For 120
                                        // rows: 50, then 50, leaving 20 to print with the cut; for
                                        // exactly 100 rows: 50, then the last 50 with the cut.
                                        do {
                                            itemResModels1.clear();
                                            itemResModels1.addAll(allData.subList(0, 50));
                                            realPrint(itemResModels1, true, openCashBox,i);
                                            allData.removeAll(itemResModels1);
                                            Logger.logInfo("print: ");
                                        } while (allData.size() > 50);

                                        // The last page, 50 rows or fewer, is sent non-partial so
                                        // the strip is cut once at the end.
                                        if (!allData.isEmpty()) {
                                            realPrint(allData, false, openCashBox,i);
                                        }
                                    }
                                }
                            }
                        }

                    }).start();
                }
            }
        }
    }

    // 前台小票打印方法
    public void printFrontTicket(ItemIntentModel mItemIntentModel) {

        XLog.i(">>>>>>printFrontTicket>>>>>");

        XLog.i(">>>>>>USBAutoConnectService1.printers>>>>>" + USBAutoConnectService1.printers);

        try {
            List<String> printDataLists = new ArrayList<>();
            List<Vector<Byte>> printDatas = new ArrayList<>();
            // Copies the connected printer list and records the indices of printers whose usage is
            // the front-ticket code; the sample command from getComand is then added to the data
            // list.
            frontTickertPrinters = new ArrayList<>();
            frontTickertPrinters.addAll(USBAutoConnectService1.printers);
            List<Integer> usbNum = new ArrayList<>();
            for (int i = 0; i < frontTickertPrinters.size(); i++) {
                if (frontTickertPrinters.get(i).getUsage().equals(typeFrontTicket)) {
                    usbNum.add(i);
                }
            }
            printDatas.add(getComand());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fixed sample receipt as ESC/POS bytes: a bold centered title, separator lines, a
     * column header, two sample item lines, then the drawer-pulse command and a line feed;
     * PrintTest and printFrontTicket use it.
     */
    public Vector<Byte> getComand() {
        EscCommand esc = new EscCommand();
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("牌号 1" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("----------------" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText("啦啦啦啦" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("----------------" + "\n");
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("--------------------------------" + "\n");
        esc.addText("商品" + "           " + "数量" + "         " + "小计" + "\n");
        esc.addText("--------------------------------" + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSetKanjiFontMode(EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        esc.addText("商品1" + "             " + 1 + "         " + 18.9 + "\n");
        esc.addText("商品2" + "             " + 1 + "         " + 18.9 + "\n");
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);

        esc.addSetKanjiFontMode(EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addText("--------------------------------" + "\n");

        esc.addPrintAndLineFeed();
        // The same pulse command that openCashDrawer's fallback sends to the front-ticket printer.
        esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 100, (byte) (0xc8));
        esc.addPrintAndLineFeed();
        Vector<Byte> datas = esc.getCommand();
        String printData = Base64.encodeToString(ArrayUtils.toPrimitive(datas.toArray(new Byte[datas.size()])), Base64.DEFAULT);

        return datas;
    }

    /**
     * 为USB打印机匹配对应的USB设备
     */
    public void setUsbParameter() {
        // For every non-network printer, searches the current shared USB device list for an entry
        // whose product and vendor IDs match as decimal strings and stores it; if several match,
        // the last one wins, and a printer with no match keeps whatever parameter it had.
        try {
            for (int i = 0; i < USBAutoConnectService1.printers.size(); i++) {
                OrderInfo info = USBAutoConnectService1.printers.get(i);
                if (!TYPEEHERNET.equals(info.getConnectType())) {
                    for (int k = 0; k < USBAutoConnectService1.usbPort.deviceList.size(); k++) {
                        if (info.getProductId().equals(String.valueOf(USBAutoConnectService1.usbPort.deviceList.get(k).usbDevice.getProductId())) && info.getVendorId().equals(String.valueOf(USBAutoConnectService1.usbPort.deviceList.get(k).usbDevice.getVendorId()))) {
                            info.setUsbPortParameter(USBAutoConnectService1.usbPort.deviceList.get(k));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendTemplateCommand(List<Vector<Byte>> datas) {
        try {
            List<Vector<Byte>> gbks = new ArrayList<>();
            gbks.addAll(datas);

            List<String> printDataLists = new ArrayList<>();

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < gbks.size(); i++) {
                String printData = Base64.encodeToString(ArrayUtils.toPrimitive(gbks.get(i).toArray(new Byte[gbks.get(i).size()])), Base64.DEFAULT);
                printDataLists.add(printData);
                builder.append(printData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向第一个匹配的打印机发送数据：网口打印机直接发送，USB打印机经 printText 发送
     */
    public void sendTemplateCommand1(List<Vector<Byte>> datas, List<Integer> usbNum, boolean isXCopies) {
        try {
            List<Vector<Byte>> gbks = new ArrayList<>();
            gbks.addAll(datas);

            List<String> printDataLists = new ArrayList<>();
            List<String> printDatas = new ArrayList<>();
            List<String> printKitchenTickets = new ArrayList<>();

            List<StringBuilder> builders = new ArrayList<>();
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < gbks.size(); i++) {
                String printData = Base64.encodeToString(ArrayUtils.toPrimitive(gbks.get(i).toArray(new Byte[gbks.get(i).size()])), Base64.DEFAULT);
                printDataLists.add(printData);
                builder.append(printData);
            }
            // builders holds the single joined string, so the loop below runs once with Y = 0, and
            // the USB path sends printDataLists.get(0), the first vector's encoding.
            builders.add(builder);

            // Only the first front-ticket printer is used; its index comes from the caller's copy
            // of the list and is checked against the live static list, and with no front-ticket
            // printer nothing is sent.
            if (usbNum.size() > 0 && USBAutoConnectService1.printers.size() > usbNum.get(0)) {
                int sleepTime = 500;
                if (builders.size() > 4) {  //太多sleepTime短了， 小票就没了
                    sleepTime = 1500;
                }
                if (builders.size() > 0) {
                    for (int Y = 0; Y < builders.size(); Y++) {

                        // A network printer gets the joined Base64 string at its configured
                        // address and port, followed by a pause so that back-to-back jobs are not
                        // lost.
                        if (usbNum.get(0) < USBAutoConnectService1.printers.size() && USBAutoConnectService1.printers.get(usbNum.get(0)).getConnectType().equals(TYPEEHERNET)) {
                            NetPrinterUtills.printText(mContext, builders.get(Y).toString(), USBAutoConnectService1.printers.get(usbNum.get(0)).getAddress(),
                                    Integer.parseInt(USBAutoConnectService1.printers.get(usbNum.get(0)).getPort()), "0");
                            Thread.sleep(sleepTime);
                        } else {
                            OrderInfo printerInfo = USBAutoConnectService1.printers.get(usbNum.get(0));
                            LogWriter.writeOperateLog("USB通用打印checkPrinter--------> " + checkPrinter(printerInfo) + "");
                            // A USB printer is sent data only when checkPrinter accepts it and
                            // printNum is non-empty; printNum starts as "1" and is set by print's
                            // thread.
                            if (checkPrinter(printerInfo) && !org.apache.commons.lang.StringUtils.isEmpty(printNum)) {
                                printText(printerInfo, printDataLists.get(Y));
                                USBAutoConnectService1.delayTime = 1000;
                                // Ordinary jobs block the calling thread for 3.5 seconds after
                                // each USB send; openCashDrawer passes isXCopies true so a drawer
                                // pulse returns without that wait.
                                if (!isXCopies) {
                                    Thread.sleep(3500);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Vector<Byte> setcommand(ArrayList<RetailResModel> mRetailResModels, boolean mIsPartial, boolean openCashBox) {
        getCutLineNum();
        Vector<Byte> dataCommand = new Vector<>();
        // A null or empty row list returns an empty vector, so callers then send zero bytes.
        if (mRetailResModels != null && mRetailResModels.size() > 0) {
            EscCommand esc = new EscCommand();
            esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
            esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            for (int i = 0; i < mRetailResModels.size(); i++) {
                RetailResModel mModel = mRetailResModels.get(i);
                // Row handling: a row-break row only gets the line feed at the bottom; a row with
                // text prints that text plus a newline and skips the feed; an empty row prints a
                // CODE128 barcode (type 1) or a QR code (type 2) and then a feed; any other empty
                // row prints nothing.
                if (!mModel.getIsRowBr()) {
                    if (mModel.getIsRowBr() || TextUtils.isEmpty(mModel.getText())) {
                        if (mModel.is_isbarcode() == 1) {//条形码
                            esc.addPrintAndLineFeed();// 添加打印并进纸
                            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                            esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
                            esc.addSetBarcodeHeight((byte) 0x50);
                            esc.addSetBarcodeWidth((byte) 2);
                            esc.addCODE128(esc.genCodeB(mModel.getBarcode()));
                        } else if (mModel.is_isbarcode() == 2) { //二维码
                            esc.addSelectErrorCorrectionLevelForQRCode((byte) 0x31);
                            esc.addSelectSizeOfModuleForQRCode((byte) 0x4);
                            esc.addStoreQRCodeData(mModel.getBarcode()); //设置二维码内容
                            esc.addPrintQRCode();
                        } else {
                            continue;
                        }
                    } else {
                        //一般文本，自带换行
                        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
                        esc.addText(mModel.getText() + "\n");
                        continue;
                    }
                }
                esc.addPrintAndLineFeed();// 添加打印并进纸
            }

            // The status query is added after all content and before any extra feed or cut.
            esc.addQueryPrinterStatus();
            // On one device family, six newlines (i from 0 to 5) are added before the cut.
            if (DeviceModel.isZKYT32814()) {
                for (int i = 0; i <= 5; i++) {
                    esc.addText("\n");
                }
            }
            // Partial pages from print's 50-row split leave out the cut, so a long job comes out
            // as one strip cut after its last page.
            if (!mIsPartial) {
                esc.addCutPaper();
            }
            dataCommand = esc.getCommand();
        }
        return dataCommand;
    }


    public void realPrint(ArrayList<RetailResModel> mRetailResModels, boolean mIsPartial, boolean openCashBox,int printTime) {
        // Network printing settings are read again for every page, so the network copy below
        // follows the current preferences.
        ethernetOPEN = SharedPrefUtil.getBoolean(MyApp.getInstance().getApplicationContext(), "ethernet_open");
        ethernetIP = SharedPrefUtil.getString(context, "ethernet_ip", "");
        ethernetPORT = SharedPrefUtil.getString(context, "ethernet_port", "");
        boolean isExternalPrinterEnable = SharedPrefUtil.getBoolean(context, "external_printer_enable");
        // An enabled external printer overrides every built-in printer helper and goes through the
        // generic USB and PrintDataService path.
        if (isExternalPrinterEnable) {
            //usb实现方式
            externalPrinter(mRetailResModels, mIsPartial, openCashBox);
        } else {
            if (DeviceModel.isZQ()) {
                ZonErichPrintUtils.getInstance(context).print(mRetailResModels, mIsPartial);
            } else if (DeviceModel.isSUNMI() && SunMiPrintUtils.isHaveSumiPrinter(context) == 1 || DeviceModel.isSUNMI_S2_CC()) {
                SunMiPrintUtils.getInstance(context).print(mRetailResModels, mIsPartial, openCashBox);
            } else if (DeviceModel.isTB()) {
                TelpoPrintUtils.getInstance(context).print(mRetailResModels, mIsPartial);
            } else if (DeviceModel.isZKYT902()) {
                JaltevexPrintUtils.getInstance(context).print(mRetailResModels, mIsPartial);
            } else if (DeviceModel.isZKYT()) {
                JaltevexUSBPrintUtils.getInstance(context).print(mRetailResModels, mIsPartial);
            } else if (DeviceModel.isLANDI()) {
                LandiPrintUtils.getmInstance(MyApp.getInstance().getApplicationContext()).print(mRetailResModels, mIsPartial,printTime, openCashBox);
            } else if (DeviceModel.isNewLand()) {
                NewWordPrintUtils.getInstance(context).printText(mRetailResModels, mIsPartial, openCashBox);
            } else if (DeviceModel.isHisense()) {
                HisensePrintUtils.getInstance(context).print(mRetailResModels, mIsPartial, openCashBox);
            } else if(DeviceModel.isEJT_A15()){
                YJTPrinterUtils.getInstance(context).print(mRetailResModels,mIsPartial,openCashBox);
            }else {
                // Devices not matched above fall back to the generic external path.
                externalPrinter(mRetailResModels, mIsPartial, openCashBox);
            }
        }
        // The network copy is sent in addition to the local path above, so with ethernet enabled
        // every page prints on both printers.
        if (ethernetOPEN) {//网口
            try {
                List<Vector<Byte>> datas = new ArrayList<>();
                Vector<Byte> vector = setcommand(mRetailResModels, mIsPartial, openCashBox);
                String printData = Base64.encodeToString(ArrayUtils.toPrimitive(vector.toArray(new Byte[vector.size()])), Base64.DEFAULT);
                datas.add(vector);
                // With no IP or port set, a toast is shown instead; a non-numeric port makes
                // Integer.valueOf throw, and the catch below handles it.
                if (!TextUtils.isEmpty(ethernetIP) && !TextUtils.isEmpty(ethernetPORT)) {
                    sendTemplateCommandEtherNet(datas, ethernetIP, Integer.valueOf(ethernetPORT));
                } else {
                    ToastManager.getInstance().showToast(MyApp.getInstance().getApplicationContext(), "网口打印机未配置好，请检查配置！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void externalPrinter(ArrayList<RetailResModel> mRetailResModels, boolean mIsPartial, boolean openCashBox) {
        LogWriter.writeOperateLog("通用打印调用--------> ");
        List<Vector<Byte>> datas = new ArrayList<>();
        // Indices of front-ticket printers in the live list decide where sendTemplateCommand1
        // sends the job.
        frontTickertPrinters = new ArrayList<>();
        frontTickertPrinters.addAll(USBAutoConnectService1.printers);
        List<Integer> usbNum = new ArrayList<>();
        for (int i = 0; i < frontTickertPrinters.size(); i++) {
            if (frontTickertPrinters.get(i).getUsage().equals(typeFrontTicket)) {
                usbNum.add(i);
            }
        }
        // The command bytes are built once and reused: first for the PrintDataService instance got
        // with a fixed device address, then for the USB or network send.
        Vector<Byte> vector = setcommand(mRetailResModels, mIsPartial, openCashBox);
        byte[] printBytes = ArrayUtils.toPrimitive(vector.toArray(new Byte[vector.size()]));
        Base64.encodeToString(printBytes, Base64.DEFAULT);
        datas.add(vector);
        String model = Build.MODEL;
        // One device model skips the PrintDataService send and gets only the USB or network send.
        if (!"M102".equals(model)) {
            PrintDataService.getInstance(context, "00:12:09:14:09:78").print(printBytes);
        }
        // The drawer opens only when the caller asks and the current cashier holds the cash-box
        // grant; it opens before the USB send and its 3.5-second wait.
        if (openCashBox && new CashierGrantManager(context).hasOpenCashBoxGrant()) {
            openCashDrawer();
        }
        sendTemplateCommand1(datas, usbNum, false);
    }

    /**
     * Writes the character '1' or '0' to a sysfs file picked by cmd, and returns false if any step
     * throws.
     */
    private boolean Gpioset(int cmd, boolean en) {
        String buf = "";
        try {
            switch (cmd) {
                case 0:
                    buf = "/sys/rkbatty/lio";
                    break;
                case 1:
                    buf = "/sys/rkbatty/qio";
                    break;
                // For a cmd other than 0 or 1 the path stays empty, opening it throws, and the
                // method returns false; openCashDrawer only ever passes 1.
                default:
                    break;
            }
            FileOutputStream file = new FileOutputStream(buf);
            file.write(en ? '1' : '0');
            file.flush();
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 打开钱箱
     */
    public void openCashDrawer() {
        // Picks the drawer mechanism by device, in order: built-in helpers, a platform-wide
        // helper, a native kick-out call, a GPIO write, and finally a pulse command sent to the
        // front-ticket printer; only the first match runs.
        if (DeviceModel.isZKYT32814()) {
            JalteVexCashDrawerUtils.getInstance(context).openCrashDrawer();
        } else if (DeviceModel.isSUNMI() && SunMiPrintUtils.isHaveSumiPrinter(context) == 1) {
            SunMiPrintUtils.getInstance(context).isOpenBox();
        } else if (DeviceModel.isNewLand()) {
            NewWordPrintUtils.getInstance(context).openCash();
        } else if (DeviceModel.isHisense()) {
            HisensePrintUtils.getInstance(context).isOpenBox();
        } else if (DeviceModel.isLANDI()) {
            LandiPrintUtils.getmInstance(context).openCrashBox();
        }else if(DeviceModel.isEJT_A15()){
            YJTPrinterUtils.getInstance(context).openCrashBox();
        }
        else if (("rockchip".equals(Build.MANUFACTURER) || "S2809".equals(Build.MODEL))
                && !TextUtils.equals("A1", Build.MODEL) && !TextUtils.equals("POS-100A", Build.MODEL)) {
            //兼容rock平台的打开钱箱（A1、POS-100A 除外）
            openGeneralCashBox(mContext);
        } else if ("M102".equals(Build.MODEL) || "PES1250A".equals(Build.MODEL) || "PES1250".equals(Build.MODEL) ||
                "M102L".equals(Build.MODEL) || "M102LA".equals(Build.MODEL)) {
            // Catching Throwable also covers Errors such as a missing native library, so a failed
            // kick only logs a stack trace.
            try {
                CashDrawer.newInstance().kickOutPin2(100);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (DeviceModel.isYM100()) {
            Gpioset(1, true);
        } else {
            // Fallback: sends only the drawer pulse and a line feed to the first front-ticket
            // printer, passing isXCopies true so that sendTemplateCommand1 skips its long wait.
            List<Vector<Byte>> datas = new ArrayList<>();
            frontTickertPrinters = new ArrayList<>();
            frontTickertPrinters.addAll(USBAutoConnectService1.printers);
            List<Integer> usbNum = new ArrayList<>();
            for (int i = 0; i < frontTickertPrinters.size(); i++) {
                if (frontTickertPrinters.get(i).getUsage().equals(typeFrontTicket)) {
                    usbNum.add(i);
                }
            }

            EscCommand esc = new EscCommand();
            esc.addGeneratePlus(LabelCommand.FOOT.F2, (byte) 100, (byte) (0xc8));
            esc.addPrintAndLineFeed();
            Vector<Byte> vector = esc.getCommand();
            String printData = Base64.encodeToString(ArrayUtils.toPrimitive(vector.toArray(new Byte[vector.size()])), Base64.DEFAULT);
            datas.add(vector);
            sendTemplateCommand1(datas, usbNum, true);
        }
    }

    /**
     * Payment hand-over report: rows come from HandMoneyReport and print with the normal copy
     * count and no drawer opening.
     */
    public void handMoneyPrint(List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> printMessage) {
        Logger.logInfo(">>>>交款打印>>>>>");
        retailResModelArrayList = new HandMoneyReport(printMessage).parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Paid-membership receipt; passing isRecharge true makes print use the recharge copy-count
     * setting.
     */
    public void vipPaidPrint(VipMEntityBean vipEntity, double memberPay, double cash, double bankcard, double wechat) {
        Logger.logInfo(">>>>付费会员打印>>>>>");
        PrintVipPaid mPrintVipPaid = new PrintVipPaid(vipEntity, memberPay, cash, bankcard, wechat);
        retailResModelArrayList = mPrintVipPaid.parseXml();
        print(retailResModelArrayList, false, true);
    }


    /**
     * Holds the last built row list; print's thread keeps its own reference, so a later report
     * call that replaces this field does not change a job already printing.
     */
    ArrayList<RetailResModel> retailResModelArrayList;

    /**
     * Sales document print; it never opens the drawer, unlike DynamicPrint, which builds the same
     * PrintMain rows.
     */
    public void SaleOrderPrint(RetailBean mRetailBean, boolean mIsPartial) {
        Logger.logInfo(">>>>销售单据打印>>>>>");
        PrintMain mPrintMain = new PrintMain(mRetailBean, mIsPartial);
        retailResModelArrayList = mPrintMain.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Passes the sample receipt from getComand to sendTemplateCommand; any exception is dropped by
     * the empty catch.
     */
    public void PrintTest() {
        try {

            List<Vector<Byte>> datas = new ArrayList<>();
            datas.add(getComand());
            sendTemplateCommand(datas);

        } catch (Exception e) {

        }
    }

    /**
     * Pickup receipt built by PrintReceive from the retail indents and deposit groups, with the
     * normal copy count.
     */
    public void ReceivePrint(List<VipRetailIndent> vipReceiveInfos, List<SelectDepositGroup> groupInfos) {
        Logger.logInfo(">>>>领取打印>>>>>");
        PrintReceive mPrintReceive = new PrintReceive(vipReceiveInfos, groupInfos);
        retailResModelArrayList = mPrintReceive.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Front receipt: the RetailBean is stored under the key "reprint" in the user-scoped cache
     * before printing, and the caller's drawer flag is passed on to print.
     */
    public void DynamicPrint(RetailBean mRetailBean, boolean mIsPartial, boolean openCashBox) {
        Logger.logInfo(">>>>前台小票打印>>>>>"+"Build.MODEL--------> " + Build.MODEL);
        LogWriter.writeOperateLog("Build.MODEL--------> " + Build.MODEL);
        UserScopedCache.getInstance(context).putObject("reprint", mRetailBean);
        PrintMain mPrintMain = new PrintMain(mRetailBean, mIsPartial);
        retailResModelArrayList = mPrintMain.parseXml();
        print(retailResModelArrayList, openCashBox, false);
    }

    //次卡充值
    public void timesServiceRechargePrint(DepositCounterReq req, CounterSchemeBean schemeBean) {
        Logger.logInfo(">>>>计次充值打印>>>>>");
        PrintTimesServiceRecharge mPrintTimesServiceRecharge = new PrintTimesServiceRecharge(req, schemeBean);
        retailResModelArrayList = mPrintTimesServiceRecharge.parseXml();
        print(retailResModelArrayList, false, true);
    }

    /**
     * mIsPartial goes only to the PrintRecharge parser; print still cuts after the last page.
     */
    public void RechargePrint(VipMEntityBean mVipMEntityBean, VipRechargeBean mVipRechargeBean, List<RetailPayBean> mPayList, List<RechargeSchemeManageBean> mRechargeSchemeBeans, List<VipConsumeItemBean> mItemBeans, boolean mIsPartial) {
        Logger.logInfo(">>>>充值打印>>>>>");
        PrintRecharge mPrintRecharge = new PrintRecharge(mVipMEntityBean, mVipRechargeBean, mPayList, mRechargeSchemeBeans, mItemBeans, mIsPartial);
        retailResModelArrayList = mPrintRecharge.parseXml();
        print(retailResModelArrayList, false, true);
    }

    /**
     * Points exchange receipt; it is not treated as a recharge, so it uses the normal copy count.
     */
    public void IntegralExchangePrint(double beforePoints, String mOrderNo, String optmanName, List<GiftItemBean> outBoundPointOrders, GiftExchangeResp mGiftExchangeResp, boolean mIsPartial) {
        Logger.logInfo(">>>>积分兑换打印>>>>>");
        PrintIntegralExchange mPrintIntegralExchange = new PrintIntegralExchange(beforePoints, mOrderNo, optmanName, outBoundPointOrders, mGiftExchangeResp, mIsPartial);
        retailResModelArrayList = mPrintIntegralExchange.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Coupon package sale receipt; it uses the recharge copy count.
     */
    public void vipCouponsPackageSalePrint(InsertCouponRetailReq req, InsertCouponRetailResp mInsertCouponRetailResp) {
        Logger.logInfo(">>>>券包销售打印>>>>>");
        PrintCouponsPackageSale mPrintCouponsPackageSale = new PrintCouponsPackageSale(req, mInsertCouponRetailResp);
        retailResModelArrayList = mPrintCouponsPackageSale.parseXml();
        print(retailResModelArrayList, false, true);
    }

    /**
     * Whole-order cancellation receipt; like DynamicPrint, it passes the caller's drawer flag on
     * to print.
     */
    public void OrderCancelPrint(RetailBean mRetailBean, boolean mIsPartial, boolean openCashBox) {
        Logger.logInfo(">>>>整单取消小票打印>>>>>");
        PrinterOrderCancel mPrinterOrderCancel = new PrinterOrderCancel(mRetailBean, mIsPartial);
        retailResModelArrayList = mPrinterOrderCancel.parseXml();
        print(retailResModelArrayList, openCashBox, false);
    }

    /**
     * Deposit registration receipt built by PrintRegister from the deposit lists.
     */
    public void RegisterPrint(List<DepositByIDBean> mIDDeposit, List<DepositResponseBean> depositResponse) {
        Logger.logInfo(">>>>寄存打印>>>>>");
        PrintRegister mPrintRegister = new PrintRegister(mIDDeposit, depositResponse);
        retailResModelArrayList = mPrintRegister.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Pickup note for an online retail order, printed with the normal copy count.
     */
    public void PickPrint(OnLineRetailIndent mOnLineRetailIndent) {
        Logger.logInfo(">>>>提货单打印>>>>>");
        PrintPick mPrintPick = new PrintPick(mOnLineRetailIndent);
        retailResModelArrayList = mPrintPick.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Delivery note for an online delivery, printed with the normal copy count.
     */
    public void DeliverPrint(OnLineDeliveryNote mOnLineDeliveryNote) {
        Logger.logInfo(">>>>送货单打印>>>>>");
        PrintDelivery mPrintDelivery = new PrintDelivery(mOnLineDeliveryNote);
        retailResModelArrayList = mPrintDelivery.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * Takeaway receipt: the RetailBean is stored under "reprintWaiMai" in the user-scoped cache,
     * and PrintWaimai is always built with false.
     */
    public void WaimaiPrint(RetailBean retailBean) {
        Logger.logInfo(">>>>外卖小票打印>>>>>");
        UserScopedCache.getInstance(context).putObject("reprintWaiMai", retailBean);
        PrintWaimai mPrintWaimai = new PrintWaimai(retailBean, false);
        retailResModelArrayList = mPrintWaimai.parseXml();
        print(retailResModelArrayList, false, false);
    }

    /**
     * 商品销售汇总
     */
    public void SaleSummaryPrint(List<SaleAccountBean> mList, String startDate, String endDate,String shopName) {
        // Item sales summary for the given date range and shop name, printed with the normal copy
        // count and no drawer opening.
        Logger.logInfo(">>>>商品销售汇总>>>>>");
        PrintSaleSummary mPrintSaleSummary = new PrintSaleSummary(mList,startDate,endDate,shopName);
        retailResModelArrayList = mPrintSaleSummary.parseXml();
        print(retailResModelArrayList, false, false);
    }
}
