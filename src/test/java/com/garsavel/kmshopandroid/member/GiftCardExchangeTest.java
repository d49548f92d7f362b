package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavel.httptoretrofit.progress.FullScreenProgressDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.dialog.GiftDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GiftCardExchangeTest {

    /** Gift card exchange: the mall's goods ticket WX0000000003 puts its water into the sale; the sale writes it off. */
    @Test
    public void weChatGoodsTicketPutsItsItemIntoTheSale() {
        TestShop.https();
        SaleMainAty sale = saleScreen();
        Dialog exchange = weChatTicketTyped(sale, "WX0000000003");
        click(exchange.findViewById(R.id.ticket_confirm_bt));
        click(dialog(GiftDialog.class).findViewById(R.id.bt_confirm));
        click(dialog(HintDialog.class).findViewById(R.id.btnOk));
        TestShop.waitFor(() -> SaleHelper.getInstance().getRetailBean() != null && SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().size() == 1, 10_000);
        RetailEntryBean line = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList().get(0);
        assertEquals("100001", line.getItemId());
        assertEquals("WX0000000003", line.getGiftNo());
        assertEquals("0000", ticket("WX0000000003")); // looking it up left it unused

        click(sale.findViewById(R.id.btn_statement));
        TestShop.waitFor(() -> "1002".equals(ticket("WX0000000003")), 15_000); // 券已使用
    }

    /** Backing out of the wait of a mall ticket check drops the check: its answer opens no gift dialog. */
    @Test
    public void cancelledTicketCheckOpensNoGiftDialog() {
        TestShop.https();
        SaleMainAty sale = saleScreen();
        Dialog exchange = weChatTicketTyped(sale, "WX0000000003");
        synchronized (ReflectionHelpers.getField(server(), "shop")) { // the stand-in answers once the cashier has backed out
            click(exchange.findViewById(R.id.ticket_confirm_bt));
            dialog(FullScreenProgressDialog.class).onBackPressed();
            TestShop.idle();
        }
        long answered = System.currentTimeMillis() + 3000; // the stand-in's answer is back well before
        TestShop.waitFor(() -> System.currentTimeMillis() > answered, 10_000);
        assertFalse("the cancelled check was answered", ShadowDialog.getShownDialogs().stream().anyMatch(GiftDialog.class::isInstance));
    }

    /** The mall's goods ticket WX0000000004 is for goods the shop does not sell: no gift dialog stays, the cashier is asked to write it off without a record. */
    @Test
    public void weChatTicketWithoutLocalItemLeavesNoGiftDialog() {
        TestShop.https();
        SaleMainAty sale = saleScreen();
        click(weChatTicketTyped(sale, "WX0000000004").findViewById(R.id.ticket_confirm_bt));
        HintDialog ask = dialog(HintDialog.class);
        assertEquals("微信商品券核销不产生记录，是否继续？", ((TextView) ask.findViewById(R.id.tv_hint_msg)).getText().toString());
        TestShop.idle();
        assertFalse("a blank gift dialog is left on screen", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GiftDialog && d.isShowing()));
    }

    /** The sale screen's ticket exchange dialog with the mall's WeChat ticket typed in. */
    private static Dialog weChatTicketTyped(SaleMainAty sale, String no) {
        click(sale.findViewById(R.id.tv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.item_ticket_exchange_ll));
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((CheckBox) exchange.findViewById(R.id.cb_weixin)).setChecked(true);
        ((EditText) exchange.findViewById(R.id.ticket_num)).setText(no);
        return exchange;
    }

    /** The mall's answer code for the ticket (0000 unused, 1002 used). */
    static String ticket(String no) {
        return post(server().url() + "/api/Basic/TicketInfo/CheckTicketForForeign", "{\"ticket_no\":\"" + no + "\"}")
                .replaceAll(".*\"Code\":\"(\\d+)\".*", "$1");
    }
}
