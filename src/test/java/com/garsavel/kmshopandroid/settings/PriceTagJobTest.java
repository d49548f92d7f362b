package com.garsavel.kmshopandroid.settings;

import android.support.v7.widget.RecyclerView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.PriceTagPrintAcitivty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.garsavel.kmshopandroid.settings.SysSettingJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: price tags. The label printers are USB printers driven by their makers' SDKs; with no
 * printer attached the job runs up to the connect, which the screen refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTagJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void tagsForTheChosenItemsGoToTheLabelPrinter() {
        SysSettingAty settings = SysSettingJobTest.openSettings(SysSettingJobTest.saleScreen());
        click(settings, R.id.lin_external_equipment);
        click(settings, R.id.lin_print_price_tag);
        PriceTagPrintAcitivty tags = SysSettingJobTest.opened(settings, PriceTagPrintAcitivty.class);
        RecyclerView items = (RecyclerView) tags.findViewById(R.id.ex_detail);
        TestShop.waitFor(() -> items.getAdapter().getItemCount() > 0, 10_000);
        // every item of the shop, each ticked for a tag
        List<ItemBean> shown = ((SimpleRecyclerAdapter<ItemBean>) items.getAdapter()).getmData();
        assertEquals(MyApp.getInstance().getDaoSession().getItemBeanDao().count(), shown.size());
        for (ItemBean item : shown) {
            assertTrue(item.getName(), item.isScaleSelect());
        }

        tags.findViewById(R.id.line_start_print).performClick();
        TestShop.idle();
        assertEquals("打印机连接失败", ShadowToast.getTextOfLatestToast());
    }
}
