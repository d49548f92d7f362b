/*
 * Builds a delivery return sheet of type "DR": picked items become rows in mList, and the screen
 * shows them with a running total, reads a weighing scale and submits the sheet to the server.
 * Flow is mostly event-driven. initViewsAndEvents registers on EventBus, restores any draft cached
 * under "return_goods_order" and resolves the distribution centre. onSelectItem and onWeightEvent
 * add rows, and DialogEvent and RequestGoodsNumEvent edit, delete, save or leave. Saving runs in a
 * fixed order: presenter stock check, then GetSheetNo for a sheet number, then saveApproveOrder to
 * group the rows, then putOrder to send them. mList, selectNum, itemBean, WeightItemBean and
 * mSheetId are shared across these handlers, so the order in which events arrive matters.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseLeftFragment;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.BranchSearchView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.DeliveryReturningBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.ReturnGoodsACache;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.CSItemBean;
import com.garsavel.kmshopandroid.bean.http.req.GetSheetNoReq;
import com.garsavel.kmshopandroid.bean.http.req.SaveAndApproveDeliveryReq;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchCenterNumBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetNoResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.GetTransferBranchEvent;
import com.garsavel.kmshopandroid.events.RequestGoodsNumEvent;
import com.garsavel.kmshopandroid.events.ReturnGoodEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.events.ScaleOperateEvent;
import com.garsavel.kmshopandroid.events.ScalePriceEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.presenter.impl.BaseSheetPresenter;
import com.garsavel.kmshopandroid.presenter.impl.ReturnGoodsLeftPresenter;
import com.garsavel.kmshopandroid.ui.adapter.ReturnGoodsItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.InputRequestGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.InputReturnGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.LoadingDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestPromptDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.ReturnGoodsPromptDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectStoreHouseDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

/**
 * 退货单零售
 */

public class ReturnGoodsLeftFragment extends BaseLeftFragment implements BranchSearchView {


    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreateView and cleared in
     * onDestroyView. They are null before the view exists and after it is destroyed.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;
    /**
     * Formats the order total with two fixed decimals and no grouping, so 1234.5 shows as
     * "1234.50" and 0 as "0.00". putOrder parses this text back to get the sheet amount, so the
     * submitted Amount matches the displayed rounding.
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    @Bind(R.id.rv_list)
    ListView rvList;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.clean_up)
    LinearLayout cleanUp;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.tv_jingzhong)
    TextView tvJingzhong;
    @Bind(R.id.lin_jingzhong)
    LinearLayout linJingzhong;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.lin_wending)
    LinearLayout linWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.tv_lingwei)
    TextView tvLingwei;
    @Bind(R.id.lin_lingwei)
    LinearLayout linLingwei;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.v_cheng_divider)
    View vChengDivider;
    @Bind(R.id.btn_ware_house)
    TextView btnWareHouse;


    private SelectStoreHouseDialog selectStoreHouseDialog;



    private BranchBean dcbranchBean;
    /**
     * Index in mList of the row the user last tapped, or -1 until a row is tapped. The quantity
     * edit (205) and the delete (206) both act on this index, so it must still point at the
     * intended row when the dialog's event arrives.
     */
    private int selectNum = -1;

    private InputRequestGoodsNumDialog inputRequestGoodsNumDialog;

    /**
     * Pending weighed row. setSelectItemQty creates it when the scale reports a stable, positive
     * weight. The next stable reading in onWeightEvent adds it to the list, and
     * ControlNegativeInventoryWeigh then sets it back to null.
     */
    private RetailEntryBean WeightItemBean;
    /**
     * Branch id from the POS settings. It is used to look up the distribution centre and is sent
     * as both BranchId and OperBranchId on the sheet.
     */
    private String BanchId = "";
    /**
     * Id and name of the distribution centre the goods return to. They are set from the cached
     * draft, from the presenter's lookup or from the centre chosen in the selection dialog.
     * putOrder refuses to submit while the id is empty.
     */
    private String dCBranchId = "";
    private String dCBranchName = "";
    private DeliveryReturningBean deliveryReturningBean;

    /**
     * Sheet number from the server. It survives a failed save so that a retry reuses the same
     * number, and it is reset to empty only after the server approves the sheet.
     */
    private volatile String mSheetId = "";//读取单号

    private LoadingDialog loadingDialog;

    private String validDays = "";//需求有效天数
    /**
     * Starts as the global config value. initViewsAndEvents replaces it with the current branch's
     * Other2 unless that is empty or "3". It is passed to both quantity dialogs and decides how a
     * weighed item is added.
     */
    private String system_Stock_NegativeAlert = "";//负库存报警
    /**
     * Item most recently resolved in onSelectItem. ControlNegativeInventory reads this field
     * rather than taking a parameter, so it must hold the intended item before that call.
     */
    private ItemBean itemBean;
    private RetailEntryBean modifyItemBean;
    private ReturnGoodsNumDialog returnGoodsNumDialog;
    private InputReturnGoodsNumDialog inputReturnGoodsNumDialog;

    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private BranchItemHelper commonModel = new BranchItemHelper();


    ReturnGoodsItemAdp adp;
    private List<GetBranchCenterNumBean> getBranchCenterNumBeen;

    /**
     * Rows of the sheet being built. The same list object is passed to the presenter's
     * constructor, and every change here works on it in place (add, remove, clear) instead of
     * replacing it.
     */
    private List<RetailEntryBean> mList;
    private List<RetailEntryBean> negativeList;
    private boolean modified = false;

    /**
     * Detail lists rebuilt from scratch on every saveApproveOrder run and attached to the outgoing
     * sheet by putOrder.
     */
    private List<SheetDetailBean> sheetDetailBeanList = new ArrayList<>();
    private List<CSItemBean> csSheetDetailBeanList = new ArrayList<>();

    private ReturnGoodsPromptDialog returnGoodsPromptDialog;
    ReturnGoodsLeftPresenter returnGoodsLeftPresenter;
    private ReturnGoodsACache returnGoodsACache;


    /**
     * Sent as SheetType when asking for a sheet number; putOrder writes the same "DR" literal into
     * the sheet's Type.
     */
    private final String sheetType = "DR";//配退单

    public ReturnGoodsLeftFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_return_goods_left;
    }

    /**
     * Loads the requirement-validity setting from the local settings table and sets the header
     * title.
     */
    @Override
    protected void initData() {

        // greenDAO's unique() returns null when no row has this id. A missing row or a null value
        // leaves validDays as the empty string.
        SysSettingBean SysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Delivery_EnquiryRequest_ValidDays")).build().unique();
        if (SysSettingBean != null) {
            if (SysSettingBean.getValue() != null) {
                validDays = SysSettingBean.getValue();
            }
        }

        tvBack.setText("配退单");

    }

    @Override
    protected void initViewsAndEvents() {
        // Balanced by unregister in onDestroyView. The Subcriber methods below receive events only
        // while this registration is active.
        EventBus.getDefault().register(this);

        system_Stock_NegativeAlert = ConfigUtils.getConfigValue("System_Stock_NegativeAlert");

        if (commonModel.getCurrentBranch() != null) {
            // The branch value wins unless it is empty or "3". For example, Other2 "0" sets the
            // value to "0" (negative stock disallowed), while "3" keeps whatever the global config
            // returned.
            if (!TextUtils.isEmpty(commonModel.getCurrentBranch().getOther2())) {//网点是否负库存
                if (!"3".equals(commonModel.getCurrentBranch().getOther2()))//负库存设置为网点
                {
                    system_Stock_NegativeAlert = commonModel.getCurrentBranch().getOther2();
                }


            }
        }


        mList = new ArrayList<>();

        adp = new ReturnGoodsItemAdp(context);

        rvList.setAdapter(adp);
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped row and its index before the rapid-tap check, so even a
                // filtered tap updates selectNum for later dialog events.
                modifyItemBean = (RetailEntryBean) adp.getItem(position);
                selectNum = position;
                if (modified == false) {
                    modified = true;
                }

                if (ClickFilter.isRapidTap()) {
                    return;
                }
                // Total quantity of this item across all rows sharing its itemId, whatever their
                // colour or size. For example, rows of 2 and 3 give 5. The total goes to the
                // dialog together with the negative stock setting.
                double itemCount = getItemAllCount(modifyItemBean);
                returnGoodsNumDialog = new ReturnGoodsNumDialog(context, system_Stock_NegativeAlert, modifyItemBean, itemCount);
                returnGoodsNumDialog.show();

            }
        });
        rvList.setFocusable(false);


        BanchId = PosSettingsManager.getInstance().getPosBanchId();

        returnGoodsLeftPresenter = new ReturnGoodsLeftPresenter(mList, context, this);


        // Restores a draft written by the back handlers. A cached centre is used as it is. If the
        // cached centre is empty, or there is no draft, the presenter looks up the centre and
        // reports back through SearchDCBranch.
        returnGoodsACache = (ReturnGoodsACache) UserScopedCache.getInstance(context).getObject("return_goods_order");

        if (returnGoodsACache != null) {
            if ("".equals(StringUtil.nullToEmpty(returnGoodsACache.getdCBranchId()))) {
                returnGoodsLeftPresenter.SearchDCBranch(BanchId);
            } else {
                dCBranchId = returnGoodsACache.getdCBranchId();
                dCBranchName = returnGoodsACache.getdCBranchName();
                btnWareHouse.setText("配送中心:" + dCBranchName);
            }
            List<RetailEntryBean> retailEntryBeanList = returnGoodsACache.getItemBeanList();
            if (retailEntryBeanList != null) {
                mList.addAll(retailEntryBeanList);
            }
            adp.getDate(mList);
            rvList.setSelection(rvList.getBottom());
            setOrderAmount();


        } else {
            returnGoodsLeftPresenter.SearchDCBranch(BanchId);
        }

        // onScaleOperateEvent can later toggle these same two views at run time.
        String chengType = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
        if (TextUtils.isEmpty(chengType) || "无".equals(chengType)) {
            //如果秤的类型为空，或者是无
            relCheng.setVisibility(View.GONE);
            vChengDivider.setVisibility(View.GONE);
        } else {
            relCheng.setVisibility(View.VISIBLE);
            vChengDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reached both through the annotation and through the view binder's listeners. Every branch is
     * skipped while ClickFilter reports a rapid tap.
     */
    @OnClick({R.id.btn_ware_house, R.id.clean_up, R.id.img_back, R.id.tv_back})
    public void onClick(View view) {
        if (ClickFilter.isRapidTap()) {
            return;
        }
        switch (view.getId()) {
            // 清空列表
            case R.id.clean_up:
                // Asks only when rows exist. On confirm the list is emptied in place, the adapter
                // and the total (back to 0.00) are refreshed, and the cached draft is removed so
                // it is not restored next time.
                if (mList.size() > 0) {
                    requestGoodsDialog = new RequestGoodsDialog(context, "是否要清空全部商品？", "");
                    requestGoodsDialog.show();
                    requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
                        @Override
                        public void btnOk() {
                            mList.clear();
                            adp.getDate(mList);
                            setOrderAmount();
                            UserScopedCache.getInstance(context).remove("return_goods_order");
                        }

                        @Override
                        public void btnCancel() {

                        }
                    });

                }
                if (modified == false) {
                    modified = true;
                }
                break;
            case R.id.btn_ware_house:

                // Choosing a centre needs the network. This branch only opens the dialog; a chosen
                // centre is applied in onEventMainThread when a GetTransferBranchEvent of type 103
                // arrives.
                if (!NetworkUtils.isConnectedToInternet()) {
                    BrokenNetWorkPrompt("断网,无法选择");
                    return;
                }

                selectStoreHouseDialog = new SelectStoreHouseDialog(context);
                selectStoreHouseDialog.show();

                break;


            case R.id.img_back:
            case R.id.tv_back:

                //点击返回，将单据保存在本地。
                if (mList.size() > 0) {
                    // A non-empty list is cached with the current centre so that
                    // initViewsAndEvents can restore it, while an empty list deletes any old
                    // draft. The host context is then cast to Activity and finished.
                    returnGoodsACache = new ReturnGoodsACache();
                    returnGoodsACache.setItemBeanList(mList);
                    returnGoodsACache.setdCBranchId(dCBranchId);
                    returnGoodsACache.setdCBranchName(dCBranchName);
                    UserScopedCache.getInstance(context).putObject("return_goods_order", returnGoodsACache);
                } else {
                    UserScopedCache.getInstance(context).remove("return_goods_order");
                }

                ((Activity) context).finish();

                break;



        }
    }

    /**
     * 断网提示
     */

    private RequestPromptDialog requestPromptDialog;

    /**
     * Shows a one-button prompt with the given message. Its OK callback does nothing, so the
     * caller simply returns after showing it.
     */
    private void BrokenNetWorkPrompt(String string) {
        requestPromptDialog = new RequestPromptDialog(context, string, "", true);
        requestPromptDialog.show();
        requestPromptDialog.setCallBack(new RequestPromptDialog.CallBack() {
            @Override
            public void btnOk() {

            }
        });
    }

    /**
     * Recomputes the total from price times quantity for every row instead of summing the stored
     * SubAmt. For example, 2.50 × 3 plus 1.20 × 0.5 gives 8.10, and an empty list shows 0.00.
     */
    private void setOrderAmount() {
        double amount = 0;
        for (int i = 0; i < mList.size(); i++) {
            double pt = MathUtil.multiply2(mList.get(i).getOriginalPrice(), mList.get(i).getActualQty());
            amount += pt;
        }

        tvOrderAmount.setText(df.format(amount));
    }

    private double getItemAllCount(ItemBean itemBean) {
        double itemQtyCount = 0.00;
        for (int i = 0; i < mList.size(); i++) {
            if (itemBean.getId().equals(mList.get(i).getItemId())) {
                itemQtyCount += mList.get(i).getActualQty();
            }
        }
        return itemQtyCount;
    }

    /**
     * Matches on itemId only, so colour and size variants of one item are counted together.
     */
    private double getItemAllCount(RetailEntryBean retailEntryBean) {
        double itemQtyCount = 0.00;
        for (int i = 0; i < mList.size(); i++) {
            if (retailEntryBean.getItemId().equals(mList.get(i).getItemId())) {
                itemQtyCount += mList.get(i).getActualQty();
            }
        }
        return itemQtyCount;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from getLayoutRes; binding must follow so that the
        // Bind fields point into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the EventBus registration ends, so the two orders the teardown
        // steps this way.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    // 通过EventBus修改商品数量
    @Subcriber
    private void dialogOpaition(RequestGoodsNumEvent requestGoodsNumEvent) {
        // Replaces the selected row's quantity instead of adding to it, then recomputes its
        // subtotal and sets its memo. For example, price 4.00 with a new quantity of 2.5 gives
        // 10.00. selectNum must be a valid index here.
        if (requestGoodsNumEvent.operationType == 205)//修改数量
        {

            mList.get(selectNum).setActualQty(StringUtil.parseDouble(requestGoodsNumEvent.goodsNum));
            mList.get(selectNum).setSubAmt(MathUtil.multiply2(mList.get(selectNum).getOriginalPrice(), mList.get(selectNum).getActualQty()));
            mList.get(selectNum).setMemo(requestGoodsNumEvent.goodsNumRemark);
            adp.getDate(mList);
            setOrderAmount();
        }
    }

    private RequestGoodsDialog requestGoodsDialog;

    @Subcriber
    private void dialogOpaition(DialogEvent dialogEvent) {

        // Removes the row at selectNum at most once. The loop body runs only when the list is
        // non-empty and breaks after the first removal, and it does nothing while selectNum is -1.
        if (dialogEvent.operationType == 206)//删除操作
        {

            for (int i = 0; i < mList.size(); i++) {
                if (selectNum > -1) {
                    mList.remove(selectNum);
                    break;
                }
            }
            adp.getDate(mList);

            setOrderAmount();
            return;

        }



        if (dialogEvent.operationType == 211)//保存单据
        {

            // Save needs a connection and at least one row. After the user confirms, the presenter
            // checks stock: onNoAllow only shows its message, and only onNotice goes on to
            // GetSheetNo.
            if (!NetworkUtils.isConnectedToInternet()) {
                BrokenNetWorkPrompt("断网不可以保存并审核");
                return;
            }
            if (mList == null || mList.size() == 0) {
                ToastManager.getInstance().showToast(context, "请选择商品");
                return;
            }


            returnGoodsPromptDialog = new ReturnGoodsPromptDialog(context, "", "是否保存并审核");
            returnGoodsPromptDialog.show();
            returnGoodsPromptDialog.setCallBack(
                    new ReturnGoodsPromptDialog.CallBack() {
                        @Override
                        public void btnOk() {
                            returnGoodsLeftPresenter.checkListItemStock(new BaseSheetPresenter.OnStockPrompt() {
                                @Override
                                public void onNoAllow(String message) {
                                    Logger.logWarn(message);
                                    ToastManager.getInstance().showToast(context, message);
                                }

                                @Override
                                public void onNotice(String message) {
                                    Logger.logWarn(message);
                                    GetSheetNo();

                                }
                            });

                        }

                        @Override
                        public void btnCancel() {

                        }
                    }
            );
            return;

        }


        // Leaving through the dialog caches or clears the draft exactly as the back button does,
        // then finishes the host activity.
        if (dialogEvent.operationType == 213)//返回操作
        {
            if (mList.size() > 0) {
                returnGoodsACache = new ReturnGoodsACache();
                returnGoodsACache.setItemBeanList(mList);
                returnGoodsACache.setdCBranchId(dCBranchId);
                returnGoodsACache.setdCBranchName(dCBranchName);
                UserScopedCache.getInstance(context).putObject("return_goods_order", returnGoodsACache);
            } else {
                UserScopedCache.getInstance(context).remove("return_goods_order");
            }
            ((Activity) context).finish();

            return;

        }

    }

    /**
     * 选择配送中心
     */

    @Subcriber
    public void onEventMainThread(GetTransferBranchEvent chooseStoreBranchBean) {

        // Only operation type 103 is handled. It takes the chosen branch's id and name, which
        // putOrder later sends as DCBranchId.
        if (null != chooseStoreBranchBean) {
            switch (chooseStoreBranchBean.operationType) {
                case 103:
                    selectStoreHouseDialog = null;
                    btnWareHouse.setText("配送中心:" + chooseStoreBranchBean.value.getName());
                    dCBranchId = chooseStoreBranchBean.value.getId();
                    dCBranchName = chooseStoreBranchBean.value.getName();
                    break;

            }
        }

    }

    // 选择商品订单数量

    @org.simple.eventbus.Subcriber
    public void onSelectItem(ReturnGoodEvent event) {


        if (event == null) {
            showToast("没有商品");
            return;
        }

        // Only the first entry's itemId is read. The loop below looks up this same id for every
        // entry and changes only colour, size and quantity between entries.
        String itemId = event.datas.get(0).itemId;
        if (modified == false) {
            modified = true;
        }


        try {

            UserScopedCache.getInstance(context).getString("sales_mode");

            // If no item is found, the flag checks below throw inside the try block, and the catch
            // shows the system error toast.
            itemBean = itemBeanMDao.findItem(commonModel.getCurrentBranchId(), itemId);

            // The next four checks turn away service items, items whose StockFlag is "0", items
            // that have a multi-package barcode, and graded items that have a parent. Each
            // rejection shows a message and leaves the list unchanged.
            if ("1".equals(StringUtil.nullToEmpty(itemBean.getServesItemFlag()))) {
                showToast("此商品为服务类商品！");
                return;
            }

            if ("0".equals(itemBean.getStockFlag())) {
                showToast("此商品为联营商品！");
                return;
            }

            if (StringUtils.isNotEmpty(itemBean.getItemBarcodeUnitBarcode())) {
                showToast("此商品为多包装商品！");
                return;
            }

            boolean isLast = true; //是否为末级
            if ("1".equals(itemBean.getGradeItemFlag())) {
                if (!StringUtils.isEmpty(itemBean.getParentId())) {
                    isLast = false;
                }
            }

            if (isLast == false) {
                //当商品不为末级商品则不允许添加
                ToastManager.getInstance().showToast(context, "此商品为等级子商品");
                return;
            }


            for (int j = 0; j < event.datas.size(); j++) {


                // Looked up again for each entry. For items with CSItemFlag "1", the entry's
                // colorId and sizeId are written onto the returned bean, so variants become
                // separate rows.
                itemBean = itemBeanMDao.findItem(commonModel.getCurrentBranchId(), itemId);

                if ("1".equals(itemBean.getCSItemFlag())) {

                    itemBean.colorId = event.datas.get(j).colorId;
                    itemBean.sizeId = event.datas.get(j).sizeId;
                }


                if ("1".equals(itemBean.getServesItemFlag()) || "0".equals(itemBean.getStockFlag())) //服务商品
                {


                    if ("1".equals(itemBean.getValuationFlag())) {//商品为称量商品
                        if (ClickFilter.isRapidTap()) {
                            return;
                        }
                        setSelectItemQty(itemBean);
                    } else {
                        if (itemBean != null && !"".equals(itemBean.getId())) {

                            boolean needAddItem = true;
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getItemId().equals(itemBean.getId()) && ("" + mList.get(i).getColorId()).equals("" + itemBean.colorId) && ("" + mList.get(i).getSizeId())
                                        .equals("" + itemBean.sizeId)) {

                                    mList.get(i).setActualQty(MathUtil.add2(mList.get(i).getActualQty(), event.datas.get(j).num));

                                    mList.get(i).setSubAmt(MathUtil.multiply2(mList.get(i).getActualQty(), mList.get(i).getOriginalPrice()));
                                    mList.get(i).setColorId(itemBean.colorId);
                                    mList.get(i).setSizeId(itemBean.sizeId);
                                    needAddItem = false;

                                }
                            }

                            if (needAddItem) {
                                RetailEntryBean retailEntryBean = new RetailEntryBean();
                                retailEntryBean.setActualQty(1);
                                retailEntryBean.setSubAmt(MathUtil.multiply2(event.datas.get(j).num, itemBean.getRetailPrice()));//计算每个商品的总金额
                                retailEntryBean.setItemBean(itemBean);
                                retailEntryBean.setItemId(itemBean.getId());
                                retailEntryBean.setStockNum(1000000);
                                retailEntryBean.setOriginalPrice(itemBean.getRetailPrice());
                                retailEntryBean.setColorId(itemBean.colorId);
                                retailEntryBean.setSizeId(itemBean.sizeId);
                                mList.add(retailEntryBean);
                            }
                        }

                        adp.getDate(mList);
                        rvList.setSelection(rvList.getBottom());
                        setOrderAmount();


                    }
                } else {

                    // Weighed items (ValuationFlag "1") go to setSelectItemQty. Other items are
                    // merged by ControlNegativeInventory with this entry's num, using the itemBean
                    // just resolved; both settings of the negative stock flag take the same call.
                    if ("1".equals(itemBean.getValuationFlag())) {
                        setSelectItemQty(itemBean);

                    } else {

                        if ("0".equals(StringUtil.nullToEmpty(system_Stock_NegativeAlert)))//不允许负库存
                        {

                            ControlNegativeInventory(0, 0, event.datas.get(j).num);

                        } else {
                            //允许负库存
                            ControlNegativeInventory(0, 0, event.datas.get(j).num);
                        }

                    }

                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("系统异常");
        }
    }


    /**
     * With no scale configured, a manual quantity dialog adds or merges the row right away. With a
     * scale, a stable positive reading only prepares WeightItemBean, and the row is added when
     * onWeightEvent handles the next stable weight.
     */
    private void setSelectItemQty(ItemBean mitem) {

        if (mitem == null) {
            return;
        }

        if ("1".equals(mitem.getValuationFlag()))//称量商品
        {
            String chengType;
            chengType = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
            if (TextUtils.isEmpty(chengType) || "无".equals(chengType)) {
                inputReturnGoodsNumDialog = new InputReturnGoodsNumDialog(context, system_Stock_NegativeAlert, 0, 0, 0);
                inputReturnGoodsNumDialog.show();
                inputReturnGoodsNumDialog.setCallBack(new InputReturnGoodsNumDialog.CallBack() {
                    @Override
                    public void btnOk(String inputNum) {
                        RetailEntryBean retailEntryBean = new RetailEntryBean();
                        retailEntryBean.setActualQty(StringUtil.parseDouble(inputNum));
                        retailEntryBean.setSubAmt(MathUtil.multiply2(StringUtil.parseDouble(inputNum), mitem.getRetailPrice()));//计算每个商品的总金额
                        retailEntryBean.setItemBean(mitem);
                        retailEntryBean.setItemId(mitem.getId());
                        retailEntryBean.setOriginalPrice(mitem.getRetailPrice());
                        retailEntryBean.setStockNum(0);
                        boolean needAddItem = true;
                        for (int i = 0; i < mList.size(); i++) {
                            // Merges by itemId only. For example, an existing 1.2 plus an input of
                            // 0.8 becomes 2.0, and the subtotal is recomputed from the row's
                            // stored price. A new row is appended only when no row matched.
                            if (mList.get(i).getItemId().equals(retailEntryBean.getItemId())) {

                                mList.get(i).setActualQty(MathUtil.add2(mList.get(i).getActualQty(), StringUtil.parseDouble(inputNum)));
                                mList.get(i).setSubAmt(MathUtil.multiply2(mList.get(i).getActualQty(), mList.get(i).getOriginalPrice()));
                                needAddItem = false;

                            }
                        }
                        if (needAddItem) {
                            mList.add(retailEntryBean);
                        }

                        adp.getDate(mList);
                        rvList.setSelection(rvList.getBottom());
                        setOrderAmount();
                    }
                });
            } else {
                //称量商品

                if (SaleHelper.getInstance().isChengConnect()) {

                    // A stable but zero or negative weight does nothing. An unstable or
                    // disconnected scale shows a toast and posts DialogDismissEvent.
                    if ("0".equals(SaleHelper.getInstance().getChengState()))//称在稳定状态
                    {


                        if (SaleHelper.getInstance().getChengWeight() > 0) //将重量限制为大于0的时候才添加商品。（容易造成空单）
                        {
                            time = System.currentTimeMillis();
                            WeightItemBean = new RetailEntryBean();
                            WeightItemBean.setOriginalPrice(mitem.getRetailPrice());
                            WeightItemBean.setItemId(mitem.getId());
                            WeightItemBean.setItemBean(mitem);

                        }


                    } else {
                        ToastManager.getInstance().showToast(context, "秤目前不稳定，不能销售该商品");
                        EventBus.getDefault().post(new DialogDismissEvent());
                    }
                } else {
                    ToastManager.getInstance().showToast(context, "秤目前不稳定，不能销售该商品");
                    EventBus.getDefault().post(new DialogDismissEvent());
                }
            }
        }

    }

    private double time;

    @Subcriber(mode = ThreadMode.MAIN)
    public void onWeightEvent(ScaleDataEvent scaleDataEvent) {
        if (scaleDataEvent == null) {
            return;
        }
        try {
            SaleHelper.getInstance().setChengConnect(scaleDataEvent.isConnect);
            SaleHelper.getInstance().setChengState(scaleDataEvent.state);
            if ("0".equals(SaleHelper.getInstance().getChengState()))//重量稳定状态
            {
                // A weight string that is not a number throws here, and the catch skips the rest
                // of this reading. The value is shown with three decimals, so 0.35 is displayed as
                // 0.350.
                double weight = Double.parseDouble(scaleDataEvent.weight);
                String weightStr = MathUtil.formatThreeDecimal(weight);
                int isBalanceWeight = scaleDataEvent.pnet;


                tvWeight.setText(weightStr);
                ivWending.setEnabled(true);
                // The net-weight icon is enabled when pnet is above 0, and the zero icon only at
                // exactly 0.
                ivJingzhong.setEnabled(isBalanceWeight > 0);


                SaleHelper.getInstance().setChengWeight(weight);

                if (weight == 0) {
                    ivLingwei.setEnabled(true);
                } else {
                    ivLingwei.setEnabled(false);
                }

                if (SaleHelper.getInstance().isChengConnect()) {
                    if (mList != null) {
                        if (WeightItemBean != null) {
                            // isBalanced stops one pending bean from being added twice while
                            // several stable readings arrive. It is set to true before either add
                            // call.
                            if (SaleHelper.getInstance().getChengWeight() > 0 && !WeightItemBean.isBalanced() && !TextUtils.isEmpty(scaleDataEvent.weight)) {

                                if ("1".equals(WeightItemBean.getItemBean().getValuationFlag())) {
                                    WeightItemBean.setBalanced(true);
                                    // When negative stock is disallowed ("0"), the weighed bean
                                    // itself is added. Otherwise ControlNegativeInventory merges
                                    // the scale weight using the itemBean field, the last item
                                    // resolved in onSelectItem, and WeightItemBean is left as it
                                    // is.
                                    if ("0".equals(StringUtil.nullToEmpty(system_Stock_NegativeAlert)))//不允许负库存
                                    {
                                        ControlNegativeInventoryWeigh(0, 0, SaleHelper.getInstance().getChengWeight());
                                    } else {
                                        //允许负库存
                                        ControlNegativeInventory(0, 0, SaleHelper.getInstance().getChengWeight());
                                    }
                                }
                            }

                        }
                    }

                }
            } else {
                // While the reading is unstable the raw weight text is shown and the stable and
                // zero icons are disabled. SaleHelper's weight is not updated.
                tvWeight.setText(scaleDataEvent.weight);
                ivLingwei.setEnabled(false);
                ivWending.setEnabled(false);// 重量不稳定
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 称重页面 添加商品
     */
    private void ControlNegativeInventoryWeigh(double stockNum, double orderQty, double num) {
        // Quantity is the current scale weight and the subtotal is price times weight, for example
        // 12.00 × 0.350 = 4.20. The subtotal uses plain multiplication here, not
        // MathUtil.multiply2.
        WeightItemBean.setActualQty(SaleHelper.getInstance().getChengWeight());
        WeightItemBean.setSubAmt(WeightItemBean.getOriginalPrice() * WeightItemBean.getActualQty());
        WeightItemBean.setBalanced(true);


        ScalePriceEvent scalePriceEvent = new ScalePriceEvent();
        scalePriceEvent.price = WeightItemBean.getOriginalQty() + "";
        scalePriceEvent.type = 1;
        EventBus.getDefault().post(scalePriceEvent);

        boolean needAddItem = true;


        // If a row with the same itemId exists, num is added to it and the prepared bean is
        // dropped. Otherwise the prepared bean itself becomes the new row.
        for (int j = 0; j < mList.size(); j++) {
            if (mList.get(j).getItemId().equals(WeightItemBean.getItemId())) {
                mList.get(j).setActualQty(MathUtil.add2(mList.get(j).getActualQty(), num));
                mList.get(j).setSubAmt(MathUtil.multiply2(mList.get(j).getActualQty(), mList.get(j).getOriginalPrice()));
                needAddItem = false;

            }
        }

        if (needAddItem) {
            mList.add(WeightItemBean);
        }


        adp.getDate(mList);
        rvList.setSelection(rvList.getBottom());
        setOrderAmount();

        // Cleared so the next weighed item needs a fresh setSelectItemQty before any reading can
        // add it.
        WeightItemBean = null;

    }

    /**
     * 控制负库存
     */

    private void ControlNegativeInventory(double stockNum, double orderQty, double num) {
        // Merges num into every row with the same itemId, colorId and sizeId. The ids are compared
        // as strings, so two null ids match as "null". With no match, a new row gets quantity num,
        // the retail price, stockNum and barcode. If itemBean is null or has an empty id, nothing
        // is added, but the list and total are still refreshed.
        if (itemBean != null && !"".equals(itemBean.getId())) {

            boolean needAddItem = true;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getItemId().equals(itemBean.getId()) && ("" + mList.get(i).getColorId()).equals("" + itemBean.colorId) && ("" + mList.get(i).getSizeId())
                        .equals("" + itemBean.sizeId)) {

                    mList.get(i).setActualQty(MathUtil.add2(mList.get(i).getActualQty(), num));
                    mList.get(i).setSubAmt(MathUtil.multiply2(mList.get(i).getActualQty(), mList.get(i).getOriginalPrice()));
                    mList.get(i).setColorId(itemBean.colorId);
                    mList.get(i).setSizeId(itemBean.sizeId);
                    needAddItem = false;

                }
            }


            if (needAddItem) {
                RetailEntryBean retailEntryBean = new RetailEntryBean();
                retailEntryBean.setActualQty(num);
                retailEntryBean.setSubAmt(MathUtil.multiply2(retailEntryBean.getActualQty(), itemBean.getRetailPrice()));//计算每个商品的总金额
                retailEntryBean.setItemBean(itemBean);
                retailEntryBean.setItemId(itemBean.getId());
                retailEntryBean.setOriginalPrice(itemBean.getRetailPrice());
                retailEntryBean.setStockNum(stockNum);
                retailEntryBean.setBarcode(itemBean.getBarcode());
                retailEntryBean.setColorId(itemBean.colorId);
                retailEntryBean.setSizeId(itemBean.sizeId);
                mList.add(retailEntryBean);
            }
        }
        adp.getDate(mList);
        rvList.setSelection(rvList.getBottom());
        setOrderAmount();

    }


    @Override
    public void SearchDCBranch(BranchBean dcbranchBean) {
        if (dcbranchBean != null && !"".equals(StringUtil.nullToEmpty(dcbranchBean.getName()))) {

            this.dcbranchBean = dcbranchBean;
            dCBranchId = this.dcbranchBean.getId();
            dCBranchName = this.dcbranchBean.getName();
            btnWareHouse.setText("配送中心:" + this.dcbranchBean.getName());
        } else {

            ToastManager.getInstance().showToast(context, "没有查询到本地仓库！");
        }
    }


    @Subcriber(mode = ThreadMode.MAIN)
    public void onScaleOperateEvent(ScaleOperateEvent scaleOperateEvent) {

        if (scaleOperateEvent != null) {

            // Type 124 hides the scale panel and its divider, 125 shows them, and any other type
            // is ignored.
            if (scaleOperateEvent.type == 124) {
                relCheng.setVisibility(View.GONE);
                vChengDivider.setVisibility(View.GONE);

            } else if (scaleOperateEvent.type == 125) {
                relCheng.setVisibility(View.VISIBLE);
                vChengDivider.setVisibility(View.VISIBLE);

            }
        }
    }


    /**
     * 保存并审核
     */

    private void GetSheetNo() {


        //已有单号时直接保存审核
        LogWriter.writeOperateLog("配退单单据审核");
        // Reusing the number kept from a failed save avoids asking the server for a second number
        // for the same sheet.
        if (!TextUtils.isEmpty(mSheetId)) {
            saveApproveOrder(mSheetId);
            return;
        }

        GetSheetNoReq getSheetNoReq = new GetSheetNoReq();
        getSheetNoReq.Func = ApiPaths.sheetNoApi;
        getSheetNoReq.SheetType = sheetType;
        // The number is requested for the logged-in user's branch, while the sheet itself carries
        // BanchId from the POS settings.
        getSheetNoReq.BranchId = MyApp.getInstance().getCurrentUser().getBranchId();

        loadingDialog = new LoadingDialog(context);
        // The loading dialog is dismissed in whichever step ends the flow: a failed number
        // request, either early return in putOrder, or the save response.
        loadingDialog.show();


        ApiClient.getInstance().subscribeWithMainThread(
                new GsonSubscriber<GetSheetNoResp>( new SubscriberOnNextListener<GetSheetNoResp>() {

                    @Override
                    public void onNext(GetSheetNoResp getSheetNoResp) {
                        // Status 0 means success. The number is stored before saving so that a
                        // failed save can retry with it.
                        if (getSheetNoResp != null && getSheetNoResp.status == 0) {
                            //请求成功
                            mSheetId = getSheetNoResp.SheetId;
                            saveApproveOrder(mSheetId);
                        } else {
                            ToastManager.getInstance().showToast(context, "无法连到服务器。");
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                    }
                }, new TypeToken<GetSheetNoResp>() {
                }.getType()), getSheetNoReq
        );


    }


    /**
     * 将保存的集合，分类为审核需要的集合。sheetDetailBeanList  csSheetDetailBeanList。
     */
    private void saveApproveOrder(String orderId) {


        //将返回的商品信息分类（按照itemId分类）
        Map<String, List<RetailEntryBean>> mapOrder = new HashMap<>();
        // Groups rows by itemId, keeping list order within each group. HashMap iteration order
        // means the detail lines are not sent in list order.
        for (int i = 0; i < mList.size(); i++) {
            if (mapOrder.containsKey(mList.get(i).getItemId())) {
                mapOrder.get(mList.get(i).getItemId()).add(mList.get(i));
            } else {
                ArrayList<RetailEntryBean> itemOrder = new ArrayList<>();
                itemOrder.add(mList.get(i));
                mapOrder.put(mList.get(i).getItemId(), itemOrder);
            }
        }

        sheetDetailBeanList = new ArrayList<>();
        csSheetDetailBeanList = new ArrayList<>();

        Iterator iterator = mapOrder.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();

            String ItemIdKey = (String) item.getKey();
            ArrayList<RetailEntryBean> retailEntryBeen = (ArrayList) item.getValue();
            if (retailEntryBeen != null && retailEntryBeen.size() > 0) {
                ArrayList<CSItemBean> csItemBeanList = new ArrayList<>();//CS商品一单
                SheetDetailBean sheetDetailBean = new SheetDetailBean();
                for (int i = 0; i < retailEntryBeen.size(); i++) {


                    // Each row with CSItemFlag "1" becomes its own colour/size detail, and its
                    // quantity is added to the item's single detail line, so 2 + 3 gives 5. For
                    // other rows the line's quantity is set from that row.
                    if ("1".equals(retailEntryBeen.get(i).getItemBean().getCSItemFlag())) {//服饰品类
                        CSItemBean csItemBean = new CSItemBean();
                        csItemBean.ItemId = retailEntryBeen.get(i).getItemId();
                        csItemBean.ActualQty = retailEntryBeen.get(i).getActualQty();
                        csItemBean.ColorId = retailEntryBeen.get(i).getColorId();
                        csItemBean.SizeId = retailEntryBeen.get(i).getSizeId();
                        csSheetDetailBeanList.add(csItemBean);

                        sheetDetailBean.setItemQty(MathUtil.add2(sheetDetailBean.getItemQty(), csItemBean.ActualQty));

                    } else {
                        sheetDetailBean.setItemQty(retailEntryBeen.get(i).getActualQty());
                    }

                }
                // Item id, price, memo and barcode of the detail line come from the first row in
                // the group.
                sheetDetailBean.setItemId(retailEntryBeen.get(0).getItemId());
                sheetDetailBean.setRetailPrice(retailEntryBeen.get(0).getOriginalPrice());
                sheetDetailBean.setMemo(retailEntryBeen.get(0).getMemo());
                sheetDetailBean.setBarcode(retailEntryBeen.get(0).getBarcode());
                sheetDetailBeanList.add(sheetDetailBean);
            }

        }


        putOrder(orderId);//审核单据
    }


    /**
     * 点击保存审核
     */

    private void putOrder(String s) {

        // Both checks stop before any request is sent and dismiss the loading dialog. They cover a
        // missing centre and a missing sheet number.
        if ("".equals(StringUtil.nullToEmpty(dCBranchId))) {

            ToastManager.getInstance().showToast(context, context.getString(R.string.text_no_dc_branchId));
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        if ("".equals(StringUtil.nullToEmpty(s))) {

            ToastManager.getInstance().showToast(context, "获取订单号失败。");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            return;
        }

        SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Calendar date = new GregorianCalendar();
            date.setTime(new Date());
            date.add(Calendar.DATE, StringUtil.parseInt(validDays));
            s2.format(date.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The sheet is saved and approved in one call. ApproveFlag is "1", and the current user is
        // both operator and approver. Amount is parsed from the displayed total, for example
        // "8.10" becomes 8.1.
        deliveryReturningBean = new DeliveryReturningBean();
        deliveryReturningBean.Id = s;
        deliveryReturningBean.Type = "DR";
        deliveryReturningBean.IOFlag = "1";
        deliveryReturningBean.BranchId = this.BanchId;
        deliveryReturningBean.DCBranchId = dCBranchId;
        deliveryReturningBean.VoucherId = "";
        deliveryReturningBean.ReasonId = "0";
        deliveryReturningBean.Amount = StringUtil.parseDouble(tvOrderAmount.getText().toString().trim());
        deliveryReturningBean.OperId = MyApp.getInstance().getCurrentUser().getId();
        deliveryReturningBean.OperBranchId = this.BanchId;
        deliveryReturningBean.ApproveOper = MyApp.getInstance().getCurrentUser().getId();
        deliveryReturningBean.ApproveFlag = "1";
        deliveryReturningBean.DeliveryState = "";
        deliveryReturningBean.StageId = "";
        deliveryReturningBean.Memo = "[" + MyApp.getInstance().getCurrentUser().posBranchName + "]门店安卓POS生成配退单";
        deliveryReturningBean.SheetDetail = sheetDetailBeanList;
        deliveryReturningBean.CSSheetDetail = csSheetDetailBeanList;


        List<SheetDetailBean> sheetDetailBeans = new ArrayList<>();

        SaveAndApproveDeliveryReq saveAndApproveDeliveryReq = new SaveAndApproveDeliveryReq();
        saveAndApproveDeliveryReq.Func = "SaveAndApproveDeliveryReturning";
        saveAndApproveDeliveryReq.DeliveryReturning = deliveryReturningBean;


        ApiClient.getInstance().subscribeWithMainThread(
                new GsonSubscriber<BaseResp2>( new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 baseResp) {
                        // On status 0 the sheet number is cleared so the next save fetches a new
                        // one. Either button of the success dialog then empties the list and
                        // removes the cached draft. Any other status shows the server's message
                        // and keeps mSheetId for a retry.
                        if (baseResp != null) {
                            if (baseResp.status == 0) {
                                mSheetId = "";//请求成功
                                LogWriter.writeOperateLog("配退单审核完成");
                                requestGoodsDialog = new RequestGoodsDialog(context, "保存审核成功", "");
                                requestGoodsDialog.show();
                                requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
                                    @Override
                                    public void btnOk() {
                                        mList.clear();
                                        adp.getDate(mList);
                                        setOrderAmount();
                                        UserScopedCache.getInstance(context).remove("return_goods_order");


                                    }

                                    @Override
                                    public void btnCancel() {

                                        mList.clear();
                                        adp.getDate(mList);
                                        setOrderAmount();
                                        UserScopedCache.getInstance(context).remove("return_goods_order");
                                    }
                                });


                            } else {
                                showToast(baseResp.msg);
                            }

                        } else {
                            showToast("无法连到服务器。");
                        }
                        // Runs for every response outcome, so the loading dialog never stays open
                        // after the save reply.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }, new TypeToken<BaseResp2>() {
                }.getType()),saveAndApproveDeliveryReq
        );
    }

    /**
     * 保存草稿
     *
     */
    private void saveDraft() {
        returnGoodsPromptDialog = new ReturnGoodsPromptDialog(context, "", "是否保存为草稿");
        returnGoodsPromptDialog.show();
        returnGoodsPromptDialog.setCallBack(
                new ReturnGoodsPromptDialog.CallBack() {
                    @Override
                    public void btnOk() {
                        returnGoodsACache = new ReturnGoodsACache();
                        returnGoodsACache.setItemBeanList(mList);
                        returnGoodsACache.setdCBranchId(dCBranchId);
                        returnGoodsACache.setdCBranchName(dCBranchName);
                        UserScopedCache.getInstance(context).putObject("return_goods_order", returnGoodsACache);
                        ((Activity) context).finish();
                    }

                    @Override
                    public void btnCancel() {

                        ((Activity) context).finish();
                    }
                }
        );

    }
}
