package com.garsavel.kmshopandroid.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The synced operators log in; a missing name or password and an unknown operator are
     * refused; an operator whose device must be approved gets the approval request; 1001 opens the
     * sale screen. (Every password matches: DesUtils.iv is blanked, so a wrong one can't be refused.)
     */
    @Test
    public void loginRefusesAsTheCodeSaysAndOpensTheSaleScreen() {
        TestShop.ready();
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        assertEquals(login.getString(R.string.user_name_error), answer(login, "", "1001"));
        assertEquals(login.getString(R.string.user_pwd_error), answer(login, "1001", ""));
        assertEquals(login.getString(R.string.user_name_error2), answer(login, "9999", "9999"));

        // 1003 must log in from an approved device: the server doesn't know this one (MacAddrIsApproving)
        assertNull(answer(login, "1003", "1003"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前设备不允许登录，是否向管理员提交授权申请？", ((TextView) ask.findViewById(R.id.tv_hint_msg)).getText().toString());
        TestShop.waitFor(() -> ask.getWindow().getDecorView().isAttachedToWindow(), 5_000);
        ask.findViewById(R.id.btnOk).performClick();
        // once asked for (AddMacAddReq) it waits for the administrator
        TestShop.waitFor(() -> "当前电脑已经提交授权申请，请等待管理员审核通过后再次登录。".equals(answer(login, "1003", "1003")), 10_000);
        assertFalse(login.isFinishing());

        assertNull(answer(login, TestShop.OPERATOR, TestShop.PASSWORD));
        assertTrue(login.isFinishing());
        TestShop.opened(login, SaleMainAty.class);
        assertEquals(TestShop.OPERATOR, MyApp.getInstance().getLoginUser().getId());
    }

    /**
     * With the branch's duty time on, the first login (no last operator yet) and the next operator's
     * login each open the sale screen once, with the operator logged in.
     */
    @Test
    public void dutyTimeLoginOpensTheSaleScreenOnceAsTheOperator() {
        TestShop.ready();
        BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().load(TestShop.BRANCH);
        branch.setDutyTimeFlag("1");
        branch.setBranchDutyTime("23:59");
        MyApp.getInstance().getDaoSession().getBranchBeanDao().update(branch);
        for (String operator : new String[]{TestShop.OPERATOR, "1002"}) {
            LoginAty login = TestShop.login(operator, operator);
            int started = 0;
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                started += i.getComponent() != null && SaleMainAty.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
            }
            assertEquals(1, started);
            assertEquals(operator, MyApp.getInstance().getLoginUser().getId());
        }
    }

    /**
     * QR-code login: the screen polls ConfirmState (https, fixed host) until the phone confirms the
     * code, then looks up the operator of the WeChat id. It ends there: the synced password is ""
     * (DesUtils.iv is blanked), so the code does not log in.
     */
    @Test
    public void qrCodeLoginPollsUntilThePhoneConfirms() throws Exception {
        qrCodePolled();

        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("login_debug")) {
            Matcher m = Pattern.compile("^(\\d{6}),80001$").matcher(item.msg);
            code = m.matches() ? m.group(1) : code;
        }
        HttpURLConnection phone = (HttpURLConnection) new URL("https://erpapi.cloud.example/api/ERPApi/ScanEntry/Confirm").openConnection();
        phone.setDoOutput(true);
        phone.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = phone.getOutputStream()) {
            out.write(("GuidStr=" + code + "&OpenId=wx-openid-1001").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, phone.getResponseCode());
        TestShop.waitFor(() -> logged("SearchOperator==.*"), 10_000);
    }

    /**
     * A ConfirmState poll is on its way (the stand-in answers it only afterwards) when the screen goes
     * back to the password: its answer starts no further poll.
     */
    @Test
    public void qrCodePollStopsWhenTheScreenGoesBackToThePassword() {
        ActivityController<LoginAty> login = qrCodePolled();
        assertPollingStopsAfter(() -> {
            TestShop.click(login.get().findViewById(R.id.iv_login_type));
            assertEquals(View.VISIBLE, login.get().findViewById(R.id.rl_user_login).getVisibility());
        });
    }

    /** The same when the login screen is closed (destroyed) with the poll on its way. */
    @Test
    public void qrCodePollStopsWhenTheScreenIsClosed() {
        ActivityController<LoginAty> login = qrCodePolled();
        assertPollingStopsAfter(() -> login.pause().stop().destroy());
    }

    /** The login screen switched to the QR code, once its first ConfirmState poll is answered (code not confirmed yet). */
    private static ActivityController<LoginAty> qrCodePolled() {
        TestShop.https();
        TestShop.ready();
        ActivityController<LoginAty> login = Robolectric.buildActivity(LoginAty.class).setup();
        login.get().findViewById(R.id.iv_login_type).performClick();
        assertEquals(View.VISIBLE, login.get().findViewById(R.id.ll_qr_code_login).getVisibility());
        TestShop.waitFor(() -> logged("response===.*\"code\":\"0001\""), 10_000);
        return login;
    }

    /** Holds the stand-in while the next poll is on its way and the step runs; then no poll starts over five poll periods after its answer. */
    private static void assertPollingStopsAfter(Runnable step) {
        int answers = count("response===.*");
        int started;
        synchronized (ReflectionHelpers.getField(TestShop.server(), "shop")) { // the poll's answer waits for the step
            int before = count("[0-9a-f]{32}"); // doPolling logs the code's MD5 as it sends
            TestShop.waitFor(() -> count("[0-9a-f]{32}") > before, 10_000);
            started = count("[0-9a-f]{32}");
            step.run();
        }
        TestShop.waitFor(() -> count("response===.*") > answers, 10_000);
        long quiet = SystemClock.uptimeMillis() + 5 * 1000; // DELAYMILLIS is 1000 ms
        TestShop.waitFor(() -> SystemClock.uptimeMillis() > quiet, 30_000);
        assertEquals("polls started after the step", started, count("[0-9a-f]{32}"));
    }

    private static int count(String regex) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("login_debug")) {
            n += item.msg.matches("(?s)" + regex) ? 1 : 0;
        }
        return n;
    }

    private static boolean logged(String regex) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("login_debug")) {
            if (item.msg.matches("(?s)" + regex + ".*")) {
                return true;
            }
        }
        return false;
    }

    /** Types the operator and password, presses login; returns the toast it gave (null: none, a dialog or the next screen instead). */
    private static String answer(LoginAty login, String operator, String password) {
        TestShop.idle(); // a click re-enables clicks (ButterKnife) on the next loop
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_user_pwd_orignial)).setText(operator);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TestShop.waitFor(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != before
                || login.isFinishing(), 10_000);
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
