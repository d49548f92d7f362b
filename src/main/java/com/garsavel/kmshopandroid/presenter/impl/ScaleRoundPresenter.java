/*
 * Shows a rounding panel inside a host view for an existing receipt line that is sold by weight,
 * updating weight, line amount and receipt total from live scale readings. The first show inflates
 * the panel's view stub, looks up its views and registers for scale events, and every show resets
 * the panel from the current line through ininView. updateweight keeps a running total by adding
 * each reading's change in line amount to the previous total. onClick writes the final weight and
 * amount back into the line and posts it in a refresh event before dismissing the dialog.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.RefreshRetailEntryEvent;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.model.BranchQuery;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;

import rx.Subscription;

public class ScaleRoundPresenter extends AbstractPresenter implements View.OnClickListener {
    @Bind(R.id.tv_round_itemname)
    TextView tvRoundItemname;
    @Bind(R.id.lin_round_itemname)
    LinearLayout linRoundItemname;
    @Bind(R.id.tv_round_price)
    TextView tvRoundPrice;
    @Bind(R.id.lin_round_price)
    LinearLayout linRoundPrice;
    @Bind(R.id.tv_round_weight)
    TextView tvRoundWeight;
    @Bind(R.id.lin_round_weight)
    LinearLayout linRoundWeight;
    @Bind(R.id.tv_round_sum)
    TextView tvRoundSum;
    @Bind(R.id.lin_round_sum)
    LinearLayout linRoundSum;
    @Bind(R.id.sales_round_confirm)
    Button salesRoundConfirm;
    @Bind(R.id.lin_scale_round)
    LinearLayout linScaleRound;
    @Bind(R.id.tv_round_account)
    TextView tvRoundAccount;
    @Bind(R.id.lin_round_account)
    LinearLayout linRoundAccount;
    private List<BranchBean> list = new ArrayList<>();
    private View contentView;
    private String pickUpType = "0";
    private String itemName = "";
    private String actualPrice = "";
    private double price = 0.00;
    private double weight = 0.00;
    private String weightText = "";
    private double account = 0.00;
    private double sum = 0.00;
    private String sumText = "";
    /**
     * Line amount and receipt total as they stood before the latest reading. ininView seeds them
     * from the line's sub amount and the receipt amount, and each reading replaces them.
     */
    private double lastAccount = 0;
    private double lastSum = 0;
    private Dialog dialog;
    private Context context;
    private View rootView;
    private RetailEntryBean retailEntryBean;
    private BranchQuery pickUPTypeModel;
    private Subscription subscribe;
    /**
     * Extra view, supplied through updateWeight, that mirrors each weight reading; it must be set
     * before a reading arrives while the panel is visible.
     */
    private TextView itemNumBt;
    /**
     * Cleared by ininView on each show, so a reading from an earlier show cannot confirm the
     * current line.
     */
    private ScaleDataEvent mScaleDataEvent;

    public ScaleRoundPresenter(Dialog dialog, Context context, View rootView, RetailEntryBean retailEntryBean) {
        this.dialog = dialog;
        this.context = context;
        this.rootView = rootView;
        this.retailEntryBean = retailEntryBean;
        pickUPTypeModel = new BranchQuery();
    }

    /**
     * The views are looked up by hand from the inflated stub content, and the confirm button gets
     * this presenter as its listener directly.
     */
    private void findView() {
        tvRoundItemname = (TextView) contentView.findViewById(R.id.tv_round_itemname);
        linRoundItemname = (LinearLayout) contentView.findViewById(R.id.lin_round_itemname);
        tvRoundPrice = (TextView) contentView.findViewById(R.id.tv_round_price);
        linRoundPrice = (LinearLayout) contentView.findViewById(R.id.lin_round_price);
        tvRoundWeight = (TextView) contentView.findViewById(R.id.tv_round_weight);
        linRoundWeight = (LinearLayout) contentView.findViewById(R.id.lin_round_weight);
        tvRoundSum = (TextView) contentView.findViewById(R.id.tv_round_sum);
        linRoundSum = (LinearLayout) contentView.findViewById(R.id.lin_round_sum);
        salesRoundConfirm = (Button) contentView.findViewById(R.id.sales_round_confirm);
        linScaleRound = (LinearLayout) contentView.findViewById(R.id.lin_scale_round);
        tvRoundAccount = (TextView) contentView.findViewById(R.id.tv_round_account);
        linRoundAccount = (LinearLayout) contentView.findViewById(R.id.lin_round_account);
        salesRoundConfirm.setOnClickListener(this);
    }

    private int getLayoutId() {
        return R.layout.layout_scale_round;
    }

    private void ininView() {
        // The item name is replaced only when the line has a non-empty name; otherwise the
        // previous value, initially empty, is shown.
        if (retailEntryBean != null && retailEntryBean.getItemBean() != null && !retailEntryBean.getItemBean().getName().equals("")) {
            itemName = retailEntryBean.getItemBean().getName();
        }
        tvRoundItemname.setText(itemName);
        // A zero price counts as valid and is shown with a per-kilogram unit; a negative price
        // leaves the price text from the previous show.
        if (retailEntryBean != null && retailEntryBean.getActualPrice() >= 0) {
            price = retailEntryBean.getActualPrice();
            actualPrice = String.valueOf(retailEntryBean.getActualPrice());
            tvRoundPrice.setText(actualPrice + "元/千克");
        } else {
            tvRoundPrice.setText(actualPrice);
        }
        if (retailEntryBean != null && retailEntryBean.getSubAmt() >= 0) {
            tvRoundAccount.setText(MathUtil.formatTwoDecimal(retailEntryBean.getSubAmt()));
        } else {
            tvRoundAccount.setText("");
        }
        // The baselines below are taken from the line and the current receipt, so later readings
        // move the total relative to what the receipt held when the panel opened.
        mScaleDataEvent = null;
        lastAccount = retailEntryBean.getSubAmt();
        lastSum = SaleHelper.getInstance().getRetailBean().getAmount();
        tvRoundSum.setText(MathUtil.formatTwoDecimal(lastSum));

    }

    public void setRetailEntryBean(RetailEntryBean retailEntryBean) {
        this.retailEntryBean = retailEntryBean;
    }

    public void updateWeight(TextView itemNumBt) {
        this.itemNumBt = itemNumBt;
    }

    public void show() {
        // A view stub can be inflated only once, so later shows just make the existing content
        // visible again; registration with the event bus also happens only on that first
        // inflation.
        if (contentView == null) {
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.scale_round_vs);
            contentView = viewStub.inflate();
            findView();
            EventBus.getDefault().register(this);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // Runs on every show so the panel reflects the line set last through setRetailEntryBean.
        ininView();
    }

    public void hide() {
        if (contentView != null) {
            // Once the content is hidden, updateweight stops applying readings, because it checks
            // visibility first.
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.sales_round_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sales_round_confirm:
                // Confirm proceeds only for a reading whose state is "0"; otherwise a toast is
                // shown and the dialog stays open.
                if (mScaleDataEvent != null && mScaleDataEvent.state.equals("0")) {
                    if (weight == 0) {
                        ToastManager.getInstance().showToast(context, "重量为0，请放入商品");
                        return;
                    } else if (weight < 0) {
                        ToastManager.getInstance().showToast(context, "重量小于0，请重新放入商品");
                        return;
                    }
                    // The line object itself is changed and then posted, so every holder of this
                    // RetailEntryBean sees the new quantity and amount.
                    retailEntryBean.setActualQty(weight);
                    retailEntryBean.getItemBean().setItemAmt(weight);
                    retailEntryBean.setSubAmt(account);
                    RefreshRetailEntryEvent event = new RefreshRetailEntryEvent();
                    event.retailEntryBean = retailEntryBean;
                    EventBus.getDefault().post(event);
                    dialog.dismiss();
                } else {
                    ToastManager.getInstance().showToast(context, "当前秤不稳定，请保持稳定");
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the Rx subscription when one is held.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Subcriber(mode = ThreadMode.MAIN)
    public void updateweight(ScaleDataEvent scaleDataEvent) {
        if (scaleDataEvent == null) {
            return;
        }
        // Readings that arrive while the panel is hidden are dropped, leaving weight and the
        // baselines unchanged.
        if (contentView.getVisibility() == View.VISIBLE) {
            this.mScaleDataEvent = scaleDataEvent;
            weight = MathUtil.roundThree(Double.valueOf(scaleDataEvent.weight));
            weightText = String.valueOf(weight);
            tvRoundWeight.setText(weightText);
            itemNumBt.setText(weightText);
            // Worked example: a receipt total of 100 with this line at 20 gives lastSum 100 and
            // lastAccount 20. A reading of 2 at price 15 gives account 30, so sum becomes 100 +
            // (30 - 20) = 110 before MathUtil.roundThree. A next reading of 1.5 gives account 22.5
            // and sum 110 + (22.5 - 30) = 102.5.
            account = MathUtil.roundThree(weight * price);
            sumText = MathUtil.formatTwoDecimal(account);
            tvRoundAccount.setText(sumText);
            // Shift the running total by how much this entry's amount changed
            sum = MathUtil.roundThree(lastSum + (account - lastAccount));
            // The new values become the baseline for the next reading, so each reading's change is
            // measured against the one before it.
            lastAccount = account;
            lastSum = sum;
            tvRoundSum.setText(MathUtil.formatTwoDecimal(sum));
        }
    }


}
