/*
 * Collects incoming bytes in a list buffer and cuts out frames that start with the four ASCII
 * bytes "WGT:" and end with CR LF. Each onReceive call appends its chunk, then parseBuffer drops
 * any bytes ahead of a later header. Once a header sits at index 0 and a CR LF follows it,
 * parseBuffer reads a flag byte and a six-byte code at fixed offsets, dispatches an ItemInfo
 * through the base class, removes the frame and recurses. A frame with no CR LF yet stays buffered
 * until more bytes arrive.
 */
package com.garsavel.devicemoudle.parser;

import com.garsavel.devicemoudle.model.ItemHolder;
import com.garsavel.devicemoudle.model.ItemInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：解析以 "WGT:" 开头、以回车换行结尾的数据帧
 */
class ResponseFrameParser extends BaseDataReceiver {

    private static final byte[] HEADER_WGT = new byte[]{'W', 'G', 'T', ':'};

    private static final byte[] CRLF = new byte[]{'\r', '\n'};
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private ArrayList<Byte> buffer;


    public ResponseFrameParser() {
        buffer = new ArrayList();
    }


    /**
     * Returns the first offset where needle matches, or -1; with first set, only offset 0 is tried
     * (when startIndex is 0), otherwise every offset from startIndex to size minus needle length.
     */
    private int indexOfBytes(int startIndex, byte[] needle, boolean first) {
        List<Byte> flag = buffer;

        byte[] realNeedle = needle;
        if (flag.size() < realNeedle.length) {
            return -1;
        }

        int index = -1;
        boolean indexFound = false;
        int realEndIndex;
        if (first) {
            realEndIndex = 0;
        } else {
            realEndIndex = buffer.size() - realNeedle.length;
        }

        for (int x = startIndex; x <= realEndIndex; x++) {
            for (int y = 0; y < realNeedle.length; y++) {
         if (buffer.get(x + y) == realNeedle[y]) {
                    if (y == realNeedle.length - 1) {
                        index = x;
                        indexFound = true;
                    }
                } else {
                    break;
                }
            }

            if (indexFound) {
                break;
            }
        }

        return index;
    }

    /**
     * Removing index 0 shifts the remaining bytes each time, so the cost grows with n times the
     * buffer size.
     */
    private void discardBytes(int n) {
        while (n-- > 0) {
            buffer.remove(0);
        }
    }

    /**
     * Both bounds are inclusive, so from 5 to 10 yields six bytes.
     */
    private byte[] copyRange(List<Byte> buffer, int from, int to) {
        List<Byte> frame = buffer;
        byte[] data = new byte[to - from + 1];

        for (int x = from; x <= to; ++x) {
            data[x - from] = frame.get(x);
        }

        return data;
    }

    private void parseBuffer() {
        int headerPosition = indexOfBytes(0, HEADER_WGT, true);
        if (headerPosition == -1) {
            // Offset 0 was already tested, so this finds only a later header or -1; when no header
            // exists anywhere the buffer is left as it is.
            headerPosition = indexOfBytes(0, HEADER_WGT, false);
            if (headerPosition > 0) {
                discardBytes(headerPosition);
                parseBuffer();
            }
        } else if (headerPosition == 0) {
            int crlfPosition = indexOfBytes(HEADER_WGT.length, CRLF, false);
            if (crlfPosition != -1) {

                ItemInfo itemInfo = new ItemInfo();
                // The single byte right after "WGT:" selects the price flag: "3", "1" or "5" give
                // "0", anything else gives "1".
                String price = new String(copyRange(buffer, HEADER_WGT.length, HEADER_WGT.length));

                if (price.equals("3") || price.equals("1") || price.equals("5")) {
                    itemInfo.setPrice("0");
                } else {
                    itemInfo.setPrice("1");
                }
                // Offsets 5 to 10 hold the code, so "WGT:1ABCDEF\r\n" gives price "0" and code
                // "ABCDEF".
                itemInfo.setCode(new String(copyRange(buffer, HEADER_WGT.length + 1, HEADER_WGT.length + 6)));
                ItemHolder<ItemInfo> holder = new ItemHolder<>(itemInfo);
                super.dispatch(holder);

                // Drops everything up to and including the first CR LF after the header, leaving
                // the next frame at the front.
                discardBytes(crlfPosition + CRLF.length);
                if (buffer.size() != 0) {
                    parseBuffer();
                }
            }
        }
    }

    private void appendBytes(byte[] array, int off, int len) {
        for (int x = off; x < off + len; ++x) {
            buffer.add(array[x]);
        }

        parseBuffer();
    }

    @Override
    public void onReceive(byte[] array, int off, int len) {
        if (array.length > off || array.length > off + len) {
            appendBytes(array, off, len);
        }
    }

}
