package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.ChangeVipPwdReq;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

/**
 * 会员密码为空时设置会员密码（充值前）
 */
public class SetVipResetPWDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_user_password)
    EditText editUserPassword;
    @Bind(R.id.edit_user_password2)
    EditText editUserPassword2;
    private Context mContext;
    private String vipId;
    private CallBack callBack;

    public SetVipResetPWDialog(Context context, String vipId) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.vipId = vipId;
    }

    public interface CallBack {
        void okBack();

        void closeBack();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_set_vip_reset_pw, null);
        Configure.init((Activity) mContext);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        dialogIncludeTitleTv.setText("设置会员密码");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.btn_dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                if (callBack != null) {
                    callBack.closeBack();
                }
                dismiss();
                break;
            case R.id.btn_dialog_ok:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        String password = editUserPassword.getText().toString().trim();
        String password2 = editUserPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (!password.equals(password2)) {
            showToast("确认密码错误");
            editUserPassword2.setText("");
            return;
        }
        ChangeVipPwdReq req = new ChangeVipPwdReq();
        req.Func = "ChangeVipPwd";
        req.VipId = vipId;
        req.newPW = DesUtils.encryptDes(password);
        ApiClient.getInstance().postRequest(new ProgressSubscriber<BaseResp2>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 res) {
                if (res != null && res.status == 0) {
                    if (callBack != null) {
                        callBack.okBack();
                    }
                    dismiss();
                } else {
                    showToast(res == null ? "无法连到服务器。" : res.msg);
                }
            }
        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), true), req);
    }
}
