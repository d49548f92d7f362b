/*
 * Connects to a scale service through ScaleManager and republishes its readings on a fixed timer.
 * Once the service connects, a callback stores net weight, piece value and state bits into fields.
 * A Timer task then sends those values every 300 ms, after a one-second delay, as message 3
 * carrying a ScaleDataBean. The callback thread and the timer thread share those fields, so each
 * message carries whatever values were last written. zero, tare and clearTare forward commands
 * only after connect has created the manager.
 */
package com.zenvatec.weightservice;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.garsavel.kmshopandroid.bean.ScaleDataBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.sunmi.electronicscaleservice.ScaleCallback;
import com.sunmi.scalelibrary.ScaleManager;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * sunmi-imin 一体机秤会使用
 */

public class ScaleHelper {
    /**
     * Static, so the latest callback value is visible class-wide; it is read by the timer task and
     * by clearTare.
     */
    public static int netWeight;
    public int pieceNet;
    public static int stateBits; //状态位

    private static ScaleHelper instance;
    private DecimalFormat formatter = new DecimalFormat("0.000");
    private ScaleManager scaleManager;
    private Timer timer;

    private ScaleHelper() {

    }

    public static ScaleHelper getInstance() {
        if (instance == null) {
            synchronized (ScaleHelper.class) {
                if (instance == null) {
                    instance = new ScaleHelper();
                }
            }
        }
        return instance;
    }

    private void startPolling(final Handler handler) {
        // The bean is created once per polling run and reused by every tick.
        final ScaleDataBean dataBean = new ScaleDataBean();
        // Cancelling any earlier timer keeps one polling task per helper, so a reconnect does not
        // double the message rate.
        if (timer != null) {
            timer.cancel();
        }
        Timer T = new Timer();
        timer = T;
        T.schedule(new TimerTask() {
            @Override
            public void run() {

                Message msg = new Message();
                msg.what = 3;
                dataBean.setNet(netWeight);
                dataBean.setPnet(pieceNet);
                // Net weight is divided by 1000 and shown with three decimals, so 1234 becomes
                // "1.234".
                dataBean.setWeight(String.valueOf(formatter.format(netWeight * 1.0f / 1000)));
                // Only bit 0 of the state bits is tested: set gives "0" and clear gives "1"; for
                // example, 0x03 gives "0" and 0x02 gives "1".
                dataBean.setState((stateBits & 0x00000001) == 1 ? "0" : "1");
                msg.obj = dataBean;
                handler.sendMessage(msg);
            }
        }, 1000, 300);
    }

    private void registerCallback() {
        try {
            scaleManager.getData(new ScaleCallback.Stub() {
                @Override
                public void getData(int net, int pieceNet, int stateBits) throws RemoteException {
                    ScaleHelper.netWeight = net;
                    ScaleHelper.this.pieceNet = pieceNet;
                    ScaleHelper.stateBits = stateBits;
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connect(final Handler handler) {
        //电子秤连接
        scaleManager = ScaleManager.getInstance(MyApp.getInstance().getApplicationContext());
        // Polling starts only once the service connects; each reconnect restarts the timer.
        scaleManager.connectService(new ScaleManager.ScaleServiceConnection() {
            @Override
            public void onServiceConnected() {
                Log.e("@@@@@@@@", "电子称连接成功");
                registerCallback();
                startPolling(handler);
            }

            @Override
            public void onServiceDisconnect() {
                Log.e("@@@@@@@@", "电子称连接失败");
            }
        });
    }

    /**
     * 置零
     */
    public void zero() {
        try {
            if (scaleManager != null)
                scaleManager.zero();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 去皮 置皮
     */
    public void tare() {

            try {
                if (scaleManager != null) {
                    scaleManager.tare();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
    }
    //清皮
    public void clearTare(){
        // Taring is only requested when the two stored values sum to zero; otherwise a short toast
        // is shown.
        if(pieceNet+netWeight==0){
            tare();
        }else{
            ToastUtils.showShort("清皮失败，毛重不为0");
        }
    }
    /**
     * Cancels the timer before destroying the manager so no further ticks are scheduled;
     * exceptions from onDestroy are only printed.
     */
    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            if (scaleManager != null) {
                scaleManager.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
