/*
 * Screen for receiving a delivery voucher. The user searches vouchers through ReceiptOrderImpl,
 * picks one in BaseOrderDialog, and its lines are shown in ReceiptOrderRightAdp, where the adapter
 * callbacks change each line's received quantity within the limits set by two config keys. Approve
 * and save first merge the lines per item into newVoucherTableBeanList and cSItemBeans, then ask
 * for confirmation and have the presenter check the order state; a status of 2 in checkOrderState
 * triggers saveOrder. The selected voucher, its line list, orderId and the history/approved flags
 * are shared by all handlers. On destroy, an unsaved non-history selection is stored in
 * UserScopedCache under "receipt_order", and initData restores it on the next start.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.VoucherView;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.ReceiptDraft;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetGrantReq;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetGrantResp;
import com.garsavel.kmshopandroid.bean.http.resp.SheetListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.presenter.impl.ReceiptOrderImpl;
import com.garsavel.kmshopandroid.ui.adapter.ReceiptOrderRightAdp;
import com.garsavel.kmshopandroid.ui.dialog.BaseOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HistoryListSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.InputGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.LoadingDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.WebSocketManager;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 配送收货单  VoucherView
 *
 */
public class ReceiptOrderAty extends BaseAty implements VoucherView, ReceiptOrderRightAdp.ClickCallBack,
        BaseOrderDialog.OrderCallBack {
    /**
     * Filled by ReceiptOrderAty$$ViewBinder when ButterKnife.bind runs in initView, and nulled
     * again by its unbind.
     */
    @Bind(R.id.receipt_order_search_key)
    ClearEditText receiptOrderKey;
    @Bind(R.id.receipt_order_branch)
    TextView receiptOrderBranch;

    @Bind(R.id.receipt_order_lv_right)
    ListView receiptOrderLv;
    @Bind(R.id.item_receipt_item_number)
    TextView itemReceiptNumber;

    @Bind(R.id.btn_approve)
    TextView mBtnApprove;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.btn_history_list)
    TextView mBtnHistoryList;
    @Bind(R.id.ll_receipt_order_bottom)
    LinearLayout llReceiptOrderBottom;
    @Bind(R.id.ll_receipt_order_bottom_left)
    LinearLayout llReceiptOrderBottomLeft;

    // 为1时配送收货单数量必须等于配送单数量
    private String delivery_delivery_checkAmountOrderQty;
    // 配送单收货数量受单据的订货数量限制
    private String delivery_deliveryReceiving_checkOrderQty;

    /**
     * Created in init with this activity as its OrderCallBack; getVoucherParamBeanList fills it
     * with search results and shows it.
     */
    private BaseOrderDialog<VoucherParamBean> baseOrderDialog;
    private ReceiptOrderRightAdp orderRightAdp;
    /**
     * Stays null when init returned early because there was no network; the search click calls
     * init again in that case.
     */
    private ReceiptOrderImpl receiptOrderPresenter;
    /**
     * Per-item merged lines built by setNewVoucherTableBeanList just before approve or save. Null
     * means not yet built or cleared, and checkOrderState skips saving when it is null or empty.
     */
    private List<VoucherTableBean> newVoucherTableBeanList;

    private VoucherParamBean voucherParamBean;//选择的某一张配送单
    /**
     * Rows shown in the list. Adapter callbacks index into it with the position stored in the
     * clicked view's tag, change quantities here, then refresh the row with updateItem.
     */
    private List<VoucherTableBean> voucherTableBeanList;//列表的数据
    // 订单号
    private String orderId;
    private LoadingDialog loadingDialog;

    /**
     * Sent with the history dialog and the grant request; initData also treats restored ids
     * starting with "DI" as history sheets.
     */
    private String sheetType = "DI";
    /**
     * One entry per color/size line with a positive quantity, produced by the merge, validated by
     * checkCSItem and passed to saveOrder.
     */
    private List<CSItemBean> cSItemBeans;
    /**
     * Used only in DialogNumClick to look up the item's valuation flag at the operator's branch.
     */
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    /**
     * 是否为已审核单据
     */
    private boolean isApprove;
    /**
     * 是否为历史单据
     */
    private boolean isHistorySheet = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_order_receipt;
    }

    /**
     * 配送收货单
     *
     */
    @Override
    protected void initView() {
        // Views must be bound before they are used below; the keyboard call and the brand branch
        // both depend on the bound fields.
        super.initView();
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("配送收货单");
        LogWriter.writeOperateLog("配送收货单");
        KeyboardUtils.hideKeyboardFromView(receiptOrderKey);

        // The branch chosen by BrandConfig shows the count, save and history buttons on a
        // four-weight bottom bar and hides the left block. The other branch keeps only the approve
        // button, labelled save-and-approve, on a two-weight bar.
        if (BrandConfig.isMuying()) {
            itemReceiptNumber.setVisibility(View.VISIBLE);
            mBtnSave.setVisibility(View.VISIBLE);
            mBtnHistoryList.setVisibility(View.VISIBLE);
            mBtnApprove.setText(R.string.text_approve);
            llReceiptOrderBottom.setWeightSum(4);
            // 如果是姆营，就不显示llReceiptOrderBottomLeft
            llReceiptOrderBottomLeft.setVisibility(View.GONE);
        } else {
            itemReceiptNumber.setVisibility(View.GONE);
            mBtnSave.setVisibility(View.GONE);
            mBtnHistoryList.setVisibility(View.GONE);
            mBtnApprove.setText(R.string.text_save_audit);
            llReceiptOrderBottom.setWeightSum(2);
            llReceiptOrderBottomLeft.setVisibility(View.VISIBLE);
        }
        // Runs last, so the adapter and presenter are only created once the views exist.
        init();
    }

    private void init() {
        // When offline, init returns before creating the presenter, dialog and adapter, and
        // initData is not run, so no draft is restored until init succeeds.
        if (checkNetwork()) {
            return;
        }
        receiptOrderPresenter = new ReceiptOrderImpl(this, this);

        baseOrderDialog = new BaseOrderDialog<>(this, getString(R.string.select_order));
        baseOrderDialog.setOrderCallBack(this);

        // prop is true only when the operator's property id is "6" or "8" and the price-type
        // setting is "1". For example, "6" with "1" gives true, "6" with "0" gives false, and "3"
        // gives false whatever the setting; the adapter receives the result.
        String priceType = ConfigUtils.getString(VipSettingKeys.leagueSheetPriceTypeKey);
        String propId = MyApp.getInstance().getLoginOperator().propertyId;
        boolean prop = false;
        if (TextUtils.equals("6", propId) || TextUtils.equals("8", propId)) {
            prop = "1".equals(priceType);
        }
        orderRightAdp = new ReceiptOrderRightAdp(this, prop, this);
        receiptOrderLv.setAdapter(orderRightAdp);
        // Must follow adapter creation because initData hands restored rows to orderRightAdp.
        initData();
        if (BrandConfig.isMuying()) {
            // The grant request can hide save or approve, so those buttons may change after it
            // answers.
            getSheetGrant();
        }
    }

    /**
     * 读取配置并恢复上次保存的收货单
     */
    private void initData() {
        // Any failure in reading config or casting the cached object is only printed, leaving
        // whatever fields were already assigned.
        try {
            delivery_delivery_checkAmountOrderQty = ConfigUtils.getString("Delivery_Delivery_CheckAmountOrderQty");
            delivery_deliveryReceiving_checkOrderQty = ConfigUtils.getString("Delivery_DeliveryReceiving_CheckOrderQty");
            // onDestroy stores a ReceiptDraft under this key, which is why the cast is expected to
            // hold.
            ReceiptDraft draft = (ReceiptDraft) UserScopedCache.getInstance(this).getObject("receipt_order");
            if (draft != null) {
                voucherParamBean = draft.getParamBean();
                voucherTableBeanList = draft.getVoucherTableBeanList();
                if (voucherParamBean != null && voucherTableBeanList != null) {
                    // An empty restored list leaves orderId null and the adapter untouched, so
                    // approve or save later asks the user to pick a sheet.
                    if (voucherTableBeanList.size() > 0) {
                        orderId = voucherParamBean.getId();
                        orderRightAdp.setDataList(voucherTableBeanList);
                        // 自动恢复上次收货单保存的值时，判断是否为历史收货单
                        if (!TextUtils.isEmpty(voucherParamBean.getId()) &&
                                voucherParamBean.getId().startsWith("DI")) {
                            // A restored id starting with "DI" marks the sheet as history, so
                            // approve then sends button type 2 and the tip text drops "save".
                            isHistorySheet = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.receipt_order_search, R.id.btn_approve, R.id.btn_save, R.id.btn_history_list,
            R.id.receipt_order_clear_bt})
    @Override
    public void onClick(View v) {
        // Repeated long rapid taps are dropped before any branch runs, on top of the binder's
        // debouncing.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.receipt_order_search:// 选择配送收货单
                if (checkNetwork()) {
                    return;
                }
                // Retries setup after an offline start; this also recreates the dialog and adapter
                // and reruns initData.
                if (receiptOrderPresenter == null) {
                    init();
                }
                // The trimmed key goes to the presenter even when empty.
                String key = receiptOrderKey.getText().toString().trim();
                receiptOrderPresenter.searchReceiptOrder(key);
                Logger.logDebug("选择配退单");
                break;
            case R.id.btn_approve:// 审核
                if (checkNetwork()) {
                    return;
                }
                // When voucherTableBeanList is null or empty the merge does nothing, so
                // newVoucherTableBeanList keeps its earlier value (often null). The null case
                // passes this check, and checkOrderState later declines to save.
                setNewVoucherTableBeanList();
                // A non-null empty list occurs when every line without color/size has quantity 0.
                // Color/size groups always contribute one merged row, even when their sum is 0.
                if (newVoucherTableBeanList != null && newVoucherTableBeanList.size() <= 0) {
                    showToast("请选择商品数量");
                    return;
                }
                if (!TextUtils.isEmpty(orderId)) {
                    // 点击的按钮为审核
                    receiptOrderPresenter.setBtnType(isHistorySheet ? 2 : 0);
                    String strTip = isHistorySheet ? "是否审核?" : "是否保存并审核?";
                    new HintDialog(this).setMsg(strTip)
                            .setPositiveButton("是").setNegativeButton("否")
                            .setHideX(true)
                            .setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the positive button starts the check; the result comes
                                    // back through this activity's checkOrderState(BaseResp2).
                                    receiptOrderPresenter.checkOrderState(orderId);
                                }
                            }).show();
                } else {
                    showToast("请选择单据");
                }
                Logger.logDebug("保存审核配送收货单");
                break;
            case R.id.btn_save:// 保存 校验色码是否存在
                if (checkNetwork()) {
                    return;
                }
                setNewVoucherTableBeanList();
                if (newVoucherTableBeanList != null && newVoucherTableBeanList.size() <= 0) {
                    showToast("请选择商品数量");
                    return;
                }
                // Must run after the merge so it validates the color/size entries built from the
                // current quantities.
                if (!checkCSItem()) {
                    showToast("商品列表中色码数据异常。");
                    return;
                }

                if (!TextUtils.isEmpty(orderId)) {
                    // 点击的按钮为保存
                    receiptOrderPresenter.setBtnType(1);
                    new HintDialog(this).setMsg("是否保存?")
                            .setPositiveButton("是").setNegativeButton("否")
                            .setHideX(true)
                            .setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receiptOrderPresenter.checkOrderState(orderId);
                                }
                            }).show();
                } else {
                    showToast("请选择单据");
                }
                Logger.logDebug("保存审核配退单");
                break;
            case R.id.btn_history_list:// 历史单据
                if (checkNetwork()) {
                    return;
                }
                // On selection the sheet detail is requested. An approve flag of "1" sets
                // isApprove and hides save and approve, which makes the quantity handlers ignore
                // edits once the sheet is marked as history.
                new HistoryListSelectDialog(ReceiptOrderAty.this,
                        sheetType, new HistoryListSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(SheetListBean bean) {
                        if (bean != null) {
                            // 获取历史单据详情
                            receiptOrderPresenter.getSheetDetail(bean.getSheetId());
                            int visibility;
                            if (TextUtils.equals("1", bean.getApproveFlag())) {
                                isApprove = true;
                                visibility = View.GONE;
                            } else {
                                isApprove = false;
                                visibility = View.VISIBLE;
                            }
                            mBtnSave.setVisibility(visibility);
                            mBtnApprove.setVisibility(visibility);
                        }
                    }
                }).show();
                break;
            // Resets the selection, the merged lists and the history flag, and deletes the stored
            // draft. isApprove and the branch text are left as they were.
            case R.id.receipt_order_clear_bt:
                try {
                    if (voucherTableBeanList != null && voucherTableBeanList.size() > 0) {
                        voucherTableBeanList.clear();
                        orderRightAdp.setDataList(voucherTableBeanList);
                    }
                    UserScopedCache.getInstance(this).delete("receipt_order");
                    isHistorySheet = false;
                    newVoucherTableBeanList = null;
                    cSItemBeans = null;
                    voucherParamBean = null;
                    orderId = null;
                    if (BrandConfig.isMuying()) {
                        // Only the brand branch re-shows the buttons, because only there can the
                        // history dialog have hidden them.
                        mBtnSave.setVisibility(View.VISIBLE);
                        mBtnApprove.setVisibility(View.VISIBLE);
                    }
                    Logger.logDebug("清空配送收货单");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Runs for every click that did not return early above.
        KeyboardUtils.hideKeyboardFromView(receiptOrderKey);
    }

    /**
     * Returns true, after showing the no-network toast, when offline; every caller aborts on true.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast(R.string.no_network);
            return true;
        } else {
            return false;
        }
    }


    /**
     * 校验色码
     *
     */
    private boolean checkCSItem() {
        // Returns false if any entry lacks ColorId or SizeId. A null or empty list returns true.
        // Example: entries (C1,S1) and (C2,"") give false.
        boolean isColorSize = true;
        if (cSItemBeans != null && cSItemBeans.size() > 0) {
            for (int i = 0; i < cSItemBeans.size(); i++) {
                if (TextUtils.isEmpty(cSItemBeans.get(i).ColorId) ||
                        TextUtils.isEmpty(cSItemBeans.get(i).SizeId)) {
                    isColorSize = false;
                }
            }
        }
        return isColorSize;
    }

    @Override
    public void getVoucherParamBeanList(List<VoucherParamBean> beanList) {
        // An empty or null result clears the list view and the merged state, but keeps orderId and
        // voucherTableBeanList.
        if (beanList != null && beanList.size() > 0) {
            baseOrderDialog.setDataList(beanList);
            baseOrderDialog.show();
        } else {
            showToast("未查到数据");
            orderRightAdp.setDataList(new ArrayList<VoucherTableBean>());
            newVoucherTableBeanList = null;
            cSItemBeans = null;
            voucherParamBean = null;
        }
    }

    @Override
    public void getReceiptOrder(VoucherParamBean voucherParamBean) {
        if (checkNetwork()) {
            return;
        }
        if (voucherParamBean == null) {
            return;
        }
        // 新单据
        isHistorySheet = false;
        this.voucherParamBean = voucherParamBean;
        orderId = this.voucherParamBean.getId();
        receiptOrderBranch.setText(voucherParamBean.getDCBranchName());
        receiptOrderPresenter.getReceiptOrderList(voucherParamBean);
    }

    @Override
    public void getHistoryReceiptOrder(VoucherParamBean voucherParamBean) {
        if (checkNetwork()) {
            return;
        }
        if (voucherParamBean == null) {
            return;
        }
        // 历史单据
        isHistorySheet = true;
        this.voucherParamBean = voucherParamBean;
        orderId = this.voucherParamBean.getId();
        receiptOrderBranch.setText(voucherParamBean.getDCBranchName());
    }

    @Override
    public void getVoucherTableBean(List<VoucherTableBean> beanList) {
        // Only a non-empty result replaces voucherTableBeanList; an empty one blanks the view
        // while the field keeps the previous rows.
        if (beanList != null && beanList.size() > 0) {
            voucherTableBeanList = beanList;
            orderRightAdp.setDataList(beanList);
        } else {
            orderRightAdp.setDataList(new ArrayList<VoucherTableBean>());
        }
    }

    @Override
    public void getSaveResult(BaseResp2 baseResp) {
        if (baseResp != null) {
            // Status 0 is success. It clears the view, the draft and all selection fields, then
            // sends "GetDeliveryCount" over the WebSocket; orderId was already nulled in
            // checkOrderState.
            if (baseResp.status == 0) {
                isHistorySheet = false;
                LogWriter.writeOperateLog("保存配送收货单");
                showToast(baseResp.msg == null ? "保存成功" : baseResp.msg);
                orderRightAdp.setDataList(new ArrayList<VoucherTableBean>());
                try {
                    if (voucherTableBeanList != null && voucherTableBeanList.size() > 0) {
                        voucherTableBeanList.clear();
                        orderRightAdp.setDataList(voucherTableBeanList);
                    }
                    UserScopedCache.getInstance(this).delete("receipt_order");
                    Logger.logDebug("清空配送收货单");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newVoucherTableBeanList = null;
                cSItemBeans = null;
                voucherParamBean = null;
                voucherTableBeanList = null;
                // 发送GetDeliveryCount消息
                WebSocketManager.getInstance().send("GetDeliveryCount");
            } else {
                // On failure the state is kept, so the user can retry after selecting the sheet
                // again, because orderId is already null.
                showToast(baseResp.msg == null ? "保存失败" : baseResp.msg);
            }
        }
    }

    @Override
    public void checkOrderState(BaseResp2 baseResp) {
        if (baseResp != null) {
            // Status 2 proceeds to save, status 0 only shows the message, any other status does
            // nothing, and a null response shows the save-failed text.
            if (baseResp.status == 2) {
                if (voucherParamBean == null) {
                    return;
                }
                if (newVoucherTableBeanList == null || newVoucherTableBeanList.size() <= 0) {
                    return;
                }
                // 点击的按钮为保存|保存审核
                receiptOrderPresenter.saveOrder(voucherParamBean,
                        newVoucherTableBeanList, cSItemBeans, isHistorySheet);
                // Cleared right after the save request, so another approve or save asks the user
                // to pick a sheet until a voucher is selected again.
                orderId = null;
            } else if (baseResp.status == 0) {
                String msg = baseResp.msg == null ? "" : baseResp.msg;
                showToast(msg);
            }
        } else {
            showToast(R.string.save_failed);
        }
    }

    /**
     * 按相同item合并配送单明细
     * 色码商品单独保存一份色码列表，并累加收货数量
     *
     */
    private void setNewVoucherTableBeanList() {
        // 不为空且包含要修改的对象
        if (voucherTableBeanList != null && voucherTableBeanList.size() > 0) {
            VoucherTableBean voucherTableBean;
            // Groups lines by itemId. Because a HashMap is used, the merged output follows hash
            // iteration order rather than list order.
            Map<String, List<VoucherTableBean>> map = new HashMap<>();
            for (int i = 0; i < voucherTableBeanList.size(); i++) {
                if (map.containsKey(voucherTableBeanList.get(i).getItemId())) {
                    List<VoucherTableBean> value = map.get(voucherTableBeanList.get(i).getItemId());
                    value.add(voucherTableBeanList.get(i));
                } else {
                    List<VoucherTableBean> value = new ArrayList<>();
                    value.add(voucherTableBeanList.get(i));
                    map.put(voucherTableBeanList.get(i).getItemId(), value);
                }
            }
            // Both result lists are rebuilt on every call, so results from an earlier click never
            // carry over.
            newVoucherTableBeanList = new ArrayList<>();
            cSItemBeans = new ArrayList<>();
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                ArrayList<VoucherTableBean> list = (ArrayList<VoucherTableBean>) entry.getValue();
                if (list != null && list.size() > 0) {
                    // 判断色码为空的异常情况
                    if (TextUtils.isEmpty(list.get(0).getColorId()) ||
                            TextUtils.isEmpty(list.get(0).getSizeId())) {
                        for (int i = 0; i < list.size(); i++) {
                            // 色码为空正常保存
                            if (list.get(i).getDeliveryQty() > 0) {
                                newVoucherTableBeanList.add(list.get(i));
                            }
                        }
                    } else {// 处理色码
                        ArrayList<VoucherTableBean> tableBeanList = new ArrayList<>();
                        voucherTableBean = new VoucherTableBean();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getDeliveryQty() > 0) {
                                CSItemBean csItemBean = new CSItemBean();
                                csItemBean.ItemId = list.get(i).getItemId();
                                csItemBean.ActualQty = list.get(i).getDeliveryQty();
                                csItemBean.ColorId = list.get(i).getColorId();
                                csItemBean.SizeId = list.get(i).getSizeId();
                                cSItemBeans.add(csItemBean);
                                // 修改订单数量
                                voucherTableBean.setDeliveryQty(MathUtil.add2(voucherTableBean.getDeliveryQty(), csItemBean.ActualQty));
                            }
                        }
                        // All other fields come from the group's first line, so ActualQty is that
                        // line's value, not a sum.
                        voucherTableBean.setItemId(list.get(0).getItemId());
                        voucherTableBean.setSequence(list.get(0).getSequence());
                        voucherTableBean.setActualQty(list.get(0).getActualQty());
                        voucherTableBean.setActualPrice(list.get(0).getActualPrice());
                        voucherTableBean.setRetailPrice(list.get(0).getRetailPrice());
                        voucherTableBean.setBarcode(list.get(0).getBarcode());
                        voucherTableBean.setDeliveryUnitFactor(list.get(0).getDeliveryUnitFactor());
                        voucherTableBean.setDeliveryUnitName(list.get(0).getDeliveryUnitName());
                        voucherTableBean.setItemName(list.get(0).getItemName());
                        voucherTableBean.setSheetId(list.get(0).getSheetId());
                        voucherTableBean.setTransferQty(list.get(0).getTransferQty());
                        voucherTableBean.setUnitFactor(list.get(0).getUnitFactor());
                        newVoucherTableBeanList.add(voucherTableBean);
                    }
                }
            }
        }
    }


    @Override
    public void DialogNumClick(View v) {
        // An approved history sheet is read-only; the same guard opens the other three row
        // callbacks.
        if (isHistorySheet && isApprove) {
            return;
        }
        // The tag holds the row's position as an Integer; it is captured now and reused when the
        // dialog returns.
        final int position = (int) v.getTag();
        final double deliveryQty = voucherTableBeanList.get(position).getDeliveryQty();

        // A setting of "1" requires received quantities to equal the voucher's, so every manual
        // edit is refused.
        if ("1".equals(delivery_delivery_checkAmountOrderQty)) {
            showToast("配送收货单数量必须等于配送单数量");
            return;
        }

        new InputGoodsNumDialog(this, deliveryQty, new InputGoodsNumDialog.onInputListener() {
            @Override
            public void result(InputGoodsNumDialog dialog, String value) {
                String newValue = MathUtil.formatTrimmed(Double.valueOf(value));
                OperatorBean oper = null;
                try {
                    oper = MyApp.getInstance().getLoginOperator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //商品计价方式为非称重，库存量为小数方式为不合法
                if (!"1".equals(itemBeanMDao.findItem(oper.posBranchId,
                        voucherTableBeanList.get(position).getItemId()).getValuationFlag())
                        && newValue.contains(".")) {
                    showToast("该商品数量不能为小数");
                } else {
                    numInput(newValue, position, deliveryQty);
                }
                // The row is refreshed and the dialog dismissed whether or not the value was
                // accepted.
                orderRightAdp.updateItem(position, receiptOrderLv);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 输入数量 delivery_deliveryReceiving_checkOrderQty 0:不限制 1:输入不能大于配送数量
     */
    private void numInput(String value, int position, double deliveryQty) {
        // With the setting "0" any value is stored. With "1" it must not exceed ActualQty: for
        // ActualQty 10, 12 is refused with a toast and 10 is stored. Any other setting, including
        // null, ignores the input.
        double newValue = MathUtil.roundTwo(MathUtil.parseDoubleOrZero(value));
        if ("0".equals(delivery_deliveryReceiving_checkOrderQty)) {
            voucherTableBeanList.get(position).setDeliveryQty(newValue);
        } else if ("1".equals(delivery_deliveryReceiving_checkOrderQty)) {
            // 按订货数量输入不能大于订货量
            if (newValue > voucherTableBeanList.get(position).getActualQty()) {
                showToast("数量不能大于配送数量");
            } else {
                voucherTableBeanList.get(position).setDeliveryQty(newValue);
            }
        }
    }

    @Override
    public void SubstractNumClick(View v) {
        if (isHistorySheet && isApprove) {
            return;
        }
        if ("1".equals(delivery_delivery_checkAmountOrderQty)) {
            showToast("配送收货单数量必须等于配送单数量");
            return;
        }
        int position = (int) v.getTag();
        double deliveryQty = voucherTableBeanList.get(position).getDeliveryQty();
        // Subtracts only when at least 1 remains, so quantities never go negative; 1.5 becomes
        // 0.5, and 0.5 stays unchanged.
        if (deliveryQty >= 1) {
            voucherTableBeanList.get(position).setDeliveryQty(deliveryQty - 1);
            orderRightAdp.updateItem(position, receiptOrderLv);
        }
    }

    @Override
    public void addNumClick(View v) {
        if (isHistorySheet && isApprove) {
            return;
        }
        if ("1".equals(delivery_delivery_checkAmountOrderQty)) {
            showToast("配送收货单数量必须等于配送单数量");
            return;
        }
        int position = (int) v.getTag();
        VoucherTableBean bean = voucherTableBeanList.get(position);
        double deliveryQty = bean.getDeliveryQty();
        // With "0" the cap is 9999, so 9999 stays as is. With "1", 1 is added only while the
        // result stays within ActualQty: for ActualQty 5, 4 becomes 5 but 4.5 is refused. Other
        // settings leave the row unchanged and skip the refresh.
        if ("0".equals(delivery_deliveryReceiving_checkOrderQty)) {// 不限制订货量，最大9999
            if (deliveryQty + 1 > 9999) {
                return;
            } else {
                voucherTableBeanList.get(position).setDeliveryQty(deliveryQty + 1);
            }
        } else if ("1".equals(delivery_deliveryReceiving_checkOrderQty)) {// 按订货数量输入不能大于订货量
            if (bean.getActualQty() - 1 >= 0 && deliveryQty <= bean.getActualQty() - 1) {
                voucherTableBeanList.get(position).setDeliveryQty(deliveryQty + 1);
            } else {
                showToast("配送收货数量不允许大于配送数量");
                return;
            }
        } else {
            return;
        }
        orderRightAdp.updateItem(position, receiptOrderLv);
    }

    @Override
    public void deleteItem(final View v) {
        // 历史单据已审核不能删除
        if (isHistorySheet && isApprove) {
            return;
        }

        if ("1".equals(delivery_delivery_checkAmountOrderQty)) {
            showToast("配送收货单数量必须等于配送单数量");
            return;
        }

        new HintDialog(this).setMsg("是否删除商品?")
                .setPositiveButton("确定").setNegativeButton("取消")
                .setHideX(true)
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read from the tag when the user confirms, and the row is
                        // removed by index from the displayed list; the merged lists are rebuilt
                        // at the next approve or save.
                        int position = (int) v.getTag();
                        voucherTableBeanList.remove(position);
                        orderRightAdp.setDataList(voucherTableBeanList);
                        Logger.logDebug("voucherTableBeanList.size()==" + voucherTableBeanList.size());
                    }
                }).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
        // 保存草稿，下次进入时恢复
        if (voucherParamBean != null && voucherTableBeanList != null && !isHistorySheet) {
            ReceiptDraft draft = new ReceiptDraft();
            draft.setParamBean(voucherParamBean);
            draft.setVoucherTableBeanList(voucherTableBeanList);
            UserScopedCache.getInstance(this).putObject("receipt_order", draft);
        } else {
            UserScopedCache.getInstance(this).delete("receipt_order");
        }
    }

    /**
     * 获取是否有保存审核权限
     * <p>
     * SaveFlag	保存权限	        String	1为有权限 0 为没有权限
     * ApproveFlag	审核权限	    String	1为有权限 0 为没有权限
     */
    private void getSheetGrant() {
        // The loading dialog stays up until onNext runs, and onNext dismisses it on both branches.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        GetSheetGrantReq req = new GetSheetGrantReq();
        req.Func = "GetSheetGrant";
        req.setSheetType(sheetType);
        req.setOperId(MyApp.getInstance().getLoginOperator().getId());
        GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<GetSheetGrantResp>() {
            @Override
            public void onNext(GetSheetGrantResp resp) {
                // Only status 0 applies the flags; any other response shows its message and leaves
                // both buttons as they were.
                if (null != resp && 0 == resp.status) {
                    setGrantFlag(resp.SaveFlag, resp.ApproveFlag
                    );
                } else {
                    showToast(resp.msg);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, new TypeToken<GetSheetGrantResp>() {
        }.getType());
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 设置保存审核权限
     *
     * @param saveFlag    保存权限
     * @param approveFlag 审核权限
     */
    private void setGrantFlag(String saveFlag, String approveFlag) {
        // Only the exact value "1" shows a button, and anything else, including null, hides it.
        // Later history selections and the clear action change the same buttons' visibility again.
        if (TextUtils.equals(saveFlag, "1")) {
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mBtnSave.setVisibility(View.GONE);
        }

        if (TextUtils.equals(approveFlag, "1")) {
            mBtnApprove.setVisibility(View.VISIBLE);
        } else {
            mBtnApprove.setVisibility(View.GONE);
        }
    }
}
