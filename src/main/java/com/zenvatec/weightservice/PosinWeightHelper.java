/*
 * Polls a remote scale service on the main looper and reports formatted readings to a caller's
 * Handler. start stores that Handler, relaxes the thread's StrictMode policy and posts two
 * repeating runnables: one calls heartbeat every 5 seconds, and the other calls updateWeight every
 * 500 ms while the static scale reference is set. updateWeight checks the service state, builds a
 * Weight from the raw int array, turns it into a display string and a state flag, and sends both
 * in a ScaleDataBean as message 4. Any throwable during a read drops the scale reference, and stop
 * removes both runnables.
 */
package com.zenvatec.weightservice;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.garsavel.kmshopandroid.bean.ScaleDataBean;
import com.garsavel.kmshopandroid.config.MyApp;

/**
 * 使用posin远程秤服务获取重量
 *
 *
 * 重量数据格式结构
 *
 * 0	4	int	F/G毛重（活动重量，在未稳定前）
 * 4	4	int	D/A毛重（稳定重量）
 * 8	4	int	F/G净重（活动重量，在未稳定前）
 * 12	4	int	D/A净重（稳定重量）
 * 16	4	int	T皮重（活动重量，在未稳定前）
 * 20	4	int	PN单件重量（活动重量，在未稳定前）
 * 24	4	int	总重（活动重量，在未稳定前）
 * 28	4	int	UNT单位（活动，参看ST码表）
 * 32	4	int	ST秤状态（异步）
 * …		…		…	…
 * 56	4	int	COUNT计数（活动）
 * 60	4	int	SystemUpTime机器开机时间
 *
 */
public class PosinWeightHelper {
    private static PosinWeightHelper instance;
    /**
     * Shared by all instances. Once it is set to null after a failure, reads are skipped and
     * ensureConnected returns false until it is assigned again.
     */
    private static com.quarovel.remote.IScaleService scale;
    private Weight weight = new Weight();
    /**
     * Bound to the looper of the thread that creates the helper; both runnables reschedule
     * themselves on it, so they keep running until stop removes them.
     */
    private Handler handler = new Handler();
    private Handler callbackHandler;
    private int rawWeight = 0;
    private static String TAG = "PosinWeightHelp2";


    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            heartbeat();
            handler.postDelayed(this, 5000);
        }
    };

    private final Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (null != scale)
                    updateWeight();
            } catch (Throwable e) {
                scale = null;
                e.printStackTrace();
                Toast.makeText(MyApp.getInstance().getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
            // Rescheduling sits outside the try, so polling continues every 500 ms even after a
            // failure.
            handler.postDelayed(this, 500);
        }
    };

    public static PosinWeightHelper getInstance() {
        if (instance == null) {
            instance = new PosinWeightHelper();
        }
        return instance;
    }

    private void logError(int error) {
        // Only the lowest set bit among 0x01, 0x02, 0x04, 0x08 and 0x100 is logged; for example, a
        // state of 0x06 logs only the 0x02 message.
        if ((error & 0x01) != 0)
            Log.d(TAG, "打开串口失败");

        else if ((error & 0x02) != 0)
            Log.d(TAG, "AD通信失败");

        else if ((error & 0x04) != 0)
            Log.d(TAG, "未校准或\n通信故障");

        else if ((error & 0x08) != 0)
            Log.d(TAG, "AD错误");

        else if ((error & 0x100) != 0)
            Log.d(TAG, "无法连接\n称重服务程序");

        else
            Log.d(TAG, "未知错误");
    }

    private void heartbeat() {
    }
    /**
     * One bean is reused for every message, so a receiver that keeps msg.obj sees it change on the
     * next poll.
     */
    private ScaleDataBean dataBean = new ScaleDataBean();
    private void updateWeight() throws RemoteException {

        // A nonzero state is only logged and no message is sent for that poll, so the receiver
        // keeps its last value.
        final int error = scale.getState();
        if (0 != error) {
            logError(error);
        } else {
            Weight w = readWeight();
            if (null == w) return;
            rawWeight = w.b();

            String s;
            // These three nonzero checks come before formatting, so any one of them replaces the
            // number with fixed text.
            if (w.d() != 0) {
                s = "┏━┓";
                Log.d(TAG, "过载");
            } else if (w.e() != 0) {
                s = "零点高";
                Log.d(TAG, "零点高");
            } else if (w.f() != 0) {
                s = "零点低";
                Log.d(TAG, "零点低");
            } else {
                int d = w.a();// 重量的小数位位数
                // Scales the raw integer by the decimal count: with 3, a raw 1250 becomes "1.250";
                // with 1, a raw 1250 becomes "125.0"; any other count yields an error text.
                switch (d) {
                    case 3:
                        s = String.format("%.3f", (float) rawWeight / 1000);
                        break;
                    case 1:
                        s = String.format("%.1f", (float) rawWeight / 10);
                        break;
                    default:
                        s = "小数位不正确: " + String.valueOf(d);
                }
                Log.d(TAG, s);

            }
            Message msg = new Message();
            msg.what = 4;
            dataBean.setWeight(s);
            // The state is "0" when w.c() is positive and "1" otherwise.
            String type=  (w.c()>0?"0":"1");
            dataBean.setState(type);
            msg.obj = dataBean;
            // callbackHandler is only set by start, so updateWeight relies on start having run
            // first.
            callbackHandler .sendMessage(msg);
        }
    }
    private boolean ensureConnected() {
        if (scale == null) {
            heartbeat();
            return false;
        }
        return true;
    }

    public void start(Handler handler) {
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        this.callbackHandler = handler;
        this.handler.post(heartbeatRunnable);
        this.handler.post(readRunnable);
    }

    Weight readWeight() throws RemoteException {
        if (null == scale) return null;
        final int[] plData = scale.getData();

        Weight weight = null;
        // Indexes 0 to 14 are read below, so a non-empty array is expected to hold at least 15
        // entries.
        if (null != plData && plData.length != 0) {
            // Masking reads plData[14] as an unsigned 32-bit value, so -1 becomes 4294967295
            // rather than a negative uptime. The conversion below then works like this: with the
            // current time at 1,000,000, local uptime at 50,000 and device uptime at 40,000, the
            // result is 1,000,000 - 10,000 = 990,000.
            long machineUpTimeMillis = ((long) plData[14]) & 0x0FFFFFFFFL;

            // 毫秒值=(开机机器时间当前时间- (现在机器开机时间-下位机开机时间))
            machineUpTimeMillis =
                    System.currentTimeMillis()
                            - (SystemClock.uptimeMillis() - machineUpTimeMillis);
            weight = new Weight(plData[0], plData[1], plData[2], plData[3], plData[4],
                    plData[5], plData[6], plData[7], plData[8], plData[9],
                    plData[10], plData[11], plData[12], plData[13], machineUpTimeMillis);
        }

        return weight;
    }


    public void zero() {

        // Does nothing while the scale reference is null; a RemoteException here is only logged
        // and the reference is kept.
        if (ensureConnected()) try {
            scale.zero();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.d(TAG,String.valueOf(e.getMessage()));
        }
    }

    public void tare() {
        if (ensureConnected()) try {
            scale.tare();
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.d(TAG,String.valueOf(e.getMessage()));
            // Unlike zero, a failed tare also drops the scale reference, which stops the read loop
            // from querying the service.
            scale = null;
        }
    }

    /**
     * Removes pending runs of both runnables from the handler and forgets the service; start can
     * post them again later.
     */
    public void stop() {
        handler.removeCallbacks(heartbeatRunnable);
        handler.removeCallbacks(readRunnable);

        if (null != scale) {
            scale = null;
        }
    }
}
