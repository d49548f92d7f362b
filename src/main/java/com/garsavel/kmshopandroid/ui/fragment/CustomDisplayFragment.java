/*
 * Lets the user turn the customer display on or off. initData creates a
 * CustomDisplaySettingPresenterImpl, which reports the saved state through
 * showCustomerDisplayIsOpen to set the check box. Toggling the box asks the presenter whether the
 * machine type allows a customer display. If it does, the new state is saved; if not, the box is
 * unchecked and a toast is shown. The back row puts ExternalEquipmentFragment in the right-hand
 * settings pane.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.presenter.impl.CustomDisplaySettingPresenterImpl;
import com.garsavel.kmshopandroid.view.CustomerDisplayView;

/**
 * 客显设置
 */
public class CustomDisplayFragment extends BaseDeFaultFragment implements CustomerDisplayView {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;

    @Bind(R.id.chk_customer_display)
    CheckBox chkCustomerDisplay;
    @Bind(R.id.lin_customer_display)
    LinearLayout linCustomerDisplay;
    /**
     * Created in initData; the check box handler calls it, so toggling before initData has run
     * would hit null.
     */
    private CustomDisplaySettingPresenterImpl presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pos_type_setting;
    }

    @OnClick(R.id.lin_back)
    public void goBack() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
        transaction.commit();

    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        // context is the field set in onAttach, so the presenter receives it only if the fragment
        // is already attached.
        presenter = new CustomDisplaySettingPresenterImpl(this, context);
        presenter.showCustomDisplayIsOpen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and listeners to the inflated view; onDestroyView undoes
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnCheckedChanged(R.id.chk_customer_display)
    public void saveIsCustomDisplayOpen(CompoundButton compoundButton, boolean b) {
        // Only a supported machine type may save the state. Otherwise the box is reset to
        // unchecked, and the toast says the machine does not yet support turning on the customer
        // display.
        if (presenter.checkPosType()) {
            presenter.saveCustomDisplayIsOpen(b);
        } else {
            compoundButton.setChecked(false);
            ToastManager.getInstance().showToast(context, "您的机器暂不支持开启客显");
        }

    }

    @Override
    public void showCustomerDisplayIsOpen(boolean flag) {
        // If the state changes, setChecked fires the checked-change listener, so showing the saved
        // state also runs saveIsCustomDisplayOpen with that value.
        chkCustomerDisplay.setChecked(flag);
    }
}
