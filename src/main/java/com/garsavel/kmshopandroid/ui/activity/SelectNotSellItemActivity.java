package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.ui.adapter.SelectNotSellItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the items that may not be sold. A tap flips an item between sellable ("1") and not
 * sellable ("0"); OK saves the items, and the not-sold item page reloads its list on return.
 */
public class SelectNotSellItemActivity extends BaseAty {
    private ListView lvSelectItem;
    private SelectNotSellItemAdapter adp;
    private List<ItemBean> itemList = new ArrayList<>();
    private List<ItemBean> changedItems = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_select_class;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("选择不可销售的商品");
        itemList.addAll(MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder()
                .orderAsc(ItemBeanDao.Properties.Id).list());
        MyApp.getInstance().getDaoSession().clear();

        lvSelectItem = (ListView) findViewById(R.id.lv_select_class);
        adp = new SelectNotSellItemAdapter(this);
        lvSelectItem.setAdapter(adp);
        adp.setDate(itemList);
        lvSelectItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemBean item = itemList.get(position);
                item.setIsSell("0".equals(StringUtil.nullToEmpty(item.getIsSell())) ? "1" : "0");
                if (!changedItems.contains(item)) {
                    changedItems.add(item);
                }
                adp.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            for (ItemBean item : changedItems) {
                MyApp.getInstance().getDaoSession().getItemBeanDao().insertOrReplace(item);
            }
            MyApp.getInstance().getDaoSession().clear();
            finish();
        }
    }
}
