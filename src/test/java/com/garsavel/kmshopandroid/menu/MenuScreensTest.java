package com.garsavel.kmshopandroid.menu;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.BulletinContentBean;
import com.garsavel.kmshopandroid.model.BulletinRepository;
import com.garsavel.kmshopandroid.ui.activity.MessageCenterAty;
import com.garsavel.kmshopandroid.ui.activity.ModifyPwdAty;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.WorkRelaxAty;
import com.garsavel.kmshopandroid.ui.fragment.SaleLeftTtitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /** The shop's bulletins come in, the sale screen's badge counts them, the message centre lists and reads them. */
    @Test
    public void bulletinsAreCountedListedAndRead() throws Exception {
        TestShop.ready();
        SaleMainAty sale = TestShop.saleScreen("1001");
        SaleLeftTtitleFragment title = null;
        for (Fragment f : sale.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaleLeftTtitleFragment) {
                title = (SaleLeftTtitleFragment) f;
            }
        }
        SaleLeftTtitleFragment bar = title;
        // the shop's two bulletins and its delivery notes: the badge counts both kinds and then leads to the menu
        Object counts = ReflectionHelpers.getField(bar, "presenter");
        TestShop.waitFor(() -> ReflectionHelpers.<Integer>getField(counts, "bCount") == 2 && ReflectionHelpers.<Integer>getField(counts, "dCount") > 0
                && ReflectionHelpers.<Integer>getField(ReflectionHelpers.getField(bar, "badge"), "badgeNumber")
                == 2 + ReflectionHelpers.<Integer>getField(counts, "dCount"), 10_000);
        MoreFunctionAty menu = TestShop.open(sale, R.id.img_message, MoreFunctionAty.class);
        assertEquals(2, (int) ReflectionHelpers.<Integer>getField(ReflectionHelpers.getField(menu, "badgeB"), "badgeNumber"));
        MessageCenterAty messages = TestShop.open(menu, R.id.message_center_ll, MessageCenterAty.class);
        assertEquals(Arrays.asList("[春节营业时间调整][2024.01.05 09:00:00]", "[盘点通知][2024.01.08 18:30:00]"),
                Menus.rows(messages, R.id.rv_message_list));
        // the list's rows have title views of the same id: the shown message's are the screen's own
        assertEquals("春节营业时间调整", ReflectionHelpers.<TextView>getField(messages, "tvMessageTitle").getText().toString());
        android.support.v7.widget.RecyclerView list = messages.findViewById(R.id.rv_message_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("盘点通知", ReflectionHelpers.<TextView>getField(messages, "tvMessageTitle").getText().toString());
        assertEquals("本周日闭店盘点。", ((TextView) messages.findViewById(R.id.tv_message_content)).getText().toString());
        List<BulletinContentBean> stored = new BulletinRepository().loadBulletins();
        assertTrue(stored.get(0).getReadState() && stored.get(1).getReadState());
        assertEquals(0, new BulletinRepository().getBulletinContentCount());
    }

    /** Leaving the till (班中离机) locks the screen until the password is typed; the password change refuses a mismatch. */
    @Test
    public void clockOutLocksAndThePasswordChangeRefusesAMismatch() throws Exception {
        TestShop.ready();
        MoreFunctionAty menu = TestShop.menu(TestShop.saleScreen("1001"));
        WorkRelaxAty away = TestShop.open(menu, R.id.work_relax_ll, WorkRelaxAty.class);
        assertEquals("张店长", ((TextView) away.findViewById(R.id.et_user_pwd_orignial)).getText().toString());
        away.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        away.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestShop.click(away.findViewById(R.id.btn_login));
        assertEquals(away.getString(R.string.user_pwd_error), ShadowToast.getTextOfLatestToast());
        assertFalse(away.isFinishing());
        ((TextView) away.findViewById(R.id.et_user_pwd)).setText("1001");
        TestShop.click(away.findViewById(R.id.btn_login));
        assertTrue(away.isFinishing());

        ModifyPwdAty pwd = TestShop.open(menu, R.id.modify_password_ll, ModifyPwdAty.class);
        TestShop.click(pwd.findViewById(R.id.btn_confirm));
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) pwd.findViewById(R.id.et_user_pwd_orignial)).setText("1001");
        ((TextView) pwd.findViewById(R.id.et_user_pwd)).setText("2002");
        ((TextView) pwd.findViewById(R.id.et_user_pwd1)).setText("2003");
        TestShop.click(pwd.findViewById(R.id.btn_confirm));
        assertEquals(pwd.getString(R.string.user_pwd_error4), ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
        ((TextView) pwd.findViewById(R.id.et_user_pwd1)).setText("2002");
        TestShop.click(pwd.findViewById(R.id.btn_confirm));
        TestShop.waitFor(pwd::isFinishing, 10_000);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
