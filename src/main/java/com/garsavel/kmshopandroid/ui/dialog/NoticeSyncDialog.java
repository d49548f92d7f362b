/*
 * Notice dialog, half the screen wide, with a title, a message and one OK button, set up by
 * chained setters. The setters store their values, and init copies them into the views once
 * onCreate has bound them. setTitle and setPositiveButton also update a view that is already
 * bound. OK closes the dialog and then runs the optional listener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

public class NoticeSyncDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_dialog_msg)
    TextView tvMsg;
    @Bind(R.id.btn_ok)
    TextView btnOk;

    private String title;
    private String msg;
    private String positiveStr;
    private View.OnClickListener onOkLister;

    public NoticeSyncDialog(Context context) {
        super(context, R.style.myDialog);
    }

    /**
     * An empty title keeps the layout's own title text. An empty message shows blank, and empty
     * button text falls back to the ok string resource.
     */
    public void init() {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvMsg.setText(StringUtils.isEmpty(msg) ? "" : msg);
        btnOk.setText(StringUtils.isEmpty(positiveStr) ? context.getResources().getString(R.string.ok) : positiveStr);
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (onOkLister != null)
                    onOkLister.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_notice_syncdialog, null);
        Configure.init((Activity) context);
        // Width is half the screen as Configure.init has just measured it; height wraps the
        // content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        init();
    }

    public NoticeSyncDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Only stored: unlike setTitle it does not touch tvMsg, so the text appears when init runs
     * from onCreate.
     */
    public NoticeSyncDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public NoticeSyncDialog setPositiveButton(String positiveStr) {
        this.positiveStr = positiveStr;
        if (btnOk != null) {
            btnOk.setText(positiveStr);
        }
        return this;
    }

    /**
     * One flag controls both cancelling with the back key and cancelling by a touch outside.
     */
    public NoticeSyncDialog setCancel(boolean isCancel) {
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public NoticeSyncDialog setPositiveLister(View.OnClickListener onOkLister) {
        this.onOkLister = onOkLister;
        return this;
    }
}
