/*
 * Runs the store-side delivery receiving workflow against the remote API. It loads a distribution
 * voucher's header and lines, fills each line from the local item database, and posts save,
 * save-and-approve or approve requests. Every request goes through ApiClient with an async
 * subscriber, and results come back only through the registered ReceiptListener, so setListener
 * must be called first or responses are dropped. A server-issued sheet number is fetched once and
 * held in cachedSheetId until a save callback clears it. Lines whose JSON carries color/size
 * entries are expanded into one row per entry.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.DeliveryReceivingBean;
import com.garsavel.kmshopandroid.bean.http.req.ExistsApproveReceiving;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetDetailReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetNoReq;
import com.garsavel.kmshopandroid.bean.http.req.GetVoucherBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVoucherTable;
import com.garsavel.kmshopandroid.bean.http.req.SaveAndApproveDeliveryReceiving;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetail;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送收货单
 */
public class DeliveryReceivingModel {

    // 配送收货
    public final String sheetType = "DI";
    // 服务器端生成的单据编号
    private volatile String cachedSheetId;
    /**
     * Both fields are read from the application singleton once, when the model is built, so a
     * later login change is not seen by this instance; every request uses this operator's ids and
     * branches.
     */
    private DaoSession daoSession = MyApp.getInstance().getDaoSession();
    private OperatorBean operator = MyApp.getInstance().getLoginOperator();
    /**
     * The only outlet for results. It stays null until setListener, and the callbacks check it
     * before reporting anything.
     */
    private ReceiptListener listener;
    /**
     * Local item lookup used to fill in names, barcodes, prices and units for server rows.
     */
    private ItemQueryDao itemModel = new ItemQueryDao();

    /**
     * 根据单号获取配送单单据表
     */
    public void loadVoucherTable(VoucherParamBean bean, Context context) {
        // If either the voucher bean or the logged-in operator is null, nothing is sent and no
        // callback follows.
        if (null != bean && null != operator) {
            // The POS branch decides which item lookup findVoucherItem uses; greenDAO's unique()
            // gives null when no branch matches, which sends lookups to the queryItemDetail path.
            BranchBean branchBean = daoSession.getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(operator.posBranchId)).build().unique();
            GetVoucherTable getVoucher = new GetVoucherTable();
            // Func names the server routine, the param is the voucher id, and columns is the
            // select list the server runs for the detail rows.
            getVoucher.setFunc(ApiPaths.voucherTableApi);
            getVoucher.setParam(bean.getId());
            // The select list makes IsItemBarcodeUnit '1' when a joined barcode-unit row exists
            // and '0' otherwise. ItemName falls back to the item name when there is no barcode
            // name, or to the item name plus a bracketed name from table f when the barcode name
            // is blank.
            getVoucher.setColumns("a.Sequence as Sequence,a.ItemId as ItemId,b.ThirdPartyId as ThirdPartyID,a.DeliveryQty as DeliveryQty," +
                    "a.UnitFactor as UnitFactor,a.SheetId,a.CSItemJson,a.ActualPrice as ActualPrice,a.RetailPrice as RetailPrice,a.Barcode," +
                    "b.ValuationFlag, case when e.itemId is null then '0' else '1' end as IsItemBarcodeUnit, " +
                    "case when rtrim(e.BarcodeName) is null then b.Name else case when rtrim(e.BarcodeName) = '' then b.Name + '('+f.Name+')' else e.BarcodeName end end ItemName");
            // The result arrives only in onNext; the caller gets nothing back from this method.
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<VoucherTableBean>>() {
                @Override
                public void onNext(RespListBean<VoucherTableBean> resp) {
                    // A null table is reported to the listener as null; otherwise the rows are
                    // rebuilt into voucherTableNews.
                    TableBean<VoucherTableBean> table = resp.table;
                    if (null != listener) {
                        if (null != table) {
                            try {
                                List<VoucherTableBean> voucherTables = table.row;
                                List<VoucherTableBean> voucherTableNews = new ArrayList<>();
                                // Each server row becomes either several rows, one per color/size
                                // entry in CSItemJson, or itself. For example, a row whose JSON
                                // holds two entries with qty 2 and 3 yields two clones with
                                // delivery and actual quantities 2 and 3. A row whose JSON parses
                                // to an empty list yields no row at all.
                                for (int i = 0; i < voucherTables.size(); i++) {
                                    VoucherTableBean voucherTable = voucherTables.get(i);
                                    if (!TextUtils.isEmpty(voucherTable.getCSItemJson())) {
                                        // A new Gson with a TypeToken parses the JSON into entries
                                        // that carry color id, size id, quantity, name and a
                                        // combined id.
                                        List<VoucherCSItemBean> csItemBeans = new Gson().fromJson(voucherTable.getCSItemJson(), new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                        if (null != csItemBeans && csItemBeans.size() > 0) {
                                            for (int j = 0; j < csItemBeans.size(); j++) {
                                                // Cloning keeps the server fields such as item id,
                                                // sequence, prices and unit factor, so each
                                                // color/size row differs only in the values set
                                                // below.
                                                VoucherTableBean table1 = voucherTable.clone();
                                                table1.setColorId(csItemBeans.get(j).getCid());
                                                table1.setSizeId(csItemBeans.get(j).getSid());
                                                table1.setActualQty(csItemBeans.get(j).getQty());
                                                table1.setDeliveryQty(csItemBeans.get(j).getQty());
                                                table1.setCsName(csItemBeans.get(j).getCsName());
                                                table1.setColorSizeId(csItemBeans.get(j).getCSid());
                                                // Rows flagged '1' by the server query are resolved
                                                // by barcode against the POS branch's barcode units.
                                                // All other rows go through findVoucherItem by item
                                                // id.
                                                if (!TextUtils.isEmpty(table1.getIsItemBarcodeUnit()) && "1".equals(table1.getIsItemBarcodeUnit())) {
                                                    ItemBarcodeUnit barcodeUnit = itemModel.findBarcodeUnit(operator.posBranchId, table1.getBarcode());
                                                    if (barcodeUnit == null) {
                                                        // If no barcode unit is found, the row keeps the
                                                        // server price and barcode and gets the fixed
                                                        // out-of-scope name.
                                                        table1.setItemName("本门店经营范围外商品");
                                                    } else {
                                                        // The local retail price wins only when it is
                                                        // positive. A local price of 0 leaves the server
                                                        // RetailPrice, for example 12.0, in place.
                                                        if (barcodeUnit.getRetailPrice() > 0) {
                                                            table1.setRetailPrice(barcodeUnit.getRetailPrice());
                                                        }
                                                        table1.setItemName(barcodeUnit.getBarcodeName());
                                                        table1.setBarcode(barcodeUnit.getBarcode());
                                                        // The delivery unit factor and name come from the
                                                        // barcode unit. The server UnitFactor is left
                                                        // untouched, and that is the value the save requests
                                                        // send.
                                                        table1.setDeliveryUnitFactor(barcodeUnit.getUnitFactor());
                                                        table1.setDeliveryUnitName(barcodeUnit.getUnitName());
                                                    }
                                                } else {
                                                    // The lookup uses the original row, which has the
                                                    // same item id as the clone.
                                                    ItemBean bean1 = findVoucherItem(branchBean, voucherTable);
                                                    if (null == bean1) {
                                                        table1.setItemName("本门店经营范围外商品");
                                                    } else {
                                                        if (bean1.getRetailPrice() > 0) {
                                                            table1.setRetailPrice(bean1.getRetailPrice());
                                                        }
                                                        table1.setItemName(bean1.getName());
                                                        table1.setBarcode(bean1.getBarcode());
                                                        table1.setDeliveryUnitFactor(bean1.getDeliveryUnitFactor());
                                                        table1.setDeliveryUnitName(bean1.getDeliveryUnitName());
                                                    }
                                                }
                                                voucherTableNews.add(table1);
                                            }
                                        }
                                    } else {
                                        // Without color/size detail, the received quantity starts
                                        // equal to the delivered quantity.
                                        voucherTable.setActualQty(voucherTable.getDeliveryQty());
                                        if (!TextUtils.isEmpty(voucherTable.getIsItemBarcodeUnit()) && "1".equals(voucherTable.getIsItemBarcodeUnit())) {
                                            // Same barcode-unit rule as the color/size branch,
                                            // applied to the row itself instead of a clone.
                                            ItemBarcodeUnit barcodeUnit = itemModel.findBarcodeUnit(operator.posBranchId, voucherTable.getBarcode());
                                            if (barcodeUnit == null) {
                                                voucherTable.setItemName("本门店经营范围外商品");
                                            } else {
                                                if (barcodeUnit.getRetailPrice() > 0) {
                                                    voucherTable.setRetailPrice(barcodeUnit.getRetailPrice());
                                                }
                                                voucherTable.setItemName(barcodeUnit.getBarcodeName());
                                                voucherTable.setBarcode(barcodeUnit.getBarcode());
                                                voucherTable.setDeliveryUnitFactor(barcodeUnit.getUnitFactor());
                                                voucherTable.setDeliveryUnitName(barcodeUnit.getUnitName());
                                            }
                                        } else {
                                            ItemBean bean1 = findVoucherItem(branchBean, voucherTable);
                                            if (null == bean1) {
                                                voucherTable.setItemName("本门店经营范围外商品");
                                            } else {
                                                if (bean1.getRetailPrice() > 0) {
                                                    voucherTable.setRetailPrice(bean1.getRetailPrice());
                                                }
                                                voucherTable.setItemName(bean1.getName());
                                                voucherTable.setBarcode(bean1.getBarcode());
                                                voucherTable.setDeliveryUnitFactor(bean1.getDeliveryUnitFactor());
                                                voucherTable.setDeliveryUnitName(bean1.getDeliveryUnitName());
                                            }
                                        }
                                        voucherTableNews.add(voucherTable);
                                    }
                                }
                                // Called once with the whole rebuilt list, which may be empty.
                                listener.getVoucherTableBean(voucherTableNews);
                            } catch (Exception e) {
                                // Any exception while parsing JSON, cloning or looking up items is
                                // only logged, and the listener then gets no callback for this
                                // load.
                                Logger.logDebug("配送收货--" + e);
                                e.printStackTrace();
                            }
                        } else {
                            listener.getVoucherTableBean(null);
                        }
                    }
                }
            }, context, new TypeToken<RespListBean<VoucherTableBean>>() {
            }.getType(), true), getVoucher);
        }
    }

    /**
     * 提交审核收货：获取SheetNo
     */
    public void submitApproveReceiving(final VoucherParamBean bean, final List<VoucherTableBean> table, final List<CSItemBean> csItems, Context context) {
        // A sheet number kept from an earlier attempt is reused, so a retry does not ask the
        // server for a new one.
        if (!TextUtils.isEmpty(cachedSheetId)) {
            approveReceiving(bean, table, csItems, cachedSheetId, context);
        } else {
            GetSheetNoReq getSheet = new GetSheetNoReq();
            getSheet.Func = ApiPaths.sheetNoApi;
            getSheet.SheetType = "DI";
            // The sheet number is requested for the operator's storage id, not the POS branch id.
            getSheet.BranchId = operator.posStorageId;
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
                @Override
                public void onNext(GetSheetNoResp sheetNoResp) {
                    // A missing response or a blank SheetId ends the flow with a toast, and
                    // nothing reaches the listener.
                    if (null == sheetNoResp || TextUtils.isEmpty(sheetNoResp.SheetId)) {
                        ToastManager.getInstance().showToast(context, "保存审核失败");
                    } else {
                        // The number is cached before the save. If the save callback never runs,
                        // the next submit skips this request and reuses the number.
                        cachedSheetId = sheetNoResp.SheetId;
                        approveReceiving(bean, table, csItems, cachedSheetId, context);
                    }
                }
            }, context, new TypeToken<GetSheetNoResp>() {
            }.getType(), false), getSheet);
        }
    }

    /**
     * 保存收货并审核
     */
    public void approveReceiving(final VoucherParamBean bean, List<VoucherTableBean> table, List<CSItemBean> csItems, String sheetId, Context context) {
        // Builds a new sheet with approval flag '1' under the given sheetId and links it to the
        // voucher through bean.getId().
        SaveAndApproveDeliveryReceiving delivery = new SaveAndApproveDeliveryReceiving();
        delivery.setFunc(ApiPaths.saveAndApproveDeliveryReceivingApi);
        DeliveryReceivingBean deliveryBean = new DeliveryReceivingBean();
        List<SheetDetail> sheetDetail = new ArrayList<>();
        double amount = 0;
        // Each row maps to one SheetDetail with delivery quantity, retail price, barcode, sequence
        // and the server unit factor; color/size quantities travel separately in csItems.
        for (int i = 0; i < table.size(); i++) {
            VoucherTableBean voucherTable = table.get(i);
            SheetDetail detail = new SheetDetail();
            detail.setItemId(voucherTable.getItemId());
            detail.setItemQty(voucherTable.getDeliveryQty());
            detail.setRetailPrice(voucherTable.getRetailPrice());
            detail.setBarcode(voucherTable.getBarcode());
            detail.setSequence(voucherTable.getSequence());
            detail.setUnitFactor(voucherTable.getUnitFactor());
            sheetDetail.add(detail);
            // The sheet total adds, for each row, the value MathUtil.multiply2 gives for that
            // row's quantity and retail price. With rows 3 at 2.5 and 1 at 4, it sums the two
            // per-row values.
            amount += MathUtil.multiply2(detail.getItemQty(), detail.getRetailPrice());
        }
        deliveryBean.setId(sheetId);
        deliveryBean.setAmount(amount);
        // The logged-in operator is recorded as both creator and approver, while the branch and
        // distribution-centre ids come from the voucher header.
        deliveryBean.setApproveOper(operator.getId());
        deliveryBean.setOperBranchId(operator.getBranchId());
        deliveryBean.setOperId(operator.getId());
        deliveryBean.setBranchId(bean.getBranchId());
        deliveryBean.setDCBranchId(bean.getDCBranchId());
        deliveryBean.setApproveFlag("1");
        deliveryBean.setType(sheetType);
        // IOFlag '1' and type DI are set the same way in all three request builders of this class.
        deliveryBean.setIOFlag("1");
        deliveryBean.setVoucherId(bean.getId());
        deliveryBean.setSheetDetail(sheetDetail);
        deliveryBean.setCSSheetDetail(csItems);
        // The memo tags the sheet with the POS branch name.
        deliveryBean.setMemo("[" + operator.posBranchName + "]安卓POS生成配送收货单");
        delivery.setDeliveryReceiving(deliveryBean);
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 resp) {
                Logger.logDebug(resp.toString());
                if (null != listener) {
                    // The cached sheet number is reset once the server answers, whatever the
                    // result, so the next receipt fetches a fresh one. This reset sits inside the
                    // listener check.
                    DeliveryReceivingModel.this.cachedSheetId = "";
                    listener.getSaveResult(resp);
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), false), delivery);

    }


    /**
     * 保存收货：获取SheetNo
     */
    public void submitReceipt(final VoucherParamBean bean, final List<VoucherTableBean> table, final List<CSItemBean> csItems, boolean isApprove, Context context) {
        // When isApprove is true, the bean is an existing receiving sheet as loadSheetDetail
        // builds it: its id is the sheet id and its voucherId is the voucher, so no new number is
        // fetched. Otherwise the bean is the voucher itself, and a cached or new sheet number is
        // used.
        if (isApprove) {
            saveReceiving(bean, table, csItems, bean.getId(), bean.getVoucherId(), context);
        } else {
            if (!TextUtils.isEmpty(cachedSheetId)) {
                // On this path bean.getId() is passed as the voucher id.
                saveReceiving(bean, table, csItems, cachedSheetId, bean.getId(), context);
            } else {
                GetSheetNoReq getSheet = new GetSheetNoReq();
                getSheet.Func = ApiPaths.sheetNoApi;
                getSheet.SheetType = "DI";
                // As in submitApproveReceiving, the number is requested for the storage id and
                // cached before the save.
                getSheet.BranchId = operator.posStorageId;
                ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
                    @Override
                    public void onNext(GetSheetNoResp sheetNoResp) {
                        if (null == sheetNoResp || TextUtils.isEmpty(sheetNoResp.SheetId)) {
                            // A missing response or a blank SheetId shows the same failure toast
                            // as the approve path, and no save is sent.
                            ToastManager.getInstance().showToast(context, "保存审核失败");
                        } else {
                            cachedSheetId = sheetNoResp.SheetId;
                            saveReceiving(bean, table, csItems, cachedSheetId, bean.getId(), context);
                        }
                    }
                }, context, new TypeToken<GetSheetNoResp>() {
                }.getType(), false), getSheet);
            }
        }


    }

    /**
     * 保存收货
     */
    private void saveReceiving(final VoucherParamBean bean, List<VoucherTableBean> table, List<CSItemBean> csItems, String sheetId, String voucherId, Context context) {
        // Builds the same payload as approveReceiving but with a different Func and approval flag
        // '0', so the sheet is stored without approval.
        SaveAndApproveDeliveryReceiving delivery = new SaveAndApproveDeliveryReceiving();
        delivery.setFunc("SaveDeliveryReceiving");
        DeliveryReceivingBean deliveryBean = new DeliveryReceivingBean();
        List<SheetDetail> sheetDetail = new ArrayList<>();
        double amount = 0;
        // Rows map to SheetDetail exactly as in approveReceiving, and the total is summed the same
        // way.
        for (int i = 0; i < table.size(); i++) {
            VoucherTableBean voucherTable = table.get(i);
            SheetDetail detail = new SheetDetail();
            detail.setItemId(voucherTable.getItemId());
            detail.setItemQty(voucherTable.getDeliveryQty());
            detail.setRetailPrice(voucherTable.getRetailPrice());
            detail.setBarcode(voucherTable.getBarcode());
            detail.setSequence(voucherTable.getSequence());
            detail.setUnitFactor(voucherTable.getUnitFactor());
            sheetDetail.add(detail);
            amount += MathUtil.multiply2(detail.getItemQty(), detail.getRetailPrice());
        }
        deliveryBean.setId(sheetId);
        deliveryBean.setAmount(amount);
        deliveryBean.setApproveOper(operator.getId());
        deliveryBean.setOperBranchId(operator.getBranchId());
        deliveryBean.setOperId(operator.getId());
        deliveryBean.setBranchId(bean.getBranchId());
        deliveryBean.setDCBranchId(bean.getDCBranchId());
        // Flag '0' keeps the sheet editable for a later approveDelivery, which sends the same data
        // with flag '1'.
        deliveryBean.setApproveFlag("0");
        deliveryBean.setType(sheetType);
        deliveryBean.setIOFlag("1");
        // The voucher id comes from the parameter, which submitReceipt fills differently for new
        // and existing sheets.
        deliveryBean.setVoucherId(voucherId);
        deliveryBean.setSheetDetail(sheetDetail);
        deliveryBean.setCSSheetDetail(csItems);
        deliveryBean.setMemo("[" + operator.posBranchName + "]安卓POS生成配送收货单");
        delivery.setDeliveryReceiving(deliveryBean);
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 resp) {
                Logger.logDebug(resp.toString());
                // Here the reset runs before the listener check, so it happens even when no
                // listener is registered.
                cachedSheetId = "";
                if (null != listener) {
                    listener.getSaveResult(resp);
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), false), delivery);
    }


    /**
     * 审核收货
     */
    public void approveDelivery(VoucherParamBean bean, List<VoucherTableBean> table, List<CSItemBean> csItems, Context context) {
        // Approves a sheet that is already saved. The id is bean.getId() and the voucher id is
        // bean.getVoucherId(), matching the header loadSheetDetail builds.
        SaveAndApproveDeliveryReceiving delivery = new SaveAndApproveDeliveryReceiving();
        delivery.setFunc("ApproveDeliveryReceiving");
        DeliveryReceivingBean deliveryBean = new DeliveryReceivingBean();
        List<SheetDetail> sheetDetail = new ArrayList<>();
        double amount = 0;
        for (int i = 0; i < table.size(); i++) {
            VoucherTableBean voucherTable = table.get(i);
            SheetDetail detail = new SheetDetail();
            detail.setItemId(voucherTable.getItemId());
            detail.setItemQty(voucherTable.getDeliveryQty());
            detail.setRetailPrice(voucherTable.getRetailPrice());
            detail.setBarcode(voucherTable.getBarcode());
            detail.setSequence(voucherTable.getSequence());
            detail.setUnitFactor(voucherTable.getUnitFactor());
            sheetDetail.add(detail);
            amount += MathUtil.multiply2(detail.getItemQty(), detail.getRetailPrice());
        }
        // No sheet number is fetched or cached here, and this method leaves cachedSheetId
        // untouched.
        deliveryBean.setId(bean.getId());
        deliveryBean.setAmount(amount);
        deliveryBean.setApproveOper(operator.getId());
        deliveryBean.setOperBranchId(operator.getBranchId());
        deliveryBean.setOperId(operator.getId());
        deliveryBean.setBranchId(bean.getBranchId());
        deliveryBean.setDCBranchId(bean.getDCBranchId());
        deliveryBean.setApproveFlag("1");
        deliveryBean.setType(sheetType);
        deliveryBean.setIOFlag("1");
        deliveryBean.setVoucherId(bean.getVoucherId());
        deliveryBean.setSheetDetail(sheetDetail);
        deliveryBean.setCSSheetDetail(csItems);
        deliveryBean.setMemo("[" + operator.posBranchName + "]安卓POS生成配送收货单");
        delivery.setDeliveryReceiving(deliveryBean);
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 resp) {
                // Every server answer is logged and then passed to the listener unchanged.
                Logger.logDebug(resp.toString());
                if (null != listener) {
                    listener.getSaveResult(resp);
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), false), delivery);
    }


    /**
     * Picks the item lookup by branch: with a non-empty manage scope it uses findItem, otherwise
     * queryItemDetail with the flag false. Either may return null, which callers turn into the
     * out-of-scope name.
     */
    private ItemBean findVoucherItem(BranchBean branchBean, VoucherTableBean voucherTable) {
        ItemBean item = null;
        if (null != branchBean && !TextUtils.isEmpty(branchBean.getManageScope())) {
            item = itemModel.findItem(operator.posBranchId, voucherTable.getItemId());
        } else {
            item = itemModel.queryItemDetail(operator.posBranchId, voucherTable.getItemId(), false);
        }
        return item;
    }

    /**
     * 通过单号获取配送单
     */
    public void loadVoucher(String voucherId, final Context context) {
        // Asks for DI vouchers addressed to the operator's POS branch, filtered by the given
        // voucher id.
        GetVoucherBean getVoucherBean = new GetVoucherBean();
        getVoucherBean.setFunc(ApiPaths.voucherListByParamApi);
        getVoucherBean.setSheetType("DI");
        getVoucherBean.setOperId(operator.getId());
        getVoucherBean.setOperBranchId(operator.posBranchId);
        getVoucherBean.setVoucherId(voucherId);
        getVoucherBean.setBranchId(operator.posBranchId);
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<VoucherParamBean>>() {
            @Override
            public void onNext(RespListBean<VoucherParamBean> resp) {
                TableBean<VoucherParamBean> table = resp.table;
                if (null != listener) {
                    if (null != table) {
                        // Passes the row list as it is, which may be null or empty; the listener
                        // decides what to show.
                        listener.getVoucherBean(table.row);
                    } else {
                        listener.getVoucherBean(null);
                    }
                }
            }
        }, context, new TypeToken<RespListBean<VoucherParamBean>>() {
        }.getType(), true), getVoucherBean);
    }


    /**
     * 检测服务器端是否已生成配送收货单
     */
    public void checkExistsApprove(String id) {
        // Asks the server whether a receiving sheet already exists for this delivery id.
        ExistsApproveReceiving approve = new ExistsApproveReceiving();
        approve.setDeliveryId(id);
        approve.setFunc(ApiPaths.existsApproveReceivingApi);
        // GsonSubscriber takes no context, so this request is built without one, unlike the
        // ProgressSubscriber calls.
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 resp) {
                Logger.logDebug(resp.toString());
                if (null != listener) {
                    // A null response is forwarded to the listener as null.
                    if (null != resp) {
                        listener.getOrderState(resp);
                    } else {
                        listener.getOrderState(null);
                    }
                }
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), approve);
    }

    /**
     * 获取历史配送收货单
     */
    public void loadSheetDetail(String id, Context context) {
        // A blank id returns at once, with no request and no callback.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The branch is read before the request so the callback can choose the item lookup for
        // each row.
        final BranchBean branchBean = daoSession.getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(operator.posBranchId)).build().unique();
        GetSheetDetailReq getSheetDetail = new GetSheetDetailReq();
        getSheetDetail.Func = "GetSheetDetail";
        getSheetDetail.setSheetId(id);
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
            @Override
            public void onNext(RespListBean<HistorySheetDetailBean> resp) {
                if (null != resp) {
                    // Status 0 means success. Any other status shows the server message as a toast
                    // and calls no listener method.
                    if (resp.status == 0) {
                        // A missing or empty row list reports null lines to the listener and no
                        // header.
                        if (null != resp.table && null != resp.table.row && resp.table.row.size() > 0) {
                            if (null != listener) {
                                try {
                                    List<HistorySheetDetailBean> voucherTables = resp.table.row;
                                    List<VoucherTableBean> voucherTableNews = new ArrayList<>();
                                    for (int i = 0; i < voucherTables.size(); i++) {
                                        HistorySheetDetailBean voucherTable = voucherTables.get(i);
                                        if (!TextUtils.isEmpty(voucherTable.getCsItemJSON())) {
                                            List<VoucherCSItemBean> csItemBeans = new Gson().fromJson(voucherTable.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                            }.getType());
                                            if (null != csItemBeans && csItemBeans.size() > 0) {
                                                for (int j = 0; j < csItemBeans.size(); j++) {
                                                    // History rows are built fresh rather than cloned,
                                                    // so each shown field comes from the history row,
                                                    // the JSON entry or the local item.
                                                    VoucherTableBean table1 = new VoucherTableBean();
                                                    table1.setItemId(voucherTable.getItemId());
                                                    table1.setSequence(voucherTable.getSeqNum());
                                                    table1.setColorId(csItemBeans.get(j).getCid());
                                                    table1.setSizeId(csItemBeans.get(j).getSid());
                                                    table1.setActualQty(csItemBeans.get(j).getQty());
                                                    table1.setDeliveryQty(csItemBeans.get(j).getQty());
                                                    table1.setCsName(csItemBeans.get(j).getCsName());
                                                    table1.setColorSizeId(csItemBeans.get(j).getCSid());
                                                    // The local item is looked up once per color/size
                                                    // entry, and RetailPrice is set only when that item
                                                    // has a positive price.
                                                    ItemBean bean = findHistoryItem(branchBean, voucherTable);
                                                    if (null != bean) {
                                                        if (bean.getRetailPrice() > 0) {
                                                            table1.setRetailPrice(bean.getRetailPrice());
                                                        }
                                                        table1.setItemName(bean.getName());
                                                        table1.setBarcode(bean.getBarcode());
                                                        table1.setDeliveryUnitFactor(bean.getDeliveryUnitFactor());
                                                        table1.setDeliveryUnitName(bean.getDeliveryUnitName());
                                                        // The unit factor comes from the local item and is
                                                        // stored as text.
                                                        table1.setUnitFactor(String.valueOf(bean.getUnitFactor()));
                                                        table1.setThirdPartyID(bean.getThirdPartyID());
                                                    } else {
                                                        // When no local item is found, the row keeps only
                                                        // the item id, sequence and quantities, plus the
                                                        // out-of-scope name.
                                                        table1.setItemName("本门店经营范围外商品");
                                                    }
                                                    voucherTableNews.add(table1);
                                                }
                                            }
                                        } else {
                                            VoucherTableBean table1 = new VoucherTableBean();
                                            table1.setItemId(voucherTable.getItemId());
                                            table1.setSequence(voucherTable.getSeqNum());
                                            // Without color/size detail, the stored quantity
                                            // string is parsed by parseDoubleOrZero into both Qty
                                            // and DeliveryQty.
                                            table1.setQty(MathUtil.parseDoubleOrZero(voucherTable.getItemQuantity()));
                                            table1.setDeliveryQty(MathUtil.parseDoubleOrZero(voucherTable.getItemQuantity()));
                                            ItemBean bean = findHistoryItem(branchBean, voucherTable);
                                            if (null != bean) {
                                                if (bean.getRetailPrice() > 0) {
                                                    table1.setRetailPrice(bean.getRetailPrice());
                                                }
                                                table1.setItemName(bean.getName());
                                                table1.setBarcode(bean.getBarcode());
                                                table1.setDeliveryUnitFactor(bean.getDeliveryUnitFactor());
                                                table1.setDeliveryUnitName(bean.getDeliveryUnitName());
                                                table1.setUnitFactor(String.valueOf(bean.getUnitFactor()));
                                                table1.setThirdPartyID(bean.getThirdPartyID());
                                            } else {
                                                table1.setItemName("本门店经营范围外商品");
                                            }
                                            voucherTableNews.add(table1);
                                        }
                                    }
                                    // The lines are delivered first, and then the header is
                                    // rebuilt from the first row.
                                    listener.getVoucherTableBean(voucherTableNews);
                                    VoucherParamBean paramBean = new VoucherParamBean();
                                    // The header fields come from the first history row, and
                                    // DCBranchId takes that row's OperBranchId. With id as the
                                    // sheet id and voucherId as the voucher, this bean is what
                                    // submitReceipt and approveDelivery expect for an existing
                                    // sheet.
                                    paramBean.setId(voucherTables.get(0).getId());
                                    paramBean.setDCBranchName(voucherTables.get(0).getDCBranchName());
                                    paramBean.setAmount(MathUtil.parseDoubleOrZero(voucherTables.get(0).getAmount()));
                                    paramBean.setBranchId(voucherTables.get(0).getBranchId());
                                    paramBean.setDCBranchId(voucherTables.get(0).getOperBranchId());
                                    paramBean.setVoucherId(voucherTables.get(0).getVoucherId());
                                    listener.getReceiptOrder(paramBean);
                                } catch (Exception e) {
                                    // Exceptions are only logged, so the lines may already have
                                    // reached the listener without a header.
                                    Logger.logDebug("获取配送收货历史单据--" + e);
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (null != listener) {
                                listener.getVoucherTableBean(null);
                            }
                        }
                    } else {
                        ToastManager.getInstance().showToast(context, resp.msg);
                    }
                }
            }
        }, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
        }.getType()), getSheetDetail);
    }

    /**
     * Same branch rule as findVoucherItem, keyed by the history row's item id.
     */
    private ItemBean findHistoryItem(BranchBean branchBean, HistorySheetDetailBean voucherTable) {
        ItemBean bean = null;
        if (null != branchBean && !TextUtils.isEmpty(branchBean.getManageScope())) {
            bean = itemModel.findItem(operator.posBranchId, voucherTable.getItemId());
        } else {
            bean = itemModel.queryItemDetail(operator.posBranchId, voucherTable.getItemId(), false);
        }
        return bean;
    }

    /**
     * Must be set before any load or submit, because responses that arrive with no listener are
     * dropped.
     */
    public void setListener(ReceiptListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback here is invoked from a request subscriber's onNext.
     */
    public interface ReceiptListener {
        /**
         * Receives the voucher header rows from loadVoucher, or null when the table is missing.
         */
        void getVoucherBean(List<VoucherParamBean> beanList);

        /**
         * Receives the filled-in line rows from loadVoucherTable or loadSheetDetail, or null when
         * the server returned no table or rows.
         */
        void getVoucherTableBean(List<VoucherTableBean> tableBeanList);

        /**
         * Receives the answer of checkExistsApprove, or null.
         */
        void getOrderState(BaseResp2 resp);

        /**
         * Receives the server response of any save or approve request.
         */
        void getSaveResult(BaseResp2 resp);

        /**
         * Receives the header that loadSheetDetail rebuilds from a history sheet.
         */
        void getReceiptOrder(VoucherParamBean voucher);
    }
}
