/*
 * Maintains a sale's list of retail entries. Adding an item either appends a new entry or merges
 * its quantity into the last matching entry, and stock checks against the server decide whether
 * the item may be sold. A default pickup type held in the SaleHelper singleton links the methods:
 * initDefaultPickUpType sets it, merging and new entries use it, and checkStockAvailable checks
 * stock only when it is "0". Negative-stock flags are resolved from the item class, the current
 * branch and system config. Server calls are asynchronous, and their results are written into the
 * entries or reported through StockCheckCallback.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchStockNumResp;
import com.garsavel.kmshopandroid.bean.http.resp.GetCSNoStockFlagsResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.item.PickUpTypeModel;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class RetailEntryManager {
    /**
     * Source of the configured pickup types, queried afresh in initDefaultPickUpType and in
     * checkStockAvailable.
     */
    PickUpTypeModel itemPickUpStore = new PickUpTypeModel();
    /**
     * Supplies the current branch, whose Other2 field carries the branch-level negative-stock
     * flag.
     */
    BranchItemHelper branchProvider = new BranchItemHelper();

    /**
     * 商品是否能合并到该分录
     */
    private static Boolean matchesEntry(ItemBean itemBean, RetailEntryBean entry) {
        // An entry can absorb the item only when all of these hold: item, barcode, colour and size
        // agree; the quantities share a sign, so a positive add joins only positive entries and a
        // zero or negative add joins only negative ones; the entry is not fresh; it uses the
        // current default pickup type; its ItemElePriceStatus is A or B; and both sides hold the
        // same VIP consumption object or neither has one. The VIP check compares references, not
        // contents.
        return android.text.TextUtils.equals(entry.getItemId(), itemBean.getId()) &&
                android.text.TextUtils.equals(entry.getItemBean().getBarcode(), itemBean.getBarcode()) &&
                android.text.TextUtils.equals(entry.getColorId(), itemBean.colorId) &&
                android.text.TextUtils.equals(entry.getSizeId(), itemBean.sizeId) &&
                (
                        itemBean.getItemQty() > 0 ? entry.getActualQty() > 0 : entry.getActualQty() < 0
                ) &&
                !entry.isFresh() &&
                android.text.TextUtils.equals(entry.getPickUpType(), SaleHelper.getInstance().getItemDefaultPickUpType()) &&
                (
                        entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A ||
                                entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.B
                )
                &&
                ((entry.getVipConsumeItemBean() == null
                        && itemBean.getVipConsumeItemBean() == null)
                        || entry.getVipConsumeItemBean() == itemBean.getVipConsumeItemBean());


    }

    /**
     *加入表
     */
    private static void addEntry(List<RetailEntryBean> entries, RetailEntryBean entry) {
        entries.add(entry);
    }

    /**
     * 返回某一商品的合并计数了
     */
    public double sumActualQty(List<RetailEntryBean> entries, final ItemBean itemBean, final String pickupType, final double itemQty) {
        // The sum stays 0 when the list, the item, the item id or the pickup type is null.
        double sum = 0;
        if (itemBean != null && itemBean.getId() != null && pickupType != null && entries != null) {
            PromotionCalculator.SumSubscriber sumSubscriber = new PromotionCalculator.SumSubscriber();
            // The filter keeps entries with the same item, colour, size and pickup type whose
            // quantity has the same sign as itemQty. For example, itemQty 2 with entries of 3, -1
            // and 4 for the item selects 3 and 4. Prepending "" lets null colour or size ids be
            // compared without a null check, and two nulls match.
            rx.Observable.from(entries).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean entry) {
                    return
                            itemBean.getId().equals(entry.getItemId()) &&
                                    ("" + itemBean.colorId).equals("" + entry.getColorId()) &&
                                    ("" + itemBean.sizeId).equals("" + entry.getSizeId()) &&
                                    entry.getPickUpType().equals(pickupType) &&
                                    (itemQty > 0 ? entry.getActualQty() > 0 : entry.getActualQty() < 0);
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean entry) {
                    return entry.getActualQty();
                }
            }).subscribe(sumSubscriber);
            // The stream has no scheduler, so it runs to completion on this thread before the
            // total is read.
            sum = sumSubscriber.getTotal();

        }
        return sum;
    }

    /**
     * Reports what addOrMergeEntry did: the entry it touched, whether that entry was newly
     * appended, and its position in the list.
     */
    public static class EntryMergeResult {
        private RetailEntryBean entry;
        private boolean added;
        private int index;

        public RetailEntryBean getEntry() {
            return entry;
        }

        public void setEntry(RetailEntryBean entry) {
            this.entry = entry;
        }

        public void setAdded(boolean added) {
            this.added = added;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isAdded() {
            return added;
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * 增加或合并分录
     */
    public EntryMergeResult addOrMergeEntry(List<RetailEntryBean> entries, final ItemBean addItem, boolean addNew) {
        // A null list or item yields null instead of a result, so callers must check for it.
        if (entries == null || addItem == null) {
            return null;
        }
        EntryMergeResult result = new EntryMergeResult();
        RetailEntryBean entry = null;
        //合并分录
        final List<RetailEntryBean> mergeables = new ArrayList<>();
        // Matches are collected synchronously and in list order, so the last collected element is
        // the latest matching entry in the list.
        rx.Observable.from(entries).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean entryBean) {
                return matchesEntry(addItem, entryBean);
            }
        }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean entryBean) {
                addEntry(mergeables, entryBean);
            }
        });

        //无可合并分录或不允许合并时新增分录，否则合并到最后一条可合并分录
        if (addItem.isFresh() ||
                mergeables.size() == 0 ||
                addItem.getValuationFlag().equals("1") ||
                addItem.getRetailSetPriceFlag().equals("1") ||
                addNew) {
            // This branch runs when nothing matches, and also for fresh items, items with
            // valuation flag or retail set price flag "1", and an explicit addNew. Those always
            // get their own entry even when a match exists.
            entry = new RetailEntryBean(addItem);
            entry.setPickUpType(SaleHelper.getInstance().getItemDefaultPickUpType());
            // The salesman currently chosen on the sale screen is held statically by
            // SaleMainLeftPresenter and is stamped onto each new entry.
            if (SaleMainLeftPresenter.salesman != null) {
                entry.setSalesman(SaleMainLeftPresenter.salesman);
                entry.setAssistantId(SaleMainLeftPresenter.salesman.getId());
            }
            entries.add(entry);
            result.setAdded(true);
            // The new entry was appended, so it is the list's last element.
            result.setIndex(entries.size() - 1);
        } else if (mergeables.size() > 0) {
            entry = mergeables.get(mergeables.size() - 1);
            // Merging adds the item quantity and recomputes the line amount from the entry's own
            // price. For example, 2 units at 10.0 plus 1 unit gives quantity 3 and subAmt 30.0.
            entry.setActualQty(entry.getActualQty() + addItem.getItemQty());
            entry.setSubAmt(entry.getActualQty() * entry.getActualPrice());
            // matchesEntry already required the same VIP object or none, so this keeps that link
            // unchanged.
            entry.setVipConsumeItemBean(addItem.getVipConsumeItemBean());
            result.setAdded(false);
            // indexOf locates the merged entry by equality within the same list.
            result.setIndex(entries.indexOf(entry));
        }
        result.setEntry(entry);
        return result;
    }

    /**
     * 取负库存标志
     */
    public String getNegativeStockFlag() {
        // The system value is the fallback, and a non-empty branch value other than "3" replaces
        // it. For example, system "1" with branch "2" gives "2", while branch "3" or an empty
        // branch value gives "1".
        String stockFlag = ConfigUtils.getSystemConfig("System_Stock_NegativeAlert");
        Logger.logDebug("负库存标志--系统:" + stockFlag);
        String branchStockFlag = "";
        BranchBean branchBean = branchProvider.getCurrentBranch();
        if (branchBean != null) {
            branchStockFlag = branchBean.getOther2();
        }
        Logger.logDebug("负库存标志--门店:" + branchStockFlag);
        if (!android.text.TextUtils.isEmpty(branchStockFlag) && !"3".equals(branchStockFlag)) {
            stockFlag = branchStockFlag;
        }
        Logger.logDebug("负库存标志--结果:" + stockFlag);
        return stockFlag;
    }

    /**
     * 取负库存标志--由分类继承而来
     */
    public String resolveNegativeStockFlag(String itemClassId) {
        String branchStockFlag = "";
        // The item class value wins when it is set and is neither "3" nor "4". A class value of
        // "3" goes straight to the system setting and skips the branch. A class value of "4" or an
        // empty one falls through to the branch.
        if (StringUtils.isNotEmpty(itemClassId)) {
            ItemCatalogModel itemCatalog = new ItemCatalogModel();
            String stockFlag = itemCatalog.getStockNegative(itemClassId);
            if (StringUtils.isNotEmpty(stockFlag) && !"3".equals(stockFlag) && !"4".equals(stockFlag)) {
                return stockFlag;
            }else if(StringUtils.isNotEmpty(stockFlag) && "3".equals(stockFlag)){
                return ConfigUtils.getSystemConfig("System_Stock_NegativeAlert");
            }
        }
        // From here the branch and system steps resolve as in getNegativeStockFlag. For example,
        // class "4" with branch "2" gives "2", and class "3" with branch "2" gives the system
        // value.
        BranchBean branchBean = branchProvider.getCurrentBranch();
        if (branchBean != null) {
            branchStockFlag = branchBean.getOther2();
        }
        if (StringUtils.isNotEmpty(branchStockFlag) && !"3".equals(branchStockFlag)) {
            return branchStockFlag;
        }

        return ConfigUtils.getSystemConfig("System_Stock_NegativeAlert");
    }

    /**
     * Read once when the manager is constructed, then sent as the storage id in every stock query
     * made by checkStockAvailable.
     */
    private String posStorageId = ConfigUtils.getRetailConfig("Retail_POSStorageId");

    /**
     * 根据配置设置提货方式默认值
     */
    public void initDefaultPickUpType(final ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // Two passes write the shared default in turn, so the second pass wins when it finds
        // something. The first pass takes the type whose setting value is "2"; the second takes
        // the type equal to the item's own pickup type, if the list has one.
        final List<PickUpTypeModel.PickUpTypeBean> typeBeans = itemPickUpStore.queryPickUpTypes();
        final PickUpTypeModel.PickUpTypeBean typeBean[] = new PickUpTypeModel.PickUpTypeBean[1];
        if (typeBeans != null) {
            rx.Observable.from(typeBeans).filter(new Func1<PickUpTypeModel.PickUpTypeBean, Boolean>() {

                @Override
                public Boolean call(PickUpTypeModel.PickUpTypeBean pickUpTypeBean) {
                    return "2".equals(pickUpTypeBean.getSettingValue());
                }
            }).toList().take(1).subscribe(new Action1<List<PickUpTypeModel.PickUpTypeBean>>() {
                @Override
                public void call(List<PickUpTypeModel.PickUpTypeBean> typeBeens) {
                    if (typeBeens != null && !typeBeens.isEmpty()) {
                        typeBean[0] = typeBeens.get(0);
                    }
                }
            });
            // typeBean[0] stays null when no type has setting value "2"; the default is then kept.
            if (typeBean[0] != null)
                SaleHelper.getInstance().setItemDefaultPickUpType(typeBean[0].getPickUpType());
        }

        if (typeBeans != null) {
            final List<PickUpTypeModel.PickUpTypeBean> beans = new ArrayList<>();
            // Matching is on the pickup type value, and only the first match becomes the default.
            rx.Observable.from(typeBeans).filter(new Func1<PickUpTypeModel.PickUpTypeBean, Boolean>() {

                @Override
                public Boolean call(PickUpTypeModel.PickUpTypeBean pickUpTypeBean) {
                    return itemBean.getPickUpType().equals(pickUpTypeBean.getPickUpType());
                }
            }).toList().subscribe(new Action1<List<PickUpTypeModel.PickUpTypeBean>>() {
                @Override
                public void call(List<PickUpTypeModel.PickUpTypeBean> typeBeens) {
                    beans.addAll(typeBeens);
                }
            });
            if (beans.size() > 0)
                SaleHelper.getInstance().setItemDefaultPickUpType(beans.get(0).getPickUpType());

        }


    }


    /**
     * 查询分录无货标志
     */
    public void queryNoStockFlag(final RetailEntryBean entry) {
        if (entry == null) {
            return;
        }
        // No request is made when the resolved negative-stock flag is "0" or the device is
        // offline, so the entry keeps its current flag.
        boolean allow2Query = !"0".equals(getNegativeStockFlag()) && NetworkUtils.isConnectedToInternet();
        if (allow2Query) {
            SheetApi.checkNoStockFlag(entry, new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 baseResp2) {
                    if (baseResp2 != null) {
                        // This runs later, after the method has returned. Status 0 marks the entry
                        // as out of stock, and any other status clears the flag.
                        entry.setNoStockFlag(baseResp2.status == 0);
                    }

                }
            }, new com.google.gson.reflect.TypeToken<BaseResp2>() {
            }.getType()));
        }
    }


    /**
     * 查询分录无货标志
     */
    public void queryNoStockFlags(final List<RetailEntryBean> list) {
        if (list == null || list.size() < 1) {
            return;
        }
        boolean allow2Query = !"0".equals(getNegativeStockFlag()) && NetworkUtils.isConnectedToInternet();
        // A single request covers the whole list, and the reply is applied only when its status is
        // 0.
        SheetApi.getNoStockFlags(list, new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetCSNoStockFlagsResp>>() {
            @Override
            public void onNext(RespListBean<GetCSNoStockFlagsResp> baseResp2) {
                if(baseResp2!=null){
                    if(baseResp2.status==0){
                        // Rows are matched to list entries by position and only applied when item,
                        // colour and size agree at the same index.
                        if(baseResp2.table!=null&&baseResp2.table.row!=null&&baseResp2.table.row.size()>0){
                            for(int i=0;i<baseResp2.table.row.size();i++){
                                if(list.get(i).getItemId().equals(baseResp2.table.row.get(i).ItemId)&&
                                        (""+list.get(i).getColorId()).equals(""+baseResp2.table.row.get(i).ColorId)&&
                                        (""+list.get(i).getSizeId()).equals(""+baseResp2.table.row.get(i).SizeId)){
                                    // A row NoStockFlag of "0" marks the entry out of stock, and
                                    // any other value clears the flag.
                                    if("0".equals(baseResp2.table.row.get(i).NoStockFlag)){
                                        list.get(i).setNoStockFlag(true);
                                    }else{
                                        list.get(i).setNoStockFlag(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, new com.google.gson.reflect.TypeToken<RespListBean<GetCSNoStockFlagsResp>>() {
        }.getType()));
    }




    /**
     * 比较GiftNo是否相同
     */
    public boolean isGiftChanged(RetailEntryBean entry, ItemBean itemBean) {
        // A null on either side counts as changed. Otherwise, any difference in gift number, item
        // id, barcode or gift flow id counts as changed. TextUtils.equals treats two nulls as
        // equal.
        return entry == null ||
                itemBean == null ||
                !android.text.TextUtils.equals(entry.getGiftNo(), itemBean.getGiftNo()) ||
                !android.text.TextUtils.equals(entry.getItemId(), itemBean.getId()) ||
                !android.text.TextUtils.equals(entry.getItemBarcode(), itemBean.getBarcode()) ||
                !android.text.TextUtils.equals(entry.getGiftFlowId(), itemBean.getGiftFlowId());
    }


    /**
     * 检测库存是否可卖
     * @param entries 销售分录
     * @param itemBean 当前操作分录
     * @param stockMode 负库存标志
     * @param checkCallback 检测结果回调
     * @return 是否无需等待库存查询
     */
    public boolean checkStockAvailable(final List<RetailEntryBean> entries, final ItemBean itemBean, final String stockMode, final StockCheckCallback
            checkCallback) {


        // This returns false, the same value as when a query was started, so false alone does not
        // mean a callback will follow.
        if (entries == null || itemBean == null) {
            return false;
        }
        // The quantity and the pickup types are captured now for use in the asynchronous reply.
        final double qty = itemBean.getItemQty();
        final List<PickUpTypeModel.PickUpTypeBean> pickUpTypeBeans = itemPickUpStore.queryPickUpTypes();
        // Only the pickup type "0" is stock-checked; any other default skips the check and lets
        // the sale proceed.
        if (!SaleHelper.getInstance().getItemDefaultPickUpType().equals("0")) {
            return true;
        }

        // Items with service flag "1" or stock flag "0" pass at once without a stock query.
        if ("1".equals(itemBean.getServesItemFlag()) || "0".equals(itemBean.getStockFlag())) {
            return true;
        }

        // Stock mode "0" or no network skips the query, and the method then returns true.
        boolean allow2Query = !"0".equals(stockMode) && NetworkUtils.isConnectedToInternet();
        if (allow2Query) {
            List<ItemColorSizeRnBean> colorSizeRnBeans = null;
            // The colour-size row is looked up only when both ids are set. Otherwise empty colour
            // and size ids are sent with the request.
            if (!android.text.TextUtils.isEmpty(itemBean.colorId) && !android.text.TextUtils.isEmpty(itemBean.sizeId)) {
                colorSizeRnBeans = MyApp.getInstance().getDaoSession()
                        .getItemColorSizeRnBeanDao()
                        .queryBuilder().where(ItemColorSizeRnBeanDao.Properties.CsColorId.eq(itemBean.colorId),
                                ItemColorSizeRnBeanDao.Properties.CsSizeId.eq(itemBean.sizeId)).list();
            }
            ItemColorSizeRnBean colorSizeRnBean = null;
            if (colorSizeRnBeans != null && colorSizeRnBeans.size() > 0) {
                colorSizeRnBean = colorSizeRnBeans.get(0);
            }
            SheetApi.getBranchStockNumOfColorSize(itemBean.getId(),
                    posStorageId,
                    colorSizeRnBean == null ? "" : colorSizeRnBean.getCsColorId(),
                    colorSizeRnBean == null ? "" : colorSizeRnBean.getCsSizeId(),
                    new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
                        @Override
                        public void onNext(GetBranchStockNumResp stockNumResp) {
                            try {
                                if (stockNumResp.status == 0) {
                                    // The reply's data holds the stock number as text. A parse
                                    // failure or a null reply lands in the catch block and is
                                    // reported through onError.
                                    double stockNum = Double.parseDouble(stockNumResp.data);
                                    // Existing entries of the same item, colour and size with
                                    // pickup type "0" and the same quantity sign are added to the
                                    // requested quantity.
                                    double actualQty = sumActualQty(entries, itemBean, "0", qty);
                                    itemBean.setStockNum(MathUtil.roundThreeDigits(stockNum));
                                    Logger.logDebug(itemBean.getName() + "///" + itemBean.getId() + "当前库存数量为" + stockNum);
                                    // For example, stock 5 with 4 already on the sale and 2 more
                                    // requested gives 6 > 5, so mode "1" warns with 1 left. With 1
                                    // more requested instead, 5 is not above 5, so onStoreOk is
                                    // called.
                                    if ((qty + actualQty) > stockNum) {
                                        if ("1".equals(stockMode)) {
                                            String promptTip = "当前库存数量为" + MathUtil.formatTrimmed(stockNum - actualQty) + "，确定销售吗？";

                                            if (checkCallback != null) {
                                                checkCallback.onTwoBtPromptAndOnlyAlert(promptTip);
                                            }

                                        } else if ("2".equals(stockMode)) {
                                            // Mode "2" refuses the sale but offers the first
                                            // pickup type whose setting id is not
                                            // Retail_PickUpType_Now. When no such type exists,
                                            // only a one-button refusal is given.
                                            if (pickUpTypeBeans != null) {
                                                final List<PickUpTypeModel.PickUpTypeBean> beans = new ArrayList<>();
                                                rx.Observable.from(pickUpTypeBeans).filter(new Func1<PickUpTypeModel.PickUpTypeBean, Boolean>() {

                                                    @Override
                                                    public Boolean call(PickUpTypeModel.PickUpTypeBean pickUpTypeBean) {
                                                        return !"Retail_PickUpType_Now".equals(pickUpTypeBean.getSettingId());
                                                    }
                                                }).toList().subscribe(new Action1<List<PickUpTypeModel.PickUpTypeBean>>() {
                                                    @Override
                                                    public void call(List<PickUpTypeModel.PickUpTypeBean> typeBeens) {
                                                        beans.addAll(typeBeens);
                                                    }
                                                });
                                                if (beans.size() > 0) {
                                                    String defaultPickUpType = beans.get(0).getPickUpType();
                                                    if (checkCallback != null) {
                                                        checkCallback.onTwoBtPromptAndDisallowed("负库存不允许销售，是否采用其他方式销售。", defaultPickUpType);
                                                    }
                                                } else {
                                                    if (checkCallback != null)
                                                        checkCallback.onOneBtPromptAndDisallowed("当前商品负库存不允许销售。");
                                                }
                                            }
                                        }
                                    } else {
                                        if (checkCallback != null) {
                                            checkCallback.onStoreOk();
                                        }
                                    }
                                } else {
                                    // A non-zero status is reported as an error carrying the
                                    // server's message.
                                    if (checkCallback != null) {
                                        checkCallback.onError(new Exception(stockNumResp.msg));
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                if (checkCallback != null) {
                                    checkCallback.onError(e);
                                }
                            }


                        }
                    }, new com.google.gson.reflect.TypeToken<GetBranchStockNumResp>() {
                    }.getType()));

        }
        // True means the caller may continue at once; false means any answer arrives through the
        // callback.
        return !allow2Query;
    }

    /**
     * Receives the outcomes of checkStockAvailable's stock query. onStoreOk means stock covers the
     * quantity; onTwoBtPromptAndOnlyAlert carries mode "1" warnings; onTwoBtPromptAndDisallowed,
     * with an alternative pickup type, or onOneBtPromptAndDisallowed carries mode "2" refusals;
     * onError reports failed replies.
     */
    public interface StockCheckCallback {
        void onError(Throwable throwable);

        void onOneBtPromptAndDisallowed(String message);

        void onStoreOk();

        void onTwoBtPromptAndDisallowed(String message, String pickUpType);

        void onTwoBtPromptAndOnlyAlert(String message);
    }
}
