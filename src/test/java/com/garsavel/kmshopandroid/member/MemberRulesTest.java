package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.DataTable;
import com.garsavel.kmshopandroid.model.GiftTicketCreator;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {

    /** Goods-ticket exchange refuses cash, recovered and expired tickets, and adds nothing to the sale. */
    @Test
    public void onlyValidGoodsTicketsAreExchanged() {
        SaleMainAty sale = saleScreen();
        click(sale.findViewById(R.id.tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_exchange_ll));
        Dialog exchange = ShadowDialog.getLatestDialog();
        String[][] refusals = {
                {"GC0000000001", "此礼券为现金券"},
                {"GC0000000007", "此礼券号已回收"},
                {"GC0000000005", "输入的商品券不在有效期。"}};
        for (String[] r : refusals) {
            ((EditText) exchange.findViewById(R.id.ticket_num)).setText(r[0]);
            click(exchange.findViewById(R.id.ticket_confirm_bt));
            toast(r[1]);
        }
        assertNull(SaleHelper.getInstance().getRetailBean());
    }

    /** Four waters (400 points) are more than V0002's points (about 300): the exchange is refused. */
    @Test
    public void pointsExchangeNeedsEnoughPoints() {
        VipInfoAty info = memberInfo(saleScreen(), "V0002");
        Dialog exchange = giftExchange(info);
        ListView chosen = exchange.findViewById(R.id.lv_exchange_goods);
        for (int i = 0; i < 3; i++) { // the pick is the first
            click(chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.img_add));
        }
        assertEquals("400.00", ((TextView) exchange.findViewById(R.id.tv_total_score)).getText().toString());
        click(exchange.findViewById(R.id.tv_exchange));
        toast("兑换物品所需积分超过可兑换积分总额");
    }

    /** The ticket class that promotion CX6_43 gives is read from the local database (SQLite). */
    @Test
    public void aPromotionsTicketClassIsFound() {
        ready();
        List<DataTable> tables = new GiftTicketCreator().loadGiftTablesWithNumber("CX6_43");
        assertEquals(1, tables.size());
        assertEquals("GT01", tables.get(0).getGiftTicketClsId());
    }
}
