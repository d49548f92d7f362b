/*
 * Dialog that reads a coupon number typed on a custom on-screen keyboard and passes it to
 * GiftCardExchangePresenter, which answers through the WscGiftView callbacks. Confirming, by the
 * button or the keyboard's finish key, trims the input into giftNum and checks the network. It
 * then either builds a Wsc request, when cbWeixin is checked, or asks for a plain coupon lookup.
 * searchItem hands a plain coupon's item to PresenterRouter as GIFT_TYPE_1. showWscDialog opens
 * GiftDialog and, after a HintDialog confirmation, either routes the chosen item as GIFT_TYPE_2 or
 * calls useWscGift. onCreate binds the views that onStart's keyboard setup then uses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.WscGiftView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.presenter.impl.GiftCardExchangePresenter;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 奖券兑换
 */
public class GiftCardExchangeDialog extends BaseKeyBoradDialog implements WscGiftView {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeDismiss;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitle;
    @Bind(R.id.ticket_num)
    ClearEditText ticketNum;
    @Bind(R.id.cb_weixin)
    CheckBox cbWeixin;
    @Bind(R.id.ticket_confirm_bt)
    TextView ticketConfirmBt;
    /**
     * Coupon number sent in requests; the constructor sets it, and checkData overwrites it from
     * the input on every confirm before any request is built.
     */
    private String giftNum;
    /**
     * Must be an Activity, because onCreate casts it for Configure.init.
     */
    private Context context;
    private GiftCardExchangePresenter giftCardExchangePresenter;
    private RetailBean retailBean;
    private KeyboardUtil keyboardUtil;
    private boolean isFromVip;

    /**
     * Leaves giftNum null, so initView starts no lookup and the dialog waits for typed input.
     */
    public GiftCardExchangeDialog(Context context) {
        super(context, R.style.myDialog2);
        this.context = context;
    }

    /**
     * A non-empty ticketNum is shown in the input and looked up as a plain coupon as soon as
     * initView runs.
     */
    public GiftCardExchangeDialog(Context context, String ticketNum, boolean isFromVip) {
        super(context, R.style.myDialog2);
        this.context = context;
        this.giftNum = ticketNum;
        this.isFromVip = isFromVip;

    }

    /**
     * Clears and unfocuses the input so the field is empty if the dialog is shown again, and
     * unregisters the EventBus registration made in onCreate.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ticketNum.setText("");
        ticketNum.clearFocus();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.ticket_confirm_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                this.dismiss();
                break;
            case R.id.ticket_confirm_bt:
                if (!checkData()) {
                    return;
                }
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast(context.getString(R.string.no_network));
                    return;
                }

                // The checkbox picks the request: checked sends a Wsc request built here,
                // unchecked a plain lookup by number alone.
                if (cbWeixin.isChecked()) {
                    // The cached customer id is tried first. When it is empty, the settings row
                    // with id kmmicro_custid supplies it and is cached back, so later confirms
                    // skip the query. If neither has a value, the request carries the empty or
                    // null id.
                    String custID = SharedPrefUtil.getString(MyApp.getInstance(), "WSC_CUST_ID");
                    if (TextUtils.isEmpty(custID)) {
                        SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
                        SysSettingBean unique = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                        if (unique != null && !TextUtils.isEmpty(unique.getValue())) {
                            SharedPrefUtil.putString(MyApp.getInstance(), "WSC_CUST_ID", unique.getValue());
                            custID = unique.getValue();
                        }
                    }
                    WscGiftInfoReqBean bean = new WscGiftInfoReqBean();
                    bean.custID = custID;
                    bean.ticket_no = giftNum;
                    bean.useBranchNo = MyApp.getInstance().getLoginOperator().posBranchId;
                    // Every Wsc request made here marks fromOnlineOrOffline as "1" and carries an
                    // empty item list; the branch comes from the logged-in operator.
                    bean.fromOnlineOrOffline = "1";
                    bean.items = new ArrayList<>();
                    giftCardExchangePresenter.getWscGiftCardInfo(bean);
                } else {
                    giftCardExchangePresenter.getGiftCardInfo(giftNum);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_ticket_exchange, null);
        // Configure.init must run before its screen sizes are read; the content and the window are
        // then both set to the full screen.
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Configure.screenWidth;
        lp.height = Configure.screenHeight;
        getWindow().setAttributes(lp);
        // Binding must come before initView, which writes to the bound title and input fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard is built on each start, so a dialog shown again gets a new KeyboardUtil
        // attached to the input.
        initKeyBoardListener();
    }

    private void initView() {
        dialogIncludeTitle.setText("商品券兑换");
        // Touches outside the window do not cancel it, so the dialog closes only through dismiss.
        setCanceledOnTouchOutside(false);
        giftCardExchangePresenter = new GiftCardExchangePresenter(this, context);
        if (!TextUtils.isEmpty(giftNum)) {
            ticketNum.setText(giftNum);
            giftCardExchangePresenter.getGiftCardInfo(giftNum);
        }
    }

    private void initKeyBoardListener() {
        ticketNum.setFocusable(true);
        keyboardUtil = new KeyboardUtil(this, context, ticketNum);
        showKeyBorad(ticketNum);
        // 触摸输入框时重新弹出自定义键盘
        ticketNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(ticketNum);
                // Returning false lets the input still receive the touch after the custom keyboard
                // is shown.
                return false;
            }
        });
    }

    private void showKeyBorad(EditText v) {
        keyboardUtil.setEditText(v);
        keyboardUtil.showKeyboard();
        // The finish key follows the same path as the confirm button: validate the input, check
        // the network, then send the Wsc request or the plain lookup.
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView textView) {
                if (!checkData()) {
                    return;
                }
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast(context.getString(R.string.no_network));
                    return;
                }

                if (cbWeixin.isChecked()) {
                    String custID = SharedPrefUtil.getString(MyApp.getInstance(), "WSC_CUST_ID");
                    if (TextUtils.isEmpty(custID)) {
                        SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
                        SysSettingBean unique = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                        if (unique != null && !TextUtils.isEmpty(unique.getValue())) {
                            SharedPrefUtil.putString(MyApp.getInstance(), "WSC_CUST_ID", unique.getValue());
                            custID = unique.getValue();
                        }
                    }
                    WscGiftInfoReqBean bean = new WscGiftInfoReqBean();
                    bean.custID = custID;
                    bean.ticket_no = giftNum;
                    bean.useBranchNo = MyApp.getInstance().getLoginOperator().posBranchId;
                    bean.fromOnlineOrOffline = "1";
                    bean.items = new ArrayList<>();
                    giftCardExchangePresenter.getWscGiftCardInfo(bean);
                } else {
                    giftCardExchangePresenter.getGiftCardInfo(giftNum);
                }
            }
        });
    }

    @Override
    public void searchItem(CouponInfoResBean bean) {

        if (bean != null) {
            Logger.logDebug("商品券:" + bean.getPresentItem() + "//////" + bean.getPresentBarcode());
            PresenterRouter.getInstance()
                    .selectItem(bean.getPresentItem(), bean.getPresentBarcode(), "", bean.getGiftTicketId(), bean.getFlowId(), "GIFT_TYPE_1", "", "", null);

            this.dismiss();
        }

    }

    /**
     * Trims before testing, so "  123 " is sent as "123", while "   " becomes empty and fails with
     * a toast.
     */
    private boolean checkData() {
        giftNum = ticketNum.getText().toString().trim();
        if (TextUtils.isEmpty(giftNum)) {
            showToast("输入不能为空");
            return false;
        }
        return true;

    }

    public void setData(RetailBean retailBean) {
        this.retailBean = retailBean;
    }

    @Override
    public void showWscDialog(WscGiftInfoReqBean bean, WscGiftInfoMessageResp messageResp) {
        GiftDialog dialog = new GiftDialog(context, messageResp);
        dialog.setListener(new GiftDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ItemBean itemBean) {

                // Choosing an item records an exchange: the chosen ItemBean goes to
                // PresenterRouter tagged GIFT_TYPE_2, with the response's ticket number and flow
                // id.
                HintDialog hintDialog = new HintDialog(context);
                hintDialog.setMsg("微信商品券核销将产生商品兑换记录，是否继续？");
                hintDialog.setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        hintDialog.dismiss();
                        ticketNum.setText("");
                        Logger.logDebug("微信礼品券:" + messageResp.getBranchNo() + "//////" + messageResp.getGoodsBarCode());

                        PresenterRouter.getInstance()
                                .selectItem(itemBean.getId(), itemBean.getBarcode(), "", messageResp.getTicketNo(), "" + messageResp.getFlowId(), "GIFT_TYPE_2", "", "", null);

                        GiftCardExchangeDialog.this.dismiss();
                    }
                });
                hintDialog.setCancel(false).show();

            }

            @Override
            public void onNotAssociate() {
                // Not associating an item spends the coupon with the original request bean through
                // useWscGift, and nothing is handed to PresenterRouter.
                HintDialog hintDialog = new HintDialog(context);
                hintDialog.setMsg("微信商品券核销不产生记录，是否继续？");
                hintDialog.setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        giftCardExchangePresenter.useWscGift(bean);
                        hintDialog.dismiss();
                        ticketNum.setText("");
                        GiftCardExchangeDialog.this.dismiss();
                    }
                });
                hintDialog.setCancel(false).show();
            }
        });
        dialog.show();


    }
}
