/*
 * Turns takeaway orders (XddRetail) into local retail sheets and uploads them through
 * RetailSheetUploader. saveOrder stores the order first, then asks for a sheet id with
 * loadNextSheetId; the id listener builds a sale sheet with entries, customer and one payment
 * line, and the upload callback updates sheet_status, prints the sheet and pushes the takeaway
 * order through updateXddRetail. returnSubsRetail rebuilds the sale sheet with getRetailBean,
 * checks the server's return record and submits a negated return sheet. The other methods sync
 * items, rebroadcast order notifications and pass queries to xddPay. State is shared through the
 * app's DAO session and the Cache singleton, and each flow keeps its own state in final
 * one-element arrays that its callbacks capture.
 */
package com.garsavel.kmshopandroid.takeaway.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetReturnMoneyById;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.callback.OrderUploadCallback;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.RetailSheetUploader;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;
import com.garsavel.kmshopandroid.takeaway.bean.req.InsertXddRetailEntity;
import com.garsavel.kmshopandroid.takeaway.bean.req.XDDItemNewEntry;
import com.garsavel.kmshopandroid.takeaway.bean.resp.BaseResp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.pay.xddPay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.evlanex.serial.utils.PrinterUtills;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TakeAwayModel {

    /**
     * Callback contract for saveOrder and returnSubsRetail; payError gets an empty string on early
     * failures, otherwise a server message or the missing-item message built in saveOrder.
     */
    public interface SaveOrderListener {
        void payFinish();//上传完成
        void payError(String eroMsg);//上传失败
    }

    /**
     * The order and its item rows are written with insertOrReplace before any network call, so
     * saving again with the same id replaces the rows. Both listeners must be set before
     * loadNextSheetId runs, because the sheet is built only when the id arrives. saveOrderListener
     * is called without a null check for a null order or an empty id, so callers must pass one.
     */
    public void saveOrder(final Context mCxt, final XddRetail order, final SaveOrderListener saveOrderListener ) {

        // A null order stores nothing and reports an empty message.
        if (order == null) {
            saveOrderListener.payError("");
            return;
        }

        // A one-element array lets the id listener assign the sheet and the upload callback read
        // it later for printing.
        final RetailBean[] retailBean = new RetailBean[1];
        RetailSheetUploader retailSheetUploader = new RetailSheetUploader(mCxt);
        MyApp.getInstance().getDaoSession().getXddRetailDao().insertOrReplace(order);
        MyApp.getInstance().getDaoSession().getXddRetailEntryDao().insertOrReplaceInTx(order.getOrderItems());
        // Collects the names of items that are not in the local catalogue; the fixed prefix lets
        // the length check below tell whether any were added.
        final StringBuilder msg = new StringBuilder("商品");
        retailSheetUploader.setRetailIdListener(new PayImpl.GetRetailIdListener() {
            @Override
            public void getRetailId(String retailId) {
                if (!TextUtils.isEmpty(retailId)) {
                    String payType = order.getPayType();//支付类型
                    String createDate = order.getCreateDate();
                    retailBean[0] = new RetailBean();
                    retailBean[0].setId(retailId);
                    retailBean[0].setShippingFee(order.getShippingFee());//配送费
                    retailBean[0].setXddRetailId(order.getId());//外卖单ID
                    retailBean[0].setXddPayType(order.getPayType());//外卖支付方式
                    retailBean[0].setUniquenessStr(order.getId());
                    final List<RetailEntryBean> list = new ArrayList<>();
                    List<RetailPayBean> retailPayBeans = new ArrayList<>();

                    // An array so the mapper can add to the sheet total; for example, items 2 ×
                    // 3.5 and 1 × 4 give 11.0.
                    final double[] total = new double[1];
                    // Observable.from without a scheduler emits on the calling thread, so list and
                    // total are complete when subscribe returns, before the message check and the
                    // payment line read them.
                    Observable.from(order.getOrderItems()).map(new Func1<XddRetailEntry, RetailEntryBean>() {
                        @Override
                        public RetailEntryBean call(XddRetailEntry xddRetailEntry) {
                            // Looks the item up by food code and name; when none is found the name
                            // is appended to msg and the entry is still built.
                            ItemBean itemBean = Cache.getInstance().queryItem1(xddRetailEntry.getAppFoodCode(),xddRetailEntry.getFoodName());
                            if (itemBean == null) {
                                msg.append("【" + xddRetailEntry.getFoodName() + "】 ");//商品名字
                            }
                            RetailEntryBean retailEntryBean = new RetailEntryBean(itemBean);
                            retailEntryBean.setActualPrice(xddRetailEntry.getPrice());//实际售价
                            retailEntryBean.setActualQty(xddRetailEntry.getQuantity());//数量
                            retailEntryBean.setPrintActualQty(xddRetailEntry.getQuantity() + "");//数量
                            // The subtotal is price times quantity computed by MathUtil.multiply2,
                            // and the same value is added to the running total.
                            retailEntryBean.setSubAmt(MathUtil.multiply2(xddRetailEntry.getPrice(), xddRetailEntry.getQuantity()));//金额
                            total[0] += retailEntryBean.getSubAmt();//总金额
                            retailEntryBean.setPickUpType("3");
                            retailEntryBean.setSubAmt(MathUtil.multiply2(xddRetailEntry.getPrice(), xddRetailEntry.getQuantity()));
                            return retailEntryBean;
                        }
                    }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                        @Override
                        public void call(List<RetailEntryBean> retailEntryBeen){
                            list.addAll(retailEntryBeen);
                        }
                    });
                    // The message is completed only when an item was missing; otherwise it is
                    // cleared, so saveOrderEro reports the server's eroMsg instead.
                    if (msg.length() > "商品".length()) {
                        msg.append("不存在");
                    } else {
                        msg.setLength(0);
                    }

                    RetailCustomerBean customer = new RetailCustomerBean();
                    customer.setSheetId(retailId);
                    customer.setConAddr(order.getRecipientAddress());//客户地址
                    customer.setConMemo(order.getCaution());//客户备注
                    customer.setConMobile(order.getRecipientPhone());//客户电话
                    customer.setConsignee(order.getRecipientName());//客户名字
                    //客户票货时间预约时间
                    customer.setSendDate(StringUtils.isNotEmpty(order.getSpecifiedDeliveryTime()) ? order.getSpecifiedDeliveryTime() : createDate);
                    customer.setTakeDate(StringUtils.isNotEmpty(order.getSpecifiedDeliveryTime()) ? order.getSpecifiedDeliveryTime() : createDate);
                    retailBean[0].setCustomerBean(customer);


                    RetailPayBean r = new RetailPayBean();
                    r.setSellWay("A");
                    // payType "2" selects pay way "OP" and any other value, null included, selects
                    // "S"; "2".equals(...) does not throw on null.
                    r.setPayWay("2".equals(payType) ? "OP" : "S");
                    r.setPayWayName("2".equals(payType) ? "线上支付" : "送货代收");
                    r.setCoinId("RMB");
                    r.setExchangeRate(1);
                    r.setCardId("");
                    // The single payment line equals the sum of the entry subtotals; the shipping
                    // fee is stored on the sheet separately and is not added here.
                    r.setPayAmt(total[0]);

                    retailBean[0].setAmount(total[0]);//单据金额
                    retailBean[0].setRetailEntryBeanList(list);
                    retailPayBeans.add(r);
                    retailBean[0].setPayList(retailPayBeans);

                    retailSheetUploader.submitWithGifts(retailBean[0], "A");

                } else {
                    // An empty sheet id reports failure with an empty message, and the order stays
                    // in the local tables.
                    saveOrderListener.payError("");
                }
            }
        });

        // saveOrderSuc sets status 1 only when the status is not already 2, so the status set by
        // uploadSuc is not lowered whichever callback runs first.
        retailSheetUploader.setCallback(new OrderUploadCallback() {
            @Override
            public void uploadSuc() {
                // Status 2 marks the sale sheet as uploaded; the takeaway order itself is then
                // sent as a one-element batch, and updateXddRetail sets its transFlag on success.
                order.setSheet_status(2);
                MyApp.getInstance().getDaoSession().getXddRetailDao().update(order);//上传单据到服务器成功，更新本地单据状态
                List<XddRetail> list = new ArrayList<>();
                list.add(order);
                updateXddRetail(list);//上传外卖单
            }

            @Override
            public void uploadEro(String eroMsg) {
            }

            @Override
            public void saveOrderSuc(boolean isDialog) {

                // The listener is told before the local update and printing, so its handler runs
                // before those steps.
                if (saveOrderListener != null) {
                    saveOrderListener.payFinish();
                }
                if (order.getSheet_status() != 2) {
                    order.setSheet_status(1);
                }
                MyApp.getInstance().getDaoSession().getXddRetailDao().update(order);

                // Prints the sheet the id listener built for this order.
                PrinterUtills.getInstance().WaimaiPrint(retailBean[0]);
            }

            @Override
            public void saveOrderEro(String eroMsg) {
                if (saveOrderListener != null) {
                    saveOrderListener.payError(msg.length() > 0 ? msg.toString() : eroMsg);
                }
            }
        });
        // Starts the flow; every later step runs in the listeners set above.
        retailSheetUploader.loadNextSheetId();
    }
    /**
     * Reads the rows of XddItem with Func 'A', left-joined to the item, unit and class tables, so
     * the name, unit, class and price come from those tables when they match. Minimum order count
     * is always "1" and sold-out is always "0". An exception stops the loop, and the rows read so
     * far are returned; the cursor is closed in finally on every path.
     */
    private List<XDDItemNewEntry> getXddItems() {
        List<XDDItemNewEntry> XddItem = new ArrayList<>();
        Cursor cursor = MyApp.getInstance().getDb().rawQuery("SELECT X.Id ItemId ,A.Name ,A.RetailPrice ,unit.Name UnitName ,A.Size ,C.name ItemClsName " +
                " FROM XddItem X left join Item A on X.Id=A.Id left join unit on A.UnitId = unit.id left join ItemCls C on A.ItemClsId = C.id" +
                " WHERE X.Func = 'A'", null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    XDDItemNewEntry xddItem = new XDDItemNewEntry();
                    // getColumnIndex looks up the aliases from the SELECT (ItemId, UnitName,
                    // ItemClsName), so renaming an alias there means changing these lookups as
                    // well.
                    xddItem.setName(cursor.getString(cursor.getColumnIndex("Name")));
                    xddItem.setApp_food_code(cursor.getString(cursor.getColumnIndex("ItemId")));
                    xddItem.setMin_order_count("1");
                    xddItem.setIs_sold_out("0");
                    xddItem.setUnit(cursor.getString(cursor.getColumnIndex("UnitName")));
                    xddItem.setCategory_name(cursor.getString(cursor.getColumnIndex("ItemClsName")));
                    xddItem.setPrice(cursor.getDouble(cursor.getColumnIndex("RetailPrice")));
                    XddItem.add(xddItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return XddItem;
    }
    //orderNotify接口使用
    public void order_notify(){
        // On success the response text goes out as a broadcast with the action below and the extra
        // "order_notify"; start and failure are ignored.
        xddPay.getInstance().orderNotify(new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                intent.putExtra("order_notify", o.toString());
                intent.setAction("com.garsavel.kmshopandroid.order_notify");
                MyApp.getInstance().getApplicationContext().sendBroadcast(intent);
            }

            @Override
            public void onFailure(Object o) {
            }
        });
    }

    /**
     * The request is sent without waiting for its result, and the response is ignored; a null or
     * empty id sends nothing.
     */
    public void updateStateByReturnId(String returnId) {
        if (StringUtils.isNotEmpty(returnId)) {
            SheetApi.updateReturnState(returnId, new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 resp) {
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()));
        }
    }

    /**
     * Refund flow: finds the sale sheet linked to the order, asks the server for the return record
     * by sheet id and branch, stops on state "3" or "4", then gets a new sheet id and submits a
     * type "RT" sheet with sell way "F", whose amounts and quantities are the sale's values
     * negated. When the save succeeds, it updates the return state on the server and prints.
     */
    public void returnSubsRetail(final Context mCxt, final XddRetail order, final SaveOrderListener saveOrderListener) {
        if (order == null) {
            saveOrderListener.payError("");
            return;
        }

        final RetailBean retailBean1 = getRetailBean(order.getId());
        // Without a local sale sheet for this order, no return can be built.
        if (retailBean1 == null) {
            saveOrderListener.payError("");
            return;
        }
        // Holds the id of the first return record so saveOrderSuc can pass it to
        // updateStateByReturnId.
        final String[] returnId = {""};
        GetReturnMoneyById getReturnMoneyById = new GetReturnMoneyById(retailBean1.getId(), retailBean1.getBranchId());
        getReturnMoneyById.Func = ApiPaths.returnMoneyByIdApi;
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<ReturnSubsInfo>>() {
            @Override
            public void onNext(RespListBean<ReturnSubsInfo> respListBean) {
                TableBean<ReturnSubsInfo> table = respListBean.table;
                // Only the first row of the response is used.
                if (table != null && table.row != null && table.row.size() > 0) {
                    returnId[0] = table.row.get(0).getId();
                    // States "3" and "4" both end the flow with an empty message, and no return
                    // sheet is created.
                    if ("3".equals(table.row.get(0).getState())) {
                        if (saveOrderListener != null) {
                            saveOrderListener.payError("");
                        }
                        return;
                    }
                    if ("4".equals(table.row.get(0).getState())) {
                        if (saveOrderListener != null) {
                            saveOrderListener.payError("");
                        }
                        return;
                    }
                    RetailSheetUploader retailSheetUploader = new RetailSheetUploader(mCxt);
                    final RetailBean[] retailBean = {new RetailBean()};
                    retailSheetUploader.setRetailIdListener(new PayImpl.GetRetailIdListener() {
                        @Override
                        public void getRetailId(String retailId) {
                            if (!TextUtils.isEmpty(retailId)) {
                                retailBean[0] = new RetailBean();
                                retailBean[0].setId(retailId);
                                retailBean[0].setType("RT");
                                retailBean[0].setBranchId(MyApp.getInstance().getLoginOperator().posStorageId);
                                retailBean[0].setVoucherId(retailBean1.getId());
                                retailBean[0].setSellWay("F");
                                // The amount is minus (orderAmt + receivalAmt); for example, 20 +
                                // 5 gives -25. The shipping fee is negated the same way.
                                retailBean[0].setAmount(MathUtil.multiply2(-1, table.row.get(0).getOrderAmt()+table.row.get(0).getReceivalAmt()));//单据金额
                                retailBean[0].setShippingFee(MathUtil.multiply2(-1, order.getShippingFee()));//配送费
                                retailBean[0].setXddRetailId(order.getId());//外卖单ID
                                retailBean[0].setXddPayType(order.getPayType());//外卖支付方式
                                // The "-return" suffix keeps the uniqueness string apart from the
                                // sale sheet's, which uses the bare order id.
                                retailBean[0].setUniquenessStr(order.getId() + "-return");
                                retailBean[0].setRetailEntryBeanList(retailBean1.getRetailEntryBeanList());
                                // Each entry is changed in place: it moves to the new sheet id and
                                // gets pickup type "0", and quantity and subtotal are negated, so
                                // qty 2 with subtotal 7.0 becomes -2 and -7.0.
                                Observable.from(retailBean[0].getRetailEntryBeanList()).subscribe(new Action1<RetailEntryBean>() {
                                    @Override
                                    public void call(RetailEntryBean retailEntryBean) {
                                        retailEntryBean.setSheetId(retailId);
                                        retailEntryBean.setPickUpType("0");
                                        retailEntryBean.setActualQty(MathUtil.multiply2(-1, retailEntryBean.getActualQty()));
                                        retailEntryBean.setSubAmt(MathUtil.multiply2(-1, retailEntryBean.getSubAmt()));
                                    }
                                });
                                List<RetailPayBean> retailPayBeans = new ArrayList<>();

                                // A positive orderAmt gives one "OP" line of -orderAmt; otherwise
                                // there is one "S" line of -receivalAmt, so orderAmt 0 and
                                // receivalAmt 15 give an "S" line of -15.
                                if (table.row.get(0).getOrderAmt() > 0) {
                                    RetailPayBean payBean = new RetailPayBean();
                                    payBean.setSellWay("F");
                                    payBean.setPayWay("OP");
                                    payBean.setPayWayName("线上支付");//付款方式
                                    payBean.setCoinId("RMB");
                                    payBean.setExchangeRate(1);
                                    payBean.setCoinId("RMB");
                                    payBean.setPayAmt(-1*table.row.get(0).getOrderAmt());
                                    retailPayBeans.add(payBean);
                                    retailBean[0].setPayList(retailPayBeans);
                                } else {
                                    RetailPayBean payBean = new RetailPayBean();
                                    payBean.setSellWay("F");
                                    payBean.setPayWay("S");
                                    payBean.setPayWayName("待收");//付款方式
                                    payBean.setExchangeRate(1);
                                    payBean.setCardId("");
                                    payBean.setCoinId("RMB");
                                    payBean.setPayAmt(-1*table.row.get(0).getReceivalAmt());
                                    retailPayBeans.add(payBean);
                                    retailBean[0].setPayList(retailPayBeans);
                                }
                                retailSheetUploader.submitWithGifts(retailBean[0], "F");
                            } else {
                                // An empty return sheet id reports failure with an empty message.
                                saveOrderListener.payError("");
                            }
                        }
                    });

                    retailSheetUploader.setCallback(new OrderUploadCallback() {
                        @Override
                        public void uploadSuc() {

                        }

                        @Override
                        public void uploadEro(String eroMsg) {

                        }

                        @Override
                        public void saveOrderSuc(boolean isDialog) {
                            if (saveOrderListener != null) {
                                saveOrderListener.payFinish();
                            }
                            // The server's return record is updated only after the local return
                            // sheet has been saved.
                            updateStateByReturnId(returnId[0]);
                            PrinterUtills.getInstance().WaimaiPrint(retailBean[0]);
                        }

                        @Override
                        public void saveOrderEro(String eroMsg) {
                            if (saveOrderListener != null) {
                                saveOrderListener.payError(eroMsg);
                            }
                        }
                    });
                    retailSheetUploader.loadNextSheetId();
                } else {
                    // An empty or missing table means no return record, so the refund is refused.
                    saveOrderListener.payError("");
                }
            }
        }, mCxt, new TypeToken<RespListBean<ReturnSubsInfo>>() {
        }.getType(), true), getReturnMoneyById);
    }
    /**
     * A null or empty id prints nothing; otherwise the sale sheet linked to that order id is
     * rebuilt and printed.
     */
    public void print(String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        RetailBean retailBean = getRetailBean(id);
        PrinterUtills.getInstance().WaimaiPrint(retailBean);
    }

    /**
     * Rebuilds a full sheet from the local tables: the retail row whose XddRetailId equals the
     * order id, then its payments, customer and entries, all looked up by sheet id. Each entry
     * gets its ItemBean from Cache by item id and barcode. Returns null for an empty id or when no
     * row matches; greenDAO's unique() throws if more than one row matches.
     */
    private RetailBean getRetailBean(String orderId) {
        if (StringUtils.isEmpty(orderId)) {
            return null;
        }

        RetailBean retailBean = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryBuilder().where(RetailBeanDao.Properties.XddRetailId.eq(orderId)).unique();
        if (retailBean != null) {
            List<RetailPayBean> payList = MyApp.getInstance().getDaoSession().getRetailPayBeanDao().queryBuilder().where(RetailPayBeanDao.Properties.SheetId.eq(retailBean.getId())).list();
            retailBean.setPayList(payList);
            RetailCustomerBean customerBean = MyApp.getInstance().getDaoSession().getRetailCustomerBeanDao().queryBuilder().where(RetailCustomerBeanDao.Properties.SheetId.eq(retailBean.getId())).unique();
            retailBean.setCustomerBean(customerBean);

            List<RetailEntryBean> retailEntryBeans = MyApp.getInstance().getDaoSession().getRetailEntryBeanDao().queryBuilder().where(RetailEntryBeanDao.Properties.SheetId.eq(retailBean.getId())).list();
            for (RetailEntryBean retailEntryBean : retailEntryBeans) {
                retailEntryBean.setItemBean(Cache.getInstance().queryItem(retailEntryBean.getItemId(), retailEntryBean.getItemBarcode()));
            }
            retailBean.setRetailEntryBeanList(retailEntryBeans);
        }
        return retailBean;
    }

    /**
     * Sends all given orders in one request, with every order's item lines gathered into one entry
     * table. Each createDate must be non-null and either contain "-" or be a count of
     * milliseconds, which Long.parseLong reads before DateUtil formats it in place; any other text
     * throws NumberFormatException.
     */
    public void updateXddRetail(final List<XddRetail> order) {
        if (order == null || order.size() == 0) {
            return;
        }
        Logger.logWarn("--动作--外卖单上传开始:本地数据库" + order.size() + "条记录");
        InsertXddRetailEntity insertXddRetailEntity = new InsertXddRetailEntity();
        InsertXddRetailEntity.XddRetailEntity xddRetailEntity = new InsertXddRetailEntity.XddRetailEntity();
        InsertXddRetailEntity.XddRetailEntryEntity xddRetailEntryEntity = new InsertXddRetailEntity.XddRetailEntryEntity();
        for (XddRetail item : order) {
            String createDate = item.getCreateDate();
            if (!createDate.contains("-")) {
                item.setCreateDate(DateUtil.formatDate(new Date(Long.parseLong(createDate))));//外卖时间
            }
            xddRetailEntity.row.add(item);
            xddRetailEntryEntity.row.addAll(item.getOrderItems());
        }
        insertXddRetailEntity.XddRetailEntity = xddRetailEntity;
        insertXddRetailEntity.XddRetailEntryEntity = xddRetailEntryEntity;
        insertXddRetailEntity.Func = ApiPaths.insertXddRetailEntityApi;
        ApiClient.getInstance().postRequestExcluding(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 resp) {
                Logger.logDebug("updateXddRetail_onNext" + resp.toString());
                //0成功，更新本地上传标记
                if (resp.status == 0) {
                    for (XddRetail item : order) {
                        item.setTransFlag(1);
                        MyApp.getInstance().getDaoSession().getXddRetailDao().update(item);
                    }
                }
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), insertXddRetailEntity, new String[]{"detail", "orderItems"});
    }

    //上传商品
    public void uploadXddItem() {
        // Uploads the items from getXddItems as JSON with type "2"; when the reply has code 0,
        // each sent row is deleted from XddItem by app_food_code, which holds the XddItem id.
        final List<XDDItemNewEntry> xddItem = getXddItems();
        if (xddItem == null || xddItem.size() == 0) {
            return;
        }
        Logger.logWarn("--动作--上传外卖商品开始:本地数据库" + xddItem.size() + "条记录");
        // s stays empty if serialization throws, and then nothing is uploaded.
        String s = "";
        try {
            Gson gson = new Gson();
            s = gson.toJson(xddItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(s)) {
            xddPay.getInstance().upload("2", s, new HttpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        Logger.logDebug("上传外卖商品到享多多成功： " + o.toString());
                        Gson gson = new Gson();
                        // The reply text is parsed as BaseResp; a parse exception is caught and
                        // the item rows stay in place.
                        BaseResp baseResp = gson.fromJson(o.toString(), new TypeToken<BaseResp>() {
                        }.getType());
                        if (baseResp != null && baseResp.getCode() == 0) {
                            for (XDDItemNewEntry item : xddItem) {
                                MyApp.getInstance().getDaoSession().getXddItemDao().deleteByKey(item.getApp_food_code());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o) {
                    Logger.logDebug("上传外卖商品到享多多失败： " + o.toString());
                }
            });
        }
    }
    //微卖家——订单商家——配送方式
    public void wm_list_search(String beginDate,String endDate,String shopId,String orderNo,HttpCallback callback){
        // Fixed arguments fill the other positions of the xddPay call, including "1" and
        // Integer.MAX_VALUE as text, so only the dates, shop id and order number vary.
        xddPay.getInstance().wm_list_search("0", "", "", beginDate, endDate, "", "1", Integer.MAX_VALUE + "", "", shopId, orderNo, callback);
    }
    //微卖家——订单商家——配送方式——订单详情接口
    public void wm_order_view2(String shopId,String orderNo,HttpCallback callback){
        // Pass-through; the callback gets xddPay's result for this shop and order.
        xddPay.getInstance().wm_order_view2(shopId, orderNo, callback);
    }
    //微卖家——订单商家——配送方式——同意/拒绝
    public void wm_order_op(String shopId,String orderNo,String op,HttpCallback callback){
        // Pass-through; op is forwarded unchanged to xddPay with the shop id and order number.
        xddPay.getInstance().wm_order_op(shopId, orderNo, op, callback);
    }
    //外卖订单退款
    public void wmOrderRefund(String orderNo,String buyerRecvAmt,String msg,HttpCallback callback){
        // Pass-through; the amount and message are forwarded as strings without checks.
        xddPay.getInstance().wmOrderRefund(orderNo, buyerRecvAmt, msg, callback);
    }
}
