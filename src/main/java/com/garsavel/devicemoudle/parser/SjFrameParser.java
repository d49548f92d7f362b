/*
 * Extracts the text between SJSTART and SJEND as an item code, turning commas into dots, with
 * price "0". onReceive appends each chunk to originBuff; parseFrames drops bytes before the first
 * SJSTART, waits until SJEND is buffered, dispatches the content and removes the frame with its
 * end marker, repeating while bytes remain. indexOf here treats an empty pattern as matching at
 * the start position.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 以"SJ"结尾的帧解析器
 */

public class SjFrameParser extends BaseDataReceiver {
    // 帧标志
    private static final byte[] SJSTART = {};
    /**
     * End marker; the content is everything before its first occurrence after SJSTART.
     */
    private static final byte[] SJEND = {0x53,0x4a};
    private static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Unconsumed input, read from index 0 and trimmed from the front.
     */
    private ArrayList<Byte> originBuff = new ArrayList<>();

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        // Anything is buffered only when off is below bytes.length; appendBytes then copies off to
        // off+len-1 and parses.
        if (bytes.length > off || bytes.length > off + len) {
            appendBytes(bytes, off, len);

        }
    }

    /**
     * 查找子列表
     *
     * @param start--       开始查找位置
     * @param p--           查找子列表
     * @param matchFirstly--是否只在开始位置匹配
     * @return 查找位置
     */
    private int indexOf(int start, byte[] p, boolean matchFirstly) {
        // Returns the first index at or after start where p occurs, or -1; with matchFirstly only
        // index 0 is tried, and only when start is 0.
        int s = -1;
        if (originBuff.size() < p.length) {
            return -1;
        }
        // 空标志在开始位置即匹配
        if (p.length == 0) {
            // An empty pattern returns start at once, even on an empty buffer, since the size test
            // above cannot fail for length 0.
            return start;
        }
        // 最后一个可匹配位置
        int last = matchFirstly ? 0 : originBuff.size() - p.length;
        // 标志是否查找到匹配子列表
        boolean found = false;
        // 遍历匹配
        while (start <= last) {
            // 匹配子列表
            for (int k = 0; k < p.length; k++) {
                // Byte is unboxed against the primitive, so values are compared.
                if (originBuff.get(k + start) != p[k]) {
                    break;
                }
                if (k == p.length - 1) {
                    found = true;
                    s = start;
                }
            }
            if (found) {
                break;
            }
            start++;
        }

        return s;

    }

    /**
     * 丢弃前面的无用数据
     *
     * @param deleteLen 丢弃长度
     */
    private void discardBytes(int deleteLen) {
        // Zero or negative counts remove nothing, so discardBytes(-1) is a no-op.
        while (deleteLen-- > 0) {
            originBuff.remove(0);
        }
    }

    /**
     * 拷贝数据(包括首尾)
     */
    private byte[] copyBytes(List<Byte> buff, int start, int end) {
        // Inclusive range; end = start - 1 yields an empty array.
        int len = end - start + 1;
        byte[] item = new byte[len];
        for (int i = start; i <= end; i++) {
            item[i - start] = buff.get(i);
        }

        return item;
    }


    /**
     * 解析帧
     */
    private void parseFrames() {
        // 匹配开始位置
        int startIndex = indexOf(0, SJSTART, true);
        // 表示没有匹配到开始帧标志
        if (startIndex == -1) {
            //查找第一个帧开始位置
            int startIndexTemp = indexOf(0, SJSTART, false);
            // 丢弃第一个开始标志前的无用数据
            discardBytes(startIndexTemp);
            // 没有匹配到帧开始标志的情况
            if (startIndexTemp == -1) {
                // No SJSTART anywhere: nothing was discarded and the bytes wait for more input.
                return;
            }
        } else {
            if (startIndex != 0) {
                return;
            }

            // 查找第一个帧结束位置
            int endIndex = indexOf(SJSTART.length, SJEND, false);
            // 没有匹配到帧标志
            if (endIndex == -1) {
                // SJEND not buffered yet: the partial frame stays at the front.
                return;
            }

            // 回传解析结果
            ItemInfo itemInfo = new ItemInfo();

            // 拷贝有效帧数据
            byte[] item = copyBytes(originBuff, SJSTART.length, endIndex - 1);
            // Decoded with the platform default charset.
            String itemCode = new String(item);
            String itemCodeTemp = itemCode;
            if(itemCodeTemp.contains(",")) {
                // Every comma is replaced, e.g. "1,250" becomes "1.250".
                itemCodeTemp = itemCode.replace(",", ".");
            }
            // 设置条码
            itemInfo.setCode(itemCodeTemp);
            // 设置价格
            itemInfo.setPrice("0");


            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));


            // 丢弃当前已经处理的数据（包括结束帧标志）
            discardBytes(endIndex + SJEND.length);
            // Stops when the buffer is empty; otherwise the next frame is tried right away.
            if (originBuff.size() == 0) {
                return;
            }
        }

        // Also reached after bytes before SJSTART were dropped, so parsing resumes with it at
        // index 0.
        parseFrames();

    }

    /**
     * 追加到原始缓存并进行解析
     */
    private void appendBytes(byte[] bytes, int off, int len) {
        // 1.添加新值
        for (int i = off; i < off + len; i++) {
            originBuff.add(bytes[i]);
        }

        // 2.解析帧
        parseFrames();
    }


}
