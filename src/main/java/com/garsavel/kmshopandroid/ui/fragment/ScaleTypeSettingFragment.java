/*
 * Lets the user pick a scale type from a fixed list of names and applies the choice. initData
 * builds the names, asks the presenter for the saved type and for a ScaleTypeBean list made from
 * those names, then shows that list in a RecyclerView. A row click saves the chosen name through
 * the presenter and posts a ScaleOperateEvent. It then stops or restarts SerialScaleService and
 * replaces the right pane with a new ScaleSettingFragment. The back row does the same replacement
 * without saving. Only getScaleSerialType and getScaleTypeList store data.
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
import com.garsavel.kmshopandroid.events.ScaleOperateEvent;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ScaleTypeAdp;
import com.garsavel.kmshopandroid.ui.dialog.ScaleWarnDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.evlanex.serial.service.SerialScaleService;

/**
 * 秤品牌设置界面
 */
public class ScaleTypeSettingFragment extends BaseDeFaultFragment implements PosSettingView {
    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.rv_serial_port)
    RecyclerView rvSerialPort;
    ScaleTypeAdp scaleTypeAdp;
    protected Context context;
    /**
     * Display names passed to the presenter; the click handler treats the "无" entry as choosing no
     * scale.
     */
    List<String> list;
    /**
     * Beans delivered by getScaleTypeList. The adapter is built from this list, so the callback
     * has to have stored it before initData creates the adapter.
     */
    List<ScaleTypeBean> mlist;
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    ScaleTypeBean scaleTypeBean;
    SysSettingBean sysSettingBean;
    /**
     * Type saved before this screen opened. It is empty when nothing is stored, so any real choice
     * counts as a change.
     */
    String lastType = "";
    @Bind(R.id.tv_back)
    TextView tvBack;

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

    /**
     * 获得当前使用的打印机类型
     */
    @Override
    public void getPrintType(PosSettingBean bean) {

    }

    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getScaleSerialPort(SysSettingBean bean) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean bean) {

    }

    @Override
    public void getICCardReadType(SysSettingBean bean) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> list) {

    }

    /**
     * This order is the order the presenter receives the names. The first entry, "无", is the one
     * the click handler treats as turning the scale off.
     */
    private void initList() {
        list = new ArrayList<>();
        list.add("无");
        list.add("大华-ACS-AB系列");
        list.add("托利多-VIVA标准版");
        list.add("托利多-VIVA4211定制版");
        list.add("凯士-PR-PLUS");
        list.add("迪宝-ACS-G310");
        list.add("顶尖-PS1X");
        list.add("顶尖-PBX");
        list.add("宝盈-PES1380");
        list.add("中科英泰-WTA902");
        list.add("中科英泰-WT5D-Z8350");
        list.add("rk3288_box");
        list.add("商米S2");
        list.add("宝盈-PES1250A");
        list.add("寺岗-DS781");
        list.add("宝盈-PES1250B");
        list.add("中科英泰ACS-S500C");
    }

    @Override
    public void getScaleSerialType(SysSettingBean sysSettingBean) {
        this.sysSettingBean = sysSettingBean;
    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> list) {
        // Kept by reference and handed to ScaleTypeAdp in initData.
        this.mlist = list;
    }

    @Override
    protected int getLayoutRes() {
        // Reuses the serial port settings layout, which provides rv_serial_port and the header
        // views.
        return R.layout.fragment_serial_port_setting;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held so the adapter, the service intents and the warning dialog can be built from it.
        this.context = context;
    }

    @Override
    protected void initData() {
        initList();
        tvTitle.setText(getString(R.string.serial_scale_type));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // getSystemScaleType runs before getSacleTypeList, which receives sysSettingBean as the
        // getScaleSerialType callback filled it.
        scaleSerialSettingPresenter.getSystemScaleType();
        scaleSerialSettingPresenter.getSacleTypeList(list, sysSettingBean);
        // Both a null value and an empty value give an empty lastType. For example, with no saved
        // type, lastType is "" and the first pick other than "无" restarts the service.
        if (sysSettingBean != null && sysSettingBean.getValue() != null && !"".equals(sysSettingBean.getValue())) {
            lastType = sysSettingBean.getValue();
        } else {
            lastType = "";
        }
        // The adapter is built from mlist as the presenter delivered it.
        scaleTypeAdp = new ScaleTypeAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));//布局
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//添加装饰
        rvSerialPort.setAdapter(scaleTypeAdp);//添加适配器

        //添加点击事件
        scaleTypeAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the bean at the clicked position from the adapter.
                scaleTypeBean = scaleTypeAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + scaleTypeBean.getName());
                // The name is saved before any service or event action below.
                scaleSerialSettingPresenter.setScaleType(scaleTypeBean.getName());
                //选择的秤的类型是无，就直接关闭service
                if (scaleTypeBean.getName().equals("无")) {
                    Intent intent = new Intent(context, SerialScaleService.class);
                    context.stopService(intent);
                    ScaleOperateEvent scaleEvent = new ScaleOperateEvent();
                    scaleEvent.type = 124;
                    EventBus.getDefault().post(scaleEvent);
                } else {
                    ScaleOperateEvent scaleEvent = new ScaleOperateEvent();
                    scaleEvent.type = 125;
                    EventBus.getDefault().post(scaleEvent);
                    scaleTypeAdp.setSelectedPos(position);
                }
                //秤品牌类型发生改变时，再次启动serialscale
                if (!lastType.equals(scaleTypeBean.getName())) {
                    if (!scaleTypeBean.getName().equals("无")) {
                        Intent intent = new Intent(context, SerialScaleService.class);
                        context.stopService(intent);
                        context.startService(intent);
                    }

                }
                // Only the second list entry shows ScaleWarnDialog; the dialog is built on
                // context, and the pane is still replaced right after.
                if ("大华-ACS-AB系列".equals(scaleTypeBean.getName())) {
                    new ScaleWarnDialog(context).show();
                }
                // Replaces the pane with a new ScaleSettingFragment instead of popping the
                // back-stack entry that ScaleSettingFragment added when opening this picker.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ScaleSettingFragment scaleSettingFragment = new ScaleSettingFragment();
                ft.replace(R.id.frame_setting_right, scaleSettingFragment, "scaleSettingFragment");
                ft.commit();

            }
        });
    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        // Leaves without saving anything, using the same replacement as a row click.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ScaleSettingFragment scaleSettingFragment = new ScaleSettingFragment();
        ft.replace(R.id.frame_setting_right, scaleSettingFragment, "scaleSettingFragment");
        ft.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
