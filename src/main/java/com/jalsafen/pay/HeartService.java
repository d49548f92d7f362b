package com.jalsafen.pay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.communication.proxy.message.Protocol.Request;
import com.communication.proxy.message.Protocol.Response;
import com.jalsafen.db.PayDao;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.plugin.dto.DbDto;
import com.jalsafen.plugin.dto.PeiSongDto;
import com.jalsafen.plugin.dto.UDPServiceBean;
import com.jalsafen.plugin.dto.WokerJson;
import com.jalsafen.plugin.utils.KmTool;
import com.jalsafen.plugin.utils.ThreadPoolManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HeartService extends Service {

    public static final String ACTION = "com.jalsafen.weidge.MyService";
    private int UDP_TIMEOUT = 10000;
    private static final int SERVER_UDP_PORT = 8585;
    private String SEVERR_IP;
    private ScheduledExecutorService heartBeat;
    private String appid;
    private String sign;
    private String workKey;
    private DbDto dbDto;
    private DatagramSocket datasocket;

    private String pos_time;
    private String service_time;
    private String gps;
    private String packageName;
    private int count;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        heartBeat = Executors.newScheduledThreadPool(3);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            dbDto = (DbDto) intent.getSerializableExtra("db");
            gps = intent.getStringExtra("gps");
            appid = dbDto.cid;
            sign = dbDto.sign;
            packageName = dbDto.packageName;
            service_time = dbDto.service_time;
            pos_time = dbDto.pos_time;
        } catch (Exception e) {
            dbDto = new PayDao(getApplicationContext()).queryLast();
            appid = dbDto.cid;
            sign = dbDto.sign;
            packageName = dbDto.packageName;
            service_time = dbDto.service_time;
            pos_time = dbDto.pos_time;
        }

        if (SEVERR_IP == null) {
            getUdpAddress(appid, "" + KmTool.getTimestamp(service_time, pos_time), sign);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (heartBeat != null) {
            heartBeat.shutdownNow();
            heartBeat = null;
        }
        if (datasocket != null) {
            datasocket.disconnect();
            datasocket = null;
        }
        super.onDestroy();
    }

    public void sendBroadLog(String log) {
        Intent logBroad = new Intent();
        logBroad.setAction("com.jalsafen.plugin.log");
        logBroad.setPackage(getPackageName());
        logBroad.putExtra("log", log);
        sendBroadcast(logBroad);
    }

    public void getUdpAddress(final String appid, String timestamp, String sign) {
        xddPay.http().getUdpAddress(appid, timestamp, sign, KmTool.getIMEI(this), new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                try {
                    PeiSongDto peiSongDto = JSON.parseObject(result.toString(), PeiSongDto.class);
                    if (peiSongDto.code.equals("0")) {
                        SEVERR_IP = peiSongDto.data;
                        //拿到ip 获取workKey
                        threadWorkKey(appid);
                    } else {
                        sendBroadLog(peiSongDto.msg);
                        kill(false);
                    }
                } catch (Exception e) {
                    sendBroadLog("解析异常，校验失败");
                    kill(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result) {
                sendBroadLog(result.toString());
                kill(false);
            }
        });
    }

    /**
     * 接收处理消息
     */
    private void thread() {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                while (heartBeat != null) {
                    boolean isrun = true;
                    DatagramPacket packet = new DatagramPacket(buffer,
                            buffer.length);
                    DatagramSocket socket = getUdpSocket();
                    if (socket != null) {
                        try {
                            socket.receive(packet);
                            count = 0;
                        } catch (IOException e) {
                            count++;
                            isrun = false;
                            if (count > 3 && count < 7) {
                                heartBeat();
                                sendBroadLog("appid:" + appid + "\n---" + "状态:心跳未按时收到回应，重发心跳指令");
                            } else if (count >= 7) {
                                sendBroadLog("appid:" + appid + "\n---" + "状态:心跳连接异常，重发3次未回应，重启服务");
                                kill(false);
                            }
                            e.printStackTrace();

                        }

                        if (isrun) {
                            ByteArrayInputStream baos = new ByteArrayInputStream(buffer);
                            Response resp = null;
                            try {
                                resp = Response.parseDelimitedFrom(baos);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (resp != null) {
                                String message = resp.getMessage();
                                sendBroadLog("接收到的推送" + ":" + message);
                                if (message != null) {
                                    UDPServiceBean udpServiceBean = JSON.parseObject(message, UDPServiceBean.class);
                                    if (udpServiceBean.errorCode == null) {
                                        if (udpServiceBean.status == null) {
                                            if (udpServiceBean.type != null) {
                                                sentMess(message);
                                                sendBroadPush(message);
                                            }
                                        }
                                    } else {
                                        if (udpServiceBean.errorCode.equals("355")) {
                                            Intent intent = new Intent();
                                            intent.setAction("com.jalsafen.plugin.noRestart");
                                            sendBroadcast(intent);
                                            break;
                                        }
                                        if (udpServiceBean.errorCode.equals("888")) {
                                            kill(false);
                                        }
                                    }

                                }
                            }
                        }
                    }

                }
            }
        });
    }

    public void sendBroadPush(String message) {
        Intent logBroad = new Intent();
        logBroad.setAction("com.jalsafen.plugin.push");
        logBroad.setPackage(getPackageName());
        logBroad.putExtra("push", message);
        sendBroadcast(logBroad);
    }


    private void sentMess(String message) {

        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("deviceInfo", appid);
        baseMap.put("workKey", workKey);
        baseMap.put("nonceStr", Math.random());
        baseMap.put("message", KmTool.getMD5Str(message));

        String toJSONString = JSON.toJSONString(baseMap);

        try {
            Request request = Request.newBuilder().setDeviceInfo(appid).setCommand("notifyResponseCommand").setSign(KmTool.getSignService(sign, baseMap)).setMessage(toJSONString.toString()).build();
            ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
            request.writeDelimitedTo(out);
            DatagramPacket packet = new DatagramPacket(out.toByteArray(),
                    out.size(), InetAddress.getByName(SEVERR_IP),
                    SERVER_UDP_PORT);
            DatagramSocket udpSocket = getUdpSocket();
            if (udpSocket != null) {
                udpSocket.send(packet);
            }
        } catch (Exception e) {
            datasocket = null;
            kill(false);
            e.printStackTrace();
        }
    }

    private synchronized DatagramSocket getUdpSocket() {
        try {
            if (datasocket == null) {
                datasocket = new DatagramSocket();
                datasocket.setSoTimeout(UDP_TIMEOUT);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            datasocket = null;
            kill(false);
        }
        return datasocket;
    }

    private void threadWorkKey(final String appid) {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> baseMap = new HashMap<>();
                baseMap.put("deviceInfo", appid);
                baseMap.put("timestamp", "" + KmTool.getTimestamp(service_time, pos_time));
                baseMap.put("nonceStr", Math.random());
                String toJSONString = JSON.toJSONString(baseMap);

                if (appid == null) {
                    kill(false);
                }

                Request request = Request.newBuilder().setDeviceInfo(appid).setCommand("workKeyCommand").setSign(KmTool.getSignService(sign, baseMap)).setMessage(toJSONString.toString()).build();

                ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
                try {
                    request.writeDelimitedTo(out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    getUdpSocket().send(new DatagramPacket(out.toByteArray(),
                            out.size(), InetAddress.getByName(SEVERR_IP),
                            SERVER_UDP_PORT));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                boolean flagWorkKey = true;
                byte[] buffer = new byte[1024];

                while (flagWorkKey) {
                    DatagramSocket them = null;
                    try {
                        them = getUdpSocket();
                        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
                        them.receive(dp);
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendBroadLog("获取WorkKey超时:" + e.toString());
                        kill(false);
                    }
                    try {
                        ByteArrayInputStream baos = new ByteArrayInputStream(buffer);
                        Response resp = Response.parseDelimitedFrom(baos);
                        String message = resp.getMessage().toString();
                        WokerJson wokerJsonn = JSON.parseObject(message, WokerJson.class);
                        workKey = wokerJsonn.workKey;
                        sendBroadLog("已获取WorkKey: " + message);
                        if (workKey != null) {
                            flagWorkKey = false;
                            thread();
                            heartBeat.scheduleAtFixedRate(new Runnable() {
                                @Override
                                public void run() {
                                    heartBeat();
                                }
                            }, 1, 30, TimeUnit.SECONDS);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void heartBeat() {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("workKey", workKey);
                    map.put("deviceInfo", appid);
                    if (gps != null) {
                        map.put("gps", gps);
                    }
                    map.put("nonceStr", Math.random());
                    String toJSONString = JSON.toJSONString(map);

                    if (appid == null || sign == null) {
                        kill(false);
                    }
                    Request request = Request.newBuilder().setDeviceInfo(appid).setCommand("heartBeatCommand").setSign(KmTool.getSignService(sign, map)).setMessage(toJSONString.toString()).build();

                    ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
                    request.writeDelimitedTo(bout);

                    DatagramPacket packet = new DatagramPacket(bout.toByteArray(),
                            bout.size(), InetAddress.getByName(SEVERR_IP),
                            SERVER_UDP_PORT);

                    DatagramSocket udpSocket = getUdpSocket();
                    if (udpSocket != null) {
                        udpSocket.send(packet);
                    }
                    bout.close();
                } catch (Exception e) {
                    datasocket = null;
                    e.printStackTrace();
                }
            }
        });
    }

    private void kill(boolean flag) {
        KmTool.killProess(packageName, getApplicationContext(), flag);
    }


}
