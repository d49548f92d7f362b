/*
 * Shows a modal notice with a title, a message and OK/back buttons, and can confirm on its own
 * after a countdown. Callers chain the setters, which store text and listeners in fields. onCreate
 * inflates the layout, binds the views and calls init() to copy the stored text onto them. Both
 * buttons and the timer's finish go through onClick, which stops the timer, dismisses and calls
 * the matching listener. The timer is shared state that onClick and onStop cancel and null, so it
 * cannot fire after the dialog has closed.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class NoticeExitDialog extends BaseDialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_dialog_msg)
    TextView tvMsg;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    @Bind(R.id.btn_back)
    TextView btnBack;
    /**
     * init() reads these at creation; an empty value falls back: the layout's own title, an empty
     * message, or the R.string.ok label.
     */
    private String title, msg, positiveStr;
    private View.OnClickListener onCancelLister, onOkLister;

    /**
     * Set only by setCountDown; non-null while a countdown may still fire.
     */
    private CountDownTimer timer;

        public NoticeExitDialog(Context context) {

        super(context,R.style.myDialog);
    }

    /**
     * Needs ButterKnife.bind to have run, since the view fields are null before that.
     */
    public void init() {

        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvMsg.setText(StringUtils.isEmpty(msg) ? "" : msg);
        btnOk.setText(StringUtils.isEmpty(positiveStr) ? context.getResources().getString(R.string.ok) : positiveStr);
    }

    /**
     * Both cases cancel the timer first, so a pending countdown cannot press OK again. OK
     * dismisses before calling its listener, while back calls its listener before dismissing.
     */
    @OnClick({ R.id.btn_ok, R.id.btn_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                this.dismiss();
                if (null != onOkLister) {
                    onOkLister.onClick(view);
                }
                break;
            case R.id.btn_back:
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                if (null != onCancelLister) {
                    onCancelLister.onClick(view);
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configure.init needs an Activity, so this cast fails for any other Context. It fills
        // Configure.screenWidth, and the dialog is half that width, e.g. 1920 px gives 960 px.
        View view = View.inflate(context, R.layout.dialog_notice_exit, null);
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding must come before init(), which writes to the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStop() {
        // Runs on every dismiss (back key, outside touch, code), so a closed dialog never confirms.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onStop();
    }

    /**
     * One flag controls both back-key and outside-touch cancelling; either path dismisses the
     * dialog and so ends any countdown through onStop.
     */
    public NoticeExitDialog setCancel(boolean isCancel) {
        this.setCancelable(isCancel);
        this.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * The countdown starts on this call, not when the dialog shows. Every second it overwrites the
     * OK label, including any text from setPositiveButton, with the whole seconds left: 3500 ms
     * left gives 3500/1000 = 3, so the label reads "确定(3s)".
     */
    public NoticeExitDialog setCountDown(int Millis){
         timer=new CountDownTimer(Millis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnOk.setText("确定(" + millisUntilFinished / 1000 + "s)");
            }

            // Confirms automatically once the countdown runs out
            @Override
            public void onFinish() {
                 onClick(btnOk);
            }
        };
        timer.start();
        return this;
    }

    /**
     * The message is only stored; unlike setTitle it does not update a dialog that is already
     * showing, because only init() in onCreate reads it.
     */
    public NoticeExitDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public NoticeExitDialog setNegativeLister(View.OnClickListener onCancelLister) {
        this.onCancelLister = onCancelLister;
        return this;
    }

    /**
     * If the dialog has been created, the bound button updates at once; otherwise init() applies
     * the stored text.
     */
    public NoticeExitDialog setPositiveButton(String positiveStr) {
        this.positiveStr = positiveStr;
        if (null != btnOk) {
            btnOk.setText(positiveStr);
        }
        return this;
    }

    public NoticeExitDialog setPositiveLister(View.OnClickListener onPositiveLister) {
        this.onOkLister = onPositiveLister;
        return this;
    }

    /**
     * Same pattern as setPositiveButton: the view updates now if bound, else init() sets it later.
     */
    public NoticeExitDialog setTitle(String title) {
        this.title = title;
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
        return this;
    }
}
