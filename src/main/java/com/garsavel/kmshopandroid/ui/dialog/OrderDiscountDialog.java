/*
 * Lets the user enter a whole-order discount percentage on a numeric keypad and reports the choice
 * by posting an OrderDiscountEvent on the simple EventBus. An incoming discount of "0" means none
 * and is shown as 100, and on confirm 100 is turned back into "0". Values must lie between 1 and
 * 100. A value under the logged-in operator's minimum opens OperGrantDialog so that another
 * operator can authorize it. Closing posts operateType "0", and confirming posts "1" with the
 * discount and any granting operator id.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.OrderDiscountEvent;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

/**
 * 整单折扣
 */
public class OrderDiscountDialog extends BaseDialog implements NumericKeyboard.OnResultListener {


    @Bind(R.id.dialog_include_title_iv)
    ImageView dismiss;
    @Bind(R.id.dialog_include_title_tv)
    TextView title;
    @Bind(R.id.order_discount_tv)
    TextView orderDiscountTv;
    @Bind(R.id.order_discount_keyboard)
    NumericKeyboard orderDiscountKeyboard;
    @Bind(R.id.order_discount_confirm_bt)
    Button orderDiscountConfirmBt;
    @Bind(R.id.order_discount_rl)
    RelativeLayout orderDiscountRl;


    /**
     * Must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context context;
    /**
     * The current entry as a percentage string, updated from the keypad through result().
     */
    private String discount;
    private String grantManId;
    private OperGrantDialog operGrantDialog;
    /**
     * The lowest discount percentage allowed without authorization. It stays 0 if the operator
     * lookup in initView throws, and then no value from 1 to 100 needs a grant.
     */
    private double discountRate;

    public OrderDiscountDialog(Context context, String discount, String grantManId) {
        super(context, R.style.myDialog);
        this.context = context;
        this.discount = discount;
        this.grantManId = grantManId;
    }

    private void initListener() {
        orderDiscountKeyboard.setOnResultListener(this);
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        title.setText("整单折扣");
        // A null discount leaves the text view as the layout sets it, and discount stays null
        // until the keypad reports a value.
        if (discount != null) {
            if ("0".equals(discount)) {
                orderDiscountTv.setText("100");
                discount = "100";
            } else {
                orderDiscountTv.setText(discount);
            }
            orderDiscountTv.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
        }
        orderDiscountKeyboard.reset();
        // Position 3 ties this text view to the keypad, and result() only accepts callbacks that
        // carry the same position.
        orderDiscountKeyboard.setTextview(orderDiscountTv, 3);

        //保存最低折扣
        try {
            // The operator's rate is scaled by 100 to match the percentage entry. For example, a
            // rate of 0.85 becomes 85, so entries below 85 need authorization.
            discountRate = MathUtil.multiply2(MyApp.getInstance().getLoginOperator().getDiscountRate(), 100d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.order_discount_confirm_bt, R.id.order_discount_rl})
    public void onClick(View view) {
        OrderDiscountEvent orderDiscountEvent = new OrderDiscountEvent();
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                orderDiscountEvent.operateType = "0";
                orderDiscountEvent.discount = "0";
                EventBus.getDefault().post(orderDiscountEvent);
                break;
            case R.id.order_discount_confirm_bt:
                // A failed range check returns before dismiss(), so the dialog stays open for a
                // new entry.
                if (MathUtil.parseDoubleOrZero(discount) > 100) {
                    ToastManager.getInstance().showToast(context, "折扣值不能大于100,重新输入");
                    return;
                }

                if (MathUtil.parseDoubleOrZero(discount) < 1) {
                    ToastManager.getInstance().showToast(context, "折扣值不能小于1,重新输入");
                    return;
                }

                if (MathUtil.parseDoubleOrZero(discount) < discountRate) {
                    // The discount dialog is dismissed right after this grant dialog is shown,
                    // through the break below. The event is posted later from btnOk.
                    operGrantDialog = new OperGrantDialog(context, "[折扣范围]授权");
                    operGrantDialog.show();
                    operGrantDialog.setCallBack(new OperGrantDialog.CallBack() {
                        @Override
                        public void btnCancel() {
                        }

                        @Override
                        public void btnOk(String grantManId, String passWord) {
                            // Looks up the granting operator by the id entered in the grant
                            // dialog; this parameter hides the field of the same name.
                            OperatorBean bean = MyApp.getInstance().getDaoSession().getOperatorBeanDao()
                                    .queryBuilder()
                                    .where(OperatorBeanDao.Properties.Id.eq(grantManId))
                                    .unique();
                            if (bean == null) {
                                ToastManager.getInstance().showToast(context, "授权人不存在");
                                return;
                            }
                            // The grantor's own rate replaces the minimum. For example, an entry
                            // of 70 passes if the grantor's rate is 0.7 (70) but not if it is 0.75
                            // (75).
                            discountRate = MathUtil.multiply2(bean.getDiscountRate(), 100d);
                            if (MathUtil.parseDoubleOrZero(discount) < discountRate) {//低于指定折扣

                                ToastManager.getInstance().showToast(context, "折扣不能低于"+ MathUtil.formatTrimmed(discountRate) + "%");
                            } else {

                                // 100 percent means no discount and is sent as "0", the same form
                                // the constructor accepts.
                                if (MathUtil.parseDoubleOrZero(discount) == 100d) {
                                    discount = "0";
                                }

                                orderDiscountEvent.operateType = "1";
                                orderDiscountEvent.discount = discount;
                                orderDiscountEvent.grantManId = grantManId;
                                org.simple.eventbus.EventBus.getDefault().post(orderDiscountEvent);
                            }
                        }
                    });

                } else {

                    if (MathUtil.parseDoubleOrZero(discount) == 100d) {
                        discount = "0";
                    }

                    // A grantor id passed into the constructor is carried onto the event, so an
                    // earlier authorization is kept.
                    if (!TextUtils.isEmpty(grantManId)) {
                        orderDiscountEvent.grantManId = grantManId;
                    }
                    orderDiscountEvent.operateType = "1";
                    orderDiscountEvent.discount = discount;
                    EventBus.getDefault().post(orderDiscountEvent);

                }


                break;
            case R.id.order_discount_rl:
                // Tapping the discount row restores the highlight and rebinds the keypad for a
                // fresh entry. It returns before dismiss(), so the dialog stays open.
                orderDiscountTv.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                orderDiscountKeyboard.reset();
                orderDiscountKeyboard.setTextview(orderDiscountTv, 3);
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceStateDetail) {
        super.onCreate(savedInstanceStateDetail);
        View inflate = View.inflate(context, R.layout.dialog_order_discount, null);
        Configure.init((Activity) context);
        // Width and height are 60% and 80% of the screen height, dividing by 10 first. For
        // example, 1080 gives 648 by 864.
        setContentView(inflate, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 8));
        // Views must be bound before initView and initListener use them.
        ButterKnife.bind(this);
        org.simple.eventbus.EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    @Override
    public void result(int position, String result) {

        // Only keypad output for position 3 is taken. The white background marks an edited value
        // in place of the text_bg highlight.
        if (position == 3) {
            if (result != null) {
                orderDiscountTv.setText(result);
                orderDiscountTv.setBackgroundColor(Color.WHITE);
                discount = result;
            }
        }
    }
}
