/*
 * Asks for a member's stored-value card password on a full-screen dialog with an on-screen
 * keyboard, then tells a CallBack whether the user confirmed or backed out. The typed text is
 * trimmed and compared with the card's password after DesUtils decrypts it. The check runs either
 * from the OK text or from the keyboard's finish action, and both lead into VerificationPD. The
 * callback must be set through setCallBack before showing, because both success and cancel call
 * it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.utils.DesUtils;

import org.simple.eventbus.EventBus;

public class ValidateSnPwdDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_user_pwd)
    ClearEditText editUserPwd;
    @Bind(R.id.btnOk)
    TextView btnOk;
    @Bind(R.id.btnBack)
    TextView btnBack;

    /**
     * Member record whose getPassword holds the encrypted card password; it is read again on every
     * check.
     */
    private VipMEntityBean vip;
    /**
     * Created on the first showKeyBoard call and reused afterwards, so the finish listener is
     * attached only once.
     */
    private KeyboardUtil keyBoradUtils;
    private CallBack callBack;

    public ValidateSnPwdDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void VerificationPD() {
        String msg;
        // Input of only spaces trims to empty and gets the enter-card-password toast.
        if (editUserPwd.getText().toString().trim().length() > 0) {
            if (editUserPwd.getText().toString().trim().equals(DesUtils.decryptDes(vip.getPassword()))) {
                callBack.btnOk();
                dismiss();
                return;
            } else {
                msg = "密码错误";
            }
        } else {
            msg = "请输入储值卡密码";
        }
        showToast(msg);
    }

    public interface CallBack
    {
        void btnOk();
        void btnCancel();
    }

    public ValidateSnPwdDialog(Context context,VipMEntityBean vip) {
        super(context, R.style.myDialog);
        this.context = context;
        this.vip = vip;
    }

    private void initView() {
        dialogIncludeTitleTv.setText("输入储值卡密码");
        // Returning false lets the field still handle the touch normally while the custom keyboard
        // is brought up.
        editUserPwd.setOnTouchListener((v, event) -> {
            showKeyBoard();
            return false;
        });
        // Shows the keyboard as soon as the dialog opens, without waiting for a touch.
        showKeyBoard();
    }

    private void showKeyBoard() {
        if (keyBoradUtils == null) {
            keyBoradUtils = new KeyboardUtil(this, context, editUserPwd);
            keyBoradUtils.setOnFinishListener(view -> VerificationPD());
        }
        keyBoradUtils.showKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_validate_sn_pwd, null);
        Configure.init((Activity) context);
        // Size is set on both the content and the window attributes, so the dialog covers the
        // whole screen rather than the style's default size.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Configure.screenWidth;
        attributes.height = Configure.screenHeight;
        getWindow().setAttributes(attributes);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // This cleanup is tied to cancel(), which the back key and outside taps cannot trigger
        // here; the dismiss() calls in this class do not invoke this listener.
        setOnCancelListener(dialogInterface -> {
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
        });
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
                VerificationPD();
                break;
        }
    }
}
