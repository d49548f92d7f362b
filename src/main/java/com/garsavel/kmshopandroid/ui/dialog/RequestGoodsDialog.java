/*
 * Shows a notice with a title, hint text and an OK button, and reports the user's choice through
 * an optional CallBack before closing. The constructor stores the texts. onCreate inflates and
 * sizes the content, binds the views and registers with the EventBus, then fills the texts in
 * initView. Clicking OK or the close icon calls btnOk or btnCancel when a callback is set, then
 * dismisses.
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
 * 方法描述: 下单消息通知弹框
 */

public class RequestGoodsDialog extends BaseDialog {

    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismissIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;

    private Context context;
    private String hint = "";
    private String title = "";


    public RequestGoodsDialog(Context context, String hint, String title) {
        super(context, R.style.myDialog);
        this.context = context;
        // hint is made non-null here, while title is kept as given and checked in initView.
        this.hint = StringUtil.nullToEmpty(hint);
        this.title = title;
    }

    private void initView() {
        tvHint.setText(hint);
        // A null or empty title falls back to the text_hint string resource.
        if (!"".equals(StringUtil.nullToEmpty(title))) {
            dialogIncludeTitleTv.setText(title);
        } else {
            dialogIncludeTitleTv.setText(context.getString(R.string.text_hint));//默认标题
        }
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.btn_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                if (callBack != null) {
                    callBack.btnCancel();
                }
                break;
            case R.id.btn_dialog_ok:
                if (callBack != null) {
                    callBack.btnOk();
                }
                break;
            default:
                // Any other id returns without dismissing.
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_request_goods, null);
        Configure.init((Activity) context);
        // Width is 3.5/10 of screen width and height wraps the content. The int division happens
        // before the float multiply, so a width of 1366 px gives 136 × 3.5 = 476 px.
        setContentView(view, new ViewGroup.LayoutParams((int) (Configure.screenWidth / 10 * 3.5f), ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The cancel listener undoes the EventBus registration and the view binding made above.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //当点return键时，隐藏底部虚拟按键
                Configure.setHideVirtualKey(getWindow());
                //取消绑定注册
                EventBus.getDefault().unregister(RequestGoodsDialog.this);
                ButterKnife.unbind(RequestGoodsDialog.this);
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * 接口回调
     */
    public interface CallBack {
        void btnOk();

        void btnCancel();
    }

    private CallBack callBack;

    /**
     * Without a callback the buttons only close the dialog; it must be set before a click to
     * receive that click.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
