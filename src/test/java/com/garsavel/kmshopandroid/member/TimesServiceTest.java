package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.TimesServiceAty;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectExpenseProjectDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceExpenseProjectDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceRechargeMoneyDialog;
import com.garsavel.kmshopandroid.ui.dialog.TimesServiceRechargeProjectDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimesServiceTest {

    @After
    public void brand() {
        BrandConfig.brand = "xiaowa";
    }

    static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * V0002 uses one count of its service card, then buys scheme CS01 up to the payment
     * screen (sale mode "O"; PayImpl hands a paid "O" sale back by a blanked literal).
     */
    @Test
    public void serviceCountsAreUsedAndSold() {
        SaleMainAty sale = saleScreen();
        // the function menu's times service belongs to the muying brand
        BrandConfig.brand = "muying";
        MoreFunctionAty menu = menu(sale);
        click(menu.findViewById(R.id.times_service_ll));
        type(dialog(MemberDialog.class), R.id.et_no, "V0002");
        TimesServiceAty times = opened(menu, TimesServiceAty.class);
        RecyclerView cards = times.findViewById(R.id.recycle_times_service_project);
        TestShop.waitFor(() -> cards.getAdapter().getItemCount() == 1, 10_000);
        assertEquals("10", ((TextView) item(cards, 0).findViewById(R.id.tv_remaining_number)).getText().toString());

        click(times.findViewById(R.id.tv_expense));
        Dialog use = dialog(TimesServiceExpenseProjectDialog.class);
        click(use.findViewById(R.id.tv_expense_packages));
        RecyclerView projects = dialog(SelectExpenseProjectDialog.class).findViewById(R.id.recycle_expense_project);
        TestShop.waitFor(() -> projects.getAdapter().getItemCount() == 1, 10_000);
        click(item(projects, 0));
        click(use.findViewById(R.id.btn_sure));
        TestShop.waitFor(() -> "9".equals(((TextView) item(cards, 0).findViewById(R.id.tv_remaining_number)).getText().toString()), 10_000);

        click(times.findViewById(R.id.tv_recharge));
        Dialog recharge = dialog(TimesServiceRechargeMoneyDialog.class);
        click(recharge.findViewById(R.id.tv_recharge_packages));
        RecyclerView schemes = dialog(TimesServiceRechargeProjectDialog.class).findViewById(R.id.recycle_recharge_project);
        TestShop.waitFor(() -> schemes.getAdapter().getItemCount() == 1, 10_000);
        click(item(schemes, 0));
        // count card: 10 counts are one scheme price
        assertEquals("200.0", ((TextView) recharge.findViewById(R.id.tv_payed_amount)).getText().toString());
        click(recharge.findViewById(R.id.btn_sure));
        Intent pay = started(times, SettlementAty.class);
        assertEquals(200.0, ((RetailBean) pay.getSerializableExtra("order_info")).getAmount(), 0.001);
        assertEquals("O", PrefsHelper.getInstance(times).getString("sales_mode"));
    }
}
