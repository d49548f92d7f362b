/*
 * Polls for new orders by calling TakeAwayModel.order_notify on one background thread every two
 * minutes. A lazily created singleton holds the scheduler, so loop and stop act on the same
 * executor. isConnect exposes a flag that the error paths clear.
 */
package com.garsavel.kmshopandroid.takeaway.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.takeaway.model.TakeAwayModel;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WaiMaiLoop {

    private static WaiMaiLoop instance;

    private ScheduledExecutorService mExecutorService;
    TakeAwayModel takeAwayModel = new TakeAwayModel();

    private boolean isConnect;


    private WaiMaiLoop() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building an instance.
     */
    public static WaiMaiLoop getInstance() {
        if (instance == null) {
            synchronized (WaiMaiLoop.class) {
                if (instance == null) {
                    instance = new WaiMaiLoop();

                }
            }
        }
        return instance;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Each call makes a new one-thread scheduler and overwrites mExecutorService, and stop shuts
     * down only the one held there, so call stop before calling loop again. The first run starts
     * at once (delay 0), and later runs start every 2 minutes after that.
     */
    public void loop() {
        try {
            mExecutorService = Executors.newScheduledThreadPool(1);
            mExecutorService.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    final  Type type = new TypeToken<BaseResp2>() {
                    }.getType();

                    final SubscriberOnNextListener<BaseResp2> listener = new SubscriberOnNextListener<BaseResp2>() {
                        @Override
                        public void onNext(BaseResp2 baseResp) {
                        }
                    };

                    // When this subscriber's onError runs, it turns the failure into a BaseResp2
                    // with status -1010 and a message. A socket timeout or connect failure gets
                    // fixed text, and any other error uses its own message. The response goes to
                    // listener, whose onNext ignores it.
                    new GsonSubscriber<BaseResp2>(listener, type) {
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
                                // A message containing a double quote or backslash yields invalid
                                // JSON, and the parse failure is printed by the catch below; a
                                // null message becomes the text null.
                                String error = "{\"status\":-1010,\"msg\":\"" + errorString + "\"}";
                                Gson gson = new Gson();
                                listener.onNext((BaseResp2) gson.fromJson(error, type));
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            } finally {
                                // This is in finally, so the flag clears whether or not building
                                // the error response succeeded.
                                isConnect = false;
                            }

                        }
                    };

                    // If order_notify throws out of run, the schedule ends, because a periodic
                    // task that throws is not run again.
                    takeAwayModel.order_notify();
                }
            }, 0, 2, TimeUnit.MINUTES);

        } catch (Exception e) {
            e.printStackTrace();
            isConnect = false;
        }
    }

    /**
     * shutdownNow interrupts a poll in progress and drops pending runs; a scheduler that was never
     * created or is already shut down is skipped.
     */
    public void stop() {
        try {
            if (mExecutorService != null && !mExecutorService.isShutdown()) {
                mExecutorService.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isConnect = false;
        }
    }
}
