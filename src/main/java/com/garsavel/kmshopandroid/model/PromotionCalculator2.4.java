package com.garsavel.kmshopandroid.model;

import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.A;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.D;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.G;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.P;

import android.text.TextUtils;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator2 {

    private PriceModel favorableHelper = new PriceModel();
    private PromotionQuery promotionRepo = new PromotionQuery();
    private ItemQueryDao discountCache = new ItemQueryDao();
    private ItemSearcher discountHelper = new ItemSearcher();
    private RetailEntryManager discountRepository = new RetailEntryManager();
    private String shopCode = "";
    private String posStorageId;

    // 累加收到的金额
    public static class SumSubscriber extends Subscriber<Double> {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void add(Double value) {
            total += value;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Double value) {
            add(value);
        }
    }

    public void applyDiscountRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity) {
        List<DiscountBean> discountBeans = promotionRepo.queryBrandDiscounts(shopCode, vipEntity);
        if (null != discountBeans && discountBeans.size() > 0) {

            List<String> promotionSheetList = new ArrayList<>();
            for (int i = 0; i < discountBeans.size(); i++) {
                // Collects each distinct document ID once, in first-seen order. A document's
                // discount rows are then grouped and handled together below.
                if (!promotionSheetList.contains(discountBeans.get(i).getId())) {
                    promotionSheetList.add(discountBeans.get(i).getId());
                }
            }

            for (final String promotionId : promotionSheetList) {
                List<DiscountBean> promotionDiscounts = new ArrayList<>();
                Observable.from(discountBeans)
                        .filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                // 同一单据的折扣条目
                                return discountBean.getId().equals(promotionId);
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                promotionDiscounts.add(discountBean);
                            }
                        });

                List<String> brandIds = new ArrayList<>();
                double threshold = 0;
                String folded = "";
                boolean promotionFlag = false;
                String vipFlag = "";
                // 品牌的折扣
                double discount = 0;
                List<RetailEntryBean> items = new ArrayList<>();
                List<RetailEntryBean> promotionItems = new ArrayList<>();
                // Only the brand IDs accumulate across the rows of one document. Threshold, folded
                // flag, VIP flag and discount are overwritten on every row, so the last row's
                // values apply to the whole document.
                for (DiscountBean discountBean : promotionDiscounts) {
                    brandIds.add(discountBean.getBrandId());
                    threshold = discountBean.getShresholdAmt(); // 折扣单据的门槛
                    folded = discountBean.getFoldedFlag();
                    promotionFlag = false;
                    vipFlag = discountBean.getVipDiscountFlag();
                    discount = discountBean.getDiscount();
                }
                SumSubscriber sumSubscriber = new SumSubscriber();
                List<RetailEntryBean> matchedEntries = new ArrayList<>();
                final String finalFolded = folded;
                Observable.from(entries)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean entry) {
                                // 品牌折扣单据中的品牌
                                ItemBrandBean itemBrandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId())).unique();
                                boolean flag = false;
                                for (String brandId : brandIds) {
                                    // The brand relation path is matched with backslashes on both
                                    // sides, so brand "1" does not match inside "12". The item's
                                    // brand must exist in the table, since getRelation is called
                                    // on the query result.
                                    if (itemBrandBean.getRelation().contains("\\" + brandId + "\\")) {
                                        flag = true;
                                        break;
                                    }
                                }

                                if (flag) {
                                    // 折扣单据中的品牌中的商品是否有折扣
                                    flag = (finalFolded.equals("1") && entry.getItemElePriceStatus() != P)
                                            || (finalFolded.equals("0") && entry.getItemElePriceStatus() == A);
                                }
                                return flag;
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                matchedEntries.add(retailEntryBean);
                            }
                        });

                // 排除限量商品
                List<RetailEntryBean> filterItems = filterRetailEntries(matchedEntries, promotionId);
                final String finalPromotionId = promotionId;
                Observable.from(filterItems)
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean entry) {
                                // Items outside this document, and on the xiaowa brand items whose
                                // POS discount flag is "0", add 0 to the total and are never added
                                // to items, so they are never discounted.
                                if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                    // 排除不参与POS折扣的商品
                                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                        items.add(entry);
                                        return entry.getSubAmt();
                                    }
                                }

                                return 0d;
                            }
                        })
                        .subscribe(sumSubscriber);

                // Reaching the threshold exactly counts as a hit: a total of 100 against a
                // threshold of 100 applies the discount. A threshold of 0 makes every document
                // apply, even when no entry matched and the total is 0.
                if (sumSubscriber.getTotal() + 0d >= threshold) {
                    promotionFlag = true;
                }

                if (promotionFlag) {
                    for (RetailEntryBean entry : items) {
                        // Member path: the discounted price is recomputed from the original price,
                        // not the current actual price. It is kept only if it is lower than the
                        // current price, so an earlier, deeper discount is never raised. Example:
                        // original 100, discount 0.8, current actual 75, so 80 is computed and 75
                        // stays.
                        if ("0".equals(vipFlag) && vipEntity != null && StringUtils.isNotEmpty(vipEntity.getId()) && "1".equals(vipEntity.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0) {
                            double actual = entry.getOriginalPrice();

                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    actual = entry.getOriginalPrice() * discount;
                                    entry.setItemElePriceStatus(P);
                                }
                            }

                            if (entry.getActualPrice() > actual) {
                                entry.setActualPrice(actual);
                                entry.setPromotionFlag("1");
                                entry.setPromotionSheet(promotionId);
                            }
                        } else {
                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    entry.setActualPrice(entry.getActualPrice() * discount);
                                    entry.setItemElePriceStatus(P);
                                }
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(promotionId);
                        }
                        // The subtotal is rebuilt from the new actual price on every pass, so
                        // later rules and threshold sums see the discounted amount.
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }
        }
    }

    public void applyGiftRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity, PromotionCallbacks.DialogListener listener) {

        //参与赠送的单据
        List<GiftResultBean> giftBeans = promotionRepo.findGiftsByWay(shopCode, vipEntity);
        if (giftBeans == null || giftBeans.size() == 0) return;

        List<RetailEntryBean> lastGiftItems = new ArrayList<>();
        for (GiftResultBean giftBean : giftBeans) {
            // 赠送规则单据
            String rulesId = giftBean.getId();
            // 公式
            String rules = giftBean.getPromotionWayStr();
            // 门槛金额
            double threshold = giftBean.getShresholdAmt();
            // 促销金额标志
            String promotionFlag = giftBean.getPromotionAmtFlag();
            // 倍增影响
            String multiFlag = giftBean.getMultiplicateFlag();

            // 符合此单据品牌的商品
            List<RetailEntryBean> items = new ArrayList<>();
            for (RetailEntryBean entry : entries) {
                boolean findFlag;
                if (BrandConfig.isMuying()) {
                    findFlag = matchesBrandRelation(entry, rules);
                } else {
                    // The rule string is matched as ",id," substrings, so a brand ID at the very
                    // start or end of the string matches only if the stored string carries the
                    // surrounding commas.
                    findFlag = rules.contains("," + entry.getItemBean().getItemBrandId() + ",");
                }
                // Entries with status G or D never count toward a gift rule. With promotion amount
                // flag "0", only entries still at status A count.
                if (entry.getItemElePriceStatus() != G && entry.getItemElePriceStatus() != D) {
                    if ("1".equals(promotionFlag) || ("0".equals(promotionFlag) && entry.getItemElePriceStatus() == A)) {
                        if (findFlag) {
                            items.add(entry);
                        }
                    }
                }
            }

            // 将上次赠送规则单据创建的商品移除
            for (RetailEntryBean g : lastGiftItems) {
                List<RetailEntryBean> copy = new ArrayList<>();
                for (RetailEntryBean i : items) {
                    if (!g.getItemGuid().equals(i.getItemGuid())) {
                        copy.add(i);
                    }
                }
                items = copy;
            }
            items = filterRetailEntries(items, rulesId);
            // 单据中的品牌是否有非折扣商品，决定是否提示参加赠送
            boolean promotionDialog = promotionRepo.hasNonPromotionItem(rulesId, items);

            // The index steps back after each removal so the element that shifts into slot j is
            // not skipped.
            for (int j = 0; j < items.size(); j++) {
                RetailEntryBean itemEntry = items.get(j);
                if (promotionRepo.isOutsideItem(rulesId, itemEntry.getItemId(), itemEntry.getItemBarcode())) {
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", itemEntry.getItemBean().getPOSDiscountFlag())) {
                        items.remove(j);
                        j--;
                    }
                }
            }

            // 计算集合中所有商品的金额
            double sum = 0D;
            for (RetailEntryBean entry : items) {
                sum = sum + entry.getSubAmt();
            }

            // Example with multiplying on: sum 250 and threshold 100 give floor(2.5) = 2 gifts. A
            // threshold of 0 would divide by zero, giving Infinity, or NaN when the sum is also 0.
            if (sum >= threshold) { // 金额达到赠送的阈值，参与赠送
                // 记录本次赠送规则单据创建的商品
                lastGiftItems.addAll(items);
                // 计算限量赠品的数量
                double qty = 1;
                if ("1".equals(multiFlag)) {
                    qty = Math.floor(sum / threshold);
                }
                // 创建限量商品
                List<GetListResultBean> cutPrice = limitVipItems(false, entries, rulesId, qty, vipEntity,
                        resultBeans -> updateBrandGiftDialog(listener, rulesId, entries, resultBeans));

                // 存在没有参加赠送的商品，弹框提示是否参加赠送
                if (listener != null && promotionDialog)
                    listener.onShowDialog(rulesId, 1, shopCode, entries, cutPrice);
            }
        }
    }

    public void applyClassDiscountRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity) {

        List<DiscountBean> discountBeanList = promotionRepo.queryItemClassDiscounts(shopCode, vipEntity);

        if (null != discountBeanList && discountBeanList.size() > 0) {
            // 真正 存在的 折扣单据
            List<String> promotionSheetList = new ArrayList<>();
            for (int i = 0; i < discountBeanList.size(); i++) {
                if (!promotionSheetList.contains(discountBeanList.get(i).getId())) {
                    promotionSheetList.add(discountBeanList.get(i).getId());
                }
            }

            for (final String promotionId : promotionSheetList) {

                List<DiscountBean> discountList = new ArrayList<>();
                Observable.from(discountBeanList)
                        .filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                // 同一单据的折扣条目
                                return discountBean.getId().equals(promotionId);
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                discountList.add(discountBean);
                            }
                        });

                List<RetailEntryBean> promotionItems = new ArrayList<>();
                List<RetailEntryBean> items = new ArrayList<>();
                List<RetailEntryBean> validPromotionItems = new ArrayList<>();

                String vipFlag = "";
                // 品牌的折扣
                double discount = 0;
                double threshold = 0;
                String promotionAmtFlag = "0";
                double totalAmount = 0;
                boolean promotionFlag = false;

                // For a class document, each row is one item class. Matching items are summed per
                // row, and totalAmount keeps adding across rows, so the threshold is tested
                // against the running total and the last row's result decides.
                for (DiscountBean discountBean : discountList) {
                    final String classId = discountBean.getItemClsId(); // 折扣单据中的类别
                    final String folded = discountBean.getFoldedFlag(); // 折上折
                    promotionAmtFlag = discountBean.getPromotionAmtFlag();
                    threshold = discountBean.getShresholdAmt(); // 折扣单据的门槛
                    promotionFlag = false;
                    vipFlag = discountBean.getVipDiscountFlag();
                    discount = discountBean.getDiscount();

                    SumSubscriber sumSubscriber = new SumSubscriber();
                    items.clear();
                    List<RetailEntryBean> matchedEntries = new ArrayList<>();
                    Observable.from(entries)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry) {
                                    boolean flag = false;

                                    // 商品包含在折扣单据指定的类别中
                                    String itemClsIds = "," + entry.getItemBean().getItemClsId();
                                    if (itemClsIds.contains("," + classId)) {
                                        flag = true;
                                    }

                                    if (flag) {
                                        // 折扣单据中的品牌中的商品是否有折扣
                                        flag = (folded.equals("1") && entry.getItemElePriceStatus() != P) || (folded.equals("0") && entry.getItemElePriceStatus() == A);
                                    }
                                    return flag;
                                }
                            })
                            .subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean retailEntryBean) {
                                    matchedEntries.add(retailEntryBean);
                                }
                            });

                    // 排除限量商品
                    List<RetailEntryBean> filterItems = filterRetailEntries(matchedEntries, promotionId);
                    final String finalPromotionId = promotionId;
                    Observable.from(filterItems)
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry) {
                                    if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                        // 排除不参与POS折扣的商品
                                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                            items.add(entry);
                                            return entry.getSubAmt();
                                        }
                                    }
                                    return 0d;
                                }
                            })
                            .subscribe(sumSubscriber);

                    // After the first row that contributed, items that earlier rows already took
                    // are removed before this row's amount is counted again. The subtotal of
                    // subSumSubscriber is not used afterwards.
                    if (validPromotionItems.size() > 0) {
                        SumSubscriber subSumSubscriber = new SumSubscriber();
                        for (final RetailEntryBean entry : validPromotionItems) {
                            List<RetailEntryBean> itemsCopy = new ArrayList<>(items);
                            items.clear();
                            Observable.from(itemsCopy)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean itemEntry) {
                                            // 过滤已经参与折扣的商品
                                            return !itemEntry.getItemGuid().equals(entry.getItemGuid());
                                        }
                                    })
                                    .map(new Func1<RetailEntryBean, Double>() {
                                        @Override
                                        public Double call(RetailEntryBean entry) {

                                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                                // 排除不参与POS折扣的商品
                                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                                    items.add(entry);
                                                    return entry.getSubAmt();
                                                }
                                            }

                                            return 0d;
                                        }
                                    })
                                    .subscribe(subSumSubscriber);
                        }

                        // When rows have already contributed, this row's total is rebuilt from the
                        // deduplicated items. It is set to 0 when nothing new remains, which keeps
                        // totalAmount from double counting.
                        if (items.size() > 0) {
                            for (RetailEntryBean entry : items) {
                                sumSubscriber.total += entry.getSubAmt();
                            }
                        } else {
                            sumSubscriber.total = 0d;
                        }
                    }

                    totalAmount += sumSubscriber.getTotal();

                    // promotionItems gathers every row's items without duplicates. These are the
                    // entries repriced once the document passes.
                    mergeDistinct(promotionItems, items);

                    // Items count as already used only once the running total is positive.
                    if (totalAmount > 0) {
                        validPromotionItems.addAll(items);
                    }

                    promotionFlag = totalAmount >= threshold;
                }

                if (promotionFlag) {
                    // actual is declared outside the loop but reassigned before each use on the
                    // member path.
                    double actual = 0d;
                    for (RetailEntryBean entry : promotionItems) {
                        if ("0".equals(vipFlag) && vipEntity != null && StringUtils.isNotEmpty(vipEntity.getId()) && "1".equals(vipEntity.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0) {
                            actual = entry.getOriginalPrice();

                            if (!promotionRepo.isOutsideItem(promotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    actual = entry.getOriginalPrice() * discount;
                                    entry.setItemElePriceStatus(P);
                                }
                            }

                            if (entry.getActualPrice() > actual) {
                                entry.setActualPrice(actual);
                                entry.setPromotionFlag("1");
                                entry.setPromotionSheet(promotionId);
                            }
                        } else {
                            if (!promotionRepo.isOutsideItem(promotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    entry.setActualPrice(entry.getActualPrice() * discount);
                                    entry.setItemElePriceStatus(P);
                                }
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(promotionId);
                        }
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }
        }
    }

    public void applyClassGiftRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity, PromotionCallbacks.DialogListener listener) {

        // 参与赠送的单据
        List<GiftResultBean> giftResultBeans = promotionRepo.queryGiftPromotions(shopCode, vipEntity);
        if (giftResultBeans == null || giftResultBeans.size() == 0) return;

        List<RetailEntryBean> lastGiftItems = new ArrayList<>();

        for (GiftResultBean giftResultBean : giftResultBeans) {

            // 赠送规则单据
            String rulesId = giftResultBean.getId();
            // 公式
            String rules = giftResultBean.getPromotionWayStr();
            // 门槛金额
            double threshold = giftResultBean.getShresholdAmt();
            // 促销金额标志
            String promotionFlag = giftResultBean.getPromotionAmtFlag();
            // 倍增影响
            String multiFlag = giftResultBean.getMultiplicateFlag();

            // 符合此单据类别的商品
            List<RetailEntryBean> rulesItems = new ArrayList<>();
            // The rule string is split on commas and empty segments are skipped. An entry matches
            // if any class ID is a prefix of a segment of its class path.
            String[] brandIdArr = rules.split(",");
            for (RetailEntryBean entry : entries) {
                boolean findFlag = false;
                double sum = 0;
                for (String rulId : brandIdArr) {
                    if (TextUtils.isEmpty(rulId)) continue;

                    String rule = "," + entry.getItemBean().getItemClsId();
                    if (rule.contains("," + rulId)) {
                        sum += 1;
                    }
                }

                findFlag = sum > 0;

                if (entry.getItemElePriceStatus() != G && entry.getItemElePriceStatus() != D) {
                    if ("1".equals(promotionFlag) || ("0".equals(promotionFlag) && entry.getItemElePriceStatus() == A)) {
                        if (findFlag) {
                            rulesItems.add(entry);
                        }
                    }
                }
            }

            // 将上次赠送规则单据创建的商品移除
            for (RetailEntryBean g : lastGiftItems) {
                List<RetailEntryBean> itemsCopy = new ArrayList<>();
                for (RetailEntryBean i : rulesItems) {
                    if (!g.getItemGuid().equals(i.getItemGuid())) {
                        itemsCopy.add(i);
                    }
                }

                // The list is cleared and refilled in place rather than replaced. It is the same
                // filtering by GUID as above.
                rulesItems.clear();
                rulesItems.addAll(itemsCopy);
            }

            rulesItems = filterRetailEntries(rulesItems, rulesId);

            // 单据中的类目是否有非折扣商品，决定是否提示参加赠送
            boolean promotionDialog = promotionRepo.hasNonPromotionItem(rulesId, rulesItems);

            // This mirrors the brand gift path: outside items are removed, and the xiaowa items
            // flagged "0" are kept.
            for (int j = 0; j < rulesItems.size(); j++) {
                RetailEntryBean i = rulesItems.get(j);
                if (promotionRepo.isOutsideItem(rulesId, i.getItemId(), i.getItemBarcode())) {
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", i.getItemBean().getPOSDiscountFlag())) {
                        rulesItems.remove(j);
                        j = j - 1;
                    }
                }
            }

            // 计算集合中所有商品的金额
            double sum = 0D;
            for (RetailEntryBean entry : rulesItems) {
                sum = sum + entry.getSubAmt();
            }

            if (sum >= threshold) { // 金额达到赠送的阈值，参与赠送
                // 记录本次赠送规则单据创建的商品
                lastGiftItems.addAll(rulesItems);
                // 计算限量赠品的数量
                double qty = 1;
                if ("1".equals(multiFlag)) {
                    qty = Math.floor(sum / threshold);
                }

                // 创建限量商品
                List<GetListResultBean> cutPrice = limitVipItems(false, entries, rulesId, qty, vipEntity,
                        resultBeans -> updateDialog(listener, rulesId, entries, resultBeans));

                if (listener != null && promotionDialog)
                    listener.onShowDialog(rulesId, 1, shopCode, entries, cutPrice);
            }
        }
    }

}
