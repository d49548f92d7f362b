package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.kmshopandroid.bean.CombinationFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CombinationModel;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemListInfo;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.MergeListBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observables.GroupedObservable;

/**
 * 促销计算器
 *
 * 负责促销规则的匹配与计算
 */
public class PromotionCalculator {

    private RuleStore ruleStore = new RuleStore();

    /** 促销数据查询 */
    private PromotionRepository promotionRepository = new PromotionRepository();

    private ItemQueryDao amountCollector = new ItemQueryDao();

    /** 商品查询工具 */
    private ItemSearcher itemLookup = new ItemSearcher();

    /** 录入明细管理器 */
    private RetailEntryManager cacheHelper = new RetailEntryManager();

    /**
     * Starts as "" so repository queries never receive a null sheet number.
     */
    private String sheetNo = "";
    public static class SumSubscriber extends Subscriber {
        private double total;

        public Double getTotal() {
            return total;
        }

        /**
         * A null amount fails when it is unboxed.
         */
        public void addAmount(Double amount) {
            this.total += amount;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object aDouble) {
            // Every emitted value must be a Double, or the cast fails inside onNext.
            addAmount((Double) aDouble);
        }
    }

    // ── 回调接口 ──

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> checkResults);
    }

    public interface DialogListener {
        void onShowDialog(String promotionId, int promotionType, String sheetNo,
                          List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults);

        void onUpdataDialog(String promotionId, List<RetailEntryBean> retailEntries,
                            List<GetListResultBean> checkResults);
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> records);
    }

    public interface ItemRecordCallback {
        void onRecordsLoaded(List<ItemrecordModel> itemrecordModels, String sheetNo);
    }

    // ── 校验方法 ──

    /**
     * 判断明细是否为同一商品、同方向数量、A/B 价格状态且未使用计数价格
     */
    private boolean isMatchingEntry(RetailEntryBean bean, String itemId, String barCode, double qty) {
        if (itemId.equals(bean.getItemId()) && bean.getItemBean().getBarcode().equals(barCode)
                && (qty > 0.0 ? bean.getActualQty() > 0.0 : bean.getActualQty() < 0.0)
                && (bean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A)
                || bean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B))) {
            bean.isUesCountPrice();
        }
        // An entry matches only when it has the same item id and barcode, its quantity has the
        // same sign as qty (a positive qty selects sales, zero or negative selects returns), its
        // price status is A or B, and it is not using the count price.
        return itemId.equals(bean.getItemId()) && bean.getItemBean().getBarcode().equals(barCode)
                && (qty > 0.0 ? bean.getActualQty() > 0.0 : bean.getActualQty() < 0.0)
                && (bean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A)
                || bean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B))
                && !bean.isUesCountPrice();
    }

    /**
     * 汇总同一商品、同方向数量且价格状态为 A/B/S 的明细数量
     */
    private double sumMatchingQty(List<RetailEntryBean> retailEntries, final String itemId, final String barCode,
            final double qty) {
        // A one-element array because the anonymous Action1 can only capture final locals.
        // Observable.from over a list emits synchronously, so total[0] is complete before the
        // return.
        final double[] total = {0.0};
        Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean bean) {
                // Unlike isMatchingEntry, this also counts S-status entries and ignores the
                // count-price flag. Returns follow the same sign rule, so the sum is negative when
                // qty is zero or negative.
                return bean.getItemId().equals(itemId) && bean.getItemBarcode().equals(barCode)
                        && (qty > 0.0 ? bean.getActualQty() > 0.0 : bean.getActualQty() < 0.0)
                        && (bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A
                        || bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.B
                        || bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.S);
            }
        }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
            @Override
            public void call(List<RetailEntryBean> matched) {
                for (RetailEntryBean bean : matched) {
                    total[0] += bean.getActualQty();
                }
            }
        });
        return total[0];
    }

    /**
     * 校验结果与回调都存在时刷新对话框
     */
    private static void forwardUpdateDialog(DialogListener listener, String promotionId,
            List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults) {
        if (checkResults != null && listener != null) {
            listener.onUpdataDialog(promotionId, retailEntries, checkResults);
        }
    }

    /**
     * 汇总所有明细的促销单号（去重、逗号分隔）并写回每条明细
     */
    private void fillAllPromotionSheets(List<RetailEntryBean> retailEntries) {
        String sheets = "";
        for (int i = 0; i < retailEntries.size(); i++) {
            String promotionSheet = retailEntries.get(i).getPromotionSheet();
            // Duplicates are found with a substring test on the joined string, not by comparing
            // whole sheet ids.
            if (!TextUtils.isEmpty(promotionSheet) && !sheets.contains(promotionSheet)) {
                sheets = sheets + promotionSheet + ",";
            }
        }
        // Drops the trailing comma. If no entry has a promotion sheet, every entry gets "".
        if (sheets.endsWith(",")) {
            sheets = sheets.substring(0, sheets.length() - 1);
        }
        for (int i = 0; i < retailEntries.size(); i++) {
            retailEntries.get(i).setAllPromotionSheet(sheets);
        }
    }

    private static void appendEntry(List<RetailEntryBean> list, RetailEntryBean bean) {
        list.add(bean);
    }

    /**
     * 使用组合优惠促销
     *
     * @param retailEntries     录入明细列表（原地修改）
     * @param promotionNum      各组合优惠的促销数量列表
     * @param combinationModels 组合促销模型列表，与 promotionNum 按下标对应
     * @param promotionItems    组合优惠促销商品列表
     */
    private void applyCombinationPromotion(final List<RetailEntryBean> retailEntries, List<Double> promotionNum,
            final List<CombinationModel> combinationModels, List<CombinationFavorableResultBean> promotionItems) {
        // If any argument is null, nothing is changed.
        if (retailEntries != null && promotionNum != null && combinationModels != null && promotionItems != null) {
            List<CombinationFavorableResultBean> scaledItems = new ArrayList<>();
            // promotionNum and combinationModels are read by the same index, so promotionNum must
            // not be longer than combinationModels. Zero counts are skipped.
            for (int i = 0; i < promotionNum.size(); i++) {
                if (promotionNum.get(i).doubleValue() != 0.0) {
                    promotionNum.get(i).doubleValue();
                    final List<CombinationFavorableResultBean> sheetItems = new ArrayList<>();
                    final int index = i;
                    Observable.from(promotionItems).filter(new Func1<CombinationFavorableResultBean, Boolean>() {
                        @Override
                        public Boolean call(CombinationFavorableResultBean item) {
                            return combinationModels.get(index).getSheetId().equals(item.getId());
                        }
                    }).subscribe(new Action1<CombinationFavorableResultBean>() {
                        @Override
                        public void call(CombinationFavorableResultBean item) {
                            sheetItems.add(item);
                        }
                    });
                    // 门槛数量按促销份数放大
                    for (CombinationFavorableResultBean item : sheetItems) {
                        CombinationFavorableResultBean scaled = new CombinationFavorableResultBean();
                        scaled.setId(item.getId());
                        scaled.setItemId(item.getItemId());
                        // The copy leaves the promotionItems beans unchanged, so a later call
                        // scales from the original thresholds.
                        scaled.setThresholdQty(item.getThresholdQty() * promotionNum.get(i).doubleValue());
                        scaled.setPromotionPrice(item.getPromotionPrice());
                        scaled.setBarCode(item.getBarCode());
                        scaledItems.add(scaled);
                    }
                }
            }
            List<ItemBean> promotionItemBeans = new ArrayList<>();
            for (final CombinationFavorableResultBean scaledItem : scaledItems) {
                scaledItem.getId();
                final String itemId = scaledItem.getItemId();
                double thresholdQty = scaledItem.getThresholdQty();
                double promotionPrice = scaledItem.getPromotionPrice();
                final String barCode = scaledItem.getBarCode();
                final List<RetailEntryBean> sortedEntries = new ArrayList<>();
                Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean entry) {
                        return entry.getItemId().equals(itemId) && entry.getItemBarcode().equals(barCode);
                    }
                }).toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                    @Override
                    public Integer call(RetailEntryBean first, RetailEntryBean second) {
                        // Descending by actual price, so the most expensive entries are used for
                        // the promotion first.
                        return second.getActualPrice() > first.getActualPrice() ? 1
                                : second.getActualPrice() < first.getActualPrice() ? -1 : 0;
                    }
                }).subscribe(new Action1<List<RetailEntryBean>>() {
                    @Override
                    public void call(List<RetailEntryBean> entries) {
                        sortedEntries.addAll(entries);
                    }
                });
                // 按实际价格从高到低依次扣减门槛数量
                int i = 0;
                while (i < sortedEntries.size()) {
                    double retailPrice;
                    double remainingQty;
                    if (sortedEntries.get(i).getActualQty() > thresholdQty) {
                        // The kept part stays at its own price, so subAmt is recomputed from the
                        // reduced quantity.
                        sortedEntries.get(i).setActualQty(sortedEntries.get(i).getActualQty() - thresholdQty);
                        sortedEntries.get(i).setSubAmt(sortedEntries.get(i).getActualQty()
                                * sortedEntries.get(i).getActualPrice());
                        retailPrice = 0.0;
                        remainingQty = 0.0;
                    } else if (sortedEntries.get(i).getActualQty() != thresholdQty) {
                        if (sortedEntries.get(i).getActualQty() < thresholdQty) {
                            remainingQty = thresholdQty - sortedEntries.get(i).getActualQty();
                            // This entry only covers its own quantity, so the promotion line gets
                            // that amount and the rest is carried in remainingQty.
                            thresholdQty = sortedEntries.get(i).getActualQty();
                            final List<RetailEntryBean> removedEntries = new ArrayList<>();
                            final int position = i;
                            Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry) {
                                    // Entries are matched by item guid, so only the first one
                                    // found is removed. It is marked with the promotion sheet
                                    // before it leaves the list.
                                    return entry.getItemGuid().equals(sortedEntries.get(position).getItemGuid());
                                }
                            }).subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean entry) {
                                    entry.setPromotionFlag("1");
                                    entry.setPromotionSheet(scaledItem.getId());
                                    removedEntries.add(entry);
                                }
                            });
                            if (removedEntries.size() > 0) {
                                retailEntries.remove(removedEntries.get(0));
                                retailPrice = removedEntries.get(0).getItemBean().getRetailPrice();
                            } else {
                                retailPrice = 0.0;
                            }
                            // Removing from sortedEntries shifts the next entry into index i. The
                            // i-- here and the i++ at the end of the loop together keep i on that
                            // entry.
                            sortedEntries.remove(i);
                            i--;
                        } else {
                            remainingQty = thresholdQty;
                            retailPrice = 0.0;
                            thresholdQty = 0.0;
                        }
                    } else {
                        final List<RetailEntryBean> removedEntries = new ArrayList<>();
                        final int position = i;
                        Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean entry) {
                                return entry.getItemGuid().equals(sortedEntries.get(position).getItemGuid());
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean entry) {
                                removedEntries.add(entry);
                            }
                        });
                        if (removedEntries.size() > 0) {
                            retailEntries.remove(removedEntries.get(0));
                            retailPrice = removedEntries.get(0).getItemBean().getRetailPrice();
                        } else {
                            retailPrice = 0.0;
                        }
                        sortedEntries.remove(i);
                        i--;
                        remainingQty = 0.0;
                    }
                    // Each pass adds a new promotion line at promotionPrice for the quantity
                    // taken. The retail price comes from a removed entry when one was found.
                    ItemBean itemBean = itemLookup.findItem(itemId, barCode);
                    itemBean.setItemQty(thresholdQty);
                    itemBean.setItemSellprice(promotionPrice);
                    if (retailPrice > 0.0) {
                        itemBean.setRetailPrice(retailPrice);
                    }
                    promotionItemBeans.add(itemBean);
                    // The threshold is fully met. The loop also ends when entries run out, in
                    // which case the remaining quantity is not added as a promotion line.
                    if (remainingQty == 0.0) {
                        break;
                    }
                    i++;
                    thresholdQty = remainingQty;
                }
            }
            for (ItemBean itemBean : promotionItemBeans) {
                // The promotion lines are added only after every scaled item has been processed,
                // so later scaled items never see or consume them. Each added line is flagged "1".
                cacheHelper.addEntry(retailEntries, itemBean, true).getRetailEntry().setPromotionFlag("1");
            }
        }
    }

    /**
     * 生成组合促销模型列表
     */
    private List<CombinationModel> buildCombinationModels(List<CombinationFavorableResultBean> response) {
        // Returns null, not an empty list, for null input. Callers must tell these apart.
        if (response == null) {
            return null;
        }
        final List<CombinationModel> combinationModels = new ArrayList<>();
        Observable.from(response).groupBy(new Func1<CombinationFavorableResultBean, String>() {
            @Override
            public String call(CombinationFavorableResultBean bean) {
                return bean.getId();
            }
        }).map(new Func1<GroupedObservable<String, CombinationFavorableResultBean>, CombinationModel>() {
            @Override
            public CombinationModel call(GroupedObservable<String, CombinationFavorableResultBean> combinationFavorableResultBeanGroupedObservable) {
                CombinationModel model = new CombinationModel();
                model.setSheetId(combinationFavorableResultBeanGroupedObservable.getKey());
                // Integer.MAX_VALUE, i.e. no limit on the count is set here.
                model.setNum(2147483647);
                return model;
            }
        }).subscribe(new Action1<CombinationModel>() {
            @Override
            public void call(CombinationModel bean) {
                combinationModels.add(bean);
            }
        });
        return combinationModels;
    }

    /**
     * 过滤预算列表中数量充足的项
     */
    private List<ItemListInfo> filterItemListInfo(List<ItemListInfo> itemListInfos, final String guid, final String barCode, final double num) {
        if (itemListInfos == null) {
            return null;
        }
        final List<ItemListInfo> itemListInfosOut = new ArrayList<>();
        Observable.from(itemListInfos).filter(new Func1<ItemListInfo, Boolean>() {
            @Override
            public Boolean call(ItemListInfo itemListInfo) {
                // Keeps only rows for this id and barcode whose total quantity is at least num. An
                // empty result means there is not enough quantity.
                return guid.equals(itemListInfo.getId()) && barCode.equals(itemListInfo.getBarcode()) && itemListInfo.getQty() >= num;
            }
        }).subscribe(new Action1<ItemListInfo>() {
            @Override
            public void call(ItemListInfo bean) {
                itemListInfosOut.add(bean);
            }
        });
        return itemListInfosOut;
    }

    /**
     * Same rule as forwardUpdateDialog: the dialog is refreshed only when both the listener and
     * the results are non-null.
     */
    private static void dispatchUpdateDialog(DialogListener listener, String promotionId,
            List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults) {
        if (checkResults != null && listener != null) {
            listener.onUpdataDialog(promotionId, retailEntries, checkResults);
        }
    }

    /**
     * 按商品 GuId + BarCode 分组统计数量
     */
    private List<ItemListInfo> groupItemQuantities(List<RetailEntryBean> retailEntries) {
        if (retailEntries == null) {
            return null;
        }
        final List<ItemListInfo> itemListInfos = new ArrayList<>();
        final Map<String, List<RetailEntryBean>> map = new HashMap<>();
        Observable.from(retailEntries).groupBy(new Func1<RetailEntryBean, String>() {
            @Override
            public String call(RetailEntryBean bean) {
                // Item id and barcode joined with "#". The split below assumes neither part
                // contains "#".
                return bean.getItemId() + "#" + bean.getItemBarcode();
            }
        }).subscribe(new Action1<GroupedObservable<String, RetailEntryBean>>() {
            @Override
            public void call(final GroupedObservable<String, RetailEntryBean> obs) {
                obs.subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean bean) {
                        String key = obs.getKey();
                        if (map.containsKey(key)) {
                            map.get(key).add(bean);
                        } else {
                            List<RetailEntryBean> groupItemBeans = new ArrayList<>();
                            groupItemBeans.add(bean);
                            map.put(key, groupItemBeans);
                        }
                    }
                });
            }
        });

        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            ItemListInfo itemListInfo = new ItemListInfo();
            String key = entry.getKey();
            String[] split = key.split("#");
            itemListInfo.setId(split[0]);
            itemListInfo.setBarcode(split[1]);
            double qty = 0;
            double yuqty = 0;
            List<RetailEntryBean> groupItemBeans = entry.getValue();
            for (RetailEntryBean item : groupItemBeans) {
                qty += item.getActualQty();
                // qty and yuqty start equal. yuqty is the budget that can be reduced later while
                // qty stays as recorded.
                yuqty += item.getActualQty();
            }
            itemListInfo.setQty(qty);
            itemListInfo.setYuqty(yuqty);
            itemListInfos.add(itemListInfo);
        }
        return itemListInfos;

    }

    private static void relayUpdateDialog(DialogListener listener, String promotionId,
            List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults) {
        if (checkResults != null && listener != null) {
            listener.onUpdataDialog(promotionId, retailEntries, checkResults);
        }
    }

    /**
     * 合并价格、状态完全相同的重复录入明细
     */
    private List<MergeListBean> mergeDuplicateEntries(List<RetailEntryBean> retailEntries) {
        if (retailEntries == null) {
            return null;
        }
        List<MergeListBean> mergeListBeanOut = new ArrayList<>();
        final Map<String, List<RetailEntryBean>> map = new HashMap<>();
        Observable.from(retailEntries).groupBy(new Func1<RetailEntryBean, String>() {
            @Override
            public String call(RetailEntryBean bean) {
                // The key ends with the quantity sign, 1.0 or -1.0, so sales and returns never
                // merge. A zero quantity gives "NaN", which groups only with other zero-quantity
                // entries.
                return bean.getItemId() + bean.getItemBarcode() + bean.getItemElePriceStatus() + bean.getActualPrice() + bean.getItemBean().getRetailPrice() + bean.getPickUpType() + bean.getColorId() + bean.getSizeId() + bean.getActualQty() / Math.abs(bean.getActualQty());
            }
        }).subscribe(new Action1<GroupedObservable<String, RetailEntryBean>>() {
            @Override
            public void call(final GroupedObservable<String, RetailEntryBean> obs) {
                obs.subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean bean) {
                        String key = obs.getKey();
                        if (map.containsKey(key)) {
                            map.get(key).add(bean);
                        } else {
                            List<RetailEntryBean> groupItemBeans = new ArrayList<>();
                            groupItemBeans.add(bean);
                            map.put(key, groupItemBeans);
                        }
                    }
                });
            }
        });

        for (Map.Entry<String, List<RetailEntryBean>> entry : map.entrySet()) {
            // Groups can only have been built by the synchronous subscribe above, so map is
            // complete here.
            int count = entry.getValue().size();
            // Only groups with two or more entries produce a merge result. Fields are copied from
            // the group's first entry because the key makes them equal within the group.
            if (count <= 1) {
                continue;
            }
            double sumCount = 0;
            List<RetailEntryBean> groupItemBeans = entry.getValue();
            for (RetailEntryBean groupItemBean : groupItemBeans) {
                sumCount += groupItemBean.getActualQty();
            }
            MergeListBean bean = new MergeListBean();
            bean.setItemId(entry.getValue().get(0).getItemId());
            bean.setBarCode(entry.getValue().get(0).getItemBarcode());
            bean.setItemElePriceStatus(entry.getValue().get(0).getItemElePriceStatus());
            bean.setItemSellprice(entry.getValue().get(0).getActualPrice());
            bean.setPickUpType(entry.getValue().get(0).getItemBean().getPickUpType());
            bean.setRetailPrice(entry.getValue().get(0).getItemBean().getRetailPrice());
            bean.set_count(count);
            bean.setSumCount(sumCount);
            bean.setColorId(entry.getValue().get(0).getColorId());
            bean.setSizeId(entry.getValue().get(0).getSizeId());
            mergeListBeanOut.add(bean);

        }
        return mergeListBeanOut;
    }

    private static void postUpdateDialog(DialogListener listener, String promotionId,
            List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults) {
        if (checkResults != null && listener != null) {
            listener.onUpdataDialog(promotionId, retailEntries, checkResults);
        }
    }

    /**
     * 查找重复录入的商品（同一商品多条相同价格状态的记录）
     */
    private List<RetailEntryBean> findRedundantEntries(List<RetailEntryBean> retailEntries) {
        List<RetailEntryBean> retailEntriesOut = new ArrayList<>();
        for (int i = 0; i < retailEntries.size(); i++) {
            for (int j = 0; j < retailEntries.size(); j++) {
                if (i == j) {
                    continue;
                }
                // The weighing flag is checked on entry i, but fresh and L status are checked on
                // entry j. This asymmetry decides which of a pair is reported.
                if (TextUtils.equals(retailEntries.get(i).getItemId(), retailEntries.get(j).getItemId())
                        && !TextUtils.equals(retailEntries.get(i).getItemBean().getValuationFlag(), "1")
                        && !retailEntries.get(j).isFresh()
                        && retailEntries.get(j).getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.L
                        && TextUtils.equals(retailEntries.get(i).getColorId(), retailEntries.get(j).getColorId())
                        && TextUtils.equals(retailEntries.get(i).getSizeId(), retailEntries.get(j).getSizeId()))
                {
                    // The break means each entry is added at most once, however many duplicates it
                    // has.
                    retailEntriesOut.add(retailEntries.get(i));
                    break;
                }

            }
        }
        return retailEntriesOut;
    }

    private static void notifyUpdateDialog(DialogListener listener, String promotionId,
            List<RetailEntryBean> retailEntries, List<GetListResultBean> checkResults) {
        if (checkResults != null && listener != null) {
            listener.onUpdataDialog(promotionId, retailEntries, checkResults);
        }
    }

    /**
     * 应用目的品促销
     *
     * 按促销分组汇总录入明细中匹配商品的数量（排除 G、D、H 状态；金额标志为 0 时仅限 A 状态），
     * 达到门槛后校验促销，并通过 listener 显示或刷新对话框。
     *
     * @param retailEntries 录入明细列表
     * @param vipEntity     会员实体
     * @param listener      对话框回调
     */
    private void applyDestinePromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipEntity, final DialogListener listener) {
        if (retailEntries == null) {
            return;
        }

        new HashMap<>();

        // Queried with the current sheetNo, which is "" until it is set.
        List<DestineItemtradeResultBean> response = promotionRepository.findDestineItemPromotions(sheetNo, vipEntity);
        if (response == null) {
            return;
        }
        // Promotion ids are de-duplicated in the order they first appear in the response.
        final List<String> ids = new ArrayList<>();
        for (DestineItemtradeResultBean bean : response) {
            if (!ids.contains(bean.getId())) {
                ids.add(bean.getId());
            }
        }

        // Entries already used to reach one promotion's threshold are kept here. The item check
        // below skips them in later promotions, so one item cannot satisfy two destination
        // promotions.
        final List<RetailEntryBean> retailEntryBeansTemp = new ArrayList<>();
        for (final String id : ids) {
            final List<DestineItemtradeResultBean> destineItemtradeResultBeans = new ArrayList<>();
            Observable.from(response).filter(new Func1<DestineItemtradeResultBean, Boolean>() {
                @Override
                public Boolean call(DestineItemtradeResultBean promotionsBean) {
                    return promotionsBean.getId().equals(id);
                }
            }).subscribe(new Action1<DestineItemtradeResultBean>() {
                @Override
                public void call(DestineItemtradeResultBean bean) {
                    destineItemtradeResultBeans.add(bean);
                }
            });
            // Safe to read index 0: every id came from response, so each group has at least one
            // row. The threshold and flags are taken from the first row of the group.
            double shresholdAmt = destineItemtradeResultBeans.get(0).getShresholdAmt();
            final String promotionAmtFlag = destineItemtradeResultBeans.get(0).getPromotionAmtFlag();
            String multiplicateFlag = destineItemtradeResultBeans.get(0).getMultiplicateFlag();
            double sumAmount = 0;
            double sumCount = 0;

            final List<RetailEntryBean> retailEntryBeans = new ArrayList<>();
            for (final DestineItemtradeResultBean destineItemtradeResult : destineItemtradeResultBeans) {
                int repeatFlag = 0;
                for (RetailEntryBean selectRetailEntryBean : retailEntryBeansTemp) {
                    if (destineItemtradeResult.getItemId().equals(selectRetailEntryBean.getItemId())
                            && destineItemtradeResult.getBarCode().equals(selectRetailEntryBean.getItemBarcode())) {
                        repeatFlag++;
                    }
                }
                if (repeatFlag > 0) {
                    continue;
                }
                SumSubscriber subscriber = new SumSubscriber();
                final List<RetailEntryBean> retailEntryBeans2 = new ArrayList<>();
                // G, D and H statuses never count. With flag "0" only A-status entries count, with
                // flag "1" all others do, and with any other flag value nothing counts.
                Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getItemId().equals(destineItemtradeResult.getItemId())
                                && retailEntryBean.getItemBarcode().equals(destineItemtradeResult.getBarCode())
                                && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean bean) {
                        retailEntryBeans2.add(bean);
                        return bean.getActualQty();
                    }
                }).subscribe(subscriber);
                // SumSubscriber receives the emissions synchronously, so the total is ready once
                // subscribe returns.
                double doubleValue = subscriber.getTotal();
                // Items with a zero or negative net quantity add nothing and their entries are not
                // reserved.
                if (doubleValue > 0) {
                    sumAmount += doubleValue;
                    retailEntryBeans.addAll(retailEntryBeans2);
                }
                // This is checked after every item, so a promotion whose threshold is reached
                // partway through fires again for each later matching item.
                if (sumAmount >= shresholdAmt) {
                    retailEntryBeansTemp.addAll(retailEntryBeans);
                    if ("1".equals(multiplicateFlag)) {
                        // With the multiply flag, the number of sets is the whole number of
                        // thresholds reached, e.g. 7 units at threshold 3 gives 2.
                        sumCount = Math.floor(sumAmount / shresholdAmt);
                    } else {
                        sumCount = 1;
                    }
                    List<GetListResultBean> getListResultBeans = applyVipLimits(false, retailEntries, id, sumCount, vipEntity, new ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> differenceGetListBeans) {
                            if (differenceGetListBeans != null && listener != null) {
                                listener.onUpdataDialog(id, retailEntries, differenceGetListBeans);
                            }
                        }
                    });
                    if (listener != null) {
                        // 2 is the promotion type passed for destination promotions. The dialog is
                        // shown even when the validation result is null.
                        listener.onShowDialog(id, 2, sheetNo, retailEntries, getListResultBeans);
                    }
                }
            }
        }
    }

}
