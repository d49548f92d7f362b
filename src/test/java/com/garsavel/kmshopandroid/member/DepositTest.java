package com.garsavel.kmshopandroid.member;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.DepositReceiveAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    static View line(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** V0001 leaves the water it bought at the shop, then takes it. */
    @Test
    public void goodsAreDepositedAndPickedUp() {
        SaleMainAty sale = saleScreen();
        memberSale(sale, "V0001", "100001");
        click(sale.findViewById(R.id.tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.store_get_ll));
        DepositReceiveAty deposit = opened(sale, DepositReceiveAty.class);
        ListView sheets = deposit.findViewById(R.id.deposit_receive_lv_left);
        ListView goods = deposit.findViewById(R.id.deposit_receive_lv_right);
        TestShop.waitFor(() -> sheets.getAdapter() != null && sheets.getAdapter().getCount() > 0, 10_000);
        sheets.performItemClick(line(sheets, 0), 0, 0);
        TestShop.waitFor(() -> goods.getAdapter().getCount() > 0, 10_000);
        click(line(goods, 0).findViewById(R.id.item_deposit_actual_num_add_bt));
        click(deposit.findViewById(R.id.deposit_receive_bt));
        toast("寄存成功");
        assertEquals(1, ask("SelectDeposit", "VipId", "V0001").getAsJsonObject("table").getAsJsonArray("row").size());

        click(deposit.findViewById(R.id.deposit_receive_re_ll_bt));
        EditText key = deposit.findViewById(R.id.deposit_receive_item_key);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.setText("V0001");
        finishKey(deposit.findViewById(R.id.keyboard_view));
        TestShop.waitFor(() -> goods.getAdapter().getCount() > 0, 10_000);
        click(line(goods, 0).findViewById(R.id.item_deposit_actual_num_add_bt));
        // the stock check answers before the quantity goes up
        TestShop.waitFor(() -> "1".equals(((TextView) line(goods, 0).findViewById(R.id.item_deposit_actual_num)).getText().toString()), 10_000);
        click(deposit.findViewById(R.id.deposit_receive_bt));
        toast("领取成功");
        assertEquals(0, ask("SelectDeposit", "VipId", "V0001").getAsJsonObject("table").getAsJsonArray("row").size());
    }
}
