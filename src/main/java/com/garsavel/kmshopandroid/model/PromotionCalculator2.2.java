package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @description： 促销限制基础类
 */

public class PromotionCalculator2 {

    private PriceModel favorableHelper = new PriceModel();
    private PromotionQuery promotionRepo = new PromotionQuery();
    private ItemQueryDao discountCache = new ItemQueryDao();
    private ItemSearcher discountHelper = new ItemSearcher();
    private RetailEntryManager discountRepository = new RetailEntryManager();
    private String shopCode = ""; //帐套

    public static class SumSubscriber extends Subscriber {

        private double total;

        public Double getTotal() {
            return total;
        }

        public void add(Double value) {
            this.total += value.doubleValue();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onNext(Object value) {
            this.add((Double) value);
        }
    }

    /**
     * 换价方法
     */
    public void applyStepDiscounts(List<RetailEntryBean> entries, VipMEntityBean vipM, String promotionType) {
        List steps = this.promotionRepo.getItemStepDiscounts(this.shopCode, vipM, promotionType);
        if (steps != null && steps.size() > 0) {
            List sheetIds = new ArrayList();

            for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
                // 相同的不添加进list
                if (!sheetIds.contains(((ItemStepDiscountBean) steps.get(stepIndex)).getId())) {
                    sheetIds.add(((ItemStepDiscountBean) steps.get(stepIndex)).getId());
                }
            }

            for (final String sheetId : (List<String>) sheetIds) {
                ArrayList stepGroup = new ArrayList();
                final List sheetSteps = stepGroup;
                // 获取单据ID相等的所有条件
                Observable.from(steps).filter(new Func1() {
                    public Boolean matchesId(ItemStepDiscountBean step) {
                        return step.getId().equals(sheetId);
                    }

                    @Override
                    public Object call(Object o) {
                        return matchesId((ItemStepDiscountBean) o);
                    }
                }).subscribe(new Action1() {
                    public void collect(ItemStepDiscountBean step) {
                        sheetSteps.add(step);
                    }

                    @Override
                    public void call(Object o) {
                        collect((ItemStepDiscountBean) o);
                    }
                });

                // 循环满足条件的促销数据
                while (true) {
                    List matchedEntries = new ArrayList();
                    List classEntries = new ArrayList();
                    List countedEntries = new ArrayList();
                    // The first step of the sheet supplies the per-item no-accumulate flag for the
                    // whole sheet; sheetSteps always holds at least one step, because sheetId came
                    // from this list.
                    String diffItemNotCumuFlag = ((ItemStepDiscountBean) sheetSteps.get(0)).getDiffItemNotCumuFlag();

                    for (ItemStepDiscountBean step : (List<ItemStepDiscountBean>) sheetSteps) {
                        String foldedFlag = step.getFoldedFlag();
                        String itemClsId = "";
                        String itemId = "";
                        String brandId = "";
                        String barcode = "";
                        if (!"62".equals(promotionType)) {
                            itemClsId = step.getItemClsId();
                            itemId = step.getItemId();
                            brandId = step.getBrandId();
                            barcode = step.getBarcode();
                        }
                        SumSubscriber sum = new SumSubscriber();
                        final List exceptEntries = new ArrayList();
                        final List refilledEntries = classEntries;
                        final String finalClsId = itemClsId;
                        final List classTarget = classEntries;
                        final List otherTarget = matchedEntries;
                        final String finalBrandId = brandId;
                        final String finalItemId = itemId;
                        final String finalBarcode = barcode;
                        Observable.from(entries).filter(new Func1() {
                            // 按类别、品牌或单品匹配，并按叠加标记排除已促销的商品
                            public Boolean matches(RetailEntryBean row) {
                                if ("62".equals(promotionType)) {
                                    return !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // Java binds && tighter than ||, so type "60" takes this class
                                // branch in every build, while "63" takes it only when
                                // BrandConfig.isMuying() is true. Lines 182 and 191 repeat the
                                // same test and must stay in step with it.
                                if (BrandConfig.isMuying() && "63".equals(promotionType) || "60".equals(promotionType)) {
                                    // Prefixing both sides with "," makes the class id match only
                                    // at the start of a comma-separated segment of the entry's
                                    // class path, e.g. ",01,0102" contains ",01". A longer id that
                                    // merely begins with the step's id, such as ",0102" for ",01",
                                    // also matches.
                                    return ("," + row.getItemBean().getItemClsId()).contains("," + finalClsId)
                                            && !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // "62" never reaches this point because line 143 returns first, so
                                // in practice only "61" selects the brand branch.
                                if (BrandConfig.isMuying() && "62".equals(promotionType) || "61".equals(promotionType)) {
                                    return ("," + row.getItemBean().getItemBrandId()).contains("," + finalBrandId)
                                            && !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // Fallback for every type not caught above: an entry matches only
                                // when both item id and barcode equal the step's; for type "62"
                                // those step values stay empty, but "62" already returned before
                                // this line.
                                return row.getItemId().equals(finalItemId) && row.getItemBarcode().equals(finalBarcode)
                                        && !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                        && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                        && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                            }

                            @Override
                            public Object call(Object o) {
                                return matches((RetailEntryBean) o);
                            }
                        }).subscribe(new Action1() {
                            public void collect(RetailEntryBean row) {
                                exceptEntries.add(row);
                            }

                            @Override
                            public void call(Object o) {
                                collect((RetailEntryBean) o);
                            }
                        });
                        Observable.from(this.filterRetailEntries(exceptEntries, sheetId)).map(new Func1() {
                            public Double toActualQty(RetailEntryBean row) {
                                (BrandConfig.isMuying() && "63".equals(promotionType) || "60".equals(promotionType) ? classTarget : otherTarget).add(row);
                                return Double.valueOf(row.getActualQty());
                            }

                            @Override
                            public Object call(Object o) {
                                return toActualQty((RetailEntryBean) o);
                            }
                        }).subscribe(sum);
                        if (BrandConfig.isMuying() && "63".equals(promotionType) || "60".equals(promotionType)) {
                            // On later steps, entries already counted by an earlier step are
                            // dropped from this step's class list and its quantity is recounted.
                            // The loop reuses previousEntries for each counted entry, so an entry
                            // unequal to several counted ones is added once per pass.
                            if (countedEntries.size() > 0) {
                                SumSubscriber keptSum = new SumSubscriber();
                                ArrayList previousEntries = new ArrayList(classEntries);
                                classEntries.clear();
                                for (RetailEntryBean counted : (List<RetailEntryBean>) countedEntries) {
                                    Observable.from(previousEntries).filter(new Func1() {
                                        public Boolean matches(RetailEntryBean row) {
                                            return !row.getItemGuid().equals(counted.getItemGuid());
                                        }

                                        @Override
                                        public Object call(Object o) {
                                            return matches((RetailEntryBean) o);
                                        }
                                    }).map(new Func1() {
                                        public Double toActualQty(RetailEntryBean row) {
                                            refilledEntries.add(row);
                                            return Double.valueOf(row.getActualQty());
                                        }

                                        @Override
                                        public Object call(Object o) {
                                            return toActualQty((RetailEntryBean) o);
                                        }
                                    }).subscribe(keptSum);
                                }

                                // The step's total is replaced by the quantity of the kept
                                // entries, so an empty recount leaves 0 and this step's entries
                                // are not marked as counted.
                                sum.total = keptSum.total;
                            }

                            this.mergeDistinct(matchedEntries, classEntries);
                            // Only a step with positive quantity marks its entries as counted, so
                            // later steps skip them.
                            if (sum.getTotal().doubleValue() > 0.0D) {
                                countedEntries.addAll(classEntries);
                            }
                        }
                    }

                    if (matchedEntries.size() == 0) {
                        break;
                    }

                    // 按实际单价排序，商品从高到底
                    Collections.sort(matchedEntries, new Comparator() {
                        public int compareByPrice(RetailEntryBean left, RetailEntryBean right) {
                            byte result;
                            if (left.getActualPrice() < right.getActualPrice()) {
                                result = 1;
                            } else if (left.getActualPrice() == right.getActualPrice()) {
                                result = 0;
                            } else {
                                result = -1;
                            }

                            return result;
                        }

                        @Override
                        public int compare(Object o, Object o2) {
                            return compareByPrice((RetailEntryBean) o, (RetailEntryBean) o2);
                        }
                    });
                    // 单品累计标记 1单品不累计
                    if (TextUtils.equals("1", diffItemNotCumuFlag)) {
                        Observable.from(matchedEntries).filter(new Func1() {
                            public Boolean matches(RetailEntryBean row) {
                                return row.getItemId().equals(((RetailEntryBean) matchedEntries.get(0)).getItemId()) && row.getItemBarcode().equals(((RetailEntryBean) matchedEntries.get(0)).getItemBarcode());
                            }

                            @Override
                            public Object call(Object o) {
                                return matches((RetailEntryBean) o);
                            }
                        }).toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                            @Override
                            public Integer call(RetailEntryBean left, RetailEntryBean right) {
                                int result;
                                if (right.getActualPrice() > left.getActualPrice()) {
                                    result = 1;
                                } else if (right.getActualPrice() < left.getActualPrice()) {
                                    result = -1;
                                } else {
                                    result = 0;
                                }

                                return result;
                            }
                        }).subscribe(new Action1() {
                            public void collect(List<RetailEntryBean> sorted) {
                                matchedEntries.clear();
                                matchedEntries.addAll(sorted);
                            }

                            @Override
                            public void call(Object o) {
                                collect((List<RetailEntryBean>) o);
                            }
                        });
                    }

                    List<Double> rates = this.promotionRepo.getRuleDiscounts(sheetId);
                    int remaining = rates.size();
                    // No rates for the sheet ends the whole method, not just this sheet, so later
                    // sheets are left unpriced.
                    if (remaining == 0) {
                        return;
                    }

                    for (int index = 0; index < matchedEntries.size() && remaining != 0; ++index) {
                        double qty = ((RetailEntryBean) matchedEntries.get(index)).getActualQty();
                        double price = ((RetailEntryBean) matchedEntries.get(index)).getActualPrice();
                        ItemElePriceStatus status = ((RetailEntryBean) matchedEntries.get(index)).getItemElePriceStatus();

                        // remaining counts down once per unit priced. The rate index rates.size()
                        // - remaining walks the rates in order, e.g. with three rates the first
                        // unit uses rates[0], the second rates[1], and so on.
                        for (int unit = 0; (double) unit < qty; remaining--) {
                            // The first unit reuses the existing line, which is cut to quantity 1.
                            // Each further unit comes from a line obtained through
                            // addOrMergeEntry.
                            if (unit == 0) {
                                // For a member with preferential flag "1" and a positive original
                                // price, the rate applies to the original price and is kept only
                                // if it lowers the current price. Otherwise the rate is applied to
                                // the current actual price.
                                if (vipM != null && StringUtils.isNotEmpty(vipM.getId()) && "1".equals(vipM.getMode().getPreferentialFlag()) && ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() > 0.0) {
                                    double discounted = ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() * rates.get(rates.size() - remaining).doubleValue();
                                    if (discounted < ((RetailEntryBean) matchedEntries.get(index)).getActualPrice()) {
                                        ((RetailEntryBean) matchedEntries.get(index)).setActualPrice(discounted);
                                    }
                                } else {
                                    double currentPrice = ((RetailEntryBean) matchedEntries.get(index)).getActualPrice();
                                    ((RetailEntryBean) matchedEntries.get(index)).setActualPrice(currentPrice * rates.get(rates.size() - remaining).doubleValue());
                                }

                                ((RetailEntryBean) matchedEntries.get(index)).setItemElePriceStatus(ItemElePriceStatus.T);
                                ((RetailEntryBean) matchedEntries.get(index)).setActualQty(1.0D);
                                ((RetailEntryBean) matchedEntries.get(index)).setPromotionFlag("1");
                                ((RetailEntryBean) matchedEntries.get(index)).setPromotionSheet(sheetId);
                                ((RetailEntryBean) matchedEntries.get(index)).setSubAmt(((RetailEntryBean) matchedEntries.get(index)).getActualPrice() * ((RetailEntryBean) matchedEntries.get(index)).getActualQty());
                            } else {
                                // 第二行后每次分行，累积加入
                                ItemBean item = this.discountHelper.findItemWithUnit(((RetailEntryBean) matchedEntries.get(index)).getItemId(), ((RetailEntryBean) matchedEntries.get(index)).getItemBarcode());
                                RetailEntryManager.EntryMergeResult merged = this.discountRepository.addOrMergeEntry(entries, item, true);
                                // While rates are left, each extra unit gets its own discounted
                                // one-unit line. After the last rate the leftover quantity goes
                                // onto one line at the old price and status, e.g. qty 5 with 3
                                // rates gives three discounted lines plus one line of 2.
                                if (remaining > 0) {
                                    // The saved pre-discount price is applied first, so the rate
                                    // below acts on the line's price before this pass, not on the
                                    // already-discounted first unit.
                                    merged.getEntry().setActualPrice(price);
                                    double discounted;
                                    if (vipM != null && StringUtils.isNotEmpty(vipM.getId()) && "1".equals(vipM.getMode().getPreferentialFlag()) && ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() > 0.0) {
                                        discounted = ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() * rates.get(rates.size() - remaining).doubleValue();
                                        if (discounted < ((RetailEntryBean) matchedEntries.get(index)).getActualPrice()) {
                                            merged.getEntry().setActualPrice(discounted);
                                        }
                                    } else {
                                        merged.getEntry().setActualPrice(merged.getEntry().getActualPrice() * rates.get(rates.size() - remaining).doubleValue());
                                    }

                                    merged.getEntry().setItemElePriceStatus(ItemElePriceStatus.T);
                                    merged.getEntry().setPromotionFlag("1");
                                    merged.getEntry().setActualQty(1.0D);
                                    merged.getEntry().setPromotionSheet(sheetId);
                                    merged.getEntry().setSubAmt(merged.getEntry().getActualPrice() * merged.getEntry().getActualQty());
                                    merged.getEntry().setPickUpType(((RetailEntryBean) matchedEntries.get(index)).getPickUpType());
                                } else {
                                    // 分行最后一条，输出
                                    merged.getEntry().setItemElePriceStatus(status);
                                    merged.getEntry().setActualPrice(price);
                                    // unit counts the units already split off, so this holds
                                    // whatever quantity is left, including any fraction.
                                    merged.getEntry().setActualQty(qty - (double) unit);
                                    merged.getEntry().setSubAmt(merged.getEntry().getActualPrice() * merged.getEntry().getActualQty());
                                    break;
                                }
                            }

                            ++unit;
                        }
                    }
                }

            }
        }
    }

    /**
     * 货折方法：按品牌设置折扣
     */
    public void applyDiscounts(List<RetailEntryBean> entries, VipMEntityBean vipM) {
        List discounts = this.promotionRepo.getBrandDiscounts(this.shopCode, vipM);
        if (discounts != null && discounts.size() > 0) {
            // 遍历有效单据
            List sheetIds = new ArrayList();

            for (int i = 0; i < discounts.size(); ++i) {
                if (!sheetIds.contains(((DiscountBean) discounts.get(i)).getId())) {
                    sheetIds.add(((DiscountBean) discounts.get(i)).getId());
                }
            }

            for (final String sheetId : (List<String>) sheetIds) {
                // 品牌数据list
                List sheetDiscounts = new ArrayList();
                final List collectedDiscounts = sheetDiscounts;
                // 此单据下的品牌
                Observable.from(discounts).filter(new Func1() {
                    public Boolean matches(DiscountBean discount) {
                        return discount.getId().equals(sheetId);
                    }

                    @Override
                    public Object call(Object o) {
                        return matches((DiscountBean) o);
                    }
                }).subscribe(new Action1() {
                    public void collect(DiscountBean discount) {
                        // 满足条件的加入数组
                        collectedDiscounts.add(discount);
                    }

                    @Override
                    public void call(Object o) {
                        collect((DiscountBean) o);
                    }
                });
                // The new list built here is never used.
                new ArrayList();
                final ArrayList discountedEntries = new ArrayList();
                String foldedFlag = "";
                String vipDiscountFlag = "";
                ArrayList brandIds = new ArrayList();
                // A threshold on summed quantity, despite the name; it is compared with quantity
                // at line 471.
                double shresholdAmt = 0.0D;
                double discount = 0.0D;

                // Every row of one sheet adds its brand; flags, threshold and discount come from
                // the last row, so those rows are expected to agree.
                for (DiscountBean disc : (List<DiscountBean>) sheetDiscounts) {
                    brandIds.add(disc.getBrandId());
                    foldedFlag = disc.getFoldedFlag();
                    disc.getPromotionAmtFlag();
                    shresholdAmt = disc.getShresholdAmt();
                    vipDiscountFlag = disc.getVipDiscountFlag();
                    discount = disc.getDiscount();
                }

                SumSubscriber sum = new SumSubscriber();
                final List brandEntries = new ArrayList();
                final String folded = foldedFlag;
                Observable.from(entries).filter(new Func1() {
                    public Boolean matchesBrand(RetailEntryBean entry) {
                        // The brand row for this entry is looked up once per entry for every
                        // sheet; a missing brand row makes unique() return null and the relation
                        // check below fails.
                        ItemBrandBean brand = (ItemBrandBean) MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId()), new WhereCondition[0]).unique();
                        Iterator iterator = brandIds.iterator();

                        String brandId;
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }

                            brandId = (String) iterator.next();
                        } while (!brand.getRelation().contains("\\" + brandId + "\\"));

                        // With folded flag "1" any status except O passes; with "0" only status A
                        // passes; any other flag rejects every entry.
                        return folded.equals("1") && entry.getItemElePriceStatus() != ItemElePriceStatus.O || folded.equals("0") && entry.getItemElePriceStatus() == ItemElePriceStatus.A;
                    }

                    @Override
                    public Object call(Object o) {
                        return matchesBrand((RetailEntryBean) o);
                    }
                }).subscribe(new Action1() {
                    public void collect(RetailEntryBean entry) {
                        brandEntries.add(entry);
                    }

                    @Override
                    public void call(Object o) {
                        collect((RetailEntryBean) o);
                    }
                });
                Observable.from(this.filterRetailEntries(brandEntries, sheetId)).map(new Func1() {
                    public Double toActualQty(RetailEntryBean entry) {

                        // Items listed as outside the sheet, and for the "xiaowa" brand items
                        // whose POS discount flag is "0", add nothing to the threshold quantity
                        // and are not discounted.
                        if (!promotionRepo.isOutsideItem(sheetId, entry.getItemId(), entry.getItemBarcode())) {
                            if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag()))
                                return 0.0;
                            discountedEntries.add(entry);
                            return entry.getActualQty();
                        } else {
                            return 0.0;
                        }

                    }

                    @Override
                    public Object call(Object o) {
                        return toActualQty((RetailEntryBean) o);
                    }
                }).subscribe(sum);
                // 数量达到门槛时执行
                Boolean bl = sum.getTotal().doubleValue() + 0.0D >= shresholdAmt;
                if (bl) {
                    for (RetailEntryBean entry : (List<RetailEntryBean>) discountedEntries) {
                        // Member path: the discount applies to the original price and only
                        // replaces the current price when it is lower. Promotion flags are set
                        // only when the price actually changes.
                        if ("0".equals(vipDiscountFlag) && vipM != null && StringUtils.isNotEmpty(vipM.getId()) && "1".equals(vipM.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0.0D) {
                            double price = entry.getOriginalPrice();
                            if (promotionRepo.isOutsideItem(sheetId, entry.getItemId(), entry.getItemBarcode())) {
                                // 外部商品取优惠价
                            } else if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {

                            } else {
                                // Status O marks the line as brand-discounted, and line 434 then
                                // keeps it out of later sheets that use folded flag "1".
                                price = entry.getOriginalPrice() * discount;
                                entry.setItemElePriceStatus(ItemElePriceStatus.O);
                            }
                            if (entry.getActualPrice() > price) {
                                entry.setActualPrice(price);
                                entry.setPromotionFlag("1");
                                entry.setPromotionSheet(sheetId);
                            }
                        } else {
                            if (promotionRepo.isOutsideItem(sheetId, entry.getItemId(), entry.getItemBarcode())) {
                                // 外部商品不用折扣
                            } else if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {

                            } else {
                                // Non-member path: the discount multiplies the current price, so
                                // it stacks on any earlier change to that price.
                                entry.setActualPrice(entry.getActualPrice() * discount);
                                entry.setItemElePriceStatus(ItemElePriceStatus.O);
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(sheetId);
                        }
                        // The subtotal is recomputed for every qualifying entry, whether or not
                        // its price changed.
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }

        }
    }

}
