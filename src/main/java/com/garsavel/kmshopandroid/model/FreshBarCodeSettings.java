package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;

import java.util.Arrays;
import java.util.List;

/**
 * Barcode scale (fresh food) code settings, kept as local system setting rows: the 13-digit code
 * format, the barcode mark, the decimal places of the amount and of the weight.
 */
public class FreshBarCodeSettings {
    //13位秤码格式 0:金额码 1:重量/件数码
    public static final String BAR_CODE_FORMAT = "Fresh_13ScalesCode_Flag";
    //条码标识
    public static final String BAR_CODE_MARK = "Fresh_BarCode_Mark";
    //金额码小数位
    public static final String MONEY_DECIMAL = "Fresh_Money_Decimal";

    private Context context;

    public FreshBarCodeSettings(Context context) {
        this.context = context;
    }

    private String getValue(String id) {
        SysSettingBean bean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq(id)).unique();
        MyApp.getInstance().getDaoSession().clear();
        return (bean == null || bean.getValue() == null) ? "" : bean.getValue();
    }

    private void saveValue(String id, String name, String value) {
        SysSettingBean bean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq(id)).unique();
        if (bean == null) {
            bean = new SysSettingBean(id, name, value);
        } else {
            bean.setValue(value);
        }
        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplace(bean);
        MyApp.getInstance().getDaoSession().clear();
    }

    public String getBarCodeFormat() {
        return getValue(BAR_CODE_FORMAT);
    }

    public List<String> getBarCodeFormatOptions() {
        return Arrays.asList("0", "1");
    }

    public String getBarCodeMark() {
        return getValue(BAR_CODE_MARK);
    }

    public String getMoneyDecimal() {
        return getValue(MONEY_DECIMAL);
    }

    public List<String> getMoneyDecimalOptions() {
        return Arrays.asList("0", "1", "2");
    }

    public String getDecimalPlaces() {
        return getValue(SettingKeys.barScaleWeightAccuracyKey);
    }

    public List<String> getDecimalPlacesOptions() {
        return Arrays.asList("0", "1", "2", "3");
    }

    public void saveBarCodeFormat(String format, String mark, String moneyDecimal, String decimalPlaces) {
        saveValue(BAR_CODE_FORMAT, "13位秤码格式", format);
        saveValue(BAR_CODE_MARK, "条码标识", mark);
        saveValue(MONEY_DECIMAL, "金额码精度", moneyDecimal);
        saveValue(SettingKeys.barScaleWeightAccuracyKey, "重量码精度", decimalPlaces);
    }
}
