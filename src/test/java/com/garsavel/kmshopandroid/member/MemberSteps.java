package com.garsavel.kmshopandroid.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** The steps a cashier takes in the member screens, through their real views. */
final class MemberSteps {

    private MemberSteps() {
    }

    /** First-run setup, sync, login; the sale screen once the app sees the network. */
    static SaleMainAty saleScreen() {
        TestShop.ready();
        SaleMainAty sale = TestShop.next(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SaleMainAty.class);
        TestShop.waitFor(NetworkUtils::isConnectedToInternet, 15_000);
        return sale;
    }

    /** Taps the goods tile of the item on the sale screen. */
    static void tapItem(SaleMainAty sale, String itemId) {
        RecyclerView rv = sale.findViewById(R.id.rv_item);
        SaleItemAdp adp = (SaleItemAdp) rv.getAdapter();
        int pos = 0;
        for (int i = 0; i < adp.getmData().size(); i++) {
            if (itemId.equals(adp.getmData().get(i).getId())) {
                pos = i + 1;
            }
        }
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        TestShop.idle();
    }

    /** Opens the member dialog from the sale screen's member box. */
    static Dialog memberDialog(SaleMainAty sale) {
        sale.findViewById(R.id.rel_member).performClick();
        TestShop.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the dialog's field and presses the finish key of the app's keyboard. */
    static void type(Dialog d, int field, String text) {
        ((EditText) d.findViewById(field)).setText(text);
        try {
            KeyboardView kv = d.findViewById(R.id.keyboard_view);
            Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            m.setAccessible(true);
            ((KeyboardView.OnKeyboardActionListener) m.invoke(kv)).onKey(Keyboard.KEYCODE_CANCEL, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestShop.idle();
    }

    /** Member dialog search ending on VipInfoAty (the sale screen opens it). */
    static VipInfoAty memberInfo(SaleMainAty sale, String cardOrPhone) {
        type(memberDialog(sale), R.id.et_no, cardOrPhone);
        return opened(sale, VipInfoAty.class);
    }

    /** Waits for a toast with the text. */
    static void toast(String text) {
        TestShop.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000);
    }

    /** Clicks a view and runs what is due. */
    static void click(View v) {
        v.performClick();
        TestShop.idle();
    }

    /** Waits until the activity has started one of the given class; returns it created. */
    static <T extends Activity> T opened(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** Waits until the activity has started one of the given class; returns its intent. */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        TestShop.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, 10_000);
        return found[0];
    }
}
