/*
 * Splits item lists into fixed-size UDP frames and sends them to a scale one frame at a time
 * through UDPClient.sendDataSync, waiting for each reply before building the next frame. Two
 * methods send hotkey tables of codes packed as three BCD bytes each, 84 codes per frame, with
 * frame numbers counting up from a fixed start. The third sends whole item records, four per
 * frame, with frame numbers counting up from zero. Each method sends the full groups in one loop,
 * then a last partial group padded to full size. A failed frame does not stop the transfer; it
 * only makes the returned flag false.
 */
package com.rt.plu;

import android.util.Log;

import com.rt.plu.bean.PluInfoBean;
import com.rt.plu.udp.UDPClient;
import com.rt.plu.utils.TonyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state; each method takes the client to use, and that client needs an open socket from
 * connect, otherwise every send ends in the exception path of sendDataSync and the result is
 * false.
 */
public class PluWriteUtils {

    /**
     * Sends one frame per 84 codes taken from getPluLlfcode. It returns true only if every reply
     * is non-empty and starts with 0x02. An empty list sends nothing and returns true.
     */
    public static boolean writeHotkey(ArrayList<PluInfoBean> arrayListPlu, UDPClient client) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        // Start value of the frame number; each later frame uses the next integer.
        int intSeq = TonyUtils.byteArrayTwoToInt(new byte[]{(byte) 0xF8, (byte) 0x03});
        // For example, 200 items give groupCount 2 and countLast 32, so three frames are sent and
        // the last one holds 32 codes plus 52 zero-filled slots.
        int groupCount = arrayListPlu.size() / 84;
        int countLast = arrayListPlu.size() % 84;
        boolean success = true;
        for (int m = 0; m < groupCount; m++) {
            arrayList.clear();
            // The first byte 0x02 marks a hotkey frame; the two frame-number bytes follow it.
            arrayList.add(Byte.valueOf((byte) 0x02));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[0]));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[1]));
            // The checksum covers only the code bytes; the header and the zero padding are not
            // included.
            int sum = 0;
            for (int n = 0; n < 84; n++) {
                String strPlu = arrayListPlu.get(m * 84 + n).getPluLlfcode();
                // Spaces are removed first so that a code such as "12 34" is packed as its digits;
                // the result is padded to six characters, and only the first three BCD bytes are
                // used.
                byte[] bcdPlu = TonyUtils.str2Bcd(TonyUtils.preFillZero(strPlu.replace(" ", ""), 6));
                for (int n1 = 0; n1 < 3; n1++) {
                    arrayList.add(Byte.valueOf(bcdPlu[n1]));
                    // Bytes are added as signed Java bytes, so a value above 0x7F lowers the sum;
                    // for example, the bytes 0x00 0x01 0x23 add 0 + 1 + 35 = 36.
                    sum+=bcdPlu[n1];
                }
            }
            // With these three zero bytes the frame is 3 + 84 × 3 + 3 + 2 = 260 bytes long.
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            byte[] baSeq = TonyUtils.int2byteTwo(sum);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            // Blocks until a reply arrives or every retry inside sendDataSync has timed out.
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            // A null reply means every retry timed out, and an empty reply means the send threw an
            // exception; both count as a failure.
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
            // The frame number goes up even when a frame fails, so each number stays tied to its
            // position in the list.
            intSeq = intSeq + 1;
        }
        // Sent only when the list size is not a multiple of 84, and it uses the frame number that
        // follows the last full group.
        if (countLast != 0) {
            arrayList.clear();
            arrayList.add(Byte.valueOf((byte) 0x02));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[0]));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[1]));
            int sum = 0;
            for (int n = 0; n < 84; n++) {
                if (n < countLast) {
                    String strPlu = arrayListPlu.get(groupCount * 84 + n).getPluLlfcode();
                    byte[] bcdPlu = TonyUtils.str2Bcd(TonyUtils.preFillZero(strPlu.replace(" ", ""), 6));
                    for (int n1 = 0; n1 < 3; n1++) {
                        arrayList.add(Byte.valueOf(bcdPlu[n1]));
                        sum+=bcdPlu[n1];
                    }
                } else {
                    // An unused slot is three zero bytes, which add nothing to the checksum.
                    arrayList.add(Byte.valueOf((byte) 0x00));
                    arrayList.add(Byte.valueOf((byte) 0x00));
                    arrayList.add(Byte.valueOf((byte) 0x00));
                }
            }
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            byte[] baSeq = TonyUtils.int2byteTwo(sum);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Builds the same frames as writeHotkey, but takes the code strings directly instead of
     * reading them from PluInfoBean.
     */
    public static boolean writeHotkeyEx(ArrayList<String> array, UDPClient client) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        int intSeq = TonyUtils.byteArrayTwoToInt(new byte[]{(byte) 0xF8, (byte) 0x03});
        int groupCount = array.size() / 84;
        int countLast = array.size() % 84;
        boolean success = true;
        for (int m = 0; m < groupCount; m++) {
            arrayList.clear();
            arrayList.add(Byte.valueOf((byte) 0x02));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[0]));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[1]));
            int sum = 0;
            for (int n = 0; n < 84; n++) {
                String strPlu = array.get(m * 84 + n);
                byte[] bcdPlu = TonyUtils.str2Bcd(TonyUtils.preFillZero(strPlu.replace(" ", ""), 6));
                for (int n1 = 0; n1 < 3; n1++) {
                    arrayList.add(Byte.valueOf(bcdPlu[n1]));
                    sum+=bcdPlu[n1];
                }
            }
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            byte[] baSeq = TonyUtils.int2byteTwo(sum);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
            intSeq = intSeq + 1;
        }
        if (countLast != 0) {
            arrayList.clear();
            arrayList.add(Byte.valueOf((byte) 0x02));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[0]));
            arrayList.add(Byte.valueOf(TonyUtils.int2byteTwo(intSeq)[1]));
            int sum = 0;
            for (int n = 0; n < 84; n++) {
                if (n < countLast) {
                    String strPlu = array.get(groupCount * 84 + n);
                    byte[] bcdPlu = TonyUtils.str2Bcd(TonyUtils.preFillZero(strPlu.replace(" ", ""), 6));
                    for (int n1 = 0; n1 < 3; n1++) {
                        arrayList.add(Byte.valueOf(bcdPlu[n1]));
                        sum+=bcdPlu[n1];
                    }
                } else {
                    arrayList.add(Byte.valueOf((byte) 0x00));
                    arrayList.add(Byte.valueOf((byte) 0x00));
                    arrayList.add(Byte.valueOf((byte) 0x00));
                }
            }
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            arrayList.add(Byte.valueOf((byte) 0x00));
            byte[] baSeq = TonyUtils.int2byteTwo(sum);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
        }
        return success;
    }

    /**
     * Sends item records four per frame, built from beanToByteList. Frame numbers start at 0, and
     * the frame header is 0x01. The result is false if any reply is empty, null or does not start
     * with 0x02.
     */
    public static Boolean writePluInfo(ArrayList<PluInfoBean> arrayListPlu, UDPClient client) {
        ArrayList arrayList = new ArrayList();
        int total = arrayListPlu.size();
        // For example, 10 records give frames 0 and 1 with four records each, plus frame 2 holding
        // two records and two padded slots.
        int groupCount = total / 4;
        int countLast = total % 4;
        int currentNo = 0;
        boolean success = true;
        for (int m = 0; m < groupCount; m++) {
            byte[] baSeq = TonyUtils.int2byteTwo(currentNo);
            arrayList.clear();
            arrayList.add(Byte.valueOf((byte) 0x01));
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            // Unlike the hotkey checksum, this one includes the 0x01 header and both frame-number
            // bytes.
            int check = 0 + baSeq[0] + 1 + baSeq[1];
            for (int n = 0; n < 4; n++) {
                // beanToByteList alone decides how many bytes each record adds to the frame.
                List bytes = arrayListPlu.get((m * 4) + n).beanToByteList();
                for (int j = 0; j < bytes.size(); j++) {
                    arrayList.add((Byte) bytes.get(j));
                    check += ((Byte) bytes.get(j)).byteValue();
                }
            }
            // Only the two-byte form of the checksum is sent, so higher bits of check are dropped.
            baSeq = TonyUtils.int2byteTwo(check);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
            currentNo = currentNo + 1;
        }
        if (countLast != 0) {
            arrayList.clear();
            byte[] baSeq = TonyUtils.int2byteTwo(currentNo);
            arrayList.add(Byte.valueOf((byte) 0x01));
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            int check = 0 + baSeq[0] + 1 + baSeq[1];
            for (int n = 0; n < 4; n++) {
                if (n < countLast) {
                    List bytes = arrayListPlu.get((groupCount * 4) + n).beanToByteList();
                    for (int j = 0; j < bytes.size(); j++) {
                        arrayList.add((Byte) bytes.get(j));
                        check += ((Byte) bytes.get(j)).byteValue();
                    }
                } else {
                    // Each missing record is filled with 64 bytes of 0xFF, and each of those bytes
                    // adds 255 to the checksum, which is 16320 per empty slot. For example, two
                    // empty slots add 32640.
                    for (int j = 0; j < 64; j++) {
                        arrayList.add(Byte.valueOf((byte) 0xFF));
                        check += 255;
                    }
                }
            }
            // Only the first two bytes of the int2byte result go into the frame.
            baSeq = TonyUtils.int2byte(check);
            arrayList.add(Byte.valueOf(baSeq[0]));
            arrayList.add(Byte.valueOf(baSeq[1]));
            byte[] data = client.sendDataSync(TonyUtils.listToArray(arrayList));
            if (data == null || data.length == 0) {
                Log.e("mydebug", "write data fail");
                success = false;
            } else if (data[0] != 2) {
                success = false;
            }
        }
        return success;
    }
}
