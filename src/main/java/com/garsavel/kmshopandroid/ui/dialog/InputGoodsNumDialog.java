/*
 * Lets the user edit a quantity. onCreate sizes the dialog from the screen height, binds the views
 * and prefills the number field with originalNum at two decimals. After that, the numeric keyboard
 * writes into the field and reports back through result. Confirm hands the trimmed text and the
 * dialog itself to the onInputListener without closing, so the caller decides when to dismiss. The
 * title icon closes the dialog, and dismiss posts a DialogDismissEvent on the default EventBus.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

public class InputGoodsNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener {
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    private String title = "数量";
    private Context context;
    private onInputListener inputListener;
    private double originalNum;

    public InputGoodsNumDialog(Context context, double originalNum, onInputListener inputListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.originalNum = originalNum;
        this.inputListener = inputListener;
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate; title is read only
     * here, so setTitle has an effect only when called before the dialog is first shown.
     */
    private void initView() {
        tv_title.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvNum.setText(MathUtil.formatTwoDecimal(originalNum));
        // The text_bg colour marks the prefilled value; result switches the field to white once
        // keyboard input replaces it.
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        orderDiscountKeyboard.reset();
        orderDiscountKeyboard.setTextview(tvNum, 2);
        orderDiscountKeyboard.setOnResultListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    @Override
    public void result(int flag, String str) {
        // Only flag 2 updates the field; any other flag, or a null str, leaves the prefilled text
        // and colour unchanged.
        if (flag == 2) {
            if (null != str) {
                tvNum.setText(str);
                tvNum.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.bt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.bt_confirm:
                // With no listener, confirm does nothing; with one, the dialog stays open and the
                // listener gets this instance so it can dismiss it after accepting the input.
                if (null != inputListener) {
                    inputListener.result(this, tvNum.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_input_goods_num, null);
        // The cast requires the dialog to be built with an Activity context; any other Context
        // throws ClassCastException here.
        Configure.init((Activity) context);
        // Both sides come from the screen height: a height of 1080 gives a 648 wide, 864 tall
        // content view.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 8));

        // Binding must follow setContentView so the lookups find the inflated views, and initView
        // must follow binding because it dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * An overload taking String that only stores the text for initView; it does not set the
     * platform window title, and it returns this for chaining.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface onInputListener {
        void result(InputGoodsNumDialog dialog, String input);
    }
}
