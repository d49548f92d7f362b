package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsavel.basemoudle.fragment.BaseNoFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.presenter.impl.SysSettingPresnterImpl;
import com.garsavel.kmshopandroid.view.SettingsView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 支付设置 (xdd payment): store number, store name and company number used by the payment plug-in,
 * whether a refund needs the password, and whether the pay code is shown as a barcode or a QR
 * code. The text values are edited on PaymentValueFragment / PaymentNameValueFragment, which
 * report them back with a BasicsSetEvent 110 that is saved here.
 */
public class XddPaymentSettingFragment extends BaseNoFragment implements SettingsView, View.OnClickListener {
    private TextView tvBranchNo;
    private TextView tvBranchName;
    private TextView tvMainBranchNo;
    private CheckBox chkRefundPassword;
    private RadioGroup rgrpDefaultPayType;
    private RadioButton rbtnPayBarcode;
    private RadioButton rbtnPayQrcode;

    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);
    private SysSettingBean branchNo;
    private SysSettingBean branchName;
    private SysSettingBean mainBranchNo;
    private SysSettingBean refundPassword;
    private SysSettingBean defaultPayType;
    private PaymentValueFragment paymentValueFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_xdd_payment_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        View view = getView();
        tvBranchNo = (TextView) view.findViewById(R.id.tv_branch_no);
        tvBranchName = (TextView) view.findViewById(R.id.tv_branch_name);
        tvMainBranchNo = (TextView) view.findViewById(R.id.tv_main_branch_no);
        chkRefundPassword = (CheckBox) view.findViewById(R.id.chk_refund_password);
        rgrpDefaultPayType = (RadioGroup) view.findViewById(R.id.rgrp_default_pay_type);
        rbtnPayBarcode = (RadioButton) view.findViewById(R.id.rbtn_pay_barcode);
        rbtnPayQrcode = (RadioButton) view.findViewById(R.id.rbtn_pay_qrcode);
        view.findViewById(R.id.lin_branch_no).setOnClickListener(this);
        view.findViewById(R.id.lin_branch_name).setOnClickListener(this);
        view.findViewById(R.id.lin_main_branch_no).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        sysSettingPresnter.getXddPaymentSetting();
        // Listeners are attached after the stored values are shown, so showing them saves nothing.
        chkRefundPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refundPassword.setValue(isChecked ? "1" : "0");
                sysSettingPresnter.updateBasicsSysSetting(refundPassword);
            }
        });
        rgrpDefaultPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                defaultPayType.setValue(checkedId == R.id.rbtn_pay_qrcode ? "1" : "0");
                sysSettingPresnter.updateBasicsSysSetting(defaultPayType);
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_branch_no:
                paymentValueFragment = new PaymentValueFragment().setString(branchNo, 0);
                openPage(paymentValueFragment, "paymentValueFragment");
                break;
            case R.id.lin_main_branch_no:
                paymentValueFragment = new PaymentValueFragment().setString(mainBranchNo, 1);
                openPage(paymentValueFragment, "paymentValueFragment");
                break;
            case R.id.lin_branch_name:
                openPage(new PaymentNameValueFragment().setString(branchName), "paymentNameValueFragment");
                break;
        }
    }

    private void openPage(Fragment fragment, String tag) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(XddPaymentSettingFragment.this);
        transaction.add(R.id.frame_setting_right, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Passes activity touches to the value editor while it shows, so it can hide its keyboard.
     */
    public boolean onActivityTouch(MotionEvent ev) {
        if (paymentValueFragment != null && !paymentValueFragment.isHidden()) {
            paymentValueFragment.onActivityTouch(ev);
        }
        return false;
    }

    /**
     * 110: a value edited on the payment value pages.
     */
    @Subcriber
    public void onEventMainThread(BasicsSetEvent event) {
        if (event != null && event.operationType == 110 && event.value != null) {
            sysSettingPresnter.updateBasicsSysSetting(event.value);
        }
    }

    private static SysSettingBean orNew(SysSettingBean bean, String id, String name, String value) {
        return bean != null ? bean : new SysSettingBean(id, name, value);
    }

    /**
     * Rows in the model's order: branch_no, branch_name, main_branch_no, xdd_refund_password,
     * default_pay_type. A missing row is created when it is first saved.
     */
    @Override
    public void getXddPaymentSetting(List<SysSettingBean> sysSettingBean) {
        if (sysSettingBean == null || sysSettingBean.size() < 5) {
            return;
        }
        branchNo = orNew(sysSettingBean.get(0), "branch_no", "门店编号", "");
        branchName = orNew(sysSettingBean.get(1), "branch_name", "门店名称", "");
        mainBranchNo = orNew(sysSettingBean.get(2), "main_branch_no", "公司编号", "");
        refundPassword = orNew(sysSettingBean.get(3), "xdd_refund_password", "退货是否需要密码", "0");
        defaultPayType = orNew(sysSettingBean.get(4), "default_pay_type", "显示条码", "0");
        tvBranchNo.setText(branchNo.getValue());
        tvBranchName.setText(branchName.getValue());
        tvMainBranchNo.setText(mainBranchNo.getValue());
        chkRefundPassword.setChecked("1".equals(refundPassword.getValue()));
        if ("1".equals(defaultPayType.getValue())) {
            rbtnPayQrcode.setChecked(true);
        } else {
            rbtnPayBarcode.setChecked(true);
        }
    }

    @Override
    public void getItemClsInfo(List<ItemClsBean> itemClsBeanList) {
    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> posBasicSettingsBeanList) {
    }

    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {
    }

    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> SysSettingBeanList) {
    }

    @Override
    public void PrintSettingInfo(List<PosSettingBean> posSettingBeanList) {
    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> branchBeanList) {
    }

    @Override
    public void updateBasicsSysSetting(String message) {
    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> branchBeanList) {
    }

    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> itemClsBeanList) {
    }

    @Override
    public void getSystemPrintType(String systemPrintType) {
    }
}
