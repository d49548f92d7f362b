/*
 * Shows a half-screen dialog on the right where a count-service recharge scheme is chosen, a count
 * and gift amount are keyed in on an on-screen keypad, and the paid amount is worked out. A scheme
 * picked in another dialog arrives as a CounterSchemeBeanEvent and decides how calculatePrice
 * fills the paid amount. The confirm key passes that amount to SettlementAty, and the resulting
 * payment rows come back as a TimesServiceRechargeEvent, which makes depositCounter post the
 * recharge and show the outcome. Both events reach the dialog only between onStart and onStop,
 * while it is registered with EventBus.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CounterSchemeBean;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.http.req.DepositCounterReq;
import com.garsavel.kmshopandroid.bean.http.resp.DepositCounterResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CounterSchemeBeanEvent;
import com.garsavel.kmshopandroid.events.TimesServiceEvent;
import com.garsavel.kmshopandroid.events.TimesServiceRechargeEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * description : 计次服务充值输入金额弹窗
 */
public class TimesServiceRechargeMoneyDialog extends BaseDialog {
    //关闭弹窗
    @Bind(R.id.img_out)
    ImageView imgOut;
    //父容器
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    //充值项目
    @Bind(R.id.tv_recharge_packages)
    TextView tvRechargePackages;
    //充值次数
    @Bind(R.id.edit_project_times)
    EditText editProjectTimes;
    //赠送金额
    @Bind(R.id.edit_gift_amount)
    EditText editGiftAmount;
    //实付金额
    @Bind(R.id.tv_payed_amount)
    TextView tvPayedAmount;
    @Bind(R.id.btn_1)
    Button btn1;
    @Bind(R.id.btn_2)
    Button btn2;
    @Bind(R.id.btn_3)
    Button btn3;
    @Bind(R.id.btn_4)
    Button btn4;
    @Bind(R.id.btn_5)
    Button btn5;
    @Bind(R.id.btn_6)
    Button btn6;
    @Bind(R.id.btn_7)
    Button btn7;
    @Bind(R.id.btn_8)
    Button btn8;
    @Bind(R.id.btn_9)
    Button btn9;
    @Bind(R.id.btn_t)
    Button btnT;
    @Bind(R.id.btn_0)
    Button btn0;
    @Bind(R.id.btn_d)
    ImageButton btnD;
    @Bind(R.id.btn_sure)
    Button btnSure;
    /**
     * The field that the last keypad insert or delete acted on, resolved again from focus on every
     * key press.
     */
    private EditText editText = null;
    /**
     * Holds the selection start read just before each insert or delete.
     */
    int cursor = 0;
    /**
     * Payment rows that depositCounter copies into the request; filled only from
     * TimesServiceRechargeEvent.
     */
    private List<RetailPayBean> retailPayBeanList = new ArrayList<>();
    private Context context;//上下文
    /**
     * Null until a scheme event arrives; while null, calculatePrice does nothing and
     * depositCounter refuses to run.
     */
    private CounterSchemeBean counterSchemeBean;//充值方案
    private CustomerBean customerBean;//顾客信息
    private OperatorBean operatorBean;//导购员信息
    private ResultDialog resultDialog;//结果提示弹窗
    private TimesServiceSettingPasswordDialog timesServiceSettingPasswordDialog;//设置专属密码弹窗
    private TimesServiceRechargeProjectDialog timesServiceRechargeProjectDialog;//选择充值项目弹窗

    /**
     * The context must be an Activity, since init and onCreate cast it to one.
     */
    public TimesServiceRechargeMoneyDialog(Context context, CustomerBean customerBean, OperatorBean operatorBean) {
        super(context, R.style.rechangStyle);
        this.context = context;
        this.customerBean = customerBean;
        this.operatorBean = operatorBean;
        init();
    }


    /**
     * Sizes the window to half the screen width and the full screen height, docked on the right.
     */
    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // Configure.init is called before Configure.screenWidth and screenHeight are read below.
        Configure.init((Activity) context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Configure.screenWidth / 2;
        params.height = Configure.screenHeight;
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
    }

    /**
     * 计算实付金额
     */
    private void calculatePrice() {
        // Without a scheme the paid amount text is left as it is.
        if (counterSchemeBean != null) {
            // CardType "0" marks a count card; any other value is treated as an amount card.
            if (TextUtils.equals("0", counterSchemeBean.CardType)) {
                //次卡
                int times = (int) StringUtil.toDouble(editProjectTimes.getText().toString().trim());
                // Whole packages cost the scheme Amount and leftover counts cost SingleConsumeAmt
                // each, using integer division: with times 7, TotalCount 5, Amount 100 and
                // SingleConsumeAmt 25, 7/5 is 1 and 7%5 is 2, so the total is 100 + 2×25 = 150.
                double total = times / Integer.parseInt(counterSchemeBean.TotalCount) * Double.parseDouble(counterSchemeBean.Amount) + times % Integer.parseInt(counterSchemeBean.TotalCount) * Double.parseDouble(counterSchemeBean.SingleConsumeAmt);
                // Concatenation gives Java's double form, so the example shows "150.0".
                tvPayedAmount.setText(total + "");
            } else {
                //金额卡
                tvPayedAmount.setText(counterSchemeBean.Amount);
            }
        }
    }

    /**
     * 控制不弹出系统键盘
     */
    public void disableShowSoftInput() {
        // On API 10 and below, TYPE_NULL alone stops the soft keyboard; later versions keep the
        // input type and turn off the keyboard on focus.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editProjectTimes.setInputType(InputType.TYPE_NULL);
            editGiftAmount.setInputType(InputType.TYPE_NULL);
        } else {
            // Two method names are tried, each in its own try, so a failure of the first does not
            // skip the second; any exception is ignored and the fields then keep their default
            // keyboard behaviour.
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editProjectTimes, false);
                method.invoke(editGiftAmount, false);
            } catch (Exception e) {
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editProjectTimes, false);
                method.invoke(editGiftAmount, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 输入框获取焦点
     *
     * @param temp
     */
    private void setEditext(String temp) {
        // When focus sits on the parent layout rather than on a field, keypad input goes to the
        // count field by default, unless an amount card has locked it. Any other focused view is
        // cast to EditText.
        if (llParent == getCurrentFocus()) {
            if (counterSchemeBean != null && !TextUtils.equals("0", counterSchemeBean.CardType)) {
                return;
            }
            editText = editProjectTimes;
        } else {
            editText = (EditText) getCurrentFocus();
        }
        // 已有小数点时不再输入0
        if (TextUtils.equals("0", temp) && editText.getText().toString().trim().contains(".")) {
            return;
        }

        // Focus is requested so the next key press resolves to this same field; when focus was on
        // the parent layout, this moves it to the count field.
        editText.setFocusable(true);
        editText.requestFocus();
        // Text is inserted at the selection start, so with a range selected the new character goes
        // before it and nothing is replaced.
        cursor = editText.getSelectionStart();
        XLog.d("cursor===" + cursor);
        editText.getText().insert(cursor, temp);

    }

    /**
     * 删除一个字符
     */
    private void delectText() {
        if (llParent == getCurrentFocus()) {
            if (counterSchemeBean != null && !TextUtils.equals("0", counterSchemeBean.CardType)) {
                return;
            }
            editText = editProjectTimes;
        } else {
            editText = (EditText) getCurrentFocus();
        }
        cursor = editText.getSelectionStart();
        // At position 0 there is nothing before the cursor, so the key does nothing.
        if (cursor <= 0) {
            return;
        } else {
            Editable text = editText.getText();
            // Removes the single character before the cursor, for example "123" with the cursor at
            // 3 becomes "12".
            text.delete(cursor - 1, cursor);
        }
    }

    /**
     * 初始化监听控件
     */
    private void initView() {
        //禁用键盘
        disableShowSoftInput();
        //监听充值次数和赠送金额输入框
        editProjectTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                // A value above 100,000,000 loses its ninth character, so "123456789" becomes
                // "12345678"; changing the Editable calls this watcher again with the shorter
                // text, which then runs the remaining steps.
                if (StringUtil.toDouble(editText) > 1.0e8) {
                    s.delete(8, 9);
                    return;
                }
                // One leading zero is dropped, so "05" becomes "5".
                if (editText.length() > 1 && editText.startsWith("0")) {
                    s.delete(0, 1);
                }

                // An emptied field is reset to "0" with the cursor at the end; setText calls the
                // watcher again with "0".
                if (TextUtils.isEmpty(editText)) {
                    editProjectTimes.setText("0");
                    editProjectTimes.setSelection(editProjectTimes.getText().toString().length());
                }
                // The paid amount is recalculated on every change to the count.
                calculatePrice();

                int index = editText.indexOf(".");
                if (index < 0) {
                    return;
                }

                // At most two decimals are kept: "1.234" has the point at 1 and three decimals, so
                // the character at position 4 is removed, giving "1.23".
                int decimalSize = editText.length() - index - 1;
                if (decimalSize > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });


        editGiftAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                // The gift field applies the same limits, but calculatePrice reads only the count
                // field, so gift changes never alter the paid amount.
                if (StringUtil.toDouble(editText) > 1.0e8) {
                    s.delete(8, 9);
                    return;
                }
                if (editText.length() > 1 && editText.startsWith("0")) {
                    s.delete(0, 1);
                }

                if (TextUtils.isEmpty(editText)) {
                    editGiftAmount.setText("0");
                    editGiftAmount.setSelection(editGiftAmount.getText().toString().length());
                }
                calculatePrice();

                int index = editText.indexOf(".");
                if (index < 0) {
                    return;
                }

                int decimalSize = editText.length() - index - 1;
                if (decimalSize > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
    }


    /**
     * 调用充值接口
     */
    private void depositCounter() {

        if (counterSchemeBean == null) {
            showToast("请选择充值项目");
            return;
        }

        // The request combines the scheme, the customer and the logged-in user with the current
        // text of both fields.
        DepositCounterReq depositCounterReq = new DepositCounterReq();
        depositCounterReq.Func = ApiPaths.depositCounterApi;
        depositCounterReq.CounterSchemeId = counterSchemeBean.Id;
        depositCounterReq.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        depositCounterReq.Mobile = customerBean.getMobile();
        // A missing VipId or operator is sent as an empty string rather than null.
        depositCounterReq.VipId = customerBean.VipId == null ? "" : customerBean.VipId;
        depositCounterReq.CustomerName = customerBean.Name;
        depositCounterReq.SalesMan = operatorBean == null ? "" : operatorBean.getId();
        depositCounterReq.OperBranchId = MyApp.getInstance().getLoginUser().getBranchId();
        depositCounterReq.OperId = MyApp.getInstance().getLoginUser().getId();
        depositCounterReq.TotalCount = editProjectTimes.getText().toString().trim();
        depositCounterReq.PresentQty = editGiftAmount.getText().toString().trim();
        // The paid amount is taken from the displayed text, not recalculated here.
        depositCounterReq.Amount = tvPayedAmount.getText().toString().trim();
        depositCounterReq.CounterRechargeEntry = new DepositCounterReq.CounterRechargeEntry();
        // One request row is built per payment row received, copying the sheet, pay way, card,
        // currency and amount.
        for (int i = 0; i < retailPayBeanList.size(); i++) {
            DepositCounterReq.CounterRechargeEntry.RowBean rowBean = new DepositCounterReq.CounterRechargeEntry.RowBean();
            rowBean.SheetId = retailPayBeanList.get(i).getSheetId();
            rowBean.Sequence = StringUtil.convert(retailPayBeanList.get(i).getSequence());
            rowBean.SellWay = retailPayBeanList.get(i).getSellWay();
            rowBean.PayWay = retailPayBeanList.get(i).getPayWay();
            rowBean.CardId = retailPayBeanList.get(i).getCardId() == null ? "" : retailPayBeanList.get(i).getCardId();
            rowBean.CoinId = retailPayBeanList.get(i).getCoinId();
            rowBean.ExchangeRate = retailPayBeanList.get(i).getExchangeRate();
            rowBean.PayAmt = retailPayBeanList.get(i).getPayAmt();
            depositCounterReq.CounterRechargeEntry.getRow().add(rowBean);
        }
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<DepositCounterResp>() {
            @Override
            public void onNext(DepositCounterResp depositCounterResp) {
                // Status 0 means success; any other status shows the failure result.
                if (depositCounterResp.status == 0) {
                    //充值成功
                    EventBus.getDefault().post(new TimesServiceEvent());
                    //首次充值时设置专属密码
                    if (TextUtils.equals("1", depositCounterResp.FirstDepositFlag)) {
                        //设置专属密码弹窗
                        timesServiceSettingPasswordDialog = new TimesServiceSettingPasswordDialog(context, customerBean);
                        timesServiceSettingPasswordDialog.show();
                        showToast("计次服务充值成功");
                        TimesServiceRechargeMoneyDialog.this.dismiss();
                    } else {
                        //正常提示弹窗
                        resultDialog = new ResultDialog(context, "计次服务充值成功", "0");
                        resultDialog.show();
                    }
                    //充值成功打印
                    PrinterUtills.getInstance().timesServiceRechargePrint(depositCounterReq, counterSchemeBean);
                } else {
                    //充值失败
                    resultDialog = new ResultDialog(context, "计次服务充值失败", "1");
                    resultDialog.show();
                }
                // The dialog closes after every response, whether it succeeded or failed.
                TimesServiceRechargeMoneyDialog.this.dismiss();
            }
        }, new TypeToken<DepositCounterResp>() {
        }.getType()), depositCounterReq);


    }

    /**
     * One handler serves the keypad, close, confirm and scheme views, and picks the action by view
     * id.
     */
    @OnClick({R.id.btn_1, R.id.img_out, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_0, R.id.btn_d, R.id.btn_t, R.id.btn_sure, R.id.tv_recharge_packages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                setEditext("1");
                break;
            case R.id.btn_2:
                setEditext("2");
                break;
            case R.id.btn_3:
                setEditext("3");
                break;
            case R.id.btn_4:
                setEditext("4");
                break;
            case R.id.btn_5:
                setEditext("5");
                break;
            case R.id.btn_6:
                setEditext("6");
                break;
            case R.id.btn_7:
                setEditext("7");
                break;
            case R.id.btn_8:
                setEditext("8");
                break;
            case R.id.btn_9:
                setEditext("9");
                break;
            case R.id.btn_0:
                setEditext("0");
                break;
            case R.id.btn_d:
                //删除
                delectText();
                break;
            // The point key inserts "." through the same path as the digits.
            case R.id.btn_t:
                setEditext(".");
                break;
            case R.id.btn_sure:
                //支付
                goToPay();
                break;
            case R.id.img_out:
                //关闭弹窗
                dismiss();
                break;
            case R.id.tv_recharge_packages:
                //选择充值项目
                timesServiceRechargeProjectDialog = new TimesServiceRechargeProjectDialog(context);
                //显示虚拟按键
                timesServiceRechargeProjectDialog.setVirtualkeyHint(true);
                timesServiceRechargeProjectDialog.show();
                break;
        }
    }

    /**
     * 去支付
     */
    private void goToPay() {
        String results = tvPayedAmount.getText().toString().trim();
        // An empty paid amount stops the payment with a prompt.
        if (TextUtils.isEmpty(results)) {
            showToast("请填写实收金额");
            return;
        }

        // The sales mode "O" is saved before SettlementAty starts.
        PrefsHelper.getInstance(context).putString("sales_mode", "O");
        RetailBean orderInfo = new RetailBean();
        // Only the paid amount is passed to settlement, as the order amount.
        orderInfo.setAmount(Double.parseDouble(results));
        Intent intent = new Intent(context, SettlementAty.class);
        intent.putExtra("order_info", orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configure.init runs again before the layout is set.
        Configure.init((Activity) context);
        setContentView(R.layout.dialog_times_service_recharge_money);
        // Views are bound before initView adds their watchers.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only while the dialog is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering on stop means events posted while the dialog is stopped are not received.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收选择的充值项目
     *
     * @param counterSchemeBeanEvent
     */
    @Subcriber()
    public void onCounterSchemeBeanEvent(CounterSchemeBeanEvent counterSchemeBeanEvent) {
        // An event without a scheme is ignored, so the previous scheme stays in place.
        if (counterSchemeBeanEvent != null && counterSchemeBeanEvent.counterSchemeBean != null) {
            counterSchemeBean = counterSchemeBeanEvent.counterSchemeBean;
            tvRechargePackages.setText(counterSchemeBean.Name);
            // Setting both fields calls their watchers, which recalculate along the way.
            editProjectTimes.setText(counterSchemeBean.TotalCount);
            editGiftAmount.setText("0");
            //判断是否可以编辑,金额卡不允许修改次数，次卡可以修改
            if (!TextUtils.equals(counterSchemeBean.CardType, "0")) {
                editProjectTimes.setFocusable(false);
                editProjectTimes.setFocusableInTouchMode(false);
                editGiftAmount.setFocusable(false);
                editGiftAmount.setFocusableInTouchMode(false);
            } else {
                editProjectTimes.setFocusable(true);
                editProjectTimes.setFocusableInTouchMode(true);
                editGiftAmount.setFocusable(true);
                editGiftAmount.setFocusableInTouchMode(true);
            }
            //重新计算价格
            calculatePrice();
        }
    }

    /**
     * 接收支付方法组
     *
     * @param timesServiceRechargeEvent
     */
    @Subcriber()
    public void onTimesServiceRechargeEvent(TimesServiceRechargeEvent timesServiceRechargeEvent) {
        // An event without a payment list is ignored and no recharge is posted.
        if (timesServiceRechargeEvent != null && timesServiceRechargeEvent.retailPayList != null) {
            Logger.logWarn("onTimesServiceRechargeEvent:" + timesServiceRechargeEvent.retailPayList);
            List<RetailPayBean> retailPayBeanList = timesServiceRechargeEvent.retailPayList;
            // clear empties the old list; the field is then replaced by the event's list object
            // itself.
            this.retailPayBeanList.clear();
            this.retailPayBeanList = retailPayBeanList;
            //充值
            depositCounter();

        }
    }
}
