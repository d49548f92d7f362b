/*
 * Finds brands and items nested under a given brand, using a backslash-delimited Relation path in
 * which an id matches when it appears wrapped in backslashes. getBrandsExcluding queries the local
 * database directly. getItemsByBrand filters the in-memory Cache, keeping items whose brand path
 * contains the brand, whose item class is among the visible classes, and that pass the ItemFilter
 * when one is set.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ItemBrandModel {

    public interface ItemFilter{
        //是否匹配
        public boolean matches(ItemBean itemBean);
    }

    private ItemFilter filter;

    /**
     * True when at least one cached visible item class has the item's class id; a null item is
     * never visible. The whole cached list is scanned on every call.
     */
    private boolean isItemClsVisible(final ItemBean item) {

        if (item == null) {
            return false;
        }

        final List<ItemClsBean> datas = new ArrayList<>();
        List<ItemClsBean> canShowCls = Cache.getInstance().getCanShowCls();
        Observable.from(canShowCls).filter(new Func1<ItemClsBean, Boolean>() {
            @Override
            public Boolean call(ItemClsBean itemClsBean) {

                return itemClsBean.getId().equals(item.getItemClsId());
            }
        }).forEach(new Action1<ItemClsBean>() {
            @Override
            public void call(ItemClsBean itemClsBean) {
                datas.add(itemClsBean);
            }
        });

        if(datas.size() > 0){
            return true;
        } else {
            return false;
        }
    }



    /**
     * 获取品牌下包含的所有品牌类型
     * @param itemBrandId 品牌继续往下寻找
     */
    public List<ItemBrandBean> getBrandsExcluding(String itemBrandId) {

        // An empty or null id gives null, not an empty list.
        if(TextUtils.isEmpty(itemBrandId)) return null;
        // The Java '\\' is one backslash, so the pattern is \id\. With id 01, a row whose Relation
        // is \01\0102\ matches, row 01 itself is excluded by Id<>?1, and hidden brands by
        // HiddenFlag = 0. Both ?1 slots take the single argument.
        String sql = "Select Id,Name From ItemBrand where HiddenFlag = 0 and Id<>?1 and instr(Relation, '\\' || ?1 || '\\')>0 ";

        final List<ItemBrandBean> datalist = new ArrayList<>();
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{itemBrandId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ItemBrandBeanDao.Properties.Id.name));
                    cursor.getString(cursor.getColumnIndex(ItemBrandBeanDao.Properties.Name.name));
                    DaoSession daoSession = MyApp.getInstance().getDaoSession();
                    // Each matched id is reloaded through the DAO to get the full bean; an
                    // exception stops the scan and returns what was gathered.
                    ItemBrandBean itemBrandBean = daoSession.getItemBrandBeanDao().queryBuilder()
                            .where(ItemBrandBeanDao.Properties.Id.eq(id)).unique();
                    datalist.add(itemBrandBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return datalist;
    }


    /**
     * 获取品牌下包含的所有商品
     * @param   brandId 品牌继续往下寻找
     */
    public Observable<List<ItemBean>> getItemsByBrand(final String brandId){

        final HashMap<String, String> brand = Cache.getInstance().getBrand();
        return Observable
                .from(Cache.getInstance().getItemBeanList())
                .filter(new Func1<ItemBean, Boolean>() {

                    @Override
                    public Boolean call(ItemBean itemBean) {

                        // The brand map goes from an item's brand id to that brand's Relation
                        // path, so items of brandId or any brand below it pass this test.
                        boolean bool = brand.get(itemBean.getItemBrandId()).contains("\\" + brandId + "\\");
                        if(bool && isItemClsVisible(itemBean)){
                            bool = true;
                        }else {
                            bool = false;
                        }

                        //如果设置了过滤器
                        if(filter != null){

                            //如果当前商品满足过滤器规则
                            if(filter.matches(itemBean) && bool){
                                bool = true;
                            }else {
                                bool = false;
                            }
                        }

                        return bool;
                    }
                })
                .subscribeOn(CustomSchedules.createSchedule()).toList();

    }

}
