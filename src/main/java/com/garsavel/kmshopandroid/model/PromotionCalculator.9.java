package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Works out the promotion results for the current sale: brand and class gift certificates,
 * consumption gifts, single-item gifts and quantity discounts. Each scheme reads its rules from
 * the repository using sheetNo and the member.
 */
public class PromotionCalculator {

    //<editor-fold desc="变量">
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    //</editor-fold>

    //<editor-fold desc="字段">
    private String sheetNo = "";
    //</editor-fold>

    //<editor-fold desc="内部类">
    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> list);
    }

    /**
     * Called with the gift list once the member limits in applyVipLimits have been checked.
     */
    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> list);
    }

    /**
     * Lets the screen show the gift choice dialog for a scheme, or refresh it after validation.
     */
    public interface DialogListener {
        void onShowDialog(String sheetId, int source, String sheetNo, List<RetailEntryBean> retailEntries, List<GetListResultBean> list);

        void onUpdataDialog(String sheetId, List<RetailEntryBean> derepce, List<GetListResultBean> list);
    }
    //</editor-fold>

    //<editor-fold desc="SumSubscriber">
    public static class SumSubscriber extends Subscriber<Double> {
        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double amount) {
            // Unboxes the value, so a null amount throws here.
            total += amount;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Double amount) {
            addAmount(amount);
        }
    }
    //</editor-fold>

    //<editor-fold desc="品牌赠券方案">
    //<editor-fold desc="applyBrandCertificatePromotions">
    private void applyBrandCertificatePromotions(final List<RetailEntryBean> mCheckOutDatas, VipMEntityBean vip) {
        if (mCheckOutDatas == null)
            return;

        final List<GiftCertificateResultBean> certificateResultBeans = promotionRepository.findBrandGiftCertificates(sheetNo, vip);
        if (certificateResultBeans == null)
            return;

        //已满足前面方案的商品
        final List<RetailEntryBean> giftEntryList = new ArrayList<>();

        for (GiftCertificateResultBean certificateResultBean : certificateResultBeans) {

            final String id = certificateResultBean.getId();//方程式id
            final String promotionBrand = certificateResultBean.getPromotionWayStr();//优惠品牌
            final String promotionAmtFlag = certificateResultBean.getPromotionAmtFlag();//原价、组合键、优惠价 的几个
            double promotionSheetAmounts = certificateResultBean.getShresholdAmt();//活动数量/金额
            String multiplicateFlag = certificateResultBean.getMultiplicateFlag();//是否可以叠加
            double issueQuantity = certificateResultBean.getProfitAmt();//发放张券数量

            //符合的商品总额(赠送券用)
            final List<RetailEntryBean> _giftEntryList = new ArrayList<>();
            SumSubscriber subscriber = new SumSubscriber();
            //品牌匹配的商品
            final List<RetailEntryBean> brandEntryList = new ArrayList<>();

            Observable.from(mCheckOutDatas)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean entry) {
                            // The brand list is stored with a comma on each side of every id.
                            // Wrapping the item brand in commas gives an exact match. For example,
                            // ",3,12," contains ",12," but not ",1,". Electronic coupon, combo
                            // sale and service lines never count. With flag "0", only lines at the
                            // original price (status A) count.
                            return (BrandConfig.isMuying() ? matchesBrandRelation(entry, promotionBrand)
                                    : promotionBrand.contains("," + entry.getItemBean().getItemBrandId() + ","))
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G//电子券
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//组合销售
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H//服务
                                    && ("1".equals(promotionAmtFlag)
                                    || ("0".equals(promotionAmtFlag) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)    //原价
                            );
                        }
                    })
                    .subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean entry) {
                            brandEntryList.add(entry);
                        }
                    });

            // The per-scheme PromotionFilter narrows the brand matches before they are totalled.
            Observable.from(PromotionFilter.filterByPromotion(brandEntryList, id))
                    .map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean entry) {
                            _giftEntryList.add(entry);
                            return entry.getSubAmt();
                        }
                    }).subscribe(subscriber);

            // Removes goods already used by earlier schemes by comparing item GUIDs. The lookup
            // also drops items outside this scheme, except xiaowa items whose POS discount flag is
            // "0".
            if (giftEntryList.size() > 0) {
                //排除已满足前面方案的商品
                SumSubscriber subscriber_1 = new SumSubscriber();
                ArrayList<RetailEntryBean> itemEntries_2 = new ArrayList<>(_giftEntryList);
                _giftEntryList.clear();

                for (final RetailEntryBean entry_1 : giftEntryList) {

                    Observable.from(itemEntries_2)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry_2) {
                                    return !entry_2.getItemGuid().equals(entry_1.getItemGuid());
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry_2) {
                                    if (!promotionRepository.isOutsideItem(id, entry_2.getItemId(), entry_2.getItemBarcode())
                                            && (!BrandConfig.isBrand("xiaowa")
                                            || !TextUtils.equals("0", entry_2.getItemBean().getPOSDiscountFlag()))) {
                                        _giftEntryList.add(entry_2);
                                    }
                                    return entry_2.getSubAmt();
                                }
                            })
                            .subscribe(subscriber_1);

                }
                // The running total is replaced by the total with earlier goods left out. The
                // certificate decision itself uses the recomputed "totals" below.
                subscriber.total = subscriber_1.total;
            }

            //剔除不在促销范围内的商品
            for (int index = 0; index < _giftEntryList.size(); index++) {
                // On xiaowa, an out-of-scope item whose POS discount flag is "0" is still kept.
                if (promotionRepository.isOutsideItem(id, _giftEntryList.get(index).getItemId(), _giftEntryList.get(index).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa")
                        || !TextUtils.equals("0", _giftEntryList.get(index).getItemBean().getPOSDiscountFlag()))) {
                    // After a removal the next element shifts into this slot. Stepping the index
                    // back keeps that element from being skipped.
                    _giftEntryList.remove(index);
                    index--;
                }
            }

            double totals = 0;
            for (RetailEntryBean _gftinfo : _giftEntryList) {
                totals = totals + _gftinfo.getSubAmt();
            }
            //总额 等于或者超过设定值 且 满足的商品
            if (totals >= promotionSheetAmounts) {
                giftEntryList.addAll(_giftEntryList);

                double resultFlg = 1;

                if ("1".equals(multiplicateFlag)) {
                    // When the scheme can stack, one certificate is issued per full threshold. For
                    // example, 250 against a threshold of 100 gives 2.
                    resultFlg = Math.floor(totals / promotionSheetAmounts);
                }

                // The count is capped by the scheme's issue quantity. With a cap of 1, the 2 above
                // becomes 1.
                if (resultFlg > issueQuantity) {
                    resultFlg = issueQuantity;
                }

                //添加到明细表单中
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    PromotionCertificate promotionCertificate = new PromotionCertificate();
                    promotionCertificate.setGiftCertificateSheetId(id);
                    // resultFlg already holds a whole number after floor or the cap, so the cast
                    // does not cut off a fraction.
                    promotionCertificate.setGiftCertificateCount((int) resultFlg);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }

            }
        }
    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="消费赠送方案">
    /*****************************************赠送促销方案*****************************************/
    //<editor-fold desc="applyGiftPromotions4">
    private void applyGiftPromotions4(final List<RetailEntryBean> entries, VipMEntityBean vip, final DialogListener dialogListener) {
        if (entries == null) return;

        final List<GiftResultBean> giftResultBeans = promotionRepository.queryGiftWayFavorables(sheetNo, vip);

        if (giftResultBeans == null) return;

        // Goods taken by earlier gift schemes. It grows across the loop, giving earlier schemes
        // priority.
        final List<RetailEntryBean> entryList = new ArrayList<>();

        for (final GiftResultBean giftResultBean : giftResultBeans) {

            final String id = giftResultBean.getId();//方程式id
            final String promotionWays = giftResultBean.getPromotionWayStr();//促销方案
            final double promotionAmounts = giftResultBean.getShresholdAmt();//活动数量/金额
            final String promotionAmtFlag = giftResultBean.getPromotionAmtFlag();//原价、组合键、优惠价 的几个
            final String multiplicateFlag = giftResultBean.getMultiplicateFlag();//是否可以叠加

            final List<RetailEntryBean> _entryList = new ArrayList<>();
            PromotionCalculator self = this;
            Observable.from(entries)
                    .filter(entry -> self.matchBrandAndStatus(promotionWays, promotionAmtFlag, entry))//筛选
                    .subscribe(entry -> addEntry(_entryList, entry));

            //排除已被前面方案使用的商品
            for (RetailEntryBean entryAll : entryList) {

                List<RetailEntryBean> _entryList_temp = new ArrayList<>();

                for (RetailEntryBean entry : _entryList) {
                    if (!entryAll.getItemGuid().equals(entry.getItemGuid())) {
                        _entryList_temp.add(entry);
                    }
                }

                _entryList.clear();
                _entryList.addAll(_entryList_temp);
            }

            //是否包含不在促销范围内的商品
            boolean isOutside = promotionRepository.hasNonPromotionItem(id, _entryList);

            int index = 0;
            while (index < _entryList.size()) {
                if (promotionRepository.isOutsideItem(id, _entryList.get(index).getItemId(), _entryList.get(index).getItemBarcode())) {
                    //剔除不在促销范围内的商品
                    if (BrandConfig.isBrand("xiaowa")) {
                        if (TextUtils.equals("0", _entryList.get(index).getItemBean().getPOSDiscountFlag())) {
                            index++;
                            continue;
                        }
                    }

                    // Removing, then decrementing before the shared increment, leaves the index on
                    // the element that moved into this slot.
                    _entryList.remove(index);
                    index--;
                }
                index++;
            }

            final double promotionSheetAmounts;
            float sheetQty = 0f;//活动总数

            for (RetailEntryBean _entryBean : _entryList) {
                sheetQty += _entryBean.getActualQty();
            }

            promotionSheetAmounts = sheetQty;

            if (promotionSheetAmounts >= promotionAmounts) {
                entryList.addAll(_entryList);

                double resultFlg = 1;
                if ("1".equals(multiplicateFlag)) {
                    // Stacking gives one gift set per full threshold. For example, 7 pieces
                    // against a threshold of 3 gives 2.
                    resultFlg = Math.floor(promotionSheetAmounts / promotionAmounts);
                }


                // Validation is deferred. When the member limits pass, the callback refreshes the
                // dialog with the validated list.
                List<GetListResultBean> _getListResultBeens = applyVipLimits(true,entries, id, resultFlg, vip, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> list) {
                        notifyUpdataDialog(dialogListener, id, entries, list);
                    }
                });

                // The dialog is shown only when the scheme reported items outside the promotion.
                if (dialogListener != null && isOutside)
                    dialogListener.onShowDialog(id, 1, sheetNo, entries, _getListResultBeens);
            }
        }

    }
    //</editor-fold>

    //<editor-fold desc="applyClassCertificatePromotions">
    private void applyClassCertificatePromotions(final List<RetailEntryBean> mCheckOutDatas, VipMEntityBean vip) {
        if (mCheckOutDatas == null)
            return;

        final List<GiftCertificateResultBean> certificateResultBeans = promotionRepository.findGiftCertificateAmounts(sheetNo, vip);
        if (certificateResultBeans == null)
            return;

        //已满足前面方案的商品
        final List<RetailEntryBean> giftEntryList = new ArrayList<>();

        for (GiftCertificateResultBean certificateResultBean : certificateResultBeans) {

            String id = certificateResultBean.getId();//方程式id
            String promotionClass = certificateResultBean.getPromotionWayStr();//优惠分类
            String promotionAmtFlag = certificateResultBean.getPromotionAmtFlag();//原价、组合键、优惠价 的几个
            double promotionSheetAmounts = certificateResultBean.getShresholdAmt();//活动数量/金额
            String multiplicateFlag = certificateResultBean.getMultiplicateFlag();//是否可以叠加
            double issueQuantity = certificateResultBean.getProfitAmt();//发放张券数量


            // Empty segments from leading or trailing commas are skipped by the filter below.
            final List<String> classList = Arrays.asList(promotionClass.split(","));
            SumSubscriber subscriber = new SumSubscriber();
            //符合的商品总额(赠送券用)
            final List<RetailEntryBean> _giftEntryList = new ArrayList<>();
            //分类匹配的商品
            final List<RetailEntryBean> classEntryList = new ArrayList<>();

            Observable.from(mCheckOutDatas)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean entry) {
                            final List<String> _equalsIds = new ArrayList<>();
                            Observable.from(classList)
                                    .filter(new Func1<String, Boolean>() {
                                        @Override
                                        public Boolean call(String classId) {
                                            // Matches a configured class at the start of any
                                            // comma-separated part of the item class. For example,
                                            // the item class "0102" becomes ",0102", which
                                            // contains ",01", so class 01 matches. Empty ids are
                                            // skipped, since "," alone would match every item.
                                            boolean result = !TextUtils.isEmpty(classId) && ("," + entry.getItemBean().getItemClsId()).contains("," + classId);
                                            return result;
                                        }
                                    })
                                    .subscribe(new Action1<String>() {
                                        @Override
                                        public void call(String classId) {
                                            _equalsIds.add(classId);
                                        }
                                    });

                            //筛选不为空的项
                            boolean result = _equalsIds.size() > 0
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G//电子券
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//组合销售
                                    && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H//服务
                                    && ("1".equals(promotionAmtFlag)
                                    || ("0".equals(promotionAmtFlag) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)    //原价
                            );

                            return result;
                        }
                    })
                    .subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean entry) {
                            classEntryList.add(entry);
                        }
                    });

            Observable.from(PromotionFilter.filterByPromotion(classEntryList, id))
                    .map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean entry) {
                            _giftEntryList.add(entry);
                            return entry.getSubAmt();
                        }
                    }).subscribe(subscriber);

            // The earlier goods are removed by GUID. Unlike the brand version, no scope check is
            // made at this point. Scope is checked in the removal loop below.
            if (giftEntryList.size() > 0) {
                //排除已满足前面方案的商品
                SumSubscriber subscriber_1 = new SumSubscriber();
                ArrayList<RetailEntryBean> itemEntries_2 = new ArrayList<>(_giftEntryList);
                _giftEntryList.clear();

                for (RetailEntryBean entry_1 : giftEntryList) {

                    Observable.from(itemEntries_2)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry_2) {
                                    return !entry_2.getItemGuid().equals(entry_1.getItemGuid());
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry_2) {
                                    _giftEntryList.add(entry_2);
                                    return entry_2.getSubAmt();
                                }
                            })
                            .subscribe(subscriber_1);

                }
                subscriber.total = subscriber_1.total;
            }


            //剔除不在促销范围内的商品
            for (int index = 0; index < _giftEntryList.size(); index++) {
                if (promotionRepository.isOutsideItem(id, _giftEntryList.get(index).getItemId(), _giftEntryList.get(index).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa")
                        || !TextUtils.equals("0", _giftEntryList.get(index).getItemBean().getPOSDiscountFlag()))) {
                    // The index steps back after a removal so the shifted element is still
                    // checked.
                    _giftEntryList.remove(index);
                    index--;
                }
            }

            double totals = 0;
            for (RetailEntryBean _gftinfo : _giftEntryList) {
                totals = totals + _gftinfo.getSubAmt();
            }
            //总额 等于或者超过设定值 且 满足的商品
            if (totals >= promotionSheetAmounts) {
                giftEntryList.addAll(_giftEntryList);

                double resultFlg = 1;

                if ("1".equals(multiplicateFlag)) {
                    // Stacking gives floor(total / threshold) certificates, capped by the issue
                    // quantity below.
                    resultFlg = Math.floor(totals / promotionSheetAmounts);
                }

                if (resultFlg > issueQuantity) {
                    resultFlg = issueQuantity;
                }

                //添加到明细表单中
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    PromotionCertificate promotionCertificate = new PromotionCertificate();
                    promotionCertificate.setGiftCertificateSheetId(id);
                    promotionCertificate.setGiftCertificateCount((int) resultFlg);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }

            }
        }
    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="单品赠送">
    /*****************************************单品赠送*****************************************/

    //<editor-fold desc="applyItemGiftPromotions">
    private void applyItemGiftPromotions(final List<RetailEntryBean> entries, VipMEntityBean vip, final DialogListener dialogListener) {
        if (entries == null)
            return;

        // Holds the gift multiple for each scheme id that met its threshold.
        HashMap<String, Double> datas_Item = new HashMap<>();

        //筛选符合条件的单品赠送方案
        List<GiftResultBean> giftFavorables = promotionRepository.queryItemGiftFavorables(sheetNo, vip);

        if (giftFavorables == null) return;

        //<editor-fold desc="获取所有的方案id">
        List<String> giftIds = new ArrayList<>();

        // Collects the distinct scheme ids in first-seen order. That order sets which scheme gets
        // shared goods first.
        for (final GiftResultBean giftFavorable : giftFavorables) {
            if (!giftIds.contains(giftFavorable.getId())) {
                giftIds.add(giftFavorable.getId());
            }
        }
        //</editor-fold>

        final List<RetailEntryBean> entryList = new ArrayList<>();

        //遍历所有方案ID
        for (String giftId : giftIds) {
            //<editor-fold desc="分组处理">
            //根据ID，分组处理
            List<GiftResultBean> groups = new ArrayList<>();
            Observable.from(giftFavorables)
                    .filter(new Func1<GiftResultBean, Boolean>() {
                        @Override
                        public Boolean call(GiftResultBean giftResult) {
                            Boolean bool = matchGiftId(giftId, giftResult);
                            return bool;
                        }
                    })
                    .subscribe(new Action1<GiftResultBean>() {
                        @Override
                        public void call(GiftResultBean giftResult) {
                            addGift(groups, giftResult);
                        }
                    });

            final double promotionSheetAmounts;
            final double promotionAmounts;
            String promotionAmtFlag;
            String multiplicateFlag;
            {
                //赠送基本条件
                promotionAmounts = groups.get(0).getShresholdAmt();

                promotionAmtFlag = groups.get(0).getPromotionAmtFlag();
                multiplicateFlag = groups.get(0).getMultiplicateFlag();
            }


            final List<RetailEntryBean> itemEntries = new ArrayList<>();

            //筛选单品的，同ID的总数
            double sheetQty = 0;//合计数

            for (GiftResultBean giftFavorable : groups) {
                boolean isOutside = true;
                for (RetailEntryBean entry : entryList) {
                    // An item and barcode already used by an earlier scheme is skipped for this
                    // one.
                    if (giftFavorable.getItemId().equals(entry.getItemId()) && giftFavorable.getBarCode().equals(entry.getItemBarcode())) {
                        isOutside = false;
                        break;
                    }
                }

                //如果已经被前面方案使用，则跳过
                if (!isOutside) continue;

                //对比单品优惠的商品
                final List<RetailEntryBean> _entryList = new ArrayList<>();
                for (RetailEntryBean entry : entries) {
                    // A line matches only when both the item id and the barcode are equal.
                    // Electronic coupon and combo sale lines are excluded, but service lines are
                    // not.
                    if (entry.getItemId().equals(giftFavorable.getItemId()) && entry.getItemBarcode().equals(giftFavorable.getBarCode())) {
                        if (entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G//电子券
                                && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//组合销售
                                && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))) {
                            _entryList.add(entry);
                        }
                    }
                }

                float amount = 0;//活动数量
                for (RetailEntryBean orderFlow : _entryList) {
                    amount += orderFlow.getActualQty();
                }

                // Items with no quantity add nothing and are not marked as used.
                if (amount > 0) {
                    sheetQty += amount;

                    itemEntries.addAll(_entryList);
                }
            }

            promotionSheetAmounts = sheetQty;

            // The threshold is checked against the combined quantity of all items in the group.
            boolean flag_all = promotionSheetAmounts >= promotionAmounts;

            if (flag_all) {
                double resultFlg = 1;
                if ("1".equals(multiplicateFlag)) {
                    resultFlg = Math.floor(promotionSheetAmounts / promotionAmounts);//满足总条件的比例
                }

                entryList.addAll(itemEntries);
                datas_Item.put(giftId, resultFlg);
            }
            //</editor-fold>

            for (String key : datas_Item.keySet()) {
                final double value = datas_Item.get(key);
                ValidateListener validateListener = new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> list) {
                        notifyUpdateDialog(dialogListener, key, entries, list);
                    }
                };
                List<GetListResultBean> getListResultBeens = applyVipLimits(true,entries, key, value, vip, validateListener);
                if (dialogListener != null)
                    dialogListener.onShowDialog(key, 1, sheetNo, entries, getListResultBeens);
            }
        }

    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="满折方案">
    /*****************************************满折方案*****************************************/
    //<editor-fold desc="applyDiscountPromotions2">
    private void applyDiscountPromotions2(final List<RetailEntryBean> mCheckOutDatas, VipMEntityBean vip) {
        if(mCheckOutDatas == null) return;

        final List<DiscountBean> entrys = promotionRepository.getItemPromotions(sheetNo,vip);

        if (entrys == null || entrys.size() <= 0)
            return;
        final List<DiscountBean> entrys_Distinct = new ArrayList<>();

        {
            //去重
            List<String> entrys_id = new ArrayList<>();
            // Removes duplicate scheme ids. The settings of the first row for each id are used.
            for (int i = 0; i < entrys.size(); i++) {
                if (!entrys_id.contains(entrys.get(i).getId())) {
                    entrys_id.add(entrys.get(i).getId());
                    DiscountBean entity = new DiscountBean();
                    entity.setId(entrys.get(i).getId());
                    entity.setMultiplicateFlag(entrys.get(i).getMultiplicateFlag());//是否可叠加
                    entity.setShresholdAmt(entrys.get(i).getShresholdAmt());//方案执行中条件的数量金额小计
                    entity.setProfitAmt(entrys.get(i).getProfitAmt());//特价条件中下限
                    entity.setPromotionAmtFlag(entrys.get(i).getPromotionAmtFlag());//特价条件中是否排除特价商品

                    entrys_Distinct.add(entity);
                }
            }
        }

        //筛选所有相关的单品的商品，并计算合计数
        for (final DiscountBean discount : entrys_Distinct) {

            final List<Bean> ides = new ArrayList<>();

            Observable.from(entrys)
                    .filter(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean entry) {
                            return entry.getId().equals(discount.getId());
                        }
                    })
                    .subscribe(new Action1<DiscountBean>() {
                        @Override
                        public void call(DiscountBean entry) {
                            // Gathers every item and barcode pair that belongs to this scheme id.
                            ides.add(new Bean(entry.getItemId(), entry.getBarcode()));
                        }
                    });

            final List<RetailEntryBean> mPromotionProductList_DW = new ArrayList<>();
            //筛选并合计
            Observable.from(mCheckOutDatas)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            boolean isOutside = false;

                            for (Bean ide : ides) {
                                if (ide.getItemId().equals(retailEntryBean.getItemId()) && ide.getBarcode().equals(retailEntryBean.getItemBarcode())) {
                                    isOutside = true;
                                    break;
                                }
                            }

                            if (isOutside) {
                                // Lines already marked M are skipped, and this method sets M
                                // below, so no line is discounted twice. Combo sale lines are
                                // excluded. With flag "0", only original-price lines count.
                                if (retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M//满减
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//组合销售
                                        && ("1".equals(discount.getPromotionAmtFlag())
                                        || ("0".equals(discount.getPromotionAmtFlag()) && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))
                                        ) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    })
                    .subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean retailEntryBean) {
                            mPromotionProductList_DW.add(retailEntryBean);
                        }
                    });

            if (mPromotionProductList_DW.size() > 0) {
                double allDiscount = 0;
                double sumPicksAmount = 0;//数量小计

                for (RetailEntryBean mRetailEntryBean : mPromotionProductList_DW) {
                    //方案折扣总额
                    allDiscount += mRetailEntryBean.getSubAmt();
                    //数量小计
                    sumPicksAmount += mRetailEntryBean.getActualQty();
                }

                //必须满足基本条件
                if (sumPicksAmount >= discount.getShresholdAmt()) {

                    //满足条件后，折扣上限
                    double preAmtLess = discount.getProfitAmt();

                    //可累加
                    if (discount.getMultiplicateFlag().equals("1")) {
                        // Stacking multiplies the discount by the number of full thresholds. For
                        // example, 5 pieces with a threshold of 2 and a profit of 10 gives 10 × 2
                        // = 20.
                        preAmtLess = discount.getProfitAmt() * Math.floor(sumPicksAmount / discount.getShresholdAmt());
                    }

                    //进行促销折扣所有该商品的使用金额
                    for (final RetailEntryBean _mRetailEntryBean : mPromotionProductList_DW) {

                        final List<RetailEntryBean> _mPromotionProductList_DW = new ArrayList<>();
                        // Finds the checkout line with the same GUID. Only the first match is
                        // updated.
                        Observable.from(mCheckOutDatas)
                                .filter(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean _mPromotionProductList) {
                                        boolean isOutside = _mPromotionProductList.getItemGuid().equals(_mRetailEntryBean.getItemGuid());
                                        return isOutside;
                                    }
                                })
                                .subscribe(new Action1<RetailEntryBean>() {
                                    @Override
                                    public void call(RetailEntryBean _mPromotionProductList) {
                                        _mPromotionProductList_DW.add(_mPromotionProductList);
                                    }
                                });

                        if (_mPromotionProductList_DW.size() > 0) {
                            RetailEntryBean mRetailEntryBean = _mPromotionProductList_DW.get(0);
                            mRetailEntryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);

                            //获取每扫品折扣后的金额
                            mRetailEntryBean.setSubAmt(_mRetailEntryBean.getSubAmt() - ((_mRetailEntryBean.getSubAmt() / allDiscount) * preAmtLess));

                            //不能为负值
                            mRetailEntryBean.setSubAmt(mRetailEntryBean.getSubAmt() < 0 ? 0 : mRetailEntryBean.getSubAmt());

                            //实际到账
                            mRetailEntryBean.setActualPrice(_mRetailEntryBean.getSubAmt() / _mRetailEntryBean.getActualQty());

                            //是否促销
                            mRetailEntryBean.setPromotionFlag("1");
                            //方案id
                            mRetailEntryBean.setPromotionSheet(discount.getId());
                        }
                    }
                }
            }

        }

    }
    //</editor-fold>
    //</editor-fold>

}
