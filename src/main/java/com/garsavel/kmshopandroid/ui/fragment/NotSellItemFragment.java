/*
 * Lists the items whose IsSell flag is "0" and lets the user switch any of them back to sellable
 * with one tap. Each onResume reads the list again from the greenDAO session and hands it to the
 * adapter, so changes made in SelectNotSellItemActivity show up on return. A tap saves the flag
 * change, removes the row from the in-memory list and refreshes the adapter. When the view is torn
 * down, a ReLoadItemsEvent is posted so listeners can reload items, and the EventBus registration
 * is dropped one second later.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ReLoadItemsEvent;
import com.garsavel.kmshopandroid.ui.activity.SelectNotSellItemActivity;
import com.garsavel.kmshopandroid.ui.adapter.NoSellGoodAdapter;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description 以下商品不可销售
 */

public class NotSellItemFragment extends BaseDeFaultFragment implements View.OnClickListener {

    @Bind(R.id.goods_listview)
    ListView goodsListView;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Filled by onResume; the item click handler indexes it by list position, so it must hold the
     * same rows, in the same order, as the adapter.
     */
    private List<ItemBean> notSellItemList;
    private NoSellGoodAdapter noSellGoodAdapter;
    private boolean change;

    /**
     * 获取不可销售商品
     */
    private List<ItemBean> getNoSellItemList() {
        // The flag is stored as a string, so the match is on the text "0", not on a number.
        List<ItemBean> mItemList = MyApp.getInstance().getDaoSession()
                .getItemBeanDao().queryBuilder().where(ItemBeanDao.Properties.IsSell.eq("0")).list();
        return mItemList;
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_not_sell_item;
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; onResume supplies the rows.
        noSellGoodAdapter = new NoSellGoodAdapter(context);
        goodsListView.setAdapter(noSellGoodAdapter);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // 更新不可销售的商品
                notSellItemList.get(position).setIsSell("1");
                // insertOrReplace writes the whole entity back, replacing the stored row with the
                // same key.
                MyApp.getInstance().getDaoSession().getItemBeanDao().insertOrReplace(notSellItemList.get(position));
                // Clearing the session drops cached entities, so later queries read the updated
                // rows from the database rather than from the cache.
                MyApp.getInstance().getDaoSession().clear();
                // The row goes after the save, and the shortened list is given back to the adapter
                // so later positions line up with the visible rows again.
                notSellItemList.remove(position);
                noSellGoodAdapter.setDataList(notSellItemList);


            }
        });

    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("以下商品不销售");
    }

    @Override
    @OnClick({R.id.lin_back, R.id.btn_add_item})
    public void onClick(View view) {
        // The back bar swaps the settings pane back to BasicsSettingFragment; the add button opens
        // the picker activity, and the next onResume picks up what it saved.
        switch (view.getId()) {
            case R.id.lin_back:

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                transaction.commit();
                break;
            case R.id.btn_add_item:
                startActivity(new Intent(context, SelectNotSellItemActivity.class));
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted before unbinding, so subscribers hear about changes made here as soon as this
        // screen closes.
        EventBus.getDefault().post(new ReLoadItemsEvent());
        ButterKnife.unbind(this);
        // The Handler is made on the calling thread, so the unregister runs on that thread's
        // looper after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //注销事件订阅
                EventBus.getDefault().unregister(NotSellItemFragment.this);
            }
        },1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried fresh on every resume, not only once, so the list shows the current database
        // state.
        notSellItemList = getNoSellItemList();
        noSellGoodAdapter.setDataList(notSellItemList);


    }
}
