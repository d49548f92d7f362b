/*
 * Drives a dialog that sells a weighed item by rounding, using live scale readings. The
 * constructor binds the views when a root view is given and registers for scale events. show fills
 * in the starting values, updateweight recomputes weight, line amount and receipt total on each
 * reading, and onClick either confirms through the dialog's callback or closes the dialog. The
 * item bean is shared with the caller and its quantity is overwritten on every reading, so the
 * bean handed to the callback carries the last weight shown.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ScaleDataEvent;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.ui.dialog.ScaleRoundNoWeightDialog;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;
import org.simple.eventbus.EventBus;

public class ScaleRoundNoWeightPresenter extends AbstractPresenter {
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
    @Bind(R.id.tv_round_account)
    TextView tvRoundAccount;
    @Bind(R.id.lin_round_account)
    LinearLayout linRoundAccount;
    @Bind(R.id.tv_round_sum)
    TextView tvRoundSum;
    @Bind(R.id.lin_round_sum)
    LinearLayout linRoundSum;
    @Bind(R.id.sales_round_confirm)
    Button salesRoundConfirm;
    @Bind(R.id.lin_scale_round)
    LinearLayout linScaleRound;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialoIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialoIncludeTitleTv;
    private String itemName = "";
    private String actualPrice = "";
    /**
     * Unit price taken from the item's retail price at construction; each reading multiplies it by
     * the weight.
     */
    private double price = 0.00;
    /**
     * Latest rounded scale weight; it stays 0 until the first reading, so confirm refuses before
     * any weight arrives.
     */
    private double weight = 0.00;
    private String weightText = "";
    private double account = 0.00;
    private double sum = 0.00;
    private String sumText = "";
    private ScaleRoundNoWeightDialog dialog;
    private Context context;
    private View rootView;
    private ItemBean bean;
    /**
     * Last scale event received; it is null until the first reading, and its state decides whether
     * confirm may proceed.
     */
    private ScaleDataEvent mScaleDataEvent;
    private RetailBean retailBean;

    public ScaleRoundNoWeightPresenter(ScaleRoundNoWeightDialog dialog, Context context, View rootView, ItemBean bean) {
        this.dialog = dialog;
        this.context = context;
        this.rootView = rootView;
        this.bean = bean;
        this.price = bean.getRetailPrice();
        this.itemName = bean.getName();
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        // Registration happens here rather than in show, so readings may arrive as soon as the
        // presenter exists, and they update the bound views.
        EventBus.getDefault().register(this);
    }


    @Override
    @OnClick({R.id.sales_round_confirm, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sales_round_confirm:
                // Only a reading whose state is "0" lets confirm proceed; with no reading yet, or
                // with any other state, a toast is shown and the dialog stays open.
                // TextUtils.equals treats a null state as not matching instead of throwing.
                if(mScaleDataEvent!=null &&TextUtils.equals(mScaleDataEvent.state, "0")){
                    // A zero or negative weight is rejected with its own toast and the dialog
                    // stays open.
                    if (weight == 0) {
                        ToastManager.getInstance().showToast(context, "重量为0，请放入商品");
                        return;
                    } else if (weight < 0) {
                        ToastManager.getInstance().showToast(context, "重量小于0，请重新放入商品");
                        return;
                    }
                    dialog.getCallBack().callback(bean);
                }else {
                    ToastManager.getInstance().showToast(context, "当前秤不稳定，请保持稳定");
                    return;
                }
                break;
            // The title image only closes the dialog: it reaches the dismiss below without calling
            // back.
            case R.id.dialog_include_title_iv:
                break;
            // Any other id returns before dismiss, leaving the dialog open.
            default:
                return;
        }
        dialog.dismiss();
    }


    public void show() {
        if (bean != null) {
            // Shows the item's price and name and resets weight, amount and total to 0, so the
            // display starts at zero until a reading arrives.
            tvRoundPrice.setText(String.valueOf(bean.getRetailPrice()));
            tvRoundAccount.setText("0");
            tvRoundItemname.setText(bean.getName());
            tvRoundSum.setText("0");
            tvRoundWeight.setText("0");
            dialoIncludeTitleTv.setText("凑整");
        }
    }


    @Subcriber(mode = ThreadMode.MAIN)
    public void updateweight(ScaleDataEvent scaleDataEvent) {
        this.mScaleDataEvent = scaleDataEvent;
        // The current receipt is read again on every reading, so the total reflects any change
        // made to it since the dialog opened.
        retailBean = SaleHelper.getInstance().getRetailBean();
        // A weight string that is not numeric makes Double.valueOf throw here, before any view is
        // updated.
        weight = MathUtil.roundThree(Double.valueOf(scaleDataEvent.weight));
        weightText = String.valueOf(weight);
        tvRoundWeight.setText(weightText);
        bean.setItemQty(weight);
        // Example: weight 2 at price 12.5 gives 25 before MathUtil.roundThree. With a receipt
        // amount of 30 the total below becomes 55, or just 25 when there is no receipt.
        account = MathUtil.roundThree(weight * price);
        sumText = MathUtil.formatTwoDecimal(account);
        tvRoundAccount.setText(sumText);
        sum = retailBean == null?account:(retailBean.getAmount() + account);
        tvRoundSum.setText(MathUtil.formatTwoDecimal(sum));
    }

}
