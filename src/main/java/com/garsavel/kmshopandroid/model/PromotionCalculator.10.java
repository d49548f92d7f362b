package com.garsavel.kmshopandroid.model;
import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator {
    private RuleStore ruleStore = new RuleStore();
    private PromotionRepository promotionRepository = new PromotionRepository();
    private PriceCalculator itemLookup = new PriceCalculator();
    private ItemMatcher cacheHelper = new ItemMatcher();
    private PromotionCalculator2 cacheManager = new PromotionCalculator2();

    //品牌优惠
    private void applyBrandFavorable(final List<RetailEntryBean> itemBeanList, VipMEntityBean vipMEntityBean) {
        if (itemBeanList == null)
            return;

        // Sheets are looked up using the sheetNo field. That field is still "" unless set
        // somewhere else in this class.
        final List<DiscountBean> favorableList = promotionRepository.getBrandPromotions(sheetNo, vipMEntityBean);

        if (favorableList != null && favorableList.size() > 0) {
            List<DiscountBean> favorableBeanList = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // Input rows come one per sheet and brand pair. This loop keeps the first row of each
            // sheet id, so the threshold, profit and flags of later rows with the same id are
            // ignored.
            for (int i = 0; i < favorableList.size(); i++) {
                if (!ids.contains(favorableList.get(i).getId())) {
                    ids.add(favorableList.get(i).getId());
                    DiscountBean bean = new DiscountBean();
                    bean.setId(favorableList.get(i).getId());
                    bean.setMultiplicateFlag(favorableList.get(i).getMultiplicateFlag());
                    bean.setShresholdAmt(favorableList.get(i).getShresholdAmt());
                    bean.setProfitAmt(favorableList.get(i).getProfitAmt());
                    bean.setPromotionAmtFlag(favorableList.get(i).getPromotionAmtFlag());
                    favorableBeanList.add(bean);

                }
            }
            for (final DiscountBean bean : favorableBeanList) {//每个促销单
                //品牌集合
                final List<String> brandlist = new ArrayList<>();
                // Collects every brand id listed under this sheet id, so one sheet can cover
                // several brands.
                Observable.from(favorableList).filter(new Func1<DiscountBean, Boolean>() {
                    @Override
                    public Boolean call(DiscountBean itemGroupBean) {
                        return itemGroupBean.getId().equals(bean.getId());
                    }
                }).subscribe(new Action1<DiscountBean>() {
                    @Override
                    public void call(DiscountBean discountBean) {
                        String item = discountBean.getBrandId();
                        brandlist.add(item);
                    }
                });

                final List<RetailEntryBean> itemBeans = new ArrayList<>();
                Observable.from(itemBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean ItemrecordModel) {

                        boolean isBelong = false;
                        if (BrandConfig.isMuying()) {
                            // 品牌关系串中包含 \品牌\ 即属于该品牌
                            ItemBrandBean brandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder()
                                    .where(ItemBrandBeanDao.Properties.Id.eq(ItemrecordModel.getItemBean().getItemBrandId())).unique();
                            for (String brand :
                                    brandlist) {
                                // In this mode an item belongs to a brand when the brand id,
                                // wrapped in backslashes, appears inside the item brand's relation
                                // string. An item whose brand id has no matching row yields null
                                // here, and calling getRelation on it fails.
                                boolean isbelong = brandBean.getRelation().contains("\\" + brand + "\\");
                                if (isbelong) {
                                    isBelong = true;
                                    break;
                                }
                            }

                        } else {
                            for (String brand : brandlist
                                    ) {
                                if (brand.equals(ItemrecordModel.getItemBean().getItemBrandId())) {
                                    isBelong = true;
                                    break;
                                }
                            }
                        }

                        // A line takes part only if its brand matches, it is not already M or D,
                        // and the sheet allows it: promotion flag "1" accepts any status, while
                        // flag "0" accepts only lines still in status A.
                        return isBelong && ItemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M && ItemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(bean.getPromotionAmtFlag()) || (bean.getPromotionAmtFlag().equals("0") && ItemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean ItemrecordModel) {
                        // This repeats the outside-item and POS-discount checks of the filter, so
                        // the same checks run again when the discount is applied.
                        if (!promotionRepository.isOutsideItem(bean.getId(), ItemrecordModel.getItemId(), ItemrecordModel.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", ItemrecordModel.getItemBean().getPOSDiscountFlag()))) {
                                itemBeans.add(ItemrecordModel);
                            }
                        }
                    }
                });
                //满多少打折
                if (itemBeans.size() > 0) {
                    //计算金额,数量
                    double amt = 0d;
                    double qty = 0d;
                    for (RetailEntryBean itemInfoBean : itemBeans
                            ) {
                        amt += itemInfoBean.getSubAmt();
                        qty += itemInfoBean.getActualQty();
                    }

                    //满足阀值条件
                    if (qty >= bean.getShresholdAmt()) {
                        double money = bean.getProfitAmt();
                        //是否倍乘
                        if (bean.getMultiplicateFlag().equals("1")) {
                            // Multiplied sheets grant the benefit once per full threshold: with
                            // qty 7, threshold 3 and profit 5, money is 5 * floor(7/3) = 10.
                            money = bean.getProfitAmt() * Math.floor(qty / bean.getShresholdAmt());
                        }

                        //跟新记录的价格等信息
                        for (RetailEntryBean itemInfoBean : itemBeans
                                ) {
                            final List<RetailEntryBean> newModelList = new ArrayList<>();
                            final RetailEntryBean finalItemInfoBean = itemInfoBean;
                            Observable.from(itemBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean itemModel) {
                                    // Edits go to the first line in the list that shares this
                                    // GUID. If two lines share a GUID, the later ones are never
                                    // written, even though their amounts counted in amt.
                                    return itemModel.getItemGuid().equals(finalItemInfoBean.getItemGuid());
                                }
                            }).subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean itemModel) {
                                    newModelList.add(itemModel);
                                }
                            });

                            if (newModelList.size() > 0) {
                                RetailEntryBean newModel = newModelList.get(0);
                                if (!promotionRepository.isOutsideItem(bean.getId(), itemInfoBean.getItemId(), itemInfoBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemInfoBean.getItemBean().getPOSDiscountFlag()))) {
                                    // Each line's share of the discount is proportional to its
                                    // amount: with lines of 60 and 40 (amt 100) and money 10, they
                                    // become 54 and 36. The line is then marked M, so no later
                                    // brand, category or whole-order pass picks it up again.
                                    newModel.setSubAmt(itemInfoBean.getSubAmt() - itemInfoBean.getSubAmt() / amt * money);
                                    newModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);

                                }
                                // The result is clamped at zero, because money can exceed the
                                // amount of the matched lines. This clamp and the writes below
                                // still run when the inner check fails.
                                newModel.setSubAmt(newModel.getSubAmt() < 0 ? 0 : newModel.getSubAmt());
                                // This divides by the line's own quantity, so a zero actual
                                // quantity gives an infinite or NaN price.
                                newModel.setActualPrice(itemInfoBean.getSubAmt() / itemInfoBean.getActualQty());

                                newModel.setPromotionFlag("1");
                                newModel.setPromotionSheet(bean.getId());//关联销售促销单号

                            }
                        }
                    }
                }

            }

        }

    }

    //满减===商品分类优惠
    private void applyCategoryFavorable(final List<RetailEntryBean> itemBeans, VipMEntityBean vipMEntityBean) {
        if (itemBeans == null)
            return;

        final List<DiscountBean> favorableList = promotionRepository.getItemClassPromotions(sheetNo, vipMEntityBean);

        if (favorableList != null && favorableList.size() > 0) {
            List<DiscountBean> favorableBeanList = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < favorableList.size(); i++) {
                if (!ids.contains(favorableList.get(i).getId())) {
                    ids.add(favorableList.get(i).getId());
                    DiscountBean bean = new DiscountBean();
                    bean.setId(favorableList.get(i).getId());
                    bean.setMultiplicateFlag(favorableList.get(i).getMultiplicateFlag());
                    bean.setShresholdAmt(favorableList.get(i).getShresholdAmt());
                    bean.setProfitAmt(favorableList.get(i).getProfitAmt());
                    bean.setPromotionAmtFlag(favorableList.get(i).getPromotionAmtFlag());
                    favorableBeanList.add(bean);

                }
            }
            for (final DiscountBean bean : favorableBeanList) {//每个促销单
                //商品类别集合
                final List<String> itemClsIds = new ArrayList<>();
                Observable.from(favorableList).filter(new Func1<DiscountBean, Boolean>() {
                    @Override
                    public Boolean call(DiscountBean itemGroupBean) {
                        return itemGroupBean.getId().equals(bean.getId());
                    }
                }).subscribe(new Action1<DiscountBean>() {
                    @Override
                    public void call(DiscountBean discountBean) {
                        String item = discountBean.getItemClsId();
                        itemClsIds.add(item);
                    }
                });

                final List<RetailEntryBean> newNumList = new ArrayList<>();
                Observable.from(itemBeans).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean itemNumModel) {

                        boolean isBelong = false;

                        for (String clazzid : itemClsIds) {
                            //商品itemBean的clas中有
                            if (("," + itemNumModel.getItemBean().getItemClsId()).contains("," + clazzid)) {
                                isBelong = true;
                                break;
                            }
                        }

                        return isBelong && itemNumModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M && itemNumModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(bean.getPromotionAmtFlag()) || (bean.getPromotionAmtFlag().equals("0") && itemNumModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean itemNumModel) {
                        if (!promotionRepository.isOutsideItem(bean.getId(), itemNumModel.getItemId(), itemNumModel.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemNumModel.getItemBean().getPOSDiscountFlag()))) {
                                newNumList.add(itemNumModel);
                            }
                        }
                    }
                });
                //满多少打折
                if (newNumList.size() > 0) {
                    //计算金额
                    double amt = 0d;
                    double qty = 0d;
                    for (RetailEntryBean itemInfoBean : newNumList
                            ) {
                        amt += itemInfoBean.getSubAmt();
                        qty += itemInfoBean.getActualQty();
                    }

                    if (qty >= bean.getShresholdAmt()) {
                        double money = bean.getProfitAmt();
                        //是否倍乘
                        if (bean.getMultiplicateFlag().equals("1")) {
                            money = bean.getProfitAmt() * Math.floor(qty / bean.getShresholdAmt());
                        }

                        for (RetailEntryBean itemInfoBean : newNumList
                                ) {
                            final List<RetailEntryBean> newModelList = new ArrayList<>();
                            final RetailEntryBean finalItemInfoBean = itemInfoBean;
                            Observable.from(itemBeans).filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean itemModel) {
                                    return itemModel.getItemGuid().equals(finalItemInfoBean.getItemGuid());
                                }
                            }).subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean itemModel) {
                                    newModelList.add(itemModel);
                                }
                            });

                            if (newModelList.size() > 0) {
                                RetailEntryBean newModel = newModelList.get(0);
                                if (!promotionRepository.isOutsideItem(bean.getId(), itemInfoBean.getItemId(), itemInfoBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemInfoBean.getItemBean().getPOSDiscountFlag()))) {
                                    newModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                                    // Same proportional split as the brand pass: a line's share of
                                    // money equals its subAmt divided by the total amount of the
                                    // matched lines.
                                    newModel.setSubAmt(itemInfoBean.getSubAmt() - itemInfoBean.getSubAmt() / amt * money);
                                }
                                newModel.setSubAmt(newModel.getSubAmt() < 0 ? 0 : newModel.getSubAmt());
                                newModel.setActualPrice(itemInfoBean.getSubAmt() / itemInfoBean.getActualQty());
                                newModel.setPromotionFlag("1");
                                newModel.setPromotionSheet(bean.getId());//关联销售促销单号
                            }
                        }
                    }
                }

            }

        }

    }

    //销售促销
    private void applyTotalFavorable(final List<RetailEntryBean> itemBeans, VipMEntityBean vipMEntityBean) {
        if (itemBeans == null)
            return;

        // The first query uses zero quantities and false, so it only checks whether any
        // whole-order sheet applies at all. The real sheet is chosen below from the actual totals.
        DiscountBean discountSumBean = promotionRepository.queryAmountDiscount(sheetNo, vipMEntityBean, 0, 0, false);

        if (discountSumBean == null)
            return;

        //有全部商品优惠和部分商品优惠
        final List<RetailEntryBean> newItemTotalNumList = new ArrayList<>();
        final DiscountBean finalDiscountSumBean = discountSumBean;
        Observable.from(itemBeans).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean itemModel) {
                // Lines already discounted by a brand or category pass (M) are excluded, so one
                // line never gets both discounts.
                return itemModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M && !promotionRepository.isOutsideItem(finalDiscountSumBean.getId(), itemModel.getItemId(), itemModel.getItemBarcode())
                        &&
                        !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemModel.getItemBean().getPOSDiscountFlag()));

            }
        }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean itemModel) {
                newItemTotalNumList.add(itemModel);
            }
        });


        SumSubscriber sumQty = new SumSubscriber();
        Observable.from(newItemTotalNumList).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean itemModel) {
                return itemModel.getActualQty();
            }
        }).subscribe(sumQty);

        //无菜单的商品数量
        SumSubscriber sumQtyNomenu = new SumSubscriber();
        Observable.from(newItemTotalNumList).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean itemModel) {
                // The quantity of A lines is summed separately, so the repository can test
                // thresholds for sheets that only count undiscounted lines.
                return itemModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;

            }
        }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean itemModel) {
                return itemModel.getActualQty();
            }
        }).subscribe(sumQtyNomenu);


        double qtyTotal = sumQty.getTotal();
        double qtyNomenu = sumQtyNomenu.getTotal();

        //满多少打折
        DiscountBean discountBean = promotionRepository.queryAmountDiscount(sheetNo, vipMEntityBean, qtyTotal, qtyNomenu, true);
        if (discountBean != null) {
            final String discountId = discountBean.getId();
            final double money = discountBean.getProfitAmt();
            final String promotionFlag = discountBean.getPromotionAmtFlag();
            final double shreshold = discountBean.getShresholdAmt();
            // Flag "0" narrows the set to status A lines before amounts are summed. The threshold
            // was already met using the totals passed to the query.
            if (promotionFlag.equals("0")) {
                Observable.from(newItemTotalNumList).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean itemModel) {
                        return itemModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A && !promotionRepository.isOutsideItem(discountId, itemModel.getItemId(), itemModel.getItemBarcode()) &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemModel.getItemBean().getPOSDiscountFlag()));

                    }
                }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                    @Override
                    public void call(List<RetailEntryBean> itemInfoBeen) {
                        newItemTotalNumList.clear();
                        newItemTotalNumList.addAll(itemInfoBeen);

                    }
                });
            }

            double amt = 0d;
            double qtySum = 0d;
            for (RetailEntryBean itemInfoBean : newItemTotalNumList
                    ) {
                amt += itemInfoBean.getSubAmt();
                qtySum += itemInfoBean.getActualQty();
            }
            double money1 = money;
            if (discountBean.getMultiplicateFlag().equals("1")) {
                // Here the multiplier counts full thresholds in the narrowed quantity: qtySum 9
                // with threshold 4 gives floor(2.25) = 2 times the profit.
                money1 = money * Math.floor(qtySum / shreshold);
            }


            for (RetailEntryBean itemInfoBean : newItemTotalNumList
                    ) {
                if (!promotionRepository.isOutsideItem(discountId, itemInfoBean.getItemId(), itemInfoBean.getItemBarcode()) && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemInfoBean.getItemBean().getPOSDiscountFlag()))) {
                    itemInfoBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                    // If amt is zero, this divides by zero and the amount becomes NaN; the clamp
                    // below does not catch NaN.
                    itemInfoBean.setSubAmt(itemInfoBean.getSubAmt() - itemInfoBean.getSubAmt() / amt * money1);
                }
                itemInfoBean.setSubAmt(itemInfoBean.getSubAmt() < 0 ? 0 : itemInfoBean.getSubAmt());
                itemInfoBean.setActualPrice(itemInfoBean.getSubAmt() / itemInfoBean.getActualQty());
                itemInfoBean.setPromotionFlag("1");
                itemInfoBean.setPromotionSheet(discountBean.getId());//关联销售促销单号
            }

        }


    }


    //特定商品满减
    private void applyDestineItemFavorable(final List<RetailEntryBean> itemBeans, VipMEntityBean vipMEntityBean) {
        if (itemBeans == null) {
            return;
        }
        final List<DestineItemFavorableResultBean> favorableList = promotionRepository.queryDestineItemFavorables(sheetNo, vipMEntityBean);

        if (favorableList != null && favorableList.size() > 0) {
            List<DestineItemFavorableResultBean> favorableBeanList = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < favorableList.size(); i++) {
                if (!ids.contains(favorableList.get(i).getId())) {
                    ids.add(favorableList.get(i).getId());
                    DestineItemFavorableResultBean bean = new DestineItemFavorableResultBean();
                    bean.setId(favorableList.get(i).getId());
                    bean.setMultiplicateFlag(favorableList.get(i).getMultiplicateFlag());
                    bean.setShresholdAmt(favorableList.get(i).getShresholdAmt());
                    bean.setProfitAmt(favorableList.get(i).getProfitAmt());
                    bean.setPromotionAmtFlag(favorableList.get(i).getPromotionAmtFlag());
                    favorableBeanList.add(bean);
                }
            }
            for (final DestineItemFavorableResultBean bean : favorableBeanList) {//每个促销单
                final List<Bean> beanList = new ArrayList<>();
                Observable.from(favorableList).filter(new Func1<DestineItemFavorableResultBean, Boolean>() {
                    @Override
                    public Boolean call(DestineItemFavorableResultBean favorableResultBean) {
                        return favorableResultBean.getId().equals(bean.getId());
                    }
                }).subscribe(new Action1<DestineItemFavorableResultBean>() {
                    @Override
                    public void call(DestineItemFavorableResultBean favorableResultBean) {
                        beanList.add(new Bean(favorableResultBean.getItemId(), favorableResultBean.getBarcode()));
                    }
                });

                final List<RetailEntryBean> newNumList = new ArrayList<>();
                Observable.from(itemBeans).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean newNumModel) {

                        boolean isContains = false;
                        for (Bean beanItem : beanList) {
                            // Both the item id and the barcode must match one row of this sheet.
                            if (beanItem.getItemId().equals(newNumModel.getItemId()) && beanItem.getBarcode().equals(newNumModel.getItemBarcode())) {
                                isContains = true;
                                break;
                            }
                        }

                        // Special-item sheets exclude lines marked F or D, not M. A line already
                        // discounted by brand or category can therefore be discounted again here.
                        return isContains && newNumModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F && newNumModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(bean.getPromotionAmtFlag()) || (bean.getPromotionAmtFlag().equals("0") && newNumModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));

                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean newNumModel) {
                        newNumList.add(newNumModel);
                    }
                });

                //满多少打折
                //计算金额
                double amt = 0d;
                for (RetailEntryBean itemInfoBean : newNumList
                        ) {
                    amt += itemInfoBean.getSubAmt();
                }

                // An empty match list gives amt 0. With a zero threshold this still passes, and
                // the division below becomes 0/0.
                if (amt >= bean.getShresholdAmt()) {
                    double money = bean.getProfitAmt();
                    //是否倍乘
                    if (bean.getMultiplicateFlag().equals("1")) {
                        // The multiplier is based on amount: amt 250 with threshold 100 gives
                        // floor(2.5) = 2 times the profit.
                        money = bean.getProfitAmt() * Math.floor(amt / bean.getShresholdAmt());
                    }

                    for (RetailEntryBean itemInfoBean : newNumList
                            ) {
                        final List<RetailEntryBean> newModelList = new ArrayList<>();
                        final RetailEntryBean finalItemInfoBean = itemInfoBean;
                        Observable.from(itemBeans).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean itemModel) {
                                return itemModel.getItemGuid().equals(finalItemInfoBean.getItemGuid());
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean itemModel) {
                                newModelList.add(itemModel);
                            }
                        });

                        if (newModelList.size() > 0) {
                            RetailEntryBean newModel = newModelList.get(0);
                            // Unlike the other passes, there is no zero clamp here, and the line
                            // is marked F so this pass skips it next time.
                            newModel.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            newModel.setSubAmt(itemInfoBean.getSubAmt() - itemInfoBean.getSubAmt() / amt * money);
                            newModel.setActualPrice(itemInfoBean.getSubAmt() / itemInfoBean.getActualQty());
                            newModel.setPromotionFlag("1");
                            newModel.setPromotionSheet(bean.getId());//关联销售促销单号
                        }
                    }
                }
            }

        }

    }

    //sheetNO促销单号
    private String sheetNo = "";

    //计算总金额
    public static class SumSubscriber extends Subscriber {

        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double value) {
            total += value;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object item) {
            // Items must be Doubles; any other type throws ClassCastException here.
            addAmount((Double) item);
        }
    }


    public interface DialogListener {

        void onShowDialog(String dialogName, int position, String totalNo, List<RetailEntryBean> itemBeanList
                , List<GetListResultBean> getFavorableBeans);

        void onUpdataDialog(String sheetNo, List<RetailEntryBean> itemBeanList, List<GetListResultBean> getFavorableBeans);

    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getFavorableBeans);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> records);

    }

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> records, String sheetNo);
    }
}
