package org.evlanex.serial.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The Bluetooth (SPP) printer connection. One connection is kept for the app: getInstance hands
 * out the same object, and a new address replaces the old one only while nothing is connected, so
 * the receipt path prints to the printer connected in the settings.
 */
public class PrintDataService {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static PrintDataService instance;

    private Context context;
    private String deviceAddress;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private boolean isConnection = false;
    private IPrintService iPrintService;

    public interface IPrintService {
        void isConnect(boolean isConnect);

        void connectFail();
    }

    private PrintDataService(Context context, String deviceAddress) {
        this.context = context.getApplicationContext();
        this.deviceAddress = deviceAddress;
    }

    public static synchronized PrintDataService getInstance(Context context, String deviceAddress) {
        if (instance == null) {
            instance = new PrintDataService(context, deviceAddress);
        } else if (!instance.isConnection && !TextUtils.isEmpty(deviceAddress)) {
            instance.deviceAddress = deviceAddress;
        }
        return instance;
    }

    public void setiPrintService(IPrintService iPrintService) {
        this.iPrintService = iPrintService;
    }

    public boolean isConnection() {
        return isConnection;
    }

    /**
     * 连接打印机，结果经 isConnect / connectFail 回传
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (PrintDataService.this) {
                    if (isConnection) {
                        if (iPrintService != null) {
                            iPrintService.isConnect(true);
                        }
                        return;
                    }
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    try {
                        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                            throw new IOException("no bluetooth device " + deviceAddress);
                        }
                        BluetoothDevice device = adapter.getRemoteDevice(deviceAddress);
                        socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                        socket.connect();
                        outputStream = socket.getOutputStream();
                        isConnection = true;
                        if (iPrintService != null) {
                            iPrintService.isConnect(true);
                        }
                    } catch (Exception e) {
                        Logger.logWarn("蓝牙打印机连接失败: " + e.getMessage());
                        closeSocket();
                        if (iPrintService != null) {
                            iPrintService.connectFail();
                        }
                    }
                }
            }
        }).start();
    }

    private void closeSocket() {
        isConnection = false;
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        outputStream = null;
        socket = null;
    }

    public synchronized void disconnect() {
        closeSocket();
        if (iPrintService != null) {
            iPrintService.isConnect(false);
        }
    }

    /**
     * 发送字节到已连接的打印机，未连接时不发送
     */
    public synchronized boolean print(byte[] data) {
        if (!isConnection || outputStream == null || data == null) {
            return false;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            closeSocket();
            if (iPrintService != null) {
                iPrintService.connectFail();
            }
            return false;
        }
    }

    /**
     * 打印测试页
     */
    public void send() throws IOException {
        String text = "蓝牙打印机连接成功\n\n\n";
        print(text.getBytes("GBK"));
    }
}
