package com.garsavel.kmshopandroid.pay;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.communication.proxy.message.Protocol;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.jalsafen.db.PayDao;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.pay.CheckService;
import com.jalsafen.pay.HeartService;
import com.jalsafen.pay.NetWService;
import com.jalsafen.pay.aidl.IXddServiceCallBack;
import com.jalsafen.pay.aidl.XddServiceAidl;
import com.jalsafen.pay.xddPay;
import com.jalsafen.plugin.dto.DbDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The paying flag is per process (a new process starts with none); the next test's app must not see it. */
    @After
    public void endPayment() {
        MyApp.isXddPaying = false;
    }

    @Test
    public void theAppBindsThePlugInRegistersTheDeviceAndItsServicesPoll() throws Exception {
        TestShop.ready();
        PayCentre.open();
        TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);

        // MyApp's init binds the plug-in app once it is installed; its messages are shown
        assertFalse(XddPayTool.getInstance().checkPlugInstall2());
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = xddPay.PLUGIN_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(plugin);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(xddPay.SERVICE_ACTION).setPackage(xddPay.PLUGIN_PACKAGE),
                new ComponentName(xddPay.PLUGIN_PACKAGE, "PayService"), new XddServiceAidl.Stub() {
                    @Override
                    public void bindService(IXddServiceCallBack callBack) throws android.os.RemoteException {
                        callBack.response(Collections.singletonMap("msg", "享钱插件已连接"));
                    }

                    @Override
                    public void getPayResult(IXddServiceCallBack callBack) {
                    }

                    @Override
                    public void getQrCode(IXddServiceCallBack callBack) {
                    }

                    @Override
                    public void setFaceParams(String params) {
                    }

                    @Override
                    public void unbindService() {
                    }
                });
        ReflectionHelpers.callInstanceMethod(app, "xddInit");
        TestShop.idle();
        assertEquals("享钱插件已连接", ShadowToast.getTextOfLatestToast());

        // registration: the device's row in xdd_p.db, takeaway switched on, the services started
        DbDto device = PayCentre.register();
        assertEquals("XDD80001", device.cid);
        assertEquals("5F3A9C2E7B1D4068A2C4E6F8B0D2F4A6", device.sign);
        assertEquals(app.getPackageName(), device.packageName);
        assertEquals("中山路店", device.storename);
        assertTrue(SharedPrefUtil.getBoolean(app, "takeaway_enable"));
        Robolectric.buildService(CheckService.class, TestShop.service(CheckService.class)).create().startCommand(0, 1);
        Intent net = TestShop.service(NetWService.class);

        // CheckService polls the pay centre's takeaway orders and hands them on
        TestShop.waitFor(() -> pulled() != null, 10_000);
        assertTrue(pulled().contains("MT20240001"));
        // and only to this app
        assertTrue(shadowOf(app).getBroadcastIntents().stream().filter(i -> "com.jalsafen.pull".equals(i.getAction()))
                .allMatch(i -> app.getPackageName().equals(i.getPackage())));
        // NetWService starts the heartbeat service when the network comes
        Robolectric.buildService(NetWService.class, net).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestShop.idle();
        assertEquals(device.cid, ((DbDto) TestShop.service(HeartService.class).getSerializableExtra("db")).cid);
    }

    @Test
    public void aQrPaymentIsPaidInThePlugInLookedUpAndRefundedOnce() throws Exception {
        DbDto device = registeredDevice();
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();

        // the plug-in app's pay screen gets the device's id and key, the order number and the amount in fen
        XddPayTool.getInstance().startPay(checkout, 7.5, "170000000001", "gridview", false, false, null);
        Intent payScreen = shadowOf(checkout).getNextStartedActivity();
        assertEquals(xddPay.PLUGIN_PACKAGE, payScreen.getPackage());
        assertEquals(device.cid, payScreen.getStringExtra("cid"));
        assertEquals("750", payScreen.getStringExtra("money"));
        assertEquals("170000000001", payScreen.getStringExtra("third_no"));

        // not paid yet: the pay centre answers "wait"; once the customer has paid, the order is found
        assertEquals("10000", lookUpFailure("170000000001"));
        AtomicReference<Object> paid = new AtomicReference<>();
        xddPay.http().addpay(payScreen.getStringExtra("cid"), payScreen.getStringExtra("timestamp"), payScreen.getStringExtra("sign"),
                "", "134567890123456789", "", "750", "", "", "1", "0", "170000000001", "", "23", callback(paid));
        TestShop.waitFor(() -> paid.get() != null, 10_000);
        AtomicReference<Object> found = new AtomicReference<>();
        XddPayTool.getInstance().checkThirdOrder("170000000001", callback(found));
        TestShop.waitFor(() -> found.get() != null, 10_000);
        XddOrderInfoBean.DataBean order = ((XddOrderInfoBean) found.get()).getData();
        assertEquals(7.5, order.getAmount(), 0.001);
        assertEquals("微信支付", order.getPayment_method_name());

        // a refund needs the refund password, and an order is refunded once
        com.garsavel.kmshopandroid.utils.config.ConfigUtils.setValue("xdd_refund_password", "123456");
        assertEquals("退款密码错误", refund(order.getSn()));
        com.garsavel.kmshopandroid.utils.config.ConfigUtils.setValue("xdd_refund_password", "888888");
        assertEquals("OK", refund(order.getSn()));
        assertEquals("订单已退款不能重复退款", refund(order.getSn()));

        // with the till offline, a look-up is answered as failed at once instead of never
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AtomicReference<Object> offline = new AtomicReference<>();
        XddPayTool.getInstance().checkThirdOrder("170000000001", callback(offline));
        TestShop.waitFor(() -> offline.get() != null, 10_000);
        assertEquals("failed", offline.get());
    }

    @Test
    public void aForgedKeyStopsTheHeartbeatAndTheDeviceRowIsOneAndGoesWithTheService() throws Exception {
        DbDto device = registeredDevice();
        PayCentre.register();
        assertEquals(1, new PayDao(app).count());

        // licence: the pay centre refuses a request signed with another key, the heartbeat service stops
        DbDto forged = new PayDao(app).queryLast();
        forged.sign = "0000000000000000";
        Robolectric.buildService(HeartService.class, new Intent().putExtra("db", forged)).create().startCommand(0, 1);
        TestShop.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.jalsafen.plugin.log".equals(i.getAction()) && "校验失败".equals(i.getStringExtra("log"))), 10_000);
        assertTrue(stopped(HeartService.class));

        // the device row goes when the network service ends (the plug-in is stopped)
        Robolectric.buildService(NetWService.class, new Intent().putExtra("db", device)).create().startCommand(0, 1).destroy();
        assertNull(new PayDao(app).queryLast().cid);
    }

    @Test
    public void aPushIsHandedOnOnceAndNotAgainWhenTheNextReceiveTimesOut() throws Exception {
        DbDto device = registeredDevice();
        List<Intent> sent = received("com.jalsafen.plugin.push", "com.jalsafen.plugin.noRestart");
        // the pay centre's push server: its UDP port (8585, fixed in the code) on this machine (its udpAddress is "": the loopback)
        AtomicReference<SocketAddress> till = new AtomicReference<>();
        try (DatagramSocket pushServer = new DatagramSocket(8585, InetAddress.getLoopbackAddress())) {
            HeartService heart = receivingPushes(device, pushServer, till, sent).get();
            // no packet for longer than the receive timeout, then the next push
            TestShop.waitFor(() -> ReflectionHelpers.<Integer>getField(heart, "count") > 0, 20_000);
            push(pushServer, till.get(), "{'type':'refund','nonceStr':'2'}");
            TestShop.waitFor(() -> pushes(sent).contains("{\"type\":\"refund\",\"nonceStr\":\"2\"}"), 10_000);
            assertEquals(Arrays.asList("{\"type\":\"order\",\"nonceStr\":\"1\"}", "{\"type\":\"refund\",\"nonceStr\":\"2\"}"), pushes(sent));

            // the centre ends the channel (355: not to be restarted)
            push(pushServer, till.get(), "{'errorCode':'355'}");
            TestShop.waitFor(() -> sent.stream().anyMatch(i -> "com.jalsafen.plugin.noRestart".equals(i.getAction())), 10_000);
        }
    }

    /**
     * The heartbeat service is stopped while it waits for the centre's pushes: its receive loop ends when its
     * present receive does (here at its timeout, which onDestroy's disconnect waits for) instead of going on on a
     * new socket (heartbeats, and a restart of the plug-in after seven timeouts, for a service that is gone).
     */
    @Test
    public void theReceiveLoopEndsWhenTheHeartbeatServiceIsStopped() throws Exception {
        DbDto device = registeredDevice();
        List<Intent> sent = received("com.jalsafen.plugin.push");
        AtomicReference<SocketAddress> till = new AtomicReference<>();
        try (DatagramSocket pushServer = new DatagramSocket(8585, InetAddress.getLoopbackAddress())) {
            ServiceController<HeartService> heart = receivingPushes(device, pushServer, till, sent);
            TestShop.waitFor(PayPluginTest::receiveLoopRuns, 10_000);

            heart.destroy();
            TestShop.waitFor(() -> !receiveLoopRuns(), 15_000);
        }
    }

    /** The pay centre open, the operator logged in, and the device registered with it. */
    private static DbDto registeredDevice() {
        TestShop.ready();
        PayCentre.open();
        TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        return PayCentre.register();
    }

    /**
     * Starts the heartbeat service for the device with the push server answering its workKeyCommand (see handOutWorkKey)
     * and waits until the centre's first push, an order, is handed on: the service receives pushes.
     */
    private static ServiceController<HeartService> receivingPushes(DbDto device, DatagramSocket pushServer,
                                                                   AtomicReference<SocketAddress> till, List<Intent> sent) throws IOException {
        Thread peer = new Thread(() -> handOutWorkKey(pushServer, till));
        peer.setDaemon(true);
        peer.start();
        ServiceController<HeartService> heart = Robolectric.buildService(HeartService.class, new Intent().putExtra("db", device))
                .create().startCommand(0, 1);
        TestShop.waitFor(() -> till.get() != null, 20_000);

        push(pushServer, till.get(), "{'type':'order','nonceStr':'1'}");
        TestShop.waitFor(() -> pushes(sent).size() == 1, 10_000);
        return heart;
    }

    /** Whether a thread waits for a packet in the heartbeat service's code (its receive loop). */
    private static boolean receiveLoopRuns() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack ->
                Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(HeartService.class.getName()))
                        && Arrays.stream(stack).anyMatch(f -> "java.net.DatagramSocket".equals(f.getClassName()) && "receive".equals(f.getMethodName())));
    }

    /** The broadcasts of these actions as a receiver of the app gets them (on the main thread; the service sends them from its own). */
    private List<Intent> received(String... actions) {
        List<Intent> got = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, filter);
        return got;
    }

    private static List<String> pushes(List<Intent> sent) {
        return sent.stream().filter(i -> "com.jalsafen.plugin.push".equals(i.getAction()))
                .map(i -> i.getStringExtra("push")).collect(Collectors.toList());
    }

    /** Answers the device's workKeyCommand as the push server does and notes the device's address; the rest is not answered. */
    private static void handOutWorkKey(DatagramSocket socket, AtomicReference<SocketAddress> till) {
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                if (new String(buffer, 0, packet.getLength(), StandardCharsets.UTF_8).contains("workKeyCommand")) {
                    push(socket, packet.getSocketAddress(), "{'workKey':'WK80001','nonceStr':'0'}");
                    till.set(packet.getSocketAddress());
                }
            }
        } catch (Exception closed) {
            // socket closed
        }
    }

    /** Sends a Response with the message (field 4, length-delimited; a Request with the message only is the same bytes). */
    private static void push(DatagramSocket socket, SocketAddress to, String json) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Protocol.Request.newBuilder().setMessage(json.replace('\'', '"')).build().writeDelimitedTo(out);
        socket.send(new DatagramPacket(out.toByteArray(), out.size(), to));
    }

    private boolean stopped(Class<?> cls) {
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private String pulled() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "com.jalsafen.pull".equals(i.getAction()))
                .map(i -> i.getStringExtra("pull")).findFirst().orElse(null);
    }

    private static String lookUpFailure(String orderNo) throws Exception {
        AtomicReference<Object> failure = new AtomicReference<>();
        XddPayTool.getInstance().checkThirdOrder(orderNo, new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                failure.set("paid");
            }

            @Override
            public void onFailure(Object result) {
                failure.set(result);
            }
        });
        TestShop.waitFor(() -> failure.get() != null, 10_000);
        return new org.json.JSONObject(failure.get().toString()).getString("code");
    }

    /** Refunds the whole order; "OK" or the toast shown. */
    private static String refund(String sn) {
        ShadowToast.reset();
        AtomicReference<Object> done = new AtomicReference<>();
        XddPayTool.getInstance().refund(MyApp.getInstance(), sn, 7.5, callback(done));
        TestShop.waitFor(() -> done.get() != null, 10_000);
        TestShop.idle();
        return "ok".equals(done.get()) ? "OK" : ShadowToast.getTextOfLatestToast();
    }

    /** Sets ref to the result on success (a refund's to "ok"), to "failed" on failure. */
    private static HttpCallback callback(AtomicReference<Object> ref) {
        return new HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                ref.set(result instanceof String && ((String) result).contains("退款成功") ? "ok" : result);
            }

            @Override
            public void onFailure(Object result) {
                ref.set("failed");
            }
        };
    }
}
