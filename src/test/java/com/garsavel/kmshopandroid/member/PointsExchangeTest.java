package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

    /** V0001 picks the listed bottle of water (IG01) and exchanges 100 points for it; the details show the rest. */
    @Test
    public void pointsAreExchangedForAGift() {
        VipInfoAty info = memberInfo(saleScreen(), "V0001");
        double points = row(ask("GetVipByInputStr", "inputStr", "V0001")).get("Integral").getAsDouble();
        Dialog exchange = giftExchange(info);
        ListView chosen = exchange.findViewById(R.id.lv_exchange_goods);
        assertEquals(2, chosen.getAdapter().getCount()); // the picked water merges into its listed line
        View line = chosen.getAdapter().getView(0, null, chosen);
        assertEquals("1.00", ((TextView) line.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("100.00", ((TextView) exchange.findViewById(R.id.tv_total_score)).getText().toString());
        click(exchange.findViewById(R.id.tv_exchange));
        toast("积分兑换成功");
        TestShop.waitFor(() -> row(ask("GetVipByInputStr", "inputStr", "V0001")).get("Integral").getAsDouble() == points - 100, 10_000);
        TestShop.waitFor(() -> String.format("%.2f", points - 100).equals(((TextView) info.findViewById(R.id.tv_vip_integral)).getText().toString()), 10_000);
    }

    /** A gift search that matches no gift empties the select-gift list instead of leaving the gifts listed before. */
    @Test
    public void searchWithoutMatchEmptiesTheGiftList() {
        VipInfoAty info = memberInfo(saleScreen(), "V0001");
        click(info.findViewById(R.id.tv_integral_exchange));
        Dialog select = giftPicker(ShadowDialog.getLatestDialog());
        ListView gifts = select.findViewById(R.id.rv_item_cls);
        ((EditText) select.findViewById(R.id.edit_seach_goods)).setText("XYZ");
        click(select.findViewById(R.id.btn_search));
        long answered = System.currentTimeMillis() + 5000; // the stand-in's answer is back well before
        TestShop.waitFor(() -> gifts.getAdapter().getCount() == 0 || System.currentTimeMillis() > answered, 10_000);
        assertEquals("gifts still listed", 0, gifts.getAdapter().getCount());
    }
}
