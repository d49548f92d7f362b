/*
 * Lists cash-box serial baud rates and saves the one tapped. initData hands four fixed rates and
 * the current setting to ScaleSerialSettingPresenterImpl, which answers through the PosSettingView
 * callbacks; getCashBoxBaudRate fills sysSettingBean and getCashBoxBaudRateList fills mlist, which
 * becomes the RecyclerView's adapter data. A tap saves the row's name through the presenter,
 * highlights the row, and returns the right settings pane to CashBoxSettingFragment. The back row
 * also returns there, without saving.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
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

import org.simple.eventbus.EventBus;

/**
 * <pre>
 *     desc   :  外接设备--->串口设置
 * </pre>
 */

public class CashBoxBaudRateSettingFragment extends BaseDeFaultFragment implements PosSettingView{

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
     * Created in initData; it reports results back to this fragment through the PosSettingView
     * callbacks.
     */
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;

    /**
     * Rows for the adapter, set only by getCashBoxBaudRateList; still null if that callback has
     * not run before the adapter is built.
     */
    List<SerialBaudRateBean>mlist;
    ScaleBaudRateAdp scaleBaudRateAdp;

    List<String> list;

    SerialBaudRateBean serialBaudRateBean;
    /**
     * Current cash-box baud rate setting, stored by getCashBoxBaudRate and passed back to the
     * presenter when the list is requested.
     */
    SysSettingBean sysSettingBean;

    protected Context context;
    /**
     * Four fixed rates, highest first, kept as strings; the presenter receives them together with
     * the current setting to build the rows.
     */
    private void initList(){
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
    protected void initViewsAndEvents() {

    }

    /**
     * Keeps the attaching Context for the adapter, layout manager and divider created in initData.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initData() {
        initList();
        tvTitle.setText(getString(R.string.serial_scale_baudrate));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // Must run before the list request: that call passes sysSettingBean, which only
        // getCashBoxBaudRate fills, so swapping these two lines would hand over null unless the
        // field was already set.
        scaleSerialSettingPresenter.getSystemCashBoxBaudRate();
        scaleSerialSettingPresenter.getCashBoxBaudRateList(list,sysSettingBean);

        // Built with whatever mlist holds at this point, so the rows depend on
        // getCashBoxBaudRateList having already been called.
        scaleBaudRateAdp = new ScaleBaudRateAdp(context, mlist);

        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvSerialPort.setAdapter(scaleBaudRateAdp);

        scaleBaudRateAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {

                Log.i("adapter", ">>pos==>>>" + position);
                // The tapped row's name is what gets saved as the cash-box baud rate.
                serialBaudRateBean = scaleBaudRateAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + serialBaudRateBean.getName());

                // Saved before the screen switch below, whose new CashBoxSettingFragment reloads
                // the cash-box settings from the presenter in its initData.
                scaleSerialSettingPresenter.setSystemCashBoxBaudRate(serialBaudRateBean.getName());
                scaleBaudRateAdp.setSelectedPos(position);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                fragmentManager.popBackStack();
                FragmentTransaction cashFragmentTransaction = fragmentManager.beginTransaction();
                // Pops the entry pushed when opening this screen, then replaces, so no stale
                // entry stays on the stack.
                cashFragmentTransaction.replace(R.id.frame_setting_right, new CashBoxSettingFragment(),
                        "cashBoxSettingFragment");
                cashFragmentTransaction.commit();


            }
        });
    }

    /**
     * Back row: swaps the right pane to a new CashBoxSettingFragment without touching the back
     * stack.
     */
    @OnClick(R.id.lin_back)
    public void onClick() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction cashFragmentTransaction = fragmentManager.beginTransaction();
        cashFragmentTransaction.replace(R.id.frame_setting_right, new CashBoxSettingFragment(),
                "cashBoxSettingFragment");
        cashFragmentTransaction.commit();
    }

    /**
     * Of the PosSettingView callbacks, this screen uses only getCashBoxBaudRateList and
     * getCashBoxBaudRate; the rest are left empty.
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
    public void getCashBoxPortList(List<ScalePortBean>scalePortBeanList) {

    }

    @Override
    public void getCashBoxPort(SysSettingBean posType) {

    }

    @Override
    public void getCashBoxCommand(SysSettingBean posType) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> posTemplates) {

    }

    /**
     * Stored for the adapter built in initData; the adapter receives this reference only if this
     * call comes before it is constructed.
     */
    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> SerialBaudRateBlist) {
        mlist = SerialBaudRateBlist;
    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean posType) {
        sysSettingBean = posType;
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
     * ButterKnife.unbind runs the generated binder's unbind, which nulls the five view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
