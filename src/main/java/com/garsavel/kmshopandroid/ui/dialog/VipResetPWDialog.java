/*
 * Dialog that sets a new password for one member, held in vip. It compares the typed original
 * password with the member's stored password after DES decryption, and checks that the two
 * new-password entries match. It then sends the DES-encrypted new password through
 * ApiClient.changeOperPwd with Func "ChangeVipPwd". On status 0 it calls the CallBack's btnOk and
 * dismisses; otherwise it shows a toast and stays open. Submission comes from the OK button or the
 * keyboard send action on the confirm field. setCallBack must be called before the dialog is
 * shown, because both the close icon and a successful change call it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.ChangeOperPwdReq;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.basemoudle.util.StringUtil;

import org.simple.eventbus.EventBus;

/**
 * 修改会员密码界面
 */
public class VipResetPWDialog extends BaseDialog implements TextView.OnEditorActionListener {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.tv_user_original_pwd)
    TextView tvUserOriginalPwd;
    @Bind(R.id.edit_user_original_pwd)
    EditText editUserOriginalPwd;
    @Bind(R.id.tv_user_password)
    TextView tvUserPassword;
    @Bind(R.id.edit_user_password)
    EditText editUserPassword;
    @Bind(R.id.edit_user_password2)
    EditText editUserPassword2;
    private String hint = "";
    private String title = "";
    private int type = -1;
    private Context context;
    private VipMEntityBean vip;

    /**
     * context must be an Activity, since onCreate casts it for Configure.init. vip supplies the
     * encrypted stored password and the id sent in the request.
     */
    public VipResetPWDialog(Context context, String title, int type, VipMEntityBean vip) {
        super(context, R.style.myDialog);
        this.context = context;
        this.type = type;
        this.title = title;
        this.vip = vip;
    }

    /**
     * btnOk fires only after the server accepts the change. btnCancel fires when the title icon
     * closes the dialog.
     */
    public interface CallBack {
        void btnOk();

        void btnCancel();
    }

    private CallBack callBack;
    @Bind(R.id.btn_dialog_ok)
    Button btnDialogOk;

    /**
     * Has two branches. If the stored password decrypts to an empty string, the original-password
     * field is not checked. Otherwise the typed original must equal the decrypted stored value.
     * Both branches then require the two new entries to match after trimming, so " 1234 " and
     * "1234" count as equal.
     */
    private void ResPw() {
        if ("".equals(DesUtils.decryptDes(vip.getPassword()))) {
            if (editUserPassword.getText().toString().trim().equals(editUserPassword2.getText().toString().trim())) {
                ChangeOperPwdReq changeOperPwdReq = new ChangeOperPwdReq();
                changeOperPwdReq.Func = "ChangeVipPwd";
                changeOperPwdReq.VipId = vip.getId();
                // The new password is sent in the same DES-encrypted form that vip.getPassword
                // holds.
                changeOperPwdReq.newPW = DesUtils.encryptDes(editUserPassword.getText().toString().trim());

                // The TypeToken makes the response parse as BaseResp2. onNext treats only status 0
                // as success.
                ApiClient.getInstance().changeOperPwd(new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 res) {
                        if (res != null && res.status == 0) {
                            // The new password is logged as a fixed mask, so its value never
                            // reaches the log.
                            Logger.logDebug(vip.getName() + "密码修改为：" + "******");
                            callBack.btnOk();
                            dismiss();
                        } else {
                            // Any non-zero status shows the server's message and leaves the dialog
                            // open, so the user can retry.
                            showToast(res.msg);
                        }
                    }
                }, context, new TypeToken<BaseResp2>() {
                }.getType(), true), changeOperPwdReq);
            } else {
                // Only the confirm field is cleared, so the new password stays typed and the user
                // re-enters just the confirmation.
                showToast("确认密码错误");
                editUserPassword2.setText("");
            }
        } else {
            if (editUserOriginalPwd.getText().toString().trim().equals(DesUtils.decryptDes(vip.getPassword()))) {
                if (editUserPassword.getText().toString().trim().equals(editUserPassword2.getText().toString().trim())) {
                    ChangeOperPwdReq changeOperPwdReq = new ChangeOperPwdReq();
                    changeOperPwdReq.Func = "ChangeVipPwd";
                    changeOperPwdReq.VipId = vip.getId();
                    changeOperPwdReq.newPW = DesUtils.encryptDes(editUserPassword.getText().toString().trim());

                    ApiClient.getInstance().changeOperPwd(new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
                        @Override
                        public void onNext(BaseResp2 res) {
                            if (res != null && res.status == 0) {
                                callBack.btnOk();
                                dismiss();
                            } else {
                                showToast(res.msg);
                            }
                        }
                    }, context, new TypeToken<BaseResp2>() {
                    }.getType(), true), changeOperPwdReq);
                } else {
                    showToast("确认密码错误");
                    editUserPassword2.setText("");
                }
            } else {
                // The focus calls below put the cursor back in the original-password field so it
                // can be corrected at once.
                showToast("原始密码错误");
                editUserOriginalPwd.setFocusable(true);
                editUserOriginalPwd.requestFocus();
            }
        }
    }


    private void initView() {
        // A title that is empty after nullToEmpty falls back to the text_hint string.
        dialogIncludeTitleTv.setText(!"".equals(StringUtil.nullToEmpty(title)) ? title : context.getString(R.string.text_hint));
        // Lets the keyboard's send action on the confirm field submit without tapping OK.
        editUserPassword2.setOnEditorActionListener(this);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.btn_dialog_ok})
    public void onClick(View view) {
        // The title icon cancels and closes. OK runs ResPw, which dismisses only on a successful
        // response.
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                callBack.btnCancel();
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                ResPw();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_vip_reset_pw, null);
        Configure.init((Activity) context);
        // The dialog width is two fifths of the screen width taken from Configure, for example
        // 1920 * 2 / 5 = 768 px. Its height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        // With these two calls, the back key and outside touches do not close the dialog. Only the
        // title icon or a successful change does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers with the default EventBus while the dialog is started. onStop unregisters it,
        // so the registrations stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                ResPw();
                break;
        }

        return true;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
