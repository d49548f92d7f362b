/*
 * A full-screen dialog where the user types or scans a member card number, which is then looked up
 * on the server. onCreate sizes the window, binds the views, opens the custom keyboard and
 * installs the field listeners. A lookup starts when a scan ends in a newline or when the
 * keyboard's finish key is pressed. getCustomInfo sends the request, takes the first row that has
 * a VipId and checks its card status with getVipStatus. A usable customer goes to the ChangeCustom
 * callback if one is set, otherwise it opens TimesServiceAty.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCustomerReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.ui.activity.TimesServiceAty;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

public class TimesServiceNumberDialog extends BaseKeyBoradDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.et_no)
    ClearEditText etNo;
    private KeyboardUtil keyBoradUtils;
    /**
     * When set, a found customer is passed here and TimesServiceAty is not started, so set it
     * before the dialog can run a lookup.
     */
    private ChangeCustom changeCustom;
    private Context mContext;

    public void setChangeCustom(ChangeCustom changeCustom) {
        this.changeCustom = changeCustom;
    }

    public interface ChangeCustom {
        void changeCustomer(CustomerBean customerBean);
    }

    /**
     * The context must be an Activity, because onCreate casts it for Configure.init.
     */
    public TimesServiceNumberDialog(Context context) {
        super(context, R.style.myDialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_times_service_number, null);
        // Configure.screenWidth and screenHeight are read right after this call, so init must run
        // first.
        Configure.init((Activity) mContext);
        setContentView(view,
                new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        // The window attributes get the same size as the content view, so the dialog window itself
        // fills the screen and not just its content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 全屏显示
        p.width = Configure.screenWidth;
        p.height = Configure.screenHeight;
        getWindow().setAttributes(p);
        // Binding must come before showKeyBoard and initView, because both use etNo.
        ButterKnife.bind(this);
        showKeyBoard();
        initView();
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                EventBus.getDefault().unregister(this);
                dismiss();
                break;
        }
    }

    private void initView() {
        tv_title.setText("卡号");
        // Returning false lets the field still handle the touch itself, for example placing the
        // cursor, after the keyboard is shown.
        etNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard();
                return false;
            }
        });
        etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For a scan of "123\n", the text is trimmed to "123" and written back, and the
                // cursor moves to the end. Writing it back fires this watcher again, but "123" has
                // no trailing newline, so only one lookup runs.
                String vipStr = s.toString();
                // 扫码输入以换行结束时查询
                if (!TextUtils.isEmpty(vipStr) && vipStr.endsWith("\n")) {
                    vipStr = vipStr.trim();
                    etNo.setText(vipStr);
                    etNo.setSelection(vipStr.length());
                    getCustomInfo(vipStr);
                }
            }
        });


    }

    /**
     * Turns a card status code into a pass or fail result and toasts the reason on failure. Only
     * "2" and any code not listed (including null) count as usable. Codes "0", "1", "3", "4" and
     * "5" are rejected.
     */
    private boolean getVipStatus(String vipStr, String status) {
        String errorMsg = "会员卡" + vipStr + ":";
        boolean vipStatus = false;
        // Null is mapped to "" because a switch on a null String throws. "" then falls into the
        // default branch and is accepted.
        switch (status == null ? "" : status) {
            case "0":
                errorMsg += "未制卡";
                break;
            case "1":
                errorMsg += "未发卡";
                break;
            case "2":
                errorMsg += "正常";
                vipStatus = true;
                break;
            case "3":
                errorMsg += "无效";
                break;
            case "4":
                errorMsg += "已挂失";
                break;
            case "5":
                errorMsg += "已回收";
                break;
            default:
                errorMsg += "正常";
                vipStatus = true;
                break;
        }

        if (!vipStatus) {
            showToast(errorMsg);
        }
        return vipStatus;
    }

    /**
     * Sends vipStr exactly as given as InputStr. Both entry points trim it first.
     */
    private void getCustomInfo(final String vipStr) {
        GetCustomerReq getCustomerReq = new GetCustomerReq();
        getCustomerReq.Func = ApiPaths.customerApi;
        getCustomerReq.InputStr = vipStr;

        ApiClient.getInstance()
                .postRequest(
                        new GsonSubscriber(
                                new SubscriberOnNextListener<RespListBean<CustomerBean>>() {
                                    @Override
                                    public void onNext(RespListBean<CustomerBean> resp) {
                                        // A non-zero status shows the server's message and leaves
                                        // the dialog open, so the user can enter the number again.
                                        if (resp.status == 0) {
                                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                                CustomerBean temp = null;
                                                // Rows without a VipId are skipped. For rows [null,
                                                // {VipId:""}, {VipId:"8"}], the third row is chosen.
                                                for (CustomerBean customerBean : resp.table.row) {
                                                    if (customerBean != null && !TextUtils.isEmpty(customerBean.VipId)) {
                                                        temp = customerBean;
                                                        break;
                                                    }
                                                }
                                                if (temp != null) {
                                                    // A rejected card returns before dismiss, so the
                                                    // dialog stays open after the status toast.
                                                    if (!getVipStatus(vipStr, temp.Status)) {
                                                        return;
                                                    }
                                                    if (changeCustom != null) {
                                                        changeCustom.changeCustomer(temp);
                                                    } else {
                                                        goToAty(temp);
                                                    }
                                                } else {
                                                    showToast("卡号: " + vipStr + "查询失败");
                                                }
                                            } else {
                                                showToast("卡号: " + vipStr + "查询失败");
                                            }
                                            // Runs after a handled customer and after both "查询失败"
                                            // toasts, so an empty result also closes the dialog.
                                            dismiss();
                                        } else {
                                            showToast(resp.msg);
                                        }
                                    }
                                },
                                new TypeToken<RespListBean<CustomerBean>>() {
                                }.getType()
                        ), getCustomerReq);
    }

    private void goToAty(CustomerBean customerBean) {
        // Uses the inherited context field, not mContext. The bean goes into the Intent extras
        // under "CUSTOMER_BEAN" for TimesServiceAty.
        Intent intent = new Intent(context, TimesServiceAty.class);
        intent.putExtra("CUSTOMER_BEAN", customerBean);
        context.startActivity(intent);
    }

    private void showKeyBoard() {
        // The keyboard is created once per dialog. Later touches only call show, so finish
        // listeners never pile up and one press runs one lookup.
        if (keyBoradUtils == null) {
            keyBoradUtils = new KeyboardUtil(this, mContext, etNo);
            keyBoradUtils.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
                @Override
                public void onFinish(TextView v) {
                    getCustomInfo(v.getText().toString().trim());
                    LogWriter.writeOperateLog("录入会员点击确定");
                }
            });
        }
        keyBoradUtils.show();
    }
}
