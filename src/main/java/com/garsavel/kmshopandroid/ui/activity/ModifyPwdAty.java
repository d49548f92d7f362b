/*
 * Screen where the logged-in operator changes their password, using three fields and a confirm
 * button, with input limited to ASCII letters and digits. onClick checks its inputs in a fixed
 * order: the original password is not empty, its DES form matches the stored operator password,
 * the new and confirm values are present and equal, and the network is up. Only after all of these
 * pass does it call modifyPwd with the encrypted confirm value. modifyPwd posts a ChangeOperPwd
 * request through ApiClient; on a status 0 reply it writes the new encrypted password to the local
 * operator record and closes the screen. showKeyBorad and dispatchTouchEvent share the
 * keyboardUtil field, so a touch above the on-screen keyboard can hide it.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.http.req.ChangeOperPwd;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

public class ModifyPwdAty extends BaseAty {


    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.et_user_pwd)
    ClearEditText etUserPwd;
    @Bind(R.id.et_user_pwd1)
    ClearEditText etUserPwd1;
    @Bind(R.id.et_user_pwd_orignial)
    ClearEditText etUserPwdOrignial;
    @Bind(R.id.view_temp)
    View etUserPwdOrignialLl;
    /**
     * A new instance replaces this one every time a field is touched, so dispatchTouchEvent only
     * ever checks the most recent keyboard.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Fetched again on each confirm tap and kept here, so the success callback updates the same
     * object that was checked.
     */
    private OperatorBean user;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_modify_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding has to happen before initWindowView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        setTitle("修改密码");
        initWindowView();
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {

        // Repeated taps that ClickFilter rejects return here, before any validation or request
        // runs.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        // A failure here is only printed; user then keeps its earlier value, which is still null
        // on the first tap.
        try {
            user = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String originalPwd = etUserPwdOrignial.getText().toString().trim();
        String newPwd = etUserPwd.getText().toString().trim();
        String confirmPwd = etUserPwd1.getText().toString().trim();
        if (StringUtils.isEmpty(originalPwd)) {
            showToast("原密码不能为空");
            return;
        }
        // The typed original password is encrypted with DesUtils and compared with the stored
        // value, so the stored password must be in that same encrypted form. The check passes only
        // if encryptDes returns exactly user.getPassword().
        if (!user.getPassword().equals(DesUtils.encryptDes(originalPwd))) {
            showToast(R.string.user_pwd_error3);
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            showToast("新密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            showToast("确认密码不能为空");
            return;
        }
        // Both values were trimmed above, so "abc " and "abc" count as equal here.
        if (!newPwd.equals(confirmPwd)) {
            showToast(R.string.user_pwd_error4);
            return;
        }
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast(getString(R.string.no_network));
            return;
        }
        Logger.logInfo("修改密码");
        // The confirm value equals newPwd at this point, so sending it encrypted gives the same
        // result as sending newPwd.
        modifyPwd(user.getId(), DesUtils.encryptDes(confirmPwd));
    }

    private void initWindowView() {
        Configure.init(this);
        // view_temp gets a third of the screen width and is centered horizontally; for example, a
        // screen width of 1080 gives 360. The width is read only after Configure.init(this).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Configure.screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        etUserPwdOrignialLl.setLayoutParams(params);
        // DigitsKeyListener limits the characters accepted from key input to a–z, A–Z and 0–9, so
        // spaces and symbols are refused.
        etUserPwdOrignial.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789"));
        etUserPwd.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789"));
        etUserPwd1.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789"));
        // The original-password field opens with the on-screen keyboard already showing.
        showKeyBorad(etUserPwdOrignial);
        etUserPwdOrignial.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(etUserPwdOrignial);
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });
        etUserPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(etUserPwd);
                return false;
            }
        });
        etUserPwd1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(etUserPwd1);
                return false;
            }
        });

    }

    /**
     * 修改密码.
     */
    private void modifyPwd(String mark, final String newPwd) {

        ChangeOperPwd pwd = new ChangeOperPwd();
        // func selects the server operation; operId and newPW carry the operator id and the
        // password that is already encrypted.
        pwd.setFunc(ApiPaths.changeOperPwdApi);
        pwd.setOperId(mark);
        pwd.setNewPW(newPwd);
        ProgressSubscriber subscriber = new ProgressSubscriber(
                new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 baseResp) {
                        // Only status 0 counts as success; a null reply or any other status shows
                        // the failure toast and keeps the screen open.
                        if (baseResp != null && baseResp.status == 0) {
                            showToast("密码修改成功");
                            try {
                                // 将新密码保存到数据库
                                user.setPassword(newPwd);
                                // The object saved is the one fetched in onClick. A failure here
                                // is only printed, and the screen still closes.
                                MyApp.getInstance().getDaoSession().getOperatorBeanDao().update(user);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            finish();
                        } else {
                            showToast("密码修改失败,请重试");
                        }
                    }
                }, ModifyPwdAty.this, new TypeToken<BaseResp2>() {
        }.getType(), true);

        ApiClient.getInstance().postRequest(subscriber, pwd);
    }


    private void showKeyBorad(EditText view) {
        // Each call builds a fresh KeyboardUtil for the given field and replaces the shared
        // reference before the keyboard is shown.
        keyboardUtil = new KeyboardUtil(ModifyPwdAty.this, view);
        keyboardUtil.setEditText(view);
        keyboardUtil.showKeyboard();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 键盘显示且点击位置在键盘上方时隐藏键盘
        if (keyboardUtil != null && keyboardUtil.isShowing() && ev.getY() < keyboardUtil.getKeyboardTop()) {
            keyboardUtil.hideKeyboard();
        }
        // The event is always passed on, so a tap that hides the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(ev);
    }

}
