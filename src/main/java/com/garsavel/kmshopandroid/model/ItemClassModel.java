/*
 * Builds the category and item lists for the POS item picker from the local settings tables and
 * the in-memory Cache. getBigClsDisplayFlag reads a POS setting whose result can be passed to
 * getBigClsList. getBigClsList picks one of two Cache category lists and puts a preset-items
 * category in front when the branch has preset settings. queryValuableItems and
 * queryAllValuableItems run Cache's item list through the same barcode and valuation checks on a
 * background scheduler and emit one list.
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

public class ItemClassModel {
    /**
     * 获取是否显示大类
     */
    public String getBigClsDisplayFlag() {
        // Defaults to "1"; only a stored setting with a non-empty value replaces it, so the result
        // is never empty.
        String displayFlag = "1";

        //POS自定义设置的显示大分类标志
        SysSettingBean showBigClass = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Big_Class")).unique();
        if (null != showBigClass) {
            if (TextUtils.isEmpty(showBigClass.getValue())) {
                displayFlag = "1";
            } else {
                displayFlag = showBigClass.getValue();
            }
        } else {
            displayFlag = "1";
        }

        return displayFlag;
    }

    /**
     * An empty displayFlag selects Cache.getBigCls and any other value selects getAllBigCls.
     * Because getBigClsDisplayFlag never returns an empty string, passing its result always
     * selects getAllBigCls.
     */
    public List<ItemClsBean> getBigClsList(String displayFlag) {
        List<ItemClsBean> bigClsList = new ArrayList<>();
        //默认预设商品
        String branchId = MyApp.getInstance().getLoginOperator().posBranchId;
        List<ReserveItemSettingBean> reserveItemSettingBeanList = MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().queryBuilder().where(ReserveItemSettingBeanDao.Properties.BranchId.eq(branchId)).build().list();
        // The preset category is added only when the logged-in operator's branch has at least one
        // preset row, and it then sits first, ahead of the cached categories.
        if (null != reserveItemSettingBeanList && reserveItemSettingBeanList.size() > 0) {
            ItemClsBean yearYsBean = new ItemClsBean();
            yearYsBean.setId("YS");
            yearYsBean.setName("预设商品");
            yearYsBean.setLevel("1");
            yearYsBean.setBottomClsFlag("0");
            yearYsBean.setCommissionRate(0.0);
            bigClsList.add(yearYsBean);
        }

        List<ItemClsBean> orgBigClsList = TextUtils.isEmpty(displayFlag) ? Cache.getInstance().getBigCls() : Cache.getInstance().getAllBigCls();
        bigClsList.addAll(orgBigClsList);

        return bigClsList;
    }


    /**
     * 获取当前POS机是否要显示小类的标志
     */
    public String getLittleClsDisplayFlag() {
        // Stays empty when the setting row is missing; an existing row's value is returned as
        // stored, which may itself be empty or null.
        String displayFlag = "";

        SysSettingBean showLittleClass = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Litte_Class")).unique();
        if (null != showLittleClass) {
            displayFlag = showLittleClass.getValue();
        }
        return displayFlag;
    }

    public interface ItemFilter {
        boolean matches(ItemBean item);
    }

    private ItemFilter filter;

    /**
     * 查询一级/二级分类下的有效商品列表
     */
    public Observable<List<ItemBean>> queryValuableItems(final String clsId) {
        // Emits a single list only after every cached item has been tested, and the tests run on
        // the scheduler from CustomSchedules rather than on the caller's thread.
        return Observable.from(Cache.getInstance().getItemBeanList())
                .filter(new Func1<ItemBean, Boolean>() {
                    @Override
                    public Boolean call(ItemBean itemBean) {
                        // A comma is put before both ids, so this is a prefix match at the start
                        // of any comma-separated class id. With clsId "01", an item class "0102"
                        // passes, "0201" fails, and "05,0102" passes.
                        boolean qualified = ("," + itemBean.getItemClsId()).contains("," + clsId)
                                && itemBean.getBarcode().length() == 5
                                && !TextUtils.equals(itemBean.getValuationFlag(), "0");

                        if (null != filter) {
                            qualified = filter.matches(itemBean) && qualified;
                        }
                        return qualified;
                    }
                })
                .subscribeOn(CustomSchedules.createSchedule())
                .toList();
    }

    /**
     * 查询符合条件的所有商品列表
     */
    public Observable<List<ItemBean>> queryAllValuableItems() {
        return Observable.from(Cache.getInstance().getItemBeanList())
                .filter(new Func1<ItemBean, Boolean>() {
                    @Override
                    public Boolean call(ItemBean itemBean) {
                        // Uses the same barcode-length and valuation checks as queryValuableItems
                        // but has no class test, so it returns every qualifying item in Cache.
                        boolean qualified = itemBean.getBarcode().length() == 5
                                && !TextUtils.equals(itemBean.getValuationFlag(), "0");
                        if (null != filter) {
                            qualified = filter.matches(itemBean) && qualified;
                        }
                        return qualified;
                    }
                })
                .subscribeOn(CustomSchedules.createSchedule())
                .toList();
    }

    /**
     * Builds a new one-entry list on each call, so callers can change it without affecting later
     * calls.
     */
    public List<String> getPrinterModels() {
        List<String> models = new ArrayList<>();
        models.add("容大RLS1000A");
        return models;
    }
}
