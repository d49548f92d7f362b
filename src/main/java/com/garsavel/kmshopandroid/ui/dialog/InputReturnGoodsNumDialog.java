/*
 * Lets the user enter a return quantity. Setup prefills the number field with originalNum at two
 * decimals, and the numeric keyboard then writes into it through result. Confirm accepts only
 * values above zero, passes the trimmed text to the CallBack's btnOk and dismisses. The title icon
 * only dismisses. The constructor also stores an alert setting, a stock count and an item total
 * alongside the starting quantity.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

public class InputReturnGoodsNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener {
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;

    private String title = "数量";
    private Context context;
    private double originalNum;
    private String system_Stock_NegativeAlert = "";
    private double stockNum;
    private double itemAllCount;

    /**
     * Receives the accepted quantity as the trimmed text shown in the field.
     */
    public interface CallBack {
        void btnOk(String amount);
    }

    private CallBack callBack;
    ReturnGoodsPromptDialog returnGoodsPromptDialog;

    /**
     * The alert setting comes before the three numbers; originalNum is the value shown initially.
     */
    public InputReturnGoodsNumDialog(Context context, String system_Stock_NegativeAlert, double originalNum, double stockNum, double itemAllCount) {
        super(context, R.style.myDialog);
        this.context = context;
        this.originalNum = originalNum;
        this.stockNum = stockNum;
        this.itemAllCount = itemAllCount;
        this.system_Stock_NegativeAlert = system_Stock_NegativeAlert;

    }

    private void initView() {
        tv_title.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvNum.setText(MathUtil.formatTwoDecimal(originalNum));
        orderDiscountKeyboard.reset();
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        // The keyboard gets the field and its listener only after reset, so it starts from a
        // cleared state bound to tvNum.
        orderDiscountKeyboard.setTextview(tvNum, 2);
        orderDiscountKeyboard.setOnResultListener(this);
    }

    @Override
    public void result(int flag, String str) {
        // Only flag 2 with a non-null str changes the field, replacing the text and switching the
        // background to white.
        if (flag == 2) {
            if (null != str) {
                tvNum.setText(str);
                tvNum.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Must be called before the user confirms, because onClick calls btnOk on callBack directly.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                break;
            case R.id.bt_confirm:
                // "0.00" or a negative value shows the toast and keeps the dialog open; "1.5"
                // passes on to the callback.
                if (StringUtil.toDouble(tvNum.getText().toString().trim()) <= 0) {
                    showToast("请输入正确数量。");
                    return;
                }
                // The callback runs before dismiss, while the dialog is still showing.
                callBack.btnOk(tvNum.getText().toString().trim());
                break;
            default:
                return;
        }
        // Reached from the title icon or a confirm that passed the check; the other paths return
        // first.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_input_goods_num, null);
        // Requires an Activity context; any other Context throws ClassCastException at this cast.
        Configure.init((Activity) context);
        // Both dimensions derive from screen height: 1080 gives a 648 wide, 864 tall content view.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 8));
        // Unregister when cancelled

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Invoked only on cancel (back key, outside touch or cancel()), not on the dismiss()
            // called from onClick.
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // Binding follows setContentView so the views can be found, and precedes initView, which
        // uses them.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Stores the text for initView only, so it must be called before the first show; returns this
     * for chaining.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
