package com.garsavel.kmshopandroid.utils.config;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.OnlineRetailBean;
import com.garsavel.kmshopandroid.bean.OnlineRetailBeanDao;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.List;

/**
 * Reads the settings by key from the local database: the POS's own basic settings (server
 * address, branch, storehouse, POS id; PosBasicSettings) first, then the device settings
 * (PosSetting), then the settings synced from the server (SysSetting). A missing key gives ""
 * (callers switch on and compare the value), or the given default. Values written here go to SysSetting.
 */
public class ConfigUtils {

    private static DaoSession session() {
        return MyApp.getInstance().getDaoSession();
    }

    public static String getValue(String key) {
        if (key == null) {
            return null;
        }
        PosBasicSettingsBean basic = session().getPosBasicSettingsBeanDao().queryBuilder()
                .where(PosBasicSettingsBeanDao.Properties.Id.eq(key)).limit(1).unique();
        if (basic != null) {
            return basic.getValue();
        }
        PosSettingBean pos = session().getPosSettingBeanDao().queryBuilder()
                .where(PosSettingBeanDao.Properties.Id.eq(key)).limit(1).unique();
        if (pos != null) {
            return pos.getValue();
        }
        SysSettingBean sys = session().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq(key)).limit(1).unique();
        return sys == null ? "" : sys.getValue();
    }

    /**
     * The value, or defValue when the key is missing or its value is empty.
     */
    public static String getValueOrDefault(String key, String defValue) {
        String value = getValue(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    // Other names the callers use for getValue / getValueOrDefault.
    public static String getValue(String key, String defValue) { return getValueOrDefault(key, defValue); }
    public static String getConfigValue(String key) { return getValue(key); }
    public static String getConfigValue(String key, String defValue) { return getValueOrDefault(key, defValue); }
    public static String getConfig(String key) { return getValue(key); }
    public static String getConfig(String key, String defValue) { return getValueOrDefault(key, defValue); }
    public static String getString(String key) { return getValue(key); }
    public static String getString(String key, String defValue) { return getValueOrDefault(key, defValue); }
    public static String get(String key) { return getValue(key); }
    public static String getSystemConfig(String key) { return getValue(key); }
    public static String getLocalValue(String key) { return getValue(key); }
    public static String getBranchValue(String key) { return getValue(key); }
    public static String getSettingValue(String key) { return getValue(key); }
    public static String getConfigString(String key) { return getValue(key); }
    public static String getStringValue(String key) { return getValue(key); }
    public static String getStoredValue(String key) { return getValue(key); }
    public static String getRetailConfig(String key) { return getValue(key); }
    public static String getParamValue(String key) { return getValue(key); }
    public static String getConfigUrl(String key) { return getValue(key); }
    public static String getPayChannelCode(String key) { return getValue(key); }
    public static String encode(String key) { return getValue(key); }
    public static String getConfigOrDefault(String key, String defValue) { return getValueOrDefault(key, defValue); }
    public static String getStringOrDefault(String key, String defValue) { return getValueOrDefault(key, defValue); }

    /**
     * Stores the value under the key in SysSetting; an existing row keeps its other columns.
     */
    public static void setValue(String key, String value) {
        SysSettingBeanDao dao = session().getSysSettingBeanDao();
        SysSettingBean bean = dao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq(key)).limit(1).unique();
        if (bean == null) {
            bean = new SysSettingBean();
            bean.setId(key);
        }
        bean.setValue(value);
        dao.insertOrReplace(bean);
    }

    public static void setConfig(String key, String value) { setValue(key, value); }
    public static void putValue(String key, String value) { setValue(key, value); }
    public static void put(String key, String value) { setValue(key, value); }

    /**
     * Drops a sync flag kept in PrefsHelper.
     */
    public static void remove(String key) {
        PrefsHelper.getInstance(MyApp.getInstance()).remove(key);
    }

    /**
     * The sync state row (last max flow id, counts) of one synced entity, found by its funname.
     * A new row (flow id "-1", not yet stored) is returned when there is none; the caller stores
     * it after the sync.
     */
    public static TranstypeInfoBean getTranstypeInfo(String funname) {
        List<TranstypeInfoBean> list = session().getTranstypeInfoBeanDao().queryBuilder()
                .where(TranstypeInfoBeanDao.Properties.Funname.eq(funname)).limit(1).list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        TranstypeInfoBean info = new TranstypeInfoBean();
        info.setName(funname);
        info.setFunname(funname);
        return info;
    }

    /**
     * Whether a member card must be read before a member of this class pays by card: true for a
     * member (a class id is given) when the store has an IC card reader type set.
     */
    public static boolean needSwipeCard(String vipClsId) {
        return !TextUtils.isEmpty(vipClsId) && !TextUtils.isEmpty(getValue("Retail_ICCard_Type"));
    }

    public static boolean isVipClassEnabled(String vipClsId) {
        return needSwipeCard(vipClsId);
    }

    /**
     * The pay way code for the pay source name kept in a payment's memo (e.g. a name containing
     * 支付宝 gives "X1"); "" when the name matches no channel.
     */
    public static String parsePayWay(String memo) {
        return SettingKeys.getPayChannelCode(memo);
    }

    public static String getConfigFromMemo(String memo) {
        return parsePayWay(memo);
    }

    /**
     * Whether the 享钱支付 payment is set up for this store.
     */
    public static boolean isXddPayOpen() {
        return session().getPaymentBeanDao().queryBuilder()
                .where(PaymentBeanDao.Properties.Name.eq("享钱支付")).count() > 0;
    }

    public static boolean isXddPayEnabled() {
        return isXddPayOpen();
    }

    /**
     * The online payment record saved for the sheet, or null.
     */
    public static OnlineRetailBean findOnlineRetail(String sheetId) {
        List<OnlineRetailBean> list = session().getOnlineRetailBeanDao().queryBuilder()
                .where(OnlineRetailBeanDao.Properties.SheetId.eq(sheetId)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }
}
