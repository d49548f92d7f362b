/*
 * A settings screen for an Ethernet printer's IP address, port and an on/off switch, all persisted
 * through SharedPrefUtil under the keys "ethernet_ip", "ethernet_port" and "ethernet_open".
 * initData restores the stored values, then attaches listeners that write each change straight
 * back. The system soft keyboard is suppressed, and one custom KeyboardUtil is pointed at
 * whichever field is touched. Both the back row and the keyboard's finish action save the two
 * fields again and swap this fragment for ExternalEquipmentFragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.lang.reflect.Method;

/**
 * 网口打印机
 */

public class EthernetPrinterFragment extends BaseDeFaultFragment {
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
    @Bind(R.id.view)
    View view;
    @Bind(R.id.port_value)
    EditText portValue;
    @Bind(R.id.chk_open)
    CheckBox chkOpen;
    @Bind(R.id.lin_etherprint_lin)
    LinearLayout linEtherprintLin;

    /**
     * 自定义软键盘
     */
    private KeyboardUtil keyboardUtil;
    private String title;
    private String ethernetIP = "";
    private String ethernetPORT = "";

    private PosSettingBean sysSettingBean;


    /**
     * Runs after every edit, so the stored IP always matches the trimmed field, and becomes an
     * empty string once the field is cleared.
     */
    private TextWatcher onTextChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            SharedPrefUtil.putString(context, "ethernet_ip", editValue.getText().toString().trim());
        }
    };
    /**
     * The port is stored as trimmed text with no numeric check, so any input is saved as typed.
     */
    private TextWatcher onTextChangePort = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            SharedPrefUtil.putString(context, "ethernet_port", portValue.getText().toString().trim());
        }
    };

    /**
     * 显示自定义软键盘
     */
    private void showKeyBoard(EditText editText) {
        // The keyboard is created only once, with the first field it is shown for; later calls
        // just retarget it, so both fields share one keyboard.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, editText);
        }
        keyboardUtil.setEditText(editText);
        keyboardUtil.show();
    }

    /**
     * 禁用系统软件盘
     */
    public void disableShowSoftInput() {
        // On API level 10 and below, setting TYPE_NULL keeps the system keyboard from opening.
        if (Build.VERSION.SDK_INT <= 10) {
            editValue.setInputType(InputType.TYPE_NULL);
        } else {
            // The method is looked up by reflection under two names, one per try block. Whichever
            // name this platform lacks throws, and that exception is swallowed, so at most one of
            // the calls takes effect.
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editValue, false);
            } catch (Exception e) {

            }
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editValue, false);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_etherprint_setting;
    }

    @Override
    protected void initData() {
        tvTitle.setText("网口打印机设置");
        boolean isOpen = SharedPrefUtil.getBoolean(context, "ethernet_open");
        chkOpen.setChecked(isOpen);
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it back again.
        chkOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                SharedPrefUtil.putBoolean(context, "ethernet_open", isOpen);
            }
        });
        ethernetIP = SharedPrefUtil.getString(context, "ethernet_ip","");
        ethernetPORT = SharedPrefUtil.getString(context, "ethernet_port","");
        editValue.setText(!TextUtils.isEmpty(ethernetIP) ? ethernetIP : "");
        portValue.setText(!TextUtils.isEmpty(ethernetPORT) ? ethernetPORT : "");
        // The watchers are added after setText, so filling in the stored values does not trigger
        // redundant writes.
        editValue.addTextChangedListener(onTextChange);
        portValue.addTextChangedListener(onTextChangePort);

        editValue.requestFocus();
        disableShowSoftInput();
        editValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard(editValue);
                // Returning false leaves the touch to the EditText itself, so focus and cursor
                // placement still work.
                return false;
            }
        });

        portValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard(portValue);
                return false;
            }
        });

        //使自定义键盘弹出
        showKeyBoard(editValue);
        // showKeyBoard on the line above must come first, because keyboardUtil is null until it
        // has been called once.
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView textView) {
                KeyboardUtils.hideKeyboardFromView(editValue);
                //保存数据
                SharedPrefUtil.putString(context, "ethernet_ip", editValue.getText().toString().trim());
                // Both fields are saved here as well as by the watchers, so the latest text is
                // stored even if no edit event fired.
                SharedPrefUtil.putString(context, "ethernet_port", portValue.getText().toString().trim());

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                ExternalEquipmentFragment fragment = new ExternalEquipmentFragment();
                // replace removes this fragment from frame_setting_right, which later runs
                // onDestroyView and unbind.
                transaction.replace(R.id.frame_setting_right, fragment, "externalEquipmentFragment");
                transaction.commit();
            }
        });
    }



    @Override
    protected void initViewsAndEvents() {
    }

    /**
     * Hides the custom keyboard when a touch lands above the given height, e.g. with a keyboard
     * height of 400 a touch at y=150 hides it and one at y=600 does not. It returns false in every
     * case, so the caller's touch handling continues.
     */
    public boolean onActivityTouch(MotionEvent event) {
        if (keyboardUtil != null) {
            if (keyboardUtil.isShowing()) {
                if (event.getY() < keyboardUtil.getKeyboardHeight()) {
                    keyboardUtil.hide();
                }
            }
            return false;
        }
        return false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This assumes keyboardUtil is non-null, which holds once initData has called
        // showKeyBoard.
        if (keyboardUtil.isShowing()) {
            keyboardUtil.hide();
        }
    }

    /**
     * Stores the bean and title and returns this, so a caller can write new
     * EthernetPrinterFragment().setString(bean, title) in one expression.
     */
    public EthernetPrinterFragment setString(PosSettingBean sysSettingBean,String title) {
        this.sysSettingBean = sysSettingBean;
        this.title = title;
        return this;

    }

    @OnClick(R.id.lin_back)
    public void onClick() {
        SharedPrefUtil.putString(context, "ethernet_ip", editValue.getText().toString().trim());
        SharedPrefUtil.putString(context, "ethernet_port", portValue.getText().toString().trim());

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ExternalEquipmentFragment fragment = new ExternalEquipmentFragment();
        transaction.replace(R.id.frame_setting_right, fragment, "externalEquipmentFragment");
        transaction.commit();
    }
}
