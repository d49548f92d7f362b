/*
 * Shows a titled list of branches and reports the row the user taps to EventBus subscribers. The
 * caller passes the items through setDataList before the dialog starts. onStart builds a new
 * divider, and if the list is not empty it creates the adapter and click handling. Rows are drawn
 * and posted only for BranchEntity or BranchBean items, and dismiss removes the divider that
 * onStart added.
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

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.http.resp.BranchEntity;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * T is not bounded, but only BranchEntity and BranchBean items get text in their rows or are
 * posted when tapped; rows for any other type keep the item layout's default text and do nothing
 * when tapped.
 */
public class BaseBranchDialog<T> extends BaseDialog {
    @Bind(R.id.dialog_include_title_tv)
    TextView tvTitle;
    @Bind(R.id.dialog_include_title_iv)
    ImageView imgClose;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    private SimpleRecyclerAdapter<T> mAdapter = null;
    private Context context;
    private String title;
    private List<T> branchBeanList;
    /**
     * Created fresh in each onStart and removed in dismiss, so showing the dialog again adds one
     * divider rather than piling up several.
     */
    private DividerItemDecoration dividerItemDecoration;

    public BaseBranchDialog(Context context, String title) {
        super(context, R.style.myDialog);
        this.context = context;
        this.title = title;
    }

    /**
     * Runs from onStart only when the list has items, and builds a new adapter on every start. An
     * empty or null list leaves the RecyclerView without an adapter, so nothing is drawn.
     */
    private void initData() {
        mAdapter = new SimpleRecyclerAdapter<T>(context, branchBeanList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_local_mechanism;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, T item) {
                if (item instanceof BranchEntity) {
                    BranchEntity branchBean = (BranchEntity) item;
                    holder.getTextView(R.id.tv_local_mechanism_id).setText(branchBean.getBranchId().trim());
                    holder.getTextView(R.id.tv_local_mechanism_name).setText(branchBean.getName().trim());
                } else if (item instanceof BranchBean) {
                    BranchBean branchBean = (BranchBean) item;
                    holder.getTextView(R.id.tv_local_mechanism_id).setText(branchBean.getId().trim());
                    holder.getTextView(R.id.tv_local_mechanism_name).setText(branchBean.getName().trim());
                }
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                // Rapid repeat taps are ignored, so one selection posts one event.
                if (ClickFilter.isRapidTap()) return;
                T item = mAdapter.getItem(pos);
                if (item instanceof BranchEntity) {
                    BranchEntity branchBean = (BranchEntity) item;
                    // The tapped item itself is posted, so subscribers are chosen by whether they
                    // accept BranchEntity or BranchBean.
                    EventBus.getDefault().post(branchBean);
                } else if (item instanceof BranchBean) {
                    BranchBean branchBean = (BranchBean) item;
                    EventBus.getDefault().post(branchBean);
                }
                ButterKnife.unbind(this);
                dismiss();
            }
        });
    }

    private void initView() {
        tvTitle.setText(title);
    }

    /**
     * The divider is removed on every dismiss, whether closed by the icon or after a selection, to
     * pair with the one added in the next onStart.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        rvItemCls.removeItemDecoration(dividerItemDecoration);
    }

    @OnClick(R.id.dialog_include_title_iv)
    public void onClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_local_branch, null);
        Configure.init((Activity) context);
        // The window is a square, six tenths of screen height on each side, for example 648 by 648
        // at a height of 1080. The context must be an Activity for Configure.init's cast.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 6, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        if (branchBeanList != null && branchBeanList.size() > 0) {
            initData();
        }
    }

    /**
     * Stores the list reference only, without refreshing anything. It has to be called before the
     * dialog is shown, because onStart is where the adapter is built from it.
     */
    public void setDataList(List<T> branchBeanList) {
        this.branchBeanList = branchBeanList;
    }
}
