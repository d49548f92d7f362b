/*
 * Drives a serial customer display through short-lived SerialPortWriter connections. open()
 * initializes the vendor SDK and reads the display type and port from /system/build.prop, and
 * show() then routes a label to a normal or a large write. Each print or clear opens the port,
 * sends one command and closes it in a finally block, so no port handle outlives a call.
 * displayPort is null until open() has loaded the properties, so open() must run before show(),
 * clear() or close().
 */
package com.garsavel.devicemoudle.display;

import android.content.Context;

import com.garsavel.devicemoudle.api.DeviceControl;
import com.quarovel.device.SDK;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DisplayRouter implements DeviceControl {
 private   Context context;
 private  static DisplayRouter instance;
 private String displayType = null;
 /**
  * Set only by loadBuildProperties: the property value, or /dev/ttyACM0 when the file loads but
  * the key is absent.
  */
 private String displayPort = null;
 private DisplayRouter(Context context) {
  this.context = context;
 }

 /**
  * The first caller's context is kept; contexts passed by later calls are ignored.
  */
 public static DisplayRouter getInstance(Context context) {
  if (instance == null) {
   synchronized (DisplayRouter.class) {
    if (instance == null) {
     instance = new DisplayRouter(context);
    }
   }
  }
  return instance;
 }

 /**
  * Sets displayType and displayPort as side effects. If the file cannot be opened or read, the
  * returned Properties is empty and both fields keep their previous values.
  */
 private Properties loadBuildProperties() {
  FileInputStream is = null;
  Properties properties = new Properties();
  try {
   is = new FileInputStream("/system/build.prop");
   properties.load(is);
   displayType=properties.getProperty("ro.customerdisplay.type", "lcd");
   displayPort=properties.getProperty("ro.customerdisplay.port", "/dev/ttyACM0");
  }catch (IOException e){
   e.printStackTrace();
  }finally {
   if (is != null)
    try {
     is.close();
    } catch (IOException e) {
     e.printStackTrace();
    }
  }
  return properties;
 }

 /**
  * Sends a form feed. Any Throwable from opening or writing is printed and swallowed, and the
  * finally block closes the port only if the writer was created.
  */
 public void clear() {
  SerialPortWriter serialPortWriter = null;
  try {
   serialPortWriter=new SerialPortWriter(displayPort);
   serialPortWriter.formFeed();
  } catch (Throwable throwable) {
   throwable.printStackTrace();
  } finally {
   if (serialPortWriter != null) {
    serialPortWriter.close();
   }
  }
 }

 public void printNormal(String content) {
  SerialPortWriter serialPortWriter = null;
  try {
   serialPortWriter=new SerialPortWriter(displayPort);
   serialPortWriter.printNormal(content);
  } catch (Throwable throwable) {
   throwable.printStackTrace();
  } finally {
   if (serialPortWriter != null) {
    serialPortWriter.close();
   }
  }
 }

 public void printLarge(String content) {
  SerialPortWriter serialPortWriter = null;
  try {
   serialPortWriter=new SerialPortWriter(displayPort);
   serialPortWriter.printLarge(content);
  } catch (Throwable throwable) {
   throwable.printStackTrace();
  } finally {
   if (serialPortWriter != null) {
    serialPortWriter.close();
   }
  }
 }

 /**
  * No port stays open between calls, so closing only clears the screen.
  */
 @Override
 public void close() {
  clear();
 }

 /**
  * A failed SDK init is printed, and the properties are still loaded.
  */
 @Override
 public void open() {
  try {
   SDK.init(context);
  }catch (Throwable t){
   t.printStackTrace();
  }
   loadBuildProperties();
 }

 /**
  * Only the two labels below produce output, and every other label shows nothing. A null label
  * throws NullPointerException from the String switch.
  */
 @Override
 public void show(String todoLabel, String todoToCharge) {
  switch (todoLabel) {
   case "总计":
    printNormal(todoToCharge);
    break;
   case "找零":
    printLarge(todoToCharge);
    break;
  }
 }
}
