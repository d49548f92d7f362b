package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.AllFavorableResultBean;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Applies brand, category and whole-order threshold promotions to retail lines in place. Each pass
 * sets its discounted lines to status F and records the promotion sheet on them.
 */
public class PromotionCalculator {

    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private ItemQueryDao amountCollector = new ItemQueryDao();
    private ItemSearcher itemLookup = new ItemSearcher();
    private RetailEntryManager cacheHelper = new RetailEntryManager();
    private String sheetNo = "";

    /**
     * Adds up Double emissions. Errors and completion are ignored, and a null value would throw
     * when it is unboxed.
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
        public void onNext(Object obj) {
            addAmount((Double) obj);

        }
    }

    public interface ItemRecordListener {
        void onItemRecords(List<ItemrecordModel> records);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> list);
    }

    public interface DialogListener {
        void onShowDialog(String dialog_flag, int discountRate, String discountCode, List<RetailEntryBean> retailList, List<GetListResultBean> catesList);

        void onUpdataDialog(String itemid, List<RetailEntryBean> retailList, List<GetListResultBean> categoryList);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    /**
     * 传入订单号加载所有牌子促销单
     * 计算出同一促销单下品牌商品的金额合计
     * 判断是否有修改卡价的商品：若有 无促销
     */

    private void applyBrandFavorable2(List<RetailEntryBean> retailList, VipMEntityBean vipMemberBean) {


        if (retailList == null) return;


        //加载所有 促销单id

        List<BrandFavorableResultBean> tempFavorableList = promotionRepository.queryBrandFavorables(sheetNo, vipMemberBean);

        if (tempFavorableList == null || tempFavorableList.size() <= 0)
            return;

        //含有多条相同id

        List<BrandFavorableResultBean> favorableList = new ArrayList<BrandFavorableResultBean>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tempFavorableList.size(); i++) {
            if (!ids.contains(tempFavorableList.get(i).getId())) {
                ids.add(tempFavorableList.get(i).getId());
                BrandFavorableResultBean tempBrandFavorableResultBean = new BrandFavorableResultBean();
                tempBrandFavorableResultBean.setId(tempFavorableList.get(i).getId());
                tempBrandFavorableResultBean.setMultiplicateFlag(tempFavorableList.get(i).getMultiplicateFlag());
                tempBrandFavorableResultBean.setShresholdAmt(tempFavorableList.get(i).getShresholdAmt());
                tempBrandFavorableResultBean.setProfitAmt(tempFavorableList.get(i).getProfitAmt());
                tempBrandFavorableResultBean.setPromotionAmtFlag(tempFavorableList.get(i).getPromotionAmtFlag());

                favorableList.add(tempBrandFavorableResultBean);
            }
        }


        for (final BrandFavorableResultBean favorablebean : favorableList) {
            //整理出同单号id中的多个品牌id
            final List<String> sameFavorableBrandIds = new ArrayList<>();
            Observable.from(tempFavorableList)
                    .filter(new Func1<BrandFavorableResultBean, Boolean>() {
                        @Override
                        public Boolean call(BrandFavorableResultBean brandFavorableResultBean) {
                            return brandFavorableResultBean.getId().equals(favorablebean.getId());
                        }
                    })
                    .subscribe(new Action1<BrandFavorableResultBean>() {
                        @Override
                        public void call(BrandFavorableResultBean res) {
                            sameFavorableBrandIds.add(res.getBrandId());
                        }
                    });

            final List<RetailEntryBean> baseSameFavorables = new ArrayList<>();

            Observable.from(retailList)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            boolean flag = false;
                            if (BrandConfig.isMuying()) { //母婴：是否含同单号的品牌id组
                                ItemBrandBean brand = (ItemBrandBean) MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(retailEntryBean.getItemBean().getItemBrandId())).unique();
                                for (String searchBrandId : sameFavorableBrandIds) {
                                    // Matches a brand id wrapped in backslashes inside the brand's
                                    // relation string, so that only whole ids match and not
                                    // partial ones. This assumes every item's brand row exists;
                                    // unique() returning null would throw here.
                                    if (brand.getRelation().contains("\\" + searchBrandId + "\\")) {
                                        flag = true;
                                        break;
                                    }
                                }

                            } else {
                                for (String sbi : sameFavorableBrandIds) {
                                    if (sbi.equals(retailEntryBean.getItemBean().getItemBrandId())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }

                            //不修改卡价即可累计
                            return flag && (retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) && (("1".equals(favorablebean.getPromotionAmtFlag()) || (favorablebean.getPromotionAmtFlag().equals("0") && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                        }
                    })
                    .subscribe(new Action1<RetailEntryBean>() {

                        @Override
                        public void call(RetailEntryBean retailEntryBean) {
                            // Lines excluded from this promotion, and for the xiaowa brand lines
                            // with POS discount flag "0", are left out of both the sum and the
                            // discount.
                            if (!promotionRepository.isOutsideItem(favorablebean.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())))
                                baseSameFavorables.add(retailEntryBean);
                        }
                    });
            double sumActualPrice = 0;
            for (RetailEntryBean res : baseSameFavorables) {
                sumActualPrice += res.getSubAmt();
            }
            // Only when the pooled amount reaches the threshold is any line discounted. An empty
            // pool sums to 0, so a threshold of 0 would pass and lead to no division because the
            // loop is empty.
            if (sumActualPrice >= favorablebean.getShresholdAmt()) {
                //满足倍数促销
                double profitAmt = favorablebean.getProfitAmt();

                if (favorablebean.getMultiplicateFlag().equals("1")) {
                    // With the multiple flag at 1, the discount is granted once per whole
                    // threshold reached. For example, a threshold of 100, a discount of 10 and a
                    // sum of 250 give floor(2.5)=2, so the discount is 20.
                    profitAmt = favorablebean.getProfitAmt() * Math.floor(sumActualPrice / favorablebean.getShresholdAmt());
                }

                for (final RetailEntryBean base : baseSameFavorables) {
                    final List<RetailEntryBean> sameEntryList = new ArrayList<RetailEntryBean>();
                    Observable.from(retailList)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean retailEntryBean) {
                                    // Looks up the entry that holds the same item GUID, and only
                                    // the first match is changed. Because the amounts are read
                                    // from base, the result depends on base and s being the same
                                    // entry or having matching values.
                                    return retailEntryBean.getItemGuid().equals(base.getItemGuid());
                                }
                            })
                            .subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean retailEntryBean) {
                                    sameEntryList.add(retailEntryBean);
                                }
                            });

                    if (sameEntryList.size() > 0) {
                        RetailEntryBean s = sameEntryList.get(0);

                        if (!promotionRepository.isOutsideItem(favorablebean.getId(), base.getItemId(), base.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", base.getItemBean().getPOSDiscountFlag()))) {
                            s.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // Spread the discount over the lines in proportion to their share of
                            // the pooled amount. For example, with a pool of 300 and a discount of
                            // 30, a line of 100 drops to 100 - 100/300*30 = 90. The shares add up
                            // to the full discount. The line is set to F here, so a later rule
                            // skips it because its filter excludes F.
                            s.setSubAmt(base.getSubAmt() - base.getSubAmt() / sumActualPrice * profitAmt);
                        }

                        // Clamp at 0 so that a discount larger than a line's share never leaves a
                        // negative amount.
                        s.setSubAmt(s.getSubAmt() < 0 ? 0 : s.getSubAmt());
                        // The unit price is taken from the new line amount divided by the actual
                        // quantity. A quantity of 0 gives an infinite or NaN price.
                        s.setActualPrice(base.getSubAmt() / base.getActualQty());
                        s.setPromotionFlag("1");

                        s.setPromotionSheet(favorablebean.getId());//生成促销单
                    }
                }
            }
        }
    }

    /**
     * 传入订单号加载所有分类促销单
     * 计算出同一促销单下同类别或其子类别商品的金额合计
     * 判断是否有修改卡价的商品：若有 无促销
     */

    private void applyCategoryFavorable2(List<RetailEntryBean> retailList, VipMEntityBean vipMemberBean) {


        if (retailList == null) return;

        //加载所有 促销单id

        List<CategoryFavorableResultBean> tempFavorableList = promotionRepository.queryCategoryFavorables(sheetNo, vipMemberBean);
        if (tempFavorableList == null || tempFavorableList.size() <= 0)
            return;
        //含有多条相同id

        List<CategoryFavorableResultBean> favorableList = new ArrayList<CategoryFavorableResultBean>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < tempFavorableList.size(); i++) {
            if (!ids.contains(tempFavorableList.get(i).getId())) {
                ids.add(tempFavorableList.get(i).getId());
                CategoryFavorableResultBean tempcategoryFavorableResultBean = new CategoryFavorableResultBean();
                tempcategoryFavorableResultBean.setId(tempFavorableList.get(i).getId());
                tempcategoryFavorableResultBean.setMultiplicateFlag(tempFavorableList.get(i).getMultiplicateFlag());
                tempcategoryFavorableResultBean.setShresholdAmt(tempFavorableList.get(i).getShresholdAmt());
                tempcategoryFavorableResultBean.setProfitAmt(tempFavorableList.get(i).getProfitAmt());
                tempcategoryFavorableResultBean.setPromotionAmtFlag(tempFavorableList.get(i).getPromotionAmtFlag());

                favorableList.add(tempcategoryFavorableResultBean);
            }
        }


        for (final CategoryFavorableResultBean favorablebean : favorableList) {
            //整理出同单号id中的多个itemclass
            final List<String> sameFavorableItemClassIds = new ArrayList<>();
            Observable.from(tempFavorableList)
                    .filter(new Func1<CategoryFavorableResultBean, Boolean>() {
                        @Override
                        public Boolean call(CategoryFavorableResultBean categoryFavorableResultBean) {
                            return categoryFavorableResultBean.getId().equals(favorablebean.getId());
                        }
                    })
                    .subscribe(new Action1<CategoryFavorableResultBean>() {
                        @Override
                        public void call(CategoryFavorableResultBean res) {
                            sameFavorableItemClassIds.add(res.getItemClsId());
                        }
                    });


            final List<RetailEntryBean> baseSameFavorables = new ArrayList<>();

            Observable.from(retailList)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            boolean flag = false;
                            for (String sbi : sameFavorableItemClassIds) {
                                // Prefix match on comma-joined class ids. A rule class counts when
                                // it appears in the item's class string after a comma. The leading
                                // comma added to the item side lets the first segment match too.
                                if (("," + retailEntryBean.getItemBean().getItemClsId()).contains("," + sbi)) {
                                    flag = true;
                                    break;
                                }
                            }
                            //不修改卡价即可累计
                            return flag && (retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) && (("1".equals(favorablebean.getPromotionAmtFlag()) || (favorablebean.getPromotionAmtFlag().equals("0") && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                        }
                    })
                    .subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean retailEntryBean) {
                            if (!promotionRepository.isOutsideItem(favorablebean.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())))
                                baseSameFavorables.add(retailEntryBean);
                        }
                    });
            double sumActualPrice = 0;
            for (RetailEntryBean res : baseSameFavorables) {
                sumActualPrice += res.getSubAmt();
            }

            if (sumActualPrice >= favorablebean.getShresholdAmt()) {
                //满足倍数促销
                double profitAmt = favorablebean.getProfitAmt();

                if (favorablebean.getMultiplicateFlag().equals("1")) {
                    // Same multiple rule as the brand pass. For example, floor(250/100)=2
                    // multiplies the discount by 2.
                    profitAmt = favorablebean.getProfitAmt() * Math.floor(sumActualPrice / favorablebean.getShresholdAmt());
                }

                for (final RetailEntryBean base : baseSameFavorables) {
                    final List<RetailEntryBean> sameEntryList = new ArrayList<RetailEntryBean>();
                    Observable.from(retailList)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean retailEntryBean) {
                                    return retailEntryBean.getItemGuid().equals(base.getItemGuid());
                                }
                            })
                            .subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean retailEntryBean) {
                                    sameEntryList.add(retailEntryBean);
                                }
                            });

                    if (sameEntryList.size() > 0) {
                        RetailEntryBean s = sameEntryList.get(0);

                        if (!promotionRepository.isOutsideItem(favorablebean.getId(), base.getItemId(), base.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", base.getItemBean().getPOSDiscountFlag()))) {
                            s.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // Spread the discount in proportion, as the brand pass does. Setting F
                            // here stops any other category rule, and the order-wide rule, from
                            // discounting this line again.
                            s.setSubAmt(base.getSubAmt() - base.getSubAmt() / sumActualPrice * profitAmt);
                        }

                        s.setSubAmt(s.getSubAmt() < 0 ? 0 : s.getSubAmt());
                        s.setActualPrice(base.getSubAmt() / base.getActualQty());
                        s.setPromotionFlag("1");

                        s.setPromotionSheet(favorablebean.getId());//生成促销单
                    }
                }
            }
        }


    }

    /**
     * 按订单全局促销
     */
    private void applyAllFavorable(List<RetailEntryBean> retailList, VipMEntityBean vipMemberBean) {

        if (retailList == null) return;

        //加载 促销单id
        AllFavorableResultBean tempFavorableList = promotionRepository.getAllFavorable(sheetNo, vipMemberBean, 0, 0, false);

        if (tempFavorableList == null) return;

        final AllFavorableResultBean favorablebean = tempFavorableList;
        final List<RetailEntryBean> baseSameFavorables = new ArrayList<>();
        Observable.from(retailList)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {

                        //只有不修卡价的才可累计
                        return retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && !promotionRepository.isOutsideItem(favorablebean.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()));
                    }
                })
                .subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean retailEntryBean) {
                        baseSameFavorables.add(retailEntryBean);
                    }
                });

        // Sums only the lines still at status A. This value is passed to the repository apart from
        // the full total.
        SumSubscriber ASubscriber = new SumSubscriber();

        Observable.from(baseSameFavorables)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {

                        //只累计状态为A的商品金额
                        return retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A ;
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getSubAmt();
                    }
                })
                .subscribe(ASubscriber);


        SumSubscriber totalSubscriber = new SumSubscriber();

        Observable.from(baseSameFavorables)
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getSubAmt();
                    }
                })
                .subscribe(totalSubscriber);

        double totalActualPrice = totalSubscriber.getTotal();
        double APrice = ASubscriber.getTotal();

        // The second query passes the pooled total and the A-status total with the flag set to
        // true. The returned rule, not the first one, decides the discount that is applied.
        AllFavorableResultBean allFavorableResultBean = promotionRepository.getAllFavorable(sheetNo, vipMemberBean, totalActualPrice, APrice, true);

        if (allFavorableResultBean != null) {

            String bid = allFavorableResultBean.getId();
            double profitAmt = allFavorableResultBean.getProfitAmt();
            final String promotionAmtFlag = allFavorableResultBean.getPromotionAmtFlag();
            double shresholdAmt = allFavorableResultBean.getShresholdAmt();

            // When the flag is 0, lines already marked with promotion flag "1" by an earlier pass
            // are dropped from the pool. toList emits once, so the pool is replaced in a single
            // step.
            if (promotionAmtFlag.equals("0")) {
                //不适用促销价
                Observable.from(baseSameFavorables)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                return retailEntryBean.getPromotionFlag().equals("0");
                            }
                        })
                        .toList()
                        .subscribe(new Action1<List<RetailEntryBean>>() {
                            @Override
                            public void call(List<RetailEntryBean> reb) {
                                baseSameFavorables.clear();
                                baseSameFavorables.addAll(reb);
                            }
                        });
            }

            double sumActualPrice = 0;
            for (RetailEntryBean res : baseSameFavorables) {
                sumActualPrice += res.getSubAmt();
            }

            if (allFavorableResultBean.getMultiplicateFlag().equals("1")) {
                // Multiple rule applied to the sum after the flag-0 step. For example, a threshold
                // of 100 and a sum of 350 give floor(3.5)=3 times the discount.
                profitAmt = profitAmt * Math.floor(sumActualPrice / shresholdAmt);
            }

            for (RetailEntryBean base : baseSameFavorables) {


                if (!promotionRepository.isOutsideItem(bid, base.getItemId(), base.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", base.getItemBean().getPOSDiscountFlag()))) {
                    base.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                    // Spread the discount over the remaining lines in proportion to
                    // sumActualPrice. If the pool was emptied by the flag-0 step, the loop does
                    // not run, so no division takes place.
                    base.setSubAmt(base.getSubAmt() - base.getSubAmt() / sumActualPrice * profitAmt);

                }
                base.setSubAmt(base.getSubAmt() < 0 ? 0 : base.getSubAmt());
                base.setActualPrice(base.getSubAmt() / base.getActualQty());
                base.setPromotionFlag("1");
                base.setPromotionSheet(allFavorableResultBean.getId());

            }

        }
    }
}
