/*
 * Shows a lock screen during a shift break that can be left only by entering the current
 * operator's password. initView binds the views, fills in the name from MyApp's current operator,
 * opens the custom keyboard on the password field and limits input to ASCII letters and digits.
 * The typed password is encrypted with DesUtils and compared with the stored one. The check runs
 * from either the confirm button or the keyboard's finish action, and a match finishes the
 * activity. The back key is held back so the screen cannot be closed any other way.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.views.CustomRelativeLayout;

import org.simple.eventbus.EventBus;

public class WorkRelaxAty extends BaseAty {

    @Bind(R.id.et_user_pwd_orignial)
    TextView etUserName;
    @Bind(R.id.et_user_pwd)
    ClearEditText etUserPwd;// 密码
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.img_logo_name)
    ImageView imgLogoName;
    @Bind(R.id.rel_login)
    CustomRelativeLayout relLogin;
    @Bind(R.id.btn_login)
    Button btnLogin;

    /**
     * The operator whose name is shown; its stored, already encrypted password is what the typed
     * password is compared against.
     */
    private OperatorBean user;

    /**
     * Created in showKeyBorad. The touch and finish listeners set in initWindowView use it, so
     * that call must come before them.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_login_relax;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle1("班中离机");
        hideBack(true);//隐藏返回按钮
        btnLogin.setText("确认");

        initIcon();
        initWindowView();
    }

    private void initIcon() {
        // 设置 logo 图标和名称
        if ("xiaowa".startsWith("xiaowa")) {
            imgIcon.setImageResource(R.mipmap.ic_login_icon_xiaowa);
            imgLogoName.setImageResource(R.mipmap.ic_login_name_xiaowa);
        } else {
            imgIcon.setImageResource(R.mipmap.ic_login_icon);
            imgLogoName.setImageResource(R.mipmap.ic_login_name);
        }
    }

    /**
     * Sizes the name field to a third of the screen width, centred below the logo name image.
     * Configure.init has to run first so that screenWidth is set; a 1080-pixel-wide screen, for
     * example, gives a 360-pixel field.
     */
    private void initWindowView() {
        Configure.init(this);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                Configure.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mParams.addRule(RelativeLayout.BELOW, R.id.img_logo_name);
        etUserName.setLayoutParams(mParams);

        // 查询当前操作人的名字作为用户名
        try {
            user = MyApp.getInstance().getCurrentOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Creates keyboardUtil before the listeners below refer to it.
        showKeyBorad(etUserPwd);

        etUserName.setText(user.getName());           //设置用户名

        // The password field accepts only these 62 characters, and the DigitsKeyListener ignores
        // any other key.
        String numbers = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        DigitsKeyListener digitsKeyListener = DigitsKeyListener
                .getInstance(numbers);
        etUserPwd.setKeyListener(digitsKeyListener); // 限制密码的输入格式

        relLogin.setOnSizeChangedListener(new CustomRelativeLayout.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(boolean flag) {
                // When flag is true the logo name image is hidden; otherwise it is shown again.
                imgLogoName.setVisibility(flag ? View.GONE : View.VISIBLE);
            }
        });

        etUserPwd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the field still handle the touch as usual after the custom
                // keyboard appears.
                keyboardUtil.show();
                return false;
            }
        });
        // Runs the same check as onClick when the custom keyboard reports that it is finished, so
        // the break can end without pressing the confirm button.
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {

            @Override
            public void onFinish(TextView view) {

                String et_pwd = etUserPwd.getText().toString().trim();

                if (StringUtils.isEmpty(et_pwd)) {
                    showToast(R.string.user_pwd_error);
                    return;
                }
                // The stored password is kept in encrypted form, so the typed text is encrypted
                // with DesUtils before the comparison.
                if (user.getPassword().equals(DesUtils.encryptDes(et_pwd))) {
                    finish();
                } else {
                    showToast(R.string.user_pwd_error2);
                    return;
                }

            }
        });
    }


    /**
     * ClickFilter drops taps that come too soon after the previous one. Empty or whitespace-only
     * input shows user_pwd_error, and a wrong password shows user_pwd_error2.
     */
    @OnClick(R.id.btn_login)
    public void onClick() {
        //防止快速点击
        if (ClickFilter.isLongRapidTap()) {
            return;
        }

        String et_pwd = etUserPwd.getText().toString().trim();

        Logger.logInfo("班中离机");

        if (StringUtils.isEmpty(et_pwd)) {
            showToast(R.string.user_pwd_error);
            return;
        }
        if (user.getPassword().equals(DesUtils.encryptDes(et_pwd))) {
            finish();
        } else {
            showToast(R.string.user_pwd_error2);
            return;
        }
    }


    /**
     * 显示键盘
     */
    private void showKeyBorad(EditText tv) {
        keyboardUtil = new KeyboardUtil(WorkRelaxAty.this, tv);
        keyboardUtil.bindEditText(tv);
        keyboardUtil.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is not passed to super, so the default back handling that would close this
            // screen never runs.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
