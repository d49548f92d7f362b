package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import android.util.Log;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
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

/**
 * 实现对促销的计算的功能
 */

public class PromotionCalculator2 {

    /**
     * Helpers are created once per calculator instance, so every call below shares their state.
     */
    private RuleStore favorableHelper = new RuleStore();
    private PromotionQuery promotionRepo = new PromotionQuery();
    private ItemSearcher discountHelper = new ItemSearcher();
    private RetailEntryManager discountRepository = new RetailEntryManager();

    /**
     * The shop code passed to every promotion query; it stays empty unless something else sets it.
     */
    private String shopCode = "";


    /**
     * 条件对等于满减
     * @param list
     * @param item
     */
    public void applyTradePromotions(final List<RetailEntryBean> list, VipMEntityBean item, final PromotionCalculator.DialogCallback callback) {

        // A null cart means there is nothing to apply, so no query is made and no callback fires.
        if (list == null)
            return;

        // Each returned row is one trade promotion group. They are handled in the order the query
        // returns them, and earlier groups claim entries before later ones.
        List<TradeResultBean> tradeResultBeans = promotionRepo.queryTradePromotions37(shopCode ,item);
        if (tradeResultBeans != null) {

            // 已参与前面促销的商品
            final List<RetailEntryBean> pList = new ArrayList<>();

            for (final TradeResultBean savedRList : tradeResultBeans) {

                final String groupId = savedRList.getId();

                // The promotion classes arrive as a comma-separated string, for example "01,0203"
                // becomes ["01", "0203"].
                final List<String> promotionClsIds = Arrays.asList(savedRList.getPromotionWayStr().split(","));
                final String promotionAmtFlag = savedRList.getPromotionAmtFlag();
                final double minAmount = savedRList.getShresholdAmt();
                // A flag of "1" makes the reward repeat for each full threshold reached; any other
                // value grants it once.
                final String extraFlag = savedRList.getMultiplicateFlag();

                SumSubscriber subscriber = new SumSubscriber();
                final List<RetailEntryBean> shappingList = new ArrayList<>();

                final List<RetailEntryBean> orderList = new ArrayList<>();

                // Keeps the cart entries that belong to at least one promotion class and whose
                // price status permits this promotion.
                Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(final RetailEntryBean retailEntryBean) {

                        final List<String> classeIds = new ArrayList<>();

                        Observable.from(promotionClsIds).filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {

                                boolean aaa = false;

                                // This is a prefix match on the class id. Class "0102" becomes
                                // ",0102", which contains ",01", so class "01" also covers its
                                // sub-classes. Empty class tokens never match.
                                aaa = !TextUtils.isEmpty(s) && ("," + retailEntryBean.getItemBean().getItemClsId()).contains("," + s);


                                return aaa;
                            }
                        }).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                classeIds.add(s);
                            }
                        });

                        // Entries with status G, D or H never count. With a flag of "1", every
                        // other status counts. With a flag of "0", only status A counts. Any other
                        // flag value excludes every entry.
                        return classeIds.size() > 0 && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.G
                                && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.D
                                && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.H
                                && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag)
                                && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));

                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean retailEntryBean) {
                        orderList.add(retailEntryBean);
                    }
                });

                // filterRetailEntries narrows the candidates for this group id. Every survivor is
                // recorded in shappingList while its subtotal feeds the sum.
                Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        shappingList.add(retailEntryBean);

                        return retailEntryBean.getSubAmt();
                    }
                }).subscribe(subscriber);


                // When earlier groups have already taken entries, shappingList is rebuilt from its
                // own copy, compared against those entries by item guid.
                if (pList.size() > 0) {

                    SumSubscriber subscriber1 = new SumSubscriber();

                    List<RetailEntryBean> incList = new ArrayList<>(shappingList);
                    shappingList.clear();

                    for (final RetailEntryBean rEntry : pList) {
                        Observable.from(incList).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                return !retailEntryBean.getItemGuid().equals(rEntry.getItemGuid());
                            }
                        }).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                shappingList.add(retailEntryBean);

                                return retailEntryBean.getSubAmt();
                            }
                        }).subscribe(subscriber1);

                    }

                    subscriber.total = subscriber1.total;
                }

                // This is evaluated before outside items are removed, so it sees the full
                // candidate list. It only decides whether the selection dialog is shown.
                boolean flag = promotionRepo.hasNonPromotionItem(groupId,
                        shappingList);

                for (int index = 0; index < shappingList.size(); index++) {
                    // Items marked as outside this group are dropped from the qualifying amount.
                    // Under the "xiaowa" brand, items whose POS discount flag is "0" are kept
                    // anyway.
                    if (promotionRepo.isOutsideItem(groupId, shappingList.get(index).getItemId(),
                            shappingList.get(index).getItemBarcode())&&!(BrandConfig.isBrand("xiaowa")&&TextUtils.equals("0",
                            shappingList.get(index).getItemBean().getPOSDiscountFlag()))) {

                        // The index steps back after a removal so that the element shifted into
                        // this slot is still checked.
                        shappingList.remove(index);
                        index--;
                    }
                }

                // The qualifying amount is recomputed from the filtered list, so this is the value
                // compared with the threshold.
                double totalAmount = 0;

                for (RetailEntryBean retailEntry : shappingList) {
                    totalAmount += retailEntry.getSubAmt();
                }

                // The threshold is inclusive. For example, 100.00 of eligible goods meets a
                // minimum of 100.00.
                if (totalAmount >= minAmount) {

                    // The entries are marked as claimed only once the threshold is met, so a group
                    // that fails leaves them for the groups that follow.
                    pList.addAll(shappingList);

                    // The reward count with the multiply flag is floor(total / threshold). For
                    // example, 250 / 100 gives 2. Without the flag it is always 1.
                    List<GetListResultBean> saveList = limitVipItems(false, list, groupId, "1".equals(extraFlag) ? Math.floor(totalAmount / minAmount) : 1.0, item, new PromotionCalculator.ValidateCallback() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> resultList) {
                            if (resultList != null && callback != null)
                                callback.onUpdataDialog(groupId, list, resultList);
                        }
                    });

                    // The dialog is offered only when a callback exists and the group reported a
                    // non-promotion item.
                    if (callback != null && flag) {

                        callback.onShowDialog(groupId, 2, shopCode, list, saveList);
                    }
                }
            }
        }
    }

    /**
     * 每组商品数量对等
     * @param list
     * @param item
     */
    public void applyGroupPromotions(final List<RetailEntryBean> list,VipMEntityBean item) {
        // Each returned row ties one item and barcode to a group. All rows of a group are meant to
        // describe the same required count and amount.
        final List<ItemByGroupBean> mlist = promotionRepo.queryItemGroupPromotions(shopCode,item);

        // list is dereferenced here, so a null cart throws instead of returning early.
        Log.d("itemByGroup","list.size = "+list.size());
        if (mlist != null && mlist.size() > 0) {

            Log.d("itemByGroup","itemByGroupBeans.size = "+mlist.size());
            List<String> idList = new ArrayList<>();

            // Collects the distinct group ids in first-seen order, so each group is processed
            // once.
            for (int i = 0; i < mlist.size(); i++)
                if (!idList.contains(mlist.get(i).getId()))
                    idList.add(mlist.get(i).getId());

            for (final String groupId : idList) {

                final List<ItemByGroupBean> tList = new ArrayList<>();

                Observable.from(mlist).filter(new Func1<ItemByGroupBean, Boolean>() {
                    @Override
                    public Boolean call(ItemByGroupBean itemByGroupBean) {

                        Log.d("itemByGroup","bean.getId() = "+itemByGroupBean.getId());
                        return itemByGroupBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<ItemByGroupBean>() {
                    @Override
                    public void call(ItemByGroupBean itemByGroupBean) {
                        tList.add(itemByGroupBean);
                    }
                });



                // Each pass applies the group once to entries not yet repriced. Repriced entries
                // get status R, which the filter below rejects, so each pass removes units from
                // the candidates. The loop ends when too few units remain or the price would not
                // drop.
                while (true) {

                    boolean flag = false;
                    List<RetailEntryBean> allSaveList = new ArrayList<>();


                    final List<RetailEntryBean> pList = new ArrayList<>();
                    String voKey = "";
                    double totalQty = 0;
                    double countAmc = 0;
                    double saveAmt = 0;

                    for (final ItemByGroupBean itemByGroup : tList) {



                        final String itemId = itemByGroup.getItemId();
                        final String barcode = itemByGroup.getBarcode();
                        // countAmc, saveAmt and voKey are overwritten on every row, so the values
                        // from the group's last row are the ones used.
                        countAmc = itemByGroup.getItemCount();
                        saveAmt = itemByGroup.getAmt();
                        voKey = itemByGroup.getVoucherId();

                        PromotionCalculator.AmountSumSubscriber sumAmtSubscriber = new PromotionCalculator.AmountSumSubscriber();

                        final List<RetailEntryBean> orderList = new ArrayList<>();


                        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // Entries that already have status R are skipped here. This is
                                // what keeps the enclosing loop from reapplying the same units,
                                // and it also skips zero-quantity and zero-price lines.
                                return retailEntryBean.getItemId().equals(itemId) && retailEntryBean.getItemBarcode().equals(barcode)
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.R
                                        && retailEntryBean.getActualQty() > 0
                                        && retailEntryBean.getOriginalPrice() > 0;
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                orderList.add(retailEntryBean);
                            }
                        });

                        //TODO 要不要再次判断
                        Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                pList.add(retailEntryBean);

                                return retailEntryBean.getActualQty();
                            }
                        }).subscribe(sumAmtSubscriber);

                        totalQty += sumAmtSubscriber.getTotal();

                        // The quantity is cumulative across all items of the group, so mixed items
                        // can together reach the required count.
                        flag = totalQty >= countAmc;
                    }

                    if (!flag)
                        break;

                    Log.d("itemByGroup","pList.size = "+pList.size());
                    if (flag) {

                        // 按实际价格由大到小排序
                        Collections.sort(pList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                RetailEntryBean e1 = (RetailEntryBean) o1;
                                RetailEntryBean e2 = (RetailEntryBean) o2;
                                if (e1.getActualPrice() < e2.getActualPrice()) {
                                    return 1;
                                } else if (e1.getActualPrice() == e2.getActualPrice()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });

                        // Computes the original value of the countAmc most expensive units. For
                        // example, with countAmc 3 and entries of 2 at 10 and 5 at 6, the value is
                        // 2*10 + 1*6 = 26.
                        double orTotalamt = 0;
                        double orAmc = countAmc;
                        for (RetailEntryBean retailEntry : pList) {
                            if (orAmc > 0) {
                                if (retailEntry.getActualQty() >= orAmc) {
                                    orTotalamt += orAmc * retailEntry.getActualPrice();
                                    orAmc = 0;
                                } else {
                                    orTotalamt += retailEntry.getActualQty() * retailEntry.getActualPrice();
                                    orAmc = orAmc - retailEntry.getActualQty();
                                }
                            }
                        }

                        // The group price applies only if it lowers the cost. Otherwise the loop
                        // stops for this group.
                        if (orTotalamt > saveAmt) {
                            // The ratio scales each chosen unit. With the example above and
                            // saveAmt 20, the rate is 20/26, so a 10.00 unit becomes 7.69.
                            double freeRate = saveAmt / orTotalamt;
                            double totalAmt = 0;
                            for (RetailEntryBean retailEntry : pList) {
                                if (countAmc > 0) {
                                    // Exact quantity match: the whole entry becomes the promotion
                                    // line.
                                    if (retailEntry.getActualQty() == countAmc) {
                                        retailEntry.setPromotionFlag("1");
                                        retailEntry.setPromotionSheet(voKey);
                                        retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                        retailEntry.setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));
                                        totalAmt += MathUtil.roundTwo(retailEntry.getActualPrice() * countAmc);
                                        // Rounding to two places can leave a cent gap against
                                        // saveAmt. With one unit the gap is added to its price.
                                        // Otherwise one unit is split into its own entry that
                                        // carries the gap, so the set totals exactly saveAmt.
                                        if (totalAmt != saveAmt) {
                                            if (countAmc == 1) {
                                                retailEntry.setActualPrice(retailEntry.getActualPrice() + (saveAmt - totalAmt));
                                            } else {
                                                retailEntry.setActualQty(retailEntry.getActualQty() - 1);

                                                ItemBean itemBean = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                        retailEntry.getItemBarcode());

                                                RetailEntryManager.EntryMergeResult entryMergeResult = discountRepository.addOrMergeEntry(list, itemBean, true);
                                                entryMergeResult.getEntry().setPromotionFlag("1");
                                                entryMergeResult.getEntry().setActualQty(1);
                                                entryMergeResult.getEntry().setActualPrice(retailEntry.getActualPrice() + (saveAmt - totalAmt));
                                                entryMergeResult.getEntry().setSubAmt(entryMergeResult.getEntry().getActualPrice() *
                                                        1);
                                                entryMergeResult.getEntry().setPromotionSheet(voKey);
                                                entryMergeResult.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                                entryMergeResult.getEntry().setPickUpType(retailEntry.getPickUpType());
                                            }
                                        }
                                        retailEntry.setSubAmt(MathUtil.roundTwo(retailEntry.getActualPrice() * retailEntry.getActualQty()));
                                    } else if (retailEntry.getActualQty() > countAmc) {
                                        retailEntry.setActualQty(retailEntry.getActualQty() - countAmc);

                                        ItemBean itemBean = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                retailEntry.getItemBarcode());

                                        RetailEntryManager.EntryMergeResult entryMergeResult = discountRepository.addOrMergeEntry(list, itemBean, true);
                                        entryMergeResult.getEntry().setPromotionFlag("1");
                                        entryMergeResult.getEntry().setActualQty(countAmc);
                                        entryMergeResult.getEntry().setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));
                                        entryMergeResult.getEntry().setPromotionSheet(voKey);
                                        entryMergeResult.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                        entryMergeResult.getEntry().setPickUpType(retailEntry.getPickUpType());

                                        // 相同
                                        totalAmt += MathUtil.roundTwo(entryMergeResult.getEntry().getActualPrice() * countAmc);
                                        if (totalAmt != saveAmt) {
                                            if (countAmc == 1) {
                                                entryMergeResult.getEntry().setActualPrice(entryMergeResult.getEntry().getActualPrice() + (saveAmt - totalAmt));
                                            } else {
                                                entryMergeResult.getEntry().setActualQty(entryMergeResult.getEntry().getActualQty() - 1);

                                                ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                        retailEntry.getItemBarcode());

                                                RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                                entryMergeResult2.getEntry().setPromotionFlag("1");
                                                entryMergeResult2.getEntry().setActualQty(1);
                                                entryMergeResult2.getEntry().setActualPrice(entryMergeResult.getEntry().getActualPrice() + (saveAmt - totalAmt));
                                                entryMergeResult2.getEntry().setSubAmt(entryMergeResult2.getEntry().getActualPrice() * 1);
                                                entryMergeResult2.getEntry().setPromotionSheet(voKey);
                                                entryMergeResult2.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                                entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                            }
                                        }
                                        entryMergeResult.getEntry().setSubAmt(MathUtil.roundTwo(entryMergeResult.getEntry().getActualPrice() *
                                                entryMergeResult.getEntry().getActualQty()));

                                        retailEntry.setSubAmt(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                    } else {
                                        // Smaller quantity: the whole entry is promoted, its units
                                        // are subtracted from the remaining count, and the loop
                                        // continues to the next entry to cover the rest.
                                        retailEntry.setPromotionFlag("1");
                                        retailEntry.setPromotionSheet(voKey);
                                        retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);

                                        retailEntry.setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));

                                        retailEntry.setSubAmt(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                        countAmc = countAmc - retailEntry.getActualQty();
                                        totalAmt += MathUtil.roundTwo(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                        continue;
                                    }
                                    // The required count is now fully covered, so the remaining
                                    // sorted entries are left untouched in this pass.
                                    countAmc = 0;
                                }


                            }
                        } else {
                            break;
                        }

                    }
                }

            }
        }

    }

    /**
     * 最低价商品免费
     * @param list
     * @param item
     */
    public void applyMinPriceFreePromotions(final List<RetailEntryBean> list, VipMEntityBean item) {

        // Each row ties one item and barcode to a group. getShresholdAmt is used here as a
        // required quantity, not an amount.
        final List<MinPriceFreeResultBean> mlist = promotionRepo.queryMinPriceFreePromotions(shopCode,item);

        if (mlist != null && mlist.size() != 0) {
            List<String> idLists = new ArrayList<>();

            for (int index = 0; index < mlist.size(); index++)
                if (!idLists.contains(mlist.get(index).getId()))
                    idLists.add(mlist.get(index).getId());

            for (final String groupId : idLists) {

                final ArrayList<MinPriceFreeResultBean> tList = new ArrayList<>();
                Observable.from(mlist).filter(new Func1<MinPriceFreeResultBean, Boolean>() {
                    @Override
                    public Boolean call(MinPriceFreeResultBean itemByGroupBean) {
                        return itemByGroupBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<MinPriceFreeResultBean>() {
                    @Override
                    public void call(MinPriceFreeResultBean itemByGroupBean) {
                        tList.add(itemByGroupBean);
                    }
                });

                // Each pass applies the offer once. Units used get status Q or D, and the filter
                // below rejects both, so every pass shrinks the pool until the count is no longer
                // met.
                MainLoop:
                while (true) {

                    boolean flag =  false;

                    final List<RetailEntryBean> pList = new ArrayList<>();
                    double totalQty = 0;
                    double countAmc = 0;

                    for (MinPriceFreeResultBean savedList : tList) {
                        final String itemId = savedList.getItemId();
                        final String barcode = savedList.getBarcode();
                        countAmc = savedList.getShresholdAmt();

                        SumSubscriber group2SumSubscriber = new SumSubscriber();

                        // 相同的数据


                        final List<RetailEntryBean> orderList = new ArrayList<>();

                        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean it) {
                                return
                                        it.getItemId().equals(itemId)
                                                && it.getItemBarcode().equals(barcode)
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.Q
                                                && it.getActualQty() > 0
                                                && it.getActualPrice() > 0;
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                orderList.add(retailEntryBean);
                            }
                        });

                        //TODO 要不要再次判断
                        Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean it) {
                                pList.add(it);
                                return it.getActualQty();
                            }
                        }).subscribe(group2SumSubscriber);

                        totalQty += group2SumSubscriber.getTotal();

                        // As in the group promotion, the quantity is cumulative over the group's
                        // items, and the threshold comes from the last row.
                        flag = totalQty >= countAmc;

                    }

                    if (!flag)
                        break MainLoop;

                    // Ascending by actual price, so that the first entry after sorting is the
                    // cheapest and receives the free unit.
                    Collections.sort(pList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            RetailEntryBean e1 = (RetailEntryBean) o1;
                            RetailEntryBean e2 = (RetailEntryBean) o2;
                            if (e1.getActualPrice() > e2.getActualPrice()) {
                                return 1;
                            } else if (e1.getActualPrice() == e2.getActualPrice()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    int index = 0;

                    for (int i = 0; i < pList.size(); i++) {

                        RetailEntryBean retailEntry = pList.get(i);

                        RetailEntryBean.ItemElePriceStatus oStatus = retailEntry.getItemElePriceStatus();

                        // Takes units in ascending price order until the threshold count is used.
                        // Any excess on an entry is split off into a new entry that keeps its
                        // original status and price.
                        if (retailEntry.getActualQty() >= countAmc) {
                            if (countAmc > 0) {
                                if (retailEntry.getActualQty() > countAmc) {
                                    ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(), retailEntry.getItemBarcode());
                                    RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                    entryMergeResult2.getEntry().setItemElePriceStatus(oStatus);
                                    entryMergeResult2.getEntry().setActualQty(retailEntry.getActualQty() - countAmc);
                                    entryMergeResult2.getEntry().setOriginalPrice(retailEntry.getOriginalPrice());
                                    entryMergeResult2.getEntry().setActualPrice(retailEntry.getActualPrice());
                                    entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                    entryMergeResult2.getEntry().setSubAmt(entryMergeResult2.getEntry().getActualQty() * entryMergeResult2.getEntry().getOriginalPrice());
                                }
                                retailEntry.setActualQty(countAmc);
                                retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                countAmc = 0;
                            }
                        } else {
                            // An entry with fewer units than still needed is used whole, and the
                            // remaining count shrinks by its quantity.
                            countAmc = countAmc - retailEntry.getActualQty();
                            retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                        }
                        // Only the first, cheapest entry gets a free unit. With more than one
                        // unit, one unit is split off at price 0 and status D, and the rest keep
                        // status Q.
                        if (index == 0) {
                            if (retailEntry.getActualQty() > 1) {
                                retailEntry.setActualQty(retailEntry.getActualQty() - 1);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(), retailEntry.getItemBarcode());
                                RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                entryMergeResult2.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                                entryMergeResult2.getEntry().setActualQty(1);
                                entryMergeResult2.getEntry().setActualPrice(0);
                                entryMergeResult2.getEntry().setSubAmt(0);
                                entryMergeResult2.getEntry().setPromotionFlag("1");
                                entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                retailEntry = entryMergeResult2.getEntry();
                            } else {
                                retailEntry.setActualPrice(0);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                                retailEntry.setPromotionFlag("1");
                            }
                            // The group id, not a voucher id, is recorded as the promotion sheet
                            // on the free entry.
                            retailEntry.setPromotionSheet(groupId);
                        }

                        index++;
                    }
                }
            }
        }
    }


    /**
     * 累加收到的数值
     */
    public static class SumSubscriber extends Subscriber {

        private double total;

        public Double getTotal() {
            return total;
        }

        public void addValue(Double a) {
            total += a;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Only Double values are expected. Any other type throws a ClassCastException, and
            // errors passed to onError are ignored.
            addValue((Double) o);
        }
    }

}
