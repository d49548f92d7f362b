package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator2 {
    private String shopCode = "";
    private RuleStore favorableHelper = new RuleStore();
    private PromotionQuery promotionRepo = new PromotionQuery();
    private RetailEntryManager discountRepository = new RetailEntryManager();

    /**
     * Accumulates every value it receives into a running total. Completion and errors are ignored,
     * so the total holds whatever arrived before the stream ended.
     */
    public static class SumSubscriber extends Subscriber<Double> {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void add(Double total) {
            this.total += total;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Double aDouble) {
            add(aDouble);
        }
    }

    /**
     * Applies item-class discounts. An entry qualifies when its class matches a discount's class,
     * it is not excluded, and its total quantity reaches the threshold. Qualifying entries are
     * then marked M, so a later pass does not select them again.
     */
    public void applyDiscountRules2(List<RetailEntryBean> retailEntries, VipMEntityBean vipMember) {
        // 1、从折扣单循环是否有满足条件的折扣单
        // 2、折扣单查询
        // 3、处理得到满足条件的零售明细，折扣处理

        if (retailEntries == null) {
            return;
        }


        final List<DiscountBean> discounts = promotionRepo.getItemClassPromotions(shopCode, vipMember);
        if (discounts == null || discounts.size() <= 0) {
            return;
        }

        // The query returns one row per (discount, item class). Keep one bean per discount id,
        // using the first row's threshold, profit and flags. The class ids are collected per
        // discount further down.
        final List<DiscountBean> pDiscounts = new ArrayList<DiscountBean>();
        final List<String> ids = new ArrayList<String>();
        for (int i = 0; i < discounts.size(); i++) {
            if (!ids.contains(discounts.get(i).getId())) {
                ids.add(discounts.get(i).getId());
                DiscountBean bean = new DiscountBean();
                bean.setId(discounts.get(i).getId());
                bean.setMultiplicateFlag(discounts.get(i).getMultiplicateFlag());
                bean.setShresholdAmt(discounts.get(i).getShresholdAmt());
                bean.setProfitAmt(discounts.get(i).getProfitAmt());
                bean.setPromotionAmtFlag(discounts.get(i).getPromotionAmtFlag());
                pDiscounts.add(bean);
            }
        }

        for (final DiscountBean discount : pDiscounts) {
            final List<String> itemClsIds = new ArrayList<String>();
            // Gather every item class id listed under this discount id.
            Observable.a(discounts).b(new Func1<DiscountBean, Boolean>() {
                @Override
                public Boolean call(DiscountBean discountBean) {
                    return discountBean.getId().equals(discount.getId());
                }
            }).b(new Action1<DiscountBean>() {
                @Override
                public void call(DiscountBean discountBean) {
                    itemClsIds.add(discountBean.getItemClsId());
                }
            });

            List<RetailEntryBean> entries = new ArrayList<RetailEntryBean>();
            final List<RetailEntryBean> entries2 = new ArrayList<RetailEntryBean>();
            Observable.a(retailEntries).b(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean entry) {

                    boolean flag = false;
                    for (String clsId : itemClsIds) {
                        // Prefix match on comma-separated class codes. Item class "0102" matches
                        // discount class "01", so child classes inherit the parent's discount.
                        if (("," + entry.getItemBean().getItemClsId()).contains("," + clsId)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        // Entries already marked M or D are skipped. With promotion flag "1" any
                        // other status qualifies; with "0" only status A does.
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M
                                && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(discount.getPromotionAmtFlag())
                                || (discount.getPromotionAmtFlag().equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }

                    return false;
                }
            }).b(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    // Items listed as excluded for this discount are dropped, as are zero
                    // POSDiscountFlag items under the brand check.
                    boolean result = promotionRepo.isOutsideItem(discount.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode());
                    if (!result) {

                        //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                        if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",retailEntryBean.getItemBean().getPOSDiscountFlag())){

                        }else {
                            entries2.add(retailEntryBean);
                        }
                    }
                }
            });

            entries = filterRetailEntries(entries2, discount.getId());
            if (entries.size() > 0) {
                double totalAmt = 0;
                double sumSubAmt = 0;
                for (RetailEntryBean entry : entries) {
                    totalAmt += entry.getSubAmt();
                    sumSubAmt += entry.getActualQty();
                }
                // The threshold is compared against summed quantity, not amount.
                if (sumSubAmt >= discount.getShresholdAmt()) {
                    double total2 = discount.getProfitAmt();
                    if (discount.getMultiplicateFlag().equals("1")) {
                        // With the multiply flag, profit scales with whole threshold multiples.
                        // For example, threshold 3, quantity 7 and profit 5 give 5 × floor(7/3) =
                        // 10.
                        total2 = discount.getProfitAmt() * (Math.floor(sumSubAmt / discount.getShresholdAmt()));
                    }
                    for (RetailEntryBean entry : entries) {

                        //是否有商品折扣品,存在 则赋值，没有，则跳过
                        final List<RetailEntryBean> outSideEntries = new ArrayList<RetailEntryBean>();
                        // The line to update is the first entry in the full list with the same
                        // item guid.
                        Observable.a(retailEntries).b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean ret) {
                                return ret.getItemGuid().equals(entry.getItemGuid());
                            }
                        }).b(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean ret) {
                                outSideEntries.add(ret);
                            }
                        });

                        if (outSideEntries.size() > 0) {
                            RetailEntryBean outEntry = outSideEntries.get(0);


                            boolean result2 = promotionRepo.isOutsideItem(discount.getId(), entry.getItemId(), entry.getItemBarcode());

                            if (!result2) {

                                //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                                if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",entry.getItemBean().getPOSDiscountFlag())){
                                    //不处理 保持原状态
                                }else {
                                    outEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                                    // The profit is split in proportion to amount. For example, an
                                    // entry of 30 out of a 100 total, with profit 10, becomes 30 −
                                    // 30/100 × 10 = 27.
                                    outEntry.setSubAmt(entry.getSubAmt() - (entry.getSubAmt() / totalAmt) * total2);
                                }
                            }
                            // A line amount never goes below zero.
                            outEntry.setSubAmt(outEntry.getSubAmt() < 0 ? 0 : outEntry.getSubAmt());
                            // The unit price comes from the matched entry's amount divided by its
                            // quantity.
                            outEntry.setActualPrice(entry.getSubAmt() / entry.getActualQty());
                            outEntry.setPromotionFlag("1");
                            outEntry.setPromotionSheet(discount.getId());


                        }
                    }
                }
            }
        }

    }

    /**
     * Applies quantity-based trade promotions. It can raise a dialog through the listener for the
     * matched promotion.
     */
    public void applyTradeRules(List<RetailEntryBean> entries, VipMEntityBean vipMember, PromotionCalculator.DialogListener dialogListener) {
        if (entries == null) return;
        List<TradeResultBean> trades = promotionRepo.findTradePromotions19(shopCode, vipMember);
        if (trades == null) {
            return;
        }
        // Entries already claimed by an earlier trade in this loop collect here, so later trades
        // do not count them again.
        List<RetailEntryBean> outSideItems = new ArrayList<RetailEntryBean>();
        for (final TradeResultBean trade : trades) {
            final String id = trade.getId();
            // The promotion way string is a comma-separated list of class codes. Empty parts are
            // ignored when matching.
            final List<String> promotionWays = Arrays.asList(trade.getPromotionWayStr().split(","));
            final String promotionAmtFlag = trade.getPromotionAmtFlag();
            final double shresholdAmt = trade.getShresholdAmt();
            String multiplicateFlag = trade.getMultiplicateFlag();
            final SumSubscriber subscriber = new PromotionCalculator2.SumSubscriber();
            final List<RetailEntryBean> allItems = new ArrayList<RetailEntryBean>();
            final List<RetailEntryBean> items = new ArrayList<RetailEntryBean>();
            Observable.a(entries).b(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean detail) {
                    List<String> clsId = new ArrayList<String>();
                    Observable.a(promotionWays).b(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String promotionWay) {
                            if (!TextUtils.isEmpty(promotionWay) && ("," + detail.getItemBean().getItemClsId()).contains("," + promotionWay)) {
                                return true;
                            }
                            return false;
                        }
                    }).b(new Action1<String>() {
                        @Override
                        public void call(String new2) {
                            clsId.add(new2);
                        }
                    });

                    // Statuses G, D and H are never eligible. Flag "0" further limits eligibility
                    // to status A.
                    return clsId.size() > 0 && (detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H)
                            && ("1".equals(promotionAmtFlag)
                            || ("0".equals(promotionAmtFlag) && detail.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));

                }
            }).b(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean detail) {
                    items.add(detail);
                }
            });

            List<RetailEntryBean> allList = filterRetailEntries(items, id);
            // Each eligible entry is recorded, and its quantity is summed into the subscriber.
            Observable.a(allList).e(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean detail) {
                    allItems.add(detail);
                    return detail.getActualQty();
                }
            }).b(subscriber);


            // Once earlier trades have claimed entries, allItems and the quantity total are
            // rebuilt without entries whose guid matches a claimed one.
            if (outSideItems.size() > 0) {
                final SumSubscriber subscriber2 = new SumSubscriber();
                List<RetailEntryBean> itemsAll2 = new ArrayList<RetailEntryBean>(allItems);
                allItems.clear();
                for (final RetailEntryBean detail : outSideItems) {
                    Observable.a(itemsAll2).b(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean detail2) {
                            return !detail2.getItemGuid().equals(detail.getItemGuid());
                        }
                    }).e(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean detail) {
                            allItems.add(detail);
                            return detail.getActualQty();
                        }
                    }).b(subscriber2);
                }

                subscriber.total = subscriber2.total;
            }

            // Checked on the list before excluded items are removed below.
            boolean result = promotionRepo.hasNonPromotionItem(id, allItems);
            for (int k = 0; k < allItems.size(); k++) {
                boolean outside = promotionRepo.isOutsideItem(id, allItems.get(k).getItemId(), allItems.get(k).getItemBarcode());
                if (outside) {
                    //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                    if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",allItems.get(k).getItemBean().getPOSDiscountFlag())){
                        //不处理 保持原状态
                    }else {
                        // Step back so the element shifted into slot k is checked next.
                        allItems.remove(k);
                        k--;
                    }
                }
            }

            double sumSubAmt = 0;
            for (RetailEntryBean detail : allItems) {
                sumSubAmt += detail.getActualQty();
            }
            // A trade that reaches its threshold claims all its counted entries for the rest of
            // the loop.
            if (sumSubAmt >= shresholdAmt) {
                outSideItems.addAll(allItems);

                // The multiplier is the number of whole thresholds reached when the multiply flag
                // is "1", otherwise 1.
                List<GetListResultBean> a = limitVipItems(false, entries, id, "1".equals(multiplicateFlag) ? Math.floor(sumSubAmt / shresholdAmt) : 1.0, vipMember, new PromotionCalculator.ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> results) {
                        if (results != null) {
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, entries, results);
                            }
                        }
                    }
                });
                // The dialog is shown only when the lookup above reported a non-promotion item.
                if (dialogListener != null && result) {
                    dialogListener.onShowDialog(id, 2, shopCode, entries, a);
                }
            }
        }
    }

    /**
     * Applies destine item promotions, matched on both item id and barcode. Matched entries are
     * marked F so they are not picked again.
     */
    public void applyDestineRules(List<RetailEntryBean> list, VipMEntityBean vipMember) {
        if (list == null) {
            return;
        }
        List<DestineItemFavorableResultBean> trades = promotionRepo.queryDestineItemFavorables(shopCode, vipMember);
        if (trades == null || trades.size() <= 0) {
            return;
        }
        // Keep one bean per promotion id, taking threshold, profit and flags from the first row
        // with that id.
        final List<DestineItemFavorableResultBean> trades2 = new ArrayList<DestineItemFavorableResultBean>();
        final List<String> ids = new ArrayList<String>();
        for (int i = 0; i < trades.size(); i++) {
            if (!ids.contains(trades.get(i).getId())) {
                ids.add(trades.get(i).getId());
                DestineItemFavorableResultBean item = new DestineItemFavorableResultBean();
                item.setId(trades.get(i).getId());
                item.setMultiplicateFlag(trades.get(i).getMultiplicateFlag());
                item.setShresholdAmt(trades.get(i).getShresholdAmt());
                item.setProfitAmt(trades.get(i).getProfitAmt());
                item.setPromotionAmtFlag(trades.get(i).getPromotionAmtFlag());
                trades2.add(item);
            }
        }

        for (final DestineItemFavorableResultBean favorable : trades2) {
            final List<Bean> itemBeans = new ArrayList<Bean>();
            // Collect every (item id, barcode) pair listed under this promotion.
            Observable.a(trades).b(new Func1<DestineItemFavorableResultBean, Boolean>() {
                @Override
                public Boolean call(DestineItemFavorableResultBean desItemFavorableResultBean) {
                    return desItemFavorableResultBean.getId().equals(favorable.getId());
                }
            }).b(new Action1<DestineItemFavorableResultBean>() {
                @Override
                public void call(DestineItemFavorableResultBean retailEntryBean) {
                    itemBeans.add(new Bean(retailEntryBean.getItemId(), retailEntryBean.getBarcode()));
                }
            });


            List<RetailEntryBean> entries = new ArrayList<RetailEntryBean>();

            final List<RetailEntryBean> entries2 = new ArrayList<RetailEntryBean>();
            Observable.a(list).b(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean entry) {
                    boolean flag = false;
                    for (Bean bean : itemBeans) {
                        if (bean.getItemId().equals(entry.getItemId()) && bean.getBarcode().equals(entry.getItemBarcode())) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        // Entries already marked F or D are skipped. Flag "0" limits eligibility
                        // to status A.
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F
                                && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(favorable.getPromotionAmtFlag())
                                || (favorable.getPromotionAmtFlag().equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                    return false;
                }
            }).b(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    entries2.add(retailEntryBean);
                }
            });

            entries = filterRetailEntries(entries2, favorable.getId());

            if (entries != null) {
                double total = 0;
                for (RetailEntryBean entry : entries) {
                    total += entry.getSubAmt();
                }
                // This threshold is compared against summed amount, unlike the item-class pass,
                // which sums quantity.
                if (total >= favorable.getShresholdAmt()) {
                    double total2 = favorable.getProfitAmt();
                    if (favorable.getMultiplicateFlag().equals("1")) {
                        // For example, threshold 100, amount 250 and profit 20 with the multiply
                        // flag give 20 × 2 = 40.
                        total2 = favorable.getProfitAmt() * (Math.floor(total / favorable.getShresholdAmt()));
                    }
                    for (RetailEntryBean entry : entries) {
                        final List<RetailEntryBean> outSideEntries = new ArrayList<RetailEntryBean>();
                        Observable.a(list).b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean ret) {
                                return ret.getItemGuid().equals(entry.getItemGuid());
                            }
                        }).b(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean ret) {
                                outSideEntries.add(ret);
                            }
                        });
                        if (outSideEntries.size() > 0) {
                            RetailEntryBean outEntry = outSideEntries.get(0);
                            outEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The profit is shared across entries in proportion to each entry's
                            // amount within the total.
                            outEntry.setSubAmt(entry.getSubAmt() - (entry.getSubAmt() / total) * total2);
                            outEntry.setActualPrice(entry.getSubAmt() / entry.getActualQty());
                            outEntry.setPromotionFlag("1");
                            outEntry.setPromotionSheet(favorable.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Like applyTradeRules, but the threshold is reached by summing amounts across the promotion's
     * item rows in order. The check runs after each row is added.
     */
    public void applyTradeRulesWithDialog(List<RetailEntryBean> entries, VipMEntityBean vipMember, PromotionCalculator.DialogListener dialogListener) {
        if (entries == null) {
            return;
        }
        new HashMap<String, Integer>();
        List<TradeResultBean> trades = promotionRepo.findTradePromotions38(shopCode, vipMember);
        if (trades == null) {
            return;
        }
        // Distinct promotion ids, in first-seen order.
        final List<String> ids = new ArrayList<String>();
        for (TradeResultBean trade : trades) {
            if (!ids.contains(trade.getId())) {
                ids.add(trade.getId());

            }
        }
        List<RetailEntryBean> outSideItems = new ArrayList<RetailEntryBean>();
        for (final String id : ids) {
            List<TradeResultBean> items = new ArrayList<TradeResultBean>();
            Observable.a(trades).b(new Func1<TradeResultBean, Boolean>() {
                @Override
                public Boolean call(TradeResultBean tradeResultBean) {
                    return tradeResultBean.getId().equals(id);
                }
            }).b(new Action1<TradeResultBean>() {
                @Override
                public void call(TradeResultBean tradeResultBean) {
                    items.add(tradeResultBean);
                }
            });

            // Never empty, because the id was taken from these rows. Threshold and flags come from
            // the first row.
            final double shresholdQty = items.get(0).getShresholdAmt();
            String promotionAmtFlag = items.get(0).getPromotionAmtFlag();
            String multiplicateFlag = items.get(0).getMultiplicateFlag();
            List<RetailEntryBean> allItems = new ArrayList<RetailEntryBean>();
            double sumSubAmt = 0;
            // Stays 1 unless the multiply flag is "1" and the threshold is reached.
            double profitAmt = 1.0;
            for (TradeResultBean trade : items) {
                boolean result = false;
                // Skip an item row whose item and barcode were already claimed by an earlier
                // promotion.
                for (RetailEntryBean item : outSideItems) {
                    if (trade.getItemId().equals(item.getItemId()) && trade.getBarcode().equals(item.getItemBarcode())) {
                        result = true;
                        break;
                    }
                }
                if (result) {
                    continue;
                }
                final List<RetailEntryBean> allItems2 = new ArrayList<RetailEntryBean>();
                final List<RetailEntryBean> items3 = new ArrayList<RetailEntryBean>();
                final TradeResultBean trade2 = trade;
                Observable.a(entries).b(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean detail) {

                        return detail.getItemId().equals(trade2.getItemId()) && detail.getItemBarcode().equals(trade2.getBarcode())
                                && (detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H)
                                && ("1".equals(promotionAmtFlag)
                                || ("0".equals(promotionAmtFlag) && detail.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).b(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean detail) {
                        items3.add(detail);
                    }
                });
                List<RetailEntryBean> allList = filterRetailEntries(items3, id);
                final PromotionCalculator.SumSubscriber subscriber = new PromotionCalculator.SumSubscriber();
                Observable.a(allList).e(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean detail) {
                        allItems2.add(detail);
                        return detail.getSubAmt();
                    }
                }).b(subscriber);
                double total = subscriber.getTotal();
                // Only rows with a positive amount add to the running sum and to the claimed list.
                if (total > 0) {
                    sumSubAmt += total;
                    allItems.addAll(allItems2);
                }
                if (sumSubAmt >= shresholdQty) {
                    // Claims every entry counted so far for this promotion. Rows for those items
                    // are skipped for later promotions.
                    outSideItems.addAll(allItems);
                    if ("1".equals(multiplicateFlag)) {
                        // For example, threshold 50 and accumulated amount 130 give a multiplier
                        // of 2.
                        profitAmt = Math.floor(sumSubAmt / shresholdQty);
                    }

                    List<GetListResultBean> a = limitVipItems(false, entries, id, profitAmt, vipMember, new PromotionCalculator.ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> results) {
                            if (results != null) {
                                if (dialogListener != null) {
                                    dialogListener.onUpdataDialog(id, entries, results);
                                }
                            }
                        }
                    });
                    if (dialogListener != null) {
                        dialogListener.onShowDialog(id, 2, shopCode, entries, a);
                    }
                }
            }
        }
    }
}
