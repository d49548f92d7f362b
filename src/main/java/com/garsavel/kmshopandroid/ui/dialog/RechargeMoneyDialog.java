/*
 * Keypad dialog, docked on the right, that tops up a member card's stored balance, or reverses a
 * top-up when the contrary box is ticked, then records the result locally and on the server. The
 * confirm click validates input and refetches the member. intoDeposit then applies branch,
 * password and reversal checks. Non-zero amounts open SettlementAty and resume when a
 * VipRechargeEvent brings the chosen payments, while zero amounts build one zero payment row and
 * go straight to Deposit. Deposit runs rechargeVip, toDispay and dispay, which write local rows,
 * issue gift tickets, upload, print and refresh the member. Amounts, flags and sheet numbers are
 * fields shared by these asynchronous callbacks.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.VipInfoView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RechargePackagesBean;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntityS;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.VipRechargeEntryBean;
import com.garsavel.kmshopandroid.bean.http.VipDepositInfo;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertUpdateBalanceReq;
import com.garsavel.kmshopandroid.bean.http.req.InsertVipRechargeEntityReq;
import com.garsavel.kmshopandroid.bean.http.req.IsFirstDepositReq;
import com.garsavel.kmshopandroid.bean.http.req.ValidateUnDepositItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DataTable;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.VipMEntityBeanEvent;
import com.garsavel.kmshopandroid.events.VipRechargeEvent;
import com.garsavel.kmshopandroid.model.GiftTicketCreator;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.VipPresnterImpl;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.SheetIdGenerator;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * 会员充值类
 */
public class RechargeMoneyDialog extends BaseDialog implements VipInfoView {

    /**
     * Digit keys btn_0 to btn_9, the decimal key btn_t and the delete key btn_d are all handled by
     * onClick(View), which types into whichever amount field currently holds focus rather than
     * using a system keyboard.
     */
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
    @Bind(R.id.btn_0)
    Button btn0;
    @Bind(R.id.btn_t)
    Button btnT;
    @Bind(R.id.btn_d)
    ImageButton btnD;
    /**
     * Paid amount. onClick() parses it into actualAmt, and onEventMainThread overwrites it with a
     * scheme's two-decimal recharge amount.
     */
    @Bind(R.id.edit_amount_of_charge)
    EditText editAmountOfCharge;
    /**
     * Hand-typed gift amount. onClick() uses it only when it parses above zero, and a scheme
     * selection clears it and hides its row.
     */
    @Bind(R.id.edit_gift_amount)
    EditText editGiftAmount;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_present_type)
    TextView tvPresentType;
    /**
     * When ticked, the request is a reversal: GetVipRechargeModel and the settlement receivable
     * turn negative, zero payment rows get SellWay G, and intoDeposit takes its reversal branch.
     * The listener in initView only recolours the two labels.
     */
    @Bind(R.id.chk_contrary)
    CheckBox chkContrary;
    @Bind(R.id.tv_contrary1)
    TextView tvContrary1;
    @Bind(R.id.tv_contrary2)
    TextView tvContrary2;
    @Bind(R.id.img_out)
    ImageView imgOut;
    /**
     * Row that holds the gift field; hidden once a scheme is chosen, so gifts then come only from
     * the scheme.
     */
    @Bind(R.id.lin_gift_amount)
    LinearLayout linGiftAmount;
    /**
     * Shows the chosen scheme's name. onClick() treats an empty text as "no scheme selected" when
     * applying the scheme-required rules.
     */
    @Bind(R.id.tv_recharge_packages)
    TextView tvRechargePackages;

    /**
     * When true, setedtext and delectText ignore keypad presses. It is set when a scheme is
     * mandatory, for card flags '1' and '2', and after any scheme is selected. Nothing in this
     * class sets it back to false.
     */
    boolean notinputcard = false;

    @Bind(R.id.tv_focusable)
    TextView tvFocusable;//让edittext不能获得焦点，默认金额
    private Context context;
    private String id;
    /**
     * Presenter that reports back through the VipInfoView methods below; here it is called only
     * from the offline branch of getVipBean().
     */
    VipPresnterImpl vipPresnter = new VipPresnterImpl(this);
    /**
     * Member being recharged. getVipInfo replaces it with the fresh server copy before the checks,
     * and getVipBean replaces it again after upload, so each step reads the latest balance,
     * password and class.
     */
    private VipMEntityBean vipBean;
    /**
     * Introducer's member record, filled by getVipInfo2 and handed to
     * InsertVipCashFlowAndUpdateBalance.
     */
    private VipMEntityBean vipBean2;
    private VipClsBean vipClsBean;
    /**
     * Payment rows for the current recharge: either the single zero row built in
     * startDeposit/readyDeposit or a copy of the list from VipRechargeEvent. dispay turns each
     * into a VipRechargeEntryBean, and the receipt printer receives them.
     */
    List<RetailPayBean> RetailPayList = new ArrayList<>();
    /**
     * Filled only for card flags '1' and '2' by GetVipConsumeItem and passed to the receipt
     * printer; it stays empty for plain stored-value cards.
     */
    private List<VipConsumeItemBean> vipConsumeItemBeanList = new ArrayList<>();
    /**
     * Scheme picker opened from tv_recharge_packages; its selection returns through
     * onEventMainThread, not through this reference.
     */
    private RechargePackagesDialog rechargePackagesDialog;
    private RechargePackagesBean rechargePackagesBean;
    /**
     * At least one integer digit and exactly two decimals, e.g. 12.5 becomes "12.50" and 0 becomes
     * "0.00". Every amount that is uploaded, encrypted or rounded goes through it.
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    int cursor = 0;//光标的位置
    EditText editText = null;
    /**
     * Single cursor field shared by GetRechargeSchemeEntryList and IsCanUnDeposit; each assigns it
     * and closes it in its own finally block.
     */
    private Cursor mCursor;//查询操作返回结果。
    /**
     * Recharge header built by GetVipRechargeModel. Deposit checks its id, dispay sets the id and
     * appends payment entries, and it is set to null after a successful upload.
     */
    private VipRechargeBean vipRechargeBean;
    /**
     * Built in dispay and passed to VipCardDepositAndCreateData as the source of the local balance
     * and cash flow values; set to null whenever the upload response arrives.
     */
    private VipDepositInfo vipDepositInfo;
    /**
     * One spinner shared by the whole chain. getVipInfo or Deposit shows it, and whichever later
     * step ends the flow dismisses it, as does a DialogEvent with operationType 105.
     */
    private LoadingDialog loadingDialog;
    private String posBranchId = "";//POS经营门店ID。
    private String posStorageId = "";//POS门店仓位ID。
    private String Vip_OpenCarStride = "";//限期。计次项目是否能跨门店使用。
    private SetVipResetPWDialog setVipResetPWDialog;//重置会员密码dialog
    /**
     * With "1", onClick() refuses a recharge when no scheme is selected, and initData sets
     * notinputcard.
     */
    private String isAllowByRechargeScheme = "";//选择充值金额是否需要充值方案。
    private String posId = "";//POS机号id
    /**
     * Set true by initData when VipClsBranchGrant holds at least one row for the member's class
     * and the POS branch; it is never reset to false.
     */
    private boolean IsExistsVipClsBranchGrant = false;//营业门店是否在充值门店中//默认false为否
    /**
     * Empty until a local write succeeds in dispay. While it is empty, GetNewVipRechargeSheetID
     * returns an empty id, which is the state Deposit requires.
     */
    private String KeepVipSheetId = "";//充值单号
    private List<RechargeSchemeManageBean> rechargeSchemelist;//充值方案实体
    /**
     * Empty means no scheme. A non-empty value triggers the ticket-count lookup in toDispay, the
     * scheme query in dispay and the last-scheme check before a reversal.
     */
    private String rechargePackageId = "";//方案ID
    private String loaclMaxSheetId = "";//本地数据库中最大会员充值单号
    private RechargeErrorDialog rechargeErrorDialog;
    /**
     * Success text built in getVipBean() from the refreshed member and shown in a
     * RechargeErrorDialog.
     */
    private String showstring = "";
    /**
     * True only when the config value VipDepositSetPassWordWhenEmpty is exactly "1". intoDeposit
     * then makes a member without a password set one before a top-up, but only while online.
     */
    private boolean VipDepositSetPassWordWhenEmpty = false;
    double actualAmt = 0.00;//充值金额
    double presentAmt = 0.00;//充值赠送金额
    double presentIntegral = 0.00;//充值赠送积分
    String coupon = "";//充值赠送礼券
    double encryptBalance = 0.00;//充值前金额
    boolean ispackage = false;//是否选择了充值方案
    /**
     * These three flags are set together in onEventMainThread from scheme fields equal to "1".
     * giftTicketFlag or integralFlag also makes an offline reversal fail, and integralFlag alone
     * blocks an offline top-up.
     */
    boolean giftTicketFlag;//是否有赠送礼券
    boolean integralFlag;//是否有赠送积分
    boolean cashFlag;//是否有赠送金额
    String taocanId;//反冲明细及方案返回套餐配置使用


    /**
     * Fetches the sheet number asynchronously in createSheetId and supplies padLeft to
     * GetNewVipRechargeSheetID.
     */
    private SheetIdGenerator createSheetIdUtils;
    /**
     * Written by the generator callback and read when a deposit starts; volatile makes that write
     * visible to the thread that reads it. It stays null until the fetch completes, and
     * startDeposit and readyDeposit refuse to continue while it is empty.
     */
    private volatile String mSheetId;//单号

    /**
     * Keeps the caller's member, class and id, with a null id becoming an empty string, and sizes
     * the window. Views are bound later, in onCreate, so nothing here touches them.
     */
    public RechargeMoneyDialog(Context context, String vipBeanid, VipMEntityBean vipBean, VipClsBean vipClsBean) {
        super(context, R.style.rechangStyle);
        this.context = context;
        this.vipBean = vipBean;
        // This id is what tv_recharge_packages passes to RechargePackagesDialog.
        this.id = StringUtil.orEmpty(vipBeanid);
        this.vipClsBean = vipClsBean;
        init();
    }

    /**
     * 初始化dialog样式
     */
    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // The cast requires an Activity context; any other Context throws ClassCastException here
        // and again in onCreate.
        Configure.init((Activity) context);//设置屏幕宽高
        final WindowManager.LayoutParams params = window.getAttributes();

        // Half the screen wide and the full height, anchored right; e.g. a 1920x1080 screen gives
        // a 960x1080 panel.
        params.width = Configure.screenWidth / 2;
        params.height = Configure.screenHeight;

        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        /**计算充值前余额*/
        encryptBalance = !StringUtils.isEmpty(vipBean.getEncryptBalance()) && !"".equals(StringUtil.orEmpty(vipBean.getEncryptBalance())) ?
                StringUtil.parseDouble(DesUtils.decryptDes(StringUtil.orEmpty(vipBean.getEncryptBalance()))) : 0.00;

        /**初始化POS经营门店ID和门店仓位ID和充值金额是否需要充值方案*/
        posBranchId = ConfigUtils.getBranchValue("Retail_POSBanchId");
        // Branch-scoped settings supply the POS branch, storage and machine ids. They go into the
        // recharge header, the cash flow row, the scheme query and a rebuilt sheet number.
        posStorageId = ConfigUtils.getBranchValue("Retail_POSStorageId");
        posId = ConfigUtils.getBranchValue("Retail_PosId");
        Vip_OpenCarStride = ConfigUtils.getValue("Vip_OpenCarStride");
        isAllowByRechargeScheme = ConfigUtils.getValue("Vip_Deposit_AllowByRechargeScheme");
        // Any value other than the exact string "1", including a missing one, leaves the
        // password-first rule off.
        if ("1".equals(ConfigUtils.getValue("VipDepositSetPassWordWhenEmpty"))) {
            VipDepositSetPassWordWhenEmpty = true;
        }

        // When a scheme is mandatory, manual entry is switched off so the amounts can only come
        // from a scheme through onEventMainThread.
        if ("1".equals(isAllowByRechargeScheme)) {
            editAmountOfCharge.setEnabled(false);
            editGiftAmount.setEnabled(false);
            notinputcard = true;
        }

        /**查当前会员是否在充值门店中*/
        String sql = "select count(1) from VipClsBranchGrant " +
                "where vipclsId=? and BranchId=? ";
        // Counts grant rows linking the member's class to this POS branch; both parameters are
        // bound as strings.
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Cursor countCursor = null;
        try {
            // count(1) yields one row; the column is looked up by its literal name "count(1)".
            countCursor = daoSession.getDatabase().rawQuery(sql,
                    new String[]{String.valueOf(vipBean.getVipClsId()), String.valueOf(posBranchId)});
            int countIndex = countCursor.getColumnIndex("count(1)");
            if (countCursor != null) {
                // The loop runs for the single aggregate row. A query error is only printed and
                // leaves the flag false, and the cursor is closed in finally either way.
                while (countCursor.moveToNext()) {
                    int icount = StringUtil.parseInt(countCursor.getString(countIndex));
                    if (icount > 0) {
                        IsExistsVipClsBranchGrant = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (countCursor != null)
                countCursor.close();
        }
        // Runs last in initData, so its enable or disable decision replaces the ones made above
        // for the scheme setting.
        VipCardTest();

    }

    /**
     * Called at the end of initData, which runs after initView, so these enable states override
     * both earlier ones. notinputcard is not changed here, so keypad input can still be blocked
     * while a field looks enabled.
     */
    private void VipCardTest() {

        // Enabled when the class card flag is "0" or a scheme is required, and disabled otherwise,
        // e.g. a flag "1" class with no scheme requirement ends disabled.
        if ("0".equals(vipClsBean.getVipClsCardFlag()) || "1".equals(isAllowByRechargeScheme)) {
            editAmountOfCharge.setEnabled(true);
            editGiftAmount.setEnabled(true);
        } else {
            editAmountOfCharge.setEnabled(false);
            editGiftAmount.setEnabled(false);
        }
    }

    /**
     * Runs before initData in onCreate. It parks focus, suppresses the system keyboard and
     * installs listeners that cap both amount fields.
     */
    private void initView() {
        // Focus rests on the hidden tvFocusable so that onClick(View) sends keypad digits to
        // editAmountOfCharge by default.
        tvFocusable.requestFocus();//默认焦点在金额
        disableShowSoftInput();
        //如果为直接不能点击,不选定位置
        if ("1".equals(vipBean.VipClsCardFlag) || "2".equals(vipBean.VipClsCardFlag)) {
            // Card flags "1" and "2", the ones onClick() demands a scheme for, lock manual entry
            // and grey both fields.
            notinputcard = true;
            editAmountOfCharge.setEnabled(false);
            editAmountOfCharge.setBackgroundResource(R.color.line_bg);
            editGiftAmount.setEnabled(false);
            editGiftAmount.setBackgroundResource(R.color.line_bg);
        }
        // Only cosmetic: it darkens the two reversal labels while checked and turns them white
        // otherwise. The checked state itself is read later, where the amounts are built.
        chkContrary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvContrary1.setTextColor(context.getResources().getColor(R.color.text33));
                    tvContrary2.setTextColor(context.getResources().getColor(R.color.text33));
                } else {
                    tvContrary1.setTextColor(context.getResources().getColor(R.color.white));
                    tvContrary2.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        editAmountOfCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the keypad insertions from setedtext. Each
                // deletion retriggers it, and the trimmed text then passes.
                String content = s.toString();
                // Above 100000000 the ninth character is removed; e.g. 123456789 becomes 12345678.
                // Exactly 100000000 is not greater, so it stays.
                if (StringUtil.parseDouble(content) > 100000000) {
                    s.delete(8, 9);
                } else {
                    // With no decimal point there is nothing more to trim.
                    int pos = content.indexOf(".");
                    if (pos < 0) {
                        return;
                    }
                    // More than two decimals removes the third one; e.g. "12.345" has pos 2 and
                    // three decimals, so delete(5, 6) leaves "12.34".
                    if (content.length() - pos - 1 > 2) {
                        s.delete(pos + 3, pos + 4);
                    }
                }
            }
        });
        editAmountOfCharge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes IME_NULL, which a hardware Enter key sends, so it triggers no default
                // editor action; other actions fall through.
                if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
        // Same limits as the paid amount: at most 100000000 and two decimals, enforced one
        // character at a time.
        editGiftAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (StringUtil.parseDouble(content) > 100000000) {
                    s.delete(8, 9);
                } else {
                    int pos = content.indexOf(".");
                    if (pos < 0) {
                        return;
                    }
                    if (content.length() - pos - 1 > 2) {
                        s.delete(pos + 3, pos + 4);
                    }
                }
            }
        });
        editGiftAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 充值
     */
    @OnClick(R.id.btn_sure)
    public void onClick() {
        // Repeated taps are ignored before any validation or network request starts.
        if (ClickFilter.isRapidTap()) return;
        //如果是标准版或者开卡时勾选【是否支持充值】
        if (!BrandConfig.isStandardEdition() && !vipClsBean.getSavingFlag().equals("1")) {
            // Outside the standard edition, a class whose SavingFlag is not "1" cannot hold a
            // balance, so the recharge stops here.
            showToast("当前会员卡[" + vipBean.getId() + "]不具备储值功能。");
            return;
        }
        // Amounts are always entered as positive numbers, even for a reversal; intoDeposit negates
        // them later.
        double money = StringUtil.parseDouble(editAmountOfCharge.getText().toString().trim());

        // Zero or negative amounts stop here, before any scheme rule is checked.
        if (money <= 0) {
            showToast("请输入有效的充值金额。");
            return;
        }

        // Without a selected scheme, three rules can block: the scheme-required setting, card flag
        // "1" and card flag "2", each shown in its own error dialog.
        if ("".equals(tvRechargePackages.getText().toString().trim()) || tvRechargePackages.getText().toString().trim() == null) {
            if ("1".equals(isAllowByRechargeScheme)) {//判断是否必须选择充值方案
                rechargeErrorDialog = new RechargeErrorDialog(context, "请选择充值方案。", "", "", 0);
                rechargeErrorDialog.show();
                return;
            }
            // Class card flags "1" and "2" are the term and count cards that the messages name;
            // only a scheme can recharge them.
            if ("1".equals(vipClsBean.getVipClsCardFlag())) {
                rechargeErrorDialog = new RechargeErrorDialog(context, "限期卡必须选择充值方案才能充值。", "", "", 0);
                rechargeErrorDialog.show();
                return;
            }
            if ("2".equals(vipClsBean.getVipClsCardFlag())) {
                rechargeErrorDialog = new RechargeErrorDialog(context, "计次卡必须选择充值方案才能充值。", "", "", 0);
                rechargeErrorDialog.show();
                return;
            }
        }

        // A scheme that grants integral needs a live connection even for a plain top-up.
        if (integralFlag && !NetworkUtils.isConnectedToInternet()) {
            rechargeErrorDialog = new RechargeErrorDialog(context, "赠送类型为积分,只能联网充值。", "", "", 0);
            rechargeErrorDialog.show();
            return;
        }
        // Re-read from the field; after a scheme selection this is the scheme's recharge amount,
        // because onEventMainThread reset actualAmt to 0 and wrote the amount into the field.
        actualAmt = StringUtil.parseDouble(editAmountOfCharge.getText().toString().trim()); //实际充值金额
        //储蓄金自定义充值
        double presentAmtTemp = StringUtil.parseDouble(editGiftAmount.getText().toString().trim()); //赠送金额，用户输入值
        // A positive hand-typed gift replaces presentAmt; otherwise any gift set earlier by a
        // scheme is kept.
        if (presentAmtTemp > 0) {
            presentAmt = presentAmtTemp; //赠送金额，用户填写
        }
        if (actualAmt == 0 && ispackage) {
            editGiftAmount.selectAll();
            showToast("请输入有效的充值金额。");
            return;
        }
        // Everything after this point runs asynchronously, starting with a fresh server copy of
        // the member.
        getVipInfo();
    }

    /**
     * 查询会员最新信息后进入充值流程
     */
    public void getVipInfo() {
        //判断是否有网络
        if (NetworkUtils.isConnectedToInternet()) {
            // This spinner stays up through the whole chain until a later step dismisses it.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setVirtualkeyHint(true);
            loadingDialog.show();
            GetVipByInputStrBean bean = new GetVipByInputStrBean();
            bean.Func = ApiPaths.vipByInputStrApi;
            // Looked up by the current member's card id, not by the id passed to the constructor.
            bean.inputStr = vipBean.getId();//会员卡号
            ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
                @Override
                public void onNext(CardIdRespBean cardIdRespBean) {
                    // Status 0 with rows continues; status 0 without rows shows the sync hint, and
                    // a null response or any other status shows the server error.
                    if (cardIdRespBean != null && cardIdRespBean.status == 0) {
                        if (cardIdRespBean.table != null) {
                            if (cardIdRespBean.table.row != null && cardIdRespBean.table.row.size() > 0) {
                                // The member is replaced by the server copy and the pre-recharge
                                // balance recomputed from its encrypted balance, so a top-up made
                                // elsewhere after the dialog opened is included.
                                vipBean = cardIdRespBean.table.row.get(0);
                                vipBean.setVipId(vipBean.getId());
                                encryptBalance = !StringUtils.isEmpty(vipBean.getEncryptBalance()) && !"".equals(StringUtil.orEmpty(vipBean.getEncryptBalance())) ?
                                        StringUtil.parseDouble(DesUtils.decryptDes(StringUtil.orEmpty(vipBean.getEncryptBalance()))) : 0.00;
                                XLog.d("会员充值获取充值前金额--> " + StringUtil.orEmpty(vipBean.getEncryptBalance()));
                                // intoDeposit takes over; the return skips the toast below.
                                intoDeposit();
                                return;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } else if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast("没有查到此会员,请同步信息");
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast("无法连到服务器");
                    }
                }
            }, new TypeToken<CardIdRespBean>() {
            }.getType()), bean);
        } else {
            showToast("没有网络连接");
        }

    }

    //会员充值
    private void rechargeVip() {
        //限期、计次卡先查询消费项目
        if ("1".equals(vipBean.VipClsCardFlag) || "2".equals(vipBean.VipClsCardFlag)) {
            // Term and count cards ("1", "2") first load consumption items for the receipt;
            // GetVipConsumeItem then calls toDispay itself.
            GetVipConsumeItem(mSheetId);
            return;
        }
        // Other cards go straight to the gift-ticket step with the fetched sheet number.
        toDispay(mSheetId);
    }

    /**
     * Number of gift ticket sets to issue. It starts at 1, toDispay overwrites it from the scheme,
     * and it keeps its previous value if that parse fails.
     */
    int giftCertificateCount = 1; //赠送礼券次数

    /**
     * 查询会员所有消费单ID
     */
    private void GetVipConsumeItem(final String sheetIdText) {
        // Queries the member's consumption items, then continues to toDispay with the same sheet
        // number on success.
        GetVipConsumeItemBean bean = new GetVipConsumeItemBean();
        bean.Func = "GetVipConsumeItem";
        bean.VipId = vipBean.getId();/**查询此次消费中某个项目的卡内余额*/
        ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<VipConsumeItemBean>>() {
            @Override
            public void onNext(RespListBean<VipConsumeItemBean> vipConsumeItemRespBean) {
                if (vipConsumeItemRespBean != null) {
                    if (vipConsumeItemRespBean.status == 0) {
                        if (vipConsumeItemRespBean.table != null && vipConsumeItemRespBean.table.row != null && vipConsumeItemRespBean.table.row.size() > 0) {
                            // The list is replaced, not appended to, so items from an earlier call
                            // do not reach this receipt. A successful response with no rows keeps
                            // the previous list.
                            vipConsumeItemBeanList = new ArrayList<>();
                            for (int i = 0; i < vipConsumeItemRespBean.table.row.size(); i++) {
                                vipConsumeItemBeanList.add(vipConsumeItemRespBean.table.row.get(i));
                            }
                        }
                        // Continues even when there are no items, since the items only feed the
                        // receipt.
                        toDispay(sheetIdText);
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(vipConsumeItemRespBean.msg);
                        return;
                    }
                } else {
                    showToast("无法连到服务器。");
                }

            }
        }, new TypeToken<RespListBean<VipConsumeItemBean>>() {
        }.getType()), bean);
    }


    /**
     * 准备充值
     */
    public void readyDeposit() {
        // Reversal counterpart of startDeposit, reached only after the server approves the
        // reversal in intoDeposit; apart from the message, both run the same steps.
        if (TextUtils.isEmpty(mSheetId)) {
            showToast("反冲单号获取失败,请重试");
            return;
        }

        // Starts from an empty list so payments from an earlier attempt are not reused.
        RetailPayList = new ArrayList<>();
        // Built now, after intoDeposit has already negated the amounts for a reversal, so the
        // header's signs come out right either way.
        vipRechargeBean = GetVipRechargeModel();
        // A zero amount needs no payment screen: one zero cash row in RMB at rate 1 is added and
        // Deposit runs at once.
        if (actualAmt == 0) {
            RetailPayBean bean = new RetailPayBean();
            bean.setSequence(1);
            // G marks a reversal row; dispay rewrites G to A when it copies rows into
            // VipRechargeEntryBean.
            bean.setSellWay(chkContrary.isChecked() ? "G" : "A");
            bean.setPayWay("A");
            bean.setCardId("");
            bean.setCoinId("RMB");
            bean.setExchangeRate(1.00);
            bean.setPayAmt(0.00);
            RetailPayList.add(bean);
            Deposit(RetailPayList);
        } else {
            // The settlement screen sees sales_mode G; the dismiss listener in onCreate restores
            // A.
            PrefsHelper.getInstance(context).put("sales_mode", "G");
            RetailBean retailBean = new RetailBean();
            retailBean.setId(mSheetId);//获取销售单号
            // The receivable is negative for a reversal whatever actualAmt's current sign; e.g.
            // 100 or -100 both become -100.
            retailBean.setAmount(chkContrary.isChecked() ? -Math.abs(actualAmt) : Math.abs(actualAmt));//获得此次销售应收金额
            Intent intent = new Intent(context, SettlementAty.class);
            intent.putExtra("order_info", retailBean);
            context.startActivity(intent);
            // The Runnable reads loadingDialog when it runs, one second later, so the spinner
            // assigned at that moment is the one dismissed.
            if (loadingDialog != null && loadingDialog.isShowing()) {//延迟隐藏loading
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1000);
            }
        }

    }

    /**
     * 开始充值
     */
    public void startDeposit() {
        // Top-up entry from intoDeposit, possibly deferred until the member sets a password; it
        // needs the number fetched by createSheetId.
        if (TextUtils.isEmpty(mSheetId)) {
            showToast("充值单号获取失败,请重试");
            return;
        }

        // Same steps as readyDeposit: a fresh payment list, then the header built from the current
        // signed amounts.
        RetailPayList = new ArrayList<>();
        vipRechargeBean = GetVipRechargeModel();
        // With a zero amount Deposit runs immediately; otherwise the flow resumes from
        // SettlementAty through onEventThread.
        if (actualAmt == 0) {
            RetailPayBean bean = new RetailPayBean();
            bean.setSequence(1);
            bean.setSellWay(chkContrary.isChecked() ? "G" : "A");
            bean.setPayWay("A");
            bean.setCardId("");
            bean.setCoinId("RMB");
            bean.setExchangeRate(1.00);
            bean.setPayAmt(0.00);
            RetailPayList.add(bean);
            Deposit(RetailPayList);
        } else {
            // sales_mode G stays set until this dialog is dismissed.
            PrefsHelper.getInstance(context).put("sales_mode", "G");
            RetailBean retailBean = new RetailBean();
            retailBean.setId(mSheetId);//获取销售单号
            retailBean.setAmount(chkContrary.isChecked() ? -Math.abs(actualAmt) : Math.abs(actualAmt));//获得此次销售应收金额
            Intent intent = new Intent(context, SettlementAty.class);
            intent.putExtra("order_info", retailBean);
            context.startActivity(intent);
            if (loadingDialog != null && loadingDialog.isShowing()) {//延迟隐藏loading
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1000);
            }
        }

    }

    //生成财务流水及更改会员余额后，生成增加充值流水单、充值小票、充值流水、充值方案执行、会员余额更改等操作
    private void toDispay(final String sheetIdText) {
        // A scheme that gives tickets first fetches how many sets to issue, and dispay runs inside
        // that callback; any other case runs dispay at once.
        if (StringUtils.isNotEmpty(rechargePackageId) && giftTicketFlag) {//有赠送礼券
            SheetApi.getRechargeScheme(rechargePackageId, new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {


                @Override
                public void onNext(BaseResp2 response) {
                    try {
                        // response.data must parse as an integer. On failure the spinner is
                        // dismissed, but dispay still runs with the previous count.
                        giftCertificateCount = Integer.valueOf(response.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    //本地生成数据
                    dispay(sheetIdText);

                }
            }, new TypeToken<BaseResp2>() {
            }.getType()));
            return;
        }
        // No scheme, or a scheme without tickets, keeps the default count.
        dispay(sheetIdText);
    }

    private void dispay(String sheetIdText) {
        // The fetched sheet number replaces whatever id GetVipRechargeModel set, which is usually
        // empty.
        vipRechargeBean.setId(sheetIdText);
        try {

            // Values for the local write. Worked example: balance 50, paid 100, gift 20 gives
            // ActualAmt 120, PresentAmt 20, SubAmt 170 and PayAmt 100.
            vipDepositInfo = new VipDepositInfo();
            vipDepositInfo.setVipId(vipBean.getId());
            vipDepositInfo.setVipClsId(vipClsBean.getId());
            // For a reversal actualAmt and presentAmt are already negative, e.g. balance 170, -100
            // and -20 give SubAmt 50.
            vipDepositInfo.setActualAmt(actualAmt + presentAmt);//实际充值金额 实际充值加上赠送
            vipDepositInfo.setPresentAmt(presentAmt);//赠送金额
            vipDepositInfo.setSubAmt(encryptBalance + actualAmt + presentAmt);
            vipDepositInfo.setPayAmt(actualAmt);//充值金额
            vipDepositInfo.setOperId(MyApp.getInstance().getLoginOperator().getId());
            vipDepositInfo.setPosBranchId(posBranchId);
            vipDepositInfo.setRechargeSchemeId(rechargePackageId);//充值方案ID
            vipDepositInfo.setTransFlag("0");
            // Characters 12 to 15 of the sheet number, so the id must be at least 16 characters
            // long. A shorter id throws, the catch only logs it, and the payment entries below are
            // then skipped.
            vipDepositInfo.setSysstr(vipRechargeBean.getId().substring(12, 16));//流水号

            //支付方式
            for (RetailPayBean bean : RetailPayList) {
                VipRechargeEntryBean entryBean = new VipRechargeEntryBean();
                entryBean.setSheetId(vipRechargeBean.getId());
                entryBean.setSequence(bean.getSequence());
                // Entries are always stored with SellWay A; only the RetailPayBean rows keep G.
                entryBean.setSellWay(bean.getSellWay().replace("G", "A"));
                entryBean.setPayWay(bean.getPayWay());
                entryBean.setCardId(bean.getCardId());
                entryBean.setCoinId(bean.getCoinId());
                entryBean.setExchangeRate(bean.getExchangeRate());
                entryBean.setPayAmt(bean.getPayAmt());
                entryBean.setMemo("门店pos充值付款产生");
                vipRechargeBean.getVipRechargeEntryBeanList().add(entryBean);
            }
        } catch (Exception ex) {
            // Errors here are only logged; the flow continues with whatever was filled before the
            // failure.
            XLog.d(ex.toString());
        }

        //判断套餐里是否有礼券，有的话，就发生礼券
        if (rechargePackageId != null && rechargePackageId.length() > 0) {
            // Loads matching scheme rows for the cash flow class and the receipt. This runs for
            // every scheme, with or without tickets.
            rechargeSchemelist = GetRechargeSchemeEntryList(rechargePackageId);
            if (giftTicketFlag) {
                //判断发礼券
                PromotionCertificate promotionCertificate = new PromotionCertificate();
                promotionCertificate.setGiftCertificateSheetId(rechargePackageId);//充值方案ID
                //设置发多少张礼券
                promotionCertificate.setGiftCertificateCount(giftCertificateCount);
                List<PromotionCertificate> promotionCertificates = new ArrayList<>();
                promotionCertificates.add(promotionCertificate);
                GiftTicketCreator giftTicketCreator = new GiftTicketCreator();
                // If ticket creation fails, the recharge stops before anything is written locally
                // or uploaded.
                if (!giftTicketCreator.createGiftTicketsWithNumber(promotionCertificates, vipRechargeBean.getVipId(), rechargePackageId)) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    new HintOneBtnDialog(context).setMsg("充值赠券发生错误！").show();
                    return;
                }
            }
        }
        // Balance after the recharge, computed from the decrypted pre-recharge balance rather than
        // from vipBean's Balance.
        double balanceAfter;
        // Type "0", the default, adds paid plus gift. Other types add only the gift plus ReturnAmt
        // to the balance.
        if (TextUtils.equals("0", type)) {
            //针对套餐反充需要设置的金额
            vipBean.setBalance(MathUtil.add2(vipBean.getBalance(), actualAmt + presentAmt));
            // e.g. 50 + 100 + 20 = 170 before ReturnAmt.
            balanceAfter = encryptBalance + actualAmt + presentAmt;
        } else {
            // Appending "" turns a null ReturnAmt into the text "null", which counts as 0 here and
            // on the next lines.
            vipBean.setBalance(MathUtil.add2(vipBean.getBalance(), presentAmt + ("null".equals(vipBean.getReturnAmt() + "") ? 0 : vipBean.getReturnAmt())));
            // For non-"0" types the paid amount does not enter the stored balance, e.g. 50 + 20 =
            // 70.
            balanceAfter = encryptBalance + presentAmt;
        }
        // ReturnAmt is added in both branches, e.g. 170 with ReturnAmt 5 gives 175; in the type
        // "0" branch Balance itself does not include it.
        balanceAfter += ("null".equals(vipBean.getReturnAmt() + "") ? 0 : vipBean.getReturnAmt());
        // Must precede VipCardDepositAndCreateData, which copies this encrypted value into the
        // local VipBean.
        vipBean.setEncryptBalance(DesUtils.encryptDes(df.format(balanceAfter)));


        // The local write must succeed before anything is uploaded; on failure the spinner is
        // dismissed and an error dialog is shown.
        if (VipCardDepositAndCreateData(vipRechargeBean, vipDepositInfo, rechargeSchemelist)) {//生产充值明细 本地充值流水数据
            // Remembering the sheet number makes GetNewVipRechargeSheetID continue from it, and
            // from then on Deposit's empty-id check no longer passes.
            KeepVipSheetId = vipRechargeBean.getId();

            //处理介绍人奖励金额
            if (!BrandConfig.isMuying()) {
                // An exception anywhere in the introducer reward step only logs and toasts; the
                // upload below still runs.
                try {
                    double IntroduceVipRechargeAmt = 0.00;//介绍会员充值金额
                    SysSettingBean introduceVipRechargeAmt = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                            .where(SysSettingBeanDao.Properties.Id.eq("Vip_IntroduceVipRechargeAmt"))
                            .build()
                            .unique();
                    if (introduceVipRechargeAmt != null && introduceVipRechargeAmt.getValue() != null) {
                        IntroduceVipRechargeAmt = StringUtil.parseDouble(introduceVipRechargeAmt.getValue());
                    }

                    double IntroducerRewardAmt = 0.00;//介绍人奖励金额
                    SysSettingBean introducerRewardAmt = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                            .where(SysSettingBeanDao.Properties.Id.eq("Vip_IntroducerRewardAmt"))
                            .build()
                            .unique();
                    if (introducerRewardAmt != null && introducerRewardAmt.getValue() != null) {
                        IntroducerRewardAmt = StringUtil.parseDouble(introducerRewardAmt.getValue());
                    }
                    // The session cache is cleared after the settings reads, as after every DAO
                    // access in this class.
                    MyApp.getInstance().getDaoSession().clear();
                    // Only a first deposit counts, where isFirstDeposit was set asynchronously in
                    // onCreate. The member must also have an introducer card and a CardFlag other
                    // than "2".
                    if (!"".equals(StringUtil.orEmpty(vipBean.IntroduceCard)) && !"2".equals(vipBean.CardFlag) && isFirstDeposit) {//介绍会员卡不为空
                        //充值金额大于一定金额
                        if (IntroduceVipRechargeAmt > 0d && IntroducerRewardAmt > 0d && actualAmt >= IntroduceVipRechargeAmt) {
                            // Both settings must be positive and the paid amount must reach the
                            // threshold; e.g. threshold 500 and reward 20 means paying 500
                            // triggers a reward of 20 and paying 499 does not.
                            getVipInfo2(IntroducerRewardAmt, IntroduceVipRechargeAmt);
                        }
                    }
                } catch (Exception e) {
                    Logger.logDebug("介绍人奖励金额\", \"介绍人介绍会员[" + vipBean.IntroduceCard + "]充值奖励金额失败");
                    showToast("写介绍人奖励金额\", \"写介绍人介绍会员[" + vipBean.IntroduceCard + "]充值奖励金额失败");
                }
            }

            String printStr = "";
            for (RetailPayBean payBean : RetailPayList) {
                printStr += (payBean.getPayWayName() + "：" + df.format(payBean.getPayAmt()) + " " + payBean.getCoinId() + "；");
            }

            //联网时直接将充值明细上传到服务器
            InsertVipRechargeEntityReq req = new InsertVipRechargeEntityReq();
            //VipRechargeEntryEntity
            List<VipRechargeEntryBean> vipRechargeEntryBeanList = vipRechargeBean.getVipRechargeEntryBeanList();
            // Payment entries become rows whose rate and amount are two-decimal strings; this
            // container goes into the request through setIntegralExchangeEntryEntity.
            InsertVipRechargeEntityReq.VipRechargeEntryEntity vipRechargeEntryEntity = new InsertVipRechargeEntityReq.VipRechargeEntryEntity();
            for (int i = 0; i < vipRechargeEntryBeanList.size(); i++) {
                InsertVipRechargeEntityReq.VipRechargeEntryEntity.RowBean rowBean = new InsertVipRechargeEntityReq.VipRechargeEntryEntity.RowBean();
                rowBean.setSheetId(vipRechargeEntryBeanList.get(i).getSheetId());
                rowBean.setSequence(StringUtil.intToString(vipRechargeEntryBeanList.get(i).getSequence()));
                rowBean.setSellWay(vipRechargeEntryBeanList.get(i).getSellWay());
                rowBean.setPayWay(vipRechargeEntryBeanList.get(i).getPayWay());
                rowBean.setCardId(vipRechargeEntryBeanList.get(i).getCardId());
                rowBean.setCoinId(vipRechargeEntryBeanList.get(i).getCoinId());
                rowBean.setExchangeRate(df.format(vipRechargeEntryBeanList.get(i).getExchangeRate()));
                rowBean.setPayAmt(df.format(vipRechargeEntryBeanList.get(i).getPayAmt()));
                vipRechargeEntryEntity.getRow().add(rowBean);
            }
            // The header row below copies the local header, formatting its signed amounts with df.
            req.setIntegralExchangeEntryEntity(vipRechargeEntryEntity);
            //VipRechargeEntity
            InsertVipRechargeEntityReq.VipRechargeEntity.RowBean rowBean1 = new InsertVipRechargeEntityReq.VipRechargeEntity.RowBean();
            // Same id as the local header and its entries, so server and local rows share the
            // sheet number.
            rowBean1.setId(vipRechargeBean.getId()); //充值单号
            rowBean1.setType(vipRechargeBean.getType());
            rowBean1.setBranchId(vipRechargeBean.getBranchId());//充值门店ID
            rowBean1.setVipId(vipRechargeBean.getVipId());//会员卡ID
            rowBean1.setAmount(df.format(vipRechargeBean.getAmount()));//充值金额

            // Already sign-adjusted and rounded by GetVipRechargeModel, e.g. -20.00 for a
            // reversal.
            double presentAmtValue = vipRechargeBean.getPresentAmt();
            rowBean1.setPresentAmt(df.format(presentAmtValue));//赠送金额
            rowBean1.setBusinessDate(vipRechargeBean.getBusinessDate());//营业日期
            rowBean1.setOperId(vipRechargeBean.getOperId());//操作员ID
            rowBean1.setOperDate(vipRechargeBean.getOperDate());//操作日期
            rowBean1.setOperBranchId(vipRechargeBean.getOperBranchId());//操作门店ID
            rowBean1.setMemo(vipRechargeBean.getMemo());//备注
            rowBean1.setRechargeSchemeId(vipRechargeBean.getRechargeSchemeId());//充值方案ID
            rowBean1.setPayAmt(df.format(vipRechargeBean.getPayAmt()));//付款金额
            rowBean1.setDutyTime(DateConfig.getDate());
            rowBean1.setReturnDeposit(chkContrary.isChecked() ? "0" : "1");    //反充为0，充值为1

            InsertVipRechargeEntityReq.VipRechargeEntity vipRechargeEntity = new InsertVipRechargeEntityReq.VipRechargeEntity();
            vipRechargeEntity.getRow().add(rowBean1);
            req.setVipRechargeEntity(vipRechargeEntity);
            //VipRechargeBalance  充值生成充值余额信息 更新VipRechargeBalance
            InsertVipRechargeEntityReq.VipRechargeBalance.RowBean BalanceRowBean = new InsertVipRechargeEntityReq.VipRechargeBalance.RowBean();
            BalanceRowBean.setRechargeId(vipRechargeBean.getId());
            // When BrandConfig.isMuying() is false, the encrypted balance uploaded is balance +
            // paid + gift without ReturnAmt, e.g. "170.00" encrypted; otherwise it is left unset.
            if (!BrandConfig.isMuying()) {
                BalanceRowBean.setEncryptBalance(DesUtils.encryptDes(df.format(encryptBalance + actualAmt + presentAmt)));
            }

            InsertVipRechargeEntityReq.VipRechargeBalance VipRechargeBalance = new InsertVipRechargeEntityReq.VipRechargeBalance();
            VipRechargeBalance.getRow().add(BalanceRowBean);
            req.setVipRechargeBalance(VipRechargeBalance);
            // Lists the member and its introducer card ids.
            req.VipIdList = new ArrayList<>();
            req.VipIdList.add(vipBean.getId());
            req.VipIdList.add(vipBean.getIntroduceCard());


            // Upload of header, entries and balance in one request.
            req.Func = ApiPaths.insertVipRechargeEntityApi;
            ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 baseResp) {
                    // Only a successful upload rewrites the local header with TransFlag 1, prints
                    // the receipt and refreshes the member. On failure the local rows keep
                    // TransFlag 0 and the error is shown.
                    if (baseResp != null && baseResp.status == 0) {
                        MyApp.isXddPaying = false;
                        //数据上传成功。
                        vipRechargeBean.setTransFlag(1);
                        // insertOrReplace overwrites the header inserted earlier with the same
                        // key.
                        MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().insertOrReplace(vipRechargeBean);
                        MyApp.getInstance().getDaoSession().clear();

                        XLog.d("会员金额充值成功！！！");
                        // Prints from the still-current member, header, payments, scheme rows and
                        // items, so it must run before they are cleared on the next lines.
                        PrinterUtills.getInstance().RechargePrint(vipBean, vipRechargeBean, RetailPayList, rechargeSchemelist, vipConsumeItemBeanList, chkContrary.isChecked());
                        // Cleared so the next recharge builds a fresh scheme list and header.
                        rechargeSchemelist = null;
                        vipRechargeBean = null;
                        getVipBean();
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        showToast(baseResp != null ? baseResp.msg : "无法连到服务器。");
                    }
                    // Dropped whatever the outcome, since the local write has already used it.
                    vipDepositInfo = null;
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), req);

        } else {
            // Local write failed: nothing is uploaded and KeepVipSheetId keeps its old value.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            new HintOneBtnDialog(context).setMsg("充值数据插入本地发生错误！").show();
            return;
        }
    }

    //更新会员信息
    private void getVipBean() {
        try {
            // Online: the server copy replaces the member, the class is reapplied, an update event
            // is posted and the success dialog appears. Offline: the presenter is asked instead,
            // and its getVipBean callback here is empty.
            if (NetworkUtils.isConnectedToInternet()) {
                GetVipByInputStrBean bean = new GetVipByInputStrBean();
                bean.Func = ApiPaths.vipByInputStrApi;
                bean.inputStr = vipBean.getId();//会员卡号
                ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
                    @Override
                    public void onNext(CardIdRespBean cardIdRespBean) {
                        // A status-0 response with no rows keeps the current member, toasts, and
                        // still shows the success dialog.
                        if (cardIdRespBean != null && cardIdRespBean.status == 0) {
                            if (cardIdRespBean.table != null) {
                                if (cardIdRespBean.table.row != null && cardIdRespBean.table.row.size() > 0) {
                                    vipBean = new VipMEntityBean();
                                    vipBean = cardIdRespBean.table.row.get(0);
                                } else {
                                    showToast("没有查到此会员,请同步信息。");
                                }
                            }
                            // Reapplies the dialog's class to the refreshed member through setMode
                            // and setVipClsId.
                            getVipClsBean(vipClsBean);
                            //同步通知【会员等级的充值和撤单后等级的变化】
                            VipMEntityBeanEvent vipMEntityBeanEvent = new VipMEntityBeanEvent();
                            // Listeners receive the refreshed member for recharge-driven level
                            // changes; the 201 code is shared with the close case in
                            // dialogOpaition.
                            vipMEntityBeanEvent.operationType = 201;
                            vipMEntityBeanEvent.vipBean = vipBean;
                            EventBus.getDefault().post(vipMEntityBeanEvent);
                            showstring = "";
                            // The balance shown is decrypted from the refreshed member, with a
                            // stored "null" read as 0.00. With a gift, or when isMuying() is true,
                            // it is combined with ReturnAmt through MathUtil.add2.
                            if (presentAmt != 0) {
                                showstring = "充值金额:" + actualAmt + "," + "赠送金额:" + presentAmt + ",充值后余额：" + MathUtil.add2(Double.valueOf(!"null".equals(vipBean.getEncryptBalance()) ? DesUtils.decryptDes(vipBean.getEncryptBalance()) : "0.00"), ("null".equals(vipBean.getReturnAmt() + "") ? 0 : vipBean.getReturnAmt()));
                            } else if (!BrandConfig.isMuying()) {
                                showstring = "充值金额:" + actualAmt + "," + "充值后余额：" + (!"null".equals(vipBean.getEncryptBalance()) ? DesUtils.decryptDes(vipBean.getEncryptBalance()) : "0.00");
                            } else {
                                showstring = "充值金额:" + actualAmt + "," + "充值后余额：" + MathUtil.add2(Double.valueOf(!"null".equals(vipBean.getEncryptBalance()) ? DesUtils.decryptDes(vipBean.getEncryptBalance()) : "0.00"), ("null".equals(vipBean.getReturnAmt() + "") ? 0 : vipBean.getReturnAmt()));
                            }
                            // Mode 1 with the title 充值成功 marks this as the success dialog rather
                            // than an error; the spinner is dismissed after it appears.
                            rechargeErrorDialog = new RechargeErrorDialog(context, showstring, "", "充值成功", 1);
                            rechargeErrorDialog.show();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showToast("无法连到服务器。");
                        }
                    }
                }, new TypeToken<CardIdRespBean>() {
                }.getType()), bean);
            } else {
                // Offline fallback: the member is requested through the presenter, whose callback
                // in this class does nothing.
                vipPresnter.getVipBean(vipBean.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据卡号返回会员信息。
    @Override
    public void getVipBean(VipBean vipBean) {

    }

    /**
     * 判断是否同步正确会员类别数据。
     *
     * @param vipClsBean
     */
    @Override
    public void getVipClsBean(VipClsBean vipClsBean) {
        // A null class only warns. Otherwise the class replaces the field and is applied to the
        // current member.
        if (vipClsBean != null) {
            this.vipClsBean = vipClsBean;
            this.vipBean.setMode(this.vipClsBean);
            this.vipBean.setVipClsId(vipClsBean.getId());
        } else {
            ToastManager.getInstance().showToast(context, "该会员类别没有同步下来，请同步数据。");
        }

    }

    /**
     * Starts false and becomes true only when the isFirstDeposit request sent from onCreate
     * returns status 0. dispay reads it, so a slow or failed response means no introducer reward.
     */
    boolean isFirstDeposit = false;

    //判断是不是第一次充值
    public void getIsFirstDeposit() {
        // Offline, no request is sent and the flag stays false.
        if (NetworkUtils.isConnectedToInternet()) {
            IsFirstDepositReq req = new IsFirstDepositReq();
            req.Func = "isFirstDeposit";
            req.VipId = vipBean.getId();
            ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 response) {
                    // Any other status, or a null response, leaves it false.
                    if (response != null && response.status == 0) {
                        isFirstDeposit = true;
                    }
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), req);
        }
    }

    //界面关闭要注销事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView and initData touch them, EventBus is
        // registered before the settlement screen can post, and the sheet-number fetch starts
        // last.
        super.onCreate(savedInstanceState);
        Configure.init((Activity) context);
        setContentView(R.layout.dialog_recharge_money);
        ButterKnife.bind(this);
        // Registration lets EventBus reach the @Subcriber methods: DialogEvent, VipRechargeEvent
        // and RechargePackagesBean.
        EventBus.getDefault().register(this);
        XLog.d("onCreate-------");
        // Started early so the answer is likely in place before dispay checks the introducer
        // reward.
        getIsFirstDeposit();
        initView();
        initData();
        // Asynchronous; until it completes, startDeposit and readyDeposit refuse to continue.
        createSheetId();

        // Dismissal resets sales_mode to A and unregisters from EventBus, so a later settlement
        // result is no longer delivered to this dialog.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PrefsHelper.getInstance(context).put("sales_mode", "A");
                EventBus.getDefault().unregister(RechargeMoneyDialog.this);
                ButterKnife.unbind(this);
            }
        });
    }

    public void disableShowSoftInput() {
        // On API 10 and below TYPE_NULL blocks the soft keyboard. Later versions call the
        // focus-keyboard setters by reflection, so the field still shows a caret but no system
        // keyboard appears.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editAmountOfCharge.setInputType(InputType.TYPE_NULL);
            editGiftAmount.setInputType(InputType.TYPE_NULL);
        } else {
            // Errors are ignored in both attempts, and either method alone is enough.
            try {
                Class<EditText> cls = EditText.class;
                Method method;
                // getMethod finds public methods only and throws NoSuchMethodException when the
                // name is absent; the empty catch then falls through to the second name.
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editAmountOfCharge, false);
                method.invoke(editGiftAmount, false);
            } catch (Exception e) {

            }

            // The second attempt uses the other method name and runs even if the first succeeded.
            try {
                Class<EditText> cls = EditText.class;
                Method method;
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editAmountOfCharge, false);
                method.invoke(editGiftAmount, false);
            } catch (Exception e) {

            }

        }
    }

    private void applyCompat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        final Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    private void createSheetId() {
        // The callback stores the number; nothing waits for it, so a deposit attempted before it
        // arrives stops with the "get failed" toast.
        createSheetIdUtils = new SheetIdGenerator();
        createSheetIdUtils.fetchSheetId(new SheetIdGenerator.SheetIdCallback() {
            @Override
            public void onComplete(String sheetId) {
                mSheetId = sheetId;
            }
        });
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subcriber
    private void dialogOpaition(DialogEvent event) {
        // Handles DialogEvent posts from other screens; any operationType other than the two
        // handled here is ignored.
        switch (event.operationType) {
            case 105://隐藏loading
                dismissDialog();
                break;
            case 201://关闭充值界面
                dismiss();
                break;
        }
    }

    /**
     * 充值
     *
     * @param retailPayList
     */
    public void Deposit(List<RetailPayBean> retailPayList) {
        // Proceeds only when a header exists and its id is empty. Because GetVipRechargeModel
        // takes the id from GetNewVipRechargeSheetID, that holds until KeepVipSheetId is set by a
        // successful local write, and after that this method does nothing.
        if (vipRechargeBean != null && "".equals(StringUtil.orEmpty(vipRechargeBean.getId()))) {
            // Reuses an existing spinner or creates one; setCancelable(false) stops the back key
            // from dismissing it during the write chain.
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.setVirtualkeyHint(true);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            } else {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setVirtualkeyHint(true);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
            // Continues with the item lookup or the gift-ticket step.
            rechargeVip();
        }
    }

    @Subcriber
    public void onEventThread(VipRechargeEvent vipRechargeEvent) {
        // Receives the payments chosen on the settlement screen. The list is copied element by
        // element into a new list, so later changes to the event's list do not reach it.
        if (vipRechargeEvent != null && vipRechargeEvent.retailPayList != null) {
            // Replaces any rows left from an earlier attempt before Deposit.
            RetailPayList = new ArrayList<>();
            for (RetailPayBean bean : vipRechargeEvent.retailPayList) {
                RetailPayList.add(bean);
            }
            Deposit(RetailPayList);
        }
    }

    //获取最新会员充值单号
    public String GetNewVipRechargeSheetID() {
        // Returns an empty string while no sheet has been kept in this dialog.
        String sheetId = "";
        if (!"".equals(KeepVipSheetId)) {
            // The last four characters are a counter, e.g. a kept id ending 0041 yields the same
            // prefix ending 0042.
            int icounter = StringUtil.parseInt(KeepVipSheetId.substring((KeepVipSheetId.length() - 4), KeepVipSheetId.length()));
            // Below 9999 the counter is incremented and padded back to four digits.
            if (icounter != 9999) {
                //自动累加，并补足前导零
                String sheetIdbaul = createSheetIdUtils.padLeft(StringUtil.intToString(StringUtil.parseInt(KeepVipSheetId.substring((KeepVipSheetId.length() - 4), KeepVipSheetId.length())) + 1), 4);
                // Only the final four characters change; the prefix is kept as it is.
                sheetId = KeepVipSheetId.substring(0, (KeepVipSheetId.length() - 4)) + sheetIdbaul;

            } else {
                //流水号从0001重新开始
                Date now = new Date();
                // At 9999 a new id is built: "VR", the last three characters of the branch's
                // SystemId, today's yyMMdd, the trimmed POS id, then 0001.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
                String strNow = dateFormat.format(now); // 当前时间
                //取集团简写ID
                String branchId = posBranchId;
                // The branch row for posBranchId must exist locally, because its SystemId is
                // dereferenced on the next line.
                BranchBean bean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBranchId)).build().unique();
                String systemId = bean.getSystemId();
                // The result always ends in 0001 when the counter wraps; e.g. SystemId ending
                // "123" on 2 Mar 2024 gives VR123240302 + posId + 0001.
                sheetId = "VR" + systemId.substring(systemId.length() - 3, systemId.length()) + strNow + posId.trim() + "0001";
            }
        }
        return sheetId;
    }

    /**
     * 查当前会员充值方案
     */
    public List<RechargeSchemeManageBean> GetRechargeSchemeEntryList(String schemeId) {
        // Returns an empty list when no row matches or the query fails; a failure is also shown as
        // a toast.
        List<RechargeSchemeManageBean> retValue = new ArrayList<>();
        // A scheme row must be effective (EffectFlag "1") and belong to the POS branch, compared
        // after rtrim, or to every branch through "*"; the left join keeps schemes that have no
        // item.
        String query = " select BranchId, SchemeId, SchemeName, VipClsId,                                     RechargeAmt,                                     PresentAmt,                                     Validate,BeginDate,                                     EndDate,                                     RechargeSchemeManage.Memo as Memo,                                                                          VipClsCardFlag,                                     PresentType,                                     PresentIntegral,                                     GiftTicketClsId,                                     GiftValidPeriodFlag,GiftBeginDate,                                     GiftEndDate,                                     GiftValidDays,                                     MessageTemplate,                                     CashFlag,                                     RechargeSchemeManage.IntegralFlag IntegralFlag,                                     GiftTicketFlag,                                     GiftNumber,ItemFlag,                                     IntegralType,                                     IntegralRate                                from RechargeSchemeManage                          left join item on item.id = RechargeSchemeManage.ItemId                           where SchemeId = ?"
                + " and EffectFlag='1' and (rtrim(RechargeSchemeManage.BranchId)=? or RechargeSchemeManage.BranchId='*')";
        // Grouping collapses rows that differ only in ungrouped columns such as BranchId,
        // BeginDate or IntegralType into one row per scheme configuration.
        query += "   group by        SchemeId,                SchemeName,                VipClsId,                RechargeAmt,                PresentAmt,                Validate,                VipClsCardFlag,                PresentType,                PresentIntegral,                GiftTicketClsId,                GiftValidPeriodFlag,                GiftBeginDate,                GiftEndDate,                GiftValidDays,                MessageTemplate,                CashFlag,                RechargeSchemeManage.IntegralFlag,                GiftTicketFlag,                GiftNumber,                ItemFlag ";
        XLog.d("query=====>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + query);
        // Parameters are the scheme id and the POS branch id, in the order of the two
        // placeholders.
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            // Stored in the shared mCursor field, which the finally block closes.
            mCursor = daoSession.getDatabase().rawQuery(query,
                    new String[]{String.valueOf(schemeId), String.valueOf(posBranchId)});
            //分别获取每个字段的索引
            int branchIdIndex = mCursor.getColumnIndex("BranchId");
            // Each index is looked up once by column name; an absent name gives -1.
            int schemeIdIndex = mCursor.getColumnIndex("SchemeId");
            int schemeNameIndex = mCursor.getColumnIndex("SchemeName");
            int vipClsIdIndex = mCursor.getColumnIndex("VipClsId");
            int rechargeAmtIndex = mCursor.getColumnIndex("RechargeAmt");
            int presentAmtIndex = mCursor.getColumnIndex("PresentAmt");
            int validateIndex = mCursor.getColumnIndex("Validate");
            int beginDateIndex = mCursor.getColumnIndex("BeginDate");
            int endDateIndex = mCursor.getColumnIndex("EndDate");
            int memoIndex = mCursor.getColumnIndex("Memo");
            int vipClsCardFlagIndex = mCursor.getColumnIndex("VipClsCardFlag");
            int presentTypeIndex = mCursor.getColumnIndex("PresentType");
            int presentIntegralIndex = mCursor.getColumnIndex("PresentIntegral");
            int giftTicketClsIdIndex = mCursor.getColumnIndex("GiftTicketClsId");
            int GiftValidPeriodFlagIndex = mCursor.getColumnIndex("GiftValidPeriodFlag");
            int giftBeginDateIndex = mCursor.getColumnIndex("GiftBeginDate");
            int giftEndDateIndex = mCursor.getColumnIndex("GiftEndDate");
            int giftValidDaysIndex = mCursor.getColumnIndex("GiftValidDays");
            int messageTemplateIndex = mCursor.getColumnIndex("MessageTemplate");
            int cashFlagIndex = mCursor.getColumnIndex("CashFlag");
            int IntegralFlagIndex = mCursor.getColumnIndex("IntegralFlag");
            int giftTicketFlagIndex = mCursor.getColumnIndex("GiftTicketFlag");
            int giftNumberIndex = mCursor.getColumnIndex("GiftNumber");
            int ItemFlagIndex = mCursor.getColumnIndex("ItemFlag");
            int integralTypeIndex = mCursor.getColumnIndex("IntegralType");
            int integralTypeRate = mCursor.getColumnIndex("IntegralRate");
            // Numeric columns are read as strings and parsed with the StringUtil helpers.
            if (mCursor != null) {
                // One bean per grouped row, in the database's row order.
                while (mCursor.moveToNext()) {
                    RechargeSchemeManageBean schemeManageBean = new RechargeSchemeManageBean();
                    //逐行取出字段
                    schemeManageBean.setBranchId(mCursor.getString(branchIdIndex));
                    schemeManageBean.setSchemeId(mCursor.getString(schemeIdIndex));
                    schemeManageBean.setSchemeName(mCursor.getString(schemeNameIndex));
                    schemeManageBean.setVipClsId(mCursor.getString(vipClsIdIndex));
                    // RechargeAmt and PresentAmt are parsed to double; Validate is parsed as an
                    // int.
                    schemeManageBean.setRechargeAmt(StringUtil.parseDouble(mCursor.getString(rechargeAmtIndex)));
                    schemeManageBean.setPresentAmt(StringUtil.parseDouble(mCursor.getString(presentAmtIndex)));
                    schemeManageBean.setValidate(StringUtil.parseInt(mCursor.getString(validateIndex)));
                    schemeManageBean.setBeginDate(mCursor.getString(beginDateIndex));
                    schemeManageBean.setEndDate(mCursor.getString(endDateIndex));
                    schemeManageBean.setMemo(mCursor.getString(memoIndex));
                    schemeManageBean.setVipClsCardFlag(mCursor.getString(vipClsCardFlagIndex));
                    schemeManageBean.setPresentType(mCursor.getString(presentTypeIndex));
                    schemeManageBean.setPresentIntegral(StringUtil.parseDouble(mCursor.getString(presentIntegralIndex)));
                    schemeManageBean.setGiftTicketClsId(mCursor.getString(giftTicketClsIdIndex));
                    schemeManageBean.setGiftValidPeriodFlag(mCursor.getString(GiftValidPeriodFlagIndex));
                    schemeManageBean.setGiftBeginDate(mCursor.getString(giftBeginDateIndex));
                    schemeManageBean.setGiftEndDate(mCursor.getString(giftEndDateIndex));
                    schemeManageBean.setGiftValidDays(StringUtil.parseDouble(mCursor.getString(giftValidDaysIndex)));
                    schemeManageBean.setMessageTemplate(mCursor.getString(messageTemplateIndex));
                    schemeManageBean.setCashFlag(mCursor.getString(cashFlagIndex));
                    schemeManageBean.setIntegralFlag(mCursor.getString(IntegralFlagIndex));
                    schemeManageBean.setGiftTicketFlag(mCursor.getString(giftTicketFlagIndex));
                    schemeManageBean.setGiftNumber(mCursor.getString(giftNumberIndex));
                    schemeManageBean.setItemFlag(mCursor.getString(ItemFlagIndex));
                    schemeManageBean.setIntegralType(mCursor.getString(integralTypeIndex));
                    schemeManageBean.setIntegralRate(mCursor.getString(integralTypeRate));
                    retValue.add(schemeManageBean);
                }
            }
            // The session cache is cleared after the raw query, as elsewhere in the class.
            MyApp.getInstance().getDaoSession().clear();
        } catch (Exception e) {
            e.printStackTrace();
            // The list built so far is still returned after the toast.
            showToast(e.toString());
        } finally {
            mCursor.close();
        }
        return retValue;
    }

    /**
     * Scheme type from the selected RechargePackagesBean, "0" by default. intoDeposit treats any
     * other value as a term or count scheme: it cannot be reversed and is subject to the
     * cross-branch rule.
     */
    String type = "0";

    /**
     * 获得会员充值主数据实体
     *
     * @return
     */
    public VipRechargeBean GetVipRechargeModel() {
        // Builds a fresh header from the current fields, so it must run after intoDeposit has set
        // the signs.
        VipRechargeBean vipRechargeBean = new VipRechargeBean();
        // Empty for the first recharge in this dialog; dispay later sets the fetched sheet number.
        vipRechargeBean.setId(GetNewVipRechargeSheetID());/*充值单号*/
        vipRechargeBean.setType("VR");
        vipRechargeBean.setBranchId(posBranchId);/*充值门店*/
        // Total credited is paid plus gift, e.g. 100 + 20 = 120.
        double chargeAmount = actualAmt + presentAmt;
        // Amounts are rounded to two decimals through df, then sign-forced. e.g. paid 100 and gift
        // 20 give Amount 120, PresentAmt 20 and PayAmt 100, or -120, -20 and -100 when reversing.
        vipRechargeBean.setAmount(chkContrary.isChecked() ? -Math.abs(StringUtil.parseDouble(df.format(chargeAmount))) : Math.abs(StringUtil.parseDouble(df.format(chargeAmount))));
        vipRechargeBean.setPresentAmt(chkContrary.isChecked() ? -Math.abs(StringUtil.parseDouble(df.format(presentAmt))) : Math.abs(StringUtil.parseDouble(df.format(presentAmt))));/*赠送金额*/
        vipRechargeBean.setVipId(vipBean.getId());//会员卡号
        vipRechargeBean.setRechargeSchemeId(rechargePackageId); //方案Id
        vipRechargeBean.setPayAmt(chkContrary.isChecked() ? -Math.abs(StringUtil.parseDouble(df.format(actualAmt))) : Math.abs(StringUtil.parseDouble(df.format(actualAmt))));
        // The uploaded row carries the same flag, so both must stay in step.
        vipRechargeBean.setReturnDeposit(chkContrary.isChecked() ? "0" : "1");  //反充为0，充值为1
        Date now = new Date();
        // Business and operation dates are both now, to the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        vipRechargeBean.setBusinessDate(dateFormat.format(now));/*营业日期*/
        vipRechargeBean.setOperDate(dateFormat.format(now));/*操作日期*/
        vipRechargeBean.setOperBranchId(posStorageId);/*操作门店*/
        // A null operator id is stored as an empty string.
        vipRechargeBean.setOperId(MyApp.getInstance().getLoginOperator().getId() != null ? MyApp.getInstance().getLoginOperator().getId() : ""); /*操作员*/
        vipRechargeBean.setMemo("门店pos会员充值产生");
        vipRechargeBean.setTransFlag(0);
        return vipRechargeBean;
    }

    /**
     * 从本地查找当前会员最后一次充值流水，判断能否按该方案反充
     *
     * @param vipId 会员卡号
     * @return
     */
    public boolean IsCanUnDeposit(String vipId, String rechargeSchemeId) {
        // Reversal is allowed only for the scheme of the member's newest type "0" cash flow row,
        // and only when that row's amount is not negative.
        String sheetId = "";
        // Only the first row matters; rows are ordered by operdate, newest first.
        String query = "select RechargeSchemeId,AcqtualAmt from VipCashFlow where Type='0' and VipId=? order by operdate desc ";
        DataTable resultData = new DataTable();
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        double acqtualAmt = 0.00;
        try {
            // Same shared cursor as GetRechargeSchemeEntryList, closed in finally.
            mCursor = daoSession.getDatabase().rawQuery(query, new String[]{String.valueOf(vipId)});

            //分别获取每个字段的索引
            int rechargeSchemeIdIndex = mCursor.getColumnIndex("RechargeSchemeId");
            int acqtualAmtIndex = mCursor.getColumnIndex("AcqtualAmt");

            if (mCursor != null) {
                // Reads just the newest row; with no rows, sheetId stays empty and the amount
                // stays 0.
                if (mCursor.moveToNext()) {
                    sheetId = mCursor.getString(rechargeSchemeIdIndex);
                    acqtualAmt = StringUtil.parseDouble(mCursor.getString(acqtualAmtIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCursor.close();
        }

        //判断当前会员反充的方案是不是查到的最后一次流水单充值方案
        if (rechargeSchemeId.equals(StringUtil.orEmpty(sheetId)) && acqtualAmt >= 0) {
            // e.g. newest row scheme S1 with amount 120 allows reversing S1 but not S2. A row that
            // was itself a reversal, with a negative amount, blocks it.
            return true;
        }
        return false;
    }

    /**
     * 充值并且充值数据写入到本地
     *
     * @param VipRecharge     充值主流水
     * @param VipDepositInfo  充值主数据实体
     * @param rechargeSchemes 充值方案套餐实体
     * @return
     */
    public boolean VipCardDepositAndCreateData(VipRechargeBean VipRecharge, VipDepositInfo VipDepositInfo, List<RechargeSchemeManageBean> rechargeSchemes) {
        // Writes the member, one cash flow row, the header and its entries, in that order. It
        // returns false if any step throws, and rows written before the failure stay.
        boolean ret = true;
        /**充值*/
        try {


            // With a scheme, the member moves to the class of the first scheme row.
            if (rechargeSchemes != null && rechargeSchemes.size() > 0) {
                //充值方案充至的会员卡类别
                VipDepositInfo.setVipClsId(rechargeSchemes.get(0).getVipClsId());
            }


            /**修改会员信息*/
            VipBean vipBean = getVipBean(this.vipBean);
            // Local Balance is SubAmt, i.e. old + paid + gift; the encrypted balance comes from
            // dispay's calculation, which also adds ReturnAmt.
            vipBean.setBalance(VipDepositInfo.getSubAmt());/*充值后会员余额*/
            vipBean.setEncryptBalance(this.vipBean.getEncryptBalance());/*充值后会员加密金额*/
            vipBean.setPresentBalance(VipDepositInfo.getPresentAmt());/*赠送金额*/
            vipBean.setVipClsId(VipDepositInfo.getVipClsId());
            // insertOrReplace keeps a single local row per member id.
            MyApp.getInstance().getDaoSession().getVipBeanDao().insertOrReplace(vipBean);
            MyApp.getInstance().getDaoSession().clear();
            /**充值信息存到VipCashFlow表中*/
            Date now = new Date();
            // Cash flow OperDate is the date only, unlike the header's full timestamp.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String strNow = dateFormat.format(now); // 当前时间


            // One cash flow row per recharge, carrying the scheme id that IsCanUnDeposit compares
            // against.
            VipCashFlowBean cashFlowBean = new VipCashFlowBean();
            cashFlowBean.setVipId(VipDepositInfo.getVipId());/*会员卡号*/
            cashFlowBean.setAcqtualAmt(VipDepositInfo.getActualAmt());/*充值金额*/
            cashFlowBean.setPresentAmt(VipDepositInfo.getPresentAmt());/*赠送金额*/
            cashFlowBean.setPayAmt(VipDepositInfo.getPayAmt());/*充值实际支付金额*/
            cashFlowBean.setBalanceAmt(VipDepositInfo.getSubAmt());         /*交易后余额*/
            // Type "0" is exactly what IsCanUnDeposit searches for.
            cashFlowBean.setType("0"); //类型
            cashFlowBean.setOperId(VipDepositInfo.getOperId());/*交易人*/
            cashFlowBean.setOperDate(strNow);
            cashFlowBean.setBranchId(VipDepositInfo.getPosBranchId());/*营业门店*/
            cashFlowBean.setMemo("POS系统充值流水");
            cashFlowBean.setRechargeSchemeId(VipDepositInfo.getRechargeSchemeId());
            // Marked as already transferred, unlike the header, which starts at 0.
            cashFlowBean.setTransFlag("1");
            cashFlowBean.setUseCounter(1);
            MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().insert(cashFlowBean);
            MyApp.getInstance().getDaoSession().clear();

            /**充值主流水更新VipRecharge*/
            MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().insert(VipRecharge);
            MyApp.getInstance().getDaoSession().clear();
            /**VipRechargeEntry 写入会员充值支付明细*/
            try {
                // Entries are inserted one by one; an exception in one stops the rest and makes
                // the result false.
                for (VipRechargeEntryBean VipRechargeEntry : VipRecharge.getVipRechargeEntryBeanList()) {
                    // orEmpty turns a null card id into an empty string before the insert.
                    if ("".equals(StringUtil.orEmpty(VipRechargeEntry.getCardId()))) {//卡号为空时置为空串
                        VipRechargeEntry.setCardId("");
                    }
                    MyApp.getInstance().getDaoSession().getVipRechargeEntryBeanDao().insert(VipRechargeEntry);
                }
                MyApp.getInstance().getDaoSession().clear();
            } catch (Exception e) {
                // An entry failure makes the result false even though the member, cash flow and
                // header rows were already inserted.
                ret = false;
                e.printStackTrace();
            }
            MyApp.getInstance().getDaoSession().clear();
        } catch (Exception e) {
            Logger.logDebug("写本地充值数据错误：" + e.toString());
            // Any earlier failure is logged and also makes the result false.
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * 将VipMEntityBean转换为本地VipBean实例
     */
    private VipBean getVipBean(VipMEntityBean mEntityBean) {
        // Copies the server member into the local entity field by field. Strings pass through
        // StringUtil.orEmpty, so nulls become empty strings, while numbers are copied as they are.
        VipBean bean = new VipBean();
        // The id is the key that insertOrReplace in VipCardDepositAndCreateData matches on.
        bean.setId(StringUtil.orEmpty(mEntityBean.getId()));
        bean.setVipClsId(mEntityBean.getVipClsId());
        bean.setCardFlag(StringUtil.orEmpty(mEntityBean.getCardFlag()));
        bean.setStatus(StringUtil.orEmpty(mEntityBean.getStatus()));
        bean.setBeginDate(StringUtil.orEmpty(mEntityBean.getBeginDate()));
        bean.setEndDate(StringUtil.orEmpty(mEntityBean.getEndDate()));
        bean.setBranchId(StringUtil.orEmpty(mEntityBean.getBranchId()));
        bean.setName(StringUtil.orEmpty(mEntityBean.getName()));
        bean.setMobile(StringUtil.orEmpty(mEntityBean.getMobile()));
        bean.setTotalConsAmt(mEntityBean.getTotalConsAmt());
        bean.setTotalIntegral(mEntityBean.getTotalIntegral());
        bean.setIntegral(mEntityBean.getIntegral());
        bean.setSex(StringUtil.orEmpty(mEntityBean.getSex()));
        bean.setBalance(mEntityBean.getBalance());
        bean.setEncryptBalance(StringUtil.orEmpty(mEntityBean.getEncryptBalance()));
        bean.setPassword(StringUtil.orEmpty(mEntityBean.getPassword()));
        bean.setSn(StringUtil.orEmpty(mEntityBean.getSn()));
        bean.setTradeId(StringUtil.orEmpty(mEntityBean.getTradeId()));
        bean.setAddr(StringUtil.orEmpty(mEntityBean.getAddr()));
        bean.setDeposit(mEntityBean.getDeposit());
        bean.setIntroduceCard(StringUtil.orEmpty(mEntityBean.getIntroduceCard()));
        bean.setBirthday(StringUtil.orEmpty(mEntityBean.getBirthday()));
        bean.setMemo(StringUtil.orEmpty(mEntityBean.getMemo()));
        bean.setTradeId2(StringUtil.orEmpty(mEntityBean.getTradeId2()));
        bean.setTradeId3(StringUtil.orEmpty(mEntityBean.getTradeId3()));
        bean.setCreditAmt(mEntityBean.getCreditAmt());
        bean.setValidCreditAmt(mEntityBean.getValidCreditAmt());
        bean.setSendDate(StringUtil.orEmpty(mEntityBean.getSendDate()));
        bean.setPresentBalance(mEntityBean.getPresentBalance());
        bean.setEmail(StringUtil.orEmpty(mEntityBean.getEmail()));
        bean.setIdentityCardId(StringUtil.orEmpty(mEntityBean.getIdentityCardId()));
        bean.setSmallChange(StringUtil.orEmpty(mEntityBean.getSmallChange()));
        return bean;
    }

    @Override
    public void getVipCashFlow(List<VipCashFlowEntityBean> vipCashFlowBeenList) {
        //在此界面无用
    }

    @Override
    public void getConsumptionFlowe(List<RetailEntityS> retailEntityList) {
        //在此界面无用


    }

    /**
     * 获取充值方案
     *
     * @param datas
     */
    @Override
    public void getRechargePackages(List<RechargePackagesBean> datas) {
    }

    /**
     * 查（根据套餐实体选择实充和赠送）
     *
     * @param rechargePackagesBean
     */
    @Subcriber
    public void onEventMainThread(RechargePackagesBean rechargePackagesBean) {
        // Receives the scheme picked in RechargePackagesDialog; a null event is ignored.
        if (rechargePackagesBean != null) {
            //实充
            editAmountOfCharge.setText(df.format(rechargePackagesBean.getRechargeAmt()));
            //赠送
            tvPresentType.setText(rechargePackagesBean.getPresentTypeName());
            // Once a scheme is chosen, manual entry stays locked for the rest of the dialog.
            editAmountOfCharge.setEnabled(false);
            editGiftAmount.setEnabled(false);
            notinputcard = true;
            tvRechargePackages.setText(rechargePackagesBean.getName());


            // Resets every amount and gift so nothing from an earlier selection carries over;
            // onClick() re-reads actualAmt from the field.
            actualAmt = 0;//实际充值金额
            presentAmt = 0;//赠送金额
            presentIntegral = 0;//赠送积分
            coupon = "";//赠送礼券
            // The same id goes to rechargePackageId and taocanId; a non-empty taocanId blocks
            // reversal of non-"0" types and of schemes with integral or tickets.
            rechargePackageId = rechargePackagesBean.getId();//获取id
            // Type drives the balance formula in dispay and the restrictions in intoDeposit.
            type = rechargePackagesBean.getType();//获取类型
            taocanId = rechargePackagesBean.getId();
            editGiftAmount.setText("");
            linGiftAmount.setVisibility(View.GONE);
            // Only the exact string "1" sets each flag.
            cashFlag = "1".equals(rechargePackagesBean.getCashFlag()) ? true : false;//是否有赠送金额
            integralFlag = "1".equals(rechargePackagesBean.getIntegralFlag()) ? true : false;
            giftTicketFlag = "1".equals(rechargePackagesBean.getGiftTicketFlag()) ? true : false;

            StringBuilder builder = new StringBuilder();//显示赠送方式

            // Gift money comes from the scheme only when CashFlag is "1"; e.g. PresentAmt "20"
            // sets presentAmt 20 and shows 赠送金额：20.
            if (cashFlag) {//有赠送金额
                builder.append("赠送金额：" + rechargePackagesBean.getPresentAmt());
                presentAmt = StringUtil.parseDouble(rechargePackagesBean.getPresentAmt());
            }
            // When isMuying() is true, a positive gift amount or integral is applied whatever the
            // flags say.
            if (BrandConfig.isMuying()) {
                if (StringUtil.parseDouble(rechargePackagesBean.getPresentAmt()) > 0) {
                    builder.append("赠送金额：" + rechargePackagesBean.getPresentAmt());
                    presentAmt = StringUtil.parseDouble(rechargePackagesBean.getPresentAmt());
                }
                if (rechargePackagesBean.getPresentIntegral() > 0) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append("赠送积分：" + rechargePackagesBean.getPresentIntegral());
                    presentIntegral = rechargePackagesBean.getPresentIntegral();
                }

            }
            // Integral text is comma-separated from any earlier gift text.
            if (integralFlag) {//有赠送积分
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append("赠送积分：" + rechargePackagesBean.getPresentIntegral());
                presentIntegral = rechargePackagesBean.getPresentIntegral();
            }
            // The ticket list text is shown and kept in coupon; the number of sets comes later,
            // from toDispay.
            if (giftTicketFlag) {//有赠券
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append("赠送券：" + rechargePackagesBean.getGiftTicketClsList());
                coupon = rechargePackagesBean.getGiftTicketClsList();
            }
            // Replaces the scheme's own present-type name, set a few lines above, with the built
            // summary.
            tvPresentType.setText(builder.toString());
            //用于判断是否是充值方案
            ispackage = true;
        }
    }

    @OnClick({R.id.chk_contrary, R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_t, R.id.btn_d, R.id.img_out, R.id.tv_recharge_packages})
    public void onClick(View v) {
        // Every key targets editAmountOfCharge while focus is on tvFocusable; otherwise it targets
        // the focused view, cast to EditText.
        switch (v.getId()) {
            case R.id.chk_contrary:
                break;
            case R.id.btn_1:
                // The nine digit cases are identical apart from the character inserted.
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("1", editText);
                break;
            case R.id.btn_2:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("2", editText);
                break;
            case R.id.btn_3:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("3", editText);
                break;
            case R.id.btn_4:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("4", editText);
                break;
            case R.id.btn_5:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("5", editText);
                break;
            case R.id.btn_6:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("6", editText);
                break;
            case R.id.btn_7:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("7", editText);
                break;
            case R.id.btn_8:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("8", editText);
                break;
            case R.id.btn_9:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext("9", editText);
                break;
            case R.id.btn_0:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                // 0 is refused once the text holds a decimal point, e.g. "12." cannot become
                // "12.0". The check runs before setedtext, so it applies even when input is
                // locked.
                String val = editText.getText().toString().trim();
                if (val.contains(".")) {//已有小数点时不再输入0
                    return;
                }
                setedtext("0", editText);
                break;
            // Delete removes one character before the caret of the same target field.
            case R.id.btn_d:
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                delectText(editText);
                break;
            case R.id.btn_t:
                // The decimal point is inserted like a digit; the text watcher then trims any
                // extra decimals.
                editText = tvFocusable == getCurrentFocus() ? editAmountOfCharge : (EditText) getCurrentFocus();
                setedtext(".", editText);
                break;
            case R.id.img_out:
                // Dismissal runs the listener set in onCreate, which resets sales_mode and
                // unregisters events.
                dismiss();
                break;
            case R.id.tv_recharge_packages:
                // Opens the scheme picker for the constructor's id; the choice comes back through
                // onEventMainThread.
                this.rechargePackagesDialog = new RechargePackagesDialog(context, this.id);
                rechargePackagesDialog.show();
                break;
        }
    }

    private void delectText(EditText editText) {
        // Locked input also blocks deletion.
        if (notinputcard) {//不允许手动输入时不处理
            return;
        }
        // With the caret at 0 there is nothing before it to delete.
        cursor = editText.getSelectionStart();
        if (cursor <= 0)
            return;
        // Removes exactly the one character before the caret.
        editText.getText().delete(cursor - 1, cursor);
    }

    /**
     * 写事件
     *
     * @param text
     * @param editText
     */
    private void setedtext(String text, EditText editText) {
        // Ignores keypad input when it is locked; otherwise inserts at the caret, so digits can
        // land in the middle of existing text.
        if (notinputcard) {//不允许手动输入时不处理
            return;
        }
        // Focus moves to the target field, so the following keys go there instead of to
        // tvFocusable.
        editText.setFocusable(true);
        editText.requestFocus();
        cursor = editText.getSelectionStart();
        XLog.d("cursor===" + cursor);
        // The insertion fires the text watcher, which trims any overflow.
        editText.getText().insert(cursor, text);
    }

    //给介绍人写奖励金额流水并更新余额
    public void InsertVipCashFlowAndUpdateBalance(final VipMEntityBean vipBeans, double IntroducerRewardAmt, final double IntroduceVipRechargeAmt) {
        // Offline, nothing is sent and the reward is skipped without notice.
        if (NetworkUtils.isConnectedToInternet()) {
            final InsertUpdateBalanceReq req = new InsertUpdateBalanceReq();
            req.Func = "InsertVipCashFlowAndUpdateBalance";
            // getVipInfo2 set the introducer's VipId to its Id before calling this method.
            req.setVipId(vipBeans.getVipId());
            // The reward is sent as both the acquired and the gift amount, with nothing paid.
            req.setAcqtualAmt(IntroducerRewardAmt);//充值金额
            req.setPresentAmt(IntroducerRewardAmt);//赠送金额
            req.setPayAmt(0.00);
            // New balance = introducer's decrypted balance + reward, e.g. 30 + 20 sends 50.00 both
            // plain and encrypted.
            if (!"null".equals(vipBeans.getEncryptBalance())&&!"".equals(StringUtil.orEmpty(vipBeans.getEncryptBalance()))) {
                double d = StringUtil.parseDouble(DesUtils.decryptDes(vipBeans.getEncryptBalance()));
                double Amount = d + IntroducerRewardAmt;
                req.setBalanceAmt(StringUtil.parseDouble(df.format(Amount)));
                req.setEncryptBalance(DesUtils.encryptDes(df.format(Amount)));
            } else {
                // An empty or "null" encrypted balance makes the reward the whole new balance.
                req.setBalanceAmt(StringUtil.parseDouble(df.format(IntroducerRewardAmt)));
                req.setEncryptBalance(DesUtils.encryptDes(df.format(IntroducerRewardAmt)));
            }
            // Type "0", the same value used for recharge cash flow rows.
            req.setType("0");
            req.setOperId(MyApp.getInstance().getLoginOperator().getId());
            req.setBranchId(posBranchId);
            // The memo names the recharged member, not the introducer.
            req.setMemo("介绍会员[" + vipBean.Id + "]" + vipBean.getName() + "开卡达到" + IntroduceVipRechargeAmt + "奖励的金额");
            XLog.d("介绍会员[" + vipBean.Id + "]=========" + vipBean.getName());
            req.setSheetId("");
            req.setUseCounter(1);
            // Fire-and-forget: the outcome is only logged, and the recharge itself has already
            // succeeded.
            ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 response) {
                    // Status 0 logs the reward; anything else logs the server message or a
                    // connection failure.
                    if (response != null && response.status == 0) {
                        //充值成功。
                        Logger.logDebug("介绍会员[" + vipBean.Id + "]" + vipBean.getName() + "开卡达到" + IntroduceVipRechargeAmt + "奖励的金额");
                    } else {
                        Logger.logDebug((response != null ? response.msg : "无法连到服务器") + "导致奖励金额充值失败");
                    }
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), req);
        }
    }

    //查询介绍人信息后发放奖励金额
    public void getVipInfo2(final double IntroducerRewardAmt, final double IntroduceVipRechargeAmt) {
        // Offline, the introducer lookup and reward are skipped.
        if (NetworkUtils.isConnectedToInternet()) {

            GetVipByInputStrBean bean = new GetVipByInputStrBean();
            bean.Func = ApiPaths.vipByInputStrApi;
            // Looks up the introducer by the card recorded on the recharged member.
            bean.inputStr = vipBean.getIntroduceCard();//介绍人会员卡号
            ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
                @Override
                public void onNext(CardIdRespBean cardIdRespBean) {
                    // Only a status-0 response with rows continues; every other case does nothing.
                    if (cardIdRespBean != null && cardIdRespBean.status == 0) {
                        if (cardIdRespBean.table != null && cardIdRespBean.table.row != null && cardIdRespBean.table.row.size() > 0) {
                            vipBean2 = cardIdRespBean.table.row.get(0);
                            vipBean2.setVipId(vipBean2.getId());
                            // Passes the threshold through so it can appear in the memo.
                            InsertVipCashFlowAndUpdateBalance(vipBean2, IntroducerRewardAmt, IntroduceVipRechargeAmt);
                        }
                    }
                }
            }, new TypeToken<CardIdRespBean>() {
            }.getType()), bean);
        }
    }

    /**
     * 充值、反充准备。
     */
    public void intoDeposit() {
        // Non-"0" scheme types are blocked when the member's branch differs from the operator's
        // POS branch and Vip_OpenCarStride is "0".
        if (!"0".equals(type)) {
            String openCard_Stride = ConfigUtils.getValue("Vip_OpenCarStride");
            // The config is read again here rather than taken from Vip_OpenCarStride, which
            // initData loaded.
            if (!StringUtil.orEmpty(vipBean.getBranchId()).equals(MyApp.getInstance().getLoginOperator().posBranchId) && "0".equals(openCard_Stride)) {
                showToast("限期、计次项目不允许跨门店使用。");
                dismissDialog();
                return;
            }
        }
        // Top-up path; the else branch handles reversal.
        if (!chkContrary.isChecked()) { //充值


            // Forces the gift positive, e.g. -20 left over from an earlier reversal attempt
            // becomes 20.
            presentAmt = presentAmt > 0 ? presentAmt : -presentAmt;//赠送金额正值
            //密码为空时先设置密码
            if (VipDepositSetPassWordWhenEmpty) {
                // Offline, a missing password does not block the top-up.
                if ("".equals(StringUtil.orEmpty(vipBean.getPassword())) && NetworkUtils.isConnectedToInternet()) {
                    setVipResetPWDialog = new SetVipResetPWDialog(context, vipBean.getId());
                    // startDeposit runs only from okBack; closing the password dialog only hides
                    // the spinner and abandons this recharge.
                    setVipResetPWDialog.setCallBack(new SetVipResetPWDialog.CallBack() {
                        @Override
                        public void okBack() {
                            //设置了密码后才能充值
                            startDeposit();
                        }

                        @Override
                        public void closeBack() {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                    // The deposit resumes from the callback, so this method returns right after
                    // showing it.
                    setVipResetPWDialog.show();
                } else {
                    startDeposit();
                }
            } else {
                startDeposit();
            }

        } else {     //反充
            // Reversal checks run in order; each failure shows a message, hides the spinner and
            // returns.
            if ((integralFlag || giftTicketFlag) && !NetworkUtils.isConnectedToInternet()) {//有积分或者礼券时断网不能反充
                showToast("当前为断网状态，积分、礼券赠送充值方案联网才可反充。");
                dismissDialog();
                return;
            }
            // Any non-"0" scheme type cannot be reversed.
            if (StringUtils.isNotEmpty(taocanId) && !"0".equals(type)) {
                showToast("限期、计次套餐不允许反充。");
                dismissDialog();
                return;
            }
            // Signs are forced negative, e.g. 100, 20 and 50 points become -100, -20 and -50; a
            // second pass leaves them negative.
            actualAmt = actualAmt > 0 ? -actualAmt : actualAmt;//实充金额负值
            presentAmt = presentAmt > 0 ? -presentAmt : presentAmt;//赠送金额负值
            presentIntegral = presentIntegral > 0 ? -presentIntegral : presentIntegral;//积分负值

            // Reversible cash is the decrypted balance minus the gift balance, e.g. 170 - 20 =
            // 150.
            double money = encryptBalance - vipBean.getPresentBalance();
            // Schemes that granted integral or tickets cannot be reversed at all.
            if (StringUtils.isNotEmpty(taocanId) && integralFlag) {//套餐中有积分不能反充
                showToast("套餐包含积分信息不允许反充。");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            if (StringUtils.isNotEmpty(taocanId) && giftTicketFlag) {//套餐中有礼券不能反充
                showToast("套餐包含礼券信息不允许反充。");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            // For type "0" the paid amount must fit the reversible cash, e.g. 150 allows reversing
            // up to 150 but not 160.
            if ("0".equals(type) && money < Math.abs(actualAmt)) {
                showToast("反充金额不能大于卡内余额(不包含赠送余额)。");
                editAmountOfCharge.selectAll();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            // The gift reversed cannot exceed the gift balance, e.g. 20 left allows -20 but not
            // -25.
            if ("0".equals(type) && vipBean.getPresentBalance() < Math.abs(presentAmt)) {
                showToast("反充赠送金额不能大于赠送余额。");
                editGiftAmount.selectAll();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            // The integral cap is checked only when cashFlag is set.
            if ("0".equals(type) && vipBean.getIntegral() < Math.abs(presentIntegral) && cashFlag) {
                showToast("反充赠送积分不能大于当前积分。");
                editGiftAmount.selectAll();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            }
            // Only a scheme-based reversal must match the member's newest cash flow row.
            if (!"".equals(rechargePackageId)) {
                //校验此次反充的方案是不是会员最后一次充值的方案
                boolean isCanCancel = IsCanUnDeposit(vipBean.getId(), rechargePackageId);
                // A mismatch stops the reversal before the server is asked.
                if (!isCanCancel) {
                    showToast("当前方案与会员最后一次充值流水不匹配，不能反充。");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
            }

            // Card flag "2" cannot be reversed here.
            if ("2".equals(vipBean.getCardFlag())) {
                showToast("暂不支持ic卡。");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                return;
            } else {
                //联网校验能否反充
                if (NetworkUtils.isConnectedToInternet()) {
                    // Online only: the server decides, by branch, scheme and member, whether the
                    // reversal may proceed.
                    ValidateUnDepositItemBean bean1 = new ValidateUnDepositItemBean();
                    bean1.Func = "ValidateUnDepositItem";
                    bean1.BranchId = MyApp.getInstance().getLoginOperator().getBranchId();/*营业门店ID*/
                    bean1.SchemeId = rechargePackageId;/*套餐Id */
                    bean1.VipId = vipBean.getId();/*会员Id*/
                    ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                        @Override
                        public void onNext(BaseResp2 respBean) {
                            // Status 0 approves the reversal; readyDeposit then builds the
                            // negative header and payment.
                            if (respBean != null && respBean.status == 0) {//返回成功。允许反充
                                readyDeposit();
                            } else {//否则提示
                                showToast(respBean != null ? respBean.msg : "无法连到服务器。");
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }, new TypeToken<BaseResp2>() {
                    }.getType()), bean1);


                } else {
                    // Offline reversal is never allowed, even without a scheme.
                    showToast("当前为断网状态不允许反充。");
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

            }

        }

    }

}
