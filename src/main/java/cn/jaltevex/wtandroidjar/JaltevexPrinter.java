/*
 * Turns print jobs into byte command sequences and writes them to a serial port opened with
 * XON/XOFF flow control. Most public methods build a fixed command, append a parameter or the
 * caller's data, and hand it to sendBytes, which converts an IOException into false. printQrCode
 * and printBitmap send several commands one after another, and the printer receives them in that
 * order. Text goes through printEncodedText, which either maps characters through CharsetTables
 * with code-page switches or encodes them with a Java charset. checkStatus is the only method that
 * reads from the port.
 */
package cn.jaltevex.wtandroidjar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class JaltevexPrinter{
	private ComIO port;           
	/**
	 * Sets the baud rate and enables XON/XOFF on the new port before returning; no command is sent
	 * here.
	 */
	public JaltevexPrinter(String portName,ComIO.Baudrate baudrate){
		port = new ComIO(portName);
		port.setBaudrate(baudrate);
		port.enableXonXoff();
		return;
	}
	/**
	 * The single write path for all commands except checkStatus; returns false instead of throwing
	 * when the write fails.
	 */
	private boolean sendBytes(byte[] buf){
		try {
			port.writeToFile(buf);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public boolean init(){
		byte[] buffer = new byte[2];
		buffer[0] = 0x1B;
		buffer[1] = 0x40;
		if(!sendBytes(buffer)) return false;
		return true;
	}
	public boolean feedLines(int lines){
		byte[] buffer = new byte[3];
		buffer[0] = 0x1B;
		buffer[1] = 0x64;
		// The hex round trip returns lines unchanged for non-negative values, and the cast keeps
		// the low 8 bits, so 300 sends 0x2C; a negative value gives eight hex digits above
		// Integer.MAX_VALUE, so parseInt throws NumberFormatException.
		buffer[2] = (byte) Integer.parseInt(Integer.toHexString(lines), 16);
		if(!sendBytes(buffer)) return false;
		return true;
	}
	public boolean printBarcode(int code,String data){
		// getBytes uses the platform default charset, so strLen counts encoded bytes, not
		// characters.
		byte[] strByte = data.getBytes();
		int strLen = strByte.length;
		byte[] buffer;
		// Codes 0–6 put the data right after the code byte and end with a 0x00 terminator; for
		// example, code 0 with 12 digits gives 1D 6B 00, the digits, then 00, for 16 bytes.
		if(code<=6&&code>=0){
			buffer = new byte[strByte.length + 4];
			buffer[0] = 0x1D;
			buffer[1] = 0x6B;
			buffer[2] = (byte) Integer.parseInt(Integer.toHexString(code), 16);
			for(int i=0;i<strByte.length;i++)
				buffer[i+3] = strByte[i];
			buffer[strByte.length + 3] = 0x00;
		}
		else if(code<=73&&code>=65){
			buffer = new byte[strByte.length + 4];
			buffer[0] = 0x1D;
			buffer[1] = 0x6B;
			buffer[2] = (byte) Integer.parseInt(Integer.toHexString(code), 16);
			buffer[3] = (byte)strByte.length;
			for(int i=0;i<strByte.length;i++)
				buffer[i+4] = strByte[i];
		}
		else return false;
		// Checks the data length for the chosen code after the buffer is built; a failed check
		// returns false before anything is sent.
		switch(code){
		case 0:
		case 1:
				if(strLen < 11 || strLen > 12) return false;break;
		case 2:
		case 7:
				if(strLen < 12 || strLen > 13) return false;break;
		case 3:
		case 8:
				if(strLen < 7 || strLen > 8) return false;break;
		case 4:
		case 6:
				if(strLen < 1) return false;break;
		case 5:
				// Code 5 and code 70 also require an even number of bytes; 70 additionally caps
				// the length at 255.
				if(strLen < 1 || (strLen%2)!=0) return false;break;
		case 65:
		case 66:
				if(strLen < 11 || strLen > 12) return false;break;
		case 67:
		case 74:
				if(strLen < 12 || strLen > 13) return false;break;
		case 68:
		case 75:
				if(strLen < 7 || strLen > 8) return false;break;
		case 69:
		case 71:
		case 72:
		case 73:
				if(strLen < 1 || strLen > 255) return false;break;
		case 70:
				if(strLen < 1 || strLen > 255 ||(strLen%2)!=0) return false;break;
		}
		if(!sendBytes(buffer)) return false;
		return true;
	}
	public boolean printQrCode(String dispData,int moudleNum){
		byte[] modelSelect = new byte[9];
		modelSelect[0] = 0x1D;
		modelSelect[1] = 0x28;
		modelSelect[2] = 0x6B;
		modelSelect[3] = 0x04;
		modelSelect[4] = 0x00;
		modelSelect[5] = 0x31;
		modelSelect[6] = 0x41;
		modelSelect[7] = 0x31;
		byte[] moduleSize = new byte[8];
		moduleSize[0] = 0x1D;
		moduleSize[1] = 0x28;
		moduleSize[2] = 0x6B;
		moduleSize[3] = 0x03;
		moduleSize[4] = 0x00;
		moduleSize[5] = 0x31;
		moduleSize[6] = 0x43;
		moduleSize[7] = 0x03;
		byte[] errorLevel = new byte[8];
		errorLevel[0] = 0x1D;
		errorLevel[1] = 0x28;
		errorLevel[2] = 0x6B;
		errorLevel[3] = 0x03;
		errorLevel[4] = 0x00;
		errorLevel[5] = 0x31;
		errorLevel[6] = 0x45;
		errorLevel[7] = 0x33;
		byte[] qrContent = new byte[8];
		qrContent[0] = 0x1D;
		qrContent[1] = 0x28;
		qrContent[2] = 0x6B;
		qrContent[4] = 0x00;
		qrContent[5] = 0x31;
		qrContent[6] = 0x50;
		qrContent[7] = 0x30;
		byte[] printBuffer = new byte[8];
		printBuffer[0] = 0x1D;
		printBuffer[1] = 0x28;
		printBuffer[2] = 0x6B;
		printBuffer[3] = 0x03;
		printBuffer[4] = 0x00;
		printBuffer[5] = 0x31;
		printBuffer[6] = 0x51;
		printBuffer[7] = 0x30;
		byte[] strByte = dispData.getBytes();
		// The length is written little-endian into bytes 3 and 4.
		qrContent[3] = (byte) ((strByte.length+3) & 0xFF);
		qrContent[4] = (byte) (((strByte.length+3) >> 8) & 0xFF);
		// moudleNum replaces the default 0x03 in the last byte, truncated to 8 bits.
		moduleSize[7] = (byte) moudleNum;
		// Sends the setup commands, the data header, the raw data and the print command in this
		// order, stopping at the first failed write.
		if(!sendBytes(moduleSize)) return false;
		if(!sendBytes(modelSelect)) return false;
		if(!sendBytes(errorLevel)) return false;
		if(!sendBytes(qrContent)) return false;
		if(!sendBytes(strByte)) return false;
		if(!sendBytes(printBuffer)) return false;
		return true;
	}
	/**
	 * Sends the align and line-spacing commands, then sends the image as raster commands in bands.
	 * Returns false if decoding or sending throws, though the finally block still writes 0A 0D.
	 * The results of the individual writes are not checked.
	 */
	public boolean printBitmap(String filePath,int align,int mode) {
		int height,width;
		byte[] command;
		sendBytes(new byte[]{(byte)0x1B,0x61,(byte)align});  
        command= new byte[] {0x1B,0x33,0x00};  
        sendBytes(command); 
        try {
			File file = new File(filePath);
            /* read only the image dimensions */
            BitmapFactory.Options options = new BitmapFactory.Options();  
            // With inJustDecodeBounds set, this first decode only fills outWidth and outHeight;
            // the bitmap is decoded separately from a stream on the next lines.
            options.inJustDecodeBounds = true;  
            BitmapFactory.decodeFile(filePath, options);  
            width = options.outWidth;  
            height = options.outHeight;  
            Bitmap b = BitmapFactory.decodeStream(new FileInputStream(file));
            /* the image is sent in bands of 0x8ff rows, followed by the remaining rows */
			int k = height / 0x8ff;
            // Each row takes width/8+1 bytes, one more than width/8 even when width is a multiple
            // of 8, so width 384 gives 49 bytes, plus an 8-byte header.
            command = new byte[(width / 8 + 1) * 0x8ff + 8];
            for (int i = 0; i < k; i++) {
                command[0] = 0x1D;  
                command[1] = 0x76;  
                command[2] = 0x30;  
                command[3] = (byte) mode;  
                command[4] = (byte) ((width / 8 + 1) % 256);  
                command[5] = (byte) ((width / 8 + 1) / 256);
                // Bytes 6 and 7 encode the band height 0x08FF (2303 rows) in little-endian order.
                command[6] = (byte) 0xff;
                command[7] = (byte) 0x08;
                for (int h = 0; h < 0x8ff; h++) {  
                    for (int m = 0; m < width / 8 + 1; m++) {  
                        for (int n = 0; n < 8; n++) {  
                            int ipoint = 0;  
                            int a = m * 8 + n;  
                            if (a < width) {  
                                // A pixel prints only when its ARGB value is exactly opaque black;
                                // any other colour or transparency leaves the bit clear.
                                if (b.getPixel(a, h + i * 0x8ff) == 0xFF000000) {  
                                    ipoint = 1;  
                                }
                                // The leftmost pixel takes the high bit; (byte)128 is -128, but
                                // the compound assignment narrows the sum back to a byte, so bit
                                // 0x80 still ends up set.
                                command[(width / 8 + 1) * h + 8 + m] += (byte) (128 >> (a % 8)) * ipoint;
                            }  
                        }  
                    }  
                }  
                sendBytes(command);  
                // The buffer is cleared after each band because the bits are added with +=, and
                // stale bits from the previous band would otherwise corrupt the next one.
                for(int t=0;t<(width / 8 + 1) * 0x8ff + 8;t++){
					command[t]=0;
				}
                Thread.sleep(50);
            }
            // The remaining rows form the last band; for height 5000, two full bands are sent,
            // then 394 rows with header bytes 0x8A and 0x01. When the remainder is 0, a header
            // with zero rows is still sent.
            height = height % 0x8ff;
            command = new byte[(width / 8 + 1) * height + 8];
            command[0] = 0x1D;  
            command[1] = 0x76;  
            command[2] = 0x30;  
            command[3] = (byte) mode;  
            command[4] = (byte) ((width / 8 + 1) % 256);  
            command[5] = (byte) ((width / 8 + 1) / 256);
            command[6] = (byte) (height % 256);  
            command[7] = (byte) (height / 256);
            for (int i = 0; i < height; i++) {  
                for (int m = 0; m < width / 8 + 1; m++) {  
                    for (int n = 0; n < 8; n++) {  
                        int ipoint = 0;  
                        int a = m * 8 + n;  
                        if (a < width) {  
                            if (b.getPixel(a, i + k * 0x8ff) == 0xFF000000) {  
                                ipoint = 1;  
                            }
                            command[(width / 8 + 1) * i + 8 + m] += (byte) (128 >> (a % 8)) * ipoint;
                        }  
                    }  
                }  
            }  
            sendBytes(command);  
        }
        catch(Exception e){  
            return false;  
        }
        finally{
        	sendBytes(new byte[]{0x0A,0x0D});  
        }
		// Only reached on success; this final command follows the 0A 0D written by the finally
		// block.
		sendBytes(new byte[]{0x1B,0x40});
		return true;
	}
	public boolean printText(String dispData,String type){
		return printEncodedText(dispData, type, true);  
	}
	/**
	 * Each Vietnamese mode switches code pages with ESC t only when the table changes, and
	 * characters outside both tables send the first byte of their default encoding. For any other
	 * type name, an unknown encoding returns false.
	 */
	public boolean printEncodedText(String dispData,String type,boolean is_print_endline){
		// Builds the whole byte sequence first and sends it with a single write.
		byte[] byteBuffer = null;
	    int len=0;
	    if(type.equalsIgnoreCase("vietnam")){
	    	// Each character can take up to 4 bytes here, plus 1 byte for the line feed.
	    	byte[] temp =new byte[dispData.length()*4+1];
	    	// lang_flag starts at 0, which matches none of the table codes, so the first mapped
	    	// character always emits a switch command.
	    	byte lang_flag=0,lang_temp_flag=0;
	    	for(int i=0;i<dispData.length();i++){
	    		char printChar=dispData.charAt(i);
	    		lang_temp_flag=0;
	    		if(CharsetTables.primaryTable.containsKey(new StringBuilder(String.valueOf(printChar)).toString())){
	    			lang_temp_flag=0x5d;
    				if(lang_flag!=lang_temp_flag){
    					lang_flag=lang_temp_flag;
    					temp[len++]=0x1b;temp[len++]=0x74;temp[len++]=lang_flag;
    				}
	    			temp[len++]=CharsetTables.primaryTable.get(new StringBuilder(String.valueOf(printChar)).toString());
	    		}
	    		else if(CharsetTables.secondaryTable.containsKey(new StringBuilder(String.valueOf(printChar)).toString())){
	    			lang_temp_flag=0x5e;
    				if(lang_flag!=lang_temp_flag){
	    				lang_flag=lang_temp_flag;
	    				temp[len++]=0x1b;temp[len++]=0x74;temp[len++]=lang_flag;
	    			}
	    				temp[len++]=CharsetTables.secondaryTable.get(new StringBuilder(String.valueOf(printChar)).toString());
	    		}
	    		else{
	    			// A character in neither table sends only the first byte of its
	    			// default-charset encoding and leaves the current code page unchanged.
	    			temp[len++]=(new StringBuilder(String.valueOf(printChar)).toString().getBytes())[0];
	    		}			
	    	}
	    	if(is_print_endline)	temp[len++]=0x0a;
	    	byteBuffer =new byte[len];
	    	System.arraycopy(temp, 0, byteBuffer, 0, len);
	    }
	    else if(type.equalsIgnoreCase("vietnam-2")){	
	    	// Sized at 4 bytes per character: 3 for a possible ESC t switch and 1 for the
	    	// character itself, plus 1 for the line feed.
	    	byte[] temp =new byte[dispData.length()*4+1];
	    	byte lang_flag=0,lang_temp_flag=0;
	    	for(int i=0;i<dispData.length();i++){
	    		char printChar=dispData.charAt(i);
	    		lang_temp_flag=0;
	    		if(CharsetTables.primaryTable.containsKey(new StringBuilder(String.valueOf(printChar)).toString())){
	    			// Uses the same tables as the first Vietnamese mode but switches to code pages
	    			// 0x1a and 0x1b instead of 0x5d and 0x5e.
	    			lang_temp_flag=0x1a;
    				if(lang_flag!=lang_temp_flag){
    					lang_flag=lang_temp_flag;
    					temp[len++]=0x1b;temp[len++]=0x74;temp[len++]=lang_flag;
    				}
	    			temp[len++]=CharsetTables.primaryTable.get(new StringBuilder(String.valueOf(printChar)).toString());
	    		}
	    		else if(CharsetTables.secondaryTable.containsKey(new StringBuilder(String.valueOf(printChar)).toString())){
	    			lang_temp_flag=0x1b;
    				if(lang_flag!=lang_temp_flag){
    					lang_flag=lang_temp_flag;
    					temp[len++]=0x1b;temp[len++]=0x74;temp[len++]=lang_flag;
    				}
	    				temp[len++]=CharsetTables.secondaryTable.get(new StringBuilder(String.valueOf(printChar)).toString());
	    		}
	    		else{
	    			temp[len++]=(new StringBuilder(String.valueOf(printChar)).toString().getBytes())[0];
	    		}	
	    	}
	    	if(is_print_endline)	temp[len++]=0x0a;
	    	byteBuffer =new byte[len];
	    	System.arraycopy(temp, 0, byteBuffer, 0, len);
	    }
	    else if(type.equalsIgnoreCase("cp866")){
	    	// cp866 writes exactly one byte per char at the same index, so the buffer has one slot
	    	// per character plus one for the line feed.
	    	if(is_print_endline) byteBuffer = new byte[dispData.length()+0x01];
	    	else byteBuffer = new byte[dispData.length()];
	    	for(int i=0;i<dispData.length();i++){
	            final char printChar=dispData.charAt(i);
	            if (CharsetTables.cp866Table.containsKey((new StringBuilder(String.valueOf(printChar)).toString()))) {
	                byteBuffer[i] = CharsetTables.cp866Table.get(new StringBuilder(String.valueOf(printChar)).toString());
	            } else {
	            	byteBuffer[i] = (new StringBuilder(String.valueOf(printChar)).toString().getBytes())[0];
	            }
	        }
	    	if(is_print_endline) byteBuffer[dispData.length()] = 0x0A;
	    }
	    else{      
	    	try {
	    		// Any other type is used as a Java charset name, and the line ending here is \r\n
	    		// instead of the lone 0x0A used by the table-based modes.
	    		if(is_print_endline) byteBuffer=(dispData+"\r"+"\n").getBytes(type);
	    		else byteBuffer=(dispData).getBytes(type);
			} 
	    	catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return false;
			}
	 	}
		if(!sendBytes(byteBuffer)) return false;
		return true;
	}
	public boolean cancelChineseMode(){
		byte[] bufferDriverSend = new byte[2];
		bufferDriverSend[0] = 0x1C;
		bufferDriverSend[1] = 0x2E;
		if(!sendBytes(bufferDriverSend)) return false;
		return true;
	}
	public boolean setBold(int bold){
		byte[] bufferDriverSend = new byte[3];
		bufferDriverSend[0] = 0x1B;
		bufferDriverSend[1] = 0x45;
		// The same hex round trip as in feedLines: only the low 8 bits of bold are sent, and a
		// negative value makes parseInt throw.
		bufferDriverSend[2] = (byte) Integer.parseInt(Integer.toHexString(bold), 16);
		if(!sendBytes(bufferDriverSend)) return false;
		return true;
	}
	public boolean cutPaper(){
		byte[] bufferDriverSend = new byte[2];
		bufferDriverSend[0] = 0x1B;
		bufferDriverSend[1] = 0x6D;
		if(!sendBytes(bufferDriverSend)) return false;
		return true;
	}
	public boolean checkStatus(){
		byte answer=(byte)0x00;
		// Calls read with a null buffer and zero length before the request is written.
		port.read((byte[])null,0,0);
		try {		
			// Writes the status request, then waits 100 ms and reads at most one byte with a 100
			// ms timeout; an interrupt during the wait is printed and the read still happens.
			port.writeToFile(new byte[]{0x10,0x04,0x02});
			try {
				Thread.sleep(100);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			byte[] answerBuffer=new byte[1];
			port.readWithTimeout(answerBuffer, 0, 1, 100);
			// answerBuffer starts as zero, so when nothing is read the comparison fails and false
			// is returned; only a reply byte of 0x12 gives true.
			answer=answerBuffer[0];
		} 
		catch (IOException e) {
			e.printStackTrace();
			return false;}
			return answer==(byte)0x12;
	}
}
