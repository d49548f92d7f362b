package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PromotionCalculator2 {

    public static class SumSubscriber extends Subscriber<Double>{
        private double total;

        /**
         * The total starts at 0 and only builds up through onNext. onError and onCompleted do
         * nothing, so a failed stream leaves a partial sum.
         */
        public Double getTotal() {
            return this.total;
        }

        public void add(Double total) {
            this.total += total;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onNext(Double aDouble) {
            add(aDouble);
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    private PriceModel favorableHelper = new PriceModel();
    private PromotionRepository promotionRepo = new PromotionRepository();
    private ItemSearcher discountHelper = new ItemSearcher();
    private RetailEntryManager discountRepository = new RetailEntryManager();
    private String shopCode = "";
    private String posStorageId;

    /**
     * Applies item-sheet quantity discounts to retailEntries in place. A null list does nothing,
     * and so does an empty or null promotion list.
     */
    public void applyDiscountPromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean) {
        if (retailEntries == null) return;
        List<DiscountBean> discount = promotionRepo.getItemPromotions(this.shopCode, vipBean);
        if (discount != null && discount.size() > 0) {
            List<DiscountBean> discountSheet = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            // Rows repeat per item under the same sheet id. Only the first row's threshold, profit
            // and flags are kept for each id, so later rows with different values are ignored.
            for (int i = 0; i < discount.size(); i++) {
                if (!strings.contains(discount.get(i).getId())) {
                    strings.add(discount.get(i).getId());
                    DiscountBean discountBean = new DiscountBean();
                    discountBean.setId(discount.get(i).getId());
                    discountBean.setMultiplicateFlag(discount.get(i).getMultiplicateFlag());
                    discountBean.setShresholdAmt(discount.get(i).getShresholdAmt());
                    discountBean.setProfitAmt(discount.get(i).getProfitAmt());
                    discountBean.setPromotionAmtFlag(discount.get(i).getPromotionAmtFlag());
                    discountSheet.add(discountBean);
                }
            }
            // Sheets are processed in the order they first appear in the repository list. Entries
            // taken by an earlier sheet get status M and cannot join a later one.
            for (DiscountBean discountelement : discountSheet) {
                final List<Bean> list = new ArrayList<Bean>();
                Observable.from(discount)
                        .filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                return discountBean.getId().equals(discountelement.getId());
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                list.add(new Bean(discountBean.getItemId(), discountBean.getBarcode()));
                            }
                        });
                List<RetailEntryBean> orginEntrys = new ArrayList<RetailEntryBean>();
                final List<RetailEntryBean> tempRetailEntries = new ArrayList<>();
                Observable.from(retailEntries)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                boolean found = false;
                                for (Bean item : list) {
                                    if (item.getItemId().equals(retailEntryBean.getItemId())
                                            && item.getBarcode().equals(retailEntryBean.getItemBarcode())) {
                                        found = true;
                                        break;
                                    }
                                }
                                // An entry qualifies only if it is listed on the sheet by both
                                // item id and barcode, and it is not already status M or D. With
                                // flag "1" any remaining status is allowed. With flag "0" only
                                // status A is allowed. Any other flag value excludes every entry.
                                return found
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && ("1".equals(discountelement.getPromotionAmtFlag())
                                        || ("0".equals(discountelement.getPromotionAmtFlag())
                                        && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean bean) {
                                tempRetailEntries.add(bean);
                            }
                        });
                List<RetailEntryBean> selectedRetailEntries = filterRetailEntries(tempRetailEntries, discountelement.getId());

                if (selectedRetailEntries.size() > 0) {
                    double subAmt = 0.0;
                    double qty = 0.0;
                    for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                        subAmt += retailEntryBean.getSubAmt();
                        qty += retailEntryBean.getActualQty();
                    }
                    // The threshold is compared with the summed quantity, not the amount. With a
                    // threshold of 0, any selection qualifies.
                    if (qty >= discountelement.getShresholdAmt()) {
                        double mdisprice = discountelement.getProfitAmt();
                        if (discountelement.getMultiplicateFlag().equals("1")) {
                            // When stacking is on, the discount is multiplied by the number of
                            // whole thresholds reached. Example: qty 7, threshold 3, profit 5
                            // gives floor(7/3)=2, so 10. A threshold of 0 makes the quotient
                            // infinite.
                            mdisprice = discountelement.getProfitAmt() * Math.floor(qty / discountelement.getShresholdAmt());
                        }
                        for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                            final List<RetailEntryBean> couRetailEntries = new ArrayList<RetailEntryBean>();
                            Observable.from(retailEntries)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean entry) {
                                            // The entry is looked up again by item GUID in the
                                            // full list, and only the first match is changed.
                                            // selectedRetailEntries come from a filtered list, so
                                            // this writes back to the entry by GUID.
                                            return entry.getItemGuid().equals(retailEntryBean.getItemGuid());
                                        }
                                    })
                                    .subscribe(new Action1<RetailEntryBean>() {
                                        @Override
                                        public void call(RetailEntryBean entry) {
                                            couRetailEntries.add(entry);
                                        }
                                    });
                            if (couRetailEntries.size() > 0) {
                                RetailEntryBean bean = couRetailEntries.get(0);
                                // Status M marks the line as already discounted, so the next
                                // sheet's filter skips it. The order of sheets therefore decides
                                // which promotion a line gets.
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);

                                // Each selected line gets a share of the discount in proportion to
                                // its subtotal. Example: lines of 30 and 70 (subAmt 100) with
                                // mdisprice 10 become 27 and 63. If subAmt is 0, the division
                                // yields NaN or infinity.
                                bean.setSubAmt(retailEntryBean.getSubAmt() - retailEntryBean.getSubAmt() / subAmt * mdisprice);
                                // A share larger than the line's own subtotal would go negative,
                                // so the result is floored at 0. Because each line is floored
                                // separately, the total taken off can come out smaller than
                                // mdisprice.
                                bean.setSubAmt(bean.getSubAmt() < 0 ? 0 : bean.getSubAmt());
                                // The unit price is derived from the line after its subtotal is
                                // set, as subtotal divided by actual quantity. A quantity of 0
                                // produces infinity or NaN here.
                                bean.setActualPrice(retailEntryBean.getSubAmt() / retailEntryBean.getActualQty());
                                bean.setPromotionFlag("1");
                                bean.setPromotionSheet(discountelement.getId());
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 指定商品买赠
     */
    public void applyDestinePromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean, final PromotionCalculator.DialogCallback callback) {
        if (retailEntries == null) return;
        new HashMap<String, List<GetListResultBean>>();
        // Each destine sheet id is evaluated once. Its threshold and flags are read from the first
        // row with that id.
        List<DestineItemtradeResultBean> destineItemtradeResultBeen = promotionRepo.findDestineItemPromotions(this.shopCode, vipBean);
        if (destineItemtradeResultBeen != null) {
            List<String> destineItemSheet = new ArrayList<>();
            for (DestineItemtradeResultBean bean : destineItemtradeResultBeen) {
                if (!destineItemSheet.contains(bean.getId()))
                    destineItemSheet.add(bean.getId());
            }
            List<RetailEntryBean> entrys = new ArrayList<>();
            for (final String destineItemId : destineItemSheet) {
                List<DestineItemtradeResultBean> list = new ArrayList<DestineItemtradeResultBean>();
                Observable.from(destineItemtradeResultBeen)
                        .filter(new Func1<DestineItemtradeResultBean, Boolean>() {
                            @Override
                            public Boolean call(DestineItemtradeResultBean destineItemtradeResultBean) {
                                return destineItemtradeResultBean.getId().equals(destineItemId);
                            }
                        })
                        .subscribe(new Action1<DestineItemtradeResultBean>() {
                            @Override
                            public void call(DestineItemtradeResultBean destineItemtradeResultBean) {
                                list.add(destineItemtradeResultBean);
                            }
                        });
                // list is never empty here, because every id in destineItemSheet came from a row
                // with that same id.
                double amt = list.get(0).getShresholdAmt();
                String promotionAmtFlag = list.get(0).getPromotionAmtFlag();//是否原价叠加
                String multiplicateFlag = list.get(0).getMultiplicateFlag();//是否倍数叠加
                double dsrqty = 1;
                double qty = 0;
                List<RetailEntryBean> retailEntrys = new ArrayList<RetailEntryBean>();
                for (DestineItemtradeResultBean destine : list) {
                    int count = 0;
                    // An item already counted toward an earlier sheet is skipped by matching id
                    // and barcode. The same goods cannot satisfy two destine sheets.
                    for (RetailEntryBean bean : entrys) {
                        if (destine.getItemId().equals(bean.getItemId()) && destine.getBarCode().equals(bean.getItemBarcode())) {
                            count++;
                        }
                    }
                    if (count > 0) continue;
                    PromotionCalculator.SumSubscriber subscriber = new PromotionCalculator.SumSubscriber();
                    final List<RetailEntryBean> tempretaiList = new ArrayList<RetailEntryBean>();
                    final List<RetailEntryBean> destines = new ArrayList<RetailEntryBean>();
                    Observable.from(retailEntries)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean bean) {
                                    return (bean.getItemId().equals(destine.getItemId())
                                            && bean.getItemBarcode().equals(destine.getBarCode())
                                            && bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G//赠送商品不参与
                                            && bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//单品参与
                                            &&bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H//特惠商品不参与
                                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                                }
                            })
                            .subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean retailEntryBean) {
                                    tempretaiList.add(retailEntryBean);
                                }
                            });
                    Observable.from(filterRetailEntries(tempretaiList, destine.getId()))
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean bean) {
                                    destines.add(bean);
                                    return bean.getActualQty();
                                }
                            })
                            .subscribe(subscriber);
                    double disQty1 = subscriber.getTotal();
                    if (disQty1 > 0) {
                        // qty and retailEntrys build up across the sheet's items. The threshold
                        // check runs after each item, so the dialog can be raised as soon as the
                        // running total reaches amt.
                        qty += disQty1;
                        retailEntrys.addAll(destines);
                    }
                    // This sits inside the per-item loop. Once qty reaches amt, every later item
                    // on the same sheet passes again, adds retailEntrys to entrys again, and shows
                    // the dialog again.
                    if (qty >= amt) {
                        entrys.addAll(retailEntrys);
                        if ("1".equals(multiplicateFlag))
                            dsrqty = Math.floor(qty / amt);
                        // limitVipItems returns the initial gift choices for the dialog. Its
                        // callback can later push a revised result list through onUpdataDialog.
                        List<GetListResultBean> askbeanlist = limitVipItems(false, retailEntries, destineItemId, dsrqty, vipBean, new PromotionCalculator.ValidateCallback() {
                            @Override
                            public void onValidateOk(List<GetListResultBean> resultList) {

                                if (resultList != null) {
                                    if (callback != null) {
                                        callback.onUpdataDialog(destineItemId, retailEntries, resultList);
                                    }
                                }
                            }
                        });
                        if (callback != null) {
                            // The value 2 is passed as the dialog type for this kind of promotion,
                            // the same one applyTradePromotion passes for buy-gifts.
                            callback.onShowDialog(destineItemId, 2, this.shopCode, retailEntries, askbeanlist);
                        }
                    }
                }
            }
        }
    }

    /**
     * 品牌特价
     */
    public void applyBrandPromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean) {
        if (retailEntries == null) return;
        // Brand sheets follow the same first-row-per-id rule as item discounts. Each id collects
        // every brand id listed on its rows.
        List<DiscountBean> discount = promotionRepo.getBrandPromotions(this.shopCode, vipBean);
        if (discount != null && discount.size() > 0) {
            List<DiscountBean> discountSheet = new ArrayList<DiscountBean>();
            List<String> strings = new ArrayList<String>();
            for (int i = 0; i < discount.size(); i++) {
                if (!strings.contains(discount.get(i).getId())) {
                    strings.add(discount.get(i).getId());
                    DiscountBean discountBean = new DiscountBean();
                    discountBean.setId(discount.get(i).getId());
                    discountBean.setMultiplicateFlag(discount.get(i).getMultiplicateFlag());
                    discountBean.setShresholdAmt(discount.get(i).getShresholdAmt());
                    discountBean.setProfitAmt(discount.get(i).getProfitAmt());
                    discountBean.setPromotionAmtFlag(discount.get(i).getPromotionAmtFlag());
                    discountSheet.add(discountBean);
                }
            }
            for (final DiscountBean discountelement : discountSheet) {
                final List<String> brandidlist = new ArrayList<String>();
                Observable.from(discount).
                        filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                return discountBean.getId().equals(discountelement.getId());
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                brandidlist.add(discountBean.getBrandId());
                            }
                        });
                List<RetailEntryBean> orginEntrys = new ArrayList<RetailEntryBean>();
                final List<RetailEntryBean> tempRetailEntries = new ArrayList<RetailEntryBean>();
                Observable.from(retailEntries)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {

                                boolean isTrue = false;

                                // With brand relations enabled, the item's brand row is read from
                                // the local database. The item matches if its relation string
                                // contains the sheet brand id wrapped in backslashes, so it
                                // matches descendant brands too. If no brand row is found,
                                // unique() yields null and the getRelation call fails.
                                if (BrandConfig.isBrandRelationEnabled()) {
                                    ItemBrandBean brandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(retailEntryBean.getItemBean().getItemBrandId())).unique();
                                    for (String s : brandidlist) {
                                        // The backslash delimiters stop partial matches. For
                                        // example, a brand "\1\" does not match "\12\".
                                        if (brandBean.getRelation().contains("\\" + s + "\\")) {
                                            isTrue = true;
                                            break;
                                        }
                                    }
                                } else {
                                    for (String s : brandidlist) {
                                        if (s.equals(retailEntryBean.getItemBean().getItemBrandId())) {
                                            isTrue = true;
                                            break;
                                        }
                                    }
                                }
                                return isTrue
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && ("1".equals(discountelement.getPromotionAmtFlag())
                                        || (discountelement.getPromotionAmtFlag().equals("0")
                                        && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean bean) {
                                //只有不包含在外才执行
                                if (!promotionRepo.isOutsideItem(discountelement.getId(), bean.getItemId(), bean.getItemBarcode())) {
                                    if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag())) {
                                        return;
                                    } else {
                                        tempRetailEntries.add(bean);
                                    }
                                }

                            }
                        });
                List<RetailEntryBean> selectedRetailEntries = filterRetailEntries(tempRetailEntries, discountelement.getId());

                if (selectedRetailEntries.size() > 0) {
                    double subAmt = 0;
                    double qty = 0;
                    for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                        subAmt += retailEntryBean.getSubAmt();
                        qty += retailEntryBean.getActualQty();
                    }
                    if (qty >= discountelement.getShresholdAmt()) {
                        double mdisprice = discountelement.getProfitAmt();
                        if (discountelement.getMultiplicateFlag().equals("1")) {
                            mdisprice = discountelement.getProfitAmt() * Math.floor(qty / discountelement.getShresholdAmt());
                        }
                        for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                            final List<RetailEntryBean> couRetailEntries = new ArrayList<RetailEntryBean>();
                            Observable.from(retailEntries)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean entry) {
                                            return entry.getItemGuid().equals(retailEntryBean.getItemGuid());
                                        }
                                    })
                                    .subscribe(new Action1<RetailEntryBean>() {
                                        @Override
                                        public void call(RetailEntryBean entry) {
                                            couRetailEntries.add(entry);
                                        }
                                    });
                            if (couRetailEntries.size() > 0) {
                                RetailEntryBean bean = couRetailEntries.get(0);
                                //判断此条码是否是包含在排除商品中，排除的住不参与处理
                                if (!promotionRepo.isOutsideItem(discountelement.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                        && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()))) {
                                    // This uses the same proportional split as item discounts.
                                    // Example: a 50 line out of a 200 subtotal with a discount of
                                    // 20 loses 5, leaving 45.
                                    bean.setSubAmt(retailEntryBean.getSubAmt() - retailEntryBean.getSubAmt() / subAmt * mdisprice);
                                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                                }
                                bean.setSubAmt(bean.getSubAmt() < 0 ? 0 : bean.getSubAmt());
                                bean.setActualPrice(retailEntryBean.getSubAmt() / retailEntryBean.getActualQty());
                                bean.setPromotionFlag("1");
                                bean.setPromotionSheet(discountelement.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 买赠
     */
    public void applyTradePromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean, final PromotionCalculator.DialogCallback callback) {
        if (retailEntries == null) return;

        // Trade sheets are evaluated in order. Entries used by a sheet that qualified collect in
        // tempretails, so later sheets do not count them again.
        List<TradeResultBean> vipBargainList = promotionRepo.findTradePromotions18(this.shopCode, vipBean);
        List<RetailEntryBean> tempretails = new ArrayList<>();
        if (vipBargainList != null) {
            for (TradeResultBean vipBargain : vipBargainList) {
                String promotionSheet = vipBargain.getId();
                String itemIdOrBrandIdList = vipBargain.getPromotionWayStr();
                String promotionAmtFlag = vipBargain.getPromotionAmtFlag();
                double thresholAmt = vipBargain.getShresholdAmt();
                String multiplicateFlag = vipBargain.getMultiplicateFlag();
                final List<RetailEntryBean> retailEntryList = new ArrayList<RetailEntryBean>();
                SumSubscriber tradeQty = new SumSubscriber();
                final List<RetailEntryBean> listre = new ArrayList<>();
                //过滤完之后的集合
                Observable.from(retailEntries)
                        //过滤掉是否参与品牌
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean bean) {
                                boolean isbrand = false;
                                if (BrandConfig.isBrandRelationEnabled()) {
                                    isbrand = findBrandRelation(bean, itemIdOrBrandIdList);
                                } else {
                                    //参与买赠的品牌
                                    isbrand = itemIdOrBrandIdList.contains("," + bean.getItemBean().getItemBrandId() + ",");
                                }

                                return isbrand
                                        && bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G//赠送商品不参与
                                        && bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D//单品参与
                                        //剔除  特惠商品 特惠商品
                                        && bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                        && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                listre.add(retailEntryBean);
                            }
                        });
                Observable.from(filterRetailEntries(listre, vipBargain.getId()))
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean bean) {
                                retailEntryList.add(bean);
                                return bean.getActualQty();
                            }
                        }).subscribe(tradeQty);
                // Once an earlier sheet has qualified, each used entry is taken out by GUID. This
                // runs once per used entry, though, so with two or more used entries each pass
                // leaves in the others, and items can be added more than once.
                if (tempretails.size() > 0) {
                    SumSubscriber qty = new SumSubscriber();
                    ArrayList<RetailEntryBean> tempBean= new ArrayList<>(retailEntryList);
                    retailEntryList.clear();
                    for (RetailEntryBean entryBean : tempretails) {
                        Observable.from(tempBean)
                                .filter(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean retailEntryBean) {
                                        return !retailEntryBean.getItemGuid().equals(entryBean.getItemGuid());
                                    }
                                })
                                .map(new Func1<RetailEntryBean, Double>() {
                                    @Override
                                    public Double call(RetailEntryBean retailEntryBean) {
                                        //只有不包含在外才执行
                                        if (!promotionRepo.isOutsideItem(promotionSheet, retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())) {
                                            if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())) {
                                            } else {
                                                retailEntryList.add(retailEntryBean);
                                            }
                                        }
                                        return retailEntryBean.getActualQty();
                                    }
                                })
                                .subscribe(qty);
                    }
                    // The quantity summed here replaces tradeQty, but the threshold check further
                    // down reads totalQty instead, so tradeQty does not decide qualification.
                    tradeQty.total=qty.total;
                }

                    // This is checked before excluded items are removed, using the list as it
                    // stands. It controls only whether the dialog is shown, not whether
                    // tempretails is updated.
                    boolean promotionItem = promotionRepo.hasNonPromotionItem(promotionSheet,retailEntryList);
                //除去排除商品
                for (int i = 0; i < retailEntryList.size(); i++) {
                    if (promotionRepo.isOutsideItem(promotionSheet, retailEntryList.get(i).getItemId(), retailEntryList.get(i).getItemBarcode())) {
                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryList.get(i).getItemBean().getPOSDiscountFlag())) {
                            retailEntryList.remove(i);
                            i--;
                        }

                    }
                }

                double totalQty = 0;
                for (RetailEntryBean entryBean : retailEntryList) {
                    totalQty += entryBean.getActualQty();
                }
                // totalQty counts only what remains after exclusions. With a threshold of 0, an
                // empty selection still qualifies.
                if (totalQty >= thresholAmt) {//满足参与
                    // These entries count as used, and the next sheets subtract them through the
                    // tempretails step above.
                    tempretails.addAll(retailEntryList);
                    List<GetListResultBean> askbeanlist = limitVipItems(false, retailEntries, promotionSheet,
                            "1".equals(multiplicateFlag) ? Math.floor(totalQty / thresholAmt) : 1.0, vipBean, new PromotionCalculator.ValidateCallback() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> resultList) {
                            if (resultList != null) {
                                if (callback != null) {
                                    callback.onUpdataDialog(promotionSheet, retailEntries, resultList);
                                }
                            }
                        }
                    });

                    if (callback != null && promotionItem) {
                        callback.onShowDialog(promotionSheet, 2, this.shopCode, retailEntries, askbeanlist);//买赠
                    }
                }

            }

        }
    }

}
