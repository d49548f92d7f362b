package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import android.util.Log;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

// Filters retail entries by price status, brand, class and item group, and applies the matching
// promotion amounts, quantities and dialog callbacks.
public class PromotionCalculator {

    private PriceModel ruleStore = new PriceModel();
    private PromotionQuery promotionRepository = new PromotionQuery();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    /**
     * The sheet number starts empty and is passed to every promotion query.
     */
    private String sheetNo = "";
    private String note;

    // Adds up every value it receives.
    public static class SumSubscriber extends Subscriber {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double price) {
            total += price;
        }


        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Any non-Double value throws ClassCastException here.
            addAmount((Double) o);
        }
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> today);
    }

    /**
     * Returns null for a null list. Otherwise it returns a new list, possibly empty, of the
     * entries with status I.
     */
    private List<RetailEntryBean> collectStatusIItems(List<RetailEntryBean> list) {
        if (list == null) {
            return null;
        }
        final List<RetailEntryBean> iList = new ArrayList<>();
        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean itemrecordModel) {
                return itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.I;
            }

        }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean itemrecordModel) {
                iList.add(itemrecordModel);
            }
        });
        return iList;
    }

    public interface DialogListener {
        void onShowDialog(String proNo, int promotionType, String saleNo, List<RetailEntryBean> beanList, List<GetListResultBean> getList);

        void onUpdataDialog(String msg, List<RetailEntryBean> list, List<GetListResultBean> todayList);
    }

    /**
     * Calls the listener only when both the result list and the listener are non-null.
     */
    private static void notifyUpdateDialog2(DialogListener listener, String msg, List<RetailEntryBean> list, List<GetListResultBean> getListResultBeen) {
        if (getListResultBeen != null) {
            if (listener != null) {
                listener.onUpdataDialog(msg, list, getListResultBeen);
            }
        }
    }


    private void applyBrandPromotion(final List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        if (beanList == null) {
            return;
        }
        final List<TradeResultBean> promotion18List = promotionRepository.findTradePromotions18(this.sheetNo, vipMEntityBean);
        if (promotion18List == null) {
            return;
        }

        List<RetailEntryBean> pList = new ArrayList<>();
        for (final TradeResultBean tradeFormulaBean : promotion18List) {
            final String id = tradeFormulaBean.getId();
            final String promotionWay = tradeFormulaBean.getPromotionWayStr();
            final String amtFlag = tradeFormulaBean.getPromotionAmtFlag();
            double shresholdAmt = tradeFormulaBean.getShresholdAmt();
            final String multiplicateFlag = tradeFormulaBean.getMultiplicateFlag();
            final List<RetailEntryBean> snlist = new ArrayList<>();
            // Observable.from over a list with no scheduler runs synchronously, so
            // sumSubscriber.total is final as soon as subscribe returns.
            final SumSubscriber sumSubscriber = new SumSubscriber();
            Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean itemrecordModel) {
                    boolean match = false;
                    if (BrandConfig.isMuying()) {
                        match = matchesBrandRelation(itemrecordModel, promotionWay);
                    } else {
                        // promotionWay must be wrapped in commas, as in ",3,7,", for the ",id,"
                        // match to hit the first and last ids.
                        match = promotionWay.contains("," + itemrecordModel.getItemBean().getItemBrandId() + ",");
                    }
                    // Entries with status G, D or H never qualify. amtFlag "1" accepts any other
                    // status, while amtFlag "0" accepts only A.
                    return match &&
                            (itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.H)
                            && ("1".equals(amtFlag) || "0".equals(amtFlag) && itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.A);
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean itemrecordModel) {
                    snlist.add(itemrecordModel);
                    return itemrecordModel.getActualQty();
                }
            }).subscribe(sumSubscriber);
            // pList holds entries already used by an earlier promotion in this list. snlist is
            // rebuilt from entries whose guid differs from those, and the total is recomputed.
            if (pList.size() > 0) {
                final SumSubscriber sumSubscriber2 = new SumSubscriber();
                ArrayList<RetailEntryBean> snlist2 = new ArrayList<>(snlist);
                snlist.clear();
                for (final RetailEntryBean pBean : pList) {
                    Observable.from(snlist2).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean itemrecordModel) {
                            return !itemrecordModel.getItemGuid().equals(pBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean itemrecordModel) {
                            if (!promotionRepository.isOutsideItem(id, itemrecordModel.getItemId(), itemrecordModel.getItemBarcode()))
                                if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",itemrecordModel.getItemBean().getPOSDiscountFlag())))
                                snlist.add(itemrecordModel);
                            return itemrecordModel.getActualQty();
                        }
                    }).subscribe(sumSubscriber2);
                }
                sumSubscriber.total = sumSubscriber2.total;
            }
            // This is evaluated before outside items are removed, so it sees the full matched
            // list.
            boolean hasNonPromotion = promotionRepository.hasNonPromotionItem(id, snlist);
            // i-- after remove keeps the next element from being skipped.
            for (int i = 0; i < snlist.size(); i++) {
                if (promotionRepository.isOutsideItem(id, snlist.get(i).getItemId(), snlist.get(i).getItemBarcode()))
                    if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",snlist.get(i).getItemBean().getPOSDiscountFlag()))) {
                        snlist.remove(i);
                        i--;
                    }
            }
            double sumL1 = 0;
            for (RetailEntryBean bean : snlist) {
                sumL1 += bean.getActualQty();
            }
            // The threshold is compared against the summed quantity, not the amount.
            if (sumL1 >= shresholdAmt) {
                // Record these entries so later promotions in the same list skip them.
                pList.addAll(snlist);
                double times = 1;
                if ("1".equals(multiplicateFlag)) {
                    // Example: quantity 7 with threshold 3 gives times = 2. Without
                    // multiplicateFlag "1", times stays 1.
                    times = Math.floor(sumL1 / shresholdAmt);
                }
                final List<RetailEntryBean> list2 = beanList;
                List<GetListResultBean> result = applyVipLimits(false, list2, id, times, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> todayList) {
                        if (todayList != null)
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, list2, todayList);
                            }
                    }
                });
                // Shown only when some matched entry is not covered by the promotion. The type
                // code 2 is passed through unchanged.
                if (dialogListener != null && hasNonPromotion)
                    dialogListener.onShowDialog(id, 2, sheetNo, list2, result);
            }
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private double sumActualQty(List<RetailEntryBean> beanList) {
        if (beanList == null) {
            return 0;
        }
        SumSubscriber sumSubscriber = new SumSubscriber();
        Observable.from(beanList).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean itemrecordModel) {
                return itemrecordModel.getActualQty();
            }
        }).subscribe(sumSubscriber);
        return sumSubscriber.getTotal();
    }

    /**
     * Calls the listener only when both the result list and the listener are non-null.
     */
    private static void dispatchUpdateDialog(DialogListener listener, String msg, List<RetailEntryBean> list, List<GetListResultBean> getListResultBeen) {
        if (getListResultBeen != null) {
            if (listener != null) {
                listener.onUpdataDialog(msg, list, getListResultBeen);
            }
        }
    }

    private void applyClassPromotion(final List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        if (beanList == null) {
            return;
        }
        final List<TradeResultBean> promotion19List = promotionRepository.findTradePromotions19(this.sheetNo, vipMEntityBean);
        if (promotion19List == null) {
            return;
        }

        List<RetailEntryBean> pList = new ArrayList<>();
        for (final TradeResultBean tradePriceFormulaBean : promotion19List) {
            final String id = tradePriceFormulaBean.getId();
            final List<String> promotionWays = Arrays.asList(tradePriceFormulaBean.getPromotionWayStr().split(","));
            final String amtFlag = tradePriceFormulaBean.getPromotionAmtFlag();
            double shresholdAmt = tradePriceFormulaBean.getShresholdAmt();
            final String multiplicateFlag = tradePriceFormulaBean.getMultiplicateFlag();
            final SumSubscriber sumSubscriber = new SumSubscriber();
            final List<RetailEntryBean> snlist = new ArrayList<>();
            Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(final RetailEntryBean itemrecordModel) {
                    final List<String> snList = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return false;
                            }
                            // This is a prefix match on each class id segment. Example: way "01"
                            // matches class "0102", because ",0102," contains ",01". Empty
                            // segments are skipped because ",", on its own, would match every
                            // item.
                            return ("," + itemrecordModel.getItemBean().getItemClsId() + ",").contains("," + s);
                        }
                    }).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            snList.add(s);
                        }
                    });
                    return snList.size() > 0
                            && (itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.G
                            && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.D
                            && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.H)
                            && ("1".equals(amtFlag) || "0".equals(amtFlag) && itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.A);
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean itemrecordModel) {
                    snlist.add(itemrecordModel);
                    return itemrecordModel.getActualQty();
                }
            }).subscribe(sumSubscriber);
            // pList holds entries already used by an earlier promotion in this list. snlist is
            // rebuilt from entries whose guid differs from those, and the total is recomputed.
            if (pList.size() > 0) {
                final SumSubscriber sumSubscriber2 = new SumSubscriber();
                ArrayList<RetailEntryBean> snlist2 = new ArrayList<>(snlist);
                snlist.clear();
                for (final RetailEntryBean pBean : pList) {
                    Observable.from(snlist2).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean itemrecordModel) {
                            return !itemrecordModel.getItemGuid().equals(pBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean itemrecordModel) {
                            snlist.add(itemrecordModel);
                            return itemrecordModel.getActualQty();
                        }
                    }).subscribe(sumSubscriber2);
                }
                sumSubscriber.total = sumSubscriber2.total;
            }
            // This is evaluated before outside items are removed, so it sees the full matched
            // list.
            boolean hasNonPromotion = promotionRepository.hasNonPromotionItem(id, snlist);
            // i-- after remove keeps the next element from being skipped.
            for (int i = 0; i < snlist.size(); i++) {
                if (promotionRepository.isOutsideItem(id, snlist.get(i).getItemId(), snlist.get(i).getItemBarcode()))
                    if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",snlist.get(i).getItemBean().getPOSDiscountFlag()))) {
                        snlist.remove(i);
                        i--;
                    }
            }
            double sumL1 = 0;
            for (RetailEntryBean bean : snlist) {
                sumL1 += bean.getActualQty();
            }
            if (sumL1 >= shresholdAmt) {
                // Record these entries so later promotions in the same list skip them.
                pList.addAll(snlist);
                double times = 1;
                if ("1".equals(multiplicateFlag)) {
                    // Example: quantity 7 with threshold 3 gives times = 2. Without
                    // multiplicateFlag "1", times stays 1.
                    times = Math.floor(sumL1 / shresholdAmt);
                }
                final List<RetailEntryBean> list2 = beanList;
                List<GetListResultBean> result = applyVipLimits(false, list2, id, times, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> todayList) {
                        if (todayList != null)
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, list2, todayList);
                            }
                    }
                });
                // Shown only when some matched entry is not covered by the promotion. The type
                // code 2 is passed through unchanged.
                if (dialogListener != null && hasNonPromotion)
                    dialogListener.onShowDialog(id, 2, sheetNo, list2, result);
            }
        }
    }

    public interface ItemRecordCallback {
        public void onRecordsLoaded(List<ItemrecordModel> records, String sheetNo);
    }

    public interface ItemRecordListener {
        void onRecordsReady(List<ItemrecordModel> records);
    }

    private void applyItemGroupPromotion(List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean) {
        final List<ItemByGroupBean> itemByGroupBeans = promotionRepository.queryItemGroupPromotions(this.sheetNo, vipMEntityBean);

        // beanList must not be null here, because it is used before any check.
        Log.d("itemByGroup", "list.size = " + beanList.size());
        if (itemByGroupBeans == null || itemByGroupBeans.size() <= 0) {
            return;
        }
        Log.d("itemByGroup", "itemByGroupBeans.size = " + itemByGroupBeans.size());


        // These are the distinct promotion ids in their first-seen order. Each id is handled as
        // one group deal.
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < itemByGroupBeans.size(); i++) {
            if (!ids.contains(itemByGroupBeans.get(i).getId())){
                ids.add(itemByGroupBeans.get(i).getId());
            }
        }
        for (final String groupId : ids) {
            List<ItemByGroupBean> itemByGroupBeans1 = new ArrayList<>();
            Observable.from(itemByGroupBeans).filter(new Func1<ItemByGroupBean, Boolean>() {
                @Override
                public Boolean call(ItemByGroupBean itemByGroupBean) {
                    Log.d("itemByGroup", "bean.getId() = " + itemByGroupBean.getId());
                    return itemByGroupBean.getId().equals(groupId);
                }
            }).subscribe(new Action1<ItemByGroupBean>() {
                @Override
                public void call(ItemByGroupBean bean) {
                    itemByGroupBeans1.add(bean);
                }
            });
            // Each pass applies the group deal once more. Entries that were already discounted are
            // set to status R, and the filter below excludes R, so every pass sees only the
            // quantity that is left. The loop ends when the last group item is short of its count
            // or when the deal would not lower the price.
            do {
                // Reflects only the check of the last group item
                boolean goFlag = false;
                double sumQTY = 0.0;
                String billno = "";
                List<RetailEntryBean> pList = new ArrayList<>();
                double num1 = 0, amt1 = 0;
                for (ItemByGroupBean bean : itemByGroupBeans1) {
                    final String itemId = bean.getItemId();
                    final String barcode = bean.getBarcode();
                    double num = bean.getItemCount();
                    double amt = bean.getAmt();
                    num1 = num;
                    amt1 = amt;
                    String billno1 = bean.getVoucherId();
                    billno = billno1;
                    SumSubscriber sumSubscriber1 = new SumSubscriber();
                    Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean item) {

                            boolean match = item.getItemId().equals(itemId)
                                    && item.getItemBarcode().equals(barcode)
                                    && ((item.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && item.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && item.getItemElePriceStatus() != ItemElePriceStatus.R)
                                    && item.getActualQty() > 0
                                    && item.getOriginalPrice() > 0);
                            return match;
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean item) {
                            pList.add(item);
                            return item.getActualQty();
                        }
                    }).subscribe(sumSubscriber1);
                    sumQTY += sumSubscriber1.getTotal();
                    // sumQTY is not reset per group item, so quantity from earlier group items
                    // counts toward this one.
                    if (sumQTY >= num) {
                        goFlag = true;
                    } else {
                        goFlag = false;
                    }
                }

                // The group is not satisfied, so this group gets no further passes.
                if (!goFlag) {
                    break;
                }
                Log.d("itemByGroup", "pList.size = " + pList.size());
                if (goFlag) {
                    // Highest actual price first, so the deal is priced against the most expensive
                    // units in the cart.
                    Collections.sort(pList, new Comparator<RetailEntryBean>() {


                        @Override
                        public int compare(RetailEntryBean o1, RetailEntryBean o2) {

                            if (o1.getActualPrice() < o2.getActualPrice()) {
                                return 1;
                            } else if (o1.getActualPrice() == o2.getActualPrice()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Only num1 and amt1 from the last group item are used. Example: num1 = 3,
                    // units priced 15, 12 and 10 give totalPrice = 37.
                    double remainingQty = num1;
                    double totalPrice = 0;
                    for (RetailEntryBean entry : pList) {
                        if (remainingQty > 0) {
                            if (entry.getActualQty() >= remainingQty) {
                                totalPrice += remainingQty * entry.getActualPrice();
                                remainingQty = 0;
                            } else {
                                totalPrice += entry.getActualQty() * entry.getActualPrice();
                                remainingQty -= entry.getActualQty();
                            }
                        }
                    }

                    // Applied only when the deal amount is below the normal price of the chosen
                    // units. Otherwise the do-while stops here.
                    if (totalPrice > amt1) {
                        // Scales each unit price to the deal total. Example: 30 / 37 is about
                        // 0.811, so 15 becomes 12.16.
                        double radio = amt1 / totalPrice;
                        double sumtotal = 0;
                        for (RetailEntryBean entry : pList) {
                            if (num1 > 0) {
                                // The entry covers exactly the remaining deal quantity, so it is
                                // repriced in place.
                                if (entry.getActualQty() == num1) {
                                    entry.setPromotionFlag("1");
                                    entry.setPromotionSheet(billno);
                                    entry.setItemElePriceStatus(ItemElePriceStatus.R);
                                    entry.setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    sumtotal += MathUtil.roundTwo(entry.getActualPrice() * num1);
                                    // Per-unit rounding can leave sumtotal a few cents off amt1.
                                    // The difference goes onto one unit so the deal totals amt1
                                    // exactly.
                                    if (sumtotal != amt1) {
                                        if (num1 == 1) {
                                            // A single unit can absorb the whole difference.
                                            entry.setActualPrice(entry.getActualPrice() + (amt1 - sumtotal));
                                        } else {
                                            // With several units, one unit is split off into its
                                            // own entry that carries the difference. The others
                                            // keep the rounded price.
                                            entry.setActualQty(entry.getActualQty() - 1);
                                            ItemBean itemBean = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                            // addOrMergeEntry adds to beanList, which is being
                                            // read by this method, so the new entry is visible to
                                            // later passes.
                                            RetailEntryManager.EntryMergeResult mergeResult = cacheHelper.addOrMergeEntry(beanList, itemBean, true);
                                            mergeResult.getEntry().setPromotionFlag("1");
                                            mergeResult.getEntry().setActualQty(1);
                                            // entry.getActualPrice() is already the scaled price
                                            // here, so the split unit gets the scaled price plus
                                            // the rounding difference.
                                            mergeResult.getEntry().setActualPrice(entry.getActualPrice() + (amt1 - sumtotal));
                                            mergeResult.getEntry().setSubAmt(mergeResult.getEntry().getActualPrice() * mergeResult.getEntry().getActualQty());
                                            mergeResult.getEntry().setPromotionSheet(billno);
                                            mergeResult.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                            mergeResult.getEntry().setPickUpType(entry.getPickUpType());
                                        }

                                    }
                                    entry.setSubAmt(MathUtil.roundTwo(entry.getActualPrice() * entry.getActualQty()));
                                } else if (entry.getActualQty() > num1) {
                                    entry.setActualQty(entry.getActualQty() - num1);
                                    ItemBean itemBean = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                    RetailEntryManager.EntryMergeResult mergeResult = cacheHelper.addOrMergeEntry(beanList, itemBean, true);
                                    mergeResult.getEntry().setPromotionFlag("1");
                                    mergeResult.getEntry().setActualQty(num1);
                                    mergeResult.getEntry().setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    mergeResult.getEntry().setPromotionSheet(billno);
                                    mergeResult.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                    mergeResult.getEntry().setPickUpType(entry.getPickUpType());
                                    sumtotal += MathUtil.roundTwo(mergeResult.getEntry().getActualPrice() * num1);
                                    if (sumtotal != amt1) {
                                        if (num1 == 1) {
                                            mergeResult.getEntry().setActualPrice(mergeResult.getEntry().getActualPrice() + (amt1 - sumtotal));
                                        } else {
                                            // Same one-unit split as above, taken from the new
                                            // deal entry instead of the original one.
                                            mergeResult.getEntry().setActualQty(mergeResult.getEntry().getActualQty() - 1);
                                            ItemBean itemBean2 = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                            RetailEntryManager.EntryMergeResult mergeResult2 = cacheHelper.addOrMergeEntry(beanList, itemBean2, true);
                                            mergeResult2.getEntry().setPromotionFlag("1");
                                            mergeResult2.getEntry().setActualQty(1);
                                            mergeResult2.getEntry().setActualPrice(mergeResult.getEntry().getActualPrice() + (amt1 - sumtotal));
                                            mergeResult2.getEntry().setSubAmt(mergeResult2.getEntry().getActualPrice() * mergeResult2.getEntry().getActualQty());
                                            mergeResult2.getEntry().setPromotionSheet(billno);
                                            mergeResult2.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                            mergeResult2.getEntry().setPickUpType(entry.getPickUpType());
                                        }

                                    }
                                    mergeResult.getEntry().setSubAmt(MathUtil.roundTwo(mergeResult.getEntry().getActualPrice() * mergeResult.getEntry().getActualQty()));
                                    entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                                } else {
                                    entry.setPromotionFlag("1");
                                    entry.setPromotionSheet(billno);
                                    entry.setItemElePriceStatus(ItemElePriceStatus.R);
                                    entry.setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                                    num1 -= entry.getActualQty();
                                    sumtotal += MathUtil.roundTwo(entry.getActualPrice() * entry.getActualQty());
                                    continue;
                                }
                                // The deal quantity is used up, so later entries in pList are left
                                // as they are.
                                num1 = 0;
                            }
                        }
                    } else {
                        break;
                    }

                }
            } while (true);
        }
    }

}
