/*
 * Salesman chooser shown inside an item-edit dialog. showSalesMan inflates the ViewStub on its
 * first call and wires the views by hand. Every call then reloads the operators, puts a
 * placeholder entry in front of them, and builds a new adapter that preselects the entry's current
 * salesman. A button click writes the chosen operator and a salesman flag into the
 * RetailEntryBean, posts a SalesManEvent and dismisses the dialog. setRetailEntryBean changes
 * which entry the next show and click act on.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.events.SalesManEvent;
import com.garsavel.kmshopandroid.model.OperatorQueryModel;
import com.garsavel.kmshopandroid.ui.adapter.SalesManAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 商品修改时再次切换营业员
 */
public class ItemModifyPresenterImpl implements View.OnClickListener {
    @Bind(R.id.sales_man_rv)
    RecyclerView salesManRv;
    @Bind(R.id.sales_man_apply_all)
    Button salesManApplyAll;
    @Bind(R.id.sales_man_confirm)
    Button salesManConfirm;
    @Bind(R.id.modify_ll_salesman)
    LinearLayout modifyLlSalesman;
    private List<OperatorBean> operatorBeanList;
    private Context context;
    private int selectSalesManPos = 0;
    private Dialog dialog;
    private View contentView;
    private View rootView;
    private RetailEntryBean retailEntryBean;
    private List<OperatorBean> beanList;
    /**
     * One query model per presenter, reused on every show.
     */
    private OperatorQueryModel itemModifyModel = new OperatorQueryModel();

    public ItemModifyPresenterImpl(Dialog dialog, Context context, View rootView, RetailEntryBean retailEntryBean) {
        this.dialog = dialog;
        this.context = context;
        this.rootView = rootView;
        this.retailEntryBean = retailEntryBean;
    }

    private void findView() {
        // The fields and this listener are set directly from the inflated layout, so onClick works
        // here without the ButterKnife binder.
        salesManApplyAll = (Button) contentView.findViewById(R.id.sales_man_apply_all);
        salesManConfirm = (Button) contentView.findViewById(R.id.sales_man_confirm);
        salesManRv = (RecyclerView) contentView.findViewById(R.id.sales_man_rv);
        modifyLlSalesman = (LinearLayout) contentView.findViewById(R.id.modify_ll_salesman);
        salesManApplyAll.setOnClickListener(this);
        salesManConfirm.setOnClickListener(this);
    }

    private int getLayoutId() {
        return R.layout.modify_sales_man;
    }

    private void initData() {
        operatorBeanList = getOperatorBeanList();
        if (operatorBeanList != null) {
            // beanList is rebuilt on every show. The placeholder with id "无" and an empty name
            // sits at index 0, so each operator appears one position later than in
            // operatorBeanList; operator 0 is at position 1.
            beanList = new ArrayList<OperatorBean>();
            OperatorBean operator = new OperatorBean();
            operator.setId("无");
            operator.setName("");
            beanList.add(operator);
            for (int i = 0; i < operatorBeanList.size(); i++) {
                beanList.add(operatorBeanList.get(i));
            }
            // A null operator list skips adapter setup, so beanList keeps its previous value, or
            // stays null on first show, and then onClick does nothing.
            selectSalesMan(beanList);
        } else {
            ToastManager.getInstance().showToast(context, "获取营业员数据失败");
            Logger.logDebug("获取营业员数据失败");
        }
    }

    private void initView() {
        salesManRv.setLayoutManager(new LinearLayoutManager(context));
        // This runs only after the first inflate; running it again would add another divider
        // decoration.
        salesManRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

    }

    private void selectSalesMan(List<OperatorBean> beanList) {
        // A new adapter is created on every show, replacing the previous one on the RecyclerView.
        SalesManAdp salesManAdp = new SalesManAdp(context, beanList);
        selectSalesManPos = 0;
        OperatorBean current = retailEntryBean.getSalesman();
        // The entry's salesman is matched by id. Example: if the current id equals
        // beanList.get(3)'s id, the start position is 3. If the salesman or its id is null, or
        // there is no match, the position stays 0, the placeholder.
        for (int i = 0; current != null && current.getId() != null && i < beanList.size(); i++) {
            if (current.getId().equals(beanList.get(i).getId())) {
                selectSalesManPos = i;
                break;
            }
        }
        // The adapter highlights the entry's current salesman; selectSalesManPos starts at that
        // salesman's index and is then changed by a click.
        salesManAdp.setSelectedData(retailEntryBean.getSalesman());
        salesManRv.setAdapter(salesManAdp);
        salesManAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, final int position) {
                // A click moves the selection, and the full refresh redraws both the old and the
                // new highlighted rows.
                selectSalesManPos = position;
                salesManAdp.setSelectedPos(selectSalesManPos);
                salesManAdp.notifyDataSetChanged();
            }
        });
    }

    public List<OperatorBean> getOperatorBeanList() {
        // The result is cached in operatorBeanList as well as returned.
        operatorBeanList = itemModifyModel.findSalesmanOperators("1");
        return operatorBeanList;
    }

    public void hideSalesMan() {
        if (contentView != null)
            contentView.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.sales_man_apply_all,R.id.sales_man_confirm})
    public void onClick(View view) {
        if (beanList == null) {
            return;
        }
        SalesManEvent salesManEvent = new SalesManEvent();
        salesManEvent.operateType = "1";
        // The salesman is assigned before the button switch, so both buttons set the same operator
        // and differ only in the flag, "2" or "1", as the debug logs describe.
        retailEntryBean.setSalesman(beanList.get(selectSalesManPos));
        switch (view.getId()) {
            case R.id.sales_man_apply_all:
                retailEntryBean.setSalesmanFalg("2");
                Logger.logDebug("营业员标志:2应用列表");
                break;
            case R.id.sales_man_confirm:
                retailEntryBean.setSalesmanFalg("1");
                Logger.logDebug("营业员标志:1应用条目");
                break;
        }
        salesManEvent.bean = retailEntryBean;
                EventBus.getDefault().post(salesManEvent);

                dialog.dismiss();
    }

    public void setRetailEntryBean(RetailEntryBean retailEntryBean) {
        this.retailEntryBean = retailEntryBean;
    }

    public void showSalesMan() {
        if (null == contentView) {
            // A ViewStub can be inflated only once, after which it leaves the view tree, so later
            // calls only make contentView visible again.
            contentView = ((ViewStub) rootView.findViewById(R.id.modify_ll_salesman_vs)).inflate();
            // 初始化视图
            findView();
            // 初始化布局
            initView();
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // Runs on every show, so the operator list and the preselection reflect the current
        // retailEntryBean.
        initData();

    }
}
