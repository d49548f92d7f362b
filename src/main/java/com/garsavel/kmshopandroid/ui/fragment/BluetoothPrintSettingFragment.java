package com.garsavel.kmshopandroid.ui.fragment;

import android.bluetooth.BluetoothDevice;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.presenter.impl.BluetoothSettingPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.UnbondBluetoothItemAdp;
import com.garsavel.kmshopandroid.view.BluetoothView;

import java.util.ArrayList;

/**
 * 蓝牙打印机: turns Bluetooth on or off, lists the paired and the nearby devices, pairs a nearby
 * one, and connects to a paired printer, which is then saved as the Bluetooth printer. A
 * connected printer can print a test page.
 */
public class BluetoothPrintSettingFragment extends BaseDeFaultFragment implements BluetoothView, View.OnClickListener {
    private TextView tvTitle;
    private CheckBox chkBluetoothOpen;
    private TextView tvBluetoothPrinter;
    private TextView tvConnectState;
    private RecyclerView rvBoundDevice;
    private RecyclerView rvUnbondDevice;

    private BluetoothSettingPresenterImpl presenter;
    private UnbondBluetoothItemAdp boundAdp;
    private UnbondBluetoothItemAdp unbondAdp;
    private ArrayList<BluetoothDevice> boundDevices = new ArrayList<>();
    private ArrayList<BluetoothDevice> unbondDevices = new ArrayList<>();
    private PosSettingBean bluetoothInfo;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bluetooth_print_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        View view = getView();
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        chkBluetoothOpen = (CheckBox) view.findViewById(R.id.chk_bluetooth_open);
        tvBluetoothPrinter = (TextView) view.findViewById(R.id.tv_bluetooth_printer);
        tvConnectState = (TextView) view.findViewById(R.id.tv_connect_state);
        rvBoundDevice = (RecyclerView) view.findViewById(R.id.rv_bound_device);
        rvUnbondDevice = (RecyclerView) view.findViewById(R.id.rv_unbond_device);
        view.findViewById(R.id.lin_back).setOnClickListener(this);
        view.findViewById(R.id.btn_search_device).setOnClickListener(this);
        view.findViewById(R.id.btn_disconnect).setOnClickListener(this);
        view.findViewById(R.id.btn_test_print).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("蓝牙打印机");
        presenter = new BluetoothSettingPresenterImpl(this, getActivity());
        boundAdp = new UnbondBluetoothItemAdp(context, boundDevices);
        rvBoundDevice.setLayoutManager(new LinearLayoutManager(context));
        rvBoundDevice.setAdapter(boundAdp);
        unbondAdp = new UnbondBluetoothItemAdp(context, unbondDevices);
        rvUnbondDevice.setLayoutManager(new LinearLayoutManager(context));
        rvUnbondDevice.setAdapter(unbondAdp);
        // A paired printer is saved and connected.
        boundAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BluetoothDevice device = boundAdp.getItem(position);
                presenter.setBluetoothInfo(device);
                presenter.getSystemBluetoothInfo();
                tvConnectState.setText("连接中...");
                presenter.connectDevice(device.getAddress());
            }
        });
        // A nearby device is paired first; it then shows up among the paired ones.
        unbondAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.boundDevice(unbondAdp.getItem(position));
            }
        });
        presenter.getSystemBluetoothInfo();
        presenter.bluetoothIsOpen();
        chkBluetoothOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.openBluetooth();
                } else {
                    presenter.closeBluetooth();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new ExternalEquipmentFragment(), "externalEquipmentFragment");
                transaction.commit();
                break;
            case R.id.btn_search_device:
                presenter.searchDevice();
                break;
            case R.id.btn_disconnect:
                presenter.disconnectDevice();
                break;
            case R.id.btn_test_print:
                presenter.testDevice();
                break;
        }
    }

    private void showDevices(UnbondBluetoothItemAdp adp, ArrayList<BluetoothDevice> devices) {
        adp.setData(devices);
        adp.setmList(devices);
    }

    @Override
    public void getSystemBluetoothInfo(PosSettingBean posSettingBean) {
        bluetoothInfo = posSettingBean;
        if (posSettingBean != null && !TextUtils.isEmpty(posSettingBean.getValue())) {
            tvBluetoothPrinter.setText(posSettingBean.getName() + " " + posSettingBean.getValue());
            presenter.blueHasConnected(posSettingBean.getValue());
        } else {
            tvBluetoothPrinter.setText("");
        }
    }

    @Override
    public void showBluetoothIsOpen(boolean isBluetoothOpen) {
        chkBluetoothOpen.setChecked(isBluetoothOpen);
        if (isBluetoothOpen) {
            presenter.getBoundList();
        }
    }

    @Override
    public void bluetoothState(boolean isConnent) {
        if (chkBluetoothOpen.isChecked() != isConnent) {
            chkBluetoothOpen.setChecked(isConnent);
        }
        if (isConnent) {
            presenter.getBoundList();
        } else {
            showDevices(boundAdp, new ArrayList<BluetoothDevice>());
            showDevices(unbondAdp, new ArrayList<BluetoothDevice>());
        }
    }

    @Override
    public void getBoundDevice(final ArrayList<BluetoothDevice> matchedDevices) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                showDevices(boundAdp, new ArrayList<>(matchedDevices));
            }
        });
    }

    @Override
    public void getUnbondDevice(final ArrayList<BluetoothDevice> unbondDevices) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                showDevices(unbondAdp, new ArrayList<>(unbondDevices));
            }
        });
    }

    @Override
    public void getBluetoothIsConnect(boolean isBluetoothConnect) {
        showConnectState(isBluetoothConnect);
    }

    @Override
    public void getDeviceIsConnect(final boolean isDeviceIsConnect) {
        showConnectState(isDeviceIsConnect);
    }

    @Override
    public void bluetoothConnectFail() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ToastManager.getInstance().showToast(context, "蓝牙打印机连接失败");
                if (tvConnectState != null) {
                    tvConnectState.setText("未连接");
                }
            }
        });
    }

    /**
     * Connection results come from the connecting thread.
     */
    private void showConnectState(final boolean connected) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (tvConnectState != null) {
                    tvConnectState.setText(connected ? "已连接" : "未连接");
                }
            }
        });
    }

    private void runOnUi(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }
}
