package com.garsavel.kmshopandroid.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.ScaleTypeBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.BarScaleUpDataAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.evlanex.serial.service.SerialScaleService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.layout;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The serial scale on the sale screen, and the PLU upload to a barcode scale. */
@RunWith(RobolectricTestRunner.class)
public class ScaleJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theSerialScaleWeighsIntoTheSaleWithTareAndZero() throws Exception {
        // the scale's serial line: a pipe the test writes the scale's frames into
        File line = new File(System.getProperty("java.io.tmpdir"), "scale-" + System.nanoTime());
        assertEquals(0, new ProcessBuilder("mkfifo", line.getPath()).start().waitFor());
        ServiceController<SerialScaleService> scale = null;
        try {
            SaleMainAty sale = TestShop.saleScreen();
            // a device node the port list does not offer is stored as the settings page stores a port
            ConfigUtils.setValue("Retail_WeighScale_Port", line.getPath());
            SysSettingAty settings = SysSettingJobTest.openSettings(sale);
            click(settings, R.id.lin_external_equipment);
            click(settings, R.id.lin_weigh);
            click(settings, R.id.lin_scale_type);
            RecyclerView types = (RecyclerView) page(settings).getView().findViewById(R.id.rv_serial_port);
            layout(types);
            for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
                if ("大华-ACS-AB系列".equals(((SimpleRecyclerAdapter<ScaleTypeBean>) types.getAdapter()).getItem(i).getName())) {
                    types.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            TestShop.idle();
            assertEquals("大华-ACS-AB系列", ConfigUtils.getValue("Retail_WeighScale_Type"));
            scale = Robolectric.buildService(SerialScaleService.class, shadowOf(settings).getNextStartedService()).create().startCommand(0, 1);
            settings.finish();

            TextView weight = (TextView) sale.findViewById(R.id.tv_weight);
            try (FileOutputStream frames = new FileOutputStream(line)) {
                weigh(frames, "0.500", weight, "0.500");
                PrintJobTest.clickItem(sale, "苹果");
                List<RetailEntryBean> cart = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
                assertEquals(0.5, cart.get(0).getActualQty(), 0.0001);

                scaleKey(sale, R.id.cut_other_ll); // 去皮
                weigh(frames, "0.800", weight, "0.300");
                scaleKey(sale, R.id.set_zero_ll); // 置零
                weigh(frames, "0.800", weight, "0.000");
            }
        } finally {
            if (scale != null) {
                scale.destroy();
            }
            line.delete();
        }
    }

    @Test
    public void thePluOfWeighedItemsGoToTheBarcodeScale() throws Exception {
        // the barcode scale: its UDP port (5001, fixed in the code) on this machine
        List<byte[]> received = new ArrayList<>();
        try (DatagramSocket barcodeScale = new DatagramSocket(5001, InetAddress.getLoopbackAddress())) {
            Thread peer = new Thread(() -> answer(barcodeScale, received));
            peer.setDaemon(true);
            peer.start();
            SaleMainAty sale = TestShop.saleScreen();
            SysSettingAty settings = SysSettingJobTest.openSettings(sale);
            click(settings, R.id.lin_scale_bar);
            click(settings, R.id.barscale_updata);
            BarScaleUpDataAty upload = TestShop.opened(settings, BarScaleUpDataAty.class);
            RecyclerView items = (RecyclerView) upload.findViewById(R.id.ex_detail);
            TestShop.waitFor(() -> items.getAdapter().getItemCount() > 0, 10_000);
            assertEquals(1, items.getAdapter().getItemCount()); // only 苹果 is weighed with a 5-digit code

            upload.findViewById(R.id.barscale_choice).performClick();
            TestShop.idle();
            ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_vip_type);
            types.performItemClick(null, 0, 0); // 容大RLS1000A
            TestShop.idle();
            upload.findViewById(R.id.add_address_tv).performClick();
            TestShop.idle();
            Dialog address = ShadowDialog.getLatestDialog();
            ((EditText) address.findViewById(R.id.et_ip)).setText("127.0.0.1");
            address.findViewById(R.id.confirm).performClick();
            TestShop.idle();
            upload.findViewById(R.id.line_start_updata).performClick();

            TestShop.waitFor(() -> {
                synchronized (received) {
                    return received.stream().anyMatch(frame -> frame[0] == 0x01);
                }
            }, 20_000);
            byte[] plu;
            synchronized (received) {
                plu = received.stream().filter(frame -> frame[0] == 0x01).findFirst().get();
                // logged on to the scale before the PLU were sent
                assertEquals(0x0E, received.get(0)[0]);
            }
            byte[] name = "苹果".getBytes(Charset.forName("GBK"));
            assertTrue(Arrays.equals(name, Arrays.copyOfRange(plu, 3, 3 + name.length)));
            // PLU code 10001 and the retail price 8.00 in cents, both BCD
            assertTrue(Arrays.equals(new byte[]{0x01, 0x00, 0x01}, Arrays.copyOfRange(plu, 3 + 36, 3 + 39)));
            assertTrue(Arrays.equals(new byte[]{0x00, 0x00, 0x08, 0x00}, Arrays.copyOfRange(plu, 3 + 43, 3 + 47)));
        }
    }

    /** One Enter in the upload's search box highlights the first item whose name holds the term. */
    @Test
    public void oneEnterInTheSearchFindsTheFirstMatch() throws Exception {
        SaleMainAty sale = TestShop.saleScreen();
        // the shop weighs only 苹果 (10001): a second weighed item with a 5-digit code after it in the item list
        ItemBean green = new ItemBean();
        green.setBarcode("10002");
        green.setName("青苹果");
        green.setValuationFlag("1");
        Cache.getInstance().getItemBeanList().add(green);
        SysSettingAty settings = SysSettingJobTest.openSettings(sale);
        click(settings, R.id.lin_scale_bar);
        click(settings, R.id.barscale_updata);
        BarScaleUpDataAty upload = TestShop.opened(settings, BarScaleUpDataAty.class);
        RecyclerView items = (RecyclerView) upload.findViewById(R.id.ex_detail);
        TestShop.waitFor(() -> items.getAdapter().getItemCount() == 2, 10_000);

        EditText search = (EditText) upload.findViewById(R.id.search_ed);
        search.setText("苹果");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestShop.idle();
        layout(items);
        assertEquals("苹果 highlighted", "ffffdead", Integer.toHexString(((ColorDrawable) TestShop.row(items, 0).findViewById(R.id.back).getBackground()).getColor()));
    }

    /** The scale sends a reading; the sale screen shows the net weight. */
    private static void weigh(FileOutputStream frames, String reading, TextView shown, String expected) throws Exception {
        frames.write((reading + "\r").getBytes());
        frames.flush();
        TestShop.waitFor(() -> expected.equals(shown.getText().toString()), 10_000);
    }

    /** A key of the sale screen's 更多 dialog. */
    private static void scaleKey(SaleMainAty sale, int key) throws InterruptedException {
        sale.findViewById(R.id.tv_more).performClick();
        TestShop.idle();
        Thread.sleep(1000); // the dialog ignores taps within a second of the last
        ShadowDialog.getLatestDialog().findViewById(key).performClick();
        TestShop.idle();
    }

    /** Answers as the barcode scale does: a log-off is echoed, everything else acknowledged with 02. */
    private static void answer(DatagramSocket socket, List<byte[]> received) {
        byte[] buffer = new byte[512];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                synchronized (received) {
                    received.add(frame);
                }
                byte[] reply = frame[0] == 0x0E && frame[1] == 0x03 ? Arrays.copyOf(frame, 3) : new byte[]{0x02};
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            }
        } catch (Exception closed) {
            // socket closed
        }
    }
}
