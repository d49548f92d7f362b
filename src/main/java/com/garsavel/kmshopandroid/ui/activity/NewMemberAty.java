package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.req.OpenVipCardReq;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipOpenResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.events.VipClsEvent;
import com.garsavel.kmshopandroid.events.VipPayEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.ui.dialog.CardClassDialog;
import com.garsavel.kmshopandroid.ui.dialog.ChoseStringDialog;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.utils.reader.CardReaderManager;
import com.garsavel.kmshopandroid.views.CustomLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * 新增会员：给已制卡、未发卡的会员卡登记会员资料（OpenVipCard）。押金、会费和开卡充值先在结算界面收款
 * （sales_mode "Z"，付款结果以 VipPayEvent 返回），再上传。
 */
public class NewMemberAty extends BaseNoTitleAty {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    LinearLayout linBack;
    @Bind(R.id.tv_lift_midline)
    TextView tvLiftMidline;
    @Bind(R.id.tv_right_midline)
    TextView tvRightMidline;
    @Bind(R.id.img_vip_photo)
    ImageView imgVipPhoto;
    @Bind(R.id.tv_vip_photo)
    TextView tvVipPhoto;
    @Bind(R.id.chk_card_type)
    CheckBox chkCardType;
    @Bind(R.id.tv_card_id)
    TextView tvCardId;
    @Bind(R.id.edit_card_id)
    EditText editCardId;
    @Bind(R.id.tv_user_nam)
    TextView tvUserNam;
    @Bind(R.id.edit_user_nam)
    EditText editUserNam;
    @Bind(R.id.tv_user_password)
    TextView tvUserPassword;
    @Bind(R.id.edit_user_password)
    EditText editUserPassword;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.edit_user_phone)
    EditText editUserPhone;
    @Bind(R.id.tv_user_password2)
    TextView tvUserPassword2;
    @Bind(R.id.edit_user_password2)
    EditText editUserPassword2;
    @Bind(R.id.tv_card_class)
    TextView tvCardClass;
    @Bind(R.id.edit_user_email)
    EditText editUserEmail;
    @Bind(R.id.tv_user_sex)
    TextView tvUserSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_deposit)
    TextView tvDeposit;
    @Bind(R.id.edit_user_deposit)
    EditText editUserDeposit;
    @Bind(R.id.whether_the_credit)
    CheckBox whetherTheCredit;
    @Bind(R.id.edit_identity_card)
    EditText editIdentityCard;
    @Bind(R.id.edit_introducer_card)
    EditText editIntroducerCard;
    @Bind(R.id.edit_address)
    EditText editAddress;
    @Bind(R.id.edit_remarks)
    EditText editRemarks;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_add_vip)
    Button btnAddVip;
    @Bind(R.id.lin_content)
    CustomLinearLayout linContent;
    @Bind(R.id.lay_default_title)
    RelativeLayout mlay_default_title;
    @Bind(R.id.edit_rechange_money)
    EditText editRechangeMoney;
    @Bind(R.id.edit_present_money)
    EditText editPresentMoney;
    @Bind(R.id.ll_present_money)
    LinearLayout llPresnetMoney;
    @Bind(R.id.ll_rechange_money)
    LinearLayout llRechangeMoney;

    private static final List<String> SEX_NAMES = Arrays.asList("男", "女");
    private static final String[] SEX_IDS = {"1", "0"};
    private VipClsBean vipClsBean;
    private String sex = "";
    /**
     * 已填好、等待付款结果的开卡请求
     */
    private OpenVipCardReq openVipCardReq;

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.aty_new_member);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("新增会员");
        llRechangeMoney.setVisibility(View.GONE);
        llPresnetMoney.setVisibility(View.GONE);
        chkCardType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // IC卡：卡号从读卡器读取
                if (isChecked && CardReaderManager.getInstance(NewMemberAty.this) != null) {
                    CardReaderManager.getInstance(NewMemberAty.this).readCard();
                }
            }
        });
    }

    @OnClick({R.id.lin_back, R.id.img_vip_photo, R.id.tv_vip_photo, R.id.tv_card_class, R.id.tv_user_sex, R.id.tv_birthday, R.id.btn_cancel, R.id.btn_add_vip})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.tv_card_class:
                new CardClassDialog(this).show();
                break;
            case R.id.tv_user_sex:
                ChoseStringDialog choseStringDialog = new ChoseStringDialog(this, SEX_NAMES, tvUserSex.getText().toString(), "性别");
                choseStringDialog.setReturnPositionOnClickListener(new ChoseStringDialog.ReturnPositionOnClickListener() {
                    @Override
                    public void ReturnPositionOnClick(String values, int position) {
                        tvUserSex.setText(values);
                        sex = SEX_IDS[position];
                    }
                });
                choseStringDialog.show();
                break;
            case R.id.tv_birthday:
                String birthday = tvBirthday.getText().toString().trim();
                new SetDateDialog(this, TextUtils.isEmpty(birthday) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : birthday,
                        new SetDateDialog.OnClickListener() {
                            @Override
                            public void onOK(String time) {
                                tvBirthday.setText(time);
                            }
                        }).show();
                break;
            case R.id.btn_add_vip:
                addVip();
                break;
        }
    }

    /**
     * 选择的会员等级
     */
    @Subcriber
    public void onVipClsEvent(VipClsEvent event) {
        if (event == null || event.operationType != 112 || event.vipClsBean == null) {
            return;
        }
        vipClsBean = event.vipClsBean;
        tvCardClass.setText(vipClsBean.getName());
        editUserDeposit.setText(MathUtil.formatTwoDecimal(vipClsBean.getDeposit()));
        // 储值等级才能开卡充值
        int visibility = "1".equals(vipClsBean.getSavingFlag()) ? View.VISIBLE : View.GONE;
        llRechangeMoney.setVisibility(visibility);
        llPresnetMoney.setVisibility(visibility);
        if (visibility == View.GONE) {
            editRechangeMoney.setText("");
            editPresentMoney.setText("");
        }
    }

    @Subcriber
    public void onICCardEvent(ICCardEvent event) {
        if (event != null && !TextUtils.isEmpty(event.icCarNo)) {
            editCardId.setText(event.icCarNo);
            editCardId.setSelection(event.icCarNo.length());
        }
    }

    private void addVip() {
        String cardId = editCardId.getText().toString().trim();
        String name = editUserNam.getText().toString().trim();
        String mobile = editUserPhone.getText().toString().trim();
        String password = editUserPassword.getText().toString().trim();
        String password2 = editUserPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(cardId)) {
            showToast("请输入会员卡号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入会员姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (vipClsBean == null) {
            showToast("请选择会员等级");
            return;
        }
        if (!password.equals(password2)) {
            showToast("两次密码不一致，请重新输入");
            return;
        }
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast("断网状态不允许入会开卡，请检查网络。");
            return;
        }
        double deposit = MathUtil.parseDoubleOrZero(editUserDeposit.getText().toString().trim());
        double vipFee = "1".equals(vipClsBean.getPaidFlag()) ? MathUtil.parseDoubleOrZero(vipClsBean.getVipFee()) : 0;
        double rechargeAmt = MathUtil.parseDoubleOrZero(editRechangeMoney.getText().toString().trim());
        double presentAmt = MathUtil.parseDoubleOrZero(editPresentMoney.getText().toString().trim());
        if (deposit < 0 || rechargeAmt < 0 || presentAmt < 0) {
            showToast("金额不能小于0");
            return;
        }

        openVipCardReq = new OpenVipCardReq();
        openVipCardReq.Func = "OpenVipCard";
        openVipCardReq.VipId = cardId;
        openVipCardReq.VipClsId = vipClsBean.getId();
        openVipCardReq.Name = name;
        openVipCardReq.Password = TextUtils.isEmpty(password) ? "" : DesUtils.encryptDes(password);
        openVipCardReq.Mobile = mobile;
        openVipCardReq.Sex = sex;
        openVipCardReq.Birthday = tvBirthday.getText().toString().trim();
        openVipCardReq.Email = editUserEmail.getText().toString().trim();
        openVipCardReq.IdentityCardId = editIdentityCard.getText().toString().trim();
        openVipCardReq.IntroduceCard = editIntroducerCard.getText().toString().trim();
        openVipCardReq.Addr = editAddress.getText().toString().trim();
        openVipCardReq.Memo = editRemarks.getText().toString().trim();
        openVipCardReq.Deposit = MathUtil.formatTwoDecimal(deposit);
        openVipCardReq.VipFee = MathUtil.formatTwoDecimal(vipFee);
        openVipCardReq.CreditFlag = whetherTheCredit.isChecked() ? "1" : "0";
        openVipCardReq.RechargeAmt = MathUtil.formatTwoDecimal(rechargeAmt);
        openVipCardReq.PresentAmt = MathUtil.formatTwoDecimal(presentAmt);
        openVipCardReq.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        openVipCardReq.OperId = MyApp.getInstance().getLoginUser().getId();
        openVipCardReq.OperDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        openVipCardReq.DutyTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        openVipCardReq.paydetail = "";

        checkCard(cardId, deposit + vipFee + rechargeAmt);
    }

    /**
     * 卡号须是已制卡未发卡（1）或已回收（5）的会员卡，查到后先收款再开卡
     */
    private void checkCard(final String cardId, final double total) {
        GetVipByInputStrBean bean = new GetVipByInputStrBean();
        bean.Func = ApiPaths.vipByInputStrApi;
        bean.inputStr = cardId;
        ApiClient.getInstance().postRequest(new ProgressSubscriber<>(new SubscriberOnNextListener<CardIdRespBean>() {
            @Override
            public void onNext(CardIdRespBean resp) {
                if (resp == null) {
                    showToast("无法连到服务器。");
                    return;
                }
                if (resp.status != 0) {
                    showToast(resp.msg);
                    return;
                }
                VipMEntityBean card = null;
                if (resp.table != null && resp.table.row != null) {
                    for (VipMEntityBean row : resp.table.row) {
                        if (cardId.equalsIgnoreCase(row.getId())) {
                            card = row;
                            break;
                        }
                    }
                }
                if (card == null) {
                    showToast("此会员卡不存在");
                    return;
                }
                String msg = "";
                if ("0".equals(card.getStatus())) {
                    msg = "当前会员卡未制卡，请重新录入。";
                } else if ("2".equals(card.getStatus())) {
                    msg = "当前会员卡已正常使用，请重新录入。";
                } else if ("3".equals(card.getStatus())) {
                    msg = "当前会员卡无效，请重新录入。";
                } else if ("4".equals(card.getStatus())) {
                    msg = "当前会员卡已挂失，请重新录入。";
                } else if (!"1".equals(card.getStatus()) && !"5".equals(card.getStatus())) {
                    msg = "当前会员卡状态异常，请重新录入。";
                }
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                    return;
                }
                // 需要总部授权的会员等级只能在授权门店发卡
                if ("1".equals(vipClsBean.getSuperBranchGrantFlag()) && !new VipDataQuery().hasVipClsGrant(vipClsBean.getId())) {
                    showToast("此卡不能在本门店发卡");
                    return;
                }
                openVipCardReq.VipId = card.getId();
                payOrUpload(total);
            }
        }, this, new TypeToken<CardIdRespBean>() {
        }.getType(), true), bean);
    }

    private void payOrUpload(double total) {
        if (total > 0) {
            // 押金、会费、充值先收款
            PrefsHelper.getInstance(this).put("sales_mode", "Z");
            RetailBean orderInfo = new RetailBean();
            orderInfo.setAmount(total);
            Intent intent = new Intent(this, SettlementAty.class);
            intent.putExtra("order_info", orderInfo);
            startActivity(intent);
        } else {
            uploadVip();
        }
    }

    /**
     * 开卡付款结果
     */
    @Subcriber
    public void onVipPayEvent(VipPayEvent event) {
        if (openVipCardReq == null || event == null || event.payList == null || event.payList.isEmpty()) {
            return;
        }
        String paydetail = "";
        for (RetailPayBean bean : event.payList) {
            paydetail = paydetail + bean.getSheetId() + ","
                    + bean.getSequence() + ","
                    + "A" + "," + bean.getPayWay()
                    + "," + bean.getCardId()
                    + "," + bean.getCoinId()
                    + "," + bean.getExchangeRate()
                    + "," + bean.getPayAmt() + ",|";
        }
        paydetail = paydetail.substring(0, paydetail.length() - 1);
        openVipCardReq.paydetail = paydetail.replaceAll("null", "");
        uploadVip();
    }

    private void uploadVip() {
        final OpenVipCardReq req = openVipCardReq;
        ApiClient.getInstance().postRequest(new ProgressSubscriber<>(new SubscriberOnNextListener<VipOpenResp>() {
            @Override
            public void onNext(VipOpenResp resp) {
                if (resp == null) {
                    showToast("无法连到服务器。");
                    return;
                }
                if (resp.status != 0) {
                    showToast(resp.msg);
                    return;
                }
                openVipCardReq = null;
                printOpenCard(req, resp);
                showToast("新增会员成功");
                finish();
            }
        }, this, new TypeToken<VipOpenResp>() {
        }.getType(), true), req);
    }

    private void printOpenCard(OpenVipCardReq req, VipOpenResp resp) {
        VipMEntityBean vip = new VipMEntityBean();
        vip.VipId = req.VipId;
        vip.Name = req.Name;
        vip.VipReturnIntegral = resp.VipReturnIntegral;
        vip.VipReturnAmt = resp.VipReturnAmt;
        vip.VipFinalAmt = resp.VipFinalAmt;
        vip.VipFinalIntegral = resp.VipFinalIntegral;
        vip.VipGiftTicketIds = resp.VipGiftTicketIds;
        PrinterUtills.getInstance().vipPaidPrint(vip, MathUtil.parseDoubleOrZero(req.Deposit), MathUtil.parseDoubleOrZero(req.VipFee),
                MathUtil.parseDoubleOrZero(req.RechargeAmt), MathUtil.parseDoubleOrZero(req.PresentAmt));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
