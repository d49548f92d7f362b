package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 促销计算：类别折扣、组合赠、合计打折、品牌赠、单品折扣，
 * 需要弹选择框的场景通过 DialogListener 交给调用方。
 */
public class PromotionCalculator {
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();

    /**
     * Passed to every repository query and also used as the dialog title argument of onShowDialog.
     * It stays an empty string unless set elsewhere in this class.
     */
    private String sheetNo = "";

    /**
     * 累加收到的数值
     */
    public static class SumSubscriber extends Subscriber<Double> {
        private double total;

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
        public void onNext(Double value) {
            addAmount(value);
        }
    }

    // ===== 回调接口 =====

    public interface DialogListener {
        void onShowDialog(String promotionId, int nums, String title,
                          List<RetailEntryBean> items,
                          List<GetListResultBean> showlist);

        void onUpdataDialog(String promotionId,
                            List<RetailEntryBean> items,
                            List<GetListResultBean> showlist);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> models);
    }

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> showlistData, String ida);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> showlistData);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int modifyTag);
    }

    // ===== 类别折扣 =====

    /**
     * 按商品类别累计数量，达到阀值后对参与的商品打折
     */
    public void applyDiscountPromotions(List<RetailEntryBean> mData, VipMEntityBean vipBean) {
        List<DiscountBean> cursor = promotionRepository.getItemClsDiscounts(sheetNo, vipBean);
        if (cursor != null && cursor.size() > 0) {
            List<String> dataList = new ArrayList<>();
            // 去重保留所有折扣的id
            for (int i = 0; i < cursor.size(); i++) {
                if (!dataList.contains(cursor.get(i).getId())) {
                    dataList.add(cursor.get(i).getId());
                }
            }
            for (final String id : dataList) {
                final List<DiscountBean> itemrecordlist = new ArrayList<>();
                Observable.from(cursor).filter(new Func1<DiscountBean, Boolean>() {
                    @Override
                    public Boolean call(DiscountBean item) {
                        return item.getId().equals(id);
                    }
                }).subscribe(new Action1<DiscountBean>() {
                    @Override
                    public void call(DiscountBean xx) {
                        itemrecordlist.add(xx);
                    }
                });
                double totalPrice = 0.0;
                double discount = 0.0;
                boolean canDo = false;
                List<RetailEntryBean> discountRecords = new ArrayList<>();
                List<RetailEntryBean> itemrecord = new ArrayList<>();
                List<RetailEntryBean> itemrecord2 = new ArrayList<>();
                String hyfzk = "";
                for (DiscountBean dd : itemrecordlist) {
                    String itemClsId = dd.getItemClsId();
                    String folded = dd.getFoldedFlag();
                    dd.getPromotionAmtFlag();
                    double rulePrice = dd.getShresholdAmt();
                    hyfzk = dd.getVipDiscountFlag();
                    discount = dd.getDiscount();
                    SumSubscriber sumSubscriber = new SumSubscriber();
                    Observable.from(mData).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            // The leading comma makes this a prefix match on the class id. For
                            // rule "01", item class "0102" gives ",0102", which contains ",01";
                            // "1001" gives ",1001", which does not. Folded flag "1" accepts any
                            // row not already at status O; "0" accepts only status A rows.
                            return ("," + retailEntryBean.getItemBean().getItemClsId()).contains("," + itemClsId)
                                    && ((folded.equals("1") && (retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O))
                                    || (folded.equals("0") && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailEntryBean) {
                            // Rows outside the promotion, and xiaowa rows whose POS discount flag
                            // is "0", count as zero quantity and are not collected for
                            // discounting.
                            if (!promotionRepository.isOutsideItem(id, retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                    && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()))) {
                                itemrecord.add(retailEntryBean);
                                return retailEntryBean.getActualQty();
                            }
                            return 0.0;
                        }
                    }).subscribe(sumSubscriber);
                    // itemrecord2 holds rows already collected by earlier rules of this promotion.
                    // When it is non-empty, itemrecord is rebuilt without those rows by guid, and
                    // the quantity total is recounted from what remains.
                    if (itemrecord2.size() > 0) {
                        SumSubscriber sumAcount = new SumSubscriber();
                        for (final RetailEntryBean kxProductBean : itemrecord2) {
                            List<RetailEntryBean> records = new ArrayList<>(itemrecord);
                            itemrecord.clear();
                            Observable.from(records).filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean kxProductBean1) {
                                    return !kxProductBean1.getItemGuid().equals(kxProductBean.getItemGuid());
                                }
                            }).map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean retailEntryBean) {
                                    if (!promotionRepository.isOutsideItem(id, retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                            && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()))) {
                                        itemrecord.add(retailEntryBean);
                                        return retailEntryBean.getActualQty();
                                    }
                                    return 0.0;
                                }
                            }).subscribe(sumAcount);
                        }
                        if (itemrecord.size() > 0) {
                            for (RetailEntryBean kxProductBean : itemrecord) {
                                sumSubscriber.addAmount(kxProductBean.getActualQty());
                            }
                        } else {
                            // Setting the field directly is allowed because the nested class
                            // belongs to this outer class. If no rows remain, this rule
                            // contributes no quantity.
                            sumSubscriber.total = 0.0;
                        }
                    }
                    // totalPrice accumulates quantity across all rules of the same promotion id.
                    // It is not reset per rule.
                    totalPrice += sumSubscriber.getTotal();
                    // discountRecords collects rows from every rule, so the discount below applies
                    // to all of them once the threshold is met.
                    mergeRecordLists(discountRecords, itemrecord);
                    if (totalPrice > 0) {
                        itemrecord2.addAll(itemrecord);
                    }
                    // The threshold is compared against the cumulative quantity. Only the last
                    // rule's result survives into canDo.
                    if (totalPrice >= rulePrice) {
                        canDo = true;
                    } else {
                        canDo = false;
                    }
                }
                if (canDo) {
                    for (RetailEntryBean recordModel : discountRecords) {
                        // For a member with preferential flag "1" and a promotion whose VIP flag
                        // is "0", the price is recomputed from the original price. It only
                        // replaces the current price if lower. Example: original 20, discount 0.8
                        // gives 16. A current member price of 15 stays at 15.
                        if ("0".equals(hyfzk) && vipBean != null && StringUtils.isNotEmpty(vipBean.getId()) &&
                                "1".equals(vipBean.getMode().getPreferentialFlag()) && recordModel.getOriginalPrice() > 0) {
                            boolean isOdiscount = promotionRepository.isOutsideItem(id, recordModel.getItemId(), recordModel.getItemBarcode())
                                    || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", recordModel.getItemBean().getPOSDiscountFlag()));
                            double lprice = isOdiscount ? recordModel.getOriginalPrice()
                                    : recordModel.getOriginalPrice() * discount;
                            if (!isOdiscount) {
                                recordModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }
                            if (recordModel.getActualPrice() > lprice) {
                                recordModel.setActualPrice(lprice);
                                recordModel.setPromotionFlag("1");
                                recordModel.setPromotionSheet(id);
                            }
                        } else {
                            // Otherwise the discount compounds on the current actual price.
                            // Example: 15 × 0.8 = 12. The promotion flag and sheet are set even
                            // for excluded rows, whose price is left unchanged.
                            boolean isOdiscount = promotionRepository.isOutsideItem(id, recordModel.getItemId(), recordModel.getItemBarcode())
                                    || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", recordModel.getItemBean().getPOSDiscountFlag()));
                            if (!isOdiscount) {
                                recordModel.setActualPrice(recordModel.getActualPrice() * discount);
                                recordModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }
                            recordModel.setPromotionFlag("1");
                            recordModel.setPromotionSheet(id);
                        }
                        // The subtotal must be recomputed after any price change because later
                        // promotions sum getSubAmt.
                        recordModel.setSubAmt(recordModel.getActualPrice() * recordModel.getActualQty());
                    }
                }
            }
        }
    }

    // ===== 组合赠 =====

    /**
     * 按促销商品累计金额，达到阀值后计算赠送份数并弹出赠品选择框
     */
    public void applyGiftPromotions(List<RetailEntryBean> smData, VipMEntityBean crmVip, DialogListener listener) {
        Map<String, Double> presentNumMap = new HashMap<>();
        List<GiftResultBean> cursor = promotionRepository.findItemGiftsByPromotion(sheetNo, crmVip);
        if (cursor == null || cursor.size() == 0) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (GiftResultBean giftInfo : cursor) {
            if (!ids.contains(giftInfo.getId())) {
                ids.add(giftInfo.getId());
            }
        }
        // 已参与过促销的商品行
        List<RetailEntryBean> itemrecord2 = new ArrayList<>();
        for (String id : ids) {
            List<GiftResultBean> ruleList = new ArrayList<>();
            for (GiftResultBean giftInfo : cursor) {
                if (id.equals(giftInfo.getId())) {
                    ruleList.add(giftInfo);
                }
            }
            // ruleList is never empty, because every id came from cursor. Threshold, amount flag
            // and multiple flag are read from its first row only.
            double rulePrice = ruleList.get(0).getShresholdAmt();
            String promotionAmtFlag = ruleList.get(0).getPromotionAmtFlag();
            String multiplicateFlag = ruleList.get(0).getMultiplicateFlag();
            boolean canDo = false;
            double total = 0;
            List<RetailEntryBean> tempitemrecord = new ArrayList<>();
            for (GiftResultBean giftInfo : ruleList) {
                int itemGummer = 0;
                for (RetailEntryBean kxProductBean : itemrecord2) {
                    // A gift rule whose item and barcode match a row already consumed is skipped
                    // entirely, including its amount.
                    if (giftInfo.getItemId().equals(kxProductBean.getItemId()) && giftInfo.getBarCode().equals(kxProductBean.getItemBarcode())) {
                        itemGummer++;
                    }
                }
                if (itemGummer > 0) {
                    continue;
                }
                List<RetailEntryBean> cglist = new ArrayList<>();
                for (RetailEntryBean record : smData) {
                    // Gift rows (G) and status D rows never count. Amount flag "0" restricts
                    // counting to status A rows; "1" allows any other status.
                    if (record.getItemId().equals(giftInfo.getItemId()) &&
                            record.getItemBarcode().equals(giftInfo.getBarCode()) &&
                            record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G && record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && record.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))) {
                        cglist.add(record);
                    }
                }
                // The per-rule amount is summed as a float before being added to the double total.
                float total2 = 0;
                for (RetailEntryBean kxProductBean : cglist) {
                    total2 += kxProductBean.getSubAmt();
                }
                if (total2 > 0) {
                    total += total2;
                    tempitemrecord.addAll(cglist);
                }
            }
            if (total >= rulePrice) {
                canDo = true;
            } else {
                canDo = false;
            }
            if (canDo) {
                itemrecord2.addAll(tempitemrecord);
                // 勾选了倍数赠送时按满足阀值的次数赠送
                presentNumMap.put(id, "1".equals(multiplicateFlag) ? Math.floor(total / rulePrice) : 1);
            }
        }
        // HashMap iteration order is unspecified, so the dialogs are not shown in promotion order.
        for (String presentScheet : presentNumMap.keySet()) {
            // The validate callback refreshes the same dialog when the gift list is updated later.
            // The initial list is shown right after.
            List<GetListResultBean> showlistData = applyVipLimits(false, smData, presentScheet, presentNumMap.get(presentScheet), crmVip, new ValidateListener() {
                @Override
                public void onValidateOk(List<GetListResultBean> list) {
                    notifyUpdateDialog2(listener, presentScheet, smData, list);
                }
            });
            if (listener != null) {
                listener.onShowDialog(presentScheet, 1, sheetNo, smData, showlistData);
            }
        }
    }

    // ===== 合计打折 =====

    /**
     * 先按参与数量取得满足条件的打折促销，再对参与的商品打折
     */
    public void applyBestDiscount(List<RetailEntryBean> productRecordData, VipMEntityBean crmVip) {
        DiscountBean discountBean = promotionRepository.queryDiscountPromotion(sheetNo, crmVip, 0.0, 0.0, false);
        if (discountBean == null) {
            return;
        }
        SumSubscriber sumSubscriberALl = new SumSubscriber();
        SumSubscriber sumSubscriberA = new SumSubscriber();
        final DiscountBean finalDiscountBean = discountBean;
        // 累计参与打折的商品数量
        Observable.from(productRecordData)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean record) {
                        // Rows already at status P and rows outside the promotion are left out of
                        // the participating count. xiaowa rows with POS discount flag "0" count as
                        // zero.
                        return record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P
                                && !promotionRepository.isOutsideItem(finalDiscountBean.getId()
                                , record.getItemId(), record.getItemBarcode());
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean record) {
                        if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", record.getItemBean().getPOSDiscountFlag())) {
                            return 0D;
                        }
                        return record.getActualQty();
                    }
                }).subscribe(sumSubscriberALl);
        // 累计A商品的数量
        Observable.from(productRecordData)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean record) {
                        return record.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean record) {
                        return record.getActualQty();
                    }
                }).subscribe(sumSubscriberA);
        // 参与打折的商品数量
        double totalAlp = sumSubscriberALl.getTotal();
        // A商品的数量
        double totalA = sumSubscriberA.getTotal();
        // 根据条件得到当前具体的一个打折数据
        discountBean = promotionRepository.queryDiscountPromotion(sheetNo, crmVip, totalAlp, totalA, true);
        if (discountBean != null) {
            final String presentScheme = discountBean.getId();
            String itemClsVipPrice = discountBean.getVipDiscountFlag();
            // This value is the folded flag of the promotion, with the same meaning as in the
            // class discount: "1" means any row not at status O, "0" means only status A rows.
            String itemClsId = discountBean.getFoldedFlag();
            double discount = discountBean.getDiscount();
            List<RetailEntryBean> tempitemrecord = new ArrayList<>();
            Observable.from(productRecordData)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean record) {
                            return (itemClsId.equals("1") && (record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O))
                                    || (itemClsId.equals("0") && (record.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                        }
                    })
                    .map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean record) {
                            tempitemrecord.add(record);
                            return record.getActualQty();
                        }
                    }).subscribe();
            for (RetailEntryBean kxProductBean : tempitemrecord) {
                // Same pricing rule as the class discount: member pricing takes the lower of the
                // current price and original × discount; otherwise the discount compounds on the
                // current price.
                if ("0".equals(itemClsVipPrice) && crmVip != null && StringUtils.isNotEmpty(crmVip.getId()) &&
                        "1".equals(crmVip.getMode().getPreferentialFlag()) && kxProductBean.getOriginalPrice() > 0) {
                    boolean isOdiscount = promotionRepository.isOutsideItem(presentScheme, kxProductBean.getItemId(), kxProductBean.getItemBarcode())
                            || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", kxProductBean.getItemBean().getPOSDiscountFlag()));
                    double lprice = isOdiscount ? kxProductBean.getOriginalPrice()
                            : kxProductBean.getOriginalPrice() * discount;
                    if (!isOdiscount) {
                        kxProductBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                    }
                    if (kxProductBean.getActualPrice() > lprice) {
                        kxProductBean.setActualPrice(lprice);
                        kxProductBean.setPromotionFlag("1");
                        kxProductBean.setPromotionSheet(presentScheme);
                    }
                } else {
                    boolean isOdiscount = promotionRepository.isOutsideItem(presentScheme, kxProductBean.getItemId(), kxProductBean.getItemBarcode())
                            || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", kxProductBean.getItemBean().getPOSDiscountFlag()));
                    if (!isOdiscount) {
                        kxProductBean.setActualPrice(kxProductBean.getActualPrice() * discount);
                        kxProductBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                    }
                    kxProductBean.setPromotionFlag("1");
                    kxProductBean.setPromotionSheet(presentScheme);
                }
                kxProductBean.setSubAmt(kxProductBean.getActualPrice() * kxProductBean.getActualQty());
            }
        }
    }

    // ===== 品牌赠 =====

    /**
     * 按促销方式匹配商品并累计金额，达到阀值后计算赠送份数并弹出赠品选择框
     */
    public void applyBrandGiftPromotions(List<RetailEntryBean> smData, VipMEntityBean crmVip, DialogListener listener) {
        List<GiftResultBean> cursor = promotionRepository.findBrandGifts(sheetNo, crmVip);
        if (cursor == null || cursor.size() == 0) {
            return;
        }
        List<RetailEntryBean> itemrecord2 = new ArrayList<>();
        for (GiftResultBean giftInfo : cursor) {
            String id = giftInfo.getId();
            String promotionWayStr = giftInfo.getPromotionWayStr();
            double rulePrice = giftInfo.getShresholdAmt();
            String promotionAmtFlag = giftInfo.getPromotionAmtFlag();
            String multiplicateFlag = giftInfo.getMultiplicateFlag();
            List<RetailEntryBean> cglist = new ArrayList<>();
            for (RetailEntryBean record : smData) {
                boolean matched = BrandConfig.isBrandMatchMode() ? matchesPromotionWay(record, promotionWayStr)
                        : promotionWayStr.contains("," + record.getItemBean().getItemBrandId() + ",");
                if (record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G && record.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                        && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && record.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))
                        && matched) {
                    cglist.add(record);
                }
            }
            // The for-each iterates over the list it started with; reassigning itemrecord2 inside
            // the loop does not change what is iterated.
            for (RetailEntryBean kxProductBean : itemrecord2) {
                List<RetailEntryBean> remaining = new ArrayList<>();
                for (RetailEntryBean other : itemrecord2) {
                    if (!kxProductBean.getItemGuid().equals(other.getItemGuid())) {
                        remaining.add(other);
                    }
                }
                itemrecord2 = remaining;
            }
            // Checked before outside items are removed below. It only decides whether the dialog
            // is shown, not whether the promotion qualifies.
            boolean hasItems = promotionRepository.hasPromotionItems(id, cglist);
            // 去掉不参与该促销的商品
            for (int i = 0; i < cglist.size(); i++) {
                // xiaowa rows whose POS discount flag is "0" are kept even when outside the
                // promotion.
                if (promotionRepository.isOutsideItem(id, cglist.get(i).getItemId(), cglist.get(i).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", cglist.get(i).getItemBean().getPOSDiscountFlag()))) {
                    cglist.remove(i);
                    // Step back after a removal so the row shifted into index i is not skipped.
                    i--;
                }
            }
            double total = 0.0;
            for (RetailEntryBean kxProductBean : cglist) {
                total += kxProductBean.getSubAmt();
            }
            if (total >= rulePrice) {
                itemrecord2.addAll(cglist);
                List<GetListResultBean> showlistData = applyVipLimits(false, smData, id,
                        "1".equals(multiplicateFlag) ? Math.floor(total / rulePrice) : 1.0, crmVip, new ValidateListener() {
                            @Override
                            public void onValidateOk(List<GetListResultBean> list) {
                                notifyBrandGiftUpdate(listener, id, smData, list);
                            }
                        });
                if (listener != null && hasItems) {
                    listener.onShowDialog(id, 1, sheetNo, smData, showlistData);
                }
            }
        }
    }

    // ===== 单品折扣 =====

    /**
     * 按商品和条码累计金额，达到阀值后对参与的商品打折
     */
    public void applyItemDiscountPromotions(List<RetailEntryBean> mData, VipMEntityBean vipBean) {
        List<DiscountBean> cursor = promotionRepository.findItemDiscounts(sheetNo, vipBean);
        if (cursor != null && cursor.size() > 0) {
            List<String> dataList = new ArrayList<>();
            // 去重保留所有折扣的id
            for (int i = 0; i < cursor.size(); i++) {
                if (!dataList.contains(cursor.get(i).getId())) {
                    dataList.add(cursor.get(i).getId());
                }
            }
            for (final String id : dataList) {
                final List<DiscountBean> itemrecordlist = new ArrayList<>();
                Observable.from(cursor).filter(new Func1<DiscountBean, Boolean>() {
                    @Override
                    public Boolean call(DiscountBean item) {
                        return item.getId().equals(id);
                    }
                }).subscribe(new Action1<DiscountBean>() {
                    @Override
                    public void call(DiscountBean xx) {
                        itemrecordlist.add(xx);
                    }
                });
                new ArrayList<>();
                List<RetailEntryBean> itemrecord = new ArrayList<>();
                String hyfzk = "";
                boolean canDo = false;
                double totalPrice = 0.0;
                double discount = 0.0;
                for (DiscountBean dd : itemrecordlist) {
                    String itemId = dd.getItemId();
                    String barcode = dd.getBarcode();
                    double rulePrice = dd.getShresholdAmt();
                    String folded = dd.getFoldedFlag();
                    hyfzk = dd.getVipDiscountFlag();
                    discount = dd.getDiscount();
                    SumSubscriber sumSubscriber = new SumSubscriber();
                    Observable.from(mData).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            // Folded "1" accepts any status except P; "0" accepts only status A.
                            return retailEntryBean.getItemId().equals(itemId) && retailEntryBean.getItemBarcode().equals(barcode)
                                    && ((folded.equals("1") && (retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P))
                                    || (folded.equals("0") && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailEntryBean) {
                            itemrecord.add(retailEntryBean);
                            return retailEntryBean.getSubAmt();
                        }
                    }).subscribe(sumSubscriber);
                    // The amount accumulates across all rules with this id, and itemrecord keeps
                    // rows from every rule. Only the last comparison decides canDo.
                    totalPrice += sumSubscriber.getTotal();
                    if (totalPrice >= rulePrice) {
                        canDo = true;
                    } else {
                        canDo = false;
                    }
                }
                if (canDo) {
                    for (RetailEntryBean recordModel : itemrecord) {
                        double lprice;
                        // Member pricing recomputes from the original price and keeps the lower
                        // price. Example: original 10 × 0.9 = 9 replaces a current price of 9.5
                        // but not 8.5. Otherwise the discount multiplies the current price.
                        if ("0".equals(hyfzk) && vipBean != null && StringUtils.isNotEmpty(vipBean.getId()) &&
                                "1".equals(vipBean.getMode().getPreferentialFlag()) && recordModel.getOriginalPrice() > 0) {
                            lprice = recordModel.getOriginalPrice() * discount;
                            if (recordModel.getActualPrice() > lprice) {
                                recordModel.setActualPrice(lprice);
                                recordModel.setPromotionFlag("1");
                                recordModel.setPromotionSheet(id);
                            }
                        } else {
                            lprice = recordModel.getActualPrice() * discount;
                            recordModel.setActualPrice(lprice);
                            recordModel.setPromotionFlag("1");
                            recordModel.setPromotionSheet(id);
                        }
                        recordModel.setSubAmt(recordModel.getActualPrice() * recordModel.getActualQty());
                        // Status P is set on every collected row, even when member pricing left
                        // the price unchanged. This keeps the row out of later item discounts and
                        // the total discount.
                        recordModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                    }
                }
            }
        }
    }
}
