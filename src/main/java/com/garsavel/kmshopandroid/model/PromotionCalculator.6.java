package com.garsavel.kmshopandroid.model;
import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator {
    private PriceModel ruleStore = new PriceModel();
    private PromotionQuery promotionRepository = new PromotionQuery();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    private String sheetNo = "";
    private PromotionCalculator2 cacheManager = new PromotionCalculator2();


    /**
     * 按订单促销
     * 按金额
     */
    private void applyThresholdPromotion(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean, final DialogListener listener) {
        // A null list returns without running any query or opening any dialog.
        if (rebList == null) {
            return;
        }
        //查询按金额_状态0的促销
        final List<TradeResultBean> tradeResultBeanList1 = promotionRepository.queryTradeResults(sheetNo, vipMEntityBean, 0, 0, false);
        if (tradeResultBeanList1 != null && tradeResultBeanList1.size() != 0) {
            double state0Total = 0;
            double state0AAmt = 0;
            //得到需要的数据-可参与促销的范围
            final List<RetailEntryBean> forRebList = new ArrayList<>();
            Observable.from(rebList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    //  0定价,A原价   过滤赠品和指定促销项目和品牌原价
                    boolean flg = retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && !promotionRepository.isOutsideItem(tradeResultBeanList1.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                            && !(BrandConfig.isBrand("xiaowa")
                            && (TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())));
                    return flg;
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    forRebList.add(retailEntryBean);
                }
            });
            //实际可用总数量/状态为A的总数量
            final SumSubscriber subscriberState0A = new SumSubscriber();//用于计算状态为A的所有满足条件
            final SumSubscriber subscriberTotal = new SumSubscriber();//用于计算所有满足条件
            Observable.from(forRebList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {

                    // Only entries in price status A count toward the second total. This total is
                    // the one used when a rule excludes gifts (flag "0").
                    return retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean retailEntryBean) {
                    return retailEntryBean.getActualQty();
                }
            }).subscribe(subscriberState0A);
            //计算有效的商品类型数量和
            Observable.from(forRebList).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean entryBean) {
                    return entryBean.getActualQty();
                }
            }).subscribe(subscriberTotal);
            //实际总数量/状态为A的总数量
            state0Total = subscriberTotal.getTotal();
            state0AAmt = subscriberState0A.getTotal();
            //按订单促销 状态0
            final List<TradeResultBean> tradeResultBeanList = promotionRepository.queryTradeResults(sheetNo, vipMEntityBean, state0Total, state0AAmt, true);
            if (tradeResultBeanList != null) {
                List<String> hashList = new ArrayList<>();//去重用
                for (TradeResultBean exec0Bean : tradeResultBeanList) {
                    String id = exec0Bean.getId();
                    double amt = exec0Bean.getShresholdAmt();
                    // Rules are de-duplicated by the text of their threshold amount, for example
                    // "100.0". A second rule with the same amount is skipped even if its id
                    // differs.
                    if (hashList.contains("" + amt))
                        continue;
                    hashList.add("" + amt);
                    boolean finalFlg2 = promotionRepository.hasNonPromotionItem(id, forRebList);
                    //除外项目
                    for (int i = 0; i < forRebList.size(); i++) {
                        if (promotionRepository.isOutsideItem(id, forRebList.get(i).getItemId(), forRebList.get(i).getItemBarcode())

                                && !(BrandConfig.isBrand("xiaowa")
                                && (TextUtils.equals("0", forRebList.get(i).getItemBean().getPOSDiscountFlag())))) {
                            forRebList.remove(i);
                            i--;
                        }
                    }
                    String STATUS = exec0Bean.getPromotionAmtFlag();//1包含赠品 0不包含赠品
                    final TradeResultBean finalExec0Bean = exec0Bean;
                    // The divisor is a quantity total, not an amount. For example, with the flag
                    // "1", STATUS "1", state0Total 7 and amt 3, the result is floor(2.33) = 2.
                    // When the multiplicate flag is not "1" the count is always 1.
                    double multiplexNum = "1".equals(exec0Bean.getMultiplicateFlag())
                            ? Math.floor("1".equals(STATUS) ? state0Total / amt : state0AAmt / amt) : 1;
                    List<GetListResultBean> getListResultBeens = findResultBeans(false, rebList, id, multiplexNum, vipMEntityBean, new ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                            if (getListResultBeen != null)
                                if (listener != null)
                                    listener.onUpdataDialog(finalExec0Bean.getId(), rebList, getListResultBeen);
                        }
                    });

                    // The dialog opens only when the rule reports a non-promotion item among the
                    // eligible entries. Updates from the validate callback are still forwarded
                    // regardless of this check.
                    if (listener != null)
                        if (finalFlg2)
                            listener.onShowDialog(id, 2, sheetNo, rebList, getListResultBeens);
                }
            }
        }
    }

    /**
     * 按订单促销 按最低价格免费
     */
    private void applyMinPriceFree(List<RetailEntryBean> rebList2, final VipMEntityBean vipMEntityBean) {
        final List<MinPriceFreeResultBean> minPriceFreeResultBeenList = promotionRepository.queryMinPriceFreePromotions(sheetNo, vipMEntityBean);
        // If there are no min-price-free rules, nothing in the list is changed.
        if (minPriceFreeResultBeenList == null || minPriceFreeResultBeenList.size() == 0)
            return;
        // Collects the distinct promotion ids in the order they first appear, so each promotion is
        // processed once.
        List<String> exec39IDList = new ArrayList<>();
        for (int i = 0; i < minPriceFreeResultBeenList.size(); i++) {
            if (!exec39IDList.contains(minPriceFreeResultBeenList.get(i).getId())) {
                exec39IDList.add(minPriceFreeResultBeenList.get(i).getId());
            }
        }
        for (final String id : exec39IDList) {
            final List<MinPriceFreeResultBean> minPriceFreeResultBeanList = new ArrayList<>();
            //得到促销单对应的数据
            Observable.from(minPriceFreeResultBeenList)
                    .filter(new Func1<MinPriceFreeResultBean, Boolean>() {
                        @Override
                        public Boolean call(MinPriceFreeResultBean minPriceFreeResultBean) {
                            return minPriceFreeResultBean.getId().equals(id);
                        }
                    })
                    .subscribe(new Action1<MinPriceFreeResultBean>() {
                        @Override
                        public void call(MinPriceFreeResultBean minPriceFreeResultBean) {
                            minPriceFreeResultBeanList.add(minPriceFreeResultBean);
                        }
                    });

            //只有满足促销给定数量时才继续进行
            boolean flg = true;

            // The loop repeats while a full threshold can still be formed. Each pass marks the
            // entries it uses as Q, and the filter below skips Q entries, so each pass sees less
            // quantity until the total falls short and the loop ends.
            while (flg) {
                flg = false;
                List<RetailEntryBean> pickUpBeanList = new ArrayList<>();//符合促销的
                List<RetailEntryBean> entryBeanList = new ArrayList<>();
                double totalQty = 0;//符合条件总数量
                double shreQty = 0;//促销数量
                double diff = 0;//待处理的促销数量
                // shreQty ends up holding the last row's threshold, because it is overwritten on
                // every row.
                for (final MinPriceFreeResultBean bean : minPriceFreeResultBeanList) {
                    final String uniqueNumber = bean.getItemId();
                    final String barcode = bean.getBarcode();
                    shreQty = bean.getShresholdAmt();
                    final SumSubscriber subscriberTotal = new SumSubscriber();
                    Observable.from(rebList2)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean retailEntryBean) {
                                    // An entry qualifies only if its item id and barcode both
                                    // match the rule row and it has a positive quantity and price.
                                    // Entries already marked G, D or Q are excluded, which keeps
                                    // an entry from being used twice.
                                    return retailEntryBean.getItemId().equals(uniqueNumber)
                                            && retailEntryBean.getItemBarcode().equals(barcode)
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.Q
                                            && retailEntryBean.getActualQty() > 0
                                            && retailEntryBean.getActualPrice() > 0;
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean retailEntryBean) {
                                    entryBeanList.add(retailEntryBean);
                                    return retailEntryBean.getActualQty();
                                }
                            })
                            .subscribe(subscriberTotal);
                    totalQty += subscriberTotal.getTotal();
                    // totalQty builds up across all rule rows, but flg is set again for every row,
                    // so only the last row's comparison decides whether this pass applies.
                    // pickUpBeanList is the same list object as entryBeanList, so it keeps taking
                    // entries from later rows.
                    flg = totalQty >= shreQty;
                    if (flg) {
                        diff = shreQty;
                        pickUpBeanList = entryBeanList;
                    }
                }
                if (!flg)//不满足促销
                    continue;
                // Sorting ascending by actual price puts the cheapest entry first, which is the
                // one made free below.
                Collections.sort(pickUpBeanList, new Comparator<RetailEntryBean>() {
                    public int compare(RetailEntryBean s1, RetailEntryBean s2) {
                        //按实际价格升序排列
                        if (s1.getActualPrice() > s2.getActualPrice())
                            return 1;
                        else if (s1.getActualPrice() == s2.getActualPrice())
                            return 0;
                        else
                            return -1;
                    }
                });
                for (int i = 0; i < pickUpBeanList.size(); i++) {
                    RetailEntryBean entryBean = pickUpBeanList.get(i);
                    RetailEntryBean.ItemElePriceStatus priceStatus = entryBean.getItemElePriceStatus();
                    // diff is the quantity still to be used up, walking from the cheapest entry.
                    // For example, with a threshold of 3 and sorted entries of qty 2 and 5: the
                    // first entry is smaller than diff, so diff drops to 1 and the entry becomes
                    // Q. The second entry covers the remaining 1, so it is split: a new entry of 4
                    // keeps the old status and price, and the original keeps 1 and becomes Q.
                    if (entryBean.getActualQty() >= diff) {
                        if (diff > 0) {
                            if (entryBean.getActualQty() > diff) {
                                //保持原来的数量 单价 修改状态 增加新项目
                                //增加新项目
                                ItemBean itemBeanTemp = itemLookup.findItemWithUnit(entryBean.getItemId(), entryBean.getItemBarcode());
                                RetailEntryManager.EntryMergeResult result = cacheHelper.addOrMergeEntry(rebList2, itemBeanTemp, true);
                                result.getEntry().setItemElePriceStatus(priceStatus);
                                // The split-off entry carries the leftover quantity. Its subtotal
                                // uses OriginalPrice, while the Q entry's subtotal uses
                                // ActualPrice.
                                result.getEntry().setActualQty(entryBean.getActualQty() - diff);
                                result.getEntry().setOriginalPrice(entryBean.getOriginalPrice());
                                result.getEntry().setActualPrice(entryBean.getActualPrice());
                                result.getEntry().setPickUpType(entryBean.getPickUpType());
                                result.getEntry().setSubAmt(result.getEntry().getActualQty() * result.getEntry().getOriginalPrice());
                            }
                            entryBean.setActualQty(diff);
                            entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            diff = 0;
                        }
                    } else {
                        diff -= entryBean.getActualQty();
                        entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                    }
                    // Only index 0, the cheapest entry after sorting, gets the free unit. If it
                    // holds more than one unit, one unit is split off into a new D entry priced 0
                    // and flagged "1". Otherwise the entry itself becomes D at price 0.
                    if (i == 0) {
                        //第一个
                        if (entryBean.getActualQty() > 1) {
                            entryBean.setActualQty(entryBean.getActualQty() - 1);//将原来的数量跟符合促销的数量分开
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            ItemBean itemBeanTemp = itemLookup.findItemWithUnit(entryBean.getItemId(), entryBean.getItemBarcode());
                            RetailEntryManager.EntryMergeResult result = cacheHelper.addOrMergeEntry(rebList2, itemBeanTemp, true);
                            result.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                            result.getEntry().setActualQty(1);
                            result.getEntry().setActualPrice(0);
                            result.getEntry().setSubAmt(0);
                            result.getEntry().setPromotionFlag("1");
                            result.getEntry().setPickUpType(entryBean.getPickUpType());
                            entryBean = result.getEntry();
                        } else {
                            entryBean.setActualPrice(0);
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                            entryBean.setPromotionFlag("1");
                        }
                        entryBean.setPromotionSheet(id);
                    }
                }
            }
        }
    }

    /**
     * 按订单促销 按金额 状态38
     */
    private void applyAmountPromotion(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean, final DialogListener listener) {
        // A null list returns before any promotion lookup is done.
        if (rebList == null) {
            return;
        }
        new HashMap<>();
        //得到支持异价促销的物品信息
        List<TradeResultBean> tradeResultBeenAllList = promotionRepository.findTradePromotions38(sheetNo, vipMEntityBean);
        if (tradeResultBeenAllList == null)
            return;
        // Collects the distinct promotion ids in the order they first appear, so each promotion is
        // processed once.
        List<String> exec31IDList = new ArrayList<>();
        for (int i = 0; i < tradeResultBeenAllList.size(); i++) {
            if (!exec31IDList.contains(tradeResultBeenAllList.get(i).getId())) {
                exec31IDList.add(tradeResultBeenAllList.get(i).getId());
            }
        }
        //保存已满足促销的商品
        List<RetailEntryBean> forRebList = new ArrayList<>();
        for (final String ids : exec31IDList) {
            final List<TradeResultBean> tradeResultBeenList = new ArrayList<>();
            //得到促销单对应的数据
            Observable.from(tradeResultBeenAllList).filter(new Func1<TradeResultBean, Boolean>() {
                @Override
                public Boolean call(TradeResultBean tradeResultBean) {
                    return tradeResultBean.getId().equals(ids);
                }
            }).subscribe(new Action1<TradeResultBean>() {
                @Override
                public void call(TradeResultBean tradeResultBean) {
                    tradeResultBeenList.add(tradeResultBean);
                }
            });
            // get(0) cannot fail here, because every id in the list was taken from
            // tradeResultBeenAllList itself. The first row supplies the threshold and flags for
            // the whole promotion.
            double shreQty = tradeResultBeenList.get(0).getShresholdAmt();
            double totalQty = 0;
            String STATUS = tradeResultBeenList.get(0).getPromotionAmtFlag();
            String multiplexFlg = tradeResultBeenList.get(0).getMultiplicateFlag();
            List<RetailEntryBean> pickUpBeanList = new ArrayList<>();
            for (final TradeResultBean bean : tradeResultBeenList) {
                //跳过已参与促销的商品
                boolean ischong = false;
                // forRebList is shared across all promotions in this call. An item already used to
                // reach one promotion's threshold is not counted again for a later one.
                for (RetailEntryBean entryBean : forRebList) {
                    if (bean.getItemId().equals(entryBean.getItemId()) && bean.getBarcode().equals(entryBean.getItemBarcode())) {
                        ischong = true;
                    }
                }
                if (ischong)
                    continue;
                final SumSubscriber subscriberTotal = new SumSubscriber();
                final List<RetailEntryBean> entryBeanList = new ArrayList<>();
                Observable.from(rebList)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // When the amount flag is "0", only status-A entries count. When
                                // it is "1", any status other than G, D or H counts.
                                return retailEntryBean.getItemId().equals(bean.getItemId())
                                        && retailEntryBean.getItemBarcode().equals(bean.getBarcode())
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                        && ("1".equals(STATUS) || ("0".equals(STATUS) && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                            }
                        })
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                entryBeanList.add(retailEntryBean);
                                // This promotion sums subtotals (SubAmt), not quantities, so the
                                // threshold is compared against an amount.
                                return retailEntryBean.getSubAmt();
                            }
                        })
                        .subscribe(subscriberTotal);
                double amt = subscriberTotal.getTotal();
                if (amt > 0) {
                    totalQty += amt;
                    pickUpBeanList.addAll(entryBeanList);
                }
                // The check sits inside the row loop. Once the running total reaches the
                // threshold, every later row that adds to it shows the dialog again, with
                // multiplexNum taken from the larger total.
                if (totalQty >= shreQty) {

                    forRebList.addAll(pickUpBeanList);
                    double multiplexNum = 1;
                    if ("1".equals(multiplexFlg))
                        multiplexNum = Math.floor(totalQty / shreQty);
                    List<GetListResultBean> getListResultBeens = findResultBeans(false, rebList, ids, multiplexNum, vipMEntityBean, new ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                            if (getListResultBeen != null)
                                if (listener != null)
                                    listener.onUpdataDialog(ids, rebList, getListResultBeen);
                        }
                    });
                    if (listener != null)
                        listener.onShowDialog(ids, 2, sheetNo, rebList, getListResultBeens);
                }
            }
        }
    }

    /**
     * 按订单促销 按小票赠送
     */
    private void applyGiftCertificate(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean) {
        if (rebList == null) {
            return;
        }
        new HashMap<>();
        List<GiftCertificateResultBean> giftCertificateResultBeenList = promotionRepository.queryGiftPromotionsWithEntries46(sheetNo, vipMEntityBean);
        if (giftCertificateResultBeenList == null)
            return;
        List<String> exec31IDList = new ArrayList<>();
        // Collects the distinct certificate promotion ids in the order they first appear, so each
        // promotion is processed once.
        for (int i = 0; i < giftCertificateResultBeenList.size(); i++) {
            if (!exec31IDList.contains(giftCertificateResultBeenList.get(i).getId())) {
                exec31IDList.add(giftCertificateResultBeenList.get(i).getId());
            }
        }
        //保存已满足促销的商品
        List<RetailEntryBean> forRebList = new ArrayList<>();
        for (final String id : exec31IDList) {
            //得到促销单对应的数据
            final List<GiftCertificateResultBean> giftCertificateResultBeenList1 = new ArrayList<>();
            Observable.from(giftCertificateResultBeenList).filter(new Func1<GiftCertificateResultBean, Boolean>() {
                @Override
                public Boolean call(GiftCertificateResultBean giftCertificateResultBean) {
                    return giftCertificateResultBean.getId().equals(id);
                }
            }).subscribe(new Action1<GiftCertificateResultBean>() {
                @Override
                public void call(GiftCertificateResultBean giftCertificateResultBean) {
                    giftCertificateResultBeenList1.add(giftCertificateResultBean);
                }
            });
            // certificateId is the same value as the id being looped over, because the rows were
            // filtered by that id.
            String certificateId = giftCertificateResultBeenList1.get(0).getId();
            double shreQty = giftCertificateResultBeenList1.get(0).getShresholdAmt();
            double totalQty = 0;
            String STATUS = giftCertificateResultBeenList1.get(0).getPromotionAmtFlag();
            String multiplexFlg = giftCertificateResultBeenList1.get(0).getMultiplicateFlag();
            double maxNum = giftCertificateResultBeenList1.get(0).getProfitAmt();
            List<RetailEntryBean> pickUpBeanList = new ArrayList<>();
            for (final GiftCertificateResultBean bean : giftCertificateResultBeenList1) {
                //跳过已参与促销的商品
                boolean ischong = false;
                // forRebList is shared across all certificate promotions in this call. Items
                // already counted for an earlier promotion are skipped here.
                for (RetailEntryBean entryBean : forRebList) {
                    if (bean.getItemId().equals(entryBean.getItemId()) && bean.getBarCode().equals(entryBean.getItemBarcode())) {
                        ischong = true;
                    }
                }
                if (ischong)
                    continue;
                final SumSubscriber subscriberTotal = new SumSubscriber();
                List<RetailEntryBean> batchEntryBeenList = new ArrayList<>();
                List<RetailEntryBean> resultList = new ArrayList<>();
                Observable.from(rebList)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                return retailEntryBean.getItemId().equals(bean.getItemId())
                                        && retailEntryBean.getItemBarcode().equals(bean.getBarCode())
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                        && ("1".equals(STATUS) || ("0".equals(STATUS) && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean entryBean) {
                                resultList.add(entryBean);
                            }
                        });
                // Only entries passed by PromotionFilter for this promotion id are summed, and the
                // sum is of quantities.
                Observable.from(PromotionFilter.filterByPromotion(resultList, id)).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean entry) {
                        batchEntryBeenList.add(entry);
                        return entry.getActualQty();
                    }
                }).subscribe(subscriberTotal);
                double amt = subscriberTotal.getTotal();
                if (amt > 0) {
                    totalQty += amt;
                    pickUpBeanList.addAll(batchEntryBeenList);
                }
            }
            if (totalQty >= shreQty) {

                //满足条件
                forRebList.addAll(pickUpBeanList);
                double multiplexNum = 1;
                if ("1".equals(multiplexFlg))
                    multiplexNum = (int) Math.floor(totalQty / shreQty);
                if (multiplexNum > maxNum)
                    multiplexNum = (int) maxNum;
                // The certificate is recorded only when a current retail bean exists. Otherwise a
                // satisfied promotion leaves no record.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    //保存赠送券数据
                    PromotionCertificate certificateBean = new PromotionCertificate();
                    certificateBean.setGiftCertificateSheetId(certificateId);
                    certificateBean.setGiftCertificateCount((int) multiplexNum);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificateBean);
                }
            }
        }
    }

    /**
     * This subscriber adds up the Double values it receives. onError does nothing, so a failed
     * stream leaves whatever partial total was reached. onNext casts every item to Double, so any
     * other item type throws. Use a new instance for each sum.
     */
    public static class SumSubscriber extends Subscriber {
        private double total = 0;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double amount) {
            this.total += amount;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object amount) {
            addAmount((Double) amount);
        }
    }

    /**
     * onShowDialog is called with type 2 and sheetNo as the promotion name. onUpdataDialog is
     * called when validation returns a non-null list.
     */
    public interface DialogListener {
        void onShowDialog(String eventId,int type, String promotionName, List<RetailEntryBean> rebList, List<GetListResultBean> getListResultBeens);

        void onUpdataDialog(String id, List<RetailEntryBean> rebList, List<GetListResultBean> getListResultBeenList);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getListResultBeens);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> records);
    }

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> resultList, String promocationsheet);
    }
}
