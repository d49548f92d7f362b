/*
 * Shows the editable list of preset items and tracks unsaved edits. The presenter loads data into
 * mList, which the adapter also renders, and calls notifyList when it changes. Deleting, dragging
 * or a presenter edit sets modifyFlag. If that flag is set, pressing back offers to save first.
 * getSaveFlag receives the save result, and save type 1 closes the activity on success.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseLeftFragment;
import com.garsavel.basemoudle.recyclerview.DividerItemDecoration2;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.events.LoadClsEvent;
import com.garsavel.kmshopandroid.presenter.impl.PreinstallItemLeftPresenter;
import com.garsavel.kmshopandroid.ui.adapter.PreinstallItemLeftAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.OnRecyclerItemClickListener;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.PreinstallItemTouchCallback;
import com.garsavel.kmshopandroid.utils.VibratorUtils;
import com.garsavel.kmshopandroid.view.SaveStatusView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 预设商品Left Fragment
 */
public class PreinstallItemLeftFragment extends BaseLeftFragment implements SaveStatusView,
        PreinstallItemLeftAdp.OnDeleteListener, PreinstallItemTouchCallback.OnDragListener {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_back)
    TextView mtv_back;

    private PreinstallItemLeftAdp adapter;
    /**
     * The presenter fills this list and the adapter renders it, while this fragment removes
     * entries from it directly. All three must hold this one instance, so it is never reassigned.
     */
    private List<ReserveItemSettingBean> mList = new ArrayList<>();
    private PreinstallItemLeftPresenter presenter;
    /**
     * Set by a delete, a finished drag, or notifyList(true). It is cleared only by a successful
     * save and decides whether back shows the save prompt.
     */
    private boolean modifyFlag = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_preinstall_item_left;
    }

    public PreinstallItemLeftPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getSaveFlag(int saveType, boolean isSaveOK) {
        if (isSaveOK) {
            modifyFlag = false;
            showToast("预设商品保存成功");
            EventBus.getDefault().post(new LoadClsEvent());
            //保存后退
            if (saveType == 1)
                ((Activity) context).finish();
        } else showToast("预设商品保存失败");
    }

    @Override
    protected void initData() {
        mtv_back.setText("预设商品");
    }

    @Override
    protected void initViewsAndEvents() {
        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        EventBus.getDefault().register(this);

        // The presenter gets the same mList that the adapter is later built on, so items it loads
        // show up after notifyList.
        presenter = new PreinstallItemLeftPresenter(mList, context, this);
        presenter.queryItem();

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, 1));
        adapter = new PreinstallItemLeftAdp(R.layout.item_preinstall_left, mList);
        adapter.setOnDeleteListener(this);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(context));

        // The touch callback reorders rows through the adapter and reports the end of a drag
        // through onFinishDrag.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new PreinstallItemTouchCallback(adapter)
                .setOnDragListener(this));
        itemTouchHelper.attachToRecyclerView(rvList);
        rvList.addOnItemTouchListener(new OnRecyclerItemClickListener(rvList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                vh.getLayoutPosition();
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                if (ClickFilter.isRapidTap())
                    return;
                // A drag starts only for rows backed by an entry in mList. The device then
                // vibrates for 70 ms as feedback.
                if (vh.getLayoutPosition() < mList.size()) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtils.vibrate2((Activity) context, 70L);
                }
            }
        });

        presenter.onCreate();
    }

    @Override
    public void notifyList(boolean isFromModify) {
        adapter.notifyDataSetChanged();
        if (isFromModify) {
            modifyFlag = true;
            rvList.scrollToPosition(mList.size() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                // With unsaved edits, "save" calls saveBackItemData(1), and the activity closes
                // only if getSaveFlag reports success. "Discard" closes without saving. With no
                // edits, it closes at once.
                if (modifyFlag) {
                    new HintDialog(context).setMsg("是否保存预设商品?")
                            .setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.saveBackItemData(1);
                                }
                            })
                            .setNegativeLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((Activity) context).finish();
                                }
                            }).show();
                } else ((Activity) context).finish();
                break;
        }
    }

    @Override
    public void onDelete(final int position) {
        // The label pads the 1-based number to two digits. Position 2 gives "03", position 8 gives
        // "09" and position 9 gives "10". The row is removed only after the user confirms.
        if (mList.size() > position) {
            new HintDialog(context).setMsg("确定删除:" + (position > 8 ? String.valueOf(position + 1) : "0" + String.valueOf(position + 1))
                    + "." + mList.get(position).getItemName() + "?").setPositiveLister
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            modifyFlag = true;
                            mList.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }).show();
        }
    }

    @Override
    public void onFinishDrag() {
        modifyFlag = true;
        presenter.onFinishDrag();
    }
}
