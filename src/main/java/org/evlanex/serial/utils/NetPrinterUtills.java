/*
 * Sends text to network printers through NetPrinter and keeps a shared printer list's connect
 * state in step. getPrintText turns a hex string into GB2312 text. The Context version of
 * printText works on the calling thread and passes success or failure to sendNetPrinterState,
 * which updates matching entries in USBAutoConnectService1.printers. The other version prints on a
 * new thread and shows a toast when it cannot connect.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.content.Intent;

import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.devicemoudle.model.OrderInfo;
import com.garsavel.devicemoudle.usb.NetPrinter;
import com.garsavel.kmshopandroid.config.MyApp;

import java.nio.charset.Charset;

import org.evlanex.serial.service.USBAutoConnectService1;

public class NetPrinterUtills {

    public static final String USEFRONT = "0";
    public static final String USEMARK = "1";
    public static final String USEKITCHEN = "2";

    public static final String PRINTER_FAIL = "0";
    public static final String PRINTER_SUCCESS = "1";



    /**
     * Each pair of hex digits becomes one byte, so "0A1B" gives two bytes. An odd trailing digit
     * is dropped and non-hex input throws NumberFormatException. The result is also echoed to
     * standard output.
     */
    public static String getPrintText(String hax){
        int m=0,n=0;
        int byteLen = hax.length()/2;
        byte[] bytes = new byte[byteLen];
        for (int i = 0; i <byteLen ; i++) {
            m=i*2;
            n=m+2;
            int intVal = Integer.parseInt(hax.substring(m,n),16);
            bytes[i]=(byte)intVal;
        }

        String printTxt = new String(bytes, Charset.forName("GB2312"));
        System.out.println(printTxt);

        return printTxt;
    }


    /**
     * Connect, print and close run on the caller's thread; the state is reported for every call,
     * success or not.
     */
    public static void printText(Context context, String printTxt, String printIp, int printProt, String type){
        NetPrinter printerUtils = new NetPrinter(context);
        String state;
        if(printerUtils.connect(printIp,printProt)){
            printerUtils.print(printTxt);
            printerUtils.close();

            state = PRINTER_SUCCESS;
        }else {
            if(type.equals(USEFRONT)){

            }
            state = PRINTER_FAIL;
        }
        sendNetPrinterState(context, printIp,state);


    }


    public static void printText(final String printText,final String printIp,final int printProt){
        final NetPrinter printerUtils = new NetPrinter();


        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(printerUtils.connect(printIp,printProt)){
                    printerUtils.print(printText);

                    try {
                        // Waits two seconds after printing before the connection is closed.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    printerUtils.close();
                }else {
                    ToastManager.getInstance().showToast(MyApp.getInstance(), "打印连接失败");
                }
            }
        };

        new Thread(runnable).start();
    }



    /**
     * Updates every entry whose address equals printIp and broadcasts "UPDATA_PRINTERS" only when
     * a state actually changes, so repeating the same state sends nothing. Any exception, such as
     * a null address, is printed and swallowed.
     */
    public static void sendNetPrinterState(Context context, String printIp, String state) {


        try {
            for (int i = 0; i <USBAutoConnectService1.printers.size() ; i++) {
                OrderInfo printer = USBAutoConnectService1.printers.get(i);

                if(printer.getAddress().equals(printIp)){
                    if(!printer.getConnectState().equals(state)){
                        printer.setConnectState(state);
                        Intent it = new Intent();
                        it.setAction("UPDATA_PRINTERS");

                        context.sendBroadcast(it);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }



}
