package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator2 {
    private PriceModel favorableHelper = new PriceModel();
    private PromotionQuery promotionRepo = new PromotionQuery();
    private ItemSearcher discountHelper = new ItemSearcher();
    private RetailEntryManager discountRepository = new RetailEntryManager();
    private String shopCode = "";

    /**
     * The brand promotion discounts the qualifying entries in the list it is given, changing them
     * in place. A null list is ignored.
     */
    public void applyBrandFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity) {
        if (mSaleEntry == null) {
            return;
        }
        final List<BrandFavorableResultBean> mBrandFavorables = promotionRepo.queryBrandFavorables(shopCode, mVipEntity);
        if (mBrandFavorables != null && mBrandFavorables.size() > 0) {
            // The query returns one row per brand for each promotion. Deduplicating by id leaves
            // one rule per promotion, taking its threshold, profit and flags from the first row
            // seen.
            final List<BrandFavorableResultBean> mBrandFavorablesFilter = new ArrayList<>();
            List<String> mBrandIdCache = new ArrayList<>();
            for (int i = 0; i < mBrandFavorables.size(); i++) {
                if (!mBrandIdCache.contains(mBrandFavorables.get(i).getId())) {
                    mBrandIdCache.add(mBrandFavorables.get(i).getId());
                    BrandFavorableResultBean mBrandFavorable = new BrandFavorableResultBean();
                    mBrandFavorable.setId(mBrandFavorables.get(i).getId());
                    mBrandFavorable.setMultiplicateFlag(mBrandFavorables.get(i).getMultiplicateFlag());
                    mBrandFavorable.setShresholdAmt(mBrandFavorables.get(i).getShresholdAmt());
                    mBrandFavorable.setProfitAmt(mBrandFavorables.get(i).getProfitAmt());
                    mBrandFavorable.setPromotionAmtFlag(mBrandFavorables.get(i).getPromotionAmtFlag());
                    mBrandFavorablesFilter.add(mBrandFavorable);
                }
            }
            for (final BrandFavorableResultBean favorable : mBrandFavorablesFilter) {
                final List<String> mBrandIdList = new ArrayList<>();
                // Collects every brand id that is attached to the current promotion id, drawn from
                // the full, undeduplicated result.
                rx.Observable.a(mBrandFavorables).b(new Func1<BrandFavorableResultBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(BrandFavorableResultBean commodityResultBean) {
                        return commodityResultBean.getId().equals(favorable.getId());
                    }
                }).b(new Action1<BrandFavorableResultBean>() {
                    @Override
                    public void call(BrandFavorableResultBean commodityResultBean) {
                        mBrandIdList.add(commodityResultBean.getBrandId());
                    }
                });
                final List<RetailEntryBean> mSaleEntryList = new ArrayList<>();
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                rx.Observable.a(mSaleEntry).b(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isInBrand = false;
                        if (BrandConfig.isMuying()) {
                            ItemBrandBean itemBrandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(orderGoodsBean.getItemBean().getItemBrandId())).unique();
                            for (String s_brandKey : mBrandIdList) {
                                // In the muying configuration the brand match is done against the
                                // item brand's relation string, where each brand key is wrapped in
                                // backslashes. Wrapping the key keeps one id from matching inside
                                // a longer one.
                                if (itemBrandBean.getRelation().contains("\\" + s_brandKey + "\\")) {
                                    isInBrand = true;
                                    break;
                                }
                            }
                        } else {
                            for (String s_brandKey : mBrandIdList) {
                                // Outside the muying configuration, the item's brand id must equal
                                // one of the promotion's brand ids exactly.
                                if (s_brandKey.equals(orderGoodsBean.getItemBean().getItemBrandId())) {
                                    isInBrand = true;
                                    break;
                                }
                            }
                        }
                        // An entry is kept when it belongs to one of the promotion's brands, its
                        // status is neither F nor D, and either the amount flag is "1", or the
                        // flag is "0" and the entry's status is A. Any other flag value excludes
                        // the entry.
                        return !(!isInBrand || orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.F ||
                                orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.D
                                ||
                                (!"1".equals(favorable.getPromotionAmtFlag()) &&
                                        !(favorable.getPromotionAmtFlag().equals("0") && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                    }
                }).b(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        // An entry is dropped when the promotion marks it as an outside item. In
                        // the xiaowa configuration, items whose POS discount flag is "0" are also
                        // dropped.
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))
                                ) {

                            mTempFliterSaleSource.add(saleEntryBean);
                        }
                    }
                });
                // The remaining candidates go through the promotion-specific filter. A null result
                // skips the promotion.
                List<RetailEntryBean> fliterSaleSource = filterRetailEntries(mTempFliterSaleSource, favorable.getId());
                double actualTotalQty = 0d;
                if (fliterSaleSource != null) {
                    for (RetailEntryBean saleEntryBean : fliterSaleSource) {
                        actualTotalQty += saleEntryBean.getSubAmt();
                    }
                } else {
                    continue;
                }
                // A promotion whose qualifying subtotal falls below its threshold is skipped. No
                // entry is changed for it.
                if (actualTotalQty < favorable.getShresholdAmt()) {
                    continue;
                }
                double unitValue = favorable.getProfitAmt();
                if (favorable.getMultiplicateFlag().equals("1")) {
                    // With the multiplicate flag set to "1", the discount repeats once for each
                    // full threshold reached. For example, a threshold of 100, a profit of 10 and
                    // a total of 250 give 10 * floor(2.5) = 20. Otherwise the profit is applied
                    // once.
                    unitValue = favorable.getProfitAmt() * Math.floor(actualTotalQty / favorable.getShresholdAmt());

                }

                for (final RetailEntryBean saleEntryBean : fliterSaleSource) {
                    final List<RetailEntryBean> mTempSaleEntry = new ArrayList<>();
                    rx.Observable.a(mSaleEntry).b(new Func1<RetailEntryBean, java.lang.Boolean>() {
                        @Override
                        public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                            // The entry is matched back to the sale list by item GUID, and only
                            // the first match is updated.
                            return orderGoodsBean.getItemGuid().equals(saleEntryBean.getItemGuid());
                        }
                    }).b(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean orderGoodsBean) {
                            mTempSaleEntry.add(orderGoodsBean);
                        }
                    });

                    if (mTempSaleEntry.size() > 0) {
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))) {

                            // Marking the entry F is what keeps it out of every later brand or
                            // category promotion, because both entry filters reject status F. An
                            // entry therefore takes at most one of these discounts.
                            mTempSaleEntry.get(0).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The discount is shared out in proportion to each entry's share of
                            // the qualifying total. For example, an entry of 50 in a total of 250
                            // with unitValue 20 becomes 50 - 50/250*20 = 46.
                            mTempSaleEntry.get(0).setSubAmt((saleEntryBean.getSubAmt() - (saleEntryBean.getSubAmt() / actualTotalQty * unitValue)));
                        }
                        // The subtotal is clamped at zero, so a discount larger than the entry's
                        // share never produces a negative amount.
                        mTempSaleEntry.get(0).setSubAmt(mTempSaleEntry.get(0).getSubAmt() < 0 ? 0d : mTempSaleEntry.get(0).getSubAmt());
                        // The price per unit is recomputed from the subtotal so that price and
                        // subtotal stay consistent after the discount.
                        mTempSaleEntry.get(0).setActualPrice(saleEntryBean.getSubAmt() / saleEntryBean.getActualQty());
                        mTempSaleEntry.get(0).setPromotionFlag("1");
                        mTempSaleEntry.get(0).setPromotionSheet(favorable.getId());
                    }

                }


            }
        }
    }

    /**
     * Trade promotions are evaluated in the order the query returns them. The first promotion to
     * qualify claims its entries, and later ones work from what remains. A null list is ignored.
     */
    public void applyTradeFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity, final PromotionCalculator.DialogListener dialogListener) {
        if (mSaleEntry == null){
            return;
        }
        List<TradeResultBean> mTradeFavorables = promotionRepo.queryTradePromotions36(shopCode, mVipEntity);
        if (mTradeFavorables != null) {
            // Entries already counted by earlier qualifying trade promotions
            List<RetailEntryBean> mFilterLastSaleEntries = new ArrayList<>();
            for (final TradeResultBean favorable : mTradeFavorables) {
                final String promotionSheetId = favorable.getId();
                final String mTradePromotionBrands = favorable.getPromotionWayStr();
                final String promotionAmtFlag = favorable.getPromotionAmtFlag();
                final double promotionAmount = favorable.getShresholdAmt();
                final String multiplicateFlag = favorable.getMultiplicateFlag();
                SumSubscriber totalBillSumSubscriber = new SumSubscriber();
                final List<RetailEntryBean> mSaleEntryList = new ArrayList<>();
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                rx.Observable.a(mSaleEntry).b(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isTradePromotionBrand = false;
                        if (BrandConfig.isMuying()) {
                            isTradePromotionBrand = matchesBrandRelation(orderGoodsBean, mTradePromotionBrands);
                        } else {
                            // The promotion's brand string is treated as a comma-separated list
                            // with a comma on both ends. This lets each brand id match only as a
                            // whole token.
                            isTradePromotionBrand = mTradePromotionBrands.contains("," + orderGoodsBean.getItemBean().getItemBrandId() + ",");
                        }

                        // A trade promotion excludes statuses G, D and H but not F. Entries
                        // already discounted by a brand or category promotion can therefore still
                        // count toward a trade threshold. The amount flag works as it does for
                        // brands: "1" accepts any status, and "0" accepts only A.
                        return isTradePromotionBrand
                                && orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                &&
                                ("1".equals(promotionAmtFlag) || "0".equals(promotionAmtFlag) && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A);
                    }
                }).b(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        mSaleEntryList.add(saleEntryBean);
                    }
                });
                List<RetailEntryBean> beanList = filterRetailEntries(mSaleEntryList, promotionSheetId);
                rx.Observable.a(beanList).e(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean orderGoodsBean) {
                        mTempFliterSaleSource.add(orderGoodsBean);
                        return orderGoodsBean.getSubAmt();
                    }
                }).b(totalBillSumSubscriber);

                // Runs only after an earlier trade promotion has qualified. The candidates are
                // rebuilt without the entries that were already used, and outside items are
                // dropped again.
                if (mFilterLastSaleEntries.size() > 0) {


                    SumSubscriber mSumSubscriber = new SumSubscriber();
                    List<RetailEntryBean> mSaleEntriesClone = new ArrayList<>(mTempFliterSaleSource);
                    mTempFliterSaleSource.clear();
                    for (final RetailEntryBean entryBean : mFilterLastSaleEntries) {
                        rx.Observable.a(mSaleEntriesClone)
                                .b(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean orderGoodsBean) {
                                        return !orderGoodsBean.getItemGuid().equals(entryBean.getItemGuid());
                                    }
                                })
                                .e(new Func1<RetailEntryBean, Double>() {
                                    @Override
                                    public Double call(RetailEntryBean orderGoodsBean) {
                                        if (!promotionRepo.isOutsideItem(promotionSheetId, orderGoodsBean.getItemId(), orderGoodsBean.getItemBarcode())
                                                &&
                                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", orderGoodsBean.getItemBean().getPOSDiscountFlag()))) {
                                            mTempFliterSaleSource.add(orderGoodsBean);
                                        }
                                        return orderGoodsBean.getSubAmt();
                                    }
                                })
                                .b(mSumSubscriber);
                    }
                    totalBillSumSubscriber.total = mSumSubscriber.total;
                }
                // This check runs on the candidate list before outside items are removed below.
                // Moving the removal earlier would change what the check sees.
                boolean hasNotPromotionItem = promotionRepo.hasNonPromotionItem(promotionSheetId, mTempFliterSaleSource);
                for (int i = 0; i < mTempFliterSaleSource.size(); i++) {
                    if (promotionRepo.isOutsideItem(promotionSheetId, mTempFliterSaleSource.get(i).getItemId(), mTempFliterSaleSource.get(i).getItemBarcode())
                            && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", mTempFliterSaleSource.get(i).getItemBean().getPOSDiscountFlag()))) {
                        // Stepping the index back after a removal keeps the element that shifted
                        // into position i from being skipped.
                        mTempFliterSaleSource.remove(i);
                        i--;
                    }
                }

                double actualTotalTrade = 0d;

                for (RetailEntryBean tradeEntryBean : mTempFliterSaleSource) {
                    actualTotalTrade += tradeEntryBean.getSubAmt();
                }

                // The threshold is tested against the subtotal of the remaining candidates only.
                // When it is met, those entries become unavailable to later trade promotions.
                if (actualTotalTrade >= promotionAmount) {
                    // Entries that met a trade promotion's threshold are recorded here. Later
                    // trade promotions then rebuild their own candidate list from entries that do
                    // not share these GUIDs.
                    mFilterLastSaleEntries.addAll(mTempFliterSaleSource);
                } else {
                    continue;
                }
                double multiplyRate = 1;
                if ("1".equals(multiplicateFlag)) {
                    // The multiplier is the number of whole thresholds reached. For example, 250
                    // against a threshold of 100 gives 2. Without the multiplicate flag it stays
                    // 1.
                    multiplyRate = Math.floor(actualTotalTrade / promotionAmount);
                }

                // The item limit check receives the multiplier, and any list it validates is
                // passed back through the dialog listener for this promotion sheet.
                List<GetListResultBean> quList = limitVipItems(false, mSaleEntry, promotionSheetId, multiplyRate, mVipEntity, new PromotionCalculator.ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                        if (getListResultBeen != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(promotionSheetId, mSaleEntry, getListResultBeen);
                        }
                    }
                });

                // The dialog opens only when there is a listener and the promotion reports items
                // that are not part of the promotion.
                if (dialogListener != null && hasNotPromotionItem) {
                    dialogListener.onShowDialog(promotionSheetId, 2, shopCode, mSaleEntry, quList);
                }

            }
        }
    }

    /**
     * The category promotion discounts the qualifying entries in place, in the same way as the
     * brand promotion. A null list is ignored.
     */
    public void applyCategoryFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity) {
        if (mSaleEntry == null) {
            return;
        }
        final List<CategoryFavorableResultBean> mCategoryFavorables = promotionRepo.queryCategoryFavorables(shopCode, mVipEntity);
        if (mCategoryFavorables != null && mCategoryFavorables.size() > 0) {
            // The category result is deduplicated by promotion id in the same way as brands. The
            // first row's threshold, profit and flags form the rule.
            final List<CategoryFavorableResultBean> mCategoryFavorablesFilter = new ArrayList<>();
            List<String> mCategoryIdCache = new ArrayList<>();
            for (int i = 0; i < mCategoryFavorables.size(); i++) {
                if (!mCategoryIdCache.contains(mCategoryFavorables.get(i).getId())) {
                    mCategoryIdCache.add(mCategoryFavorables.get(i).getId());
                    CategoryFavorableResultBean mCategoryFavorable = new CategoryFavorableResultBean();
                    mCategoryFavorable.setId(mCategoryFavorables.get(i).getId());
                    mCategoryFavorable.setMultiplicateFlag(mCategoryFavorables.get(i).getMultiplicateFlag());
                    mCategoryFavorable.setShresholdAmt(mCategoryFavorables.get(i).getShresholdAmt());
                    mCategoryFavorable.setProfitAmt(mCategoryFavorables.get(i).getProfitAmt());
                    mCategoryFavorable.setPromotionAmtFlag(mCategoryFavorables.get(i).getPromotionAmtFlag());
                    mCategoryFavorablesFilter.add(mCategoryFavorable);
                }
            }
            for (final CategoryFavorableResultBean favorable : mCategoryFavorablesFilter) {
                final List<String> mCategoryIdList = new ArrayList<>();
                // Gathers every category id attached to the current promotion.
                rx.Observable.a(mCategoryFavorables).b(new Func1<CategoryFavorableResultBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(CategoryFavorableResultBean commodityResultBean) {
                        return commodityResultBean.getId().equals(favorable.getId());
                    }
                }).b(new Action1<CategoryFavorableResultBean>() {
                    @Override
                    public void call(CategoryFavorableResultBean commodityResultBean) {
                        mCategoryIdList.add(commodityResultBean.getItemClsId());
                    }
                });
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                rx.Observable.a(mSaleEntry).b(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isInCategory = false;
                        for (String s_categoryKey : mCategoryIdList) {
                            // Category ids are matched as prefixes: a leading comma is added to
                            // both sides before the containment test. For example, the item class
                            // ",0102" contains ",01", so it matches category 01. An item whose
                            // class id has "01" only in the middle does not match.
                            if (("," + orderGoodsBean.getItemBean().getItemClsId()).contains("," + s_categoryKey)) {
                                isInCategory = true;
                                break;
                            }
                        }

                        // Entries pass in the same way as in the brand pass. They must be in a
                        // listed category with a status other than F or D. The amount flag must
                        // then be "1", or be "0" with status A.
                        return isInCategory && orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                &&
                                ("1".equals(favorable.getPromotionAmtFlag()) ||
                                        (favorable.getPromotionAmtFlag().equals("0") && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).b(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))
                                ) {

                            mTempFliterSaleSource.add(saleEntryBean);
                        }
                    }
                });
                List<RetailEntryBean> fliterSaleSource = filterRetailEntries(mTempFliterSaleSource, favorable.getId());
                double actualTotalQty = 0d;
                if (fliterSaleSource != null) {
                    for (RetailEntryBean saleEntryBean : fliterSaleSource) {
                        actualTotalQty += saleEntryBean.getSubAmt();
                    }
                } else {
                    continue;
                }
                // A category promotion below its threshold leaves every entry untouched.
                if (actualTotalQty < favorable.getShresholdAmt()) {
                    continue;
                }
                double unitValue = favorable.getProfitAmt();

                if (favorable.getMultiplicateFlag().equals("1")) {

                    // Repeats the profit once for each full threshold when the multiplicate flag
                    // is "1", in the same way as the brand pass.
                    unitValue = favorable.getProfitAmt() * Math.floor(actualTotalQty / favorable.getShresholdAmt());
                }

                for (final RetailEntryBean saleEntryBean : fliterSaleSource) {
                    final List<RetailEntryBean> mTempSaleEntry = new ArrayList<>();
                    rx.Observable.a(mSaleEntry).b(new Func1<RetailEntryBean, java.lang.Boolean>() {
                        @Override
                        public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                            return orderGoodsBean.getItemGuid().equals(saleEntryBean.getItemGuid());
                        }
                    }).b(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean orderGoodsBean) {
                            mTempSaleEntry.add(orderGoodsBean);
                        }
                    });

                    if (mTempSaleEntry.size() > 0) {
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))) {

                            // Marking the entry F excludes it from later brand and category
                            // promotions.
                            mTempSaleEntry.get(0).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The discount is prorated by the entry's share of the qualifying
                            // subtotal.
                            mTempSaleEntry.get(0).setSubAmt((saleEntryBean.getSubAmt() - (saleEntryBean.getSubAmt() / actualTotalQty * unitValue)));
                        }
                        // The subtotal is clamped to be no lower than zero.
                        mTempSaleEntry.get(0).setSubAmt(mTempSaleEntry.get(0).getSubAmt() < 0 ? 0d : mTempSaleEntry.get(0).getSubAmt());
                        mTempSaleEntry.get(0).setActualPrice(saleEntryBean.getSubAmt() / saleEntryBean.getActualQty());
                        mTempSaleEntry.get(0).setPromotionFlag("1");
                        mTempSaleEntry.get(0).setPromotionSheet(favorable.getId());
                    }

                }


            }
        }
    }

    /**
     * Adds up every value it receives into total. Completion and error are both ignored, so total
     * holds whatever was summed before the stream ended.
     */
    public static class SumSubscriber extends Subscriber<Double> {
        private double total = 0d;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Double data) {
            // A null value here would fail to unbox. Each value that is summed is an entry
            // subtotal.
            total += data;
        }

        public Double getTotal() {
            return total;
        }

        public void addTotal(Double value) {
            total += value;
        }
    }
}
