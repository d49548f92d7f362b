/*
 * Lets the user pick a delivery person from the operator list and broadcasts the choice. onCreate
 * sizes the dialog to about 30% of the screen width and 60% of its height, binds the views, sets
 * the title, and then initData fills the RecyclerView. Tapping a row posts a SalesManEvent
 * carrying the chosen operator on EventBus, then unbinds and dismisses. The close icon unbinds and
 * dismisses without posting anything.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.events.SalesManEvent;
import com.garsavel.kmshopandroid.presenter.impl.ItemModifyPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.SalesManAdp;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 送货人选择弹框
 */

public class DelieverManDialog extends BaseDialog {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.rv_item_deliever_man)
    RecyclerView rvItemDelieverMan;
    private SimpleRecyclerAdapter<OperatorBean> mAdapter = null;
    private Context context;
    private OperatorBean operatorBean;

    public DelieverManDialog(Context context, OperatorBean operatorBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.operatorBean = operatorBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_deliever_man, null);
        com.garsavel.basemoudle.config.Configure.init((Activity) context);
        // The integer division runs first, e.g. a 1366×768 screen gives 136*3 = 408 px wide and
        // 76*6 = 456 px high.
        setContentView(view, new ViewGroup.LayoutParams(com.garsavel.basemoudle.config.Configure.screenWidth / 10 * 3, com.garsavel.basemoudle.config.Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.deliver_man));
    }

    private void initData() {
        // The presenter is built with four nulls only to read its operator list, which is shared
        // by the adapter and the click handler.
        final ItemModifyPresenterImpl itemModifyPresenterImpl = new ItemModifyPresenterImpl(null, null, null, null);
        final List<OperatorBean> operatorBeanList = itemModifyPresenterImpl.getOperatorBeanList();
        final SalesManAdp adp = new SalesManAdp(context, operatorBeanList);
        rvItemDelieverMan.setAdapter(adp);
        rvItemDelieverMan.setLayoutManager(new LinearLayoutManager(context));
        rvItemDelieverMan.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        adp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drops a tap that ClickFilter reports as too soon after the last one, so a double
                // tap does not post two events.
                if (ClickFilter.isRapidTap()) return;
                try {
                    SalesManEvent salesManEvent = new SalesManEvent();
                    // The event is tagged with operateType "2". The operator is taken from the
                    // same list the adapter shows, so the position indexes it directly.
                    salesManEvent.operateType = "2";
                    salesManEvent.operatorBean = operatorBeanList.get(position);
                    EventBus.getDefault().post(salesManEvent);
                    Logger.logInfo("选择送货人id="+salesManEvent.operatorBean.getId()+"//name="+salesManEvent.operatorBean.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fields are nulled before dismissing; nothing after this line reads them.
                ButterKnife.unbind(DelieverManDialog.this);
                dismiss();
            }
        });
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        ButterKnife.unbind(this);
        dismiss();
    }
}
