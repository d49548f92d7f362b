package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.CombinationFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CombinationModel;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemListInfo;
import com.garsavel.kmshopandroid.bean.ItemModel;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipDayMonthRetailNumBean;
import com.garsavel.kmshopandroid.bean.http.req.VipDayMonthRetailNumReq;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    private  String sheetNo = "";

    public interface ItemRecordCallback {
        public void onRecordsLoaded(List<ItemrecordModel> result,String tipmsg);
    }

    public interface ItemRecordListener {
        public void onRecordsLoaded(List<ItemrecordModel> result);
    }

    /**
     * Picks the combination-promotion quantities that yield the largest saving, then applies them
     * to the entry list. It returns without changes when the list is null or when no combination
     * promotion exists.
     */
    private void applyCombinationPromotions(List<RetailEntryBean> retailEntryList, VipMEntityBean vipBean) {
        if (retailEntryList == null) return;
        // The query takes sheetNo, which is the empty string unless it has been set elsewhere in
        // this class.
        List<CombinationFavorableResultBean> cmbList = this.promotionRepository.queryCombinationFavorable(sheetNo, vipBean);
        if (cmbList == null || cmbList.size() <= 0)
            return;
        List<CombinationModel> promotions = buildCombinationModels(cmbList);
        List<ItemListInfo> infoList = groupItemQuantities(retailEntryList);
        for (int i = 0; i < promotions.size(); i++) {
            List<CombinationFavorableResultBean> sheetList = filterBySheetItem(cmbList, promotions, i);
            for (CombinationFavorableResultBean cmb : sheetList) {
                String itemId = cmb.getItemId();
                double promotionQty = cmb.getThresholdQty();
                String barcode = cmb.getBarCode();
                String promotionAmtFlag = cmb.getPromotionAmtFlag();

                final List<RetailEntryBean> retailList = new ArrayList<RetailEntryBean>();
                Observable.from(retailEntryList).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        // Flag "1" lets every entry count toward the threshold. Flag "0" counts
                        // only entries whose price status is A. Any other flag value matches
                        // nothing, which drives the count to 0.
                        return "1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A);
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean retailEntryBean) {
                        retailList.add(retailEntryBean);
                    }
                });
                List<ItemListInfo> finalInfoList = groupItemQuantities(retailList);
                List<ItemListInfo> infoList1 = filterItemListInfo(finalInfoList, itemId, barcode, promotionQty);
                if (infoList1 == null || infoList1.size() == 0) {
                    promotions.get(i).setNum(0);
                } else {
                    // A promotion's count is capped by how many whole thresholds the qualifying
                    // stock covers. For example, qty 7 with threshold 3 gives floor(7/3) = 2.
                    double multiple = Math.floor(infoList1.get(0).getQty() / promotionQty);
                    if (promotions.get(i).getNum() > multiple) {
                        promotions.get(i).setNum(multiple);
                    }
                }
            }
            // A promotion whose count reaches 0 is removed, and i is stepped back so the element
            // shifted into slot i is not skipped.
            if (promotions.get(i).getNum() == 0) {
                promotions.remove(i);
                i--;
            }
        }
        int candidateSize = promotions.size();
        if (candidateSize == 0)
            return;
        // Enumerate quantity combinations: each round decrements the last non-zero column of the previous row
        List<List<Double>> combinationMatrix = new ArrayList<List<Double>>();
        // rowIndex -1 means the first row has no column to copy or decrement, so every column
        // takes its largest multiple from the remaining stock.
        int rowIndex = -1;
        boolean hasNext = true;
        while (hasNext) {
            List<Double> candidateRow = new ArrayList<Double>();
            for (int colIndex = 0; colIndex < candidateSize; colIndex++) {
                CombinationModel candidate = promotions.get(colIndex);
                List<CombinationFavorableResultBean> sheetList = new ArrayList<CombinationFavorableResultBean>();
                final CombinationModel finalPromotion = candidate;
                Observable.from(cmbList).filter(new Func1<CombinationFavorableResultBean, Boolean>() {
                    @Override
                    public Boolean call(CombinationFavorableResultBean combinationFavorableResultBean) {
                        return finalPromotion.getSheetId().equals(combinationFavorableResultBean.getId());
                    }
                }).subscribe(new Action1<CombinationFavorableResultBean>() {
                    @Override
                    public void call(CombinationFavorableResultBean combinationFavorableResultBean) {
                        sheetList.add(combinationFavorableResultBean);
                    }
                });
                // Columns left of the pivot keep the previous row's count, the pivot column is one
                // lower, and columns to its right are recomputed from whatever stock the earlier
                // columns left. Example: with stock for three sets of A and then one of B, rows
                // run [3,0], [2,1], [1,1], [0,1].
                if (colIndex < rowIndex) {
                    double itemQty = (double) combinationMatrix.get(combinationMatrix.size() - 1).get(colIndex);
                    candidate.setNum(itemQty);
                } else if (colIndex == rowIndex) {
                    double itemQty = (double) combinationMatrix.get(combinationMatrix.size() - 1).get(colIndex);
                    itemQty = itemQty - 1;
                    candidate.setNum(itemQty);
                } else {
                    List<CombinationFavorableResultBean> info = sheetList;
                    for (CombinationFavorableResultBean bean : info) {
                        String resultItemId = bean.getItemId();
                        double resultPromotionQty = bean.getThresholdQty();
                        String resultBarcode = bean.getBarCode();

                        List<ItemListInfo> targetInfo = new ArrayList<ItemListInfo>();
                        Observable.from(infoList).filter(new Func1<ItemListInfo, Boolean>() {
                            @Override
                            public Boolean call(ItemListInfo itemListInfo) {
                                return itemListInfo.getId().equals(resultItemId)
                                        && itemListInfo.getBarcode().equals(resultBarcode)
                                        && itemListInfo.getYuqty() >= resultPromotionQty;
                            }
                        }).subscribe(new Action1<ItemListInfo>() {
                            @Override
                            public void call(ItemListInfo itemListInfo) {
                                targetInfo.add(itemListInfo);
                            }
                        });
                        if (targetInfo.size() == 0) {
                            // Any sheet line whose item has less stock left than one threshold
                            // forces the whole column to zero.
                            candidate.setNum(0.0);
                        } else {
                            double itemQty = Math.floor(targetInfo.get(0).getYuqty() / resultPromotionQty);
                            // A count of 0 here means "not yet limited", so the first matching
                            // sheet line sets it. A later line only lowers it, so the column ends
                            // at the minimum over all lines of the sheet.
                            if (candidate.getNum() > itemQty || candidate.getNum() == 0.0) {
                                candidate.setNum(itemQty);
                            }
                        }
                    }
                }
                candidateRow.add(candidate.getNum());
                List<CombinationFavorableResultBean> info = sheetList;
                for (CombinationFavorableResultBean bean : info) {
                    String resultItemId = bean.getItemId();
                    double resultPromotionQty = bean.getThresholdQty();
                    String resultBarcode = bean.getBarCode();
                    List<ItemListInfo> targetInfo = new ArrayList<ItemListInfo>();
                    Observable.from(infoList).filter(new Func1<ItemListInfo, Boolean>() {
                        @Override
                        public Boolean call(ItemListInfo itemListInfo) {
                            return itemListInfo.getId().equals(resultItemId)
                                    && itemListInfo.getBarcode().equals(resultBarcode);
                        }
                    }).subscribe(new Action1<ItemListInfo>() {
                        @Override
                        public void call(ItemListInfo itemListInfo) {
                            targetInfo.add(itemListInfo);
                        }
                    });
                    // This deducts the stock used by this column before the next column is sized.
                    // It assumes every sheet line matches at least one grouped item, because
                    // get(0) throws on an empty list.
                    targetInfo.get(0).setYuqty(targetInfo.get(0).getYuqty() - resultPromotionQty * candidate.getNum());
                }
            }
            combinationMatrix.add(candidateRow);
            // An empty row only occurs when candidateSize is zero, and that case returns earlier.
            hasNext = combinationMatrix.get(combinationMatrix.size() - 1).size() == 0 ? false : hasNext;
            int remainedCandidateSize = combinationMatrix.get(combinationMatrix.size() - 1).size() ;
            // The next pivot is the rightmost column still above zero. When every column is zero,
            // hasNext ends false and the all-zero row stays in the matrix as the last candidate.
            for (int i = remainedCandidateSize - 1; i >= 0; i--) {
                if (combinationMatrix.get(combinationMatrix.size() - 1).get(i) > 0) {
                    rowIndex = i;
                    hasNext = true;
                    break;
                } else {
                    hasNext = false;
                }
            }
            // Remaining stock is reset to the full quantity after each row, so every row is sized
            // from the same starting stock.
            for (ItemListInfo info : infoList) {
                info.setYuqty(info.getQty());
            }
        }
        int bestCombinationIndex = selectBestCombination(retailEntryList, cmbList, promotions, combinationMatrix);
        if (bestCombinationIndex != -1 && combinationMatrix.size() > 0)
            applyCombinationPromotion(retailEntryList, combinationMatrix.get(bestCombinationIndex), promotions, cmbList);
    }

    /**
     * Sums the actual quantity of entries that matchesEntry accepts for the given item, barcode
     * and qty sign. It returns 0 for a null list or an empty item id.
     */
    public double sumActualQty(List<RetailEntryBean> retailBeanList, final String itemId, final String barCode, double qty) {
        if (retailBeanList == null || TextUtils.isEmpty(itemId))
            return 0;
        PromotionCalculator.SumSubscriber sub = new PromotionCalculator.SumSubscriber();
        Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return matchesEntry(retailEntryBean, itemId, barCode, qty);
            }
        }).map(new Func1<RetailEntryBean, Object>() {
            @Override
            public Object call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getActualQty();
            }
        }).subscribe(sub);

        // The cast relies on the auto-unboxing of the Double total. SumSubscriber starts at 0, so
        // an empty match yields 0.
        return (double) sub.getTotal();
    }

    /**
     * Returns the matrix row index whose combination gives the largest saving. It returns -1 when
     * any argument is null or the matrix is empty.
     */
    public int selectBestCombination(List<RetailEntryBean> retailEntryList, List<CombinationFavorableResultBean> cmbList,
                                     final List<CombinationModel> promotions, List<List<Double>> combinationMatrix) {
        if (retailEntryList == null || cmbList == null || promotions == null || combinationMatrix == null)
            return -1;
        HashMap<Integer, Double> combinationMap = new HashMap<Integer, Double>();
        for (int i = 0; i < combinationMatrix.size(); i++) {
            combinationMap.put(i, 0.0);
            List<CombinationFavorableResultBean> infoList = new ArrayList<CombinationFavorableResultBean>();
            for (int j = 0; j < promotions.size(); j++) {
                List<CombinationFavorableResultBean> sheetList = new ArrayList<CombinationFavorableResultBean>();
                final int finalJ = j;
                Observable.from(cmbList).filter(new Func1<CombinationFavorableResultBean, Boolean>() {
                    @Override
                    public Boolean call(CombinationFavorableResultBean combinationFavorableResultBean) {
                        return combinationFavorableResultBean.getId().equals(promotions.get(finalJ).getSheetId());
                    }
                }).subscribe(new Action1<CombinationFavorableResultBean>() {
                    @Override
                    public void call(CombinationFavorableResultBean combinationFavorableResultBean) {
                        sheetList.add(combinationFavorableResultBean);
                    }
                });
                for (CombinationFavorableResultBean bean : sheetList) {
                    CombinationFavorableResultBean newBean = new CombinationFavorableResultBean();
                    newBean.setId(bean.getId());
                    newBean.setItemId(bean.getItemId());
                    // The threshold is scaled by this row's count for promotion j, so it holds the
                    // total quantity consumed. For example, threshold 2 at count 3 gives 6.
                    newBean.setThresholdQty(bean.getThresholdQty() * combinationMatrix.get(i).get(j));
                    newBean.setPromotionPrice(bean.getPromotionPrice());
                    newBean.setBarCode(bean.getBarCode());
                    infoList.add(newBean);
                }
            }
            List<ItemModel> yuqtyList = new ArrayList<ItemModel>();
            for (CombinationFavorableResultBean info : infoList) {
                String itemId = info.getItemId();
                double qty = info.getThresholdQty();
                double price = info.getPromotionPrice();
                String barCode = info.getBarCode();
                ItemModel model = null;
                for (ItemModel item : yuqtyList) {
                    if (item.getId().equals(itemId) && item.getBarcode().equals(barCode)) {
                        model = item;
                        break;
                    }
                }
                if (model == null) {
                    yuqtyList.add(new ItemModel(itemId, qty, qty * price, barCode));
                } else {
                    // Yuqty is reused here to hold a promotional amount (price × qty), not
                    // remaining stock. Lines sharing the same item and barcode are merged.
                    model.setYuqty(model.getYuqty() + price * qty);
                    model.setQty(model.getQty() + qty);
                }
            }
            double yuSaleAmt = 0.0;
            for (ItemModel model : yuqtyList) {
                List<RetailEntryBean> retailList = new ArrayList<RetailEntryBean>();
                Observable.from(retailEntryList).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getItemId().equals(model.getId())
                                && retailEntryBean.getItemBarcode().equals(model.getBarcode());
                    }
                }).toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                    @Override
                    public Integer call(RetailEntryBean retailEntryBean, RetailEntryBean retailEntryBean2) {
                        if (retailEntryBean2.getActualPrice() > retailEntryBean.getActualPrice())
                            return 1;
                        else if (retailEntryBean2.getActualPrice() < retailEntryBean.getActualPrice())
                            return -1;
                        return 0;
                    }
                }).subscribe(new Action1<List<RetailEntryBean>>() {
                    @Override
                    public void call(List<RetailEntryBean> retailEntryBeans) {
                        retailList.addAll(retailEntryBeans);
                    }
                });
                double qty = model.getQty();
                // Entries are sorted by actual price from highest to lowest, so the consumed
                // quantity is valued at the dearest lines first. This makes yuSaleAmt the highest
                // regular-price value the promotion could replace.
                for (RetailEntryBean bean : retailList) {
                    if (bean.getActualQty() > qty) {
                        yuSaleAmt += qty * bean.getActualPrice();
                        qty = 0.0;
                    } else if (bean.getActualQty() == qty || bean.getActualQty() < qty) {
                        yuSaleAmt += bean.getActualQty() * bean.getActualPrice();
                        qty -= bean.getActualQty();
                    }
                    if (qty == 0.0)
                        break;
                }
            }
            SumSubscriber subScriber = new SumSubscriber();
            Observable.from(yuqtyList).map(new Func1<ItemModel, Double>() {
                @Override
                public Double call(ItemModel i) {
                    return i.getYuqty();
                }
            }).subscribe(subScriber);
            double totalPriceWithYuqty = subScriber.getTotal();
            // The saving for a row is the regular value of the consumed quantity minus its
            // promotional price.
            yuSaleAmt -= totalPriceWithYuqty;
            combinationMap.put(i, yuSaleAmt);
        }
        List<Map.Entry<Integer, Double>> entryList = new ArrayList<Map.Entry<Integer, Double>>(combinationMap.entrySet());
        // The sort is descending by saving, so index 0 is the best row. Ties keep HashMap
        // iteration order, so which tied row wins is not fixed.
        Collections.sort(entryList, new Comparator<Object>() {
            @Override
            public int compare(Object o, Object t1) {
                return ((Map.Entry<Integer, Double>) t1).getValue() > ((Map.Entry<Integer, Double>) o).getValue() ? 1
                        : ((Map.Entry<Integer, Double>) t1).getValue() < ((Map.Entry<Integer, Double>) o).getValue() ? -1
                        : 0;
            }
        });
        if (entryList.size() > 0)
            return entryList.get(0).getKey();
        else
            return -1;
    }

    public void applyItemPricing(Context context, final List<RetailEntryBean> retailBeanList, ItemBean itemBean, final double qty, final VipMEntityBean vipBean, final boolean isOrder, final DataSetChangeListener onDataChange) throws CloneNotSupportedException {
        // isC is a one-element array so the anonymous callbacks below can read and change the same
        // value. It starts at -1.
        final int[] isC = {-1};

        // This is a plain reference, not a copy, although the method declares
        // CloneNotSupportedException.
        ItemBean clonedItem = itemBean;
        final ItemBean resultItem = this.itemLookup.findItemWithUnit(clonedItem.getId(), clonedItem.getItemBarcodeUnitBarcode());

        final String originalItemId = resultItem.getId();
        resultItem.setUesCountPrice(itemBean.isUesCountPrice());
        resultItem.setVipConsumeItemBean(itemBean.getVipConsumeItemBean());
        resultItem.setCSItemFlag(itemBean.getCSItemFlag());
        resultItem.colorId = itemBean.colorId;
        resultItem.sizeId = itemBean.sizeId;

        resultItem.itemQty = sumActualQty2(retailBeanList, resultItem.getId(), itemBean.getBarcode(), qty);
        if (resultItem.isUesCountPrice()) {
            List<RetailEntryBean> retailList = new ArrayList<RetailEntryBean>();
            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    // Only entries with the same quantity sign as qty are matched, so sale lines
                    // and return lines are priced separately. The comparison of the consume bean
                    // is by reference.
                    return retailEntryBean.getItemId().equals(resultItem.getId())
                            && retailEntryBean.getItemBarcode().equals(resultItem.getBarcode())
                            && (qty > 0 ? retailEntryBean.getActualQty() > 0
                            : retailEntryBean.getActualQty() < 0)
                            && retailEntryBean.getVipConsumeItemBean() != null
                            && retailEntryBean.getVipConsumeItemBean() == resultItem.getVipConsumeItemBean();
                }
            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                @Override
                public void call(List<RetailEntryBean> retailEntryBeans) {
                    retailList.addAll(retailEntryBeans);
                }
            });
            for (RetailEntryBean retail : retailList) {
                double temp = MathUtil.roundTwoDigits(resultItem.getVipConsumeItemBean().getActualPrice());
                retail.setActualPrice(temp);
                retail.setOriginalPrice(temp);
                retail.setSubAmt(MathUtil.multiply2(retail.getActualQty(), retail.getActualPrice()));
                retail.setUesCountPrice(true);
            }
        } else if ("1".equals(itemBean.getRetailSetPriceFlag())
                && itemBean.getRetailSetPrice() > 0) {//设定价格
            resultItem.setRetailPrice(itemBean.getRetailSetPrice());
            resultItem.setRetailSetPrice(itemBean.getRetailSetPrice());
            double temp = ruleStore.getMemberPrice(MyApp.getInstance().getUser_2().posBranchId, vipBean, itemBean);
            if (resultItem.getRetailPrice() >= temp && temp > 0) {
                List<RetailEntryBean> retailList = new ArrayList<RetailEntryBean>();
                Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getItemId().equals(resultItem.getId())
                                && retailEntryBean.getItemBarcode().equals(resultItem.getBarcode())
                                && (qty > 0 ? retailEntryBean.getActualQty() > 0
                                : retailEntryBean.getActualQty() < 0)
                                && retailEntryBean.getRetailSetPrice() == resultItem.getRetailSetPrice();
                    }
                }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                    @Override
                    public void call(List<RetailEntryBean> retailEntryBeans) {
                        retailList.addAll(retailEntryBeans);
                    }
                });
                for (RetailEntryBean retail : retailList) {
                    retail.setActualPrice(temp);
                    retail.setSubAmt(MathUtil.multiply2(retail.getActualQty(), retail.getActualPrice()));
                }
            }
        } else if (vipBean != null && vipBean.getIntegral() > 0) {

                buildVipPointRecords(sheetNo,vipBean, resultItem, new ItemRecordCallback() {
                    @Override
                    public void onRecordsLoaded(final List<ItemrecordModel> result,String msg) {
                        // Point allocation only runs when the callback supplies a message. In
                        // order mode it applies directly, otherwise only after the user confirms
                        // in the dialog.
                        if(!TextUtils.isEmpty(msg)){
                            if (isOrder) {
                                allocateQuantities(qty, resultItem, result, "PV", retailBeanList, isC);
                                applyItemPromotion(resultItem, retailBeanList, originalItemId, itemBean, qty, vipBean, isC, onDataChange);
                                applyRetailDiscount(retailBeanList, vipBean, resultItem, isC, onDataChange);
                            } else {
                                new HintDialog(context).setMsg(msg)
                                        .setPositiveButton("是").setNegativeButton("否")
                                        .setHideX(true)
                                        .setPositiveLister(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                allocateQuantities(qty, resultItem, result, "PV", retailBeanList, isC);
                                                applyItemPromotion(resultItem, retailBeanList, originalItemId, itemBean, qty, vipBean, isC, onDataChange);
                                                applyRetailDiscount(retailBeanList, vipBean, resultItem, isC, onDataChange);
                                            }
                                        })
                                        .show();
                            }

                        }
                    }
                });
                // This runs right after registering the callback, whether or not the callback has
                // already fired. When the callback does fire with a message, applyItemPromotion
                // and applyRetailDiscount run again for the same item.
                applyItemPromotion(resultItem, retailBeanList, originalItemId, itemBean, qty, vipBean, isC, onDataChange);
        } else {

            final List<RetailEntryBean> retails = new ArrayList<RetailEntryBean>();
            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    return retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.S;
                }
            }).toList().subscribe(new Action1<List<RetailEntryBean>>() {
                @Override
                public void call(List<RetailEntryBean> retailEntryBeans) {
                    retails.addAll(retailEntryBeans);
                }
            });
            // Entries with status S are restored to original price and status A with promotion
            // fields cleared, before promotions are applied again. This happens only on the path
            // with no member points.
            if (retails.size() > 0) {
                for (RetailEntryBean retail : retails) {
                    retail.setActualPrice(retail.getOriginalPrice());
                    retail.setSubAmt(retail.getActualQty() * retail.getActualPrice());
                    retail.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.A);
                    retail.setPromotionFlag("0");
                    retail.setPromotionSheet("");
                    retail.setItemIntegral(0);
                }
            }
            applyItemPromotion(resultItem, retailBeanList, originalItemId, itemBean, qty, vipBean, isC, onDataChange);
        }
        // This runs on every path, including the points path, where the callback or dialog may
        // also call it.
        applyRetailDiscount(retailBeanList, vipBean, resultItem, isC, onDataChange);
    }

    public void addItemToRetail(Context context,List<RetailEntryBean> retailBeanList, ItemBean itemBean, VipMEntityBean memberBean, boolean isOrder, DataSetChangeListener onDataChange) {
        if (retailBeanList == null || itemBean == null)
            return;

        // Any exception, including CloneNotSupportedException, is only printed. Entries may be
        // left partly updated.
        try {
            applyItemPricing(context,retailBeanList, itemBean, itemBean.getItemQty(), memberBean, isOrder, onDataChange);
            setRetailDiscounts(retailBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryVipDayMonthRetailNum(ItemBean itemBean, VipMEntityBean memberBean, PSResultBean promotion, Subscriber<okhttp3.z> subscriber) {
        if (memberBean == null || itemBean == null || promotion == null || subscriber == null)
            return;
        VipDayMonthRetailNumReq req = new VipDayMonthRetailNumReq();
        req.ItemId = itemBean.getId();
        req.VipId = memberBean.getId();
        req.PromotionId = promotion.getPromotionSheetId();
        req.Barcode = itemBean.getBarcode();
        req.Func = "GetVipDayMonthRetailNum";
        ApiClient.getInstance().postRequest(subscriber, req);
    }

    public void applyRetailPromotions(final RetailBean tempRetail) {
        if (SaleHelper.getInstance().getRetailBean() == null)
            return ;
        // The certificate list on the shared retail bean is cleared before being rebuilt, even
        // though the entries come from tempRetail.
        SaleHelper.getInstance().getRetailBean().setPromotionCertificateList(new ArrayList<>());
        List<RetailEntryBean> retailBeanList = tempRetail.getRetailEntryBeanList();
        VipMEntityBean vipBean = tempRetail.getVipBean();

        List<RetailPayBean> payList = tempRetail.getPayList();
        PromotionCalculator.SumSubscriber sub = new PromotionCalculator.SumSubscriber();
        Observable.from(payList).filter(new Func1<RetailPayBean, Boolean>() {
            @Override
            public Boolean call(RetailPayBean retailPayBean) {
                // Only payments with pay way "N" are summed here.
                return "N".equals(retailPayBean.getPayWay());
            }
        }).map(new Func1<RetailPayBean, Double>() {
            @Override
            public Double call(RetailPayBean retailPayBean) {
                return retailPayBean.getPayAmt();
            }
        }).subscribe(sub);
        double payTotal = sub.getTotal();
        // The gift and certificate promotions run only when no "N" payment amount exists. The
        // payment-based gifts below always run with that total.
        if (payTotal == 0) {
            applyGiftCertificate(retailBeanList, vipBean);
            applyGiftCertificates(retailBeanList, vipBean);
            applyClassGiftCertificates(retailBeanList, vipBean);
            applyGiftCertificates2(retailBeanList, vipBean);
            applyCertificatePromotions(retailBeanList, vipBean);
            applyCertificatePromotions2(retailBeanList, vipBean);
            applyClassCertificatePromotions(retailBeanList, vipBean);
        }
        applyPaymentGiftCertificates(retailBeanList, vipBean, payTotal);
    }


    public void queryVipDayMonthRetailNumList(GetVipDayMonthRetailNumBean bean, Subscriber<okhttp3.z> subscriber) {
        // This overwrites the caller's Func field before sending the request.
        bean.Func = "GetVipDayMonthRetailNumList";
        ApiClient.getInstance().postRequest(subscriber, bean);
    }

    /**
     * This is a raw Subscriber that adds each emitted item as a Double. Any other element type
     * throws ClassCastException, and errors are swallowed silently.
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
        public void onNext(Object item) {
            addAmount((Double) item);
        }
    }

    public interface DataSetChangeListener {
        void notifyDataSetChanged(int m);
    }

    public interface DialogListener{
        void onShowDialog(String tipMsg,int type, String msg,List<RetailEntryBean> retailEntryList,List<GetListResultBean> giftList);
        void onUpdataDialog(String tipMsg, List<RetailEntryBean> retailEntryList,List<GetListResultBean> giftList);
    }

    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> validateGiftRespList);
    }
}
