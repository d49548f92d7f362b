package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.CustomerCounterProject;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCounterRechargeListReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.TimesServiceEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.ui.dialog.SelectDelayProjectDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectShopAssistantDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceExpenseProjectDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceNumberDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceRechargeMoneyDialog;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 计次服务：顾客的计次项目，充值、消费、延期
 */
public class TimesServiceAty extends BaseAty {
    @Bind(R.id.tv_customer_card)
    TextView tvCustomerCard;
    @Bind(R.id.tv_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.tv_customer_mobile)
    TextView tvCustomerMobile;
    @Bind(R.id.tv_shop_assistant)
    TextView tvShopAssistant;
    @Bind(R.id.recycle_times_service_project)
    RecyclerView recycleTimesServiceProject;

    private CustomerBean customerBean;
    private OperatorBean operatorBean;//导购员
    private List<CustomerCounterProject> customerCounterProjectList = new ArrayList<>();
    private SimpleRecyclerAdapter<CustomerCounterProject> adapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_times_service;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle("计次服务");
        EventBus.getDefault().register(this);
        customerBean = (CustomerBean) getIntent().getSerializableExtra("CUSTOMER_BEAN");

        recycleTimesServiceProject.setLayoutManager(new LinearLayoutManager(this));
        recycleTimesServiceProject.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new SimpleRecyclerAdapter<CustomerCounterProject>(this, customerCounterProjectList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, CustomerCounterProject data) {
                if (data == null) {
                    return;
                }
                holder.getTextView(R.id.tv_project_name).setText(data.CounterSchemeName);
                holder.getTextView(R.id.tv_card_type).setText(data.CardTypeName);
                holder.getTextView(R.id.tv_project_number).setText(data.TotalCount);
                holder.getTextView(R.id.tv_remaining_number).setText(data.RemindCount);
                holder.getTextView(R.id.tv_end_time).setText(data.EndDate == null || data.EndDate.length() < 10 ? data.EndDate : data.EndDate.substring(0, 10));
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_times_service_project;
            }
        };
        recycleTimesServiceProject.setAdapter(adapter);
        showCustomer();
    }

    private void showCustomer() {
        if (customerBean == null) {
            return;
        }
        tvCustomerCard.setText(customerBean.VipId);
        tvCustomerName.setText(customerBean.Name);
        tvCustomerMobile.setText(customerBean.getMobile());
        getCounterRechargeList();
    }

    /**
     * 顾客的计次项目
     */
    private void getCounterRechargeList() {
        GetCounterRechargeListReq req = new GetCounterRechargeListReq();
        req.Func = ApiPaths.counterRechargeListApi;
        req.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        req.Mobile = customerBean.getMobile();
        req.InputStr = "";
        req.IsReturnFlag = "0";
        req.IsPostPone = "0";
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<CustomerCounterProject>>() {
            @Override
            public void onNext(RespListBean<CustomerCounterProject> resp) {
                customerCounterProjectList = new ArrayList<>();
                if (resp.status == 0) {
                    if (resp.table != null && resp.table.row != null) {
                        customerCounterProjectList = resp.table.row;
                    }
                } else {
                    showToast(resp.msg);
                }
                adapter.setmData(customerCounterProjectList);
                adapter.notifyDataSetChanged();
            }
        }, new TypeToken<RespListBean<CustomerCounterProject>>() {
        }.getType()), req);
    }

    @OnClick({R.id.tv_shop_assistant, R.id.tv_change_customer, R.id.tv_recharge, R.id.tv_expense, R.id.tv_delay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_assistant://选择导购
                SelectShopAssistantDialog selectShopAssistantDialog = new SelectShopAssistantDialog(this);
                selectShopAssistantDialog.show();
                selectShopAssistantDialog.setSelectShopAssistantInterface(new SelectShopAssistantDialog.SelectShopAssistantInterface() {
                    @Override
                    public void selectShopAssistant(OperatorBean operatorBean) {
                        TimesServiceAty.this.operatorBean = operatorBean;
                        if (operatorBean != null) {
                            tvShopAssistant.setText(operatorBean.getName());
                        }
                    }
                });
                break;
            case R.id.tv_change_customer://更换顾客
                TimesServiceNumberDialog timesServiceNumberDialog = new TimesServiceNumberDialog(this);
                timesServiceNumberDialog.setChangeCustom(new TimesServiceNumberDialog.ChangeCustom() {
                    @Override
                    public void changeCustomer(CustomerBean customer) {
                        customerBean = customer;
                        showCustomer();
                    }
                });
                timesServiceNumberDialog.show();
                break;
            case R.id.tv_recharge://充值
                if (customerBean == null) {
                    showToast("请选择顾客");
                    return;
                }
                new TimesServiceRechargeMoneyDialog(this, customerBean, operatorBean).show();
                break;
            case R.id.tv_expense://消费
                if (customerBean == null) {
                    showToast("请选择顾客");
                    return;
                }
                new TimesServiceExpenseProjectDialog(this, customerBean, operatorBean).show();
                break;
            case R.id.tv_delay://延期
                if (customerBean == null) {
                    showToast("请选择顾客");
                    return;
                }
                SelectDelayProjectDialog selectDelayProjectDialog = new SelectDelayProjectDialog(this, customerBean);
                selectDelayProjectDialog.setVirtualkeyHint(true);
                selectDelayProjectDialog.show();
                break;
        }
    }

    /**
     * 充值、消费、延期成功后刷新项目
     */
    @Subcriber
    public void onTimesServiceEvent(TimesServiceEvent event) {
        if (customerBean != null) {
            getCounterRechargeList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
