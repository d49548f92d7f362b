/*
 * Shows a small message with a success, fail or warning icon chosen by a type code, and reports
 * its dismissal through an optional callback. The constructors only store the context, message and
 * type. onCreate inflates the layout, sizes it to a third of the screen width, binds the views,
 * then fills them through initData. Both close controls dismiss the dialog, and the dismiss hook
 * calls the callback before handing over to BaseDialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

public class ResultDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;

    @Bind(R.id.tv_result)
    TextView tvResult;


    /**
     * These are the type codes matched against the constructor's type. TextUtils.equals is
     * null-tolerant, so any other value, including null, leaves the message without an icon.
     */
    public final static String SUCCESS = "0";
    public final static String FAIL = "1";
    public final static String WARRING = "2";

    private Context mContext;
    private String msg;
    private String type;
    private boolean mCancelable = true;

    public ResultDialog(Context context, boolean cancelable, String msg, String type) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.mCancelable = cancelable;
        this.msg = msg;
        this.type = type;
    }


    public ResultDialog(Context context,  String msg, String type) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.msg = msg;
        this.type = type;
    }

    private Callback mCallback;

    public interface Callback {
        void onDismiss(boolean isUpload);
    }

    /**
     * Returns this so the call can be chained after the constructor. The callback must be set
     * before the dialog is dismissed for onDismiss to fire.
     */
    public ResultDialog setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    private void initData() {
        tvResult.setText(msg);
        if (TextUtils.equals(SUCCESS, type)) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_success), null,null,null);
        } else if (TextUtils.equals(FAIL, type)) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_fail), null,null,null);
        } else if (TextUtils.equals(WARRING, type)) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_warning), null,null,null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(mContext, R.layout.dialog_result, null);

        /* 初始化对话框布局 */
        Configure.init((Activity) mContext);
        // The context is cast to Activity for Configure.init, so a non-Activity context throws
        // ClassCastException here. The width is screenWidth / 3 in integer pixels (e.g. 1920 gives
        // 640), and the height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must come after setContentView so the views exist. initData must come after
        // binding because it writes to tvResult.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(mCancelable);

        initData();

    }

    @Override
    public void onDismissDialog(DialogInterface dialog) {
        // Always passes true. With no callback set, dismissal goes straight on to BaseDialog.
        if (mCallback != null) {
            mCallback.onDismiss(true);
        }
        super.onDismissDialog(dialog);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
