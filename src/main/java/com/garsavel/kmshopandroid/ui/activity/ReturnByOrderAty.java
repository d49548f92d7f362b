package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.FinishMainEvent;
import com.garsavel.kmshopandroid.events.InsertRetailEntryListEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.presenter.impl.ReturnByOrderPresenter;
import com.garsavel.kmshopandroid.ui.adapter.ReturnOrderAdp;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.view.ItemDataView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 按单退货/按单换货: shows the lines of a sold order that can still be returned (from
 * ReturnRetailByIdPresenter) and lets the cashier choose the quantities. A return goes to
 * SettlementAty in sales mode "B"; an exchange puts the returned lines into the sale screen's
 * cart in sales mode "I".
 */
public class ReturnByOrderAty extends BaseAty implements ItemDataView {
    public static final String TITLE_RETURN = "按单退货";
    public static final String TITLE_EXCHANGE = "按单换货";

    private ListView returnOrderLv;
    private TextView totalNum;
    private TextView totalMoney;
    private Button returnOrderConfirm;

    private String title;
    private RetailBean retailBean;
    /**
     * Returnable quantity of each line, by position.
     */
    private List<Double> subsQty = new ArrayList<>();
    private ReturnOrderAdp orderAdp;
    private ReturnByOrderPresenter presenter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_return_by_order;
    }

    @Override
    protected void initIntentParam(Intent intent) {
        title = intent.getStringExtra("return_order_title");
        retailBean = (RetailBean) intent.getSerializableExtra("return_order");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(TextUtils.isEmpty(title) ? TITLE_RETURN : title);
        returnOrderLv = (ListView) findViewById(R.id.return_order_lv);
        totalNum = (TextView) findViewById(R.id.return_order_total_num);
        totalMoney = (TextView) findViewById(R.id.return_order_total_money);
        returnOrderConfirm = (Button) findViewById(R.id.return_order_confirm);
        returnOrderConfirm.setText(isExchange() ? "换货" : "退货");
        returnOrderConfirm.setOnClickListener(this);
        EventBus.getDefault().register(this);

        if (retailBean == null || retailBean.getRetailEntryBeanList() == null) {
            finish();
            return;
        }
        final List<RetailEntryBean> entries = retailBean.getRetailEntryBeanList();
        for (RetailEntryBean entry : entries) {
            subsQty.add(entry.getActualQty());
        }
        orderAdp = new ReturnOrderAdp(this, subsQty);
        orderAdp.setOnQtyChangeListener(new ReturnOrderAdp.OnQtyChangeListener() {
            @Override
            public void onQtyChanged(int position) {
                presenter.updateUI(0);
            }
        });
        returnOrderLv.setAdapter(orderAdp);
        // Weighed lines take their return quantity from the scale.
        returnOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RetailEntryBean entry = entries.get(position);
                if (entry.getItemBean() != null && "1".equals(entry.getItemBean().getValuationFlag())) {
                    presenter.getItemWeight(subsQty, entries, position);
                }
            }
        });

        presenter = new ReturnByOrderPresenter(this, this, totalNum, totalMoney, orderAdp);
        presenter.onCreate(null);
        presenter.setData(retailBean);
        presenter.getVipBean(retailBean);
        orderAdp.setDataList(entries);
        presenter.updateUI(0);
    }

    private boolean isExchange() {
        return TITLE_EXCHANGE.equals(title);
    }

    @Override
    public void getData(int num, double money) {
        returnOrderConfirm.setEnabled(num > 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.return_order_confirm || ClickFilter.isLongRapidTap()) {
            return;
        }
        // The presenter builds the return bill from the copy saved here, so the lines shown stay
        // positive.
        PrefsHelper.getInstance(this).saveObject("RETURN_ORDER_RETAILBEAN", retailBean);
        RetailBean returnBean = presenter.getSaveRetailBean();
        PrefsHelper.getInstance(this).putString("mode_of_return_type", "1");
        if (isExchange()) {
            PrefsHelper.getInstance(this).putString("sales_mode", "I");
            EventBus.getDefault().post(new InsertRetailEntryListEvent(returnBean.getRetailEntryBeanList()));
            FinishMainEvent finishMainEvent = new FinishMainEvent();
            finishMainEvent.saleMode = "I";
            finishMainEvent.mRetailBean = returnBean;
            EventBus.getDefault().post(finishMainEvent);
            finish();
        } else {
            PrefsHelper.getInstance(this).putString("sales_mode", "B");
            Intent intent = new Intent(this, SettlementAty.class);
            intent.putExtra("order_info", returnBean);
            startActivity(intent);
        }
    }

    @Subcriber
    public void onPayFinishEvent(PayFinishEvent event) {
        if (event != null && event.retailBean != null && "B".equals(event.retailBean.getSellWay())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
