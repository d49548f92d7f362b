/*
 * Full-screen dialog that waits for a payment outcome and then shows the result. It registers with
 * EventBus when created. A PayFinishEvent swaps the checking panel for the finished panel, fills
 * amounts from the RetailBean and the event data, and starts a nine-second countdown on the finish
 * button. The countdown ending, the finish button, the back key or an XddPayErrorEvent all go
 * through killMyself. That method posts a no-jump event, then through a Handler cancels the timer,
 * unregisters, unbinds the views, dismisses and notifies the dismiss listener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;
import com.garsavel.kmshopandroid.events.JumpToXiangQianEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.XddPayErrorEvent;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 小店多支付成功后调的Dialog
 */

public class XddPaySuccessDialog extends BaseDialog {

    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_pay_account)
    TextView tvPayAccount;
    @Bind(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @Bind(R.id.tv_order_amt)
    TextView tvOrderAmt;
    @Bind(R.id.tv_merchant_sale_amt)
    TextView tvMerchantSaleAmt;
    @Bind(R.id.ll_merchant_sale_amt)
    LinearLayout llMerchantSaleAmt;
    @Bind(R.id.rv_favourable)
    RecyclerView rvFavourable;
    @Bind(R.id.ll_checking)
    LinearLayout llChecking;
    @Bind(R.id.ll_check_finish)
    LinearLayout llCheckFinish;
    @Bind(R.id.tv_reminder)
    TextView tvReminder;
    /**
     * Called last when the dialog closes; may be left null.
     */
    public DialogDismissListener dialogDismissListener;

    private CountDownTimer countDownTimer;
    private RetailBean retailBean;

    /**
     * Countdown length in milliseconds: 9 * 1000 = 9000, ticking every 1000.
     */
    private int mTime = 9 * 1000;

    public XddPaySuccessDialog(Context context, RetailBean retailBean) {
        super(context, R.style.MyDialogStyle);
        this.retailBean = retailBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.activity_xdd_pay_success, null);
        Configure.init((Activity) context);
        setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Pairs with the unregister in mHandler; until then both subscriber methods below receive
        // events.
        EventBus.getDefault().register(this);

    }

    private void initData() {
        countDownTimer = new CountDownTimer(mTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds remaining, truncated: 8700 ms shows "关闭 (8s)".
                String time = millisUntilFinished / 1000 + "";
                btnFinish.setText(String.format("关闭 (%ss)", time));
            }

            @Override
            public void onFinish() {
                killMyself(false);
            }
        };
        countDownTimer.start();

    }

    @Subcriber
    public void onXddPayError(XddPayErrorEvent event) {
        // The event's flag picks the delay: true closes at once, false after 500 ms.
        killMyself(event.killMySelfQuick);
    }

    //支付成功
    @Subcriber
    public void onPayFinishEvent(PayFinishEvent event) {
        if (event != null) {
            showResult(event.dataBean);
        }
    }

    private void showResult(XddOrderInfoBean.DataBean dataBean) {
        llChecking.setVisibility(View.GONE);
        llCheckFinish.setVisibility(View.VISIBLE);
        tvReminder.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.VISIBLE);
        if (retailBean != null) {
            tvOrderAmt.setText("￥" + MathUtil.roundTwoDigits(retailBean.getAmount()));
            // Double.toString always adds a decimal, so 3 pieces displays as 3.0.
            tvGoodsCount.setText(String.format("共%s件商品", Double.toString(retailBean.getTotalPiece())));
        }
        if (dataBean != null) {
            tvPayPrice.setText("￥" + MathUtil.roundTwoDigits(dataBean.getTotal_amount()));
            tvPayName.setText(dataBean.getPayment_method_name() + "成功");
            // A null buyer logon id leaves only the label text.
            tvPayAccount.setText("支付宝帐号" + (dataBean.getBuyer_logon_id() != null ? dataBean.getBuyer_logon_id() : ""));
            llMerchantSaleAmt.setVisibility(View.GONE);
        }
        // The countdown starts only here, so the automatic close applies only once a result has
        // been shown.
        initData();
    }

    public void killMyself(boolean killMyselfQuick) {
        //是否跳转到详情页面
        JumpToXiangQianEvent jumpEvent = new JumpToXiangQianEvent();
        jumpEvent.isJump = false;
        EventBus.getDefault().post(jumpEvent);
        // The delay is 0 ms for a quick close, otherwise 500 ms; in both cases teardown runs in
        // handleMessage, not directly here.
        mHandler.sendEmptyMessageDelayed(0, killMyselfQuick ? 0 : 500);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            EventBus.getDefault().unregister(XddPaySuccessDialog.this);
            ButterKnife.unbind(XddPaySuccessDialog.this);
            // When the owning Activity is finishing, dismiss is skipped, but the listener is still
            // notified.
            if (context != null && !((Activity) context).isFinishing())
                dismiss();
            if (dialogDismissListener != null)
                dialogDismissListener.dialogDismiss();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handled like the finish button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_finish) {
            killMyself(false);
        }
    }

    public void setDialogDismissListener(DialogDismissListener dialogDismissListeners) {
        this.dialogDismissListener = dialogDismissListeners;
    }

    public interface DialogDismissListener {
        void dialogDismiss();
    }

}
