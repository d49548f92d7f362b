/*
 * Full-screen dialog for entering a coupon number with a custom on-screen keyboard that accepts
 * letters and digits only. A finish press on that keyboard hands the current text to the
 * registered Listenter without dismissing. The recommend-ticket text does one of two things. When
 * no member data was given, it opens a member dialog. Otherwise it requests the member's usable
 * tickets, shows a loading dialog during the call and lists the result in a TicketsDialog; picking
 * a ticket fills the field and reports it the same way. setTitle belongs before show, since the
 * title is read only in onCreate.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.progress.FullScreenProgressDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.UsableTicketsList;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.UsableTicketInfoReqBean;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class WxCouponInputDialog extends BaseKeyBoradDialog {
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.tv_recommend_ticket)
    TextView tvRecommendTicket;
    /**
     * Optional. Every report path checks it for null, so without a listener the entered numbers go
     * nowhere.
     */
    private Listenter listenter;
    private String title = "";
    private View mView;
    /**
     * Created on the first ticket request and reused, together with mView, on later requests.
     */
    private FullScreenProgressDialog progressDialog;
    private Context mContext;
    KeyboardUtil keyboardUtil;
    private VipMEntityBean mVipMEntityBean;
    private UsableTicketInfoReqBean usableTicketInfoReqBean;

    /**
     * Leaves both beans null, so the recommend button always takes the member-dialog path.
     */
    public WxCouponInputDialog(Context context) {
        super(context, R.style.myDialog2);
        this.mContext = context;
    }
    public WxCouponInputDialog(Context context,UsableTicketInfoReqBean usableTicketInfoReqBean,VipMEntityBean mVipMEntityBean) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.usableTicketInfoReqBean=usableTicketInfoReqBean;
        this.mVipMEntityBean=mVipMEntityBean;
    }
    private void showKeyBoard() {

        // Each call builds a new KeyboardUtil for the field, so every touch on the field below
        // gets a fresh keyboard with its own finish callback.
        keyboardUtil = new KeyboardUtil(this, mContext,etNo);//1、加载输入框
        keyboardUtil.showKeyboard();//2、显示键盘
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView v) {//3、键盘确认按钮的回调
                if (listenter!=null){
                    // Sends the raw text, which may be empty; any checks are left to the listener.
                    listenter.inputNo(WxCouponInputDialog.this,etNo.getText().toString());
                }
            }
        });






    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(mContext, R.layout.dialog_coupon1, null);
        // The cast requires an Activity context and throws otherwise. The screen sizes it fills
        // are used on the next lines.
        Configure.init((Activity) mContext);

        setContentView(root, new ViewGroup.LayoutParams(
                Configure.screenWidth,
                Configure.screenHeight));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Configure.screenWidth;
        params.height = Configure.screenHeight;
        getWindow().setAttributes(params);
        // Binding has to come before showKeyBoard and setText, because both use bound fields.
        ButterKnife.bind(this);
        showKeyBoard();
        tv_title.setText(title);
        etNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showKeyBoard();
                // Returning false leaves the touch to the field itself, so cursor placement and
                // focus still work.
                return false;
            }
        });
        etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //只允许输入字母、数字和换行
        String mricestr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n";
        // Any character outside the string, such as a space or a hyphen, is dropped as it is
        // entered.
        etNo.setKeyListener(DigitsKeyListener.getInstance(mricestr));
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_recommend_ticket})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.tv_recommend_ticket:
                // Without a member there is no open id to query with, so the user is sent to the
                // member dialog and this dialog closes.
                if (mVipMEntityBean==null){
                    new MemberDialog(mContext,"2").show();
                    dismiss();
                }else{
                    // usableTicketInfoReqBean must be non-null here, and only the three-argument
                    // constructor sets it.
                    usableTicketInfoReqBean.setOpenId(mVipMEntityBean.Other3);
                    ApiClient.getInstance().getUsableTicket(new  Subscriber<ResponseBody>() {

                        @Override
                        public void onCompleted() {
                            // Both completion and error just close the loading dialog; an error
                            // shows no message.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            UsableTicketsList usableTicketsList = null;
                            try {
                                // responseBody.string() reads the whole body and can throw
                                // IOException. That exception is handled below with the same
                                // no-coupon toast.
                                usableTicketsList = new Gson().fromJson(responseBody.string(),UsableTicketsList.class);
                                // A null parse result and a response whose isOk is false both end
                                // with a toast saying the user has no usable coupons, and no list
                                // is shown.
                                if (usableTicketsList==null||!usableTicketsList.isOk()){
                                    showToast("当前用户没有可用优惠券");
                                    return;
                                }
                                TicketsDialog ticketsDialog =
                                        new TicketsDialog(context,usableTicketsList.getData(),
                                                new TicketsDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(UsableTicketsList.DataBean usableTickets) {
                                                        if (usableTickets!=null){
                                                            // Filling the field and then reading it back means
                                                            // the listener gets exactly the chosen ticket's
                                                            // number. This dialog stays open.
                                                            etNo.setText(usableTickets.getMessage().getTicketNo());
                                                            if (listenter!=null){
                                                                listenter.inputNo(WxCouponInputDialog.this,etNo.getText().toString());
                                                            }
                                                        }
                                                    }
                                                });
                                ticketsDialog.show();
                            } catch (IOException e) {
                                e.printStackTrace();
                                showToast("当前用户没有可用优惠券");
                            }


                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            // On the first request only, the progress dialog is made
                            // non-cancelable and the loading layout is inflated. Both are reused
                            // on later requests.
                            if (progressDialog == null) {
                                progressDialog = new FullScreenProgressDialog(mContext);
                                progressDialog.setCancelable(false);
                                mView = LayoutInflater.from(context).inflate(
                                        R.layout.layout_loading, null);
                            }
                            progressDialog.show();
                            // The content is set after show on every request, and the outer
                            // loading image restarts its rotation each time.
                            progressDialog.setContentView(mView, new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT));
                            mView.findViewById(R.id.iv_loading_out).startAnimation(AnimationUtils.loadAnimation(context,R.anim.rotate_loading));
                        }
                    },usableTicketInfoReqBean);
                }

                break;
        }
    }
/** 搜索框提示 */
    public void searchError(String error) {

        // Lets the caller report a lookup error as a toast over this dialog's context.
        ToastManager.getInstance().showToast(mContext,error);
    }
    public WxCouponInputDialog setListenter(Listenter listenter) {
        this.listenter = listenter;
        return this;
    }

    public interface Listenter {

        /**
         * Called on keyboard finish and after a ticket is picked. It receives the dialog so the
         * implementer can dismiss it.
         */
        void inputNo(WxCouponInputDialog mDialog, String no);

    }
    public WxCouponInputDialog setTitle(String title) {
        // Only stored here. The title view is set from this field in onCreate, so a call after
        // show has no visible effect.
        this.title = title;
        return this;
    }
}
