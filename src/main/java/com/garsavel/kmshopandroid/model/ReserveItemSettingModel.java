/*
 * Reads the preset item list from the cache, fills in display names and barcodes from the cached
 * items, and writes an edited list back to the database. Loading returns an Observable that emits
 * one list on a CustomSchedules scheduler. Saving runs synchronously on the calling thread and
 * reports through the SaveCallback. callback must be set, through setCallback or the public field,
 * before saving a non-null list, because both save paths call it.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads and saves the preset item settings.
 */

public class ReserveItemSettingModel {

    /**
     * Receives true after the table has been rewritten, or false if the database work threw.
     */
    public interface SaveCallback{
        void save(boolean success);
    }

    /**
     * Shared by both save paths, so it must be non-null before saveReserveItems receives a
     * non-null list.
     */
    public SaveCallback callback;

    /**
     * load all preinstall items, filled with item name and barcode.
     * @return all preinstall items.
     */
    public Observable<List<ReserveItemSettingBean>> loadPreinstallItems(){
        // Each preset bean is updated in place with its item's name and barcode. Rows whose item
        // is not in the cache keep whatever name and barcode they already had.
        return Observable.from(Cache.getInstance().queryPreinstallItem()).map(new Func1<ReserveItemSettingBean, ReserveItemSettingBean>() {
            @Override
            public ReserveItemSettingBean call(ReserveItemSettingBean reserveItemSettingBean) {
                ItemBean itemBean = Cache.getInstance().queryItem(reserveItemSettingBean.getItemId(), null);
                if (null != itemBean) {
                    reserveItemSettingBean.setItemName(itemBean.getName());
                    reserveItemSettingBean.setItemBarcode(itemBean.getBarcode());
                }
                return reserveItemSettingBean;
            }
        }).filter(new Func1<ReserveItemSettingBean, Boolean>() {
            @Override
            public Boolean call(ReserveItemSettingBean reserveItemSettingBean) {
                return reserveItemSettingBean != null;
            }
        }).subscribeOn(CustomSchedules.createSchedule()).toList();
    }


    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    /**
     * save all preinstall items to db.
     * @param preinstallItems items to save, numbered in list order.
     */
    public void saveReserveItems(List<ReserveItemSettingBean> preinstallItems) {
        // A null list does nothing and never calls back.
        if (null != preinstallItems) {
            //save.
            if (preinstallItems.size() > 0) {
                // Collects the same bean objects the caller passed in, now carrying their
                // positions.
                final List<ReserveItemSettingBean> indexItems = new ArrayList<>();
                // emit the whole list as a single item
                Observable.<List<ReserveItemSettingBean>>just(preinstallItems).
                        map(new Func1<List<ReserveItemSettingBean>,List<ReserveItemSettingBean>>() {
                            @Override
                            public List<ReserveItemSettingBean> call(List<ReserveItemSettingBean> preinstallItems) {
                                for (int i=0;i<preinstallItems.size();i++){
                                    ReserveItemSettingBean reserveItemSettingBean = preinstallItems.get(i);
                                    // The index is the 1-based position padded to two digits: i=0
                                    // gives "01", i=8 gives "09", i=9 gives "10", and from i=99 it
                                    // grows to three digits.
                                    reserveItemSettingBean.setIndex(i>8?(String.valueOf(i+1)):("0"+String.valueOf(i+1)));
                                    indexItems.add(reserveItemSettingBean);
                                }
                                return indexItems;
                            }
                        }).subscribe(new Action1<List<ReserveItemSettingBean>>() {
                    @Override
                    public void call(List<ReserveItemSettingBean> reserveItemSettingBeen) {
                        // No subscribeOn is used, so this runs synchronously on the thread that
                        // called saveReserveItems.
                        try{
                            // The table is cleared first so that rows dropped from the list
                            // disappear. insertOrReplaceInTx then writes the new set in one
                            // transaction, separate from the delete.
                            MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().deleteAll();
                            MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().insertOrReplaceInTx(reserveItemSettingBeen);
                            callback.save(true);
                        }catch (Exception e){
                            e.printStackTrace();
                            callback.save(false);
                        }
                    }
                });
            }else{// empty list: just clear the table
                // An empty list clears all presets and reports success.
                try {
                    MyApp.getInstance().getDaoSession().getReserveItemSettingBeanDao().deleteAll();
                    callback.save(true);
                }catch (Exception e){
                    e.printStackTrace();
                    callback.save(false);
                }
            }
        }
    }
}
