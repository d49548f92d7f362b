/*
 * Lets the user enter a requested goods quantity. Setup prefills the number field with originalNum
 * at two decimals and hands the field to the numeric keyboard, which reports edits through result.
 * Confirm accepts only values above zero, posts a RequestGoodsNumEvent with operationType 204 and
 * the entered text on the default EventBus, and then dismisses. The title icon just dismisses. A
 * cancel listener is installed for back-key and outside-touch cancels.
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
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.RequestGoodsNumEvent;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

public class InputRequestGoodsNumDialog extends BaseDialog implements NumericKeyboard.OnResultListener {
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    private String title = "数量";
    private Context context;
    private double originalNum;

    /**
     * Takes no listener: the confirmed quantity leaves only through the posted event.
     */
    public InputRequestGoodsNumDialog(Context context, double originalNum) {
        super(context, R.style.myDialog);
        this.context = context;
        this.originalNum = originalNum;
    }

    /**
     * Reads title and the bound views, so it runs after binding in onCreate; setTitle therefore
     * matters only before the first show.
     */
    private void initView() {
        tv_title.setText(title);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tvNum.setText(MathUtil.formatTwoDecimal(originalNum));
        orderDiscountKeyboard.reset();
        tvNum.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        orderDiscountKeyboard.setTextview(tvNum,  2);
        orderDiscountKeyboard.setOnResultListener(this);
    }

    @Override
    public void result(int flag, String str) {
        // Flag 2 with a non-null str replaces the text and turns the background from text_bg to
        // white; other callbacks are ignored.
        if (flag == 2) {
            if (null != str) {
                tvNum.setText(str);
                tvNum.setBackgroundColor(Color.WHITE);
            }
        }
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.bt_confirm})
    public void onClick(View view) {
        // dismiss at the end is reached only through a break: from the title icon, or from a
        // confirm that passed the check. The early returns keep the dialog open.
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                break;
            case R.id.bt_confirm:
                // The check uses the trimmed text: "0" or "-1" shows the toast and leaves the
                // dialog open for correction, while "2.5" passes.
                if (StringUtil.toDouble(tvNum.getText().toString().trim())<= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确数量。");
                    return;
                }
                RequestGoodsNumEvent requestGoodsNumEvent=new RequestGoodsNumEvent();
                requestGoodsNumEvent.operationType= 204;
                // The quantity travels as the trimmed display string, not a parsed number, so
                // subscribers must parse it themselves.
                requestGoodsNumEvent.goodsNum=tvNum.getText().toString().trim();
                EventBus.getDefault().post(requestGoodsNumEvent);
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_input_goods_num, null);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        Configure.init((Activity) context);
        // Width and height both scale with screen height: 1080 yields a 648 by 864 content view.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 8));
        // Unregister when cancelled

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Runs only when the dialog is cancelled, by back key, outside touch or cancel(); the
            // plain dismiss() at the end of onClick does not trigger it.
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A String overload that only stores the text later shown by initView; it returns this for
     * chaining.
     */
    public Dialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
