/*
 * Shows the point-of-sale "more functions" menu and turns each tap into a screen, a dialog or a
 * sales-mode switch. initView binds the views, registers with EventBus, creates the grant manager
 * and presenter, and asks for badge counts. It also hides or relabels entries by brand. The
 * presenter answers through the BasicSettingsView callbacks, and EventBus delivers badge updates,
 * a chosen branch, and finish or exit requests. Most entries first ask CashierGrantManager for a
 * numeric grant code and many also require network; the target opens only inside the callback.
 * onDestroy compares the touch mode captured at start with the current setting to reopen the
 * matching main screen.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.util.ToastUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ExitToLoginEvent;
import com.garsavel.kmshopandroid.events.FinishMainEvent;
import com.garsavel.kmshopandroid.events.SalesModeEvent;
import com.garsavel.kmshopandroid.events.ServiceMessageEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.MoreFunctionPresenterImpl;
import com.garsavel.kmshopandroid.selfhelp.ui.activity.SelfHelpHomeActivity;
import com.garsavel.kmshopandroid.ui.dialog.BaseBranchDialog;
import com.garsavel.kmshopandroid.ui.dialog.HandMoneyDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceNumberDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.sunmi.SunmiDoubleScreenUtils;
import com.garsavel.kmshopandroid.view.BasicSettingsView;
import com.garsavel.kmshopwsc.ui.activiity.OrderManageAty;
import com.jalsafen.pay.xddPay;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.service.DoubleSceenService;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implements BasicSettingsView so MoreFunctionAty can act as the presenter's view and receive its
 * results through the overridden callbacks below.
 */
public class MoreFunctionAty extends BaseAty implements BasicSettingsView {


    @Bind(R.id.delivery_receiving_goods_iv)
    ImageView deliveryReceivingGoodsIv;
    @Bind(R.id.message_center_iv)
    ImageView messageCenterIv;
    @Bind(R.id.manage_order_ll)
    LinearLayout manageOrderLl;
    @Bind(R.id.times_service_iv)
    ImageView timesServiceIv;
    @Bind(R.id.times_service_tv)
    TextView timesServiceTv;
    @Bind(R.id.delivery_receiving_goods_ll)
    LinearLayout deliveryReceivingGoodsLl;
    @Bind(R.id.batch_check_stock_ll)
    LinearLayout batchCheckStockLl;
    @Bind(R.id.transfer_out_ll)
    LinearLayout transferOutLl;
    @Bind(R.id.purchase_receive_ll)
    LinearLayout purchaseReceiveLl;
    @Bind(R.id.rection_return_ll)
    LinearLayout rectionReturnLl;
    @Bind(R.id.adjust_price_ll)
    LinearLayout adjustPriceLl;
    @Bind(R.id.return_goods_iv)
    ImageView returnGoodsIv;
    @Bind(R.id.return_goods_tv)
    TextView returnGoodsTv;
    @Bind(R.id.coupons_package_ll)
    LinearLayout couponsPackageLl;
    /**
     * Bound to hand_in_money_ll despite its name. Only the xiaowa brands hide it.
     */
    @Bind(R.id.hand_in_money_ll)
    LinearLayout linMoney;

    //盘点权限
    private static final int INVENTORY_CHECK = 1;

    /**
     * Created in initView with this activity as its view. Every onClick path and updateBranach
     * that call it depend on initView having run first.
     */
    private MoreFunctionPresenterImpl moreFunctionPresenter;

    //权限管理
    private CashierGrantManager cashierGrantUtils;
    // 跳转对象
    private Intent mIntent;
    /**
     * Set to this in initView and used for preference reads, toasts and casts to Activity. It is
     * null before initView.
     */
    private Context context;
    /**
     * Read once from preferences in initView. returnItems and exchangeItems do nothing when it is
     * null.
     */
    private String salesMode;
    /**
     * Starts as a blank bean. getStorageSysSettingBean replaces it with the presenter's copy, and
     * updateBranach writes the chosen branch id into its value before sending it back.
     */
    private PosBasicSettingsBean sysSettingBean = new PosBasicSettingsBean();
    private SettingsManager settingModel = new SettingsManager();
    /**
     * Last count received for each badge. Zero or negative hides the badge if one exists.
     */
    private int deliveryCount;
    private int bulletinContentCount;
    /**
     * Both badges stay null until their count first arrives positive. The hide paths check for
     * null.
     */
    private Badge badgeB;
    private Badge badgeD;
    private TimesServiceNumberDialog timesServiceNumberDialog;
    /**
     * Receives the id from grant callbacks except when that id is "1".
     */
    private String grantManId;
    /**
     * Snapshot of the sale touch mode taken in initView. onDestroy compares it with the current
     * setting to detect a change made while this screen was open.
     */
    private boolean touchMode;

    /**
     * Presenter callback after the switch-storehouse tap. A null list shows nothing, and an empty
     * list still opens the branch dialog.
     */
    @Override
    public void getstorehouseInfo(List<BranchBean> dataList) {
        if (null != dataList) {
            BaseBranchDialog dialog = new BaseBranchDialog(context, "切换出货仓");
            dialog.setDataList(dataList);
            dialog.show();
        }
    }

    //更新出货仓
    @Subcriber
    private void updateBranach(BranchBean branchBean) {
        // Handles any BranchBean posted on EventBus. A null bean is ignored. Otherwise the branch
        // id goes into the current settings bean, which is the default bean if
        // getStorageSysSettingBean has not answered yet, and both are passed to the presenter.
        if (null != branchBean) {
            sysSettingBean.setValue(branchBean.getId());
            moreFunctionPresenter.updateBasicsSysSetting(sysSettingBean, branchBean);
        }
    }

    /**
     * The presenter's result message for the settings update is not acted on here.
     */
    @Override
    public void updateBasicsSysSetting(String msg) {

    }

    @Override
    public void getStorageSysSettingBean(PosBasicSettingsBean bean) {
        // A null bean leaves the previous settings bean in place, so a failed lookup keeps the
        // default or last value.
        if (null != bean) {
            sysSettingBean = bean;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_function_menu;
    }

    @Override
    protected void initView() {
        // The order matters here. ButterKnife.bind has to run before the presenter requests
        // counts, because the badge callbacks attach to bound image views. It also has to run
        // before the brand blocks below change the visibility of fields.
        super.initView();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Returns true when the setting is empty or "1". For example, a stored "0" gives false.
        // onDestroy repeats the same rule to detect changes.
        touchMode = TextUtils.isEmpty(settingModel.loadSaleTouchMode())||settingModel.loadSaleTouchMode().equals("1");
        context = this;
        setTitle(getString(R.string.more_function));
        // Must run before any tap, since almost every onClick case calls cashierGrantUtils.
        initCashierGrant();
        salesMode = PrefsHelper.getInstance(this).getString("sales_mode");
        moreFunctionPresenter = new MoreFunctionPresenterImpl(this);
        moreFunctionPresenter.getDeliveryCount();
        moreFunctionPresenter.getBulletinContentCount();
        // Brand checks run in sequence and are not exclusive. A brand matching several of them
        // gets every matching change.
        if (BrandConfig.isMuying()) {
            manageOrderLl.setVisibility(View.GONE);
        }

        // For waxiao, the times-service entry is relabelled as order management. This matches
        // onClick, where that entry opens OrderManageAty for non-muying brands, so the separate
        // manage-order entry is hidden.
        if (BrandConfig.isBrand("waxiao")) {
            timesServiceIv.setImageResource(R.mipmap.ic_more_function_30);
            timesServiceTv.setText(R.string.manage_order);
            manageOrderLl.setVisibility(View.GONE);
            couponsPackageLl.setVisibility(View.GONE);
        }

        // For the xiaowa brands, most stock entries are hidden and the return-goods entry is
        // relabelled as price adjustment. onClick's return_goods_ll case opens AdjustPriceAty for
        // these same brands.
        if (BrandConfig.isBrand("xiaowa") || BrandConfig.isBrand("xiaowa_newland")) {
            timesServiceIv.setImageResource(R.mipmap.ic_more_function_30);
            timesServiceTv.setText(R.string.manage_order);
            manageOrderLl.setVisibility(View.GONE);
            deliveryReceivingGoodsLl.setVisibility(View.GONE);
            batchCheckStockLl.setVisibility(View.GONE);
            transferOutLl.setVisibility(View.GONE);
            purchaseReceiveLl.setVisibility(View.GONE);
            rectionReturnLl.setVisibility(View.GONE);
            adjustPriceLl.setVisibility(View.GONE);
            returnGoodsIv.setImageResource(R.mipmap.ic_adjust_price);
            returnGoodsTv.setText(R.string.text_adjust_price);
            couponsPackageLl.setVisibility(View.GONE);
            linMoney.setVisibility(View.GONE);
        }
    }

    //角标
    @Override
    public void getDeliveryCount(int time) {
        // Called by the presenter and by MessageCome. For example, a count of 3 shows "3" at the
        // top end of the delivery icon, and 0 hides an existing badge.
        this.deliveryCount = time;
        if (deliveryCount > 0) {
            badgeD = new QBadgeView(this);
            badgeD.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeD.bindTarget(deliveryReceivingGoodsIv);
            badgeD.setBadgeNumber(deliveryCount);
        } else {
            if (null != badgeD) {
                badgeD.hide(true);
            }
        }
    }

    @Override
    public void getBulletinContentCount(int time) {
        // Same rule as getDeliveryCount, but for the message-center icon. Opening the message
        // center also hides this badge.
        this.bulletinContentCount = time;
        if (bulletinContentCount > 0) {
            badgeB = new QBadgeView(this);
            badgeB.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeB.bindTarget(messageCenterIv);
            badgeB.setBadgeNumber(bulletinContentCount);
        } else {
            if (null != badgeB) {
                badgeB.hide(true);
            }
        }
    }

    // 功能菜单点击
    @Override
    @OnClick({R.id.return_order_ll, R.id.exchange_order_ll, R.id.times_service_ll, R.id.sales_order_ll, R.id.pick_up_ll, R.id.deliver_ll, R.id.close_report_ll, R.id.day_report_ll, R.id.inventory_check_ll,
            R.id.work_relax_ll, R.id.sync_data_ll, R.id.setting_ll, R.id.out_ll, R.id.modify_password_ll, R.id.message_center_ll, R.id.manage_order_ll,
            R.id.rection_return_ll, R.id.adjust_price_ll, R.id.delivery_receiving_goods_ll, R.id.request_for_goods_ll, R.id.return_goods_ll, R.id.brief_stock_taking_ll, R.id.new_member_ll,
            R.id.transfer_in_ll, R.id.batch_check_stock_ll, R.id.transfer_out_ll, R.id.purchase_receive_ll, R.id.breakage_ll,
            R.id.more_function_exercise_ll,
            R.id.more_function_login_ll, R.id.coupons_package_ll, R.id.hand_in_money_ll,
            R.id.switch_storehouse_ll,
    })
    public void onClick(View v) {
        // Every menu listener from the ViewBinder ends here. ClickFilter.isLongRapidTap drops a
        // tap that comes too soon after the previous one, before any grant dialog or screen opens.
        if(ClickFilter.isLongRapidTap()){
            return;
        }
        // Ids bound to this method but lacking a case here do nothing.
        switch (v.getId()) {
            case R.id.return_order_ll: {//退货
                // A config value of "1" opens the sales-order list. A null or any other value asks
                // for grant code 4 and then toggles the return mode.
                String key = ConfigUtils.getConfigValue("Retail_ReturnItem_ByRetailId");
                if (key != null && "1".equals(key)) {
                    mIntent = new Intent(this, SalesOrderAty.class);
                    startActivity(mIntent);
                } else {
                    returnItemsCashierGrant();
                }
            }
            break;
            case R.id.exchange_order_ll: {//换货
                // Muying reads a separate exchange config key, and other brands reuse the return
                // key. Only "1" skips the grant and opens the sales-order list.
                String key = "";
                if (BrandConfig.isMuying()) {
                    key = ConfigUtils.getConfigValue("Retail_ReturnItem_ByExchangeRetailId");
                } else {
                    key = ConfigUtils.getConfigValue("Retail_ReturnItem_ByRetailId");
                }
                if (key != null && "1".equals(key)) {
                    mIntent = new Intent(this, SalesOrderAty.class);
                    startActivity(mIntent);
                } else {
                    exchangeItemsCashierGrant();
                }
            }
            break;
            case R.id.sales_order_ll:  // 销售单据
                mIntent = new Intent(this, SalesOrderAty.class);
                startActivity(mIntent);
                break;
            case R.id.deliver_ll:
                mIntent = new Intent(this, DeliveryOrderDeAty.class);
                startActivity(mIntent);
                break;
            case R.id.pick_up_ll: // 快取单
                // Grant code 13 must succeed before the quick-pickup order screen opens.
                deliveryOrderCashierGrant();
                break;
            case R.id.close_report_ll: // 当班报表
                // The screen opens and the operation log is written only when the grant callback
                // fires with grant code 30. Day reports below use code 31 in the same way.
                cashierGrantUtils.requestGrant(30, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String id) {
                        mIntent = new Intent(MoreFunctionAty.this, CloseReportAty.class);
                        LogWriter.writeOperateLog("点击班结");
                        startActivity(mIntent);
                    }
                });
                break;
            case R.id.day_report_ll: // 日结报表
                cashierGrantUtils.requestGrant(31, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String id) {
                        mIntent = new Intent(MoreFunctionAty.this, DayReportAty.class);
                        LogWriter.writeOperateLog("点击日结");
                        startActivity(mIntent);
                    }
                });
                break;
            case R.id.inventory_check_ll: {// 部分盘点
                // Offline shows only a toast here, unlike the isNotConnectNetwork cases, which
                // also open a dialog.
                if (!NetworkUtils.isConnectedToInternet()) {
                    ToastManager.getInstance().showToast(this, getString(R.string.no_network_inventory));
                } else {
                    inventoryCheckCashierGrant();
                }
            }
            break;
            case R.id.work_relax_ll: // 上下班
                mIntent = new Intent(this, WorkRelaxAty.class);
                startActivity(mIntent);
                break;
            case R.id.sync_data_ll: //数据同步
                mIntent = new Intent(this, SyncAty.class);
                startActivity(mIntent);
                break;
            case R.id.setting_ll: // 系统设置
                mIntent = new Intent(this, SysSettingAty.class);
                startActivity(mIntent);
                break;
            case R.id.modify_password_ll: // 修改密码
                // Password change needs network. Offline shows a toast and opens nothing.
                if (NetworkUtils.isConnectedToInternet()) {
                    mIntent = new Intent(this, ModifyPwdAty.class);
                    startActivity(mIntent);
                } else {
                    ToastManager.getInstance().showToast(this, getString(R.string.no_network));
                }
                break;
            case R.id.out_ll: // 退出登录

                // Counts retail records whose TransFlag is 0. For example, with 2 such records the
                // toast reports 2, logout stops, and no dialog appears.
                List<?> list = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryBuilder()
                        .where(RetailBeanDao.Properties.TransFlag.eq(0)).list();
                if (list.size() > 0) {
                    ToastManager.getInstance().showToast(this, "当前有" + list.size() + "零售单未上传,请点击同步数据");
                    return;
                }

                HintDialog hintDialog = new HintDialog(this).setHideX(true).setMsg("确认退出?");
                hintDialog.setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second check runs on confirmation. Pending sales orders saved in
                        // preferences under salesOrderKey also block logout.
                        ArrayList<?> list = (ArrayList<?>) PrefsHelper.getInstance(MoreFunctionAty.this).getList(SettingKeys.salesOrderKey);
                        if (list != null && list.size() > 0) {
                            showToast("当前有" + list.size() + "项未处理销售挂单,不能退出");
                            return;
                        }

                        // Shutdown order: stop the customer-display service, re-init the Sunmi
                        // double screen on the t1host model, stop the pay service, finish, then
                        // broadcast ExitToLoginEvent.
                        Intent intent = new Intent(MoreFunctionAty.this, DoubleSceenService.class);
                        stopService(intent);
                        if ("SUNMI".equals(Build.MANUFACTURER) && "t1host".equals(Build.MODEL)) {
                            SunmiDoubleScreenUtils.getInstance().init(MoreFunctionAty.this);
                        }
                        xddPay.getInstance().stopService();
                        finish();
                        EventBus.getDefault().post(new ExitToLoginEvent("exittologin"));
                        // The 100 ms delay on the main looper lets the finish and the posted event
                        // be processed before System.exit ends the process.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                System.exit(0);   //销毁进程
                            }
                        }, 100);
                    }
                });
                hintDialog.show();
                break;
            case R.id.new_member_ll: // 新增会员
                // Training mode is "1" in SharedPrefUtil, and an unset key reads as "0". While it
                // is on, adding members is refused before any grant is requested.
                if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "1")) {
                    ToastManager.getInstance().showToast(context, "练习模式不能操作新增会员");
                } else {
                    cashierGrantUtils.requestGrant(16, new CashierGrantManager.GrantResultCallback() {
                        @Override
                        public void getCashierResult(String id) {
                            mIntent = new Intent(MoreFunctionAty.this, NewMemberAty.class);
                            startActivity(mIntent);
                        }
                    });
                }
                break;
            case R.id.message_center_ll: // 消息中心
                // The badge is hidden locally before the message center opens. The stored count is
                // not reset.
                if (null != badgeB) {
                    badgeB.hide(true);
                }
                mIntent = new Intent(this, MessageCenterAty.class);
                startActivity(mIntent);
                break;
            case R.id.delivery_receiving_goods_ll: // 送货收货
                // Each stock-document entry checks network first, then asks for a boolean grant.
                // Only a true result opens the screen, and false is silent here.
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(34, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, ReceiptOrderAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.manage_order_ll: // 订单管理
                // Order management is refused in training mode and is otherwise opened without a
                // grant.
                if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "1")) {
                    ToastManager.getInstance().showToast(context, "练习模式不能操作订单管理");
                } else {
                    mIntent = new Intent(this, OrderManageAty.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.times_service_ll: // 次数配发
                // Muying opens a member dialog in time-service mode. Other brands follow the
                // manage-order path, matching the relabelling in initView.
                if (BrandConfig.isMuying()) {
                    new MemberDialog(MoreFunctionAty.this, "", MemberDialog.TIME_SERVICE_TYPE).show();
                } else {
                    if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "1")) {
                        ToastManager.getInstance().showToast(context, "练习模式不能操作订单管理");
                    } else {
                        mIntent = new Intent(this, OrderManageAty.class);
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.request_for_goods_ll: // 请购管理
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(33, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, RequestForGoodsAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.rection_return_ll: // 自营退货
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(44, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, RectionReturnAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.adjust_price_ll: // 调价
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(36, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, AdjustPriceAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.return_goods_ll: // 退货
                if (isNotConnectNetwork()) {
                    return;
                }

                // For xiaowa brands this entry was relabelled as price adjustment in initView, so
                // it uses the adjust-price grant code 36 and screen.
                if (BrandConfig.isBrand("xiaowa")
                        || BrandConfig.isBrand("xiaowa_newland")) {
                    cashierGrantUtils.requestGrantBoolean(36, new CashierGrantManager.BooleanResultCallback() {
                        @Override
                        public void getCashierResultBoolean(boolean isFlug) {
                            if (isFlug) {
                                mIntent = new Intent(MoreFunctionAty.this, AdjustPriceAty.class);
                                startActivity(mIntent);
                            }
                        }
                    });

                } else {
                    cashierGrantUtils.requestGrantBoolean(35, new CashierGrantManager.BooleanResultCallback() {
                        @Override
                        public void getCashierResultBoolean(boolean isFlug) {
                            if (isFlug) {
                                mIntent = new Intent(MoreFunctionAty.this, ReturnGoodsAty.class);
                                startActivity(mIntent);
                            }
                        }
                    });
                }
                break;
            case R.id.brief_stock_taking_ll: // 快速盘点
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(42, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, FastCheckStockAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.transfer_in_ll: // 调货入库
                if (isNotConnectNetwork()) {
                    return;
                }
                // Only the brand "xiaowa" uses code 34. For example, xiaowa_newland falls through
                // to 38.
                int code = BrandConfig.isBrand("xiaowa") ? 34 : 38;
                cashierGrantUtils.requestGrantBoolean(code, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, TransferInAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.batch_check_stock_ll: // 批量盘点
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(40, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, BatchCheckStockAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.transfer_out_ll: // 调货出库
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(37, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, TransferOutAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.purchase_receive_ll: // 采购进货
                if (isNotConnectNetwork()) {
                    return;
                }
                cashierGrantUtils.requestGrantBoolean(43, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, PurchaseReceiveAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.more_function_exercise_ll:
                // Grant code 27 toggles training mode: "0" or unset becomes "1", anything else
                // becomes "0". It then reopens SaleMainAty with CLEAR_TOP and finishes this
                // screen. The casts rely on context being this activity.
                cashierGrantUtils.requestGrantBoolean(27, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, SaleMainAty.class);
                            if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.trainingModeKey, "0"), "0")) {
                                SharedPrefUtil.putString(context, SettingKeys.trainingModeKey, "1");
                                ToastManager.getInstance().showToast((Activity) context, "开启练习模式");

                            } else {
                                SharedPrefUtil.putString(context, SettingKeys.trainingModeKey, "0");
                                ToastManager.getInstance().showToast((Activity) context, "关闭练习模式");
                            }
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            ToastManager.getInstance().showToast(MoreFunctionAty.this, "你没有权限操作练习模式");
                        }
                    }
                });
                break;
            case R.id.more_function_login_ll://嵌页面商城
                // Joins the operator id, operator password and stored custId with commas. The
                // string is prefixed with "L," and hex-encoded by DesUtils.stringToHex as the
                // query.
                String psw = MyApp.getInstance().getLoginOperator().getId() + "," + MyApp.getInstance().getLoginOperator().getPPassword() + "," + SharedPrefUtil.readString(MyApp.getInstance(), "custId");
                String src = ConfigUtils.getConfigUrl("WebShopUrl");
                // Every "index" in the configured web-shop URL is replaced with "Login". For
                // example, ".../index.html" becomes ".../Login.html", and a URL without "index" is
                // used unchanged.
                if (src.contains("index")) {
                    src = src.replace("index", "Login");
                }
                String url = "L," + psw;
                String string = src + "?" + DesUtils.stringToHex(url);
                // 只记录不含登录凭据的地址
                Logger.logDebug(src);

                Uri uri = Uri.parse(string);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Wraps the VIEW intent in a chooser so the user picks the browser each time.
                mIntent = Intent.createChooser(intent, "请选择浏览器");
                startActivity(mIntent);
                break;
            case R.id.breakage_ll://损耗上报
                if (isNotConnectNetwork()) return;
                cashierGrantUtils.requestGrantBoolean(39, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            mIntent = new Intent(MoreFunctionAty.this, BreakageAty.class);
                            startActivity(mIntent);
                        }
                    }
                });
                break;
            case R.id.coupons_package_ll://优惠券包销售
                // Coupon-package sales use grant code 66, or 73 for waxiao. Denial shows a toast
                // instead of being silent.
                int couponsPackageSaleCode = 66;
                if (BrandConfig.isBrand("waxiao")) {
                    couponsPackageSaleCode = 73;
                }
                cashierGrantUtils.requestGrantBoolean(couponsPackageSaleCode, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            new MemberDialog(MoreFunctionAty.this, "0", MemberDialog.TICKET_TYPE).show();
                        } else {
                            ToastManager.getInstance().showToast(MoreFunctionAty.this, "你没有操作券包销售的权限");
                        }
                    }
                });
                break;
            case R.id.switch_storehouse_ll://切换出货仓
                // Both results come back through presenter callbacks: the branch list to
                // getstorehouseInfo and the current settings bean to getStorageSysSettingBean.
                moreFunctionPresenter.getstorehouseInfo();
                moreFunctionPresenter.getStorageSysSettingBean();
                break;
            case R.id.hand_in_money_ll://交款
                // Grant code 62 must succeed before the hand-in-money dialog appears. Otherwise a
                // toast explains the denial.
                cashierGrantUtils.requestGrantBoolean(62, new CashierGrantManager.BooleanResultCallback() {
                    @Override
                    public void getCashierResultBoolean(boolean isFlug) {
                        if (isFlug) {
                            new HandMoneyDialog(MoreFunctionAty.this).show();
                        } else {
                            ToastManager.getInstance().showToast(MoreFunctionAty.this, "你没有权限交款");
                        }
                    }
                });
                break;
        }
    }

    /***
     * 判断网络是否可用
     *
     * @return true 网络不可用
     */
    private boolean isNotConnectNetwork() {
        // Returns true when offline, after showing both a toast and a network dialog. Callers
        // return immediately on true.
        boolean isNetWork = NetworkUtils.isConnectedToInternet();
        if (!isNetWork) {
            ToastUtil.show("当前网络未连接,无法操作单据,请检查网络");
            RequestGoodsDialog dialog = new RequestGoodsDialog(this, "无法操作单据,请检查网络", "网络异常");
            dialog.show();
        }
        return !isNetWork;
    }

    /// 权限管理开始

    /**
     * 初始化权限管理
     */
    private void initCashierGrant() {
        // Tied to this activity. onDestroy drops the reference.
        cashierGrantUtils = new CashierGrantManager(MoreFunctionAty.this);
    }

    /**
     * 退货权限
     */
    private void returnItemsCashierGrant() {
        // Grant code 4. The callback runs only when granted, records the granting id, and then
        // toggles the return mode.
        cashierGrantUtils.requestGrant(4, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String id) {
                getGrantManId(id);
                returnItems();
            }
        });
    }

    /**
     * 退货
     */
    private void returnItems() {
        // Maps the mode: "A" or "H" becomes "B" with return type "0", and "B" becomes "A" with an
        // empty return type. Any other mode writes nothing. The toast says 退货 only when the new
        // mode is "B"; for example, "A" gives 进入退货模式. The screen always finishes.
        if (null != salesMode) {
            SalesModeEvent salesModeEvent = new SalesModeEvent();
            salesModeEvent.operateType = SettingKeys.cancelAtyKey;
            if ("A".equals(salesMode) || "H".equals(salesMode)) {
                salesModeEvent.salesMode = "B";
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("sales_mode", "B");
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("mode_of_return_type", "0");
            } else if ("B".equals(salesMode)) {
                salesModeEvent.salesMode = "A";
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("sales_mode", "A");
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("mode_of_return_type", "");
            }
            showToast("进入" + ("A".equals(salesModeEvent.salesMode) || !"B".equals(salesModeEvent.salesMode)
                    ? "销售" : "退货") + "模式");
            finish();
        }
    }

    /**
     * 换货权限
     */
    private void exchangeItemsCashierGrant() {
        // Grant code 15, after which the same id handling is applied before toggling the exchange
        // mode.
        cashierGrantUtils.requestGrant(15, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String id) {
                getGrantManId(id);
                exchangeItems();
            }
        });
    }

    /**
     * 换货
     */
    private void exchangeItems() {
        // Maps the mode: "A" or "B" becomes "H" with return type "0", and "H" or "I" becomes "A".
        // The toast says 换货 only when the result is "H"; for example, "B" gives 进入换货模式. Other
        // modes write nothing but still finish.
        if (null != salesMode) {
            SalesModeEvent salesModeEvent = new SalesModeEvent();
            salesModeEvent.operateType = SettingKeys.cancelAtyKey;
            if ("A".equals(salesMode) || "B".equals(salesMode)) {
                salesModeEvent.salesMode = "H";
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("sales_mode", "H");
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("mode_of_return_type", "0");
            } else if ("H".equals(salesMode) || "I".equals(salesMode)) {
                salesModeEvent.salesMode = "A";
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("sales_mode", "A");
                PrefsHelper.getInstance(MoreFunctionAty.this).putString("mode_of_return_type", "");
            }

            showToast("进入" + ("A".equals(salesModeEvent.salesMode) || !"H".equals(salesModeEvent.salesMode)
                    ? "销售" : "换货") + "模式");
            finish();
        }
    }

    /**
     * 记录授权人
     */
    private void getGrantManId(String id) {
        // An id of "1" leaves grantManId unchanged. Any other id, including null, replaces it.
        if (!"1".equals(id)) {
            grantManId = id;
        }
    }

    /**
     * 部分盘点
     */

    private void inventoryCheckCashierGrant() {
        // Reached only when online, since the click case checks the network first.
        cashierGrantUtils.requestGrant(INVENTORY_CHECK, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String id) {
                getGrantManId(id);
                inventoryCheck();
            }
        });
    }

    /**
     * 部分盘点
     */
    private void inventoryCheck() {
        // Opens the partial stock-check screen without any further checks.
        mIntent = new Intent(this, InventoryCheckAty.class);
        startActivity(mIntent);
    }

    /**
     * 快取单权限
     */
    private void deliveryOrderCashierGrant() {
        // Grant code 13 guards the quick-pickup screen.
        cashierGrantUtils.requestGrant(13, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String id) {
                getGrantManId(id);
                deliveryOrder();
            }
        });
    }

    /**
     * 快取单
     */
    private void deliveryOrder() {
        // Opened only from the grant callback above.
        mIntent = new Intent(MoreFunctionAty.this, DeliveryOrderReAty.class);
        startActivity(mIntent);
    }

    /// 权限管理结束

    /**
     * 销售界面模式有变化时重新打开对应的主界面
     */
    @Override
    protected void onDestroy() {
        // Unregistering before the posts below keeps this activity from receiving its own
        // FinishMainEvent.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Drops the grant manager so any grant callback arriving later cannot reuse it through
        // this field.
        if (null != cashierGrantUtils) {
            cashierGrantUtils = null;
        }

        // Self-help touch mode "1" always ends the main screen and opens the self-help home,
        // whether or not anything changed.
        if (TextUtils.equals(settingModel.loadSelfHelpTouchMode(), "1")) {
            EventBus.getDefault().post(new FinishMainEvent());

            Intent mIntent = new Intent(MoreFunctionAty.this, SelfHelpHomeActivity.class);
            startActivity(mIntent);
        } else {
            // Uses the same rule as initView. For example, if the screen started with an empty
            // value (true) and the setting is now "0" (false), the main screen is closed and
            // ConciseSaleAty opens.
            boolean isshuxian = TextUtils.isEmpty(settingModel.loadSaleTouchMode()) || settingModel.loadSaleTouchMode().equals("1");

            if (isshuxian != touchMode) {
                if (isshuxian) {
                    EventBus.getDefault().post(new FinishMainEvent());
                    Intent mIntent = new Intent(MoreFunctionAty.this, SaleMainAty.class);
                    startActivity(mIntent);
                } else {
                    EventBus.getDefault().post(new FinishMainEvent());
                    Intent mIntent = new Intent(MoreFunctionAty.this, ConciseSaleAty.class);
                    startActivity(mIntent);
                }
            }
        }
        super.onDestroy();
    }

    @Subcriber
    public void MessageCome(ServiceMessageEvent mesEvent) {
        // Only these two message names update badges. Other service messages are ignored.
        if ("GetNewBulletinContent".equals(mesEvent.message)) {
            getBulletinContentCount(mesEvent.count);
        }

        if ("GetDeliveryCount".equals(mesEvent.message)) {
            getDeliveryCount(mesEvent.count);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Subcriber
    private void onFinishMain(FinishMainEvent event) {
        // context is this activity after initView, so a FinishMainEvent posted elsewhere closes
        // this menu as well.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Subcriber
    private void exitToLogin(ExitToLoginEvent event) {
        // Other registered instances close on logout. This instance has already called finish, and
        // with it unregistered, before posting, so it does not receive its own event.
        if (null != event && "exittologin".equals(event.exittologin)) {
            finish();
        }
    }


    @Override
    public void finish() {
        // Unregistering on finish stops event delivery as soon as the screen starts closing,
        // before onDestroy unregisters again.
        EventBus.getDefault().unregister(this);
        super.finish();
    }
}
