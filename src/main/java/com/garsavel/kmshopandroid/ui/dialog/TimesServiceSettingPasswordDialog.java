/*
 * Shows a dialog where the user types a new password twice for the given customer, posts it to the
 * set-counter-password API and reports the outcome. onCreate inflates the layout, sizes it to a
 * third of the screen width, binds the views and hides the close icon. A confirm click reaches
 * setCounterPassword through onViewClicked. That method validates the two fields and sends the
 * request; when the response arrives it opens a ResultDialog and dismisses this one.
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

import java.lang.reflect.Type;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.http.req.SetCounterPasswordReq;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

/**
 * 修改密码
 *
 */
public class TimesServiceSettingPasswordDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.edit_password_again)
    EditText editPasswordAgain;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    /**
     * Must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context mContext;
    /**
     * Supplies the mobile number sent with the request, so it must be non-null before confirm is
     * pressed.
     */
    private CustomerBean customerBean;
    private ResultDialog resultDialog;

    public TimesServiceSettingPasswordDialog(Context context,CustomerBean customerBean) {
        super(context, R.style.myDialog);
        this.mContext = context;
        this.customerBean = customerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View customerView = View.inflate(mContext, R.layout.dialog_tims_service_setting_password, null);
        Configure.init((Activity) mContext);
        // Width is a third of the screen, e.g. 1920 px wide gives 640 px; the height wraps the
        // layout.
        setContentView(customerView,new ViewGroup.LayoutParams(Configure.screenWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding has to come after setContentView, because the binder looks the views up in the
        // content just set.
        ButterKnife.bind(this);

        dialogIncludeTitleTv.setText(context.getResources().getString(R.string.text_modify_password));
        dialogIncludeTitleIv.setVisibility(View.GONE);
        initData();

        setCanceledOnTouchOutside(false);
    }

    private void initData() {

    }

    /**
     * 修改密码
     */
    private void setCounterPassword() {
        // Both fields are trimmed, so "1234 " and "1234" match and "1234" is what gets sent.
        String passwordStr =  editPassword.getText().toString().trim();
        String passwordAgainStr = editPasswordAgain.getText().toString().trim();
        if(TextUtils.isEmpty(passwordStr)){
            showToast("请输入密码");
            return;
        }
        // Only the first field is checked for emptiness; an empty second field against a filled
        // first one stops here with the mismatch toast.
        if(!TextUtils.equals(passwordStr,passwordAgainStr)){
            showToast("两次密码不一致，请重新输入");
            return;
        }
        SetCounterPasswordReq setCounterPasswordReq = new SetCounterPasswordReq();
        setCounterPasswordReq.Func = ApiPaths.setCounterPasswordApi;
        setCounterPasswordReq.Mobile = customerBean.getMobile();
        setCounterPasswordReq.Password = passwordStr;
        SubscriberOnNextListener<BaseResp2> listener = new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                // Status 0 shows the success message and passes "0" to ResultDialog; any other
                // value shows the failure message and passes "1".
                if(baseResp2.status==0){
                    resultDialog = new ResultDialog(context,"密码设置成功","0");
                }else {
                    resultDialog = new ResultDialog(context,"密码设置失败","1");
                }
                resultDialog.show();
                // This dialog closes in both branches, leaving only the result dialog on screen.
                dismiss();
            }
        };

        // The anonymous TypeToken subclass captures BaseResp2 as the type Gson builds from the
        // response.
        Type typeGson = new TypeToken<BaseResp2>() {
        }.getType();
        ApiClient.getInstance().postRequest(new GsonSubscriber(listener, typeGson), setCounterPasswordReq);

    }



    @OnClick({R.id.dialog_include_title_iv, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                this.dismiss();
                break;
            case R.id.tv_sure:
                setCounterPassword();
                break;
        }
    }
}
