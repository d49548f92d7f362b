/*
 * Lets the user choose the serial port the scale is read from, save it and go back to the scale
 * settings screen. initData asks the presenter for the saved port and the port list, which arrive
 * through the PosSettingView callbacks getScaleSerialPort and getScaleSerialPortList, and shows
 * the list in the adapter. A row tap saves the port and restarts SerialScaleService when the port
 * differs from the one read at start. It also posts a ScaleSerialPortEvent on the simple EventBus
 * and swaps in ScaleSettingFragment. onButtonClick can instead take a port from the presenter's
 * auto-identification, but its button is hidden at start.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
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
import com.garsavel.kmshopandroid.ui.adapter.ScaleSerialPortAdp;

import java.util.List;

import org.evlanex.serial.service.SerialScaleService;

/**
 * 秤的串口设置
 */
public class SerialPortSeetingFragment extends BaseDeFaultFragment implements PosSettingView {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.rv_serial_port)
    RecyclerView rvSerialPort;
    @Bind(R.id.auto_identify_btn)
    Button autoIdentifyBtn;

    /**
     * Built in initData with this fragment as its view; both the row listener and onButtonClick
     * rely on it.
     */
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    protected Context context;

    /**
     * The bean of the last tapped row.
     */
    ScalePortBean scalePortBean;
    /**
     * Only set by getScaleSerialPortList; shared by the adapter and by onButtonClick, which flips
     * each bean's check flag in place.
     */
    List<ScalePortBean> mlist;
    /**
     * Only set by getScaleSerialPort; holds the port saved before this screen opened.
     */
    SysSettingBean sysSettingBean;
    //adp
    ScaleSerialPortAdp scaleSerialPortAdp;

    /**
     * Passed unchanged to getScaleSerialPortList together with the saved setting.
     */
    int portNum = 6;
    /**
     * The saved port at start, or the empty string when none was saved; a tapped name equal to it
     * skips the service restart.
     */
    String lastType = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_new_port_setting;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initViewsAndEvents() {

    }


    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.serial_scale_port));
        // Hidden at start, so onButtonClick only runs if other code makes the button visible.
        autoIdentifyBtn.setVisibility(View.GONE);
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // sysSettingBean is only assigned in getScaleSerialPort, so the next lines see it only if
        // that callback has run by the time this call returns; otherwise it is null and lastType
        // becomes "".
        scaleSerialSettingPresenter.getSystemSerialPort();//获取当前主板上的串口设置
        // mlist likewise comes only from getScaleSerialPortList and must be set before the adapter
        // is built two lines down.
        scaleSerialSettingPresenter.getScaleSerialPortList(sysSettingBean, portNum);
        lastType = (sysSettingBean == null || sysSettingBean.getValue() == null || "".equals(sysSettingBean.getValue())) ? "" : sysSettingBean.getValue();
        scaleSerialPortAdp = new ScaleSerialPortAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSerialPort.setAdapter(scaleSerialPortAdp);
        scaleSerialPortAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Log.i("adapter", ">>pos==>>>" + pos);
                scalePortBean = scaleSerialPortAdp.getItem(pos);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + scalePortBean.getName());
                // The name is saved before the restart check, which compares it with lastType
                // rather than with this newly saved value.
                scaleSerialSettingPresenter.setSystemSerialPort(scalePortBean.getName());
                // With lastType equal to port A, tapping A leaves the service running, and tapping
                // any other port stops the service and then starts it. lastType is never updated,
                // so later taps still compare with the port read at start.
                if (!lastType.equals(scalePortBean.getName())) {
                    //stop service
                    Intent intent = new Intent(context, SerialScaleService.class);
                    context.stopService(intent);
                    //restart
                    context.startService(intent);
                }
                // Marks the tapped row in the adapter after the save and any restart.
                scaleSerialPortAdp.setSelectedPos(pos);
                // The event carries operationType 120 and the chosen port name in value, and is
                // posted before this fragment is replaced.
                ScaleSerialPortEvent scaleSerialPortEvent = new ScaleSerialPortEvent();
                scaleSerialPortEvent.operationType = 120;
                scaleSerialPortEvent.value = scalePortBean.getName();
                org.simple.eventbus.EventBus.getDefault().post(scaleSerialPortEvent);
                // Unlike the baud-rate screen, this does not pop the back stack before replacing
                // the right pane.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new ScaleSettingFragment(), "scaleSettingFragment");
                transaction.commit();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields and @OnClick handlers to the view returned by the base class
        // before handing that view back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.auto_identify_btn)
    public void onButtonClick() {
        Intent intent = new Intent(context, SerialScaleService.class);
        context.stopService(intent);
        String identityPortStr = scaleSerialSettingPresenter.getAutoIdentityPort(mlist);
        if (identityPortStr == null || identityPortStr.equals("")) {
            ToastManager.getInstance().showToast(context, "未找到可用端口号，检查是否接入秤或者手动选择端口！");
        } else {
            ToastManager.getInstance().showToast(context, "检测到可用端口名称为" + identityPortStr);
            for (ScalePortBean scalePort : mlist
                    ) {
                if (scalePort.getName().equals(identityPortStr)) {
                    scalePort.setCheck(true);
                    scaleSerialSettingPresenter.setSystemSerialPort(scalePort.getName());
                    Intent intentOther = new Intent(context, SerialScaleService.class);
                    context.startService(intentOther);
                } else {
                    scalePort.setCheck(false);
                }
                scaleSerialPortAdp.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, new ScaleSettingFragment(), "scaleSettingFragment");
        transaction.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which nulls the bound view fields, so later code must not
        // use them.
        ButterKnife.unbind(this);
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

    //----------------------------impl-------------------------

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean bean) {
    }

    @Override
    public void getScaleSerialPort(SysSettingBean sysSettingBean) {
        // Stores the saved port setting that initData reads into lastType.
        this.sysSettingBean = sysSettingBean;

    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {
        // Keeps the presenter's list reference; the adapter and onButtonClick both work on this
        // same list.
        mlist = list;

    }

    @Override
    public void getScaleSerialType(SysSettingBean bean) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getCashBoxPort(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getCashBoxCommand(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getICCardReadType(SysSettingBean bean) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getPrintType(PosSettingBean bean) {

    }

    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> list) {

    }
}
