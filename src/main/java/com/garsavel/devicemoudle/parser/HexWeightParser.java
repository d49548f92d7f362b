/*
 * Treats every onReceive chunk as one complete frame and reads a weight from it without buffering.
 * The chunk is hex-encoded with toHex to test expectedPrefix, then bytes 2 to 6 are parsed as
 * decimal text and divided by 1000 before dispatch.
 */
package com.garsavel.devicemoudle.parser;

import android.util.Log;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.util.Arrays;

/**
 * 重量解析（按十六进制前缀匹配）
 */


public class HexWeightParser extends BaseDataReceiver {

    /**
     * Compared with the start of the hex text, two digits per byte.
     */
    String expectedPrefix = "";



    //得将字节数组十六进制表示
    public static final String toHex(byte[] bs)
    {
        // Each byte becomes two uppercase hex digits, zero-padded, e.g. 0x0A gives "0A"; the
        // capacity is only an initial size.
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

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        // Only indices off to off+len-1 are used; copyOfRange throws if off lies past the array
        // end.
        bytes = Arrays.copyOfRange(bytes, off, off + len);
        String weightCode =this.toHex(bytes);
        Log.d("devon",weightCode.length()+"");
        // At least 7 bytes are needed because the weight text occupies indices 2 to 6.
        if(bytes.length >= 7 && weightCode.startsWith(expectedPrefix)){

            byte[] weight = new byte[5];
            for (int i=0;i<weight.length;i++){
                weight[i] = bytes[i+2];
            }
            //取出重量字符串
            String strweight=new String(weight);

            //重量除以1000
            double weightdouble;
            try {
                // E.g. "12345" gives 12.345 and the code "12.345"; text that Double cannot parse
                // drops the frame silently.
                weightdouble = Double.valueOf( strweight )/1000;
            } catch (NumberFormatException e) {
                return;
            }
            Log.d("devon", "weightdouble=="+weightdouble);
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setCode(String.valueOf(weightdouble));
            itemInfo.setPrice("0");
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

        }
    }
}
