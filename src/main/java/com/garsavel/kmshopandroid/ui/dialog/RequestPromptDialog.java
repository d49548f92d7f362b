/*
 * Shows a modal message with a title, a hint and an OK button, and reports the user's
 * acknowledgement through a CallBack. The constructor keeps the texts and whether to show the
 * close icon. onCreate sizes the window, binds the views and turns off back-key and outside-touch
 * cancelling, then initView fills the views. The close icon and OK both run the callback and then
 * dismiss.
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

import org.simple.eventbus.EventBus;

/**
 * 请求提示
 */

public class RequestPromptDialog extends BaseDialog {


    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;//关闭
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;//标题
    @Bind(R.id.tv_hint)
    TextView tvHint;//提示信息
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;

    private String hint = "";
    private String title = "";
    private boolean image = true;
    private Context context;
    private CallBack callBack;

    public RequestPromptDialog(Context context, String hint, String title, boolean image) {
        super(context, R.style.myDialog);
        this.context = context;
        this.title = title;
        // A null or empty hint leaves the default empty string in place.
        if (!"".equals(StringUtil.nullToEmpty(hint))){
            this.hint = hint;
        }
        this.image = image;
    }

    private void initView() {
        if (!image){
            dialogIncludeDismissIv.setVisibility(View.GONE);
        }
        tvHint.setText(hint);
        // A null or empty title falls back to the text_hint string resource.
        if (!"".equals(StringUtil.nullToEmpty(title))){
            dialogIncludeTitleTv.setText(title);
        }else {
            dialogIncludeTitleTv.setText(context.getString(R.string.text_hint));
        }


    }

    @OnClick({R.id.btn_dialog_ok, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.btn_dialog_ok:
                // setCallBack must be called before the dialog can be clicked. The callback runs
                // before dismiss, while the dialog is still showing.
                callBack.btnOk();
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_request_goods, null);
        Configure.init((Activity) context);
        // Multiplying before dividing avoids early truncation. For example, a screenWidth of 1920
        // gives 3840 / 5 = 768 pixels wide, and the height follows the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth *2 /5, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // With cancelling turned off, only the two buttons close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public interface CallBack {
        void btnOk();
    }

    /**
     * 设置回调函数
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
