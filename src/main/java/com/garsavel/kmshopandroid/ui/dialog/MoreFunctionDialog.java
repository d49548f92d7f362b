/*
 * Presents a popup of sale actions: hold or recall an order, cancel or discount the whole order,
 * order note, coupon exchange, scale zero and tare, cash drawer, reprint, inventory lookups,
 * preset items, goods query and deposit pickup. onCreate inflates and sizes the layout, binds
 * views through the generated binder, and shows or hides rows by scale mode, brand, sales mode and
 * system grade. It then registers on EventBus and copies the order's retail bean. Every click goes
 * through onClick, which often asks CashierGrantManager for a grant first and, in the callback,
 * opens another dialog or activity, posts an event or calls the presenter. dismiss unregisters
 * from EventBus and drops the order, presenter and grant manager.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.MoreFunctionEvent;
import com.garsavel.kmshopandroid.events.ScaleOperateEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.MoreFunctionDialogPresenter;
import com.garsavel.kmshopandroid.ui.activity.DepositReceiveAty;
import com.garsavel.kmshopandroid.ui.activity.GetStoreOrderAty;
import com.garsavel.kmshopandroid.ui.activity.GoodsQueryAty;
import com.garsavel.kmshopandroid.ui.activity.InventoryCheckAty;
import com.garsavel.kmshopandroid.ui.activity.PreinstallItemActivity;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserLogger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.evlanex.serial.utils.PrinterUtills;

public class MoreFunctionDialog extends BaseDialog {
    @Bind(R.id.pause_order_ll)
    LinearLayout pauseOrderLl;
    @Bind(R.id.order_cancel_ll)
    LinearLayout orderCancelLl;
    @Bind(R.id.order_discount_ll)
    LinearLayout orderDiscountLl;
    @Bind(R.id.order_note_ll)
    LinearLayout orderNoteLl;
    @Bind(R.id.item_ticket_exchange_ll)
    LinearLayout itemExchangeLl;
    @Bind(R.id.set_zero_ll)
    LinearLayout setZeroLl;
    @Bind(R.id.clean_other_ll)
    LinearLayout cleanOtherLl;
    @Bind(R.id.cut_other_ll)
    LinearLayout cutOtherLl;
    @Bind(R.id.open_cashbox_ll)
    LinearLayout openCashbox;
    @Bind(R.id.again_print_ll)
    LinearLayout againPrintLl;
    @Bind(R.id.again_inventory_ll)
    LinearLayout againInventoryLl;
    @Bind(R.id.store_get_ll)
    LinearLayout storeGetLl;
    @Bind(R.id.more_function_cancel_bt)
    TextView moreFunctionCancelBt;
    @Bind(R.id.more_function_cancel_bt1)
    TextView moreFunctionCancelBt1;
    @Bind(R.id.imageView5)
    ImageView imageView5;
    @Bind(R.id.more_function_scale_line)
    View moreFunctionScaleLine;
    @Bind(R.id.more_function_scale)
    LinearLayout moreFunctionScale;
    @Bind(R.id.preinstall_item_ll)
    LinearLayout mPreinstallItemLl;
    @Bind(R.id.colorsize_inventory_ll)
    LinearLayout colorSizeInventoryLl;
    @Bind(R.id.ll_goods_query)
    LinearLayout llGoodsQuery;

    /**
     * Copied from orderBean.retailBean in initData and may be null; the discount and note branches
     * check for null before use.
     */
    private RetailBean retailBean;
    private RetailBean reprintBean;
    private List<RetailEntryBean> entryBeenList;
    private List<RetailPayBean> payList;
    private GetStoreOrderBean orderBean;
    /**
     * Read from preferences in initView and compared against single-letter codes. It hides coupon
     * exchange and blocks holding orders in certain modes.
     */
    private String salesMode;
    private String systemId;
    private String posId;
    private String posBranchId;
    private String maxFlowId;
    private RetailCustomerBean retailCustomerBean;
    private String NewData;
    /**
     * A value of 1 shows the zero, clean-tare and tare rows; 0 hides them.
     */
    private int scale;
    /**
     * Created in initView with the order data; startGetStore's grant callback calls storeOrder on
     * it.
     */
    private MoreFunctionDialogPresenter dialogPresenter;
    private CashierGrantManager cashierGrantUtils;
    /**
     * Set from a grant callback's result whenever that result differs from "1".
     */
    private String grantManId;
    private Context context;

    /**
     * The context is cast to Activity in onCreate and in the coupon branch, so it must be an
     * Activity. orderBean must be non-null, because initView and initData read it without a check.
     */
    public MoreFunctionDialog(Context context, int scale,GetStoreOrderBean orderBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.scale = scale;
        this.orderBean = orderBean;
    }

    /**
     * Most branches call this right after launching the next screen, so it is the common exit
     * path. The base dismiss runs before the EventBus unregister and the nulling of the order,
     * presenter and grant manager.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the closed dialog.
        EventBus.getDefault().unregister(this);
        if (orderBean != null) {
            orderBean = null;
        }
        if (dialogPresenter != null) {
            dialogPresenter = null;
        }
        if (cashierGrantUtils != null) {
            cashierGrantUtils = null;
        }
    }

    /**
     * Order matters here. The content view must be set before ButterKnife.bind so the binder's
     * required lookups succeed, and binding must come before initView, which touches the bound
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_more_function_scale, null);
        // Fills Configure's screen size from the Activity so the width and height used below are
        // known.
        Configure.init((Activity) context);
        if (scale == 1) {
            // Integer division sizes the dialog at four tenths of the width and seven tenths of
            // the height. On a 1920x1080 screen that gives 1920/10*4 = 768 by 1080/10*7 = 756.
            setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, Configure.screenHeight / 10 * 7));
            // Binding happens inside each branch, after setContentView, because the binder looks
            // the views up in the dialog.
            ButterKnife.bind(this);
            setZeroLl.setVisibility(View.VISIBLE);
            cleanOtherLl.setVisibility(View.VISIBLE);
            cutOtherLl.setVisibility(View.VISIBLE);
        } else if (scale == 0) {
            setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, Configure.screenHeight / 10 * 7));
            ButterKnife.bind(this);
            setZeroLl.setVisibility(View.GONE);
            cleanOtherLl.setVisibility(View.GONE);
            cutOtherLl.setVisibility(View.GONE);
        }
        // Registered after the views exist; dismiss holds the matching unregister.
        EventBus.getDefault().register(this);
        // initView runs before initData, so retailBean is still null while visibility is set;
        // initView never reads it.
        initView();
        initData();
    }

    private void initData() {
        retailBean = orderBean.retailBean;
    }

    /**
     * Creates the presenter and grant manager used by the click handlers, then sets row visibility
     * from settings. Deposit pickup shows only for grades SettingKeys.gradeC or gradeZ, and coupon
     * exchange is hidden in sales mode "B". Colour-size inventory and goods query depend on brand
     * checks.
     */
    private void initView() {
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        dialogPresenter = new MoreFunctionDialogPresenter(context);
        dialogPresenter.setOrderBeanData(orderBean);
        cashierGrantUtils = new CashierGrantManager(context);
        String grade = ConfigUtils.getString("System_MultiVersion_Type");

        // An empty or missing grade falls to the else branch and hides deposit pickup.
        if (!TextUtils.isEmpty(grade) && (SettingKeys.gradeC.equals(grade) || SettingKeys.gradeZ.equals(grade))) {
            storeGetLl.setVisibility(View.VISIBLE);
        } else {
            storeGetLl.setVisibility(View.GONE);
        }
        // Only mode "B" hides the row; other modes keep whatever the layout declares.
        if ("B".equals(salesMode)) {
            itemExchangeLl.setVisibility(View.GONE);
        }

        if (BrandConfig.isMuying() || BrandConfig.isBrand("xiaowa")) {
            colorSizeInventoryLl.setVisibility(View.VISIBLE);
        } else {
            colorSizeInventoryLl.setVisibility(View.GONE);
        }

        // 商品查询入口
        if (BrandConfig.isBrand("waxiao")) {
            llGoodsQuery.setVisibility(View.VISIBLE);
        } else {
            llGoodsQuery.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.pause_order_ll, R.id.order_cancel_ll, R.id.order_discount_ll, R.id.
            order_note_ll, R.id.again_print_ll, R.id.again_inventory_ll, R.id.open_cashbox_ll, R.id.store_get_ll,
            R.id.item_ticket_exchange_ll, R.id.set_zero_ll, R.id.clean_other_ll, R.id.cut_other_ll,
            R.id.preinstall_item_ll, R.id.colorsize_inventory_ll, // 预设商品
            R.id.ll_goods_query,// 商品查询
            R.id.more_function_cancel_bt, R.id.more_function_cancel_bt1})
    public void onClick(View view) {
        // A tap inside ClickFilter's long window after the previous one is dropped before the
        // switch, on top of the binder's debouncing.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.more_function_cancel_bt:
            case R.id.more_function_cancel_bt1:
                dismiss();
                break;
            //挂单  --选择挂单后
            case R.id.pause_order_ll:
                // Sales modes "B", "H" and "I" cannot hold or recall orders. An empty or any other
                // mode goes to startGetStore.
                if (!TextUtils.isEmpty(salesMode) && ("B".equals(salesMode) || "H".equals(salesMode) || "I".equals(salesMode))) {
                    showToast(context.getString(R.string.no_store_order));
                } else {
                    startGetStore();
                }
                break;
            //整单取消
            case R.id.order_cancel_ll:
                // The confirmation dialog comes first. Only its positive button requests grant 7,
                // and cancelAllOrder runs inside the grant callback.
                new HintDialog(context).setHideX(true).setMsg("整单取消将清空商品清单,是否确认?").setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cashierGrantUtils.requestGrant(7, new CashierGrantManager.GrantResultCallback() {
                            @Override
                            public void getCashierResult(String result) {
                                // A result of "1" is not stored as grantManId; any other value is.
                                // The order is cancelled in both cases.
                                if (!"1".equals(result)) {
                                    grantManId = result;
                                }
                                cancelAllOrder();
                            }
                        });
                        Logger.logInfo("整单取消");
                    }
                }).show();
                break;
            //整单折扣
            case R.id.order_discount_ll:
                // A sale whose sell way is "C" is refused before any grant is requested; a null
                // retailBean skips this check.
                if (retailBean != null && "C".equals(retailBean.getSellWay())) {
                    showToast("赠送模式下,整单折扣不能使用");
                    return;
                }
                cashierGrantUtils.requestGrant(6, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String result) {
                        // A result other than "1" is passed on as the authorizer id for the
                        // discount dialog; "1" becomes an empty id.
                        if (!"1".equals(result)) {
                            grantManId = result;
                            discountAllOrder(result);
                        } else {
                            discountAllOrder("");
                        }
                    }
                });
                Logger.logInfo("整单折扣");
                break;
            //开单备注
            case R.id.order_note_ll:
                // Opens the note dialog prefilled with the sale's memo, or with an empty string
                // when there is no sale, and closes this menu right away.
                OrderNoteDialog dialog = new OrderNoteDialog(context, retailBean == null ? "" : retailBean.getMemo());
                dialog.setTitle("开单备注");
                dialog.show();
                dismiss();
                Logger.logInfo("开单备注");
                break;
            //商品券兑换
            case R.id.item_ticket_exchange_ll:
                // The training-mode flag defaults to "0"; when it is "1", coupon exchange is
                // blocked and the menu stays open.
                if (TextUtils.equals(SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0"), "1")) {
                    ToastManager.getInstance().showToast((Activity) context, "练习模式不支持商品券兑换");
                    return;
                }
                GiftCardExchangeDialog giftCardExchangeDialog = new GiftCardExchangeDialog(context);
                // Both outcomes close the menu. Only with a connection does the exchange dialog
                // receive the order's retail bean and show.
                if (NetworkUtils.isConnectedToInternet()) {
                    giftCardExchangeDialog.setData(orderBean.retailBean);
                    giftCardExchangeDialog.show();
                    Logger.logInfo("商品券兑换");
                    dismiss();
                } else {
                    showToast("断网状态不能使用商品券");
                    dismiss();
                }
                break;
            //置零
            case R.id.set_zero_ll:
                // Scale operations are posted as ScaleOperateEvent types, and receivers tell them
                // apart by type: 3 here, 2 for clean tare and 1 for tare.
                ScaleOperateEvent scaleOperateEvent = new ScaleOperateEvent();
                scaleOperateEvent.type = 3;
                EventBus.getDefault().post(scaleOperateEvent);
                Logger.logInfo("置零");
                dismiss();
                break;
            //清皮
            case R.id.clean_other_ll:
                // The current scale weight is logged only when it is positive, so an empty scale
                // posts the event without a log entry.
                double chengWeight2 = SaleHelper.getInstance().getChengWeight();
                if (chengWeight2 > 0) {
                    UserLogger.getInstance().logSkinWeightRemoval(chengWeight2);
                }
                ScaleOperateEvent scaleOperateEvent2 = new ScaleOperateEvent();
                scaleOperateEvent2.type = 2;
                EventBus.getDefault().post(scaleOperateEvent2);
                Logger.logInfo("清皮");
                dismiss();
                break;
            //去皮
            case R.id.cut_other_ll:
                double chengWeight1 = SaleHelper.getInstance().getChengWeight();
                if (chengWeight1 > 0) {
                    UserLogger.getInstance().logSkinWeightRemoval(chengWeight1);
                }
                ScaleOperateEvent scaleOperateEvent1 = new ScaleOperateEvent();
                scaleOperateEvent1.type = 1;
                EventBus.getDefault().post(scaleOperateEvent1);
                Logger.logInfo("去皮");
                dismiss();
                break;
            //打开钱箱
            case R.id.open_cashbox_ll:
                cashierGrantUtils.requestGrant(47,
                        new CashierGrantManager.GrantResultCallback() {
                            @Override
                            public void getCashierResult(String result) {
                                // The drawer opens only when the logged-in operator's cashier flag
                                // is "1"; otherwise a not-cashier toast is shown. The grant result
                                // itself is not inspected.
                                if (TextUtils.equals("1", MyApp.getInstance().getLoginOperator().getCashierFlag())) {
                                    PrinterUtills.getInstance().openCashDrawer();
                                } else {
                                    showToast(context.getString(R.string.not_cashier));
                                }
                            }
                        });
                break;
            //重打印
            case R.id.again_print_ll:
                reprint();
                Logger.logInfo("重打印");
                dismiss();
                break;
            //商品查询
            case R.id.ll_goods_query:
                context.startActivity(new Intent(context, GoodsQueryAty.class));
                Logger.logInfo("商品查询");
                dismiss();
                break;
            //再次盘点
            case R.id.again_inventory_ll:
                // Both inventory rows need a network connection. When offline they stop with a
                // toast and leave the menu open.
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast(context.getString(R.string.no_network_inventory));
                    return;
                }
                // Type 1 is carried through to InventoryCheckAty; the colour-size row passes 2.
                inventoryCheckCashierGrant(1);
                Logger.logInfo("库存查询");
                break;
            //色码库存查询
            case R.id.colorsize_inventory_ll:
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast(context.getString(R.string.no_network_inventory));
                    return;
                }
                inventoryCheckCashierGrant(2);
                Logger.logInfo("色码库存");
                break;

            case R.id.preinstall_item_ll:
                context.startActivity(new Intent(context, PreinstallItemActivity.class));
                Logger.logInfo("预设商品");
                dismiss();
                break;
            //寄存领取
            case R.id.store_get_ll:
                if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "1")) {
                    ToastManager.getInstance().showToast(context, "练习模式不能操作寄存领取");
                    return;
                }
                // Uses the shared CashierGrantManager instance rather than the field. The callback
                // opens the deposit screen without checking the result.
                CashierGrantManager.getInstance(context).requestGrant(57, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String result) {
                        context.startActivity(new Intent(context, DepositReceiveAty.class));
                        Logger.logInfo("寄存领取");
                        dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Posts a MoreFunctionEvent with orderCancel set to 1 and moreTag "tag" to bus subscribers,
     * then closes the menu.
     */
    private void cancelAllOrder() {
        MoreFunctionEvent event = new MoreFunctionEvent();
        event.orderCancel = 1;
        event.moreTag = "tag";
        // Logging sits in a try, so a null retailBean or entry list only prints a stack trace and
        // the cancel event is still posted.
        try {
            UserLogger.getInstance().logOrderDelete(this.retailBean.getAmount());
            Logger.logDebug("OperateLogUtils---RetailCancel:" + this.retailBean.getAmount() + "/?size?/" + retailBean.getRetailEntryBeanList().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(event);
        dismiss();
    }

    /**
     * The type arrives as the "type" extra: 1 from the inventory row and 2 from the colour-size
     * row.
     */
    private void inventoryCheck(int type) {
        Intent intent = new Intent(context, InventoryCheckAty.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
        dismiss();
    }

    private void discountAllOrder(String manId) {
        // The discount dialog opens only when the order has at least one entry; an empty or
        // missing order shows the no-item toast. The menu closes in both cases.
        if (orderBean != null && orderBean.retailBean != null && orderBean.retailBean.getRetailEntryBeanList().size() > 0) {
            OrderDiscountDialog orderDiscountDialog = new OrderDiscountDialog(context, "0", manId);
            orderDiscountDialog.show();
        } else {
            showToast(context.getString(R.string.no_item));
        }
        dismiss();
    }

    /**
     * Records the grant result unless it is "1", the same rule the cancel and discount branches
     * apply inline.
     */
    private void getGrantManId(String manId) {
        if (!"1".equals(manId)) {
            grantManId = manId;
        }
    }

    /**
     * Holds the current order when it has entries, otherwise recalls a held one. For example, with
     * 2 items in the cart the grant-8 callback asks the presenter to store the order. With an
     * empty cart and a non-empty saved list, it opens GetStoreOrderAty instead.
     */
    private void startGetStore() {
        if (orderBean != null && orderBean.retailBean != null && orderBean.retailBean.getRetailEntryBeanList().size() > 0) {
            cashierGrantUtils.requestGrant(8, new CashierGrantManager.GrantResultCallback() {
                @Override
                public void getCashierResult(String result) {
                    getGrantManId(result);
                    dialogPresenter.storeOrder();
                    Logger.logInfo("挂单");
                    dismiss();
                }
            });
        } else {
            // The saved orders are read back as an object and cast to ArrayList. A missing key
            // gives null, which leads to the no-stored-order toast.
            List<GetStoreOrderBean> getStoreOrderBeans = (ArrayList<GetStoreOrderBean>) PrefsHelper.getInstance(context).getObject(SettingKeys.salesOrderKey);
            if (getStoreOrderBeans != null && getStoreOrderBeans.size() > 0) {
                Intent intent = new Intent(context, GetStoreOrderAty.class);
                // Only sales mode "A" passes salesOrderKey as store_name; every other mode passes
                // an empty string.
                intent.putExtra("store_name", !TextUtils.isEmpty(salesMode) && "A".equals(salesMode) ? SettingKeys.salesOrderKey : "");
                context.startActivity(intent);
                Logger.logInfo("取单");
                dismiss();
            } else {
                showToast(context.getString(R.string.no_store_order_info));
            }
        }
    }

    //再次盘点跳转   type 库存查询和色码库存查询
    private void inventoryCheckCashierGrant(final int type) {
        // Both inventory rows share grant 1. The callback records the result and then launches the
        // check with the given type.
        cashierGrantUtils.requestGrant(1, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String result) {
                getGrantManId(result);
                inventoryCheck(type);
            }
        });
    }

    /**
     * Reprints the receipt cached under "reprint" in the user-scoped cache. With nothing cached it
     * does nothing, though the click handler still closes the menu.
     */
    public void reprint() {
        final RetailBean AreprintBean = (RetailBean) UserScopedCache.getInstance(context).getObject("reprint");
        if (AreprintBean != null) {
            cashierGrantUtils.requestGrant(9, new CashierGrantManager.GrantResultCallback() {
                @Override
                public void getCashierResult(String result) {
                    // Prints the cached sale with the flags true and false; the grant result is
                    // not inspected.
                    PrinterUtills.getInstance().DynamicPrint(AreprintBean, true, false);
                }
            });
        }
    }

    /**
     * Looks up the branch by id and returns the last three characters of its system id, so
     * "0001234" gives "234". Any failure, such as no matching branch or an id shorter than three
     * characters, yields an empty string.
     */
    private String getSystemId(String branchId) {
        String systemId = "";
        try {
            BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
            String _systemId = branchBean.getSystemId();
            systemId = _systemId.substring(_systemId.length() - 3, _systemId.length());
        } catch (Exception e) {
            systemId = "";
        }
        return systemId;
    }
}
