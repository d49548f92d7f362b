/*
 * Modal dialog shown when a payment fails, offering either manual confirmation of the order or
 * backing out of the payment. Manual confirmation replaces this dialog with
 * SingleEntryToXddDialog, first going through an OperGrantDialog when the self-help touch mode
 * read at creation is "1". Backing out, by retry or close, resets the shared paying flags and
 * posts events before the dialog closes.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.XddPayErrorEvent;
import com.garsavel.kmshopandroid.utils.PresenterRouter;

import org.simple.eventbus.EventBus;

public class XddPayExceptionDialog extends BaseDialog {

    private String mSelfHelpTouchMode;

    public XddPayExceptionDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.dialog_xdd_pay_exception, null);
        Configure.init((Activity) context);
        // Half the screen width by two thirds of its height; Configure.init must run first to fill
        // these values, and the context must be an Activity or the cast fails.
        setContentView(inflate, new ViewGroup.LayoutParams(Configure.screenWidth/2, Configure.screenHeight*2/3));
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Read once here, so the branch in onViewClicked always uses the value from creation time.
        mSelfHelpTouchMode = PresenterRouter.getInstance().getSelfHelpTouchMode();
    }

    @OnClick({R.id.btn_pay_error, R.id.btn_repay, R.id.ibtn_dialog_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_error:
                //如果需要管控确认小店多金额的单据 需要输入授权密码才能确认小店多订单
                if ("1".equals(mSelfHelpTouchMode)) {
                    checkOperGrant();
                    return;
                }
                artificialConfirmXddOrder();
                break;
            case R.id.btn_repay:
            case R.id.ibtn_dialog_dismiss:
                postEvent();
                dismiss();
                break;
        }
    }

    private void checkOperGrant() {

        final OperGrantDialog grantDialog = new OperGrantDialog(context, "请联系收银员授权操作");
        grantDialog.show();

        grantDialog.setCallBack(new OperGrantDialog.CallBack() {
            @Override
            public void btnOk(String operName, String operPassword) {
                // The entered name and password are not used in this callback; cancel leaves this
                // dialog open.
                artificialConfirmXddOrder();
            }

            @Override
            public void btnCancel() {

            }
        });
    }

    /**
     * 人工确认小店多订单
     */
    private void artificialConfirmXddOrder() {
        SingleEntryToXddDialog singleEntryToXddDialog = new SingleEntryToXddDialog(context);
        singleEntryToXddDialog.show();
        dismiss();
    }

    public void postEvent() {
        // Both flags are cleared before posting; killMySelfQuick false makes XddPaySuccessDialog
        // close after its 500 ms delay.
        MyApp.isXddPaying = false;
        Cache.getInstance().isUseHQXdd = false;
        XddPayErrorEvent xddPayErrorEvent = new XddPayErrorEvent();
        xddPayErrorEvent.killMySelfQuick = false;
        EventBus.getDefault().post(xddPayErrorEvent);
        EventBus.getDefault().post(new CancelSettleAccountEvent());
    }

}
