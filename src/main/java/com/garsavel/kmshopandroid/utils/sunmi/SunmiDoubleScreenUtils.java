/*
 * Drives a customer-facing secondary screen through the DS kernel, showing either an order table
 * with totals or a rotating set of stored images. A lazily created singleton must get
 * init(context) first. That call registers the object with the EventBus, reads the sub-screen
 * model and the ShowOrder setting, and connects the kernel; on connection it clears the cached
 * image folder and draws the first view. EventBus subscribers then react to toggle changes, photo
 * changes, receipt changes, change-due amounts and finished payments, each building a JSON text
 * payload by hand or sending image files. stop(context) shows a welcome text, destroys the kernel
 * and unregisters.
 */
package com.garsavel.kmshopandroid.utils.sunmi;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.events.DoubleScreenOrderIsOpenEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.PhotoChangeEvent;
import com.garsavel.kmshopandroid.events.RetailBeanChangeEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;
import sunmi.ds.data.DataModel;
import sunmi.ds.data.DataPacket;
import sunmi.ds.data.UPacketFactory;

public class SunmiDoubleScreenUtils {
    /**
     * Single shared instance from getInstance; every subscriber runs on this one object, so the
     * fields below carry state from one event to the next.
     */
    private static SunmiDoubleScreenUtils mInstance;
    private Context mContext;
    private DSKernel mDSKernel;
    /**
     * True shows the order table, false shows image rotation; set from the ShowOrder setting in
     * init and replaced by each DoubleScreenOrderIsOpenEvent.
     */
    private boolean isShowOrderOpen;
    /**
     * Pending delayed restore started by payFinishEvent; retailBeanChange and stop cancel it so a
     * delayed photoChange cannot overwrite a newer receipt view.
     */
    private Subscription subscription;
    /**
     * Last receipt fetched by retailBeanChange; changeAmtEvent reads its amount, so the change
     * screen shows the total of the most recent receipt update, or an empty amount if none came
     * yet.
     */
    private RetailBean bean;
    /**
     * Read from the global setting "sunmi_sub_model" in init; when it equals "t1sub7" the receipt
     * and change handlers send a short title/content JSON instead of the table, and a missing
     * setting (null) never matches.
     */
    private String subModel;
    /**
     * Built once when the class is initialized, from the current user's branch name, so a current
     * user must exist before first use and later branch changes do not show; it is a bare
     * key/value fragment spliced in by addTitleAndHead.
     */
    private static final String TITLE = "\"title\":" + "\"" + MyApp.getInstance().getCurrentUser().posBranchName + "欢迎您(本系统由示例软件开发商开发  www.vendor.example)\"";
    /**
     * Column labels for keys param1 to param5, the same keys each row in retailBeanChange fills.
     */
    private static final String HEAD = "\"head\":{\"param1\":\"序列号\",\"param2\":\"商品名\",\"param3\":\"单价\",\"param4\":\"数量\",\"param5\":\"小结\"}";
    /**
     * Image paths last read by getPhoto; refreshed at the start of OrderInfoIsOpen and
     * photoChange.
     */
    private ArrayList<String> photoData = new ArrayList<>();

    private SunmiDoubleScreenUtils() {
    }

    /**
     * Opens the JSON object and leaves a trailing comma after head, so callers must append the
     * list and KVPList members and then close with "}".
     */
    private void addTitleAndHead(StringBuilder result) {
        result.append("{");
        result.append(TITLE);
        result.append(",");
        result.append(HEAD);
        result.append(",");
    }


    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static SunmiDoubleScreenUtils getInstance() {
        if (mInstance == null) {
            synchronized (SunmiDoubleScreenUtils.class) {
                if (mInstance == null) {
                    mInstance = new SunmiDoubleScreenUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * Stores the new toggle, then redraws exactly as photoChange does: either an empty order table
     * with zero totals or the image rotation.
     */
    @Subcriber
    public void OrderInfoIsOpen(DoubleScreenOrderIsOpenEvent event) {
        Logger.logInfo("OrderInfoIsOpen: ");
        isShowOrderOpen = event.isOpen;
        photoData = getPhoto();
        if (isShowOrderOpen) {
            //图片轮播开关关扫构建初始化信息
            StringBuilder result = new StringBuilder();
            //显示头和标题
            addTitleAndHead(result);
            // Empty row list plus two key/value rows, giving
            // {"title":...,"head":{...},"list":[],"KVPList":[{"name":"总数量","value":"×
            // 0"},{"name":"","value":" ￥0"}]}.
            result.append("\"list\":[],")
                    .append("\"KVPList\":[")
                    .append("{").append("\"name\":")
                    .append("\"总数量\",")
                    .append("\"value\":")
                    .append("\"× ")
                    .append(0)
                    .append("\"},")
                    .append("{")
                    .append("\"name\":")
                    .append("\"\",")
                    .append("\"value\":")
                    .append("\" ￥")
                    .append(0)
                    .append("\"}")
                    .append("]").append("}");
            mDSKernel.sendData(UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), result.toString(), iSendCallback));
        } else {
            // With the order table off and no images, nothing is sent and the sub-screen keeps
            // whatever it showed before.
            if (photoData != null && !photoData.isEmpty()) {
                JSONObject obj = null;
                try {
                    // The options string sent with the files asks for a 5000 ms rotation interval.
                    obj = new JSONObject();
                    //设置图片路由时间
                    obj.put("rotation_time", 5000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The files are sent from a fresh copy of photoData.
                List<String> list = new ArrayList<String>();
                for (String string : photoData) {
                    list.add(string);
                }
                //向副屏发送文件
                mDSKernel.sendFiles(DSKernel.getDSDPackageName(), obj.toString(), list, iSendFilesCallback);
            }
        }
    }


    /**
     * Tells the sub-screen to display the images folder; it reuses the id of the file transfer and
     * is only reached from onAllSendSuccess, so display starts after every file has arrived.
     */
    private void show(long sendId) {
        String photoRoot = DataModel.IMAGES;
        String pic_info = "";
        //此处需使用副屏VICE_SCREEN_APK包名
        String packageName = DSKernel.getDSDPackageName();
        //创建命令
        String cmd = UPacketFactory.createJson(photoRoot, pic_info);

        mDSKernel.sendCMD(packageName, cmd, sendId, iSendCallback);
    }


    /**
     * Progress and per-file results are only logged; the sole action is starting the display once
     * the whole batch succeeds.
     */
    private ISendFilesCallback iSendFilesCallback = new ISendFilesCallback() {
        @Override
        public void onSendSuccess(String packageName, long id) {
            Logger.logDebug("onSendSuccess: " + packageName);
        }

        @Override
        public void onSendProcess(String packageName, long id, long process) {

        }

        @Override
        public void onAllSendSuccess(long id) {
            //显示副屏图片
            show(id);
        }

        @Override
        public void onSendFileFaile(String filePath, int id, String errorInfo) {
            Logger.logDebug("onSendFaile: " + filePath + "|" + id + "|" + errorInfo);
        }

        @Override
        public void onSendFaile(int id, String errorInfo) {
            Logger.logDebug("onSendFaile: " + id + "|" + errorInfo);

        }
    };


    /**
     * 获取图片数据，去掉最后一项
     */
    private ArrayList<String> getPhoto() {
        // Result starts empty, so a missing preference or an empty stored list yields an empty
        // list and the callers send no files.
        ArrayList<String> arrayList = new ArrayList<>();
        //获取照片路径存放集合
        Object object = PrefsHelper.getInstance(mContext).get(SettingKeys.photoRoundKey);
        if (object != null) {
            // The stored preference must be an ArrayList of path strings; anything else makes this
            // cast throw.
            ArrayList<String> pictureList = (ArrayList<String>) object;
            if (!pictureList.isEmpty()) {//有数据的情况下赋值数据
                arrayList.addAll(pictureList);
                // Both lists have the same size here, so this drops the last path: stored [a, b,
                // c] gives [a, b], and a single stored path gives an empty list.
                arrayList.remove(pictureList.size() - 1);
            }
        }
        return arrayList;
    }


    /**
     * 获取订单信息是否开启
     */
    private boolean getShowOrderIsOpen() {
        //订单信息开关
        SysSettingBean orderSet = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("ShowOrder")).unique();
        // Only a value of exactly "1" counts as on; a missing row, an empty value or any other
        // text gives false.
        if (orderSet != null && !TextUtils.isEmpty(orderSet.getValue())) {
            return "1".equals(orderSet.getValue());
        }
        return false;
    }

    /**
     * Must run once before any event arrives, since every handler uses mDSKernel and the stored
     * context.
     */
    public void init(Context context) {
        XLog.i("双屏初始化");
        Logger.logDebug("init: ");
        EventBus.getDefault().register(this);
        mContext = context;
        subModel = Settings.Global.getString(mContext.getContentResolver(), "sunmi_sub_model");
        mDSKernel = DSKernel.newInstance();
        // Reads the toggle from the settings table so the first view matches it without waiting
        // for a toggle event.
        isShowOrderOpen = getShowOrderIsOpen();
        //初始化
        mDSKernel.init(context, new IConnectionCallback() {

            @Override
            public void onDisConnect() {
                Logger.logInfo("onDisConnect: ");
            }

            @Override
            public void onConnected(IConnectionCallback.ConnState connState) {
                Logger.logDebug("onConnected: ");
                // On each connection the cached image folder on the sub-screen is removed, then
                // photoChange(null) draws the initial view; the handlers ignore their event
                // argument, so null is accepted.
                clear(mDSKernel);
                photoChange(null);
            }
        });

        // Incoming commands, data and files from the sub-screen are only logged.
        mDSKernel.addReceiveCallback(new IReceiveCallback() {
            @Override
            public void onReceiveCMD(DSData dsData) {
                //接收命令
                Logger.logDebug("onReceiveCMD: ");
            }

            @Override
            public void onReceiveData(DSData dsData) {
                //接收数据
                Logger.logDebug("onReceiveData: ");
            }

            @Override
            public void onReceiveFiles(DSFiles dsFiles) {
                //获取文件列表
                Logger.logDebug("onReceiveFiles: ");
            }

            @Override
            public void onReceiveFile(DSFile dsFile) {
                //获取单个文件
                Logger.logDebug("onReceiveFile: ");
            }
        });


    }

    /**
     * 清理图片缓存文件
     */
    public void clear(DSKernel mDSKernel) {
        // Builds external storage root + "/HCService/" + the sub-screen package name with dots
        // turned into underscores, for example a.b.c becomes a_b_c.
        StringBuilder fileBuilder = new StringBuilder();
        //定义图片路径
        fileBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/HCService/")
                .append(DSKernel.getDSDPackageName().replace(".", "_"));
        DataPacket cmd = UPacketFactory.remove_folders(DSKernel.getDSDPackageName(), fileBuilder.toString(), new ISendCallback() {
            @Override
            public void onSendSuccess(long id) {
                Logger.logDebug("清除副屏缓存文件成功");
            }


            @Override
            public void onSendFail(int id, String errorInfo) {
                Logger.logDebug("清除副屏缓存文件失败");
            }

            @Override
            public void onSendProcess(long id, long process) {
            }
        });
        // The result is only logged by the callback above; the caller does not wait for it before
        // sending new content.
        mDSKernel.sendCMD(cmd);
    }

    /**
     * Set by changeAmtEvent and consumed by the next payFinishEvent to decide the restore delay.
     */
    private boolean mLastPay = false;

    //支付完成
    @Subcriber
    public void payFinishEvent(PayFinishEvent event) {
        // After a change-due screen the image or empty-table view returns after 10000 ms so the
        // change amount stays visible; otherwise it returns at once, with a 0 ms timer.
        long delayTime = 0;
        if (mLastPay) {
            delayTime = 10000;
            // Reset here so a following payment without change restores immediately.
            mLastPay = false;
        }
        // Observable.timer emits once on RxJava's default computation scheduler, so photoChange
        // runs off the calling thread.
        subscription = Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                //恢复轮播
                photoChange(null);
            }
        });
    }

    /**
     * 图片数据变化
     */
    @Subcriber
    public void photoChange(PhotoChangeEvent event) {
        // Re-reads the stored image list on every call, so new images take effect on the next
        // redraw.
        photoData = getPhoto();
        if (isShowOrderOpen) {
            //图片轮播开关关扫构建初始化信息
            StringBuilder result = new StringBuilder();
            //显示头和标题
            addTitleAndHead(result);
            result.append("\"list\":[],")
                    .append("\"KVPList\":[")
                    .append("{").append("\"name\":")
                    .append("\"总数量\",")
                    .append("\"value\":")
                    .append("\"× ")
                    .append(0)
                    .append("\"},")
                    .append("{")
                    .append("\"name\":")
                    .append("\"\",")
                    .append("\"value\":")
                    .append("\" ￥")
                    .append(0)
                    .append("\"}")
                    .append("]").append("}");
            //发送数据给副屏
            mDSKernel.sendData(UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), result.toString(), iSendCallback));
        } else {
            // Same rule as in OrderInfoIsOpen: no images and the table off means nothing is sent.
            if (photoData != null && !photoData.isEmpty()) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    //设置图片路由时间
                    obj.put("rotation_time", 5000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<String> list = new ArrayList<String>();
                for (String string : photoData) {
                    list.add(string);
                }
                //向副屏发送文件
                mDSKernel.sendFiles(DSKernel.getDSDPackageName(), obj.toString(), list, iSendFilesCallback);
            }
        }

    }


    //小票信息改变
    @Subcriber
    public void retailBeanChange(RetailBeanChangeEvent event) {
        // A new receipt cancels any pending restore from payFinishEvent so the table is not
        // replaced by the idle view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        //判断图片轮播的开关
        try {
            //订单信息为开的情况
            if (isShowOrderOpen) {
                //图片轮播开关关扫构建初始化信息
                StringBuilder result = new StringBuilder();
                //显示头和标题
                addTitleAndHead(result);
                // The receipt comes from SaleHelper on each event and is kept in bean for
                // changeAmtEvent.
                bean = SaleHelper.getInstance().getRetailBean();
                if (bean != null) {
                    //先将小票明细加入
                    if (bean.getRetailEntryBeanList() != null) {
                        // Each entry becomes a row such as
                        // {"param1":"1","param2":"<name>","param3":"3.50","param4":"2","param5":"7.00"},
                        // numbered from 1.
                        result.append("\"list\":[");
                        for (int i = 0; i < bean.getRetailEntryBeanList().size(); i++) {
                            RetailEntryBean retailEntryBean = bean.getRetailEntryBeanList().get(i);
                            result.append("{");
                            result.append("\"param1\":");
                            result.append("\"");
                            result.append(i + 1);
                            result.append("\",");
                            result.append("\"param2\":");
                            result.append("\"");
                            result.append(retailEntryBean.getItemBean().getName());
                            result.append("\",");
                            result.append("\"param3\":");
                            result.append("\"");
                            result.append(MathUtil.formatTwoDecimal(retailEntryBean.getActualPrice()));
                            result.append("\",");
                            result.append("\"param4\":");
                            result.append("\"");
                            // When the valuation flag is "1" quantity shows three decimals, e.g.
                            // 0.5 as 0.500; otherwise the int cast truncates, so 2.0 and 2.7 both
                            // show "2".
                            if ("1".equals(retailEntryBean.getItemBean().getValuationFlag())) {
                                result.append(MathUtil.formatThreeDecimal(retailEntryBean.getActualQty()));
                            } else {
                                result.append(((int) (retailEntryBean.getActualQty())));
                            }
                            result.append("\",");
                            result.append("\"param5\":");
                            result.append("\"");
                            result.append(MathUtil.formatTwoDecimal(retailEntryBean.getSubAmt()));
                            result.append("\"");
                            result.append("}");
                            // A comma goes between rows but not after the last, keeping the array
                            // valid.
                            if (i != bean.getRetailEntryBeanList().size() - 1) {
                                result.append(",");
                            }
                        }
                        // If the entry list is null the list member is left out entirely.
                        result.append("],");
                    }

                    // Totals show the receipt's total piece count and amount as returned, without
                    // formatting.
                    result.append("\"KVPList\":[");
                    result.append("{");
                    result.append("\"name\":");
                    result.append("\"总数量\",");
                    result.append("\"value\":");
                    result.append("\"× ");
                    result.append(bean.getTotalPiece());
                    result.append("\"},");
                    result.append("{");
                    result.append("\"name\":");
                    result.append("\"\",");
                    result.append("\"value\":");
                    result.append("\" ￥");
                    result.append(bean.getAmount());
                    result.append("\"}");
                    result.append("]");
                }
                result.append("}");
                DataPacket packet;
                // The "t1sub7" sub-screen gets only the total amount as a title/content pair.
                if ("t1sub7".equals(subModel)) {
                    //备注： title 和 content 的内容必须是String 类型
                    JSONObject obj = new JSONObject();
                    obj.put("title", "总金额");
                    obj.put("content", String.valueOf(bean.getAmount()));
                    String content = obj.toString();
                    packet = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), content, iSendCallback);
                } else {
                    packet = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), result.toString(), iSendCallback);
                }
                mDSKernel.sendData(packet);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 找零
     */
    @Subcriber
    public void changeAmtEvent(ChangeAmtEvent event) {
        // Marks that change was shown so the next payFinishEvent delays the restore.
        mLastPay = true;
        //判断图片轮播的开关
        try {
            //订单信息为开的情况
            if (isShowOrderOpen) {
                //图片轮播开关关扫构建初始化信息
                StringBuilder result = new StringBuilder();
                //显示头和标题
                addTitleAndHead(result);
                result.append("\"list\":[],")
                        .append("\"KVPList\":[")
                        .append("{").append("\"name\":")
                        .append("\"总金额\",")
                        .append("\"value\":")
                        .append("\" ￥")
                        .append(bean == null ? "" : bean.getAmount())
                        .append("\"},")
                        .append("{")
                        .append("\"name\":")
                        .append("\"找零\",")
                        .append("\"value\":")
                        .append("\" ￥")
                        .append(MathUtil.formatTwoDecimal(event.amt))
                        .append("\"}")
                        .append("]").append("}");
                // The "t1sub7" sub-screen gets only the change amount as a title/content pair.
                if ("t1sub7".equals(subModel)) {
                    //备注： title 和 content 的内容必须是String 类型
                    JSONObject obj = new JSONObject();
                    obj.put("title", "找零");
                    obj.put("content", String.valueOf(MathUtil.formatTwoDecimal(event.amt)));
                    String content = obj.toString();
                    DataPacket packet = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), content, iSendCallback);
                    mDSKernel.sendData(packet);
                } else {
                    mDSKernel.sendData(UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), result.toString(), iSendCallback));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Shared callback for text and command sends; only failures are logged.
     */
    private ISendCallback iSendCallback = new ISendCallback() {
        @Override
        public void onSendSuccess(long id) {
        }

        @Override
        public void onSendProcess(long id, long process) {

        }

        @Override
        public void onSendFail(int id, String errorInfo) {
            Logger.logDebug("onSendFail: " + id + "|" + errorInfo);
        }
    };

    /**
     * The welcome text and kernel teardown happen only while the kernel is connected; otherwise
     * only the timer and EventBus cleanup below run.
     */
    public void stop(Context context) {
        if (mDSKernel != null && mDSKernel.isConnected()) {
            //备注： title 和 content 的内容必须是String 类型
            JSONObject obj = new JSONObject();
            try {
                obj.put("title", "");
                obj.put("content", "欢迎");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String content = obj.toString();
            // The kernel is destroyed from whichever callback fires, so teardown waits until the
            // send reports progress, success or failure.
            DataPacket packet = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), content, new ISendCallback() {

                @Override
                public void onSendSuccess(long id) {
                    mDSKernel.onDestroy();

                }

                @Override
                public void onSendProcess(long id, long process) {
                    mDSKernel.onDestroy();

                }

                @Override
                public void onSendFail(int id, String errorInfo) {
                    mDSKernel.onDestroy();
                }
            });
            mDSKernel.sendData(packet);
        }
        // Cancels any pending delayed restore and drops the reference.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // Unregistering stops further events reaching this instance; the singleton itself is kept.
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }
}
