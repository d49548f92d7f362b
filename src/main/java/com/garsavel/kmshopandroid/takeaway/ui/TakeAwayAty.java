package com.garsavel.kmshopandroid.takeaway.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.takeaway.bean.Level1ItemCount;
import com.garsavel.kmshopandroid.takeaway.presenter.TakeAwayPresenter;
import com.garsavel.kmshopandroid.takeaway.receiver.WaiMaiReceiver;
import com.garsavel.kmshopandroid.takeaway.ui.adapter.ExpandableItemAdapter;
import com.garsavel.kmshopandroid.takeaway.ui.adapter.WaimaiItemDecoration;
import com.garsavel.kmshopandroid.takeaway.ui.dialog.SettingDialog;
import com.garsavel.kmshopandroid.takeaway.ui.iview.TakeAwayView;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 外卖订单: lists the takeaway orders of the chosen dates and platform, takes the pushed and polled
 * new orders, and accepts, refuses, prints and answers refunds through TakeAwayPresenter.
 */
public class TakeAwayAty extends BaseAty implements TakeAwayView {

    /**
     * True while this screen is open; shop_init then tells the pay plug-in that takeaway is in use.
     */
    public static boolean TakeOpen = false;

    private static final String[] PLATFORM_NAMES = {"全部平台", "美团", "饿了么", "百度"};
    private static final String[] PLATFORM_CODES = {"", "MEITUAN_PAY", "E_PAY", "BAIDU_PAY"};

    private TextView tvStartDate;
    private TextView tvEndDate;
    private Spinner spPlatform;
    private EditText etOrderNo;
    private RecyclerView rvOrder;
    private TextView tvNum;
    private TextView tvAmount;
    private TextView tvShiJiShouRu;
    private TextView tvPingTaiFuWuFei;
    private TextView tvWeiJieDan;
    private TextView tvYiJieDan;
    private TextView tvYiJuDan;
    private TextView tvYiWanCheng;
    private TextView tvMeiTuan;
    private TextView tvBaiDu;
    private TextView tvELM;

    private List<MultiItemEntity> list = new ArrayList<>();
    private ExpandableItemAdapter adapter;
    private TakeAwayPresenter presenter;
    private String startDate;
    private String endDate;

    /**
     * Polled order lists (order_notify, com.jalsafen.pull) and single pushed messages
     * (com.jalsafen.plugin.push).
     */
    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WaiMaiReceiver.ORDER_NOTIFY_ACTION.equals(action)) {
                presenter.order_notify(intent.getStringExtra("order_notify"));
            } else if ("com.jalsafen.pull".equals(action)) {
                presenter.order_notify(intent.getStringExtra("pull"));
            } else if ("com.jalsafen.plugin.push".equals(action)) {
                onPush(intent.getStringExtra("push"));
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_take_away;
    }

    @Override
    protected void initView() {
        setTitle("外卖订单");
        TakeOpen = true;
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        spPlatform = (Spinner) findViewById(R.id.sp_platform);
        etOrderNo = (EditText) findViewById(R.id.et_order_no);
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvShiJiShouRu = (TextView) findViewById(R.id.tv_shiji_shouru);
        tvPingTaiFuWuFei = (TextView) findViewById(R.id.tv_pingtai_fuwufei);
        tvWeiJieDan = (TextView) findViewById(R.id.tv_weijiedan);
        tvYiJieDan = (TextView) findViewById(R.id.tv_yijiedan);
        tvYiJuDan = (TextView) findViewById(R.id.tv_yijudan);
        tvYiWanCheng = (TextView) findViewById(R.id.tv_yiwancheng);
        tvMeiTuan = (TextView) findViewById(R.id.tv_meituan);
        tvBaiDu = (TextView) findViewById(R.id.tv_baidu);
        tvELM = (TextView) findViewById(R.id.tv_elm);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.tv_setting).setOnClickListener(this);

        spPlatform.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, PLATFORM_NAMES));

        String today = DateUtil.formatDate(new Date(), DateUtil.dateFormat);
        setStartDate(today);
        setEndDate(today);

        adapter = new ExpandableItemAdapter(this, list);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.addItemDecoration(new WaimaiItemDecoration(20));
        rvOrder.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                onFooterClick(view, position);
            }
        });

        presenter = new TakeAwayPresenter(this, this, list);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WaiMaiReceiver.ORDER_NOTIFY_ACTION);
        filter.addAction("com.jalsafen.pull");
        filter.addAction("com.jalsafen.plugin.push");
        registerReceiver(orderReceiver, filter);

        search();
    }

    private void search() {
        presenter.wm_list_search(startDate, endDate);
    }

    /**
     * Buttons of an order's footer row: print, accept (status 4), refuse (9), agree to (1) or
     * refuse (0) a refund.
     */
    private void onFooterClick(View view, int position) {
        if (position < 0 || position >= list.size() || !(list.get(position) instanceof Level1ItemCount)) {
            return;
        }
        Level1ItemCount l1ic = (Level1ItemCount) list.get(position);
        switch (view.getId()) {
            case R.id.tv_print:
                presenter.print(l1ic.getXddRetail().getId());
                break;
            case R.id.tv_receive:
                presenter.wm_order_op(l1ic.getXddRetail().getId(), "4", "", l1ic);
                break;
            case R.id.tv_refuse:
                presenter.wm_order_op(l1ic.getXddRetail().getId(), "9", "", l1ic);
                break;
            case R.id.tv_agree:
                presenter.wmOrderRefund(l1ic.getXddRetail(), "1", l1ic);
                break;
            case R.id.tv_disagree:
                presenter.wmOrderRefund(l1ic.getXddRetail(), "0", l1ic);
                break;
        }
    }

    /**
     * A pushed message: a new order is fetched and listed, a cancel or refund changes the listed
     * order.
     */
    private void onPush(String push) {
        try {
            JSONObject message = new JSONObject(push).getJSONObject("message");
            String method = message.optString("method");
            String orderId = message.optString("ext_order_id");
            String wmCode = message.optString("wmCode");
            if ("ADD".equals(method)) {
                presenter.wm_order_view2(wmCode, orderId);
            } else if ("CANCEL".equals(method)) {
                presenter.cancel(orderId, wmCode);
            } else if ("REFUND".equals(method)) {
                presenter.refund(orderId, message.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_date:
                new SetDateDialog(this, startDate, new SetDateDialog.OnClickListener() {
                    @Override
                    public void onOK(String time) {
                        if (StringUtils.isNotEmpty(time) && time.compareTo(endDate) <= 0) {
                            setStartDate(time);
                        }
                    }
                }).show();
                break;
            case R.id.tv_end_date:
                new SetDateDialog(this, endDate, new SetDateDialog.OnClickListener() {
                    @Override
                    public void onOK(String time) {
                        if (StringUtils.isNotEmpty(time) && startDate.compareTo(time) <= 0) {
                            setEndDate(time);
                        }
                    }
                }).show();
                break;
            case R.id.btn_search:
                search();
                break;
            case R.id.tv_setting:
                new SettingDialog(this).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        TakeOpen = false;
        unregisterReceiver(orderReceiver);
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showLoadding();
    }

    @Override
    public void dismissProgressDialog() {
        dismissLoadding();
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataInsert(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemChanged(int pos) {
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void scrollToPosition(int i) {
        rvOrder.scrollToPosition(i);
    }

    @Override
    public void setNum(String num) {
        tvNum.setText(num);
    }

    @Override
    public void setAmount(String amount) {
        tvAmount.setText(amount);
    }

    @Override
    public void setShiJiShouRu(String shiJiShouRuStr) {
        tvShiJiShouRu.setText(shiJiShouRuStr);
    }

    @Override
    public void setPingTaiFuWuFei(String pingTaiFuWuFeiStr) {
        tvPingTaiFuWuFei.setText(pingTaiFuWuFeiStr);
    }

    @Override
    public void setWeiJieDanAmount(String weiJieDanAmountStr) {
        tvWeiJieDan.setText(weiJieDanAmountStr);
    }

    @Override
    public void setYiJieDanAmount(String yiJieDanAmountStr) {
        tvYiJieDan.setText(yiJieDanAmountStr);
    }

    @Override
    public void setYiJuDanAmount(String yiJuDanAmountStr) {
        tvYiJuDan.setText(yiJuDanAmountStr);
    }

    @Override
    public void setYiWanChengAmount(String yiWanChengAmountStr) {
        tvYiWanCheng.setText(yiWanChengAmountStr);
    }

    @Override
    public void setMeiTuanAmount(String meiTuanAmountStr) {
        tvMeiTuan.setText(meiTuanAmountStr);
    }

    @Override
    public void setBaiDuAmount(String baiDuAmountStr) {
        tvBaiDu.setText(baiDuAmountStr);
    }

    @Override
    public void setELMAmount(String eLMAmountStr) {
        tvELM.setText(eLMAmountStr);
    }

    @Override
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        tvStartDate.setText(startDate);
    }

    @Override
    public void setEndDate(String endDate) {
        this.endDate = endDate;
        tvEndDate.setText(endDate);
    }

    @Override
    public String getOrderNo() {
        return etOrderNo.getText().toString().trim();
    }

    @Override
    public String getWmCode() {
        int pos = spPlatform.getSelectedItemPosition();
        return pos < 0 ? "" : PLATFORM_CODES[pos];
    }
}
