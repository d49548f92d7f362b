/*
 * Shows a full-screen dialog that reads a code from a custom keyboard, letters and digits only,
 * and hands the raw text to a Listenter when the keyboard's finish key fires. It performs no
 * lookup and never closes itself after input. The listener receives the dialog, so it can dismiss
 * it or call searchError to show a toast. setTitle and setListenter return the dialog for
 * chaining.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class CouponInputDialog extends BaseKeyBoradDialog {

    @Bind(R.id.et_no)
    ClearEditText etNo;

    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;

    private Context mContext;
    KeyboardUtil keyboardUtil;
    private Listenter listenter;
    /**
     * onCreate reads this once, so setTitle only takes effect if it is called before the dialog is
     * first shown. Without it the title stays blank.
     */
    private String title = "";

    public interface Listenter {

        /**
         * no is the text as typed and may be empty.
         */
        void inputNo(CouponInputDialog couponInputDialog, String no);
    }


    public CouponInputDialog(Context activity) {
        super(activity, R.style.myDialog2);
        mContext = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the coupon dialog's layout, so the same ids are bound.
        View layoutView = View.inflate(mContext, R.layout.dialog_coupon, null);
        Configure.init((Activity) mContext);
        setContentView(layoutView, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Configure.screenWidth;
        params.height = Configure.screenHeight;
        getWindow().setAttributes(params);
        // Binding must come before showKeyBoard and the title update, which use the bound views.
        ButterKnife.bind(this);
        showKeyBoard();


        tv_title.setText(title);

        // Returning false keeps the EditText's own touch handling after the keyboard is rebuilt.
        etNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard();
                return false;
            }
        });

        // The watcher does nothing, so no length limit is enforced here.
        etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNo.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n"));

    }


    private void showKeyBoard() {
        // Each call creates a new keyboard and installs a fresh finish listener.
        keyboardUtil = new KeyboardUtil(CouponInputDialog.this, mContext, etNo);
        keyboardUtil.show();
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView textView) {
               // Without a listener, the finish key has no effect.
               if(listenter!=null){
                   listenter.inputNo(CouponInputDialog.this,etNo.getText().toString());
               }
            }
        });
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onClick() {

        dismiss();
    }



    /**
     * Called by the listener, for example after a failed lookup, to show a message while keeping
     * the dialog open.
     */
    public void searchError(String s) {
        ToastManager.getInstance().showToast(mContext, s);
    }

    public CouponInputDialog setListenter(Listenter listenter) {
        this.listenter = listenter;
        return this;
    }

    public CouponInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
