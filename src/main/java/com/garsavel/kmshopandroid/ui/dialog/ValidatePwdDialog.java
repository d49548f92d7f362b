/*
 * Asks the user for a password, checks it against a stored encrypted value and reports the result
 * to a caller-supplied CallBack. The constructor takes the expected password already encrypted.
 * validatePwd encrypts the typed text with DesUtils and compares the two strings. OK runs that
 * check, while the title icon and the back text both count as cancel. Callers chain setCallBack on
 * the new dialog before showing it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.utils.DesUtils;

import org.simple.eventbus.EventBus;

public class ValidatePwdDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_user_pwd)
    EditText editUserPwd;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnBack)
    TextView btnBack;

    /**
     * Expected password in the encrypted form that DesUtils.encryptDes produces, compared as a
     * plain string.
     */
    private String password;
    private CallBack callBack;

    public ValidatePwdDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void validatePwd() {
        String msg;
        // Input of only spaces, such as "   ", trims to length 0 and gets the enter-password
        // toast.
        if (editUserPwd.getText().toString().trim().length() > 0) {
            // The untrimmed text is encrypted, so leading or trailing spaces take part in the
            // comparison even though they pass the emptiness test.
            String encryptPass = DesUtils.encryptDes(editUserPwd.getText().toString());
            Logger.logWarn("time_service_pass: checking input");
            if (TextUtils.equals(encryptPass,password)) {
                // callBack must be set before OK or back is used, because both paths call it
                // without a null check.
                callBack.btnOk();
                dismiss();
                return;
            }
            msg = "密码错误";
        } else {
            msg = "请输入密码";
        }
        showToast(msg);
    }

    public interface CallBack
    {
        void btnOk();
        void btnCancel();
    }

    public ValidatePwdDialog(Context context,String password) {
        super(context, R.style.myDialog);
        this.context = context;
        this.password = password;
    }

    private void initView() {
        dialogIncludeTitleTv.setText("输入密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_validate_sn_pwd, null);
        Configure.init((Activity) context);
        // Width is two fifths of the screen, e.g. 1920 px gives 768 px.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // With cancelling disabled, the back key and outside taps do nothing, so the user can
        // leave only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }





    @OnClick({R.id.dialog_include_title_iv, R.id.btnOk, R.id.btnBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.btnBack:
                callBack.btnCancel();
                dismiss();
                break;
            case R.id.btnOk:
                validatePwd();
                break;
        }
    }
}
