/*
 * Edits the value of a single payment setting. The caller must hand over the SysSettingBean
 * through setString before the view is built, because initData reads its name for the title and
 * its value for the input box. Pressing back writes the trimmed text into that same bean, posts it
 * in a BasicsSetEvent with operationType 110, hides the keyboard, and returns the pane to
 * XddPaymentSettingFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;

import org.simple.eventbus.EventBus;

/**
 * @Description 支付设置中value设置
 */

public class PaymentNameValueFragment extends BaseDeFaultFragment {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.edit_value)
    EditText editValue;

    /**
     * Supplied by setString; the same object is changed in place and then sent in the event.
     */
    private SysSettingBean sysSettingBean;

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_print_value;
    }

    @Override
    protected void initData() {

        // Reads sysSettingBean directly, so setString must have been called before the fragment is
        // shown.
        tvTitle.setText(sysSettingBean.getName());
        editValue.setText(sysSettingBean.getValue());
        // Focus goes to the input so the user can start typing right away.
        editValue.requestFocus();
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        // Trimming means text made only of spaces is stored as an empty value.
        sysSettingBean.setValue(editValue.getText().toString().trim());
        BasicsSetEvent basicsSetEvent = new BasicsSetEvent();
        basicsSetEvent.operationType = 110;
        basicsSetEvent.value = sysSettingBean;
        EventBus.getDefault().post(basicsSetEvent);
        // 隐藏键盘
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editValue.getWindowToken(), 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Back always returns to the payment settings list, whichever setting was edited.
        transaction.replace(R.id.frame_setting_right, new XddPaymentSettingFragment(), "xddPaymentSettingFragment");
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the fragment so creation and setup can be chained in one expression.
     */
    public PaymentNameValueFragment setString(SysSettingBean sysSettingBean) {
        this.sysSettingBean = sysSettingBean;
        return this;
    }
}
