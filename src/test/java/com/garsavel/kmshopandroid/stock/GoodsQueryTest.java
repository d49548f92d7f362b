package com.garsavel.kmshopandroid.stock;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.ui.activity.GoodsQueryAty;
import com.garsavel.kmshopandroid.ui.activity.PreinstallItemActivity;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.MoreFunctionDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectBrandOrClsDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.garsavel.kmshopandroid.TestShop.*;
import static com.garsavel.kmshopandroid.stock.StockSteps.*;
import static org.junit.Assert.assertEquals;

/** The goods query with its brand, class and price filters; the preset items of the sale screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class GoodsQueryTest {

    @Rule
    public final TestRule brand = keepBrand();

    @Test
    public void goodsAreQueriedByBrandClassAndPrice() {
        SaleMainAty sale = sale(SHIPPED);
        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.ll_goods_query));
        GoodsQueryAty query = opened(sale, GoodsQueryAty.class);
        RecyclerView goods = query.findViewById(R.id.recycle_item);
        assertEquals(13, goods.getAdapter().getItemCount());
        choose(query, R.id.tv_item_brand, "优品");
        assertEquals(8, goods.getAdapter().getItemCount());
        choose(query, R.id.tv_item_cls, "日用百货");
        assertEquals(6, goods.getAdapter().getItemCount());
        ((EditText) query.findViewById(R.id.et_goods_lowest_price)).setText("10");
        ((EditText) query.findViewById(R.id.et_goods_highest_price)).setText("20");
        click(query.findViewById(R.id.tv_query));
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("抽纸3包", text(goods.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_name));
    }

    @Test
    public void presetItemsBecomeTheFirstClassOfTheSaleScreen() {
        SaleMainAty sale = sale(SHIPPED);
        click(sale.findViewById(R.id.tv_more));
        click(dialog(MoreFunctionDialog.class).findViewById(R.id.preinstall_item_ll));
        PreinstallItemActivity preset = opened(sale, PreinstallItemActivity.class);
        scan(preset, "6900000000011", 1);
        scan(preset, "6900000000073", 2);
        click(preset.findViewById(R.id.btn_approve));
        click(dialog(HintDialog.class).findViewById(R.id.btnOk));
        toast("预设商品保存成功");

        GridView classes = sale.findViewById(R.id.gv_item_cls);
        TestShop.waitFor(() -> "预设商品".equals(((ItemClsBean) classes.getAdapter().getItem(0)).getName()), 10_000);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        RecyclerView items = sale.findViewById(R.id.rv_item);
        TestShop.waitFor(() -> ((SaleItemAdp) items.getAdapter()).getmData().size() == 2, 10_000);
        assertEquals("200001", ((SaleItemAdp) items.getAdapter()).getmData().get(1).getId());
    }

    /** Picks the entry of the brand or class dialog. */
    static void choose(GoodsQueryAty query, int field, String name) {
        click(query.findViewById(field));
        Dialog d = dialog(SelectBrandOrClsDialog.class);
        RecyclerView rows = d.findViewById(R.id.rv);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TestShop.waitFor(() -> rows.getChildCount() > 0, 10_000);
            if (name.equals(text(rows.findViewHolderForAdapterPosition(i).itemView, R.id.tv_name))) {
                clickRow(rows, i);
                break;
            }
        }
        assertEquals(name, text(query, field));
    }
}
