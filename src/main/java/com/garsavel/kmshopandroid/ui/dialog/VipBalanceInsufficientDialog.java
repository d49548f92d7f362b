/*
 * Offers a full-screen recharge-or-not choice and reports the answer through EventBus rather than
 * a callback. Confirm posts a VipBalanceEvent with isRecharge true, and cancel posts one with
 * false. The dismiss icon posts nothing. Whatever subscribes to VipBalanceEvent acts on the
 * answer, and every click closes the dialog.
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

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.VipBalanceEvent;

import org.simple.eventbus.EventBus;

/**
 * 会员卡余额不足弹窗
 *
 */
public class VipBalanceInsufficientDialog extends BaseDialog {
    @Bind(R.id.dialog_include_dismiss)
    ImageView dialogIncludeDismiss;
    @Bind(R.id.tv_vip_cancel)
    TextView tvVipCancel;
    @Bind(R.id.tv_vip_confirm)
    TextView tvVipConfirm;
    private Context mContext;

    public VipBalanceInsufficientDialog(Context context) {
        super(context, R.style.myDialog2);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View fillWeightView = View.inflate(mContext, R.layout.dialog_vip_balance_insufficient, null);
        // The context must be an Activity, or this cast throws.
        Configure.init((Activity) mContext);
        setContentView(fillWeightView, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        ButterKnife.bind(this);
        // The window attributes are set as well as the content size, so the window itself spans
        // the full screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Configure.screenWidth;
        attributes.height = Configure.screenHeight;
        getWindow().setAttributes(attributes);
    }


    @OnClick({R.id.dialog_include_dismiss, R.id.tv_vip_cancel, R.id.tv_vip_confirm})
    public void onViewClicked(View view) {
        // A fresh event is built per click and posted only in the cancel and confirm branches.
        VipBalanceEvent vipBalanceEvent = new VipBalanceEvent();
        switch (view.getId()) {
            case R.id.dialog_include_dismiss:
                // Closing with the icon posts no event, so no subscriber learns of this choice.
                break;
            case R.id.tv_vip_cancel:
                vipBalanceEvent.isRecharge = false;
                EventBus.getDefault().post(vipBalanceEvent);
                break;
            case R.id.tv_vip_confirm:
                vipBalanceEvent.isRecharge = true;
                EventBus.getDefault().post(vipBalanceEvent);
                break;
        }
        // Every branch ends here, so the dialog always closes after a click, after any event has
        // been posted.
        dismiss();
    }
}
