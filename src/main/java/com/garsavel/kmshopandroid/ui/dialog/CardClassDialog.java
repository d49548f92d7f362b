/*
 * Shows the member card classes stored in the local database and posts the one the user taps.
 * onCreate sizes the dialog to 40% of screen width and 60% of height, binds the views and loads
 * every VipClsBean through the DAO session. It then sets the title and builds the list. A row tap
 * posts a VipClsEvent carrying operation type 112 and the chosen bean on the default EventBus,
 * then dismisses. The close icon unbinds and dismisses without posting anything.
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
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.VipClsEvent;

import org.simple.eventbus.EventBus;

import java.util.List;

public class CardClassDialog extends BaseDialog{

    private Context context;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    /**
     * Filled in onCreate before initData runs, so the adapter is created with the loaded rows.
     */
    private List<VipClsBean> vipClsBeanList;
    private SimpleRecyclerAdapter<VipClsBean> mAdapter = null;
    private VipClsBean vipClsBean;

    public CardClassDialog(Context context){
        super(context, R.style.myDialog);
        this.context = context;
    }

    private void initData() {
        mAdapter = new SimpleRecyclerAdapter<VipClsBean>(context, vipClsBeanList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_vip_cls;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, VipClsBean item) {
                // Spaces at either end of the stored id and name are trimmed off for display.
                holder.getTextView(R.id.tv_vip_cls_id).setText(item.getId().trim());
                holder.getTextView(R.id.tv_vip_cls_name).setText(item.getName().trim());
            }
        };
        rvItemCls.setAdapter(mAdapter);
        rvItemCls.setLayoutManager(new LinearLayoutManager(context));
        rvItemCls.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The tapped bean is kept in vipClsBean and also carried in the event, so
                // listeners get the same object.
                vipClsBean = mAdapter.getItem(position);
                VipClsEvent event = new VipClsEvent();
                event.operationType = 112;
                event.vipClsBean = vipClsBean;
                EventBus.getDefault().post(event);
                ButterKnife.unbind(this);
                dismiss();
            }
        });
    }

    private void initView() {
        tvTitle.setText(context.getString(R.string.text_vip_class));
    }

    @OnClick({R.id.tv_title, R.id.img_close})
    public void onClick(View view){
        // Title clicks also arrive here but match no case, so they do nothing.
        switch (view.getId()){
            case R.id.img_close:
                ButterKnife.unbind(this);
                dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.dialog_card_class, null);
        // Configure.init casts context to Activity, so the dialog needs an Activity context.
        Configure.init((Activity) context);
        setContentView(rootView,
                new ViewGroup.LayoutParams(Configure.screenWidth / 10 * 4, Configure.screenHeight / 10 * 6));
        ButterKnife.bind(this);
        // All stored classes are read whenever onCreate runs, before the list is built.
        vipClsBeanList = MyApp.getInstance().getDaoSession().getVipClsBeanDao().loadAll();
        initView();
        initData();
    }
}
