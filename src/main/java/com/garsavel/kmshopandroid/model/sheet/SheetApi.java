/*
 * Builds and posts the back-office requests of a POS client: stock taking, transfers out and in,
 * supplier receiving and returns, delivery receiving, breakage and price adjustment, plus lookups
 * of sheets, vouchers, stock, batches and suppliers. Each method that passes its checks fills a
 * request bean with a Func name, usually stamps it with the current user's id, branch and POS
 * branch read from MyApp, and hands it with the caller's Subscriber to the shared ApiClient. The
 * document-writing methods first call isNetworkUnavailable, which shows a toast and aborts when
 * offline. Most of them then group the entered lines by item, so colour/size entries become one
 * summed sheet line plus flat CSItemBean rows. Methods returning an Observable return null instead
 * of posting when a check fails, so callers must null-check.
 */
package com.garsavel.kmshopandroid.model.sheet;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastUtil;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.BatchListReqBean;
import com.garsavel.kmshopandroid.bean.http.req.BreakageReqBean;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.CSNoStockFlagsReqBean;
import com.garsavel.kmshopandroid.bean.http.req.DeliveryReceivingBean;
import com.garsavel.kmshopandroid.bean.http.req.GetBranchStockNumReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetDetailReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetGrantReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetListReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetNoReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSupplierReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVoucherBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVoucherTable;
import com.garsavel.kmshopandroid.bean.http.req.IsEffectiveBatchReqBean;
import com.garsavel.kmshopandroid.bean.http.req.NoStockFlagReqBean;
import com.garsavel.kmshopandroid.bean.http.req.PosVoucherHasQuoteReqBean;
import com.garsavel.kmshopandroid.bean.http.req.PostBatchCkeckStockReqBean;
import com.garsavel.kmshopandroid.bean.http.req.PostFaseCkeckStockReqBean;
import com.garsavel.kmshopandroid.bean.http.req.PriceAdjustReqBean;
import com.garsavel.kmshopandroid.bean.http.req.RechargeSchemeIdReq;
import com.garsavel.kmshopandroid.bean.http.req.RectionReceiveReqBean;
import com.garsavel.kmshopandroid.bean.http.req.RectionReturnReqBean;
import com.garsavel.kmshopandroid.bean.http.req.RectionReturnSupplierReqBean;
import com.garsavel.kmshopandroid.bean.http.req.SaveAndApproveDeliveryReceiving;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetail;
import com.garsavel.kmshopandroid.bean.http.req.TransferBranchReqBean;
import com.garsavel.kmshopandroid.bean.http.req.TransferInReqBean;
import com.garsavel.kmshopandroid.bean.http.req.TransferOutReqBean;
import com.garsavel.kmshopandroid.bean.http.req.UpdateStateByReturnId;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

/**
 * Holds only static request builders and no fields, so nothing is cached between calls; every call
 * reads the current user afresh from MyApp, and a change of user takes effect on the next request.
 */
public class SheetApi {
    /**
     * Requests the server's base settings with a bare BaseReqBean whose only filled field is Func.
     * It uses the postRequest overload without a subscriber, so the returned Observable is the
     * caller's only handle on the reply.
     */
    public static Observable<ResponseBody> getBaseSettings() {
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.sqlVersionServiceApi;
        return ApiClient.getInstance().postRequest(req);
    }

    /**
     * Lists sheets of one type for the logged-in operator and POS branch between the two dates. An
     * empty or null sheetType returns null without posting, so callers must check the result; the
     * dates are passed through unchecked, unlike getBatchListByParam, which rejects empty dates.
     */
    public static Observable<ResponseBody> getSheetList(String beginDate, String endDate, String sheetType, Subscriber<ResponseBody> subscriber) {
        if (TextUtils.isEmpty(sheetType)) {
            return null;
        }
        GetSheetListReq req = new GetSheetListReq();
        req.Func = "GetSheetList";
        req.SheetType = sheetType;
        req.setBeginDate(beginDate);
        req.setEndDate(endDate);
        // The operator comes from the user's id and the branch from posBranchId, not getBranchId;
        // elsewhere in this class getBranchId fills OperBranchId while posBranchId fills BranchId,
        // and the two are not interchangeable.
        req.setOperId(MyApp.getInstance().getCurrentUser().getId());
        req.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        return ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Asks the server for a new sheet number of the given type for the current POS branch,
     * returning null and posting nothing when sheetType is empty. The save and approve methods
     * below reject an empty sheedId, so a sheet id has to exist before they will post.
     */
    public static Observable<ResponseBody> getSheetNo(String sheetType, Subscriber<ResponseBody> subscriber) {
        if (TextUtils.isEmpty(sheetType)) {
            return null;
        }
        GetSheetNoReq req = new GetSheetNoReq();
        req.Func = ApiPaths.sheetNoApi;
        req.SheetType = sheetType;

        req.BranchId = MyApp.getInstance().getCurrentUser().posBranchId;

        return ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Saves and approves a stock-taking sheet in one request. sheetTyep picks the body: PQ builds
     * the brief stock-taking bean, PD the batch stock-taking bean carrying batchId, and any other
     * value falls through to return null. Null is also returned when offline (after the toast),
     * when list is null or empty, or when sheedId or sheetTyep is empty. saveStockTaking and
     * approveStockTaking build identical bodies and differ only in Func and approve flag.
     */
    public static Observable<ResponseBody> submitStockTaking(List<RetailEntryBean> list, String sheetTyep, String sheedId, String batchId, Subscriber<ResponseBody> subscriber) {
        // The network test runs before the input checks, so an offline user sees the toast even
        // when the list is empty or the ids are blank.
        if (isNetworkUnavailable()) {
            return null;
        }
        // The null test precedes size() in the short-circuit chain, so a null list returns null
        // instead of throwing; TextUtils.isEmpty treats null and "" alike for both ids.
        if (list == null
                || list.size() == 0
                || TextUtils.isEmpty(sheedId)
                || TextUtils.isEmpty(sheetTyep)) {
            return null;
        }
        // equals is case-sensitive, so lower-case pq or pd matches neither branch and the method
        // ends at the final return null without posting.
        if (sheetTyep.equals("PQ")) {
            PostFaseCkeckStockReqBean req = new PostFaseCkeckStockReqBean();
            req.Func = "SaveAndApproveBriefStockTaking";
            PostFaseCkeckStockReqBean.BriefStockTakingBean briefStockTaking = new PostFaseCkeckStockReqBean.BriefStockTakingBean();
            briefStockTaking.setId(sheedId);
            briefStockTaking.setType(sheetTyep);
            // BranchId is the POS branch being counted while OperBranchId is the user's own branch
            // from getBranchId; both come from the same current-user object read at call time.
            briefStockTaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            briefStockTaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            //审批标志 0-未审批 1-已审批
            briefStockTaking.setApproveFlag("1");
            briefStockTaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setStageId("");
            // The memo wraps the POS branch name in square brackets before a fixed Chinese label;
            // a branch named East gives "[East]" followed by the label, and a null name would
            // appear as "[null]" through string concatenation.
            briefStockTaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成快速盘点单");
            List<PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Groups entries by item id. LinkedHashMap keeps the order in which each id first
            // appears, so sheet lines go out in scan order: entries A, B, A give groups A with the
            // first and third entry and B with the second, sent as A then B.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                // LinkedHashMap accepts a null key, so entries with no item id are grouped
                // together rather than rejected; the containsKey then get pair always finds the
                // list it just checked.
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            // Builds one sheet line per item group. Colour/size entries also become CSItemBean
            // rows collected into csSheetDetail across all groups, so that list is flat and can
            // hold several rows for the same item, one per colour and size entry.
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                // Every group is created with one entry, so this guard passes for each group and
                // the smap.get(0) calls below always have an element to read.
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean detailBean = new PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            // Colour/size quantities are added with MathUtil.add2 onto the line's
                            // current quantity; if the new bean starts at 0, two entries of 2 and
                            // 3 for one item produce a line quantity of 5 and two separate
                            // CSItemBean rows.
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            // A plain entry's quantity is set rather than added, so when a plain
                            // item appears more than once in a group, the quantity of the last
                            // such entry is the one sent.
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    // Item id and barcode are read from the group's first entry, so if entries of
                    // one item carry different barcodes only the first barcode reaches the sheet
                    // line.
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            // Both lists are attached even when empty; a sheet of plain items only goes out with
            // an empty CSSheetDetail list rather than none.
            briefStockTaking.setSheetDetail(sheetDetailList);
            briefStockTaking.setCSSheetDetail(csSheetDetail);
            req.setBriefStockTaking(briefStockTaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        } else if (sheetTyep.equals("PD")) {
            PostBatchCkeckStockReqBean req = new PostBatchCkeckStockReqBean();
            req.Func = "SaveAndApproveStockTaking";
            PostBatchCkeckStockReqBean.Stocktaking stocktaking = new PostBatchCkeckStockReqBean.Stocktaking();
            stocktaking.setId(sheedId);
            stocktaking.setType(sheetTyep);
            stocktaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            stocktaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            //审批标志 0-未审批 1-已审批
            stocktaking.setApproveFlag("1");
            stocktaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setStageId("");
            stocktaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成盘点录入单");

            // The repeat fields are fixed: RepetFlag and RepeatTacking are 0 and PreTackingId is
            // empty, so between calls only batchId and the lines vary in this part of the body.
            stocktaking.setRepetFlag("0");
            stocktaking.setRepeatTacking("0");
            stocktaking.setPreTackingId("");
            // batchId is passed through without an emptiness check, unlike sheedId;
            // checkBatchEffective posts IsEffectiveBatch for a batch id and can be called before
            // this.
            stocktaking.setBatchId(batchId);

            List<PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Same first-seen-order grouping by item id as the PQ branch, building lines of the
            // batch stock-taking detail type instead.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean detailBean = new PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            // Colour/size quantities are summed exactly as in the PQ branch, e.g.
                            // 1.5 and 2 give 3.5 when the line starts at 0.
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    // First entry of the group supplies item id and barcode, as in the PQ branch.
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            stocktaking.setSheetDetail(sheetDetailList);
            stocktaking.setCSSheetDetail(csSheetDetail);
            req.setStocktaking(stocktaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        }

        // Reached only when sheetTyep passed the emptiness check but is neither PQ nor PD.
        return null;
    }

    /**
     * 查询商品无库存标志
     */
    public static void checkNoStockFlag(RetailEntryBean skucode, Subscriber<ResponseBody> subscriber) {
        // A null entry returns silently; there is no network check here, and the Observable from
        // postRequest is dropped, so the reply reaches the caller only through the subscriber.
        if (skucode == null) {
            return;
        }
        NoStockFlagReqBean req = new NoStockFlagReqBean();
        req.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        req.setItemId(skucode.getItemId());
        // Sends the entry's item id and actual quantity for the current POS branch, so the server
        // can judge that quantity against the branch's stock.
        req.setActualQty(skucode.getActualQty());
        req.Func = "GetNoStockFlag";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 送货收货单
     */
    public static void approveDeliveryReceiving(VoucherParamBean voucherMaster, List<VoucherTableBean> voucherDetailList, List<CSItemBean> csItemList, String id, Subscriber<ResponseBody> subscriber) {
        // Saves and approves a delivery-receiving sheet (type DI, inbound) from a voucher's master
        // and lines. Lines are copied one to one without grouping, their amounts summed, then
        // sorted by sequence; colour/size rows come ready-made in csItemList. id becomes the sheet
        // id without an emptiness check.
        if (isNetworkUnavailable()) {
            return;
        }
        SaveAndApproveDeliveryReceiving req = new SaveAndApproveDeliveryReceiving();
        req.setFunc(ApiPaths.saveAndApproveDeliveryReceivingApi);
        DeliveryReceivingBean master = new DeliveryReceivingBean();
        List<SheetDetail> sheetDetails = new ArrayList<>();
        //送货单总金额
        double amount = 0;
        // voucherDetailList must be non-null or size() throws; an empty list yields a sheet
        // without lines and an amount of 0.
        for (int i = 0; i < voucherDetailList.size(); i++) {
            VoucherTableBean entity = voucherDetailList.get(i);
            SheetDetail sheetDetail = new SheetDetail();
            sheetDetail.setItemId(entity.getItemId());
            // The line quantity is copied from the voucher line's TransferOutQty; nothing in this
            // method lets a different received count replace it.
            sheetDetail.setItemQty(entity.getTransferOutQty());
            sheetDetail.setRetailPrice(entity.getRetailPrice());
            sheetDetail.setBarcode(entity.getBarcode());
            sheetDetail.setSequence(entity.getSequence());
            sheetDetail.setUnitFactor(entity.getUnitFactor());
            sheetDetails.add(sheetDetail);
            // The amount adds the product from MathUtil.multiply2 of each line's quantity and
            // retail price to a plain double; lines of 2 at 3.5 and 4 at 1.25 give 7.0 plus 5.0, a
            // total of 12.0.
            amount += MathUtil.multiply2(sheetDetail.getItemQty(), sheetDetail.getRetailPrice());
        }
        // Sorting happens after the sum, so it changes only the order lines are sent in, not the
        // amount; sequences 3, 1, 2 go out as 1, 2, 3.
        Collections.sort(sheetDetails, new Comparator<SheetDetail>() {
            @Override
            public int compare(final SheetDetail o1, final SheetDetail o2) {
                // If getSequence yields text, Integer.valueOf throws NumberFormatException for
                // anything non-numeric, which escapes the sort and stops the request before it is
                // posted.
                final Integer thisWeight = Integer.valueOf(o1.getSequence());
                final Integer anotherWeight = Integer.valueOf(o2.getSequence());
                // Subtracting gives ascending order; equal sequences compare as 0, and
                // Collections.sort is stable, so such lines keep their order from the voucher.
                return thisWeight - anotherWeight;
            }
        });
        // The caller's id becomes the sheet id and the computed amount the sheet total; the
        // approve operator, operator and operator branch come from the current user.
        master.setId(id);
        master.setAmount(amount);
        master.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        master.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        master.setOperId(MyApp.getInstance().getCurrentUser().getId());
        // BranchId and DCBranchId are copied from the voucher master, not from the current user,
        // so the sheet is filed under the branches the voucher names.
        master.setBranchId(voucherMaster.getBranchId());
        master.setDCBranchId(voucherMaster.getDCBranchId());
        //是否审批 0-未审批 1-已审批
        master.setApproveFlag("1");
        //送货收货单
        master.setType("DI");
        //入出类型: 1-入 -1-出
        master.setIOFlag("1");
        //发货单
        master.setVoucherId(voucherMaster.getId());
        master.setSheetDetail(sheetDetails);
        // csItemList is attached as given; this method neither builds nor checks colour/size rows,
        // and their quantities do not enter the amount.
        master.setCSSheetDetail(csItemList);
        master.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成配送收货单");
        req.setDeliveryReceiving(master);

        // Posting is the last step; an exception anywhere above means nothing is sent and the
        // subscriber is never called.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取指定仓的颜色尺码库存
     */

    public static void getBranchStockNumOfColorSize(String itemId, String branchId, String colorId, String sizeId, Subscriber<ResponseBody> subscriber) {
        // Fetches stock of one item for one colour and size in the given branch; no argument is
        // checked, so empty or null ids are posted as they are.
        GetBranchStockNumReqBean req = new GetBranchStockNumReqBean();
        req.Func = "GetBranchStockNum";
        req.ItemId = itemId;
        req.BranchId = branchId;
        req.ColorId = colorId;
        req.SizeId = sizeId;
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取指定仓的库存
     */
    public static void getBranchStockNum(String itemId, String branchId, Subscriber<ResponseBody> subscriber) {
        // Posts the same GetBranchStockNum request as getBranchStockNumOfColorSize but leaves
        // ColorId and SizeId unset; itemId and branchId are not checked.
        GetBranchStockNumReqBean req = new GetBranchStockNumReqBean();
        req.Func = "GetBranchStockNum";
        req.ItemId = itemId;
        req.BranchId = branchId;
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 提交调拨出货
     */
    public static void submitTransferOut(List<RetailEntryBean> list, String sheedId, String branchName, String destBranchId, double amount, String isReSubmit, String func, Subscriber<ResponseBody> subscriber) {
        // Posts a transfer-out sheet (type TB, outbound) from the current POS branch to
        // destBranchId. Unlike approveTransferOut, the caller chooses Func and passes isReSubmit
        // as the approve flag, so this builder serves both saving and approving. amount is sent as
        // given, not recomputed from the lines.
        if (isNetworkUnavailable()) {
            return;
        }
        // Offline, empty sheedId or empty destBranchId aborts silently apart from the network
        // toast; list is not checked, so a null list throws at list.size() while an empty one
        // posts a sheet without lines.
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }
        TransferOutReqBean req = new TransferOutReqBean();
        // func is not validated; an empty or unknown name is posted as-is and the outcome depends
        // on the server's reply through the subscriber.
        req.Func = func;
        TransferOutReqBean.TransferOut transferOut = new TransferOutReqBean.TransferOut();
        transferOut.setId(sheedId);
        transferOut.setType("TB");
        // 入出类型: 1-入 -1-出
        transferOut.setIOFlag("-1");
        transferOut.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        transferOut.setDestBranchId(destBranchId);
        // branchName is written into VoucherId, so whatever the caller passes in that slot is what
        // the server receives as the voucher id.
        transferOut.setVoucherId(branchName);
        transferOut.setAmount(amount);
        transferOut.setOperId(MyApp.getInstance().getCurrentUser().getId());
        transferOut.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        transferOut.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        // 审批标志 0-未审批 1-已审批
        transferOut.setApproveFlag(isReSubmit);
        transferOut.setStageId("");
        transferOut.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成调拨出库单");
        List<TransferOutReqBean.TransferOut.SheetDetailBean> sheetDetailList = new ArrayList<>();

        // Groups entries by item id in first-seen order, as in submitStockTaking, producing one
        // transfer-out line per item.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                TransferOutReqBean.TransferOut.SheetDetailBean detailBean = new TransferOutReqBean.TransferOut.SheetDetailBean();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        // Colour/size entries of one item add up, e.g. 4 and 6 give a line
                        // quantity of 10 with two CSItemBean rows.
                        detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        // A plain entry replaces the line quantity, so the last plain entry of the
                        // group decides it.
                        detailBean.setItemQty(smap.get(i).getActualQty());
                    }
                }
                // Barcode, unit factor and item id all come from the group's first entry; the unit
                // factor is passed on exactly as RetailEntryBean returns it.
                detailBean.setBarcode(smap.get(0).getItemBarcode());
                detailBean.setUnitFactor(smap.get(0).getUnitFactor());
                detailBean.setItemId(smap.get(0).getItemId());
                sheetDetailList.add(detailBean);
            }
        }
        transferOut.setSheetDetail(sheetDetailList);
        transferOut.setCSSheetDetail(csSheetDetail);
        req.setTransferOut(transferOut);

        // The returned Observable is discarded, so the subscriber is the caller's only view of the
        // result.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 提交采购退货
     */
    public static void submitSupplierReturn(List<RetailEntryBean> list,
                                            String sheedId,
                                            String branchName,
                                            String destBranchId,
                                            double amount,
                                            String supplierId,
                                            Subscriber<ResponseBody> subscriber) {
        // Saves and approves a supplier return sheet (type RO) in one request. Offline, empty
        // sheedId or empty destBranchId aborts before the local settings table is read.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }

        //系统设置
        int purchaseReceivingNotePayDays = 0;
        // Reads the Purchase_ReceivingNote_PayDays row from the local greenDAO settings table by
        // id; when unique() finds no row the result is null and the pay days stay at 0.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Purchase_ReceivingNote_PayDays")).unique();
        if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
            // The value is trimmed and parsed, so " 30 " becomes 30; non-numeric text throws
            // NumberFormatException and the sheet is not posted.
            purchaseReceivingNotePayDays = Integer.parseInt(sysSettingBean.getValue().trim());
        }
        // The pay date is today plus the configured days, formatted as a date without time; with
        // 30 it is the date 30 days ahead, and with no setting it is today.
        String purchaseReceivingNotePayDate = DateUtil.formatDate(DateUtil.addDays(new Date(), purchaseReceivingNotePayDays), "yyyy-MM-dd");
        // OperDate and ApproveDate both take this single minute-precision string, so they always
        // carry the same moment.
        String operDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");

        RectionReturnReqBean req = new RectionReturnReqBean();
        //采购退货保存并审批
        req.Func = "SaveAndApproveSupplierDeliveryReturning";
        RectionReturnReqBean.RectionReturn rectionReturn = new RectionReturnReqBean.RectionReturn();
        rectionReturn.setId(sheedId);
        rectionReturn.setType("RO");
        rectionReturn.setSupplierId(supplierId);
        rectionReturn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        // branchName is sent as VoucherId and destBranchId below as SalesMan, so the values the
        // caller passes in those slots land in those fields, not in branch fields.
        rectionReturn.setVoucherId(branchName);
        rectionReturn.setReasonId("");
        rectionReturn.setAmount(amount);
        rectionReturn.setSaleWay("A");
        rectionReturn.setTaxAmt(0);
        rectionReturn.setPayDate(purchaseReceivingNotePayDate);
        // destBranchId, required non-empty above, is used only here as the salesman value.
        rectionReturn.setSalesMan(destBranchId);
        rectionReturn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        rectionReturn.setOperDate(operDate);
        //审批标志 0-未审批 1-已审批
        rectionReturn.setApproveFlag("1");
        rectionReturn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setApproveDate(operDate);
        rectionReturn.setReconciliationFlag("0");
        rectionReturn.setStageId("");
        rectionReturn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName + "]安卓POS生成采购退货单");

        List<RectionReturnReqBean.RectionReturn.SheetDetail> sheetDetails = new ArrayList<>();
        // Groups entries by item id in first-seen order, as in submitStockTaking.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                RectionReturnReqBean.RectionReturn.SheetDetail sheetDetail = new RectionReturnReqBean.RectionReturn.SheetDetail();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        // Colour/size quantities of one item are summed into the return line; a
                        // plain entry instead sets the quantity outright.
                        sheetDetail.setItemQty(MathUtil.add2(sheetDetail.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        sheetDetail.setItemQty(smap.get(i).getActualQty());
                    }
                }
                // Item id and barcode come from the group's first entry, reading the barcode from
                // the entry itself, whereas the receiving methods read it from the item bean.
                sheetDetail.setItemId(smap.get(0).getItemId());
                sheetDetail.setItemBarcode(smap.get(0).getItemBarcode());

                sheetDetails.add(sheetDetail);
            }
        }
        rectionReturn.setSheetDetail(sheetDetails);
        rectionReturn.setCSSheetDetail(csSheetDetail);
        req.setRectionReturn(rectionReturn);
        // Posted with the caller's subscriber; the method returns nothing, so callers cannot tell
        // an aborted call from a posted one except by the subscriber never firing.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 审批调拨出货
     */
    public static void approveTransferOut(List<RetailEntryBean> list,
                                          String sheedId,
                                          String branchName,
                                          String destBranchId,
                                          double amount,
                                          Subscriber<ResponseBody> subscriber) {
        // Same transfer-out body as submitTransferOut with Func fixed to SaveAndApproveTransferOut
        // and ApproveFlag fixed to 1; the same offline and empty-id checks abort silently.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }
        // A fresh request bean per call, so nothing carries over between approvals.
        TransferOutReqBean req = new TransferOutReqBean();
        //调拨出货保存并审批
        req.Func = "SaveAndApproveTransferOut";
        TransferOutReqBean.TransferOut transferOut = new TransferOutReqBean.TransferOut();
        transferOut.setId(sheedId);
        // 调拨出货
        transferOut.setType("TB");
        //  入出类型: 1-入 -1-出
        transferOut.setIOFlag("-1");
        transferOut.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        transferOut.setDestBranchId(destBranchId);
        // As in submitTransferOut, branchName goes into VoucherId and amount is sent without
        // recomputation from the lines.
        transferOut.setVoucherId(branchName);
        transferOut.setAmount(amount);
        transferOut.setOperId(MyApp.getInstance().getCurrentUser().getId());
        transferOut.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        transferOut.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        //  审批标志 0-未审批 1-已审批
        transferOut.setApproveFlag("1");
        transferOut.setStageId("");
        transferOut.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成调拨出库单");
        List<TransferOutReqBean.TransferOut.SheetDetailBean> sheetDetailList = new ArrayList<>();

        // Groups by item id in first-seen order; list must be non-null or size() throws.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        // One transfer-out line per item group, with colour/size entries summed and also collected
        // as CSItemBean rows.
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                TransferOutReqBean.TransferOut.SheetDetailBean detailBean = new TransferOutReqBean.TransferOut.SheetDetailBean();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        detailBean.setItemQty(smap.get(i).getActualQty());
                    }
                }
                // Barcode, unit factor and item id come from the group's first entry.
                detailBean.setBarcode(smap.get(0).getItemBarcode());
                detailBean.setUnitFactor(smap.get(0).getUnitFactor());
                detailBean.setItemId(smap.get(0).getItemId());

                sheetDetailList.add(detailBean);
            }
        }
        transferOut.setSheetDetail(sheetDetailList);
        transferOut.setCSSheetDetail(csSheetDetail);
        req.setTransferOut(transferOut);

        // The Observable from postRequest is dropped; results reach the caller only through the
        // subscriber.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 审批报损
     */
    public static void approveBreakage(List<RetailEntryBean> list, String sheedId, String reason, Subscriber<ResponseBody> subscriber) {

        // Saves and approves a breakage sheet (type OO, outbound) through the stock-adjust Func.
        // Besides the network, only sheedId is required; list is not null-checked.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId)) {
            return;
        }

        // The request is a BreakageReqBean whose payload bean is named TransferIn; it is separate
        // from the TransferInReqBean used by submitTransferIn.
        BreakageReqBean req = new BreakageReqBean();
        //保存报损单并审批
        req.Func = "SaveAndApproveStockAdjust";
        BreakageReqBean.TransferIn transferIn = new BreakageReqBean.TransferIn();
        transferIn.setId(sheedId);
        //报损单
        transferIn.setType("OO");
        // 入出类型: 1-入 -1-出
        transferIn.setIOFlag("-1");
        transferIn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        transferIn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        transferIn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        transferIn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        //审批标志 0-未审批 1-已审批
        transferIn.setApproveFlag("1");
        transferIn.setStageId("");
        transferIn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成报损单");
        // The caller's reason goes into IOReason, while Reason is fixed at 0 on the next line;
        // reason is not checked, so null or empty is sent as given.
        transferIn.setIOReason(reason);
        transferIn.setReason("0");
        List<BreakageReqBean.TransferIn.SheetDetailBean> sheetDetailList = new ArrayList<>();

        // Groups entries by item id in first-seen order, as in submitStockTaking.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        // One breakage line per item group; colour/size entries are summed and collected as
        // CSItemBean rows, plain entries set the quantity outright.
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                List<RetailEntryBean> listValue = new ArrayList<>();
                BreakageReqBean.TransferIn.SheetDetailBean detailBean = new BreakageReqBean.TransferIn.SheetDetailBean();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        detailBean.setItemQty(smap.get(i).getActualQty());
                    }
                }
                // Only item id and quantity go on each breakage line; no barcode or unit factor is
                // set.
                detailBean.setItemId(smap.get(0).getItemId());
                sheetDetailList.add(detailBean);
            }
        }
        transferIn.setSheetDetail(sheetDetailList);
        transferIn.setCSSheetDetail(csSheetDetail);
        req.setTransferIn(transferIn);

        // Posted with the caller's subscriber; the method returns nothing.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 审批改价
     */
    public static void approvePriceAdjust(List<RetailEntryBean> list, String sheedId, Subscriber<ResponseBody> subscriber) {
        // Saves and approves a price-adjust sheet (type PA) for the current POS branch. Each entry
        // becomes one price row without grouping, so an item entered twice yields two rows.
        if (isNetworkUnavailable()) {
            return;
        }
        // Only sheedId is checked; list is not, so null throws at the loop and an empty list posts
        // a sheet without rows.
        if (TextUtils.isEmpty(sheedId)) {
            return;
        }

        PriceAdjustReqBean req = new PriceAdjustReqBean();
        //保存商品调价单并审批
        req.Func = "SaveAndApprovePriceAdjust";
        PriceAdjustReqBean.PriceAdjust adjust = new PriceAdjustReqBean.PriceAdjust();
        adjust.setId(sheedId);
        // 调价单
        adjust.setType("PA");
        // PriceType, PriceFlag, EffectiveWay and EffectFlag are fixed codes posted unchanged; none
        // of them is derived from the entries.
        adjust.setPriceType("11111");
        adjust.setPriceFlag("2");
        adjust.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        adjust.setEffectiveWay("0");
        adjust.setOperId(MyApp.getInstance().getCurrentUser().getId());
        // OperDate and ApproveDate use formatDate's default pattern, unlike the supplier methods
        // that pass a pattern, and each call builds its own Date, so the two strings can differ if
        // a clock boundary passes between them.
        adjust.setOperDate(DateUtil.formatDate(new Date()));
        adjust.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        adjust.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        adjust.setApproveDate(DateUtil.formatDate(new Date()));
        //审批标志 0-未审批 1-已审批
        adjust.setApproveFlag("1");
        adjust.setEffectFlag("0");
        adjust.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成商品调价单");
        List<PriceAdjustReqBean.PriceAdjust.ItemBranchEntity> itemBranchEntity = new ArrayList<>();
        // Every entry needs a non-null item bean, since barcode and all prices are read from it
        // rather than from the entry.
        for (RetailEntryBean entity : list) {
            PriceAdjustReqBean.PriceAdjust.ItemBranchEntity itemBranch = new PriceAdjustReqBean.PriceAdjust.ItemBranchEntity();
            itemBranch.setItemId(entity.getItemId());
            itemBranch.setItemBarcode(entity.getItemBean().getBarcode());
            // Prices come from the item bean's New getters, so the caller must fill the new retail
            // and VIP prices before calling; the current prices are not sent.
            itemBranch.setRetailPrice(entity.getItemBean().getNewRetailPrice());
            itemBranch.setVipPrice(entity.getItemBean().getNewVipPrice());
            itemBranch.setVipPrice2(entity.getItemBean().getNewVipPrice2());
            itemBranch.setVipPrice3(entity.getItemBean().getNewVipPrice3());
            itemBranch.setVipPrice4(entity.getItemBean().getNewVipPrice4());
            itemBranch.setVipPrice5(entity.getItemBean().getNewVipPrice5());
            itemBranchEntity.add(itemBranch);
        }
        // The rows are attached in list order and the request is posted with the caller's
        // subscriber.
        adjust.setItemBranchEntity(itemBranchEntity);
        req.setPriceAdjust(adjust);

        ApiClient.getInstance().postRequest(subscriber, req);
    }


    /**
     * 批量查询颜色尺码商品的无库存标志
     */
    public static void getNoStockFlags(List<RetailEntryBean> dataList, Subscriber<ResponseBody> subscriber) {
        // Queries no-stock flags for many colour/size entries in one request. Null or empty input
        // returns without posting, and there is no network check.
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        CSNoStockFlagsReqBean req = new CSNoStockFlagsReqBean();
        req.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        // Every entry becomes one CSItemBean without grouping and without testing the colour/size
        // flag, so plain entries are sent too if the caller includes them.
        List<CSItemBean> csItemBeans = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CSItemBean CSitemBean = new CSItemBean();
            CSitemBean.ItemId = dataList.get(i).getItemId();
            CSitemBean.ActualQty = dataList.get(i).getActualQty();
            CSitemBean.ColorId = dataList.get(i).getColorId();
            CSitemBean.SizeId = dataList.get(i).getSizeId();
            csItemBeans.add(CSitemBean);

        }
        // Func is set after the rows; the order of these setters does not matter because nothing
        // is sent until postRequest.
        req.setRow(csItemBeans);
        req.Func = "GetCSNoStockFlags";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Fetches one sheet's detail by id; an empty sheetId returns null without posting, and there
     * is no network check.
     */
    public static Observable<ResponseBody> getSheetDetail(String sheetId, Subscriber<ResponseBody> subscriber) {
        if (TextUtils.isEmpty(sheetId)) {
            return null;
        }
        GetSheetDetailReq req = new GetSheetDetailReq();
        req.Func = "GetSheetDetail";
        req.setSheetId(sheetId);
        return ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Saves a stock-taking sheet without approving it. Bodies match submitStockTaking, but Func is
     * the save-only name and ApproveFlag is 0, while ApproveOper is still set to the current user.
     * Null comes back when offline, for an empty list or ids, or for a type other than PQ or PD.
     */
    public static Observable<ResponseBody> saveStockTaking(List<RetailEntryBean> list, String sheetTyep, String sheedId, String batchId, Subscriber<ResponseBody> subscriber) {
        if (isNetworkUnavailable()) {
            return null;
        }
        if (list == null
                || list.size() == 0
                || TextUtils.isEmpty(sheedId)
                || TextUtils.isEmpty(sheetTyep)) {
            return null;
        }
        // Case-sensitive choice between the brief (PQ) and batch (PD) bodies, as in
        // submitStockTaking.
        if (sheetTyep.equals("PQ")) {
            PostFaseCkeckStockReqBean req = new PostFaseCkeckStockReqBean();
            req.Func = "SaveBriefStockTaking";
            PostFaseCkeckStockReqBean.BriefStockTakingBean briefStockTaking = new PostFaseCkeckStockReqBean.BriefStockTakingBean();
            briefStockTaking.setId(sheedId);
            briefStockTaking.setType(sheetTyep);
            briefStockTaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            briefStockTaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            // Flag 0 marks the sheet unapproved; approveStockTaking later sends the same lines
            // again with flag 1.
            briefStockTaking.setApproveFlag("0");
            briefStockTaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setStageId("");
            briefStockTaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成快速盘点单");
            List<PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Groups by item id in first-seen order, as in submitStockTaking.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean detailBean = new PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            // Colour/size quantities are summed into the line; plain entries set
                            // the quantity outright.
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            briefStockTaking.setSheetDetail(sheetDetailList);
            briefStockTaking.setCSSheetDetail(csSheetDetail);
            req.setBriefStockTaking(briefStockTaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        } else if (sheetTyep.equals("PD")) {
            PostBatchCkeckStockReqBean req = new PostBatchCkeckStockReqBean();
            // Batch body with the save-only Func; like the PQ branch it sends ApproveFlag 0.
            req.Func = "SaveStockTaking";
            PostBatchCkeckStockReqBean.Stocktaking stocktaking = new PostBatchCkeckStockReqBean.Stocktaking();
            stocktaking.setId(sheedId);
            stocktaking.setType(sheetTyep);
            stocktaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            stocktaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            stocktaking.setApproveFlag("0");
            stocktaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setStageId("");
            stocktaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成盘点录入单");

            stocktaking.setRepetFlag("0");
            stocktaking.setRepeatTacking("0");
            stocktaking.setPreTackingId("");
            // batchId is passed through unchecked, as in submitStockTaking.
            stocktaking.setBatchId(batchId);

            List<PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Same grouping and line building as the PQ branch, using the batch detail type.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean detailBean = new PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            stocktaking.setSheetDetail(sheetDetailList);
            stocktaking.setCSSheetDetail(csSheetDetail);
            req.setStocktaking(stocktaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        }

        // Reached only when sheetTyep is neither PQ nor PD.
        return null;
    }

    /**
     * 获取请求单，发货单
     *
     * @param columns    要查询的字段
     * @param table      表名
     * @param where      条件
     */
    public static void queryVoucherTable(String columns,
                                         String table,
                                         String voucherId,
                                         String where,
                                         Subscriber<ResponseBody> subscriber) {
        // Generic table query: columns, table, voucherId as Param and the where clause go as raw
        // text to the voucher-table endpoint with no checks, so whatever text the caller builds is
        // what the server receives.
        GetVoucherTable req = new GetVoucherTable();
        req.setFunc(ApiPaths.voucherTableApi);
        req.setColumns(columns);
        req.setTable(table);
        req.setParam(voucherId);
        req.setWhere(where);
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取批次
     */

    public static void getBatchListByParam(String beginDate, String endDate, Subscriber<ResponseBody> subscriber) {
        // Both dates are required; either empty returns without posting.
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
            return;
        }
        BatchListReqBean req = new BatchListReqBean();
        req.Func = "GetBatchListByParam";
        req.setOperId(MyApp.getInstance().getCurrentUser().getId());
        // SheetType is fixed to PD, matching the batch stock-taking body that carries a batch id,
        // and the list is scoped to this operator and POS branch.
        req.setSheetType("PD");
        req.setBeginDate(beginDate);
        req.setEndDate(endDate);
        req.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 调拨入库
     */
    public static void submitTransferIn(List<RetailEntryBean> list,
                                        String sheedId,
                                        String branchName,
                                        String destBranchId,
                                        double amount,
                                        String isChecked,
                                        String func,
                                        Subscriber<ResponseBody> subscriber) {
        // Posts a transfer-in sheet (type TR, inbound) with a caller-chosen Func and approve flag,
        // mirroring submitTransferOut. Offline, empty sheedId or empty destBranchId aborts
        // silently apart from the toast.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }
        TransferInReqBean req = new TransferInReqBean();
        // func is not validated and is posted unchanged.
        req.Func = func;
        TransferInReqBean.TransferIn transferIn = new TransferInReqBean.TransferIn();
        transferIn.setId(sheedId);
        transferIn.setType("TR");
        // 入出类型: 1-入 -1-出
        transferIn.setIOFlag("1");
        transferIn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        transferIn.setDestBranchId(destBranchId);
        transferIn.setVoucherId(branchName);
        transferIn.setAmount(amount);
        transferIn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        transferIn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        transferIn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        //审批标志 0-未审批 1-已审批
        transferIn.setApproveFlag(isChecked);
        transferIn.setStageId("");
        transferIn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成调拨入库单");
        List<TransferInReqBean.TransferIn.SheetDetailBean> sheetDetailList = new ArrayList<>();

        // Groups entries by item id, except that an entry whose item id is already present with a
        // different barcode on its first entry is keyed by its own barcode instead.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // The barcode is compared only with the first entry stored under the item id. Entries
            // (A, X), (A, Y), (A, Y) give keys A, Y, Y: groups A with one entry and Y with two.
            // Entries (A, X), (A, Y), (A, Z) give three groups keyed A, Y and Z.
            String key = map.containsKey(list.get(i).getItemId()) && !TextUtils.equals(map.get(list.get(i).getItemId()).get(0).getItemBarcode(), list.get(i).getItemBarcode()) ? list.get(i).getItemBarcode() : list.get(i).getItemId();
            // The key may now be an item id or a barcode, both stored in one map; LinkedHashMap
            // keeps first-seen order across both kinds.
            if (map.containsKey(key)) {
                map.get(key).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(key, items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        // One transfer-in line per group, so an item entered under two barcodes yields two lines
        // for the same item id.
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                TransferInReqBean.TransferIn.SheetDetailBean detailBean = new TransferInReqBean.TransferIn.SheetDetailBean();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        // A plain entry overwrites every field on each pass, so the group's last
                        // plain entry supplies quantity, barcode, prices, unit and name.
                        detailBean.setItemQty(smap.get(i).getActualQty());
                        detailBean.setBarcode(smap.get(i).getItemBarcode());
                        detailBean.setRetailPrice(smap.get(i).getItemBean().getRetailPrice());
                        // If getUnitFactor yields text, Double.valueOf throws
                        // NumberFormatException for non-numeric text and NullPointerException for
                        // null, and the request is not posted.
                        detailBean.setUnitFactor(Double.valueOf(smap.get(i).getUnitFactor()));
                        detailBean.setUnitId(smap.get(i).getUnitId());
                        detailBean.setActualPrice(smap.get(i).getItemBean().getActualPrice());
                        detailBean.setItemName(smap.get(i).getItemBean().getName());
                    }
                }
                // Item id comes from the first entry; for a barcode-keyed group that is still the
                // item id, not the barcode used as the key.
                detailBean.setItemId(smap.get(0).getItemId());

                sheetDetailList.add(detailBean);
            }
        }
        transferIn.setSheetDetail(sheetDetailList);
        transferIn.setCSSheetDetail(csSheetDetail);
        req.setTransferIn(transferIn);

        // The method returns nothing; the subscriber is the only result channel.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 提交采购收货
     */
    public static void submitSupplierReceiving(List<RetailEntryBean> list,
                                               String sheedId,
                                               String branchId,
                                               String destBranchId,
                                               double amount,
                                               String supplierId,
                                               Subscriber<ResponseBody> subscriber) {
        // Saves and approves a supplier receiving sheet (type PI). Checks, pay-date setting and
        // grouping match submitSupplierReturn, but lines carry a retail price and read the barcode
        // from the item bean.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }

        //系统设置
        int purchaseReceivingNotePayDays = 0;
        // Same Purchase_ReceivingNote_PayDays lookup as submitSupplierReturn: no row or empty
        // value leaves 0 days, non-numeric text throws before posting.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Purchase_ReceivingNote_PayDays")).unique();
        if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
            purchaseReceivingNotePayDays = Integer.parseInt(sysSettingBean.getValue().trim());
        }
        // Pay date is today plus the configured days as a date-only string, e.g. 15 days ahead for
        // a setting of 15.
        String purchaseReceivingNotePayDate = DateUtil.formatDate(DateUtil.addDays(new Date(), purchaseReceivingNotePayDays), "yyyy-MM-dd");

        // One minute-precision string serves OperDate and ApproveDate, so both carry the same
        // moment.
        String operDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");

        RectionReceiveReqBean req = new RectionReceiveReqBean();
        //采购收货保存并审批
        req.Func = "SaveAndApproveSupplierDeliveryReceiving";
        RectionReceiveReqBean.RectionReturn rectionReturn = new RectionReceiveReqBean.RectionReturn();
        rectionReturn.setId(sheedId);
        // Type is PI here, while saveSupplierReceiving and approveSupplierReceiving send CG with
        // the same memo label.
        rectionReturn.setType("PI");
        rectionReturn.setSupplierId(supplierId);
        rectionReturn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        // The third parameter is named branchId but is sent as VoucherId, as branchName is in the
        // other supplier methods.
        rectionReturn.setVoucherId(branchId);
        rectionReturn.setAmount(amount);
        rectionReturn.setSaleWay("A");
        rectionReturn.setTaxAmt(0);
        rectionReturn.setPrintCount(0);
        rectionReturn.setPayDate(purchaseReceivingNotePayDate);
        rectionReturn.setSalesMan(destBranchId);
        rectionReturn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        rectionReturn.setOperDate(operDate);
        //审批标志 0-未审批 1-已审批
        rectionReturn.setApproveFlag("1");
        rectionReturn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setApproveDate(operDate);
        rectionReturn.setReconciliationFlag("0");
        rectionReturn.setStageId("");
        rectionReturn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName + "]安卓POS生成验收入库单");

        List<RectionReceiveReqBean.RectionReturn.SheetDetail> sheetDetails = new ArrayList<>();
        // Groups by item id in first-seen order, as in submitStockTaking.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        // One receiving line per item, with colour/size quantities summed and plain quantities set
        // outright.
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                RectionReceiveReqBean.RectionReturn.SheetDetail sheetDetail = new RectionReceiveReqBean.RectionReturn.SheetDetail();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        sheetDetail.setItemQty(MathUtil.add2(sheetDetail.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        sheetDetail.setItemQty(smap.get(i).getActualQty());
                    }
                    // RetailPrice is set from each entry's actual price inside the loop, so the
                    // group's last entry decides it: entries priced 5.0 then 4.5 send 4.5.
                    sheetDetail.setRetailPrice(smap.get(i).getActualPrice());
                }
                sheetDetail.setItemId(smap.get(0).getItemId());
                // The barcode is read from the first entry's item bean, so that bean has to be
                // non-null.
                sheetDetail.setItemBarcode(smap.get(0).getItemBean().getBarcode());

                sheetDetails.add(sheetDetail);
            }
        }
        rectionReturn.setSheetDetail(sheetDetails);
        rectionReturn.setCSSheetDetail(csSheetDetail);
        req.setRectionReturn(rectionReturn);
        // Posted with the caller's subscriber; the method returns nothing.
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 审批调拨入库
     */
    public static void approveTransferIn(List<RetailEntryBean> list,
                                         String sheedId,
                                         String branchName,
                                         String destBranchId,
                                         double amount,
                                         Subscriber<ResponseBody> subscriber) {
        // Counterpart of submitTransferIn with Func fixed to SaveAndApproveTransferIn and
        // ApproveFlag fixed to 1, using the same barcode-aware grouping.
        if (isNetworkUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return;
        }
        // A new request bean per call; no state is shared with submitTransferIn.
        TransferInReqBean req = new TransferInReqBean();
        //调拨入库保存并审批
        req.Func = "SaveAndApproveTransferIn";
        TransferInReqBean.TransferIn transferIn = new TransferInReqBean.TransferIn();
        transferIn.setId(sheedId);
        // 调拨入库
        transferIn.setType("TR");
        // 入出类型: 1-入 -1-出
        transferIn.setIOFlag("1");
        transferIn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        transferIn.setDestBranchId(destBranchId);
        transferIn.setVoucherId(branchName);
        transferIn.setAmount(amount);
        transferIn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        transferIn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        transferIn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        //审批标志 0-未审批 1-已审批
        transferIn.setApproveFlag("1");
        transferIn.setStageId("");
        transferIn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                "]安卓POS生成调拨入库单");
        List<TransferInReqBean.TransferIn.SheetDetailBean> sheetDetailList = new ArrayList<>();

        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // Key choice as in submitTransferIn: a known item id whose first stored entry has a
            // different barcode makes this entry keyed by its own barcode.
            String key = map.containsKey(list.get(i).getItemId()) && !TextUtils.equals(map.get(list.get(i).getItemId()).get(0).getItemBarcode(), list.get(i).getItemBarcode()) ? list.get(i).getItemBarcode() : list.get(i).getItemId();
            if (map.containsKey(key)) {
                map.get(key).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(key, items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                // One transfer-in line per group, so the same item under two barcodes yields two
                // lines.
                TransferInReqBean.TransferIn.SheetDetailBean detailBean = new TransferInReqBean.TransferIn.SheetDetailBean();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        // Plain entries overwrite the line's fields on each pass, so the last
                        // plain entry in the group supplies the values sent.
                        detailBean.setItemQty(smap.get(i).getActualQty());
                        detailBean.setBarcode(smap.get(i).getItemBarcode());
                        detailBean.setRetailPrice(smap.get(i).getItemBean().getRetailPrice());
                        detailBean.setUnitFactor(Double.valueOf(smap.get(i).getUnitFactor()));
                        detailBean.setActualPrice(smap.get(i).getItemBean().getActualPrice());
                        detailBean.setItemName(smap.get(i).getItemBean().getName());
                    }
                }
                // Item id always comes from the group's first entry, even for groups keyed by
                // barcode.
                detailBean.setItemId(smap.get(0).getItemId());

                sheetDetailList.add(detailBean);
            }
        }
        transferIn.setSheetDetail(sheetDetailList);
        transferIn.setCSSheetDetail(csSheetDetail);
        req.setTransferIn(transferIn);

        // The Observable is dropped; callers get the result only via the subscriber.
        ApiClient.getInstance().postRequest(subscriber, req);
    }


    /**
     * Returns true when there is no internet connection and shows a toast as a side effect; each
     * document builder calls it first and aborts on true, so each failed call shows its own toast.
     */
    private static boolean isNetworkUnavailable() {
        boolean netResult = NetworkUtils.isConnectedToInternet();
        if (!netResult) {
            ToastUtil.show("当前网络未连接,无法操作单据,请检查网络");
        }
        // Inverted so callers read naturally as "if unavailable, return"; when connected no toast
        // is shown and false comes back.
        return !netResult;
    }

    /**
     * Posts GetSheetGrant for one sheet type and the current operator id; an empty sheetType
     * returns null without posting, and no branch is sent.
     */
    public static Observable<ResponseBody> getSheetGrant(String sheetType, Subscriber<ResponseBody> subscriber) {
        if (TextUtils.isEmpty(sheetType)) {
            return null;
        }
        GetSheetGrantReq req = new GetSheetGrantReq();
        req.Func = "GetSheetGrant";
        req.setSheetType(sheetType);
        req.setOperId(MyApp.getInstance().getCurrentUser().getId());

        return ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Save-only counterpart of approveSupplierReceiving: same body with Func
     * SaveSupplierDeliveryReceiving and ApproveFlag 0, while ApproveOper and ApproveDate are still
     * filled. Returns the Observable, or null when offline or when sheedId or destBranchId is
     * empty.
     */
    public static Observable<ResponseBody> saveSupplierReceiving(List<RetailEntryBean> list,
                                                      String sheedId,
                                                      String branchName,
                                                      String destBranchId,
                                                      double amount,
                                                      String supplierId,
                                                      Subscriber<ResponseBody> subscriber) {
        // The network check precedes the id checks, so an offline call shows the toast even with
        // blank ids.
        if (isNetworkUnavailable()) {
            return null;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return null;
        }


        //系统设置
        int purchaseReceivingNotePayDays = 0;
        // Same pay-days lookup as the other supplier methods; an unparsable value throws
        // NumberFormatException before anything is built.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Purchase_ReceivingNote_PayDays")).unique();
        if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
            purchaseReceivingNotePayDays = Integer.parseInt(sysSettingBean.getValue().trim());
        }
        String purchaseReceivingNotePayDate = DateUtil.formatDate(DateUtil.addDays(new Date(), purchaseReceivingNotePayDays), "yyyy-MM-dd");

        String operDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");

        // Built with the receiving request type shared by submitSupplierReceiving and
        // approveSupplierReceiving.
        RectionReceiveReqBean req = new RectionReceiveReqBean();
        //采购收货保存
        req.Func = "SaveSupplierDeliveryReceiving";
        RectionReceiveReqBean.RectionReturn rectionReturn = new RectionReceiveReqBean.RectionReturn();
        rectionReturn.setId(sheedId);
        rectionReturn.setType("CG");
        rectionReturn.setSupplierId(supplierId);
        rectionReturn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        rectionReturn.setVoucherId(branchName);
        rectionReturn.setAmount(amount);
        rectionReturn.setSaleWay("A");
        rectionReturn.setTaxAmt(0);
        rectionReturn.setPrintCount(0);
        rectionReturn.setPayDate(purchaseReceivingNotePayDate);
        rectionReturn.setSalesMan(destBranchId);
        rectionReturn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        rectionReturn.setOperDate(operDate);
        //审批标志 0-未审批 1-已审批
        rectionReturn.setApproveFlag("0");
        // ApproveOper is filled even though the flag above is 0, so the unapproved sheet still
        // names the current user.
        rectionReturn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setApproveDate(operDate);
        rectionReturn.setReconciliationFlag("0");
        rectionReturn.setStageId("");
        rectionReturn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName + "]安卓POS生成验收入库单");

        List<RectionReceiveReqBean.RectionReturn.SheetDetail> sheetDetails = new ArrayList<>();
        // Groups by item id in first-seen order, as in submitStockTaking.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                RectionReceiveReqBean.RectionReturn.SheetDetail sheetDetail = new RectionReceiveReqBean.RectionReturn.SheetDetail();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        sheetDetail.setItemQty(MathUtil.add2(sheetDetail.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        sheetDetail.setItemQty(smap.get(i).getActualQty());
                    }
                    // RetailPrice ends up as the last entry's actual price in the group, as in
                    // submitSupplierReceiving.
                    sheetDetail.setRetailPrice(smap.get(i).getActualPrice());
                }
                sheetDetail.setItemId(smap.get(0).getItemId());
                sheetDetail.setItemBarcode(smap.get(0).getItemBean().getBarcode());

                sheetDetails.add(sheetDetail);
            }
        }
        rectionReturn.setSheetDetail(sheetDetails);
        rectionReturn.setCSSheetDetail(csSheetDetail);
        req.setRectionReturn(rectionReturn);

        // Unlike submitSupplierReceiving, the Observable from postRequest is returned to the
        // caller.
        return ApiClient.getInstance().postRequest(subscriber, req);
    }


    /**
     * Approve-only step for stock taking: same checks and bodies as saveStockTaking, but with the
     * approve Func names and ApproveFlag 1, so the full line list is sent again with the approval.
     * Null when offline, for empty input, or for a type other than PQ or PD.
     */
    public static Observable<ResponseBody> approveStockTaking(List<RetailEntryBean> list, String sheetTyep, String sheedId, String batchId, Subscriber<ResponseBody> subscriber) {
        if (isNetworkUnavailable()) {
            return null;
        }
        if (list == null
                || list.size() == 0
                || TextUtils.isEmpty(sheedId)
                || TextUtils.isEmpty(sheetTyep)) {
            return null;
        }
        // Case-sensitive PQ or PD choice, as in submitStockTaking.
        if (sheetTyep.equals("PQ")) {
            PostFaseCkeckStockReqBean req = new PostFaseCkeckStockReqBean();
            req.Func = "ApproveBriefStockTaking";
            PostFaseCkeckStockReqBean.BriefStockTakingBean briefStockTaking = new PostFaseCkeckStockReqBean.BriefStockTakingBean();
            briefStockTaking.setId(sheedId);
            briefStockTaking.setType(sheetTyep);
            briefStockTaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            briefStockTaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            //审批标志 0-未审批 1-已审批
            briefStockTaking.setApproveFlag("1");
            briefStockTaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            briefStockTaking.setStageId("");
            briefStockTaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成快速盘点单");
            List<PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Groups by item id in first-seen order; each line's quantity is built exactly as in
            // saveStockTaking.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean detailBean = new PostFaseCkeckStockReqBean.BriefStockTakingBean.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            briefStockTaking.setSheetDetail(sheetDetailList);
            briefStockTaking.setCSSheetDetail(csSheetDetail);
            req.setBriefStockTaking(briefStockTaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        } else if (sheetTyep.equals("PD")) {
            PostBatchCkeckStockReqBean req = new PostBatchCkeckStockReqBean();
            // Batch body with the approve-only Func and flag 1.
            req.Func = "ApproveStockTaking";
            PostBatchCkeckStockReqBean.Stocktaking stocktaking = new PostBatchCkeckStockReqBean.Stocktaking();
            stocktaking.setId(sheedId);
            stocktaking.setType(sheetTyep);
            stocktaking.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
            stocktaking.setOperId(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
            //审批标志 0-未审批 1-已审批
            stocktaking.setApproveFlag("1");
            stocktaking.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
            stocktaking.setStageId("");
            stocktaking.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName +
                    "]安卓POS生成盘点录入单");

            stocktaking.setRepetFlag("0");
            stocktaking.setRepeatTacking("0");
            stocktaking.setPreTackingId("");
            // batchId is passed through unchecked, as in the other stock-taking methods.
            stocktaking.setBatchId(batchId);

            List<PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean> sheetDetailList = new ArrayList<>();
            // Same grouping and line building as the PQ branch, using the batch detail type.
            Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
            for (int i = 0; i < list.size(); i++) {
                if (map.containsKey(list.get(i).getItemId())) {
                    map.get(list.get(i).getItemId()).add(list.get(i));
                } else {
                    List<RetailEntryBean> items = new ArrayList<>();
                    items.add(list.get(i));
                    map.put(list.get(i).getItemId(), items);
                }
            }
            List<CSItemBean> csSheetDetail = new ArrayList<>();
            for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
                String skey = entry.getKey();
                List<RetailEntryBean> smap = entry.getValue();
                if (smap != null && smap.size() > 0) {
                    List<RetailEntryBean> listValue = new ArrayList<>();
                    PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean detailBean = new PostBatchCkeckStockReqBean.Stocktaking.SheetDetailBean();
                    for (int i = 0; i < smap.size(); i++) {
                        //是否颜色尺码商品
                        if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                            CSItemBean CSitemBean = new CSItemBean();
                            CSitemBean.ItemId = smap.get(i).getItemId();
                            CSitemBean.ActualQty = smap.get(i).getActualQty();
                            CSitemBean.ColorId = smap.get(i).getColorId();
                            CSitemBean.SizeId = smap.get(i).getSizeId();
                            csSheetDetail.add(CSitemBean);
                            detailBean.setItemQty(MathUtil.add2(detailBean.getItemQty(), CSitemBean.ActualQty));
                        } else {
                            detailBean.setItemQty(smap.get(i).getActualQty());
                        }
                    }
                    detailBean.setItemId(smap.get(0).getItemId());
                    detailBean.setBarcode(smap.get(0).getItemBarcode());

                    sheetDetailList.add(detailBean);
                }
            }
            stocktaking.setSheetDetail(sheetDetailList);
            stocktaking.setCSSheetDetail(csSheetDetail);
            req.setStocktaking(stocktaking);
            return ApiClient.getInstance().postRequest(subscriber, req);
        }

        // Reached only when sheetTyep is neither PQ nor PD.
        return null;
    }

    /**
     * 获取商品包含条码、单位列表
     */
    public static void queryVoucherTableByParam(String columns, String table, String param, String where, Subscriber<ResponseBody> subscriber) {
        // Same pass-through query as queryVoucherTable but sent to the item barcode-and-unit
        // endpoint, with param in Param; nothing is checked.
        GetVoucherTable req = new GetVoucherTable();
        req.setFunc(ApiPaths.voucherTableItemBarcodeUnitApi);
        req.setColumns(columns);
        req.setTable(table);
        req.setParam(param);
        req.setWhere(where);
        ApiClient.getInstance().postRequest(subscriber, req);
    }


    /**
     * 请求单，发货单
     */
    public static void getVoucher(String sheetType, String voucherId, Subscriber<ResponseBody> subscriber) {
        // Lists vouchers of one sheet type; an empty sheetType returns without posting, and
        // voucherId is sent as-is, empty or not.
        if (TextUtils.isEmpty(sheetType)) {
            return;
        }
        GetVoucherBean req = new GetVoucherBean();
        req.setFunc(ApiPaths.voucherListByParamApi);
        req.setSheetType(sheetType);
        req.setOperId(MyApp.getInstance().getCurrentUser().getId());
        // Both OperBranchId and BranchId get the POS branch here, whereas the document builders
        // put getBranchId into OperBranchId.
        req.setOperBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        req.setVoucherId(voucherId);
        req.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * Approve step for supplier receiving: same body as saveSupplierReceiving with Func
     * ApproveSupplierDeliveryReceiving and ApproveFlag 1, returning the Observable or null when
     * offline or when sheedId or destBranchId is empty.
     */
    public static Observable<ResponseBody> approveSupplierReceiving(List<RetailEntryBean> list,
                                                         String sheedId,
                                                         String branchName,
                                                         String destBranchId,
                                                         double amount,
                                                         String supplierId,
                                                         Subscriber<ResponseBody> subscriber) {
        if (isNetworkUnavailable()) {
            return null;
        }
        if (TextUtils.isEmpty(sheedId) || TextUtils.isEmpty(destBranchId)) {
            return null;
        }


        //系统设置
        int purchaseReceivingNotePayDays = 0;
        // Same pay-days lookup as the other supplier methods; no row leaves the pay date at today.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Purchase_ReceivingNote_PayDays")).unique();
        if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
            purchaseReceivingNotePayDays = Integer.parseInt(sysSettingBean.getValue().trim());
        }
        String purchaseReceivingNotePayDate = DateUtil.formatDate(DateUtil.addDays(new Date(), purchaseReceivingNotePayDays), "yyyy-MM-dd");

        String operDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");

        // Same request type as the save step, so the approve request repeats every line rather
        // than referring to the saved sheet by id alone.
        RectionReceiveReqBean req = new RectionReceiveReqBean();
        //采购收货审批
        req.Func = "ApproveSupplierDeliveryReceiving";
        RectionReceiveReqBean.RectionReturn rectionReturn = new RectionReceiveReqBean.RectionReturn();
        rectionReturn.setId(sheedId);
        rectionReturn.setType("CG");
        rectionReturn.setSupplierId(supplierId);
        rectionReturn.setBranchId(MyApp.getInstance().getCurrentUser().posBranchId);
        rectionReturn.setVoucherId(branchName);
        rectionReturn.setAmount(amount);
        rectionReturn.setSaleWay("A");
        rectionReturn.setTaxAmt(0);
        rectionReturn.setPrintCount(0);
        rectionReturn.setPayDate(purchaseReceivingNotePayDate);
        rectionReturn.setSalesMan(destBranchId);
        rectionReturn.setOperId(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setOperBranchId(MyApp.getInstance().getCurrentUser().getBranchId());
        rectionReturn.setOperDate(operDate);
        //审批标志 0-未审批 1-已审批
        rectionReturn.setApproveFlag("1");
        // Approver and approval time are the current user and the shared minute-precision
        // timestamp.
        rectionReturn.setApproveOper(MyApp.getInstance().getCurrentUser().getId());
        rectionReturn.setApproveDate(operDate);
        rectionReturn.setReconciliationFlag("0");
        rectionReturn.setStageId("");
        rectionReturn.setMemo("[" + MyApp.getInstance().getCurrentUser().posBranchName + "]安卓POS生成验收入库单");

        List<RectionReceiveReqBean.RectionReturn.SheetDetail> sheetDetails = new ArrayList<>();
        // Groups by item id in first-seen order, as in submitStockTaking.
        Map<String, List<RetailEntryBean>> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if (map.containsKey(list.get(i).getItemId())) {
                map.get(list.get(i).getItemId()).add(list.get(i));
            } else {
                List<RetailEntryBean> items = new ArrayList<>();
                items.add(list.get(i));
                map.put(list.get(i).getItemId(), items);
            }
        }
        List<CSItemBean> csSheetDetail = new ArrayList<>();
        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            String skey = entry.getKey();
            List<RetailEntryBean> smap = entry.getValue();
            if (smap != null && smap.size() > 0) {
                RectionReceiveReqBean.RectionReturn.SheetDetail sheetDetail = new RectionReceiveReqBean.RectionReturn.SheetDetail();
                for (int i = 0; i < smap.size(); i++) {
                    //是否颜色尺码商品
                    if ("1".equals(smap.get(i).getItemBean().getCSItemFlag())) {
                        CSItemBean CSitemBean = new CSItemBean();
                        CSitemBean.ItemId = smap.get(i).getItemId();
                        CSitemBean.ActualQty = smap.get(i).getActualQty();
                        CSitemBean.ColorId = smap.get(i).getColorId();
                        CSitemBean.SizeId = smap.get(i).getSizeId();
                        csSheetDetail.add(CSitemBean);
                        sheetDetail.setItemQty(MathUtil.add2(sheetDetail.getItemQty(), CSitemBean.ActualQty));
                    } else {
                        sheetDetail.setItemQty(smap.get(i).getActualQty());
                    }
                    // The group's last entry supplies the retail price, as in the other receiving
                    // methods.
                    sheetDetail.setRetailPrice(smap.get(i).getActualPrice());
                }
                sheetDetail.setItemId(smap.get(0).getItemId());
                sheetDetail.setItemBarcode(smap.get(0).getItemBean().getBarcode());

                sheetDetails.add(sheetDetail);
            }
        }
        rectionReturn.setSheetDetail(sheetDetails);
        rectionReturn.setCSSheetDetail(csSheetDetail);
        req.setRectionReturn(rectionReturn);

        return ApiClient.getInstance().postRequest(subscriber, req);
    }


    /**
     * 获取调拨仓库
     */
    public static void getTransferBranch(String selectBranchId, String selectBranchName, Subscriber<ResponseBody> subscriber) {
        // Asks for transfer branches for the current POS branch; the selected id and name are sent
        // unchecked, so null values pass through.
        TransferBranchReqBean req = new TransferBranchReqBean();
        req.BranchId = MyApp.getInstance().getCurrentUser().posBranchId;
        req.SelectBranchId = selectBranchId;
        req.SelectBranchName = selectBranchName;
        req.Func = "GetTransferBranch";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    public static void checkBatchEffective(String batchId, Subscriber<ResponseBody> subscriber) {
        // An empty batch id returns without posting; otherwise IsEffectiveBatch is posted for it,
        // with no network check.
        if (TextUtils.isEmpty(batchId)) {
            return;
        }

        IsEffectiveBatchReqBean req = new IsEffectiveBatchReqBean();
        req.setBatchId(batchId);
        req.Func = "IsEffectiveBatch";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取供应商
     */
    public static void getSupplier(String branchId, String branchName, Subscriber<ResponseBody> subscriber) {
        // Requests suppliers for the given branch id and name, both sent unchecked.
        GetSupplierReqBean req = new GetSupplierReqBean();
        req.BranchId = branchId;
        req.BranchName = branchName;
        req.Func = "GetSupplier";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取调拨请求单明细
     */
    public static void queryTransferRequestEntries(String sheetId, Subscriber<ResponseBody> subscriber) {
        // Reads one transfer request's lines through the voucher-table endpoint with a fixed
        // column list; sheetId fills Param and no where clause is set.
        GetVoucherTable req = new GetVoucherTable();
        req.setFunc(ApiPaths.voucherTableApi);
        req.setParam(sheetId);
        // TransferQty is ActualQty divided by b.DeliveryUnitFactor, so 24 with a factor of 12
        // comes back as 2; the alias b appears only in the column text, and CSItemJson is returned
        // alongside.
        req.setColumns("a.Sequence as Sequence,a.ItemId as ItemId,a.ActualQty/b.DeliveryUnitFactor as TransferQty,a.SheetId,a.ActualPrice,a.CSItemJson");
        // The table text aliases the entry table as a, matching the a. prefixes in the columns.
        req.setTable("TransferRequestEntry a");
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 验证单据有没有被引用
     */
    public static void checkVoucherHasQuote(String sheetType, String voucherId, Subscriber<ResponseBody> subscriber) {
        // Posts isPosVoucherHasQuote for the sheet type and voucher id, both unchecked and with no
        // network check.
        PosVoucherHasQuoteReqBean req = new PosVoucherHasQuoteReqBean();
        req.Func = "isPosVoucherHasQuote";
        req.SheetType = sheetType;
        req.VoucherId = voucherId;
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取收货单明细
     */
    public static void queryReceivingNoteEntries(String sheetId, Subscriber<ResponseBody> subscriber) {
        // Reads one receiving note's lines through the barcode-and-unit endpoint; sheetId fills
        // Param and no where clause is set.
        GetVoucherTable req = new GetVoucherTable();
        req.setFunc(ApiPaths.voucherTableItemBarcodeUnitApi);
        req.setParam(sheetId);
        // SupplierDeliveryReturningQty is ActualQty divided by b.PurchaseUnitFactor, so 10 with a
        // factor of 5 gives 2; unlike the transfer-request query, the barcode column is included.
        req.setColumns("a.Sequence as Sequence,a.ItemId as ItemId,a.ActualQty/b.PurchaseUnitFactor as SupplierDeliveryReturningQty,a.SheetId,a.ActualPrice,a.barcode,a.CSItemJson");
        req.setTable("ReceivingNoteEntry a");
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取供应商的业务员
     */
    public static void getSupplierSalesman(String supplierId, Subscriber<ResponseBody> subscriber) {
        // An empty supplierId returns without posting; otherwise GetSupplierSalesman is posted for
        // it.
        if (TextUtils.isEmpty(supplierId)) {
            return;
        }
        RectionReturnSupplierReqBean req = new RectionReturnSupplierReqBean();
        req.Func = "GetSupplierSalesman";
        req.setSupplierId(supplierId);
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 按单号更新退货单状态
     */
    public static void updateReturnState(String id, Subscriber<ResponseBody> subscriber) {
        // Posts only for a non-empty id as judged by StringUtils.isNotEmpty; otherwise nothing is
        // sent and the subscriber is never called.
        if (StringUtils.isNotEmpty(id)) {
            UpdateStateByReturnId req = new UpdateStateByReturnId();
            req.setFunc(ApiPaths.updateStateByReturnIdApi);
            req.setSheetId(id);
            ApiClient.getInstance().postRequest(subscriber, req);
        }

    }

    public static void getRechargeScheme(String rechargeSchemeId, Subscriber<ResponseBody> subscriber) {
        // An empty rechargeSchemeId returns without posting; otherwise the scheme id is posted to
        // the present-gifts endpoint with no network check.
        if (TextUtils.isEmpty(rechargeSchemeId)) {
            return;
        }
        RechargeSchemeIdReq req = new RechargeSchemeIdReq();
        req.setRechargeSchemeId(rechargeSchemeId);
        req.Func = ApiPaths.presentGiftsByIdApi;
        ApiClient.getInstance().postRequest(subscriber, req);
    }


}
