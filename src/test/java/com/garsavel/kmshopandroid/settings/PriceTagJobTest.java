package com.garsavel.kmshopandroid.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemModel2;
import com.garsavel.kmshopandroid.ui.activity.PriceTagPrintAcitivty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.labelprinter.driver.UsbPrinterPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Filter;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Price tags for the ticked items on the USB label printer chosen on the screen. The
 * printer makers' SDK stand-ins keep the labels they are sent; the labels are bitmaps, whose
 * texts LabelCanvas writes down as they are drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = PriceTagJobTest.LabelCanvas.class)
public class PriceTagJobTest {

    @Test
    public void tagsForTwoTickedItemsGoToThePostekPrinter() {
        attach(10851, 1);
        PriceTagPrintAcitivty tags = tagScreen();
        RecyclerView items = (RecyclerView) tags.findViewById(R.id.ex_detail);
        tags.findViewById(R.id.line_check_all).performClick(); // none ticked
        tick(items, "矿泉水550ml");
        tick(items, "苏打水500ml");
        choose(tags, ItemModel2.printerModelBosiC168);

        tags.findViewById(R.id.line_start_print).performClick();
        TestShop.waitFor(() -> UsbPrinterPort.PRINTED.size() == 2, 10_000);
        TestShop.idle();
        assertEquals(2, UsbPrinterPort.PRINTED.size());
        UsbPrinterPort.Label water = UsbPrinterPort.PRINTED.get(0), soda = UsbPrinterPort.PRINTED.get(1);
        assertTrue(text(water.bitmaps.get(0)), text(water.bitmaps.get(0)).contains("品名:矿泉水550ml\n"));
        assertTrue(text(water.bitmaps.get(0)), text(water.bitmaps.get(0)).contains("价格:￥2.0\n"));
        assertTrue(text(soda.bitmaps.get(0)), text(soda.bitmaps.get(0)).contains("品名:苏打水500ml\n"));
        assertTrue(text(soda.bitmaps.get(0)), text(soda.bitmaps.get(0)).contains("价格:￥3.5\n"));
        assertEquals(Arrays.asList(320, 480, 1, 1), Arrays.asList(water.height, water.width, water.copies, water.sets));
        assertEquals(Arrays.asList(320, 480, 1, 1), Arrays.asList(soda.height, soda.width, soda.copies, soda.sets));
    }

    @Test
    public void theHprtPrinterPrintsOnceTheSystemGrantsItsPort() {
        UsbDevice printer = attach(8401, 28680);
        PriceTagPrintAcitivty tags = tagScreen();
        int shown = ((RecyclerView) tags.findViewById(R.id.ex_detail)).getAdapter().getItemCount();
        choose(tags, ItemModel2.printerModelHanyinLpq80);
        grant(tags, printer);

        tags.findViewById(R.id.line_start_print).performClick();
        TestShop.waitFor(() -> tspl.HPRTPrinterHelper.PRINTED.size() == shown, 10_000);
        tspl.HPRTPrinterHelper.Label first = tspl.HPRTPrinterHelper.PRINTED.get(0);
        assertTrue(text(first.images.get(0)), text(first.images.get(0)).contains("品名:矿泉水550ml\n"));
        assertEquals(Arrays.asList("100", "30", "1", "1"), Arrays.asList(first.width, first.height, first.sets, first.copies));
    }

    @Test
    public void theAcsPrinterPrintsOnceTheSystemGrantsItsPort() {
        UsbDevice printer = attach(8401, 28680);
        PriceTagPrintAcitivty tags = tagScreen();
        int shown = ((RecyclerView) tags.findViewById(R.id.ex_detail)).getAdapter().getItemCount();
        choose(tags, ItemModel2.printerModelZkyAcsS500C);
        grant(tags, printer);

        tags.findViewById(R.id.line_start_print).performClick();
        TestShop.waitFor(() -> HPRTAndroidSDK.HPRTPrinterHelper.PRINTED.size() == shown, 10_000);
        HPRTAndroidSDK.HPRTPrinterHelper.Label first = HPRTAndroidSDK.HPRTPrinterHelper.PRINTED.get(0);
        assertTrue(text(first.bitmaps.get(0)), text(first.bitmaps.get(0)).contains("品名:矿泉水550ml\n"));
        assertEquals(203, first.dpi);
    }

    @Test
    public void withNoPrinterAttachedTheScreenRefuses() {
        PriceTagPrintAcitivty tags = tagScreen();
        tags.findViewById(R.id.line_start_print).performClick();
        TestShop.idle();
        assertEquals("打印机连接失败", ShadowToast.getTextOfLatestToast());
    }

    /** settings > 外部设备 > 价签打印, with the shop's items listed. */
    private static PriceTagPrintAcitivty tagScreen() {
        SysSettingAty settings = SysSettingJobTest.openSettings(TestShop.saleScreen());
        click(settings, R.id.lin_external_equipment);
        click(settings, R.id.lin_print_price_tag);
        PriceTagPrintAcitivty tags = TestShop.opened(settings, PriceTagPrintAcitivty.class);
        RecyclerView items = (RecyclerView) tags.findViewById(R.id.ex_detail);
        TestShop.waitFor(() -> items.getAdapter().getItemCount() > 0, 10_000);
        return tags;
    }

    @SuppressWarnings("unchecked")
    private static void tick(RecyclerView items, String name) {
        List<ItemBean> shown = ((SimpleRecyclerAdapter<ItemBean>) items.getAdapter()).getmData();
        layout(items);
        for (int i = 0; i < shown.size(); i++) {
            if (name.equals(shown.get(i).getName())) {
                items.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        TestShop.idle();
    }

    /** The printer picked in the screen's printer list. */
    private static void choose(PriceTagPrintAcitivty tags, String printer) {
        tags.findViewById(R.id.barscale_choice).performClick();
        ListView printers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_vip_type);
        for (int i = 0; i < printers.getAdapter().getCount(); i++) {
            View row = printers.getAdapter().getView(i, null, printers);
            if (printer.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                printers.performItemClick(row, i, i);
            }
        }
        TestShop.idle();
    }

    /** A USB label printer plugged in and allowed to the app: one printer-class interface with a bulk OUT endpoint. */
    private static UsbDevice attach(int vendorId, int productId) {
        UsbInterface port = new UsbInterface(0, 0, "printer", 7, 1, 2);
        port.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new UsbInterface[]{port});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "", "label printer",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        Shadows.shadowOf(usb()).addOrUpdateUsbDevice(device, true);
        usb().grantPermission(device);
        return device;
    }

    /** The system's answer to the app's permission request, to the action the app asked it under. */
    private static void grant(Context app, UsbDevice device) {
        app.sendBroadcast(new Intent("com.HPRTSDKSample").putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        TestShop.idle();
    }

    private static UsbManager usb() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    /** The texts drawn on a label, a line each. */
    private static String text(Bitmap label) {
        return Shadows.shadowOf(label).getDescription() + "\n";
    }

    /** Legacy graphics keep no drawn text; this canvas also writes each text into its bitmap's description. */
    @Implements(Canvas.class)
    public static class LabelCanvas extends ShadowLegacyCanvas {
        private Bitmap bitmap;

        @Filter(order = Filter.Order.AFTER)
        protected void __constructor__(Bitmap bitmap) {
            this.bitmap = bitmap;
            super.__constructor__(bitmap);
        }

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            super.drawText(text, x, y, paint);
            if (bitmap != null) {
                appendDescription("\n" + text);
            }
        }
    }
}
