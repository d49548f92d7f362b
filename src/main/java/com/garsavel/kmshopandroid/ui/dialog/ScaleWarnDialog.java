/*
 * Shows a fixed warning panel, four tenths of the screen width by four tenths of the screen
 * height, that the user leaves through its dismiss image or confirm text. onCreate inflates the
 * layout, binds the views, registers with EventBus and then makes the dialog non-cancelable. Both
 * bound clicks lead to dismiss().
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

import org.simple.eventbus.EventBus;

public class ScaleWarnDialog extends BaseDialog {


    private Context context;
    private String editText;
    private String memo;




    @Bind(R.id.order_note_cancel_bt1)
    TextView orderNoteCancelBt1;
    @Bind(R.id.dialog_include_dismiss)
    ImageView dialogIncludeDismiss;
    @Bind(R.id.dialog_include_title)
    TextView dialogIncludeTitle;
    @Bind(R.id.order_note_tv)
    TextView orderNoteTv;
    @Bind(R.id.order_note_confirm)
    TextView orderNoteConfirm;

    public ScaleWarnDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }



    private void initView() {
        // With both flags false, the back key and outside touches do nothing. That leaves
        // onClick's dismiss() as the way out offered to the user.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.dialog_include_dismiss, R.id.order_note_confirm})
    public void onClick(View view) {
        // Both ids share one empty case, so every click that reaches here ends in dismiss(), with
        // no difference between the buttons.
        switch (view.getId()) {
            case R.id.order_note_confirm:
            case R.id.dialog_include_dismiss:
                break;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_scale_warn, null);
        Configure.init((Activity) context);
        // Integer division happens before multiplying: a 1920 by 1080 screen gives 768 by 432. The
        // Activity cast on the line above requires an Activity context.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth/10*4, Configure.screenHeight/10*4));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }
}
