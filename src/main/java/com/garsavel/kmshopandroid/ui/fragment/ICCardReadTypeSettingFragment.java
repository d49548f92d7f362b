/*
 * Settings screen for choosing which IC card reader model to use. initData builds a fixed list of
 * two model names, asks ScaleSerialSettingPresenterImpl for the saved reader setting and the
 * selectable list, and shows them in a RecyclerView through ScaleTypeAdp. The presenter answers
 * through the PosSettingView callbacks getICCardReadType and getICCardReadTypeList, which store
 * their results in sysSettingBean and mlist for initData to read. Tapping a row saves the choice
 * and tries to open the reader: on success the screen returns to ExternalEquipmentFragment, and on
 * failure the saved type is cleared again.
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
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseFragment;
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
import com.garsavel.kmshopandroid.ui.adapter.ScaleTypeAdp;
import com.garsavel.kmshopandroid.utils.reader.CardReaderManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ICCardReadTypeSettingFragment extends BaseFragment implements PosSettingView {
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
     * Rows for the adapter, filled only by getICCardReadTypeList; it stays null if the presenter
     * has not called back before the adapter is built.
     */
    List<ScaleTypeBean> mlist;
    ScaleTypeAdp scaleTypeAdp;
    ScaleSerialSettingPresenterImpl scaleSerialSettingPresenter;
    ScaleTypeBean scaleTypeBean;
    SysSettingBean sysSettingBean;
    List<String> list = new ArrayList<>();
    /**
     * Saved type read in initData; it is an empty string when no setting exists or its value is
     * empty.
     */
    String lastType = "";
    /**
     * Captured in onAttach and used for the adapter, layout manager and card reader; it is null
     * before attachment.
     */
    protected Context context;

    
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_serial_port_setting;
    }

    
    @Override
    protected void initViewsAndEvents() {
        
    }

    /**
     * Builds a new list on each call, so repeated initData runs do not append duplicate names.
     */
    private void initList() {
        list = new ArrayList<>();
        list.add("浩瀚HY-CS130");
        list.add("德卡D8");
    }

    @Override
    protected void initData() {
        initList();
        tvTitle.setText(getString(R.string.ic_card_reader));
        // Call order matters: getICCardReadType runs first so that sysSettingBean, set by its
        // callback, can be passed on to getICCardReadTypeList; if that callback arrives later,
        // null is passed.
        scaleSerialSettingPresenter = new ScaleSerialSettingPresenterImpl(this);
        scaleSerialSettingPresenter.getICCardReadType();
        scaleSerialSettingPresenter.getICCardReadTypeList(list, sysSettingBean);
        if (sysSettingBean != null && !"".equals(sysSettingBean.getValue())) {
            lastType = sysSettingBean.getValue();
        } else {
            lastType = "";
        }
        scaleTypeAdp = new ScaleTypeAdp(context, mlist);
        rvSerialPort.setLayoutManager(new LinearLayoutManager(context));
        rvSerialPort.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        rvSerialPort.setAdapter(scaleTypeAdp);
        scaleTypeAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item is kept in the field so the failure branch below unchecks the
                // same object.
                scaleTypeBean = scaleTypeAdp.getItem(position);
                Log.i("adapter", ">>scalePortBean.getName()==>>>" + scaleTypeBean.getName());
                scaleSerialSettingPresenter.setICCartReadType(scaleTypeBean.getName());
                // Example: tapping position 1 saves that row's name; if open() returns false, the
                // saved type is reset to an empty string, only row 1 is redrawn unchecked, and the
                // screen stays put.
                if (CardReaderManager.getInstance(context).open()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
                    fragmentTransaction.commit();
                } else {

                    scaleSerialSettingPresenter.setICCartReadType("");
                    scaleTypeBean.setCheck(false);
                    scaleTypeAdp.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * PosSettingView callbacks about printers, scales and cash boxes are left empty here; only the
     * two IC card reader callbacks below keep their data.
     */
    @Override
    public void getPrintType(PosSettingBean bean) {

    }

    @Override
    public void getPrintTypeList(final List<SerialBaudRateBean> mlist) {

    }

    @Override
    public void getScaleSerialType(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getScaleSerialBaudRate(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getScaleSerialPort(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getScaleTypeList(List<ScaleTypeBean> list) {

    }

    @Override
    public void getScaleSerialPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getSerialBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getICCardReadType(SysSettingBean sysSettingBean) {
        // Stored for initData, which reads it right after calling the presenter.
        this.sysSettingBean = sysSettingBean;
    }

    @Override
    public void getICCardReadTypeList(List<ScaleTypeBean> list) {
        mlist = list;
    }

    @Override
    public void getCashBoxCommand(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getCashBoxPort(SysSettingBean sysSettingBean) {

    }

    @Override
    public void getCashBoxPortList(List<ScalePortBean> list) {

    }

    @Override
    public void getCashBoxBaudRate(SysSettingBean tPortType) {

    }

    @Override
    public void getCashBoxBaudRateList(List<SerialBaudRateBean> list) {

    }

    @Override
    public void getPOSTemplate(List<POSTemplateBean> list) {

    }


    /**
     * Back navigation swaps the right-hand settings pane for a new ExternalEquipmentFragment, the
     * same target as a successful reader selection.
     */
    @OnClick(R.id.lin_back)
    public void onClick() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
        fragmentTransaction.commit();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
