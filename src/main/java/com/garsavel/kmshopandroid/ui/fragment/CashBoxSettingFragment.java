/*
 * Shows the cash box's current port, baud rate and open command, and leads to where each is
 * changed. initData registers with EventBus, then asks ScaleSerialSettingPresenterImpl for the
 * three settings; its PosSettingView callbacks store them in bean, baudRateBean and commandBean,
 * which fill the three text views. Port and baud rate open their own screens in the right settings
 * pane, while the command is edited in CashBoxCommandDialog, whose result comes back as a
 * BasicsSetEvent that is shown and saved.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.PosSettingView;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.dialog.CashBoxCommandDialog;

import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

public class CashBoxSettingFragment extends BaseDeFaultFragment implements PosSettingView {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.tv_cashbox_port)
    TextView tvCashboxPort;
    @Bind(R.id.lin_cashbox_port)
    LinearLayout linCashboxPort;
    @Bind(R.id.tv_cashbox_baudrate)
    TextView tvCashboxBaudrate;
    @Bind(R.id.lin_cashbox_baudrate)
    LinearLayout linCashboxBaudrate;
    @Bind(R.id.tv_cashbox_command)
    TextView tvCashboxCommand;
    @Bind(R.id.lin_cashbox_command)
    LinearLayout linCashboxCommand;
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    /**
     * Cash-box port setting, stored by getCashBoxPort.
     */
    SysSettingBean bean;

    SysSettingBean baudRateBean;

    /**
     * Command setting; stored by getCashBoxCommand, or created on first edit when none was
     * reported.
     */
    SysSettingBean commandBean;

    /**
     * Dialog for editing the command; the reference is cleared again when its result event
     * arrives.
     */
    private CashBoxCommandDialog cashBoxCommandDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cashbox_setting;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Registered first so onEventMainThread can receive the dialog's BasicsSetEvent;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.cashbox));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // These three calls must come before the text is set, because the texts read the fields
        // their callbacks fill; a setting not reported by then shows as an empty string.
        scaleSerialSettingPresenter.getSystemCashBoxPort();
        scaleSerialSettingPresenter.getSystemCashBoxBaudRate();
        scaleSerialSettingPresenter.getSystemCashBoxCommand();
        tvCashboxPort.setText(bean != null && bean.getValue() != null ? bean.getValue() : "");
        tvCashboxBaudrate.setText(baudRateBean != null && baudRateBean.getValue() != null ? baudRateBean.getValue() : "");
        tvCashboxCommand.setText(commandBean != null && commandBean.getValue() != null ? commandBean.getValue() : "");
    }

    @OnClick({R.id.lin_cashbox_port, R.id.lin_cashbox_baudrate, R.id.lin_cashbox_command})
    public void onClick(View view) {
        // Only the three row ids reach here; the back row uses the separate no-argument onClick.
        switch (view.getId()) {
            case R.id.lin_cashbox_port:
                DrumpToCashboxPort();
                break;
            case R.id.lin_cashbox_baudrate:
                DrumpToCashBoxBaudRate();
                break;
            case R.id.lin_cashbox_command:
                DrumpToCashBoxCommand();
                break;
        }
    }

    /**
     * Same pattern as the baud-rate jump: the transaction goes on the back stack so it can be
     * popped from the next screen.
     */
    public void DrumpToCashboxPort() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(this);
        CashBoxlPortSettingFragment fragment;
        fragment = new CashBoxlPortSettingFragment();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame_setting_right, fragment, "cashBoxlPortSettingFragment");
        fragmentTransaction.commit();
    }

    /**
     * The back-stack entry added here is the one CashBoxBaudRateSettingFragment pops before
     * putting a new copy of this fragment back in the pane.
     */
    public void DrumpToCashBoxBaudRate() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(this);
        CashBoxBaudRateSettingFragment fragment;
        fragment = new CashBoxBaudRateSettingFragment();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.frame_setting_right, fragment, "cashBoxBaudRateSettingFragment");
        fragmentTransaction.commit();
    }

    public void DrumpToCashBoxCommand() {
        // Without a reported command, a new setting with id "Retail_MoneyBox_Dictate" and the
        // localized name is created and kept in commandBean, so later taps reuse it.
        if (commandBean != null) {
            cashBoxCommandDialog = new CashBoxCommandDialog(context, commandBean);
        } else {
            commandBean = new SysSettingBean();
            commandBean.setId("Retail_MoneyBox_Dictate");
            commandBean.setName(getString(R.string.cashbox_command));
            cashBoxCommandDialog = new CashBoxCommandDialog(context, commandBean);
        }
        cashBoxCommandDialog.show();
    }

    /**
     * Back row: replaces the right pane with a new ExternalEquipmentFragment, with no back-stack
     * entry.
     */
    @OnClick(R.id.lin_back)
    public void onClick() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction cashFragmentTransaction = fragmentManager.beginTransaction();
        cashFragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
        cashFragmentTransaction.commit();
    }

    /**
     * Handles BasicsSetEvent posted through EventBus; only operationType 123 is acted on, and any
     * other value or a null event is ignored.
     */
    @Subcriber
    public void onEventMainThread(BasicsSetEvent event) {
        if (event != null) {
            if (event.operationType == 123) {
                // The dialog reference is dropped, and the event's value is shown and then saved
                // through the presenter; commandBean itself is left as it was.
                this.cashBoxCommandDialog = null;
                tvCashboxCommand.setText(event.value.getValue());
                scaleSerialSettingPresenter.setSystemCashBoxCommand(event.value.getValue());
            }
        }
    }

    /**
     * Callbacks this screen doesn't use are left empty; only port, baud rate and command are
     * stored.
     */
    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> SerialBaudRateBlist) {

    }

    @Override
    public void getPrintType(PosSettingBean posType) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> d2List) {

    }

    @Override
    public void getScaleSerialType(SysSettingBean posType) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> d2List) {

    }

    @Override
    public void getICCardReadType(SysSettingBean posType) {

    }

    @Override
    public void getCashBoxPortList(List<ScalePortBean> scalePortBeanList) {

    }

    /**
     * Stores the reported port setting; initData reads it right after requesting it.
     */
    @Override
    public void getCashBoxPort(SysSettingBean posType) {
        bean = posType;
    }

    @Override
    public void getCashBoxCommand(SysSettingBean posType) {
        commandBean = posType;
    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> posTemplates) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> SerialBaudRateBlist) {

    }

    /**
     * Stores the reported baud rate for tvCashboxBaudrate.
     */
    @Override
    public void getCashBoxBaudRate(SysSettingBean posType) {
        baudRateBean = posType;
    }

    @Override
    public void getScaleSerialPort(SysSettingBean posType) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean posType) {

    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> SerialBaudRateBlist) {

    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> scalePortBeanList) {

    }

    /**
     * Unregisters the EventBus subscription made in initData, so events stop reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
