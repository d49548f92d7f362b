/*
 * Drives a serial device through a ComIO port using request and reply frames. Each query method
 * writes a frame, reads the reply with a timeout, and reports success as a boolean, filling
 * caller-supplied arrays with payload bytes. Frames start with 0x02 and end with 0x03, and inside
 * them a 0x10 marks the next byte as literal. sendPacketWithTimeout builds such frames from
 * arbitrary data, while the other methods send fixed, prebuilt frames. Every method writes and
 * then reads the single shared port. I/O errors are printed and returned as false.
 */
package cn.jaltevex.wtandroidjar;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ComProtocol {
	private ComIO port;
	/**
	 * Opens the port at devPath and sets its baud rate before any frame is sent.
	 */
	public ComProtocol(String devPath, ComIO.Baudrate baudrate) {
		port = new ComIO(devPath);
		port.setBaudrate(baudrate);
	}
	
    /**
     * Waits 100 ms, flushes the port, writes a fixed three-byte sequence, then waits 50 ms; no
     * reply is read, and any exception, including an interrupt during either sleep, is only
     * printed.
     */
    public void reset()
    {
	        try
	        {
		            Thread.sleep(100);
		            port.flush();
		            byte[] sendData = new byte[]{0x03, 0x02, 0x00};
		            port.writeToFile(sendData);
		            Thread.sleep(50);
	        }
	        catch (Exception e1)
	        {
		            e1.printStackTrace();
	        }
    }
    
    public boolean queryData(byte command, byte[] dataLen, byte[] getBuffer){
		byte[] cardID = null;
		byte[] sendBuffer;
		byte[] receiveBuffer;
		boolean reflag = false;
		// only the commands 0x26 and 0x52 have a frame; any other command sends null
		if (command == 0x26) {
			cardID = new byte[] { 2, 0, 0, 4, 83, 38,(byte) 0x7d, 3 };
		}
		else if (command == 0x52) {
			cardID = new byte[] { 2, 0, 0, 4, 83,(byte) 0x52,(byte) 0xa9,3 };
		}
	    
		sendBuffer = cardID;
		try {
			port.writeToFile(sendBuffer);
		    
			receiveBuffer = new byte[100];
			// Reads up to 100 bytes within 1000 ms; a reply of exactly 9 bytes, like an empty
			// read, leaves reflag false.
			int cntRead = port.readWithTimeout(receiveBuffer, 0, 100, 1000);
		    
			if (cntRead > 0 && cntRead != 9) {
		    
				// The payload length is byte 3 of the raw reply minus 3, and it is written to the
				// caller's dataLen before any copying.
				dataLen[0] = (byte) (receiveBuffer[3] - 3);
				
				int i=0; // Get Buffer
				
				// k indexes the output and i the raw offset from byte 6, so an escaped byte
				// advances i twice: raw 10 02 05 with dataLen 2 yields 02 05.
				for (int k = 0; k < dataLen[0]; k++) {
				    if (receiveBuffer[6 + i] == (byte) 0x10) {
					    i++;
					    getBuffer[k] = receiveBuffer[6 + i];
				    }
				    else {
					    getBuffer[k] = receiveBuffer[6 + i];
				    }
				    i++;
				}
				reflag = true;
			}
		} 
		catch (IOException e) {
		    e.printStackTrace();
		    return false;
		}
		return reflag;
    }
    
    public boolean sendPacket(int len, byte[] data, byte[] resultLen, byte[] resultData){
        return sendPacketWithTimeout(len, data, resultLen, resultData, 500);
    }
    
    /**
     * Wraps data in a frame, sends it, and decodes the reply into resultLen and resultData;
     * returns true for any reply that is not 9 bytes long and not empty.
     */
    public boolean sendPacketWithTimeout(int len, byte[] data, byte[] resultLen, byte[] resultData, int timeoutMS)
    {
	        byte lc = (byte) (len + 3);
	        List<Byte> vBuf = new ArrayList<Byte>();
	        vBuf.add((byte) 0x00);
	        vBuf.add((byte) 0x00);
	        vBuf.add(lc);
	        vBuf.add((byte) 'T');
	        // The checksum is the byte sum of lc, 'T' and the data bytes; for len 2 with data 01
	        // 02, lc is 5 and lrc is 5+0x54+1+2 = 0x5C.
	        byte lrc = (byte) (lc + 0x00 + 'T' + 0x00);
	        for (int i = 0; i < len; ++i)
	        {
				vBuf.add(data[i]);
				lrc += data[i];
				
	        }
	        lrc &= 0xff;
	        vBuf.add(lrc);
	
	        // 0x02, 0x03 and 0x10 inside the frame are escaped with 0x10
	        List<Byte> stBuf = new ArrayList<Byte>();
	        for (int k = 0; k < vBuf.size(); k++)
	        {
				if (vBuf.get(k) == 2 || vBuf.get(k) == 3
		                    || vBuf.get(k) == 16)
				{
				    stBuf.add((byte) 0x10);
				}
				stBuf.add(vBuf.get(k));
			}
	        // Two extra slots hold the 0x02 start and 0x03 end, which are never escaped; the
	        // example above becomes 02 00 00 05 54 01 10 02 5C 03.
	        byte[] sendBuf = new byte[stBuf.size() + 2];
	        sendBuf[0] = 0x02;
	        int m = 0;
	        for (m = 0; m < stBuf.size(); m++)
	        {
				sendBuf[m + 1] = stBuf.get(m);
	        }
	        sendBuf[sendBuf.length - 1] = 0x03;
	        try
	        {
		            port.writeToFile(sendBuf);
		            byte[] receiveBuffer = new byte[300];
		            int l = port.readWithTimeout(receiveBuffer, 0, 300,timeoutMS);
		            Log.i("comio.read", Integer.toString(l));
		            // A 9-byte reply is treated as a failure, and so is no reply before the timeout.
		            if (l == 9 || l <= 0)
		            {	
			            return false;
		            }
		            // Unescapes the whole raw reply, start byte included, so index 3 of v_buf is
		            // the reply's length byte.
		            List<Byte> v_buf = new ArrayList<Byte>();
		            for (int i = 0; i < l; i++)
		            {
		                if (receiveBuffer[i] == (byte) 0x10)
		                {
		                    v_buf.add(receiveBuffer[++i]);
		                }
		                else
		                {
		                    v_buf.add(receiveBuffer[i]);
		                }
		            }
		            int v_buf_size = v_buf.size();
		            Log.i("receiveBuffer1.size", Integer.toString(v_buf_size));
		            if (v_buf_size > 3)
		            {
		                // Masking with 0xff reads the length byte as unsigned before 3 is
		                // subtracted; payload is copied from index 6, stopping early if the reply
		                // is shorter.
		                resultLen[0] = (byte) ((v_buf.get(3) & 0xff) - 3);
		                for (int i = 0; i < (resultLen[0] & 0xff); i++)
		                {
		                    if ((i + 6) >= v_buf_size)
		                        break;
		                    resultData[i] = v_buf.get(i + 6);
		                }
		            }
		            return true;
	        }
	        catch (IOException e)
	        {
		            e.printStackTrace();
		            return false;
	        }
    }
    
    /**
     * Sends a fixed request and accepts only a 10-byte or an 11-byte reply, copying two info bytes
     * on success.
     */
    public boolean readDeviceInfo(byte[] info){
		byte[] sendBuffer = new byte[] { 2, 0, 0, 4, 70, 82,(byte) 0x9c,3 };
		boolean reflag = false;
		try {
		    port.writeToFile(sendBuffer);
		    byte[] receivebuffer = new byte[50];
		    int l =port.readWithTimeout(receivebuffer, 0, 50, 500);
		    if (l == 10) {
			if (receivebuffer[5] == 0) {
			    // In a 10-byte reply, byte 5 must be 0 and the low byte of the sum of bytes 1–4
			    // and 6–7 must equal byte 8.
			    int lrc = receivebuffer[1] + receivebuffer[2]
				    			+ receivebuffer[3] + receivebuffer[4]
				    			+ receivebuffer[6] + receivebuffer[7];
			    if ((byte) lrc == receivebuffer[8])
				    {
				info[0]=receivebuffer[6];
				info[1]=receivebuffer[7];
			    reflag = true;
			}
		    }
		}
		 else if (l == 11) {
			// In an 11-byte reply everything sits one position later: status is at byte 6 and info
			// at bytes 7 and 8.
			if (receivebuffer[6] == 0) {
				info[0]=receivebuffer[7];
				info[1]=receivebuffer[8];
			reflag = true;
		    }
		}
		} catch (IOException e) {
		    e.printStackTrace();
		    return false;
		}
		    return reflag;
    }
    
    /**
     * Returns true only when the reply to the fixed frame passes the status and checksum test
     * within 100 ms; an I/O error gives false.
     */
    public boolean testConnection(){
		boolean ret = false;
		byte[] sendbuffer = new byte[] { 2, 0, 0, 4, 5,16, 2, 11, 3 };
		try {
			port.writeToFile(sendbuffer);
			byte[] receivebuffer = new byte[9];
			// A read of at least 8 bytes moves on to the check. The status must be 0 and the checksum
			// must match.
			if (port.readWithTimeout(receivebuffer, 0, 9, 100) > 7){
			    if ((receivebuffer[6] == 0)
				    && (receivebuffer[1] + receivebuffer[2]
					    + receivebuffer[4] + receivebuffer[5] == receivebuffer[7])) {
				return true;
			    }
			}
		} catch (IOException e) {
		    e.printStackTrace();
		}
		return ret;
    }
    
    /**
     * Requests four serial bytes and unescapes them from byte 6 onward, as queryData does; any
     * non-empty reply whose byte 5 is 0 counts as success.
     */
    public boolean readSerialNumber(byte[] serial){
		boolean reflag = false;
		byte[] sendBuffer = new byte[] { 2, 0, 0, 4, 71, 4, 79,3 };
		try {
		    port.writeToFile(sendBuffer);
		    byte[] receivebuffer;
		    receivebuffer = new byte[12];
		    int l = port.readWithTimeout(receivebuffer, 0, 12, 300);
		    if (l > 0){
		    	if (receivebuffer[5] == 0) {
			    int i = 0;
			    for (int k = 0; k < 4; k++) {
				if (receivebuffer[6 + i] == (byte) 0x10) {
				    i++;
				    serial[k] = receivebuffer[6 + i];
				}else {
				    serial[k] = receivebuffer[6 + i];
				}
				i++;
			    }
			    reflag = true;
		}
		    }
		} 
		catch (IOException e) {
		    e.printStackTrace();
		    return false;
		}
		return reflag;
    }
    
    /**
     * Applies the same reply test as testConnection to a different fixed frame, with only a 50 ms
     * timeout.
     */
    public boolean isDeviceReady(){
		byte[] sendBuffer = new byte[] { 2, 0, 0, 4, 5, 0, 9,3 };
		boolean reflag = false;
		try {
		    port.writeToFile(sendBuffer);
		    byte[] receivebuffer;
		    receivebuffer = new byte[9];
		    if (port.readWithTimeout(receivebuffer, 0, 9, 50) > 7) {
			if ((receivebuffer[6] == 0)
				&& (receivebuffer[1] + receivebuffer[2]
					+ receivebuffer[4] + receivebuffer[5] == receivebuffer[7])) {
			    reflag = true;
			}
		    }
		} catch (IOException e) {
		    e.printStackTrace();
		}
		return reflag;
    }
}
