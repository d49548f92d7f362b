/*
 * Presenter for an online-store order screen with two tabs: orders (0) and refund orders (1).
 * getOrderData loads both order headers and their line entries through OrderManageModel into two
 * shared lists. updatePositionData and updateUIData then pick the selected order, and
 * filterEntryData fills the right-hand entry adapter and the view's totals. Accepting or refusing
 * an order is a two-step server call (updateWSCOrderStatus, then the sheet-flag update). On
 * success, statuListener drops the handled order from the list and reselects the first row.
 * Filtering runs on a CustomSchedules scheduler, and results are applied on the Android main
 * thread.
 */
package com.garsavel.kmshopwsc.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.OrderNoteDialog;
import com.garsavel.kmshopwsc.api.OrderManageModel;
import com.garsavel.kmshopwsc.bean.WscOrder;
import com.garsavel.kmshopwsc.bean.WscOrderEntry;
import com.garsavel.kmshopwsc.bean.http.WscCodeResp;
import com.garsavel.kmshopwsc.callback.OrderManageView;
import com.garsavel.kmshopwsc.ui.adpter.WscEntryRightAdp;
import com.garsavel.kmshopwsc.ui.adpter.WscOrderLeftAdp;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OrderManagePresenter {
    /**
     * Current tab: 0 for orders, 1 for refund orders. It selects the load endpoint, the status
     * flags, the prompt text and the memo dialog title.
     */
    private int mMSelect;
    private Context mContext;
    private OrderManageView mOrderManageView;
    private WscOrderLeftAdp mOrderLeftAdp;
    private WscEntryRightAdp mEntryRightAdp;
    private OrderManageModel mOrderManageModel;
    /**
     * Order headers backing the left adapter; a search replaces this list with its results, so
     * only a new getOrderData call brings the full list back.
     */
    private List<WscOrder> mWscOrders = new ArrayList<>();
    /**
     * All entries from the last load, for every order; filterEntryData matches them to the
     * selected order by sheet id.
     */
    private List<WscOrderEntry> mWscOrderEntries = new ArrayList<>();
    private String mPickUpType;
    private String mOrderId;
    private int firstPos = 0;
    /**
     * Index of the selected order in mWscOrders, or -1 when the list has no row at firstPos;
     * mWscOrder, mOrderId and mPickUpType are set from it together in updateUIData.
     */
    private int mCurPosition;
    private WscOrder mWscOrder;
    /**
     * Status flag of the last accept or refuse action; the dialog click sends the copy taken when
     * the dialog was built.
     */
    private String mFlag;

    /**
     * Builds both adapters and hands them to the view at once, so the view can attach them before
     * any data arrives.
     */
    public OrderManagePresenter(Context context, OrderManageView orderManageView) {
        mContext = context;
        mOrderManageView = orderManageView;
        mOrderManageModel = new OrderManageModel();

        mOrderLeftAdp = new WscOrderLeftAdp(context);
        mEntryRightAdp = new WscEntryRightAdp(context);
        mOrderManageView.getAdapter(mOrderLeftAdp, mEntryRightAdp);
    }

    /**
     * A msg other than 0 or 1 leaves cmd empty, and that empty command is still passed to
     * loadOrders.
     */
    public void getOrderData(int msg) {
        mMSelect = msg;
        String cmd = "";
        switch (msg) {
            case 0:
                cmd = ApiPaths.onLineOrderApi;
                break;
            case 1:
                cmd = ApiPaths.onLineRefundOrderLstApi;
                break;
        }
        // Both lists are emptied and an empty list is pushed to the adapter, so stale rows are not
        // shown while the request is in flight.
        mWscOrders.clear();
        mWscOrderEntries.clear();
        updatePositionData(firstPos, mWscOrders);
        mWscOrderEntries.addAll(mWscOrderEntries);
        mOrderManageModel.loadOrders(cmd, orderListener);
    }

    /**
     * Matches exactly, not by substring, against the trimmed id, VIP id or contact phone; data
     * itself is not trimmed. For example, "0012" matches only an order whose trimmed id, VIP id or
     * phone equals "0012".
     */
    public void searchData(String data) {
        if (mWscOrders != null && mWscOrders.size() > 0) {
            // The result replaces mWscOrders, so a second search only looks through the first
            // one's matches; no match gives an empty list and selection -1.
            Observable.from(mWscOrders)
                    .filter(order -> order != null && (data.equals(!TextUtils.isEmpty(order.getId()) ? order.getId().trim() : "")
                            || data.equals(!TextUtils.isEmpty(order.getVipId()) ? order.getVipId().trim() : "")
                            || data.equals(!TextUtils.isEmpty(order.getContactTel()) ? order.getContactTel().trim() : "")))
                    .toList()
                    .subscribeOn(CustomSchedules.createSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderLst -> {
                        if (orderLst != null) {
                            updatePositionData(firstPos, orderLst);
                        }
                    });

        }
    }

    /**
     * Position -1 is used when the new list is shorter than pos. With firstPos 0 that happens only
     * for an empty list, where updateUIData then selects a blank placeholder order.
     */
    private void updatePositionData(int pos, List<WscOrder> orders) {
        mWscOrders.clear();
        mWscOrders.addAll(orders);
        mOrderLeftAdp.setDataList(mWscOrders);
        mOrderLeftAdp.setSelectedPos(pos);
        int pos1 = orders.size() <= pos ? -1 : pos;
        updateUIData(pos1);
    }

    /**
     * Confirms and sends the accept action: flag "1" on the orders tab, "8" on the refunds tab.
     * Nothing is sent without a selected order id.
     */
    public void updateOrderStatus() {
        if (TextUtils.isEmpty(mOrderId)) {
            ToastManager.getInstance().showToast(mContext, "请选择单据");
            return;
        }
        mFlag = "";
        String orderType = "单据";
        String cmd = "";
        String msg = "";
        // The document label in the prompt comes from the pickup type text; an empty or unmatched
        // type keeps the generic label.
        if (!TextUtils.isEmpty(mPickUpType)) {
            if (mPickUpType.contains("送货")) {
                orderType = "送货单";
            } else if (mPickUpType.contains("自提")) {
                orderType = "提货单";
            } else {
                orderType = "单据";
            }
        }
        switch (mMSelect) {
            case 0:
                mFlag = "1";
                cmd = ApiPaths.updateOnLineStatusApi;
                msg = "接单自动生成" + orderType + ",是否继续?";
                break;
            case 1:
                mFlag = "8";
                cmd = ApiPaths.updateRefundOnLineStatusApi;
                msg = "确认退款,货款退回顾客账户,是否继续?";
                // For the custom brand, confirming a refund on an order with status "12" and
                // isNewWxOrder "0" only shows a hint dialog and returns, so no request is made.
                if (BrandConfig.isCustomBrand()) {
                    if (mWscOrder != null && "12".equals(mWscOrder.getStatus()) && "0".equals(mWscOrder.getIsNewWxOrder())) {//非新版退款
                        new HintDialog(mContext)
                                .setMsg("安卓pos不支持微商城订单部分退款，请拒退")
                                .show();
                        return;
                    }
                }
                break;
        }
        // cmd and flag are copied at dialog time, but mOrderId is read when the button is pressed,
        // so the order selected at that moment is the one sent.
        final String cmd2 = cmd;
        final String flag = mFlag;
        new HintDialog(mContext)
                .setMsg(msg)
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateWSCOrderStatus(cmd2, mOrderId, flag, statuListener);
                    }
                })
                .show();
    }

    /**
     * Refuse counterpart of updateOrderStatus: flag "3" on the orders tab, "5" on the refunds tab.
     * For the custom brand, a refund order with status "12" sends "14" instead.
     */
    public void updateRefuseOrderStatus() {
        if (TextUtils.isEmpty(mOrderId)) {
            ToastManager.getInstance().showToast(mContext, "请选择单据");
            return;
        }
        String cmd = "";
        String msg = "";
        switch (mMSelect) {
            case 0:
                mFlag = "3";
                cmd = ApiPaths.updateOnLineStatusApi;
                msg = "确认拒单,已支付货款退回顾客账户,是否继续?";
                break;
            case 1:
                mFlag = "5";
                cmd = ApiPaths.updateRefundOnLineStatusApi;
                msg = "拒绝退款将取消微商城退款单,是否继续?";
                if (BrandConfig.isCustomBrand()) {
                    if (mWscOrder != null && "12".equals(mWscOrder.getStatus())) {//状态为12时改用取消标记14
                        mFlag = "14";
                    }
                }
                break;
        }
        // Unlike updateOrderStatus, mFlag is not reset here; with a tab value other than 0 or 1
        // the previous flag and an empty cmd are used.
        final String cmd2 = cmd;
        final String flag = mFlag;
        new HintDialog(mContext)
                .setMsg(msg)
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateWSCOrderStatus(cmd2, mOrderId, flag, statuListener);
                    }
                })
                .show();
    }

    /**
     * Opens the memo dialog for the selected order; the title reads as remark on the orders tab
     * and as return description on the refunds tab.
     */
    public void updateMemo() {
        if (mWscOrders == null || mWscOrders.size() <= 0) {
            return;
        }
        if (mWscOrders.size() > mCurPosition) {
            String title = mMSelect == 0 ? "备注" : "退货描述";
            // A null selection or empty memo opens the dialog with an empty string.
            String memo = mWscOrder != null && !TextUtils.isEmpty(mWscOrder.getMemo()) ? mWscOrder.getMemo() : "";
            OrderNoteDialog orderNoteDialog = new OrderNoteDialog(mContext, memo);
            orderNoteDialog.setTitle(title);
            orderNoteDialog.setListener(new OrderNoteDialog.MemoListener() {
                @Override
                public void memoResult(String memo) {
                    // An empty result is ignored, so the dialog cannot clear an existing memo; the
                    // edit changes only the local order object and is not sent to the server here.
                    if (!TextUtils.isEmpty(memo)) {
                        mWscOrder.setMemo(memo);
                        mWscOrders.set(mCurPosition, mWscOrder);
                    }
                }
            });
            orderNoteDialog.show();
        }
    }

    /**
     * Stores a non-empty address on the selected order locally; nothing is sent to the server.
     */
    public void updateAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            if (mWscOrders != null && mWscOrders.size() > 0) {
                if (mWscOrders.size() > mCurPosition) {
                    mWscOrder.setAddress(address);
                    mWscOrders.set(mCurPosition, mWscOrder);
                }
            }
        }
    }

    /**
     * 更新页面UI
     */
    public void updateUIData(int posit) {
        // Position -1 yields a new blank WscOrder rather than null, so later getters on mWscOrder
        // do not fail; the adapter highlight and the entry list follow the same position.
        if (mWscOrders == null || mWscOrderEntries == null) {
            return;
        }
        mCurPosition = posit;
        mWscOrder = posit == -1 ? new WscOrder() : mWscOrders.get(mCurPosition);
        mOrderId = mWscOrder.getId();
        mPickUpType = mWscOrder.getPickUpType();
        mOrderLeftAdp.setSelectedPos(posit);
        filterEntryData();
    }

    /**
     * Handles the load response: table holds order headers and table_1 holds entries, and both
     * must be present or nothing changes.
     */
    private SubscriberOnNextListener orderListener = new SubscriberOnNextListener<RespList2Bean>() {
        @Override
        public void onNext(RespList2Bean respList2Bean) {
            if (respList2Bean != null && respList2Bean.table != null && respList2Bean.table_1 != null) {
                // Entries are added before the orders are set because updatePositionData triggers
                // filterEntryData, which needs the entries already in place.
                mWscOrderEntries.addAll(respList2Bean.table_1.row);
                updatePositionData(firstPos, respList2Bean.table.row);
            }
        }
    };

    /**
     * Runs only after both server steps; status 0 means the flag update succeeded, and the handled
     * order is then removed from the list.
     */
    private SubscriberOnNextListener statuListener = new SubscriberOnNextListener<BaseResp2>() {
        @Override
        public void onNext(BaseResp2 respond) {
            if (respond != null && respond.status == 0) {
                updateListData();
            }
        }
    };

    private void updateListData() {
        // Keeps every order whose id differs from mOrderId; if mOrderId is empty, every order is
        // dropped.
        Observable.from(mWscOrders)
                .filter(order -> !TextUtils.isEmpty(mOrderId) && !mOrderId.equals(order.getId()))
                .toList()
                .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderLst -> {
                    // toList emits an empty list when nothing passes the filter, so both branches
                    // set an empty or reduced list and reselect firstPos.
                    if (orderLst != null && orderLst.size() > 0) {
                        updatePositionData(firstPos, orderLst);
                    } else {
                        List<WscOrder> orders = new ArrayList<>();
                        updatePositionData(firstPos, orders);
                    }
                });
    }

    private void createOrder(final WscOrder order) {
        Observable.from(mWscOrderEntries)
                .filter(entry -> entry != null && !TextUtils.isEmpty(entry.getSheetId()) && order.getId().equals(entry.getSheetId()))
                .toList()
                .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        // 各状态目前均无后续处理
                        switch (mMSelect) {
                            case 0:
                                switch (mFlag) {
                                    case "1":
                                        break;
                                    case "3":
                                        break;
                                }
                                break;
                            case 1:
                                switch (mFlag) {
                                    case "5":
                                        break;
                                    case "8":
                                        break;
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 过滤明细表数据
     */
    private void filterEntryData() {
        // Single-element arrays let the filter lambda add to the totals; the sums are complete
        // when toList emits once the source ends.
        final double[] aTotalQty = {0.0};
        final double[] aTotalAmt = {0.0};
        Observable.from(mWscOrderEntries)
                .filter(entry -> {
                    if (entry != null && !TextUtils.isEmpty(entry.getSheetId())) {
                        // Entries are summed only when their sheet id equals the selected order
                        // id; a blank selection matches nothing and gives zero totals. For
                        // example, quantities "2" and "1.5" with amounts "3.2" and "4" give 3.5
                        // and 7.2.
                        if (!TextUtils.isEmpty(mWscOrder.getId()) && mWscOrder.getId().equals(entry.getSheetId())) {
                            double qty = 0.0;
                            if (!TextUtils.isEmpty(entry.getSaleQty())) {
                                qty = MathUtil.parseDoubleOrZero(entry.getSaleQty());
                            }
                            aTotalQty[0] += qty;

                            double amt = 0.0;
                            if (!TextUtils.isEmpty(entry.getSaleAmt())) {
                                amt = MathUtil.parseDoubleOrZero(entry.getSaleAmt());
                            }
                            aTotalAmt[0] += amt;
                            return true;
                        }
                    }
                    return false;
                })
                .toList()
                .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list != null) {
                        mEntryRightAdp.setDataList(list);
                    }
                    // The view is updated even when no entries match, so the header and the zero
                    // totals still refresh.
                    mOrderManageView.upDateUI(mWscOrder, MathUtil.formatTrimmed(aTotalQty[0]), MathUtil.formatSmart(aTotalAmt[0]));
                });
    }

    private void testData() {
        List<WscOrder> orderList = new ArrayList<>();
        for (int cc = 0; cc < 20; cc++) {
            WscOrder order = new WscOrder();
            String cc1 = "";
            if (mMSelect == 0) {
                cc1 = "5100123" + cc;
                order.setAddress("深圳南山蛇口" + cc);
            } else {
                cc1 = "981654" + cc;
                order.setAddress("残次商品" + cc);
                order.setOldSheetNo("RL8478378" + cc);
                order.setVoucherId("670023981782" + cc);
            }
            order.setId(cc1);
            order.setVipId("000" + cc);
            order.setBranchId("00" + cc);
            order.setContactTel("130000000" + cc);
            order.setCreateDate("2018-10-10 11:58:45");
            order.setDeliveryDate("2018-10-15 11:58:45");
            if (cc % 2 == 0) {
                order.setAmount("" + (cc + 23));
                order.setDeliveryFee("0");
                order.setPickUpType("门店自提");
            } else {
                order.setAmount("" + (cc + 13));
                order.setDeliveryFee("" + (cc + 15.2));
                order.setPickUpType("门店配送");
            }
            order.setLinkman("张三" + cc);
            order.setOpenId("");
            order.setPayAmount("50");
            order.setPayFlag("");
            order.setPayMent("");
            order.setStatus("");
            order.setMemo("这就是一个理由");
            orderList.add(order);

            for (int dd = 0; dd < 5; dd++) {
                WscOrderEntry orderEntry = new WscOrderEntry();
                orderEntry.setSheetId(cc1);
                if (dd % 2 == 0) {
                    orderEntry.setBarcode("697858985" + dd + cc);
                    orderEntry.setItemName("西瓜" + dd + cc);
                    orderEntry.setSaleQty("" + (1.3d + dd + cc));
                    orderEntry.setSalePrice("" + (1.1d + dd + cc));
                    orderEntry.setSaleAmt("" + (6.2d + dd + cc));
                } else {
                    orderEntry.setBarcode("69257883001" + dd);
                    orderEntry.setItemName("苹果" + dd);
                    orderEntry.setSaleQty("" + (dd + 2));
                    orderEntry.setSalePrice("" + (1.5d + dd));
                    orderEntry.setSaleAmt("" + (3.2d + dd));
                }
                mWscOrderEntries.add(orderEntry);
            }
        }
        updatePositionData(firstPos, orderList);
    }

    /**
     * Step one updates the order status through the model; only a code "0000" leads to step two,
     * the sheet-flag update with cmd, whose result goes to listener. Any other code shows a toast
     * and logs the message and code, while a null response does nothing.
     */
    public void updateWSCOrderStatus(final String cmd, final String sheetId, final String oStatus, final SubscriberOnNextListener listener) {
        mOrderManageModel.updateOrderStatus(mContext, oStatus, sheetId, new SubscriberOnNextListener<WscCodeResp>() {
            @Override
            public void onNext(WscCodeResp resp) {
                if (resp != null) {
                    if ("0000".equals(resp.getCode())) {
                        mOrderManageModel.updateSheetFlag(cmd, sheetId, oStatus, listener);
                    } else {
                        ToastManager.getInstance().showToast(mContext, "微商城单据操作失败:\n" + resp.getMsg() + "//--" + resp.getCode());
                        Logger.logDebug("微商城单据操作失败:\n" + resp.getMsg() + "//--" + resp.getCode());
                    }
                }
            }
        });
    }

}
