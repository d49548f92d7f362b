package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemFullCountDiscountBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator {

    private PriceModel ruleStore = new PriceModel();


    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();

    private RetailEntryManager cacheHelper = new RetailEntryManager();
    private String sheetNo = "";

    private PromotionCalculator2 cacheManager = new PromotionCalculator2();

    private String lastSheetNo;

    /************************************
     * 促销计算部分
     ***********************************/

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getListBeenListPart);
    }

    public interface DialogListener {


        /**
         * 弹出提示框
         */
        void onShowDialog(String bean, int type, String strDate, List<RetailEntryBean> beanList, List<GetListResultBean> getListBeenList);

        void onUpdataDialog(String bean, List<RetailEntryBean> beanList, List<GetListResultBean> getListBeenList);

    }


    public interface ItemRecordResultListener {
        void onRecordsLoaded(List<ItemrecordModel> records, String extra);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> records);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    /**
     * 满件优惠方案
     *
     * @param retailEntrys
     * @param mVipEntity
     */
    public void applyFullCountDiscount(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity) {

        List<ItemFullCountDiscountBean> itemFullCountDiscountBeanList = promotionRepository.getItemFullCountDiscounts(sheetNo, mVipEntity);

        // A null or empty rule list leaves the cart unchanged.
        if (itemFullCountDiscountBeanList == null || itemFullCountDiscountBeanList.size() <= 0)
            return;

        // Distinct sheet ids are kept in first-seen order, so sheets are applied in the order the
        // repository returns them.
        List<String> flagList = new ArrayList<>();
        for (int i = 0; i < itemFullCountDiscountBeanList.size(); i++) {

            if (!flagList.contains(itemFullCountDiscountBeanList.get(i).getId()))
                flagList.add(itemFullCountDiscountBeanList.get(i).getId());

        }

        // Each sheet is evaluated separately; entries changed by an earlier sheet are seen with
        // their new price and status by later ones.
        for (final String sheetId : flagList) {

            final List<ItemFullCountDiscountBean> itemFullCountDiscountBeans = new ArrayList<>();


            Observable.a(itemFullCountDiscountBeanList)
                    .b(new Func1<ItemFullCountDiscountBean, Boolean>() {
                        @Override
                        public Boolean call(ItemFullCountDiscountBean itemFullCountDiscountBean) {
                            return itemFullCountDiscountBean.getId().equals(sheetId);
                        }
                    })
                    .b(new Action1<ItemFullCountDiscountBean>() {
                        @Override
                        public void call(ItemFullCountDiscountBean itemFullCountDiscountBean) {
                            itemFullCountDiscountBeans.add(itemFullCountDiscountBean);
                        }
                    });


            // Entries matched by any row of the sheet collect here and are all repriced together
            // once the threshold holds.
            final List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
            // One-element arrays let the anonymous callbacks share state with this method. Only
            // the last bean's VIP flag and discount survive into the pricing loop.
            final String[] vipDiscountFlag = {""};
            final boolean[] considerEnough = {false};
            final double[] backMoney = {0.0};

            double resultNum = 0.0;
            for (final ItemFullCountDiscountBean bean : itemFullCountDiscountBeans) {

                final String itemId = bean.getItemId();
                final String barcode = bean.getBarcode();
                String promotionFlag = bean.getPromotionAmtFlag();
                double promotionThreshold = bean.getShresholdAmt();
                final String elePriceStatus = bean.getFoldedFlag();
                vipDiscountFlag[0] = bean.getVipDiscountFlag();
                backMoney[0] = bean.getDiscount();

                final SumSubscriber priceList = new SumSubscriber();

                Observable.a(retailEntrys)
                        .b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // A folded flag of "1" admits any entry not yet marked O, "0"
                                // admits only entries still at A, and any other value admits
                                // nothing. Because of this, an entry discounted earlier (and
                                // marked O) is skipped by non-folding sheets.
                                return retailEntryBean.getItemId().equals(itemId) && retailEntryBean.getItemBarcode().equals(barcode)

                                        && (elePriceStatus.equals("1") ? retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O :
                                        elePriceStatus.equals("0") ? retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A : false);// 是否执行过优惠的参与
                            }
                        })
                        .e(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {

                                retailEntryBeanList.add(retailEntryBean);

                                return retailEntryBean.getActualQty();
                            }
                        })
                        .b(priceList);


                double sum = priceList.getTotal();

                resultNum += sum;
                // The running quantity total is cumulative across all rows of one sheet, but the
                // flag is overwritten on every row, so only the last comparison decides. For
                // example, with thresholds 3 then 10 and quantities 2 then 4, the total reaches 6.
                // The flag ends false, even though 6 passed the first threshold.
                if (resultNum >= promotionThreshold) {
                    considerEnough[0] = true;
                } else {
                    considerEnough[0] = false;
                }

            }


            if (considerEnough[0]) {

                for (RetailEntryBean bean : retailEntryBeanList) {


                    double retailPrice;

                    if ("0".equals(vipDiscountFlag[0]) && mVipEntity != null && StringUtils.isNotEmpty(mVipEntity.getId())
                            && "1".equals(mVipEntity.getMode().getPreferentialFlag()) && bean.getOriginalPrice() > 0.0) {
                        // In the member branch the price is rebuilt from the original price and
                        // only lowers the current price. For example, original 100 × 0.8 = 80
                        // replaces an actual price of 85, but leaves an actual price of 75
                        // untouched.
                        retailPrice = bean.getOriginalPrice() * backMoney[0];
                        if (bean.getActualPrice() > retailPrice) {
                            bean.setActualPrice(retailPrice);
                            bean.setPromotionFlag("1");
                            bean.setPromotionSheet(sheetId);
                        }

                    } else {

                        // In the non-member branch the discount compounds on the current actual
                        // price. A row already at 90 with a factor of 0.9 becomes 81, and it is
                        // flagged even when the price does not change.
                        retailPrice = bean.getActualPrice() * backMoney[0];
                        bean.setActualPrice(retailPrice);
                        bean.setPromotionFlag("1");
                        bean.setPromotionSheet(sheetId);
                    }

                    // The subtotal is always recomputed from the final price times the actual
                    // quantity, so it stays consistent whichever branch ran.
                    bean.setSubAmt((bean.getActualPrice() * bean.getActualQty()));
                    // Marking O here is what stops later sheets whose folded flag is "0" from
                    // picking this entry again.
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);


                }

            }


        }


    }


    /**
     * 分品牌满件打折
     * 判断打折条件后打折
     *
     * @param retailEntrys
     * @param mVipEntity
     */
    public void applyBrandItemDiscounts(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity) {

        List<DiscountBean> discountBeanList = promotionRepository.getBrandDiscounts(sheetNo, mVipEntity);
        if (discountBeanList == null || discountBeanList.size() <= 0)
            return;

        List<String> flagList = new ArrayList<>();
        for (int i = 0; i < discountBeanList.size(); i++) {

            if (!flagList.contains(discountBeanList.get(i).getId()))
                flagList.add(discountBeanList.get(i).getId());

        }

        for (final String sheetId : flagList) {

            final List<DiscountBean> discountBeans = new ArrayList<>();

            Observable.a(discountBeanList)
                    .b(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean discountBean) {
                            return discountBean.getId().equals(sheetId);
                        }
                    })
                    .b(new Action1<DiscountBean>() {
                        @Override
                        public void call(DiscountBean bean) {
                            discountBeans.add(bean);
                        }
                    });


            final List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
            final String[] vipDiscountFlag = {""};
            final boolean[] considerEnough = {false};
            final double[] backMoney = {0.0};

            double resultNum = 0.0;
            for (final DiscountBean bean : discountBeans) {

                final String brandId = bean.getBrandId();
                final String elePriceStatus = bean.getFoldedFlag();
                // promotionFlag is read but does not affect the brand calculation.
                String promotionFlag = bean.getPromotionAmtFlag();
                double promotionThreshold = bean.getShresholdAmt();
                vipDiscountFlag[0] = bean.getVipDiscountFlag();
                backMoney[0] = bean.getDiscount();

                final SumSubscriber priceList = new SumSubscriber();

                Observable.a(retailEntrys)
                        .b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // The brand id is compared with a comma prepended on both sides,
                                // so it is looked up after a comma in the item's brand string.
                                return ("," + retailEntryBean.getItemBean().getItemBrandId()).contains("," + brandId)
                                        && (elePriceStatus.equals("1") ? retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O :
                                        elePriceStatus.equals("0") ? retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A : false);// 是否执行过优惠的参与
                            }
                        }).a(new Func1<RetailEntryBean, String>() {
                    @Override
                    public String call(RetailEntryBean retailEntryBean) {
                        // Rows are keyed by item id plus barcode.
                        return retailEntryBean.getItemBean().getId() + retailEntryBean.getItemBean().getBarcode();
                    }
                })
                        .e(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {

                                // Items excluded from the sheet, and on the xiaowa brand items
                                // whose POS discount flag is "0", add zero quantity and are not
                                // collected for repricing.
                                if (!promotionRepository.isOutsideItem(sheetId, retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())) {
                                    if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())) {
                                        return 0.0;
                                    }

                                    retailEntryBeanList.add(retailEntryBean);

                                    return retailEntryBean.getActualQty();

                                }
                                return 0.0;
                            }
                        })
                        .b(priceList);


                double sum = priceList.getTotal();
                resultNum += sum;
                if (resultNum >= promotionThreshold) {
                    considerEnough[0] = true;
                } else {
                    considerEnough[0] = false;
                }

            }


            if (considerEnough[0]) {

                for (RetailEntryBean bean : retailEntryBeanList) {

                    double retailPrice;

                    if ("0".equals(vipDiscountFlag[0]) && mVipEntity != null && StringUtils.isNotEmpty(mVipEntity.getId())
                            && "1".equals(mVipEntity.getMode().getPreferentialFlag()) && bean.getOriginalPrice() > 0.0) {

                        // The starting price is the original price, so an item exempt from the
                        // discount is compared against its original price below.
                        retailPrice = bean.getOriginalPrice();

                        if (!promotionRepository.isOutsideItem(sheetId, bean.getItemId(), bean.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag()))) {
                                retailPrice = bean.getOriginalPrice() * backMoney[0];
                                // Only entries that really received the discount are marked O;
                                // exempt ones stay eligible for later sheets.
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }

                        }

                        if (bean.getActualPrice() > retailPrice) {
                            bean.setActualPrice(retailPrice);
                            bean.setPromotionFlag("1");
                            bean.setPromotionSheet(sheetId);
                        }

                    } else {
                        if (!promotionRepository.isOutsideItem(sheetId, bean.getItemId(), bean.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag()))) {
                                retailPrice = bean.getActualPrice() * backMoney[0];
                                bean.setActualPrice(retailPrice);
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }

                        }

                        // The promotion flag and sheet are set even when the exemption left the
                        // price unchanged.
                        bean.setPromotionFlag("1");
                        bean.setPromotionSheet(sheetId);

                    }
                    bean.setSubAmt((bean.getActualPrice() * bean.getActualQty()));

                }

            }


        }

    }

    /**
     * 根据商品结算单，查询满赠方案 - 商品组合
     *
     * @param retailEntrys
     * @param mVipEntity
     * @param callback
     */
    public void applyCombinationGifts(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity, final DialogListener callback) {

        if (retailEntrys == null)
            return;


        // The first query passes zero quantities and false only to learn whether any combination
        // gift sheet exists.
        List<GiftResultBean> giftResultBeanList = promotionRepository.getGiftPromotions2(sheetNo, mVipEntity, 0.0, 0.0, false);
        if (giftResultBeanList == null || giftResultBeanList.size() == 0) {
            return;
        }

        List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();

        for (RetailEntryBean bean : retailEntrys) {

            // Entries in status G or D never count toward the gift thresholds.
            if (bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.G ||
                    bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.D)
                continue;

            // The exclusion check uses only the first returned gift sheet's id for every entry.
            if (promotionRepository.isOutsideItem(giftResultBeanList.get(0).getId(), bean.getItemId(), bean.getItemBarcode())) {

                continue;

            } else {

                if (BrandConfig.isBrand("xiaowa")
                        && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag())) {
                    continue;
                }

            }

            retailEntryBeanList.add(bean);

        }

        // resultNum counts all eligible quantities; resultNum2 counts only entries still at status
        // A, meaning they are untouched by other promotions.
        double resultNum = 0.0;
        for (RetailEntryBean bean : retailEntryBeanList) {

            resultNum += bean.getActualQty();
        }

        double resultNum2 = 0.0;
        for (RetailEntryBean bean : retailEntryBeanList) {

            if (bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.A)
                continue;

            resultNum2 += bean.getActualQty();
        }

        List<String> itemList = new ArrayList<>();

        // The second query passes both totals and true, so it returns the sheets whose thresholds
        // are met.
        List<GiftResultBean> giftResultBeans = promotionRepository.getGiftPromotions2(sheetNo, mVipEntity, resultNum, resultNum2, true);

        if (giftResultBeans == null)
            return;

        for (GiftResultBean bean : giftResultBeans) {

            final String id = bean.getId();
            String retailPrice = String.valueOf(bean.getShresholdAmt());

            // Sheets are de-duplicated by threshold value, so of two sheets with the same
            // threshold only the first is processed.
            if (itemList.contains(retailPrice)) {

                continue;

            } else {

                itemList.add(retailPrice);
            }


            boolean[] isIncludeNoV = new boolean[1];

            // Whether to show the dialog is decided before excluded items are removed from the
            // list below.
            isIncludeNoV[0] = promotionRepository.hasNonPromotionItem(id, retailEntryBeanList);


            double addTimes = 1.0;


            // Excluded entries are removed in place, and the index steps back so the element that
            // shifted down is not skipped. The removal persists, so later sheets see a shrinking
            // list.
            for (int i = 0; i < retailEntryBeanList.size(); i++) {

                if (promotionRepository.isOutsideItem(id, retailEntryBeanList.get(i).getItemId(), retailEntryBeanList.get(i).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa")
                        || !TextUtils.equals("0", retailEntryBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {

                    retailEntryBeanList.remove(i);

                    i--;

                }

            }


            String flag = bean.getPromotionAmtFlag();

            // For a multiplying sheet the gift count is the whole number of thresholds reached.
            // For example, 7 items with a threshold of 3 gives floor(2.33) = 2. A flag of "1" uses
            // all quantities; otherwise only untouched ones are used. The totals are not
            // recomputed after the removals above.
            if ("1".equals(bean.getMultiplicateFlag())) {
                addTimes = Math.floor("1".equals(flag)
                        ? resultNum / Double.valueOf(retailPrice) : resultNum2 / Double.valueOf(retailPrice));
            }
            // The listener passed in re-dispatches an update dialog with the same sheet id and
            // cart.
            List<GetListResultBean> getListBeenList2 = applyVipLimits(true, retailEntrys, id, addTimes, mVipEntity, result -> dispatchUpdateDialog(callback, id, retailEntrys, result));

            // The dialog is shown only when a listener exists and the sheet contains a
            // non-promotion item.
            if (callback != null && isIncludeNoV[0]) {
                callback.onShowDialog(id, 1, sheetNo, retailEntrys, getListBeenList2);
            }


        }

    }

    /**
     * This class accumulates the Double values delivered to onNext. Completion and errors are
     * ignored, so a failure mid-stream leaves a partial total.
     */
    public static class SumSubscriber extends Subscriber {

        private double total;

        /**
         * The total starts at 0.0, so an empty stream reads as zero.
         */
        public Double getTotal() {
            return total;
        }


        public void addAmount(Double amount) {

            total += amount;

        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {

            // Each delivered value must be a Double; any other type throws ClassCastException
            // here.
            addAmount((Double) o);

        }
    }

    /**
     * 依次计算各类促销
     *
     * @param retailEntrys
     * @param mVipEntity
     * @param dialogListener
     */
    public void applyPromotions(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity, final DialogListener dialogListener) throws Exception {
        // A null cart is ignored; an empty one runs every step with nothing to change.
        if (retailEntrys == null) {
            return;
        }

        // isMuying() 时由 cacheManager 计算，否则使用本类的实现
        applyCombinationPromotions(retailEntrys, mVipEntity);
        // Each paired step delegates to cacheManager when isMuying() is true and uses this class's
        // version otherwise. Steps without a branch run for both.
        if (BrandConfig.isMuying()) {
            cacheManager.applyFullCountDiscount(retailEntrys, mVipEntity);
        } else {
            applyFullCountDiscount(retailEntrys, mVipEntity);
        }

        if (BrandConfig.isMuying()) {
            cacheManager.applyDiscounts(retailEntrys, mVipEntity);
        } else {
            applyBrandItemDiscounts(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyDiscountGroups(retailEntrys, mVipEntity);
        } else {
            applyDiscountPromotions(retailEntrys, mVipEntity);
        }

        applyBestDiscount(retailEntrys, mVipEntity);

        if (BrandConfig.isMuying()) {
            cacheManager.applyItemDiscounts(retailEntrys, mVipEntity);
        } else {
            applyItemDiscounts(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyDiscountRules(retailEntrys, mVipEntity);
        } else {
            applyBrandDiscounts(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyClassDiscountRules(retailEntrys, mVipEntity);
        } else {
            applyCategoryDiscounts(retailEntrys, mVipEntity);
        }
        applyWholeOrderDiscount(retailEntrys, mVipEntity);
        if (BrandConfig.isMuying()) {
            cacheManager.applyDiscountPromotion(retailEntrys, mVipEntity);
        } else {
            applyDiscountPromotions2(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyBrandPromotion(retailEntrys, mVipEntity);
        } else {
            applyBrandFavorable(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyDiscountRules2(retailEntrys, mVipEntity);
        } else {
            applyCategoryFavorable(retailEntrys, mVipEntity);
        }

        applyTotalFavorable(retailEntrys, mVipEntity);

        if (BrandConfig.isMuying()) {
            cacheManager.applyDestineRules(retailEntrys, mVipEntity);
        } else {
            applyDestineItemFavorable(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyBrandFavorable(retailEntrys, mVipEntity);
        } else {
            applyBrandFavorable2(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyCategoryFavorable(retailEntrys, mVipEntity);
        } else {
            applyCategoryFavorable2(retailEntrys, mVipEntity);
        }
        applyAllFavorable(retailEntrys, mVipEntity);
        if (BrandConfig.isMuying()) {
            cacheManager.applyGiftPromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyItemGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyAmountGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions4(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyClassGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions3(retailEntrys, mVipEntity, dialogListener);
        }

        applyCombinationGifts(retailEntrys, mVipEntity, dialogListener);

        if (BrandConfig.isMuying()) {
            cacheManager.applyGroupGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyGiftRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyThresholdGifts(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyClassGiftRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions2(retailEntrys, mVipEntity, dialogListener);
        }
        applyGiftRewards(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            cacheManager.applyDestinePromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyDestinePromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyTradePromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyBrandPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyTradeRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyClassPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        applyThresholdPromotion(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            cacheManager.applyTradeRulesWithDialog(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyAmountPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyTradeFavorable(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyThresholdPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            cacheManager.applyTradePromotions(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyClassThresholdPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        applyTradeDiscounts(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            // The step promotions are run with different type codes per branch, and the paired
            // codes do not match.
            cacheManager.applyStepDiscounts(retailEntrys, mVipEntity, "56");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "57");
        }

        if (BrandConfig.isMuying()) {
            cacheManager.applyStepDiscounts(retailEntrys, mVipEntity, "62");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "61");
        }

        if (BrandConfig.isMuying()) {
            cacheManager.applyStepDiscounts(retailEntrys, mVipEntity, "63");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "60");
        }

        // The non-muying branch runs one extra step promotion, "62", which muying handles in its
        // second step call.
        if (!BrandConfig.isMuying())
            applyStepPromotion(retailEntrys, mVipEntity, "62");

        if (BrandConfig.isMuying()) {
            cacheManager.applyGroupPromotions(retailEntrys, mVipEntity);
        } else {
            applyItemGroupPromotion(retailEntrys, mVipEntity);
        }

        if (BrandConfig.isMuying()) {
            cacheManager.applyMinPriceFreePromotions(retailEntrys, mVipEntity);
        } else {
            applyMinPriceFree(retailEntrys, mVipEntity);
        }

        // Runs last so that it sees every promotion sheet set by the steps above.
        fillAllPromotionSheet(retailEntrys);


    }


}
