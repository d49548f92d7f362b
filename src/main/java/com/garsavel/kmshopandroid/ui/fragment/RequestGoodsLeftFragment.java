/*
 * Runs the left pane of a goods requisition screen. It keeps the working lines in mList, shows
 * them through PreRequestGoodsItemAdp with a running total, and calls the server for the
 * distribution center, stock figures, templates, replenishment lists, saved sheets and the final
 * save or approve. Lines arrive through EventBus subscribers, and each change ends with
 * adp.getDate(mList) and setOrderAmount. A commit runs saveOrApproveConfirm, then
 * checkBeforeCommit, then GetSheetNo or the existing mSheetId, then setSheetId, which groups lines
 * per item, then checkLeagueCreditLine, which either saves at once or hands off to the presenter.
 * An unsaved list is cached per operator under "request_goods_order" when leaving, and
 * initViewsAndEvents restores it.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.fragment.BaseLeftFragment;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OnlineRetailBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RequestGoodsACache;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.EnquiryRequestBean;
import com.garsavel.kmshopandroid.bean.http.req.GetAutoReplementReq;
import com.garsavel.kmshopandroid.bean.http.req.GetEnquiryTemplateEntryReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetDetailReq;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetNoReq;
import com.garsavel.kmshopandroid.bean.http.req.PostBranchSStockNumBean;
import com.garsavel.kmshopandroid.bean.http.req.SaveAndApproveEnquiryReq;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetAutoReplementResp;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchCenterNumBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchStockNumResp;
import com.garsavel.kmshopandroid.bean.http.resp.GetEnquiryTemplateEntryRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.bean.http.resp.HistorySheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherCSItemBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.GetEnquiryTemplateEvent;
import com.garsavel.kmshopandroid.events.GetSheetDetailEvent;
import com.garsavel.kmshopandroid.events.GetTransferBranchEvent;
import com.garsavel.kmshopandroid.events.ItSupplementEvent;
import com.garsavel.kmshopandroid.events.RequestGoodEvent;
import com.garsavel.kmshopandroid.events.RequestGoodsNumEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.presenter.impl.RequestGoodsLeftPresenter;
import com.garsavel.kmshopandroid.ui.adapter.PreRequestGoodsItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.InputRequestGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestPromptDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectStoreHouseDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectTemplateDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.CreditPaymentView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description: 要货申请单 左侧fragment
 */
public class RequestGoodsLeftFragment extends BaseLeftFragment implements CreditPaymentView {

    /**
     * The ViewBinder fills these fields in bind and clears them in unbind, which
     * ButterKnife.unbind in onDestroyView triggers.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView mtv_back;

    @Bind(R.id.rv_list)
    ListView rvList;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_remarks)
    TextView tvRemarks;
    @Bind(R.id.btn_ware_house)
    TextView btnWareHouse;
    @Bind(R.id.tv_select_template)
    TextView tvSelectTemplate;
    @Bind(R.id.clean_up)
    LinearLayout cleanUp;

    /**
     * Working lines of the requisition. Add paths match on item id, colorId and sizeId, so one
     * item can have several lines. The list object is replaced when a draft is restored, and it is
     * cleared by clear-all, by approval, by auto-replenishment, by loading a saved sheet, and by
     * loading a template in template-only mode.
     */
    private List<ItemBean> mList;
    PreRequestGoodsItemAdp adp;
    /**
     * Formats with two decimals and no grouping, so 36 shows as "36.00" and 0.5 as "0.50".
     * saveAndApprove later parses this text back into Amount.
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private List<GetBranchCenterNumBean> getBranchCenterNumBeen;
    /**
     * setSheetId rebuilds this right before each commit, with one row per item id. It is sent as
     * SheetDetail and is also what the credit-line check receives.
     */
    private List<SheetDetailBean> sheetDetailBeanList = new ArrayList<>();
    /**
     * setSheetId also rebuilds this, with one row per line of an item whose CSItemFlag is "1". It
     * is sent as CSSheetDetail.
     */
    private List<CSItemBean> cSItemBeanList = new ArrayList<>();
    private RequestGoodsACache requestGoodsACache;
    private String systemMultiVersionType;//系统版本类型
    /**
     * When systemMultiVersionType is "E" and this flag is "1", manual item picks are refused and a
     * template replaces the list with its minimum quantities. In that mode, quantity edits must
     * also stay inside the template range. An empty or "0" flag is what allows a cached draft to
     * be restored.
     */
    private String deliveryEnquiryTemplateFlag;//要货模板标识
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private BranchItemHelper commonModel = new BranchItemHelper();
    /**
     * Entries of the last loaded template. findTemplateEntry searches it for the range check, so
     * edits made before a template loads are not range-checked.
     */
    private ArrayList<GetEnquiryTemplateEntryRespBean> templateEntryRespBeanList = new ArrayList<>();

    /**
     * Holds the EnquiryRequest_AlterCores setting. A value of "0" blocks changing the distribution
     * center, while a missing row allows it.
     */
    private SysSettingBean sysSettingBean;
    /**
     * The login POS branch. Its property decides whether a commit goes through the presenter's
     * credit-line check.
     */
    private BranchBean branchBean;
    private RequestGoodsLeftPresenter requestGoodsLeftPresenter;
    private SysSettingBean stockDisplaySetting;
    private PosBasicSettingsBean posBasicSettings;
    /**
     * Read from the Retail_POSBanchId setting, and left as "" when the setting is missing. It is
     * sent as the requesting branch in stock queries, replenishment requests and the sheet itself.
     */
    private String BanchId = "";//门店机构id
    /**
     * Number of days added to today to form the sheet's ValidityDate. initData reads it from
     * Delivery_EnquiryRequest_ValidDays.
     */
    private String validDays = "";//有效期
    /**
     * Set by CreditLimit and shown after the result line in the success dialog.
     */
    private String message = "";
    private BranchBean dcbranchBean;
    private String dCBranchId = "";//配送中心id
    private String dCBranchName = "";//配送中心name
    private String isShowStockQtys = "";//是否显示中心即库存和分店即库存
    /**
     * True after a plain save or after a saved sheet finishes loading. setOrderAmount resets it on
     * every list change, so when showSaveAndHistoryBt is true any edit must be saved again before
     * approval. While true, leaving the screen does not cache a draft.
     */
    private boolean mSaveSuccess;
    /**
     * The line last tapped in the list. The quantity edit (205) and the delete (206) match lines
     * against its id, colorId and sizeId.
     */
    private ItemBean modifyItemBean;
    /**
     * The item last resolved by onSelectItem. Event 204 appends this very instance. checkItemStore
     * also receives it during whole-list refreshes, where only its CSItemFlag picks which request
     * is sent.
     */
    private ItemBean itemBean = new ItemBean();
    private boolean isXddPay;
    /**
     * Set by getPayAmount. It is paid through Xdd and sent as OrderAmount only when the must-pay
     * config is "1"; otherwise OrderAmount is 0.
     */
    private double payAmount;
    private PayImpl payImpl;
    private OnlineRetailBean onlineRetailBean = new OnlineRetailBean();
    private List<RetailPayBean> retailPayEntityList = new ArrayList<>();
    private List<OnlineRetailBean> onlineRetailBeanList;
    private PaymentBean paymentBean;
    private List<HistorySheetDetailBean> historySheetDetailBeanList = new ArrayList<>();
    /**
     * True while the list comes from a loaded sheet. Together with isApprove it makes the rows
     * read-only, it stops back navigation from caching a draft, and in save/approve mode it lets
     * commit keep the existing sheet id.
     */
    private boolean isHistorySheet;
    /**
     * The sheet number in use; empty means GetSheetNo must request a new one. It is set by
     * GetSheetNo or by loading a saved sheet, and cleared after an approval or by clear-all.
     */
    private volatile String mSheetId = "";
    private boolean isApprove;
    /**
     * The DialogEvent handler sets this to 0 for event 209 or 1 for event 208 before asking for
     * confirmation. When showSaveAndHistoryBt is true it decides the server Func.
     */
    private int btnType = 0;//0保存，1审核
    private String sheetType = "YH";
    /**
     * Rebuilt on every saveAndApprove call. The response callback reads the request's Func to
     * decide how to update the state.
     */
    private EnquiryRequestBean enquiryRequestBean;

    private InputRequestGoodsNumDialog inputRequestGoodsNumDialog;
    private RequestGoodsDialog requestGoodsDialog;
    private RequestGoodsNumDialog requestGoodsNumDialog;
    private RequestPromptDialog requestPromptDialog;
    private ReturnGoodsPromptDialog returnGoodsPromptDialog;
    private SelectStoreHouseDialog selectStoreHouseDialog;
    private SelectTemplateDialog selectTemplateDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_request_goods_left;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered here and unregistered in onDestroyView. The @Subcriber methods below only get
        // events between these two points.
        EventBus.getDefault().register(this);
        mList = new ArrayList<ItemBean>();
        mtv_back.setText("要货申请单");

        adp = new PreRequestGoodsItemAdp(context);
        rvList.setAdapter(adp);
        // Tapping a row opens the quantity dialog for that line. The exception is a loaded sheet
        // that is already approved, which stays read-only. When offline, nothing is opened and
        // modifyItemBean keeps its old value.
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isHistorySheet && isApprove) {
                    return;
                } else {
                    if (!NetworkUtils.isConnectedToInternet()) {
                        BrokenNetWorkPrompt("断网不能做要货申请单");
                        return;
                    }
                    modifyItemBean = (ItemBean) adp.getItem(position);
                    if (ClickFilter.isRapidTap()) return;
                    requestGoodsNumDialog = new RequestGoodsNumDialog(context, modifyItemBean);
                    requestGoodsNumDialog.show();
                }
            }
        });
        rvList.setFocusable(false);

        // greenDAO unique() gives null when no row has this id. Every later use of these settings
        // checks for null first.
        sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("EnquiryRequest_AlterCores")).build().unique();
        branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginOperator().posBranchId)).build().unique();

        deliveryEnquiryTemplateFlag = ConfigUtils.getConfig("Delivery_EnquiryTemplate_Flag");
        systemMultiVersionType = ConfigUtils.getConfig("System_MultiVersion_Type");
        // The template button is shown only when the system version type is "E".
        tvSelectTemplate.setVisibility(TextUtils.equals(systemMultiVersionType, "E") ? View.VISIBLE : View.GONE);
        requestGoodsLeftPresenter = new RequestGoodsLeftPresenter(this);
        stockDisplaySetting = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("SetDelivery_IsShowStockQtys")).build().unique();
        if (null != stockDisplaySetting && null != stockDisplaySetting.getValue()) {
            isShowStockQtys = stockDisplaySetting.getValue();
        }
        // The adapter receives the raw setting value, which is "" when the setting is missing.
        adp.setVisiCenter(isShowStockQtys);
        posBasicSettings = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
        if (null != posBasicSettings && null != posBasicSettings.getValue()) {
            BanchId = posBasicSettings.getValue();
        }

        // A draft is only loaded when template-only ordering is off. With flag "1",
        // requestGoodsACache stays null and the list starts empty.
        if (TextUtils.isEmpty(deliveryEnquiryTemplateFlag) || TextUtils.equals(deliveryEnquiryTemplateFlag, "0")) {
            requestGoodsACache = (RequestGoodsACache) UserScopedCache.getInstance(context).getObject("request_goods_order");
        }
        // A draft is reused only by the operator who saved it. For anyone else it is ignored but
        // not removed, and the default center is looked up instead.
        if (requestGoodsACache != null && requestGoodsACache.getOperId().equals(MyApp.getInstance().getLoginOperator().getId())) {
            mList = requestGoodsACache.getItemBeanList();
            adp.getDate(mList);
            rvList.setSelection(rvList.getBottom());
            setOrderAmount();
            // If the draft has a center, that center is restored and stock is re-queried for the
            // restored lines, and the return skips the presenter lookup. A draft without a center
            // falls through to SearchDCBranch below.
            if (!"".equals(StringUtil.nullToEmpty(requestGoodsACache.getdCBranchId()))) {
                dCBranchId = requestGoodsACache.getdCBranchId();
                dCBranchName = requestGoodsACache.getdCBranchName();
                btnWareHouse.setText("配送中心:" + dCBranchName);
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网不能做要货申请单");
                    return;
                }

                if (mList != null && mList.size() > 0) {
                    checkItemStore(itemBean, "1");
                }
                return;
            }
        }
        // Asks the presenter for the branch's default distribution center. The view callback
        // SearchDCBranch below applies a center that is found.
        requestGoodsLeftPresenter.SearchDCBranch(BanchId);
    }

    @Override
    protected void initData() {
        // This local variable shadows the field of the same name, so the field keeps the
        // EnquiryRequest_AlterCores setting. validDays stays "" when this setting is missing.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Delivery_EnquiryRequest_ValidDays")).build().unique();
        if (null != sysSettingBean && null != sysSettingBean.getValue()) {
            validDays = sysSettingBean.getValue();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see and can change the fragment's
     * lines.
     */
    public List<ItemBean> getmList() {
        return mList;
    }


    @OnClick({R.id.img_back, R.id.tv_back, R.id.btn_ware_house, R.id.tv_select_template, R.id.clean_up})
    public void onClick(View v) {
        // Rapid repeat taps are dropped here, on top of the debouncing listener the ViewBinder
        // installs.
        if (ClickFilter.isRapidTap()) return;
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                // Leaving caches a draft only if the list has lines, is not saved and is not a
                // loaded sheet. In every other case any old draft is removed, so leaving after a
                // save or with an empty list discards it.
                if (mList.size() > 0 && !mSaveSuccess && !isHistorySheet) {
                    RequestGoodsACache requestGoodsACache = new RequestGoodsACache();
                    requestGoodsACache.setItemBeanList(mList);
                    requestGoodsACache.setdCBranchId(dCBranchId);
                    requestGoodsACache.setdCBranchName(dCBranchName);
                    requestGoodsACache.setOperId(MyApp.getInstance().getLoginOperator().getId());
                    UserScopedCache.getInstance(context).putObject("request_goods_order", requestGoodsACache);
                } else {
                    UserScopedCache.getInstance(context).remove("request_goods_order");
                }
                ((Activity) context).finish();
                break;
            case R.id.btn_ware_house:
                // Changing the center is blocked only when the setting exists and equals "0". A
                // choice made in the dialog is applied by the GetTransferBranchEvent handler with
                // operation type 103.
                if (null != sysSettingBean && "0".equals(sysSettingBean.getValue())) {
                    showToast("无法修改配送中心,请在后台设置");
                    return;
                }
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网,无法选择");
                    return;
                }
                selectStoreHouseDialog = new SelectStoreHouseDialog(context);
                selectStoreHouseDialog.show();
                break;
            case R.id.tv_select_template:
                // The template request in onSelectTemplateEvent sends dCBranchId and looks up that
                // branch's ManageScope, so a center must be chosen first.
                if ("".equals(StringUtil.nullToEmpty(dCBranchId))) {
                    showToast("请选择配送中心");
                    return;
                }
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网,无法选择");
                    return;
                }
                selectTemplateDialog = new SelectTemplateDialog(context);
                selectTemplateDialog.show();
                break;
            case R.id.clean_up:
                // The confirmation dialog only appears when there is something to clear.
                if (mList.size() > 0) {
                    requestGoodsDialog = new RequestGoodsDialog(context, "是否要清空全部商品？", "");
                    requestGoodsDialog.show();
                    requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
                        @Override
                        public void btnOk() {
                            // Confirming empties the list, drops the draft, leaves history mode
                            // and clears the sheet id, so the next commit fetches a new number.
                            // setBtnVisible is called on the down fragment only if it is attached.
                            mList.clear();
                            adp.getDate(mList);
                            setOrderAmount();
                            UserScopedCache.getInstance(context).remove("request_goods_order");
                            isHistorySheet = false;
                            mSheetId = "";
                            RequestGoodsDownFragment requestGoodsDownFragment = (RequestGoodsDownFragment) getFragmentManager().findFragmentById(R.id.request_goods_down);
                            if (requestGoodsDownFragment != null) {
                                requestGoodsDownFragment.setBtnVisible();
                            }
                        }

                        @Override
                        public void btnCancel() {

                        }
                    });
                }
                break;
        }
    }


    /**
     * 要货模板
     *
     * @param rows 模板明细
     */
    private void addTemplateEntry(ArrayList<GetEnquiryTemplateEntryRespBean> rows) {
        // Merges template rows into the list. Items already listed are skipped, matched by id only
        // and not by color or size. Service items (ServesItemFlag "1") and items with StockFlag
        // "0" are skipped with a toast. In template-only mode the list is emptied first and each
        // item gets the row's MinActualQty. Otherwise the item keeps the quantity the lookup
        // returned. For example, with A already listed, template rows A and B add only B.
        if (mList != null) {
            if (TextUtils.equals(systemMultiVersionType, "E") && TextUtils.equals(deliveryEnquiryTemplateFlag, "1")) {
                mList.clear();
            }
            for (int i = 0; i < rows.size(); i++) {
                String itemId = rows.get(i).ItemId;
                boolean isHasItemId = false;
                for (int j = 0; j < mList.size(); j++) {
                    if (TextUtils.equals(itemId, mList.get(j).getId())) {
                        isHasItemId = true;
                        break;
                    }
                }
                if (!isHasItemId) {
                    ItemBean itemBean = itemBeanMDao.findItem(commonModel.getCurrentBranchId(), itemId);
                    if ("1".equals(StringUtil.nullToEmpty(itemBean.getServesItemFlag()))) {
                        showToast("有商品为服务类商品！");
                        continue;
                    }
                    if ("0".equals(itemBean.getStockFlag())) {
                        showToast("有商品为联营商品！");
                        continue;
                    }
                    if (TextUtils.equals(systemMultiVersionType, "E") && TextUtils.equals(deliveryEnquiryTemplateFlag, "1")) {
                        itemBean.setItemQty(StringUtil.toDouble(rows.get(i).MinActualQty));
                        // The subtotal combines quantity, retail price and delivery unit factor
                        // through MathUtil.multiply2, the same product that setOrderAmount sums.
                        itemBean.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(itemBean.getItemQty(), itemBean.getRetailPrice()), itemBean.getDeliveryUnitFactor()));
                        itemBean.setMemo("");
                    }
                    mList.add(itemBean);
                }
            }
        }
        if (mList != null && mList.size() > 0) {
            // Mode "1" queries every listed line. The itemBean field is passed only so
            // checkItemStore can read its CSItemFlag.
            checkItemStore(itemBean, "1");
        }

        setOrderAmount();

    }

    private void GetSheetNo() {
        // An existing number, from a loaded sheet or an earlier save, is reused without a request.
        // Otherwise the server is asked for a new number for this sheet type and the operator's
        // branch, and setSheetId runs only on status 0. Any other answer ends the commit with a
        // toast.
        if (!TextUtils.isEmpty(mSheetId)) {
            setSheetId(mSheetId);
            return;
        }

        GetSheetNoReq getSheetNoReq = new GetSheetNoReq();
        getSheetNoReq.Func = ApiPaths.sheetNoApi;
        getSheetNoReq.SheetType = sheetType;
        getSheetNoReq.BranchId = MyApp.getInstance().getLoginOperator().getBranchId();

        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<GetSheetNoResp>() {
            @Override
            public void onNext(GetSheetNoResp getSheetNoResp) {
                if (null != getSheetNoResp && getSheetNoResp.status == 0) {
                    mSheetId = getSheetNoResp.SheetId;
                    setSheetId(mSheetId);
                } else {
                    ToastManager.getInstance().showToast(context, "无法连到服务器。");
                }
            }
        }, context, new TypeToken<GetSheetNoResp>() {
        }.getType(), false), getSheetNoReq);
    }

    /**
     * Handles one broadcast per registration. If Cache reports a non-zero Xdd order number and a
     * PayImpl exists, it looks up the payment method by its string-resource name and passes it to
     * payImpl.toSearchXdd. It returns quietly when the method is missing.
     */
    BroadcastReceiver xddPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first means goToXddPay must register the receiver again for each
            // payment.
            XddPayTool.getInstance().unregisterPayReceiver(context, xddPayReceiver);
            if (Cache.getInstance().getXddOrderNum() != 0) {
                XLog.d("payImpl :" + payImpl + ",Xddpay:" + isXddPay);
                if (payImpl != null) {
                    paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                            .where(PaymentBeanDao.Properties.Name.eq(getResources().getString(R.string.xdd_payment))).unique();
                    XLog.d("paymentBean :" + paymentBean);
                    if (paymentBean == null) {
                        return;
                    }
                    payImpl.toSearchXdd(paymentBean);
                }
            }
        }
    };


    /*初始化享钱支付*/
    private void initXdd(boolean b) {
        // Records the Xdd choice in this fragment and in Cache.isUseHQXdd, and sets auto-init from
        // the alipay_face_enable preference. goToXddPay is deferred to the tool's initSuccess
        // callback, so payment only starts once initialization reports success.
        isXddPay = b;
        Cache.getInstance().isUseHQXdd = b;
        XddPayTool.getInstance().setAutoInit(SharedPrefUtil.getBoolean(context, "alipay_face_enable"));
        XddPayTool.getInstance().setInitListener(new XddPayTool.PayInitListener() {
            @Override
            public void initSuccess() {
                goToXddPay();
            }
        });
    }

    private void goToXddPay() {
        paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                .where(PaymentBeanDao.Properties.Name.eq("享钱支付")).unique();
        // The payment method must exist and have PosFlag "1" after trimming; otherwise the user is
        // asked to enable it and nothing is paid.
        if (paymentBean == null || !"1".equals(paymentBean.getPosFlag().trim())) {
            showToast("享钱支付付款方式未启用,请在后台付款方式中设置...");
            return;
        }
        if (payImpl == null) {
            payImpl = new PayImpl(context);
        }
        // The receiver is registered before the payment starts so that the result broadcast
        // reaches xddPayReceiver.
        XddPayTool.getInstance().registerPayReceiver(context, xddPayReceiver);
        // When the payment completes, MyApp.isXddPaying is cleared. The online retail record and
        // pay entries are then kept, tagged with the current sheet id, and sent by saveAndApprove
        // together with the sheet.
        payImpl.toXddPay(payAmount, null, false, false, false, (onlineRetailBean, retailPayEntityList) -> {
            MyApp.isXddPaying = false;
            RequestGoodsLeftFragment.this.onlineRetailBean = onlineRetailBean;
            RequestGoodsLeftFragment.this.onlineRetailBean.SheetId = mSheetId;
            RequestGoodsLeftFragment.this.retailPayEntityList = retailPayEntityList;
            saveAndApprove();
        });
    }

    @Override
    public void getPayAmount(double amount) {
        payAmount = amount;
        if (TextUtils.equals("1", ConfigUtils.getConfigOrDefault(VipSettingKeys.jmEnquiryRequestMustPayKey, "0"))) {
            initXdd(true);
        } else {
            saveAndApprove();
        }
    }

    private boolean checkBeforeCommit() {
        // Returns true to stop the commit, after telling the user why. The checks run in this
        // order: connectivity, a non-empty list, no line with quantity 0, complete color and size
        // on color-size items, and, in save/approve mode, no approval (btnType 1) before a
        // successful save.
        if (!NetworkUtils.isConnectedToInternet()) {
            BrokenNetWorkPrompt("断网不可以保存或审核");
            return true;
        }

        if (mList.size() <= 0) {
            showToast("请先选择要货商品。");
            return true;
        }

        String unselect = "";
        for (int i = 0; i < mList.size(); i++) {
            // BigDecimal built from a double compares exactly, so only a quantity of exactly 0 is
            // caught. The names of all zero lines are collected, so lines A and B give "A B ".
            BigDecimal num = new BigDecimal(mList.get(i).getItemQty());
            if (num.compareTo(new BigDecimal(0)) == 0) {
                unselect = unselect + mList.get(i).getName() + " ";
            }
        }
        if (!TextUtils.isEmpty(unselect)) {
            showToast(unselect + " " + "要货数量为0，请修改数量");
            return true;
        }

        if (!checkCSItem()) {
            showToast("商品列表中色码数据异常。");
            return true;
        }

        // Any list edit runs setOrderAmount, which clears mSaveSuccess, so approval needs a fresh
        // save after changes.
        if (showSaveAndHistoryBt() && btnType == 1 && !mSaveSuccess) {
            ToastManager.getInstance().showToast(context, "单据未保存,请先保存单据");
            return true;
        }
        return false;
    }

    private boolean checkCSItem() {
        // Fails when any line with CSItemFlag "1" is missing a colorId or a sizeId. Lines without
        // that flag are not checked.
        boolean checkResult = true;
        // 检查“按色码管理商品”的colorId和sizeId是否正确
        for (int j = 0; j < mList.size(); j++) {
            if (TextUtils.equals("1", mList.get(j).getCSItemFlag())) {
                if (TextUtils.isEmpty(mList.get(j).colorId) || TextUtils.isEmpty(mList.get(j).sizeId)) {
                    checkResult = false;
                }
            }
        }
        return checkResult;
    }

    /**
     * 审核以及保存
     **/
    private void saveAndApprove() {
        // Requires a distribution center and a sheet number. Each missing value stops the commit
        // with a toast, before anything is sent.
        if ("".equals(dCBranchId)) {
            ToastManager.getInstance().showToast(context, context.getString(R.string.text_no_dc_branchId));
            return;
        }
        if ("".equals(StringUtil.nullToEmpty(mSheetId))) {
            ToastManager.getInstance().showToast(context, "获取订单号失败");
            return;
        }
        String valDays = "";
        // ValidityDate is today plus validDays, formatted yyyy-MM-dd and rolling over month ends.
        // For example, 7 days from the 28th of a 30-day month gives the 5th of the next month. Any
        // exception leaves valDays empty, and the sheet is still sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(new Date());
            gc.add(Calendar.DAY_OF_MONTH, StringUtil.toInt(validDays));
            valDays = sdf.format(gc.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        enquiryRequestBean = new EnquiryRequestBean();
        enquiryRequestBean.Id = mSheetId;
        enquiryRequestBean.Type = sheetType;
        enquiryRequestBean.BranchId = BanchId;
        enquiryRequestBean.DCBranchId = dCBranchId;
        enquiryRequestBean.ValidityDate = valDays;
        enquiryRequestBean.SalesMan = "";
        // Amount is parsed back from the displayed total, so it is exactly the two-decimal text
        // that setOrderAmount produced.
        enquiryRequestBean.Amount = StringUtil.toDouble(tvOrderAmount.getText().toString().trim());
        enquiryRequestBean.ReceiveStatus = "0";
        enquiryRequestBean.OperId = MyApp.getInstance().getLoginOperator().getId();
        enquiryRequestBean.OperBranchId = BanchId;
        enquiryRequestBean.ApproveOper = MyApp.getInstance().getLoginOperator().getId();
        enquiryRequestBean.EffectFlag = "1";
        enquiryRequestBean.StageId = "";
        enquiryRequestBean.Memo = "[" + MyApp.getInstance().getLoginOperator().posBranchName + "]门店安卓POS生成要货单";
        // Both detail lists come from the latest setSheetId call, which every commit path runs
        // before reaching here.
        enquiryRequestBean.SheetDetail = sheetDetailBeanList;
        enquiryRequestBean.CSSheetDetail = cSItemBeanList;

        // The online retail record is always sent as a one-element list. Without a payment it is
        // the empty OnlineRetailBean the field starts with.
        onlineRetailBeanList = new ArrayList<>();
        onlineRetailBeanList.add(onlineRetailBean);
        enquiryRequestBean.ZFBRetailEntryEntity = onlineRetailBeanList;
        enquiryRequestBean.RetailPayEntity = retailPayEntityList;

        enquiryRequestBean.OrderAmount = TextUtils.equals("1", ConfigUtils.getConfigOrDefault(VipSettingKeys.jmEnquiryRequestMustPayKey, "0")) ? payAmount : 0;

        SaveAndApproveEnquiryReq saveAndApproveEnquiryReq = new SaveAndApproveEnquiryReq();
        // When showSaveAndHistoryBt is true, save and approve are separate calls chosen by btnType
        // (1 approves, 0 saves). Otherwise a single call saves and approves.
        saveAndApproveEnquiryReq.Func = showSaveAndHistoryBt() ? (btnType == 1 ? "ApproveEnquiryRequest" : "SaveEnquiryRequest") : "SaveAndApproveEnquiryRequest";
        saveAndApproveEnquiryReq.EnquiryRequest = enquiryRequestBean;
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp) {
                if (baseResp != null) {
                    if (baseResp.status == 0) {
                        // A save marks the sheet saved and keeps its number for the later
                        // approval. An approval clears mSaveSuccess and falls through to clear
                        // mSheetId, as the combined call does, so the next sheet fetches a new
                        // number.
                        switch (saveAndApproveEnquiryReq.Func) {
                            case "SaveEnquiryRequest":
                                mSaveSuccess = true;
                                break;
                            case "ApproveEnquiryRequest":
                                mSaveSuccess = false;
                            case "SaveAndApproveEnquiryRequest":
                                mSheetId = "";
                                break;
                        }

                        LogWriter.writeOperateLog("要货单审核完成");
                        // "\r" separates the result text from the credit-check message that
                        // follows it in the dialog.
                        String result = showSaveAndHistoryBt() ? (btnType == 1 ? "审核成功\r" : "保存成功\r") : "保存审核成功\r";

                        requestGoodsDialog = new RequestGoodsDialog(context, result + message, "");
                        requestGoodsDialog.show();
                        requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
                            @Override
                            public void btnOk() {
                                // After a plain save the list stays on screen so it can be
                                // approved. After any approval, either button empties the list,
                                // leaves history mode and drops the draft.
                                if (TextUtils.equals(saveAndApproveEnquiryReq.Func, "SaveEnquiryRequest")) return;
                                isHistorySheet = false;
                                mList.clear();
                                adp.getDate(mList);
                                setOrderAmount();
                                UserScopedCache.getInstance(context).remove("request_goods_order");
                            }

                            @Override
                            public void btnCancel() {
                                if (TextUtils.equals(saveAndApproveEnquiryReq.Func, "SaveEnquiryRequest")) return;
                                isHistorySheet = false;
                                mList.clear();
                                adp.getDate(mList);
                                setOrderAmount();
                                UserScopedCache.getInstance(context).remove("request_goods_order");
                            }
                        });

                    } else {
                        // A non-zero status shows the server's message and leaves the list and the
                        // sheet id as they were.
                        showToast(baseResp.msg);
                    }
                } else {
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), false), saveAndApproveEnquiryReq);

    }

    private void saveDraft() {
        // Asks whether to keep the list as a draft. Confirming stores the same per-operator cache
        // that back navigation writes, and both answers close the activity.
        returnGoodsPromptDialog = new ReturnGoodsPromptDialog(context, "", "是否保存为草稿");
        returnGoodsPromptDialog.show();
        returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                RequestGoodsACache requestGoodsACache = new RequestGoodsACache();
                requestGoodsACache.setItemBeanList(mList);
                requestGoodsACache.setdCBranchId(dCBranchId);
                requestGoodsACache.setdCBranchName(dCBranchName);
                requestGoodsACache.setOperId(MyApp.getInstance().getLoginOperator().getId());
                UserScopedCache.getInstance(context).putObject("request_goods_order", requestGoodsACache);
                ((Activity) context).finish();
            }

            @Override
            public void btnCancel() {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * 设置总计
     */
    private void setOrderAmount() {
        // Sums the product of quantity, retail price and delivery unit factor over all lines,
        // using MathUtil.multiply2, and shows the result through df. Because every list change
        // ends here, this is also where mSaveSuccess is reset.
        double d = 0d;
        for (int i = 0; i < mList.size(); i++) {
            d += MathUtil.multiply2(MathUtil.multiply2(mList.get(i).getItemQty(), mList.get(i).getRetailPrice()), mList.get(i).getDeliveryUnitFactor());
        }
        tvOrderAmount.setText(df.format(d));
        mSaveSuccess = false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initViewsAndEvents: unbind clears the bound view fields, and the EventBus
        // registration made there ends.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subcriber
    public void onEventMainThread(GetTransferBranchEvent getTransferBranchEvent) {
        // Applies a center chosen in the store-house dialog (operation type 103). It updates the
        // button text and the id and name that requests and drafts use, then re-queries stock for
        // all lines. When offline, the center still changes but stock is not refreshed.
        if (getTransferBranchEvent != null) {
            if (getTransferBranchEvent.operationType == 103) {
                selectStoreHouseDialog = null;
                XLog.d("getTransferBranchEvent.value.getName()=" + getTransferBranchEvent.value.getName());
                btnWareHouse.setText("配送中心:" + getTransferBranchEvent.value.getName());
                dCBranchId = getTransferBranchEvent.value.getId();
                dCBranchName = getTransferBranchEvent.value.getName();
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网不能做要货申请单");
                    return;
                }

                if (mList != null && mList.size() > 0) {
                    checkItemStore(itemBean, "1");
                }

            }
        }

    }

    private void checkItemStore(ItemBean itemBean, String cenNumStatus) {
        // Refreshes stock figures on the list lines. When isShowStockQtys is "1" or the passed
        // item is not a color-size item, it posts GetBranchSStockNumS for the branch and center,
        // covering only the passed item when cenNumStatus is "0" and every line of mList
        // otherwise. In all other cases it asks SheetApi for branch stock of the passed item's
        // color and size. Results go to StockNum/CenterNum and the adapter is refreshed.
        if ("1".equals(StringUtil.nullToEmpty(isShowStockQtys)) || !"1".equals(itemBean.getCSItemFlag())) {
            PostBranchSStockNumBean postBranchSStockNumBean = new PostBranchSStockNumBean();
            postBranchSStockNumBean.Func = "GetBranchSStockNumS";
            postBranchSStockNumBean.setBranchId(BanchId);
            postBranchSStockNumBean.setPosBranch(dCBranchId);
            if ("0".equals(cenNumStatus)) {
                PostBranchSStockNumBean.ItemIds itemIds = new PostBranchSStockNumBean.ItemIds();
                PostBranchSStockNumBean.ItemIds.RowBean rowBean = new PostBranchSStockNumBean.ItemIds.RowBean();
                rowBean.setId(itemBean.getId());
                rowBean.setColorId(itemBean.colorId);
                rowBean.setSizeId(itemBean.sizeId);
                itemIds.getRow().add(rowBean);
                postBranchSStockNumBean.setItemIds(itemIds);
                ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetBranchCenterNumBean>>() {
                    @Override
                    public void onNext(RespListBean<GetBranchCenterNumBean> respBean) {
                        if (respBean != null && respBean.status == 0) {
                            if (respBean.table != null) {
                                getBranchCenterNumBeen = new ArrayList<GetBranchCenterNumBean>();
                                // Only the first returned row is used, and it goes to the first
                                // line with that item id. Other color or size lines of the same
                                // item keep their old figures.
                                getBranchCenterNumBeen.add(respBean.table.row.get(0));
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getId().equals(getBranchCenterNumBeen.get(0).ItemId)) {
                                        // StockQty becomes the line's StockNum and PosStockQty its
                                        // CenterNum. Double.parseDouble throws on null or
                                        // non-numeric text.
                                        mList.get(i).setStockNum(Double.parseDouble(getBranchCenterNumBeen.get(0).StockQty));
                                        mList.get(i).setCenterNum(Double.parseDouble(getBranchCenterNumBeen.get(0).PosStockQty));
                                        break;
                                    }
                                }
                                adp.getDate(mList);
                            }
                        } else if (respBean != null) {
                            ToastManager.getInstance().showToast(context, respBean.msg);
                        }
                    }
                }, new TypeToken<RespListBean<GetBranchCenterNumBean>>() {
                }.getType()), postBranchSStockNumBean);
            } else {
                PostBranchSStockNumBean.ItemIds itemIds = new PostBranchSStockNumBean.ItemIds();
                for (ItemBean item : mList) {
                    PostBranchSStockNumBean.ItemIds.RowBean rowBean = new PostBranchSStockNumBean.ItemIds.RowBean();
                    rowBean.setId(item.getId());
                    rowBean.setColorId(item.colorId);
                    rowBean.setSizeId(item.sizeId);
                    itemIds.getRow().add(rowBean);
                }
                postBranchSStockNumBean.setItemIds(itemIds);

                ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetBranchCenterNumBean>>() {
                    @Override
                    public void onNext(RespListBean<GetBranchCenterNumBean> respBean) {
                        if (respBean != null && respBean.status == 0) {
                            if (respBean.table != null) {
                                getBranchCenterNumBeen = new ArrayList<GetBranchCenterNumBean>();
                                for (int i = 0; i < respBean.table.row.size(); i++) {
                                    getBranchCenterNumBeen.add(respBean.table.row.get(i));
                                }

                                // Rows are matched to lines by position: row i updates line i only
                                // when their item ids agree. For example, lines [A, B] with rows
                                // [B, A] update nothing, and extra rows or lines are ignored.
                                for (int i = 0; i < mList.size() && i < getBranchCenterNumBeen.size(); i++) {
                                    if (mList.get(i).getId().equals(getBranchCenterNumBeen.get(i).ItemId)) {
                                        mList.get(i).setStockNum(Double.parseDouble(getBranchCenterNumBeen.get(i).StockQty));
                                        mList.get(i).setCenterNum(Double.parseDouble(getBranchCenterNumBeen.get(i).PosStockQty));
                                    }
                                }
                                adp.getDate(mList);
                            }
                        } else if (respBean != null) {
                            ToastManager.getInstance().showToast(context, respBean.msg);
                        }
                    }
                }, new TypeToken<RespListBean<GetBranchCenterNumBean>>() {
                }.getType()), postBranchSStockNumBean);
            }
        } else {
            // Only StockNum is set here. It goes to the first line whose item id matches, whatever
            // its color or size, and a non-zero status changes nothing.
            SheetApi.getBranchStockNumOfColorSize(itemBean.getId(), BanchId, "" + itemBean.colorId, "" + itemBean.sizeId, new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
                @Override
                public void onNext(GetBranchStockNumResp resp) {
                    if (resp.status == 0) {
                        double stockNum = Double.parseDouble(resp.data);
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getId().equals(itemBean.getId())) {
                                mList.get(i).setStockNum(stockNum);
                                break;
                            }
                        }
                        adp.getDate(mList);
                    }
                }
            }, new TypeToken<GetBranchStockNumResp>() {
            }.getType()));
        }
    }

    @Subcriber
    public void onSelectItem(RequestGoodEvent requestGoodEvent) {
        // Adds items picked elsewhere. It needs a center and refuses picks in template-only mode.
        // The first pick's item is resolved and rejected if it is a service item or has StockFlag
        // "0". Each entry is then merged: a line with the same id, color and size gets the entry's
        // num added, otherwise a new line is appended. Weighed items (ValuationFlag "1") open the
        // weight dialog instead, which is completed by event 204.
        if ("".equals(StringUtil.nullToEmpty(dCBranchId))) {
            showToast("请选择配送中心");
            return;
        }
        if (requestGoodEvent != null) {
            if (TextUtils.equals(systemMultiVersionType, "E") && TextUtils.equals("1", deliveryEnquiryTemplateFlag)) {
                showToast("必须按要货模板要货");
                return;
            } else {
                // Every entry is looked up with this first itemId. Only colorId, sizeId and num
                // are taken from each entry.
                String id = requestGoodEvent.datas.get(0).itemId;
                try {
                    XLog.d("NetWorkUtils.isNetworkConnected()=" + NetworkUtils.isConnectedToInternet());
                    if (!NetworkUtils.isConnectedToInternet()) {
                        BrokenNetWorkPrompt("断网不能做要货申请单");
                        return;
                    }
                    UserScopedCache.getInstance(context).getString("sales_mode");
                    itemBean = itemBeanMDao.findItem(commonModel.getCurrentBranchId(), id);
                    if ("1".equals(StringUtil.nullToEmpty(itemBean.getServesItemFlag()))) {
                        showToast("此商品为服务类商品！");
                        return;
                    }
                    if ("0".equals(itemBean.getStockFlag())) {
                        showToast("此商品为联营商品！");
                        return;
                    }
                    List<ItemBean> mListBeen = new ArrayList<>();
                    for (int j = 0; j < requestGoodEvent.datas.size(); j++) {
                        itemBean = itemBeanMDao.findItem(MyApp.getInstance().getLoginOperator().posBranchId, id);
                        if ("1".equals(itemBean.getCSItemFlag())) {
                            itemBean.colorId = requestGoodEvent.datas.get(j).colorId;
                            itemBean.sizeId = requestGoodEvent.datas.get(j).sizeId;
                        }
                        if ("1".equals(itemBean.getValuationFlag())) {
                            //称重商品
                            inputRequestGoodsNumDialog = new InputRequestGoodsNumDialog(context, 0);
                            inputRequestGoodsNumDialog.show();
                        } else {
                            if (itemBean != null && !"".equals(itemBean.getId())) {
                                boolean isCommoitItem = true;
                                for (int i = 0; i < mList.size(); i++) {
                                    String itemId = mList.get(i).getId();
                                    // Color and size are compared as strings with "" in front, so
                                    // two null ids are equal ("null" equals "null") and plain
                                    // items match on id alone.
                                    if (itemId.equals(itemBean.getId()) && ("" + mList.get(i).colorId).equals("" + itemBean.colorId) && ("" + mList.get(i).sizeId).equals("" + itemBean.sizeId)) {
                                        mList.get(i).setItemQty(MathUtil.add2(mList.get(i).getItemQty(), requestGoodEvent.datas.get(j).num));
                                        mList.get(i).setSubAmt(MathUtil.multiply2(MathUtil.multiply2(mList.get(i).getItemQty(), mList.get(i).getRetailPrice()), mList.get(i).getDeliveryUnitFactor()));
                                        isCommoitItem = false;
                                    }
                                }
                                if (isCommoitItem) {
                                    itemBean.colorId = requestGoodEvent.datas.get(j).colorId;
                                    itemBean.sizeId = requestGoodEvent.datas.get(j).sizeId;
                                    itemBean.setItemQty(requestGoodEvent.datas.get(j).num);
                                    itemBean.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(itemBean.getItemQty(), itemBean.getRetailPrice()), itemBean.getDeliveryUnitFactor()));
                                    mList.add(itemBean);
                                    mListBeen.add(itemBean);
                                }
                            }
                            adp.getDate(mList);
                            rvList.setSelection(rvList.getBottom());
                            setOrderAmount();
                        }
                    }
                    // mListBeen holds only the newly added lines, so merging into existing lines
                    // alone triggers no stock query. The mode is "1" when the first new line is a
                    // color-size item and "0" otherwise, and itemBean is the last entry resolved.
                    if (mListBeen.size() > 0) {
                        checkItemStore(itemBean, "1".equals(mListBeen.get(0).getCSItemFlag()) ? "1" : "0");
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    showToast("系统异常");
                }
            }
        } else {
            showToast("没有商品");
        }
    }

    @Subcriber
    public void onSelectTemplateEvent(GetEnquiryTemplateEvent getEnquiryTemplateEvent) {
        // Loads the chosen template's entries for the current center and merges them with
        // addTemplateEntry. The request also needs the center's ManageScope from the local branch
        // table. A failed or empty response only leaves the template list empty.
        if (getEnquiryTemplateEvent != null) {
            selectTemplateDialog = null;
            tvSelectTemplate.setText("要货模板:" + getEnquiryTemplateEvent.Name);
            String templateId = getEnquiryTemplateEvent.Id;
            if (!NetworkUtils.isConnectedToInternet()) {
                BrokenNetWorkPrompt("断网不能做要货申请单");
                return;
            }

            // Cleared before the request, so quantity checks never use a previous template's
            // ranges while this one loads.
            templateEntryRespBeanList.clear();
            BranchBean mBranchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(dCBranchId)).build().unique();
            final GetEnquiryTemplateEntryReqBean getEnquiryTemplateEntryReqBean = new GetEnquiryTemplateEntryReqBean();
            getEnquiryTemplateEntryReqBean.Func = ApiPaths.enquiryTemplateEntryApi;
            getEnquiryTemplateEntryReqBean.BranchId = dCBranchId;
            getEnquiryTemplateEntryReqBean.Managescope = mBranchBean.getManageScope();
            getEnquiryTemplateEntryReqBean.TemplateId = templateId;

            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<GetEnquiryTemplateEntryRespBean>>() {
                @Override
                public void onNext(RespListBean<GetEnquiryTemplateEntryRespBean> bean) {
                    if (null != bean) {
                        if (bean.status == 0 && bean.table != null && bean.table.row != null && bean.table.row.size() > 0) {
                            templateEntryRespBeanList = bean.table.row;
                            addTemplateEntry(bean.table.row);
                        }
                    } else {
                        showToast("无法连到服务器。");
                    }

                }
            }, context, new TypeToken<RespListBean<GetEnquiryTemplateEntryRespBean>>() {
            }.getType(), true), getEnquiryTemplateEntryReqBean);
        }
    }

    @Subcriber
    private void dialogOpaition(DialogEvent event) {
        // Handles bottom-bar actions. Events 208 and 209 set btnType and start confirmation. Event
        // 212 leaves with the same draft rule as back, but without the history-sheet condition.
        // Event 206 deletes the tapped line.
        switch (event.operationType) {
            case 208: // 审核
                btnType = 1;
                // In save/approve mode the prompt asks only about approval; otherwise it asks
                // about saving and approving in one step.
                saveOrApproveConfirm(showSaveAndHistoryBt() ? "是否审核" : "是否保存并审核");
                break;
            case 212: // 退出并缓存
                if (mList.size() > 0 && !mSaveSuccess) {
                    RequestGoodsACache requestGoodsACache = new RequestGoodsACache();
                    requestGoodsACache.setItemBeanList(mList);
                    requestGoodsACache.setdCBranchId(dCBranchId);
                    requestGoodsACache.setdCBranchName(dCBranchName);
                    requestGoodsACache.setOperId(MyApp.getInstance().getLoginOperator().getId());
                    UserScopedCache.getInstance(context).putObject("request_goods_order", requestGoodsACache);
                } else {
                    UserScopedCache.getInstance(context).remove("request_goods_order");
                }
                ((Activity) context).finish();
                break;
            case 206: // 删除商品
                for (int i = 0; i < mList.size(); i++) {
                    // Removes only the tapped line, matched by item id, color and size. Other
                    // color-size lines of the same item stay in the list.
                    if (mList.get(i).getId().equals(modifyItemBean.getId()) && ("" + mList.get(i).colorId).equals("" + modifyItemBean.colorId) && ("" + mList.get(i).sizeId).equals("" + modifyItemBean.sizeId)) {
                        mList.remove(i);
                        break;
                    }
                }
                // setOrderAmount also clears mSaveSuccess, so a delete needs a new save before
                // approval.
                adp.getDate(mList);
                setOrderAmount();
                break;

            case 209: // 保存
                btnType = 0;
                saveOrApproveConfirm("是否保存");
                break;
        }
    }

    @Subcriber
    private void dialogOpaition(RequestGoodsNumEvent requestGoodsNumEvent) {
        // Event 205 edits the tapped line. Event 204 completes a weighed item that onSelectItem
        // started.
        switch (requestGoodsNumEvent.operationType) {
            case 205: // 修改数量
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(modifyItemBean.getId()) && ("" + mList.get(i).colorId).equals("" + modifyItemBean.colorId) && ("" + mList.get(i).sizeId).equals("" + modifyItemBean.sizeId)) {
                        if (TextUtils.equals(systemMultiVersionType, "E") && TextUtils.equals(deliveryEnquiryTemplateFlag, "1")) {
                            GetEnquiryTemplateEntryRespBean templateEntry = findTemplateEntry(mList.get(i).getId());
                            // In template-only mode, a quantity outside MinActualQty–MaxActualQty
                            // (both ends allowed) stops the whole edit. For example, a range of
                            // 5–20 rejects 3 and 25 but accepts 5 and 20. Items not in the loaded
                            // template are not checked.
                            if (templateEntry != null && (new BigDecimal(requestGoodsNumEvent.goodsNum).compareTo(new BigDecimal(templateEntry.MinActualQty)) < 0 || new BigDecimal(requestGoodsNumEvent.goodsNum).compareTo(new BigDecimal(templateEntry.MaxActualQty)) > 0)) {
                                showToast(mList.get(i).getName() + "的要货数量为" + templateEntry.MinActualQty + "-" + templateEntry.MaxActualQty);
                                return;
                            }
                        }
                        // Every line matching id, color and size gets the new quantity, subtotal
                        // and remark.
                        mList.get(i).setItemQty(StringUtil.toDouble(requestGoodsNumEvent.goodsNum));
                        mList.get(i).setSubAmt(MathUtil.multiply2(MathUtil.multiply2(mList.get(i).getItemQty(), mList.get(i).getRetailPrice()), mList.get(i).getDeliveryUnitFactor()));
                        mList.get(i).setMemo(requestGoodsNumEvent.goodsNumRemark);
                    }
                }
                adp.getDate(mList);
                setOrderAmount();
                break;
            case 204: // 输入称重商品数量
                inputRequestGoodsNumDialog = null;
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网不能做要货申请单");
                    return;
                }
                boolean isCommonItem = true;
                for (int i = 0; i < mList.size(); i++) {
                    // The weighed item is matched by id only, so the entered amount is added to
                    // every line of that item. Only when no line exists is itemBean itself
                    // appended, with a stock query for that item alone.
                    if (mList.get(i).getId().equals(itemBean.getId())) {
                        if (TextUtils.equals(systemMultiVersionType, "E") && TextUtils.equals(deliveryEnquiryTemplateFlag, "1")) {
                            GetEnquiryTemplateEntryRespBean templateEntry = findTemplateEntry(mList.get(i).getId());
                            if (templateEntry != null && (new BigDecimal(requestGoodsNumEvent.goodsNum).compareTo(new BigDecimal(templateEntry.MinActualQty)) < 0 || new BigDecimal(requestGoodsNumEvent.goodsNum).compareTo(new BigDecimal(templateEntry.MaxActualQty)) > 0)) {
                                showToast(mList.get(i).getName() + "的要货数量为" + templateEntry.MinActualQty + "-" + templateEntry.MaxActualQty);
                                return;
                            }
                        }
                        mList.get(i).setItemQty(MathUtil.add2(mList.get(i).getItemQty(), StringUtil.toDouble(requestGoodsNumEvent.goodsNum)));
                        mList.get(i).setSubAmt(MathUtil.multiply2(MathUtil.multiply2(mList.get(i).getItemQty(), mList.get(i).getRetailPrice()), mList.get(i).getDeliveryUnitFactor()));
                        isCommonItem = false;
                    }
                }
                if (isCommonItem) {
                    itemBean.setItemQty(StringUtil.toDouble(requestGoodsNumEvent.goodsNum));
                    itemBean.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(StringUtil.toDouble(requestGoodsNumEvent.goodsNum), itemBean.getRetailPrice()), itemBean.getDeliveryUnitFactor()));
                    mList.add(itemBean);
                    checkItemStore(itemBean, "0");
                }
                adp.getDate(mList);
                rvList.setSelection(rvList.getBottom());
                setOrderAmount();
                break;
        }

    }

    private void saveOrApproveConfirm(String message) {
        // After validation and confirmation, a loaded sheet in save/approve mode keeps its number
        // and goes straight to setSheetId. Otherwise GetSheetNo reuses mSheetId or fetches a new
        // number.
        if (checkBeforeCommit()) {
            return;
        }

        returnGoodsPromptDialog = new ReturnGoodsPromptDialog(context, "", message);
        returnGoodsPromptDialog.show();
        returnGoodsPromptDialog.setCallBack(new ReturnGoodsPromptDialog.CallBack() {
            @Override
            public void btnOk() {
                if (showSaveAndHistoryBt() && isHistorySheet) {
                    setSheetId(mSheetId);
                } else {
                    GetSheetNo();
                }
            }

            @Override
            public void btnCancel() {

            }
        });
    }

    private GetEnquiryTemplateEntryRespBean findTemplateEntry(String itemId) {
        // Linear search by ItemId. It returns null when the item is not in the loaded template,
        // and callers then skip the range check.
        for (GetEnquiryTemplateEntryRespBean entry : templateEntryRespBeanList) {
            if (TextUtils.equals(itemId, entry.ItemId)) {
                return entry;
            }
        }
        return null;
    }

    //按商品汇总要货明细
    private void setSheetId(String sheetId) {
        // Groups lines by item id and builds one SheetDetailBean per item, with price and memo
        // taken from that item's first line. Color-size lines are also collected into
        // cSItemBeanList. It then runs the credit step. Because a HashMap does the grouping,
        // detail rows do not follow list order.
        sheetDetailBeanList = new ArrayList<>();
        Map<String, List<ItemBean>> map = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            if (map.containsKey(mList.get(i).getId())) {
                map.get(mList.get(i).getId()).add(mList.get(i));
            } else {
                List<ItemBean> list = new ArrayList<>();
                list.add(mList.get(i));
                map.put(mList.get(i).getId(), list);
            }
        }

        cSItemBeanList = new ArrayList<>();
        for (Map.Entry<String, List<ItemBean>> entry : map.entrySet()) {
            List<ItemBean> itemList = (ArrayList<ItemBean>) entry.getValue();

            if (itemList != null && itemList.size() > 0) {
                SheetDetailBean sheetDetailBean = new SheetDetailBean();
                for (int i = 0; i < itemList.size(); i++) {
                    double itemNum = 0;
                    // For a color-size item, each line's quantity is added to the running total,
                    // so red-M 2 and blue-L 3 give ItemQty 5 plus two CS rows. For other items,
                    // each line overwrites the total, so the last line's quantity is kept.
                    if ("1".equals(itemList.get(i).getCSItemFlag())) {
                        CSItemBean csItem = new CSItemBean();
                        csItem.ItemId = itemList.get(i).getId();
                        csItem.ActualQty = itemList.get(i).getItemQty();
                        csItem.ColorId = itemList.get(i).colorId;
                        csItem.SizeId = itemList.get(i).sizeId;
                        cSItemBeanList.add(csItem);

                        itemNum = MathUtil.add2(sheetDetailBean.getItemQty(), csItem.ActualQty);
                    } else {
                        itemNum = itemList.get(i).getItemQty();
                    }
                    sheetDetailBean.setItemQty(itemNum);
                }
                sheetDetailBean.setItemId(itemList.get(0).getId());
                sheetDetailBean.setRetailPrice(itemList.get(0).getRetailPrice());
                sheetDetailBean.setMemo(itemList.get(0).getMemo());
                sheetDetailBeanList.add(sheetDetailBean);
            }
        }

        checkLeagueCreditLine();
    }

    private void checkLeagueCreditLine() {
        // Does nothing while the activity is finishing. Branches whose property is "6" or "8" pass
        // the detail rows to the presenter's credit-line check; all other branches save directly.
        if (!((Activity) context).isFinishing()) {
            if (null != branchBean && (TextUtils.equals(branchBean.getProperty(), "6") || TextUtils.equals(branchBean.getProperty(), "8"))) {
                requestGoodsLeftPresenter.CheckLeagueCreditLine(context, dCBranchId, sheetDetailBeanList);
            } else {
                saveAndApprove();
            }
        }
    }


    @Subcriber
    private void dialogOpaition(ItSupplementEvent itSupplementEvent) {
        // Event 207 fetches the server's replenishment list for this branch, using the event's
        // mode and date range, with null dates sent as "". A non-empty result replaces the whole
        // list. An empty result leaves the list unchanged.
        if (itSupplementEvent.operationType == 207) {
            if (((Activity) context).isFinishing()) return;
            GetAutoReplementReq getAutoReplementReq = new GetAutoReplementReq();
            getAutoReplementReq.Func = "GetAutoReplementList";
            getAutoReplementReq.BranchId = BanchId;
            getAutoReplementReq.Mode = itSupplementEvent.Mode;
            getAutoReplementReq.BeginDate = StringUtil.nullToEmpty(itSupplementEvent.BeginDate);
            getAutoReplementReq.EndDate = StringUtil.nullToEmpty(itSupplementEvent.EndDate);

            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<GetAutoReplementResp>>() {
                @Override
                public void onNext(RespListBean<GetAutoReplementResp> bean) {
                    if (bean != null) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null && bean.table.row.size() > 0) {
                                mList.clear();
                                for (int i = 0; i < bean.table.row.size(); i++) {
                                    // These lines are built from the response rows rather than the
                                    // local item table. ActualPrice becomes the retail price, and
                                    // each row gets its own stock query.
                                    ItemBean itemBean = new ItemBean();
                                    itemBean.setId(bean.table.row.get(i).ItemId);
                                    itemBean.setBarcode(bean.table.row.get(i).Barcode);
                                    itemBean.setDeliveryUnitFactor(StringUtil.toDouble(bean.table.row.get(i).DeliveryUnitFactor));
                                    itemBean.setDeliveryUnitName(bean.table.row.get(i).DeliveryUnitName);
                                    itemBean.setItemQty(StringUtil.toDouble(bean.table.row.get(i).ActualQty));
                                    itemBean.setName(bean.table.row.get(i).ItemName);
                                    itemBean.setRetailPrice(StringUtil.toDouble(bean.table.row.get(i).ActualPrice));
                                    itemBean.setValuationFlag(bean.table.row.get(i).ValuationFlag);
                                    itemBean.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(StringUtil.toDouble(bean.table.row.get(i).ActualQty), StringUtil.toDouble(bean.table.row.get(i).ActualPrice)), StringUtil.toDouble(bean.table.row.get(i).DeliveryUnitFactor)));
                                    mList.add(itemBean);
                                    checkItemStore(itemBean, "0");
                                }
                                adp.getDate(mList);
                                setOrderAmount();
                            }
                        } else {
                            showToast(bean.msg);
                        }
                    } else {
                        showToast("无法连到服务器。");
                    }
                }
            }, context, new TypeToken<RespListBean<GetAutoReplementResp>>() {
            }.getType(), true), getAutoReplementReq);
        }
    }

    @Subcriber
    public void onGetSheetDetailEvent(GetSheetDetailEvent getSheetDetailEvent) {
        // Loads a saved sheet for viewing or further work. It records the sheet id and approve
        // flag, fetches the details, expands each row's color-size JSON into one row per color and
        // size, then rebuilds mList from the cached item list. Finally the list is marked saved.
        // Ignored while the activity is finishing.
        if (((Activity) context).isFinishing()) return;

        if (getSheetDetailEvent != null) {
            GetSheetDetailReq getSheetDetailReq = new GetSheetDetailReq();
            getSheetDetailReq.Func = "GetSheetDetail";
            getSheetDetailReq.setSheetId(getSheetDetailEvent.sheetId);
            // mSheetId and isApprove are set before the request, so they change even if loading
            // fails.
            mSheetId = getSheetDetailEvent.sheetId;
            isApprove = TextUtils.equals("1", getSheetDetailEvent.ApproveFlag);

            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<HistorySheetDetailBean>>() {
                @Override
                public void onNext(RespListBean<HistorySheetDetailBean> bean) {
                    if (bean != null) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null && bean.table.row.size() > 0) {
                                isHistorySheet = true;
                                mList.clear();
                                // 将返回的数据中色码商品换成对应的单个商品,List保存多个Item（即getQty值不同，getColorSizeId值不同）
                                historySheetDetailBeanList.clear();
                                List<HistorySheetDetailBean> itemList = new ArrayList<HistorySheetDetailBean>();
                                try {
                                    for (int i = 0; i < bean.table.row.size(); i++) {
                                        HistorySheetDetailBean sheetDetailBean1 = bean.table.row.get(i);
                                        // Gson returns null for null or empty JSON. Such rows take
                                        // the else branch, where the quantity comes from
                                        // ItemQuantity through formatOneDecimal.
                                        List<VoucherCSItemBean> csItemList = new Gson().fromJson(sheetDetailBean1.getCsItemJSON(), new TypeToken<List<VoucherCSItemBean>>() {
                                        }.getType());
                                        if (csItemList != null && csItemList.size() > 0) {
                                            for (int index = 0; index < csItemList.size(); index++) {
                                                // 将csItem存储的多个商品的colorId,sizeId,qty取出赋值给对应的item
                                                HistorySheetDetailBean item = sheetDetailBean1.clone();
                                                item.setColorId(csItemList.get(index).getCid());
                                                item.setSizeId(csItemList.get(index).getSid());
                                                item.setQty(csItemList.get(index).getQty());
                                                item.setCsName(csItemList.get(index).getCsName());
                                                item.setColorSizeId(csItemList.get(index).getCSid());
                                                itemList.add(item);
                                            }
                                        } else {
                                            sheetDetailBean1.setQty(MathUtil.formatOneDecimal(sheetDetailBean1.getItemQuantity()));
                                            itemList.add(sheetDetailBean1);
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                historySheetDetailBeanList.addAll(itemList);
                                // Without a scheduler this runs synchronously. For each detail
                                // row, every cached ItemBean with the same id is cloned into a new
                                // line, so an item missing from the cache adds no line. The map
                                // runs only for these side effects, and toList's subscriber
                                // refreshes the view once all rows are done.
                                Observable.from(historySheetDetailBeanList).map(new Func1<HistorySheetDetailBean, ItemBean>() {
                                    @Override
                                    public ItemBean call(final HistorySheetDetailBean sheetDetailBean) {
                                        Observable.from(Cache.getInstance().getItemBeanList()).filter(new Func1<ItemBean, Boolean>() {
                                            @Override
                                            public Boolean call(ItemBean itemBean) {
                                                // The filter writes ItemSellprice from RetailPrice
                                                // on every cached item it inspects, whether or not
                                                // the item matches.
                                                itemBean.setItemSellprice(itemBean.getRetailPrice());
                                                return sheetDetailBean.getItemId().equals(itemBean.getId());
                                            }
                                        }).subscribe(new Action1<ItemBean>() {
                                            @Override
                                            public void call(ItemBean itemBean) {
                                                ItemBean clone = null;
                                                try {
                                                    clone = itemBean.clone();
                                                    clone.colorId = sheetDetailBean.getColorId();
                                                    clone.sizeId = sheetDetailBean.getSizeId();
                                                    clone.setItemQty(sheetDetailBean.getQty());
                                                    clone.setSubAmt(MathUtil.multiply2(MathUtil.multiply2(clone.getItemQty(), clone.getRetailPrice()), clone.getDeliveryUnitFactor()));
                                                    clone.setMemo("");
                                                    mList.add(clone);
                                                    checkItemStore(clone, "0");
                                                } catch (CloneNotSupportedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        return null;
                                    }
                                }).toList().subscribe(new Action1<List<ItemBean>>() {
                                    @Override
                                    public void call(List<ItemBean> itemList) {
                                        adp.getDate(mList);
                                        setOrderAmount();
                                        // Set after setOrderAmount, which clears it, so a loaded
                                        // sheet counts as saved until it is edited.
                                        mSaveSuccess = true;
                                    }
                                });

                            }
                        } else {
                            showToast(bean.msg);
                        }
                    } else {
                        showToast("无法连到服务器。");
                    }
                }
            }, context, new TypeToken<RespListBean<HistorySheetDetailBean>>() {
            }.getType(), true), getSheetDetailReq);
        }
    }

    @Override
    public void CreditLimit(String result) {
        message = result;
    }

    @Override
    public void SearchDCBranch(BranchBean branchBean) {
        // Applies the default center only when it has a name, then re-queries stock for any
        // restored lines. Otherwise the user gets a toast and the center stays unset, which blocks
        // templates, item picks and commits.
        if (null != branchBean && !"".equals(StringUtil.nullToEmpty(branchBean.getName()))) {
            dcbranchBean = branchBean;
            btnWareHouse.setText("配送中心:" + dcbranchBean.getName());
            dCBranchId = dcbranchBean.getId();
            dCBranchName = dcbranchBean.getName();
            if (!NetworkUtils.isConnectedToInternet()) {
                BrokenNetWorkPrompt("断网不能做要货申请单");
                return;
            }

            if (mList != null && mList.size() > 0) {
                checkItemStore(itemBean, "1");
            }
        } else {
            ToastManager.getInstance().showToast(context, "没有查询到本地仓库！");
        }
    }


    private void BrokenNetWorkPrompt(String msg) {
        // Shows the given offline message in a RequestPromptDialog, whose OK callback is empty.
        requestPromptDialog = new RequestPromptDialog(context, msg, "", true);
        requestPromptDialog.show();
        requestPromptDialog.setCallBack(new RequestPromptDialog.CallBack() {
            @Override
            public void btnOk() {

            }
        });
    }

    public boolean showSaveAndHistoryBt() {
        // When true, the sheet is saved and approved in separate steps and must be saved before
        // approval; when false, one combined call does both.
        return BrandConfig.isMuyingBrand();
    }
}
