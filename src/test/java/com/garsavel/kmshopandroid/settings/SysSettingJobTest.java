package com.garsavel.kmshopandroid.settings;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.TestShop;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.SerialBaudRateBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.activity.SaleMainAty;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;
import com.garsavel.kmshopandroid.ui.fragment.BasicsSettingFragment;
import com.garsavel.kmshopandroid.ui.fragment.ExternalEquipmentFragment;
import com.garsavel.kmshopandroid.ui.fragment.PrintSettingFragment;
import com.garsavel.kmshopandroid.ui.fragment.ScaleBarFragment;
import com.garsavel.kmshopandroid.ui.fragment.XddPaymentSettingFragment;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** System settings, opened from the function menu. */
@RunWith(RobolectricTestRunner.class)
public class SysSettingJobTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachCategoryOpensAndTheBasicSettingsTakeEffect() {
        SysSettingAty settings = openSettings(TestShop.saleScreen());

        // the categories of the left menu
        assertTrue(page(settings) instanceof BasicsSettingFragment);
        Class<?>[] pages = {PrintSettingFragment.class, ExternalEquipmentFragment.class, XddPaymentSettingFragment.class,
                ScaleBarFragment.class, BasicsSettingFragment.class};
        int[] rows = {R.id.lin_print_setting, R.id.lin_external_equipment, R.id.lin_xdd_payment, R.id.lin_scale_bar,
                R.id.lin_basics_setting};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(pages[i], page(settings).getClass());
        }
        assertEquals("中山路店", text(settings, R.id.tv_local_mechanism));
        assertEquals(TestShop.POS_ID, text(settings, R.id.tv_pos_id));

        // POS id: one held by another device is refused by the server, a free one is saved
        click(settings, R.id.lin_pos_id);
        type(settings, R.id.tv_pos_id, "2");
        click(settings, R.id.lin_back);
        TestShop.toast("POS号2已被其他设备使用");
        type(settings, R.id.tv_pos_id, "3");
        click(settings, R.id.lin_back);
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        TestShop.idle();
        assertEquals("3", ConfigUtils.getConfigValue("Retail_PosId"));
        assertEquals("3", text(settings, R.id.tv_pos_id));

        // payment names (支付设置)
        click(settings, R.id.lin_xdd_payment);
        click(settings, R.id.lin_branch_name);
        type(settings, R.id.edit_value, "中山路一号店");
        click(settings, R.id.lin_back);
        assertEquals("中山路一号店", ConfigUtils.getConfigValue("branch_name"));

        // storehouse, then the local branch: both drop the branch's local data for a new sync
        click(settings, R.id.lin_basics_setting);
        click(settings, R.id.lin_storehouse);
        RecyclerView stores = (RecyclerView) page(settings).getView().findViewById(R.id.rv_item_cls);
        layout(stores);
        for (int i = 0; i < stores.getAdapter().getItemCount(); i++) {
            if ("00101".equals(((SimpleRecyclerAdapter<BranchBean>) stores.getAdapter()).getItem(i).getId())) {
                stores.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        TestShop.idle();
        assertEquals("00101", ConfigUtils.getConfigValue("Retail_POSStorageId"));
        assertEquals(0, MyApp.getInstance().getDaoSession().getOperatorBeanDao().count());

        click(settings, R.id.lin_local_mechanism);
        ListView branches = (ListView) page(settings).getView().findViewById(R.id.item_cls);
        int other = -1;
        for (int i = 0; i < branches.getAdapter().getCount(); i++) {
            Object branch = branches.getAdapter().getItem(i);
            if (branch instanceof BranchBean && "002".equals(((BranchBean) branch).getId())) {
                other = i;
            }
        }
        branches.performItemClick(null, other, other);
        TestShop.waitFor(() -> "002".equals(ConfigUtils.getConfigValue("Retail_POSBanchId")), 10_000);
        TestShop.idle();
        assertEquals("解放路店", text(settings, R.id.tv_local_mechanism));
        assertEquals("002", ConfigUtils.getConfigValue("Retail_POSStorageId"));
    }

    /** The function menu's 系统设置. */
    static SysSettingAty openSettings(SaleMainAty sale) {
        return TestShop.open(TestShop.menu(sale), R.id.setting_ll, SysSettingAty.class);
    }

    /** The page shown on the right (the last added that is not hidden). */
    static Fragment page(SysSettingAty settings) {
        Fragment shown = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getId() == R.id.frame_setting_right && !f.isHidden() && f.isAdded()) {
                shown = f;
            }
        }
        return shown;
    }

    static void click(SysSettingAty settings, int id) {
        View view = page(settings).getView().findViewById(id);
        if (view == null) {
            view = settings.findViewById(id);
        }
        view.performClick();
        TestShop.idle();
    }

    static void type(SysSettingAty settings, int id, String text) {
        ((EditText) page(settings).getView().findViewById(id)).setText(text);
        TestShop.idle();
    }

    static String text(SysSettingAty settings, int id) {
        return ((TextView) page(settings).getView().findViewById(id)).getText().toString();
    }

    /** 打印设置 > 打印模板: the template of the name. */
    @SuppressWarnings("unchecked")
    static void chooseTemplate(SysSettingAty settings, String name) {
        click(settings, R.id.lin_print_setting);
        click(settings, R.id.lin_print_type);
        RecyclerView templates = (RecyclerView) page(settings).getView().findViewById(R.id.rv_serial_port);
        layout(templates);
        for (int i = 0; i < templates.getAdapter().getItemCount(); i++) {
            if (name.equals(((SimpleRecyclerAdapter<SerialBaudRateBean>) templates.getAdapter()).getItem(i).getName())) {
                templates.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        TestShop.idle();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1200);
    }
}
