/*
 * Runs a simplified cashier sale screen that builds a cart from barcode input and shows its
 * totals, the member and the change due. initView creates a ConciseSalePresenter that shares mList
 * and the adapter with the cart list, then wires the search field. Typed or scanned text goes to
 * searchItemBeanByBarcode. The presenter answers through searchGoodsResult and the CartView
 * setters, and chosen goods are added through PresenterRouter.selectItem. Member state (hasVip,
 * vipInfo) changes through event-bus handlers that initView registers and onDestroy unregisters.
 * The isScanEctive and enterPressed flags, and the text kept in scanCode, decide whether each
 * piece of input is searched, paid or ignored.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.view.GoodsSearchView;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ClearVipEvent;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.VipCleanClickEvent;
import com.garsavel.kmshopandroid.events.VipClickEvent;
import com.garsavel.kmshopandroid.presenter.impl.ConciseSalePresenter;
import com.garsavel.kmshopandroid.ui.adapter.ConciseItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.ItemColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.ItemModifyDialog;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;
import com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog;
import com.garsavel.kmshopandroid.ui.dialog.ScanPromptDialog;
import com.garsavel.kmshopandroid.ui.fragment.SaleSettleAccountFragment;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.utils.sunmi.SunmiDoubleScreenUtils;
import com.jalsafen.pay.xddPay;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subcriber;
import org.evlanex.serial.service.DoubleSceenService;
import org.evlanex.serial.service.SerialScaleService;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import rx.Subscriber;
import rx.Subscription;

/**
 * 精简版
 */

public class ConciseSaleAty extends BaseNoTitleAty implements CartView, ScaleDisplayView, GoodsSearchView {
    @Bind(R.id.img_member_ic)
    ImageView imgMemberIc;
    @Bind(R.id.iBtn_member_clean)
    ImageView iBtnmemberclean;
    @Bind(R.id.tv_no_member)
    TextView tvNoMember;
    @Bind(R.id.rel_member_info)
    RelativeLayout relMemberInfo;
    @Bind(R.id.tv_member_balance)
    TextView tvMemberBalance;
    @Bind(R.id.tv_member_integral)
    TextView tvMemberIntegral;
    @Bind(R.id.rel_member)
    RelativeLayout relMember;
    @Bind(R.id.search)
    ClearEditText et_search;
    @Bind(R.id.tv_piece)
    TextView tvPiece;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    @Bind(R.id.tv_amt)
    TextView tvAmt;
    @Bind(R.id.rv_goods)
    RecyclerView rvList;
    /**
     * mList is the cart list itself, not a copy. The adapter shows it and the presenter receives
     * the same reference, and item clicks read from it by adapter position.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();
    private ConciseItemAdp adapter;
    @Bind(R.id.tv_changAmt)
    TextView tvChangAmt;
    @Bind(R.id.rel_changAmt)
    RelativeLayout relChangAmt;
    @Bind(R.id.lin_totalAmt)
    LinearLayout linTotalAmt;

    /**
     * hasVip chooses what selectVip does: open a member lookup dialog, or open the current
     * member's details.
     */
    private boolean hasVip;//是否有会员
    private VipMEntityBean vipInfo;
    private ConciseSalePresenter conciseSalePresenter;
    private KeyboardUtil keyboardUtil;
    private ItemModifyDialog itemModifyDialog;
    private ScanPromptDialog scanPromptDialog;

    /**
     * Starts true. It is set false when the "not found" ScanPromptDialog opens, and set true again
     * only by dialogOpaition. While it is false, both input paths skip searching.
     */
    private boolean isScanEctive = true;

    //使用异步任务进行查询条码
    private Subscription searsS = null;

    /**
     * 查询是否由回车或扫码结束触发
     */
    private boolean enterPressed;
    //扫描条码
    private String scanCode;


    /**
     * Always reports position 0. setSelectedPosition below ignores its argument.
     */
    @Override
    public int getSelectedPosition() {
        return 0;
    }

    public void setSelectedPosition(int selectedPosition) {

    }

    /**
     * setContentView must come before ButterKnife.bind, because the binder's required-view lookups
     * need the inflated layout. SaleHelper.create takes the class name as its key, and onDestroy
     * passes the same key to SaleHelper.destroy.
     */
    @Override
    protected void initView() {
        super.initView();
        SaleHelper.create(getClass().getSimpleName());
        PrefsHelper.getInstance(this).put("sales_mode", "A");//sales_mode "A"
        setContentView(R.layout.aty_concise_sale);
        ButterKnife.bind(this);
        // Registration lets the @Subcriber methods below receive DialogEvent, GetVipEvent,
        // VipCleanClickEvent and VipClickEvent. onDestroy unregisters.
        org.simple.eventbus.EventBus.getDefault().register(this);

        //停止串口称服务
        stopService(new Intent(this, SerialScaleService.class));

        // Starts in the "no member" state that onVipCleanClickEvent also restores.
        relMemberInfo.setVisibility(View.GONE);
        iBtnmemberclean.setVisibility(View.GONE);
        tvNoMember.setVisibility(View.VISIBLE);

        adapter = new ConciseItemAdp(mList, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setFocusable(false);

        // The presenter gets the same list and adapter as the RecyclerView. onCreate(null) starts
        // it without any saved state.
        conciseSalePresenter = new ConciseSalePresenter(mList, adapter, this, this, this, this);
        conciseSalePresenter.onCreate(null);

        //监听键盘
        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself after the custom
                // keyboard is shown.
                showKeyBoard((EditText) v);
                return false;
            }
        });

        // Created here for the search field. showKeyBoard also creates one if this reference is
        // null.
        keyboardUtil = new KeyboardUtil(ConciseSaleAty.this, et_search);
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView tv) {//搜索
                // Runs when the custom keyboard's finish key is pressed. Any search still running
                // is unsubscribed first, so its result cannot arrive after the new one.
                // enterPressed is set true so that an empty result shows the prompt dialog in
                // searchGoodsResult.
                if (!isScanEctive) return;
                String str = tv.getText().toString();
                if (searsS != null) {
                    searsS.unsubscribe();
                }
                if (str.length() > 0) {//执行扫描
                    String code = str.toString().trim();
                    enterPressed = true;
                    searsS = conciseSalePresenter.searchItemBeanByBarcode(code, false, false);
                }
            }
        });

        // debounce waits until the text has been unchanged for 200 ms. A scanner's burst of
        // characters therefore arrives as one emission instead of one per character. debounce
        // delivers on a background scheduler, so observeOn moves delivery to the main thread,
        // where the views can be touched.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(et_search)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        try {
                            String str = charSequence.toString();
                            // Each text change clears enterPressed. Only a keyboard finish or a
                            // scanned code counts as a completed entry.
                            enterPressed = false;
                            //说明上次的扫描已经执行
                            if (!TextUtils.isEmpty(scanCode)) {
                                //表示为扫描枪，去掉已经扫描过的条码
                                if (et_search.getText().toString().contains(scanCode)) {
                                    // Removes the previous scan from the front of the field.
                                    // Example: with scanCode "123" and text "123\n456\n", deleting
                                    // 3 characters leaves "\n456\n". The edit itself triggers
                                    // another debounced emission.
                                    et_search.getText().delete(0, scanCode.length());
                                    str = et_search.getText().toString();
                                }
                                // Cleared whether or not the old code was still in the field, so
                                // each scan is stripped at most once.
                                scanCode = null;
                            }

                            if (str.length() > 0) {//执行扫描
                                // A trailing newline marks scanner input. The trimmed text is kept
                                // so the next emission can strip it. A lone "\n" trims to "",
                                // which counts as empty.
                                if (str.endsWith("\n")) {//说明是扫码
                                    scanCode = str.trim();
                                }
                            }

                            // This check comes after the scanCode bookkeeping, so scans are still
                            // tracked and stripped while processing is switched off.
                            if (!isScanEctive) return;

                            // Fires when the text is only whitespace. Example: the field holds
                            // just "\n". scanCode is then "" (empty), the trimmed text is empty,
                            // but str is not, so the settle-account fragment's clickEnterToPay
                            // runs.
                            if (TextUtils.isEmpty(scanCode) && TextUtils.isEmpty(charSequence.toString().trim()) && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(charSequence)) {
                                SaleSettleAccountFragment fragmentById = (SaleSettleAccountFragment) ConciseSaleAty.this.getSupportFragmentManager().findFragmentById(R.id.fragment_sale_settle_account);
                                if (fragmentById != null) {
                                    fragmentById.clickEnterToPay();
                                }
                            }

                            // A scan with real content is searched. enterPressed becomes true, so
                            // an empty result prompts or fast-pays. The search uses the current
                            // trimmed text, with true as its third argument where the keyboard
                            // path passes false.
                            if (!TextUtils.isEmpty(scanCode) && !TextUtils.isEmpty(str.trim())) {
                                enterPressed = !TextUtils.isEmpty(scanCode);
                                searsS = conciseSalePresenter.searchItemBeanByBarcode(str.trim(), false, true);

                            }

                        } catch (Exception e) {
                            // The exception is caught and printed here, so it never leaves onNext.
                            // The subscription therefore stays active for later text changes.
                            e.printStackTrace();
                        }

                    }
                });


        // A tap hides the system keyboard. It then opens ItemModifyDialog for the tapped entry,
        // but only when none is open. The dismiss listener clears the reference so the next tap
        // can open one again. The entry records its list position, and the adapter highlights that
        // row.
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                KeyboardUtils.hideKeyboard(ConciseSaleAty.this);
                if (itemModifyDialog == null) {
                    RetailEntryBean retailEntryBean = mList.get(position);
                    retailEntryBean.setPosition(position);
                    itemModifyDialog = new ItemModifyDialog(ConciseSaleAty.this, retailEntryBean);
                    itemModifyDialog.show();
                    adapter.setSelectedPos(position);
                    itemModifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            itemModifyDialog = null;
                        }
                    });
                }
            }
        });


        // The customer display opens only when the "DoubleScreen" setting is "1". SUNMI t1host
        // devices use the vendor helper. Other devices start DoubleSceenService, but on API 23 and
        // above only when overlay permission is granted; otherwise nothing is started.
        if (getDoubleScreenIsOpen()) {
            if ("SUNMI".equals(Build.MANUFACTURER) && "t1host".equals(Build.MODEL)) {
                SunmiDoubleScreenUtils.getInstance().init(this);
            } else {
                Intent intent;
                if (Build.VERSION.SDK_INT >= 23) {//android 6.0以上需要申请该权限
                    if (Settings.canDrawOverlays(this)) {
                        intent = new Intent(this, DoubleSceenService.class);
                        startService(intent);
                    }
                } else {
                    intent = new Intent(this, DoubleSceenService.class);
                    startService(intent);

                }
            }
        }


        //获取绑定
        PresenterRouter.getInstance().initPresenterClass();

    }

    /**
     * Only operationType 120 turns processing back on after the "not found" prompt disabled it.
     * Other types are ignored.
     */
    @Subcriber
    private void dialogOpaition(DialogEvent event) {
        if (event.operationType == 120) {
            isScanEctive = true;
        }
    }


    /**
     * 获取副屏显示是否选择打开的状态
     *
     * @return
     */
    private boolean getDoubleScreenIsOpen() {
        // unique() yields null when no row has this id. A missing row, an empty value or any value
        // other than "1" all give false.
        SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("DoubleScreen")).unique();

        if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
            if ("1".equals(sysSettingBean.getValue())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取 当前销售订单的实体
     */
    private GetStoreOrderBean getStoreOrder() {
        // Always returns a new wrapper, even when SaleHelper has no current order header. In that
        // case retailBean is null, and the log line records it.
        GetStoreOrderBean getStoreOrderBean = null;
        RetailBean retailBean = SaleHelper.getInstance().getRetailBean();//单头

        getStoreOrderBean = new GetStoreOrderBean();
        getStoreOrderBean.retailBean = retailBean;
        getStoreOrderBean.vipMEntityBean = SaleHelper.getInstance().getVipMEntityBean();
        XLog.d("retailBean=null-->" + (retailBean == null));
        return getStoreOrderBean;
    }

    /**
     * Despite its name, this attaches the custom keyboard to the given field and shows it. It does
     * nothing while keyboardUtil is null.
     */
    private void hideKeyBoard(EditText et_search) {
        if (null != keyboardUtil) {
            keyboardUtil.setEditText(et_search);
            keyboardUtil.show();
        }
    }

    public ConciseSalePresenter getConciseSalePresenter() {
        return conciseSalePresenter;
    }

    /**
     * Called by the binder's debounced listeners. The clear button runs the same handler as a
     * posted VipCleanClickEvent, so both paths reset the member display identically.
     */
    @OnClick({R.id.rel_member, R.id.btn_more, R.id.iBtn_member_clean})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_member:
                selectVip();
                break;
            case R.id.iBtn_member_clean:
               /*清除会员信息*/
                onVipCleanClickEvent(new VipCleanClickEvent());
                break;
            case R.id.btn_more:
                // MoreFunctionDialog receives a fresh snapshot of the current order header and
                // member from getStoreOrder.
                new MoreFunctionDialog(ConciseSaleAty.this, 0, getStoreOrder()).show();
                break;
        }
    }


    /**
     * 根据条码查询商品，并置入购物车视图
     *
     * @param beans
     */

    @Override
    public void searchGoodsResult(List<ItemBean> beans, final String code, boolean isKeyboard, boolean fastPay) {
        // Handles results only when isKeyboard is false. One match is added directly, or through a
        // color/size dialog when its CSItemFlag is "1". Several matches open a picker. No match
        // acts only after a completed entry (enterPressed).
        if (!isKeyboard) {
            if (beans != null && beans.size() == 1) {
                et_search.getText().clear();
                ItemBean itemBean = beans.get(0);

                //有颜色尺码的商品弹出选择框
                if (itemBean.getCSItemFlag() != null && itemBean.getCSItemFlag().equals("1")) {
                    ItemColorSizeDialog itemColorSizeDialog = new ItemColorSizeDialog(ConciseSaleAty.this, itemBean, "");
                    // The dialog was just constructed, so it is shown unless its constructor
                    // already displayed it.
                    if (!itemColorSizeDialog.isShowing())
                        itemColorSizeDialog.show();
                } else {//加入购物车
                    // The scanned or typed code is passed along with the item's id and unit
                    // barcode. The remaining arguments are left empty or null.
                    PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), code, "", "", "", "", "", null);
                }

            } else if (beans != null && beans.size() > 1) {
                GoodsDialog goodsDialog = new GoodsDialog(ConciseSaleAty.this, beans, new GoodsDialog.OnClickListener() {
                    @Override
                    public void onClick(ItemBean itemBean) {
                        if (itemBean != null) {
                            et_search.getText().clear();
                            // After a pick, the field is cleared and the custom keyboard is
                            // reattached and shown, ready for the next entry.
                            hideKeyBoard(et_search);
                            PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), code, "", "", "", "", "", null);
                        }
                    }
                });
                goodsDialog.show();
            } else {
                if (enterPressed) {//回车
                    //付款码直接唤醒支付
                    if (ConfigUtils.isXddPayOpen() && fastPay && code.length() >= 16 && SettingKeys.validPayCodes.contains(code.substring(0, 2))) {
                        // Fast pay requires all of the following: xdd pay enabled, fastPay true, a
                        // code of at least 16 characters, and a first two characters that appear
                        // in SettingKeys.validPayCodes. Example: a 12-character code fails the
                        // length check and falls through to the prompt.
                        SaleSettleAccountFragment fragmentById = (SaleSettleAccountFragment) ConciseSaleAty.this.getSupportFragmentManager().findFragmentById(R.id.fragment_sale_settle_account);
                        if (fragmentById != null) {
                            fragmentById.xddFastPay(code);
                        }
                    } else {
                        //弹出提示框
                        scanPromptDialog = new ScanPromptDialog(ConciseSaleAty.this);
                        // The prompt cannot be cancelled, and scan processing stays off until a
                        // DialogEvent with type 120 arrives.
                        scanPromptDialog.setCancelable(false);
                        scanPromptDialog.show();
                        isScanEctive = false;
                    }
                    // Cleared after either the fast-pay or the prompt branch. Without
                    // enterPressed, an empty result leaves the text as it was.
                    et_search.getText().clear();
                }

            }
        }

    }

    /**
     * 销售单体的显示情况
     *
     * @param visibility
     */
    @Override
    public void setToatlAmtVisibility(int visibility) {
        // Shows or hides the whole totals row.
        linTotalAmt.setVisibility(visibility);
    }

    /**
     * 轻量版没有用的方法
     */
    @Override
    public void setSingleViewHeigth() {

    }

    @Override
    public void setGridViewHeigth() {

    }

    /**
     * 轻量版没有称显示
     *
     * @param visibility
     */

    @Override
    public void setWeightLayoutVisibility(int visibility) {

    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void setHideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }


    @Override
    public void setItemClsDatas(List<ItemClsBean> itemClsList) {

    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> itemBrandList) {

    }

    /**
     * 设置找零
     *
     * @param number
     * @param format
     */
    @Override
    public void setChangeAmt(double number, String format) {
        // The null check makes calls arriving after unbind, when the field is null, do nothing.
        if (tvChangAmt != null) {
            tvChangAmt.setText(format);
        }
    }

    /**
     * 找零金额显示与隐藏
     *
     * @param visibility
     */
    @Override
    public void setChangeAmtVisibility(int visibility) {
        if (relChangAmt != null) {
            relChangAmt.setVisibility(visibility);
        }
    }

    @Override
    public void setOrderDiscountAmount(String amt) {
        // Unlike the change setters, this writes without a null check.
        tvDiscount.setText(amt);
    }

    @Override
    public void setSubItemClsDatas(String clsId, List<ItemClsBean> itemClsList) {

    }

    @Override
    public void setSubItemBrandDatas(String brandId, List<ItemBrandBean> itemBrandList) {

    }

    /**
     * 对recycleview 进行数据滚动同步视图
     *
     * @param pos
     */
    @Override
    public void setSelection(int pos) {
        // Scrolls so that the given cart row is visible.
        rvList.scrollToPosition(pos);
    }

    /**
     * 设置购物车的件数
     *
     * @param amt
     */
    @Override
    public void setTotalPiece(int amt) {
        // The count is written as plain decimal text, for example 3 becomes "3".
        tvPiece.setText(amt + "");
    }

    @Override
    public void setOrderAmount(double amt, String formatMoney) {
        tvAmt.setText(formatMoney);
    }

    @Override
    public void setItemDatas(List<ItemBean> items) {
        //不执行
    }

    /**
     * These notify methods and notifyDataSetChanged have empty bodies, so calling them has no
     * effect on the list.
     */
    public void notifyItemRemoved(int position) {

    }

    public void notifyItemChanged(int position) {

    }

    public void notifyItemInserted(int position) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    /**
     * The scale methods are empty because initView stops SerialScaleService on this screen.
     */
    @Override
    public void setWeight(double weight, String format) {

    }

    /**
     * 稳定
     *
     * @param b
     */
    @Override
    public void setChengStateWenDing(boolean b) {

    }

    /**
     * 净重
     *
     * @param b
     */
    @Override
    public void setChengStateJingzhong(boolean b) {

    }

    @Override
    public void setChengStateLingWei(boolean b) {

    }

    @Override
    public void setGoodsListVisibility(int visibility) {
        // Guarded like the change-amount setters, so a call after unbind is ignored.
        if (rvList != null) {
            rvList.setVisibility(visibility);
        }
    }

    @Override
    public void setBrandSingleViewHeigth() {

    }

    @Override
    public void setBrandGridViewHeigth() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again once super.onCreate returns; each bind reassigns the same fields
        // from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // onDestroy shuts down in this order: the presenter, then the SaleHelper entry created
        // under this class name, then the bindings (which null the view fields), then the
        // event-bus registration.
        super.onDestroy();
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onDestroy() --------");

        conciseSalePresenter.onDestroy();
        SaleHelper.destroy(getClass().getSimpleName());

        ButterKnife.unbind(this);
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onRestart() --------");
        // Forwards the restart to the presenter. The activity itself reloads nothing here.
        conciseSalePresenter.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onSaveInstanceState() --------");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " onRestoreInstanceState() --------");

    }


    @Subcriber
    public void onGetVip(GetVipEvent e) {//获取到会员信息

        // Ignores a null event, a null member and events whose sendFrom is "2". The balance is
        // decoded by StringUtil and then DES-decrypted. An empty result shows "0.00". A parse
        // failure is printed and leaves the previous balance text in place.
        if (e == null || e.getVipBean() == null) return;
        if ("2".equals(e.getSendFrom())) return;
        VipMEntityBean bean = e.getVipBean();
        imgMemberIc.setImageResource(R.mipmap.icon_main_vip);
        relMemberInfo.setVisibility(View.VISIBLE);
        iBtnmemberclean.setVisibility(View.VISIBLE);
        tvNoMember.setVisibility(View.GONE);

        String decryptStr = DesUtils.decryptDes(StringUtil.decodeBalance(bean.getEncryptBalance()));
        if (!StringUtils.isEmpty(decryptStr)) {
            try {
                tvMemberBalance.setText(MathUtil.formatTwoDecimal(Double.parseDouble(decryptStr)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            tvMemberBalance.setText("0.00");
        }

        tvMemberIntegral.setText(MathUtil.formatTwoDecimal(bean.getIntegral()));
        vipInfo = bean;
        // With hasVip true, the next member tap opens VipInfoAty instead of the lookup dialog.
        hasVip = true;
    }


    private void selectVip() {
        if (!hasVip) {
            // The lookup dialog is given "0" as its second argument.
            MemberDialog memberDialog = new MemberDialog(ConciseSaleAty.this, "0");
            memberDialog.show();
        } else {
            Intent intent = new Intent(ConciseSaleAty.this, VipInfoAty.class);
            Bundle bundle = new Bundle();
            // The current member goes to VipInfoAty as a Serializable extra under the key
            // "VIPCLASS".
            bundle.putSerializable("VIPCLASS", vipInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Creates the keyboard helper if needed, then attaches it to the given field and shows it.
     */
    private void showKeyBoard(EditText et_search) {
        if (null == keyboardUtil) {
            keyboardUtil = new KeyboardUtil(ConciseSaleAty.this, et_search);
        }
        keyboardUtil.setEditText(et_search);
        keyboardUtil.show();
    }

    @Subcriber
    public void onVipCleanClickEvent(VipCleanClickEvent e) {
        // Restores the "no member" display, then posts a ClearVipEvent carrying the now-null
        // member so that other subscribers drop the member too.
        hasVip = false;
        relMemberInfo.setVisibility(View.GONE);
        iBtnmemberclean.setVisibility(View.GONE);
        tvNoMember.setVisibility(View.VISIBLE);
        imgMemberIc.setImageResource(R.mipmap.icon_main_vip_u);
        tvMemberBalance.setText(null);
        tvMemberIntegral.setText(null);
        vipInfo = null;
        ClearVipEvent event = new ClearVipEvent();
        event.setVipBean(vipInfo);
        org.simple.eventbus.EventBus.getDefault().post(event);
    }

    @Subcriber
    public void onVipClickEvent(VipClickEvent e) {
        // A member tap posted from elsewhere follows the same rule as a tap on rel_member.
        selectVip();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked while held sale orders are saved under salesOrderKey. The toast shows
        // their count, and the method returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ArrayList mArraySav = (ArrayList) PrefsHelper.getInstance(ConciseSaleAty.this).get(SettingKeys.salesOrderKey);
            if (mArraySav != null && mArraySav.size() > 0) {
                ToastManager.getInstance().showToast(ConciseSaleAty.this, "当前有" + mArraySav.size() + "项未处理销售挂单,不能退出");
                return false;
            }
            // An open custom keyboard is closed first, and that consumes the back press.
            if (keyboardUtil != null && keyboardUtil.isShowing()) {
                keyboardUtil.hide();
                return true;
            }
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setMsg("确认退出?").setPositiveLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming stops the pay service and finishes the activity. The process is
                    // then ended 100 ms later, giving finish time to proceed first.
                    xddPay.getInstance().stopService();
                    finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            System.exit(0);
                        }
                    }, 100);
                }
            }).setHideX(true).show();
            return true;
        }
        // Other keys go to the superclass.
        return super.onKeyDown(keyCode, event);
    }

}
