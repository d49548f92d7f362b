/*
 * Drives the function strip on the sale screen's left side: takeaway, hold order, delivery note,
 * reprint and more functions. All clicks go through onClick, which either opens an activity or
 * takes a GetStoreOrderBean snapshot of the current sale from SaleHelper. getStoreOrder also hands
 * that snapshot to dialogPresenter, so it runs before dialogPresenter.storeOrder(). Holding a sale
 * that has entries first asks CashierGrantManager for a grant, then stores it and posts
 * VipCleanClickEvent. With an empty sale it opens the stored-order list instead, if one exists.
 * The takeaway button follows the "takeaway_enable" preference, read in initData and again on each
 * SettingEvent.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseFragment;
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
import com.garsavel.kmshopandroid.events.SettingEvent;
import com.garsavel.kmshopandroid.events.VipCleanClickEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.MoreFunctionDialogPresenter;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.takeaway.ui.TakeAwayAty;
import com.garsavel.kmshopandroid.ui.activity.DeliveryOrderDeAty;
import com.garsavel.kmshopandroid.ui.activity.GetStoreOrderAty;
import com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

public class SaleLeftFuctionFrament extends BaseFragment{

    String posId;
    String posBranchId;
    private List<RetailPayBean> payList;
    private List<RetailEntryBean> entryBeenList;
    private String maxFlowId;
    private String systemId;
    private RetailCustomerBean retailCustomerBean;

    /**
     * The only bound field, because its visibility follows the takeaway setting; the other four
     * buttons are click targets only.
     */
    @Bind(R.id.tv_waimai)
    TextView tvWaimai;

    /**
     * Set to 1 when SaleHelper reports isChengConnect, otherwise 0; it is recomputed on every More
     * click and passed to MoreFunctionDialog.
     */
    private int mode = 0;
    private SaleMainRightFragment saleMainRightFragment;
    private CashierGrantManager cashierGrantUtils;
    /**
     * Holds the id returned by a successful grant for holding an order; a callback value of "1"
     * leaves the earlier id in place.
     */
    private String grantManId;

    /**
     * Created in initData; getStoreOrder and checkCashierGrant both use it, so initData must run
     * before any click that builds an order snapshot.
     */
    private MoreFunctionDialogPresenter dialogPresenter;
    private SaleMainLeftPresenter saleMainLeftPresenter;
    private RetailBean reprintBean;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvWaimai through the view binder once the view hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_waimai,R.id.tv_hold_order,R.id.tv_send_goods_order,R.id.tv_reprint,R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_hold_order:            //挂单
                String salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
                // Holding is refused for sales_mode "B", "H" or "I"; an unset or any other mode
                // goes on to build the snapshot.
                if(!TextUtils.isEmpty(salesMode)&&("B".equals(salesMode)||"H".equals(salesMode)||"I".equals(salesMode))) {   //这些销售模式下不允许挂单
                    ToastManager.getInstance().showToast(context,context.getString(R.string.no_store_order));
                }else {
                    // The snapshot is built even with no sale in progress; startGetStore then
                    // chooses between holding it and listing stored orders.
                    GetStoreOrderBean orderBean = getStoreOrder();
                    startGetStore(orderBean);
                }
                break;
            case R.id.tv_send_goods_order:      //送货单
                Intent goodsOrder2 = new Intent(context, DeliveryOrderDeAty.class);
                context.startActivity(goodsOrder2);
                break;
            case R.id.tv_waimai:
                context.startActivity(new Intent(context, TakeAwayAty.class));
                break;
            case R.id.tv_reprint:
                // The last printed sale is cached per user under "reprint"; when nothing is
                // cached, the click does nothing.
                RetailBean retailBean = (RetailBean) UserScopedCache.getInstance(context).getObject("reprint");
                if(retailBean != null) {
                    // Printing runs only inside the success callback of grant request 9, and it
                    // uses the bean read above.
                    new CashierGrantManager(context).requestGrant(9, new CashierGrantManager.GrantResultCallback() {
                        @Override
                        public void getCashierResult(String id) {
                            PrinterUtills.getInstance().DynamicPrint(retailBean,true,false);
                        }
                    });
                }
                break;
            case R.id.tv_more:
                // isChengConnect is read fresh on each click, so the dialog always gets the
                // current connection state.
                mode = SaleHelper.getInstance().isChengConnect() ? 1:0;
                new MoreFunctionDialog(context, mode, getStoreOrder()).show();
                break;
        }
    }

    @Subcriber
    public void loadCls(SettingEvent event) {
        // The preference is read rather than the event's content, so any SettingEvent resyncs the
        // takeaway button.
        boolean takeAwayIsOpen = SharedPrefUtil.getBoolean(context, "takeaway_enable");
        if (takeAwayIsOpen){
            tvWaimai.setVisibility(View.VISIBLE);
        }else {
            tvWaimai.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Registration here pairs with the unregister in onDestroy and lets loadCls receive
        // SettingEvent.
        EventBus.getDefault().register(this);
        //一开始判断外卖是否开启
        if (TakeAwayAty.TakeOpen){
            tvWaimai.setVisibility(View.VISIBLE);
        }else {
            tvWaimai.setVisibility(View.GONE);
        }
        dialogPresenter = new MoreFunctionDialogPresenter(context);
        cashierGrantUtils = new CashierGrantManager(context);
        initMainLeftPresenter();
        boolean takeAwayIsOpen = SharedPrefUtil.getBoolean(context, "takeaway_enable");
        tvWaimai.setVisibility(takeAwayIsOpen?View.VISIBLE:View.GONE);
    }

    private void initMainLeftPresenter(){
        // Borrows the presenter of the SaleMainLeftFragemt at R.id.fragment_sale_left; that
        // fragment must already be in the same FragmentManager, or the lookup returns null and the
        // call throws.
        saleMainLeftPresenter = ((SaleMainLeftFragemt) getFragmentManager().findFragmentById(R.id.fragment_sale_left)).getSaleMainLeftPresenter();
    }

    private void startGetStore(GetStoreOrderBean orderBean) {
        // Holding needs a sale with at least one entry. For example, a sale with 3 lines goes to
        // the grant, while a null sale or an empty entry list goes to the stored-order list.
        if(orderBean != null && orderBean.retailBean != null && orderBean.retailBean.getRetailEntryBeanList().size() > 0) {
            checkCashierGrant();
        }else {
            // Stored orders are kept in PrefsHelper under SettingKeys.salesOrderKey; a missing or
            // empty list shows the no-held-order toast.
            List salesOrderList = (ArrayList) PrefsHelper.getInstance(context).getObject(SettingKeys.salesOrderKey);
            if(salesOrderList!=null && salesOrderList.size()>0){
                Intent orderIntent = new Intent(context, GetStoreOrderAty.class);
                String mode = PrefsHelper.getInstance(context).getString("sales_mode");
                // Only sales mode "A" passes the key as the store_name extra; every other mode
                // passes an empty string.
                orderIntent.putExtra("store_name",(!TextUtils.isEmpty(mode)&&"A".equals(mode))? SettingKeys.salesOrderKey:"");
                context.startActivity(orderIntent);
            }else {
                ToastManager.getInstance().showToast(context,context.getString(R.string.no_store_order_info));
            }
        }
    }

    private GetStoreOrderBean getStoreOrder(){
        RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
        GetStoreOrderBean orderBean = new GetStoreOrderBean();
        orderBean.retailBean = retailBean;
        orderBean.vipMEntityBean = SaleHelper.getInstance().getVipMEntityBean();
        // Logs whether a sale is in progress, since the snapshot is built either way.
        XLog.d("retailBean=null-->" + (retailBean == null));
        // Each call replaces the snapshot the presenter holds, so storeOrder in checkCashierGrant
        // works on the sale as it was at this click.
        dialogPresenter.setOrderBeanData(orderBean);
        return orderBean;
    }

    private void checkCashierGrant() {
        // Request 8 guards holding. On success the grant id is recorded, the order is stored
        // through the presenter, and VipCleanClickEvent is posted for subscribers to react to.
        cashierGrantUtils.requestGrant(8, new CashierGrantManager.GrantResultCallback() {
            @Override
            public void getCashierResult(String managerId) {
                getGrantManId(managerId);
                dialogPresenter.storeOrder();
                //清楚会员信息
                EventBus.getDefault().post(new VipCleanClickEvent());
            }
        });
    }


    private void getGrantManId(String userCode){
        if(!"1".equals(userCode)) {
            grantManId = userCode;
        }
    }

    /**
     * Finds the branch whose Id equals posId and keeps the last three characters of its system id,
     * so "BR0042" gives "042". A missing row returns "". An id shorter than three characters is
     * returned whole, because substring throws after the assignment.
     */
    private String getSystemId(String posId){
        String systemId = "";
        try {
            BranchBean bb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posId)).unique();
            systemId = bb.getSystemId();
            systemId = systemId.substring(systemId.length() - 3, systemId.length());
        }catch (Exception e){

        }
        return systemId;
    }
    String NewData;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragemt_sale_left_fuction;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds tvWaimai and the five click listeners onto the view that BaseFragment inflated.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in initData, so loadCls stops receiving SettingEvent after
        // destruction.
        EventBus.getDefault().unregister(this);
        if (dialogPresenter != null) {
            dialogPresenter = null;
        }
    }
}
