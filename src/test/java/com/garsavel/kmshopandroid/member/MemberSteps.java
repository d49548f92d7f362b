package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;

import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import static com.garsavel.kmshopandroid.TestShop.*;

/** The steps a cashier takes in the member screens, through their real views. */
final class MemberSteps {

    private MemberSteps() {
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
        click(sale.findViewById(R.id.rel_member));
        return ShadowDialog.getLatestDialog();
    }

    /** Types text into the dialog's field and presses the finish key of the app's keyboard. */
    static void type(Dialog d, int field, String text) {
        ((EditText) d.findViewById(field)).setText(text);
        finishKey(d.findViewById(R.id.keyboard_view));
    }

    /** Presses the finish key of the app's on-screen keyboard. */
    static void finishKey(KeyboardView kv) {
        try {
            Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
            m.setAccessible(true);
            ((KeyboardView.OnKeyboardActionListener) m.invoke(kv)).onKey(Keyboard.KEYCODE_CANCEL, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestShop.idle();
    }

    /** Sells the item to the member for cash 5 through the sale screen (the change is not kept). */
    static void memberSale(SaleMainAty sale, String card, String itemId) {
        tapItem(sale, itemId);
        click(memberInfo(sale, card).findViewById(R.id.tv_use_vip));
        SettlementAty pay = open(sale, R.id.btn_statement, SettlementAty.class);
        click(pay.findViewById(R.id.tv_price1));
        click(pay.findViewById(R.id.btn_pay_order));
        click(dialog(HintDialog.class).findViewById(R.id.btnBack));
        TestShop.waitFor(pay::isFinishing, 15_000);
    }

    /** Member dialog search ending on VipInfoAty (the sale screen opens it). */
    static VipInfoAty memberInfo(SaleMainAty sale, String cardOrPhone) {
        type(memberDialog(sale), R.id.et_no, cardOrPhone);
        return opened(sale, VipInfoAty.class);
    }

    /** The first row of a server answer's table. */
    static JsonObject row(JsonObject answer) {
        return answer.getAsJsonObject("table").getAsJsonArray("row").get(0).getAsJsonObject();
    }

    /** 积分兑换 of the member screen, with the first gift of the list chosen; returns the exchange dialog. */
    static Dialog giftExchange(VipInfoAty info) {
        click(info.findViewById(R.id.tv_integral_exchange));
        Dialog exchange = ShadowDialog.getLatestDialog();
        Dialog select = giftPicker(exchange);
        ListView gifts = select.findViewById(R.id.rv_item_cls);
        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        click(select.findViewById(R.id.btn_ok));
        return exchange;
    }

    /** The select-gift dialog of the exchange dialog, with the gifts listed. */
    static Dialog giftPicker(Dialog exchange) {
        ListView listed = exchange.findViewById(R.id.lv_exchange_goods);
        TestShop.waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() > 0, 10_000);
        click(exchange.findViewById(R.id.tv_item_unit_price));
        Dialog select = ShadowDialog.getLatestDialog();
        ListView gifts = select.findViewById(R.id.rv_item_cls);
        TestShop.waitFor(() -> gifts.getAdapter().getCount() > 0, 10_000);
        return select;
    }
}
