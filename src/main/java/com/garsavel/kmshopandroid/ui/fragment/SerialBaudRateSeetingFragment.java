/*
 * Lets the user pick the scale's serial baud rate from a fixed list, save it and return to the
 * scale settings screen. initData builds the rate strings and asks the presenter for the saved
 * rate and the list of rate beans. These arrive through the PosSettingView callbacks
 * getScaleSerialBaudRate and getSerialBaudRateList, and the list is fed to the adapter. A row tap
 * saves the chosen name, restarts SerialScaleService when the name differs from the rate read at
 * start, and swaps in ScaleSettingFragment. The other view callbacks do nothing here.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.garsavel.kmshopandroid.view.PosSettingView;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ScaleBaudRateAdp;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.service.SerialScaleService;

/**
 * 秤的串口设置
 */
public class SerialBaudRateSeetingFragment extends BaseDeFaultFragment implements PosSettingView {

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
     * Created in initData with this fragment as its view; the row listener uses it, so it is null
     * until initData runs.
     */
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    /**
     * Set in onAttach and used for the adapter, layout manager, divider and service intents.
     */
    protected Context context;

    /**
     * The bean of the last tapped row.
     */
    SerialBaudRateBean serialBaudRateBean;
    /**
     * Only set by getSerialBaudRateList; the adapter is built on whatever this holds when initData
     * reaches that step.
     */
    List<SerialBaudRateBean> mlist;
    /**
     * Only set by getScaleSerialBaudRate; its value is the rate saved before this screen opened.
     */
    SysSettingBean sysSettingBean;
    //adp
    ScaleBaudRateAdp scaleBaudRateAdp;
    /**
     * The saved rate at start, or the empty string when none was saved; a tapped name is compared
     * with it to decide whether the scale service is restarted.
     */
    String lastType = "";
    List<String> list;

    /**
     * Builds the rate strings in display order, highest first; initData hands them to the
     * presenter to turn into beans.
     */
    private void initList() {
        list = new ArrayList<>();
        list.add("115200");
        list.add("9600");
        list.add("4800");
        list.add("2400");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_port_setting;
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

        initList();
        tvTitle.setText(getString(R.string.serial_scale_baudrate));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // sysSettingBean is only assigned in getScaleSerialBaudRate, so the next two lines see it
        // only if that callback has run by the time this call returns; otherwise they get null.
        scaleSerialSettingPresenter.getSystemBaudRate();//获取当前主板上的串口设置
        // mlist is likewise set only in getSerialBaudRateList; the saved setting is passed along
        // with the rate strings.
        scaleSerialSettingPresenter.getBaudRateList(list, sysSettingBean);
        // A null bean, a null value and an empty value all give ""; for a saved value of "9600",
        // lastType becomes "9600".
        lastType = (sysSettingBean == null || sysSettingBean.getValue() == null || "".equals(sysSettingBean.getValue())) ? "" : sysSettingBean.getValue();
        scaleBaudRateAdp = new ScaleBaudRateAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSerialPort.setAdapter(scaleBaudRateAdp);
        scaleBaudRateAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Log.i("adapter", ">>pos==>>>" + pos);
                // getItem(pos) gives the bean at the tapped position; its name is the rate string
                // saved on the next lines.
                serialBaudRateBean = scaleBaudRateAdp.getItem(pos);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + serialBaudRateBean.getName());
                scaleSerialSettingPresenter.setSystemBaudRate(serialBaudRateBean.getName());
                scaleBaudRateAdp.setSelectedPos(pos);
                // Example: with lastType "9600", tapping "9600" leaves the service running, while
                // tapping "4800" stops it and then starts it. When no rate was saved, lastType is
                // "" and any tap on a non-empty name restarts it. lastType is never updated, so
                // later taps still compare with the rate read at start.
                if (!lastType.equals(serialBaudRateBean.getName())) {
                    Intent intent = new Intent(context, SerialScaleService.class);
                    context.stopService(intent);
                    context.startService(intent);
                }
                // Pops the fragment back stack and then replaces the right settings pane with a
                // fresh ScaleSettingFragment tagged "scaleSettingFragment".
                getActivity().getSupportFragmentManager().popBackStack();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new ScaleSettingFragment(), "scaleSettingFragment");
                transaction.commit();
            }
        });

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
        // Runs the ViewBinder's unbind, which sets the bound view fields to null, so nothing may
        // touch them after this.
        ButterKnife.unbind(this);
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

    //----------------------------impl-------------------------
    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> list) {
        // Stores the list reference as given; the adapter built in initData receives this same
        // reference.
        mlist = list;
    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean sysSettingBean) {
        // Stores the saved setting that initData reads into lastType.
        this.sysSettingBean = sysSettingBean;
    }

    @Override
    public void getScaleSerialPort(SysSettingBean bean) {
    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {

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
