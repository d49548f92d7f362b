/*
 * Small dialog with one message and one button, whose click is passed to a DialogInterface
 * listener as BUTTON_POSITIVE. The message lives in a field and is written to the view on each
 * show, after onCreate has bound it.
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

public class OneTextOneBTDialog extends BaseDialog {

    @Bind(R.id.tv_msg)
    TextView tvMsg;

    private String msg;
    private Context context;
    private DialogInterface.OnClickListener onClickListener;

    /**
     * msg stays null until setMsg is called, and show writes whatever it holds.
     */
    public OneTextOneBTDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public OneTextOneBTDialog(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
        super(context, R.style.myDialog);
        this.context = context;
        this.msg = msg;
        this.onClickListener = onClickListener;
    }

    private void init() {
        // The back key and a touch outside both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.btnOk})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // The click does not dismiss. Closing is left to the listener, which receives this
                // dialog as its DialogInterface.
                if (onClickListener != null) onClickListener.onClick(OneTextOneBTDialog.this, DialogInterface.BUTTON_POSITIVE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Divides before multiplying, so the remainder is dropped first. For example, 1280/10*4 =
        // 512 and 1285/10*4 = 512 as well.
        setContentView(View.inflate(context, R.layout.dialog_one_text_one_bt, null),
                new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, which binds tvMsg, so the text is set after
        // it. Later shows also pick up any new setMsg value.
        super.show();
        tvMsg.setText(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
