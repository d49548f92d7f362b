/*
 * Shows the list of print types on the settings screen and saves the one the user taps. initData
 * builds a ScaleSerialSettingPresenterImpl with this fragment as its view and asks it for the
 * print type list and the current print type. It expects the callbacks getPrintTypeList,
 * getPOSTemplate and getPrintType to fill the mlist, list and sysSettingBean fields. The list then
 * backs a vertical RecyclerView. A tap saves that item's value through the presenter and replaces
 * the right-hand settings pane with PrintSettingFragment, as the back row also does.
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
import com.garsavel.kmshopandroid.view.PosSettingView;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.ScalePortBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.presenter.impl.ScaleSerialSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ScaleBaudRateAdp;

import org.simple.eventbus.EventBus;

import java.util.List;

public class PrintTypeSettingFragment extends BaseDeFaultFragment implements PosSettingView {
    /**
     * Set in onAttach and used in initData for the adapter, the layout manager and the divider.
     */
    protected Context context;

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
     * Rows shown by the adapter; getPrintTypeList assigns it, so it holds only what the presenter
     * delivered before the adapter is built.
     */
    List<SerialBaudRateBean> mlist;
    ScaleBaudRateAdp scaleBaudRateAdp;
    /**
     * The row most recently tapped.
     */
    SerialBaudRateBean serialBaudRateBean;
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    /**
     * Filled by getPOSTemplate and by getPrintType respectively, and handed back to the presenter
     * in getPrintTypeListList.
     */
    List<POSTemplateBean> list;
    PosSettingBean sysSettingBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_port_setting;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.printtype));
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        // The next lines read list, sysSettingBean and mlist right after these presenter calls, so
        // those fields hold values only if the presenter invokes its callbacks before returning.
        scaleSerialSettingPresenter.getSystemPrintTypeList();
        scaleSerialSettingPresenter.getSystemPrintType();
        scaleSerialSettingPresenter.getPrintTypeListList(list,sysSettingBean);
        scaleBaudRateAdp = new ScaleBaudRateAdp(context,mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSerialPort.setAdapter(scaleBaudRateAdp);
        scaleBaudRateAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("adapter", ">>pos==>>>" + position);
                // getItem returns the row at the tapped adapter position; the row's value, not its
                // name, is what gets saved.
                serialBaudRateBean = scaleBaudRateAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + serialBaudRateBean.getName());
                scaleSerialSettingPresenter.setSystemPrintType(serialBaudRateBean.getValue());
                scaleBaudRateAdp.setSelectedPos(position);
                // After saving, the right-hand pane is replaced with a new PrintSettingFragment
                // under the tag printSettingFragment, so picking a type also leaves this screen.
                FragmentTransaction frgManage = getActivity().getSupportFragmentManager().beginTransaction();
                frgManage.replace(R.id.frame_setting_right,new PrintSettingFragment(), "printSettingFragment");
                frgManage.commit();
            }
        });

    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        // Goes back without saving anything, using the same pane replacement as an item tap.
        FragmentTransaction frgManage = getActivity().getSupportFragmentManager().beginTransaction();
        frgManage.replace(R.id.frame_setting_right,new PrintSettingFragment(), "printSettingFragment");
        frgManage.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound for this fragment once its view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The scale, cash box, IC card and baud-rate callbacks of PosSettingView ignore their
     * arguments here; only getPOSTemplate, getPrintTypeList and getPrintType keep what they
     * receive.
     */
    @Override
    public void getScaleSerialPortList(List<ScalePortBean> mlist) {

    }

    @Override
    public void getCashBoxPortList(List<ScalePortBean> mlist) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> mlist) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> mlist) {

    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> mlist) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> list) {
        this.list = list;
    }

    @Override
    public void getPrintTypeList(List<SerialBaudRateBean> printTypeList) {
        mlist = printTypeList;
    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> mlist) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getScaleSerialType(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getScaleSerialPort(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getCashBoxPort(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getCashBoxCommand(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getICCardReadType(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getPrintType(PosSettingBean sysSettingBean) {
        this.sysSettingBean = sysSettingBean;
    }


}
