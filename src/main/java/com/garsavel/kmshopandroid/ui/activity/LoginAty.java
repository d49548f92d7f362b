/*
 * Drives the POS login screen, where an operator signs in either by typing an id or name and
 * password on a custom on-screen keyboard, or by scanning a QR code that the activity then polls a
 * remote endpoint about. Both routes end in login(), which validates against the local operator
 * table and may check that this device's MAC address is approved. It then resolves the business
 * (duty) date through handleDuty and hands over to intentToMain, which picks the sales screen and
 * finishes this activity. Network callbacks reach the UI only through mHandler. randomNum ties the
 * displayed QR code to the polling request, and onResume renews both.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.SearchOperatorBean;
import com.garsavel.kmshopandroid.bean.SysMacAddrBean;
import com.garsavel.kmshopandroid.bean.SysMacAddrBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.AddMacAddReqBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.MacAddrIsApprovingReqBean;
import com.garsavel.kmshopandroid.bean.http.req.SearchOperatorReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.selfhelp.ui.activity.SelfHelpHomeActivity;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.InitialSetupDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectDateDialog;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.InternetChecker;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PermissionUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.QrCodeUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.views.CustomRelativeLayout;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;
import org.xutils.common.util.MD5;

public class LoginAty extends BaseNoTitleAty {

    /**
     * Holds the login id or operator name; login() looks the text up first as an operator id and
     * then as a name.
     */
    @Bind(R.id.et_user_pwd_orignial)
    ClearEditText etUserName;
    @Bind(R.id.et_user_pwd)
    ClearEditText etUserPwd;
    @Bind(R.id.img_icon)
    ImageView imgIcon;
    @Bind(R.id.img_logo_name)
    ImageView imgLogoName;
    @Bind(R.id.rel_login)
    CustomRelativeLayout relLogin;
    @Bind(R.id.rl_user_login)
    RelativeLayout rlUserLogin;
    @Bind(R.id.iv_login_type)
    ImageView ivLoginType;
    @Bind(R.id.ll_qr_code_login)
    LinearLayout llQrCodeLogin;
    @Bind(R.id.iv_qr_code)
    ImageView ivQrCode;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.iv_demo)
    ImageView ivDemo;
    /**
     * Characters accepted by both text fields through DigitsKeyListener in initView; any other
     * character is rejected on input.
     */
    String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Six-digit token renewed by initQrCode on every onResume; it is embedded in the QR code and
     * sent as GuidStr by doPolling, so both use the value from the latest resume.
     */
    private String randomNum;
    private String is_custno;
    /**
     * true shows the id/password form and false the QR panel; toggled by the login-type icon and
     * checked before each repoll.
     */
    private boolean accountPassLoginType = true;
    /**
     * Message code that makes the handler call doPolling again; codes 2 and 3 carry an operator to
     * sign in.
     */
    private static final int START_SCAN = 1;
    /**
     * Delay in milliseconds before each repoll after a failed or unconfirmed poll, so polling runs
     * about once per second.
     */
    private long DELAYMILLIS = 1000;


    /**
     * Runs on the main thread and is the only route by which doPolling's OkHttp callback touches
     * views; messages arriving after destruction are dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed()) return;
            switch (msg.what) {
                case START_SCAN:
                    // A poll scheduled before the user switched back to the password form is
                    // dropped here.
                    if (!accountPassLoginType) doPolling();
                    break;
                case 2:
                    // Operator found locally. Both fields are filled with its id and decrypted
                    // password and login() runs, so the QR route goes through the same validation
                    // and device checks as a typed login.
                    OperatorBean operatorBean = (OperatorBean) msg.obj;
                    etUserName.setText(operatorBean.getId());
                    etUserPwd.setText(DesUtils.decryptDes(operatorBean.getPassword()));
                    login();
                    break;
                case 3:
                    // Operator returned by the server search. Its fields feed login() the same
                    // way, so it must also exist in the local operator table, or login() reports
                    // an unknown user.
                    SearchOperatorBean opBean = (SearchOperatorBean) msg.obj;
                    etUserName.setText(opBean.getOperatorId());
                    etUserPwd.setText(DesUtils.decryptDes(opBean.getPassword()));
                    login();
                    break;
            }
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the custom keyboard is up, a touch above its top edge hides it; the event is still
        // passed on, so the touched view receives it too.
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            if (ev.getY() < keyboardUtil.getKeyboardTop()) {
                keyboardUtil.hide();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 跳转到主页面
     *
     * @param operatorBean 登录的操作员
     */
    private void intentToMain(OperatorBean operatorBean) {
        // Removes the saved sales-order entry before a new session opens a sales screen.
        PrefsHelper.getInstance(this).remove(SettingKeys.salesOrderKey);
        SettingsManager sManager = new SettingsManager();
        String touchMode = sManager.loadSaleTouchMode();
        String selfHelpMode = sManager.loadSelfHelpTouchMode();


        Intent intent = new Intent();
        // Self-help mode "1" takes precedence over the touch mode; otherwise an empty or "1" touch
        // mode opens SaleMainAty and any other value opens ConciseSaleAty.
        if (TextUtils.equals(selfHelpMode, "1")) {
            intent.setClass(LoginAty.this, SelfHelpHomeActivity.class);
        } else {
            if (TextUtils.isEmpty(touchMode) || touchMode.equals("1")) {
                intent.setClass(LoginAty.this, SaleMainAty.class);
            } else {
                intent.setClass(LoginAty.this, ConciseSaleAty.class);
            }
        }

        // userId is stored and the network checker started before the permission check, so both
        // persist even when the check below keeps the user on this screen.
        SharedPrefUtil.putString(MyApp.getInstance(), "userId", operatorBean.getId());

        //开始检测网络
        InternetChecker.getInstance().start();

        // Without cashier permission no activity is started and this screen stays open.
        if (!PosSettingsManager.getInstance().checkCashierPermission(this)) {
            return;
        }

        startActivity(intent);
        finish();
    }


    /**
     * Validates the typed credentials, then branches on whether the operator must log in from an
     * approved device. The paths that need no server call end synchronously in intentToMain,
     * either here or inside handleDuty. The unapproved-device path returns at once and continues
     * in the network callback.
     */
    private void login() {
        String userId = etUserName.getText().toString().trim();
        String pwd = etUserPwd.getText().toString().trim();
        int errorId = 0;
        OperatorBean operatorBean = null;

        // The loop body runs once. Each failed check sets a string resource id and breaks, which
        // gives a single exit where an errorId of 0 means success.
        while (true) {
            if (StringUtils.isEmpty(userId)) {
                errorId = R.string.user_name_error;
                break;
            }

            // The input is tried as an operator id first and as an operator name only if no id
            // matches; unique() expects at most one row per query.
            operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(userId)).unique();
            if (null == operatorBean) {
                operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Name.eq(userId)).unique();
            }
            // An empty password is reported before an unknown user, so an unknown name typed with
            // no password shows user_pwd_error.
            if (StringUtils.isEmpty(pwd)) {
                errorId = R.string.user_pwd_error;
                break;
            }

            if (operatorBean == null) {
                errorId = R.string.user_name_error2;
                break;
            }

            // Passwords are compared in stored form: the typed text is DES-encrypted and matched
            // against the saved value. On success the plain text is kept on the bean through
            // setPPassword.
            if (!operatorBean.getPassword().equals(DesUtils.encryptDes(pwd))) {
                errorId = R.string.user_pwd_error2;
                break;
            } else {
                operatorBean.setPPassword(pwd);
            }

            break;
        }


        if (0 != errorId) {
            showToast(errorId);
            return;
        }

        // Branch row for the POS branch id in config; its duty-time flag and branch duty time
        // drive the date chosen below.
        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(ConfigUtils.getConfigString("Retail_POSBanchId"))).build().unique();
        String dutyTime;

        // RequireValidateMacAddr "0" skips the device check; any other value, null included, takes
        // the approval path.
        if ("0".equals(operatorBean.getRequireValidateMacAddr())) {
            if ("1".equals(branchBean.getDutyTimeFlag())) {
                //交班时间
                String _dutyTime = handleDuty(operatorBean.getId());
                // handleDuty returns "" once it has logged in or opened the date dialog itself, so
                // login() must stop here to avoid a second navigation.
                if (_dutyTime.equals("")) {
                    return;
                } else {
                    dutyTime = _dutyTime;
                }
            } else {
                // Without duty-time handling the business date is simply today.
                dutyTime = DateUtil.currentDate();
            }
        } else {
            //判断本机是否存在，如果不存在，请求服务器是否允许登录
            if (!macAddrExists()) {
                // Unapproved device: the server is asked about this MAC address. The request is
                // asynchronous, so login() returns right after posting it.
                MacAddrIsApprovingReqBean macAddrIsApprovingReqBean = new MacAddrIsApprovingReqBean();
                macAddrIsApprovingReqBean.Func = "MacAddrIsApproving";
                macAddrIsApprovingReqBean.macAddr = NetworkUtils.getMacAddress();

                // Effectively-final copy for the anonymous callbacks, because operatorBean is
                // reassigned earlier in the method.
                OperatorBean finalOperatorBean = operatorBean;
                ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resultInfo) {
                        // Status 5 means an approval request is already pending. Status 1 means
                        // the device is not allowed, and the user may submit a request carrying
                        // the branch and operator id.
                        if (resultInfo.status == 5) {
                            showToast("当前电脑已经提交授权申请，请等待管理员审核通过后再次登录。");
                        } else if (resultInfo.status == 1) {
                            new HintDialog(LoginAty.this).setMsg("当前设备不允许登录，是否向管理员提交授权申请？").setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AddMacAddReqBean addMacAddReqBean = new AddMacAddReqBean();
                                    addMacAddReqBean.Func = ApiPaths.addMacAddReqApi;
                                    addMacAddReqBean.macAddr = NetworkUtils.getMacAddress();
                                    addMacAddReqBean.BranchId = finalOperatorBean.getBranchId();
                                    addMacAddReqBean.OperId = finalOperatorBean.getId();
                                    ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                                        @Override
                                        public void onNext(BaseResp2 resultInfo) {
                                            Logger.logDebug(resultInfo.toString());
                                            if (resultInfo.status == 0) {
                                                showToast(StringUtils.isEmpty(resultInfo.msg) ? "" + resultInfo.msg : "");
                                            } else {
                                                showToast("" + (StringUtils.isEmpty(resultInfo.msg) ? "" : resultInfo.msg));
                                            }
                                        }
                                    }, new TypeToken<BaseResp2>() {
                                            }.getType()), addMacAddReqBean
                                    );
                                }
                            }).show();
                        } else if (resultInfo.status == -1010) {
                            showToast("");
                        } else if (resultInfo.status == 0) {
                            Log.e("test", "status00 ");
                            // Status 0 lets the operator in with the one-argument
                            // setLoginOperator; this path does not call DateConfig.setDate or
                            // handleDuty.
                            MyApp.getInstance().setLoginOperator(finalOperatorBean);
                            intentToMain(finalOperatorBean);
                            return;
                        } else {
                            showToast("当前设备无法登陆");
                        }
                    }
                }, new TypeToken<BaseResp2>() {
                }.getType()), macAddrIsApprovingReqBean);
                // Returns so that the date handling below does not run while the server decides.
                return;
            } else if ("1".equals(branchBean.getDutyTimeFlag())) {
                //交班时间
                String _dutyTime = handleDuty(operatorBean.getId());
                if (_dutyTime.equals("")) {
                    return;
                } else {
                    dutyTime = _dutyTime;
                }
            } else {
                dutyTime = DateUtil.currentDate();
            }
        }


        // The business date is set globally before the login operator is recorded and the sales
        // screen opens.
        DateConfig.setDate(dutyTime);
        MyApp.getInstance().setLoginOperator(operatorBean, dutyTime, branchBean.getBranchDutyTime());
        intentToMain(operatorBean);
    }

    /**
     * Works out the business (duty) date when the branch uses duty times, by comparing now with a
     * reference operator's duty date plus the branch duty time. If userId is the stored last-login
     * operator, it just returns that date. Otherwise it completes the login itself, either
     * directly with today or after the user picks a date in SelectDateDialog, and returns "" to
     * tell login() to stop. It returns today when no reference operator is found.
     */
    private String handleDuty(String userId) {

        OperatorBean operatorBean;

        // When someone other than the last logged-in operator signs in, the last operator's record
        // is used, so that operator's open duty date decides whether the day has rolled over.
        if (!userId.equals(SharedPrefUtil.getString(this, "LAST_LOGIN_OPT"))) {
            operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(SharedPrefUtil.getString(this, "LAST_LOGIN_OPT"))).unique();
        } else {
            operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(userId)).unique();
        }
        if (operatorBean == null) {
            //当前上次登录的交班人为空
            operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Name.eq(userId)).unique();

        }

        // No reference operator: today is returned and login() continues with it.
        if (operatorBean == null) {
            return DateUtil.currentDate();
        }

        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(ConfigUtils.getConfigString("Retail_POSBanchId"))).build().unique();

        String beforeDutyTime = DateUtil.currentDate();
        // The flag is always "1" here, because login() calls this method only in that case.
        DateConfig.setDateMode(branchBean.getDutyTimeFlag());
        // 判断当前时间是否不大于分店的交班时间并且是隔天登录
        String currentTime = DateUtil.currentMinuteStamp();
        String lastLoginTime = DateUtil.currentMinute();
        // Both times are parsed with minuteFormat into milliseconds. lastTime starts at now and
        // becomes dutyDate plus the branch duty time when a duty date exists.
        long currentTimeMini = DateUtil.parseDate(currentTime, DateUtil.minuteFormat).getTime();
        long lastTime = DateUtil.parseDate(lastLoginTime, DateUtil.minuteFormat).getTime();
        if (!TextUtils.isEmpty(operatorBean.dutyDate)) {
            lastTime = DateUtil.parseDate(operatorBean.dutyDate + " " + branchBean.getBranchDutyTime(), DateUtil.minuteFormat).getTime();
        }

        // Worked example with branch duty time 08:00 and dutyDate yesterday. At 07:30 today the
        // gap is 23.5 h, so dutyDate is kept; the rollover check finds now before today's 08:00
        // and keeps it, and the result is yesterday. At 09:00 the gap is 25 h; the rollover check
        // finds now past 08:00, and the result is today.
        if (!TextUtils.isEmpty(operatorBean.dutyDate)) {

            //小于一天
            if (currentTimeMini < lastTime) {
                Log.e("test", "");
                beforeDutyTime = operatorBean.dutyDate;
            }

            // 大于等于一天小于一天的的情况当做跟换时间没有隔天
            if (currentTimeMini > lastTime && currentTimeMini - lastTime < 24 * 60 * 60 * 1000) {
                //当前交班时间
                Log.e("test", "");
                beforeDutyTime = operatorBean.dutyDate;
            }

            if (!DateUtil.currentDate().equals(operatorBean.dutyDate)) {
                //昨天的交班时间
                Log.e("test", "");
                beforeDutyTime = DateUtil.currentDate();
                // 判断当前交班时间
                long minBranchTime = DateUtil.parseDate(beforeDutyTime + " " + branchBean.getBranchDutyTime(), DateUtil.minuteFormat).getTime();
                if (currentTimeMini < minBranchTime) {
                    Log.e("test", "隔天登录但是小于交班时间: ");
                    beforeDutyTime = operatorBean.dutyDate;
                }
            }

            //大于等于一天
            lastTime = DateUtil.parseDate(beforeDutyTime + " " + branchBean.getBranchDutyTime(), DateUtil.minuteFormat).getTime();
            // Any chosen date whose duty time lies more than 24 h from now in either direction is
            // replaced by today.
            if (currentTimeMini > lastTime && (currentTimeMini - lastTime > 24 * 60 * 60 * 1000)) {
                //今天
                Log.e("test", "");
                beforeDutyTime = DateUtil.currentDate();
            }


            if (currentTimeMini < lastTime && (lastTime - currentTimeMini > 24 * 60 * 60 * 1000)) {
                //今天
                Log.e("test", "");
                beforeDutyTime = DateUtil.currentDate();
            }


            Log.e("test", "operatorBean: " + operatorBean.getId());
            Log.e("test", "PreferencesUtils: " + SharedPrefUtil.getString(this, "LAST_LOGIN_OPT"));
        }
        // For the same operator as last time, the computed date goes back to login(), which
        // finishes the login.
        if (userId.equals(SharedPrefUtil.getString(this, "LAST_LOGIN_OPT"))) {
            return beforeDutyTime;
        }

        // Another operator signs in while the previous duty date is not today and now is not past
        // today's duty time. The user then chooses between today and that duty date.
        if (!TextUtils.isEmpty(operatorBean.dutyDate) && !DateUtil.currentDate().equals(operatorBean.dutyDate)) {

            Log.e("test", "currentTime: " + DateUtil.formatMillis(currentTimeMini));
            Log.e("test", "dutyTime: " + DateUtil.formatMillis(lastTime));

            if (currentTimeMini <= DateUtil.parseDate(DateUtil.currentDate() + " " + branchBean.getBranchDutyTime(), DateUtil.minuteFormat).getTime()) {
                // The callback reloads the operator by userId as an id and finishes the login with
                // the chosen date; returning "" meanwhile stops login().
                new SelectDateDialog(this, DateUtil.currentDate(), operatorBean.dutyDate, param -> {
                    OperatorBean operatorBean1 = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(userId)).unique();

                    DateConfig.setDate(param);
                    MyApp.getInstance().setLoginOperator(operatorBean1, param, branchBean.getBranchDutyTime());
                    intentToMain(operatorBean1);
                }).show();
                return "";
            }
        }

        // Otherwise this operator logs in with today as the duty date, done here rather than in
        // login().
        OperatorBean operatorBean1 = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(userId)).unique();
        DateConfig.setDate(DateUtil.currentDate());
        MyApp.getInstance().setLoginOperator(operatorBean1, DateUtil.currentDate(), branchBean.getBranchDutyTime());
        intentToMain(operatorBean1);

        return "";
    }

    /**
     * Replaced by each showKeyBorad call; dispatchTouchEvent and onKeyDown act on whichever
     * keyboard was created last.
     */
    private KeyboardUtil keyboardUtil;

    /**
     * Binds a new on-screen keyboard to the given field and focuses the field; the keyboard's
     * finish key submits the form through login().
     */
    private void showKeyBorad(EditText editText) {
        keyboardUtil = new KeyboardUtil(this, editText);
        keyboardUtil.bindEditText(editText);

        keyboardUtil.show();
        editText.requestFocus();

        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView textView) {
                login();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // setContentView must precede ButterKnife.bind, and the view fields are usable only after
        // binding.
        setContentView(R.layout.aty_login);
        ButterKnife.bind(this);
        // Registration lets dialogOpaition receive DialogEvents; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //权限检测
        PermissionUtils.checkAndRequestPermissions(this);

        //悬浮窗控制
        PermissionUtils.requestOverlayPermission(this);
        // 使用带包名的页面请求
        PermissionUtils.requestOverlayPermissionWithPackage(this);

        LogWriter.writeOperateLog("");
        PosBasicSettingsBean webShopUrl = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("WebShopUrl")).build().unique();
        // The initial setup dialog opens when the "first" flag is unset, or when the WebShopUrl
        // setting is missing or decodes to an empty string.
        if (!SharedPrefUtil.getBoolean(LoginAty.this, "first", false) || null == webShopUrl || "".equals(StringUtil.decodeValue(webShopUrl.getValue()))) {
            initialSetupDialog = new InitialSetupDialog(this);
            initialSetupDialog.show();
        }
        // Configure.init runs before screenWidth is read; the id field is then made one third of
        // the screen wide and centred.
        Configure.init(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) etUserName.getLayoutParams();
        layoutParams.width = Configure.screenWidth / 3;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        etUserName.setLayoutParams(layoutParams);

        etUserName.setKeyListener(DigitsKeyListener.getInstance(digists));
        etUserPwd.setKeyListener(DigitsKeyListener.getInstance(digists));
        // Both fields are prefilled only for the WAXIAO product in debug builds; otherwise they
        // start empty.
        etUserName.setText(MyApp.Prodect.WAXIAO == MyApp.getInstance().getProdect() && MyApp.VersionType.DEBUG == MyApp.getInstance().getVersionType() ? "9001" : "");
        etUserPwd.setText(MyApp.Prodect.WAXIAO == MyApp.getInstance().getProdect() && MyApp.VersionType.DEBUG == MyApp.getInstance().getVersionType() ? "9001" : "");
        // The id field gets the keyboard when the screen opens. Each touch on a field rebuilds the
        // keyboard for that field, and returning false lets the field still handle the touch.
        showKeyBorad(etUserName);

        etUserName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(etUserName);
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

        setOnEditorActionListener(onGetActionListener);

        tvVersion.setText("");
        initIcon();
        // Every visit to the login screen resets the training-mode setting to "0".
        SharedPrefUtil.putString(LoginAty.this, SettingKeys.trainingModeKey, "0");
    }



    private void initIcon() {
        if ("".startsWith("")) {
            imgIcon.setImageResource(R.mipmap.ic_login_icon_xiaowa);
            imgLogoName.setImageResource(R.mipmap.ic_login_name_xiaowa);
        } else {
            imgIcon.setImageResource(R.mipmap.ic_login_icon);
            imgLogoName.setImageResource(R.mipmap.ic_login_name);
        }
    }


    @OnClick({R.id.iv_login_type, R.id.btn_login, R.id.tv_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.iv_login_type:
                // Flips the mode first; changeLoginType may flip it back when QR login is not
                // configured.
                accountPassLoginType = !accountPassLoginType;
                changeLoginType();
                break;
        }
    }

    /**
     * Applies accountPassLoginType after a toggle. QR mode needs the boss customer number from
     * config; without it the flag reverts and the views are left as they were. Entering QR mode
     * polls at once. Leaving it removes a queued START_SCAN, and a START_SCAN posted later by an
     * in-flight poll is dropped by handleMessage.
     */
    private void changeLoginType() {
        if (!accountPassLoginType) {

            is_custno = ConfigUtils.getConfig(VipSettingKeys.bossCustNoKey);
            if (TextUtils.isEmpty(is_custno)) {
                ToastManager.getInstance().showToast(this, "生成二维码失败\r\n请检查服务器是否安装了最新云商助手");
                accountPassLoginType = true;
                return;
            }
            doPolling();
        } else {
            mHandler.removeMessages(START_SCAN);
        }

        ivLoginType.setImageResource(accountPassLoginType ? R.drawable.ic_qr_code_login : R.drawable.ic_user_login);
        rlUserLogin.setVisibility(accountPassLoginType ? View.VISIBLE : View.GONE);
        llQrCodeLogin.setVisibility(accountPassLoginType ? View.GONE : View.VISIBLE);
    }

    private OnGetActionListener onGetActionListener = new OnGetActionListener() {
        @Override
        public void onGetAction(String string) {
            // Opens a new initial setup dialog and keeps it in initialSetupDialog, replacing any
            // earlier one.
            initialSetupDialog = new InitialSetupDialog(LoginAty.this);
            initialSetupDialog.show();
        }
    };



    private InitialSetupDialog initialSetupDialog;
    /**
     * 自定义监听
     */
    public interface OnGetActionListener {
        void onGetAction(String string);
    }

    /**
     * 设置监听
     */
    public void setOnEditorActionListener(OnGetActionListener onGetActionListener) {
        this.onGetActionListener = onGetActionListener;
    }

    public void onGetAction(String string) {
        initialSetupDialog = new InitialSetupDialog(this);
        initialSetupDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // PermissionUtils handles the results of the requests made in initView before the base
        // class sees them.
        PermissionUtils.onPermissionResult(this,requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with data shows the VALUE of the first map in the "data" list; that list
        // must hold at least one entry.
        if (1 == requestCode && data != null) {
            Bundle bun = data.getExtras();
            ArrayList<HashMap<String, String>> listStr = (ArrayList<HashMap<String, String>>) bun.getSerializable("data");
            HashMap<String, String> strMap = listStr.get(0);
            ToastManager.getInstance().showToast(LoginAty.this, strMap.get("VALUE"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the scan-login endpoint whether the QR code for randomNum has been confirmed. The call
     * completes on OkHttp's background thread, so results reach the UI only through mHandler. A
     * failure, non-success reply, code other than "0000" or JSON error schedules another poll
     * after DELAYMILLIS.
     */
    private void doPolling() {
        OkHttpClient client = new OkHttpClient();

        Log.d("login_debug", "" + MD5.md5("" + randomNum));

        // The form body carries the token as GuidStr and its MD5 digest as Sign.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                "GuidStr=" + randomNum + "&Sign=" + MD5.md5("" + randomNum));

        Request request = new Request.Builder()
                .url("https://erpapi.cloud.example/api/ERPApi/ScanEntry/ConfirmState")
                .post(formBody)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("cache-control", "no-cache")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessageDelayed(START_SCAN, DELAYMILLIS);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The body is read as a quoted, Java-escaped JSON string: unescapeJava
                        // removes the escapes, and substring drops the surrounding first and last
                        // characters before parsing.
                        String responseBody = org.apache.commons.lang.StringEscapeUtils.unescapeJava(response.body().string());
                        String substring = responseBody.substring(1, responseBody.length() - 1);
                        Log.d("login_debug", "response===" + substring);

                        JSONObject jsonObject = new JSONObject(substring);
                        String code = jsonObject.optString("code");
                        // Code "0000" means the scan was confirmed and data holds the scanner's
                        // OpenId; the operator whose WeixinId matches it is looked up locally
                        // first.
                        if (TextUtils.equals("0000", code)) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String OpenId = data.optString("OpenId");
                            OperatorBean operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao()
                                    .queryBuilder().where(OperatorBeanDao.Properties.WeixinId.eq(OpenId)).unique();
                            // A local match needs both an id and a password to sign in; otherwise
                            // the server is asked to resolve the OpenId.
                            if (operatorBean != null && !TextUtils.isEmpty(operatorBean.getId()) && !TextUtils.isEmpty(operatorBean.getPassword())) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = operatorBean;
                                mHandler.sendMessage(message);
                            } else {
                                SearchOperatorReqBean searchOperatorReqBean = new SearchOperatorReqBean();
                                searchOperatorReqBean.Func = ApiPaths.searchOperatorByWeixinIdApi;
                                searchOperatorReqBean.OpenId = OpenId;
                                ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<SearchOperatorBean>>() {
                                    @Override
                                    public void onNext(RespListBean<SearchOperatorBean> searchOperatorRespBean) {
                                        Log.d("login_debug", "SearchOperator==" + searchOperatorRespBean.table);
                                        // Only the first returned row is used; if it lacks an id
                                        // or password, no message is sent and no further poll is
                                        // scheduled.
                                        if (searchOperatorRespBean.status == 0 && searchOperatorRespBean.table != null && searchOperatorRespBean.table.row != null && searchOperatorRespBean.table.row.size() != 0) {
                                            SearchOperatorBean opBean = searchOperatorRespBean.table.row.get(0);
                                            if (!TextUtils.isEmpty(opBean.getOperatorId()) && !TextUtils.isEmpty(opBean.getPassword())) {
                                                Message message = new Message();
                                                message.what = 3;
                                                message.obj = opBean;
                                                mHandler.sendMessage(message);
                                            }
                                        } else {
                                            mHandler.sendEmptyMessageDelayed(START_SCAN, DELAYMILLIS);
                                        }
                                    }
                                }, new TypeToken<RespListBean<SearchOperatorBean>>() {
                                }.getType()), searchOperatorReqBean);
                            }

                        } else {
                            mHandler.sendEmptyMessageDelayed(START_SCAN, DELAYMILLIS);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessageDelayed(START_SCAN, DELAYMILLIS);
                    }

                } else {
                    mHandler.sendEmptyMessageDelayed(START_SCAN, DELAYMILLIS);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // ButterKnife.unbind sets the view fields to null. Removing START_SCAN ends polling, and
        // other queued messages are dropped by the isDestroyed check.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        mHandler.removeMessages(START_SCAN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the custom keyboard is up, any key only hides it; super is skipped, so the key's
        // default handling, such as back closing the screen, does not run.
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            keyboardUtil.hide();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("login_debug", "LoginAty--onResume()");
        // A new QR token is made on every resume, so a code shown before leaving the screen no
        // longer matches what doPolling sends.
        initQrCode();
        // ivDemo is null after ButterKnife.unbind.
        if (ivDemo == null) {
            return;
        }
        // The demo marker shows only when the stored pos_url equals one of the listed demo
        // addresses.
        if ("http://shop-demo.example:81/WebShopDemo_bld/Home/Login.aspx".equals(SharedPrefUtil.getString(this, "pos_url")) ||
                "http://shop-demo.example:81/WebShopDemo_bz/Home/Login.aspx".equals(SharedPrefUtil.getString(this, "pos_url")) ||
                "http://192.168.215.101:81/WebShopDemo_bld/Home/Login.aspx".equals(SharedPrefUtil.getString(this, "pos_url"))) {
            ivDemo.setVisibility(View.VISIBLE);
        } else {
            ivDemo.setVisibility(View.GONE);
        }

    }

    private void initQrCode() {
        //生成从100000-999999 的随机数
        randomNum = String.valueOf(new SecureRandom().nextInt(900000) + 100000);

        is_custno = ConfigUtils.getConfig(VipSettingKeys.bossCustNoKey);
        // randomNum is renewed even without a customer number, but the QR image is then not
        // updated.
        if (TextUtils.isEmpty(is_custno)) {
            return;
        }
        // The QR payload is the token and the customer number joined by a comma, rendered at 400
        // by 400 pixels.
        String codeStr = randomNum + "," + is_custno + "";

        String url = codeStr + "";
        Log.d("login_debug", url);
        Bitmap code = QrCodeUtils.createQrCode(url, 400, 400);
        ivQrCode.setImageBitmap(code);
    }

    /**
     * EventBus subscriber run on the main thread; operation type 1000 opens SyncAty with isLogin
     * true, and other types are ignored.
     */
    @Subcriber(mode = ThreadMode.MAIN)
    private void dialogOpaition(final DialogEvent event) {
        switch (event.operationType) {
            case 1000://上班同步
                Intent intent = new Intent();
                intent.setClass(LoginAty.this,
                        SyncAty.class);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                break;
        }
    }

    private void toAuth() {
        if (NetworkUtils.isNetworkAvailable()) {
            BaseReqBean baseReqBean = new BaseReqBean();
            baseReqBean.Func = ApiPaths.serverTimeApi;
            ApiClient.getInstance().subscribeWithWorker(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 resultInfo) {
                    Logger.logDebug(resultInfo.toString());
                    if (resultInfo.status == 0) {
                        authLocal(resultInfo.data);
                    } else {
                        authLocal(DateUtil.formatNow(DateUtil.dateFormat));
                    }
                }
            }, this, new TypeToken<BaseResp2>() {
            }.getType(), true), baseReqBean);
        } else {
            authLocal(DateUtil.formatNow(DateUtil.dateFormat));
        }
    }

    /**
     * 校验注册期以及本机时间与服务器时间是否一致
     */
    private void authLocal(String serverTime) {
        if (DateUtil.toDate("", DateUtil.dateFormat).before(DateUtil.toDate(serverTime, DateUtil.dateFormat))) {
            showToast("您的软件已超过注册期！");
            return;
        }
        if (DateUtil.toDate(serverTime, DateUtil.timeFormat).compareTo(DateUtil.toDate(DateUtil.formatNow(DateUtil.timeFormat), DateUtil.timeFormat)) != 0) {
            new HintOneBtnDialog(this).setMsg("当前服务器时间为：" + serverTime + "\n系统时间和服务器时间不同步，请重新设置！").setPositiveLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent("android.settings.DATE_SETTINGS"));
                }
            }).show();
        } else {
            login();
        }
    }

    /**
     * Reports whether this device's upper-cased MAC address is stored with approve flag "1".
     * Addresses of 10 characters or fewer count as not approved without a lookup. Any exception
     * from the query, such as unique() meeting more than one row, also yields false.
     */
    public boolean macAddrExists() {
        String macAddr = NetworkUtils.getMacAddress().toUpperCase();
        LogWriter.writeOperateLog("macAddr----" + macAddr);
        if (macAddr.length() <= 10) {
            return false;
        }
        try {
            SysMacAddrBean sysMacAddrEntity = MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().queryBuilder().where(SysMacAddrBeanDao.Properties.MacAddr.eq(macAddr)).unique();
            if (sysMacAddrEntity != null) {
                if ("1".equals(sysMacAddrEntity.getApproveFlag())) {
                    return true;
                }
            }
        } catch (Exception ex) {

        }

        return false;
    }


}
