package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 单据商品的满赠与折扣促销计算
 */
public class PromotionCalculator2 {

    private PriceModel favorableHelper = new PriceModel();

    private PromotionQuery promotionRepo = new PromotionQuery();

    private ItemQueryDao discountCache = new ItemQueryDao();

    private ItemSearcher discountHelper = new ItemSearcher();

    private RetailEntryManager discountRepository = new RetailEntryManager();

    /**
     * Passed to every promotion query and dialog. It stays empty unless assigned.
     */
    private String shopCode = "";

    // 累加收到的数值
    public static class SumSubscriber extends Subscriber {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void add(Double value) {
            total += value;
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {}

        /**
         * Each emission is cast to Double, so any other type throws ClassCastException. onError
         * ignores the error, so the total holds whatever was added before the failure.
         */
        @Override
        public void onNext(Object o) {
            add((Double) o);
        }
    }

    /**
     * 品牌满赠，按数量门槛
     */
    public void applyAmountGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCallbacks.DialogListener listener) {
        if (entries == null) {
            return;
        }
        List<GiftResultBean> promotions = promotionRepo.queryGiftWayFavorables(shopCode, vipVo);
        if (promotions == null) {
            return;
        }
        // 已参加满赠的商品
        List<RetailEntryBean> entries_2 = new ArrayList<>();
        Iterator promotions_1 = promotions.iterator();
        while (promotions_1.hasNext()) {
            GiftResultBean promotion = (GiftResultBean) promotions_1.next();
            String promotionId = promotion.getId();
            String promotionWay = promotion.getPromotionWayStr();
            double purchaseAmt = promotion.getShresholdAmt();
            String promotionValType = promotion.getPromotionAmtFlag();
            String promotionToolFlag = promotion.getMultiplicateFlag();
            List<RetailEntryBean> entries_1 = new ArrayList<>();
            List<RetailEntryBean> discoutBill = new ArrayList<>();
            Observable.from(entries).filter(entry -> {
                        // Brand ids are matched with a comma on each side, so brand 12 does not
                        // match inside 123. This assumes promotionWay is stored with leading and
                        // trailing commas.
                        boolean ret1 = BrandConfig.isMuying() ? matchesBrandRelation(entry, promotionWay) : promotionWay.contains("," + entry.getItemBean().getItemBrandId() + ",");
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                ("1".equals(promotionValType) || ("0".equals(promotionValType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)) &&
                                ret1;
                    }
            ).subscribe(discoutBill::add);

            List<RetailEntryBean> appendEntry_1 = filterRetailEntries(discoutBill, promotionId);
            // 去掉已参加前面满赠的商品
            for (RetailEntryBean entry_1 : entries_2) {
                List<RetailEntryBean> remaining = new ArrayList<>();
                for (RetailEntryBean entry_2 : appendEntry_1) {
                    if (!entry_1.getItemGuid().equals(entry_2.getItemGuid())) {
                        remaining.add(entry_2);
                    }
                }
                appendEntry_1.clear();
                appendEntry_1.addAll(remaining);
            }

            // Computed before promotion items are removed below, so the dialog decision sees the
            // list as it was before that removal.
            boolean hasNonPromotionItem = promotionRepo.hasNonPromotionItem(promotionId, appendEntry_1);
            // 移除不参加该促销的商品
            for (int i = 0; i < appendEntry_1.size(); ++i) {
                boolean ifPromotionItem_1 = promotionRepo.judgePromotionItem(promotionId, appendEntry_1.get(i).getItemId(), appendEntry_1.get(i).getItemBarcode());
                if (ifPromotionItem_1) {
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", appendEntry_1.get(i).getItemBean().getPOSDiscountFlag())) {
                        appendEntry_1.remove(i);
                        --i;
                    }
                }
            }
            // Quantities are summed in float and then compared against a double threshold.
            float amt = 0.0F;
            Iterator<RetailEntryBean> appendEntry_3_iterator = appendEntry_1.iterator();

            while (appendEntry_3_iterator.hasNext()) {
                RetailEntryBean entry_3 = appendEntry_3_iterator.next();
                amt = (float) ((double) amt + entry_3.getActualQty());
            }

            //满足满赠条件
            if (amt >= purchaseAmt) {
                entries_2.addAll(appendEntry_1);
                double count = 1.0D;
                if ("1".equals(promotionToolFlag)) {
                    double rAmt = (double) amt / purchaseAmt;
                    // With stacking flag "1", the gift count is the number of whole thresholds
                    // reached: 7 units over a threshold of 3 gives floor(2.33) = 2. Otherwise one
                    // gift set is given.
                    count = Math.floor(rAmt);
                }
                List<GetListResultBean> vipItemList = this.limitVipItems(true, entries, promotionId, count, vipVo,
                        vipItems -> broadcastDialogUpdate(listener, promotionId, entries, vipItems));
                // 显示赠品弹窗
                if (listener != null && hasNonPromotionItem) {
                    listener.onShowDialog(promotionId, 1, shopCode, entries, vipItemList);
                }
            }
        }

    }


    /**
     * 品类折扣，同一促销单各品类的数量累计达到门槛后按折扣计价
     */
    public void applyDiscountGroups(List<RetailEntryBean> entries, VipMEntityBean vipVo) {
        List<DiscountBean> discounts = promotionRepo.getItemClsDiscounts(shopCode, vipVo);
        // With no category discounts nothing is changed.
        if (discounts == null || discounts.size() <= 0) {
            return;
        }

        // 取出促销单ID
        List<String> discountIDs = new ArrayList<>();
        // Duplicate sheet ids are dropped while keeping first-seen order, so sheets are processed
        // in query order.
        for (int j = 0; j < discounts.size(); j++) {
            if (!discountIDs.contains(discounts.get(j).getId())) {
                discountIDs.add(discounts.get(j).getId());
            }
        }
        for (String item : discountIDs) {
            List<DiscountBean> discoutClsBill = new ArrayList<>();
            // 取出同一促销单的折扣设置
            Observable.from(discounts).filter(discount -> discount.getId().equals(item)).subscribe(discoutClsBill::add);

            //已计入数量的商品
            List<RetailEntryBean> matchedEntries = new ArrayList<>();
            //本次计入数量的商品
            List<RetailEntryBean> appendList = new ArrayList<>();
            //参加折扣的全部商品
            List<RetailEntryBean> appendListTotal = new ArrayList<>();
            //是否达到门槛
            boolean isReached = false;
            //累计数量
            double favorableAmount = 0.0D;
            //vip会员折扣标志
            String vipDiscountFlag = "";
            //折扣
            double vipDiscount = 0.0D;
            for (DiscountBean clsDiscount : discoutClsBill) {
                String itemClsId = clsDiscount.getItemClsId();
                String ifFold = clsDiscount.getFoldedFlag();
                String purchaseFlag = clsDiscount.getPromotionAmtFlag();
                double shreshold = clsDiscount.getShresholdAmt();
                vipDiscountFlag = clsDiscount.getVipDiscountFlag();
                vipDiscount = clsDiscount.getDiscount();
                SumSubscriber amt = new SumSubscriber();
                List<RetailEntryBean> discoutBill = new ArrayList<>();
                // 属于该品类的商品
                Observable.from(entries).filter(entry -> ("," + entry.getItemBean().getItemClsId()).contains("," + itemClsId) &&
                        (
                                (ifFold.equals("1") && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O)
                                        || (ifFold.equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)
                        )
                ).subscribe(discoutBill::add);
                List<RetailEntryBean> appendEntry = filterRetailEntries(discoutBill, item);
                Observable.from(appendEntry).map((entry) -> {
                    if (!promotionRepo.judgePromotionItem(item, entry.getItemId(), entry.getItemBarcode())) {
                        if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                            return (double) 0.0F;
                        }
                        appendList.add(entry);
                        return entry.getActualQty();
                    }
                    return (double) 0.0F;
                }).subscribe(amt);

                //已计入数量的商品不再计入
                if (matchedEntries.size() > 0) {
                    SumSubscriber amt_1 = new SumSubscriber();
                    for (RetailEntryBean matchedEntry : matchedEntries) {
                        List<RetailEntryBean> previousList = new ArrayList<>(appendList);
                        appendList.clear();
                        Observable.from(previousList).filter((entry) -> !entry.getItemGuid().equals(matchedEntry.getItemGuid()))
                                .map((entry) -> {
                                    boolean promotionItemFlag = promotionRepo.judgePromotionItem(item, entry.getItemId(), entry.getItemBarcode());
                                    if (!promotionItemFlag) {
                                        if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                            return (double) 0.0F;
                                        }
                                        appendList.add(entry);
                                        return entry.getActualQty();
                                    }
                                    return (double) 0.0F;
                                }).subscribe(amt_1);
                    }

                    if (appendList.size() > 0) {
                        for (RetailEntryBean entry : appendList) {
                            amt.total += entry.getActualQty();
                        }
                    } else {
                        // If every candidate entry was already counted, this category adds nothing
                        // to the running quantity.
                        amt.total = 0.0D;
                    }
                }

                favorableAmount += amt.getTotal();
                mergeDistinct(appendListTotal, appendList);
                if (favorableAmount > 0.0D) {
                    // Entries are recorded as counted only once the running total is positive.
                    matchedEntries.addAll(appendList);
                }
                // The quantity accumulates across all category rows of one sheet, and only the
                // state after the last row decides. For example, 2 + 3 against a threshold of 5 is
                // reached.
                isReached = favorableAmount >= shreshold;
            }

            // 数量达到门槛
            if (isReached) {
                for (RetailEntryBean discoutBill : appendListTotal) {
                    if ("0".equals(vipDiscountFlag) && vipVo != null && StringUtils.isNotEmpty(vipVo.getId())
                            && "1".equals(vipVo.getMode().getPreferentialFlag()) && discoutBill.getOriginalPrice() > 0.0D) {
                        // 会员优惠时按原价打折，低于现价才采用
                        double originalPrice = discoutBill.getOriginalPrice();
                        if (!promotionRepo.judgePromotionItem(item, discoutBill.getItemId(), discoutBill.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", discoutBill.getItemBean().getPOSDiscountFlag()))) {
                            originalPrice = discoutBill.getOriginalPrice() * vipDiscount;
                            discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                        }
                        if (discoutBill.getActualPrice() > originalPrice) {
                            discoutBill.setActualPrice(originalPrice);
                            discoutBill.setPromotionFlag("1");
                            discoutBill.setPromotionSheet(item);
                        }
                    } else {
                        if (!promotionRepo.judgePromotionItem(item, discoutBill.getItemId(), discoutBill.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", discoutBill.getItemBean().getPOSDiscountFlag()))) {
                            // Multiplies the current actual price, so any reduction already in it
                            // compounds: 10 × 0.8 = 8.
                            discoutBill.setActualPrice(discoutBill.getActualPrice() * vipDiscount);
                            discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                        }
                        // The promotion flag and sheet are set even when the price was left
                        // unchanged.
                        discoutBill.setPromotionFlag("1");
                        discoutBill.setPromotionSheet(item);
                    }
                    // The subtotal is recomputed for every counted entry, changed or not.
                    discoutBill.setSubAmt(discoutBill.getActualPrice() * discoutBill.getActualQty());
                }

            }
        }

    }

    /**
     * 品类满赠，按数量门槛
     */
    public void applyClassGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCallbacks.DialogListener listener) {
        if (entries == null) {
            return;
        }

        List<GiftResultBean> promotions = promotionRepo.findGiftPromotions(shopCode, vipVo);
        if (promotions == null ) {
            return;
        }
        // 已参加满赠的商品
        List<RetailEntryBean> entries_2 = new ArrayList<>();
        if (promotions != null) {
            Iterator promotions_1 = promotions.iterator();

            while (promotions_1.hasNext()) {
                GiftResultBean promotion = (GiftResultBean) promotions_1.next();
                // 取出满赠ID
                String promotionId = promotion.getId();
                // 取出可以参加的品类ID
                String promotionWay = promotion.getPromotionWayStr();
                // Empty segments from leading or trailing commas are skipped below.
                String[] promotionWay_2 = promotionWay.split(",");
                // 门槛数量
                double purchaseAmt = promotion.getShresholdAmt();
                String promotionValType = promotion.getPromotionAmtFlag();
                String promotionToolFlag = promotion.getMultiplicateFlag();
                List<RetailEntryBean> entries_1 = new ArrayList<>();
                Observable.from(entries).filter((entry) -> {
                    int count = 0;
                    for (String str : promotionWay_2) {
                        if (StringUtils.isNotEmpty(str)) {
                            // Same prefix match on category id as in the category discount.
                            if (("," + entry.getItemBean().getItemClsId()).contains("," + str)) {
                                ++count;
                            }
                        }
                    }
                    return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                            entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                            ("1".equals(promotionValType) || ("0".equals(promotionValType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)) && count > 0;
                }).subscribe((discoutBill) -> {
                    entries_1.add(discoutBill);
                });

                // Candidates are further narrowed by promotion id before the exclusions below.
                List<RetailEntryBean> appendEntry_1 = filterRetailEntries(entries_1, promotionId);
                // 去掉已参加前面满赠的商品
                for (RetailEntryBean entry : entries_2) {
                    List<RetailEntryBean> remaining = new ArrayList<>();
                    for (RetailEntryBean entry_12 : appendEntry_1) {
                        if (!entry.getItemGuid().equals(entry_12.getItemGuid())) {
                            remaining.add(entry_12);
                        }
                    }
                    appendEntry_1.clear();
                    appendEntry_1.addAll(remaining);
                }
                // Evaluated before promotion items are removed, as in the brand gift.
                boolean hasNonPromotionItem = promotionRepo.hasNonPromotionItem(promotionId, appendEntry_1);
                // 移除不参加该促销的商品
                for (int i = 0; i < appendEntry_1.size(); ++i) {
                    boolean ifPromotionItem = promotionRepo.judgePromotionItem(promotionId, appendEntry_1.get(i).getItemId(), appendEntry_1.get(i).getItemBarcode());
                    if (ifPromotionItem) {
                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", appendEntry_1.get(i).getItemBean().getPOSDiscountFlag())) {
                            appendEntry_1.remove(i);
                            --i;
                        }
                    }
                }

                double amt = 0.0D;

                for (RetailEntryBean entry_13 : appendEntry_1) {
                    amt += entry_13.getActualQty();
                }

                // Quantity threshold. Matching entries are then locked out of later gift
                // promotions in this call.
                if (amt >= purchaseAmt) {
                    entries_2.addAll(appendEntry_1);
                    double count = 1.0D;
                    // 满赠是否叠加
                    if ("1".equals(promotionToolFlag)) {
                        double rAmt = amt / purchaseAmt;
                        // For example, 10 units over a threshold of 4 gives 2 gift sets when
                        // stacking is on.
                        count = Math.floor(rAmt);
                    }
                    List<GetListResultBean> vipItemList = this.limitVipItems(true, entries, promotionId, count, vipVo,
                            vipItems-> showDialogUpdate(listener, promotionId, entries, vipItems));
                    // 显示赠品弹窗
                    if (listener != null && hasNonPromotionItem) {
                        listener.onShowDialog(promotionId, 1, shopCode, entries, vipItemList);
                    }
                }
            }
        }
    }

    /**
     * 单品折扣，按金额门槛
     */
    public void applyItemDiscounts(List<RetailEntryBean> entries, VipMEntityBean vipVo) {

        List<DiscountBean> discounts = promotionRepo.getItemDiscounts(shopCode, vipVo);

        if (discounts != null && discounts.size() > 0) {
            //取出促销单ID
            List<String> discountIDs = new ArrayList<>();
            for (int j = 0; j < discounts.size(); j++) {
                if (!discountIDs.contains(discounts.get(j).getId())) {
                    discountIDs.add(discounts.get(j).getId());
                }
            }
            for (String item : discountIDs) {
                List<DiscountBean> discoutClsBill = new ArrayList<>();
                Observable.from(discounts).filter((discount) -> discount.getId().equals(item)).subscribe(discoutClsBill::add);
                List<RetailEntryBean> appendEntry = new ArrayList<>();
                // 参加折扣的商品
                List<RetailEntryBean> appendList = new ArrayList<>();
                // 是否达到门槛
                boolean isReached = false;
                // 累计金额
                double favorableAmount = 0.0D;
                // vip会员折扣标志
                String vipDiscountFlag = "";
                double vipDiscount = 0.0D;
                for (DiscountBean clsDiscount : discoutClsBill) {
                    String Item = clsDiscount.getItemId();
                    String barcode = clsDiscount.getBarcode();
                    double shreshold = clsDiscount.getShresholdAmt();// 门槛
                    String ifFold = clsDiscount.getFoldedFlag();
                    vipDiscountFlag = clsDiscount.getVipDiscountFlag();
                    vipDiscount = clsDiscount.getDiscount();
                    SumSubscriber amt = new SumSubscriber();
                    List<RetailEntryBean> discoutBill = new ArrayList<>();
                    // 与该单品ID、条码相同的商品
                    Observable.from(entries).filter((entry) ->
                            entry.getItemId().equals(Item) && entry.getItemBarcode().equals(barcode) &&
                                    ((ifFold.equals("1") && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P) ||
                                            (ifFold.equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))
                    ).subscribe(discoutBill::add);
                    // Reassigned for each row. Only appendList keeps entries across rows.
                    appendEntry = filterRetailEntries(discoutBill, item);
                    Observable.from(appendEntry).map((entry) -> {
                        appendList.add(entry);
                        // This threshold is an amount, taken from subtotals, not a quantity.
                        return entry.getSubAmt();
                    }).subscribe(amt);

                    favorableAmount += amt.getTotal();
                    // Amounts add up across all rows of one sheet, and only the final comparison
                    // decides.
                    isReached = favorableAmount >= shreshold;
                }

                // 金额达到门槛
                if (isReached) {
                    for (RetailEntryBean discoutBill : appendList) {
                        double price;
                        if ("0".equals(vipDiscountFlag) && vipVo != null && StringUtils.isNotEmpty(vipVo.getId())
                                && "1".equals(vipVo.getMode().getPreferentialFlag()) && discoutBill.getOriginalPrice() > 0.0D) {
                            // 会员优惠时按原价打折，低于现价才采用
                            price = discoutBill.getOriginalPrice() * vipDiscount;
                            if (discoutBill.getActualPrice() > price) {
                                discoutBill.setActualPrice(price);
                                discoutBill.setPromotionFlag("1");
                                discoutBill.setPromotionSheet(item);
                            }
                        } else {
                            // Applied to the current price, so earlier reductions compound.
                            price = discoutBill.getActualPrice() * vipDiscount;
                            discoutBill.setActualPrice(price);
                            discoutBill.setPromotionFlag("1");
                            discoutBill.setPromotionSheet(item);
                        }
                        discoutBill.setSubAmt(discoutBill.getActualPrice() * discoutBill.getActualQty());
                        // Status P is set on every counted entry, even where the member price was
                        // not adopted.
                        discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                    }
                }
            }
        }
    }

    /**
     * 单品满赠，按金额门槛
     */
    public void applyGroupGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCallbacks.DialogListener listener) {
        Map<String, Double> map = new HashMap<>();
        List<GiftResultBean> discoutSetBill = promotionRepo.findItemGiftsByPromotion(shopCode, vipVo);
        if (discoutSetBill != null && discoutSetBill.size() != 0) {
            // 取出满赠促销ID，不含重复
            List<String> promotionAmtIDs = new ArrayList<>();

            for (GiftResultBean discount : discoutSetBill) {
                if (!promotionAmtIDs.contains(discount.getId())) {
                    promotionAmtIDs.add(discount.getId());
                }
            }

            // 已参加满赠的商品
            List<RetailEntryBean> entries_2 = new ArrayList<>();

            for (String promotionAmtId : promotionAmtIDs) {
                List<GiftResultBean> discoutSetBillPro = new ArrayList<>();

                for (GiftResultBean discount : discoutSetBill) {
                    if (promotionAmtId.equals(discount.getId())) {
                        discoutSetBillPro.add(discount);
                    }
                }

                // All rows of a sheet are read as sharing threshold, type and stacking flag, so
                // the first row is used. The list is never empty, because each id came from
                // discoutSetBill.
                double shreshold = discoutSetBillPro.get(0).getShresholdAmt();
                String promotionType = discoutSetBillPro.get(0).getPromotionAmtFlag();
                String promotionToolFlag = discoutSetBillPro.get(0).getMultiplicateFlag();
                List<RetailEntryBean> entries_1 = new ArrayList<>();
                double amt = 0.0D;
                for (GiftResultBean discount : discoutSetBillPro) {
                    int goldType = 0;
                    // 已参加满赠的单品不再计入
                    for (RetailEntryBean discoutSomeBill1 : entries_2) {
                        // Exclusion here uses item id and barcode, not GUID.
                        if (discount.getItemId().equals(discoutSomeBill1.getItemId()) && discount.getBarCode().equals(discoutSomeBill1.getItemBarcode())) {
                            ++goldType;
                        }
                    }
                    if (goldType <= 0) {
                        List<RetailEntryBean> discoutBill = new ArrayList<>();
                        for (RetailEntryBean entry : entries) {
                            boolean ret_2 = entry.getItemId().equals(discount.getItemId()) &&
                                    entry.getItemBarcode().equals(discount.getBarCode()) &&
                                    entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                    entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                    ("1".equals(promotionType) || ("0".equals(promotionType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            if (ret_2) {
                                discoutBill.add(entry);
                            }
                        }
                        discoutBill = filterRetailEntries(discoutBill, discount.getId());
                        float subAMT = 0.0F;
                        for (RetailEntryBean entry : discoutBill) {
                            subAMT = (float) ((double) subAMT + entry.getSubAmt());
                        }
                        // Only items with a positive subtotal join the sheet total.
                        if (subAMT > 0.0F) {
                            entries_1.addAll(discoutBill);
                            amt += (double) subAMT;
                        }
                    }
                }
                // 参加满赠的商品金额是否达到门槛
                boolean meetsThreshold = amt >= shreshold;
                if (meetsThreshold) {
                    entries_2.addAll(entries_1);
                    double count = 1.0D;

                    // 处理叠加计数
                    if ("1".equals(promotionToolFlag)) {
                        // For example, an amount of 250 over a threshold of 100 gives 2 gift sets
                        // when stacking is on.
                        double rAmt = (double) amt / shreshold;
                        count = Math.floor(rAmt);
                    }

                    // Dialogs are deferred until every sheet's threshold has been evaluated. Only
                    // sheets that reached their threshold are keyed here.
                    map.put(promotionAmtId, count);
                }
            }
            // HashMap iteration order, so the dialog order is not the sheet order.
            for (String item : map.keySet()) {

                List<GetListResultBean> vipItemList = this.limitVipItems(false, entries, item, map.get(item), vipVo,
                        vipItems-> pushDialogUpdate(listener, item, entries, vipItems));
                // Unlike the other gift methods, the dialog is shown without a hasNonPromotionItem
                // check.
                if (listener != null) {
                    listener.onShowDialog(item, 1, shopCode, entries, vipItemList);
                }

            }
        }
    }
}
