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
     * 赠品方法
     */
    public void applyGiftPromotions2(List<RetailEntryBean> list, VipMEntityBean vip, final DialogListener iCashFactor) {
        List<GiftResultBean> giftRecList = promotionRepository.queryGiftPromotions(sheetNo, vip);
        if (giftRecList == null || giftRecList.size() == 0) return;
        List<RetailEntryBean> giftRecListNew = new ArrayList<>();
        for (GiftResultBean giftBean : giftRecList) {
            String PromotionSheetId = giftBean.getId();
            String[] PromotionItemClsId = giftBean.getPromotionWayStr().split(",");    //满赠品类别
            double hresholdAmt = giftBean.getShresholdAmt();                                       //满赠门限

            String PromotionAmtFlag = giftBean.getPromotionAmtFlag();
            final String MultiplicateFlag = giftBean.getMultiplicateFlag();                 //是否反复参加标记
            List<RetailEntryBean> itemRecs = new ArrayList<RetailEntryBean>();                         //可赠送品的小票信息

            for (RetailEntryBean item : list) {
                double promotionItemClsId = 0;
                for (String aPromotionItemClsId : PromotionItemClsId) {
                    // Both sides are prefixed with a comma so that a category id only matches at
                    // the start of an id segment. For example, ",0203" matches the rule code "02"
                    // but ",1202" does not. This is a prefix match, so a rule code still matches
                    // any longer id that starts with it.
                    if (!TextUtils.isEmpty(aPromotionItemClsId) && ("," + item.getItemBean().getItemClsId()).contains("," + aPromotionItemClsId)) {
                        promotionItemClsId++;
                    }
                }
                // Entries with status G or D never qualify for a gift rule. When PromotionAmtFlag
                // is "1", any other status qualifies. When it is "0", only status A qualifies. Any
                // other flag value selects nothing.
                if (item.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G && item.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) {
                    if ("1".equals(PromotionAmtFlag) || ("0".equals(PromotionAmtFlag) && item.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)) {
                        if (promotionItemClsId > 0)
                            itemRecs.add(item);
                    }
                }
            }

            //去掉已参加前面满赠的商品
            for (RetailEntryBean item : giftRecListNew) {
                List<RetailEntryBean> itemRecListS = new ArrayList<>();
                // An item is dropped from itemRecs when its GUID matches one already claimed by an
                // earlier gift rule, so no entry counts toward two gift thresholds.
                for(RetailEntryBean itemNew : itemRecs){
                    if (!item.getItemGuid().equals(itemNew.getItemGuid())) {
                        itemRecListS.add(itemNew);
                    }
                }
                itemRecs.clear();
                itemRecs.addAll(itemRecListS);
            }
            //用于判断是否需要显示继续选赠品提示
            boolean isNeedCheckIsTipsContinueSelect = promotionRepository.hasNonPromotionItem(PromotionSheetId, itemRecs);
            for(int i = 0; i < itemRecs.size(); i++){
                if(promotionRepository.isOutsideItem(PromotionSheetId, itemRecs.get(i).getItemId(), itemRecs.get(i).getItemBarcode())){
                    //品牌定制：打广告的品类  不移除
                    if(BrandConfig.isBrand("xiaowa")){
                        if(TextUtils.equals("0",itemRecs.get(i).getItemBean().getPOSDiscountFlag())){
                            continue;
                        }
                    }
                    // After removing index i, the next element shifts into slot i, so i is stepped
                    // back to avoid skipping it. Items skipped by the xiaowa check stay in the
                    // list and still count toward the threshold.
                    itemRecs.remove(i);
                    i--;
                }
            }
            double itemAmt = 0;
            for (RetailEntryBean itemRec : itemRecs) {
                itemAmt += itemRec.getSubAmt();
            }
            // Only items that pass the threshold are recorded in giftRecListNew. Items of a rule
            // that fails stay available to later rules.
            if (itemAmt >= hresholdAmt) {            //如果剩余的金额大于等于赠送门限
                giftRecListNew.addAll(itemRecs);

                double multiplicate = 1;
                if ("1".equals(MultiplicateFlag)) {        //满赠品是否反复参加标记:是
                    // With repeated participation the multiplier is the whole number of thresholds
                    // reached. For example, 250 spent against a threshold of 100 gives floor(2.5)
                    // = 2. A threshold of 0 makes this division infinite.
                    multiplicate = Math.floor(itemAmt / hresholdAmt);
                }

                List<GetListResultBean> invNoList = applyVipLimits(false, list, PromotionSheetId, multiplicate, vip,
                        resultList -> notifyUpdataDialogForMerge(iCashFactor, PromotionSheetId, list, resultList));
                // The dialog is shown only when hasNonPromotionItem reported true before outside
                // items were removed. The listener may be null.
                if(iCashFactor!=null && isNeedCheckIsTipsContinueSelect){
                    iCashFactor.onShowDialog(PromotionSheetId, 1, sheetNo, list, invNoList);
                }
            }


        }
    }

    /**
     * 品牌折扣
     *
     * @param vip 会员
     * vipDiscountFlag  0:优惠关会员    折扣按原价打折
     *                  1:优惠不关会员  折扣按现价打（相对现价又打了一次折）
     */
    public void applyBrandDiscounts(List<RetailEntryBean> list, VipMEntityBean vip) {
        List<DiscountBean> promotions = promotionRepository.queryBrandDiscounts(sheetNo, vip);
        if (promotions == null || promotions.size() <= 0){
            return;
        }

        // This collects the distinct rule ids in first-seen order. Each id is one discount rule
        // that may have several brand rows.
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < promotions.size(); i++) {
            if (!items.contains(promotions.get(i).getId())) {
                items.add(promotions.get(i).getId());
            }
        }


        for (final String sheetId : items) {
            final List<DiscountBean> promotionLst = new ArrayList<DiscountBean>();
            Observable.a(promotions)
                    .b(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean item) {
                            return item.getId().equals(sheetId);
                        }
                    }).b(new Action1<DiscountBean>() {
                @Override
                public void call(DiscountBean item) {
                    promotionLst.add(item);
                }
            });
            List<RetailEntryBean> itemLst = new ArrayList<>();
            List<RetailEntryBean> discountItems = new ArrayList<>();
            double total = 0;
            boolean flag = false;
            String vipDiscountFlag = "";
            double discount = 0;
            for (DiscountBean item : promotionLst) {
                final String brandId = item.getBrandId();
                final double shresholdAmt = item.getShresholdAmt();
                final String foldedFlag = item.getFoldedFlag();
                vipDiscountFlag = item.getVipDiscountFlag();
                discount = item.getDiscount();

                final SumSubscriber sum = new SumSubscriber();
                Observable.a(list)
                        .b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean m) {
                                    // The brand id list is matched with the same comma-prefix rule
                                    // as categories. When foldedFlag is "1", anything not already
                                    // discounted (P) qualifies. When it is "0", only status A
                                    // qualifies.
                                    return ("," + m.getItemBean().getItemBrandId()).contains("," + brandId) &&
                                            ((foldedFlag.equals("1") && m.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P)
                                                    || (foldedFlag.equals("0") && m.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        }).e(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean p) {
                                //如果商品在当前打折组外 或是 品类是打广告的  就无法加入到打折商品组中
                                if(promotionRepository.isOutsideItem(sheetId, p.getItemId(), p.getItemBarcode())){
                                    return 0d;
                                }
                                //品牌定制：打广告的品类  不能折扣
                                if(BrandConfig.isBrand("xiaowa")){
                                    if(TextUtils.equals("0",p.getItemBean().getPOSDiscountFlag())){
                                        return 0d;
                                    }
                                }
                                // The side effect in the map step is intentional. Only entries
                                // that actually contribute an amount are collected as the items to
                                // discount.
                                discountItems.add(p);
                                return p.getSubAmt();
                            }
                        })
                        .b(sum);

                // The total accumulates across all rows of the rule, but flag is reset for each
                // row. So the threshold that decides is that of the last row, compared against the
                // running total of all rows.
                total += sum.getTotal();
                // The rows of one rule are not de-duplicated here. An item matching two brand rows
                // is added to discountItems twice and would be discounted twice.
                flag = total >= shresholdAmt;

            }

            if(flag) {
                for (RetailEntryBean item : discountItems) {
                    //如果有会员优惠并且当前会员使用的优惠折扣是按原价打折   则按原价* 对应的品牌打折情况进行打折 如果当前会员优惠是按现价再打折  则按正常的品牌打折情况打折
                    if("0".equals(vipDiscountFlag) && vip!=null && StringUtils.isNotEmpty(vip.getId()) && "1".equals(vip.getMode().getPreferentialFlag()) && item.getOriginalPrice() > 0){
                        double oldDisAmt = item.getOriginalPrice();
                        //  品类为打广告的  就无法打折
                        //优惠券组外 和 不打折都无法按原价打规则的折扣
                        if(!promotionRepository.isOutsideItem(sheetId, item.getItemId(), item.getItemBarcode())){
                            //品牌定制：打广告的品类  不能折扣
                            if(BrandConfig.isBrand("xiaowa")){
                                if(!TextUtils.equals("0",item.getItemBean().getPOSDiscountFlag())){
                                    oldDisAmt = item.getOriginalPrice() * discount;
                                    item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                                }
                            } else {
                                oldDisAmt = item.getOriginalPrice() * discount;
                                item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        }

                        // If the item is excluded, oldDisAmt stays at the original price. That is
                        // never below the current price, so the price normally stays unchanged.
                        if(item.getActualPrice() > oldDisAmt){
                            item.setActualPrice(oldDisAmt);
                            item.setPromotionFlag("1");
                            item.setPromotionSheet(sheetId);
                        }
                    } else {
                        //品类为打广告的  就无法打折
                        if(!promotionRepository.isOutsideItem(sheetId, item.getItemId(), item.getItemBarcode())){
                            //品牌定制：打广告的品类  不能折扣
                            if(BrandConfig.isBrand("xiaowa")){
                                if(!TextUtils.equals("0",item.getItemBean().getPOSDiscountFlag())){
                                    item.setActualPrice(item.getActualPrice() * discount);
                                    item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                                }
                            } else {
                                // This is the current-price path: the discount compounds on the
                                // price already paid. For example, 90 * 0.8 = 72. The promotion
                                // flag and sheet are set even when the item was excluded.
                                item.setActualPrice(item.getActualPrice() * discount);
                                item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        }
                        item.setPromotionFlag("1");
                        item.setPromotionSheet(sheetId);
                    }
                    // The line amount is recomputed from the new unit price, so later stages sum
                    // the discounted values.
                    item.setSubAmt(item.getActualPrice() * item.getActualQty());
                }
            }

        }

    }
    /**
     * 品类折扣
     */
    public void applyCategoryDiscounts(List<RetailEntryBean> list, VipMEntityBean vip) {
        List<DiscountBean> promotions = promotionRepository.queryItemClassDiscounts(sheetNo, vip);
        if (promotions == null || promotions.size() <= 0) return;
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < promotions.size(); i++) {
            if (!items.contains(promotions.get(i).getId())) {
                items.add(promotions.get(i).getId());
            }
        }

        for (final String sheetId : items) {
            final List<DiscountBean> promotionLst = new ArrayList<DiscountBean>();
            Observable.a(promotions)
                    .b(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean m) {
                            return m.getId().equals(sheetId);
                        }
                    }).b(new Action1<DiscountBean>() {
                @Override
                public void call(DiscountBean discount) {
                    promotionLst.add(discount);
                }
            });

            List<RetailEntryBean> itemLst = new ArrayList<RetailEntryBean>();
            List<RetailEntryBean> curList = new ArrayList<RetailEntryBean>();
            List<RetailEntryBean> accItemLst = new ArrayList<RetailEntryBean>();
            double total = 0;
            boolean flag = false;
            String vipDiscountFlag = "";
            double discount = 0;
            for (DiscountBean item : promotionLst) {
                final String itemClsId = item.getItemClsId();
                final String foldedFlag = item.getFoldedFlag();
                String brandFolded = item.getPromotionAmtFlag();
                double shresholdAmt = item.getShresholdAmt();
                vipDiscountFlag = item.getVipDiscountFlag();
                discount = item.getDiscount();

                final SumSubscriber sum = new SumSubscriber();
                // curList holds only the matches of the current category row. accItemLst holds
                // items already used by earlier rows of the same rule.
                curList.clear();
                Observable.a(list)
                        .b(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean m) {
                                return ("," + m.getItemBean().getItemClsId()).contains("," + itemClsId) && ((foldedFlag.equals("1") && m.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P) || (foldedFlag.equals("0") && m.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        })
                        .e(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean p) {
                                //如果商品在当前打折组外 或是 品类是打广告的  就无法加入到打折商品组中
                                if(promotionRepository.isOutsideItem(sheetId, p.getItemId(), p.getItemBarcode())){
                                    return 0d;
                                }
                                //品牌定制：打广告的品类  不能参加折扣
                                if(BrandConfig.isBrand("xiaowa")){
                                    if(TextUtils.equals("0",p.getItemBean().getPOSDiscountFlag())){
                                        return 0d;
                                    }
                                }
                                curList.add(p);
                                return p.getSubAmt();
                            }
                        })
                        .b(sum);
                //去掉已参加前面品类折扣的商品后重新计算金额
                if (accItemLst.size() > 0) {
                    SumSubscriber prev_sum = new SumSubscriber();
                    for (final RetailEntryBean acc_itemRec : accItemLst) {
                        List<RetailEntryBean> itemLstTemp = new ArrayList<RetailEntryBean>(curList);
                        curList.clear();
                        Observable.a(itemLstTemp)
                                .b(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean m) {
                                        // Each pass removes one earlier-used item by GUID. This
                                        // way an item in two categories of the same rule is
                                        // counted once.
                                        return !m.getItemGuid().equals(acc_itemRec.getItemGuid());
                                    }
                                })
                                .e(new Func1<RetailEntryBean, Double>() {
                                    @Override
                                    public Double call(RetailEntryBean p) {
                                        //如果商品在当前打折组外 或是 品类是打广告的  就无法加入到打折商品组中
                                        if(promotionRepository.isOutsideItem(sheetId, p.getItemId(), p.getItemBarcode())){
                                            return 0d;
                                        }
                                        //品牌定制：打广告的品类  不能折扣
                                        if(BrandConfig.isBrand("xiaowa")){
                                            if(TextUtils.equals("0",p.getItemBean().getPOSDiscountFlag())){
                                                return 0d;
                                            }
                                        }
                                        curList.add(p);
                                        return p.getSubAmt();
                                    }
                                })
                                .b(prev_sum);
                    }

                    if (curList.size() > 0) {
                        // The row total is rebuilt from the filtered curList, replacing the amount
                        // summed before earlier items were removed. prev_sum itself is not used
                        // afterward.
                        sum.total = 0;
                        for (RetailEntryBean r : curList) {
                            sum.total += r.getSubAmt();
                        }
                    } else {
                        sum.total = 0;
                    }
                }

                total += sum.getTotal();
                // appendMissing merges this row's items into itemLst, which is the set that will
                // be discounted if the rule passes.
                appendMissing(itemLst, curList);
                if (total > 0) {
                    accItemLst.addAll(curList);
                }

                // As with brands, the threshold of the last row decides, compared against the
                // running total of all rows.
                flag = total >= shresholdAmt;
            }

            if(flag) {
                for (RetailEntryBean item : itemLst) {
                    //如果有会员优惠并且当前会员使用的优惠折扣是按原价打折   则按原价* 对应的品类打折情况进行打折 如果当前会员优惠是按现价再打折  则按正常的品类打折情况打折
                    if("0".equals(vipDiscountFlag) && vip!=null && StringUtils.isNotEmpty(vip.getId()) && "1".equals(vip.getMode().getPreferentialFlag()) && item.getOriginalPrice() > 0){
                        double oldDisAmt = item.getOriginalPrice();
                        //  品类为打广告的  就无法打折
                        if(!promotionRepository.isOutsideItem(sheetId, item.getItemId(), item.getItemBarcode())){
                            //品牌定制：打广告的品类  不能折扣
                            if(BrandConfig.isBrand("xiaowa")){
                                if(!TextUtils.equals("0",item.getItemBean().getPOSDiscountFlag())){
                                    oldDisAmt = item.getOriginalPrice() * discount;
                                    item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                                }
                            } else {
                                oldDisAmt = item.getOriginalPrice() * discount;
                                item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        }

                        if(item.getActualPrice() > oldDisAmt){
                            item.setActualPrice(oldDisAmt);
                            item.setPromotionFlag("1");
                            item.setPromotionSheet(sheetId);
                        }
                    } else {
                        //  品类为打广告的  就无法打折
                        if (!promotionRepository.isOutsideItem(sheetId, item.getItemId(), item.getItemBarcode())) {
                            //品牌定制：打广告的品类  不能折扣
                            if (BrandConfig.isBrand("xiaowa")) {
                                if (!TextUtils.equals("0", item.getItemBean().getPOSDiscountFlag())) {
                                    item.setActualPrice(item.getActualPrice() * discount);
                                    item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                                }
                            } else {
                                item.setActualPrice(item.getActualPrice() * discount);
                                item.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        }
                        item.setPromotionFlag("1");
                        item.setPromotionSheet(sheetId);
                    }
                    item.setSubAmt(item.getActualPrice() * item.getActualQty());
                }
            }
        }

    }


    /**
     * 整单折扣
     */
    public void applyWholeOrderDiscount(List<RetailEntryBean> list, VipMEntityBean vip) {

        // This first query, with zero amounts, only checks that some whole-order rule exists and
        // supplies its id for the outside-item filter.
        final DiscountBean baseDiscount = promotionRepository.getDiscountPromotion(sheetNo, vip, 0, 0, false);
        if (baseDiscount == null) return;

        final SumSubscriber sum = new SumSubscriber();
        final SumSubscriber acc_sum = new SumSubscriber();

        Observable.a(list)
                .b(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean m) {
                        // The base total excludes entries already discounted (P) and those outside
                        // the rule. acc_total counts only status A entries. Both totals are passed
                        // in to select the applicable rule.
                        return m.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P &&
                                !promotionRepository.isOutsideItem(baseDiscount.getId(), m.getItemId(), m.getItemBarcode());
                    }
                }).e(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean p) {
                //品牌定制：打广告的品类  不能折扣  ，所以也不会叠加到订单折扣金额中
                if(BrandConfig.isBrand("xiaowa")){
                    if(TextUtils.equals("0",p.getItemBean().getPOSDiscountFlag())){
                        return 0d;
                    }
                }
                return p.getSubAmt();
            }
        })
                .b(sum);

        Observable.a(list)
                .b(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean m) {
                        return m.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                    }
                }).e(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean p) {
                return p.getSubAmt();
            }
        })
                .b(acc_sum);
        double total = sum.getTotal();
        double acc_total = acc_sum.getTotal();

        DiscountBean discountRec = promotionRepository.getDiscountPromotion(sheetNo, vip, total, acc_total, true);
        if (discountRec != null) {
            final String sheetId = discountRec.getId();
            final String vipDiscountFlag = discountRec.getVipDiscountFlag();      //如果是会员折扣 是否进入整单优惠中（优惠不关会员标记）
            final String foldedFlag = discountRec.getFoldedFlag();
            final double discount = discountRec.getDiscount();

            final List<RetailEntryBean> itemList = new ArrayList<RetailEntryBean>();
            Observable.a(list)
                    .b(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean r) {
                            // matchPriceStatus, keyed on foldedFlag, decides which entries the
                            // whole-order discount touches. The terminal e() only runs the
                            // pipeline so that itemList is filled.
                            return matchPriceStatus(foldedFlag, r);
                        }
                    }).e(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean p) {
                    itemList.add(p);
                    return p.getSubAmt();
                }
            }).e();


            for (RetailEntryBean r : itemList) {
                //如果有会员优惠并且当前会员使用的优惠折扣是按原价打折   则按原价* 对应的折扣进行打折 如果当前会员优惠是按现价再打折  则按正常的折扣打折
                if("0".equals(vipDiscountFlag) && vip!=null && StringUtils.isNotEmpty(vip.getId()) && "1".equals(vip.getMode().getPreferentialFlag()) && r.getOriginalPrice() > 0){
                    double oldDisAmt = r.getOriginalPrice();
                    //  品类为打广告的  就无法打折
                    if(!promotionRepository.isOutsideItem(sheetId, r.getItemId(), r.getItemBarcode())){
                        //品牌定制：打广告的品类  不能折扣
                        if(BrandConfig.isBrand("xiaowa")){
                            if(!TextUtils.equals("0",r.getItemBean().getPOSDiscountFlag())){
                                oldDisAmt = r.getOriginalPrice() * discount;
                                r.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        } else {
                            oldDisAmt = r.getOriginalPrice() * discount;
                            r.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                        }
                    }

                    // On the original-price path a rule can only lower the price, never raise it.
                    if(r.getActualPrice() > oldDisAmt){
                        r.setActualPrice(oldDisAmt);
                        r.setPromotionFlag("1");
                        r.setPromotionSheet(sheetId);
                    }
                } else {
                    if (!promotionRepository.isOutsideItem(sheetId, r.getItemId(), r.getItemBarcode())) {
                        //品牌定制：打广告的品类  不能折扣
                        if (BrandConfig.isBrand("xiaowa")) {
                            if (!TextUtils.equals("0", r.getItemBean().getPOSDiscountFlag())) {
                                r.setActualPrice(r.getActualPrice() * discount);
                                r.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                            }
                        } else {
                            r.setActualPrice(r.getActualPrice() * discount);
                            r.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                        }
                    }
                    r.setPromotionFlag("1");
                    r.setPromotionSheet(sheetId);
                }
                r.setSubAmt(r.getActualPrice() * r.getActualQty());

            }
        }

    }

    public interface DialogListener {
        void onShowDialog(String PromotionSheetId, int isUpdata, String sheetNo, List<RetailEntryBean> list, List<GetListResultBean> invNoList);
        void onUpdataDialog(String PromotionSheetId, List<RetailEntryBean> list, List<GetListResultBean> invNoList);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> invNoList);
    }

    public interface DataSetChangeListener{
        void notifyDataSetChanged(int type);
    }
    public interface ItemRecordListener{
        void onRecordsLoaded(List<ItemrecordModel> records);
    }

    /**
     * This subscriber sums the Double values it receives. Errors and completion are ignored, so a
     * failure in the pipeline leaves a partial total. The total is reused through direct field
     * writes above.
     */
    public static class SumSubscriber extends Subscriber {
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
        public void onNext(Object o) {
            addAmount((Double) o);
        }
    }

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> points, String sheetNo);
    }
}
