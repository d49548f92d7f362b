/*
 * Shows a titled scan prompt at half the screen width. Its close and OK controls both end the
 * dialog after announcing this over EventBus. onCreate inflates and sizes the layout, binds the
 * views, registers with EventBus, installs the cancel cleanup and sets the title. Either click
 * posts DialogEvent(120), unregisters, unbinds and dismisses, in that order.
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

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.DialogEvent;

import org.simple.eventbus.EventBus;

/**
 * 扫码提示的对话框
 */

public class ScanPromptDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;

    @Bind(R.id.button_ok)
    TextView btnOk;
    private Context context;

    public ScanPromptDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }


    private void initData() {
    }

    private void initView() {
        tvTitle.setText(context.getResources().getString(R.string.text_prompt));
    }


    @OnClick({R.id.img_close, R.id.button_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids share one path, so close and OK behave identically.
            case R.id.img_close:
            case R.id.button_ok:
                // ClickFilter.isRapidTap() adds a second guard on top of the binder's debouncing.
                // When it reports a rapid tap, the click is ignored and the dialog stays open.
                if (ClickFilter.isRapidTap()) return;
                // The event is posted while the dialog is still registered. unbind then nulls
                // tvTitle, imgClose and btnOk, so nothing after it may touch those fields.
                EventBus.getDefault().post(new DialogEvent(120));
                EventBus.getDefault().unregister(ScanPromptDialog.this);
                ButterKnife.unbind(ScanPromptDialog.this);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_scan_prompt, null);
        Configure.init((Activity) context);
        // The width is half of Configure.screenWidth, so 1920 gives 960, and the height wraps the
        // content. The cast on the line above requires an Activity context.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // The cancel listener below unregisters and unbinds on cancel; onClick does the same
        // before its dismiss().
        EventBus.getDefault().register(this);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(ScanPromptDialog.this);
                ButterKnife.unbind(ScanPromptDialog.this);
            }
        });
        // initView reads tvTitle, so it must follow ButterKnife.bind.
        initView();
        initData();
    }
}
