package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.MergeListBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchStockNumResp;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Prices and quantities on the entry lists are rewritten in place by the methods below, so callers
 * see the changes in their own lists.
 */
public class PromotionCalculator {
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    private String sheetNo = "";// 小票号码
    private String lastSheetNo;

    /**
     * 累加 Double 值
     */
    public static class SumSubscriber extends Subscriber {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double amt) {
            total += amt;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object obj) {
            // Each emission must be a Double; any other type throws ClassCastException here.
            addAmount((Double) obj);
        }
    }

    public interface RecordListTextCallback {
        void onResult(List<ItemrecordModel> records, String text);
    }

    public interface RecordListCallback {
        void onResult(List<ItemrecordModel> records);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    public interface PromotionDialogListener {
        void onShowDialog(String title, int type, String message, List<RetailEntryBean> entries,
                          List<GetListResultBean> results);

        void onUpdataDialog(String title, List<RetailEntryBean> entries, List<GetListResultBean> results);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> results);
    }

    /**
     * 应用零售折扣
     */
    private void applyRetailDiscount(List<RetailEntryBean> cacheItemRecordList, VipMEntityBean vipMEntityBean,
                                     ItemBean itemBeanForCache, int[] pos, DataSetChangeListener dataSetChangeListener) {

        List<RetailEntryBean> filterNormal_Items = collectStatusIItems(cacheItemRecordList);

        if (filterNormal_Items != null && filterNormal_Items.size() > 0) {
            // A discount of 1 means the retail price is kept. It changes only when the member mode
            // has flag "1", type "1" and a grade discount above zero.
            double discount = 1;
            if (vipMEntityBean != null) {

                double gradeDiscount;
                if (ruleStore.getVipMode(vipMEntityBean.getId()) == null) {
                    gradeDiscount = 0;
                } else {
                    gradeDiscount = ruleStore.getVipMode(vipMEntityBean.getId()).getDiscount();//会员折扣

                }
                //折扣类型
                String preferentialFlag = ruleStore.getVipMode(vipMEntityBean.getId()) == null ? ""
                        : ruleStore.getVipMode(vipMEntityBean.getId()).getPreferentialFlag();
                // 打折方式
                String preferentialType = ruleStore.getVipMode(vipMEntityBean.getId()) == null ? ""
                        : ruleStore.getVipMode(vipMEntityBean.getId()).getPreferentialType();
                if (preferentialFlag.equals("1") && preferentialType.equals("1") && gradeDiscount > 0) {
                    discount = gradeDiscount;
                }
                for (RetailEntryBean itemrecordModel : filterNormal_Items) {//遍历所有商品
                    ItemBean itemBean = itemrecordModel.getItemBean();
                    // An item whose retail price is already at or below its floor price is
                    // skipped, so its actual price stays untouched.
                    if (itemBean.getRetailPrice() <= ruleStore.getFloorPrice(itemBean))//零售价不高于底价时不打折
                        continue;
                    // The discounted price never goes below the floor. Example: retail 100,
                    // discount 0.8, floor 85 gives 85 rather than 80.
                    itemrecordModel.setActualPrice(itemBean.getRetailPrice() * discount < ruleStore
                            .getFloorPrice(itemBean) ? ruleStore.getFloorPrice(itemBean) : itemBean.getRetailPrice()
                            * discount);
                    itemrecordModel.setSubAmt(itemrecordModel.getActualPrice()
                            * itemrecordModel.getActualQty());
                }

            }
        }

        List<RetailEntryBean> filterItem;

        // Size-variant items are grouped across the whole list; other items are matched only
        // against the item just added.
        if (TextUtils.equals(itemBeanForCache.getCSItemFlag(), "1")) {// 尺码对应的商品
            //筛选出清单中所有相同的商品（一款商品多个尺码不同）
            filterItem = findRedundantEntries(cacheItemRecordList);
        } else {
            filterItem = filterByItem(cacheItemRecordList, itemBeanForCache);
        }

        if (filterItem != null && filterItem.size() > 0) {
            List<MergeListBean> mergeList = mergeDuplicateEntries(filterItem);
            if (mergeList != null && mergeList.size() > 0)//如果不为null，说明有重复的
            {
                // 取第一组要合并的商品
                MergeListBean mergeListBean = mergeList.get(0);

                List<RetailEntryBean> mergeCacheRecordList = filterByMergeItem(cacheItemRecordList,
                        mergeListBean);
                if (mergeCacheRecordList != null
                        && mergeCacheRecordList.size() > 0) {
                    // Keeps the first matching entry and drops the rest from both lists, so one
                    // line holds the summed quantity.
                    while (mergeCacheRecordList.size() > 1) {
                        RetailEntryBean removeDataSrc = mergeCacheRecordList
                                .get(mergeCacheRecordList.size() - 1);
                        mergeCacheRecordList.remove(removeDataSrc);
                        cacheItemRecordList.remove(removeDataSrc);
                    }
                    if (mergeCacheRecordList.size() > 0) {
                        mergeCacheRecordList.get(0).setActualQty(mergeListBean.getSumCount());
                        mergeCacheRecordList.get(0).setSubAmt(mergeCacheRecordList.get(0).getActualQty()
                                * mergeCacheRecordList.get(0).getActualPrice());
                        // pos is an out-parameter; pos[0] receives the surviving entry's index so
                        // the listener can refresh that row.
                        pos[0] = cacheItemRecordList.indexOf(mergeCacheRecordList.get(0));
                    }
                }
            }
        }
        // Retail discounts are reapplied after merging, because the merge changed quantities and
        // removed entries.
        setRetailDiscounts(cacheItemRecordList);
        if (dataSetChangeListener != null) {
            dataSetChangeListener.notifyDataSetChanged(pos[0]);
        }

    }


    /**
     * 阶梯促销解决
     */
    private void applyStepPromotion(List<RetailEntryBean> cacheItemRecordList, VipMEntityBean vipMEntityBean, String type) {
        List<ItemStepDiscountBean> itemStepDiscountList = promotionRepository.getItemStepDiscounts(sheetNo, vipMEntityBean, type);
        if (itemStepDiscountList != null && itemStepDiscountList.size() > 0) {
            List<String> stepDiscountIDList = new ArrayList<>();
            // Builds the distinct rule ids in first-seen order; each id is then processed on its
            // own.
            for (int i = 0; i < itemStepDiscountList.size(); i++) {
                if (!stepDiscountIDList.contains(itemStepDiscountList.get(i).getId())) {
                    stepDiscountIDList.add(itemStepDiscountList.get(i).getId());
                }
            }
            for (final String currentId : stepDiscountIDList) {
                final List<ItemStepDiscountBean> stepDiscountList = new ArrayList<>();
                Observable.a(itemStepDiscountList).b(new Func1<ItemStepDiscountBean, Boolean>() {
                    @Override
                    public Boolean call(ItemStepDiscountBean itemStepDiscount) {
                        return itemStepDiscount.getId().equals(currentId);
                    }
                }).b(new Action1<ItemStepDiscountBean>() {
                    @Override
                    public void call(ItemStepDiscountBean itemStepDiscount) {
                        stepDiscountList.add(itemStepDiscount);
                    }
                });

                // Each pass turns matching entries into status T. The filter below then stops
                // matching them, so the loop ends once a pass finds nothing left to discount.
                while (true) {
                    List<RetailEntryBean> editItemRecordModel = new ArrayList<>();
                    List<RetailEntryBean> tempItemRecordModel = new ArrayList<>();
                    List<RetailEntryBean> giftItemRecordModel = new ArrayList<>();

                    // The list always has at least one element here, because currentId came from
                    // the same list.
                    String differenceStatus = stepDiscountList.get(0).getDiffItemNotCumuFlag();
                    for (final ItemStepDiscountBean stepDiscountModel : stepDiscountList) {
                        final String foldedFlag = stepDiscountModel.getFoldedFlag();//0.相同 1.全部
                        final String same1;//分类id
                        final String same2;//品牌id
                        final String same3;//商品id
                        final String type1;//条码
                        // For type "62" all match keys are blank, because package matching below
                        // relies only on the price status.
                        if (!"62".equals(type)) {//"商品套餐"
                            same1 = stepDiscountModel.getItemClsId();
                            same2 = stepDiscountModel.getBrandId();
                            same3 = stepDiscountModel.getItemId();
                            type1 = stepDiscountModel.getBarcode();
                        } else {
                            same1 = "";
                            same2 = "";
                            same3 = "";
                            type1 = "";
                        }
                        SumSubscriber sumSubscriber = new SumSubscriber();
                        Observable.a(cacheItemRecordList)
                                .b(new Func1<RetailEntryBean, Boolean>() {//筛选出单据中符合的商品
                                    @Override
                                    public Boolean call(RetailEntryBean itemrecordModel) {
                                        // foldedFlag "1" accepts any entry not yet step-discounted
                                        // (not T). "0" accepts only entries in status A or I.
                                        if ("62".equals(type))//套餐
                                            return (foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I));

                                        //按分类匹配
                                        if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type))
                                            return ("," + itemrecordModel.getItemBean().getItemClsId()).contains("," + same1) && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));

                                        //按品牌匹配
                                        if ((BrandConfig.isMuying() && "62".equals(type)) || "61".equals(type))
                                            return ("," + itemrecordModel.getItemBean().getItemBrandId()).contains("," + same2) && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));


                                        return itemrecordModel.getItemId().equals(same3)
                                                && itemrecordModel.getItemBarcode().equals(type1)
                                                && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));


                                    }
                                }).e(new Func1<RetailEntryBean, Double>() {//筛选符合条件的单据中的商品计数最后进行相加，同时筛选出来的商品。
                            @Override
                            public Double call(RetailEntryBean itemRecordModel) {
                                // Spend-and-gift types collect matches into the edit list; all
                                // other types go straight into the discount candidates.
                                if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type))//"满送，满减"
                                    editItemRecordModel.add(itemRecordModel);
                                else
                                    tempItemRecordModel.add(itemRecordModel);

                                return itemRecordModel.getActualQty();
                            }
                        }).b(sumSubscriber);
                        if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type)) {
                            if (giftItemRecordModel.size() > 0) {

                                SumSubscriber sumSubscriber1 = new SumSubscriber();
                                List<RetailEntryBean> tempAllRecordList = new ArrayList<>(editItemRecordModel);
                                editItemRecordModel.clear();
                                for (final RetailEntryBean editItem : giftItemRecordModel) {
                                    Observable.a(tempAllRecordList)
                                            .b(new Func1<RetailEntryBean, Boolean>() {
                                                @Override
                                                public Boolean call(RetailEntryBean itemRecordModel) {
                                                    return !itemRecordModel.getItemGuid()
                                                            .equals(editItem.getItemGuid());//走不一样的部分
                                                }
                                            })
                                            .e(new Func1<RetailEntryBean, Double>() {
                                                @Override
                                                public Double call(RetailEntryBean itemRecordModel) {
                                                    editItemRecordModel.add(itemRecordModel);
                                                    return itemRecordModel.getActualQty();//返回所有不一样的部分
                                                }
                                            }).b(sumSubscriber1);
                                }

                                // Replaces the running count with the count excluding gift items.
                                // Any earlier total for this rule is overwritten, not added to.
                                sumSubscriber.total = sumSubscriber1.total;//剔除掉送的商品，就是真正的满减商品数
                            }

                            // Adds edit entries not already among the candidates, so the same
                            // entry is never discounted twice in one pass.
                            appendMissing(tempItemRecordModel, editItemRecordModel);
                            if (sumSubscriber.getTotal() > 0) {
                                giftItemRecordModel.addAll(editItemRecordModel);
                            }
                        }
                    }
                    final List<RetailEntryBean> sameCategoryItemRecordModels = tempItemRecordModel;
                    if (sameCategoryItemRecordModels.size() == 0) {//没有符合的商品,说明此阶梯优惠不需要在进去优惠
                        break;
                    }

                    // Sorted by actual price, highest first, so the most expensive units receive
                    // the first tier of the rule.
                    Collections.sort(sameCategoryItemRecordModels, new Comparator<RetailEntryBean>() {
                        @Override
                        public int compare(RetailEntryBean lhs, RetailEntryBean rhs) {
                            if (lhs.getActualPrice() < rhs.getActualPrice()) {
                                return 1;
                            } else if (lhs.getActualPrice() == rhs.getActualPrice()) {
                                return 0;
                            } else
                                return -1;
                        }
                    });

                    //判断同类商品是否折扣
                    if (TextUtils.equals("1", differenceStatus)) {//每款商品只有符合才能进行优惠
                        Observable.a(sameCategoryItemRecordModels).b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean itemRecordModel) {
                                return itemRecordModel.getItemId().equals(sameCategoryItemRecordModels.get(0).getItemId())
                                        && itemRecordModel.getItemBarcode().equals(sameCategoryItemRecordModels.get(0).getItemBarcode());
                            }
                        }).a(new rx.b.g<RetailEntryBean, RetailEntryBean, Integer>() {
                            @Override
                            public Integer a(RetailEntryBean data1, RetailEntryBean data2) {
                                return data2.getActualPrice() > data1.getActualPrice() ? 1
                                        : data2.getActualPrice() < data1.getActualPrice() ? -1 : 0;
                            }
                        }).b(new Action1<List<RetailEntryBean>>() {
                            @Override
                            public void call(List<RetailEntryBean> list) {
                                sameCategoryItemRecordModels.clear();
                                sameCategoryItemRecordModels.addAll(list);
                            }
                        });
                    }


                    // Each value is a price multiplier for one unit. The number of values is how
                    // many units this rule can discount.
                    List<Double> saleRuleListBeans = promotionRepository.getRuleDiscounts(currentId);
                    int giftQty = saleRuleListBeans.size();
                    if (giftQty == 0) {
                        // An empty rule list returns from the whole method, so any later rule ids
                        // are not processed.
                        return;
                    }


                    for (int i = 0; i < sameCategoryItemRecordModels.size(); i++) {
                        if (giftQty == 0) {
                            break;
                        }

                        double quantity = sameCategoryItemRecordModels.get(i).getActualQty();
                        double temPrice = sameCategoryItemRecordModels.get(i).getActualPrice();
                        RetailEntryBean.ItemElePriceStatus status = sameCategoryItemRecordModels.get(i)
                                .getItemElePriceStatus();
                        // The first unit reuses the existing entry at quantity 1. Each further
                        // unit gets its own new entry, so every unit can carry a different tier.
                        for (int j = 0; j < quantity; j++) {
                            if (j == 0) {
                                if (vipMEntityBean != null
                                        && StringUtils.isNotEmpty(vipMEntityBean.getId())
                                        && "1".equals(vipMEntityBean.getMode().getPreferentialFlag())
                                        && sameCategoryItemRecordModels.get(i).getOriginalPrice() > 0) {// 1-启用|0-不启用
                                    // Index size - giftQty walks the tiers in order. With tiers
                                    // [0.9, 0.8], the first unit uses 0.9 and the second uses 0.8.
                                    double originalPriceInVipDiscount = sameCategoryItemRecordModels.get(i).getOriginalPrice() * saleRuleListBeans.get(saleRuleListBeans.size() - giftQty);
                                    // For members, the tier is applied to the original price, and
                                    // the result is used only if it is lower than the current
                                    // actual price.
                                    if (originalPriceInVipDiscount < sameCategoryItemRecordModels.get(i).getActualPrice()) {
                                        sameCategoryItemRecordModels.get(i).setActualPrice(originalPriceInVipDiscount);
                                    }
                                } else {
                                    sameCategoryItemRecordModels.get(i).setActualPrice(sameCategoryItemRecordModels.get(i).getActualPrice()
                                            * (saleRuleListBeans.get(saleRuleListBeans.size() - giftQty)));

                                }

                                sameCategoryItemRecordModels.get(i).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.T);
                                // The entry is cut to one unit. The remaining units are re-added
                                // one by one in the else branch below.
                                sameCategoryItemRecordModels.get(i).setActualQty(1);
                                sameCategoryItemRecordModels.get(i).setPromotionFlag("1");
                                sameCategoryItemRecordModels.get(i).setPromotionSheet(currentId);//阶梯优惠单据号
                                sameCategoryItemRecordModels.get(i).setSubAmt(sameCategoryItemRecordModels.get(i).getActualPrice()
                                        * sameCategoryItemRecordModels.get(i).getActualQty());
                            } else {// 插入一条商品单据
                                ItemBean cacheItemForInsert = itemLookup.findItemWithUnit(sameCategoryItemRecordModels
                                        .get(i).getItemId(), sameCategoryItemRecordModels.get(i)
                                        .getItemBarcode());
                                RetailEntryManager.EntryMergeResult entryMerge = cacheHelper.addOrMergeEntry(cacheItemRecordList,
                                        cacheItemForInsert, true);
                                // Once the tiers are used up, the remaining units go into one
                                // entry at the old price and status. Example: quantity 3, two
                                // tiers gives units at 90 and 80, plus a plain line of 3 - 2 = 1
                                // at 100.
                                if (giftQty <= 0) {
                                    entryMerge.getEntry().setItemElePriceStatus(status);// 恢复原来的状态
                                    entryMerge.getEntry().setActualPrice(temPrice);
                                    entryMerge.getEntry().setActualQty(quantity - j);
                                    entryMerge.getEntry().setSubAmt(entryMerge.getEntry().getActualPrice()
                                            * entryMerge.getEntry().getActualQty());
                                    break;
                                } else {
                                    // The price is reset from temPrice because the first unit's
                                    // entry was already discounted above.
                                    entryMerge.getEntry().setActualPrice(temPrice);// 设置为原来的售价
                                    if (vipMEntityBean != null
                                            && StringUtils.isNotEmpty(vipMEntityBean.getId())
                                            && "1".equals(vipMEntityBean.getMode().getPreferentialFlag())
                                            && sameCategoryItemRecordModels.get(i).getOriginalPrice() > 0) {// 1-启用|0-不启用
                                        double originalPriceInVipDiscount = sameCategoryItemRecordModels.get(i).getOriginalPrice()
                                                * (saleRuleListBeans.get(saleRuleListBeans.size() - giftQty));
                                        if (originalPriceInVipDiscount < sameCategoryItemRecordModels.get(i).getActualPrice()) {
                                            entryMerge.getEntry().setActualPrice(originalPriceInVipDiscount);// 会员价格
                                        }
                                    } else {
                                        entryMerge.getEntry().setActualPrice(entryMerge.getEntry().getActualPrice()
                                                * ((saleRuleListBeans.get(saleRuleListBeans.size() - giftQty))));
                                    }
                                    entryMerge.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.T);// 设置为进行过阶梯促销
                                    entryMerge.getEntry().setPromotionFlag("1");
                                    entryMerge.getEntry().setActualQty(1);
                                    entryMerge.getEntry().setPromotionSheet(currentId);// 设置阶梯促销单据号
                                    entryMerge.getEntry().setSubAmt(entryMerge.getEntry().getActualPrice()
                                            * entryMerge.getEntry().getActualQty());
                                    entryMerge.getEntry().setPickUpType(sameCategoryItemRecordModels
                                            .get(i).getPickUpType());
                                }
                            }
                            // Counts down on every unit, including the one written back
                            // undiscounted. The outer loop stops once this reaches zero.
                            giftQty = giftQty - 1;// 一个再减1，如果为0了，则不进入循环
                        }
                    }
                }
            }
        }
    }

    // 把 l2 中 l1 没有的元素追加到 l1
    public static <T> void appendMissing(List<T> l1, List<T> l2) {
        if (l1 == null || l2 == null)
            return;
        // Collections.copy needs a destination at least as long as the source, hence the
        // null-filled lists of matching size.
        List<T> l1Copy = new ArrayList<>(
                Arrays.asList((T[]) new Object[l1.size()]));
        List<T> l2Copy = new ArrayList<>(
                Arrays.asList((T[]) new Object[l2.size()]));

        Collections.copy(l1Copy, l1);
        Collections.copy(l2Copy, l2);

        l1Copy.retainAll(l2Copy);//取两者共有的元素
        // removeAll drops every occurrence, so elements already in l1 are not appended again.
        l2Copy.removeAll(l1Copy);//只留下 l1 中没有的元素
        l1.addAll(l2Copy);
    }

    /**
     * 商品验证
     */
    private void validateStock(final List<RetailEntryBean> cacheItemRecordList,
                               final List<GetListResultBean> getList, final ValidateListener listener) {
        // For each result whose category has negative-stock mode "2" and stock flag "1", remote
        // stock is fetched while online. Each fetch is separate and asynchronous.
        if (cacheItemRecordList == null || getList == null) {
            return;
        }
        for (int i = 0; i < getList.size(); i++) {
            final GetListResultBean item = getList.get(i);
            String itemId = item.getItemId();

            String itemClsId = "";
            ItemBean cacheItemBean = Cache.getInstance().queryItem(itemId, "");
            if (cacheItemBean != null) {
                itemClsId = cacheItemBean.getItemClsId();
            }
            if ("2".equals(cacheHelper.resolveNegativeStockFlag(itemClsId))) {// 启用了负零库存
                if (item.getStockFlag().equals("1")
                        && NetworkUtils.isConnectedToInternet()) {
                    // The listener fires once per response and always receives the whole result
                    // list, so it can run several times.
                    SheetApi.getBranchStockNum(itemId, lastSheetNo, new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
                        @Override
                        public void onNext(GetBranchStockNumResp num) {
                            try {
                                double stockNum = Double.parseDouble(num.data);
                                double stockThreshold = item.getThresholdQty();
                                SumSubscriber sumSubscriber = new SumSubscriber();
                                Observable.a(cacheItemRecordList)
                                        .b(new Func1<RetailEntryBean, Boolean>() {
                                            @Override
                                            public Boolean call(RetailEntryBean dataSrc) {
                                                // Only take-now lines (pick-up type "0") with a
                                                // positive price count as already ordered.
                                                return itemId.equals(dataSrc.getItemId())
                                                        && dataSrc.getPickUpType().equals("0")
                                                        && dataSrc.getActualPrice() > 0;
                                            }
                                        })
                                        .e(new Func1<RetailEntryBean, Double>() {
                                            @Override
                                            public Double call(RetailEntryBean dataSrc) {
                                                return dataSrc.getActualQty();
                                            }
                                        }).b(sumSubscriber);
                                double orderNum = sumSubscriber.getTotal();
                                // The threshold is capped by the stock left after this order.
                                // Example: stock 10, ordered 3 gives 7 left; threshold 5 stays 5,
                                // and threshold 8 becomes 7.
                                double temStockNum = stockNum - orderNum;
                                // When nothing is left (7 becomes 0 or less), the original
                                // threshold is kept, while the user quantity shows the shortfall.
                                double thresholdQty = temStockNum <= 0 ? stockThreshold :
                                        temStockNum < stockThreshold ? temStockNum : stockThreshold;
                                item.setThresholdQty(thresholdQty);
                                item.setUserQty(temStockNum);
                            } catch (Exception e) {
                                // A parse failure leaves the item unchanged, but the listener is
                                // still called below.
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onValidateOk(getList);
                            }
                        }

                    }, new TypeToken<GetBranchStockNumResp>() {
                    }.getType()));
                }
            }
        }
    }

    /**
     * 应用促销原始价
     */
    private void applyPromotionPrices(boolean isPromotion,
                                      List<RetailEntryBean> cacheItemRecordList, String cacheItemInfoId, VipMEntityBean vipMEntityBean,
                                      String isHasPopValue2, double bestDiscountRate) {
        // Nothing changes unless the sale is marked as a promotion.
        if (isPromotion) {// 如果商品进行了促销
            for (RetailEntryBean item : cacheItemRecordList) {
                // The member path starts from the original price and only ever lowers the actual
                // price. The other path multiplies the current actual price by the rate.
                if ("0".equals(isHasPopValue2)
                        && vipMEntityBean != null
                        && StringUtils.isNotEmpty(vipMEntityBean.getId())
                        && "1".equals(vipMEntityBean.getMode()
                        .getPreferentialFlag()) && item.getOriginalPrice() > 0) {
                    double salePrice = item.getOriginalPrice();//原价
                    // Items outside the promotion, or "xiaowa" items with POS discount flag "0",
                    // keep the original price on the member path.
                    if (!promotionRepository.isOutsideItem(cacheItemInfoId, item.getItemId(),
                            item.getItemBarcode())//是否非指定的商品
                            && (!BrandConfig.isBrand("xiaowa")
                            || !TextUtils.equals("0",
                            item.getItemBean().getPOSDiscountFlag())))
                        salePrice = item.getOriginalPrice()
                                * (bestDiscountRate);
                    // Promotion flags are set only when the promotional price actually beats the
                    // current price on this path.
                    if (item.getActualPrice() > salePrice) {
                        item.setActualPrice(salePrice);
                        item.setPromotionFlag("1");
                        item.setPromotionSheet(cacheItemInfoId);
                    }
                } else {
                    if (!promotionRepository.isOutsideItem(cacheItemInfoId, item.getItemId(),
                            item.getItemBarcode())
                            && (!BrandConfig
                            .isBrand("xiaowa")
                            || !TextUtils.equals("0", item.getItemBean()
                            .getPOSDiscountFlag())))
                        item.setActualPrice(item.getActualPrice()
                                * (bestDiscountRate));
                    // On the non-member path, promotion flags are set even for items whose price
                    // was left unchanged.
                    item.setPromotionFlag("1");
                    item.setPromotionSheet(cacheItemInfoId);
                }
                item.setSubAmt(item.getActualPrice() * item.getActualQty());
                // Items excluded from the rate get status A; discounted items get status B.
                item.setItemElePriceStatus((promotionRepository.isOutsideItem(cacheItemInfoId,
                        item.getItemId(), item.getItemBarcode())
                        || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",
                        item.getItemBean().getPOSDiscountFlag()))) ? RetailEntryBean.ItemElePriceStatus.A
                        : RetailEntryBean.ItemElePriceStatus.B);
            }

        }
    }

    private boolean matchesBrandRelation(RetailEntryBean itemRecord, String cacheItemInfoId) {
        QueryBuilder<ItemBrandBean> qb = MyApp.getInstance().getDaoSession()
                .getItemBrandBeanDao().queryBuilder();
        ItemBrandBean itemBrand = qb.where(
                ItemBrandBeanDao.Properties.Id.eq(itemRecord.getItemBean().getItemBrandId())
        ).unique();
        // cacheItemInfoId is a comma-separated list of brand ids. The relation stores ids wrapped
        // in single backslashes, so "3,7" matches a relation containing "\7\".
        String[] brands = cacheItemInfoId.split(",");
        boolean isExist = false;
        for (int i = 0; i < brands.length; i++) {
            if (itemBrand.getRelation().contains("\\" + brands[i] + "\\")) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

}
