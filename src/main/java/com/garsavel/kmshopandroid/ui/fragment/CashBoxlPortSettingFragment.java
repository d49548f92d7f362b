/*
 * Lists ports for the cash box and saves the one the user taps. initData sets the title and
 * creates a ScaleSerialSettingPresenterImpl with this fragment as its PosSettingView, then asks it
 * for the current cash box port and the port list. The presenter answers through getCashBoxPort
 * and getCashBoxPortList, which store sysSettingBean and mlist. The adapter is then built from
 * whatever mlist holds after those two requests. Tapping a row saves the port name, posts a
 * ScaleSerialPortEvent and puts CashBoxSettingFragment back in the right-hand pane; the back row
 * does the same swap without saving.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.ScaleSerialPortEvent;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ScaleSerialPortAdp;
import com.garsavel.kmshopandroid.view.PosSettingView;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 钱箱端口设置
 */
public class CashBoxlPortSettingFragment extends BaseDeFaultFragment implements PosSettingView {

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
    /**
     * Adapter over mlist; it also tracks the selected row through setSelectedPos.
     */
    ScaleSerialPortAdp scaleSerialPortAdp;

    /**
     * Current cash box setting from getCashBoxPort, passed along when the port list is requested.
     */
    SysSettingBean sysSettingBean;
    List<ScalePortBean> mlist;
    /**
     * Count handed to the presenter with the port list request, fixed at 6 here.
     */
    int portNum = 6;
    /**
     * Set in onAttach and used for the adapter, layout manager and divider, so it is null until
     * the fragment is attached.
     */
    protected Context context;
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    /**
     * Row picked by the most recent tap.
     */
    ScalePortBean scalePortBean;

    /**
     * This screen only requests the cash box port and its port list, so only getCashBoxPort and
     * getCashBoxPortList below store anything; the other view callbacks are left empty.
     */
    @Override
    public void getPOSTemplate(List<POSTemplateBean> mlist) {

    }

    @Override
    public void getPrintType(PosSettingBean bean) {

    }

    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> mlist) {

    }

    @Override
    public void getScaleSerialPort(SysSettingBean bean) {

    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean bean) {

    }

    @Override
    public void getScaleSerialType(SysSettingBean bean) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getCashBoxPort(SysSettingBean bean) {
        sysSettingBean = bean;
    }

    @Override
    public void getCashBoxPortList(List<ScalePortBean> mlist) {
        // This reference is the list the adapter is built from in initData.
        this.mlist = mlist;

    }

    @Override
    public void getICCardReadType(SysSettingBean bean) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean bean) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getCashBoxCommand(SysSettingBean bean) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_port_setting;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Replaces the settings pane with a fresh CashBoxSettingFragment and saves nothing.
     */
    @OnClick(R.id.lin_back)
    public void onClick() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right,new CashBoxSettingFragment(),"cashBoxSettingFragment");
        transaction.commit();
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.cashbox_port));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // The current port is requested first so that sysSettingBean has been delivered before it
        // is passed to the list request on the next line.
        scaleSerialSettingPresenter.getSystemCashBoxPort();
        scaleSerialSettingPresenter.getCashBoxPortList(sysSettingBean, portNum);

        // The adapter takes mlist as it stands after the two presenter calls.
        scaleSerialPortAdp = new ScaleSerialPortAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSerialPort.setAdapter(scaleSerialPortAdp);
        scaleSerialPortAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Order on tap: save the name through the presenter, mark the row selected, then
                // broadcast the name on the default EventBus.
                scalePortBean = scaleSerialPortAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + scalePortBean.getName());
                scaleSerialSettingPresenter.setSystemCashBoxPort(scalePortBean.getName());
                scaleSerialPortAdp.setSelectedPos(position);
                ScaleSerialPortEvent event = new ScaleSerialPortEvent();
                event.operationType = 120;
                event.value = scalePortBean.getName();
                EventBus.getDefault().post(event);
                // The back stack is popped before the pane is replaced, so after a choice the
                // right-hand pane shows CashBoxSettingFragment again.
                getActivity().getSupportFragmentManager().popBackStack();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new CashBoxSettingFragment(), "cashBoxSettingFragment");
                transaction.commit();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them once the view is
        // destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

}
