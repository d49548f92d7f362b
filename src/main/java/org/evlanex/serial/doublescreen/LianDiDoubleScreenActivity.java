package org.evlanex.serial.doublescreen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.RetailBeanChangeEvent;
import com.garsavel.kmshopandroid.ui.adapter.PreSaleItemAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * The customer screen that the Landi dual-screen terminal starts on its second display: the lines
 * of the current sale with the piece count and the total, refreshed on every sale change and
 * cleared when the sale is paid.
 */
public class LianDiDoubleScreenActivity extends Activity {
    private RecyclerView rvSaleItems;
    private TextView tvNum;
    private TextView tvSum;
    private PreSaleItemAdp adp;
    private List<RetailEntryBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_liandi_double_screen);
        rvSaleItems = (RecyclerView) findViewById(R.id.rv_sale_items);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        adp = new PreSaleItemAdp(data, this);
        rvSaleItems.setLayoutManager(new LinearLayoutManager(this));
        rvSaleItems.setAdapter(adp);
        EventBus.getDefault().register(this);
        retailBeanChange(null);
    }

    @Subcriber
    public void retailBeanChange(RetailBeanChangeEvent retailBeanChange) {
        RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
        double totalPiece = 0;
        double amount = 0;
        data = new ArrayList<>();
        if (retailBean != null) {
            if (retailBean.getRetailEntryBeanList() != null) {
                data.addAll(retailBean.getRetailEntryBeanList());
            }
            totalPiece = retailBean.getTotalPiece();
            amount = retailBean.getAmount();
        }
        adp.setDataList(data);
        if (data.size() > 0) {
            rvSaleItems.scrollToPosition(data.size() - 1);
        }
        tvNum.setText(String.valueOf(totalPiece));
        tvSum.setText(amount + " 元");
    }

    @Subcriber
    public void payFinishEvent(PayFinishEvent payFinishEvent) {
        data = new ArrayList<>();
        adp.setDataList(data);
        tvNum.setText("0");
        tvSum.setText("0.00 元");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
