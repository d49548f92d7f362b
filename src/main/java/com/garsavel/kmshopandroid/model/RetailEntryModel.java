package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;

import java.util.List;

import okhttp3.z;
import rx.Observable;
import rx.Subscriber;

/**
 * A thin layer over SheetApi. Each method only forwards its arguments and the subscriber, and
 * returns the call's Observable.
 */
public class RetailEntryModel {

    public Observable<z> loadEntry(String entryNumber, Subscriber<z> func) {
        return SheetApi.getSheetNo(entryNumber, func);
    }

    /**
     * This calls getSheetDetail with the data string, despite the cancel name.
     */
    public Observable<z> cancelEntry(String data, Subscriber<z> func) {
        return SheetApi.getSheetDetail(data, func);
    }

    /**
     * This calls getSheetGrant with the data string.
     */
    public Observable<z> queryEntry(String data, Subscriber<z> func) {
        return SheetApi.getSheetGrant(data, func);
    }

    /**
     * This calls saveSupplierReceiving with the same arguments in the same order.
     */
    public Observable<z> saveEntriesWithAmount(List<RetailEntryBean> data, String name, String target, String code, double num, String toNum, Subscriber<z> func) {
        return SheetApi.saveSupplierReceiving(data, name, target, code, num, toNum, func);
    }

    public Observable<z> saveEntries(List<RetailEntryBean> data, String name, String target, String code, Subscriber<z> func) {
        return SheetApi.submitStockTaking(data, name, target, code, func);
    }

    /**
     * This calls approveSupplierReceiving, with num and toNum passed through as given.
     */
    public Observable<z> cancelEntriesWithAmount(List<RetailEntryBean> data, String name, String target, String code, double num, String toNum, Subscriber<z> func) {
        return SheetApi.approveSupplierReceiving(data, name, target, code, num, toNum, func);
    }

    /**
     * This calls saveStockTaking, despite the cancel name.
     */
    public Observable<z> cancelEntries(List<RetailEntryBean> data, String name, String target, String code, Subscriber<z> func) {
        return SheetApi.saveStockTaking(data, name, target, code, func);
    }

    /**
     * This calls approveStockTaking.
     */
    public Observable<z> queryEntries(List<RetailEntryBean> data, String name, String target, String code, Subscriber<z> func) {
        return SheetApi.approveStockTaking(data, name, target, code, func);
    }

}
