/*
 * Shows a two-button hint dialog with a title, a message, a confirm button and a cancel button.
 * Builder-style setters store each option and, once the views are bound, also apply it to the
 * view, so most can be called before or after the dialog is created. onCreate inflates the layout,
 * binds the views and calls init to copy the stored options into them. A tap on either button
 * dismisses the dialog, which posts a DialogDismissEvent, and then runs the matching callback if
 * one was set.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import org.simple.eventbus.EventBus;

public class HintDialog extends BaseDialog implements View.OnClickListener {

    @Bind(R.id.tv_hint_msg)
    TextView tvMsg;
    @Bind(R.id.btnBack)
    TextView btnBack;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.dialog_include_title_iv)
    ImageView ivTitle;
    /**
     * Stored options read by init; a null or empty string falls back to a blank message or the
     * default button label.
     */
    private String msg, negativeStr, positiveStr, title;
    private View.OnClickListener onOkLister, onCancleLister;
    private Context context;
    private boolean state, isGoneCancel;
    private int negativeColor, positiveColor;

    /**
     * Button colors start from resources and can be replaced by the color setters before the views
     * exist.
     */
    public HintDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
        this.negativeColor = context.getResources().getColor(R.color.main);
        this.positiveColor = context.getResources().getColor(R.color.text33);

    }

    /**
     * Posts a DialogDismissEvent on the default EventBus after the base dismissal, on each call to
     * dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    /**
     * Copies stored options into the bound views without null checks, so ButterKnife.bind must run
     * first. An empty title leaves the layout's own title text. setMsg has no live update, so a
     * message set later is shown only if init runs again.
     */
    public void init() {
        setHideX(true);
        if (state)
            ivTitle.setVisibility(View.INVISIBLE);
        else
            ivTitle.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(title))
            tvTitle.setText(title);

        if (StringUtils.isEmpty(msg))
            tvMsg.setText("");
        else
            tvMsg.setText(msg);

        if (StringUtils.isEmpty(positiveStr))
            btnOk.setText(context.getResources().getString(R.string.ok));
        else
            btnOk.setText(positiveStr);
        if (StringUtils.isEmpty(negativeStr))
            btnBack.setText(context.getResources().getString(R.string.cancle));
        else
            btnBack.setText(negativeStr);
        btnBack.setVisibility(isGoneCancel ? View.GONE : View.VISIBLE);
        btnBack.setTextColor(negativeColor);
        btnOk.setTextColor(positiveColor);

    }

    /**
     * Taps that ClickFilter reports as repeated within 1000 ms are dropped. The dialog is
     * dismissed before the callback runs.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onClick(View v) {
        //快速点击
        if (ClickFilter.isRapidTapWithin(1000L))
            return;
        switch (v.getId()) {
            case R.id.btnOk:

                dismiss();
                if (onOkLister != null)
                    onOkLister.onClick(v);
                break;
            case R.id.btnBack:
                dismiss();
                if (onCancleLister != null)
                    onCancleLister.onClick(v);
                break;
        }
    }

    /**
     * 是否显示右上角的x
     */
    public HintDialog setHideX(boolean state) {
        // true makes the title image invisible but keeps its space; false shows it.
        this.state = state;
        if (ivTitle != null)
            ivTitle.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    /**
     * 设置标题头，一般写提示两字
     */
    public HintDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
        return this;
    }


    /**
     * 设置确认按钮字体颜色
     */
    public HintDialog setPositiveTextColor(int positiveColor) {
        this.positiveColor = positiveColor;
        if (btnOk != null)
            btnOk.setTextColor(positiveColor);
        return this;
    }

    /**
     * 设置取消按钮字体颜色
     */
    public HintDialog setNegativeTextColor(int negativeColor) {
        this.negativeColor = negativeColor;
        if (btnBack != null)
            btnBack.setTextColor(negativeColor);
        return this;
    }

    /**
     * 是否显示取消按钮
     */
    public HintDialog setGoneCancel(boolean isGone) {
        // GONE frees the cancel button's space, leaving only the confirm button.
        this.isGoneCancel = isGone;
        if (btnBack != null) {
            btnBack.setVisibility(isGoneCancel ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * One flag controls both back-key cancelling and cancelling by a touch outside the window.
     */
    public HintDialog setCancel(boolean state) {
        setCancelable(state);
        setCanceledOnTouchOutside(state);
        return this;
    }

    /**
     * @param msg 文本
     */
    public HintDialog setMsg(String msg) {
        // Only stored; shown when init runs in onCreate.
        this.msg = msg;
        return this;
    }

    /**
     * @param negativeStr 取消文本
     */
    public HintDialog setNegativeButton(String negativeStr) {
        this.negativeStr = negativeStr;
        if (btnBack != null)
            btnBack.setText(negativeStr);
        return this;
    }


    /**
     * 取消回调
     */
    public HintDialog setNegativeLister(View.OnClickListener onCancleLister) {
        this.onCancleLister = onCancleLister;
        return this;
    }

    /**
     * 确认按钮显示文字
     */
    public HintDialog setPositiveButton(String positiveStr) {
        this.positiveStr = positiveStr;
        if (btnOk != null)
            btnOk.setText(positiveStr);
        return this;
    }

    /**
     * 确认回调
     */
    public HintDialog setPositiveLister(View.OnClickListener onOkLister) {
        this.onOkLister = onOkLister;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.dialog_hint, null);
        // The context must be an Activity; any other Context fails this cast.
        Configure.init((Activity) context);
        // Width is 35% of the screen, with integer division first. A screen width of 1080 gives
        // 1080 / 10 = 108, then 108 * 3.5 = 378 pixels; the height wraps the content.
        setContentView(v, new ViewGroup.LayoutParams((int) (Configure.screenWidth / 10 * 3.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Views must be bound before init, which dereferences them.
        ButterKnife.bind(this);
        init();
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
            }
        });
    }

}
