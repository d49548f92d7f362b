/*
 * Supplies item and item-class lists for a catalog screen from the in-memory Cache, plus a few
 * lookups against the local database. The list loaders return RxJava Observables. The item loaders
 * run on a CustomSchedules scheduler, while the class loaders compute on the subscribing thread
 * and deliver on the Android main thread. Class filtering relies on class ids acting as prefix
 * codes, so a child's id begins with its ancestor's id. An optional ItemFilter set on the instance
 * further narrows loadItemsByClass. The SQL helpers read the ItemCls table directly with raw
 * queries.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class ItemCatalogModel {

    private BranchItemHelper cacheHelper = new BranchItemHelper();
    private ItemQueryDao queryHelper = new ItemQueryDao();

    /**
     * Maps each preset entry to its cached item, drops any the cache cannot resolve, and emits one
     * list with the remaining items in preset order.
     */
    public Observable<List<ItemBean>> loadPreinstallItems(String branchId) {
        return Observable.from(Cache.getInstance().queryPreinstallItem())
                .map(new Func1<ReserveItemSettingBean, ItemBean>() {
                    @Override
                    public ItemBean call(ReserveItemSettingBean reserveItemSettingBean) {
                        return Cache.getInstance().queryItem(reserveItemSettingBean
                                .getItemId(), null);
                    }
                })
                .filter(new Func1<ItemBean, Boolean>() {
                    @Override
                    public Boolean call(ItemBean itemBean) {
                        return itemBean != null;
                    }
                })
                .subscribeOn(CustomSchedules.createSchedule())
                .toList();
    }

    /**
     * Runs on subscription: it gathers cached classes at the given level, then keeps only those
     * that some cached item falls under. The prefix length is the id length of the first matching
     * class, so all classes at one level are taken to share that length. Example: level classes 01
     * and 02 with items in classes 0103 and 0301 give prefixes 01 and 03, so only class 01 is
     * emitted. Exactly one list is emitted, possibly empty.
     */
    public Observable<List<ItemClsBean>> loadItemClsByLevel(final String level) {
        return Observable.create((Observable.OnSubscribe<List<ItemClsBean>>) subscriber -> {
            // Filled by the inner subscription below, which has no scheduler and so runs
            // synchronously; the list is complete before the item scan starts.
            List<ItemClsBean> result = new ArrayList<>();
            //计算出最顶层类
            Observable.from(Cache.getInstance().getCls())
                    .filter(new Func1<ItemClsBean, Boolean>() {
                        @Override
                        public Boolean call(ItemClsBean itemClsBean) {
                            return itemClsBean.getLevel().equals(level);
                        }
                    })
                    .subscribe(new Action1<ItemClsBean>() {
                        @Override
                        public void call(ItemClsBean itemClsBean) {
                            result.add(itemClsBean);
                        }
                    });

            List<ItemClsBean> needShowCls = new ArrayList<>();
            List<String> clsARangeList = new ArrayList<>();
            List<ItemClsBean> resultCls = new ArrayList<>();
            if (result.size() > 0) {
                Thread thread = Thread.currentThread();
                long id = thread.getId();
                List<ItemBean> itemBeanList = Cache.getInstance().getItemBeanList();
                for (int i = 0, count = itemBeanList.size(); i < count; i++) {
                    ItemBean itemBean = itemBeanList.get(i);
                    // Items whose class id is shorter than the level's ids cannot fall under any
                    // of them, so they are skipped.
                    if (itemBean != null && itemBean.getItemClsId().length() >= result.get(0).getId().length()) {
                        String clsA = itemBean.getItemClsId().substring(0, result.get(0).getId().length());
                        if (!clsARangeList.contains(clsA)) {
                            clsARangeList.add(clsA);
                        }
                    }
                }
                //遍历itemcls,将需要画出类添加
                for (ItemClsBean itemClsBean : result) {
                    for (String clsId : clsARangeList) {
                        if (clsId.contains(itemClsBean.getId())) {
                            needShowCls.add(itemClsBean);
                        }
                    }
                }

                resultCls.addAll(needShowCls);
            }
            subscriber.onNext(resultCls);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same computation as loadItemClsByLevel, but the level is picked from the displayable classes
     * in getCanShowCls instead of every cached class.
     */
    public Observable<List<ItemClsBean>> loadCanShowClsByLevel(final String level) {
        return Observable.create((Observable.OnSubscribe<List<ItemClsBean>>) subscriber -> {
            List<ItemClsBean> result = new ArrayList<>();
            //计算出最顶层类
            Observable.from(Cache.getInstance().getCanShowCls())
                    .filter(new Func1<ItemClsBean, Boolean>() {
                        @Override
                        public Boolean call(ItemClsBean itemClsBean) {
                            return itemClsBean.getLevel().equals(level);
                        }
                    })
                    .subscribe(new Action1<ItemClsBean>() {
                        @Override
                        public void call(ItemClsBean itemClsBean) {
                            result.add(itemClsBean);
                        }
                    });

            List<ItemClsBean> needShowCls = new ArrayList<>();
            List<String> clsARangeList = new ArrayList<>();
            List<ItemClsBean> resultCls = new ArrayList<>();
            if (result.size() > 0) {
                Thread thread = Thread.currentThread();
                long id = thread.getId();
                List<ItemBean> itemBeanList = Cache.getInstance().getItemBeanList();
                for (int i = 0, count = itemBeanList.size(); i < count; i++) {
                    ItemBean itemBean = itemBeanList.get(i);
                    if (itemBean != null && itemBean.getItemClsId().length() >= result.get(0).getId().length()) {
                        String clsA = itemBean.getItemClsId().substring(0, result.get(0).getId().length());
                        if (!clsARangeList.contains(clsA)) {
                            clsARangeList.add(clsA);
                        }
                    }
                }
                //遍历itemcls,将需要画出类添加
                for (ItemClsBean itemClsBean : result) {
                    for (String clsId : clsARangeList) {
                        if (clsId.contains(itemClsBean.getId())) {
                            needShowCls.add(itemClsBean);
                        }
                    }
                }
                resultCls.addAll(needShowCls);

            }
            subscriber.onNext(resultCls);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ItemBean>> loadItemsByClass(final String clsId) {
        return Observable.from(Cache.getInstance().getItemBeanList())
                .filter(new Func1<ItemBean, Boolean>() {
                    @Override
                    public Boolean call(ItemBean itemBean) {
                        // For ids without commas, the leading comma turns contains into a prefix
                        // test: clsId 01 matches item class 0103, since ,0103 contains ,01. Items
                        // that have a parent id are left out.
                        boolean valid = ("," + itemBean.getItemClsId()).contains
                                ("," + clsId) && TextUtils.isEmpty(itemBean.getParentId());
                        // The filter field is read as each item is checked, so a filter set after
                        // the Observable is built still applies. It also runs on items the class
                        // test already rejected.
                        if (itemFilter != null) {
                            valid = itemFilter.filter(itemBean) && valid;
                        }
                        return valid;
                    }
                })
                .subscribeOn(CustomSchedules.createSchedule())
                .toList();
    }

    //是否显示大类(1表示显示，0表示隐藏)
    public String getBigClassShowFlag() {
        // Defaults to 1 (show) when the row is missing or its value is empty.
        SysSettingBean bean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Big_Class"))
                .unique();
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getValue()))
                return "1";
            else
                return bean.getValue();
        } else {
            return "1";
        }
    }

    //是否显示小类(1表示显示，0表示隐藏)
    public String getLittleClassShowFlag() {
        SysSettingBean bean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Litte_Class"))
                .unique();
        // Unlike the big-class flag, there is no default here: a missing row gives the empty
        // string, and a stored value is returned as it is.
        if (bean != null)
            return bean.getValue();
        else
            return "";
    }

    /**
     * Returns null for an empty parent id. Otherwise it builds, synchronously, a list of
     * displayable classes whose parent id starts with parentId and whose level equals the
     * little-class setting. For example, parent 01 matches parent ids 01 and 0102.
     */
    public List<ItemClsBean> getSubClsByParent(final String parentId) {
        if (TextUtils.isEmpty(parentId))
            return null;
        List<ItemClsBean> itemClsBeanList = new ArrayList<>();


        Observable.from(Cache.getInstance().getCanShowCls())
                .filter(new Func1<ItemClsBean, Boolean>() {
                    @Override
                    public Boolean call(ItemClsBean itemClsBean) {
                        // Queries the setting again for every class examined.
                        String visiableCount = getLittleClassShowFlag();
                        return !TextUtils.isEmpty(itemClsBean.getParentId()) && itemClsBean
                                .getParentId().startsWith(parentId)
                                && itemClsBean.getLevel().equals
                                (visiableCount);
                    }
                })
                .subscribe(new Action1<ItemClsBean>() {
                    @Override
                    public void call(ItemClsBean itemClsBean) {
                        itemClsBeanList.add(itemClsBean);
                    }
                });
        return itemClsBeanList;
    }

    /**
     * Extra predicate combined with the class test in loadItemsByClass; returning false hides the
     * item.
     */
    public interface ItemFilter {
        boolean filter(ItemBean itemBean);
    }

    private ItemFilter itemFilter;

    public void setItemFilter(ItemFilter filter) {
        this.itemFilter = filter;
    }

    /**
     * Returns the StockNegative column for one class, or the empty string when no row matches or
     * the query fails. The cursor is closed whenever one was opened.
     */
    public String getStockNegative(String itemClsId) {
        String stockNegative = "";
        String sqlCate = " select StockNegative from ItemCls where Id=? ";
        Cursor cursor = null;
        try {
            cursor = MyApp.getInstance().getDb().rawQuery(sqlCate, new String[]{itemClsId});
            if (cursor != null && cursor.moveToFirst()) {
                stockNegative = cursor.getString(cursor.getColumnIndex("StockNegative"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stockNegative;
    }

    /**
     * Walks up the class tree one query per step, starting with csId itself, so the list runs from
     * that class to its root; only Id and ParentId are filled. Example: 0102 with parent 01, whose
     * own parent is empty, yields [0102, 01]. The walk ends at an empty parent id, an id with no
     * row, or a query error.
     */
    public List<ItemClsBean> getClsAncestors(String csId) {
        List<ItemClsBean> itemClsList = new ArrayList<>();
        String currClsId = csId;
        while (StringUtils.isNotEmpty(currClsId)) {
            String sql = "SELECT Id,Name,ParentId FROM ItemCls" +
                    " " +
                    "WHERE " +
                    "Id=? ";
            Cursor cursor = null;
            boolean found = false;
            try {
                cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{currClsId});
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        found = true;
                        String pId = cursor.getString(cursor.getColumnIndex("ParentId"));
                        // Moves the walk to the parent; if several rows matched, the last row's
                        // parent is used.
                        currClsId = pId;
                        String clsId = cursor.getString(cursor.getColumnIndex("Id"));
                        ItemClsBean cls = new ItemClsBean();
                        cls.setId(clsId);
                        cls.setParentId(pId);
                        itemClsList.add(cls);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            //查不到该类时结束，避免重复查询同一类
            if (!found) {
                break;
            }
        }
        return itemClsList;
    }

}
