/*
 * Thin delegate over SheetApi for entry sheets: fetching a sheet number, its detail and grant,
 * then saving or approving supplier receiving and stock-taking sheets. Each method hands its
 * arguments and Subscriber straight to the matching SheetApi call and returns that Observable
 * unchanged, so threading and error handling come from SheetApi.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;

import java.util.List;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

public class RetailEntryModel {

    public Observable<ResponseBody> getSheetNo(String entryNumber, Subscriber<ResponseBody> func) {
        return SheetApi.getSheetNo(entryNumber, func);
    }

    public Observable<ResponseBody> getSheetDetail(String data, Subscriber<ResponseBody> func) {
        return SheetApi.getSheetDetail(data, func);
    }

    public Observable<ResponseBody> getSheetGrant(String data, Subscriber<ResponseBody> func) {
        return SheetApi.getSheetGrant(data, func);
    }

    /**
     * Maps to SheetApi.saveSupplierReceiving; num and toNum are passed through without checks.
     */
    public Observable<ResponseBody> saveReceiving(List<RetailEntryBean> data, String name, String target, String code, double num, String toNum, Subscriber<ResponseBody> func) {
        return SheetApi.saveSupplierReceiving(data, name, target, code, num, toNum, func);
    }

    /**
     * Maps to SheetApi.submitStockTaking, a single call to save and approve, unlike
     * saveStockTaking followed by approveStockTaking.
     */
    public Observable<ResponseBody> saveAndApproveStockTaking(List<RetailEntryBean> data, String name, String target, String code, Subscriber<ResponseBody> func) {
        return SheetApi.submitStockTaking(data, name, target, code, func);
    }

    public Observable<ResponseBody> approveReceiving(List<RetailEntryBean> data, String name, String target, String code, double num, String toNum, Subscriber<ResponseBody> func) {
        return SheetApi.approveSupplierReceiving(data, name, target, code, num, toNum, func);
    }

    public Observable<ResponseBody> saveStockTaking(List<RetailEntryBean> data, String name, String target, String code, Subscriber<ResponseBody> func) {
        return SheetApi.saveStockTaking(data, name, target, code, func);
    }

    public Observable<ResponseBody> approveStockTaking(List<RetailEntryBean> data, String name, String target, String code, Subscriber<ResponseBody> func) {
        return SheetApi.approveStockTaking(data, name, target, code, func);
    }

}
