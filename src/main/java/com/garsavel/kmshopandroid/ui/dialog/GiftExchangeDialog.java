/*
 * Shows a right-side panel where a member spends points on gift goods or gift certificates. On
 * creation it loads the exchangeable items for the member's class and filters them by the
 * certificate check box into the displayed list. The quantity and points totals are recomputed
 * whenever rows come in through the selection event or are stepped with the plus and minus
 * buttons. The exchange button turns rows with a positive quantity into a request. A successful
 * reply refreshes the member, broadcasts the refreshed member, prints a receipt and closes the
 * dialog, and nowGiftItemBeanList is the state every one of these paths reads and writes.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipIntegralChangeReq;
import com.garsavel.kmshopandroid.bean.http.req.IntegralExchangeBean;
import com.garsavel.kmshopandroid.bean.http.req.IntegralExchangeEntryEntity;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GiftExchangeResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.GiftItemEvent;
import com.garsavel.kmshopandroid.events.VipMEntityBeanEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.ui.adapter.ExchangeGoodsAdp;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

import rx.Observable;

public class GiftExchangeDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreate, so they
     * are null before then.
     */
    @Bind(R.id.img_out)
    ImageView imgOut;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_total_score)
    TextView tvTotalScore;
    @Bind(R.id.tv_item_unit_price)
    TextView tvItemUnitPrice;
    @Bind(R.id.tv_exchange)
    TextView tvExchange;
    @Bind(R.id.lv_exchange_goods)
    ListView lvExchangeGoods;
    @Bind(R.id.cb_select_gift_cert)
    CheckBox cbSelectGiftCert;
    /**
     * Must be an Activity, because init and onCreate cast it to read the screen size.
     */
    private Context context;
    private ArrayList<IntegralExchangeEntryEntity> integralExchangeEntryEntityList;
    private LoadingDialog loadingDialog;
    private SelectExchangeDialog selectExchangeDialog;
    private ExchangeGoodsAdp exchangeGoodsAdp;
    private PosBasicSettingsBean posBasicSettings = new PosBasicSettingsBean();
    private VipMEntityBean vipBean;
    /**
     * Formats totals with at least one integer digit and two decimals, so 6 becomes "6.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private GiftItemBean giftItemBean = new GiftItemBean();
    /**
     * Full set loaded by initData, from which the displayed list is filtered.
     */
    private List<GiftItemBean> giftItemBeanList = new ArrayList<>();
    /**
     * Rows currently shown and edited. Loaded rows are the same objects held in giftItemBeanList,
     * so their quantities survive toggling the check box.
     */
    private List<GiftItemBean> nowGiftItemBeanList = new ArrayList<>();
    private String id;
    /**
     * Mirrors the certificate check box. It chooses which rows are shown, hides the selection
     * button and sets PlanFlag to "1" in the request and its rows.
     */
    private boolean isSelectGiftCert = false;
    /**
     * Reused across exchange attempts; checkExchangeItemQty clears and refills its rows each time.
     */
    private IntegralExchangeBean.IntegralExchangeEntryEntityBean integralExchangeEntryEntityBean = new IntegralExchangeBean.IntegralExchangeEntryEntityBean();
    private VipClsBean vipClsBean;

    public GiftExchangeDialog(Context context, String id, VipMEntityBean vipBean, VipClsBean vipClsBean, PosBasicSettingsBean posBasicSettings) {
        super(context, R.style.rechangStyle);
        this.context = context;
        this.vipBean = vipBean;
        this.id = StringUtil.decodeId(id);
        this.vipClsBean = vipClsBean;
        // Keeps the empty default settings unless the passed ones carry a value, so later getValue
        // calls always have a bean to read from.
        if (posBasicSettings != null && posBasicSettings.getValue() != null) {
            this.posBasicSettings = posBasicSettings;
        }
        // Sizes the window at construction, before the dialog is shown.
        init();
    }

    /**
     * 计算并显示兑换总数量和总积分
     */
    private void AllIntegral() {
        double integral = 0.00;
        double amount = 0.00;
        // Sums each row's stored TotalIntegral, and the absolute value of its ItemQtyTemp times
        // its ItemQty. For example, one row with ItemQtyTemp 2, ItemQty 3 and TotalIntegral 100
        // shows "6.00" and "100.00".
        for (int i = 0; i < nowGiftItemBeanList.size(); i++) {
            double itemQty = nowGiftItemBeanList.get(i).getItemQty();
            integral = MathUtil.add2(nowGiftItemBeanList.get(i).getTotalIntegral(), integral);
            amount = MathUtil.add2(MathUtil.multiply2(nowGiftItemBeanList.get(i).getItemQtyTemp() < 0 ? -
                    nowGiftItemBeanList.get(i).getItemQtyTemp() : nowGiftItemBeanList.get(i).getItemQtyTemp(), itemQty), amount);
        }
        tvNumber.setText(df.format(amount));
        tvTotalScore.setText(df.format(integral));
    }


    //接收选择的兑换商品
    @Subcriber
    private void dialogOpaitionWu(GiftItemEvent event) {
        // Only events with this operation type are handled; any other type leaves the list
        // untouched.
        if (event.operationType == 116) {
            // Drops the reference to the selection dialog, which onClick creates anew each time.
            selectExchangeDialog = null;
            List<GiftItemBean> giftItemBeans = new ArrayList<>();
            for (int i = 0; i < event.list.size(); i++) {
                giftItemBeans.add(event.list.get(i));
                Logger.logDebug("name=" + event.list.get(i).getItemName());
            }
            // 相同商品进行累加
            for (int i = 0; i < nowGiftItemBeanList.size(); i++) {
                for (int j = 0; j < giftItemBeans.size(); j++) {
                    if (nowGiftItemBeanList.get(i).getId().equals(giftItemBeans.get(j).getId())) {
                        nowGiftItemBeanList.get(i).setItemQtyTemp(MathUtil.add2(nowGiftItemBeanList.get(i).getItemQtyTemp(), 1));
                        nowGiftItemBeanList.get(i).setTotalIntegral(MathUtil.multiply2(nowGiftItemBeanList.get(i).getItemQtyTemp(), nowGiftItemBeanList.get(i).getIntegral()));
                        break;
                    }
                }
            }
            // 移除已存在的商品
            for (int i = 0; i < nowGiftItemBeanList.size(); i++) {
                Iterator<GiftItemBean> iterator = giftItemBeans.iterator();
                while (iterator.hasNext()) {
                    GiftItemBean s = iterator.next();
                    if (nowGiftItemBeanList.get(i).getId().equals(s.getId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            //            将新商品进行添加 然后进行界面刷新
            for (int i = 0; i < giftItemBeans.size(); i++) {
                nowGiftItemBeanList.add(giftItemBeans.get(i));
                int last = nowGiftItemBeanList.size() - 1;
                nowGiftItemBeanList.get(last).setTotalIntegral(MathUtil.multiply2(nowGiftItemBeanList.get(last).getItemQtyTemp(), nowGiftItemBeanList.get(last).getIntegral()));
            }
//            如果是第一次时直接将值加进来
            if (nowGiftItemBeanList.size() == 0) {
                for (int i = 0; i < event.list.size(); i++) {
                    nowGiftItemBeanList.add(event.list.get(i));
                    nowGiftItemBeanList.get(i).setTotalIntegral(MathUtil.multiply2(nowGiftItemBeanList.get(i).getItemQtyTemp(), nowGiftItemBeanList.get(i).getIntegral()));

                }
            }

            // Hands the list to the adapter, then recomputes the header totals from it.
            exchangeGoodsAdp.getDate(nowGiftItemBeanList);
            AllIntegral();
        }
    }

    @Override
    @OnClick({R.id.img_out, R.id.tv_item_unit_price, R.id.tv_exchange})
    public void onClick(View v) {
        // Taps within 200 ms of the previous one are ignored before any case runs.
        if (ClickFilter.isRapidTapWithin(200)) {
            return;
        }
        int position;
        switch (v.getId()) {
            // Opens a fresh selection dialog for the member's class; the items chosen there come
            // back through the event handler above.
            case R.id.tv_item_unit_price:
                Logger.logDebug("vipBean.getVipClsId()=" + vipBean.getVipClsId());
                selectExchangeDialog = new SelectExchangeDialog(context, vipBean.getVipClsId(), vipBean, vipClsBean, posBasicSettings);
                selectExchangeDialog.show();
                break;
            // img_add and img_icon are not among this dialog's bound ids. These cases read the row
            // index as text from the clicked view's tag, so a missing or non-numeric tag throws.
            case R.id.img_add:
                // +
                position = Integer.parseInt(v.getTag().toString());
                nowGiftItemBeanList.get(position).setItemQtyTemp(MathUtil.add2(nowGiftItemBeanList.get(position).getItemQtyTemp(), 1));
                nowGiftItemBeanList.get(position).setTotalIntegral(MathUtil.multiply2(nowGiftItemBeanList.get(position).getItemQtyTemp(), nowGiftItemBeanList.get(position).getIntegral()));
                exchangeGoodsAdp.getDate(nowGiftItemBeanList);
                AllIntegral();
                break;
            case R.id.img_icon:
                // -
                position = Integer.parseInt(v.getTag().toString());
                // Only steps down when the result is not below zero, so a row stops at 0 and is
                // then left out of the exchange.
                if (MathUtil.subtract2(nowGiftItemBeanList.get(position).getItemQtyTemp(), 1) >= 0) {
                    nowGiftItemBeanList.get(position).setItemQtyTemp(MathUtil.subtract2(nowGiftItemBeanList.get(position).getItemQtyTemp(), 1));
                    nowGiftItemBeanList.get(position).setTotalIntegral(MathUtil.multiply2(nowGiftItemBeanList.get(position).getItemQtyTemp(), nowGiftItemBeanList.get(position).getIntegral()));
                    exchangeGoodsAdp.getDate(nowGiftItemBeanList);
                    AllIntegral();
                }
                break;
            case R.id.tv_exchange:
                //判断需要兑换的积分是否大于会员可兑换积分总额
                if (vipBean.getIntegral() < StringUtil.parseAmount(tvTotalScore.getText().toString().trim())) {
                    ToastManager.getInstance().showToast(context, "兑换物品所需积分超过可兑换积分总额");
                    return;
                }
                if (nowGiftItemBeanList.size() <= 0) {
                    ToastManager.getInstance().showToast(context, "请选择至少一个兑换物品。");
                    return;
                }
                // Rebuilds the request rows from the displayed list. Rows at quantity 0 are
                // skipped, so a non-empty list can still yield no rows.
                checkExchangeItemQty(integralExchangeEntryEntityBean, nowGiftItemBeanList);
                if (integralExchangeEntryEntityBean.getRow().size() <= 0) {
                    ToastManager.getInstance().showToast(context, "请选择至少一个兑换物品");
                    return;
                }
                // A failure reading the logged-in operator is only printed, and the request then
                // goes out with a null OperId.
                String userId = null;
                try {
                    userId = MyApp.getInstance().getLoginOperator().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loading dialog is dismissed in the failure branch below, or in getVipBean's
                // callback on success.
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                final IntegralExchangeBean integralExchangeBean = new IntegralExchangeBean();
                integralExchangeBean.Func = "IntegralExchange";
                integralExchangeBean.BranchId = posBasicSettings.getValue();
                integralExchangeBean.VipId = vipBean.getId();
                // Sends the header total parsed from its text rather than summing the rows again.
                integralExchangeBean.Integral = StringUtil.parseAmount(tvTotalScore.getText().toString().trim());
                integralExchangeBean.OperId = userId;
                integralExchangeBean.PlanFlag = isSelectGiftCert ? "1" : "0";
                integralExchangeBean.setIntegralExchangeEntryEntity(integralExchangeEntryEntityBean);
                ApiClient.getInstance().postRequest(new GsonSubscriber<GiftExchangeResp>(new SubscriberOnNextListener<GiftExchangeResp>() {
                    @Override
                    public void onNext(GiftExchangeResp resp) {
                        // When resp is null, the connection message is shown instead of a
                        // server message.
                        if (resp == null || resp.getStatus() != 0) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            String msg = resp == null ? "无法连到服务器。" : resp.getMsg();
                            showToast(msg);
                            Logger.logDebug("积分兑换失败" + msg);
                            return;
                        }
                        // Starts the member refresh, whose reply also closes this dialog.
                        getVipBean();
                        showToast("积分兑换成功");
                        Logger.logDebug("积分兑换成功");
                        // Printing errors are caught and printed, so they do not undo the
                        // completed exchange.
                        try {
                            List<GiftItemBean> newGiftItemList = getRealGiftItemList(nowGiftItemBeanList, resp);
                            PrinterUtills.getInstance().IntegralExchangePrint(vipBean.getIntegral(), vipBean.getId(), vipBean.getMobile(), newGiftItemList, resp, isSelectGiftCert);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new TypeToken<GiftExchangeResp>() {
                }.getType()), integralExchangeBean);
                break;
            case R.id.img_out:
                dismiss();
                break;
        }
    }


    /**
     * Keeps rows with a positive quantity and overwrites each kept item's ItemQty in place with
     * quantity times ItemQty, so 2 × 3 gives 6. The same objects remain in the displayed list.
     */
    private List<GiftItemBean> getRealGiftItemList(List<GiftItemBean> newGiftItemList, GiftExchangeResp resp) {
        List<GiftItemBean> newItemList = new ArrayList<>();
        for (GiftItemBean giftItemBean : newGiftItemList) {
            if (giftItemBean.getItemQtyTemp() > 0) {
                giftItemBean.setItemQty(MathUtil.multiply2(giftItemBean.getItemQtyTemp(), giftItemBean.getItemQty()));
                newItemList.add(giftItemBean);
            }
        }
        // In certificate mode, each kept item's id is replaced by the gift ticket id of the reply
        // row at the same position. This treats the reply rows as being in the same order as the
        // kept items.
        if (isSelectGiftCert) {
            for (int i = 0; i < newItemList.size(); i++) {
                newItemList.get(i).setId(resp.getTable().getRow().get(i).getGiftTicketId());
            }
        }
        return newItemList;
    }

    /**
     * 将数量大于0的物品生成兑换明细行
     */
    private void checkExchangeItemQty(IntegralExchangeBean.IntegralExchangeEntryEntityBean integralExchangeEntryEntityBean, List<GiftItemBean> nowGiftItemBeanList) {
        // Clears first so rows from an earlier attempt never remain.
        integralExchangeEntryEntityBean.getRow().clear();
        if (nowGiftItemBeanList != null && nowGiftItemBeanList.size() > 0) {
            // A one-element array because the lambda can only capture effectively final locals; it
            // numbers the rows 1, 2, 3 in list order.
            int[] index = {0};
            // Observable.from without a scheduler emits on the calling thread. All rows are
            // therefore added before this method returns, and the caller's size check sees them.
            Observable.from(nowGiftItemBeanList)
                    .filter(giftItemBeen -> {
                        return giftItemBeen.getItemQtyTemp() > 0;
                    })
                    .map(giftItemBean -> {
                        double newItemQty = giftItemBean.getItemQty();
                        index[0]++;
                        IntegralExchangeBean.IntegralExchangeEntryEntityBean.RowBean rowBean = new IntegralExchangeBean.IntegralExchangeEntryEntityBean.RowBean();
                        rowBean.setSequence(index[0]);
                        rowBean.setItemId(giftItemBean.getItemId());
                        rowBean.setIntegral(giftItemBean.getIntegral());
                        rowBean.setBarcode(StringUtils.nullToEmpty(giftItemBean.getBarcode()));
                        rowBean.setUnitId(giftItemBean.getUnitId());
                        // The row's ItemQty is the step count times the item's unit quantity, so 2
                        // × 3 = 6, while ItemOnPlanQty keeps the unit quantity.
                        rowBean.setItemQty(MathUtil.multiply2(giftItemBean.getItemQtyTemp(), newItemQty));
                        rowBean.setItemOnPlanQty(giftItemBean.getItemQty());
                        rowBean.setPlanFlag(isSelectGiftCert ? "1" : "0");
                        return rowBean;
                    })
                    .subscribe(rowBean -> {
                        integralExchangeEntryEntityBean.getRow().add(rowBean);
                    });
        }
    }

    private void initView() {
        // The adapter receives this dialog as its click listener, which is how its row buttons can
        // reach onClick.
        exchangeGoodsAdp = new ExchangeGoodsAdp(context, this);
        lvExchangeGoods.setAdapter(exchangeGoodsAdp);
        cbSelectGiftCert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle rebuilds the displayed list from the full set.
                isSelectGiftCert = isChecked;
                showGiftListByType();
            }
        });
    }

    private void showGiftListByType() {
        tvItemUnitPrice.setVisibility(isSelectGiftCert ? View.GONE : View.VISIBLE);
        // Clearing drops items added through the selection event that are not in giftItemBeanList.
        // Loaded items keep their quantities because the same objects are added back.
        nowGiftItemBeanList.clear();
        for (GiftItemBean itemBean : giftItemBeanList) {
            // Certificate mode shows items without a barcode, and goods mode shows those with one.
            if ((isSelectGiftCert && TextUtils.isEmpty(itemBean.getBarcode())) || (!isSelectGiftCert && !TextUtils.isEmpty(itemBean.getBarcode()))) {
                nowGiftItemBeanList.add(itemBean);
            }
        }
        exchangeGoodsAdp.getDate(nowGiftItemBeanList);
        AllIntegral();
    }

    private void initData() {
        GetVipIntegralChangeReq req = new GetVipIntegralChangeReq();
        req.Func = "GetVipIntegralChange";
        req.BranchId = StringUtil.decodeId(posBasicSettings.getValue());
        req.VipClsId = vipClsBean.getId();
        req.VipId = vipBean.getId();
        ApiClient.getInstance().postRequest(new GsonSubscriber<RespListBean<GiftItemBean>>(new SubscriberOnNextListener<RespListBean<GiftItemBean>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onNext(RespListBean<GiftItemBean> response) {
                if (response != null) {
                    if (response.status == 0) {
                        if (response.table != null) {
                            // An empty row list leaves the displayed list as it is and shows no
                            // message.
                            if (response.table.row != null && response.table.row.size() > 0) {
                                giftItemBeanList = new ArrayList<>();
                                for (int i = 0; i < response.table.row.size(); i++) {
                                    GiftItemBean gitBean = response.table.row.get(i);
                                    // Items with a barcode take their item id as id, which is the
                                    // value the selection merge compares.
                                    if (!TextUtils.isEmpty(gitBean.getBarcode())) {
                                        gitBean.setId(response.table.row.get(i).getItemId());
                                    }
                                    // Every loaded item starts at quantity 0, so nothing is
                                    // exchanged until it is stepped up.
                                    gitBean.setItemQtyTemp(0.00);
                                    giftItemBeanList.add(gitBean);
                                }
                                showGiftListByType();
                            }
                        } else {
                            // Shown only when the reply has no table at all.
                            ToastManager.getInstance().showToast(context, isSelectGiftCert ? "没有查询到兑换礼券" : "没有查询到兑换商品");
                        }
                    } else {
                        ToastManager.getInstance().showToast(context, response.msg);
                    }
                } else {
                    ToastManager.getInstance().showToast(context, "无法连到服务器。");
                }
            }
        }, new TypeToken<RespListBean<GiftItemBean>>() {
        }.getType()), req);
    }

    private void getVipBean() {
        try {
            // Does nothing when the device is offline.
            if (NetworkUtils.isConnectedToInternet()) {
                GetVipByInputStrBean bean = new GetVipByInputStrBean();
                bean.Func = ApiPaths.vipByInputStrApi;
                // Looks the member up using its id as the input string.
                bean.inputStr = vipBean.getId();
                ApiClient.getInstance().postRequest(new GsonSubscriber<CardIdRespBean>(new SubscriberOnNextListener<CardIdRespBean>() {
                    @Override
                    public void onNext(CardIdRespBean response) {
                        if (response != null && response.status == 0) {
                            if (response.table != null) {
                                if (response.table.row != null && response.table.row.size() > 0) {
                                    // Replaces the held member with the first row of the reply.
                                    vipBean = new VipMEntityBean();
                                    vipBean = response.table.row.get(0);
                                } else {
                                    showToast("没有查到此会员,请同步信息。");
                                }
                            }
                            // The event is posted even when no row was found, and in that case it
                            // carries the member held before the refresh.
                            VipMEntityBeanEvent bodyB = new VipMEntityBeanEvent();
                            bodyB.operationType = 203;
                            bodyB.vipBean = vipBean;
                            EventBus.getDefault().post(bodyB);
                            // On every successful reply this dialog closes before the loading
                            // dialog does.
                            GiftExchangeDialog.this.dismiss();
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showToast("无法连到服务器。");
                        }
                    }
                }, new TypeToken<CardIdRespBean>() {
                }.getType()), bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        Window dialogWindow = this.getWindow();
        // Anchors the window to the right edge at half the screen width and full height.
        dialogWindow.setGravity(Gravity.RIGHT);// 此处可以设置dialog显示的位置
        // The cast throws unless the context is an Activity.
        Configure.init((Activity) this.context);// 设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = Configure.screenWidth / 2; // 宽度
        lp.height = Configure.screenHeight;
        lp.gravity = Gravity.RIGHT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_gift_exchange, null);

        Configure.init((Activity) this.context);// 设置宽高
        // The content view is sized to match the window set up in init.
        this.setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 2, Configure.screenHeight));
        // Binding must come before initView, which uses the bound list and check box.
        ButterKnife.bind(this);
        // Registered in onStart and unregistered in onStop, so every way of closing the dialog
        // releases it.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(GiftExchangeDialog.this);
                ButterKnife.unbind(this);
                GiftExchangeDialog.this.dismiss();
            }
        });
        // initView creates the adapter that initData's reply uses, so it has to run first.
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the dialog is started, it receives GiftItemEvents through its annotated handler.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before the base stop runs.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
