/*
 * Sends data to a USB printer through the native usb library, fixing device-node access with root
 * shell commands when a send fails.
 */
package cn.jaltevex.wtandroidjar;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("DefaultLocale")
public class UsbIO {
	
	static 
	{
		System.loadLibrary("usb");
	}
	
	
	public static int sendDataWithRetry(int[] data, int length)
	{
		
		int n = -1;
		
		try {
			n = sendUSBDataPrn(data, length);
			
			// A negative result is treated as failure, so ownership and permissions are changed
			// and the send is tried once more.
			if (n < 0)
			{
				chmodUsbDevices();
				n = sendUSBDataPrn(data, length);
			}
			return n;
		} catch (Exception e) {
			e.printStackTrace();

		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		
		// Reached only after an exception or link error, and n stays -1 if the first send threw.
		chmodUsbDevices();

		return n;
	}
	
	public static void chmodUsbDevices()
	{
	    runAsRoot("chown -R " + android.os.Process.myUid() + " /dev/bus/usb && chmod -R u+rw /dev/bus/usb  ");
	    SystemClock.sleep(100);
	}
	
	   public static void runAsRoot(String cmds) {  
           Process process = null;  
           try {  
                 process = Runtime.getRuntime().exec("su", null, null);  
                 OutputStream os = process.getOutputStream();
               
                 // The command goes to su's standard input, and closing that stream ends its input
                 // before waitFor.
                 os.write(cmds.getBytes("ASCII"));
                 os.flush();
                 os.close();  
                 process.waitFor();  
           } catch (IOException e) {  
                 e.printStackTrace();  
           } catch (Exception e) {  
                 e.printStackTrace();  
           }  
           finally {  
                 if(process != null){
                       process.destroy();  
                 }
           }  
    } 
	
	
	public static native void setVidAndPidPrn(int vid, int pid);
	private static native int sendUSBDataPrn(int[] data, int length);
	
}
