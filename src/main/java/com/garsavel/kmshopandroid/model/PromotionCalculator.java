package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.CombinationFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CombinationModel;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemrecordModel;
import com.garsavel.kmshopandroid.bean.MergeListBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipDayMonthRetailNumBean;
import com.garsavel.kmshopandroid.bean.http.req.VipDayMonthRetailNumReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipDayMonthRetailNumResp;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 促销计算器
 * 用于处理各种促销计算业务
 * 促销计算服务类
 * 提供各种促销计算相关的服务方法
 */
public class PromotionCalculator {

    private RuleStore ruleStore = new RuleStore();

    // 促销查询
    private PromotionQuery promotionRepository = new PromotionQuery();

    // 分店项目助手
    private BranchItemHelper storeConfig = new BranchItemHelper();

    // 商品查询Dao
    private ItemQueryDao amountCollector  = new ItemQueryDao();

    private ItemSearcher itemLookup = new ItemSearcher();

    private RetailEntryManager cacheHelper = new RetailEntryManager();
    // 分店ID
    private String sheetNo = "";

    // 分店的 Other2 字段
    private String branchOther = "";

    private PromotionCalculator2 cacheManager = new PromotionCalculator2();

    // POS存储ID
    private String lastSheetNo;


    /**
     * 构造函数，初始化分店ID、POS存储ID和分店的 Other2 字段
     */
    public PromotionCalculator() {
        this.sheetNo = storeConfig.getCurrentBranchId();
        this.lastSheetNo = ConfigUtils.getValue("Retail_POSStorageId");

        // The Other2 field of the current branch is read from the local database. If the branch is
        // missing, branchOther stays "".
        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(sheetNo)).unique();
        if(branchBean != null){
            branchOther=  branchBean.getOther2();
        }
    }


    // 判断赠品结果的ID是否与给定ID相同
    private static Boolean matchGiftId(String id, GiftResultBean parameters) {
        return parameters.getId().equals(id);
    }

    // 根据参数匹配零售商品的价格状态
    private static Boolean matchPriceStatus(String graduation, RetailEntryBean parameters) {
        // Any graduation value other than "1" or "0" never matches.
        return (graduation.equals("1") && parameters.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P)
                || (graduation.equals("0") && parameters.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A);
    }

    // 判断零售商品的品牌是否匹配且价格状态符合要求
    private Boolean matchBrandAndStatus(String categroupid, String graduation, RetailEntryBean parameters) {
        boolean isTrue = false;
        if (BrandConfig.isCustomEdition())
            isTrue = matchesBrandRelation(parameters, categroupid);
        else
            isTrue = categroupid.contains("," + parameters.getItemBean().getItemBrandId() + ",");

        // Lines in status G or D never qualify. A graduation of "1" accepts any other status, and
        // "0" accepts only A.
        return parameters.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G && parameters.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                && ("1".equals(graduation) || (("0".equals(graduation) && parameters.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)))
                && isTrue;
    }

    private static Boolean matchClassAndStatus(String[] categroupid, String graduation, RetailEntryBean parameters) {
        boolean haveSameItem = false;
        int totalCount = 0;
        for (String itemClsID : categroupid) {
            if (StringUtils.isNotEmpty(itemClsID)) {
                // The class id gets a leading comma so that the match has to start at a list
                // boundary. The match can still be a prefix, for example "12" matching class
                // "123".
                if (("," + parameters.getItemBean().getItemClsId()).contains("," + itemClsID)) {
                    totalCount++;
                }
            }
        }
        haveSameItem = totalCount > 0;
        return (parameters.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G && parameters.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D)
                && ("1".equals(graduation) || (("0".equals(graduation) && parameters.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)))
                && haveSameItem;
    }

    // 根据搜索到的商品过滤零售列表中的商品
    private List<RetailEntryBean> filterByItemAndPrice(List<RetailEntryBean> entryList, double itemPrice, ItemBean itemBean) {
        if (entryList == null || itemBean == null) {
            return null;
        }
        List<RetailEntryBean> array = new ArrayList<>();
        Observable.a(entryList)
                .b(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && retailEntryBean.getItemBarcode().equals(itemBean.getBarcode())
                        && retailEntryBean.getActualQty() > 0
                        && retailEntryBean.getActualPrice() > itemPrice
                        && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.B)
                        && !retailEntryBean.isUesCountPrice())
                .a(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                    @Override
                    public Integer call(RetailEntryBean obj0, RetailEntryBean obj1) {
                        // 按实际价格从高到低排序
                        if (obj1.getActualPrice() > obj0.getActualPrice()) {
                            return 1;
                        } else if (obj1.getActualPrice() < obj0.getActualPrice()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                })
                .b(array::addAll);
        return array;
    }

    // 根据搜索到的商品过滤零售列表中的商品
    private List<RetailEntryBean> filterByItem(List<RetailEntryBean> entryList, ItemBean itemBean) {
        // This returns null only when both arguments are null. If only itemBean is null, the
        // filter below throws.
        if (entryList == null && itemBean == null) {
            return null;
        }
        List<RetailEntryBean> array = new ArrayList<>();
        Observable.a(entryList)
                .b(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && ("" + retailEntryBean.getColorId()).equals("" + itemBean.colorId)
                        && ("" + retailEntryBean.getSizeId()).equals("" + itemBean.sizeId)
                        && !(retailEntryBean.getItemBean().getValuationFlag().equals("1"))
                        && !(retailEntryBean.isFresh())
                        && !(retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.L))
                .b(array::add);
        return array;
    }

    // 根据合并后的商品过滤零售列表中的商品
    private List<RetailEntryBean> filterByMergeItem(List<RetailEntryBean> entryList, MergeListBean mergedItem) {
        if (entryList == null || mergedItem == null) {
            return null;
        }
        List<RetailEntryBean> array = new ArrayList<>();
        Observable.a(entryList)
                .b(retailEntryBean -> retailEntryBean.getItemId().equals(mergedItem.getItemId())
                        && retailEntryBean.getItemBarcode().equals(mergedItem.getBarCode())
                        && retailEntryBean.getItemElePriceStatus() == mergedItem.getItemElePriceStatus()
                        && retailEntryBean.getActualPrice() == mergedItem.getItemSellprice()
                        && retailEntryBean.getItemBean().getRetailPrice() == mergedItem.getRetailPrice()
                        && !(retailEntryBean.getItemBean().getValuationFlag().equals("1"))
                        && retailEntryBean.getItemBean().getPickUpType().equals(mergedItem.getPickUpType())
                        && TextUtils.equals(retailEntryBean.getItemBean().colorId, mergedItem.getColorId())
                        && TextUtils.equals(retailEntryBean.getItemBean().sizeId, mergedItem.getSizeId())
                        && !(retailEntryBean.isFresh())
                )
                .b(array::add);
        return array;
    }

    // 根据商品过滤合并后的套餐商品列表
    private List<CombinationFavorableResultBean> filterBySheetItem(List<CombinationFavorableResultBean> allArray, List<CombinationModel> comArr, int promotionIndex) {
        // This returns null only when both lists are null. comArr must have an entry at
        // promotionIndex.
        if (allArray == null && comArr == null) {
            return null;
        }
        List<CombinationFavorableResultBean> array = new ArrayList<>();
        Observable.a(allArray)
                .b(giftResultBean -> giftResultBean.getId().equals((comArr.get(promotionIndex)).getSheetId()))
                .b(array::add);
        return array;
    }

    /**
     * 根据促销活动限制条件过滤商品集合，并更新促销活动的阈值。
     *
     * @param isEasy       为 true 时不使用总仓限购量
     *
     * @param entryList    待处理的商品集合
     * @param promotionId  促销活动Id
     * @param userQty      阈值数量的倍数
     * @param mVipMEntity  Vip信息
     * @param validateListener       回调接口
     * @return 处理后的商品集合
     */
    private List<GetListResultBean> applyVipLimits(boolean isEasy, List<RetailEntryBean> entryList, String promotionId, double userQty, VipMEntityBean mVipMEntity,
                                                  ValidateListener validateListener) {

        if (entryList == null || TextUtils.isEmpty(promotionId)) return null;

        // 根据促销ID获取参与促销活动的商品集合
        List<GetListResultBean> limitArray = promotionRepository.getPromotionItems(promotionId, sheetNo);
        if (limitArray != null) {

            //需要回调的集合
            List <GetListResultBean>callBackList = new ArrayList<>();
            GetVipDayMonthRetailNumBean param = new GetVipDayMonthRetailNumBean();
            param.List = new GetVipDayMonthRetailNumBean.GetVipDayMonthRetailNumBeanList();
            param.List.row = new ArrayList<>();

            // 遍历活动商品集合，过滤出需要处理的商品，并更新阈值
            for (int i = 0; i < limitArray.size(); i++) {
                VipDayMonthRetailNumReq req = new VipDayMonthRetailNumReq();
                GetListResultBean getListResultBean = limitArray.get(i);
                String itemId = getListResultBean.getItemId();
                String barcode = getListResultBean.getBarcode();

                ItemBean itemBean = Cache.getInstance().queryItem(itemId, barcode);
                if (itemBean == null) {
                    // Removing the item shifts the list left, so i is stepped back to avoid
                    // skipping the next element. Items not in the local cache are dropped from the
                    // result.
                    limitArray.remove(i);
                    --i;
                    continue;
                }
                //计算阈值
                double itemQty = 1000000;
                //是否推送总仓限购量（默认false）
                if ("waxiao".equalsIgnoreCase("xiaowa") && !isEasy && !(getListResultBean.getOverAlllimitQty() < 0)) {
                    itemQty = getListResultBean.getOverAlllimitQty();
                }
                // Remaining overall quota is the limit minus the quantity already sold, floored at
                // 0. For example, 1000000 - 3 gives 999997, which is then capped at thresholdQty *
                // userQty, so 2 * 3 gives 6.
                double OverAlllimitQty = itemQty - getListResultBean.getActualQty();
                if (OverAlllimitQty < 0) {
                    OverAlllimitQty = 0;
                }
                double NewThresholdQty = (getListResultBean.getThresholdQty() * userQty);
                if (OverAlllimitQty > NewThresholdQty) {
                    OverAlllimitQty = NewThresholdQty;
                }

                // HasLimitedTimes is read before the threshold is overwritten and then written
                // back unchanged, so it survives the update.
                String serialNumber = getListResultBean.getHasLimitedTimes();
                // 更新商品的阈值
                getListResultBean.setThresholdQty(OverAlllimitQty);
                getListResultBean.setUserQty(getListResultBean.getThresholdQty());
                getListResultBean.setHasLimitedTimes(serialNumber);
                // Only items with a day, month or between-dates VIP cap, or with a purchase-count
                // setting, are queried online. callBackList keeps the same order as
                // param.List.row, so response row i matches callBackList entry i.
                if (getListResultBean.getVipDayLimitQty() > 0 || getListResultBean.getVipMonthLimitQty() > 0 || getListResultBean.getVipBetweenLimitQty() > 0 || !StringUtils.isEmpty(serialNumber)) {
                    req.ItemId = itemId;
                    req.Barcode = barcode;
                    req.VipId = (mVipMEntity == null ?  ""   : mVipMEntity.getVipId());
                    req.PromotionId = promotionId;
                    param.List.row.add(req);
                    callBackList.add(getListResultBean);
                }
            }

            //联网默认获取vip已购买限购量集合
            if (NetworkUtils.isConnectedToInternet() && mVipMEntity != null && !param.List.row.isEmpty()) {
                queryVipDayMonthRetailNumList(param, new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<VipDayMonthRetailNumResp>>() {
                    @Override
                    public void onNext(RespListBean<VipDayMonthRetailNumResp> list) {
                        // A response with no table or no rows leaves the thresholds unchanged and
                        // skips the callback.
                        if(list != null && list.table != null && list.table.row != null) {
                            //更新阈值
                            for (int i = 0; i < list.table.row.size(); i++) {
                                // Each VIP cap lowers the threshold to what the VIP still has
                                // left. For example, a threshold of 6 with a month cap of 5 and 2
                                // already bought gives min(6, 5 - 2) = 3. The result can be
                                // negative if more than the cap was already bought.
                                double NewThresholdQty= callBackList.get(i).getThresholdQty();
                                String serialNumber = callBackList.get(i).getHasLimitedTimes();
                                int LimitedTimes = list.table.row.get(i).LimitedTimes;
                                double VipDayLimitNum = list.table.row.get(i).VipDayLimitNum;
                                double VipMonthLimitNum = list.table.row.get(i).VipMonthLimitNum;
                                double VipBetweenLimitNum = list.table.row.get(i).VipBetweenLimitNum;
                                if (callBackList.get(i).getVipMonthLimitQty()>0) {
                                    NewThresholdQty = Math.min(NewThresholdQty, callBackList.get(i).getVipMonthLimitQty() - VipMonthLimitNum);
                                }
                                if (callBackList.get(i).getVipDayLimitQty()>0) {
                                    NewThresholdQty = Math.min(NewThresholdQty, callBackList.get(i).getVipDayLimitQty() - VipDayLimitNum);
                                }
                                if (callBackList.get(i).getVipBetweenLimitQty()>0) {
                                    NewThresholdQty = Math.min(NewThresholdQty, callBackList.get(i).getVipBetweenLimitQty() - VipBetweenLimitNum);
                                }
                                callBackList.get(i).setThresholdQty(NewThresholdQty);
                                // Remaining purchases are the configured count minus the count
                                // already used, floored at 0. For example, 3 - 1 gives "2". An
                                // empty value or "0" means there is no count limit, so this is
                                // stored as "".
                                if (!StringUtils.isEmpty(serialNumber)&&!"0".equals(serialNumber)) {
                                    int cotlimitedTime = Integer.valueOf(callBackList.get(i).getHasLimitedTimes()) - LimitedTimes;
                                        //剩余次数=促销单设置次数-已购次数
                                    callBackList.get(i).setLastLimitedTimes(String.valueOf(cotlimitedTime < 0 ? 0 : cotlimitedTime));
                                }else {
                                    callBackList.get(i).setLastLimitedTimes("");
                                }
                            }
                            //回调更新后的集合
                            validateListener.onValidateOk(limitArray);
                        }
                    }
                }, new TypeToken<RespListBean<VipDayMonthRetailNumResp>>() {
                }.getType()));
            }
        }

        //联网时验证库存
        if (NetworkUtils.isConnectedToInternet()) {
            // Stock validation runs whenever there is a connection, even when limitArray is null.
            // It may report through the same validateListener as the VIP lookup above.
            validateStock(entryList, limitArray, validateListener);
        }
        // The return value holds the offline thresholds. The VIP-adjusted values arrive later,
        // asynchronously, through validateListener.
        return limitArray;

    }

    /**
     * 根据提供的促销数量和商品信息，更新零售条目列表中的数量和价格，并根据规则进行必要的调整。
     *
     * @param balanceQty   数量，按其正负筛选零售条目
     * @param itemBean     商品信息
     * @param qualifyItems 促销结果条目集合
     * @param promoType    促销类型
     * @param entryList    零售条目列表
     * @param cursor       新增条目的下标
     */
    private void allocateQuantities(double balanceQty, ItemBean itemBean, List<ItemrecordModel> qualifyItems, String promoType, List<RetailEntryBean> entryList, int[] cursor) {

        // 筛选出与指定商品ID、条码和促销状态匹配的零售条目
        List<RetailEntryBean> tempArray = new ArrayList<>();
        Observable.a(entryList)
                .b(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && retailEntryBean.getItemBean().getBarcode().equals(itemBean.getBarcode())
                        && (balanceQty > 0 ? retailEntryBean.getActualQty() > 0 : retailEntryBean.getActualQty() < 0)
                        && (("PV".equals(promoType)) ? (retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.S)) : (retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B))))
                .f()
                .b(tempArray::addAll);

        // qualifyItems must not be empty. The first record gives the promotional price and
        // quantity, and the last gives the price for whatever quantity is left over.
        ItemrecordModel firstItem = qualifyItems.get(0);
        ItemrecordModel lastItem = qualifyItems.get(qualifyItems.size() - 1);
        //当前数量
        double currentQty = firstItem.getItemQuantity();
        //本行是否需要加积分
        String promoIntegralFlag = firstItem.getPromotionIntegralFlag();
        //促销积分设置
        double promoIntegralSet = firstItem.getPromotionIntegralSet();

        List<RetailEntryBean> filterList = tempArray;
        //按促销单筛选
        if (BrandConfig.isCustomEdition()) {
            filterList = PromotionFilter.filterByPromotion(tempArray, qualifyItems.get(0).getPromotionSheetId());
        }

        // 遍历筛选后的零售条目进行处理
        for (RetailEntryBean retailEntryBean : filterList) {

            retailEntryBean.setPromotionIntegralFlag(promoIntegralFlag);
            retailEntryBean.setPromotionIntegralSet(promoIntegralSet);

            // Lines priced by count are left as they are, but the integral flag and setting above
            // have already been copied onto them.
            if (retailEntryBean.isUesCountPrice()) {
                // 使用计数价格的条目不做调整
            }
            // 如果当前数量足够，将零售条目的价格设置为第一个结果条目的价格
            else if (Math.abs(retailEntryBean.getActualQty()) <= currentQty) {
                retailEntryBean.setActualPrice(firstItem.getItemPrice());
                retailEntryBean.setSubAmt(retailEntryBean.getActualQty() * retailEntryBean.getActualPrice());
                retailEntryBean.setItemElePriceStatus("PV".equals(promoType) ? (!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.S : RetailEntryBean.ItemElePriceStatus.A)
                        : (!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.B : RetailEntryBean.ItemElePriceStatus.A));
                retailEntryBean.setPromotionFlag(!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? "1" : "0");
                retailEntryBean.setPromotionSheet(firstItem.getPromotionSheetId());
                retailEntryBean.setItemIntegral(firstItem.getItemIntegral());
                if (RetailEntryBean.ItemElePriceStatus.S.equals(retailEntryBean.getItemElePriceStatus())) {
                    retailEntryBean.setJoinSPromotionQty(retailEntryBean.getActualQty());
                }
                // 减少当前数量
                currentQty -= Math.abs(retailEntryBean.getActualQty());
            }
            // 如果当前数量不足以满足零售条目，需要调整零售条目数量并添加新的零售条目
            else {
                if (currentQty > 0) {
                    //记录调整前的数量
                    double currentQty1 = Math.abs(retailEntryBean.getActualQty());
                    retailEntryBean.setActualPrice(firstItem.getItemPrice());
                    // itemQty / |itemQty| carries the sign over, so a return line stays negative
                    // after it is split.
                    retailEntryBean.setActualQty(itemBean.getItemQty() * currentQty / (Math.abs(itemBean.getItemQty())));
                    retailEntryBean.setSubAmt(retailEntryBean.getActualQty() * retailEntryBean.getActualPrice());
                    retailEntryBean.setItemElePriceStatus("PV".equals(promoType) ? (!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.S : RetailEntryBean.ItemElePriceStatus.A)
                            : (!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.B : RetailEntryBean.ItemElePriceStatus.A));
                    retailEntryBean.setPromotionFlag(!TextUtils.isEmpty(firstItem.getPromotionSheetId()) ? "1" : "0");
                    retailEntryBean.setPromotionSheet(firstItem.getPromotionSheetId());
                    retailEntryBean.setItemIntegral(firstItem.getItemIntegral());
                    if (RetailEntryBean.ItemElePriceStatus.S.equals(retailEntryBean.getItemElePriceStatus())) {
                        retailEntryBean.setJoinSPromotionQty(retailEntryBean.getActualQty());
                    }

                    double remainQty = currentQty1 - currentQty;
                    // Rounding to four decimals stops floating-point leftovers from creating an
                    // empty extra line.
                    if (MathUtil.roundFour(itemBean.getItemQty() * remainQty / (Math.abs(itemBean.getItemQty()))) != 0) {
                        try {
                            ItemBean clone = itemBean.clone();
                            clone.setItemQty(remainQty * itemBean.getItemQty() / (Math.abs(itemBean.getItemQty())));
                            clone.setItemSellprice(lastItem.getItemPrice());
                            clone.setPickUpType(retailEntryBean.getPickUpType());
                            clone.setAssistantId(retailEntryBean.getAssistantId());
                            RetailEntryBean newRetailEntry = new RetailEntryBean(clone);
                            newRetailEntry.setItemElePriceStatus("PV".equals(promoType) ? (!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.S : RetailEntryBean.ItemElePriceStatus.A)
                                    : (!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.B : RetailEntryBean.ItemElePriceStatus.A));
                            newRetailEntry.setPromotionFlag(!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? "1" : "0");
                            newRetailEntry.setPromotionSheet(lastItem.getPromotionSheetId());
                            newRetailEntry.setItemIntegral(lastItem.getItemIntegral());
                            entryList.add(newRetailEntry);
                            // cursor reports the index of the newly added line to the caller. If
                            // the add fails, it is left unchanged.
                            cursor[0] = entryList.size() - 1;
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Once a split has happened, no promotional quantity is left, so every later
                    // line gets lastItem's price.
                    currentQty = 0;
                } else {
                    retailEntryBean.setActualPrice(lastItem.getItemPrice());
                    retailEntryBean.setSubAmt(retailEntryBean.getActualPrice() * retailEntryBean.getActualQty());
                    retailEntryBean.setItemIntegral(lastItem.getItemIntegral());
                    retailEntryBean.setItemElePriceStatus("PV".equals(promoType) ? (!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.S : RetailEntryBean.ItemElePriceStatus.A)
                            : (!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? RetailEntryBean.ItemElePriceStatus.B : RetailEntryBean.ItemElePriceStatus.A));
                    retailEntryBean.setPromotionFlag(!TextUtils.isEmpty(lastItem.getPromotionSheetId()) ? "1" : "0");
                    retailEntryBean.setPromotionSheet(lastItem.getPromotionSheetId());
                    if (RetailEntryBean.ItemElePriceStatus.S.equals(retailEntryBean.getItemElePriceStatus())) {
                        retailEntryBean.setJoinSPromotionQty(retailEntryBean.getActualQty());
                    }
                }
            }
        }

    }

    /**
     * 带文本参数的条目集合回调。
     */
    public interface RecordsWithTextListener {
        void onResult(List<ItemrecordModel> records, String text);
    }

    /**
     * 条目集合回调。
     */
    public interface RecordsListener {
        void onResult(List<ItemrecordModel> records);
    }

    /**
     * 校验完成回调。
     */
    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getListResultBeans);
    }

    /**
     * 数据集变化通知。
     */
    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

}
