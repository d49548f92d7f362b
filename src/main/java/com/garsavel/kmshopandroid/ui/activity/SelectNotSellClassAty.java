package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemClsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.ui.adapter.SelectNotSellClassAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Adds item classes to "this level is not shown" from all classes. A tap flips a class between
 * shown and not shown; with extra "chkNotSell" (the not-shown-is-not-sold tick) a class that is
 * not shown is also not sold. OK saves the classes and posts DialogEvent 215 so the list reloads.
 */
public class SelectNotSellClassAty extends BaseAty {
    private ListView lvSelectClass;
    private SelectNotSellClassAdp adp;
    private List<ItemClsBean> clsList = new ArrayList<>();
    private boolean chkNotSell;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_select_class;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择不显示的类别");
        chkNotSell = getIntent().getBooleanExtra("chkNotSell", false);
        clsList.addAll(MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder()
                .orderAsc(ItemClsBeanDao.Properties.Id).list());
        MyApp.getInstance().getDaoSession().clear();

        lvSelectClass = (ListView) findViewById(R.id.lv_select_class);
        adp = new SelectNotSellClassAdp(this);
        lvSelectClass.setAdapter(adp);
        adp.getDate(clsList);
        lvSelectClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemClsBean cls = clsList.get(position);
                boolean notDisplay = !"0".equals(StringUtil.normalize(cls.getIsdisplay()));
                cls.setIsdisplay(notDisplay ? "0" : "1");
                cls.setIsSell(notDisplay && chkNotSell ? "0" : "1");
                adp.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            for (ItemClsBean cls : clsList) {
                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(cls);
            }
            MyApp.getInstance().getDaoSession().clear();
            EventBus.getDefault().post(new DialogEvent(215));
            finish();
        }
    }
}
