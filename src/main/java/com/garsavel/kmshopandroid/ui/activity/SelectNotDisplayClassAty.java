package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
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
import com.garsavel.kmshopandroid.ui.adapter.SelectNotDisplayClassAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Picks the item classes that the sale screen does not show, among the classes of the big and
 * little class levels shown there (extras "bigclass" and "litteclass"). A tap flips a class
 * between shown ("1") and not shown ("0"); OK saves the classes and posts DialogEvent 214 so the
 * class display settings reload.
 */
public class SelectNotDisplayClassAty extends BaseAty {
    private ListView lvSelectClass;
    private SelectNotDisplayClassAdp adp;
    private List<ItemClsBean> clsList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_select_class;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择不显示的类别");
        Bundle bundle = getIntent().getExtras();
        String bigClass = bundle == null ? "" : StringUtil.nullToEmpty(bundle.getString("bigclass"));
        String litteClass = bundle == null ? "" : StringUtil.nullToEmpty(bundle.getString("litteclass"));
        ItemClsBeanDao dao = MyApp.getInstance().getDaoSession().getItemClsBeanDao();
        clsList.addAll(dao.queryBuilder().where(ItemClsBeanDao.Properties.Level.eq(bigClass)).orderAsc(ItemClsBeanDao.Properties.Id).list());
        if (!"".equals(litteClass) && !litteClass.equals(bigClass)) {
            clsList.addAll(dao.queryBuilder().where(ItemClsBeanDao.Properties.Level.eq(litteClass)).orderAsc(ItemClsBeanDao.Properties.Id).list());
        }
        MyApp.getInstance().getDaoSession().clear();

        lvSelectClass = (ListView) findViewById(R.id.lv_select_class);
        adp = new SelectNotDisplayClassAdp(this);
        lvSelectClass.setAdapter(adp);
        adp.getDate(clsList);
        lvSelectClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemClsBean cls = clsList.get(position);
                cls.setIsdisplay("0".equals(StringUtil.normalize(cls.getIsdisplay())) ? "1" : "0");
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
            EventBus.getDefault().post(new DialogEvent(214));
            finish();
        }
    }
}
