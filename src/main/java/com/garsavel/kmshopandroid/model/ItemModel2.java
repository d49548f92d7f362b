/*
 * Supplies settings and lists for showing items. The big-class and small-class display modes come
 * from SysSetting rows. The category list combines an optional preset entry with the cached big
 * classes. Item lists are filtered in memory from the cached item list, not by SQL. Both item
 * queries apply the optional filter on top of their own test, run on a scheduler from
 * CustomSchedules, and emit the matches as one list. The printer model names are static strings
 * returned in a fixed order.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.functions.Func1;

/**
 * Provides data used when displaying items.
 */

public class ItemModel2 {

    /**
     * Optional extra test used by getItemsByClass and getFilteredItems. While it is null,
     * getFilteredItems passes every cached item and getItemsByClass uses only its class match.
     */
    private ItemFilter filter;

    /**
     * These names are static but not final, so reassigning one changes what getPrinterModels
     * returns.
     */
    public static String printerModelBosiC168 = "博思德C168/200S";
    public static String printerModelZkyAcsS500C = "中科英泰ACS-S500C";
    public static String printerModelHanyinLpq80 = "汉印LPQ80";

    /**
     * Supplies the extra item test held in filter; return true to keep the item.
     */
    public interface ItemFilter{
        boolean accept(ItemBean itemBean);
    }

    /**
     * 获取大类(1)或小类显示模式(2
     * 默认大类
     * @return display mode setting.
     */
    public String getShowBigClassSetting(){

        // Falls back to "1" both when the Pos_Show_Big_Class row is missing and when its value is
        // empty.
        String result = "1";

        SysSettingBean syssetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Big_Class"))
                .unique();
        if(syssetting != null){
            if(!TextUtils.isEmpty(syssetting.getValue())) {
                result = syssetting.getValue();
            }
        }
        return result;
    }

    /**
     * to get all categories.
     * @param bigClassId if empty, only the big classes from the cache are added, else all big classes.
     * @return all categories.
     */
    public List<ItemClsBean> getClassList(String bigClassId) {

        List<ItemClsBean> list = new ArrayList<>();

        // Preset items are read only for the logged-in user's POS branch.
        String branchId = MyApp.getInstance().getLoginUser().posBranchId;

        List<ReserveItemSettingBean> reserveItemSettingBeen = MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().queryBuilder().where(ReserveItemSettingBeanDao.Properties.BranchId.eq(branchId)).build().list();
        // The pseudo-category with id "YS" is placed first, and only when this branch has at least
        // one preset item row. It is marked level 1 and not a bottom class.
        if (null != reserveItemSettingBeen && reserveItemSettingBeen.size() > 0) {
            ItemClsBean itemClsBean = new ItemClsBean();
            itemClsBean.setId("YS");
            itemClsBean.setName("预设商品");
            itemClsBean.setLevel("1");
            itemClsBean.setBottomClsFlag("0");
            itemClsBean.setCommissionRate(0.00);
            list.add(itemClsBean);
        }

        // bigClassId is only tested for emptiness; its value does not select a class.
        list.addAll(TextUtils.isEmpty(bigClassId)?Cache.getInstance().getBigCls():Cache.getInstance().getAllBigCls());

        return list;
    }

    /**
     * 默认为空
     * @return little class setting.
     */
    public String getShowLittleClassSetting(){

        String result = "";

        SysSettingBean syssetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Litte_Class"))
                .unique();
        // Unlike the big-class setting, an empty stored value has no fallback: whatever the row
        // holds is returned.
        if(syssetting != null){
            result = syssetting.getValue();
        }

        return result;
    }

    /**
     * 不使用SQL，而是靠Rxjava
     * @return items of the class.
     */
    public Observable<List<ItemBean>> getItemsByClass(final String classId) {
        return Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
            @Override
            public Boolean call(ItemBean itemBean) {
                // A leading comma lets the test match any id in a comma-separated ItemClsId that
                // starts with classId. For example, ItemClsId "01,0203" becomes ",01,0203", which
                // contains ",02" for classId "02". A classId of "01" would also match an item of
                // class "0102".
                boolean result =("," + itemBean.getItemClsId()).contains("," + classId);
                if(filter != null){
                    result &= filter.accept(itemBean);
                }
                return result;
            }
        }).subscribeOn(CustomSchedules.createSchedule()).toList();
    }

    /**
     * 1、返回实体
     */
    public Observable<List<ItemBean>> getFilteredItems(){
        return Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
            @Override
            public Boolean call(ItemBean itemBean) {
                // With no filter set, every cached item passes.
                return filter == null || filter.accept(itemBean);
            }
        }).subscribeOn(CustomSchedules.createSchedule()).toList();
    }

    //1、return printer models.
    public List<String> getPrinterModels(){
        // The order is fixed: the three static names in the order they are declared.
        List<String> models = new ArrayList<>();
        models.add(printerModelBosiC168);
        models.add(printerModelZkyAcsS500C);
        models.add(printerModelHanyinLpq80);
        return models;
    }
}
