/*
 * Shows a dialog that lists branches and lets the user search them by name or id prefix. Choosing
 * a row posts that branch on the event bus and closes the dialog. onCreate must run first: it sets
 * the content view, binds the views, and builds the adapter over the list given to the
 * constructor. Searches run greenDAO queries on the local database with the same filters as
 * fristGetBranchBeanInfo, and the adapter's data is replaced only when a result is non-empty.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

public class LocalMechanismDialog extends BaseDialog {
    @Bind(R.id.dialog_include_title_iv)
    ImageView dialogIncludeTitleIv;
    @Bind(R.id.dialog_include_title_tv)
    TextView dialogIncludeTitleTv;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.et_search_branch)
    ClearEditText etSearchBranch;
    @Bind(R.id.bt_branch_search)
    Button btBranchSearch;

    /**
     * Starts as the constructor's list and is replaced by each non-empty search result; initData
     * builds the adapter over it.
     */
    private List<BranchBean> branchBeanList;
    private SimpleRecyclerAdapter<BranchBean> mAdapter = null;

    private BranchBean branchBean;
    private Context context;

    public LocalMechanismDialog(Context context, List<BranchBean> branchBeanList) {
        super(context, R.style.myDialog);
        this.context = context;
        this.branchBeanList = branchBeanList;
    }

    /**
     * Returns every branch whose Property is not "9", POSFlag is not "0" and UseFlag is "1",
     * sorted by Id ascending; used to restore the full list when the search text is blank.
     */
    private List<BranchBean> fristGetBranchBeanInfo() {
        BranchBeanDao branchBeanDao = MyApp.getInstance().getDaoSession().getBranchBeanDao();
        QueryBuilder<BranchBean> branchBeanQueryBuilder = branchBeanDao.queryBuilder();
        List<BranchBean> branchBeanList = branchBeanQueryBuilder
                .where(branchBeanQueryBuilder.and(BranchBeanDao.Properties.Property.notEq("9"),
                        BranchBeanDao.Properties.POSFlag.notEq("0"), BranchBeanDao.Properties.UseFlag.eq("1")))
                .orderAsc(BranchBeanDao.Properties.Id)
                .list();
        // Clearing the session's identity cache after the query makes later queries reload rows
        // from the database instead of reusing cached entity objects.
        MyApp.getInstance().getDaoSession().clear();
        return branchBeanList;
    }

    private void initData() {
        mAdapter = new SimpleRecyclerAdapter<BranchBean>(context, branchBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, int position, BranchBean item) {
                holder.getTextView(R.id.tv_local_mechanism_id).setText(item.getId().trim());
                holder.getTextView(R.id.tv_local_mechanism_name).setText(item.getName().trim());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_local_mechanism;
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row is read from the adapter's current data, so after a search the
                // position indexes into the search result rather than the constructor's list.
                branchBean = mAdapter.getItem(position);
                LocalMechanismEvent localMechanismEvent = new LocalMechanismEvent();
                // Subscribers receive the branch in value, tagged with operation type 102; the
                // dialog dismisses itself right after posting.
                localMechanismEvent.operationType = 102;
                localMechanismEvent.value = branchBean;
                EventBus.getDefault().post(localMechanismEvent);
                dismiss();
            }
        });

    }

    private void initListData(List<BranchBean> branchBeanList) {
        // Null or empty lists are ignored, so a search with no matches leaves the previous rows on
        // screen.
        if (branchBeanList != null && branchBeanList.size() > 0) {
            LocalMechanismDialog.this.branchBeanList = branchBeanList;
            mAdapter.setData(LocalMechanismDialog.this.branchBeanList);
        }
    }

    private void initView() {
        dialogIncludeTitleTv.setText(context.getString(R.string.local_mechanism));
    }


    private void searchBranch() {
        String trim = etSearchBranch.getText().toString().trim();
        List<BranchBean> branchBeanList = null;
        // Text that is blank after trimming reloads the full filtered list. Otherwise the query
        // keeps the three filters and adds an OR group for rows whose Name or Id starts with the
        // text; for example, "12" matches ids "120" and "12A".
        if (!TextUtils.isEmpty(trim)) {
            BranchBeanDao branchBeanDao = MyApp.getInstance().getDaoSession().getBranchBeanDao();
            QueryBuilder<BranchBean> branchBeanQueryBuilder = branchBeanDao.queryBuilder();
            branchBeanList = branchBeanQueryBuilder
                    .where(branchBeanQueryBuilder.and(BranchBeanDao.Properties.Property.notEq("9"),
                            BranchBeanDao.Properties.POSFlag.notEq("0"), BranchBeanDao.Properties.UseFlag.eq("1")))
                    .whereOr(BranchBeanDao.Properties.Name.like(trim + "%"), BranchBeanDao.Properties.Id.like(trim + "%"))
                    .orderAsc(BranchBeanDao.Properties.Id)
                    .list();
            MyApp.getInstance().getDaoSession().clear();
            if (branchBeanList == null) // 为空则返回
                return;
        } else {
            branchBeanList = fristGetBranchBeanInfo();
        }
        initListData(branchBeanList);
    }


    @OnClick({R.id.dialog_include_title_iv, R.id.bt_branch_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_branch_search:
                searchBranch();
                KeyboardUtils.hideKeyboardFromView(btBranchSearch);
                break;
            case R.id.dialog_include_title_iv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_local_mechanism, null);
        // The context is cast to Activity for Configure.init, so the dialog must be built with an
        // Activity context; the screen size used next comes from Configure.
        Configure.init((Activity) context);
        // Integer math sizes the content to two thirds of the screen in each direction: a 1080 by
        // 1920 screen gives 1080/3*2 = 720 by 1920/3*2 = 1280.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, Configure.screenHeight / 3 * 2);
        setContentView(view, layoutParams);
        // Binding must follow setContentView because the binder finds views in the dialog's
        // content; initView and initData use those fields, so they must come after this call.
        ButterKnife.bind(this);
        // This runs only when the dialog is cancelled, not when dismiss() is called from the title
        // icon or a row click.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
    }
}
