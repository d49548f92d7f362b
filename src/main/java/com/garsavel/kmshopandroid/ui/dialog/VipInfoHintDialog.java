/*
 * Shows a fixed-width, non-cancelable message box with a title, hint text, an OK button and a
 * close icon. The caller creates it with the texts, sets a CallBack and shows it. The OK button
 * calls btnOk and the icon calls btnCancel, and each is followed by dismiss. onCreate inflates the
 * layout, binds the views, registers with the default EventBus and fills in the texts.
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

public class VipInfoHintDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;
    private Context context; //上下文
    private String hint = "";
    private String title = "";
    private CallBack callBack;
    private int type = -1;

    /**
     * A null hint becomes empty. A null or empty title falls back to the text_hint string when the
     * views are filled.
     */
    public VipInfoHintDialog(Context ctx, String hint, String title, int type) {
        super(ctx, R.style.myDialog);
        this.context = ctx;
        this.hint = StringUtil.nullToEmpty(hint);
        this.type = type;
        this.title = title;
    }

    private void initView() {
        tvHint.setText(hint);
        if (!"".equals(StringUtil.nullToEmpty(title))) {
            dialogIncludeTitleTv.setText(title);
        } else {
            dialogIncludeTitleTv.setText(context.getString(R.string.text_hint));
        }
    }

    /**
     * setCallBack must be called before the user can click, because callBack is used without a
     * null check. The callback runs before dismiss.
     */
    @OnClick({R.id.dialog_include_title_iv, R.id.btn_dialog_ok})
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_include_title_iv) {
            callBack.btnCancel();
        } else if (view.getId() == R.id.btn_dialog_ok) {
            callBack.btnOk();
        } else {
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_request_goods, null);
        Configure.init((Activity) context);
        // The width is two fifths of the screen, for example 1920*2/5 = 768, and the height wraps
        // the content.
        int width = Configure.screenWidth * 2 / 5;
        setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // BaseDialog.dismiss and cancel undo the registration.
        EventBus.getDefault().register(this);
        // Because setCancelable(false) follows, this listener fires only on an explicit cancel(),
        // not on dismiss.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Configure.setHideVirtualKey(getWindow());  // 隐藏导航栏
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // The back key and outside taps do not close the dialog, so it closes only through its two
        // buttons or from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This must follow ButterKnife.bind, because initView writes into the bound text views.
        initView();
    }

    public interface CallBack {
        void btnOk();

        void btnCancel();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
