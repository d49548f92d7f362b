/*
 * Drives the left pane of the sale screen: the cart item list, order and discount totals, change
 * amount, piece count, scale weight and scale status icons, training badge and duty date.
 * initViewsAndEvents creates one item list and an adapter over it. It hands both to
 * SaleMainLeftPresenter, with this fragment as both the cart view and the scale view, and the
 * presenter reports values back through the overridden setters. Fields are bound in onCreateView
 * and cleared in onDestroyView, which is why many setters check their view for null. Two EventBus
 * subscribers refresh the list and start an item sync when the cart is empty.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.AutoSyncEvent;
import com.garsavel.kmshopandroid.events.RefreshSaleMainLeftEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.service.DataSyncService;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.ItemModifyDialog;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.CartView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class SaleMainLeftFragemt extends BaseFragment implements CartView, ScaleDisplayView {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.tv_order_discount_amount)
    TextView tvOrderDiscountAmount;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;
    @Bind(R.id.v_cheng_divider)
    View vChengDivider;
    @Bind(R.id.tv_changAmt)
    TextView tvChangAmt;
    @Bind(R.id.rel_changAmt)
    RelativeLayout relChangAmt;
    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    @Bind(R.id.tv_piece)
    TextView tvPiece;
    @Bind(R.id.tv_sale_mode)
    TextView tvSaleMode;
    @Bind(R.id.img_practice)
    ImageView imgPractice;
    @Bind(R.id.tv_duty_date)
    TextView tvDutyDate;
    @Bind(R.id.lin_duty_time)
    LinearLayout linDutyTime;


    /**
     * Created once in initViewsAndEvents and passed as the same instance to the adapter and the
     * presenter, so all three see the same entries.
     */
    private List<RetailEntryBean> mList;
    private PreSaleItemAdp adp;
    private ItemModifyDialog itemModifyDialog;
    private SaleMainLeftPresenter mSaleMainLeftPresenter;
    /**
     * The Pos_Show_Barcode setting row, re-read on every resume. It is null when no row with that
     * id exists.
     */
    private SysSettingBean pos_show_barcode;
    /**
     * The last numeric amount given to setOrderAmount. It is 0 until the first call.
     */
    private double totalAmount;

    /**
     * Shows the duty-date strip only while the adapter holds no items, then redraws every row. It
     * relies on adp having been created in initViewsAndEvents.
     */
    @Subcriber
    public void RefreshSaleMainLeftEvent(RefreshSaleMainLeftEvent event) {

        if (adp.getmData().size() <= 0) {
            linDutyTime.setVisibility(View.VISIBLE);
        } else {
            linDutyTime.setVisibility(View.GONE);
        }
        adp.notifyDataSetChanged();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sale_main_left;
    }

    @Override
    protected void initData() {
    }


    public SaleMainLeftPresenter getSaleMainLeftPresenter() {
        return mSaleMainLeftPresenter;
    }

    public List<RetailEntryBean> getmList() {
        return mList;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Registers for events first, then builds the list and adapter, then the presenter, because
     * the presenter's constructor takes the list and adapter.
     */
    @Override
    protected void initViewsAndEvents() {

        EventBus.getDefault().register(this);

        mList = new ArrayList<>();
        adp = new PreSaleItemAdp(mList, context);
        adp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keyboard is hidden before the dialog opens so it does not cover the dialog.
                KeyboardUtils.hideKeyboard((Activity) context);
                RetailEntryBean bean = mList.get(position);
                // Stores the row index on the bean itself, so whatever edits it later can tell
                // which row it came from.
                bean.setPosition(position);
                // One dialog is reused for all taps. If it is already showing, a tap only moves
                // the selection. For example, tapping row 2 while the dialog is open keeps the
                // dialog's current bean, but the selected position becomes 2.
                if (itemModifyDialog == null) {
                    itemModifyDialog = new ItemModifyDialog(context, bean);
                    itemModifyDialog.show();
                } else {
                    if (!itemModifyDialog.isShowing()) {
                        itemModifyDialog.setRetailEntryBean(bean);
                        itemModifyDialog.show();
                    }
                }
                adp.setSelectedPos(position);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adp);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // Keeps the list itself from taking focus.
        rvList.setFocusable(false);
        mSaleMainLeftPresenter = new SaleMainLeftPresenter(mList, context, adp, this, this);
        // Started right after construction. onResume and onDestroyView pass the later lifecycle
        // steps on to the same presenter.
        mSaleMainLeftPresenter.onCreateView(null, null, null);

        //设置是否显示秤数据界面
        String weighScaleType = ConfigUtils.getConfig("Retail_WeighScale_Type");
        // The weight panel is hidden when the setting is empty or equals "无" (none). Any other
        // value, for example a scale type name, shows it.
        if (TextUtils.isEmpty(weighScaleType) || "无".equals(weighScaleType)) {
            setWeightLayoutVisibility(View.GONE);

        } else {
            setWeightLayoutVisibility(View.VISIBLE);

        }
        try {
            // Builds "当班日期：" plus the date, two spaces and its Chinese weekday, parsed with the
            // yyyy-MM-dd pattern. If anything throws, for example a date in another format, the
            // trace is printed and the label keeps its layout text.
            tvDutyDate.setText("当班日期：" + DateConfig.getDate() + "  " + TimeUtils.getChineseWeek(DateConfig.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The presenter is stopped and this fragment is unregistered before the fields are nulled, so
     * no event handler runs against unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSaleMainLeftPresenter.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        mSaleMainLeftPresenter.onResume();

        // The training badge shows only when the stored value is exactly "1". A missing setting
        // defaults to "0" and hides it.
        String s = SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0");
        if (TextUtils.equals(s, "1")) {
            imgPractice.setVisibility(View.VISIBLE);
        } else {
            imgPractice.setVisibility(View.GONE);
        }

        // Re-read on each resume, so a changed barcode setting applies when returning to this
        // screen.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build()
                .unique();

        if (adp != null) {
            // Without a matching row, the adapter's barcode flag stays as it was. The list is
            // still redrawn.
            if (pos_show_barcode != null) {
                adp.setShowBarcode(pos_show_barcode.getValue());
            }
            adp.notifyDataSetChanged();
        }
    }

    @Override
    public void setOrderDiscountAmount(String text) {
        tvOrderDiscountAmount.setText(text);
    }

    @Override
    public void setToatlAmtVisibility(int visibility) {
    }

    @Override
    public void setChangeAmtVisibility(int visibility) {
        if (relChangAmt != null) {
            relChangAmt.setVisibility(visibility);
        }
    }

    @Override
    public void setGoodsListVisibility(int visibility) {
        if (rvList != null) {
            rvList.setVisibility(visibility);
        }
    }


    /**
     * Keeps the number separately from the display text, so getTotalAmount returns it without
     * parsing the label.
     */
    @Override
    public void setOrderAmount(double amount, String text) {

        totalAmount = amount;

        tvOrderAmount.setText(text);
    }

    @Override
    public void setChangeAmt(double amount, String text) {
        if (tvChangAmt != null) {
            tvChangAmt.setText(text);
        }
    }

    @Override
    public void setTotalPiece(int amount) {
        if (ivLingwei != null) {
            // Shows the count as plain text, for example 3 becomes "3".
            tvPiece.setText(amount + "");
        }
    }

    @Override
    public void setHideKeyboard() {

        KeyboardUtils.hideKeyboard((Activity) context);
    }

    @Override
    public void setWeightLayoutVisibility(int visibility) {
        // The panel and its divider always change together. Nothing changes unless both views are
        // bound.
        if (relCheng != null && vChengDivider != null) {

            relCheng.setVisibility(visibility);
            vChengDivider.setVisibility(visibility);
        }
    }

    @Override
    public void setWeight(double weight, String text) {

        if (tvWeight != null) {
            tvWeight.setText(text);
        }
    }

    /**
     * Scale status is shown through the icon's enabled state, not its visibility. The two methods
     * that follow work the same way.
     */
    @Override
    public void setChengStateWenDing(boolean selected) {
        if (ivWending != null) {
            ivWending.setEnabled(selected);
        }
    }

    @Override
    public void setChengStateLingWei(boolean selected) {
        if (ivLingwei != null) {
            ivLingwei.setEnabled(selected);
        }
    }

    @Override
    public void setChengStateJingzhong(boolean selected) {
        if (ivJingzhong != null) {
            ivJingzhong.setEnabled(selected);
        }
    }

    /**
     * Returns the position last stored on the adapter, for example by the item click handler.
     */
    @Override
    public int getSelectedPosition() {
        return adp.getSelectedPos();
    }

    public void setSelectedPosition(int position) {

    }

    @Override
    public void setSelection(int position) {
        if (rvList != null) {
            rvList.scrollToPosition(position);
        }
    }

    /**
     * Updates only the duty-date strip. Unlike RefreshSaleMainLeftEvent, it does not call the
     * adapter's notifyDataSetChanged, so rows are not redrawn here.
     */
    @Override
    public void notifyDataSetChanged() {
        if (adp.getmData().size() <= 0) {
            linDutyTime.setVisibility(View.VISIBLE);
        } else {
            linDutyTime.setVisibility(View.GONE);
        }

    }

    public void notifyItemRemoved(int pos) {

    }

    /**
     * Redraws the one row first, then shows the duty strip only if the list is empty.
     */
    public void notifyItemChanged(int position) {
        adp.notifyItemChanged(position);
        if (adp.getmData().size() <= 0) {
            linDutyTime.setVisibility(View.VISIBLE);
        } else {
            linDutyTime.setVisibility(View.GONE);
        }
    }

    public void notifyItemInserted(int position) {

    }

    @Subcriber
    public void onAutoSync(AutoSyncEvent event) {
        // Syncs only when the event requests it and the cart has no entries.
        if (event.isAutoSync && mList.size() == 0) {

            // Sets the app-wide isAutoSync flag before the sync starts.
            MyApp.isAutoSync = true;
            String currentTimeStr = DateUtil.formatNow(DateUtil.dateTimeFormat);
            String lastPOSTracingTime = ConfigUtils.getConfig("LastPOSTrancingTime");
            // When no LastPOSTrancingTime is stored, a new setting row is written with the current
            // time formatted by DateUtil. Otherwise the stored value is replaced with the event's
            // MaxDateTime, not the current time.
            if (TextUtils.isEmpty(lastPOSTracingTime)) {
                SysSettingBean sysBean = new SysSettingBean();
                sysBean.setId("LastPOSTrancingTime");
                sysBean.setValue(currentTimeStr);
                MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                        .insertOrReplace(sysBean);
            } else {
                ConfigUtils.setConfig("LastPOSTrancingTime", event.MaxDateTime);
            }
            // Item sync starts only after the tracing time has been written.
            new DataSyncService().syncItems();

        }
    }

}
