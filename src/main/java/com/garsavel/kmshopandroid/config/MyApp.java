/*
 * Application class that starts the POS app and holds process-wide state. onCreate builds a shared
 * thread pool and an RxJava error hook, sets the build enums, and opens the greenDAO database. It
 * then starts the payment, device, USB and printer pieces, backs up the database, records screen
 * size, switches the customer display and logs device details off the main thread. Everything is
 * reached through the static myApp: the DaoSession and SQLiteDatabase, the cached logged-in
 * operator, and flags such as isXddPaying, which the RxJava hook clears. Login helpers load the
 * operator named by the "userId" preference, enrich it with POS branch settings and write it back.
 * URL helpers derive the server address from the "pos_url" preference.
 */
package com.garsavel.kmshopandroid.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alipay.xdevicemanager.api.XDeviceManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.garsavel.basemoudle.config.BaseApp;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoMaster;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.model.SysSettingHelper;
import com.garsavel.kmshopandroid.utils.DbBackupHelper;
import com.garsavel.kmshopandroid.utils.ListenerManager;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.config.DatabaseUpgradeHelper;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jalsafen.pay.xddPay;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.evlanex.serial.service.USBAutoConnectService1;
import org.evlanex.serial.utils.CustomDisplayUtil;
import org.evlanex.serial.utils.PrinterUtills;

import com.elvishew.xlog.XLog;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class MyApp extends BaseApp {

    /**
     * Assigned in onCreate only after super.onCreate() returns, so getInstance and anything built
     * on it see null before that point.
     */
    public static MyApp myApp;

    public static String dbName = "KM_Shop_Pos_Data.db";

    public static boolean isAutoSync = false; //是否自动同步数据
    public static int mWidth;
    public static int mHeight;
    /**
     * Shared pool returned by getExecutor; it is built first in onCreate, before the RxJava hook
     * and before super.onCreate().
     */
    ThreadPoolExecutor scheduledExecutorService;

    /**
     * 消费消息是否在处理中
     */
    public static boolean isXddPaying = false;
    /**
     * Both are set by setupDatabase and stay null until it runs, which is why logAppDeviceInfo
     * checks getDb() before using it.
     */
    private SQLiteDatabase db;
    private DaoSession daoSession;
    /**
     * These are only defaults; onCreate overwrites both fields before super.onCreate().
     */
    private VersionType versionType = VersionType.DEBUG;
    private Prodect prodect = Prodect.WAXIAO;

    public enum VersionType {
        RELEASE, DEMO, DEBUG, BETA
    }

    public enum Prodect {
        MUYING, WAXIAO
    }

    public static MyApp getInstance() {
        return myApp;
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes kept in secondary dex files can
     * be loaded; Tinker is installed through Beta right after.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        //安装tinker
        Beta.installTinker();
    }

    /**
     * Opens or closes the customer display according to the stored setting read by isOpenKeXian.
     */
    private void initKeXian() {
        if (isOpenKeXian()) {
            //打开
            CustomDisplayUtil.getInstance(this).open();
        } else {
            //关闭
            CustomDisplayUtil.getInstance(this).close();
        }

    }

    /**
     * Only the value "1" returns true; "0", any other string and null all return false, because
     * "1".equals is null-safe.
     */
    private boolean isOpenKeXian() {
        SysSettingHelper sysSettingHelper = new SysSettingHelper();
        String keXianValue = sysSettingHelper.getCustomDisplaySetting().getValue();

        if (!"0".equals(keXianValue) && "1".equals(keXianValue)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Releases the listeners held by ListenerManager; Android calls onTerminate only in emulated
     * processes, not on real devices.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ListenerManager.getInstance().release();
    }

    @Override
    public void onCreate() {
        // With an unbounded deque the pool never grows past its ten core threads: extra tasks wait
        // in the queue, so the Integer.MAX_VALUE maximum is not reached. allowCoreThreadTimeOut
        // lets even core threads exit after 60 idle seconds.
        scheduledExecutorService = new ThreadPoolExecutor(10, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
        scheduledExecutorService.allowCoreThreadTimeOut(true);
        // Global hook for RxJava errors that no subscriber handled. A network timeout or an
        // unresolved host clears isXddPaying, so the payment-in-progress flag does not stay set.
        // Every error is logged.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                if (e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException) {
                    MyApp.isXddPaying = false;
                }
                XLog.d("RxJavaErrorHandler:" + e.toString());
            }
        });
        prodect = Prodect.MUYING.toString().equalsIgnoreCase("") ? Prodect.MUYING : Prodect.WAXIAO;
        // Each enum name is compared case-insensitively with "release". RELEASE matches first, so
        // versionType becomes RELEASE; DEMO, BETA and DEBUG are only later fallbacks.
        versionType = VersionType.RELEASE.toString().equalsIgnoreCase("release") ? VersionType.RELEASE :
                VersionType.DEMO.toString().equalsIgnoreCase("release") ? VersionType.DEMO :
                        VersionType.BETA.toString().equalsIgnoreCase("release") ? VersionType.BETA : VersionType.DEBUG;
        // Both enum fields are set before the base class starts; myApp is assigned only
        // afterwards.
        super.onCreate();
        myApp = this;

        // The utility library must be initialised before the ScreenUtils, DeviceUtils and AppUtils
        // calls in logAppDeviceInfo.
        com.blankj.utilcode.util.Utils.init(this);
        UMConfigure.init(this, "", "".toLowerCase(),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The database opens before the payment, device, service, backup and customer-display
        // steps below, and before logAppDeviceInfo reads it.
        setupDatabase();

        xddInit();

        // Device registration runs only when Build.MANUFACTURER equals the checked value exactly,
        // case included; on other devices XddPayTool gets no device manager from here.
        if (TextUtils.equals(Build.MANUFACTURER, "SUNMI")) {
            //注册商米设备
            registerXDevice();
        }

        Intent newIntent = new Intent(this, USBAutoConnectService1.class);// 建立Intent用于传递AutoConnectService
        // From API 26, a service started from the background must use startForegroundService, and
        // that service must then call startForeground promptly or the system raises an error;
        // older versions use startService.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            myApp.startForegroundService(newIntent);
        } else {
            myApp.startService(newIntent);
        }

        PrinterUtills.getInstance().init();

        // Runs after setupDatabase, so the database file has been opened by this point.
        DbBackupHelper.backupDatabase(getApplicationContext());

        // The size is captured once at startup in pixels; this class does not refresh it on
        // rotation.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;// 获得分辨率宽度
        mHeight = dm.heightPixels;

        //init 客显
        initKeXian();

        /**
         * 收集App设备信息
         */
        logAppDeviceInfo();

    }

    /**
     * 收集App设备信息
     */
    private void logAppDeviceInfo() {
        // Runs on a new thread so the lookups and logging do not delay startup; any exception
        // inside is caught and only its cause is logged.
        new Thread(() -> {
            try {
                XLog.i((ScreenUtils.getScreenWidth()) + "");
                XLog.i((ScreenUtils.getScreenHeight()) + "");
                XLog.i("" + (ScreenUtils.isLandscape() ? "" : ""));
                XLog.i((ScreenUtils.getScreenDensityDpi()) + "");
                XLog.i("density：" + (ScreenUtils.getScreenDensity()) + "");

                XLog.i((DeviceUtils.getManufacturer() + "" + DeviceUtils.getModel()) + "");
                XLog.i((DeviceUtils.getAndroidID()) + "");
                XLog.i("MacAddress : " + DeviceUtils.getMacAddress());
                XLog.i("SDKVersion : " + DeviceUtils.getSDKVersion());
                XLog.i("享钱插件版本 : " + AppUtils.getAppVersionName(""));
                XLog.i(AppUtils.getAppName() + "" + AppUtils.getAppVersionName() + "" + AppUtils.getAppVersionCode());

                // map the app name to a label and log it
                int appIndex = -1;
                // Two-step lookup: the hash picks a case, then equals confirms the exact string
                // before appIndex is set. appIndex stays -1 when nothing matches, and the second
                // switch then logs nothing.
                switch ("".hashCode()) {
                    case -1062628751:
                        if ("".equals("muying")) {
                            appIndex = 1;
                        }
                        break;
                    case -794837847:
                        if ("".equals("")) {
                            appIndex = 0;
                        }
                        break;
                    case -759499287:
                        if ("".equals("")) {
                            appIndex = 3;
                        }
                        break;
                    case -472576203:
                        if ("".equals("")) {
                            appIndex = 5;
                        }
                        break;
                    case 1093691270:
                        if ("".equals("hongbei")) {
                            appIndex = 2;
                        }
                        break;
                    case 2054100929:
                        if ("".equals("shangmi")) {
                            appIndex = 4;
                        }
                        break;
                    default:
                        break;
                }
                String innerNoStr;
                switch (appIndex) {
                    case 0:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    case 1:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    case 2:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    case 3:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    case 4:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    case 5:
                        innerNoStr = "";
                        XLog.i(innerNoStr);
                        break;
                    default:
                        break;
                }
                if (getDb() != null) {
                    XLog.i("DB_Version: " + getDb().getVersion() + " ||Path:" + getDb().getPath());
                }
            } catch (Exception ex) {
                XLog.e(ex.getCause());
            }
        }).start();

    }

    /**
     * Opens the writable database named by dbName through DatabaseUpgradeHelper and wraps it in a
     * new DaoSession; a second call replaces both fields.
     */
    public void setupDatabase() {
        DatabaseUpgradeHelper helper = new DatabaseUpgradeHelper(this, dbName, null);
        db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }


    /**
     * Builds the device manager, initialises its context and hands it to XddPayTool.
     */
    public void registerXDevice() {
        XDeviceManager deviceManager = new com.alipay.xdevicemanager.api.XDeviceManager(this);
        deviceManager.initContext();
        XddPayTool.getInstance().setDeviceManager(deviceManager);
    }

    /**
     * Initialises the payment SDK, then binds to the payment service only when XddPayTool reports
     * the plugin as installed.
     */
    private void xddInit() {

        xddPay.init(this);

        if (XddPayTool.getInstance().checkPlugInstall2()) {
            XddPayTool.getInstance().bindPayService(this);
        }
    }

    /**
     * When no operator is cached, loads the one whose id equals the "userId" preference. Unlike
     * getLoginOperator, it returns "" rather than creating an empty operator when no row matches.
     * unique() throws if several rows match, and nothing here catches that.
     */
    public String getUserName() {
        if (loginOperator == null) {
            loginOperator = getInstance().getDaoSession().getOperatorBeanDao().queryBuilder()
                    .where(OperatorBeanDao.Properties.Id.eq(SharedPrefUtil.getString(getInstance(), "userId"))).unique();
            setLoginOperator(loginOperator);
        }
        if (loginOperator != null) {
            return loginOperator.getName();
        } else {
            return "";

        }
    }

    /**
     * Cached logged-in operator shared by the getters and setters below; null until it is loaded
     * or set.
     */
    private OperatorBean loginOperator;

    public String getBaseUrl(String s) {
        String url = getWcfUrl(s);
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
            String s1 = "http://";
            if (url.indexOf("https://") == 0) {
                s1 = "https://";
            }
            String[] ss = url.replace(s1, "").split("[/]");
            try {
                return s1 + ss[0];
            } catch (Exception ex) {
                // falls through to the error toast
            }
        }

        showToast("您设置的后台地址有误！");
        return "";
    }

    /**
     * Uses apiUrl when it is given, otherwise the stored "pos_url" preference, and returns "" when
     * both are empty.
     */
    public String getWcfUrl(String apiUrl) {
        String url = "";
        if (StringUtils.isEmpty(apiUrl)) {
            url = SharedPrefUtil.getString(this, "pos_url");
            if (StringUtils.isEmpty(url)) {
                return "";
            }
        } else {
            url = apiUrl;
        }

        if (url.toLowerCase().contains("") || url.contains("")) {
            return url;
        }

        if (url.toLowerCase().indexOf("/home") > 0) {
            url = url.substring(0, url.toLowerCase().indexOf("/home"));
        } else if (url.toLowerCase().indexOf("/index") > 0) {
            url = url.substring(0, url.toLowerCase().indexOf("/index"));
        }


        return url;
    }

    /**
     * Resolves the stored "pos_url" through getWcfUrl and returns "" when nothing usable comes
     * back.
     */
    public String getRequestHead() {
        String wcfUrl = getWcfUrl(SharedPrefUtil.getString(this, "pos_url"));
        if (StringUtils.isEmpty(wcfUrl)) {
            return "";
        }

        return wcfUrl;
    }

    private void showToast(String s) {
        ToastManager.getInstance().showToast(this, s);
    }

    /**
     * 获取当前登录用户的基本信息
     */
    public OperatorBean getLoginOperator() {
        // Queries the database only when a "userId" is stored; any failure is printed and treated
        // as no operator.
        if (loginOperator == null) {
            try {
                if (!StringUtils.isEmpty(SharedPrefUtil.getString(getInstance(), "userId"))) {
                    loginOperator = getInstance().getDaoSession().getOperatorBeanDao().queryBuilder()
                            .where(OperatorBeanDao.Properties.Id.eq(SharedPrefUtil.getString(getInstance(), "userId"))).unique();
                    setLoginOperator(loginOperator);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Never returns null: with no stored or matching operator, an empty OperatorBean is cached
        // and passed through setLoginOperator, which fills in its POS fields.
        if (loginOperator == null) {
            loginOperator = setLoginOperator(new OperatorBean());
        }
        return loginOperator;
    }

    // Other names the callers use for getLoginOperator.
    public OperatorBean getCurrentUser() { return getLoginOperator(); }
    public OperatorBean getLoginUser() { return getLoginOperator(); }
    public OperatorBean getPosUser() { return getLoginOperator(); }
    public OperatorBean getCurrentOperator() { return getLoginOperator(); }

    /**
     * Caches user, then copies the POS branch, POS and storage ids from config. When a branch id
     * is set and its row exists, the branch name, stock status and property id are copied too. The
     * operator row is then updated and its id saved under "LAST_LOGIN_OPT". A failure in the
     * lookup or write is only printed, and fields already set stay set. A null user just clears
     * the cache.
     */
    public OperatorBean setLoginOperator(OperatorBean user) {
        this.loginOperator = user;
        if (loginOperator != null) {
            loginOperator.posBranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");
            loginOperator.posId = ConfigUtils.getConfigValue("Retail_PosId");
            loginOperator.posStorageId = ConfigUtils.getConfigValue("Retail_POSStorageId");
            try {
                if (!StringUtils.isEmpty(loginOperator.posBranchId)) {
                    BranchBean branchBean = getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(
                            BranchBeanDao.Properties.Id.eq(loginOperator.posBranchId)).unique();
                    if (branchBean != null) {
                        loginOperator.posBranchName = branchBean.getName();
                        loginOperator.posStockStatus = branchBean.getOther2();
                        loginOperator.propertyId = branchBean.getProperty();
                    }
                }
                getInstance().getDaoSession().getOperatorBeanDao().update(loginOperator);
                SharedPrefUtil.putString(this, "LAST_LOGIN_OPT", loginOperator.getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return loginOperator;
    }

    /**
     * Same steps as the one-argument overload, but it also records the duty date and time on the
     * operator before the database update.
     */
    public OperatorBean setLoginOperator(OperatorBean user, String workDate, String workTime) {
        this.loginOperator = user;
        if (loginOperator != null) {
            loginOperator.posBranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");
            loginOperator.posId = ConfigUtils.getConfigValue("Retail_PosId");
            loginOperator.posStorageId = ConfigUtils.getConfigValue("Retail_POSStorageId");
            Log.e("test", "setLoginOperator: " + workDate);
            loginOperator.dutyDate = workDate;
            loginOperator.dutyTime = workTime;
            try {
                if (!StringUtils.isEmpty(loginOperator.posBranchId)) {
                    BranchBean branchBean = getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(
                            BranchBeanDao.Properties.Id.eq(loginOperator.posBranchId)).unique();
                    if (branchBean != null) {
                        loginOperator.posBranchName = branchBean.getName();
                        loginOperator.posStockStatus = branchBean.getOther2();
                        loginOperator.propertyId = branchBean.getProperty();
                    }
                }
                getInstance().getDaoSession().getOperatorBeanDao().update(loginOperator);
                Log.e("test", "setLoginOperator: " + loginOperator.getId());
                SharedPrefUtil.putString(this, "LAST_LOGIN_OPT", loginOperator.getId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return loginOperator;
    }

    public String getIMEI() {
        // Reads the secure Android ID and returns "" when it is null or empty.
        String m_szUniqueID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(m_szUniqueID)) {
            return "";
        }
        return m_szUniqueID;
    }

    //获取versionCode
    public int getVersionCode() {
        // Both version getters return a fallback (0 or "") when the package lookup fails.
        return getPackageInfo() != null ? getPackageInfo().versionCode : 0;
    }

    //获取versionName
    public String getVersionName() {
        return getPackageInfo() != null ? getPackageInfo().versionName : "";
    }

    //获取PackageInfo
    private PackageInfo getPackageInfo() {
        // Prints any lookup error and returns null.
        try {
            PackageInfo packageInfo = getPackageManager().
                    getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCustId() {
        return SharedPrefUtil.getString(getInstance(), "");
    }

    public VersionType getVersionType() {
        return versionType;
    }

    public Prodect getProdect() {
        return prodect;
    }

    /**
     * Returns the pool built in onCreate; it is null if called before onCreate.
     */
    public ExecutorService getExecutor() {
        return scheduledExecutorService;
    }
}
