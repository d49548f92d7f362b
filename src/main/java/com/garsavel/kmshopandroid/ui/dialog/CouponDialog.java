/*
 * Shows a full-screen dialog where a coupon code is typed on a custom keyboard, limited to ASCII
 * letters and digits and to 20 characters, and passes the resulting coupon to a Callback. When the
 * keyboard's finish key fires, searchCoupon does one of two things. It either hands the code to
 * SearchCouponImp, whose answer comes back through the CouponSearchView methods searchsu or
 * searchError, or it wraps the raw code in a new CouponInfoResBean and calls searchsu itself.
 * searchsu forwards a non-null result and then dismisses. When a member is supplied, a
 * select-coupon link opens VipCouponsPackageDialog and searches the picked code at once.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.CouponSearchView;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.PaymentReportQuery;
import com.garsavel.kmshopandroid.presenter.impl.SearchCouponImp;

public class CouponDialog extends BaseKeyBoradDialog implements CouponSearchView {

    @Bind(R.id.et_no)
    ClearEditText etNo;

    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.tv_select_coupon)
    TextView tvSelectCoupon;

    /**
     * Must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context mContext;
    /**
     * May stay null; searchsu then just dismisses without reporting the coupon.
     */
    private Callback mCallback;
    /**
     * Null hides the select-coupon link, which is what keeps onViewClicked from reading VipId on a
     * null member.
     */
    private VipMEntityBean vipMEntityBean ;
    /**
     * Replaced with a new instance each time showKeyBoard runs.
     */
    KeyboardUtil keyboardUtil;

    /**
     * Only receives non-null results; a null result from the search reaches no one.
     */
    public interface Callback {
        /**
         * 成功查询到的凭券信息
         *
         * @param couponInfoResBean 凭券信息
         */
        void couponInfo(CouponInfoResBean couponInfoResBean);
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    public CouponDialog(Context activity, VipMEntityBean pVipMEntityBean) {
        super(activity, R.style.myDialog2);
        mContext = activity;
        vipMEntityBean = pVipMEntityBean;
    }


    public CouponDialog(Context activity, VipMEntityBean pVipMEntityBean, Callback mCallback) {
        this(activity, pVipMEntityBean);
        this.mCallback = mCallback;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configure.init must run before screenWidth and screenHeight are read, so both the
        // content view and the window are sized to the full screen.
        View layoutView = View.inflate(mContext, R.layout.dialog_coupon, null);
        Configure.init((Activity) mContext);
        setContentView(layoutView, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Configure.screenWidth;
        params.height = Configure.screenHeight;
        getWindow().setAttributes(params);
        // Binding must come before showKeyBoard and initView, since both use etNo and tv_title.
        ButterKnife.bind(this);
        showKeyBoard();

        initView();

        try {
            // Fills the WSC_CUST_ID preference only when it is empty, from the settings row with
            // id kmmicro_custid, and only if that row has a non-empty value. Any failure in the
            // database query is printed and ignored, so the dialog still opens.
            if(TextUtils.isEmpty(SharedPrefUtil.getString(MyApp.getInstance(), "WSC_CUST_ID"))){

                SysSettingBean sysSettingBean= MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(
                        SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                if(sysSettingBean!=null&&!TextUtils.isEmpty(sysSettingBean.getValue())){
                    SharedPrefUtil.putString(MyApp.getInstance(),"WSC_CUST_ID",sysSettingBean.getValue());
                }
            }
        }catch (Exception E){
            E.printStackTrace();
        }


    }

    private void initView() {

        tv_title.setText(context.getString(R.string.coupon));

        // The link only works with a member, so it is shown only when one was passed in.
        tvSelectCoupon.setVisibility(vipMEntityBean == null ? View.GONE : View.VISIBLE);



        // Each touch rebuilds and shows the custom keyboard. Returning false lets the EditText
        // still handle the touch itself, for example to place the cursor.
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
                // Text over 20 characters is cut back to its first 20 with a toast. For example,
                // pasting 25 characters keeps characters 0 to 19. The setText call fires this
                // watcher again with length 20, so it does not loop.
                if (s.length() > 20) {
                    ToastManager.getInstance().showToast(mContext, R.string.input_coupon_no_error);
                    etNo.setText(s.subSequence(0, 20));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Accepts only ASCII letters, digits and newline; the newline is in the set so an Enter
        // key is not swallowed.
        etNo.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n"));

    }

    private void searchCoupon() {

        // This flag picks between a server lookup and passing the code through as typed.
        if (PaymentReportQuery.isShowNo()) {
            //显示凭券条目
            new SearchCouponImp(mContext, this).searchCoupon(etNo.getText().toString());
        } else {
            //不显示凭券条目
            CouponInfoResBean couponInfoResBean = new CouponInfoResBean();
            // The typed text is used unchecked, so an empty code is passed on as an empty gift
            // ticket id.
            couponInfoResBean.setGiftTicketId(etNo.getText().toString());
            // This path reports and dismisses at once, with no network round trip.
            searchsu(couponInfoResBean);
        }
    }

    private void showKeyBoard() {
        // The finish listener is what starts every keyboard-driven search.
        keyboardUtil = new KeyboardUtil(CouponDialog.this, mContext, etNo);
        keyboardUtil.show();
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView textView) {
                searchCoupon();
            }
        });
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_select_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:

                dismiss();
                break;
            case R.id.tv_select_coupon:

                // vipMEntityBean is non-null here because the link is hidden when it is null.
                VipCouponsPackageDialog dialog = new VipCouponsPackageDialog(mContext,vipMEntityBean.VipId,true);

                dialog.setOnSelectCouponListener(new VipCouponsPackageDialog.OnSelectCouponListener() {
                    @Override
                    public void onSelectCoupon(String couponNo) {
                        // Setting the text and searching right away means the picked coupon needs
                        // no press of the keyboard's finish key.
                        etNo.setText(couponNo);
                        searchCoupon();
                    }
                });
            dialog.show();
                break;
        }
    }

    @Override
    public void searchError(String s) {
        // Errors only show a toast and leave the dialog open, so the user can edit the code and
        // search again.
        ToastManager.getInstance().showToast(mContext, s);
    }

    @Override
    public void searchsu(CouponInfoResBean couponInfoResBean) {
        // A null result skips the callback, but the dialog is still dismissed below.
        if (couponInfoResBean != null) {
            if (mCallback != null) {

                mCallback.couponInfo(couponInfoResBean);
            }
        }

        dismiss();
    }

}
