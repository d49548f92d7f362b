/*
 * Polls the server every five seconds to track whether it can be reached. Each result goes into
 * connected and is also posted as a ConnectServiceEvent on the default EventBus. start builds a
 * Timer whose task sends an isInternet request through ApiClient. The status in the reply decides
 * the flag, and request errors are turned into a failure reply before the flag is cleared.
 * isConnected reads the latest result, which stays false until a poll succeeds, and stop cancels
 * the polling.
 */
package com.garsavel.kmshopandroid.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.events.ConnectServiceEvent;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述: 服务器和网络判网
 */
public class InternetChecker {


    private static InternetChecker instance;
    /**
     * Written from the request callbacks and read by isConnected; a normal stop leaves it at its
     * last polled value.
     */
    private boolean connected;
    private TimerTask task;
    private Timer timer;

    /**
     * Double-checked lazy creation, so every caller shares one checker and its timer.
     */
    public static InternetChecker getInstance() {

        if (instance == null) {
            synchronized (InternetChecker.class) {

                if (instance == null) {
                    instance = new InternetChecker();
                }
            }
        }

        return instance;

    }

    private InternetChecker() {

    }

    public void start() {

        try {
            timer = new Timer();
            // The task body runs on the Timer's own background thread and sends one request per
            // tick; the reply arrives through the subscriber built below.
            task = new TimerTask() {
                @Override
                public void run() {

                    Type type = new TypeToken<BaseResp2>() {
                    }.getType();
                    BaseReqBean reqBean = new BaseReqBean();
                    reqBean.Func = "isInternet";
                    SubscriberOnNextListener<BaseResp2> stringSubscriberOnNextListener = new SubscriberOnNextListener<BaseResp2>() {

                        @Override
                        public void onNext(BaseResp2 baseResp) {

                            // Only status 0 counts as reachable; any other status clears the flag.
                            if (baseResp.status == 0) {
                                connected = true;
                                EventBus.getDefault().post(new ConnectServiceEvent(true));
                            } else {
                                connected = false;
                                EventBus.getDefault().post(new ConnectServiceEvent(false));
                            }

                        }
                    };
                    GsonSubscriber subscriber = new GsonSubscriber(stringSubscriberOnNextListener, type) {

                        @Override
                        public void onError(Throwable e) {

                            e.printStackTrace();
                            try {
                                String errorString;
                                if (e instanceof SocketTimeoutException) {
                                    errorString = "连接服务器失败";
                                } else if (e instanceof ConnectException) {
                                    errorString = "网络异常";
                                } else {
                                    errorString = e.getMessage();
                                }
                                // The error is rewritten as a reply with a nonzero status, so
                                // onNext takes its failure branch and one place still maps a reply
                                // to the flag.
                                String value = "{\"status\":" + "-1010" + ",\"msg\":\"" + errorString + "\"}";
                                BaseResp2 baseResp = new Gson().fromJson(value, type);
                                stringSubscriberOnNextListener.onNext(baseResp);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            } finally {
                                // This runs even when the onNext call above has already posted
                                // false, so one failed request can produce two false events.
                                connected = false;
                                EventBus.getDefault().post(new ConnectServiceEvent(false));
                            }
                        }
                    };
                    ApiClient.getInstance().postRequest(subscriber, reqBean);

                }
            };
            // The first poll runs at once (delay 0), then one runs every 5000 ms.
            timer.schedule(task, 0, 5000);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("IsInternet connect error:" + e.getMessage());
            connected = false;
            EventBus.getDefault().post(new ConnectServiceEvent(false));
        }

    }


    public boolean isConnected() {
        return connected;
    }

    public void stop() {

        try {
            // Both are null until start has run, so calling stop before start does nothing.
            if (timer != null && task != null) {
                task.cancel();
                timer.cancel();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("IsInternet stop error:" + e.getMessage());
            connected = false;
            EventBus.getDefault().post(new ConnectServiceEvent(false));
        }
    }


}
