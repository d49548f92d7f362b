package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 促销计算
 */
public class PromotionCalculator {
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    /**
     * The sheet number is passed to every promotion query; it starts as an empty string.
     */
    private String sheetNo = "";

    public interface ItemRecordTextListener {

        void onItemRecords(List<ItemrecordModel> itemRecords, String text);
    }

    public interface ItemRecordListener {

        void onItemRecords(List<ItemrecordModel> itemRecords);
    }

    public interface DialogListener {

        /**
         * 显示选择框
         */
        void onShowDialog(String promotionId, int whichPromotion, String sheetNo, List<RetailEntryBean> lstRetailBean, List<GetListResultBean> getListResultBean);

        /**
         * 修改弹出框数据
         */
        void onUpdataDialog(String promotionId, List<RetailEntryBean> lstRetailBean, List<GetListResultBean> getListResultBean);
    }

    /**
     * 验证回调
     */
    public interface ValidateListener {

        void onValidateOk(List<GetListResultBean> getListResultBean);
    }

    /**
     * 组合购买－阶梯打折
     */
    private void applyThresholdPromotions(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        // A null list means there is nothing to price. A null query result likewise ends the step
        // without changes.
        if (retailBeanList == null) {
            return;
        }
        List<TradeResultBean> lstTradeResultBean = promotionRepository.queryTradePromotions36(sheetNo, vipMEntityBean);
        if (lstTradeResultBean == null) {
            return;
        }
        double sum = 0;
        //用于存储已使用的促销的子项
        final List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (TradeResultBean tradeResultBean : lstTradeResultBean) {
            final String id = tradeResultBean.getId();
            final String promotionWay = tradeResultBean.getPromotionWayStr();//品牌id
            final String promotionAmtFlag = tradeResultBean.getPromotionAmtFlag();
            final double threshold = tradeResultBean.getShresholdAmt();//门槛金额
            final String multiplicateFlag = tradeResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final SumSubscriber sumSubscriber = new SumSubscriber();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {

                @Override
                public Boolean call(RetailEntryBean retailBeanItem) {
                    Boolean isBranded = false;
                    if (BrandConfig.isMuying()) {
                        isBranded = matchesBrandRelation(retailBeanItem, promotionWay);
                    } else {
                        // The brand list must be wrapped in commas. For example, ",12,35," matches
                        // brand 12 but not brand 1 or 3.
                        isBranded = promotionWay.contains("," + retailBeanItem.getItemBean().getItemBrandId() + ",");
                    }
                    // Items with price status G, D or H never qualify. With promotionAmtFlag "1",
                    // any other status qualifies; with "0", only status A does. Any other flag
                    // value matches nothing.
                    return isBranded && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBeanItem.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);
                    return retailBeanItem.getSubAmt();
                }
            }).subscribe(sumSubscriber);

            // From the second promotion on, the matched items are rebuilt against checkBeanList by
            // guid. The aim is that an item already used by an earlier promotion that met its
            // threshold does not count again.
            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                List<RetailEntryBean> tmpRetailBean = new ArrayList(matchedBeanList);
                matchedBeanList.clear();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    Observable.from(tmpRetailBean).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            // Under the same brand rule as the removal loop below, outside items
                            // are not re-added here. Their subtotal is still returned to the
                            // subscriber.
                            if (!promotionRepository.isOutsideItem(id, retailBeanItem.getItemId(), retailBeanItem.getItemBarcode())
                                    && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailBeanItem.getItemBean().getPOSDiscountFlag())))
                                matchedBeanList.add(retailBeanItem);
                            return retailBeanItem.getSubAmt();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            // This is checked before outside items are removed below, so it reflects the matched
            // set as it was at this point.
            boolean isHaveOutSideItem = promotionRepository.hasNonPromotionItem(id, matchedBeanList);

            // After a removal, i is stepped back because the next element shifts into index i.
            // Without it, that element would be skipped.
            for (int i = 0; i < matchedBeanList.size(); i++) {
                // An item outside the promotion is dropped, except under the xiaowa brand when its
                // POSDiscountFlag is "0". Such an item stays and counts toward the threshold.
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            // The sum is reset for each promotion and taken only from the filtered list, so
            // removed items never count toward the threshold.
            sum = 0;
            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getSubAmt();
            }

            if (sum >= threshold) {
                // Used items are kept for the rest of the loop, so promotions earlier in
                // lstTradeResultBean get first claim on shared items. Reordering the query result
                // changes which promotions apply.
                checkBeanList.addAll(matchedBeanList);
                double multiple = 1;
                if ("1".equals(multiplicateFlag)) {
                    // The threshold repeats only when multiplicateFlag is "1". For example, a sum
                    // of 250 with a threshold of 100 gives a multiple of 2; with the flag "0" it
                    // stays 1.
                    multiple = Math.floor(sum / threshold);
                }
                // The returned list feeds the dialog shown below. Later validation results arrive
                // through the callback and update the open dialog for this promotion id.
                List<GetListResultBean> getListResultBeans = applyVipLimits(false, retailBeanList, id, multiple, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBean) {
                        if (getListResultBean != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(id, retailBeanList, getListResultBean);
                        }
                    }
                });

                // A selection dialog appears only when a listener exists and the matched items
                // included ones outside the promotion.
                if (dialogListener != null && isHaveOutSideItem) {
                    dialogListener.onShowDialog(id,2, sheetNo, retailBeanList, getListResultBeans);
                }
            }
        }
    }


    /**
     * 组合购买－赠送券
     */
    private void applyGiftCertificates(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean) {
        // Both a null item list and a null promotion list leave the certificate list untouched.
        if (retailBeanList == null) {
            return;
        }
        List<GiftCertificateResultBean> lstGiftCertificateResultBean = promotionRepository.queryGiftPromotions44(sheetNo, vipMEntityBean);
        if (lstGiftCertificateResultBean == null) {
            return;
        }
        double sum = 0;
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (GiftCertificateResultBean giftCertificateResultBean : lstGiftCertificateResultBean) {
            final String id = giftCertificateResultBean.getId();
            final String promotionWay = giftCertificateResultBean.getPromotionWayStr();//品牌id
            final String promotionAmtFlag = giftCertificateResultBean.getPromotionAmtFlag();
            // For gift certificates the threshold is a quantity, so actual quantities are summed
            // rather than subtotals.
            final double threshold = giftCertificateResultBean.getShresholdAmt();//门槛数量
            final String multiplicateFlag = giftCertificateResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final double profitAmt = giftCertificateResultBean.getProfitAmt();
            SumSubscriber sumSubscriber = new SumSubscriber();

            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final List<RetailEntryBean> tmpRetailBean = new ArrayList<>();

            // A new certificate object is made per promotion, so each qualifying promotion adds
            // its own entry to the certificate list.
            final PromotionCertificate promotionCertificate = new PromotionCertificate();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {

                @Override
                public Boolean call(RetailEntryBean retailBeanItem) {
                    Boolean isBranded = false;
                    if (BrandConfig.isMuying()) {
                        isBranded = matchesBrandRelation(retailBeanItem, promotionWay);
                    } else {
                        isBranded = promotionWay.contains("," + retailBeanItem.getItemBean().getItemBrandId() + ",");
                    }
                    return isBranded && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBeanItem.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).subscribe(new Action1<RetailEntryBean>() {

                @Override
                public void call(RetailEntryBean retailBeanItem) {
                    tmpRetailBean.add(retailBeanItem);
                }
            });

            // Brand-matched candidates are further narrowed by PromotionFilter for this promotion
            // id before their quantities are summed.
            Observable.from(PromotionFilter.filterByPromotion(tmpRetailBean, id)).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);

                    return retailBeanItem.getActualQty();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                List<RetailEntryBean> tmpRetailBean2 = new ArrayList(matchedBeanList);
                matchedBeanList.clear();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    Observable.from(tmpRetailBean2).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {

                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);

                            return retailBeanItem.getActualQty();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            sum = 0;
            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getActualQty();
            }
            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                int giftCeticateCount = 1;
                if ("1".equals(multiplicateFlag)) {
                    // For example, a quantity of 7 with a threshold of 2 and flag "1" gives 3
                    // certificates.
                    giftCeticateCount = (int) Math.floor(sum / threshold);
                }
                // The count is capped by profitAmt. In the example above, a profitAmt of 2 lowers
                // 3 to 2. A fractional cap is truncated by the int cast.
                if (giftCeticateCount > profitAmt) {
                    giftCeticateCount = (int) profitAmt;
                }
                // Without a current retail bean, the certificate is not recorded anywhere, even
                // when the threshold is met.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    promotionCertificate.setGiftCertificateSheetId(id);
                    promotionCertificate.setGiftCertificateCount(giftCeticateCount);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }
            }
        }

    }


    /**
     * 品类组合购买－阶梯打折
     */
    private void applyClassThresholdPromotions(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        // The class promotion rules mirror the brand rules, but match on the item class id instead
        // of the brand id.
        if (retailBeanList == null) {
            return;
        }
        List<TradeResultBean> lstTradeResultBean = promotionRepository.queryTradePromotions37(sheetNo, vipMEntityBean);
        if (lstTradeResultBean == null) {
            return;
        }
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (TradeResultBean tradeResultBean : lstTradeResultBean) {
            final String id = tradeResultBean.getId();
            // The class list is split on commas. Empty pieces from leading or trailing commas are
            // skipped by the isEmpty check in the filter.
            final List<String> promotionWays = Arrays.asList(tradeResultBean.getPromotionWayStr().split(","));//品类id
            final String promotionAmtFlag = tradeResultBean.getPromotionAmtFlag();
            final double threshold = tradeResultBean.getShresholdAmt();//门槛金额
            final String multiplicateFlag = tradeResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            double sum = 0;

            final SumSubscriber sumSubscriber = new SumSubscriber();
            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailBean) {
                    final List<String> promotionWaysSub = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String singlesId) {
                            // This is a prefix match on the class id. For example, a configured
                            // "01" matches item classes "01" and "0102" but not "101".
                            return !TextUtils.isEmpty(singlesId) && ("," + retailBean.getItemBean().getItemClsId()).contains("," + singlesId);
                        }
                    }).subscribe(new Action1<String>() {

                        @Override
                        public void call(String s) {
                            promotionWaysSub.add(s);
                        }
                    });
                    // The same price-status rules apply as for brand promotions: G, D and H are
                    // excluded, and flag "0" admits only status A.
                    return promotionWaysSub.size() > 0 && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBean) {
                    matchedBeanList.add(retailBean);
                    return retailBean.getSubAmt();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                List<RetailEntryBean> tmpRetailBean = new ArrayList(matchedBeanList);
                matchedBeanList.clear();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    Observable.from(tmpRetailBean).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {

                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);
                            return retailBeanItem.getSubAmt();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            boolean isHaveOutSideItem = promotionRepository.hasNonPromotionItem(id, matchedBeanList);

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getSubAmt();
            }
            // The sum is a local variable declared per promotion, so each class promotion is
            // judged on its own matched subtotals.
            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                double multiple = 1;
                if ("1".equals(multiplicateFlag)) {
                    // For example, a subtotal of 330 with a threshold of 150 and flag "1" gives a
                    // multiple of 2.
                    multiple = Math.floor(sum / threshold);
                }

                List<GetListResultBean> getListResultBeans = applyVipLimits(false, retailBeanList, id, multiple, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBean) {
                        if (getListResultBean != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(id, retailBeanList, getListResultBean);
                        }
                    }
                });

                // As for brand promotions, the dialog is shown only when the listener is set and
                // outside items were among the matches.
                if (dialogListener != null && isHaveOutSideItem)
                    dialogListener.onShowDialog(id, 2, sheetNo, retailBeanList, getListResultBeans);
            }
        }
    }


    /**
     * 品类组合购买－赠送券
     */
    private void applyClassGiftCertificates(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean) {
        // Both a null item list and a null promotion list leave the certificate list untouched.
        if (retailBeanList == null) {
            return;
        }
        List<GiftCertificateResultBean> lstGiftCertificateResultBean = promotionRepository.queryGiftPromotions45(sheetNo, vipMEntityBean);
        if (lstGiftCertificateResultBean == null) {
            return;
        }
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (GiftCertificateResultBean giftCertificateResultBean : lstGiftCertificateResultBean) {
            final String id = giftCertificateResultBean.getId();
            // The class list is split on commas; empty pieces are ignored by the filter below.
            final List<String> promotionWays = Arrays.asList(giftCertificateResultBean.getPromotionWayStr().split(","));//品类id
            final String promotionAmtFlag = giftCertificateResultBean.getPromotionAmtFlag();
            final double threshold = giftCertificateResultBean.getShresholdAmt();//门槛数量
            final String multiplicateFlag = giftCertificateResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final double profitAmt = giftCertificateResultBean.getProfitAmt();
            double sum = 0;

            SumSubscriber sumSubscriber = new SumSubscriber();

            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final List<RetailEntryBean> tmpRetailBean = new ArrayList<>();

            final PromotionCertificate promotionCertificate = new PromotionCertificate();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailBean) {
                    final List<String> promotionWaysSub = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String singlesId) {
                            return !TextUtils.isEmpty(singlesId) && ("," + retailBean.getItemBean().getItemClsId()).contains("," + singlesId);
                        }
                    }).subscribe(new Action1<String>() {

                        @Override
                        public void call(String s) {
                            promotionWaysSub.add(s);
                        }
                    });
                    return promotionWaysSub.size() > 0 && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).subscribe(new Action1<RetailEntryBean>() {

                @Override
                public void call(RetailEntryBean retailBeanItem) {
                    tmpRetailBean.add(retailBeanItem);
                }
            });


            // Class candidates are narrowed by PromotionFilter for this promotion id, and their
            // actual quantities are collected.
            Observable.from(PromotionFilter.filterByPromotion(tmpRetailBean, id)).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);
                    return retailBeanItem.getActualQty();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                List<RetailEntryBean> tmpRetailBean2 = new ArrayList(matchedBeanList);
                matchedBeanList.clear();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    Observable.from(tmpRetailBean2).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);

                            return retailBeanItem.getActualQty();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            for (RetailEntryBean checkItemBean : matchedBeanList) {
                // The quantity counted is taken after outside items are removed.
                sum += checkItemBean.getActualQty();
            }

            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                int giftCeticateCount = 1;

                if ("1".equals(multiplicateFlag)) {
                    giftCeticateCount = (int) Math.floor(sum / threshold);
                }

                // The certificate count never exceeds profitAmt. For example, a count of 4 with a
                // profitAmt of 3 gives 3.
                if (giftCeticateCount > profitAmt) {
                    giftCeticateCount = (int) profitAmt;
                }

                // Nothing is recorded when there is no current retail bean.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    promotionCertificate.setGiftCertificateSheetId(id);
                    promotionCertificate.setGiftCertificateCount(giftCeticateCount);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }
            }
        }
    }

    /**
     * This accumulates the Double values pushed by a stream. Observable.from over a list without
     * schedulers emits synchronously, so total is complete as soon as subscribe returns.
     */
    public static class SumSubscriber extends Subscriber {

        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double retailBean) {
            total += retailBean;
        }

        @Override
        public void onCompleted() {

        }

        /**
         * Errors are ignored, so a failing mapper leaves total with whatever was added before the
         * failure.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Every emitted item must be a Double. Any other type throws ClassCastException here.
            addAmount((Double) o);
        }
    }
}
