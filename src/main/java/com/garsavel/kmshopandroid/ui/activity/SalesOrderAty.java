package com.garsavel.kmshopandroid.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.FinishMainEvent;
import com.garsavel.kmshopandroid.presenter.impl.ReturnRetailByIdPresenter;
import com.garsavel.kmshopandroid.presenter.impl.SalesOrderPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.SalesOrderAdp;
import com.garsavel.kmshopandroid.ui.adapter.SalesOrderItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.ReturnSubsPriceDialog;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.view.OrderListView;

import org.evlanex.serial.utils.PrinterUtills;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售单据: lists the sales orders of a date range (server first, local database when offline),
 * shows the lines of the selected order and starts return or exchange by order, the refund of an
 * order deposit, a reprint and a new upload of the order.
 */
public class SalesOrderAty extends BaseAty implements OrderListView {

    private EditText searchEt;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private ListView orderLv;
    private ListView orderItemLv;
    private TextView tvSellway;
    private TextView tvOrderno;
    private TextView tvOperator;
    private TextView tvOptdate;
    private TextView tvPosName;
    private TextView tvAmount;
    private TextView tvSubsprice;
    private TextView tvPay;
    private TextView tvSubsPriceTitle;

    private SalesOrderPresenterImpl presenter;
    private ReturnRetailByIdPresenter returnPresenter;
    private SalesOrderAdp orderAdp;
    private SalesOrderItemAdp orderItemAdp;
    private List<RetailBean> orders = new ArrayList<>();
    private RetailBean selectedOrder;
    private String startDate;
    private String endDate;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_sales_order;
    }

    @Override
    protected void initView() {
        super.initView();
        searchEt = (EditText) findViewById(R.id.sales_order_search_et);
        tvStartDate = (TextView) findViewById(R.id.sales_order_start_date);
        tvEndDate = (TextView) findViewById(R.id.sales_order_end_date);
        orderLv = (ListView) findViewById(R.id.sales_order_lv);
        orderItemLv = (ListView) findViewById(R.id.sales_order_item_lv);
        tvSellway = (TextView) findViewById(R.id.sales_order_sellway);
        tvOrderno = (TextView) findViewById(R.id.sales_order_orderno);
        tvOperator = (TextView) findViewById(R.id.sales_order_operator);
        tvOptdate = (TextView) findViewById(R.id.sales_order_optdate);
        tvPosName = (TextView) findViewById(R.id.sales_order_pos_name);
        tvAmount = (TextView) findViewById(R.id.sales_order_amount);
        tvSubsprice = (TextView) findViewById(R.id.sales_order_subsprice);
        tvPay = (TextView) findViewById(R.id.sales_order_pay);
        tvSubsPriceTitle = (TextView) findViewById(R.id.sales_order_subsprice_title);
        int[] clickIds = {R.id.sales_order_start_date, R.id.sales_order_end_date, R.id.sales_order_search,
                R.id.sales_order_more, R.id.sales_order_return, R.id.sales_order_exchange,
                R.id.sales_order_return_subs, R.id.sales_order_reprint, R.id.sales_order_upload};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);

        startDate = DateUtil.formatNow(DateUtil.dateFormat);
        endDate = startDate;
        tvStartDate.setText(startDate);
        tvEndDate.setText(endDate);

        presenter = new SalesOrderPresenterImpl(this, this);
        returnPresenter = new ReturnRetailByIdPresenter(this);
        orderAdp = new SalesOrderAdp(this);
        orderItemAdp = new SalesOrderItemAdp(this);
        orderLv.setAdapter(orderAdp);
        orderItemLv.setAdapter(orderItemAdp);
        orderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectOrder(position);
            }
        });

        presenter.getRetailBeanDataList("", startDate, endDate);
    }

    private void selectOrder(int position) {
        orderAdp.setSelectedPos(position);
        if (position < 0 || position >= orders.size()) {
            selectedOrder = null;
            orderItemAdp.setDataList(null);
            updateDetail();
            return;
        }
        selectedOrder = orders.get(position);
        if (selectedOrder.getRetailEntryBeanList() == null) {
            // Orders read from the local database carry their lines only when selected.
            presenter.queryRetailEntryList(selectedOrder);
        } else {
            orderItemAdp.setDataList(selectedOrder.getRetailEntryBeanList());
        }
        updateDetail();
    }

    private void updateDetail() {
        presenter.updateUI(selectedOrder, tvSellway, tvOrderno, tvOperator, tvOptdate, tvPosName, tvAmount,
                tvSubsprice, tvPay, tvSubsPriceTitle);
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.sales_order_start_date:
                new SetDateDialog(this, startDate, new SetDateDialog.OnClickListener() {
                    @Override
                    public void onOK(String time) {
                        if (time.compareTo(endDate) <= 0) {
                            startDate = time;
                            tvStartDate.setText(startDate);
                        }
                    }
                }).show();
                break;
            case R.id.sales_order_end_date:
                new SetDateDialog(this, endDate, new SetDateDialog.OnClickListener() {
                    @Override
                    public void onOK(String time) {
                        if (startDate.compareTo(time) <= 0) {
                            endDate = time;
                            tvEndDate.setText(endDate);
                        }
                    }
                }).show();
                break;
            case R.id.sales_order_search:
                presenter.getRetailBeanDataList(searchEt.getText().toString().trim(), startDate, endDate);
                break;
            case R.id.sales_order_more:
                presenter.loadMoreOrder(orders, startDate, endDate);
                break;
            case R.id.sales_order_return:
                startReturn(ReturnByOrderAty.TITLE_RETURN);
                break;
            case R.id.sales_order_exchange:
                startReturn(ReturnByOrderAty.TITLE_EXCHANGE);
                break;
            case R.id.sales_order_return_subs:
                if (selectedOrder != null) {
                    presenter.getReturnSubsPriceInfo(selectedOrder);
                }
                break;
            case R.id.sales_order_reprint:
                if (selectedOrder != null && selectedOrder.getRetailEntryBeanList() != null) {
                    new CashierGrantManager(this).requestGrant(9, new CashierGrantManager.GrantResultCallback() {
                        @Override
                        public void getCashierResult(String result) {
                            if (!TextUtils.isEmpty(selectedOrder.getVipId())) {
                                presenter.getPrintVipBean(selectedOrder.getVipId());
                            } else {
                                printOrder(null);
                            }
                        }
                    });
                }
                break;
            case R.id.sales_order_upload:
                if (selectedOrder != null) {
                    presenter.changeStatue(selectedOrder, startDate, endDate);
                }
                break;
        }
    }

    private void startReturn(String title) {
        // The lines of a local order arrive after it is selected; the return needs them.
        if (selectedOrder == null || selectedOrder.getRetailEntryBeanList() == null) {
            return;
        }
        returnPresenter.setTitle(title);
        if (NetworkUtils.isConnectedToInternet()) {
            returnPresenter.searchReturnRetailNet(selectedOrder);
        } else {
            returnPresenter.searchReturnRetailLocal(selectedOrder);
        }
    }

    private void printOrder(VipMEntityBean vipMEntityBean) {
        selectedOrder.setVipBean(vipMEntityBean);
        if (selectedOrder.getPayList() == null) {
            selectedOrder.setPayList(MyApp.getInstance().getDaoSession().getRetailPayBeanDao().queryBuilder()
                    .where(RetailPayBeanDao.Properties.SheetId.eq(selectedOrder.getId())).list());
        }
        PrinterUtills.getInstance().DynamicPrint(selectedOrder, true, false);
    }

    @Override
    public void getDataFinish() {
        showToast("没有更多数据了");
    }

    @Override
    public void loadAllOrderList(List<RetailBean> mList) {
        getRetailBeanDataList(mList);
    }

    @Override
    public void setSaleNetData(boolean isSuc) {
        // The presenter itself picks the server or the local database; nothing to show here.
    }

    @Override
    public void getRetailBeanDataList(List<RetailBean> retailBeenList) {
        orders = retailBeenList == null ? new ArrayList<RetailBean>() : retailBeenList;
        orderAdp.setDataList(orders);
        selectOrder(orders.size() > 0 ? 0 : -1);
    }

    @Override
    public void getSelectEntryBeanList(List<RetailEntryBean> selectEntryBeanList) {
        if (selectedOrder == null) {
            return;
        }
        selectedOrder.setRetailEntryBeanList(selectEntryBeanList);
        orderItemAdp.setDataList(selectEntryBeanList);
        updateDetail();
    }

    @Override
    public void getMoreOrder(List<RetailBean> retailBeens) {
        if (retailBeens == null || retailBeens.size() == 0) {
            showToast("没有更多数据了");
            return;
        }
        orders.addAll(retailBeens);
        orderAdp.setDataList(orders);
    }

    @Override
    public void getPrintVipBean(VipMEntityBean vipMEntityBean) {
        if (selectedOrder != null) {
            printOrder(vipMEntityBean);
        }
    }

    @Override
    public void getReturnSubsPriceInfo(List<ReturnSubsInfo> returnSubsInfoList) {
        if (returnSubsInfoList == null || returnSubsInfoList.size() == 0) {
            showToast("该单没有可退的定金");
            return;
        }
        ReturnSubsPriceDialog dialog = new ReturnSubsPriceDialog(this);
        dialog.setReturnSubsInfo(returnSubsInfoList);
        dialog.show();
    }

    /**
     * An exchange by order carries on in the sale screen, so this screen closes with it.
     */
    @Subcriber
    private void onFinishMain(FinishMainEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
