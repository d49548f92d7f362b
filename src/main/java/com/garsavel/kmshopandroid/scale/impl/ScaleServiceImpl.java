/*
 * Connects to an electronic scale and uploads goods to it through PluManage, reporting results
 * through ScaleCallback2. Both connect and uploadPluInfo store their callback in one shared field
 * and then do their scale work on a new thread. That thread posts a Message whose what is 1 for
 * success or 0 for failure, and the Handler turns it into a callback call. Because the field is
 * shared, a second call made before the first finishes sends the first result to the newer
 * callback. buildPluInfos maps each ItemBean to a PluInfoBean, using config values for the
 * department, the price choice and the barcode type.
 */
package com.garsavel.kmshopandroid.scale.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.scale.api.ScaleCallback2;
import com.garsavel.kmshopandroid.scale.api.ScaleService2;
import com.garsavel.kmshopandroid.utils.MoneyMath;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.rt.plu.bean.PluInfoBean;
import com.rt.plu.enumrate.WeightUnitEnum;
import com.rt.plu.utils.PluManage;

import java.util.ArrayList;
import java.util.List;

public class ScaleServiceImpl implements ScaleService2 {

    private Context context;
    private ScaleCallback2 callback;
    private PluManage pluManage = new PluManage();

    public ScaleServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Created without a Looper argument, so it binds to the creating thread's Looper. The object
     * must be built on a thread that has one, and callbacks run there rather than on the worker
     * threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 means failure, with a String message in obj, and 1 means success; other
            // values are ignored. The null checks allow a caller to pass no callback.
            switch (msg.what) {
                case 0:
                    if (callback != null) {
                        callback.fail((String) msg.obj);
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.success();
                    }
                    break;
            }
        }
    };

    /**
     * 传入单位
     */
    private WeightUnitEnum getWeightUnit(String valuationFlag) {
        // Valuation flag "2" gives UNIT_PCS_KG; any other value, including null, gives UNIT_KG.
        if (isPcsKgUnit(valuationFlag)) {
            return WeightUnitEnum.UNIT_PCS_KG;
        } else {
            return WeightUnitEnum.UNIT_KG;
        }
    }

    /**
     * 是不是pcs/kg
     */
    private boolean isPcsKgUnit(String valuationFlag) {
        // TextUtils.equals treats null safely, so a null flag returns false.
        if (TextUtils.equals(valuationFlag, "2")) {
            return true;
        }
        return false;
    }

    private String getBarcodeType(String valuationFlag) {
        // Config flag "0", which is also the default when unset, always gives "02". Flag "1" gives
        // "09" for valuation flag "2" and "07" otherwise. Any other config value gives an empty
        // string.
        String flag = ConfigUtils.getValueOrDefault("Fresh_13ScalesCode_Flag", "0");
        if (TextUtils.equals("0", flag)) {
            return "02";
        } else if (TextUtils.equals("1", flag)) {
            // pcs/kg类型的传递09
            if (isPcsKgUnit(valuationFlag)) {
                return "09";
            } else {
                return "07";
            }
        }
        return "";
    }

    /**
     * 是否传特价
     */
    private boolean isSpecialPriceEnabled() {
        // Only the exact config value "1" enables the special price; a missing value gives false.
        if (TextUtils.equals("1", ConfigUtils.getValue("Fresh_SendScales_SpecialPrice"))) {
            return true;
        } else {
            return false;
        }
    }

    private class ConnectTask implements Runnable {

        private String host;

        private int port;

        public ConnectTask(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public void run() {
            // The boolean result alone chooses between a success message and a failure message.
            boolean isConnect = pluManage.connect(host, port);
            Message message = handler.obtainMessage();
            if (isConnect) {
                message.what = 1;
            } else {
                message.what = 0;
                // obj is set only on failure, because the success case passes nothing to the
                // callback.
                message.obj = "连接失败";
            }
            handler.sendMessage(message);
        }
    }


    private class UploadTask implements Runnable {

        private ArrayList<PluInfoBean> pluInfos;

        public UploadTask(ArrayList<PluInfoBean> pluInfos) {
            this.pluInfos = pluInfos;
        }

        @Override
        public void run() {
            Message message = handler.obtainMessage();
            try {
                // The connection is checked before writing; when the check is false, a disconnect
                // is reported and the write is not attempted.
                if (pluManage.connectScale()) {
                    boolean isSuccess = pluManage.writePluInfo(pluInfos);
                    if (isSuccess) {
                        message.what = 1;
                    } else {
                        message.obj = "传称失败";
                        message.what = 0;
                    }
                } else {
                    message.obj = "断开连接";
                    message.what = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.obj = e.getMessage();
                message.what = 0;
            }
            // Exactly one message is sent per run, whichever branch was taken.
            handler.sendMessage(message);
        }
    }

    /**
     * 根据商品获取电子称数据
     */
    private ArrayList<PluInfoBean> buildPluInfos(List<ItemBean> itemBeans) {
        ArrayList<PluInfoBean> pluInfoBeans = new ArrayList<>();
        for (ItemBean itemBean : itemBeans) {
            PluInfoBean pluInfoBean = new PluInfoBean();
            // The department comes from config Fresh_BarCode_Mark, defaulting to "22". The barcode
            // fills both the LF code and the item number.
            pluInfoBean.setPluDepartment(ConfigUtils.getValueOrDefault("Fresh_BarCode_Mark", "22"));
            pluInfoBean.setPluLlfcode(itemBean.getBarcode());
            pluInfoBean.setPluName(itemBean.getName());
            pluInfoBean.setPluItemNum(itemBean.getBarcode());
            ConfigUtils.getValue("Fresh_SendScales_SpecialPrice");
            // The actual price is used only when the special price is enabled and the actual price
            // is non-zero. For example, retail 12.5 with actual 9.9 sends 9.9, while actual 0
            // sends 12.5.
            double price = isSpecialPriceEnabled() && itemBean.getActualPrice() != 0 ? itemBean.getActualPrice() : itemBean.getRetailPrice();
            // The chosen price is multiplied by 100 through MoneyMath.multiply3 before formatting,
            // so 9.9 becomes 990.
            pluInfoBean.setPluUnitPrice(MathUtil.formatTrimmed(MoneyMath.multiply3(price, 100)));
            pluInfoBean.setPluWeightUnit(getWeightUnit(itemBean.getValuationFlag()));
            // Shelf life is converted to a Double and truncated toward zero by intValue, so 7.9
            // gives 7.
            pluInfoBean.setPluShelfDays(new Double(itemBean.getShelfLife()).intValue());
            pluInfoBean.setPluBarcodeType(getBarcodeType(itemBean.getValuationFlag()));
            pluInfoBeans.add(pluInfoBean);
        }

        return pluInfoBeans;
    }


    @Override
    public void connect(String host, int port, ScaleCallback2 callback) {
        // The callback is stored before the thread starts, so the Handler finds it when the result
        // message arrives.
        this.callback = callback;
        ConnectTask task = new ConnectTask(host, port);
        new Thread(task).start();
    }

    @Override
    public void uploadPluInfo(List<ItemBean> itemBeans, ScaleCallback2 callback) {
        this.callback = callback;
        // The records are built on the calling thread, so config reads finish before the upload
        // thread starts. A null list throws here, before any callback is made.
        ArrayList<PluInfoBean> pluInfoBeans = buildPluInfos(itemBeans);
        UploadTask task = new UploadTask(pluInfoBeans);
        new Thread(task).start();
    }
}
