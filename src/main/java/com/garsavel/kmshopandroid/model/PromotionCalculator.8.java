package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator {
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();

    private String sheetNo = "";
    private String lastSheetNo;

    /**
     * 累加收到的数值
     */
    public static class SumSubscriber extends Subscriber<Double> {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(final Double subAmt) {
            total += subAmt;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Double aDouble) {
            addAmount(aDouble);
        }
    }

    public interface ItemRecordCallback {

        void onRecordsLoaded(List<ItemrecordModel> filtedItemRecordModels, String funcName);
    }


    public interface ItemRecordListener {

        void onRecordsLoaded(List<ItemrecordModel> filtedItemRecordModels);

    }

    public interface DataSetChangeListener {

        void notifyDataSetChanged(int result);

    }


    public interface DialogListener {
        void onUpdataDialog(String sheetNo, List<RetailEntryBean> retailEntryBeanList, List<GetListResultBean> getListResultBeen);

        void onShowDialog(String Id, int Type, String sheetNo, List<RetailEntryBean> retailEntryBeanList, List<GetListResultBean> getListResultBeen);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getListResultBeen);
    }

    /**
     * 应用交易促销。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean VIP实体。
     * @param dialogListener 当有交易促销时，展示给用户选择套餐弹出框。
     */
    private void applyTradeDiscounts(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        // 交易促销
        final List<TradeResultBean> tradeResultBeenList = promotionRepository.queryMultiplicateTradeResults(sheetNo, mVipMEntityBean, 0, 0, false);
        if (tradeResultBeenList == null || tradeResultBeenList.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 交易促销排除不参与商品
        Observable.from(retailEntryBeens)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        // Entries in status G, D or H never take part. Exclusion here uses only
                        // the first trade result's id; per-tier exclusion happens later in the
                        // loop.
                        return retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(tradeResultBeenList.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean retailEntryBean) {
                singleRetailEntryBeens.add(retailEntryBean);
            }
        });
        // Totals start at zero, so with no eligible entries both sums stay 0.
        SumSubscriber sumStatusA= new SumSubscriber();
        SumSubscriber sumSubscriberStatusAll = new SumSubscriber();
        // A状态商品的金额
        Observable.from(singleRetailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A;
            }
        }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getSubAmt();
            }
        })
                .subscribe(sumStatusA);
        // 零售单各个商品的金额
        Observable.from(singleRetailEntryBeens)
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getSubAmt();
                    }
                })
                .subscribe(sumSubscriberStatusAll);
        double newTotalPrices = sumSubscriberStatusAll.getTotal();
        double tradeTotalPriceA = sumStatusA.getTotal();
        // Second query passes the computed totals and true, so the repository can return the tiers
        // that these totals reach; the first query with zeros only tests whether any promotion
        // exists.
        List<TradeResultBean> mTradeResultBeenList = promotionRepository.queryMultiplicateTradeResults(sheetNo, mVipMEntityBean, newTotalPrices, tradeTotalPriceA, true);
        if (mTradeResultBeenList != null) {
            List<String> mIds = new ArrayList<>();
            tradeLoop:
            for (TradeResultBean bean : mTradeResultBeenList) {
                final String id = bean.getId();
                final double threhold = bean.getShresholdAmt();
                // Tiers are de-duplicated by threshold value, not by id: a later tier whose
                // threshold equals an earlier one (as text, e.g. "100.0") is skipped even if its
                // id differs, so result order decides which tier wins.
                if (mIds.contains(threhold + "")) {
                    continue tradeLoop;
                }
                mIds.add(threhold + "");
                boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
                // 商品非TradeResult内的移除
                for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                    if (promotionRepository.isOutsideItem(id,
                            singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                            && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                        singleRetailEntryBeens.remove(i);
                        i--;
                    }
                }
                String promotionAmtFlag = bean.getPromotionAmtFlag();
                // Multiplier only when the multiplicate flag is "1": flag "1" on the amount flag
                // uses the whole eligible total, otherwise only the A-status total. Example: total
                // 350, threshold 100 gives floor(3.5) = 3. A zero threshold would divide to
                // Infinity or NaN.
                double multiple = "1".equals(bean.getMultiplicateFlag()) ?
                        Math.floor("1".equals(promotionAmtFlag) ?
                                newTotalPrices / threhold : tradeTotalPriceA / threhold) : 1;
                // The validation callback may fire later and reports under this tier's id; the
                // return value is what the selection dialog shows now.
                List<GetListResultBean> getListResultBeen = applyVipLimits(false, retailEntryBeens, id, multiple, mVipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                        if (getListResultBeen != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(bean.getId(), retailEntryBeens, getListResultBeen);
                        }
                    }
                });
                // Type 2 marks a trade promotion dialog; gift dialogs use 1. The dialog opens only
                // when the tier has items outside the promotion.
                if (dialogListener != null && isContainNoPromotionItem) {
                    dialogListener.onShowDialog(id, 2, sheetNo, retailEntryBeens, getListResultBeen);
                }
            }
        }
    }

    /**
     * 按商品数量计算礼券促销，结果加入零售单的礼券列表。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean VIP实体。
     */
    private void applyCertificatePromotions(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean) {
        if (retailEntryBeens == null) {
            return;
        }
        final List<GiftCertificateResultBean> certificateResultBeenList = promotionRepository.getGiftCertificatePromotions(sheetNo, mVipMEntityBean, 0, 0, false);
        if (certificateResultBeenList == null || certificateResultBeenList.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 排除不参与商品
        Observable.from(retailEntryBeens)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(certificateResultBeenList.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean retailEntryBean) {
                singleRetailEntryBeens.add(retailEntryBean);
            }
        });
        SumSubscriber sumStatusA = new SumSubscriber();
        SumSubscriber sumSubscriberStatusAll = new SumSubscriber();
        // A状态商品的数量
        Observable.from(singleRetailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A;
            }
        }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getActualQty();
            }
        })
                .subscribe(sumStatusA);
        // 零售单各个商品的数量
        Observable.from(singleRetailEntryBeens)
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getActualQty();
                    }
                })
                .subscribe(sumSubscriberStatusAll);
        double newTotalQty = sumSubscriberStatusAll.getTotal();
        double totalQtyA = sumStatusA.getTotal();
        List<GiftCertificateResultBean> mCertificateResultBeen = promotionRepository.getGiftCertificatePromotions(sheetNo, mVipMEntityBean, newTotalQty, totalQtyA, true);
        if (mCertificateResultBeen != null) {
            List<String> mIds = new ArrayList<>();
            for (GiftCertificateResultBean bean : mCertificateResultBeen) {
                PromotionCertificate certificate = new PromotionCertificate();
                final String id = bean.getId();
                final double threhold = bean.getShresholdAmt();
                if (mIds.contains(threhold + "")) {
                    continue;
                }
                mIds.add(threhold + "");
                String promotionAmtFlag = bean.getPromotionAmtFlag();
                String multiplicateFlag = bean.getMultiplicateFlag();
                double reward = bean.getProfitAmt();
                int number;
                if ("1".equals(multiplicateFlag)) {
                    number = (int) Math.floor("1".equals(promotionAmtFlag) ? newTotalQty / threhold
                            : totalQtyA / threhold);
                } else {
                    number = 1;
                }
                // The certificate count is capped by the reward amount. Example: floor(7 / 2) = 3
                // with reward 2 gives 2. A reward below 1 truncates to 0.
                if (number > reward) {
                    number = (int) reward;
                }
                // Nothing is recorded when there is no current retail bean; the computed count is
                // then discarded.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    certificate.setGiftCertificateSheetId(id);
                    certificate.setGiftCertificateCount(number);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificate);
                }
            }
        }
    }

    /**
     * 计算礼品类促销。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean 零售单VIP。
     * @param dialogListener 当有礼品类促销时，展示给用户选择套餐弹出框。
     */
    private void applyGiftRewards(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        List<GiftResultBean> bean = promotionRepository.getGiftPromotions(sheetNo, mVipMEntityBean, 0, 0, false);
        if (bean == null || bean.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 排除不参与
        for (RetailEntryBean entryBean : retailEntryBeens) {
            // Unlike the trade and certificate paths, H-status entries are not excluded here.
            if (entryBean.getItemElePriceStatus() != ItemElePriceStatus.G && entryBean.getItemElePriceStatus() != ItemElePriceStatus.D
                    && !promotionRepository.isOutsideItem(bean.get(0).getId(), entryBean.getItemId(), entryBean.getItemBarcode())
                    && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entryBean.getItemBean().getPOSDiscountFlag()))) {
                singleRetailEntryBeens.add(entryBean);
            }
        }
        // Totals are taken once, before any per-tier removal, so later tiers still use the totals
        // of the first pass even after items are removed.
        double newTotalPrices = 0;
        for (RetailEntryBean retailEntryBean : singleRetailEntryBeens) {
            newTotalPrices += retailEntryBean.getSubAmt();
        }
        double tradeTotalPriceA = 0;
        for (RetailEntryBean tempBean : singleRetailEntryBeens) {
            if (tempBean.getItemElePriceStatus() == ItemElePriceStatus.A) {
                tradeTotalPriceA += tempBean.getSubAmt();
            }
        }
        List<String> mIds = new ArrayList<>();
        List<GiftResultBean> mGiftResultBeen = promotionRepository.getGiftPromotions(sheetNo, mVipMEntityBean, newTotalPrices, tradeTotalPriceA, true);
        if (mGiftResultBeen == null) {
            return;
        }
        giftLoop:
        for (GiftResultBean resultBean : mGiftResultBeen) {
            final String id = resultBean.getId();
            // Here the threshold is kept as text and parsed back to double for the division.
            // Duplicates are matched on String.valueOf(double), the same form the other loops use.
            final String threhold = String.valueOf(resultBean.getShresholdAmt());
            if (mIds.contains(threhold)) {
                continue giftLoop;
            }
            mIds.add(threhold);
            final boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
            for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                if (promotionRepository.isOutsideItem(id, singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                    singleRetailEntryBeens.remove(i);
                    i--;
                }
            }
            String promotionAmtFlag = resultBean.getPromotionAmtFlag();
            double multiple = "1".equals(resultBean.getMultiplicateFlag()) ?
                    Math.floor("1".equals(promotionAmtFlag) ? newTotalPrices / Double.valueOf(threhold)
                            : tradeTotalPriceA / Double.valueOf(threhold)) : 1;
            List<GetListResultBean> getListResultBeen = applyVipLimits(false, retailEntryBeens, id, multiple, mVipMEntityBean,
                    validatedList -> notifyUpdataDialogForGroups(dialogListener, id, retailEntryBeens, validatedList));
            if (dialogListener != null && isContainNoPromotionItem) {
                dialogListener.onShowDialog(id, 1, sheetNo, retailEntryBeens, getListResultBeen);
            }
        }
    }

    // 按促销ID分组计算礼券，已计入的商品不再重复参与
    private void applyGroupedCertificates(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean) {
        if (retailEntryBeens == null) {
            return;
        }
        HashMap<String, Double> promotionIds = new HashMap<>();
        List<GiftCertificateResultBean> certificateResultBeenList = promotionRepository.findItemGiftCertificates(sheetNo, mVipMEntityBean);
        if (certificateResultBeenList != null) {
            // 所有礼券促销的ids
            final List<String> certificateConbinationIds = new ArrayList<>();
            for (GiftCertificateResultBean bean : certificateResultBeenList) {
                if (!certificateConbinationIds.contains(bean.getId())) {
                    certificateConbinationIds.add(bean.getId());
                }
            }
            final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
            // 组装数据
            for (final String groupId : certificateConbinationIds) {
                final List<GiftCertificateResultBean> beanList = new ArrayList<>();
                Observable.from(certificateResultBeenList).filter(new Func1<GiftCertificateResultBean, Boolean>() {
                    @Override
                    public Boolean call(GiftCertificateResultBean resultBean) {
                        return resultBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<GiftCertificateResultBean>() {
                    @Override
                    public void call(GiftCertificateResultBean resultBean) {
                        beanList.add(resultBean);
                    }
                });
                // Threshold, flags and reward are read from the group's first row; the other rows
                // only add more items.
                final String id = beanList.get(0).getId();
                final double threhold = beanList.get(0).getShresholdAmt();
                final String promotionAmtFlag = beanList.get(0).getPromotionAmtFlag();
                final String multiplicateFlag = beanList.get(0).getMultiplicateFlag();
                final double reward = beanList.get(0).getProfitAmt();
                double totalPrices1 = 0;
                List<RetailEntryBean> singleRetailEntryBeens1 = new ArrayList<>();
                PromotionCertificate certificate = new PromotionCertificate();
                for (GiftCertificateResultBean mResultBean : beanList) {
                    int flag = 0;
                    for (RetailEntryBean tempEntryBean : singleRetailEntryBeens) {
                        // Any row whose item and barcode were already used by an earlier
                        // successful group is skipped whole.
                        if (mResultBean.getItemId().equals(tempEntryBean.getItemId()) && mResultBean.getBarCode().equals(tempEntryBean.getItemBarcode())) {
                            flag++;
                        }
                    }
                    if (flag > 0) {
                        continue;
                    }
                    final List<RetailEntryBean> retailEntryBeens1 = new ArrayList<>();
                    final List<RetailEntryBean> retailEntryBeens2 = new ArrayList<>();
                    SumSubscriber sumSubscriber = new SumSubscriber();
                    Observable.from(retailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            return retailEntryBean.getItemId().equals(mResultBean.getItemId())
                                    && retailEntryBean.getItemBarcode().equals(mResultBean.getBarCode())
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H
                                    && ("1".equals(promotionAmtFlag) || "0".equals(promotionAmtFlag) && retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A);
                        }
                    }).subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean retailEntryBean) {
                            retailEntryBeens1.add(retailEntryBean);
                        }
                    });
                    // Entries are collected into the list as a side effect inside map, so the list
                    // is filled only when the stream is subscribed on the next line.
                    Observable.from(PromotionFilter.filterByPromotion(retailEntryBeens1, id)).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailEntryBean) {
                            retailEntryBeens2.add(retailEntryBean);
                            return retailEntryBean.getSubAmt();
                        }
                    }).subscribe(sumSubscriber);
                    double totalPrices = sumSubscriber.getTotal();
                    // Items contribute, and are recorded as used, only when their summed amount is
                    // positive.
                    if (totalPrices > 0) {
                        totalPrices1 += totalPrices;
                        singleRetailEntryBeens1.addAll(retailEntryBeens2);
                    }
                }
                // Claimed items are added to the shared exclusion list only when the group meets
                // its threshold; items from a failed group stay free for later groups.
                if (totalPrices1 >= threhold) {
                    singleRetailEntryBeens.addAll(singleRetailEntryBeens1);
                    // Example: amount 250, threshold 100, multiplicate flag "1" gives 2
                    // certificates, then capped by the reward.
                    int number = "1".equals(multiplicateFlag) ? (int) Math.floor(totalPrices1 / threhold) : 1;
                    if (number > reward) {
                        number = (int) reward;
                    }
                    if (SaleHelper.getInstance().getRetailBean() != null) {
                        certificate.setGiftCertificateSheetId(id);
                        certificate.setGiftCertificateCount(number);
                        SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificate);
                    }
                }
            }


        }

    }

    // 组合促销，已计入其他组合的商品不再参与
    private void applyCombinationGiftPromotions(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        List<GiftResultBean> GiftResultBeen = promotionRepository.findGiftPromotions(sheetNo, mVipMEntityBean);
        if (GiftResultBeen == null) {

            return;
        }
        List<RetailEntryBean> total = new ArrayList<>();
        if (GiftResultBeen != null) {
            for (GiftResultBean bean : GiftResultBeen) {
                final String id = bean.getId();
                // The promotion-way string is split on commas into the category branches that
                // matchClassAndStatus tests.
                final String[] branches = bean.getPromotionWayStr().split(",");
                final double threhold = bean.getShresholdAmt();
                final String promotionAmtFlag = bean.getPromotionAmtFlag();
                final String multiplicateFlag = bean.getMultiplicateFlag();
                final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
                Observable.from(retailEntryBeens).filter(entry -> matchClassAndStatus(branches, promotionAmtFlag, entry))
                        .subscribe(entry -> addEntry(singleRetailEntryBeens, entry));
                // Filtering against the already-claimed list: each claimed entry removes every
                // working entry with the same GUID by rebuilding the list.
                for (RetailEntryBean tempEntryBean : total) {
                    List<RetailEntryBean> tempEntryBeens = new ArrayList<>();
                    for (RetailEntryBean entryBean : singleRetailEntryBeens) {
                        if (!tempEntryBean.getItemGuid().equals(entryBean.getItemGuid())) {
                            tempEntryBeens.add(entryBean);
                        }
                    }
                    singleRetailEntryBeens.clear();
                    singleRetailEntryBeens.addAll(tempEntryBeens);
                }
                // The check for items outside the promotion runs before per-promotion removal, so
                // it sees items that are about to be dropped.
                final boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
                for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                    if (promotionRepository.isOutsideItem(id, singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                            && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                        singleRetailEntryBeens.remove(i);
                        i--;
                    }
                }
                // Despite the name, this sums quantities, so the threshold is compared against
                // item count.
                double totalPrices = 0;
                for (RetailEntryBean bean1 : singleRetailEntryBeens) {
                    totalPrices += bean1.getActualQty();
                }
                // 未达到门槛数量时跳过
                if (totalPrices < threhold) {
                    continue;
                }
                // Claiming happens only after the threshold check passes, so the order of
                // promotions decides which combination gets shared items.
                total.addAll(singleRetailEntryBeens);
                // Example: 7 items, threshold 3, multiplicate flag "1" gives multiple 2; any other
                // flag gives 1.
                double multiple = "1".equals(multiplicateFlag) ? Math.floor(totalPrices / threhold) : 1;
                // The first argument true marks the combination path in applyVipLimits, where the
                // gift paths pass false.
                List<GetListResultBean> getListResultBeen = applyVipLimits(true, retailEntryBeens, id, multiple, mVipMEntityBean,
                        validatedList -> notifyUpdataDialogForCombination(dialogListener, id, retailEntryBeens, validatedList));
                if (dialogListener != null && isContainNoPromotionItem) {
                    dialogListener.onShowDialog(id, 1, sheetNo, retailEntryBeens, getListResultBeen);
                }
            }
        }
    }

}
