/*
 * Parses a mixed stream holding three kinds of frame, chosen by what sits at the front of
 * originBuff: a START2 frame closed by START2_END, a START1 frame closed by the next START2, space
 * or START1, and a space-led frame with two space runs closed by END3. onReceive appends each
 * chunk, and parseFrames handles the front frame, dispatches an ItemInfo, removes what it consumed
 * and recurses while bytes remain. When no marker sits at the front, bytes before the earliest
 * marker are dropped first. Incomplete frames stay buffered for the next chunk.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 多帧解析模块
 */

class MultiDelimiterParser extends BaseDataReceiver {
    // 帧标志2
    private static final byte[] START2 = {};
    // 帧标志2---结束位
    private static final byte[] START2_END = {};
    // 帧标志1
    private static final byte[] START1 = {};
    // 空格标志（帧标志3的开始位，也作帧标志1的结束位）
    private static final byte[] END1 = {32};
    // 帧标志3---第一个分隔位
    private static final byte[] END2 = {32,32,32,32};
    // 帧标志3---第二个分隔位
    private static final byte[] END2_2 = {32,32,32,32,32};
    // 帧标志3---结束位
    private static final byte[] END3 = {10,13};
    private static final Charset CHARSET = Charset.forName("UTF-8");
    /**
     * Unconsumed input, read from index 0 and trimmed from the front.
     */
    private ArrayList<Byte> originBuff = new ArrayList<>();

    public MultiDelimiterParser() {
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
            // Ranges of digits bytes or fewer give "0", since len is one less than the byte count.
            number = "0";
        } else {
            // 转换后长度
            byte[] result = new byte[len + 2];
            // 小数点位置
            int point = len - digits + 1;
            // E.g. five bytes "12345" with digits 3: len 4, a six-byte result, '.' at index 2,
            // giving "12.345".
            result[point] = '.';

            // 遍历填充
            for (int i = start; i <= end; i++) {
                // 填充小数点后数据
                if (i >= start + point) {
                    // Bytes come from originBuff; from the point onward each moves one slot right.
                    result[i - start + 1] = originBuff.get(i);
                } else if (i < start + point) {
                    result[i - start] = originBuff.get(i);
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
        // 匹配首位是否为帧标志1
        int startIndex1 = indexOf(0, START1, true);
        int startIndex2;
        int spaceIndex;
        int nextStartIndex1;

        // Without START1 at the front only index 0 matters, so START2 and the space get front-only
        // checks; with START1 at the front they are searched after it to find where that frame
        // ends.
        if(startIndex1 == -1){
            startIndex2 = indexOf(0, START2, true);
            spaceIndex = indexOf(0, END1, true);
            nextStartIndex1 = -1;
        }else{
            startIndex2 = indexOf(START1.length, START2, false);
            nextStartIndex1 = indexOf(START1.length, START1, false);
            spaceIndex = indexOf(START1.length, END1, false);
        }

        // 首位没有匹配到任何帧标志的情况
        if (startIndex2 == -1 && startIndex1 == -1 && spaceIndex == -1) {
            // 查找帧标志2位置
            int firstIndex = indexOf(0, START2, false);
            // 查找帧标志1位置
            int index1 = indexOf(0, START1, false);
            // 查找空格标志位置
            int indexSpace = indexOf(0, END1, false);

            // 取最靠前的位置
            if(firstIndex == -1 || (index1 != -1 && index1 < firstIndex)){
                // Keeps the smallest found index, e.g. START2 at 7, START1 absent and a space at 3
                // leave 3.
                firstIndex = index1;
            }
            if(firstIndex == -1 || (indexSpace != -1 && indexSpace < firstIndex)){
                firstIndex = indexSpace;
            }

            // 丢弃第一个帧标志前的无用数据
            discardBytes(firstIndex);
            // No marker anywhere: discardBytes(-1) removed nothing and everything stays buffered.
            if (firstIndex == -1) {
                return;
            }
        } else if(startIndex2 == 0){
            // 查找帧标志2的结束位置
            int endIndex = indexOf(START2.length, START2_END, false);
            // START2 frame, tested before START1 and the space, so a START2 at the front wins;
            // without START2_END it waits for more input.
            if (endIndex == -1) {
                return;
            }

            // 回传解析结果
            ItemInfo itemInfo = new ItemInfo();
            // 设置条码
            itemInfo.setCode(new String(copyBytes(originBuff, START2.length, endIndex - 1), CHARSET));
            // Code is decoded with CHARSET; this item gets no price.
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

            // Removes the frame including START2_END.
            discardBytes(endIndex + START2_END.length);

            if (originBuff.size() == 0) {
                return;
            }
        } else if(startIndex1 == 0){
            startIndex2 = (startIndex2 == -1 ? -1 : startIndex2);
            // 取最近的结束位置
            if(spaceIndex != -1){
                // The START1 frame ends at the nearest of the next START2, space and START1,
                // ignoring -1 values; e.g. START2 -1, space 6 and next START1 9 give 6.
                if(startIndex2 != -1){
                    spaceIndex = Math.min(startIndex2, spaceIndex);
                }
            }else{
                spaceIndex = startIndex2;
            }
            // 取最近的结束位置
            if(nextStartIndex1 != -1){
                if(spaceIndex != -1){
                    nextStartIndex1 = Math.min(spaceIndex, nextStartIndex1);
                }
            }else{
                nextStartIndex1 = spaceIndex;
            }

            // 没有匹配到结束位置的情况
            if (nextStartIndex1 == -1) {
                // Nothing follows the START1 content yet, so the frame may still grow and stays
                // buffered.
                return;
            }

            // 回传解析结果
            ItemInfo itemInfo = new ItemInfo();
            // 设置格式
            itemInfo.setCode(formatDecimal(originBuff, START1.length, nextStartIndex1 - 1, 3));
            // The content up to the nearest terminator becomes the code with three decimals.
            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

            // Only START1 and its content are removed, not the terminator, so the space, START2 or
            // START1 that ended this frame begins the next one.
            discardBytes(nextStartIndex1);

            if (originBuff.size() == 0) {
                return;
            }
        } else if(spaceIndex == 0){
            // 查找结束位置
            int endIndex1 = indexOf(END1.length, END3, false);
            // The space frame waits until END3 is buffered after its leading space.
            if(endIndex1 == -1){
                return;
            }
            // 查找第一个分隔位置
            int endIndex2 = indexOf(END1.length, END2, false);
            // 查找第二个分隔位置
            int endIndex3 = indexOf(END2.length + endIndex2, END2_2, false);


            // 数据校验
            if(endIndex2 >= endIndex1 || endIndex3 >= endIndex1){
                // A separator at or past END3 means the frame has the wrong shape; it is dropped
                // through END3 and parsing stops until the next chunk.
                discardBytes(endIndex1 + END3.length);
                return;
            }

            // 回传解析结果
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.setPrice("0");
            // Example: " 1234" + four spaces + "56789" + five spaces + "12345" + END3 gives code
            // "1.234", name "567.89" and unit "123.45"; the five-space run is searched from just
            // past the first four spaces.
            itemInfo.setCode(formatDecimal(originBuff, END1.length, endIndex2 - 1, 3));
            itemInfo.setName(formatDecimal(originBuff, endIndex2 + END2.length, endIndex3 - 1, 2));
            itemInfo.setUnit(formatDecimal(originBuff, endIndex3+ END2_2.length, endIndex1 - 1, 2));


            super.dispatch(new ItemHolder<ItemInfo>(itemInfo));

            // Removes the frame through END3 before trying the next one.
            discardBytes(endIndex1 + END3.length);

            if (originBuff.size() == 0) {
                return;
            }
        }else{
            return;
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
            originBuff.add(bytes[i]);
        }

        // 2.解析帧
        parseFrames();
    }

    @Override
    public void onReceive(byte[] bytes, int off, int len) {
        // Anything is buffered only when off is below bytes.length; appendBytes then copies off to
        // off+len-1 and parses.
        if (bytes.length > off || bytes.length > off + len) {
            appendBytes(bytes, off, len);

        }
    }
}
