/*
 * Shows a modal prompt with a title, a message and two buttons, and reports the user's choice
 * through the CallBack interface. The constructor fixes the title and hint text. onCreate
 * registers with EventBus, installs a cancel listener and calls inflateDialogView, which sizes the
 * content, binds the views and fills in their text. onClick ignores taps that ClickFilter flags as
 * too rapid, calls btnCancel or btnOk for the two buttons, and dismisses the dialog in all three
 * handled cases.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

import org.simple.eventbus.EventBus;

/**
 * 退换货提示
 */
public class ReturnGoodsPromptDialog extends BaseDialog {


    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;

    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;

    @Bind(R.id.dialog_msg_tv)
    TextView tvHintMsg;

    @Bind(R.id.btnBack)
    TextView btnBack;

    @Bind(R.id.btnOk)
    TextView btnOk;


    private Context context;
    private Window window;
    private String hint = "是否保存并审核";
    private String title = "";
    private CallBack callBack;

    public ReturnGoodsPromptDialog(Context context, String title, String hint) {
        super(context, R.style.myDialog);
        this.context = context;
        this.title = title;
        // The preset hint is kept unless the passed hint is non-empty after
        // StringUtil.nullToEmpty, so an empty argument still leaves a message to show.
        if (!"".equals(StringUtil.nullToEmpty(hint))) {
            this.hint = hint;
        }
        this.window = this.getWindow();
    }

    @Override
    public boolean dealFocus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires an Activity context. Configure.init runs before inflateDialogView
        // reads Configure.screenWidth.
        Configure.init((Activity) context);
        EventBus.getDefault().register(this);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(ReturnGoodsPromptDialog.this);
                ButterKnife.unbind(ReturnGoodsPromptDialog.this);
            }
        });
        inflateDialogView();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void inflateDialogView() {
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_request_goods_prompt, null);
        // Width is 35% of the screen, computed as int division then scaled, e.g. 1080 / 10 = 108,
        // 108 * 3.5 = 378 px; the height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams((int) (Configure.screenWidth / 10 * 3.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must follow setContentView so the ids can be found. initView must follow binding
        // because it writes to the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvHintMsg.setText(hint);
        // An empty or null title falls back to the text_hint string resource.
        if (!"".equals(StringUtil.nullToEmpty(title))) {
            dialogIncludeTitleTv.setText(title);
        } else {
            dialogIncludeTitleTv.setText(context.getString(R.string.text_hint));
        }
    }

    @OnClick({R.id.btnBack, R.id.btnOk, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        if (ClickFilter.isRapidTapWithin(1000L)) {
            return;
        }
        // setCallBack must be called before btnBack or btnOk is tapped, because callBack is used
        // directly. Each callback runs before dismiss().
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.btnBack:
                callBack.btnCancel();
                dismiss();
                break;
            case R.id.btnOk:
                callBack.btnOk();
                dismiss();
                break;
        }
    }


    public interface CallBack {
        void btnCancel();

        void btnOk();

    }
}
