/*
 * Wraps a serial port device path for reading, writing, flushing and line-speed setup, with the
 * low-level work done by native methods from the jni library loaded when the class is first used.
 * Each read first calls startReadFile with the path and the four-entry config array under a lock,
 * copies that array into configSnapshot, then releases the lock and hands the copy to readFile.
 * Writes bypass the native layer and open the path as an ordinary file, while baud and XON/XOFF
 * setup go through tcsetattr and a busybox stty shell command.
 */
package cn.jaltevex.wtandroidjar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ComIO {
	
	static 
	{
		System.loadLibrary("jni");
	}
	
	private int[] configSnapshot;
	private int[] config;
	
	public enum Baudrate
	{
		BAUD_115200,
		BAUD_57600,
		BAUD_38400,
		BAUD_19200,
		BAUD_9600,
		BAUD_4800,
		BAUD_2400,
		BAUD_1200,
		BAUD_600,
		BAUD_300,
		BAUD_UNKNOWN
	}
	
	public class BaudrateHolder
	{
		public Baudrate baudrate;
	}

	private String portPath;
	private Lock lock;
	
	public ComIO(String strPath)
	{
		this.portPath = strPath;
		// Starts as three -1 entries and a 0 before any native call sees it.
		config = new int[4];
		config[0] = -1;
		config[1] = -1;
		config[2] = -1;
		config[3] = 0;
		configSnapshot = new int[4];
		lock = new ReentrantLock();
	}
	
	public int read(byte[] buffer, int offset, int length)
	{
		lock.lock();
		startReadFile(portPath, config);
		configSnapshot[0] = config[0];
		configSnapshot[1] = config[1];
		configSnapshot[2] = config[2];
		configSnapshot[3] = config[3];
		lock.unlock();
		// Passes -1 as the timeout, and the native read receives the snapshot rather than config
		// itself.
		return readFile(configSnapshot, buffer, offset, length, -1);
	}
	
	public int readWithTimeout(byte[] buffer, int offset, int length, long timeoutMs)
	{
		lock.lock();
		startReadFile(portPath, config);
		configSnapshot[0] = config[0];
		configSnapshot[1] = config[1];
		configSnapshot[2] = config[2];
		configSnapshot[3] = config[3];
		lock.unlock();
		int nRealLen = 0;
		boolean bReaded = false;
		long msStart = System.currentTimeMillis();
		int nOffset = offset;
		
		// Reads in chunks of at most 10 bytes with a native timeout of 5. A full 10-byte chunk
		// means more may follow, so the loop stops at the first short chunk once any byte has
		// arrived. For a length of 25 that is 10, 10, then 5, and the method returns 25.
		do
		{
			int[] readConfig;
			if (length > 10)
			{
				readConfig = configSnapshot;
				nRealLen = readFile(readConfig, buffer, nOffset, 10, 5);
			}
			else
			{
				readConfig = configSnapshot;
				nRealLen = readFile(readConfig, buffer, nOffset, length, 5);
			}
			
			length -= nRealLen;
			
			if (nRealLen > 0)
			{
				bReaded = true;
			}
			
			// The timeoutMs limit applies only until the first byte arrives, and if none comes in
			// time the call returns 0.
			if (!bReaded)
			{
				if (System.currentTimeMillis() - msStart > timeoutMs)
				{
					return 0;
				}
			}
			
			nOffset += nRealLen;
		} while (bReaded == false || nRealLen >= 10);
		
		return nOffset - offset;
	}
	
	public void enableXonXoff()
	{
		Runtime process;
		Process mRootProcess = null;
		String strCmd = "busybox stty -F " + portPath + " xonxoff";
		try {
			process = Runtime.getRuntime();
			mRootProcess = process.exec(strCmd);
			mRootProcess.waitFor();
			System.out.println("yeah!");
		} 
		catch (IOException e)
		{
			System.out.println(strCmd);
		}
		catch (InterruptedException e)
		{
			
		}
	}
	
	public void setBaudrate(Baudrate baudrate)
	{
		int n = 0;
		boolean bSupportedBaudrate = true;
		
		switch (baudrate)
		{
		case BAUD_115200: 
			n = 115200;
			break;
		case BAUD_57600: 
			n = 57600;
			break;
		case BAUD_38400: 
			n = 38400;
			break;
		case BAUD_19200: 
			n = 19200;
			break;
		case BAUD_9600: 
			n = 9600;
			break;
		case BAUD_4800: 
			n = 4800;
			break;
		case BAUD_2400: 
			n = 2400;
			break;
		case BAUD_1200: 
			n = 1200;
			break;
		case BAUD_600: 
			n = 600;
			break;
		case BAUD_300: 
			n = 300;
			break;
		// BAUD_UNKNOWN lands here, so no tcsetattr call is made.
		default: bSupportedBaudrate = false;
		}
		
		if (bSupportedBaudrate)
		{
			tcsetattr(portPath, n);
		}
	}
	
	public void writeToFile(byte[] data) throws IOException
	{
        File file = new File(portPath);
        FileOutputStream out = new FileOutputStream(file);
        try {
			out.write(data);

		}
		finally {
			// Flush and close run even when write throws.
			out.flush();
			out.close();

		}
	}
	
	public void flush()
	{
		tcflush(portPath);
	}
	private native int readFile(int[] config, byte[] buffer, int offset, int length, long timeoutMs);
	private native void tcflush(String strPath);
	private native int tcsetattr(String strPath, int baudrate);
	private native void startReadFile(String strPath, int[] config);
}
