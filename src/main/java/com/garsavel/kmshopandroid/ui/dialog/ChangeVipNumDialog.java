/*
 * Swaps a member's existing card for a new card number. Typing a number that ends in a newline,
 * the on-screen keyboard's finish key, or leaving either input field runs CardIdOnEnterListener.
 * That method queries the server for the entered number, checks the card's status and class
 * against the old card using local class data, and stores an accepted card in newVipBean. Confirm
 * runs checkVipNum, which needs that stored card and posts the change request with the fee. On
 * success it either posts a ChangeVipEvent and closes, or, for cards flagged "2", writes the card
 * through the reader via checkCreatSucc with a retry prompt. Every edit to the number clears
 * newVipBean, so confirm acts only on a card validated since the last edit.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.dialog.BaseKeyBoradDialog;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.ChangeVipNumReqBean;
import com.garsavel.kmshopandroid.bean.http.req.VipBaseInfoBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ChangeVipEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.reader.CardReaderManager;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import org.simple.eventbus.EventBus;

public class ChangeVipNumDialog extends BaseKeyBoradDialog  {
    private Context mContext;
    /**
     * The member whose card is being replaced; its Id and class id are compared with the new
     * card's in every check.
     */
    private VipMEntityBean vipBean;
    /**
     * Replaced on each showKeyBoard call, so hide() reaches only the keyboard opened last.
     */
    private KeyboardUtil keyBoradUtils;

    @Bind(R.id.et_no)
    ClearEditText etNo;
    @Bind(R.id.et_poundage)
    ClearEditText etPoundage;
    @Bind(R.id.dialog_include_title_tv)
    TextView tv_title;
    @Bind(R.id.tv_warning)
    TextView tvWarning;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.rel_keyboard)
    RelativeLayout relKeyboard;
    @Bind(R.id.lin_keyboard)
    LinearLayout linKeyboard;
    private LoadingDialog loadingDialog;
    /**
     * Branch setting read in onCreate; stays empty when the setting row or its value is missing.
     */
    private String posBranchId = "";
    /**
     * Number captured when input ends with a newline; afterTextChanged consumes it once and resets
     * it to null.
     */
    private String str;
    private HintDialog hintDialog;//重新写卡提示
    private VipClsBean vipClsBean;
    /**
     * Failed card writes for the current change; reset to 0 when the server accepts the change.
     */
    private int checkCount;
    /**
     * Card that passed every check in CardIdOnEnterListener; null until then, and reset on each
     * text change and each new lookup.
     */
    private VipMEntityBean newVipBean;

    /**
     * The context must be an Activity, since onCreate casts it for Configure.init.
     */
    public ChangeVipNumDialog(Context context, VipMEntityBean vipBean) {
        super(context, R.style.myDialog2);
        this.mContext = context;
        this.vipBean = vipBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logDebug("----------------" + getClass().getSimpleName() + " onCreate()------------------");
        View view = View.inflate(mContext, R.layout.dialog_change_vip, null);
        Configure.init((Activity) mContext);
        // Both the content view and the window take the screen width and height that Configure
        // holds after init.
        this.setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth, Configure.screenHeight));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //设置dialog分辨率为手机屏幕分辨率
        attributes.width = Configure.screenWidth;
        attributes.height = Configure.screenHeight;
        getWindow().setAttributes(attributes);

        // Binding must follow setContentView, because the view binder looks up every required id
        // in the dialog's content and throws if one is absent.
        ButterKnife.bind(this);

        tv_title.setText("更换会员");
        //获取门店编号
        PosBasicSettingsBean temp = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder()
                .where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
        if (temp != null && temp.getValue() != null) {
            posBranchId = temp.getValue();
        }

        // Built once and reused, so checkCreatSucc can test isShowing() instead of stacking
        // prompts; its confirm button runs the next write attempt.
        hintDialog = new HintDialog(mContext)
                .setMsg("IC卡写入失败，是否重新写入")
                .setPositiveLister(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkCreatSucc();
                    }
                }).setHideX(true);

        etNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard(etNo);
                // Returning false lets the touch continue to the field's own handling, so it still
                // takes focus and places the cursor.
                return false;
            }
        });
        etPoundage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBoard(etPoundage);
                return false;
            }
        });


        etNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change invalidates a previously accepted card, so confirm has to run a fresh
                // lookup.
                newVipBean = null;
                String str = s.toString();
                // Input ending in a newline is treated as a finished entry and trimmed.
                if (str.endsWith("\n")) {
                    // setText re-enters this watcher; the field str is assigned only after it, so
                    // the nested afterTextChanged sees null and the lookup runs once, in the outer
                    // call. Example: "1234\n" becomes "1234" and triggers one lookup.
                    etNo.setText(str.trim());
                    etNo.setSelection(str.trim().length());
                    ChangeVipNumDialog.this.str = str.trim();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here str is the field, since the local of the same name exists only inside
                // onTextChanged.
                if (!TextUtils.isEmpty(str)) {
                    CardIdOnEnterListener();
                    str = null;
                }
            }
        });

        etNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    //此处为得到焦点时的处理内容
                    showKeyBoard(etNo);
                    etNo.setSelection(etNo.length());//设置光标位置至内容最后
                } else {
                    // Losing focus closes the keyboard and validates whatever number is in etNo.
                    if (keyBoradUtils != null) {
                        keyBoradUtils.hide();
                    }
                    //此处为失去焦点时的处理内容
                    CardIdOnEnterListener();
                }
            }
        });
        etPoundage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    //此处为得到焦点时的处理内容
                    showKeyBoard(etPoundage);
                    etPoundage.setSelection(etPoundage.length());//设置光标位置至内容最后
                } else {
                    // Leaving the fee field also runs the card lookup on the number in etNo.
                    if (keyBoradUtils != null) {
                        keyBoradUtils.hide();
                    }
                    //此处为失去焦点时的处理内容
                    CardIdOnEnterListener();
                }
            }
        });
    }

    @OnClick({R.id.dialog_include_title_iv, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // The close icon and cancel both only dismiss; only confirm starts the change.
        switch (view.getId()) {
            case R.id.dialog_include_title_iv:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                checkVipNum();
                break;
        }
    }


    /**
     * 显示数字键盘,并继把输入框传入
     */
    private void showKeyBoard(EditText editText) {
        // editText is captured by the finish listener below, which compares it by identity with
        // etNo.
        keyBoradUtils = new KeyboardUtil(this,mContext, editText);
        keyBoradUtils.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView numEdit) {
                // Only the number field's finish key triggers a lookup; finishing the fee input
                // does nothing here.
                if (editText == etNo){
                    CardIdOnEnterListener();
                    LogWriter.writeOperateLog("会员换卡点击确定");
                }
            }
        });
        keyBoradUtils.show();

    }

    /**
     * 输入会员号点击完成的方法
     */
    public void CardIdOnEnterListener() {
        // Cleared first, so every early exit or rejected card leaves no card for checkVipNum to
        // use.
        newVipBean = null;
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast("断网状态不允许入会开卡，请检查网络。");
            return;
        }
        final String id = etNo.getText().toString().trim();
        if (etNo.getText().toString().trim().length() == 0) {
            showToast("请先输入卡号");
            return;
        }
        if (id.length() == 16) {
        }

        // The server is queried by the input string, so the number is sent exactly as typed apart
        // from trimming.
        final VipBaseInfoBean req = new VipBaseInfoBean();
        req.Func = ApiPaths.vipByInputStrApi;
        req.inputStr = id;


        ApiClient.getInstance().postRequest(new ProgressSubscriber<>(new SubscriberOnNextListener<CardIdRespBean>() {
            @Override
            public void onNext(CardIdRespBean cardIdRespBean) {
                // A null response, a non-zero status and a missing table fall through to the reset
                // after this block. A present table always returns at the end, and when it has no
                // rows nothing is shown and the input stays as it is.
                if (cardIdRespBean != null) {
                    if (cardIdRespBean.status == 0) {
                        if (cardIdRespBean.table != null) {
                            if (cardIdRespBean.table.row != null && cardIdRespBean.table.row.size() > 0) {
                                final VipMEntityBean newVipMEntityBean = cardIdRespBean.table.row.get(0);
                                String msg = "";
                                // Only statuses "1" and "5" continue to the class checks; every
                                // other status picks a re-entry message below.
                                if ("1".equals(newVipMEntityBean.getStatus()) || "5".equals(newVipMEntityBean.getStatus())) {
                                    //至此，新卡状态可用
                                    //获取新的会员卡的类别信息
                                    VipClsBean vipClsBean = new VipDataQuery().getVipCls(newVipMEntityBean.getVipClsId());
                                    // The old card's class must exist locally, otherwise the
                                    // paid-flag rule below cannot be applied.
                                    VipClsBean oldClsBean = new VipDataQuery().getVipCls(vipBean.getVipClsId());
                                    if (oldClsBean == null) {
                                        showToast("会员类别" + vipBean.getVipClsId() + "未下载完全，请确认");
                                        etNo.setText("");
                                        etNo.setFocusable(true);
                                        etNo.requestFocus();
                                        return;
                                    }
                                    // A paid old class may only move to the same class id. A new
                                    // class missing locally is reported by the null check below.
                                    if (vipClsBean != null && TextUtils.equals("1", oldClsBean.getPaidFlag())) {
                                        //旧卡是付费会员
                                        if (TextUtils.equals("1", vipClsBean.getPaidFlag())) {
                                            //新卡也是付费会员/判断旧卡和新卡是否是同一类别
                                            if (!TextUtils.equals(vipBean.getVipClsId(), newVipMEntityBean.getVipClsId())){
                                                // Example: if the old card's class "A" is paid, a
                                                // new card in paid class "B" is rejected here, while
                                                // a new card in class "A" passes on.
                                                showToast("付费会员只能和本类别的卡进行换卡");
                                                etNo.setText("");
                                                etNo.setFocusable(true);
                                                etNo.requestFocus();
                                                return;
                                            }
                                        } else {
                                            showToast("付费会员只能和本类别的卡进行换卡");
                                            etNo.setText("");
                                            etNo.setFocusable(true);
                                            etNo.requestFocus();
                                            return;
                                        }
                                    }
                                    // Also reached when the old class is unpaid; a new class that
                                    // is missing locally or has no id is rejected in the else
                                    // branch.
                                    if (vipClsBean != null && !StringUtils.isEmpty(vipClsBean.getId())) {
                                        //新会员的会员类别在本门店有下载明细
                                        if ("1".equals(vipClsBean.getSuperBranchGrantFlag())) {
                                            //需要总部授权
                                            VipDataQuery mVipDataQuery = new VipDataQuery();
                                            // With superBranchGrantFlag "1", the new class must
                                            // also have a local grant record before the card can
                                            // be issued at this branch.
                                            if (mVipDataQuery.hasVipClsGrant(newVipMEntityBean.getVipClsId())) {
                                                if (!TextUtils.equals(vipBean.getVipClsId(), newVipMEntityBean.getVipClsId())) {
                                                    // The warning shows both class ids and names when
                                                    // they differ, and is hidden when they match.
                                                    tvWarning.setText("新卡类别 [" + newVipMEntityBean.getVipClsId() + "] " + newVipMEntityBean.getVipClsName() + ",旧卡类别 [" + vipBean.getVipClsId() + "] " + vipBean.getVipClsName() + "，换卡后将以新卡类别为准");
                                                    tvWarning.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvWarning.setVisibility(View.GONE);
                                                }
                                                // Only here and in the branch without the grant flag
                                                // does a card become eligible for confirm.
                                                newVipBean = newVipMEntityBean;
                                            } else {
                                                showToast("此卡不能在本门店发卡");
                                                etNo.setText("");
                                                etNo.setFocusable(true);
                                                etNo.requestFocus();
                                                return;
                                            }
                                        } else {
                                            //不需要总部授权
                                            if (!TextUtils.equals(vipBean.getVipClsId(), newVipMEntityBean.getVipClsId())) {
                                                tvWarning.setText("新卡类别 [" + newVipMEntityBean.getVipClsId() + "] " + newVipMEntityBean.getVipClsName() + ",旧卡类别 [" + vipBean.getVipClsId() + "] " + vipBean.getVipClsName() + "，换卡后将以新卡类别为准");
                                                tvWarning.setVisibility(View.VISIBLE);
                                            } else {
                                                tvWarning.setVisibility(View.GONE);
                                            }
                                            newVipBean = newVipMEntityBean;
                                        }
                                    } else {
                                        showToast("会员类别" + newVipMEntityBean.getVipClsId() + "未下载完全，请确认");
                                        etNo.setText("");
                                        etNo.setFocusable(true);
                                        etNo.requestFocus();
                                        return;
                                    }

                                } else if ("0".equals(newVipMEntityBean.getStatus())) {
                                    msg = "当前会员卡未制卡，请重新录入。";
                                } else if ("2".equals(newVipMEntityBean.getStatus())) {
                                    msg = "当前会员卡已正常使用，请重新录入。";
                                } else if ("3".equals(newVipMEntityBean.getStatus())) {
                                    msg = "当前会员卡无效，请重新录入。";
                                } else if ("4".equals(newVipMEntityBean.getStatus())) {
                                    msg = "当前会员卡已挂失，请重新录入。";
                                } else {
                                    msg = "当前会员卡状态异常，请重新录入。";
                                }

                                // msg stays empty only on the accepted path, so this clears the
                                // input and shows the reason for each rejected status.
                                if (!TextUtils.isEmpty(msg)) {
                                    etNo.setText("");
                                    etNo.setFocusable(true);
                                    etNo.requestFocus();
                                    showToast(msg);
                                }

                            }
                            return;
                        } else {
                            showToast("此会员卡不存在");
                        }

                    } else {
                        showToast(cardIdRespBean.msg);
                    }
                } else {
                    showToast("无法连到服务器。");
                }
                // Reached only for the three failures above; clearing and refocusing etNo readies
                // it for another number.
                etNo.setText("");
                etNo.setFocusable(true);
                etNo.requestFocus();
            }
        }, mContext, new TypeToken<CardIdRespBean>() {
        }.getType(), true), req);

    }

    /**
     * 更换会员卡
     */
    private void checkVipNum() {
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast("断网状态不允许换卡，请检查网络。");
            return;
        }
        if (TextUtils.isEmpty(etNo.getText().toString().trim())) {
            showToast("请先输入卡号。");
            return;
        }
        // Without a validated card, confirm starts a lookup and stops; the user must confirm again
        // after the lookup accepts the card.
        if (newVipBean == null) {
            showToast("获取开卡的卡信息。");
            CardIdOnEnterListener();
            return;
        }
        // For cards flagged "2", the reader and the initial password setting are checked before
        // anything is sent, because the card is written only after the server accepts the change.
        if (TextUtils.equals("2", newVipBean.CardFlag)) {
            //IC卡
            CardReaderManager mCardReaderManager = CardReaderManager.getInstance(context);
            if (mCardReaderManager == null) {
                showToast("未设置IC卡读卡器.");
                return;
            }
            String vipInitPwd = ConfigUtils.getConfig("Vip_ICCard_InitPassword");
            if (TextUtils.isEmpty(vipInitPwd)) {
                showToast("后台没有设置客户库密码.");
                return;
            }
        }
        // Swapping a card for itself is refused with the same message used for a card already in
        // use.
        if (TextUtils.equals(newVipBean.Id, vipBean.Id)) {
            showToast("当前会员卡已正常使用，请重新录入。");
            etNo.setText("");
            etNo.setFocusable(true);
            etNo.requestFocus();
            return;
        }
        String poundage = etPoundage.getText().toString().trim();

        ChangeVipNumReqBean bean = new ChangeVipNumReqBean();
        bean.Func = ApiPaths.changeVipCardApi;
        bean.NewVipId = newVipBean.Id;
        bean.OldVipId = vipBean.Id;
        // An empty fee is sent as "0".
        bean.Poundage = TextUtils.isEmpty(poundage) ? "0" : poundage;
        bean.BranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");
        bean.OperId = MyApp.getInstance().getLoginOperator().getId();
        bean.DutyTime = DateConfig.getDate();
        ApiClient.getInstance().postRequest(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                // A null response shows nothing, and a non-zero status only shows the server
                // message, so the dialog stays open for another try.
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        //换卡成功
                        if (TextUtils.equals("2", newVipBean.CardFlag)) {
                            //IC卡
                            checkCount = 0;
                            checkCreatSucc();
                        } else {
                            // For cards not flagged "2", the change is complete once the server
                            // accepts it, so the new Id and class are posted at once.
                            ChangeVipEvent event = new ChangeVipEvent();
                            event.Id = newVipBean.Id;
                            event.VipClsId = newVipBean.VipClsId;
                            event.VipClsName = newVipBean.VipClsName;
                            EventBus.getDefault().post(event);

                            showToast(baseResp2.msg);
                            dismiss();
                        }
                    } else {
                        showToast(baseResp2.msg);
                    }
                }
            }

        }, mContext, new TypeToken<BaseResp2>() {
        }.getType(), true), bean);
    }

    /**
     * 检查卡是否写入成功
     */
    private void checkCreatSucc() {
        // Example: if the prompt is closed between tries, three failed writes raise checkCount
        // from 0 to 3, and the next call hits this limit, asks for another card and closes the
        // prompt without writing.
        if (checkCount >= 3) {
            showToast("请换张会员卡试试。");
            hintDialog.dismiss();
        } else {
            // Writes the new card's Id and Deposit; the event and dismissal follow only a
            // successful write.
            if (CardReaderManager.getInstance(mContext).writeCard(newVipBean.Id, newVipBean.Deposit)) {
                showToast("换卡成功。");
                //更新成功
                ChangeVipEvent event = new ChangeVipEvent();
                event.Id = newVipBean.Id;
                event.VipClsId = newVipBean.VipClsId;
                event.VipClsName = newVipBean.VipClsName;
                EventBus.getDefault().post(event);

                dismiss();
            } else {
                // The count grows only when the prompt is not already on screen, so a failure
                // while it is showing changes neither the count nor the prompt.
                if (hintDialog != null && !hintDialog.isShowing()) {
                    checkCount++;
                    hintDialog.show();
                }
            }
        }
    }
}
