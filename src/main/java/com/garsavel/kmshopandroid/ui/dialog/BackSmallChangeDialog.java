/*
 * Shows a refund dialog for a member's stored small change, with its own numeric keypad writing
 * into an amount field. Keypad clicks insert at the caret or delete before it, and the insert step
 * limits the text to two decimal places. On confirm, the entered amount is checked against the
 * available amount and sent with the remaining balance in a request. A successful reply posts an
 * event with that balance and closes the dialog. The system soft keyboard is turned off for the
 * amount field so that only the on-screen keypad edits it.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.ReturnSmallChangeBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ReturnSmallChangeEvent;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;

public class BackSmallChangeDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.edit_small_change)
    EditText editSmallChange;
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
    @Bind(R.id.tv_retreat_all_money)
    TextView tvRetreatAllMoney;
    private Context context;
    /**
     * The amount available to refund, fixed at construction; it is shown in the label and is the
     * upper bound checked on confirm.
     */
    private double SmallChange;
    /**
     * The caret position read at the start of each insert or delete; it is only valid for the
     * duration of that call.
     */
    int cursor = 0;
    /**
     * Kept as a field rather than a local so the asynchronous success callback can put the same
     * remaining balance into its event after the request returns.
     */
    double balance = 0;
    private String vipId;

    public BackSmallChangeDialog(Context context, double smallchange, String vipId) {
        super(context, R.style.myDialog);
        this.context = context;
        SmallChange = smallchange;
        this.vipId = vipId;
    }

    /**
     * Removes the single character just before the caret. Nothing happens when the caret is at
     * position 0 or there is no selection (getSelectionStart then gives a value below 1). If a
     * range is selected, only the character before its start is removed, not the range itself.
     */
    private void delectText(EditText et) {
        cursor = et.getSelectionStart();
        if (cursor <= 0) {
            return;
        }
        Editable text = et.getText();
        text.delete(cursor - 1, cursor);
    }

    private void initData() {
        tvRetreatAllMoney.setText(Double.toString(SmallChange));
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound title view and edit field.
     */
    private void initView() {
        tvRetreatAllMoney.requestFocus();
        tv_title.setText(context.getString(R.string.text_back_small_change));
        disableShowSoftInput();
    }

    /**
     * Inserts s at the caret, then undoes the insert if the text would have more than two
     * characters after the first '.'. For example, "12.34" with the caret at the end plus "5"
     * gives "12.345"; the '.' is at index 2 and the length is 6, and 6-2=4>3, so the five
     * characters from the old caret, cursor to cursor+1, are deleted and "12.34" is restored.
     */
    private void setedtext(String s, EditText et) {
        cursor = et.getSelectionStart();
        Editable text = et.getText();
        text.insert(cursor, s);
        int index = et.getText().toString().trim().indexOf(".");
        if (index >= 0 && (et.getText().toString().trim().length() - index) > 3) {
            et.getText().delete(cursor, cursor + s.length());
        }
    }

    /**
     * Stops the system keyboard from opening when the amount field gets focus. On API 10 and
     * below, the input type is set to none. On newer versions, the code tries
     * setShowSoftInputOnFocus(false) by reflection and then setSoftInputShownOnFocus(false). Each
     * attempt swallows its own exception, so whichever method exists on the device takes effect
     * and a missing one is ignored.
     */
    public void disableShowSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            editSmallChange.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editSmallChange, false);
            } catch (Exception e) {
            }

            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editSmallChange, false);
            } catch (Exception e) {

            }


        }
    }

    /**
     * Single handler for every keypad key, the confirm button and the close icon, routed by view
     * id. Digits and '.' go through setedtext, btn_d deletes, and btn_sure runs the refund flow.
     */
    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6
            , R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_d, R.id.btn_0, R.id.btn_t, R.id.btn_sure, R.id.dialog_include_title_iv})
    public void onClick(View view) {
        String number = "";
        switch (view.getId()) {
            case R.id.btn_1:
                number = "1";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_2:
                number = "2";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_3:
                number = "3";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_4:
                number = "4";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_5:
                number = "5";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_6:
                number = "6";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_7:
                number = "7";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_8:
                number = "8";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_9:
                number = "9";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_d:
                delectText(editSmallChange);
                break;
            case R.id.btn_0:
                number = "0";
                setedtext(number, editSmallChange);
                break;
            case R.id.btn_t:
                number = ".";
                setedtext(number, editSmallChange);
                break;
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
            case R.id.btn_sure:
                //退钱
                if (StringUtil.parseDouble(editSmallChange.getText().toString().trim()) <= 0) {
                    ToastManager.getInstance().showToast(context, "请输入正确金额");
                } else {
                    // The entered amount may equal the available amount but not exceed it; larger
                    // values fall to the else branch and are rejected.
                    if (SmallChange >= StringUtil.parseDouble(editSmallChange.getText().toString().trim())) {
                        ReturnSmallChangeBean bean = new ReturnSmallChangeBean();
                        bean.Func = "ReturnSmallChangeByVipId";
                        bean.VipId = vipId;
                        bean.OperId = MyApp.getInstance().getCurrentUser().getId();
                        bean.BranchId = MyApp.getInstance().getCurrentUser().getBranchId();
                        bean.SmallChange = editSmallChange.getText().toString().trim();
                        // The remaining balance comes from MathUtil.subtract2, applied to the
                        // available amount and the entered amount. For example, 10.5 available and
                        // 3.2 entered leave 7.3, sent both as plain text and through
                        // DesUtils.encryptDes.
                        balance = MathUtil.subtract2(SmallChange, StringUtil.parseDouble(editSmallChange.getText().toString().trim()));
                        bean.BalanceSmallChange = Double.toString(balance);
                        bean.BalanceSmallChangeStr = DesUtils.encryptDes(Double.toString(balance));
                        // The TypeToken tells the subscriber to read the reply as BaseResp2;
                        // onNext gets the parsed reply or null.
                        ApiClient.getInstance().postRequestWithSubscriber(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                            @Override
                            public void onNext(BaseResp2 data) {
                                if (data != null) {
                                    // Status 0 means success: show a toast, post a
                                    // ReturnSmallChangeEvent with operation type 118 and the new
                                    // balance string for EventBus subscribers, and close the
                                    // dialog. Any other status shows the server's msg and keeps
                                    // the dialog open for another try.
                                    if (data.status == 0) {
                                        showToast("退钱成功");
                                        ReturnSmallChangeEvent event = new ReturnSmallChangeEvent();
                                        event.operationType = 118;
                                        event.smallChange = Double.toString(balance);
                                        EventBus.getDefault().post(event);
                                        dismiss();
                                    } else {
                                        ToastManager.getInstance().showToast(context, data.msg);
                                    }
                                } else {
                                    ToastManager.getInstance().showToast(context, "无法连到服务器");
                                }
                            }
                        }, context, new TypeToken<BaseResp2>() {
                        }.getType(), true), bean);
                    } else {
                        ToastManager.getInstance().showToast(context, "退零钱数大于可退零钱数");
                    }
                }

                break;
        }
    }

    /**
     * The context passed to the constructor must be an Activity, because Configure.init casts it.
     * Both sides of the window size come from screen height, with integer division done first: at
     * a screen height of 1085, 1085/10=108, giving 648 wide by 864 tall. The binding must follow
     * setContentView, and initView and initData must follow the binding, because all of them use
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_back_small_change, null);
        Configure.init((Activity) context);
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 8));
        ButterKnife.bind(this);
        initView();
        initData();
    }

}
