/*
 * Shows a list of branches supplied through setString, filters it by id or name on request, and
 * switches the local branch when one is tapped. A tap first needs a network connection, then
 * resets maxFlowId for five entity rows in transtype_info and deletes all rows from seven local
 * tables. After that it posts a LocalMechanismEvent with operation type 103 carrying the chosen
 * branch and replaces itself with BasicsSettingFragment. setString must be called before initData,
 * because the adapter is built over whatever list the field holds at that moment. initData and the
 * search both use the views that onCreateView binds.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

/**
 * 描述：设置-仓库设置
 */

public class SettingStoreHouseFragment extends BaseDeFaultFragment {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.et_search_branch)
    ClearEditText etSearchBranch;
    @Bind(R.id.bt_branch_search)
    Button btBranchSearch;
    private Cursor mCursor;
    /**
     * Full, unfiltered branch list that search filters from; the search callback's parameter
     * shares this name, so the field itself is not reassigned by a search.
     */
    private List<BranchBean> branchBeanList = new ArrayList<>();
    /**
     * Branch from the most recent tap, which is sent as the event value.
     */
    private BranchBean branchBean;

    /**
     * Stays null until initData builds the adapter, which is why the search checks it before
     * calling setData.
     */
    private SimpleRecyclerAdapter<BranchBean> mAdapter = null;

    /**
     * 设置仓库列表，为 null 时保留原列表
     */
    public SettingStoreHouseFragment setString(List<BranchBean> mlist){
        if (mlist != null) {
            branchBeanList = mlist;
        }
        return this;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_store_house;
    }



    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout first, so the fields can only be bound once that view
        // exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so no view references outlive the
        // fragment's view.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.storehouse));

        // The adapter is handed the list reference held at this point, so a later setString call
        // does not change what is shown until search calls setData.
        mAdapter = new SimpleRecyclerAdapter<BranchBean>(context,branchBeanList) {
            @Override
            public int getItemLayoutId(int itemType) {
                return R.layout.item_local_mechanism;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, BranchBean item) {
                // Shows id and name with leading and trailing whitespace removed.
                holder.getTextView(R.id.tv_local_mechanism_id).setText(item.getId().trim());
                holder.getTextView(R.id.tv_local_mechanism_name).setText(item.getName().trim());
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        // Vertical list with a divider line drawn between rows.
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // With no connection the tap only shows a toast and returns; nothing in the
                // database is changed.
                if (NetworkUtils.isConnectedToInternet() == false) {
                    showToast("断网状态，请检查网络。");
                    return;
                }
                //修改数据库里的 maxFlowId 为默认值
                DaoSession daoSession = MyApp.getInstance().getDaoSession();
                try {
                    // Resets maxFlowId to -1 for the five named entity rows. If this statement
                    // throws, the handler returns before any table is cleared, so a failure leaves
                    // local data untouched.
                    daoSession.getDatabase().execSQL("update transtype_info set maxFlowId=-1 where funname in ('ItemBranchEntity','OperatorEntity','PromotionEntity','RechargeSchemeManageEntity','EnquiryTemplateEntity')");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logDebug("本地仓库设置失败");
                    showToast("本地仓库设置失败");
                    return;
                } finally {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                    daoSession.clear();
                }
                //清空数据库表中的数据
                MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().deleteAll();
                MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().deleteAll();

                MyApp.getInstance().getDaoSession().getItemBranchBeanDao().deleteAll();

                MyApp.getInstance().getDaoSession().getPromotionBeanDao().deleteAll();

                MyApp.getInstance().getDaoSession().getPromotionEntryBeanDao().deleteAll();

                MyApp.getInstance().getDaoSession().getOperatorBeanDao().deleteAll();

                MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteAll();
                // The branch is read from the adapter by the clicked position, so after a search
                // it comes from the filtered list on screen.
                branchBean = mAdapter.getItem(position);
                LocalMechanismEvent event = new LocalMechanismEvent();
                // Receivers tell this event apart by operation type 103 and take the chosen branch
                // from value.
                event.operationType = 103;
                event.value = branchBean;
                EventBus.getDefault().post(event);
                // Replaces the content of frame_setting_right with a new BasicsSettingFragment,
                // the same transaction the back row performs.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                transaction.commit();

            }
        });
    }


    /**
     * 搜索
     */
    private void searchBranch() {

        // The query is trimmed, so input made only of spaces counts as empty and restores the full
        // list.
        final String value = etSearchBranch.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            // With an empty source list nothing happens, and the adapter keeps whatever it shows.
            if (branchBeanList != null && branchBeanList.size() > 0) {
                Observable
                        .from(branchBeanList)
                        .filter(branchBean -> {
                            // Null beans and beans with an empty id or name are skipped; the match
                            // is a case-sensitive substring test on either field, so "01" matches
                            // id "B010" or name "Shop01".
                            if (branchBean != null&& !TextUtils.isEmpty(branchBean.getId())
                                    &&!TextUtils.isEmpty(branchBean.getName())) {
                                return branchBean.getId().contains(value) || branchBean.getName().contains(value);
                            }
                            return false;
                        })
                        .toList()
                        .subscribe(branchBeanList -> {
                            if (mAdapter != null) {
                                mAdapter.setData(branchBeanList);
                            }
                        });
            }
        } else {
            if (mAdapter != null) {
                mAdapter.setData(branchBeanList);
            }
        }
    }


    @OnClick({R.id.lin_back, R.id.bt_branch_search})
    public void onClick(View view) {
        // Both ids are wired to this method in the view binder, and each is handled separately.
        switch (view.getId()) {
            case R.id.lin_back:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                transaction.commit();
                break;
            case R.id.bt_branch_search:
                searchBranch();
                // The keyboard is hidden after the list is updated, using the search button as the
                // anchor view.
                KeyboardUtils.hideKeyboardFromView(btBranchSearch);
                break;
        }
    }

}
