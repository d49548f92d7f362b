package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetItemVipPromotionResultBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.MultipleSpecialResultBean;
import com.garsavel.kmshopandroid.bean.PCResultBean;
import com.garsavel.kmshopandroid.bean.PLBrandResultBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipDayMonthRetailNumBean;
import com.garsavel.kmshopandroid.bean.http.req.VipDayMonthRetailNumReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipDayMonthRetailNumResp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PromotionFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class PromotionCalculator {
    private PriceModel ruleStore = new PriceModel();
    private PromotionQuery promotionRepository = new PromotionQuery();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    private String sheetNo = "";
    private String lastSheetNo;

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> records, String msg);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> records);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    public interface DialogListener {
        void onShowDialog(String sheetNo, int position, String message, List<RetailEntryBean> entries, List<GetListResultBean> promotionResult);

        void onUpdataDialog(String sheetNo, List<RetailEntryBean> entries, List<GetListResultBean> promotionResult);

    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> results);
    }

    private void applyItemPromotion(ItemBean singleItem, List<RetailEntryBean> entries, String category,
                                    ItemBean base, double quantity,
                                    VipMEntityBean memberInfo, int[] updatedPosition, DataSetChangeListener listener) {
        // The item's quantity becomes the summed actual quantity of matching entries for this
        // category and barcode plus the new quantity, so the promotion lookups below see the whole
        // line, not just the added units.
        singleItem.setItemQty(sumActualQty(entries, category, base.getBarcode(), quantity));
        calcVipPromotion(sheetNo, memberInfo, singleItem, singleItem.getItemQty(),
                new ItemRecordListener() {
                    @Override
                    public void onRecordsLoaded(List<ItemrecordModel> records) {
                        // The new quantity is split across the returned price records first. The
                        // multiple-special and discount steps then work on the entries that split
                        // produced.
                        allocateQuantities(quantity, singleItem, records, "", entries, updatedPosition);
                        MultipleSpecialResultBean multipleSpecial = promotionRepository.queryMultipleSpecialPromotion(sheetNo, memberInfo, singleItem);
                        if (multipleSpecial != null) {
                            String promotionSheetId = multipleSpecial.getId();
                            double s_Count = multipleSpecial.getShresholdAmt();
                            double disPrice = multipleSpecial.getPromotionPrice();
                            double s_AmtCeiling = multipleSpecial.getLimitQty();
                            List<RetailEntryBean> retailEntries = filterByItemAndPrice(entries, disPrice, singleItem);
                            if (BrandConfig.isMuying()) {
                                retailEntries = PromotionFilter.filterByPromotion(retailEntries, promotionSheetId);
                            }
                            // Only entries for this item at the special's price count, and never
                            // more than the special's limit. For example, with a limit of 10 and 7
                            // units in the cart, sum is 7.
                            double sum = Math.min(s_AmtCeiling, totalActualQty(retailEntries));
                            // One unit is moved to the special price for each full threshold. With
                            // a threshold of 3 and sum 7, multiple is 2, so 2 units get the
                            // promotion price.
                            double multiple = Math.floor(sum / s_Count);
                            List<RetailEntryBean> bean = new ArrayList<>();
                            if (multiple > 0) {
                                // Reversed so that units are taken from the most recently added
                                // entries first. The bean list is reversed back afterwards to keep
                                // cart order.
                                Collections.reverse(retailEntries);
                                double remaining = multiple;
                                for (RetailEntryBean item : retailEntries) {
                                    // The entry holds more units than still needed. Only part of
                                    // it moves, so a copy made by a Gson round trip carries the
                                    // moved quantity, and the original keeps the rest.
                                    if (item.getActualQty() > remaining) {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + remaining);
                                        } else {
                                            Gson gson = new Gson();
                                            RetailEntryBean entryBean = gson.fromJson(gson.toJson(item), RetailEntryBean.class);
                                            entryBean.setActualQty(remaining);
                                            bean.add(entryBean);
                                        }
                                        // The original entry keeps the remainder, and its subtotal
                                        // is recomputed at its own price.
                                        item.setActualQty(item.getActualQty() - remaining);
                                        item.setSubAmt(item.getActualQty() * item.getActualPrice());
                                        break;
                                    } else if (item.getActualQty() == remaining) {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + item.getActualQty());
                                        } else {
                                            bean.add(item);
                                        }
                                        entries.remove(item);
                                        break;
                                    } else {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + item.getActualQty());
                                        } else {
                                            bean.add(item);
                                        }
                                        entries.remove(item);
                                        remaining = remaining - item.getActualQty();
                                    }
                                }
                                Collections.reverse(bean);
                                // With CSItemFlag "1", each moved part is merged back under its
                                // own item bean with its own quantity. Otherwise a single entry
                                // for singleItem gets all multiple units.
                                if (TextUtils.equals("1", singleItem.getCSItemFlag())) {
                                    for (int i = 0; i < bean.size(); i++) {
                                        RetailEntryManager.EntryMergeResult mergeResult = cacheHelper.
                                                addOrMergeEntry(entries, bean.get(i).getItemBean(), true);
                                        RetailEntryBean mPs = mergeResult.getEntry();
                                        mPs.setActualQty(bean.get(i).getActualQty());
                                        mPs.setActualPrice(disPrice);
                                        mPs.setSubAmt(mPs.getActualQty() * mPs.getActualPrice());
                                        mPs.setPromotionFlag("1");
                                        mPs.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.B);
                                        mPs.setPromotionSheet(promotionSheetId);
                                        // Only the index of the last merged entry is kept. The
                                        // listener is notified with that single position.
                                        updatedPosition[0] = mergeResult.getIndex();
                                    }
                                } else {
                                    RetailEntryManager.EntryMergeResult result = cacheHelper.addOrMergeEntry(entries, singleItem, true);
                                    RetailEntryBean mPs = result.getEntry();
                                    mPs.setActualQty(multiple);
                                    mPs.setActualPrice(disPrice);
                                    mPs.setSubAmt(mPs.getActualQty() * mPs.getActualPrice());
                                    mPs.setPromotionFlag("1");
                                    mPs.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.B);
                                    mPs.setPromotionSheet(promotionSheetId);
                                    updatedPosition[0] = result.getIndex();
                                }
                            }
                        }

                        // The discount promotion applies to entries of the base item that are
                        // still at status A and are not priced by count.
                        DiscountBean d = promotionRepository.queryDiscountPromotion(sheetNo, memberInfo);
                        if (d != null) {
                            List<RetailEntryBean> beans = new ArrayList<>();
                            Observable.from(entries)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean itemBean) {
                                            return itemBean.getItemId().equals(base.getId())
                                                    && itemBean.getItemBarcode().equals(base.getBarcode())
                                                    && itemBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A && !itemBean.isUesCountPrice();
                                        }
                                    })
                                    .toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {

                                        @Override
                                        public Integer call(RetailEntryBean retailEntryBean, RetailEntryBean retailEntryBean2) {
                                            // This comparator puts higher actual prices first, so
                                            // the discount is applied to the dearest entries
                                            // first.
                                            return retailEntryBean2.getActualPrice() > retailEntryBean.getActualPrice() ? 1 :
                                                    retailEntryBean2.getActualPrice() < retailEntryBean.getActualPrice() ? -1 : 0;
                                        }
                                    })
                                    .forEach(new Action1<List<RetailEntryBean>>() {
                                        @Override
                                        public void call(List<RetailEntryBean> itemBeans) {
                                            beans.addAll(itemBeans);
                                        }

                                    });
                            List<RetailEntryBean> promotionEntries = BrandConfig.isMuying()
                                    ? PromotionFilter.filterByPromotion(beans, d.getId()) : beans;
                            double disCount = d.getDiscount();
                            String vipDiscount = d.getVipDiscountFlag();
                            String sheetId = d.getId();
                            String hasLimitedTimes = d.getHasLimitedTimes();
                            // An array so the anonymous response callback can change the flag.
                            final boolean[] isShow = {true};
                            if (memberInfo != null) {
                                GetVipDayMonthRetailNumBean bean = new GetVipDayMonthRetailNumBean();
                                bean.List = new GetVipDayMonthRetailNumBean.GetVipDayMonthRetailNumBeanList();
                                bean.List.row = new ArrayList<VipDayMonthRetailNumReq>();
                                VipDayMonthRetailNumReq vipDayPeriod = new VipDayMonthRetailNumReq();
                                vipDayPeriod.VipId = memberInfo.getId();
                                vipDayPeriod.PromotionId = sheetId;
                                bean.List.row.add(vipDayPeriod);
                                queryVipDayMonthRetailNumList(bean,
                                        new GsonSubscriber<RespListBean<VipDayMonthRetailNumResp>>(new SubscriberOnNextListener<RespListBean<VipDayMonthRetailNumResp>>() {
                                            @Override
                                            public void onNext(RespListBean<VipDayMonthRetailNumResp> resp) {
                                                // With a null or empty response, nothing is applied
                                                // and the listener is not called.
                                                if (resp != null && resp.table != null && resp.table.row != null) {
                                                    for (int i = 0; i < resp.table.row.size(); i++) {
                                                        int LimitedTimes = resp.table.row.get(i).LimitedTimes;
                                                        // When the promotion has a positive use limit and
                                                        // the member's recorded use has reached it, the
                                                        // discount prices are applied with isShow false.
                                                        if (!StringUtils.isEmpty(hasLimitedTimes) && Double.valueOf(hasLimitedTimes) > 0 && Double.valueOf(hasLimitedTimes) <= LimitedTimes) {
                                                            isShow[0] = false;
                                                        }
                                                    }
                                                    applyPromotionPrices(isShow[0], promotionEntries, vipDiscount, memberInfo, sheetId, disCount);
                                                    setRetailDiscounts(entries);
                                                    if (listener != null) {
                                                        listener.notifyDataSetChanged(updatedPosition[0]);
                                                    }

                                                }
                                            }
                                        }, new TypeToken<RespListBean<VipDayMonthRetailNumResp>>() {
                                        }.getType()));
                                // the response callback finishes the update
                                return;
                            } else {
                                applyPromotionPrices(isShow[0], promotionEntries, vipDiscount, memberInfo, sheetId, disCount);
                                setRetailDiscounts(entries);
                                if (listener != null) {
                                    listener.notifyDataSetChanged(updatedPosition[0]);
                                }

                            }
                        }
                        // Reached when there is no discount promotion, and also after the
                        // no-member branch above.
                        setRetailDiscounts(entries);
                        if (listener != null) {
                            listener.notifyDataSetChanged(updatedPosition[0]);
                        }

                    }
                }
        );

    }

    /**
     * Does nothing unless both a listener and a promotion result exist.
     */
    private static void notifyUpdateDialog(DialogListener dl, String sheetNo, List entries, List promotionResult) {
        if (promotionResult != null && dl != null) {
            dl.onUpdataDialog(sheetNo, entries, promotionResult);
        }
    }

    /**
     * Builds price records for an item from member price, promotion price and PS promotion. It
     * waits for a server check only when online, the member has an id, and the PS promotion has a
     * daily or monthly limit.
     */
    private void calcVipPromotion(String sheetNo, final VipMEntityBean memberInfo,
                                  final ItemBean singleItem, final double entryQty,
                                  final ItemRecordListener listener) {
        List<ItemrecordModel> recordList = new ArrayList<>();
        double vipPrice = new PriceModel().getMemberPrice(sheetNo, memberInfo, singleItem);
        final PCResultBean promoPrice = promotionRepository.queryItemPromotionPrice(sheetNo, memberInfo, singleItem, vipPrice);
        final PSResultBean psResult = promotionRepository.queryItemPs(sheetNo, memberInfo, singleItem, vipPrice);
        if (NetworkUtils.isConnectedToInternet() && memberInfo != null && !TextUtils.isEmpty(memberInfo.getId()) && psResult != null && (psResult.getVipDayLimitNum() + psResult.getVipMonthLimitNum() > 0)) {
            queryVipDayMonthRetailNum(singleItem, memberInfo, psResult,
                    new GsonSubscriber<VipDayMonthRetailNumResp>(new SubscriberOnNextListener<VipDayMonthRetailNumResp>() {
                        @Override
                        public void onNext(VipDayMonthRetailNumResp vipDayMonthRetailNumResp) {
                            if (vipDayMonthRetailNumResp != null) {
                                double vipMonthRetailNum = vipDayMonthRetailNumResp.VipDayLimitNum;
                                double vipDayRetailNum = vipDayMonthRetailNumResp.VipMonthLimitNum;
                                if (psResult.getVipMonthLimitNum() > 0) {
                                    // The PS count is capped by what is left of the limit. For
                                    // example, with a limit of 5 and 2 already used, at most 3
                                    // units get the PS price.
                                    psResult.setPs_Count(Math.min(psResult.getPs_Count(), psResult.getVipMonthLimitNum() - vipDayRetailNum));
                                }
                                if (psResult.getVipDayLimitNum() > 0) {
                                    psResult.setPs_Count(Math.min(psResult.getPs_Count(), psResult.getVipDayLimitNum() - vipMonthRetailNum));
                                }
                                // Once nothing is left, the PS result is cleared. Its zero price
                                // then fails the "> 0" test in buildPromotionRecords, so it is
                                // skipped.
                                if (psResult.getPs_Count() <= 0) {
                                    psResult.setPromotionSheetId("");
                                    psResult.setPs_Count(0);
                                    psResult.setItemPrice(0);
                                }
                            }
                            // Runs even for a null response, using the uncapped PS result.
                            buildPromotionRecords(listener, singleItem, memberInfo, promoPrice, psResult, vipPrice, entryQty);
                        }
                    }, new TypeToken<VipDayMonthRetailNumResp>() {
                    }.getType()));

        } else {
            buildPromotionRecords(listener, singleItem, memberInfo, promoPrice, psResult, vipPrice, entryQty);
        }
    }

    /**
     * Produces one record, or two when the PS promotion covers only part of the quantity.
     * Quantities are absolute values, so returns are split the same way as sales.
     */
    private void buildPromotionRecords(ItemRecordListener listener, ItemBean singleItem, VipMEntityBean memberInfo, PCResultBean promoPrice, PSResultBean psResult, double vipPrice, double qty) {
        if (singleItem == null) {
            return;
        }
        List<ItemrecordModel> recordList = new ArrayList<>();
        ItemrecordModel model = new ItemrecordModel();
        recordList.add(model);
        model.setItemPrice(singleItem.getRetailPrice());
        model.setItemQuantity(Math.abs(qty));
        // A promotion price is taken only when it is positive and below the retail price.
        if (promoPrice != null && model.getItemPrice() > promoPrice.getItemPrice() && promoPrice.getItemPrice() > 0) {
            model.setItemPrice(promoPrice.getItemPrice());
            model.setPromotionSheetId(promoPrice.getPromotionSheetId());
        }
        // The PS price wins ties with the current price (>=), unlike the strict checks elsewhere.
        if (psResult != null && model.getItemPrice() >= psResult.getItemPrice() && psResult.getItemPrice() > 0) {
            // Split case. For example, with qty 5 and a PS count of 2, there is one record of 2 at
            // the PS price and one of 3 at the base record's price. After the reverse, the PS
            // record comes first.
            if (psResult.getPs_Count() < Math.abs(qty)) {
                ItemrecordModel record = new ItemrecordModel();
                record.setItemPrice(psResult.getItemPrice());
                record.setItemQuantity(psResult.getPs_Count());
                record.setPromotionSheetId(psResult.getPromotionSheetId());
                record.setPromotionIntegralFlag(psResult.getPromotionIntegralFlag());
                record.setPromotionIntegralSet(psResult.getPromotionIntegralSet());
                recordList.add(record);
                model.setItemQuantity(Math.abs(qty) - psResult.getPs_Count());
            } else {
                model.setItemPrice(psResult.getItemPrice());
                model.setPromotionSheetId(psResult.getPromotionSheetId());
                model.setPromotionIntegralFlag(psResult.getPromotionIntegralFlag());
                model.setPromotionIntegralSet(psResult.getPromotionIntegralSet());
            }
            Collections.reverse(recordList);
        }

        // Brand and item promotions only fill records that have no promotion sheet yet. The brand
        // promotion is tried before the item promotion.
        for (ItemrecordModel record : recordList) {
            if (TextUtils.isEmpty(record.getPromotionSheetId())) {
                PLBrandResultBean brandPromo;
                if (BrandConfig.isMuying()) {
                    brandPromo = promotionRepository.findRelatedBrandPromotion(sheetNo, memberInfo, singleItem, vipPrice);
                } else {
                    brandPromo = promotionRepository.findBrandPromotion(sheetNo, memberInfo, singleItem, vipPrice);
                }
                if (brandPromo != null && record.getItemPrice() > brandPromo.getItemPrice() && brandPromo.getItemPrice() > 0) {
                    record.setItemPrice(brandPromo.getItemPrice());
                    record.setPromotionSheetId(brandPromo.getPromotionSheetId());
                    record.setPromotionIntegralFlag(brandPromo.getPromotionIntegralFlag());
                    record.setPromotionIntegralSet(brandPromo.getPromotionIntegralSet());
                }
            }

            if (TextUtils.isEmpty(record.getPromotionSheetId())) {
                PLBrandResultBean itemPromo = promotionRepository.getItemPromotionPrice(sheetNo, memberInfo, singleItem, vipPrice);
                if (itemPromo != null && record.getItemPrice() > itemPromo.getItemPrice() && itemPromo.getItemPrice() > 0) {
                    record.setItemPrice(itemPromo.getItemPrice());
                    record.setPromotionSheetId(itemPromo.getPromotionSheetId());
                    record.setPromotionIntegralFlag(itemPromo.getPromotionIntegralFlag());
                    record.setPromotionIntegralSet(itemPromo.getPromotionIntegralSet());
                }
            }
        }

        // A positive member price caps every record. A record that drops to it loses its promotion
        // sheet id.
        for (ItemrecordModel record : recordList) {
            if (record.getItemPrice() > vipPrice && vipPrice > 0) {
                record.setItemPrice(vipPrice);
                record.setPromotionSheetId("");
            }
        }

        if (listener != null) {
            listener.onRecordsLoaded(recordList);
        }
    }

    /**
     * Builds records for a member special that also deducts points, and a prompt message for the
     * user. When the promotion has an id, memberInfo must not be null, because its points are
     * read.
     */
    private void buildVipPointRecords(String sheetNo, VipMEntityBean memberInfo,
                                      ItemBean item, ItemRecordCallback callback) {
        List<ItemrecordModel> recordList = new ArrayList<>();
        String promoMsg = "";
        GetItemVipPromotionResultBean vipPromoResult = promotionRepository
                .queryVipItemPromotion(sheetNo, memberInfo, item);
        if (vipPromoResult != null) {
            double psCount = vipPromoResult.getPs_Count();
            String promotionSheetId = vipPromoResult.getId();
            double itemIntegral = vipPromoResult.getPs_Integral();
            double itemPrice = vipPromoResult.getPs_Price();

            if (!TextUtils.isEmpty(vipPromoResult.getId())) {
                promoMsg = "商品可以享受会员特价" + itemPrice + "元,并扣减积分" + itemIntegral + "的优惠，是否参与？";
                // The count is capped by the member's points. For example, 100 points at 30 per
                // unit gives floor(3.33) = 3 units.
                if (psCount * itemIntegral > memberInfo.getIntegral()) {
                    psCount = Math.floor(memberInfo.getIntegral() / itemIntegral);
                }
                ItemrecordModel recordModel = new ItemrecordModel();
                recordModel.setItemPrice(item.getRetailPrice());
                recordList.add(recordModel);
                recordModel.setItemQuantity(Math.abs(item.itemQty));
                // No split when there is no sheet id, when the retail price is already below the
                // special price, or when the special price is not positive.
                if (StringUtils.isEmpty(promotionSheetId) || recordList.get(0).getItemPrice() < itemPrice || itemPrice <= 0) {
                } else {
                    if (psCount < Math.abs(item.itemQty)) {
                        ItemrecordModel record = new ItemrecordModel();
                        record.setItemPrice(itemPrice);
                        record.setItemQuantity(psCount);
                        record.setItemIntegral(itemIntegral);
                        record.setPromotionSheetId(promotionSheetId);
                        recordList.add(record);
                        recordList.get(0).setItemQuantity(Math.abs(item.itemQty) - psCount);
                    } else {
                        recordList.get(0).setItemPrice(itemPrice);
                        recordList.get(0).setItemIntegral(itemIntegral);
                        recordList.get(0).setPromotionSheetId(promotionSheetId);
                    }
                    Collections.reverse(recordList);
                }
            }

        }
        // The callback is always called, with an empty list and message when no promotion applies.
        callback.onRecordsLoaded(recordList, promoMsg);
    }


    /**
     * Adds up the Double values it receives. Errors are ignored, so the sum stays at whatever was
     * added before the error.
     */
    public static class SumSubscriber extends Subscriber {
        private double sum;

        public Double getSum() {
            return sum;
        }

        public void addSum(Double d) {
            this.sum += d;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object d) {
            addSum((Double) d);
        }
    }

    private void setRetailDiscounts(List<RetailEntryBean> entries) {
        if (entries == null) {
            return;
        }
        Observable.from(entries).forEach(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean data) {
                // Discount as a whole percentage of the original price. For example, actual 80 and
                // original 100 give 0.8 × 100 = 80. It is 0 when there is no markdown.
                data.setRetailDiscount(data.getOriginalPrice() > data.getActualPrice() ? MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(data.getActualPrice(), data.getOriginalPrice(), 2))) : 0);
            }
        });
    }

    private static void addGift(List gift, GiftResultBean item) {
        gift.add(item);
    }

    private static void addEntry(List entries, RetailEntryBean entryItem) {
        entries.add(entryItem);
    }

    /**
     * Adds a gift certificate to the current retail bean for each certificate promotion that the
     * cart totals qualify for.
     */
    private void applyGiftCertificates(final List<RetailEntryBean> entries, final VipMEntityBean memberInfo, double discountAmt) {
        if (entries == null) {
            return;
        }
        // This first lookup ignores amounts. Only its first element's id is used for the
        // outside-item check, so the list must not be empty.
        final List<GiftCertificateResultBean> giftCertificates = promotionRepository.getGiftCertificatePromotions(sheetNo, memberInfo, 0, 0, false);
        if (giftCertificates == null) {
            return;
        }
        final List<RetailEntryBean> validItems = new ArrayList<>();
        Observable.from(entries)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean itemBean) {
                        // Entries at status G, D or H are excluded. So are items outside the
                        // certificate, and for the "xiaowa" brand, items whose POSDiscountFlag is
                        // "0".
                        return itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(giftCertificates.get(0).getId(), itemBean.getItemId(), itemBean.getItemBarcode())
                                && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemBean.getItemBean().getPOSDiscountFlag()));
                    }
                })
                .forEach(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean item) {
                        addEntry(validItems, item);
                    }
                });
        final SumSubscriber allItemSum = new SumSubscriber();
        final SumSubscriber activeItemSum = new SumSubscriber();
        // Two totals are built: one over status-A entries only, and one over all entries that
        // passed the filter.
        Observable.from(validItems)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean item) {
                        return item.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean item) {
                        return item.getSubAmt();
                    }
                })
                .subscribe(activeItemSum);
        Observable.from(validItems).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean item) {
                        return item.getSubAmt();
                    }
                }
        ).subscribe(allItemSum);
        // The given discount amount is taken off both totals before they are matched against
        // certificate thresholds.
        double totalSum = allItemSum.getSum() - discountAmt;
        double actualSum = activeItemSum.getSum() - discountAmt;

        List<GiftCertificateResultBean> validGiftCertificates =
                promotionRepository.getGiftCertificatePromotions(sheetNo, memberInfo, totalSum, actualSum, true);
        if (validGiftCertificates != null) {
            for (GiftCertificateResultBean item : validGiftCertificates) {
                PromotionCertificate certificateItem = new PromotionCertificate();

                String giftCertSheetId = item.getId();
                String giftCertSheetFlag = item.getPromotionAmtFlag();
                String giftCertDiscountFlag = item.getMultiplicateFlag();
                double giftCertThresholdAmt = item.getShresholdAmt();
                double giftCertProfitAmt = item.getProfitAmt();
                int discountCount = 1;
                // Flag "1" measures the threshold against the total of all valid entries. Any
                // other value uses only the status-A total.
                double amt = "1".equals(giftCertSheetFlag) ? totalSum : actualSum;
                if ("1".equals(giftCertDiscountFlag)) {
                    // When certificates multiply, one is given per full threshold. For example,
                    // 250 against 100 gives 2. Either way, the count is capped by ProfitAmt.
                    discountCount = (int) Math.floor(amt / giftCertThresholdAmt);
                }
                if (discountCount > giftCertProfitAmt) {
                    discountCount = (int) giftCertProfitAmt;
                }
                // Certificates are recorded only while a retail bean exists. Otherwise they are
                // dropped.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    certificateItem.setGiftCertificateSheetId(giftCertSheetId);
                    certificateItem.setGiftCertificateCount(discountCount);
                    certificateItem.setGiftAmount(giftCertThresholdAmt);
                    certificateItem.setGiftSheetAmount(actualSum);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificateItem);
                }
            }
        }
    }
}
