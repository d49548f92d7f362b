/*
 * Sends an amount to a serial display at /dev/ttyS3, 2400 baud, through
 * com.b.a.a.SerialPortHelper. show() opens the port on first use and picks a command prefix from
 * the label. It then turns the amount text into byte codes ending in 0x0D and writes them. close()
 * opens the port if needed, closes it and sets the field to null, so the next show() opens again.
 */
package com.garsavel.devicemoudle.display;

import com.garsavel.devicemoudle.api.DeviceControl;

import java.util.ArrayList;
import java.util.List;

public class SerialTicketPrinter implements DeviceControl {
    private  com.b.a.a.SerialPortHelper port ;
    private static SerialTicketPrinter instance;
    private SerialTicketPrinter( ) {
    }

    public static SerialTicketPrinter getInstance() {
        if (instance == null) {
            // The lock is on ReceiptPrinter.class, the same monitor that
            // ReceiptPrinter.getInstance uses.
            synchronized (ReceiptPrinter.class) {
                if (instance == null) {
                    instance = new SerialTicketPrinter();
                }
            }
        }
        return instance;
    }

    @Override
    public void close() {
        if (port==null) open();
        port.close();
        port = null;
    }

    @Override
    public void open() {
        com.b.a.a.SerialPortConfig config = new com.b.a.a.SerialPortConfig(2400, "/dev/ttyS3",0);
        port = new com.b.a.a.SerialPortHelper(null, config);
        // An exception from port.open() is discarded, and port keeps the new helper. show()
        // therefore writes to it without retrying the open.
        try {
            port.open();
        } catch (Exception e) {
        }
    }



    private int[] buildCommand(Double money, int todo) {
        List<Integer> codes = new ArrayList<>();
        switch (todo) {
            case 1:
                codes.add(0x1B);
                codes.add(0x73);
                codes.add(0x34);
                codes.add(0x1B);
                codes.add(0x51);
                codes.add(0x41);
                break;
            case 2:
                codes.add(0x1B);
                codes.add(0x73);
                codes.add(0x32);
                codes.add(0x1B);
                codes.add(0x51);
                codes.add(0x41);
                break;
        }
        // Digits and '.' map to their ASCII codes 0x30–0x39 and 0x2E, and other characters such as
        // 'E' are skipped. Example: 12.5 becomes "12.5" and adds 31 32 2E 35. 1.0E7 becomes
        // "1.0E7" and adds 31 2E 30 37. A string of 9 or more characters, such as "1.23456789E7",
        // adds no digits, leaving only the prefix and the carriage return.
        String str = String.valueOf(money);
        if (str.length() < 9) {
            int k = 0;
            while (k < str.length()) {
                String temp = str.substring(k, k + 1);
                if (temp.equals(".")) {
                    codes.add(0x2E);
                }
                if (temp.equals("0")) {
                    codes.add(0x30);
                }
                if (temp.equals("1")) {
                    codes.add(0x31);
                }
                if (temp.equals("2")) {
                    codes.add(0x32);
                }
                if (temp.equals("3")) {
                    codes.add(0x33);
                }
                if (temp.equals("4")) {
                    codes.add(0x34);
                }
                if (temp.equals("5")) {
                    codes.add(0x35);
                }
                if (temp.equals("6")) {
                    codes.add(0x36);
                }
                if (temp.equals("7")) {
                    codes.add(0x37);
                }
                if (temp.equals("8")) {
                    codes.add(0x38);
                }
                if (temp.equals("9")) {
                    codes.add(0x39);
                }
                k += 1;
            }

        }
        //回车
        codes.add(0x0d);
        // The boxed list is copied into an int[], the type that port.write receives.
        int[] result = new int[codes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = codes.get(i);
        }
        return result;
    }
    @Override
    public void show(String todoLabel, String todoToCharge) {
        if(port==null)open();
        // Every label other than "找零" keeps code 2, and the "总计" check changes nothing.
        int commandCode=2;
        if("找零".equals(todoLabel)){
            commandCode=1;
        }
        if("总计".equals(todoLabel)){
        }
        // A non-numeric amount throws NumberFormatException and a null amount throws
        // NullPointerException; both propagate out of show().
        Double todoDouble=Double.parseDouble(todoToCharge);
        int[] todoBytes = buildCommand(todoDouble, commandCode);
        port.write(todoBytes);
    }
}
