package com.garsavel.kmshopandroid.settings;

import com.garsavel.devicemoudle.api.DataReceiver;
import com.garsavel.devicemoudle.model.ItemInfo;
import com.garsavel.devicemoudle.parser.ProtocolFactory;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.rt.plu.PluWriteUtils;
import com.rt.plu.bean.PluInfoBean;
import com.rt.plu.udp.UDPClient;

import org.apache.commons.lang.ArrayUtils;
import org.evlanex.serial.service.SerialScaleService;
import org.evlanex.serial.utils.PrinterUtills;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the peripherals rest on: the ESC/POS bytes of a receipt, scale frames, PLU frames. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    private static final Charset GB2312 = Charset.forName("GB2312");

    @Test
    public void receiptRowsBecomeEscPosTextBarcodeAndCut() {
        ArrayList<RetailResModel> rows = new ArrayList<>(Arrays.asList(
                new RetailResModel("8", "演示门店"),
                new RetailResModel("8", "", true),
                new RetailResModel("8", "", false, 1, "6900000000011"),
                new RetailResModel("8", "谢谢惠顾")));
        PrinterUtills printer = new PrinterUtills();
        byte[] page = bytes(printer.setcommand(rows, false, false));
        String text = new String(page, GB2312);
        // text rows in order, each ending its line; the blank row is a line feed
        assertTrue(text, text.indexOf("演示门店\n\n") < text.indexOf("谢谢惠顾\n"));
        // the barcode row is CODE128 (GS k 73), code set B
        byte[] code = "{B6900000000011".getBytes();
        assertTrue(indexOf(page, ArrayUtils.addAll(new byte[]{0x1D, 0x6B, 73, (byte) code.length}, code)) > 0);
        // the last page ends with the status query and the cut; a partial page is not cut
        assertTrue(endsWith(page, new byte[]{0x10, 0x04, 0x02, 0x1D, 0x56, 0x01}));
        byte[] partial = bytes(printer.setcommand(rows, true, false));
        assertTrue(endsWith(partial, new byte[]{0x10, 0x04, 0x02}));
        // nothing to print gives no bytes at all
        assertEquals(0, printer.setcommand(new ArrayList<>(), false, false).size());
    }

    @Test
    public void scaleFramesAreParsedAcrossReads() {
        // 大华: "weight\r", frames split over reads and two in one read
        List<ItemInfo> got = feed("大华-ACS-AB系列", "0.1", "50\r1.2", "05\r");
        assertEquals(2, got.size());
        assertEquals("0.150", got.get(0).getCode());
        assertEquals("1.205", got.get(1).getCode());
        assertEquals("0", got.get(1).getPrice());
        // 宝盈-PES1380: noise before "WGT:", flag 3 = stable, other flags unstable ("1")
        got = feed("宝盈-PES1380", "xxWGT:3 0.500\r\nWG", "T:2 0.520\r\n");
        assertEquals(2, got.size());
        assertEquals(" 0.500", got.get(0).getCode());
        assertEquals("0", got.get(0).getPrice());
        assertEquals("1", got.get(1).getPrice());
        // a frame after noise in one read is parsed at once, not only when more bytes come
        assertEquals(1, feed("宝盈-PES1380", "xxWGT:3 0.500\r\n").size());
        // 迪宝: 01 02 status weight; 'S' stable, 'U' unstable, 'F' a tare frame without weight
        got = feed("迪宝-ACS-G310", "\u0001\u0002S001,250kg", "\u0001\u0002U001.300kg", "\u0001\u0002F001.300kg", "junk-frame");
        assertEquals(3, got.size());
        assertEquals("001.250", got.get(0).getCode());
        assertEquals("0", got.get(0).getPrice());
        assertEquals("1", got.get(1).getPrice());
        assertEquals("", got.get(2).getCode());
        // a short read after a full frame gives no weight from the bytes the frame left in the buffer
        assertEquals(1, feed("迪宝-ACS-G310", "\u0001\u0002S001.250kg", "\u0001\u0002U0").size());
        // 托利多: frames end with "SJ" and have no start mark
        got = feed("托利多-VIVA标准版", "1.2", "34SJ0.5SJ");
        assertEquals(2, got.size());
        assertEquals("1.234", got.get(0).getCode());
        assertEquals("0.5", got.get(1).getCode());
        // rk3288_box: '@' or 'B' frames ending in a newline, the weight in bytes 3 to 9; a frame
        // too short for it is dropped, and the next frame is read
        got = feed("rk3288_box", "@AB12\n", "@AB  1.250\n");
        assertEquals(1, got.size());
        assertEquals("  1.250", got.get(0).getCode());
        // a read holding a full frame and the start of the next gives both frames
        got = feed("rk3288_box", "@AB  1.250\n@AB", "  1.300\n");
        assertEquals(2, got.size());
        assertEquals("  1.300", got.get(1).getCode());
        // 商米S2: the weight in grams in bytes 2 to 6; a packet whose weight is not a number is
        // dropped and the next is read; a short read after it gives no second weight
        got = feed("商米S2", "ST--.--kg", "ST01250kg", "ST");
        assertEquals(1, got.size());
        assertEquals("1.25", got.get(0).getCode());
        // a type without a serial protocol gets no parser
        assertEquals(null, ProtocolFactory.createParser(SerialScaleService.SCALE_TYPES.indexOf("无")));
    }

    /**
     * 凯士-PR-PLUS frames are a space, the weight, four spaces, a value, five spaces, a value, LF CR. A
     * frame cut off before its separators is dropped, and the frame after it, completed in the next
     * read, gives its values.
     */
    @Test
    public void aCasFrameCutShortIsDroppedAndTheNextIsRead() {
        List<ItemInfo> got = feed("凯士-PR-PLUS", " 01250\n\r 01300    12", "00     1500\n\r");
        assertEquals(1, got.size());
        assertEquals("01.300", got.get(0).getCode());
    }

    @Test
    public void pluRecordsGoFourToAFrameUntilTheScaleRefuses() {
        List<byte[]> frames = new ArrayList<>();
        byte[][] reply = {{0x02}};
        UDPClient scale = new UDPClient() {
            @Override
            public synchronized byte[] sendDataSync(byte[] bytes) {
                frames.add(bytes);
                return reply[0];
            }
        };
        ArrayList<PluInfoBean> plus = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            PluInfoBean plu = new PluInfoBean();
            plu.setPluName("苹果" + i);
            plu.setPluLlfcode("1000" + i);
            plus.add(plu);
        }
        assertTrue(PluWriteUtils.writePluInfo(plus, scale));
        assertEquals(2, frames.size());
        for (int f = 0; f < 2; f++) {
            byte[] frame = frames.get(f);
            // command 01, frame number low byte first, four 64-byte records, two check bytes
            assertEquals(3 + 4 * 64 + 2, frame.length);
            assertArrayEquals(new byte[]{0x01, (byte) f, 0x00}, Arrays.copyOf(frame, 3));
        }
        byte[] first = frames.get(0);
        int sum = 0;
        for (int i = 0; i < first.length - 2; i++) {
            sum += first[i];
        }
        assertArrayEquals(new byte[]{(byte) sum, (byte) (sum >> 8)}, Arrays.copyOfRange(first, 259, 261));
        assertArrayEquals(ArrayUtils.subarray(plus.get(4).beanToByteList().toArray(new Byte[0]), 0, 64),
                ArrayUtils.toObject(Arrays.copyOfRange(frames.get(1), 3, 67)));
        // the empty slots of the last frame are filled with FF
        for (int i = 67; i < 259; i++) {
            assertEquals((byte) 0xFF, frames.get(1)[i]);
        }
        // a frame the scale does not acknowledge with 02 fails the upload
        reply[0] = new byte[]{0x15};
        assertFalse(PluWriteUtils.writePluInfo(plus, scale));
    }

    private static List<ItemInfo> feed(String scaleType, String... reads) {
        DataReceiver<ItemInfo> parser = ProtocolFactory.createParser(SerialScaleService.SCALE_TYPES.indexOf(scaleType));
        List<ItemInfo> got = new ArrayList<>();
        parser.setListener(message -> got.add(message.getItem()));
        // each read goes in as SerialScaleService's ReadThread passes it: one reused 64-byte buffer
        byte[] buffer = new byte[64];
        for (String read : reads) {
            byte[] bytes = read.getBytes(GB2312);
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
            parser.onReceive(buffer, 0, bytes.length);
        }
        return got;
    }

    private static byte[] bytes(java.util.Vector<Byte> command) {
        return ArrayUtils.toPrimitive(command.toArray(new Byte[0]));
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean endsWith(byte[] data, byte[] end) {
        return data.length >= end.length && indexOf(Arrays.copyOfRange(data, data.length - end.length, data.length), end) == 0;
    }
}
