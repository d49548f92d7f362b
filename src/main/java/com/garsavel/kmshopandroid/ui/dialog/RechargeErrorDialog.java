/*
 * Shows a modal notice with a title, a main hint and an optional second hint, sized to half the
 * screen width. The constructor stores the texts and a type code, and onCreate inflates the
 * layout, binds the views and fills them through initView. A tap on the close icon or the OK
 * button posts a DialogEvent to the default EventBus and then dismisses: code 115 for type 0, 201
 * for type 1. For any other type the taps do nothing, and because the dialog is not cancelable it
 * stays open.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.DialogEvent;

import org.simple.eventbus.EventBus;

public class RechargeErrorDialog extends BaseDialog {
    private Context context;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;
    private String hint = "";
    private String hint2 = "";
    private String title = "";
    @Bind(R.id.tv_hint2)
    TextView tvHint2;
    /**
     * 0、1：发送对应事件并关闭对话框
     * 其他：点击不处理
     */
    private int type = -1;

    /**
     * Only hint is turned from null into empty here; a null title or hint2 is handled later in
     * initView.
     */
    public RechargeErrorDialog(Context context, String hint, String title, String hint2, int type) {
        super(context, R.style.myDialog);
        this.context = context;
        this.hint = StringUtil.nullToEmpty(hint);
        this.hint2 = hint2;
        this.type = type;
        this.title = title;
    }

    @OnClick({R.id.img_close, R.id.btn_dialog_ok})
    public void onClick(View view) {
        // Both cases currently act alike, so changing one without the other makes the close icon
        // and the OK button behave differently.
        switch (view.getId()) {
            case R.id.img_close:
                if (type == 0) {
                    EventBus.getDefault().post(new DialogEvent(115));
                } else if (1 == type) {
                    EventBus.getDefault().post(new DialogEvent(201));
                } else {
                    // Returning skips dismiss, so with a type other than 0 or 1 neither control
                    // closes the dialog.
                    return;
                }
                dismiss();
                break;

            case R.id.btn_dialog_ok:
                if (type == 0) {
                    EventBus.getDefault().post(new DialogEvent(115));
                } else if (1 == type) {
                    EventBus.getDefault().post(new DialogEvent(201));
                } else {
                    return;
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_recharge_error, null);
        // The context must be an Activity or this cast throws; the call comes before
        // Configure.screenWidth is read on the next line.
        Configure.init((Activity) context);
        // The width is half the screen by integer division, e.g. 1080 gives 540; the height wraps
        // the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
            }
        });
        // Back presses and outside touches cannot close the dialog, so only the type 0 or 1 taps,
        // or a caller's dismiss, can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvHint.setText(hint);

        tvTitle.setTextColor(context.getResources().getColor(R.color.text33));
        // A null or empty title falls back to the text_hint string resource.
        tvTitle.setText(!"".equals(StringUtil.nullToEmpty(title)) ? title : context.getString(R.string.text_hint));
        // A null or empty hint2 hides its view with GONE, so the view takes no space in the
        // layout.
        if (!"".equals(StringUtil.nullToEmpty(hint2))) {
            tvHint2.setText(hint2);
        } else {
            tvHint2.setVisibility(View.GONE);
        }
    }
}
