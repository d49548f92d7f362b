/*
 * Holds the process-wide in-memory copy of the shop's items, barcode units, categories, brands and
 * a few order and payment values, loaded from the greenDAO database so lookups don't have to query
 * it. A reload starts at loadItemList and passes through a chain of subscriber callbacks: items,
 * then barcode units (with the bag list built once that step returns), then all categories, then
 * the sale and show subsets, then top-level categories, and finally LoadProgress.done(). Any stage
 * that errors calls done() and stops the chain there. The list updates and most lookups
 * synchronize on one shared lock; queryItem1 and queryItemArticleNumber read the item list without
 * it.
 */
package com.garsavel.kmshopandroid.config;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.FaceInitBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemClsBeanDao;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBean;
import com.garsavel.kmshopandroid.bean.ReserveItemSettingBeanDao;
import com.garsavel.kmshopandroid.bean.XddPayBean;
import com.garsavel.kmshopandroid.model.ItemSearcher;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.greenrobot.greendao.query.QueryBuilder;
import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 缓存类
 */
public class Cache {

    /**
     * Brand id to the brand's relation value, filled by loadBrand; a later row with the same id
     * overwrites the earlier one.
     */
    public HashMap<String, String> brandMap = new HashMap<>();
    public boolean isUseHQXdd;
    /**
     * Every category row, ordered by id ascending, replaced as a whole by loadCls.
     */
    public List<ItemClsBean> cls = new ArrayList<>();
    /**
     * Top-level categories from loadItemClsByLevel, filled before bigCls in the load chain.
     */
    public List<ItemClsBean> allBigCls = new ArrayList<>();
    /**
     * Top-level categories from loadCanShowClsByLevel; filling it is the chain's last step before
     * done() is called.
     */
    public List<ItemClsBean> bigCls = new ArrayList<>();
    public FaceInitBean faceInitBean;
    /**
     * Subset of cls not caught by the not-for-sale rule in loadCanShowCls; rebuilt from cls on
     * each run.
     */
    private List<ItemClsBean> canSaleCls = new ArrayList<>();
    /**
     * Subset of cls not caught by the hide rule in loadCanShowCls; rebuilt from cls on each run.
     */
    private List<ItemClsBean> canShowCls = new ArrayList<>();
    /**
     * Barcode units of the current branch, searched by queryItemBarcodeUnit and replaced by
     * loadItemBarcodeUnitList.
     */
    private List<ItemBarcodeUnit> itemBarcodeUnits = new ArrayList<>();
    /**
     * Items of the current branch; lookups scan it in order and updateItemList edits it in place.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();
    /**
     * Up to six items whose name contains the shopping-bag text, rebuilt from itemBeanList by
     * loadItemBagsList.
     */
    private List<ItemBean> itemBagsList = new ArrayList<>();
    private ItemCatalogModel itemClsModel = new ItemCatalogModel();
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private BranchItemHelper commonModel = new BranchItemHelper();
    private ItemSearcher searchItemModel = new ItemSearcher();
    /**
     * The single instance; getInstance creates it lazily and clear() drops it.
     */
    private static Cache cache;
    /**
     * If empty or null, getXddPaymentList reloads it from preferences.
     */
    private ArrayList<XddPayBean> xddPaymentList = new ArrayList<>();
    /**
     * Guards the list fields during replacement and lookup. Java monitors are reentrant, so the
     * nested synchronized calls in the load chain do not deadlock on the same thread.
     */
    private Object lock = new Object();
    private String newGiftId;
    private long xddOrderNum;
    private double xddOrderPrice;


    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized Cache getInstance() {
        if (cache == null) {
            cache = new Cache();
        }
        return cache;
    }

    private Cache() {
    }

    //加载所有一级品类
    private void loadAllBigCls(final LoadProgress loadProgress) {
        // Stage five of the load chain. It replaces allBigCls when a list arrives and then always
        // goes on to loadBigCls, even if the list was null; on error it ends the chain by calling
        // done().
        itemClsModel
                .loadItemClsByLevel(itemClsModel.getBigClassShowFlag())
                .subscribe(new Subscriber<List<ItemClsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(">>> Cache allBigCls.add() Throwable:" + e.getMessage(), e);
                        if (loadProgress != null) {
                            loadProgress.done();
                        }
                    }

                    @Override
                    public void onNext(List<ItemClsBean> itemClsBeen) {
                        synchronized (lock) {
                            if (itemClsBeen != null) {
                                allBigCls.clear();
                                allBigCls.addAll(itemClsBeen);
                                Logger.logDebug(">>> Cache allBigCls.add() allBigCls.size:" + allBigCls.size());
                            }
                            loadBigCls(loadProgress);
                        }
                    }
                });
    }

    /**
     * Must run after itemBeanList is filled, because it only filters that list. The null branch
     * recreates the list so the size check below never sees null.
     */
    private void loadItemBagsList() {
        if (itemBagsList == null) {
            itemBagsList = new ArrayList<>();
        } else {
            itemBagsList.clear();
        }
        final Cache cache = this;
        Observable.from(itemBeanList)
                .filter(new Func1<ItemBean, Boolean>() {
                    @Override
                    public Boolean call(ItemBean itemBean) {
                        // Null items and items with a null name are skipped rather than failing
                        // the stream.
                        return (itemBean != null && itemBean.getName() != null && itemBean.getName().contains("购物袋"));
                    }
                }).subscribe(new Action1<ItemBean>() {
            @Override
            public void call(final ItemBean itemBean) {
                // The cap keeps the first six matches in list order; later bag items are ignored.
                if (cache.itemBagsList.size() < 6) {
                    cache.itemBagsList.add(itemBean);
                }
            }
        });
        Logger.logDebug("loadItemBagsList: " + itemBagsList.size());
    }

    /**
     * Only drops the static reference: callers that already hold the old instance keep using it,
     * and the next getInstance builds an empty one that must be loaded again.
     */
    public void clear() {
        cache = null;
    }

    public List<ItemClsBean> getAllBigCls() {
        return allBigCls;
    }

    public List<ItemClsBean> getBigCls() {
        return bigCls;
    }

    public HashMap<String, String> getBrand() {
        return brandMap;
    }

    public List<ItemClsBean> getCanSaleCls() {
        return canSaleCls;
    }

    public List<ItemClsBean> getCanShowCls() {
        return canShowCls;
    }

    public List<ItemClsBean> getCls() {
        return cls;
    }

    public FaceInitBean getFaceInit() {
        return faceInitBean;
    }

    public List<ItemBean> getItemBagsList() {
        return itemBagsList;
    }

    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public String getNewGiftId() {
        return newGiftId;
    }

    public long getXddOrderNum() {
        return xddOrderNum;
    }

    public double getXddOrderPrice() {
        return xddOrderPrice;
    }

    public List<XddPayBean> getXddPaymentList() {
        // A null or empty list falls back to the object stored under "init_pay_way"; the result is
        // whatever that store returns and is kept for later calls.
        if (xddPaymentList == null || xddPaymentList.size() == 0) {
            xddPaymentList = (ArrayList<XddPayBean>) PrefsHelper.get(MyApp.getInstance()).getAsObject("init_pay_way");
        }
        return xddPaymentList;
    }

    //加载大分类
    public void loadBigCls(final LoadProgress loadProgress) {
        // Final stage of the load chain: after bigCls is replaced, done() is called from inside
        // the lock, so the callback runs while the lock is still held.
        itemClsModel
                .loadCanShowClsByLevel(itemClsModel.getBigClassShowFlag())
                .subscribe(new Subscriber<List<ItemClsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(">>> Cache bigCls.add() Throwable:" + e.getMessage(), e);
                        if (loadProgress != null) {
                            loadProgress.done();
                        }
                    }

                    @Override
                    public void onNext(List<ItemClsBean> itemClsBeen) {
                        synchronized (lock) {
                            if (itemClsBeen != null) {
                                bigCls.clear();
                                bigCls.addAll(itemClsBeen);
                                Logger.logDebug(">>> Cache bigCls.add() bigCls.size:" + bigCls.size());
                            }
                            if (loadProgress != null) {
                                loadProgress.done();
                            }
                        }
                    }
                });
    }

    /**
     * Reads every brand row ordered by id and runs synchronously on the caller's thread. The map
     * is not cleared first, so ids that no longer exist in the table stay in the map.
     */
    public void loadBrand() {
        Observable
                .from(MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder()
                        .orderAsc(ItemBrandBeanDao.Properties.Id)
                        .list())
                .subscribe(new Action1<ItemBrandBean>() {
                    @Override
                    public void call(ItemBrandBean itemBrandBean) {
                        // Key is the brand id and value is its relation; the same id seen again
                        // replaces the earlier value.
                        brandMap.put(itemBrandBean.getId(), itemBrandBean.getRelation());
                    }
                });
    }

    public void loadCache() {

    }

    //将品类分销售、显示品类(按照销售和显示的属性将品类过滤)
    public void loadCanShowCls(final LoadProgress loadProgress) {
        Observable
                .create(new Observable.OnSubscribe<List<ItemClsBean>>() {
                    @Override
                    public void call(Subscriber<? super List<ItemClsBean>> subscriber) {
                        // Categories to hide: display flag "0", or PosSale "1".
                        final List<ItemClsBean> notDisplayCls = MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder().whereOr(ItemClsBeanDao.Properties.Isdisplay.eq("0"), ItemClsBeanDao.Properties.PosSale.eq("1")).list();
                        // Categories not for sale: sell flag "0", or PosSale "1".
                        final List<ItemClsBean> canNotSaleCls = MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder().whereOr(ItemClsBeanDao.Properties.IsSell.eq("0"), ItemClsBeanDao.Properties.PosSale.eq("1")).list();

                        List<ItemClsBean> clsBeen = new ArrayList<ItemClsBean>();
                        clsBeen.addAll(cls);

                        // Both subsets start as full copies of cls and only lose entries below, so
                        // a category stays in a subset unless a rule removes it.
                        canSaleCls.clear();
                        canSaleCls.addAll(cls);
                        canShowCls.clear();
                        canShowCls.addAll(cls);

                        final Vector<ItemClsBean> sysList = new Vector<ItemClsBean>();
                        // The filter is used only for its side effects on canShowCls and
                        // canSaleCls; it returns true for every class, so sysList ends up as a
                        // copy of cls.
                        Observable.from(clsBeen).filter(new Func1<ItemClsBean, Boolean>() {
                            @Override
                            public Boolean call(ItemClsBean itemClsBean) {
                                if (notDisplayCls != null) {
                                    for (ItemClsBean clsBean : notDisplayCls) {
                                        // A prefix match on ids means a flagged category also
                                        // removes every category whose id begins with it. For
                                        // example, if "01" is hidden, then "01", "0102" and
                                        // "010203" all leave canShowCls, while "02" stays.
                                        if (itemClsBean.getId().startsWith(clsBean.getId())) {
                                            canShowCls.remove(itemClsBean);
                                            break;
                                        }
                                    }
                                }
                                if (canNotSaleCls != null) {
                                    for (ItemClsBean clsBean : canNotSaleCls) {
                                        if (itemClsBean.getId().startsWith(clsBean.getId())) {
                                            canSaleCls.remove(itemClsBean);
                                            break;
                                        }
                                    }
                                }
                                // Each category is checked against both rule lists separately, so
                                // it can leave one subset and stay in the other.
                                return true;
                            }
                        }).subscribe(new Action1<ItemClsBean>() {
                            @Override
                            public void call(ItemClsBean itemClsBean) {
                                sysList.add(itemClsBean);
                            }
                        });
                        clsBeen.clear();
                        clsBeen.addAll(sysList);
                        subscriber.onNext(clsBeen);
                    }
                })
                .subscribe(new Subscriber<List<ItemClsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(">>> Cache canShowCls.add() Throwable:" + e.getMessage(), e);
                        if (loadProgress != null) {
                            loadProgress.done();
                        }
                    }

                    @Override
                    public void onNext(List<ItemClsBean> itemClsBeen) {
                        // 加载所有一级品类
                        synchronized (lock) {
                            // Stage four hands over to the top-level category loads. The emitted
                            // list itself is not read here.
                            loadAllBigCls(loadProgress);
                        }
                    }
                });
    }

    //加载所有品类信息
    public void loadCls(final LoadProgress loadProgress) {
        // Clears greenDAO's identity scope so the query below reads current rows instead of entity
        // instances already cached in the session.
        MyApp.getInstance().getDaoSession().clear();
        Observable
                .create(new Observable.OnSubscribe<List<ItemClsBean>>() {
                    @Override
                    public void call(Subscriber<? super List<ItemClsBean>> subscriber) {
                        // The id-ascending order is the order that cls, and so canSaleCls and
                        // canShowCls, keep.
                        QueryBuilder<ItemClsBean> itemClsBeanQueryBuilder = MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder();
                        itemClsBeanQueryBuilder.orderAsc(ItemClsBeanDao.Properties.Id);
                        subscriber.onNext(itemClsBeanQueryBuilder.list());
                    }
                })
                .subscribe(new Subscriber<List<ItemClsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(">>> Cache cls.add() Throwable:" + e.getMessage(), e);
                        if (loadProgress != null) {
                            loadProgress.done();
                        }
                    }

                    @Override
                    public void onNext(List<ItemClsBean> beanList) {
                        synchronized (lock) {
                            if (beanList != null) {
                                cls.clear();
                                cls.addAll(beanList);
                                Logger.logDebug(">>> Cache cls.add() cls.size:" + cls.size());
                            }
                            // Called even when beanList is null, so the subsets are then rebuilt
                            // from the previous cls contents.
                            loadCanShowCls(loadProgress);
                        }

                    }
                });
    }

    //加载所有的商品条码
    public void loadItemBarcodeUnitList(final LoadProgress loadProgress) {
        Observable
                .create(new Observable.OnSubscribe<List<ItemBarcodeUnit>>() {
                    @Override
                    public void call(Subscriber<? super List<ItemBarcodeUnit>> subscriber) {
                        // Loads units for the branch that BranchItemHelper reports at this moment,
                        // so a branch change needs a reload.
                        subscriber.onNext(itemBeanMDao.listBarcodeUnitsByBranch(commonModel.getCurrentBranchId()));
                    }
                })
                .subscribe(new Subscriber<List<ItemBarcodeUnit>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError(">>> Cache loadItemBarcodeUnitList() Throwable:" + e.getMessage(), e);
                        if (loadProgress != null) {
                            loadProgress.done();
                        }
                    }

                    @Override
                    public void onNext(List<ItemBarcodeUnit> itemBarcodeUnits) {
                        synchronized (lock) {
                        if (itemBarcodeUnits != null) {
                            Cache.this.itemBarcodeUnits.clear();
                            Cache.this.itemBarcodeUnits.addAll(itemBarcodeUnits);
                            Logger.logDebug(">>> Cache loadItemBarcodeUnitList() itemBarcodeUnitList.size:" + Cache.this.itemBarcodeUnits.size());
                        }
                        }
                        // Unlike the other stages, the next stage is called after the synchronized
                        // block ends, so loadCls runs without this stage holding the lock.
                        loadCls(loadProgress);
                    }
                });
    }

    //加载所有商品
    public void loadItemList(final LoadProgress loadProgress) {
        // The list is emptied up front under the lock, so until onNext refills it, queryItem and
        // the other lookups find nothing and return null or "".
        synchronized (lock) {
            if (itemBeanList == null) {
                itemBeanList = new ArrayList<>();
            } else {
                itemBeanList.clear();
            }
            // Clears cached entities before the item query for the same reason as in loadCls.
            MyApp.getInstance().getDaoSession().clear();
            Observable.create(new Observable.OnSubscribe<List<ItemBean>>() {
                @Override
                public void call(Subscriber<? super List<ItemBean>> subscriber) {
                    // Only this first stage is moved by subscribeOn to the custom scheduler. The
                    // later stages subscribe from this callback, so they start on that scheduler's
                    // thread.
                    subscriber.onNext(itemBeanMDao.queryItemsSorted(commonModel.getCurrentBranchId(), 0, true));
                }
            }).subscribeOn(CustomSchedules.createSchedule())
                    .subscribe(new Subscriber<List<ItemBean>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.logError(">>> Cache itemBeanList.add() Throwable:" + e.getMessage(), e);
                            if (loadProgress != null) {
                                loadProgress.done();
                            }
                        }

                        @Override
                        public void onNext(List<ItemBean> beanList) {
                            synchronized (lock) {
                                if (beanList != null) {
                                    itemBeanList.clear();
                                    itemBeanList.addAll(beanList);
                                    Logger.logDebug(">>> Cache itemBeanList.add() itemBeanList.size:" + itemBeanList.size());
                                }
                                // Barcode units and the category stages start first; the bag list
                                // is built only after loadItemBarcodeUnitList returns, from the
                                // item list just filled.
                                loadItemBarcodeUnitList(loadProgress);
                                loadItemBagsList();
                            }

                        }
                    });
        }
    }

    /**
     * 根据id 查询 对应的商品信息
     *
     * @param itemId 商品id
     * @param barcode 商品条码
     */
    public ItemBean queryItem(String itemId, String barcode) {
        // An empty id returns null without taking the lock. A barcode narrows the result: when a
        // unit matches that barcode, its data is applied to the item copy.
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        ItemBean itemBean = null;
        try {
            // The scan, the clone and the barcode lookup all happen under the lock;
            // queryItemBarcodeUnit locks again on the same thread, which the reentrant monitor
            // allows.
            synchronized (lock) {
            if (itemBeanList != null) {
                for (int i = 0, size = itemBeanList.size(); i < size; i++) {
                    ItemBean tempItemBean = itemBeanList.get(i);
                    if (tempItemBean == null) {
                        continue;
                    }

                    if (TextUtils.equals(itemId, tempItemBean.getId())) {
                        // A copy is returned, so the barcode changes below are made to the copy
                        // and not to the cached item.
                        itemBean = tempItemBean.clone();
                        if (StringUtils.isNotEmpty(barcode)) {
                            ItemBarcodeUnit barcodeUnit = queryItemBarcodeUnit(barcode);
                            if (barcodeUnit != null) {
                                // Applies the unit's data to the copy through ItemSearcher. If no
                                // unit matches, the plain copy is returned; every path leaves the
                                // loop at the first id match.
                                searchItemModel.applyBarcodeUnit(itemBean, barcodeUnit);
                                break;
                            }
                        } else {
                            break;
                        }
                        break;
                    }
                }
            }
            }
        } catch (CloneNotSupportedException e) {
            // A failed clone is only printed, and the method returns null.
            e.printStackTrace();
        }
        return itemBean;
    }

    /**
     * 根据id 查询 对应的商品信息，查不到时按名称查询
     *
     * @param itemId 商品id
     * @param itemName 商品名称
     */
    public ItemBean queryItem1(String itemId, String itemName) {
        // Runs without the lock. An id match wins; a name lookup, by exact name equality, runs
        // only when the id is empty or unmatched.
        ItemBean itemBean = null;
        try {
            if (StringUtils.isNotEmpty(itemId)) {
                for (ItemBean tempItemBean : itemBeanList) {

                    if (tempItemBean.getId().equals(itemId)) {
                        itemBean = tempItemBean.clone();
                        break;
                    }

                }
            }
            // Example: id "A9" not in the list and name "Cola" matches the third item, so a copy
            // of that third item is returned.
            if (itemBean == null && StringUtils.isNotEmpty(itemName)) {
                for (ItemBean tempItemBean : itemBeanList) {

                    if (itemName.equals(tempItemBean.getName())) {
                        itemBean = tempItemBean.clone();
                        break;
                    }

                }

            }
        } catch (Exception e) {
            // Any exception, such as a null entry or a null id during the scan, is printed, and
            // the method returns whatever was found before it, often null.
            e.printStackTrace();
        }
        return itemBean;
    }

    /**
     * Returns the third-party id of the first item whose id matches. It returns "" for an empty
     * id, for no match or after an exception; if the matched item has no third-party id, it
     * returns whatever getThirdPartyID gives.
     */
    public String queryItemArticleNumber(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return "";
        }
        String thirdPartyId = "";
        try {
            for (ItemBean tempItemBean : itemBeanList) {
                if (tempItemBean.getId().equals(itemId)) {
                    thirdPartyId = tempItemBean.getThirdPartyID();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thirdPartyId;
    }

    /**
     * Both sides are trimmed before comparing, so " 6901 " matches a stored "6901". The first
     * match is returned as a copy, and a null or empty barcode returns null.
     */
    public ItemBarcodeUnit queryItemBarcodeUnit(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }
        ItemBarcodeUnit itemBarcodeUnit = null;
        try {
            synchronized (lock) {
            for (Iterator<ItemBarcodeUnit> iterator = itemBarcodeUnits.iterator(); iterator.hasNext(); ) {
                ItemBarcodeUnit temp = iterator.next();
                // A unit whose stored barcode is null fails here with an exception that is not
                // caught.
                if (temp.getBarcode().trim().equals(barcode.trim())) {
                    itemBarcodeUnit = temp.clone();
                    break;
                }
            }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return itemBarcodeUnit;
    }

    /**
     * 查询进销存预配中的商品
     */
    public List<ReserveItemSettingBean> queryPreinstallItem() {
        // The branch comes from the logged-in user, not from BranchItemHelper as in the load
        // methods. Each call queries the database directly.
        String branchId = MyApp.getInstance().getLoginUser().posBranchId;
        //根据门店id查出对应的预配中的商品
        List<ReserveItemSettingBean> reserveItemSettingBeanList = MyApp.getInstance().getDaoSession()
                .getReserveItemSettingBeanDao().queryBuilder().where(ReserveItemSettingBeanDao.Properties.BranchId.eq(branchId)).build().list();

        // Callers always get a list, possibly empty, never null.
        if (reserveItemSettingBeanList == null) {
            reserveItemSettingBeanList = new ArrayList<>();
        }
        return reserveItemSettingBeanList;
    }

    public void setFaceInit(FaceInitBean faceInit) {
        this.faceInitBean = faceInit;
    }

    public void setNewGiftId(String newGiftId) {
        this.newGiftId = newGiftId;
    }

    public void setXddOrderNum(long xddOrderNum) {
        this.xddOrderNum = xddOrderNum;
    }

    public void setXddOrderPrice(double xddOrderPrice) {
        this.xddOrderPrice = xddOrderPrice;
    }

    public void setXddPaymentList(ArrayList<XddPayBean> xddPaymentList) {
        this.xddPaymentList = xddPaymentList;
    }

    /**
     * Matches entries by id. Delete mode removes the first cached item with that id and ignores
     * unknown ids; otherwise a match is replaced in place, keeping its position, and an unknown id
     * is appended.
     */
    public void updateItemList(List<ItemBean> updateItemList, boolean isDelete) {
        synchronized (lock) {
            if (updateItemList != null && itemBeanList != null) {
                for (ItemBean itemBean : updateItemList) {
                    int itemIndex = -1;

                    int indexCounter = 0;
                    // A linear scan per update item, so the cost is the update size times the
                    // cache size; only the first equal id is found, so duplicates further on are
                    // untouched.
                    for (ListIterator<ItemBean> iterator = itemBeanList.listIterator(); iterator.hasNext(); ) {
                        ItemBean itemBean1 = iterator.next();

                        if (itemBean.getId().equals(itemBean1.getId())) {
                            itemIndex = indexCounter;
                            break;
                        }
                        indexCounter++;
                    }
                    // Example: the cache holds ids [a, b, c]. With the update list [b', d], b'
                    // replaces b at index 1 and d is appended, giving [a, b', c, d]. With delete
                    // mode and [b], the cache becomes [a, c].
                    if (isDelete) {
                        if (itemIndex > -1) {
                            itemBeanList.remove(itemIndex);
                        }
                    } else {
                        if (itemIndex > -1) {
                            itemBeanList.set(itemIndex, itemBean);
                        } else {
                            itemBeanList.add(itemBean);
                        }

                    }
                }
            }
        }
    }

    /**
     * Callback for a whole load chain: done() is called once, either after bigCls is filled or by
     * the first stage whose onError fires.
     */
    public interface LoadProgress {
        void done();
    }
}
