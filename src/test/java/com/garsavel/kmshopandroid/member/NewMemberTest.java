package com.garsavel.kmshopandroid.member;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.ui.activity.MoreFunctionAty;
import com.garsavel.kmshopandroid.ui.activity.NewMemberAty;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.member.MemberSteps.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewMemberTest {

    static void fill(NewMemberAty a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The function menu's new member screen issues card V0007; a missing name and a card in use are refused first. */
    @Test
    public void newMemberIsSavedOnTheServerAndNeedsAName() {
        SaleMainAty sale = saleScreen();
        MoreFunctionAty menu = menu(sale);
        NewMemberAty add = open(menu, R.id.new_member_ll, NewMemberAty.class);

        fill(add, R.id.edit_card_id, "V0001");
        fill(add, R.id.edit_user_phone, "13800000007");
        click(add.findViewById(R.id.tv_card_class));
        Dialog classes = ShadowDialog.getLatestDialog();
        RecyclerView rv = classes.findViewById(R.id.rv_item_cls);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        click(rv.findViewHolderForAdapterPosition(0).itemView);

        click(add.findViewById(R.id.btn_add_vip));
        toast("请输入会员姓名");

        fill(add, R.id.edit_user_nam, "周会员");
        click(add.findViewById(R.id.btn_add_vip));
        toast("当前会员卡已正常使用，请重新录入。");

        fill(add, R.id.edit_card_id, "V0007");
        click(add.findViewById(R.id.btn_add_vip));
        TestShop.waitFor(add::isFinishing, 10_000);
        JsonObject card = row(ask("GetVipByInputStr", "inputStr", "V0007"));
        assertEquals("2", card.get("Status").getAsString());
        assertEquals("周会员", card.get("Name").getAsString());
        assertEquals("13800000007", card.get("Mobile").getAsString());
        assertEquals("01", card.get("VipClsId").getAsString());
    }
}
