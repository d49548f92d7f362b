/*
 * Screen that shows a scale's weight, unit price and total price. Tapping the open button binds
 * SerialScaleService. getWeightData turns raw bytes into three space-separated fields and writes
 * them to the three text views when a carriage return arrives. Parsing state lives in sb across
 * calls, so a frame split over several buffers is joined before it is shown.
 */
package org.evlanex.serial;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;

import org.evlanex.serial.service.SerialScaleService;

public class SerialDemoActivity extends Activity {
    Button btn_open;
    TextView tv_res;
    //byte数组传输过来的重量数据
    byte[] buffer;
    TextView tv_weight;
    TextView tv_single_price;
    TextView tv_total_price;
    //字符串方式保存的重量数据
    String weight = "";
    String singlePrice = "";
    String totalPrice = "";
    //将重量数据组成字符串存储
    StringBuilder sb = new StringBuilder();
    Handler hadler = new Handler();
    //串口读取数据服务开启
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // On connection the binder is cast to SerialScaleService.MyBinder and getService is
        // called, but the returned service is not kept; any other binder type would throw
        // ClassCastException.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ((SerialScaleService.MyBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    StringBuilder hh = new StringBuilder();

    //将byte串口传过来的原始数据解析
    private void getWeightData(byte[] buffer, int size) {
        // Works byte by byte: space and line feed act as field separators, carriage return ends a
        // frame, and any other byte appends the text decoded from the first size bytes. Example:
        // the bytes of "1.25 3.00 3.75" followed by 0x0d leave sb as "1.25 3.00 3.75", which
        // splits into weight 1.25, unit price 3.00 and total 3.75.
        for (int i = 0; i < buffer.length; i++) {
            //保存原始数据的16进制
            String value = Integer.toHexString((buffer[i] & 0xFF));
            //保存原始数据的字符串
            String value1 = new String(buffer, 0, size);
            // Pads single-digit hex so the string comparisons below match, e.g. byte 0x0a gives
            // "a", padded to "0a".
            if (value.length() == 1) {
                value = "0" + value;
            }
            if ("20".equals(value) || "0a".equals(value) || "0d".equals(value)) {
                // A separator is added only when sb is non-empty and does not already end in a
                // space, so leading and repeated separators collapse and the split yields no empty
                // middle fields.
                if ("20".equals(value) || "0a".equals(value)) {
                    //重量数据分界点为空格，切保存重量字符串结尾不是空格时才需要添加一个空格
                    if (!sb.toString().endsWith(" ") && sb.length() > 0) sb.append(" ");
                } else if ("0d".equals(value)) {//0D是重量数据的结束标志
                    String weightArr[] = sb.toString().split(" ");
                    // A frame with fewer than three fields leaves the previous values in place,
                    // yet the views are still refreshed and sb is cleared, so the next frame
                    // starts empty.
                    if (weightArr.length > 2) {
                        weight = weightArr[0];
                        singlePrice = weightArr[1];
                        totalPrice = weightArr[2];
                    }
                    tv_weight.setText(weight);
                    tv_single_price.setText(singlePrice);
                    tv_total_price.setText(totalPrice);
                    sb.delete(0, sb.length());
                }
            } else {//通用储存规则，将每一个字符添加到拼接字符串中
                sb.append(value1);
            }
        }
    }

    /**
     * Sets tv_res to each byte's two-digit hex in turn, so the view ends up showing only the last
     * byte; an empty buffer leaves the view unchanged.
     */
    private void printResults() {
        if (buffer.length > 0) {
            for (int i = 0; i < buffer.length; i++) {
                String value = Integer.toHexString(buffer[i] & 0xFF);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                tv_res.setText(value);
            }
        }

    }

    //启动串口服务
    public void bindService() {
        bindService(new Intent(SerialDemoActivity.this, SerialScaleService.class),
                serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_serial_test);
        btn_open = (Button) findViewById(R.id.bt_open);
        tv_res = (TextView) findViewById(R.id.tv_res);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_single_price = (TextView) findViewById(R.id.tv_single_price);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindService();
            }
        });

    }

    /**
     * Needs a prior bindService with the same connection; Android throws IllegalArgumentException
     * when unbinding a connection that is not bound.
     */
    public void unbindService() {
        unbindService(serviceConnection);
    }


}
