/*
 * Collects bytes up to each terminator byte and decodes the collected frame as weight text.
 * appendBytes checks every byte as it is added, so one chunk can complete several frames and a
 * frame may span chunks. parseFrame inspects the whole buffer and clears it at the end, whether or
 * not a weight was found.
 */
package com.garsavel.devicemoudle.parser;

import android.util.Log;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.util.ArrayList;

/**
 * 以换行结尾的重量帧解析
 */

public class ScaleFrameParser extends BaseDataReceiver {

    /**
     * Matched against the first hex digits of the frame, two digits per byte.
     */
    String prefixA = "40";

    String prefixB = "42";

    /**
     * Compared with each byte promoted to int, so it matches the byte whose value is '\n'.
     */
    private int terminator = '\n';

    /**
     * Bytes of the current frame, terminator included; parseFrame empties it.
     */
    private ArrayList<Byte> originBuff = new ArrayList<Byte>();



    //得将字节数组十六进制表示
    public static final String toHex(byte[] bs)
    {
        // Two zero-padded uppercase hex digits per byte, e.g. 0x0A gives "0A".
        StringBuffer sb = new StringBuffer(bs.length);
        for (int i = 0; i < bs.length; i++)
        {
            String s = Integer.toHexString(bs[i] & 0xFF);
            if (s.length() < 2)
                sb.append(0);
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }



    private void parseFrame(){
        byte[] resArray = new byte[originBuff.size()];
        for(int res = 0; res < originBuff.size(); res++){
            resArray[res] = originBuff.get(res);
        }
        String str = this.toHex(resArray);
        Log.i("devon", str);
        // The leading hex digits must equal prefixA or prefixB, and 20 hex digits mean at least 10
        // bytes, enough for indices 3 to 9 read below.
        if((str.startsWith(prefixA) || str.startsWith(prefixB) )&&str.length()>=20){

            byte[] weight = new byte[7];
            for (int i=0;i<weight.length;i++){
                weight[i] = resArray[i+3];
            }
            // Decoded with the platform default charset.
            String strweight =new String(weight);
            Log.i("devon", "strweight" + "-----"+ strweight);
            if(strweight.contains("-")){
                // Keeps the text from the first '-' on, e.g. "  -1.25" becomes "-1.25".
                strweight = strweight.substring(strweight.indexOf("-"),strweight.length());
            }
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setCode(strweight);
            itemInfo.setPrice("0");
            Log.i("haha", strweight);
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

        }

        // Cleared on every terminator, so a frame with the wrong prefix or length is discarded.
        originBuff.clear();

    }


    private void appendBytes(byte[] bytes, int off, int len) {

        for (int i = off; i < off + len; i++) {
            originBuff.add(bytes[i]);
            // Parsing runs inside the loop, so bytes after a terminator start a fresh frame.
            if (bytes[i] == terminator) {
                parseFrame();
            }
        }


    }

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        // Anything is buffered only when off is below bytes.length; appendBytes then copies off to
        // off+len-1.
        if (bytes.length > off || bytes.length > off + len) {
            appendBytes(bytes, off, len);

        }
    }
}
