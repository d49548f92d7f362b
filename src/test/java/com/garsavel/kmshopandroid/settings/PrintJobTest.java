package com.garsavel.kmshopandroid.settings;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.garsavel.devicemoudle.model.OrderInfo;
import com.garsavel.kmshopandroid.LoopbackPrinter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.ui.activity.DayReportAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;

import org.evlanex.serial.service.BluetoothService;
import org.evlanex.serial.service.USBAutoConnectService1;
import org.evlanex.serial.utils.PrinterUtills;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.layout;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.page;
import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A sale's receipt on the network printer chosen in the settings; the USB printers attached. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobTest {

    @Test
    public void theReceiptOfASaleReachesTheNetworkPrinterAsSet() throws Exception {
        // the print dispatcher is a process-wide singleton holding the application it was made
        // in; a test before this one in the JVM may have made it in an application of its own
        Field dispatcher = PrinterUtills.class.getDeclaredField("instance");
        dispatcher.setAccessible(true);
        dispatcher.set(null, null);
        try (LoopbackPrinter printer = new LoopbackPrinter()) {
            SaleMainAty sale = TestShop.saleScreen();
            SysSettingAty settings = SysSettingJobTest.openSettings(sale);
            // 外设管理 > 网口打印机: this machine's printer, switched on
            click(settings, R.id.lin_external_equipment);
            click(settings, R.id.lin_ethernetprinter);
            type(settings, R.id.edit_value, "127.0.0.1");
            type(settings, R.id.port_value, String.valueOf(printer.port()));
            ((CheckBox) page(settings).getView().findViewById(R.id.chk_open)).setChecked(true);
            click(settings, R.id.lin_back);
            // 打印设置: the 58mm template, two copies, a title
            SysSettingJobTest.chooseTemplate(settings, "58mm小票");
            click(settings, R.id.lin_sale_ticket_print_num);
            type(settings, R.id.edit_value, "2");
            click(settings, R.id.lin_back);
            click(settings, R.id.lin_title1);
            type(settings, R.id.edit_value, "欢迎光临");
            click(settings, R.id.lin_back);
            settings.finish();

            sell(sale, "矿泉水550ml");

            printer.waitFor("谢谢惠顾", 2);
            String receipt = printer.text();
            assertTrue(receipt, receipt.indexOf("欢迎光临") < receipt.indexOf("中山路店"));
            assertTrue(receipt, receipt.contains("矿泉水550ml      1   2.00   2.00\n"));
            assertTrue(receipt, receipt.contains("实收：现金"));
            assertEquals(2, receipt.split("欢迎光临", -1).length - 1);

            // the day report takes the same path
            sale.findViewById(R.id.img_menu).performClick();
            MoreFunctionAty menu = TestShop.opened(sale, MoreFunctionAty.class);
            Thread.sleep(1000);
            menu.findViewById(R.id.day_report_ll).performClick();
            DayReportAty report = TestShop.opened(menu, DayReportAty.class);
            TestShop.idle();
            Thread.sleep(1000);
            report.findViewById(R.id.tv_title2).performClick();
            printer.waitFor("日结", 1);
            assertTrue(printer.text(), printer.text().substring(receipt.length()).contains("交易笔数:1"));
        }
    }

    @Test
    public void twoUsbPrintersAttachedAreEachBoundToTheirOwnDevice() {
        attach("/dev/bus/usb/001/002", 26728, 1536); // 佳博GP-58MBIII
        attach("/dev/bus/usb/001/003", 1155, 22339); // 芯烨XP-Q200
        try {
            // the USB service the app starts at its start lists the printers attached
            Robolectric.buildService(USBAutoConnectService1.class, TestShop.service(USBAutoConnectService1.class))
                    .create().startCommand(0, 1);
            Map<String, String> bound = new HashMap<>();
            for (OrderInfo printer : USBAutoConnectService1.printers) {
                bound.put(printer.getPrinterName(), printer.getUsbPortParameter().usbDevice.getDeviceName());
            }
            Map<String, String> own = new HashMap<>();
            own.put("佳博GP-58MBIII", "/dev/bus/usb/001/002");
            own.put("芯烨XP-Q200", "/dev/bus/usb/001/003");
            assertEquals(own, bound);
        } finally {
            USBAutoConnectService1.printers.clear(); // a process-wide list
        }
    }

    /**
     * 外设管理 > 蓝牙打印机 opened and 搜索设备 tapped, left, then opened and searched again: the app listens for
     * Bluetooth being turned on or off once, for the screen now open, not once more for each screen before.
     */
    @Test
    public void theBluetoothPrinterScreenOpenedTwiceListensOnce() {
        SysSettingAty settings = SysSettingJobTest.openSettings(TestShop.saleScreen());
        click(settings, R.id.lin_external_equipment);
        click(settings, R.id.lin_bluetoothprinter);
        click(settings, R.id.btn_search_device);
        click(settings, R.id.lin_back);
        click(settings, R.id.lin_bluetoothprinter);
        click(settings, R.id.btn_search_device);
        int listening = 0;
        for (BroadcastReceiver receiver : Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED))) {
            if (receiver.getClass().getEnclosingClass() == BluetoothService.class) {
                listening++;
            }
        }
        assertEquals(1, listening);
    }

    /** A USB receipt printer plugged in and allowed to the app: a printer-class interface with bulk OUT and IN endpoints. */
    private static void attach(String name, int vendorId, int productId) {
        UsbInterface port = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        port.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new UsbInterface[]{port});
        UsbDevice device = new UsbDevice.Builder(name, vendorId, productId, 0, 0, 0, "", "receipt printer",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        Shadows.shadowOf(usb).addOrUpdateUsbDevice(device, true);
        usb.grantPermission(device);
    }

    /** Puts one item on the sale screen and pays it with the first cash note (5.00), the default payment. */
    static void sell(SaleMainAty sale, String itemName) throws InterruptedException {
        clickItem(sale, itemName);
        Thread.sleep(1000); // the settle and pay buttons ignore taps within a second of the last
        sale.findViewById(R.id.btn_statement).performClick();
        SettlementAty pay = TestShop.opened(sale, SettlementAty.class);
        RecyclerView payments = (RecyclerView) pay.findViewById(R.id.rv_payment);
        TestShop.waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() > 0, 10_000);
        pay.findViewById(R.id.tv_price1).performClick(); // the first cash note offered, 5.00
        TestShop.idle();
        Thread.sleep(1000);
        pay.findViewById(R.id.btn_pay_order).performClick();
        TestShop.waitFor(pay::isFinishing, 20_000);
    }

    /** Taps the item in the sale screen's item grid (its first cell is the search cell). */
    static void clickItem(SaleMainAty sale, String itemName) {
        RecyclerView items = (RecyclerView) sale.findViewById(R.id.rv_item);
        TestShop.waitFor(() -> items.getAdapter().getItemCount() > 1, 10_000);
        layout(items);
        List<ItemBean> data = ((SaleItemAdp) items.getAdapter()).getmData();
        for (int i = 0; i < data.size(); i++) {
            if (itemName.equals(data.get(i).getName())) {
                items.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            }
        }
        TestShop.idle();
    }

}
