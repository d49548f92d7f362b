/*
 * Turns a scanned or typed code into ItemBean records for the current store by trying several
 * lookups in turn: barcode units, the item-barcode table, item id, third-party id, mnemonic code,
 * colour/size input and fresh-produce barcodes. observeItems runs searchItems on the io scheduler,
 * drops unsellable items and delivers the list on the Android main thread. Most queries go through
 * ItemQueryDao with the id from getStoreId(); the barcode-table and fresh-code lookups query
 * greenDAO DAOs from MyApp directly. When a match comes from a barcode unit, applyBarcodeUnit
 * overwrites the item's prices, unit and name with that unit's values.
 */
package com.garsavel.kmshopandroid.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ItemSearcher {

    /**
     * Store-scoped item queries; every call passes getStoreId() first.
     */
    private ItemQueryDao itemDataSource;
    private BranchItemHelper branchProvider;
    /**
     * Filled lazily by getManageScope; while it stays empty, getStoreId re-reads the branch id on
     * every call.
     */
    private String manageScope;
    /**
     * Last branch id read by getStoreId; returned unchanged once manageScope is non-empty.
     */
    private String cachedStoreId;

    public ItemSearcher() {
        this.itemDataSource = new ItemQueryDao();
        this.branchProvider = new BranchItemHelper();
    }

    /**
     * Loads the item by id, then, when a barcode is given, prefers the first unit-barcode match,
     * which can be a different item from itemId; failing that, the Cache unit for the barcode is
     * applied to the id match. An empty itemId returns null before any barcode lookup.
     */
    public ItemBean findItemWithUnit(String itemId, String barcode) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        ItemBean item = this.findItemById(itemId);
        if (StringUtils.isNotEmpty(barcode)) {
            // 多单位
            List<ItemBean> list = findItemsByUnitBarcode(barcode, false);
            if (list.size() >= 1) {
                return list.get(0);
            } else {
                applyBarcodeUnit(item, Cache.getInstance().queryItemBarcodeUnit(barcode));
            }

        }
        return item;
    }

    public String getStoreId() {
        if (TextUtils.isEmpty(this.manageScope)) {
            return this.cachedStoreId = this.branchProvider.getCurrentBranchId();
        } else {
            return this.cachedStoreId;
        }
    }

    /**
     * Barcode fallback chain: unit barcodes first, then item ids found in the item-barcode table,
     * then ItemQueryDao's barcode search. The first non-empty list wins; an empty barcode returns
     * null.
     */
    public List<ItemBean> findItems(String barcode, boolean isLike) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }

        List<ItemBean> list = this.findItemsByUnitBarcode(barcode, isLike);
        if (list != null && list.size() > 0) {
            return list;
        }

        list = this.findItemsByIdOrBarcode(barcode, isLike);
        if (list != null && list.size() > 0) {
            return list;
        }

        return this.itemDataSource.searchItemsByBarcode(this.getStoreId(), barcode, isLike);
    }

    /**
     * isLike is passed as searchItems' quicken argument, so it both sets like-matching for the
     * lookups and, when true, skips the final colour/size lookup.
     */
    public Observable<List<ItemBean>> observeItems(final String barcode, final boolean isLike, final boolean isFilter) {
        return Observable.create(new Observable.OnSubscribe<List<ItemBean>>() {
            @Override
            public void call(Subscriber<? super List<ItemBean>> subscriber) {
                List<ItemBean> items = searchItems(barcode, isLike, isFilter);
                subscriber.onNext(filterSellable(items));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Null item or unit leaves everything unchanged. Both retail and sell price take the unit's
     * retail price, and the New* prices are copied from the item after it has been updated, so
     * they equal the unit's prices.
     */
    public void applyBarcodeUnit(ItemBean item, ItemBarcodeUnit unit) {
        if (item == null || unit == null) {
            return;
        }

        item.setRetailPrice(unit.getRetailPrice());
        item.setItemSellprice(unit.getRetailPrice());
        item.setUnitId(unit.getUnitId());
        item.setBarcode(unit.getBarcode());
        item.setMinRetailPrice(unit.getMinRetailPrice());
        item.setUnitFactor(unit.getUnitFactor());
        item.setVipPrice(unit.getVipPrice());
        item.setVipPrice2(unit.getVipPrice2());
        item.setVipPrice3(unit.getVipPrice3());
        item.setVipPrice4(unit.getVipPrice4());
        item.setVipPrice5(unit.getVipPrice5());
        item.setNewVipPrice(item.getVipPrice());
        item.setNewVipPrice2(item.getVipPrice2());
        item.setNewVipPrice3(item.getVipPrice3());
        item.setNewVipPrice4(item.getVipPrice4());
        item.setNewVipPrice5(item.getVipPrice5());
        item.setUnitName(unit.getUnitName());
        item.setName(unit.getBarcodeName());
        item.setItemBarcodeUnitBarcode(unit.getBarcode());
        item.setNewRetailPrice(item.getRetailPrice());
    }

    /**
     * True for codes that start with the configured fresh mark and are 13 or 18 characters long; a
     * 14-character code with the mark is rejected.
     */
    public boolean isFreshBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }

        return barcode.startsWith(this.getFreshBarcodeMark()) && (barcode.length() == 13 || barcode.length() == 18);
    }

    public ItemBean findItemFromCache(String itemId, String barcode) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        } else {
            Cache cache = Cache.getInstance();
            return cache.queryItem(itemId, barcode);
        }
    }

    /**
     * Caches the first non-empty scope from the current branch; with no branch it returns ""
     * without caching, so the next call asks again.
     */
    public String getManageScope() {
        if (TextUtils.isEmpty(this.manageScope)) {
            BranchBean branch = this.branchProvider.getCurrentBranch();
            if (branch != null) {
                return this.manageScope = branch.getManageScope();
            } else {
                return "";
            }
        } else {
            return this.manageScope;
        }
    }

    /**
     * A fresh-produce code uses only the embedded-code lookup. Otherwise the first non-empty
     * result wins, in the default order barcode, id, third-party id, or for the Muying brand in
     * the order chosen by Retail_Scan_Priority; mnemonic and, unless quicken is set, colour/size
     * input come last.
     */
    private List<ItemBean> searchItems(@NonNull String barcode, boolean quicken, boolean isLike) {
        List<ItemBean> list;

        if (this.isFreshBarcode(barcode)) {
            return this.findItemsByBarcode(barcode);
        } else {
            ItemBean item;
            if (BrandConfig.isMuying()) {
                // "0" tries id, barcode, third-party id; "1" barcode, third-party id, id; "2"
                // third-party id, barcode, id. Any other value skips all three and goes straight
                // to the mnemonic lookup.
                switch (ConfigUtils.getValue("Retail_Scan_Priority")) {
                    case "0":
                        item = this.findItemById(barcode);
                        if (item != null) {
                            list = new ArrayList<>();
                            list.add(item);
                            return list;
                        }

                        list = this.findItems(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        list = this.findItemsByKeyword(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        break;
                    case "1":
                        list = this.findItems(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        list = this.findItemsByKeyword(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        item = this.findItemById(barcode);
                        if (item != null) {
                            list = new ArrayList<>();
                            list.add(item);
                            return list;
                        }

                        break;
                    case "2":

                        list = this.findItemsByKeyword(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        list = this.findItems(barcode, quicken);
                        if (list != null && list.size() > 0) {
                            return list;
                        }

                        item = this.findItemById(barcode);
                        if (item != null) {
                            list = new ArrayList<>();
                            list.add(item);
                            return list;
                        }

                        break;
                }
            } else {
                list = this.findItems(barcode, quicken);
                if (list != null && list.size() > 0) {
                    return list;
                }

                item = this.findItemById(barcode);
                if (item != null) {
                    list = new ArrayList<>();
                    list.add(item);
                    return list;
                }

                list = this.findItemsByKeyword(barcode, quicken);
                if (list != null && list.size() > 0) {
                    return list;
                }
            }

            list = this.findItemsByMnemonic(barcode);
            if (list != null && list.size() > 0) {
                return list;
            }

            if (!quicken) {
                item = this.findItemByInput(barcode);
                if (item != null) {
                    list = new ArrayList<>();
                    list.add(item);
                    return list;
                }
            }
        }
        // Reached only after every lookup failed, so this is the mnemonic result, null or empty;
        // filterSellable turns either into an empty list.
        return list;
    }

    /**
     * An empty barcode yields null ids, and loadItemsByIds passes that null through.
     */
    public List<ItemBean> findItemsByIdOrBarcode(String barcode, boolean isLike) {
        return this.loadItemsByIds(this.findItemIdsByBarcode(barcode, isLike));
    }

    /**
     * Item ids are collected from the matching units, the items are loaded, and each unit is
     * applied to the item at the same index.
     */
    public List<ItemBean> findItemsByUnitBarcode(String barcode, boolean isLike) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }

        final List<String> itemIds = new ArrayList<>();
        List<ItemBarcodeUnit> units = this.findBarcodeUnits(barcode, isLike);
        // Observable.from emits synchronously here, so itemIds is complete before loadItemsByIds
        // runs below.
        Observable.from(units).map(new Func1<ItemBarcodeUnit, String>() {
            @Override
            public String call(ItemBarcodeUnit unit) {
                return unit.getItemId();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String itemId) {
                itemIds.add(itemId);
            }
        });

        List<ItemBean> items = this.loadItemsByIds(itemIds);
        // Pairing by index requires findItemsByIds to return items in the same order as the ids it
        // was given.
        for (int i = 0; i < items.size(); i++) {
            this.applyBarcodeUnit(items.get(i), units.get(i));
        }

        return items;
    }

    /**
     * Returns an empty list when the embedded code matches nothing, otherwise a one-element list;
     * 13- and 18-character codes take the same path.
     */
    private List<ItemBean> findItemsByBarcode(@NonNull String barcode) {
        List<ItemBean> list = new ArrayList<>();
        ItemBean item;
        if (barcode.length() == 13) {
            item = this.findItemByCode(barcode);
            if (item == null) {
                return list;
            }
        } else {
            item = this.findItemByCode(barcode);
            if (item == null) {
                return list;
            }
        }
        list.add(item);
        return list;
    }

    private List<ItemBarcodeUnit> findBarcodeUnits(String barcode, boolean isLike) {
        return this.itemDataSource.queryBarcodeUnits(this.getStoreId(), barcode, isLike);
    }

    private List<ItemBean> findItemsByKeyword(String barcode, boolean isLike) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }

        // Matches the input against items' third-party ids in the current store.
        return this.itemDataSource.searchItemsByThirdPartyId(this.getStoreId(), barcode, isLike);
    }

    private List<String> findItemIdsByBarcode(String barcode, boolean isLike) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }

        List<String> ids = new ArrayList<>();
        List<ItemBarcodeBean> itemBarcodes;
        // The like pattern puts a wildcard only in front, so "1234" also matches a stored
        // "001234".
        if (isLike) {
            itemBarcodes = MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().queryBuilder().where(ItemBarcodeBeanDao.Properties.Barcode.like("%" + barcode)).list();
        } else {
            itemBarcodes = MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().queryBuilder().where(ItemBarcodeBeanDao.Properties.Barcode.eq(barcode)).list();
        }

        if (itemBarcodes != null) {
            for (int i = 0; i < itemBarcodes.size(); i++) {
                ids.add(itemBarcodes.get(i).getItemId());
            }
        }
        return ids;
    }

    /**
     * Null ids give null; an empty list is still passed to the DAO.
     */
    private List<ItemBean> loadItemsByIds(List<String> ids) {
        if (ids == null) {
            return null;
        } else {
            return this.itemDataSource.findItemsByIds(this.getStoreId(), ids);
        }
    }

    private ItemBean findItemById(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }

        return this.itemDataSource.findItem(this.getStoreId(), itemId);
    }

    /**
     * The code is upper-cased, and the lookup runs only when Retail_Item_MnemonicCode_Flag is "1",
     * otherwise null is returned.
     */
    private List<ItemBean> findItemsByMnemonic(String mnemonic) {
        if (TextUtils.isEmpty(mnemonic)) {
            return null;
        }

        mnemonic = mnemonic.toUpperCase();
        String mnemonicCodeFlag = this.getMnemonicCodeFlag();
        if (!TextUtils.isEmpty(mnemonicCodeFlag) && mnemonicCodeFlag.equals("1")) {
            return this.itemDataSource.queryItemsByMnemonic(this.getStoreId(), mnemonic, mnemonicCodeFlag, this.getManageScope());
        }

        return null;
    }

    private ItemBean findItemByInput(String itemInput) {
        if (TextUtils.isEmpty(itemInput)) {
            return null;
        }
        // Last-resort lookup that treats the input as a colour/size code.
        return this.itemDataSource.findItemByColorSize(this.getStoreId(), itemInput);
    }

    /**
     * Takes five characters: "2112345000105" becomes "12345", matched exactly against the item
     * barcode; unique() expects at most one match and gives null for none.
     */
    private ItemBean findItemByCode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }

        // 生鲜条码第3到7位为商品编码
        barcode = barcode.substring(2, 7);
        return MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder().where(ItemBeanDao.Properties.Barcode.eq(barcode)).unique();
    }

    /**
     * Builds a new SettingsManager on each call to read the Fresh_BarCode_Mark value.
     */
    private String getFreshBarcodeMark() {
        return (new SettingsManager()).encodeValue("Fresh_BarCode_Mark");
    }

    private String getMnemonicCodeFlag() {
        return ConfigUtils.getValue("Retail_Item_MnemonicCode_Flag");
    }

    /**
     * Keeps items whose isSell is empty or "1"; a null input gives an empty list.
     */
    private List<ItemBean> filterSellable(List<ItemBean> items) {
        List<ItemBean> list = new ArrayList<>();
        if (items != null) {
            for (ItemBean bean : items) {
                String isSell = bean.getIsSell();
                if (TextUtils.isEmpty(isSell) || "1".equals(isSell)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }
}
