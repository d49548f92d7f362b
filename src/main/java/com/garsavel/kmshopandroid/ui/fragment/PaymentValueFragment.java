/*
 * Edits one payment setting value in the settings screen's right-hand pane. setString must supply
 * the SysSettingBean before initData runs, because initData reads its name and value. The type
 * flag picks which of two EditTexts is shown and edited. Input is limited to ASCII letters and
 * digits and goes through a KeyboardUtil on-screen keyboard. The keyboard's finish action and the
 * back row both take the same path: the trimmed text is written into the bean, a BasicsSetEvent
 * with operationType 110 carrying the bean is posted on the EventBus, and the pane is replaced by
 * XddPaymentSettingFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import org.simple.eventbus.EventBus;

public class PaymentValueFragment extends BaseDeFaultFragment {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.edit_value)
    EditText editValue;
    @Bind(R.id.edit_value2)
    EditText editValue2;
    private SysSettingBean sysSettingBean;
    private KeyboardUtil keyboardUtil;
    /**
     * This is the full set of characters the DigitsKeyListener accepts: 26 lower-case letters, 26
     * upper-case letters and ten digits. Spaces, punctuation and other scripts are refused as they
     * are typed.
     */
    String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * A value of 1 routes editing to editValue2. Any other value, including the default 0, uses
     * editValue.
     */
    private int type = 0;




    /**
     * Keeps the bean by reference, so the setValue done on save also changes the caller's object.
     * It returns this so the call can be chained onto construction.
     */
    public PaymentValueFragment setString(SysSettingBean sysSettingBean, int type) {
        this.sysSettingBean = sysSettingBean;
        this.type = type;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_print_value;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        tvTitle.setText(sysSettingBean.getName());
        XLog.d("sysSettingBean.getValue()=" + sysSettingBean.getValue());
        if (type == 1) {
            editValue.setVisibility(View.GONE);
            editValue2.setVisibility(View.VISIBLE);
            editValue2.setText(sysSettingBean.getValue());
            editValue2.setKeyListener(DigitsKeyListener.getInstance(digists));
            editValue2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showKeyBoard(editValue);
                    // Returning false lets the EditText go on handling the touch itself, for
                    // example to place the cursor.
                    return false;
                }
            });
            showKeyBoard(editValue2);
            editValue2.requestFocus();
        } else {
            editValue.setText(sysSettingBean.getValue());
            editValue.setKeyListener(DigitsKeyListener.getInstance(digists));
            editValue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showKeyBoard(editValue);
                    return false;
                }
            });
            showKeyBoard(editValue);
            editValue.requestFocus();
        }
    }

    /**
     * The KeyboardUtil is built only on the first call, with the EditText passed at that time.
     * Later calls reuse that instance whatever argument they get, show it again and register a new
     * finish listener.
     */
    private void showKeyBoard(EditText editText) {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, editText);
        }

        keyboardUtil.showKeyboard();

        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView tvText) {
                // type is read when the finish happens, so the field saved is the one initData
                // made visible.
                if (type == 1) {
                    sysSettingBean.setValue(editValue2.getText().toString().trim());
                    KeyboardUtils.hideKeyboardFromView(editValue2);
                } else {
                    sysSettingBean.setValue(editValue.getText().toString().trim());
                    KeyboardUtils.hideKeyboardFromView(editValue);
                }

                // This matches onClick step for step, so a change to the save path must be made in
                // both places.
                BasicsSetEvent event = new BasicsSetEvent();
                event.operationType = 110;
                event.value = sysSettingBean;
                EventBus.getDefault().post(event);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replacing the frame_setting_right pane removes this fragment, which leads to
                // onDestroyView hiding the keyboard.
                transaction.replace(R.id.frame_setting_right, new XddPaymentSettingFragment(), "xddPaymentSettingFragment");
                transaction.commit();
            }
        });

    }

    /**
     * Meant to receive the activity's touch events. If the keyboard top is at 500, a touch at
     * y=320 hides the keyboard, while a touch at y=640, on the keyboard itself, does not. It
     * always returns false, so the caller's normal dispatch goes on.
     */
    public boolean onActivityTouch(MotionEvent event) {
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            if (event.getY() < keyboardUtil.getKeyboardTop()) {
                // 点击软键盘以外区域
                keyboardUtil.hideKeyboard();// 隐藏软键盘
            }
        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the base class inflates the layout, so the @Bind fields are
        // set before anything reads them.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This relies on initData having created keyboardUtil through showKeyBoard.
        if (keyboardUtil.isShowing()) {
            keyboardUtil.hideKeyboard();
        }
    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        // The back row saves just as the keyboard's finish action does, so leaving the screen
        // always posts the edited value.
        if (type == 1) {
            sysSettingBean.setValue(editValue2.getText().toString().trim());
            KeyboardUtils.hideKeyboardFromView(editValue2);
        } else {
            sysSettingBean.setValue(editValue.getText().toString().trim());
            KeyboardUtils.hideKeyboardFromView(editValue);
        }
        BasicsSetEvent event = new BasicsSetEvent();
        event.operationType = 110;
        event.value = sysSettingBean;
        EventBus.getDefault().post(event);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, new XddPaymentSettingFragment(), "xddPaymentSettingFragment");
        transaction.commit();
    }
}
