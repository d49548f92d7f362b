package com.garsavel.kmshopandroid.selfhelp;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.model.ReserveItemSettingModel;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.selfhelp.dialog.SearchBarcodeDialog;
import com.garsavel.kmshopandroid.selfhelp.ui.activity.SelfHelpHomeActivity;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class SelfHelpTest {

    private SelfHelpHomeActivity aty;

    @Test
    public void theCustomerTakesAnItemABagAndAMemberAndPays() throws Exception {
        TestShop.ready();
        new SettingsManager().saveSelfHelpTouchMode("1");
        LoginAty login = TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD);
        // the bags are the branch's preset items, saved as the preset-items screen saves them
        ReserveItemSettingModel presets = new ReserveItemSettingModel();
        presets.setCallback(ok -> { });
        presets.saveReserveItems(Collections.singletonList(new ReserveItemSettingBean("200005", TestShop.BRANCH, "")));
        aty = TestShop.opened(login, SelfHelpHomeActivity.class);

        // an item keyed in by its barcode
        TestShop.click(aty.findViewById(R.id.btn_input_barcode));
        type("6900000000011");
        TestShop.waitFor(() -> "1".equals(text(R.id.tv_total_piece)), 10_000);

        // a bag
        TestShop.clickRow((RecyclerView) aty.findViewById(R.id.rv_bags), 0);
        TestShop.waitFor(() -> "2".equals(text(R.id.tv_total_piece)), 10_000);

        // a member by card number
        TestShop.click(aty.findViewById(R.id.btn_vip));
        type("V0001");
        TestShop.waitFor(() -> !text(R.id.tv_vip_name).isEmpty(), 10_000);

        // paid with the member's card on the settlement screen, for the whole sheet (the pay plug-in's
        // QR and face payments stop in PayImpl, whose check of the payment's name is a blanked literal)
        TestShop.click(aty.findViewById(R.id.btn_pay));
        TestShop.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_vip_payment));
        TestShop.waitFor(() -> shadowOf(aty).peekNextStartedActivity() != null, 10_000);
        Intent pay = shadowOf(aty).getNextStartedActivity();
        assertEquals(SettlementAty.class.getName(), pay.getComponent().getClassName());
        RetailBean sheet = (RetailBean) pay.getSerializableExtra("order_info");
        assertEquals(2, sheet.getRetailEntryBeanList().size());
        assertEquals(6.3, sheet.getAmount(), 0.001); // 2.00 + 5.00 at the member's 90%
    }

    /** A scanner gun read while the barcode dialog is open goes to the dialog and adds the item, as its confirm button does. */
    @Test
    public void aScanWhileTheBarcodeDialogIsOpenAddsTheItem() throws Exception {
        TestShop.ready();
        new SettingsManager().saveSelfHelpTouchMode("1");
        aty = TestShop.opened(TestShop.login(TestShop.OPERATOR, TestShop.PASSWORD), SelfHelpHomeActivity.class);
        TestShop.click(aty.findViewById(R.id.btn_input_barcode));
        SearchBarcodeDialog keypad = TestShop.dialog(SearchBarcodeDialog.class);
        // the keys go where Android's window hands them: its callback, the dialog
        TestShop.scan(keypad.getWindow().getCallback(), "6900000000011");
        TestShop.waitFor(() -> "1".equals(text(R.id.tv_total_piece)), 10_000);
        assertFalse(keypad.isShowing());
    }

    private String text(int id) {
        return TestShop.text(aty, id);
    }

    /** Types into the open keypad dialog and confirms. */
    private static void type(String s) {
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x.isShowing() && x.findViewById(R.id.et_search) != null)
                .reduce((a, b) -> b).get();
        ((EditText) d.findViewById(R.id.et_search)).setText(s);
        TestShop.click(d.findViewById(R.id.item_confirm_bt));
    }
}
