/*
 * Drives a numeric customer display over serial port /dev/ttyS1 at 2400 baud. show passes the
 * amount and title to display, which builds an int command array through getCommand and writes it
 * with SerialPortIOUtills. The port is opened only in the constructor and only on the "Default
 * string" model. An open failure sets exception, which blocks every later write. open does
 * nothing, and close shuts the port.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.os.Build;

import com.garsavel.devicemoudle.api.DeviceControl;
import com.quarovel.device.CustomerDisplay;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 高汇客显
 */
public class GaoHuiCustomDisplay implements DeviceControl {

    private static final String TAG = "GaoHuiCustomDisplay";

    /**
     * 找零
     */
    public static final String TYPE_CHARGE = "找零";

    /**
     * 总计
     */
    public static final String TYPE_TOTAL = "总计";

    /**
     * 清屏
     */
    public static final String TYPE_CLEAR = "清屏";

    /**
     * 退货
     */
    public static final String TYPE_RETURN = "退货";

    private Context context;

    /**
     * Set when opening the port fails or throws. Once true, display never writes, and nothing in
     * this class resets it.
     */
    private boolean exception;
    FileInputStream is = null;

    /**
     * Stays null on any model other than "Default string", which makes display a no-op.
     */
    private SerialPortIOUtills serialPortIOUtills;
    private CustomerDisplay dsp = null;
    private static GaoHuiCustomDisplay instance;

    /**
     * The constructor is public alongside getInstance, so a direct call creates another instance
     * that opens the port again.
     */
    public GaoHuiCustomDisplay(Context context) {
        this.context = context;
        try {
            String str = Build.MODEL;
            if ("Default string".equals(str)) {
                serialPortIOUtills = new SerialPortIOUtills("/dev/ttyS1", 2400);
                exception = !serialPortIOUtills.initSeriport();
            }
        } catch (Exception e) {
            exception = true;
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static GaoHuiCustomDisplay getInstance(Context context) {
        if (instance == null) {
            synchronized (GaoHuiCustomDisplay.class) {
                if (instance == null) {
                    instance = new GaoHuiCustomDisplay(context);
                }
            }

        }
        return instance;
    }

    @Override
    public void open() {
    }

    @Override
    public void show(String title, String content) {
        // The arguments are swapped here: the content becomes the value and the title becomes the
        // type.
        display(content, title);
    }

    @Override
    public void close() {
        try {
            // Catches Throwable, so calling close when the port was never created is only logged.
            serialPortIOUtills.closeSerialPort();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 客显的显示样式
     *
     * @param value 显示的数字金额
     * @param type  显示的类型, 找零, 总计, 等
     */
    public void display(String value, String type) {
        try {
            if (serialPortIOUtills != null) {
                // A return is shown with the total layout.
                if (type.equals(TYPE_RETURN)) {
                    type = TYPE_TOTAL;
                }
                int[] characters = getCommand(value, type);
                // Nothing is written for an empty command or a failed port. Exceptions, including
                // one from a null type, are caught and logged.
                if (characters != null && characters.length > 0 && !exception) {
                    serialPortIOUtills.CostomerDisplayWriteData(characters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a six-int prefix chosen by type, where only the third value differs between types.
     * The value's characters follow, then space padding up to eight positions and a closing 0x0d.
     * A clear returns early with seven spaces and no value, and an unknown type gets no prefix.
     */
    private int[] getCommand(String value, String type) {
        List<Integer> result = new ArrayList<>();
        if (type.equals(TYPE_CHARGE)) {
            result.add(0x1b);
            result.add(0x73);
            result.add(0x34);
            result.add(0x1b);
            result.add(0x51);
            result.add(0x41);

        } else if (type.equals(TYPE_TOTAL)) {
            result.add(0x1b);
            result.add(0x73);
            result.add(0x32);
            result.add(0x1b);
            result.add(0x51);
            result.add(0x41);
        } else if (type.equals(TYPE_CLEAR)) {
            result.add(0x1b);
            result.add(0x73);
            result.add(0x30);
            result.add(0x1b);
            result.add(0x51);
            result.add(0x41);
            for (int i = 0; i < 7; i++) {
                result.add(0x20);
            }
            result.add(0x0d);
            int[] strResult = new int[result.size()];
            for (int j = 0; j < strResult.length; j++) {
                strResult[j] = result.get(j);
            }
            return strResult;
        }
        // Each digit or dot is added as its ASCII code, and any other character is dropped. A
        // value of nine or more characters adds no characters at all.
        if (value.length() < 9) {
            for (int i = 0; i < value.length(); i++) {
                String letter = value.substring(i, i + 1);
                if (letter.equals(".")) {
                    result.add(0x2E);
                }
                if (letter.equals("0")) {
                    result.add(0x30);
                }
                if (letter.equals("1")) {
                    result.add(0x31);
                }
                if (letter.equals("2")) {
                    result.add(0x32);
                }
                if (letter.equals("3")) {
                    result.add(0x33);
                }
                if (letter.equals("4")) {
                    result.add(0x34);
                }
                if (letter.equals("5")) {
                    result.add(0x35);
                }
                if (letter.equals("6")) {
                    result.add(0x36);
                }
                if (letter.equals("7")) {
                    result.add(0x37);
                }
                if (letter.equals("8")) {
                    result.add(0x38);
                }
                if (letter.equals("9")) {
                    result.add(0x39);
                }
            }
        }
        //填充未用空位，客显共有8位数
        for (int i = 0; i < 8 - value.length(); i++) {
            result.add(0x20);
        }
        // Padding counts value.length(), so "12.5" yields four codes plus four spaces. "-1.5"
        // yields three codes plus four spaces, because the dropped minus sign still counts toward
        // the length.
        result.add(0x0d);
        // Copies the list into the int array that CostomerDisplayWriteData takes.
        int[] strResult = new int[result.size()];
        for (int j = 0; j < strResult.length; j++) {
            strResult[j] = result.get(j);
        }
        return strResult;
    }

}
