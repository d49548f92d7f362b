/*
 * Lets the customer choose a payment method from up to three rows, or close without choosing.
 * onCreate fixes which rows appear, using the constructor flag and a stored preference. A tap on a
 * row or on the close icon calls the matching SelectPaymentListener method and then dismisses. The
 * dialog cannot be cancelled by the back key or an outside touch, so it closes only through the
 * icon or a choice.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;

public class SelectPaymentDialog extends BaseDialog {
    @Bind(R.id.img_dialog_close)
    ImageView imgDialogClose;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.iv_face_payment)
    ImageView ivFacePayment;
    @Bind(R.id.ll_face_payment)
    LinearLayout llFacePayment;
    @Bind(R.id.iv_vip_payment)
    ImageView ivVipPayment;
    @Bind(R.id.ll_vip_payment)
    LinearLayout llVipPayment;
    @Bind(R.id.iv_qr_code_payment)
    ImageView ivQrCodePayment;
    @Bind(R.id.ll_qr_code_payment)
    LinearLayout llQrCodePayment;
    /**
     * Fixed at construction and applied once in onCreate to the VIP row's visibility.
     */
    private boolean showVipPay = false;
    private SelectPaymentListener selectPaymentListener;

    public SelectPaymentDialog(Context context,boolean showVipPay) {
        super(context);
        this.context = context;
        this.showVipPay=showVipPay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_select_payment, null);
        Configure.init((Activity) context);
        // Integer division rounds the screen height down to a multiple of ten: 1080 px gives a
        // 1080 × 648 dialog.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 10, Configure.screenHeight / 10 * 6
        ));
        ButterKnife.bind(this);
        llVipPayment.setVisibility(showVipPay?View.VISIBLE:View.GONE);
        // The face-payment row shows only when the stored boolean "alipay_face_enable" is true.
        llFacePayment.setVisibility(SharedPrefUtil.getBoolean(context,"alipay_face_enable")?View.VISIBLE:View.GONE);
        this.setCancelable(false);
    }


    @OnClick({R.id.img_dialog_close, R.id.ll_face_payment, R.id.ll_vip_payment, R.id.ll_qr_code_payment})
    public void onViewClicked(View view) {
        // Every matched case calls its listener method before the dismiss below; an unknown id
        // returns without dismissing.
        switch (view.getId()) {
            case R.id.img_dialog_close:
                selectPaymentListener.cancel();
                break;
            case R.id.ll_face_payment:
                if (null != selectPaymentListener) {
                    selectPaymentListener.xddFacePay();
                }
                break;
            case R.id.ll_vip_payment:
                if (null != selectPaymentListener) {
                    selectPaymentListener.vipPay();
                }
                break;
            case R.id.ll_qr_code_payment:
                if (null != selectPaymentListener) {
                    selectPaymentListener.xddPay();
                }
                break;
            default:
                return;
        }
        this.dismiss();
    }
    public void setSelectPaymentListener(SelectPaymentListener selectPaymentListener) {
        this.selectPaymentListener = selectPaymentListener;
    }
    /**
     * Each method answers one control: xddFacePay the face row, vipPay the VIP row, xddPay the QR
     * code row and cancel the close icon. Each is called while the dialog is still showing.
     */
    public interface SelectPaymentListener {
        void xddFacePay();

        void vipPay();

        void xddPay();
        void cancel();
    }
}
