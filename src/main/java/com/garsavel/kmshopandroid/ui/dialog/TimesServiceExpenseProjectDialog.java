/*
 * Right-side, half-screen dialog that spends uses from a customer's counted package. The user
 * picks a package and, optionally, a technician through sub-dialogs, then types a count on an
 * on-screen keypad and confirms. Keypad clicks arrive in onViewClicked and go through setEditext
 * or delectText into whichever edit field has focus, while a text watcher keeps the count field
 * normalized. Confirming runs checkExpenseInfo locally, then checkCounterUseValid on the server,
 * an optional password dialog, and finally useCounter, which posts a TimesServiceEvent on success
 * and closes this dialog.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CustomerBean;
import com.garsavel.kmshopandroid.bean.CustomerCounterProject;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.TechnicianBean;
import com.garsavel.kmshopandroid.bean.http.req.CounterUseValidReq;
import com.garsavel.kmshopandroid.bean.http.req.UseCounterReq;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.TimesServiceEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;
import java.math.BigDecimal;

//计次分客 （消费项目）
public class TimesServiceExpenseProjectDialog extends BaseDialog {

    @Bind(R.id.img_out)
    ImageView imgOut;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.tv_expense_packages)
    TextView tvExpensePackages;
    @Bind(R.id.tv_technician)
    TextView tvTechnician;
    @Bind(R.id.edit_expense_num)
    EditText editExpenseNum;
    @Bind(R.id.edit_remarks)
    EditText editRemarks;
    private ResultDialog resultDialog;
    private Context context;
    /**
     * editText and cursor are scratch state shared by setEditext and delectText. Both are
     * reassigned from the focused view on every keypad press.
     */
    private EditText editText = null;
    int cursor = 0;
    private CustomerBean customerBean;
    private SelectExpenseProjectDialog selectExpenseProjectDialog;
    private SelectTechnicianDialog selectTechnicianDialog;
    /**
     * Optional. When no technician has been chosen, useCounter sends an empty TechnicianId.
     */
    private TechnicianBean technicianBean;
    /**
     * Stays null until a package is picked in SelectExpenseProjectDialog. checkExpenseInfo refuses
     * to confirm while it is null, and both request builders read SheetId from it.
     */
    private CustomerCounterProject customerCounterProject;
    private OperatorBean operatorBean;

    /**
     * The window is sized right away through init, before onCreate inflates the layout. The
     * context must be an Activity, because both init and onCreate cast it.
     */
    public TimesServiceExpenseProjectDialog(Context context, CustomerBean customerBean,OperatorBean operatorBean) {
        super(context, R.style.rechangStyle);
        this.context = context;
        this.customerBean = customerBean;
        this.operatorBean = operatorBean;
        init();
    }


    /**
     * Stops the system keyboard from opening for the count field, so digits come only from the
     * dialog's keypad. On API 10 and below the input type is cleared. Above that, two method names
     * are tried by reflection, each in its own try so that a missing one does not stop the other,
     * and every failure is ignored.
     */
    public void disableShowSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            editExpenseNum.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editExpenseNum, false);
            } catch (Exception e) {
            }
            try {
                method = cls.getMethod("setSoftInputShownOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editExpenseNum, false);
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configure.init((Activity) context);
        // ButterKnife.bind must follow setContentView so the views exist, and initView must follow
        // bind because it uses the bound fields.
        setContentView(R.layout.dialog_times_service_expense_project);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        disableShowSoftInput();
        editExpenseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rules that keep the count text normalized. Deleting inside afterTextChanged
                // fires this watcher again, so each rule reruns on the edited text.
                String tem = editable.toString();

                // 数值超过上限时删除第9位
                if (StringUtil.parseNumber(tem) > 100000000) {
                    // Once the value passes 100000000, delete(8, 9) drops the ninth character, for
                    // example turning 123456789 back into 12345678. The method then returns, and
                    // the zero rules run on the next pass.
                    editable.delete(8, 9);
                    return;
                }

                // 去掉开头多余的0
                if (tem.length() > 1 && tem.startsWith("0")) {
                    // Only one leading zero is removed per pass. Typing 3 after the default "0"
                    // gives "03", which becomes "3", and the rerun then finds no leading zero.
                    editable.delete(0, 1);
                }
                // An emptied field is reset to "0" with the cursor moved to its end, so the count
                // is never blank. checkExpenseInfo treats "0" as no count entered.
                if (TextUtils.isEmpty(tem)) {
                    editExpenseNum.setText("0");
                    editExpenseNum.setSelection(editExpenseNum.getText().toString().length());
                }

            }
        });
        editExpenseNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the count field closes any system keyboard opened for the remarks
                // field. Returning false lets the EditText still handle the touch and place its
                // cursor.
                KeyboardUtils.hideKeyboardFromView(editRemarks);
                setVirtualkeyHint(true);
                onWindowFocusChanged(true);
                return false;
            }
        });
    }

    private void delectText() {
        // Keypad input goes to the focused field, falling back to the count field when focus is on
        // llParent. Any other focused view must be an EditText, because it is cast.
        editText = llParent == getCurrentFocus() ? editExpenseNum : (EditText) getCurrentFocus();
        cursor = editText.getSelectionStart();
        // With "123" and the cursor at 2, delete(1, 2) removes "2" and leaves "13". At position 0
        // nothing comes before the cursor, so nothing is removed.
        if (cursor <= 0) {
            //光标在最开始,不删除
            return;
        }
        Editable editable = editText.getText();
        //删除光标前的一个字符
        editable.delete(cursor - 1, cursor);

    }

    private void setEditext(String code) {
        editText = llParent == getCurrentFocus() ? editExpenseNum : (EditText) getCurrentFocus();
        // A 0 is ignored whenever the text already contains a decimal point, so "1." stays "1."
        // when 0 is pressed.
        if (TextUtils.equals("0", code)) {
            if (editText.getText().toString().trim().contains(".")) {
                return;
            }
        }
        editText.setFocusable(true);
        editText.requestFocus();
        Editable text = editText.getText();
        // The key is inserted at the selection start. With "15" and the cursor at 1, pressing 2
        // gives "125", which the watcher then normalizes.
        cursor = editText.getSelectionStart();
        XLog.d("cursor===" + cursor);
        text.insert(cursor, code);
    }

    private void init() {

        Window win = this.getWindow();
        win.setGravity(Gravity.RIGHT);
        // Configure.init runs before Configure.screenWidth and screenHeight are read below. The
        // window is pinned to the right, half the screen wide and full height.
        Configure.init((Activity) context);
        // 窗口宽度为屏幕的一半
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = Configure.screenWidth / 2;
        // 窗口高度充满全屏
        lp.height = Configure.screenHeight;
        lp.gravity = Gravity.RIGHT;

        win.setAttributes(lp);
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_t, R.id.btn_0, R.id.btn_d, R.id.btn_sure, R.id.img_out, R.id.tv_expense_packages, R.id.tv_technician})
    public void onViewClicked(View view) {
        // Digit keys, btn_t (".") and btn_d (delete) edit the focused field. btn_sure starts
        // validation, img_out closes the dialog, and the two text views open picker dialogs.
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
            case R.id.btn_t:
                setEditext(".");
                break;
            case R.id.btn_0:
                setEditext("0");
                break;
            case R.id.btn_d:
                delectText();
                break;
            case R.id.btn_sure:

                checkExpenseInfo();

                break;
            case R.id.img_out:
                dismiss();
                break;
            case R.id.tv_expense_packages:
                selectExpenseProjectDialog = new SelectExpenseProjectDialog(context, customerBean);
                selectExpenseProjectDialog.setVirtualkeyHint(true);
                selectExpenseProjectDialog.show();
                // The listener is set after show(). On a pick it stores the package, shows its
                // name with the remaining count, and resets the count to "1".
                selectExpenseProjectDialog.setSelectExpenseProjectInterface(new SelectExpenseProjectDialog.SelectExpenseProjectInterface() {
                    @Override
                    public void selectExpenseProject(CustomerCounterProject customerCounterProject) {

                        TimesServiceExpenseProjectDialog.this.customerCounterProject = customerCounterProject;
                        tvExpensePackages.setText(TimesServiceExpenseProjectDialog.this.customerCounterProject.CounterSchemeName + ",剩余" + TimesServiceExpenseProjectDialog.this.customerCounterProject.RemindCount + "次");
                        editExpenseNum.setText("1");

                    }

                });
                break;
            case R.id.tv_technician:
                selectTechnicianDialog = new SelectTechnicianDialog(context);
                selectTechnicianDialog.setVirtualkeyHint(true);
                selectTechnicianDialog.show();
                // Stores the chosen technician and shows its name. The interface method is named
                // selectExpenseProject as it stands.
                selectTechnicianDialog.setSelectTechnicianInterface(new SelectTechnicianDialog.SelectTechnicianInterface() {
                    @Override
                    public void selectExpenseProject(TechnicianBean technicianBean) {
                        TimesServiceExpenseProjectDialog.this.technicianBean = technicianBean;
                        tvTechnician.setText(TimesServiceExpenseProjectDialog.this.technicianBean.Name);

                    }
                });

                break;
        }
    }


    private void checkExpenseInfo() {

        // Checks run in order: a package must be chosen, the count must not be "0", and for
        // CardType "0" the count may not exceed RemindCount. The first failure is shown as a toast
        // and nothing is sent, while other card types skip the local limit and go straight to the
        // server check.
        String errMsg = "";
        if (customerCounterProject == null) {
            errMsg = "请选择消费项目";
        } else {
            String num = editExpenseNum.getText().toString().trim();
            if (TextUtils.equals("0", num)) {
                errMsg = "请输入本次消费次数";

            } else if (TextUtils.equals("0", customerCounterProject.CardType)) {
                BigDecimal bigDecimal;
                try {
                    bigDecimal = new BigDecimal(num);
                } catch (NumberFormatException e) {
                    // A count BigDecimal cannot parse, such as ".", shows its toast and returns
                    // here.
                    showToast("请输入本次消费次数");
                    return;
                }
                // With RemindCount 5, a count of "6" compares greater and is rejected, while "5"
                // or "2.5" passes on to checkCounterUseValid.
                if (bigDecimal.compareTo(new BigDecimal(customerCounterProject.RemindCount)) > 0) {
                    errMsg = "你输入的本次消费次数大于项目剩余次数，请重新输入";

                } else {
                    checkCounterUseValid();
                    return;
                }
            } else {
                checkCounterUseValid();
                return;

            }

        }

        showToast(errMsg);


    }

    /**
     * Asks the server whether the package identified by SheetId can spend the typed count. Only
     * status 0 continues, and any other status toasts the server message.
     */
    private void checkCounterUseValid() {
        CounterUseValidReq req = new CounterUseValidReq();
        req.Func = ApiPaths.counterUseValidApi;
        req.VoucherId = customerCounterProject.SheetId;
        req.UseCount = editExpenseNum.getText().toString().trim();
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 response) {
                if (response.status == 0) {
                    // When config Retail_Vip_Password_Need is "1" and the customer has a password,
                    // useCounter runs only after ValidatePwdDialog's OK. Cancelling leaves this
                    // dialog open with nothing sent.
                    if (TextUtils.equals(ConfigUtils.getConfig("Retail_Vip_Password_Need"), "1") && !TextUtils.isEmpty(customerBean.Password)) {
                        ValidatePwdDialog validatePwdDialog = new ValidatePwdDialog(context, customerBean.Password);
                        validatePwdDialog.setCallBack(new ValidatePwdDialog.CallBack() {
                            @Override
                            public void btnOk() {
                                useCounter();
                            }

                            @Override
                            public void btnCancel() {

                            }
                        }).show();
                    } else {
                        useCounter();
                    }
                } else {
                    ToastManager.getInstance().showToast(context, response.msg);
                }


            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), req);
    }

    /**
     * Sends the spend with the package, the count, the logged-in operator's branch and id, and the
     * remarks. The optional technician and salesman become empty strings when null.
     */
    private void useCounter() {
        UseCounterReq req = new UseCounterReq();
        req.Func = ApiPaths.useCounterApi;
        req.CounterRechargeId = customerCounterProject.SheetId;
        req.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        req.ActualQty = editExpenseNum.getText().toString().trim();
        req.TechnicianId = technicianBean == null ? "" : technicianBean.Id;
        req.SalesMan = operatorBean == null ? "" : operatorBean.getId();
        req.OperBranchId = MyApp.getInstance().getLoginOperator().getBranchId();
        req.OperId = MyApp.getInstance().getLoginOperator().getId();
        req.Memo = editRemarks.getText().toString().trim();
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 response) {
                if (response.status == 0) {
                    // On success a TimesServiceEvent is posted so EventBus subscribers can react.
                    // Either way a ResultDialog is shown and this dialog is dismissed.
                    EventBus.getDefault().post(new TimesServiceEvent());
                    resultDialog = new ResultDialog(context, "消费成功", "0");
                } else {
                    resultDialog = new ResultDialog(context, "消费失败", "1");
                }
                resultDialog.show();
                dismiss();
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), req);
    }
}
