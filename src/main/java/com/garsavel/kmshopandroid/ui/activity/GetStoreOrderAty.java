/*
 * Shows the held orders saved in preferences under a store name, lists the entries of one selected
 * order, and on confirm posts that order on the event bus and deletes it from storage. initView
 * reads the store name first, because it is the preferences key, then initData loads the list. If
 * the list is non-empty, initLeftData builds the two adapters and preselects the first order.
 * Selection lives in storeOrderBean and getOrderId, which initFirstData or a row click set.
 * onClick and removeOrderData then read them.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.GetStoreOrderEvent;
import com.garsavel.kmshopandroid.ui.adapter.GetStoreOrderAdp;
import com.garsavel.kmshopandroid.ui.adapter.GetStoreOrderItemAdp;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.UserLogger;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetStoreOrderAty extends BaseAty {
    @Bind(R.id.get_store_order_rv_left)
    RecyclerView getStoreOrderRvLeft;
    @Bind(R.id.get_store_order_confirm)
    Button getStoreOrderConfirm;
    @Bind(R.id.aty_store_order_lv)
    ListView atyStoreOrderLv;
    /**
     * Working copy of the stored orders; removeOrderData filters it and writes the rest back under
     * storeName.
     */
    private List<GetStoreOrderBean> storeOrderBeanList = new ArrayList<>();
    /**
     * -1 means no order is selected, and in that case removeOrderData leaves storage untouched.
     */
    private int getOrderId = -1;
    private String storeName = "";
    private GetStoreOrderBean storeOrderBean;

    /**
     * Reads the object stored under storeName and casts it to a list. When it is null or empty, no
     * adapter is installed and nothing becomes selectable.
     */
    private void initData() {
        List<GetStoreOrderBean> list = (ArrayList) PrefsHelper.getInstance(GetStoreOrderAty.this).getObject(storeName);
        if (list != null && list.size() > 0) {
            Logger.logDebug("取单" + "ATY" + "///" + "storeName==" + storeName + "///" + "list.size()==" + list.size());
            for (int i = 0; i < list.size(); i++) {
                storeOrderBeanList.add(list.get(i));
            }
            Logger.logDebug("storeOrderBeanList.size()==" + storeOrderBeanList.size());
            initLeftData(storeOrderBeanList);
        }
    }

    /**
     * Precondition: orders is non-empty. This holds because initLeftData is only reached from
     * initData after a size check.
     */
    private void initFirstData(List<GetStoreOrderBean> orders, GetStoreOrderAdp orderAdp, GetStoreOrderItemAdp orderItemAdp) {
        orderAdp.setSelectedPos(0);
        orderAdp.notifyDataSetChanged();

        List<RetailEntryBean> firstDatas = orders.get(0).retailBean.getRetailEntryBeanList();
        orderItemAdp.setDataList(firstDatas);
        storeOrderBean = orders.get(0);
        getOrderId = orders.get(0).orderId;
    }

    /**
     * The left RecyclerView lists whole orders, and the ListView shows the entries of whichever
     * order is selected. Both adapters receive storeName.
     */
    private void initLeftData(final List<GetStoreOrderBean> orders) {


        final GetStoreOrderAdp orderAdp = new GetStoreOrderAdp(this, orders, storeName);
        final GetStoreOrderItemAdp orderItemAdp = new GetStoreOrderItemAdp(this, storeName);

        atyStoreOrderLv.setAdapter(orderItemAdp);
        getStoreOrderRvLeft.setAdapter(orderAdp);
        getStoreOrderRvLeft.setHasFixedSize(true);
        getStoreOrderRvLeft.setLayoutManager(new LinearLayoutManager(this));
        getStoreOrderRvLeft.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Runs before the listener is attached, so the first order is highlighted and selected
        // even if the user never taps a row.
        initFirstData(orders, orderAdp, orderItemAdp);
        // Tapping row 2, for example, highlights it, points storeOrderBean and getOrderId at
        // orders.get(2), and replaces the ListView's entries with that order's entry list.
        orderAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                orderAdp.setSelectedPos(pos);
                orderAdp.notifyDataSetChanged();

                storeOrderBean = orders.get(pos);
                getOrderId = storeOrderBean.orderId;
                List<RetailEntryBean> orderItems = storeOrderBean.retailBean.getRetailEntryBeanList();

                orderItemAdp.setDataList(orderItems);
            }
        });
    }

    @OnClick(R.id.get_store_order_confirm)
    public void onClick() {
        // Ignores taps that ClickFilter treats as too quick a repeat.
        if (ClickFilter.isLongRapidTap()) return;
        if (storeOrderBean == null) return;

        GetStoreOrderEvent getStoreOrderEvent = new GetStoreOrderEvent();
        // Tags the event so receivers know it carries a stored order.
        getStoreOrderEvent.operateType = "store_name";
        getStoreOrderEvent.storeOrderBean = storeOrderBean;
        // storeOrderBean is set by initFirstData or a click; with no stored orders it stays null
        // and the tap is ignored above.
        Logger.logDebug("取单" + "----" + new Gson().toJson(storeOrderBean.retailBean));
        EventBus.getDefault().post(getStoreOrderEvent);
        Logger.logInfo("确认取单");
        // A logging failure is caught here so the screen still closes and the order is still
        // removed.
        try {
            UserLogger.getInstance().logItemHoldTaken(storeOrderBean.retailBean.getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() only asks for the activity to close, so removeOrderData still runs in this same
        // call afterwards.
        finish();
        removeOrderData();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_get_store_order;
    }

    /**
     * storeName is null if the intent lacks the "store_name" extra.
     */
    public void getIntentData() {
        storeName = getIntent().getStringExtra("store_name");
        Logger.logDebug("取单" + "ATY" + "///" + "storeName==" + storeName);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.get_store_order));
        getIntentData();
        initData();
    }

    /**
     * Removes the key, drops every bean whose orderId matches the selected one, and writes the
     * remainder back under the same key. For stored ids 5, 7, 5 with 5 selected, only the order
     * with id 7 is saved.
     */
    private void removeOrderData() {
        if (getOrderId != -1) {
            try {
                UserLogger.getInstance().logItemHoldDelete(storeOrderBean.retailBean.getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsHelper.getInstance(this).remove(storeName);
            Iterator iterator = storeOrderBeanList.iterator();
            while (iterator.hasNext()) {
                GetStoreOrderBean bean = (GetStoreOrderBean) iterator.next();
                if (bean.orderId == getOrderId) {
                    iterator.remove();
                }
            }
            PrefsHelper.getInstance(this).put(storeName, (ArrayList) storeOrderBeanList);
            if (storeOrderBeanList != null) {
                storeOrderBeanList = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
