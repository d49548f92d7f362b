/*
 * Shows the USB printer ports in a settings pane and lets the user pick one. initData asks
 * PrinterSettingPresenterImp for the port names and the stored system setting, then builds the
 * adapter from mlist. The PrinterPortView callbacks below only store their arguments in fields. A
 * tap on a port saves its name through the presenter and switches the right-hand frame back to
 * ExternalEquipmentFragment, as the back row also does.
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
import com.garsavel.kmshopandroid.view.PrinterPortView;
import com.garsavel.kmshopandroid.bean.PrinterPortNameBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.presenter.impl.PrinterSettingPresenterImp;
import com.garsavel.kmshopandroid.ui.adapter.USBPrinterPortAdp;

import org.simple.eventbus.EventBus;

import java.util.List;

public class PrinterPortSettingFragment extends BaseDeFaultFragment implements PrinterPortView {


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
    USBPrinterPortAdp usbPrinterPortAdp;
    PrinterSettingPresenterImp printerSettingPresenterImp;
    PrinterPortNameBean printerPortNameBean;
    /**
     * Assigned only by getUSBPrinterPortList, then passed back to the presenter together with
     * sysSettingBean in initData.
     */
    List<String> list;

    SysSettingBean sysSettingBean;

    /**
     * Assigned only in getParseUSBPrinterPortList and used as the adapter's data, so it must be
     * set before initData builds the adapter; otherwise the adapter receives null.
     */
    List<PrinterPortNameBean> mlist;
    /**
     * Captured in onAttach and used for the presenter, adapter, layout manager and divider in
     * initData.
     */
    protected Context context;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_port_setting;
    }


    @Override
    protected void initData() {

        // The parse call comes last because it takes list and sysSettingBean, which only the
        // port-list and system-port callbacks assign; if those have not run yet, nulls are passed.
        printerSettingPresenterImp = new PrinterSettingPresenterImp(this);
        printerSettingPresenterImp.getUSBPrinterPortNameList(context);
        printerSettingPresenterImp.getSystemPrinterPort();
        printerSettingPresenterImp.getParseSystemPrinterPort(list,sysSettingBean);

        usbPrinterPortAdp = new USBPrinterPortAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvSerialPort.setAdapter(usbPrinterPortAdp);
        usbPrinterPortAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("adapter", ">>pos==>>>" + position);
                // The adapter's item at the tapped position supplies the name to save; tapping row
                // 0, for example, sends the name of the first bean to setPrinterPort.
                printerPortNameBean = usbPrinterPortAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + printerPortNameBean.getName());
                printerSettingPresenterImp.setPrinterPort(printerPortNameBean.getName());
                //刷新页面
                usbPrinterPortAdp.setSelectedPos(position);
                // After saving, the right-hand frame gets a new ExternalEquipmentFragment under
                // the same tag the back row uses, so picking a port also leaves this screen.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
                fragmentTransaction.commit();
            }
        });

    }


    @Override
    protected void initViewsAndEvents() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The stored context is what initData relies on instead of getActivity().
        this.context = context;//获得上下文
    }


    @OnClick(R.id.lin_back)
    public void onClick() {

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void getUSBPrinterPortList(List<String> list) {
        this.list = list;

    }

    @Override
    public void getParseUSBPrinterPortList(List<PrinterPortNameBean> mlist) {
        this.mlist = mlist;
    }

    @Override
    public void getSystemPrinterPort(SysSettingBean sysSettingBean) {
        this.sysSettingBean = sysSettingBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
