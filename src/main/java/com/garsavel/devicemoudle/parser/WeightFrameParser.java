/*
 * Treats each onReceive chunk as one fixed-layout frame: a two-byte header, a status byte at index
 * 2 and seven weight bytes at indices 3 to 9. The status byte decides both the price field, used
 * here as a flag, and whether the weight text is reported.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.util.Arrays;

/**
 * 重量解析
 */

public class WeightFrameParser extends BaseDataReceiver {



    public WeightFrameParser() {
    }

    /**
     * 提取重量数据（第3到第9字节）
     *
     * @return 重量
     */
    private byte[] extractWeight(byte[] bytes) {
        byte[] s = new byte[7];
        for (int i = 3; i < 10; i++) {
            // Copies indices 3 to 9; onReceive calls this only for frames of at least 10 bytes.
            s[i - 3] = bytes[i];
        }

        return s;
    }

    // 帧头为0x01 0x02
    private boolean isValidFrame(byte[] bytes) {
        if(bytes[0] == (byte)0x01 && bytes[1] == (byte)0x02) {
            return true;
        }else {
            return false;
        }


    }

    // 状态位为0x53时返回true
    private boolean parseStatus(byte[] bytes) {
        // Only 0x53 yields true; 0x55, 0x46 and every other value yield false.
        if (bytes[2] == (byte) 0x53) {
            return true;
        } else if (bytes[2] == (byte) 0x55) {
            return false;
        }else if(bytes[2] == (byte) 0x46){

            return false;
        }else{
            return false;
        }
    }
    private boolean isTareFrame(byte[] bytes) {
        if (bytes[2] == (byte) 0x46) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        bytes = Arrays.copyOfRange(bytes, off, off + len);
        // At least 10 bytes are needed for the weight at indices 3 to 9.
        if (bytes.length >= 10 && isValidFrame(bytes)) {
            ItemInfo itemInfo = new ItemInfo();
            // Price is "0" when parseStatus is true, otherwise "1".
            itemInfo.setPrice(parseStatus(bytes) ? "0":"1");
            // When isTareFrame holds the code is empty; otherwise it is the weight text with
            // commas turned into dots, e.g. " 12,500" becomes " 12.500".
            itemInfo.setCode((isTareFrame(bytes) ? "" : new String(extractWeight(bytes)).replace(",", ".")));
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));
        }

    }
}
