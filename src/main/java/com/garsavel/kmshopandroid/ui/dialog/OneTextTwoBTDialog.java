/*
 * Shows a confirmation dialog with one message and two buttons that the user cannot dismiss with
 * the back key or by touching outside it. The back button just dismisses it. The OK button
 * forwards to the caller's DialogInterface.OnClickListener with BUTTON_POSITIVE and leaves
 * dismissing to that listener. The message comes from the constructor or setMsg, and it reaches
 * the screen only when show runs.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

public class OneTextTwoBTDialog extends BaseDialog {
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    private Context context;
    private String msg;
    private DialogInterface.OnClickListener onClickListener;

    public OneTextTwoBTDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public OneTextTwoBTDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.msg = msg;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_tv_bt, null);
        // The width is four tenths of Configure.screenWidth, with the division done first. For
        // example, 1080 gives 1080/10*4 = 432, and 1085 also gives 432 because the remainder is
        // dropped before multiplying. The height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        // Binding must come after setContentView so that the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @OnClick({R.id.btnBack, R.id.btnOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.dismiss();
                break;
            case R.id.btnOk:
                // OK does not dismiss the dialog here, and with a null listener the button does
                // nothing.
                if (onClickListener != null)
                    onClickListener.onClick(OneTextTwoBTDialog.this, DialogInterface.BUTTON_POSITIVE);
                break;
        }
    }

    @Override
    public void show() {
        super.show();

        // This runs after super.show, which creates and binds the content view on the first show.
        // A setMsg call made while the dialog is showing appears only on the next show.
        tvMsg.setText(msg);
    }
}
