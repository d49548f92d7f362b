/*
 * Wraps the vendor POS SDK's ServiceManagersHelper to drive a receipt printer, a cash drawer and a
 * serial port. initSdkHelper must run first: it creates the helper and asks it for the printer and
 * drawer managers, which arrive asynchronously, and initSerial reuses that helper for the serial
 * port. Until a manager arrives, the methods that need it do nothing. Receipts go through
 * printlike, which queues rows in needPrintDatas and hands printText up to 50 at a time in
 * onceDataIng. Each successful print drops the printed rows from the queue and calls printlike
 * again until the queue is empty.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.newland.pospp.openapi.manager.INewlandCashDrawerManager;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandOpenDrawerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.manager.INewlandSerialPortManager;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Align;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.FontSize;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.serialport.Config;

import java.util.ArrayList;

/**
 *
 * 新大陆POS：打印、钱箱、串口
 * */
public class NewWordPrintUtils {

    /**
     * Created only in initSdkHelper; initSerial dereferences it, so initSdkHelper has to be called
     * before initSerial.
     */
    private ServiceManagersHelper helper;
    /**
     * Set by whichever printer or serial-port callback succeeds last; destroySdkHelper only checks
     * it for null.
     */
    private CapabilityProvider mProvider;
    private String printerId;
    /**
     * This manager and the two below stay null until their SDK callback succeeds; each method
     * using one returns early while it is null.
     */
    private INewlandPrinterManager pManager;
    private INewlandCashDrawerManager cManager;
    private INewlandSerialPortManager sManager;
    public static NewWordPrintUtils mInstance;
    public static String TAG= "NewWordPrintUtils";
    private boolean isBatch;
    /**
     * Taken from the first printlike call of a job, so every later chunk of that job uses the same
     * drawer choice.
     */
    private boolean isOpenCash;
    private ArrayList<RetailResModel> data;
    /**
     * Rows still to print. After a first printlike call this is the caller's own list, so each
     * successful chunk removes rows from it.
     */
    private ArrayList<RetailResModel> needPrintDatas;
    /**
     * The chunk currently handed to printText; it is cleared after each successful print so the
     * next chunk starts empty.
     */
    private ArrayList<RetailResModel> onceDataIng;

    private Context mContext;

    public NewWordPrintUtils(Context context){
        this.mContext=context;
    }


    /**
     * Double-checked creation; only the context passed on the first call is kept, and later
     * contexts are ignored.
     */
    public static NewWordPrintUtils getInstance(Context context){
        if (mInstance == null) {
            synchronized (NewWordPrintUtils.class) {
                if (mInstance == null) {
                    mInstance = new NewWordPrintUtils(context);
                }
            }
        }
        return mInstance;
    }


    /**
     * Stores the serial-port manager and provider on success, then reports the result through the
     * callback; the port itself is opened separately by openSerialPort.
     */
    public void initSerial(final Callback callback) {
        helper.getSerialPortManager(new INewlandManagerCallback.INewlandSerialPortCallback() {
            @Override
            public void onSuccess(INewlandSerialPortManager serialPortMgr, CapabilityProvider provider) {
                sManager = serialPortMgr;
                mProvider = provider;
                Logger.logInfo("//打开串口服务成功");
                callback.success();
            }

            @Override
            public void onError(NewlandError error) {
                callback.fail();
                Logger.logInfo("//打开串口服务失败");
                error.getCode();
                Logger.logInfo("//打开串口" + error.getReason());
            }

        });
    }


    /**
     * Both managers are requested here but delivered later, so printText and openCash called
     * before the callbacks run quietly do nothing.
     */
    public void initSdkHelper() {
        helper = new ServiceManagersHelper(mContext);
        helper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
            @Override
            public void onSuccess(INewlandPrinterManager pManager, CapabilityProvider capallbilityProvider) {
                mProvider = capallbilityProvider;
                NewWordPrintUtils.this.pManager = pManager;
            }

            @Override
            public void onError(NewlandError error) {
                // Only code 0x101 gets a descriptive message; any other code logs the prefix
                // followed by the text null.
                Logger.logInfo("//打印失败" + (error.getCode() == 0x101 ? "未找到支持的打印服务" : null));
            }
        });
        helper.getCashDrawerManager(new INewlandManagerCallback.INewlandCashDrawerCallback() {
            @Override
            public void onError(NewlandError arg0) {
                Logger.logInfo("//开启钱箱失败");
            }

            @Override
            public void onSuccess(INewlandCashDrawerManager obj, CapabilityProvider provider) {
                cManager = obj;
            }
        });
    }


    /**
     * Disconnects only the printer service, and only once a provider has been received from some
     * callback.
     */
    private void destroySdkHelper() {
        if (helper != null && mProvider != null) {
            helper.disconnectService(ServiceManagerType.PRINTER);
        }
    }


    /**
     * Requires the cashier's open-cash-box grant; without it, or before the drawer manager
     * arrives, nothing happens. The result is only logged.
     */
    public void openCash() {
        if(CashierGrantManager.getInstance(mContext).hasOpenCashBoxGrant()) {
            if (cManager == null) {
                return;
            }
            cManager.openDrawer(new INewlandOpenDrawerCallback() {

                @Override
                public void onSuccess() {
                    Logger.logInfo("//开启钱箱成功");
                }

                @Override
                public void onError(NewlandError arg0) {
                    Logger.logInfo("//开启钱箱失败");
                }
            });
        }
    }


    /**
     * Reports false when the serial manager has not been obtained; otherwise it returns the SDK's
     * own result.
     */
    public boolean openSerialPort() {
        if (sManager == null) {
            return false;
        }
        return sManager.open();
    }


    /**
     * Builds one PrinterScript from the rows: barcode type 1 gives a barcode plus its value as
     * centred text, type 2 gives a QR code, and anything else gives a text line. A batch chunk
     * ends right after its rows; only a non-batch chunk gets the 10-line feed, the optional cut
     * and the drawer opening.
     */
    public void printText(final ArrayList<RetailResModel> data,final boolean isBatch,final boolean isOpenCash) {
        if (pManager == null) {
            return;
        }
        final PrinterScript script = new PrinterScript();
        for (int i = 0;i<data.size();i++){
            if(data.get(i).is_isbarcode()==1){
                script.addBarcode(getBarcode(data.get(i).getBarcode()));
                script.addText(getText(data.get(i).getBarcode(),true));
            }else if(data.get(i).is_isbarcode()==2){
                script.addQrcode(getQrcode(data.get(i).getBarcode()));
            }else {
                // A row with empty text still prints, as a tab, so the blank line is kept.
                String str ="\t";
                if(!TextUtils.isEmpty(data.get(i).getText())) {
                    str = data.get(i).getText();
                    // A text line containing the 26-dash separator gets 24 more dashes appended.
                    if(str.contains("--------------------------")){
                        str =str+"------------------------";

                    }
                }
                script.addText(getText(str,false));
            }
        }
        if(!isBatch){
            PosSettingBean bean2 =MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).build().unique();
            script.addFeedLine(10);
            // A missing CutPrintNum setting, or an empty or "null" value, counts as 0; a value of 0
            // or less skips the cut.
            int  length = bean2 == null || "".equals(bean2.getValue()) || "null".equals(bean2.getValue()) ? 0 : Integer.parseInt(bean2.getValue());//切纸长度
            if(length>0){
                script.addCutPaper(length);
            }
            // The drawer opens here, while the script is still being built, before print is sent
            // or its result is known.
            if(isOpenCash && new CashierGrantManager(mContext).hasOpenCashBoxGrant()){
                openCash();
            }

        }
        pManager.print(printerId, script, new INewlandPrintCallback() {
            @Override
            public void onSuccess() {
                Logger.logInfo("//打印成功");
                // Removes as many rows as were just printed: 50 for a full chunk, otherwise all
                // the rest. Example: 120 rows print as 50, 50, then 20. The queue goes 120 → 70 →
                // 20 → 0, and only the last chunk is non-batch.
                if(needPrintDatas.size()>=50){
                    for (int i=0;i<50;i++){
                        needPrintDatas.remove(0);
                    }
                }else {
                    for (int i=0,len =needPrintDatas.size();i<len;i++){
                        needPrintDatas.remove(0);
                    }
                }

                onceDataIng.clear();
                Logger.logInfo("//打印成功" );
                // Waits 200 ms on the callback thread before the next chunk is sent.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Continues the same job with isFirst false, so the stored queue and drawer flag
                // are reused.
                if(needPrintDatas!=null && needPrintDatas.size()>0){
                    Logger.logInfo("//打印成功是否进来");
                    printlike(needPrintDatas,false,isOpenCash);
                }
            }

            @Override
            public void onError(NewlandError error) {
                Logger.logInfo("//打印失败" + error.getReason());
                // On failure the unprinted rows stay queued and onceDataIng is not cleared;
                // nothing here retries.
                ToastManager.getInstance().showToast(mContext,""+error.getReason().toString());
            }
        });
    }


    /**
     * Pass isFirst true to start a job: this resets the chunk list and adopts data as the queue.
     * With false, the data argument is ignored and the stored queue continues.
     */
    public void printlike(final ArrayList<RetailResModel> data,boolean isFirst, boolean isOpenCash) {
        Logger.logInfo("//打印成功+++++++++++++++++++++");
        if(isFirst){
            needPrintDatas  =new ArrayList<>();
            onceDataIng =new ArrayList<>();
            needPrintDatas =data;
            this.isOpenCash =isOpenCash;
        }
        // More than 50 rows: send the first 50 as a batch chunk. Otherwise send everything left as
        // the final chunk, which is the one that gets the feed, cut and drawer.
        if(needPrintDatas.size()>50){
            onceDataIng.addAll(needPrintDatas.subList(0,50));
            printText(onceDataIng,true,this.isOpenCash);
        }else {
            onceDataIng.addAll(needPrintDatas);
            printText(onceDataIng,false,this.isOpenCash);
        }
    }


    /**
     * Returns 0 without a serial manager; otherwise it returns whatever the SDK read reports for
     * the buffer.
     */
    public int readSerialPort(byte[] data) {
        if (sManager == null) {
            return 0;
        }
        return sManager.read(data);
    }



    /**
     * Only the baud rate is set on a fresh Config before it is applied.
     */
    public void setConfig() {
        if (sManager == null) {
            return;
        }
        Config config = new Config();
        config.setBaudRate(9600);
        sManager.setConfig(config);
    }


    /**
     * Silently drops the bytes when the serial manager has not been obtained.
     */
    public void writeSerialPort(byte[] data) {
        if (sManager == null) {
            return;
        }
        sManager.write(data);
    }

    /**
     * Barcodes are always centred.
     */
    private Barcode getBarcode(String engBarStr){
        Barcode barcode = new Barcode();
        barcode.setAlign(Align.CENTER);
        barcode.setBarcode(engBarStr);
        return barcode;
    }


    private Qrcode getQrcode(String code){
        Qrcode qrcode = new Qrcode();
        qrcode.setAlign(Align.CENTER);
        qrcode.setQrcode(code);//二维码
        return qrcode;
    }


    /**
     * Only barcode captions are centred; plain lines keep the Text default alignment. Both Latin
     * and Chinese sizes are normal, with no bold or underline.
     */
    public static Text getText(String content,boolean isBarcode){
        Text text = new Text();
        if(isBarcode){
            text.setAlign(Align.CENTER);
        }

        text.setUnderline(false);
        text.setBold(false);
        text.setEnFontSize(FontSize.NORMAL);
        text.setChFontSize(FontSize.NORMAL);
        text.setTxt(content);
        return text;
    }





    /**
     * Used only by initSerial: success after the serial manager is stored, fail when the SDK
     * reports an error.
     */
    public interface Callback{
        void success();
        void fail();
    }


    /**
     * Does nothing before initSerial has succeeded.
     */
    public void closeSerialPort() {
        if (sManager == null) {
            return;
        }
        sManager.close();
    }

}
