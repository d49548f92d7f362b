/*
 * Shows an item panel sized from the screen height and hands all of its content work to a
 * ScaleRoundNoWeightPresenter. onCreate inflates the layout, binds the fields, then builds the
 * presenter with this dialog, the context, the inflated root view and the ItemBean given at
 * construction, and calls show(). The CallBack is only stored and returned in this class; nothing
 * here invokes it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.presenter.impl.ScaleRoundNoWeightPresenter;

/**
 * 电子秤称重界面
 */

public class ScaleRoundNoWeightDialog extends BaseDialog {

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
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialoIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialoIncludeTitleTv;
    @Bind(R.id.lin_scale_round)
    LinearLayout linScaleRound;
    /**
     * The item passed to the constructor, forwarded unchanged to the presenter.
     */
    private ItemBean itemBean;
    private ScaleRoundNoWeightPresenter scaleRoundNoWeightPresenter;
    /**
     * Root of the inflated layout, kept so that initViews can pass it to the presenter.
     */
    private View view;
    private CallBack callBack;

    public interface CallBack{
        void callback(ItemBean itemBean);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public ScaleRoundNoWeightDialog(Context context, ItemBean itemBean) {
        super(context, R.style.myDialog);
        this.itemBean = itemBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is not declared in this class, so it is an inherited field. It must be an
        // Activity for the cast on the next line.
        view = View.inflate(context, R.layout.dialog_scale_round, null);
        Configure.init((Activity) context);
        // Both width and height derive from screenHeight, with integer division done first. A
        // screen 1080 pixels high gives 108, so the dialog is 540 wide and 864 tall. The division
        // truncates, so 1366 gives 680 rather than 683.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 5, Configure.screenHeight / 10 * 8));
        ButterKnife.bind(this);
        // initViews runs after bind, so any bound field the presenter reaches through this dialog
        // is already set.
        initViews();
    }

    private void initViews() {
        // Each onCreate call builds a new presenter, replacing any earlier one.
        scaleRoundNoWeightPresenter = new ScaleRoundNoWeightPresenter(this, context, view, itemBean);
        scaleRoundNoWeightPresenter.show();
    }
}
