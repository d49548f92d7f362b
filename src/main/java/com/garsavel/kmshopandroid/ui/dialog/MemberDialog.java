/*
 * Full-screen dialog that takes a member number from an on-screen keyboard, a scan gun or an IC
 * card reader, and looks the member up through VipPresnterImpl. Results come back through the
 * SearchVipListener callbacks. On success it either hands a CustomerBean to a ChangeCustomListener
 * or opens the activity chosen by type, passing the found beans and the send value, and then
 * closes. An expired card starts a renewal: the user picks a member class and settlement opens for
 * its fee; when a VipPayEvent arrives on the event bus, the paid renewal is uploaded and a receipt
 * printed. The dialog registers on the event bus in onCreate and unregisters in dismiss, so bus
 * events reach it only while it is open.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ScanGunKeyHelper;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.UploadPaidVipReq;
import com.garsavel.kmshopandroid.bean.http.resp.VipOpenResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.events.VipPayEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.presenter.impl.VipPresnterImpl;
import com.garsavel.kmshopandroid.ui.activity.CouponsPackageSaleAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.TimesServiceAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.utils.reader.CardReaderManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;
import org.evlanex.serial.utils.ScaleOperateUtils;

public class MemberDialog extends BaseKeyBoradDialog implements
        ScanGunKeyHelper.OnScanSuccessListener, VipPresnterImpl.SearchVipListener {
    /**
     * Possible values for send, which defaults to SEARCH_MAIN_VIP and is only forwarded to the
     * next activity as the SEND extra.
     */
    public static final String SEARCH_MAIN_VIP = "0";
    public static final String SEARCH_PAY_VIP = "2";
    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.bt_read_ic_card)
    Button btReadIcCard;
    /**
     * Receives the key events from onKeyUp and reports a scanned code through onScanSuccess.
     */
    private ScanGunKeyHelper mScanGunKeyEventHelper;
    private String send = SEARCH_MAIN_VIP;
    private KeyboardUtil keyBoradUtils;
    private LoadingDialog loadingDialog;
    /**
     * Found or expired member. It is set by onSuccess and by the renewal prompt, and read by
     * IntentActivity, updatePaidVip and printVipPaid.
     */
    private VipMEntityBean vipMEntityBean;
    /**
     * Member class from the search, or the class picked in updatePaid. Its fee and validity drive
     * the payment and the renewal request.
     */
    private VipClsBean vipClsBean;
    /**
     * Built only for TIME_SERVICE_TYPE results; once set it stays set and IntentActivity passes it
     * on.
     */
    private CustomerBean mCustomerBean;
    private VipPresnterImpl vipPresnter;
    private Context mContext;
    private ChangeCustomListener mChangeCustomListener;

    /**
     * Selects the destination in IntentActivity and decides whether onSuccess builds a
     * CustomerBean. Any value other than the three constants falls back to VipInfoAty.
     */
    private int type = 0;
    public static final int VIP_INFO_TYPE = 0; //会员详情
    public static final int TICKET_TYPE = 1; //卡券销售；
    public static final int TIME_SERVICE_TYPE = 2;//计次服务

    @OnClick({R.id.dialog_include_title_iv, R.id.bt_read_ic_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
                // Closing by the title icon unregisters from the event bus; dismiss() does it too.
                org.simple.eventbus.EventBus.getDefault().unregister(this);
                dismiss();
                break;
            case R.id.bt_read_ic_card:
                // Reading starts only when getInstance returns a reader.
                if (null != CardReaderManager.getInstance(context))
                    CardReaderManager.getInstance(context).readCard();
                break;
        }
    }

    /**
     * Search errors show as a short toast and the dialog stays open for another attempt.
     */
    @Override
    public void onFail(String erroMsg) {
        com.blankj.utilcode.util.ToastUtils.showShort(erroMsg);
    }

    @Override
    public void onFinish() {

    }

    /**
     * Both beans are stored first because IntentActivity reads them from the fields. For time
     * service, the customer copy takes id, member id, mobile, name, status and password. When a
     * listener is set the dialog stays open; otherwise TimesServiceAty opens and the dialog
     * closes.
     */
    @Override
    public void onSuccess(VipMEntityBean vipMEntityBean, VipClsBean mvipClsBean, ArrayList<VipConsumeItemBean> list) {
        this.vipMEntityBean = vipMEntityBean;
        this.vipClsBean = mvipClsBean;
        if (TIME_SERVICE_TYPE == type) {//计次服务
            mCustomerBean = new CustomerBean();
            mCustomerBean.Id = vipMEntityBean.getId();
            mCustomerBean.VipId = vipMEntityBean.getVipId();
            mCustomerBean.setMobile(vipMEntityBean.getMobile());
            mCustomerBean.Name = vipMEntityBean.getName();
            mCustomerBean.Status = vipMEntityBean.getStatus();
            mCustomerBean.Password = vipMEntityBean.getPassword();

            if (null != mChangeCustomListener) {
                mChangeCustomListener.changeCustomer(mCustomerBean);
            } else {
                IntentActivity();
            }
        } else {
            IntentActivity();
        }
    }

    /**
     * Only "yes" stores the expired member and starts the renewal through updatePaid. Choosing no
     * leaves the earlier vipMEntityBean in place.
     */
    @Override
    public void onVipExpired(final VipMEntityBean mVipMEntityBean) {
        new HintDialog(mContext).setMsg("此会员卡已过期，不能使用。是否续费")
                .setPositiveButton("是").setNegativeButton("否").setHideX(true)
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vipMEntityBean = mVipMEntityBean;
                        updatePaid();
                    }
                }).show();
    }

    /**
     * Lets a caller take the found member for time service instead of opening TimesServiceAty.
     */
    public interface ChangeCustomListener {
        void changeCustomer(CustomerBean customer);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("----------------" + getClass().getSimpleName() + " onCreate()" + "------------------");
        // Configure.init must run before its screenWidth and screenHeight are read for the content
        // and window size. mContext is cast to Activity, so the dialog needs an Activity context.
        View view = View.inflate(mContext, R.layout.dialog_member, null);
        Configure.init((Activity) mContext);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        // The window's width and height are also set to the full screen, not only the content
        // view's layout params.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = Configure.screenWidth;
        params.height = Configure.screenHeight;
        getWindow().setAttributes(params);
        // Views must be bound before tv_title and btReadIcCard are used below.
        ButterKnife.bind(this);
        tv_title.setText("会员");
        showKeyBoard();
        // The read button shows only when a card read type is configured, but the manufacturer
        // check after it can force it visible.
        String cardReadType = new ScaleOperateUtils().getICCardReadType();
        if (TextUtils.isEmpty(cardReadType)) {
            btReadIcCard.setVisibility(View.GONE);
        } else {
            btReadIcCard.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("Hisense", Build.MANUFACTURER)) {//海信机器
            btReadIcCard.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the edit text still handles it after the
        // keyboard is shown.
        etNo.setOnTouchListener((v, event) -> {
            showKeyBoard();
            return false;
        });
        // This dialog is the presenter's listener, so results arrive in onSuccess, onFail and
        // onVipExpired.
        vipPresnter = new VipPresnterImpl(mContext, this);
        mScanGunKeyEventHelper = new ScanGunKeyHelper(this);
        // The event bus registration is undone in dismiss(), as well as in onClick and
        // IntentActivity.
        org.simple.eventbus.EventBus.getDefault().register(this);
        CardReaderManager.getInstance(mContext).reloadReader();
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Every key-up goes to the scan helper first; normal key handling still runs afterwards.
        if (mScanGunKeyEventHelper != null) mScanGunKeyEventHelper.onKeyEvent(event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onScanSuccess(String barcode) {
        // The code is trimmed and its newlines removed, and the cursor is put at the end before
        // searching. For example, " 123\n" becomes "123".
        if (!TextUtils.isEmpty(barcode)) {
            barcode = barcode.trim().replace("\n", "");
            etNo.setText(barcode);
            etNo.setSelection(barcode.length());
            getVipInfo();
        }
    }

    /**
     * Searches with whatever the edit text holds, so each caller fills the field first. The second
     * argument to searchVipInfo is always false here.
     */
    private void getVipInfo() {
        String vipId = etNo.getText().toString().trim();
        vipId = vipId.replace("\n", "");
        vipPresnter.searchVipInfo(vipId, false);
    }

    /**
     * Releases the scan helper and unregisters from the bus before closing. The title icon and
     * IntentActivity both end up here.
     */
    @Override
    public void dismiss() {
        if (mScanGunKeyEventHelper != null) mScanGunKeyEventHelper.release();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * type stays VIP_INFO_TYPE, so a successful search opens VipInfoAty.
     */
    public MemberDialog(Context context, String send) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.send = send;
    }

    public MemberDialog(Context context, String send, int type) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.send = send;
        this.type = type;
    }

    /**
     * Consulted only when type is TIME_SERVICE_TYPE, so it must be set before a search succeeds.
     */
    public void setChangeCustom(ChangeCustomListener changeCustom) {
        this.mChangeCustomListener = changeCustom;
    }

    /**
     * Starts the activity for type with extras VIPCLASS (member), VIP_CLS_BEAN (class),
     * CUSTOMER_BEAN (customer, when one was built) and SEND, then closes the dialog.
     */
    private void IntentActivity() {
        Intent intent = null;
        switch (type) {
            case VIP_INFO_TYPE://会员祥情
                intent = new Intent(mContext, VipInfoAty.class);
                break;
            case TICKET_TYPE://卡券销售
                intent = new Intent(mContext, CouponsPackageSaleAty.class);
                break;
            case TIME_SERVICE_TYPE://计次服务；
                intent = new Intent(context, TimesServiceAty.class);
                break;
            default:
                intent = new Intent(mContext, VipInfoAty.class);
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIPCLASS", vipMEntityBean);
        bundle.putSerializable("VIP_CLS_BEAN", vipClsBean);
        if (mCustomerBean != null) {
            bundle.putSerializable("CUSTOMER_BEAN", mCustomerBean);
        }
        bundle.putString("SEND", send);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        // Unregistering comes before dismiss, which also does it.
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        dismiss();
    }

    /**
     * Creates the keyboard once and reuses it. Its finish key runs the search and writes an
     * operation log line.
     */
    private void showKeyBoard() {
        if (keyBoradUtils == null) {
            keyBoradUtils = new KeyboardUtil(this, mContext, etNo);
            keyBoradUtils.setOnFinishListener(new KeyboardUtil.OnFinishListener() {

                @Override
                public void onFinish(TextView textView) {
                    getVipInfo();
                    LogWriter.writeOperateLog("录入会员点击确定");
                }
            });
        }
        keyBoradUtils.showKeyboard();
    }

    /**
     * Bus subscriber, active only while the dialog is registered. It fills the number field with
     * the card number and searches, just as a typed number would.
     */
    @Subcriber
    private void icCardReadSucces(final ICCardEvent et) {
        String customNo = et.icCarNo;
        etNo.setText(customNo);
        etNo.setSelection(customNo.length());
        getVipInfo();
    }

    /**
     * Sets the stored sales mode to Z and opens settlement for an order whose amount is the chosen
     * class fee. No result is awaited here.
     */
    private void gotoPay() {
        PrefsHelper.getInstance(mContext).put("sales_mode", "Z");
        RetailBean order_info = new RetailBean();
        order_info.setAmount(StringUtil.toDouble(vipClsBean.getVipFee()));

        Intent intent = new Intent(mContext, SettlementAty.class);
        intent.putExtra("order_info", order_info);
        mContext.startActivity(intent);
    }

    /**
     * Opens the class picker in mode 1. The chosen class replaces vipClsBean before payment, so
     * the renewal uses its fee and validity.
     */
    private void updatePaid() {
        SelectVipPaidDialog svpd = new SelectVipPaidDialog(mContext, 1);
        svpd.show();
        svpd.setSelectVipClsPaidInterface(new SelectVipPaidDialog.SelectVipClsPaidInterface() {
            @Override
            public void selectVipClsPaid(VipClsBean vipClsBean) {
                MemberDialog.this.vipClsBean = vipClsBean;
                gotoPay();
            }
        });
    }

    /**
     * Payments from the last VipPayEvent; when this is null or empty, updatePaidVip sends no
     * request.
     */
    private List<RetailPayBean> payList;

    @Subcriber
    public void onVipPayEvent(VipPayEvent mVipPayEvent) {
        payList = mVipPayEvent.payList;
        updatePaidVip();
    }

    private void updatePaidVip() {
        // OperDate is the current time to the second, DutyTime is today's date, and Deposit is the
        // class fee.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df_ = new SimpleDateFormat("yyyy-MM-dd");
        String operDate = df.format(new Date());
        // EndDate is today plus the class validity in months, e.g. 2024-01-31 + 1 gives
        // 2024-02-29, since Calendar clamps the day. A non-numeric validity throws
        // NumberFormatException, which this catch also handles.
        String dutyTime = df_.format(new Date());
        UploadPaidVipReq req = new UploadPaidVipReq();
        req.Func = ApiPaths.uploadPaidVipApi;
        req.VipId = vipMEntityBean.getVipId();
        req.VipClsId = vipClsBean.getId();
        req.Deposit = vipClsBean.getVipFee();
        req.OperDate = operDate;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(df_.parse(dutyTime));
            calendar.add(Calendar.MONTH, Integer.parseInt(vipClsBean.getValidity()));
            req.EndDate = df_.format(calendar.getTime());
        } catch (ParseException | NumberFormatException e) {
            e.printStackTrace();
        }
        // Branch and operator come from the logged-in user held by MyApp.
        req.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        req.OperId = MyApp.getInstance().getLoginUser().getId();
        req.DutyTime = dutyTime;
        // Each payment becomes eight comma-separated fields, with A as the third, followed by
        // ",|". Two payments give "r1,|r2,|", and cutting the last character leaves "r1,|r2,".
        // Null fields print as "null" and are then removed.
        String paydetail = "";
        if (null != payList && payList.size() != 0) {
            for (RetailPayBean bean : payList) {
                paydetail = paydetail + bean.getSheetId() + ","
                        + bean.getSequence() + ","
                        + "A" + "," + bean.getPayWay()
                        + "," + bean.getCardId()
                        + "," + bean.getCoinId()
                        + "," + bean.getExchangeRate()
                        + "," + bean.getPayAmt() + ",|";
            }
            if (!TextUtils.isEmpty(paydetail)) {
                paydetail = paydetail.substring(0, paydetail.length() - 1);
                paydetail = paydetail.replaceAll("null", "");
            }
            req.paydetail = paydetail;
            // Only status 0 counts as success. It prints the receipt, searches the number in the
            // field again so the refreshed record goes through onSuccess, and shows the success
            // text.
            ApiClient.getInstance().postRequest(new ProgressSubscriber<>(new SubscriberOnNextListener<VipOpenResp>() {
                @Override
                public void onNext(VipOpenResp vipOpenResp) {
                    if (vipOpenResp != null) {
                        if (vipOpenResp.status == 0) {
                            printVipPaid(vipOpenResp);
                            getVipInfo();
                            showToast(R.string.text_renew_vip_suc);
                        } else {
                            showToast(R.string.text_renew_vip_fail);
                        }
                    } else {
                        showToast("无法连到服务器。");
                    }
                }
            }, mContext, new TypeToken<VipOpenResp>() {
            }.getType(), true), req);
        }
    }

    private void printVipPaid(VipOpenResp vipOpenResp) {
        // The class name is put on the member before printing. The class fee prints as the paid
        // amount and the other three amounts as zero.
        vipMEntityBean.VipClsName = vipClsBean.getName();
        //实缴金额
        double payamt = StringUtil.toDouble(vipClsBean.getVipFee());
        PrinterUtills.getInstance().vipPaidPrint(vipMEntityBean, 0.0, payamt, 0.0, 0.0);
    }
}
