/*
 * Asks a second operator for an id and password to authorize one cashier action, then reports the
 * authorizing operator's id through OnGrantCheckResult. The caller sets the action index with
 * setGrantNum before the dialog is first created, because onCreate calls initView, which uses that
 * index to pick the title from the cash_opera_grant array. On confirm, checkData looks the id up
 * in the local operator table and compares the DES-encrypted input with the stored password; on
 * success it fills cashierGrant and cashierGrantId. onClick then reads the character of
 * cashierGrant at the action index: "1" grants the action, "0" refuses it. dismiss empties both
 * inputs so the next use starts blank.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.DesUtils;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 收银员-----项目管理员工-----收银能力授权弹框
 * ================================================
 */

public class CashierGrantDialog extends BaseKeyBoradDialog {
    private Context context;
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismiss;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitle;
    @Bind(R.id.authority_user_name)
    ClearEditText authorityUserName;
    @Bind(R.id.authority_user_pwd)
    ClearEditText authorityUserPwd;
    @Bind(R.id.authority_confirm_bt)
    TextView authorityConfirmBt;

    /*获取字符串数组里面对应的权限*/
    private int GrantNum = -1;
    /**
     * Action names indexed by GrantNum, loaded once in the constructor.
     */
    private final String[] mGrantNames;
    /*获取字符串数组里面对应的权限*/
    private String mName;
    //    存储传过来的收银员权限
    private String cashierGrant;
    //    存储授权用户的id
    private String cashierGrantId;
    /**
     * The character values in cashierGrant that mean granted and not granted.
     */
    private String Grant = "1", NoGrant = "0";
    private OnGrantCheckResult onGrantCheckResult;

    public CashierGrantDialog(Context context) {
        super(context, R.style.myDialog2);
        this.context = context;
        mGrantNames = context.getResources().getStringArray(R.array.cash_opera_grant);
    }

    /**
     * Returns true only when the id exists, is not disabled and the encrypted password matches.
     * Every other path shows its message and returns false. Example: an existing id with status
     * "0" shows the disabled-user toast and returns false.
     */
    private boolean checkData() {
        final String operId = authorityUserName.getText().toString().trim();
        final String password = authorityUserPwd.getText().toString().trim();
        Logger.logInfo("授权用户operId=" + operId);

        String msg = null;

        if (TextUtils.isEmpty(operId)) {
            msg = "用户名不能为空";
        } else if (TextUtils.isEmpty(password)) {
            msg = "密码不能为空";
        } else {
            // 从数据库中根据Id查询 OperatorBean 并判断是否存在
            OperatorBean operator = MyApp.getInstance().getDaoSession()
                    .getOperatorBeanDao().queryBuilder()
                    .where(OperatorBeanDao.Properties.Id.eq(operId)).unique();
            // The id is looked up with unique(), so at most one operator matches.
            if (operator == null) {
                msg = "用户名不存在";
            } else {
                /*判断请输入的用户名是否被禁用*/
                String status = operator.getStatus();
                // A null status is treated as enabled; only the exact value "0" blocks the user.
                if (status != null && "0".equals(status)) {
                    msg =  "该用户名已停用,请重新输入";
                } else {
                // The match works only if stored passwords use the same DesUtils encryption as the
                // input.
                String format = DesUtils.encryptDes(password); // 用户输入的密码
                String password1 = operator.getPassword(); // 数据库中的密码
                if (format.equals(password1)) {

                    // These fields are what onClick reads right after a true result.
                    cashierGrant = operator.getCashierGrant();
                    cashierGrantId = operator.getId();
                    Logger.logInfo("授权人cashierGrantId="+cashierGrantId);
                    return true;
                } else {
                    msg = "密码错误";
                }

            }
            }
        }
        // Every branch that reaches this point has set msg.
        showToast(msg);
        return false;
    }

    /*初始化键盘*/
    private void initKeyBoardListener() {
        // Opens the custom keyboard on the user-name field as soon as the dialog starts.
        authorityUserName.setFocusable(true);
        showKeyBorad(authorityUserName);

        // Touching either field builds a keyboard bound to that field. Returning false lets normal
        // touch handling, such as cursor placement, go on.
        authorityUserName.setOnTouchListener(new View.OnTouchListener() {
                                                 @Override
                                                 public boolean onTouch(View v, MotionEvent event) {

                                                     showKeyBorad(authorityUserName);
                                                     return false;
                                                 }
                                             }
        );

        authorityUserPwd.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {

                                                    showKeyBorad(authorityUserPwd);
                                                    return false;
                                                }
                                            }
        );
    }

    private void initView() {
        // Example: GrantNum 2 with five names gives mGrantNames[2]; GrantNum -1 or 5 gives "未知".
        mName = GrantNum != -1 && GrantNum < mGrantNames.length ? mGrantNames[GrantNum] : "未知";
        dialogIncludeTitle.setText(mName+"|授权");
        Logger.logDebug(GrantNum+"////"+mName);
        // Back and outside taps are ignored, so only the dismiss icon or a successful confirm
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the most recent keyboard; each showKeyBorad call replaces it.
     */
    private KeyboardUtil keyboardUtil;

    private void showKeyBorad(EditText myEditText) {
        keyboardUtil = new KeyboardUtil(this, context, myEditText);
        keyboardUtil.bind(myEditText);
        keyboardUtil.show();

    }

    /**
     * The inputs are cleared on every dismissal, including after a successful grant.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        authorityUserName.setText("");
        authorityUserPwd.setText("");
        authorityUserName.clearFocus();
        authorityUserPwd.clearFocus();
    }

    public int getGrantNum() {
        return GrantNum;
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.authority_confirm_bt})
    public void onClick(View view) {
        // This tap filter runs on top of the binder's debouncing.
        if (ClickFilter.isRapidTap()) {
            return;
        }

        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.authority_confirm_bt:
                // checkData must succeed first because it sets cashierGrant and cashierGrantId.
                if (!checkData())return;
                try {
                    /*读取cashierGrant对应位置是否被授权*/
                    String opera = "0";
                    // If cashierGrant is null or too short, opera stays "0" and the operator is
                    // refused. Example: "1011" with GrantNum 1 gives "0" (refused), and with
                    // GrantNum 2 gives "1" (granted).
                    if (cashierGrant!=null && GrantNum<cashierGrant.length()){
                         opera = cashierGrant.substring(GrantNum, GrantNum + 1);/*收银员权限*/
                    }

                    // A character other than "0" or "1" neither shows a toast nor closes the
                    // dialog.
                    if (opera != null) {
                        if (NoGrant.equals(opera)) {
                            showToast("该账户无权限,请使用其他账户授权");
                            return;
                        }
                        if (Grant.equals(opera)) {
                           showToast("<" + mName + ">授权成功");
                            // The callback gets the operator id before dismiss clears the inputs.
                            if (onGrantCheckResult != null) {
                                onGrantCheckResult.grantCheckResult(cashierGrantId);
                            }
                            dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * The context must be an Activity because of the cast below, and the window is sized to the
     * full screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.dialog_grant, null);
        //设置对话框填充整个屏幕宽度
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        WindowManager.LayoutParams WMLP = this.getWindow().getAttributes();
        WMLP.width = Configure.screenWidth;
        WMLP.height = Configure.screenHeight;
        this.getWindow().setAttributes(WMLP);

        // Binding must come before initView, because initView writes to dialogIncludeTitle.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initKeyBoardListener();

    }

    /**
     * Must be called before the first show to affect the title; onClick reads the value at confirm
     * time.
     */
    public void setGrantNum(int grantNum) {
        GrantNum = grantNum;
    }

    public void setOnGrantCheckResult(OnGrantCheckResult onGrantCheckResult) {
        this.onGrantCheckResult = onGrantCheckResult;
    }

    /**
     * Receives the id of the operator who authorized the action.
     */
    public interface OnGrantCheckResult {
        void grantCheckResult(String cashierGrantId);
    }
}
