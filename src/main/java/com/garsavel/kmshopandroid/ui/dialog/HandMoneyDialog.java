/*
 * Builds a payment hand-in screen for the logged-in operator. onCreate inflates and sizes the
 * dialog and binds the views; initView then creates the adapter, and initData loads pay-way rows
 * from PayCheckModel into handMoneyLists. Confirm runs save, which turns each row with a positive
 * amount or card count into a flow record and posts all of them as one request. Only when the
 * server answers with status 0 are the records stored locally through the model, printed, and the
 * dialog dismissed. The title icon dismisses without saving.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.HandInMonePayWayBean;
import com.garsavel.kmshopandroid.bean.PayAndCheckAccountFlowBean;
import com.garsavel.kmshopandroid.bean.http.req.PayAndCheckAccountFlowReqBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.PayCheckModel;
import com.garsavel.kmshopandroid.ui.adapter.HandMoneyAdp;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.evlanex.serial.utils.PrinterUtills;

public class HandMoneyDialog extends BaseDialog {


    private Context mContext;

    @Bind(R.id.rv)
    RecyclerView rvHandMoney;

    private HandMoneyAdp handMoneyAdp;
    /**
     * The adapter shares this list; handInMoneyLoad appends to it, so each load adds rows instead
     * of replacing them.
     */
    private List<HandInMonePayWayBean> handMoneyLists;
    private PayCheckModel handMoneyModel;

    public HandMoneyDialog(Context context) {
        super(context);
        mContext = context;
        handMoneyLists = new ArrayList<>();
        handMoneyModel = new PayCheckModel();
    }

    @Bind(R.id.dialog_include_title_tv)
    TextView title;

    @Bind(R.id.dialog_include_title_iv)
    ImageView back;

    @Bind(R.id.dialog_confirm)
    TextView tvConfirm;

    /**
     * 获取交款数据 读取配置决定查询条件
     */
    private void handInMoneyLoad() {
        String date = DateConfig.getDate();
        String dateTime = "";
        // By default rows are filtered by today's date from DateConfig. When the payAccountFlag
        // setting is "1", the date is cleared and the model's last pay-operation time for this
        // branch and operator is used instead.
        if("1".equals(ConfigUtils.getConfigValue(SettingKeys.payAccountFlag))){
            date = "";
            dateTime = handMoneyModel.getLastPayOperDate(MyApp.getInstance().getLoginOperator().posBranchId,MyApp.getInstance().getLoginOperator().getId());
        }
        // The query passes the operator's storage id and id, plus whichever of date or dateTime is
        // set; the other one is an empty string.
        List<HandInMonePayWayBean> list = handMoneyModel.getHandInPayWaysWithDetails(
                MyApp.getInstance().getLoginOperator().posStorageId, MyApp.getInstance().getLoginOperator().getId(),date,dateTime);
        handMoneyLists.addAll(list);
        // The adapter must already exist here, which is why onCreate calls initView before
        // initData.
        handMoneyAdp.notifyDataSetChanged();
    }

    private void initData() {
        handInMoneyLoad();
    }

    private void initView() {
        title.setText("交款");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // The adapter wraps handMoneyLists itself, so rows added to that list appear after
        // notifyDataSetChanged.
        handMoneyAdp = new HandMoneyAdp(mContext, handMoneyLists);
        rvHandMoney.setLayoutManager(new LinearLayoutManager(mContext));
        rvHandMoney.setAdapter(handMoneyAdp);
    }

    private void save() {
        // The timestamp is taken once, so every record in this hand-in shares the same DateTime
        // and PayOperDate.
        String payOperDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
        List<PayAndCheckAccountFlowBean> list = new ArrayList<>();
        List<HandInMonePayWayBean> datas = handMoneyAdp.getDatas();
        for (HandInMonePayWayBean obj : datas) {
            //获取其中数据
            String payId = obj.getPayWayId();
            String coinId = obj.getCoinId();
            // An empty amount or card count counts as zero; a non-numeric value would make valueOf
            // throw NumberFormatException.
            double amt = StringUtils.isEmpty(obj.getPayAmt()) ? 0 : Double.valueOf(obj.getPayAmt());
            int ze = StringUtils.isEmpty(obj.getCardCount()) ? 0 : Integer.valueOf(obj.getCardCount());
            //金额和卡数都没有数据时不用加入提交数据
            if (amt > 0 || ze > 0) {
                PayAndCheckAccountFlowBean bean = new PayAndCheckAccountFlowBean();
                bean.setBranchId(MyApp.getInstance().getLoginOperator().posBranchId);
                bean.setOperId(MyApp.getInstance().getLoginOperator().getId());
                bean.setDateTime(payOperDate);
                bean.setPayWay(payId);
                bean.setCoinId(coinId);
                bean.setHandInAmt(amt);
                bean.setCardNumber(ze);
                bean.setDutyTime(DateConfig.getDate());
                bean.setPayOperDate(payOperDate);
                bean.setPayOperId(MyApp.getInstance().getLoginOperator().getId());
                list.add(bean);
            }
        }

        // Nothing is sent when every row is zero or empty; the user gets a toast and the dialog
        // stays open.
        if (list.size() == 0) {
            ToastManager.getInstance().showToast(mContext, "没有可交款的有效数据");
            return;
        }

        //新增交款接口数据
        List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> monies = new ArrayList<>();
        // Each request entity copies one local record field by field; PayOperId takes the operator
        // id and PayOperDate takes the shared timestamp.
        for (PayAndCheckAccountFlowBean bean : list) {
            PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity entity = new PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity();
            entity.setBranchId(bean.getBranchId());
            entity.setPayOperId(bean.getOperId());
            entity.setPayOperDate(bean.getDateTime());
            entity.setPayWay(bean.getPayWay());
            entity.setCoinId(bean.getCoinId());
            entity.setPayAmt(bean.getHandInAmt());
            entity.setCardCount(bean.getCardNumber());
            entity.setDutyTime(bean.getDutyTime());
            entity.setOperId(bean.getOperId());
            monies.add(entity);
        }
        PayAndCheckAccountFlowReqBean bean = new PayAndCheckAccountFlowReqBean();
        // The request date is today as yyyy-MM-dd from the device clock, while each row's duty
        // time comes from DateConfig.
        bean.setDate(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        bean.setBranchId(MyApp.getInstance().getLoginOperator().posBranchId);
        bean.setOperId(MyApp.getInstance().getLoginOperator().getId());
        bean.Func = "InsertPayAndCheckAccountFlowByPos";
        bean.setPayAndCheckAccountFlowEntity(monies);
        // The TypeToken gives GsonSubscriber the BaseResp2 type to parse the response into.
        Type type = new TypeToken<BaseResp2>() {
        }.getType();
        // These final references let the callback reach both lists after save has returned.
        final List<PayAndCheckAccountFlowBean> finalList = list;
        final List<PayAndCheckAccountFlowReqBean.PayAndCheckAccountFlowEntity> finalPayAndCheckAccountFlowEntities = monies;
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 o) {
                if (o != null) {
                    // Only status 0 counts as success; any other status, or a null response,
                    // leaves the dialog open with nothing stored or printed.
                    if (o.status == 0) {
                        //交款成功之后进行本地操作
                        handMoneyModel.savePayAndCheckAccountFlows(
                                finalList,
                                MyApp.getInstance().getLoginOperator().posBranchId,
                                MyApp.getInstance().getLoginOperator().getId(),
                                TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                                "0",
                                DateConfig.getDate(),
                                ConfigUtils.getConfigValue(SettingKeys.payAccountFlag));
                        // The receipt is printed from the request entities, so it lists exactly
                        // what was sent.
                        PrinterUtills.getInstance().handMoneyPrint(finalPayAndCheckAccountFlowEntities);
                        ToastManager.getInstance().showToast(mContext, "交款成功");
                        dismiss();
                    }
                }
            }
        }, type), bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.dialog_hand_money, null);
        Configure.init((Activity) context);
        // Width is three quarters of the screen with the multiplication done first, for example
        // 1080*3/4 = 810, and the height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The views must be bound before initView sets the title text and the listeners.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
            }
        });
        // initView creates handMoneyAdp, and the load in initData then notifies it, so this order
        // is required.
        initView();
        initData();
    }
}
