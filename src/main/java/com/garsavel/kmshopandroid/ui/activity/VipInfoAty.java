package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RechargePackagesBean;
import com.garsavel.kmshopandroid.bean.RetailEntityS;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ChangeVipEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.ReturnSmallChangeEvent;
import com.garsavel.kmshopandroid.events.VipMEntityBeanEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.presenter.impl.VipPresnterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ConsumptionFloweAdp;
import com.garsavel.kmshopandroid.ui.adapter.RechargeWaterAdp;
import com.garsavel.kmshopandroid.ui.adapter.VipConsumeAdp;
import com.garsavel.kmshopandroid.ui.dialog.BackSmallChangeDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChangeVipNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.GiftExchangeDialog;
import com.garsavel.kmshopandroid.ui.dialog.RechargeMoneyDialog;
import com.garsavel.kmshopandroid.ui.dialog.VipResetPWDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.VipInfoView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 会员详情：余额、积分、计次商品、充值及消费记录；充值、积分兑换、换卡、修改密码、退零钱；
 * 确定后把会员交给打开本页的界面（GetVipEvent，来源为 SEND）
 */
public class VipInfoAty extends BaseAty implements VipInfoView {
    @Bind(R.id.tv_vip_id)
    TextView tvVipId;
    @Bind(R.id.tv_vip_name)
    TextView tvVipName;
    @Bind(R.id.tv_vip_mobile)
    TextView tvVipMobile;
    @Bind(R.id.tv_vip_cls)
    TextView tvVipCls;
    @Bind(R.id.tv_vip_status)
    TextView tvVipStatus;
    @Bind(R.id.tv_vip_end_date)
    TextView tvVipEndDate;
    @Bind(R.id.tv_vip_balance)
    TextView tvVipBalance;
    @Bind(R.id.tv_vip_present_balance)
    TextView tvVipPresentBalance;
    @Bind(R.id.tv_vip_integral)
    TextView tvVipIntegral;
    @Bind(R.id.tv_vip_total_integral)
    TextView tvVipTotalIntegral;
    @Bind(R.id.tv_vip_small_change)
    TextView tvVipSmallChange;
    @Bind(R.id.tv_vip_total_cons)
    TextView tvVipTotalCons;
    @Bind(R.id.lv_vip_consume)
    ListView lvVipConsume;
    @Bind(R.id.lv_recharge_water)
    ListView lvRechargeWater;
    @Bind(R.id.lv_consumption_flowe)
    ListView lvConsumptionFlowe;

    private VipMEntityBean vipBean;
    private VipClsBean vipClsBean;
    /**
     * 打开本页的来源，随 GetVipEvent 发回
     */
    private String send = "";
    private String openRecharge = "";
    private VipPresnterImpl vipPresnter;
    private ArrayList<VipConsumeItemBean> vipConsumeItemBeanList = new ArrayList<>();
    private VipConsumeAdp vipConsumeAdp;
    private RechargeWaterAdp rechargeWaterAdp;
    private ConsumptionFloweAdp consumptionFloweAdp;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_vip_info;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle("会员详情");
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vipBean = (VipMEntityBean) bundle.getSerializable("VIPCLASS");
            vipClsBean = (VipClsBean) bundle.getSerializable("VIP_CLS_BEAN");
            send = StringUtil.nullToEmpty(bundle.getString("SEND"));
            openRecharge = StringUtil.nullToEmpty(bundle.getString("OPEN_RECHARGE"));
        }
        vipConsumeAdp = new VipConsumeAdp(this);
        lvVipConsume.setAdapter(vipConsumeAdp);
        rechargeWaterAdp = new RechargeWaterAdp(this);
        lvRechargeWater.setAdapter(rechargeWaterAdp);
        consumptionFloweAdp = new ConsumptionFloweAdp(this);
        lvConsumptionFlowe.setAdapter(consumptionFloweAdp);

        vipPresnter = new VipPresnterImpl(this);
        if (vipBean == null) {
            showToast("没有会员信息");
            finish();
            return;
        }
        if (vipClsBean == null) {
            vipPresnter.getVipClsBean(vipBean.getVipClsId());
        }
        showVip();
        loadVipData();
        if ("1".equals(openRecharge)) {
            openRecharge();
        }
    }

    private void showVip() {
        tvVipId.setText(vipBean.getId());
        tvVipName.setText(vipBean.getName());
        tvVipMobile.setText(vipBean.getMobile());
        tvVipCls.setText(vipBean.getVipClsName());
        tvVipStatus.setText(vipBean.getStatusName());
        tvVipEndDate.setText(vipBean.getEndDate());
        String balance = DesUtils.decryptDes(StringUtil.decodeBalance(vipBean.getEncryptBalance()));
        tvVipBalance.setText(TextUtils.isEmpty(balance) ? "0.00" : MathUtil.formatTwoDecimal(MathUtil.parseDoubleOrZero(balance)));
        tvVipPresentBalance.setText(MathUtil.formatTwoDecimal(vipBean.getPresentBalance()));
        tvVipIntegral.setText(MathUtil.formatTwoDecimal(vipBean.getIntegral()));
        tvVipTotalIntegral.setText(MathUtil.formatTwoDecimal(vipBean.getTotalIntegral()));
        tvVipSmallChange.setText(MathUtil.formatTwoDecimal(getSmallChange()));
        tvVipTotalCons.setText(MathUtil.formatTwoDecimal(vipBean.getTotalConsAmt()));
    }

    /**
     * 电子零钱（服务器返回加密值）
     */
    private double getSmallChange() {
        if (TextUtils.isEmpty(vipBean.getSmallChange())) {
            return 0;
        }
        return MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipBean.getSmallChange()));
    }

    /**
     * 计次商品（服务器）及本机的充值流水和消费记录
     */
    private void loadVipData() {
        GetVipConsumeItemBean bean = new GetVipConsumeItemBean();
        bean.Func = "GetVipConsumeItem";
        bean.VipId = vipBean.getId();
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<VipConsumeItemBean>>() {
            @Override
            public void onNext(RespListBean<VipConsumeItemBean> resp) {
                if (resp != null && resp.status == 0) {
                    vipConsumeItemBeanList = new ArrayList<>();
                    if (resp.table != null && resp.table.row != null) {
                        vipConsumeItemBeanList.addAll(resp.table.row);
                    }
                    vipConsumeAdp.getDate(vipConsumeItemBeanList);
                } else if (resp != null) {
                    showToast(resp.msg);
                }
            }
        }, new TypeToken<RespListBean<VipConsumeItemBean>>() {
        }.getType()), bean);
        vipPresnter.getVipCashFlow(vipBean.getId(), "", "");
        vipPresnter.getConsumptionFlowe(vipBean.getId(), "", "", "", "");
    }

    /**
     * 从服务器重新读取会员
     */
    private void refreshVip(String vipId) {
        GetVipByInputStrBean bean = new GetVipByInputStrBean();
        bean.Func = ApiPaths.vipByInputStrApi;
        bean.inputStr = vipId;
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
            @Override
            public void onNext(CardIdRespBean resp) {
                if (tvVipId == null) {
                    return;
                }
                if (resp != null && resp.status == 0 && resp.table != null && resp.table.row != null && resp.table.row.size() > 0) {
                    vipBean = resp.table.row.get(0);
                    vipBean.setVipId(vipBean.getId());
                    if (vipClsBean != null) {
                        vipBean.setMode(vipClsBean);
                    }
                    showVip();
                    loadVipData();
                } else {
                    showToast("没有查到此会员,请同步信息。");
                }
            }
        }, new TypeToken<CardIdRespBean>() {
        }.getType()), bean);
    }

    private void openRecharge() {
        if (vipClsBean == null) {
            showToast("该会员类别没有同步下来，请同步数据。");
            return;
        }
        new RechargeMoneyDialog(this, vipBean.getVipClsId(), vipBean, vipClsBean).show();
    }

    @OnClick({R.id.tv_use_vip, R.id.tv_recharge, R.id.tv_integral_exchange, R.id.tv_change_card, R.id.tv_reset_pwd, R.id.tv_back_small_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_use_vip://使用此会员
                GetVipEvent getVipEvent = new GetVipEvent();
                getVipEvent.setSendFrom(send);
                getVipEvent.setVipBean(vipBean);
                getVipEvent.setVipClsBean(vipClsBean);
                getVipEvent.setVipConsumeItemBean(vipConsumeItemBeanList);
                EventBus.getDefault().post(getVipEvent);
                finish();
                break;
            case R.id.tv_recharge://充值
                openRecharge();
                break;
            case R.id.tv_integral_exchange://积分兑换
                PosBasicSettingsBean posBasicSettings = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder()
                        .where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).unique();
                new GiftExchangeDialog(this, vipBean.getId(), vipBean, vipClsBean, posBasicSettings).show();
                break;
            case R.id.tv_change_card://换卡
                new ChangeVipNumDialog(this, vipBean).show();
                break;
            case R.id.tv_reset_pwd://修改密码
                VipResetPWDialog vipResetPWDialog = new VipResetPWDialog(this, "修改密码", 0, vipBean);
                vipResetPWDialog.setCallBack(new VipResetPWDialog.CallBack() {
                    @Override
                    public void btnOk() {
                        showToast("密码修改成功");
                        refreshVip(vipBean.getId());
                    }

                    @Override
                    public void btnCancel() {
                    }
                });
                vipResetPWDialog.show();
                break;
            case R.id.tv_back_small_change://退电子零钱
                new BackSmallChangeDialog(this, getSmallChange(), vipBean.getId()).show();
                break;
        }
    }

    /**
     * 充值（201）、积分兑换（203）后的会员信息
     */
    @Subcriber
    public void onVipMEntityBeanEvent(VipMEntityBeanEvent event) {
        if (event != null && event.vipBean != null) {
            vipBean = event.vipBean;
            vipBean.setVipId(vipBean.getId());
            if (vipClsBean != null) {
                vipBean.setMode(vipClsBean);
            }
            showVip();
            loadVipData();
        }
    }

    /**
     * 换卡成功后读取新卡
     */
    @Subcriber
    public void onChangeVipEvent(ChangeVipEvent event) {
        if (event != null && !TextUtils.isEmpty(event.Id)) {
            refreshVip(event.Id);
        }
    }

    /**
     * 退电子零钱后的余额
     */
    @Subcriber
    public void onReturnSmallChangeEvent(ReturnSmallChangeEvent event) {
        if (event != null && event.operationType == 118) {
            vipBean.setSmallChange(DesUtils.encryptDes(event.smallChange));
            tvVipSmallChange.setText(MathUtil.formatTwoDecimal(getSmallChange()));
        }
    }

    @Override
    public void getVipBean(VipBean vipBean) {
    }

    @Override
    public void getConsumptionFlowe(List<RetailEntityS> retailEntitySList) {
        consumptionFloweAdp.getDate(retailEntitySList);
    }

    @Override
    public void getRechargePackages(List<RechargePackagesBean> rechargePackagesBeen) {
    }

    @Override
    public void getVipCashFlow(List<VipCashFlowEntityBean> vipCashFlowEntityBeanList) {
        rechargeWaterAdp.getDate(vipCashFlowEntityBeanList);
    }

    @Override
    public void getVipClsBean(VipClsBean vipClsBean) {
        this.vipClsBean = vipClsBean;
        if (vipClsBean != null) {
            vipBean.setMode(vipClsBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
