package org.evlanex.serial.service;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Set;

/**
 * Bluetooth discovery for the Bluetooth printer settings: lists the paired devices, scans for the
 * others, pairs a device and turns Bluetooth on or off. Results go to the IBluetooth callback.
 */
public class BluetoothService {
    public static final int REQUEST_ENABLE_BT = 1;

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private IBluetooth iBluetooth;
    private ArrayList<BluetoothDevice> unbondDevices = new ArrayList<>();
    // The one service whose receiver is registered: the screen that set its callback last.
    private static BluetoothService listening;

    public interface IBluetooth {
        void setBoundDevice(ArrayList<BluetoothDevice> mListDevice);

        void setUnbondDevice(ArrayList<BluetoothDevice> mListDevice);

        void setBluetoothState(boolean blueState);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED
                        && !unbondDevices.contains(device)) {
                    unbondDevices.add(device);
                    if (iBluetooth != null) {
                        iBluetooth.setUnbondDevice(unbondDevices);
                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    unbondDevices.remove(device);
                    if (iBluetooth != null) {
                        iBluetooth.setUnbondDevice(unbondDevices);
                    }
                    getBoundList();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (iBluetooth != null) {
                    if (state == BluetoothAdapter.STATE_ON) {
                        iBluetooth.setBluetoothState(true);
                    } else if (state == BluetoothAdapter.STATE_OFF) {
                        iBluetooth.setBluetoothState(false);
                    }
                }
            }
        }
    };

    public BluetoothService(Context context) {
        this.context = context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public void setOnCallBack(IBluetooth iBluetooth) {
        this.iBluetooth = iBluetooth;
        registerReceiver();
    }

    private void registerReceiver() {
        if (listening != this) {
            if (listening != null) {
                listening.context.getApplicationContext().unregisterReceiver(listening.receiver);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.getApplicationContext().registerReceiver(receiver, filter);
            listening = this;
        }
    }

    /**
     * 本机是否有蓝牙且已打开
     */
    public boolean isOpen() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 已配对的设备
     */
    public void getBoundList() {
        ArrayList<BluetoothDevice> bondDevices = new ArrayList<>();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            if (devices != null) {
                bondDevices.addAll(devices);
            }
        }
        if (iBluetooth != null) {
            iBluetooth.setBoundDevice(bondDevices);
        }
    }

    /**
     * 搜索周围未配对的设备，找到的设备经 setUnbondDevice 回传
     */
    public void searchDevices() {
        unbondDevices.clear();
        if (iBluetooth != null) {
            iBluetooth.setUnbondDevice(unbondDevices);
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();
        }
    }

    public void bondDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        device.createBond();
    }

    public void openBluetooth(Activity activity) {
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    public void closeBluetooth() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }
}
