package org.evlanex.serial.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.devicemoudle.api.DataListener;
import com.garsavel.devicemoudle.api.DataReceiver;
import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;
import com.garsavel.devicemoudle.parser.ProtocolFactory;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.events.ScaleOperateEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import android_serialport_api.SerialPort;

import org.evlanex.serial.utils.ScaleOperateUtils;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Reads the serial weighing scale chosen in the settings (type, port, baud rate) and posts every
 * parsed reading as a ScaleDataEvent. The frame parser is the ProtocolFactory protocol whose
 * number is the scale type's position in the type list; types without a serial protocol (the
 * vendor scales with their own SDK) stop the service. Tare, clear tare and zero (ScaleOperateEvent
 * 1, 2, 3) are applied to the readings here.
 */
public class SerialScaleService extends Service {
    /**
     * 电子秤类型列表，顺序即通信协议编号
     */
    public static final List<String> SCALE_TYPES = Arrays.asList("无", "大华-ACS-AB系列", "托利多-VIVA标准版",
            "托利多-VIVA4211定制版", "凯士-PR-PLUS", "迪宝-ACS-G310", "顶尖-PS1X", "顶尖-PBX", "宝盈-PES1380",
            "中科英泰-WTA902", "中科英泰-WT5D-Z8350", "rk3288_box", "商米S2", "宝盈-PES1250A", "寺岗-DS781",
            "宝盈-PES1250B", "中科英泰ACS-S500C");

    private SerialPort serialPort;
    private ReadThread readThread;
    private DataReceiver<ItemInfo> parser;
    //最近一次的毛重
    private double grossWeight = 0;
    //置零时的读数
    private double zeroWeight = 0;
    //皮重
    private double tareWeight = 0;

    public class MyBinder extends Binder {
        public SerialScaleService getService() {
            return SerialScaleService.this;
        }
    }

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        openScale();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!openScale()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * 按设置打开串口并开始读取，已打开时不再打开
     */
    private synchronized boolean openScale() {
        if (serialPort != null) {
            return true;
        }
        ScaleOperateUtils settings = new ScaleOperateUtils();
        String scaleType = settings.getScaleType();
        parser = ProtocolFactory.createParser(SCALE_TYPES.indexOf(scaleType));
        if (parser == null) {
            Logger.logInfo("电子秤类型无串口协议:" + scaleType);
            return false;
        }
        String portName = settings.getSerialPortName();
        int baudRate = 9600;
        try {
            baudRate = Integer.parseInt(settings.getSerialBaudRate());
        } catch (NumberFormatException e) {
            // 波特率未设置时按9600
        }
        if (TextUtils.isEmpty(portName)) {
            return false;
        }
        try {
            serialPort = new SerialPort(new File(portName), baudRate, 0);
        } catch (SecurityException | IOException e) {
            Logger.logWarn("电子秤串口打开失败:" + portName);
            postDisconnect();
            return false;
        }
        parser.setListener(new DataListener<ItemInfo>() {
            @Override
            public void dataReceive(ItemHolder<ItemInfo> message) {
                onWeight(message.getItem());
            }
        });
        readThread = new ReadThread(serialPort.getInputStream());
        readThread.start();
        return true;
    }

    private void onWeight(ItemInfo info) {
        if (info == null) {
            return;
        }
        double weight = 0;
        try {
            if (!TextUtils.isEmpty(info.getCode())) {
                weight = Double.parseDouble(info.getCode().trim());
            }
        } catch (NumberFormatException e) {
            return;
        }
        grossWeight = weight;
        ScaleDataEvent event = new ScaleDataEvent();
        event.isConnect = true;
        event.weight = String.valueOf(weight - zeroWeight - tareWeight);
        event.state = TextUtils.isEmpty(info.getPrice()) ? "0" : info.getPrice();
        event.pnet = tareWeight != 0 ? 1 : 0;
        EventBus.getDefault().post(event);
    }

    private void postDisconnect() {
        ScaleDataEvent event = new ScaleDataEvent();
        event.isConnect = false;
        event.state = "1";
        EventBus.getDefault().post(event);
    }

    /**
     * 1 去皮：当前重量作为皮重；2 清皮；3 置零：当前读数作为零点并清皮
     */
    @Subcriber
    public void onScaleOperateEvent(ScaleOperateEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 1) {
            tareWeight = grossWeight - zeroWeight;
        } else if (event.type == 2) {
            tareWeight = 0;
        } else if (event.type == 3) {
            zeroWeight = grossWeight;
            tareWeight = 0;
        }
    }

    private class ReadThread extends Thread {
        private InputStream inputStream;

        ReadThread(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[64];
            while (!isInterrupted()) {
                try {
                    int size = inputStream.read(buffer);
                    if (size < 0) {
                        break;
                    }
                    if (size > 0) {
                        parser.onReceive(buffer, 0, size);
                    }
                } catch (IOException e) {
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (readThread != null) {
            readThread.interrupt();
            readThread = null;
        }
        if (parser != null) {
            parser.clearListener();
        }
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
        super.onDestroy();
    }
}
