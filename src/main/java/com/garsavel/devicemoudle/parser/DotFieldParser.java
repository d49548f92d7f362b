/*
 * Parses frames made of START, a price text, SEPARATOR, three fixed-width numeric fields and END
 * into ExtendedItemInfo items. onReceive appends each chunk to buffer, and parseFrames handles the
 * frame at the front: it drops bytes before the first START, waits until END is buffered, then
 * slices fields at fixed offsets from the separator and turns them into decimal strings with
 * formatDecimal. After each dispatched frame the consumed bytes are removed and parsing repeats on
 * what remains.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ExtendedItemInfo;
import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 带分隔符的多字段帧解析
 */

public class DotFieldParser extends BaseDataReceiver {
    // 帧开始标志
    private static final byte[] START = {};
    // 字段分隔标志
    private static final byte[] SEPARATOR = {};
    // 帧结束标志
    private static final byte[] END = {};
    private static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Unconsumed input; frames are always read from index 0 and removed from the front.
     */
    private ArrayList<Byte> buffer = new ArrayList<>();


    /**
     * 查找子列表
     *
     * @param start--       开始查找位置
     * @param p--           查找子列表
     * @param matchFirstly--是否只在开始位置匹配
     * @return 查找位置
     */
    private int indexOf(int start, byte[] p, boolean matchFirstly) {
        // Returns the first index at or after start where p occurs, or -1; with matchFirstly the
        // last candidate is 0, so only index 0 is tried, and only when start is 0.
        int s = -1;
        if (buffer.size() < p.length) {
            return -1;
        }
        // 最后一个可匹配位置
        int last = matchFirstly ? 0 : buffer.size() - p.length;
        // 标志是否查找到匹配子列表
        boolean found = false;
        // 遍历匹配
        while (start <= last) {
            // 匹配子列表
            for (int k = 0; k < p.length; k++) {
                // Byte is unboxed against the primitive, so values are compared.
                if (buffer.get(k + start) != p[k]) {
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
     * 拷贝数据
     *
     * @param start  -- 开始位置
     * @param end    -- 结束位置
     * @param digits -- 保留小数点后digits
     * @return 格式化的数据
     */
    private String formatDecimal(List<Byte> buff, int start, int end, int digits) {
        // 返回结果
        String number = null;
        // 数据长度
        int len = end - start;
        // 判断是否存在小数点
        if (len < digits) {
            // Reached when the inclusive range holds digits bytes or fewer, since len is one less
            // than the byte count; e.g. 3 bytes with digits 3 give "0".
            number = "0";
        } else {
            // 转换后长度
            byte[] result = new byte[len + 2];
            // 小数点位置
            int point = len - digits + 1;
            // The result has one slot per input byte plus the point, and point equals byte count
            // minus digits; e.g. start 0, end 4, digits 3: bytes "12345" become "12.345" with '.'
            // at index 2.
            result[point] = '.';

            // 遍历填充
            for (int i = start; i <= end; i++) {
                // 填充小数点后数据
                if (i >= start + point) {
                    // Bytes at or after the point move one slot right to make room for '.'; bytes
                    // are read from the buffer field.
                    result[i - start + 1] = buffer.get(i);
                } else if (i < start + point) {
                    result[i - start] = buffer.get(i);
                }
            }

            // 转换成字符串
            number = new String(result, CHARSET);
        }

        return number;
    }

    /**
     * 丢弃前面的无用数据
     *
     * @param deleteLen 丢弃长度
     */
    private void discardBytes(int deleteLen) {
        while (deleteLen-- > 0) {
            // A zero or negative count removes nothing, so discardBytes(-1) after a failed search
            // is a no-op.
            buffer.remove(0);
        }
    }

    /**
     * 拷贝数据(包括首尾)
     */
    private byte[] copyBytes(List<Byte> buff, int start, int end) {
        // Both ends inclusive; end = start - 1 yields an empty array.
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
        // 匹配第一个帧开始位置
        int startIndex1 = indexOf(0, START, true);
        // 表示没有匹配到开始帧的数据，执行清除无用数据操作
        if (startIndex1 == -1) {
            // 查找第一个帧开始位置
            startIndex1 = indexOf(0, START, false);
            // 第一个帧之前数据舍去
            discardBytes(startIndex1);
            // 没有匹配到帧开始标志的情况
            if (startIndex1 == -1) {
                // No START anywhere: nothing was discarded and all bytes stay buffered; otherwise
                // the bytes before START are gone and the recursion below parses from it.
                return;
            }
        } else {
            if (startIndex1 != 0) {
                return;
            }

            // 查找第一个帧结束位置
            int endIndex1 = indexOf(START.length, END, false);
            // 没有匹配到结束标志
            if (endIndex1 == -1) {
                // END not buffered yet: the partial frame stays at the front until more input
                // arrives.
                return;
            }

            // 查找分隔位置
            int endIndex2 = indexOf(START.length, SEPARATOR, false);
            // A frame with no SEPARATOR before END is dropped whole, and the method returns
            // without recursing, so later buffered frames wait for the next onReceive.
            if (endIndex2 == -1 || endIndex2 >= endIndex1) {
                discardBytes(endIndex1 + END.length);
                return;
            }

            // 回传解析结果
            ExtendedItemInfo itemInfo = new ExtendedItemInfo();
            // 分隔位之前的数据
            byte[] item = copyBytes(buffer, START.length, (endIndex2 - 1));
            // Price is the raw text between START and the separator, decoded with the platform
            // default charset.
            itemInfo.setPrice(new String(item));
            // 设置格式
            itemInfo.setCode(formatDecimal(buffer, endIndex2 + 1, (endIndex2 + 5), 3).equals("^^.^^^") ?"": formatDecimal(buffer, endIndex2 + 1, (endIndex2 + 5), 3).equals("") ?"":formatDecimal(buffer, endIndex2 + 1, (endIndex2 + 5), 3));
            // Name takes offsets +7 to +13, seven bytes with two decimals, e.g. "1234567" becomes
            // "12345.67"; offsets +6 and +14 are skipped.
            itemInfo.setName(formatDecimal(buffer, endIndex2 + 7, (endIndex2 + 13), 2));
            // Unit runs from offset +15 to the byte just before END, also with two decimals.
            itemInfo.setUnit(formatDecimal(buffer, endIndex2 + 15, (endIndex1 - 1), 2));
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

            // Removes the frame through END so the next frame starts at index 0.
            discardBytes(endIndex1 + END.length);

            if (buffer.size() == 0) {
                return;
            }
        }

        // 递归
        parseFrames();
    }

    /**
     * 追加到原始缓存并进行解析
     */
    private void appendBytes(byte[] bytes, int off, int len) {
        // 1.添加新值
        for (int i = off; i < off + len; i++) {
            buffer.add(bytes[i]);
        }

        // 2.解析帧
        parseFrames();
    }

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        // Anything is buffered only when off is below bytes.length; appendBytes then copies
        // indices off to off+len-1 and parses.
        if (bytes.length > off || bytes.length > off + len) {
            appendBytes(bytes, off, len);

        }
    }
}
