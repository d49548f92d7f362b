/*
 * Shows the serial scale settings and lets the user open a picker for the port, baud rate or scale
 * type. On setup it registers on the event bus, asks ScaleSerialSettingPresenterImpl for the saved
 * port, baud rate and type, and fills three text rows from the beans the presenter returns through
 * the PosSettingView callbacks. Tapping a row hides this fragment and swaps a picker into
 * frame_setting_right, adding a back-stack entry; the back row instead swaps in
 * ExternalEquipmentFragment with no back-stack entry. Only the three scale callbacks store data. A
 * ScaleSerialPortEvent with operationType 120 updates the port text while the view is alive.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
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
import com.garsavel.kmshopandroid.events.ScaleSerialPortEvent;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;

import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

public class ScaleSettingFragment extends BaseDeFaultFragment implements PosSettingView {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.tv_scale_port)
    TextView tvScalePort;
    @Bind(R.id.lin_scale_port)
    LinearLayout linScalePort;
    @Bind(R.id.tv_scale_type)
    TextView tvScaleType;
    @Bind(R.id.lin_scale_type)
    LinearLayout linScaleType;
    @Bind(R.id.tv_baudrate)
    TextView tvBaudrate;
    @Bind(R.id.lin_scale_baudrate)
    LinearLayout linScaleBaudrate;
    @Bind(R.id.tv_pos_id)
    TextView tvPosId;
    @Bind(R.id.lin_data_byte)
    LinearLayout linDataByte;
    @Bind(R.id.tv_display_cls)
    TextView tvDisplayCls;
    @Bind(R.id.lin_stop_byte)
    LinearLayout linStopByte;
    /**
     * Created in initData with this fragment as its view, so its results come back through the
     * get... callbacks below.
     */
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    /**
     * Saved scale port setting, stored by getScaleSerialPort; it stays null until the presenter
     * reports it.
     */
    SysSettingBean bean;
    /**
     * Saved baud rate setting, stored by getScaleSerialBaudRate.
     */
    SysSettingBean baudRateBean;
    /**
     * Saved scale type setting, stored by getScaleSerialType.
     */
    SysSettingBean typeBean;

    @Override
    public void getScaleSerialPort(SysSettingBean bean) {
        this.bean = bean;
    }

    @Override
    public void getScaleSerialType(SysSettingBean typeBean) {
        this.typeBean = typeBean;
    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean baudRateBean) {
        this.baudRateBean = baudRateBean;
    }

    /**
     * The cash box, printer, card reader and template callbacks belong to the shared view
     * interface but are not used on this screen, so they ignore their data.
     */
    @Override
    public void getCashBoxPort(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxCommand(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean bean) {

    }

    @Override
    public void getPrintType(PosSettingBean bean) {

    }

    @Override
    public void getICCardReadType(SysSettingBean bean) {

    }


    @Override
    public void getCashBoxPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> list) {

    }

    /**
     * The list callbacks are ignored too; this screen shows only the current values, not the
     * choices.
     */
    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    protected int getLayoutRes() {
        // The layout must hold every id the binder looks up, or binding throws.
        return R.layout.fragment_scale_setting;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        // Registering here pairs with the unregister in onDestroyView, so onEventMainThread only
        // runs between setup and view teardown.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.serial_scale));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // The three requests run in order, and each stores its bean through a callback. The checks
        // below show whatever those callbacks have stored by the time the checks run.
        scaleSerialSettingPresenter.getSystemSerialPort();
        scaleSerialSettingPresenter.getSystemBaudRate();
        scaleSerialSettingPresenter.getSystemScaleType();
        // A null bean or a null value leaves the row blank instead of failing. For example, with
        // no saved port, bean stays null and tvScalePort shows "".
        if (bean != null && bean.getValue() != null) {
            tvScalePort.setText(bean.getValue());
        } else {
            tvScalePort.setText("");
        }
        if (baudRateBean != null && baudRateBean.getValue() != null) {
            tvBaudrate.setText(baudRateBean.getValue());
        } else {
            tvBaudrate.setText("");
        }
        if (typeBean != null && typeBean.getValue() != null) {
            tvScaleType.setText(typeBean.getValue());
        } else {
            tvScaleType.setText("");
        }

    }


    @OnClick(R.id.lin_back)
    public void onClick() {
        // Replaces the whole right pane and adds no back-stack entry, so going back from
        // ExternalEquipmentFragment does not return here.
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
        ft.commit();

    }

    @OnClick({R.id.lin_scale_port, R.id.lin_scale_baudrate, R.id.lin_scale_type, R.id.lin_data_byte, R.id.lin_stop_byte})
    public void onClick(View view) {
        // Routes by view id. Clicks on the lin_data_byte and lin_stop_byte rows reach their cases
        // and do nothing.
        switch (view.getId()) {
            case R.id.lin_scale_port:
                DrumpToScalePort();
                break;
            case R.id.lin_scale_baudrate:
                DrumpToBaudRate();
                break;

            case R.id.lin_scale_type:
                DrumpToScaleType();
                break;
            case R.id.lin_data_byte:
                break;
            case R.id.lin_stop_byte:
                break;
        }
    }

    public void DrumpToBaudRate() {
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        // Hiding this fragment and recording the replace on the back stack in one transaction
        // means that popping the stack restores this screen.
        ft.hide(this);
        SerialBaudRateSeetingFragment serialPortSeetingFragment = new SerialBaudRateSeetingFragment();
        ft.addToBackStack(null);
        ft.replace(R.id.frame_setting_right, serialPortSeetingFragment, "serialBaudRateSeetingFragment");
        ft.commit();
    }

    /**
     * 秤口设置
     */
    public void DrumpToScalePort() {
        // Opens the port picker the same way as DrumpToBaudRate: one transaction hides this
        // fragment, records a back-stack entry and replaces frame_setting_right.
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(this);
        SerialPortSeetingFragment serialPortSeetingFragment = new SerialPortSeetingFragment();
        ft.addToBackStack(null);
        ft.replace(R.id.frame_setting_right, serialPortSeetingFragment, "serialPortSeetingFragment");
        ft.commit();

    }


    /**
     * 秤品牌
     */
    public void DrumpToScaleType() {
        // ScaleTypeSettingFragment comes back by replacing the pane with a new
        // ScaleSettingFragment rather than popping this entry.
        FragmentTransaction ft = this.getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(this);
        ScaleTypeSettingFragment scaleTypeSettingFragment = new ScaleTypeSettingFragment();
        ft.addToBackStack(null);
        ft.replace(R.id.frame_setting_right, scaleTypeSettingFragment, "scaleTypeSettingFragment");
        ft.commit();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view to null. Unregistering right after keeps
        // onEventMainThread from writing to the now-null tvScalePort.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Subcriber
    public void onEventMainThread(ScaleSerialPortEvent event) {
        // Logs only whether the event was null.
        Log.i("event", ">>>>event>>>" + (event == null));
        // Only an event with operationType 120 sets the port text. Any other type, or a null
        // event, is ignored.
        if (event != null && event.operationType == 120) {
            tvScalePort.setText(event.value);
        }

    }

}
