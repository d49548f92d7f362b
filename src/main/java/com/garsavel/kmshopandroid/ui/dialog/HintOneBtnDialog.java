/*
 * Shows a single-button hint dialog with a title, a message and a confirm button. Setters store
 * options for init, which onCreate runs after inflating the layout and binding the views. Tapping
 * confirm dismisses the dialog and then calls the confirm callback, while tapping the title image
 * only dismisses it.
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

public class HintOneBtnDialog extends BaseDialog {


    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.tv_dialog_msg)
    TextView tvMsg;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    private String msg, positiveStr, title;
    private View.OnClickListener onOkLister;

    public HintOneBtnDialog(Context context) {
        super(context, R.style.myDialog);

    }


    /**
     * Requires bound views. An empty title leaves the layout's own title text, an empty message
     * clears the text, and an empty button label uses the ok string.
     */
    public void init() {

        if (!StringUtils.isEmpty(title))
            tvTitle.setText(title);

        if (StringUtils.isEmpty(msg))
            tvMsg.setText("");
        else
            tvMsg.setText(msg);

        if (StringUtils.isEmpty(positiveStr))
            btnOk.setText(context.getResources().getString(R.string.ok));
        else
            btnOk.setText(positiveStr);

    }


    /**
     * Unlike the two-button dialog, no rapid-tap filter runs here. This class does not override
     * dismiss, so it posts no dismiss event itself.
     */
    @OnClick({R.id.btn_ok, R.id.dialog_include_title_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                dismiss();
                if (onOkLister != null)
                    onOkLister.onClick(v);
                break;
            case R.id.dialog_include_title_iv:
                dismiss();
                break;

        }
    }


    /**
     * 设置标题头，一般写提示两字
     */
    public HintOneBtnDialog setTitle(String title) {
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
        return this;
    }


    public HintOneBtnDialog setCancel(boolean state) {
        setCancelable(state);
        setCanceledOnTouchOutside(state);
        return this;
    }

    /**
     * @param msg 文本
     */
    public HintOneBtnDialog setMsg(String msg) {
        // Only stored; applied when init runs during onCreate.
        this.msg = msg;
        return this;
    }

    /**
     * 确认按钮显示文字
     */
    public HintOneBtnDialog setPositiveButton(String positiveStr) {
        this.positiveStr = positiveStr;
        if (btnOk != null)
            btnOk.setText(positiveStr);
        return this;
    }

    /**
     * 确认回调
     */
    public HintOneBtnDialog setPositiveLister(View.OnClickListener onOkLister) {
        this.onOkLister = onOkLister;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.dialog_hint_one_btn, null);
        Configure.init((Activity) context);
        // Width is half the screen, for example 1080 / 2 = 540 pixels, and the height wraps the
        // content.
        setContentView(v, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding comes before init, which uses the views without null checks.
        ButterKnife.bind(this);
        init();
    }

}
