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
import com.google.gson.Gson;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetItemVipPromotionResultBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.MultipleSpecialResultBean;
import com.garsavel.kmshopandroid.bean.PCResultBean;
import com.garsavel.kmshopandroid.bean.PLBrandResultBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.PromotionCertificate;
import com.garsavel.kmshopandroid.config.SaleHelper;
import java.util.Collections;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchStockNumResp;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import java.util.Arrays;
import java.util.Comparator;
import org.greenrobot.greendao.query.QueryBuilder;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;
import com.garsavel.kmshopandroid.bean.ItemListInfo;
import java.util.HashMap;
import java.util.Map;
import rx.observables.GroupedObservable;
import android.util.Log;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.AllFavorableResultBean;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import android.content.Context;
import android.view.View;
import com.garsavel.kmshopandroid.bean.ItemModel;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.bean.ItemFullCountDiscountBean;

// Filters retail entries by price status, brand, class and item group, and applies the matching
// promotion amounts, quantities and dialog callbacks.
/**
 * 促销计算器
 * 用于处理各种促销计算业务
 * 促销计算服务类
 * 提供各种促销计算相关的服务方法
 *
 * Prices and quantities on the entry lists are rewritten in place by the methods below, so callers
 * see the changes in their own lists.
 *
 * 促销计算器
 *
 * 负责促销规则的匹配与计算
 *
 * 促销计算
 *
 * Works out the promotion results for the current sale: brand and class gift certificates,
 * consumption gifts, single-item gifts and quantity discounts. Each scheme reads its rules from
 * the repository using branchId and the member.
 *
 * Applies brand, category and whole-order threshold promotions to retail lines in place. Each pass
 * sets its discounted lines to status F and records the promotion sheet on them.
 *
 * 促销计算：类别折扣、组合赠、合计打折、品牌赠、单品折扣，
 * 需要弹选择框的场景通过 DialogListener 交给调用方。
 */
public class PromotionCalculator {
    private PriceModel priceModel = new PriceModel();

    // 促销查询
    private PromotionQuery promotionRepository = new PromotionQuery();

    // 分店项目助手
    private BranchItemHelper branchItemHelper = new BranchItemHelper();

    // 商品查询Dao
    private ItemQueryDao itemQueryDao  = new ItemQueryDao();

    /** 商品查询工具 */
    private ItemSearcher itemLookup = new ItemSearcher();

    /** 录入明细管理器 */
    private RetailEntryManager retailEntryManager = new RetailEntryManager();

    /**
     * The current branch id, set by the constructor. Passed to every repository query and also
     * used as the dialog title argument of onShowDialog.
     */
    private String branchId = "";

    // 分店的 Other2 字段
    private String branchOther = "";

    private PromotionCalculator2 promotionCalculator2 = new PromotionCalculator2();

    // POS存储ID
    private String posStorageId;


    /**
     * 构造函数，初始化分店ID、POS存储ID和分店的 Other2 字段
     */
    public PromotionCalculator() {
        this.branchId = branchItemHelper.getCurrentBranchId();
        this.posStorageId = ConfigUtils.getValue("Retail_POSStorageId");

        // The Other2 field of the current branch is read from the local database. If the branch is
        // missing, branchOther stays "".
        BranchBean branchBean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).unique();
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
        if (BrandConfig.isMuying())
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
        Observable.from(entryList)
                .filter(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && retailEntryBean.getItemBarcode().equals(itemBean.getBarcode())
                        && retailEntryBean.getActualQty() > 0
                        && retailEntryBean.getActualPrice() > itemPrice
                        && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.B)
                        && !retailEntryBean.isUesCountPrice())
                .toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                    @Override
                    public Integer call(RetailEntryBean left, RetailEntryBean right) {
                        // 按实际价格从高到低排序
                        if (right.getActualPrice() > left.getActualPrice()) {
                            return 1;
                        } else if (right.getActualPrice() < left.getActualPrice()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                })
                .subscribe(array::addAll);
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
        Observable.from(entryList)
                .filter(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && ("" + retailEntryBean.getColorId()).equals("" + itemBean.colorId)
                        && ("" + retailEntryBean.getSizeId()).equals("" + itemBean.sizeId)
                        && !(retailEntryBean.getItemBean().getValuationFlag().equals("1"))
                        && !(retailEntryBean.isFresh())
                        && !(retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.L))
                .subscribe(array::add);
        return array;
    }

    // 根据合并后的商品过滤零售列表中的商品
    private List<RetailEntryBean> filterByMergeItem(List<RetailEntryBean> entryList, MergeListBean mergedItem) {
        if (entryList == null || mergedItem == null) {
            return null;
        }
        List<RetailEntryBean> array = new ArrayList<>();
        Observable.from(entryList)
                .filter(retailEntryBean -> retailEntryBean.getItemId().equals(mergedItem.getItemId())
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
                .subscribe(array::add);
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
        Observable.from(allArray)
                .filter(giftResultBean -> giftResultBean.getId().equals((comArr.get(promotionIndex)).getSheetId()))
                .subscribe(array::add);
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
        List<GetListResultBean> limitArray = promotionRepository.getPromotionItems(promotionId, branchId);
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
        Observable.from(entryList)
                .filter(retailEntryBean -> retailEntryBean.getItemId().equals(itemBean.getId())
                        && retailEntryBean.getItemBean().getBarcode().equals(itemBean.getBarcode())
                        && (balanceQty > 0 ? retailEntryBean.getActualQty() > 0 : retailEntryBean.getActualQty() < 0)
                        && (("PV".equals(promoType)) ? (retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.S)) : (retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.A) || retailEntryBean.getItemElePriceStatus().equals(RetailEntryBean.ItemElePriceStatus.B))))
                .toList()
                .subscribe(tempArray::addAll);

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
        if (BrandConfig.isMuying()) {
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
                    if (MathUtil.roundFourDigits(itemBean.getItemQty() * remainQty / (Math.abs(itemBean.getItemQty()))) != 0) {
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
    public interface ValidateListener {
        void onValidateOk(List<GetListResultBean> getListBeenListPart);
    }

    /**
     * 数据集变化通知。
     */
    public interface DataSetChangeListener {
        void notifyDataSetChanged(int position);
    }

    public interface ItemRecordCallback {

        void onRecordsLoaded(List<ItemrecordModel> filtedItemRecordModels, String funcName);
    }
    //<editor-fold desc="内部类">
    public interface ItemRecordListener {
        void onRecordsLoaded(List<ItemrecordModel> list);
    }

    /**
     * onShowDialog is called with type 2 and branchId as the promotion name. onUpdataDialog is
     * called when validation returns a non-null list.
     */
    public interface DialogListener {
        void onShowDialog(String eventId,int type, String promotionName, List<RetailEntryBean> rebList, List<GetListResultBean> getListResultBeens);

        void onUpdataDialog(String id, List<RetailEntryBean> rebList, List<GetListResultBean> getListResultBeenList);
    }

    private void applyItemPromotion(ItemBean singleItem, List<RetailEntryBean> entries, String category,
                                    ItemBean base, double quantity,
                                    VipMEntityBean memberInfo, int[] updatedPosition, DataSetChangeListener listener) {
        // The item's quantity becomes the summed actual quantity of matching entries for this
        // category and barcode plus the new quantity, so the promotion lookups below see the whole
        // line, not just the added units.
        singleItem.setItemQty(sumActualQty(entries, category, base.getBarcode(), quantity));
        calcVipPromotion(branchId, memberInfo, singleItem, singleItem.getItemQty(),
                new ItemRecordListener() {
                    @Override
                    public void onRecordsLoaded(List<ItemrecordModel> records) {
                        // The new quantity is split across the returned price records first. The
                        // multiple-special and discount steps then work on the entries that split
                        // produced.
                        allocateQuantities(quantity, singleItem, records, "", entries, updatedPosition);
                        MultipleSpecialResultBean multipleSpecial = promotionRepository.queryMultipleSpecialPromotion(branchId, memberInfo, singleItem);
                        if (multipleSpecial != null) {
                            String promotionSheetId = multipleSpecial.getId();
                            double s_Count = multipleSpecial.getShresholdAmt();
                            double disPrice = multipleSpecial.getPromotionPrice();
                            double s_AmtCeiling = multipleSpecial.getLimitQty();
                            List<RetailEntryBean> retailEntries = filterByItemAndPrice(entries, disPrice, singleItem);
                            if (BrandConfig.isMuying()) {
                                retailEntries = PromotionFilter.filterByPromotion(retailEntries, promotionSheetId);
                            }
                            // Only entries for this item at the special's price count, and never
                            // more than the special's limit. For example, with a limit of 10 and 7
                            // units in the cart, sum is 7.
                            double sum = Math.min(s_AmtCeiling, sumActualQty(retailEntries));
                            // One unit is moved to the special price for each full threshold. With
                            // a threshold of 3 and sum 7, multiple is 2, so 2 units get the
                            // promotion price.
                            double multiple = Math.floor(sum / s_Count);
                            List<RetailEntryBean> bean = new ArrayList<>();
                            if (multiple > 0) {
                                // Reversed so that units are taken from the most recently added
                                // entries first. The bean list is reversed back afterwards to keep
                                // cart order.
                                Collections.reverse(retailEntries);
                                double remaining = multiple;
                                for (RetailEntryBean item : retailEntries) {
                                    // The entry holds more units than still needed. Only part of
                                    // it moves, so a copy made by a Gson round trip carries the
                                    // moved quantity, and the original keeps the rest.
                                    if (item.getActualQty() > remaining) {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + remaining);
                                        } else {
                                            Gson gson = new Gson();
                                            RetailEntryBean entryBean = gson.fromJson(gson.toJson(item), RetailEntryBean.class);
                                            entryBean.setActualQty(remaining);
                                            bean.add(entryBean);
                                        }
                                        // The original entry keeps the remainder, and its subtotal
                                        // is recomputed at its own price.
                                        item.setActualQty(item.getActualQty() - remaining);
                                        item.setSubAmt(item.getActualQty() * item.getActualPrice());
                                        break;
                                    } else if (item.getActualQty() == remaining) {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + item.getActualQty());
                                        } else {
                                            bean.add(item);
                                        }
                                        entries.remove(item);
                                        break;
                                    } else {
                                        if (bean.contains(item)) {
                                            RetailEntryBean in = bean.get(bean.indexOf(item));
                                            in.setActualQty(in.getActualQty() + item.getActualQty());
                                        } else {
                                            bean.add(item);
                                        }
                                        entries.remove(item);
                                        remaining = remaining - item.getActualQty();
                                    }
                                }
                                Collections.reverse(bean);
                                // With CSItemFlag "1", each moved part is merged back under its
                                // own item bean with its own quantity. Otherwise a single entry
                                // for singleItem gets all multiple units.
                                if (TextUtils.equals("1", singleItem.getCSItemFlag())) {
                                    for (int i = 0; i < bean.size(); i++) {
                                        RetailEntryManager.EntryMergeResult mergeResult = retailEntryManager.
                                                addOrMergeEntry(entries, bean.get(i).getItemBean(), true);
                                        RetailEntryBean mPs = mergeResult.getEntry();
                                        mPs.setActualQty(bean.get(i).getActualQty());
                                        mPs.setActualPrice(disPrice);
                                        mPs.setSubAmt(mPs.getActualQty() * mPs.getActualPrice());
                                        mPs.setPromotionFlag("1");
                                        mPs.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.B);
                                        mPs.setPromotionSheet(promotionSheetId);
                                        // Only the index of the last merged entry is kept. The
                                        // listener is notified with that single position.
                                        updatedPosition[0] = mergeResult.getIndex();
                                    }
                                } else {
                                    RetailEntryManager.EntryMergeResult result = retailEntryManager.addOrMergeEntry(entries, singleItem, true);
                                    RetailEntryBean mPs = result.getEntry();
                                    mPs.setActualQty(multiple);
                                    mPs.setActualPrice(disPrice);
                                    mPs.setSubAmt(mPs.getActualQty() * mPs.getActualPrice());
                                    mPs.setPromotionFlag("1");
                                    mPs.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.B);
                                    mPs.setPromotionSheet(promotionSheetId);
                                    updatedPosition[0] = result.getIndex();
                                }
                            }
                        }

                        // The discount promotion applies to entries of the base item that are
                        // still at status A and are not priced by count.
                        DiscountBean d = promotionRepository.queryDiscountPromotion(branchId, memberInfo);
                        if (d != null) {
                            List<RetailEntryBean> beans = new ArrayList<>();
                            Observable.from(entries)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean itemBean) {
                                            return itemBean.getItemId().equals(base.getId())
                                                    && itemBean.getItemBarcode().equals(base.getBarcode())
                                                    && itemBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A && !itemBean.isUesCountPrice();
                                        }
                                    })
                                    .toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {

                                        @Override
                                        public Integer call(RetailEntryBean retailEntryBean, RetailEntryBean retailEntryBean2) {
                                            // This comparator puts higher actual prices first, so
                                            // the discount is applied to the dearest entries
                                            // first.
                                            return retailEntryBean2.getActualPrice() > retailEntryBean.getActualPrice() ? 1 :
                                                    retailEntryBean2.getActualPrice() < retailEntryBean.getActualPrice() ? -1 : 0;
                                        }
                                    })
                                    .forEach(new Action1<List<RetailEntryBean>>() {
                                        @Override
                                        public void call(List<RetailEntryBean> itemBeans) {
                                            beans.addAll(itemBeans);
                                        }

                                    });
                            List<RetailEntryBean> promotionEntries = BrandConfig.isMuying()
                                    ? PromotionFilter.filterByPromotion(beans, d.getId()) : beans;
                            double disCount = d.getDiscount();
                            String vipDiscount = d.getVipDiscountFlag();
                            String sheetId = d.getId();
                            String hasLimitedTimes = d.getHasLimitedTimes();
                            // An array so the anonymous response callback can change the flag.
                            final boolean[] isShow = {true};
                            if (memberInfo != null) {
                                GetVipDayMonthRetailNumBean bean = new GetVipDayMonthRetailNumBean();
                                bean.List = new GetVipDayMonthRetailNumBean.GetVipDayMonthRetailNumBeanList();
                                bean.List.row = new ArrayList<VipDayMonthRetailNumReq>();
                                VipDayMonthRetailNumReq vipDayPeriod = new VipDayMonthRetailNumReq();
                                vipDayPeriod.VipId = memberInfo.getId();
                                vipDayPeriod.PromotionId = sheetId;
                                bean.List.row.add(vipDayPeriod);
                                queryVipDayMonthRetailNumList(bean,
                                        new GsonSubscriber<RespListBean<VipDayMonthRetailNumResp>>(new SubscriberOnNextListener<RespListBean<VipDayMonthRetailNumResp>>() {
                                            @Override
                                            public void onNext(RespListBean<VipDayMonthRetailNumResp> resp) {
                                                // With a null or empty response, nothing is applied
                                                // and the listener is not called.
                                                if (resp != null && resp.table != null && resp.table.row != null) {
                                                    for (int i = 0; i < resp.table.row.size(); i++) {
                                                        int LimitedTimes = resp.table.row.get(i).LimitedTimes;
                                                        // When the promotion has a positive use limit and
                                                        // the member's recorded use has reached it, the
                                                        // discount prices are applied with isShow false.
                                                        if (!StringUtils.isEmpty(hasLimitedTimes) && Double.valueOf(hasLimitedTimes) > 0 && Double.valueOf(hasLimitedTimes) <= LimitedTimes) {
                                                            isShow[0] = false;
                                                        }
                                                    }
                                                    applyPromotionPrices(isShow[0], promotionEntries, vipDiscount, memberInfo, sheetId, disCount);
                                                    setRetailDiscounts(entries);
                                                    if (listener != null) {
                                                        listener.notifyDataSetChanged(updatedPosition[0]);
                                                    }

                                                }
                                            }
                                        }, new TypeToken<RespListBean<VipDayMonthRetailNumResp>>() {
                                        }.getType()));
                                // the response callback finishes the update
                                return;
                            } else {
                                applyPromotionPrices(isShow[0], promotionEntries, vipDiscount, memberInfo, sheetId, disCount);
                                setRetailDiscounts(entries);
                                if (listener != null) {
                                    listener.notifyDataSetChanged(updatedPosition[0]);
                                }

                            }
                        }
                        // Reached when there is no discount promotion, and also after the
                        // no-member branch above.
                        setRetailDiscounts(entries);
                        if (listener != null) {
                            listener.notifyDataSetChanged(updatedPosition[0]);
                        }

                    }
                }
        );

    }

    /**
     * Does nothing unless both a listener and a promotion result exist.
     */
    private static void notifyUpdateDialog(DialogListener dl, String sheetNo, List entries, List promotionResult) {
        if (promotionResult != null && dl != null) {
            dl.onUpdataDialog(sheetNo, entries, promotionResult);
        }
    }

    /**
     * Builds price records for an item from member price, promotion price and PS promotion. It
     * waits for a server check only when online, the member has an id, and the PS promotion has a
     * daily or monthly limit.
     */
    private void calcVipPromotion(String branchId, final VipMEntityBean memberInfo,
                                  final ItemBean singleItem, final double entryQty,
                                  final ItemRecordListener listener) {
        List<ItemrecordModel> recordList = new ArrayList<>();
        double vipPrice = new PriceModel().getMemberPrice(branchId, memberInfo, singleItem);
        final PCResultBean promoPrice = promotionRepository.queryItemPromotionPrice(branchId, memberInfo, singleItem, vipPrice);
        final PSResultBean psResult = promotionRepository.queryItemPs(branchId, memberInfo, singleItem, vipPrice);
        if (NetworkUtils.isConnectedToInternet() && memberInfo != null && !TextUtils.isEmpty(memberInfo.getId()) && psResult != null && (psResult.getVipDayLimitNum() + psResult.getVipMonthLimitNum() > 0)) {
            queryVipDayMonthRetailNum(singleItem, memberInfo, psResult,
                    new GsonSubscriber<VipDayMonthRetailNumResp>(new SubscriberOnNextListener<VipDayMonthRetailNumResp>() {
                        @Override
                        public void onNext(VipDayMonthRetailNumResp vipDayMonthRetailNumResp) {
                            if (vipDayMonthRetailNumResp != null) {
                                double vipMonthRetailNum = vipDayMonthRetailNumResp.VipDayLimitNum;
                                double vipDayRetailNum = vipDayMonthRetailNumResp.VipMonthLimitNum;
                                if (psResult.getVipMonthLimitNum() > 0) {
                                    // The PS count is capped by what is left of the limit. For
                                    // example, with a limit of 5 and 2 already used, at most 3
                                    // units get the PS price.
                                    psResult.setPs_Count(Math.min(psResult.getPs_Count(), psResult.getVipMonthLimitNum() - vipDayRetailNum));
                                }
                                if (psResult.getVipDayLimitNum() > 0) {
                                    psResult.setPs_Count(Math.min(psResult.getPs_Count(), psResult.getVipDayLimitNum() - vipMonthRetailNum));
                                }
                                // Once nothing is left, the PS result is cleared. Its zero price
                                // then fails the "> 0" test in buildPromotionRecords, so it is
                                // skipped.
                                if (psResult.getPs_Count() <= 0) {
                                    psResult.setPromotionSheetId("");
                                    psResult.setPs_Count(0);
                                    psResult.setItemPrice(0);
                                }
                            }
                            // Runs even for a null response, using the uncapped PS result.
                            buildPromotionRecords(listener, singleItem, memberInfo, promoPrice, psResult, vipPrice, entryQty);
                        }
                    }, new TypeToken<VipDayMonthRetailNumResp>() {
                    }.getType()));

        } else {
            buildPromotionRecords(listener, singleItem, memberInfo, promoPrice, psResult, vipPrice, entryQty);
        }
    }

    /**
     * Produces one record, or two when the PS promotion covers only part of the quantity.
     * Quantities are absolute values, so returns are split the same way as sales.
     */
    private void buildPromotionRecords(ItemRecordListener listener, ItemBean singleItem, VipMEntityBean memberInfo, PCResultBean promoPrice, PSResultBean psResult, double vipPrice, double qty) {
        if (singleItem == null) {
            return;
        }
        List<ItemrecordModel> recordList = new ArrayList<>();
        ItemrecordModel model = new ItemrecordModel();
        recordList.add(model);
        model.setItemPrice(singleItem.getRetailPrice());
        model.setItemQuantity(Math.abs(qty));
        // A promotion price is taken only when it is positive and below the retail price.
        if (promoPrice != null && model.getItemPrice() > promoPrice.getItemPrice() && promoPrice.getItemPrice() > 0) {
            model.setItemPrice(promoPrice.getItemPrice());
            model.setPromotionSheetId(promoPrice.getPromotionSheetId());
        }
        // The PS price wins ties with the current price (>=), unlike the strict checks elsewhere.
        if (psResult != null && model.getItemPrice() >= psResult.getItemPrice() && psResult.getItemPrice() > 0) {
            // Split case. For example, with qty 5 and a PS count of 2, there is one record of 2 at
            // the PS price and one of 3 at the base record's price. After the reverse, the PS
            // record comes first.
            if (psResult.getPs_Count() < Math.abs(qty)) {
                ItemrecordModel record = new ItemrecordModel();
                record.setItemPrice(psResult.getItemPrice());
                record.setItemQuantity(psResult.getPs_Count());
                record.setPromotionSheetId(psResult.getPromotionSheetId());
                record.setPromotionIntegralFlag(psResult.getPromotionIntegralFlag());
                record.setPromotionIntegralSet(psResult.getPromotionIntegralSet());
                recordList.add(record);
                model.setItemQuantity(Math.abs(qty) - psResult.getPs_Count());
            } else {
                model.setItemPrice(psResult.getItemPrice());
                model.setPromotionSheetId(psResult.getPromotionSheetId());
                model.setPromotionIntegralFlag(psResult.getPromotionIntegralFlag());
                model.setPromotionIntegralSet(psResult.getPromotionIntegralSet());
            }
            Collections.reverse(recordList);
        }

        // Brand and item promotions only fill records that have no promotion sheet yet. The brand
        // promotion is tried before the item promotion.
        for (ItemrecordModel record : recordList) {
            if (TextUtils.isEmpty(record.getPromotionSheetId())) {
                PLBrandResultBean brandPromo;
                if (BrandConfig.isMuying()) {
                    brandPromo = promotionRepository.findRelatedBrandPromotion(branchId, memberInfo, singleItem, vipPrice);
                } else {
                    brandPromo = promotionRepository.findBrandPromotion(branchId, memberInfo, singleItem, vipPrice);
                }
                if (brandPromo != null && record.getItemPrice() > brandPromo.getItemPrice() && brandPromo.getItemPrice() > 0) {
                    record.setItemPrice(brandPromo.getItemPrice());
                    record.setPromotionSheetId(brandPromo.getPromotionSheetId());
                    record.setPromotionIntegralFlag(brandPromo.getPromotionIntegralFlag());
                    record.setPromotionIntegralSet(brandPromo.getPromotionIntegralSet());
                }
            }

            if (TextUtils.isEmpty(record.getPromotionSheetId())) {
                PLBrandResultBean itemPromo = promotionRepository.getItemPromotionPrice(branchId, memberInfo, singleItem, vipPrice);
                if (itemPromo != null && record.getItemPrice() > itemPromo.getItemPrice() && itemPromo.getItemPrice() > 0) {
                    record.setItemPrice(itemPromo.getItemPrice());
                    record.setPromotionSheetId(itemPromo.getPromotionSheetId());
                    record.setPromotionIntegralFlag(itemPromo.getPromotionIntegralFlag());
                    record.setPromotionIntegralSet(itemPromo.getPromotionIntegralSet());
                }
            }
        }

        // A positive member price caps every record. A record that drops to it loses its promotion
        // sheet id.
        for (ItemrecordModel record : recordList) {
            if (record.getItemPrice() > vipPrice && vipPrice > 0) {
                record.setItemPrice(vipPrice);
                record.setPromotionSheetId("");
            }
        }

        if (listener != null) {
            listener.onRecordsLoaded(recordList);
        }
    }

    /**
     * Builds records for a member special that also deducts points, and a prompt message for the
     * user. When the promotion has an id, memberInfo must not be null, because its points are
     * read.
     */
    private void buildVipPointRecords(String branchId, VipMEntityBean memberInfo,
                                      ItemBean item, ItemRecordCallback callback) {
        List<ItemrecordModel> recordList = new ArrayList<>();
        String promoMsg = "";
        GetItemVipPromotionResultBean vipPromoResult = promotionRepository
                .queryVipItemPromotion(branchId, memberInfo, item);
        if (vipPromoResult != null) {
            double psCount = vipPromoResult.getPs_Count();
            String promotionSheetId = vipPromoResult.getId();
            double itemIntegral = vipPromoResult.getPs_Integral();
            double itemPrice = vipPromoResult.getPs_Price();

            if (!TextUtils.isEmpty(vipPromoResult.getId())) {
                promoMsg = "商品可以享受会员特价" + itemPrice + "元,并扣减积分" + itemIntegral + "的优惠，是否参与？";
                // The count is capped by the member's points. For example, 100 points at 30 per
                // unit gives floor(3.33) = 3 units.
                if (psCount * itemIntegral > memberInfo.getIntegral()) {
                    psCount = Math.floor(memberInfo.getIntegral() / itemIntegral);
                }
                ItemrecordModel recordModel = new ItemrecordModel();
                recordModel.setItemPrice(item.getRetailPrice());
                recordList.add(recordModel);
                recordModel.setItemQuantity(Math.abs(item.itemQty));
                // No split when there is no sheet id, when the retail price is already below the
                // special price, or when the special price is not positive.
                if (StringUtils.isEmpty(promotionSheetId) || recordList.get(0).getItemPrice() < itemPrice || itemPrice <= 0) {
                } else {
                    if (psCount < Math.abs(item.itemQty)) {
                        ItemrecordModel record = new ItemrecordModel();
                        record.setItemPrice(itemPrice);
                        record.setItemQuantity(psCount);
                        record.setItemIntegral(itemIntegral);
                        record.setPromotionSheetId(promotionSheetId);
                        recordList.add(record);
                        recordList.get(0).setItemQuantity(Math.abs(item.itemQty) - psCount);
                    } else {
                        recordList.get(0).setItemPrice(itemPrice);
                        recordList.get(0).setItemIntegral(itemIntegral);
                        recordList.get(0).setPromotionSheetId(promotionSheetId);
                    }
                    Collections.reverse(recordList);
                }
            }

        }
        // The callback is always called, with an empty list and message when no promotion applies.
        callback.onRecordsLoaded(recordList, promoMsg);
    }

    /**
     * This accumulates the Double values pushed by a stream. Observable.from over a list without
     * schedulers emits synchronously, so total is complete as soon as subscribe returns.
     */
    public static class SumSubscriber extends Subscriber {

        private double total;

        public Double getTotal() {
            return total;
        }

        public void addAmount(Double retailBean) {
            total += retailBean;
        }

        @Override
        public void onCompleted() {

        }

        /**
         * Errors are ignored, so a failing mapper leaves total with whatever was added before the
         * failure.
         */
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Every emitted item must be a Double. Any other type throws ClassCastException here.
            addAmount((Double) o);
        }
    }

    private void setRetailDiscounts(List<RetailEntryBean> entries) {
        if (entries == null) {
            return;
        }
        Observable.from(entries).forEach(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean data) {
                // Discount as a whole percentage of the original price. For example, actual 80 and
                // original 100 give 0.8 × 100 = 80. It is 0 when there is no markdown.
                data.setRetailDiscount(data.getOriginalPrice() > data.getActualPrice() ? MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(data.getActualPrice(), data.getOriginalPrice(), 2))) : 0);
            }
        });
    }

    private static void addGift(List gift, GiftResultBean item) {
        gift.add(item);
    }

    private static void addEntry(List entries, RetailEntryBean entryItem) {
        entries.add(entryItem);
    }

    /**
     * Adds a gift certificate to the current retail bean for each certificate promotion that the
     * cart totals qualify for.
     */
    private void applyGiftCertificates(final List<RetailEntryBean> entries, final VipMEntityBean memberInfo, double discountAmt) {
        if (entries == null) {
            return;
        }
        // This first lookup ignores amounts. Only its first element's id is used for the
        // outside-item check, so the list must not be empty.
        final List<GiftCertificateResultBean> giftCertificates = promotionRepository.getGiftCertificatePromotions(branchId, memberInfo, 0, 0, false);
        if (giftCertificates == null) {
            return;
        }
        final List<RetailEntryBean> validItems = new ArrayList<>();
        Observable.from(entries)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean itemBean) {
                        // Entries at status G, D or H are excluded. So are items outside the
                        // certificate, and for the "xiaowa" brand, items whose POSDiscountFlag is
                        // "0".
                        return itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                itemBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(giftCertificates.get(0).getId(), itemBean.getItemId(), itemBean.getItemBarcode())
                                && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", itemBean.getItemBean().getPOSDiscountFlag()));
                    }
                })
                .forEach(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean item) {
                        addEntry(validItems, item);
                    }
                });
        final SumSubscriber allItemSum = new SumSubscriber();
        final SumSubscriber activeItemSum = new SumSubscriber();
        // Two totals are built: one over status-A entries only, and one over all entries that
        // passed the filter.
        Observable.from(validItems)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean item) {
                        return item.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                    }
                })
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean item) {
                        return item.getSubAmt();
                    }
                })
                .subscribe(activeItemSum);
        Observable.from(validItems).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean item) {
                        return item.getSubAmt();
                    }
                }
        ).subscribe(allItemSum);
        // The given discount amount is taken off both totals before they are matched against
        // certificate thresholds.
        double totalSum = allItemSum.getTotal() - discountAmt;
        double actualSum = activeItemSum.getTotal() - discountAmt;

        List<GiftCertificateResultBean> validGiftCertificates =
                promotionRepository.getGiftCertificatePromotions(branchId, memberInfo, totalSum, actualSum, true);
        if (validGiftCertificates != null) {
            for (GiftCertificateResultBean item : validGiftCertificates) {
                PromotionCertificate certificateItem = new PromotionCertificate();

                String giftCertSheetId = item.getId();
                String giftCertSheetFlag = item.getPromotionAmtFlag();
                String giftCertDiscountFlag = item.getMultiplicateFlag();
                double giftCertThresholdAmt = item.getShresholdAmt();
                double giftCertProfitAmt = item.getProfitAmt();
                int discountCount = 1;
                // Flag "1" measures the threshold against the total of all valid entries. Any
                // other value uses only the status-A total.
                double amt = "1".equals(giftCertSheetFlag) ? totalSum : actualSum;
                if ("1".equals(giftCertDiscountFlag)) {
                    // When certificates multiply, one is given per full threshold. For example,
                    // 250 against 100 gives 2. Either way, the count is capped by ProfitAmt.
                    discountCount = (int) Math.floor(amt / giftCertThresholdAmt);
                }
                if (discountCount > giftCertProfitAmt) {
                    discountCount = (int) giftCertProfitAmt;
                }
                // Certificates are recorded only while a retail bean exists. Otherwise they are
                // dropped.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    certificateItem.setGiftCertificateSheetId(giftCertSheetId);
                    certificateItem.setGiftCertificateCount(discountCount);
                    certificateItem.setGiftAmount(giftCertThresholdAmt);
                    certificateItem.setGiftSheetAmount(actualSum);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificateItem);
                }
            }
        }
    }

    /**
     * 应用零售折扣
     */
    private void applyRetailDiscount(List<RetailEntryBean> cacheItemRecordList, VipMEntityBean vipMEntityBean,
                                     ItemBean itemBeanForCache, int[] pos, DataSetChangeListener dataSetChangeListener) {

        List<RetailEntryBean> filterNormal_Items = collectStatusIItems(cacheItemRecordList);

        if (filterNormal_Items != null && filterNormal_Items.size() > 0) {
            // A discount of 1 means the retail price is kept. It changes only when the member mode
            // has flag "1", type "1" and a grade discount above zero.
            double discount = 1;
            if (vipMEntityBean != null) {

                double gradeDiscount;
                if (priceModel.getVipMode(vipMEntityBean.getId()) == null) {
                    gradeDiscount = 0;
                } else {
                    gradeDiscount = priceModel.getVipMode(vipMEntityBean.getId()).getDiscount();//会员折扣

                }
                //折扣类型
                String preferentialFlag = priceModel.getVipMode(vipMEntityBean.getId()) == null ? ""
                        : priceModel.getVipMode(vipMEntityBean.getId()).getPreferentialFlag();
                // 打折方式
                String preferentialType = priceModel.getVipMode(vipMEntityBean.getId()) == null ? ""
                        : priceModel.getVipMode(vipMEntityBean.getId()).getPreferentialType();
                if (preferentialFlag.equals("1") && preferentialType.equals("1") && gradeDiscount > 0) {
                    discount = gradeDiscount;
                }
                for (RetailEntryBean itemrecordModel : filterNormal_Items) {//遍历所有商品
                    ItemBean itemBean = itemrecordModel.getItemBean();
                    // An item whose retail price is already at or below its floor price is
                    // skipped, so its actual price stays untouched.
                    if (itemBean.getRetailPrice() <= priceModel.getUnitPrice(itemBean))//零售价不高于底价时不打折
                        continue;
                    // The discounted price never goes below the floor. Example: retail 100,
                    // discount 0.8, floor 85 gives 85 rather than 80.
                    itemrecordModel.setActualPrice(itemBean.getRetailPrice() * discount < priceModel
                            .getUnitPrice(itemBean) ? priceModel.getUnitPrice(itemBean) : itemBean.getRetailPrice()
                            * discount);
                    itemrecordModel.setSubAmt(itemrecordModel.getActualPrice()
                            * itemrecordModel.getActualQty());
                }

            }
        }

        List<RetailEntryBean> filterItem;

        // Size-variant items are grouped across the whole list; other items are matched only
        // against the item just added.
        if (TextUtils.equals(itemBeanForCache.getCSItemFlag(), "1")) {// 尺码对应的商品
            //筛选出清单中所有相同的商品（一款商品多个尺码不同）
            filterItem = findRedundantEntries(cacheItemRecordList);
        } else {
            filterItem = filterByItem(cacheItemRecordList, itemBeanForCache);
        }

        if (filterItem != null && filterItem.size() > 0) {
            List<MergeListBean> mergeList = mergeDuplicateEntries(filterItem);
            if (mergeList != null && mergeList.size() > 0)//如果不为null，说明有重复的
            {
                // 取第一组要合并的商品
                MergeListBean mergeListBean = mergeList.get(0);

                List<RetailEntryBean> mergeCacheRecordList = filterByMergeItem(cacheItemRecordList,
                        mergeListBean);
                if (mergeCacheRecordList != null
                        && mergeCacheRecordList.size() > 0) {
                    // Keeps the first matching entry and drops the rest from both lists, so one
                    // line holds the summed quantity.
                    while (mergeCacheRecordList.size() > 1) {
                        RetailEntryBean removeDataSrc = mergeCacheRecordList
                                .get(mergeCacheRecordList.size() - 1);
                        mergeCacheRecordList.remove(removeDataSrc);
                        cacheItemRecordList.remove(removeDataSrc);
                    }
                    if (mergeCacheRecordList.size() > 0) {
                        mergeCacheRecordList.get(0).setActualQty(mergeListBean.getSumCount());
                        mergeCacheRecordList.get(0).setSubAmt(mergeCacheRecordList.get(0).getActualQty()
                                * mergeCacheRecordList.get(0).getActualPrice());
                        // pos is an out-parameter; pos[0] receives the surviving entry's index so
                        // the listener can refresh that row.
                        pos[0] = cacheItemRecordList.indexOf(mergeCacheRecordList.get(0));
                    }
                }
            }
        }
        // Retail discounts are reapplied after merging, because the merge changed quantities and
        // removed entries.
        setRetailDiscounts(cacheItemRecordList);
        if (dataSetChangeListener != null) {
            dataSetChangeListener.notifyDataSetChanged(pos[0]);
        }

    }


    /**
     * 阶梯促销解决
     */
    private void applyStepPromotion(List<RetailEntryBean> cacheItemRecordList, VipMEntityBean vipMEntityBean, String type) {
        List<ItemStepDiscountBean> itemStepDiscountList = promotionRepository.getItemStepDiscounts(branchId, vipMEntityBean, type);
        if (itemStepDiscountList != null && itemStepDiscountList.size() > 0) {
            List<String> stepDiscountIDList = new ArrayList<>();
            // Builds the distinct rule ids in first-seen order; each id is then processed on its
            // own.
            for (int i = 0; i < itemStepDiscountList.size(); i++) {
                if (!stepDiscountIDList.contains(itemStepDiscountList.get(i).getId())) {
                    stepDiscountIDList.add(itemStepDiscountList.get(i).getId());
                }
            }
            for (final String currentId : stepDiscountIDList) {
                final List<ItemStepDiscountBean> stepDiscountList = new ArrayList<>();
                Observable.from(itemStepDiscountList).filter(new Func1<ItemStepDiscountBean, Boolean>() {
                    @Override
                    public Boolean call(ItemStepDiscountBean itemStepDiscount) {
                        return itemStepDiscount.getId().equals(currentId);
                    }
                }).subscribe(new Action1<ItemStepDiscountBean>() {
                    @Override
                    public void call(ItemStepDiscountBean itemStepDiscount) {
                        stepDiscountList.add(itemStepDiscount);
                    }
                });

                // Each pass turns matching entries into status T. The filter below then stops
                // matching them, so the loop ends once a pass finds nothing left to discount.
                while (true) {
                    List<RetailEntryBean> editItemRecordModel = new ArrayList<>();
                    List<RetailEntryBean> tempItemRecordModel = new ArrayList<>();
                    List<RetailEntryBean> giftItemRecordModel = new ArrayList<>();

                    // The list always has at least one element here, because currentId came from
                    // the same list.
                    String differenceStatus = stepDiscountList.get(0).getDiffItemNotCumuFlag();
                    for (final ItemStepDiscountBean stepDiscountModel : stepDiscountList) {
                        final String foldedFlag = stepDiscountModel.getFoldedFlag();//0.相同 1.全部
                        final String same1;//分类id
                        final String same2;//品牌id
                        final String same3;//商品id
                        final String type1;//条码
                        // For type "62" all match keys are blank, because package matching below
                        // relies only on the price status.
                        if (!"62".equals(type)) {//"商品套餐"
                            same1 = stepDiscountModel.getItemClsId();
                            same2 = stepDiscountModel.getBrandId();
                            same3 = stepDiscountModel.getItemId();
                            type1 = stepDiscountModel.getBarcode();
                        } else {
                            same1 = "";
                            same2 = "";
                            same3 = "";
                            type1 = "";
                        }
                        SumSubscriber sumSubscriber = new SumSubscriber();
                        Observable.from(cacheItemRecordList)
                                .filter(new Func1<RetailEntryBean, Boolean>() {//筛选出单据中符合的商品
                                    @Override
                                    public Boolean call(RetailEntryBean itemrecordModel) {
                                        // foldedFlag "1" accepts any entry not yet step-discounted
                                        // (not T). "0" accepts only entries in status A or I.
                                        if ("62".equals(type))//套餐
                                            return (foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I));

                                        //按分类匹配
                                        if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type))
                                            return ("," + itemrecordModel.getItemBean().getItemClsId()).contains("," + same1) && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));

                                        //按品牌匹配
                                        if ((BrandConfig.isMuying() && "62".equals(type)) || "61".equals(type))
                                            return ("," + itemrecordModel.getItemBean().getItemBrandId()).contains("," + same2) && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                    || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));


                                        return itemrecordModel.getItemId().equals(same3)
                                                && itemrecordModel.getItemBarcode().equals(type1)
                                                && ((foldedFlag.equals("1") && itemrecordModel.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.T)
                                                || (foldedFlag.equals("0") && (itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A || itemrecordModel.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.I)));


                                    }
                                }).map(new Func1<RetailEntryBean, Double>() {//筛选符合条件的单据中的商品计数最后进行相加，同时筛选出来的商品。
                            @Override
                            public Double call(RetailEntryBean itemRecordModel) {
                                // Spend-and-gift types collect matches into the edit list; all
                                // other types go straight into the discount candidates.
                                if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type))//"满送，满减"
                                    editItemRecordModel.add(itemRecordModel);
                                else
                                    tempItemRecordModel.add(itemRecordModel);

                                return itemRecordModel.getActualQty();
                            }
                        }).subscribe(sumSubscriber);
                        if ((BrandConfig.isMuying() && "63".equals(type)) || "60".equals(type)) {
                            if (giftItemRecordModel.size() > 0) {

                                SumSubscriber sumSubscriber1 = new SumSubscriber();
                                List<RetailEntryBean> tempAllRecordList = new ArrayList<>(editItemRecordModel);
                                editItemRecordModel.clear();
                                for (final RetailEntryBean editItem : giftItemRecordModel) {
                                    Observable.from(tempAllRecordList)
                                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                                @Override
                                                public Boolean call(RetailEntryBean itemRecordModel) {
                                                    return !itemRecordModel.getItemGuid()
                                                            .equals(editItem.getItemGuid());//走不一样的部分
                                                }
                                            })
                                            .map(new Func1<RetailEntryBean, Double>() {
                                                @Override
                                                public Double call(RetailEntryBean itemRecordModel) {
                                                    editItemRecordModel.add(itemRecordModel);
                                                    return itemRecordModel.getActualQty();//返回所有不一样的部分
                                                }
                                            }).subscribe(sumSubscriber1);
                                }

                                // Replaces the running count with the count excluding gift items.
                                // Any earlier total for this rule is overwritten, not added to.
                                sumSubscriber.total = sumSubscriber1.total;//剔除掉送的商品，就是真正的满减商品数
                            }

                            // Adds edit entries not already among the candidates, so the same
                            // entry is never discounted twice in one pass.
                            appendMissing(tempItemRecordModel, editItemRecordModel);
                            if (sumSubscriber.getTotal() > 0) {
                                giftItemRecordModel.addAll(editItemRecordModel);
                            }
                        }
                    }
                    final List<RetailEntryBean> sameCategoryItemRecordModels = tempItemRecordModel;
                    if (sameCategoryItemRecordModels.size() == 0) {//没有符合的商品,说明此阶梯优惠不需要在进去优惠
                        break;
                    }

                    // Sorted by actual price, highest first, so the most expensive units receive
                    // the first tier of the rule.
                    Collections.sort(sameCategoryItemRecordModels, new Comparator<RetailEntryBean>() {
                        @Override
                        public int compare(RetailEntryBean lhs, RetailEntryBean rhs) {
                            if (lhs.getActualPrice() < rhs.getActualPrice()) {
                                return 1;
                            } else if (lhs.getActualPrice() == rhs.getActualPrice()) {
                                return 0;
                            } else
                                return -1;
                        }
                    });

                    //判断同类商品是否折扣
                    if (TextUtils.equals("1", differenceStatus)) {//每款商品只有符合才能进行优惠
                        Observable.from(sameCategoryItemRecordModels).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean itemRecordModel) {
                                return itemRecordModel.getItemId().equals(sameCategoryItemRecordModels.get(0).getItemId())
                                        && itemRecordModel.getItemBarcode().equals(sameCategoryItemRecordModels.get(0).getItemBarcode());
                            }
                        }).toSortedList(new Func2<RetailEntryBean, RetailEntryBean, Integer>() {
                            @Override
                            public Integer call(RetailEntryBean data1, RetailEntryBean data2) {
                                return data2.getActualPrice() > data1.getActualPrice() ? 1
                                        : data2.getActualPrice() < data1.getActualPrice() ? -1 : 0;
                            }
                        }).subscribe(new Action1<List<RetailEntryBean>>() {
                            @Override
                            public void call(List<RetailEntryBean> list) {
                                sameCategoryItemRecordModels.clear();
                                sameCategoryItemRecordModels.addAll(list);
                            }
                        });
                    }


                    // Each value is a price multiplier for one unit. The number of values is how
                    // many units this rule can discount.
                    List<Double> saleRuleListBeans = promotionRepository.getRuleDiscounts(currentId);
                    int giftQty = saleRuleListBeans.size();
                    if (giftQty == 0) {
                        // An empty rule list returns from the whole method, so any later rule ids
                        // are not processed.
                        return;
                    }


                    for (int i = 0; i < sameCategoryItemRecordModels.size(); i++) {
                        if (giftQty == 0) {
                            break;
                        }

                        double quantity = sameCategoryItemRecordModels.get(i).getActualQty();
                        double temPrice = sameCategoryItemRecordModels.get(i).getActualPrice();
                        RetailEntryBean.ItemElePriceStatus status = sameCategoryItemRecordModels.get(i)
                                .getItemElePriceStatus();
                        // The first unit reuses the existing entry at quantity 1. Each further
                        // unit gets its own new entry, so every unit can carry a different tier.
                        for (int j = 0; j < quantity; j++) {
                            if (j == 0) {
                                if (vipMEntityBean != null
                                        && StringUtils.isNotEmpty(vipMEntityBean.getId())
                                        && "1".equals(vipMEntityBean.getMode().getPreferentialFlag())
                                        && sameCategoryItemRecordModels.get(i).getOriginalPrice() > 0) {// 1-启用|0-不启用
                                    // Index size - giftQty walks the tiers in order. With tiers
                                    // [0.9, 0.8], the first unit uses 0.9 and the second uses 0.8.
                                    double originalPriceInVipDiscount = sameCategoryItemRecordModels.get(i).getOriginalPrice() * saleRuleListBeans.get(saleRuleListBeans.size() - giftQty);
                                    // For members, the tier is applied to the original price, and
                                    // the result is used only if it is lower than the current
                                    // actual price.
                                    if (originalPriceInVipDiscount < sameCategoryItemRecordModels.get(i).getActualPrice()) {
                                        sameCategoryItemRecordModels.get(i).setActualPrice(originalPriceInVipDiscount);
                                    }
                                } else {
                                    sameCategoryItemRecordModels.get(i).setActualPrice(sameCategoryItemRecordModels.get(i).getActualPrice()
                                            * (saleRuleListBeans.get(saleRuleListBeans.size() - giftQty)));

                                }

                                sameCategoryItemRecordModels.get(i).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.T);
                                // The entry is cut to one unit. The remaining units are re-added
                                // one by one in the else branch below.
                                sameCategoryItemRecordModels.get(i).setActualQty(1);
                                sameCategoryItemRecordModels.get(i).setPromotionFlag("1");
                                sameCategoryItemRecordModels.get(i).setPromotionSheet(currentId);//阶梯优惠单据号
                                sameCategoryItemRecordModels.get(i).setSubAmt(sameCategoryItemRecordModels.get(i).getActualPrice()
                                        * sameCategoryItemRecordModels.get(i).getActualQty());
                            } else {// 插入一条商品单据
                                ItemBean cacheItemForInsert = itemLookup.findItemWithUnit(sameCategoryItemRecordModels
                                        .get(i).getItemId(), sameCategoryItemRecordModels.get(i)
                                        .getItemBarcode());
                                RetailEntryManager.EntryMergeResult entryMerge = retailEntryManager.addOrMergeEntry(cacheItemRecordList,
                                        cacheItemForInsert, true);
                                // Once the tiers are used up, the remaining units go into one
                                // entry at the old price and status. Example: quantity 3, two
                                // tiers gives units at 90 and 80, plus a plain line of 3 - 2 = 1
                                // at 100.
                                if (giftQty <= 0) {
                                    entryMerge.getEntry().setItemElePriceStatus(status);// 恢复原来的状态
                                    entryMerge.getEntry().setActualPrice(temPrice);
                                    entryMerge.getEntry().setActualQty(quantity - j);
                                    entryMerge.getEntry().setSubAmt(entryMerge.getEntry().getActualPrice()
                                            * entryMerge.getEntry().getActualQty());
                                    break;
                                } else {
                                    // The price is reset from temPrice because the first unit's
                                    // entry was already discounted above.
                                    entryMerge.getEntry().setActualPrice(temPrice);// 设置为原来的售价
                                    if (vipMEntityBean != null
                                            && StringUtils.isNotEmpty(vipMEntityBean.getId())
                                            && "1".equals(vipMEntityBean.getMode().getPreferentialFlag())
                                            && sameCategoryItemRecordModels.get(i).getOriginalPrice() > 0) {// 1-启用|0-不启用
                                        double originalPriceInVipDiscount = sameCategoryItemRecordModels.get(i).getOriginalPrice()
                                                * (saleRuleListBeans.get(saleRuleListBeans.size() - giftQty));
                                        if (originalPriceInVipDiscount < sameCategoryItemRecordModels.get(i).getActualPrice()) {
                                            entryMerge.getEntry().setActualPrice(originalPriceInVipDiscount);// 会员价格
                                        }
                                    } else {
                                        entryMerge.getEntry().setActualPrice(entryMerge.getEntry().getActualPrice()
                                                * ((saleRuleListBeans.get(saleRuleListBeans.size() - giftQty))));
                                    }
                                    entryMerge.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.T);// 设置为进行过阶梯促销
                                    entryMerge.getEntry().setPromotionFlag("1");
                                    entryMerge.getEntry().setActualQty(1);
                                    entryMerge.getEntry().setPromotionSheet(currentId);// 设置阶梯促销单据号
                                    entryMerge.getEntry().setSubAmt(entryMerge.getEntry().getActualPrice()
                                            * entryMerge.getEntry().getActualQty());
                                    entryMerge.getEntry().setPickUpType(sameCategoryItemRecordModels
                                            .get(i).getPickUpType());
                                }
                            }
                            // Counts down on every unit, including the one written back
                            // undiscounted. The outer loop stops once this reaches zero.
                            giftQty = giftQty - 1;// 一个再减1，如果为0了，则不进入循环
                        }
                    }
                }
            }
        }
    }

    // 把 l2 中 l1 没有的元素追加到 l1
    public static <T> void appendMissing(List<T> l1, List<T> l2) {
        if (l1 == null || l2 == null)
            return;
        // Collections.copy needs a destination at least as long as the source, hence the
        // null-filled lists of matching size.
        List<T> l1Copy = new ArrayList<>(
                Arrays.asList((T[]) new Object[l1.size()]));
        List<T> l2Copy = new ArrayList<>(
                Arrays.asList((T[]) new Object[l2.size()]));

        Collections.copy(l1Copy, l1);
        Collections.copy(l2Copy, l2);

        l1Copy.retainAll(l2Copy);//取两者共有的元素
        // removeAll drops every occurrence, so elements already in l1 are not appended again.
        l2Copy.removeAll(l1Copy);//只留下 l1 中没有的元素
        l1.addAll(l2Copy);
    }

    /**
     * 商品验证
     */
    private void validateStock(final List<RetailEntryBean> cacheItemRecordList,
                               final List<GetListResultBean> getList, final ValidateListener listener) {
        // For each result whose category has negative-stock mode "2" and stock flag "1", remote
        // stock is fetched while online. Each fetch is separate and asynchronous.
        if (cacheItemRecordList == null || getList == null) {
            return;
        }
        for (int i = 0; i < getList.size(); i++) {
            final GetListResultBean item = getList.get(i);
            String itemId = item.getItemId();

            String itemClsId = "";
            ItemBean cacheItemBean = Cache.getInstance().queryItem(itemId, "");
            if (cacheItemBean != null) {
                itemClsId = cacheItemBean.getItemClsId();
            }
            if ("2".equals(retailEntryManager.resolveNegativeStockFlag(itemClsId))) {// 启用了负零库存
                if (item.getStockFlag().equals("1")
                        && NetworkUtils.isConnectedToInternet()) {
                    // The listener fires once per response and always receives the whole result
                    // list, so it can run several times.
                    SheetApi.getBranchStockNum(itemId, posStorageId, new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
                        @Override
                        public void onNext(GetBranchStockNumResp num) {
                            try {
                                double stockNum = Double.parseDouble(num.data);
                                double stockThreshold = item.getThresholdQty();
                                SumSubscriber sumSubscriber = new SumSubscriber();
                                Observable.from(cacheItemRecordList)
                                        .filter(new Func1<RetailEntryBean, Boolean>() {
                                            @Override
                                            public Boolean call(RetailEntryBean dataSrc) {
                                                // Only take-now lines (pick-up type "0") with a
                                                // positive price count as already ordered.
                                                return itemId.equals(dataSrc.getItemId())
                                                        && dataSrc.getPickUpType().equals("0")
                                                        && dataSrc.getActualPrice() > 0;
                                            }
                                        })
                                        .map(new Func1<RetailEntryBean, Double>() {
                                            @Override
                                            public Double call(RetailEntryBean dataSrc) {
                                                return dataSrc.getActualQty();
                                            }
                                        }).subscribe(sumSubscriber);
                                double orderNum = sumSubscriber.getTotal();
                                // The threshold is capped by the stock left after this order.
                                // Example: stock 10, ordered 3 gives 7 left; threshold 5 stays 5,
                                // and threshold 8 becomes 7.
                                double temStockNum = stockNum - orderNum;
                                // When nothing is left (7 becomes 0 or less), the original
                                // threshold is kept, while the user quantity shows the shortfall.
                                double thresholdQty = temStockNum <= 0 ? stockThreshold :
                                        temStockNum < stockThreshold ? temStockNum : stockThreshold;
                                item.setThresholdQty(thresholdQty);
                                item.setUserQty(temStockNum);
                            } catch (Exception e) {
                                // A parse failure leaves the item unchanged, but the listener is
                                // still called below.
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onValidateOk(getList);
                            }
                        }

                    }, new TypeToken<GetBranchStockNumResp>() {
                    }.getType()));
                }
            }
        }
    }

    /**
     * 应用促销原始价
     */
    private void applyPromotionPrices(boolean isPromotion,
                                      List<RetailEntryBean> cacheItemRecordList, String isHasPopValue2, VipMEntityBean vipMEntityBean,
                                      String cacheItemInfoId, double bestDiscountRate) {
        // Nothing changes unless the sale is marked as a promotion.
        if (isPromotion) {// 如果商品进行了促销
            for (RetailEntryBean item : cacheItemRecordList) {
                // The member path starts from the original price and only ever lowers the actual
                // price. The other path multiplies the current actual price by the rate.
                if ("0".equals(isHasPopValue2)
                        && vipMEntityBean != null
                        && StringUtils.isNotEmpty(vipMEntityBean.getId())
                        && "1".equals(vipMEntityBean.getMode()
                        .getPreferentialFlag()) && item.getOriginalPrice() > 0) {
                    double salePrice = item.getOriginalPrice();//原价
                    // Items outside the promotion, or "xiaowa" items with POS discount flag "0",
                    // keep the original price on the member path.
                    if (!promotionRepository.isOutsideItem(cacheItemInfoId, item.getItemId(),
                            item.getItemBarcode())//是否非指定的商品
                            && (!BrandConfig.isBrand("xiaowa")
                            || !TextUtils.equals("0",
                            item.getItemBean().getPOSDiscountFlag())))
                        salePrice = item.getOriginalPrice()
                                * (bestDiscountRate);
                    // Promotion flags are set only when the promotional price actually beats the
                    // current price on this path.
                    if (item.getActualPrice() > salePrice) {
                        item.setActualPrice(salePrice);
                        item.setPromotionFlag("1");
                        item.setPromotionSheet(cacheItemInfoId);
                    }
                } else {
                    if (!promotionRepository.isOutsideItem(cacheItemInfoId, item.getItemId(),
                            item.getItemBarcode())
                            && (!BrandConfig
                            .isBrand("xiaowa")
                            || !TextUtils.equals("0", item.getItemBean()
                            .getPOSDiscountFlag())))
                        item.setActualPrice(item.getActualPrice()
                                * (bestDiscountRate));
                    // On the non-member path, promotion flags are set even for items whose price
                    // was left unchanged.
                    item.setPromotionFlag("1");
                    item.setPromotionSheet(cacheItemInfoId);
                }
                item.setSubAmt(item.getActualPrice() * item.getActualQty());
                // Items excluded from the rate get status A; discounted items get status B.
                item.setItemElePriceStatus((promotionRepository.isOutsideItem(cacheItemInfoId,
                        item.getItemId(), item.getItemBarcode())
                        || (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",
                        item.getItemBean().getPOSDiscountFlag()))) ? RetailEntryBean.ItemElePriceStatus.A
                        : RetailEntryBean.ItemElePriceStatus.B);
            }

        }
    }

    private boolean matchesBrandRelation(RetailEntryBean itemRecord, String cacheItemInfoId) {
        QueryBuilder<ItemBrandBean> qb = MyApp.getInstance().getDaoSession()
                .getItemBrandBeanDao().queryBuilder();
        ItemBrandBean itemBrand = qb.where(
                ItemBrandBeanDao.Properties.Id.eq(itemRecord.getItemBean().getItemBrandId())
        ).unique();
        // cacheItemInfoId is a comma-separated list of brand ids. The relation stores ids wrapped
        // in single backslashes, so "3,7" matches a relation containing "\7\".
        String[] brands = cacheItemInfoId.split(",");
        boolean isExist = false;
        for (int i = 0; i < brands.length; i++) {
            if (itemBrand.getRelation().contains("\\" + brands[i] + "\\")) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    // ── 回调接口 ──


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
                    ItemBean itemBean = itemLookup.findItemWithUnit(itemId, barCode);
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
                retailEntryManager.addOrMergeEntry(retailEntries, itemBean, true).getEntry().setPromotionFlag("1");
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

        // Queried with the current branch id.
        List<DestineItemtradeResultBean> response = promotionRepository.findDestineItemPromotions(branchId, vipEntity);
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
                        listener.onShowDialog(id, 2, branchId, retailEntries, getListResultBeans);
                    }
                }
            }
        }
    }
    private String note;

    /**
     * Returns null for a null list. Otherwise it returns a new list, possibly empty, of the
     * entries with status I.
     */
    private List<RetailEntryBean> collectStatusIItems(List<RetailEntryBean> list) {
        if (list == null) {
            return null;
        }
        final List<RetailEntryBean> iList = new ArrayList<>();
        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean itemrecordModel) {
                return itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.I;
            }

        }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean itemrecordModel) {
                iList.add(itemrecordModel);
            }
        });
        return iList;
    }

    /**
     * Calls the listener only when both the result list and the listener are non-null.
     */
    private static void notifyUpdateDialog2(DialogListener listener, String msg, List<RetailEntryBean> list, List<GetListResultBean> getListResultBeen) {
        if (getListResultBeen != null) {
            if (listener != null) {
                listener.onUpdataDialog(msg, list, getListResultBeen);
            }
        }
    }


    private void applyBrandPromotion(final List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        if (beanList == null) {
            return;
        }
        final List<TradeResultBean> promotion18List = promotionRepository.findTradePromotions18(this.branchId, vipMEntityBean);
        if (promotion18List == null) {
            return;
        }

        List<RetailEntryBean> pList = new ArrayList<>();
        for (final TradeResultBean tradeFormulaBean : promotion18List) {
            final String id = tradeFormulaBean.getId();
            final String promotionWay = tradeFormulaBean.getPromotionWayStr();
            final String amtFlag = tradeFormulaBean.getPromotionAmtFlag();
            double shresholdAmt = tradeFormulaBean.getShresholdAmt();
            final String multiplicateFlag = tradeFormulaBean.getMultiplicateFlag();
            final List<RetailEntryBean> snlist = new ArrayList<>();
            // Observable.from over a list with no scheduler runs synchronously, so
            // sumSubscriber.total is final as soon as subscribe returns.
            final SumSubscriber sumSubscriber = new SumSubscriber();
            Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean itemrecordModel) {
                    boolean match = false;
                    if (BrandConfig.isMuying()) {
                        match = matchesBrandRelation(itemrecordModel, promotionWay);
                    } else {
                        // promotionWay must be wrapped in commas, as in ",3,7,", for the ",id,"
                        // match to hit the first and last ids.
                        match = promotionWay.contains("," + itemrecordModel.getItemBean().getItemBrandId() + ",");
                    }
                    // Entries with status G, D or H never qualify. amtFlag "1" accepts any other
                    // status, while amtFlag "0" accepts only A.
                    return match &&
                            (itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.H)
                            && ("1".equals(amtFlag) || "0".equals(amtFlag) && itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.A);
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean itemrecordModel) {
                    snlist.add(itemrecordModel);
                    return itemrecordModel.getActualQty();
                }
            }).subscribe(sumSubscriber);
            // pList holds entries already used by an earlier promotion in this list. snlist is
            // rebuilt from entries whose guid differs from those, and the total is recomputed.
            if (pList.size() > 0) {
                final SumSubscriber sumSubscriber2 = new SumSubscriber();
                ArrayList<RetailEntryBean> snlist2 = new ArrayList<>(snlist);
                snlist.clear();
                for (final RetailEntryBean pBean : pList) {
                    Observable.from(snlist2).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean itemrecordModel) {
                            return !itemrecordModel.getItemGuid().equals(pBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean itemrecordModel) {
                            if (!promotionRepository.isOutsideItem(id, itemrecordModel.getItemId(), itemrecordModel.getItemBarcode()))
                                if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",itemrecordModel.getItemBean().getPOSDiscountFlag())))
                                snlist.add(itemrecordModel);
                            return itemrecordModel.getActualQty();
                        }
                    }).subscribe(sumSubscriber2);
                }
                sumSubscriber.total = sumSubscriber2.total;
            }
            // This is evaluated before outside items are removed, so it sees the full matched
            // list.
            boolean hasNonPromotion = promotionRepository.hasNonPromotionItem(id, snlist);
            // i-- after remove keeps the next element from being skipped.
            for (int i = 0; i < snlist.size(); i++) {
                if (promotionRepository.isOutsideItem(id, snlist.get(i).getItemId(), snlist.get(i).getItemBarcode()))
                    if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",snlist.get(i).getItemBean().getPOSDiscountFlag()))) {
                        snlist.remove(i);
                        i--;
                    }
            }
            double sumL1 = 0;
            for (RetailEntryBean bean : snlist) {
                sumL1 += bean.getActualQty();
            }
            // The threshold is compared against the summed quantity, not the amount.
            if (sumL1 >= shresholdAmt) {
                // Record these entries so later promotions in the same list skip them.
                pList.addAll(snlist);
                double times = 1;
                if ("1".equals(multiplicateFlag)) {
                    // Example: quantity 7 with threshold 3 gives times = 2. Without
                    // multiplicateFlag "1", times stays 1.
                    times = Math.floor(sumL1 / shresholdAmt);
                }
                final List<RetailEntryBean> list2 = beanList;
                List<GetListResultBean> result = applyVipLimits(false, list2, id, times, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> todayList) {
                        if (todayList != null)
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, list2, todayList);
                            }
                    }
                });
                // Shown only when some matched entry is not covered by the promotion. The type
                // code 2 is passed through unchanged.
                if (dialogListener != null && hasNonPromotion)
                    dialogListener.onShowDialog(id, 2, branchId, list2, result);
            }
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private double sumActualQty(List<RetailEntryBean> beanList) {
        if (beanList == null) {
            return 0;
        }
        SumSubscriber sumSubscriber = new SumSubscriber();
        Observable.from(beanList).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean itemrecordModel) {
                return itemrecordModel.getActualQty();
            }
        }).subscribe(sumSubscriber);
        return sumSubscriber.getTotal();
    }

    private void applyClassPromotion(final List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        if (beanList == null) {
            return;
        }
        final List<TradeResultBean> promotion19List = promotionRepository.findTradePromotions19(this.branchId, vipMEntityBean);
        if (promotion19List == null) {
            return;
        }

        List<RetailEntryBean> pList = new ArrayList<>();
        for (final TradeResultBean tradePriceFormulaBean : promotion19List) {
            final String id = tradePriceFormulaBean.getId();
            final List<String> promotionWays = Arrays.asList(tradePriceFormulaBean.getPromotionWayStr().split(","));
            final String amtFlag = tradePriceFormulaBean.getPromotionAmtFlag();
            double shresholdAmt = tradePriceFormulaBean.getShresholdAmt();
            final String multiplicateFlag = tradePriceFormulaBean.getMultiplicateFlag();
            final SumSubscriber sumSubscriber = new SumSubscriber();
            final List<RetailEntryBean> snlist = new ArrayList<>();
            Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(final RetailEntryBean itemrecordModel) {
                    final List<String> snList = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            if (TextUtils.isEmpty(s)) {
                                return false;
                            }
                            // This is a prefix match on each class id segment. Example: way "01"
                            // matches class "0102", because ",0102," contains ",01". Empty
                            // segments are skipped because ",", on its own, would match every
                            // item.
                            return ("," + itemrecordModel.getItemBean().getItemClsId() + ",").contains("," + s);
                        }
                    }).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            snList.add(s);
                        }
                    });
                    return snList.size() > 0
                            && (itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.G
                            && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.D
                            && itemrecordModel.getItemElePriceStatus() != ItemElePriceStatus.H)
                            && ("1".equals(amtFlag) || "0".equals(amtFlag) && itemrecordModel.getItemElePriceStatus() == ItemElePriceStatus.A);
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean itemrecordModel) {
                    snlist.add(itemrecordModel);
                    return itemrecordModel.getActualQty();
                }
            }).subscribe(sumSubscriber);
            // pList holds entries already used by an earlier promotion in this list. snlist is
            // rebuilt from entries whose guid differs from those, and the total is recomputed.
            if (pList.size() > 0) {
                final SumSubscriber sumSubscriber2 = new SumSubscriber();
                ArrayList<RetailEntryBean> snlist2 = new ArrayList<>(snlist);
                snlist.clear();
                for (final RetailEntryBean pBean : pList) {
                    Observable.from(snlist2).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean itemrecordModel) {
                            return !itemrecordModel.getItemGuid().equals(pBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean itemrecordModel) {
                            snlist.add(itemrecordModel);
                            return itemrecordModel.getActualQty();
                        }
                    }).subscribe(sumSubscriber2);
                }
                sumSubscriber.total = sumSubscriber2.total;
            }
            // This is evaluated before outside items are removed, so it sees the full matched
            // list.
            boolean hasNonPromotion = promotionRepository.hasNonPromotionItem(id, snlist);
            // i-- after remove keeps the next element from being skipped.
            for (int i = 0; i < snlist.size(); i++) {
                if (promotionRepository.isOutsideItem(id, snlist.get(i).getItemId(), snlist.get(i).getItemBarcode()))
                    if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",snlist.get(i).getItemBean().getPOSDiscountFlag()))) {
                        snlist.remove(i);
                        i--;
                    }
            }
            double sumL1 = 0;
            for (RetailEntryBean bean : snlist) {
                sumL1 += bean.getActualQty();
            }
            if (sumL1 >= shresholdAmt) {
                // Record these entries so later promotions in the same list skip them.
                pList.addAll(snlist);
                double times = 1;
                if ("1".equals(multiplicateFlag)) {
                    // Example: quantity 7 with threshold 3 gives times = 2. Without
                    // multiplicateFlag "1", times stays 1.
                    times = Math.floor(sumL1 / shresholdAmt);
                }
                final List<RetailEntryBean> list2 = beanList;
                List<GetListResultBean> result = applyVipLimits(false, list2, id, times, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> todayList) {
                        if (todayList != null)
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, list2, todayList);
                            }
                    }
                });
                // Shown only when some matched entry is not covered by the promotion. The type
                // code 2 is passed through unchanged.
                if (dialogListener != null && hasNonPromotion)
                    dialogListener.onShowDialog(id, 2, branchId, list2, result);
            }
        }
    }

    private void applyItemGroupPromotion(List<RetailEntryBean> beanList, VipMEntityBean vipMEntityBean) {
        final List<ItemByGroupBean> itemByGroupBeans = promotionRepository.queryItemGroupPromotions(this.branchId, vipMEntityBean);

        // beanList must not be null here, because it is used before any check.
        Log.d("itemByGroup", "list.size = " + beanList.size());
        if (itemByGroupBeans == null || itemByGroupBeans.size() <= 0) {
            return;
        }
        Log.d("itemByGroup", "itemByGroupBeans.size = " + itemByGroupBeans.size());


        // These are the distinct promotion ids in their first-seen order. Each id is handled as
        // one group deal.
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < itemByGroupBeans.size(); i++) {
            if (!ids.contains(itemByGroupBeans.get(i).getId())){
                ids.add(itemByGroupBeans.get(i).getId());
            }
        }
        for (final String groupId : ids) {
            List<ItemByGroupBean> itemByGroupBeans1 = new ArrayList<>();
            Observable.from(itemByGroupBeans).filter(new Func1<ItemByGroupBean, Boolean>() {
                @Override
                public Boolean call(ItemByGroupBean itemByGroupBean) {
                    Log.d("itemByGroup", "bean.getId() = " + itemByGroupBean.getId());
                    return itemByGroupBean.getId().equals(groupId);
                }
            }).subscribe(new Action1<ItemByGroupBean>() {
                @Override
                public void call(ItemByGroupBean bean) {
                    itemByGroupBeans1.add(bean);
                }
            });
            // Each pass applies the group deal once more. Entries that were already discounted are
            // set to status R, and the filter below excludes R, so every pass sees only the
            // quantity that is left. The loop ends when the last group item is short of its count
            // or when the deal would not lower the price.
            do {
                // Reflects only the check of the last group item
                boolean goFlag = false;
                double sumQTY = 0.0;
                String billno = "";
                List<RetailEntryBean> pList = new ArrayList<>();
                double num1 = 0, amt1 = 0;
                for (ItemByGroupBean bean : itemByGroupBeans1) {
                    final String itemId = bean.getItemId();
                    final String barcode = bean.getBarcode();
                    double num = bean.getItemCount();
                    double amt = bean.getAmt();
                    num1 = num;
                    amt1 = amt;
                    String billno1 = bean.getVoucherId();
                    billno = billno1;
                    SumSubscriber sumSubscriber1 = new SumSubscriber();
                    Observable.from(beanList).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean item) {

                            boolean match = item.getItemId().equals(itemId)
                                    && item.getItemBarcode().equals(barcode)
                                    && ((item.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && item.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && item.getItemElePriceStatus() != ItemElePriceStatus.R)
                                    && item.getActualQty() > 0
                                    && item.getOriginalPrice() > 0);
                            return match;
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean item) {
                            pList.add(item);
                            return item.getActualQty();
                        }
                    }).subscribe(sumSubscriber1);
                    sumQTY += sumSubscriber1.getTotal();
                    // sumQTY is not reset per group item, so quantity from earlier group items
                    // counts toward this one.
                    if (sumQTY >= num) {
                        goFlag = true;
                    } else {
                        goFlag = false;
                    }
                }

                // The group is not satisfied, so this group gets no further passes.
                if (!goFlag) {
                    break;
                }
                Log.d("itemByGroup", "pList.size = " + pList.size());
                if (goFlag) {
                    // Highest actual price first, so the deal is priced against the most expensive
                    // units in the cart.
                    Collections.sort(pList, new Comparator<RetailEntryBean>() {


                        @Override
                        public int compare(RetailEntryBean o1, RetailEntryBean o2) {

                            if (o1.getActualPrice() < o2.getActualPrice()) {
                                return 1;
                            } else if (o1.getActualPrice() == o2.getActualPrice()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Only num1 and amt1 from the last group item are used. Example: num1 = 3,
                    // units priced 15, 12 and 10 give totalPrice = 37.
                    double remainingQty = num1;
                    double totalPrice = 0;
                    for (RetailEntryBean entry : pList) {
                        if (remainingQty > 0) {
                            if (entry.getActualQty() >= remainingQty) {
                                totalPrice += remainingQty * entry.getActualPrice();
                                remainingQty = 0;
                            } else {
                                totalPrice += entry.getActualQty() * entry.getActualPrice();
                                remainingQty -= entry.getActualQty();
                            }
                        }
                    }

                    // Applied only when the deal amount is below the normal price of the chosen
                    // units. Otherwise the do-while stops here.
                    if (totalPrice > amt1) {
                        // Scales each unit price to the deal total. Example: 30 / 37 is about
                        // 0.811, so 15 becomes 12.16.
                        double radio = amt1 / totalPrice;
                        double sumtotal = 0;
                        for (RetailEntryBean entry : pList) {
                            if (num1 > 0) {
                                // The entry covers exactly the remaining deal quantity, so it is
                                // repriced in place.
                                if (entry.getActualQty() == num1) {
                                    entry.setPromotionFlag("1");
                                    entry.setPromotionSheet(billno);
                                    entry.setItemElePriceStatus(ItemElePriceStatus.R);
                                    entry.setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    sumtotal += MathUtil.roundTwo(entry.getActualPrice() * num1);
                                    // Per-unit rounding can leave sumtotal a few cents off amt1.
                                    // The difference goes onto one unit so the deal totals amt1
                                    // exactly.
                                    if (sumtotal != amt1) {
                                        if (num1 == 1) {
                                            // A single unit can absorb the whole difference.
                                            entry.setActualPrice(entry.getActualPrice() + (amt1 - sumtotal));
                                        } else {
                                            // With several units, one unit is split off into its
                                            // own entry that carries the difference. The others
                                            // keep the rounded price.
                                            entry.setActualQty(entry.getActualQty() - 1);
                                            ItemBean itemBean = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                            // addOrMergeEntry adds to beanList, which is being
                                            // read by this method, so the new entry is visible to
                                            // later passes.
                                            RetailEntryManager.EntryMergeResult mergeResult = retailEntryManager.addOrMergeEntry(beanList, itemBean, true);
                                            mergeResult.getEntry().setPromotionFlag("1");
                                            mergeResult.getEntry().setActualQty(1);
                                            // entry.getActualPrice() is already the scaled price
                                            // here, so the split unit gets the scaled price plus
                                            // the rounding difference.
                                            mergeResult.getEntry().setActualPrice(entry.getActualPrice() + (amt1 - sumtotal));
                                            mergeResult.getEntry().setSubAmt(mergeResult.getEntry().getActualPrice() * mergeResult.getEntry().getActualQty());
                                            mergeResult.getEntry().setPromotionSheet(billno);
                                            mergeResult.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                            mergeResult.getEntry().setPickUpType(entry.getPickUpType());
                                        }

                                    }
                                    entry.setSubAmt(MathUtil.roundTwo(entry.getActualPrice() * entry.getActualQty()));
                                } else if (entry.getActualQty() > num1) {
                                    entry.setActualQty(entry.getActualQty() - num1);
                                    ItemBean itemBean = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                    RetailEntryManager.EntryMergeResult mergeResult = retailEntryManager.addOrMergeEntry(beanList, itemBean, true);
                                    mergeResult.getEntry().setPromotionFlag("1");
                                    mergeResult.getEntry().setActualQty(num1);
                                    mergeResult.getEntry().setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    mergeResult.getEntry().setPromotionSheet(billno);
                                    mergeResult.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                    mergeResult.getEntry().setPickUpType(entry.getPickUpType());
                                    sumtotal += MathUtil.roundTwo(mergeResult.getEntry().getActualPrice() * num1);
                                    if (sumtotal != amt1) {
                                        if (num1 == 1) {
                                            mergeResult.getEntry().setActualPrice(mergeResult.getEntry().getActualPrice() + (amt1 - sumtotal));
                                        } else {
                                            // Same one-unit split as above, taken from the new
                                            // deal entry instead of the original one.
                                            mergeResult.getEntry().setActualQty(mergeResult.getEntry().getActualQty() - 1);
                                            ItemBean itemBean2 = itemLookup.findItemWithUnit(entry.getItemId(), entry.getItemBarcode());
                                            RetailEntryManager.EntryMergeResult mergeResult2 = retailEntryManager.addOrMergeEntry(beanList, itemBean2, true);
                                            mergeResult2.getEntry().setPromotionFlag("1");
                                            mergeResult2.getEntry().setActualQty(1);
                                            mergeResult2.getEntry().setActualPrice(mergeResult.getEntry().getActualPrice() + (amt1 - sumtotal));
                                            mergeResult2.getEntry().setSubAmt(mergeResult2.getEntry().getActualPrice() * mergeResult2.getEntry().getActualQty());
                                            mergeResult2.getEntry().setPromotionSheet(billno);
                                            mergeResult2.getEntry().setItemElePriceStatus(ItemElePriceStatus.R);
                                            mergeResult2.getEntry().setPickUpType(entry.getPickUpType());
                                        }

                                    }
                                    mergeResult.getEntry().setSubAmt(MathUtil.roundTwo(mergeResult.getEntry().getActualPrice() * mergeResult.getEntry().getActualQty()));
                                    entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                                } else {
                                    entry.setPromotionFlag("1");
                                    entry.setPromotionSheet(billno);
                                    entry.setItemElePriceStatus(ItemElePriceStatus.R);
                                    entry.setActualPrice(MathUtil.roundTwo(entry.getActualPrice() * radio));
                                    entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                                    num1 -= entry.getActualQty();
                                    sumtotal += MathUtil.roundTwo(entry.getActualPrice() * entry.getActualQty());
                                    continue;
                                }
                                // The deal quantity is used up, so later entries in pList are left
                                // as they are.
                                num1 = 0;
                            }
                        }
                    } else {
                        break;
                    }

                }
            } while (true);
        }
    }


    /**
     * 按订单促销
     * 按金额
     */
    private void applyThresholdPromotion(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean, final DialogListener listener) {
        // A null list returns without running any query or opening any dialog.
        if (rebList == null) {
            return;
        }
        //查询按金额_状态0的促销
        final List<TradeResultBean> tradeResultBeanList1 = promotionRepository.queryTradeResults(branchId, vipMEntityBean, 0, 0, false);
        if (tradeResultBeanList1 != null && tradeResultBeanList1.size() != 0) {
            double state0Total = 0;
            double state0AAmt = 0;
            //得到需要的数据-可参与促销的范围
            final List<RetailEntryBean> forRebList = new ArrayList<>();
            Observable.from(rebList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    //  0定价,A原价   过滤赠品和指定促销项目和品牌原价
                    boolean flg = retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && !promotionRepository.isOutsideItem(tradeResultBeanList1.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                            && !(BrandConfig.isBrand("xiaowa")
                            && (TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())));
                    return flg;
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    forRebList.add(retailEntryBean);
                }
            });
            //实际可用总数量/状态为A的总数量
            final SumSubscriber subscriberState0A = new SumSubscriber();//用于计算状态为A的所有满足条件
            final SumSubscriber subscriberTotal = new SumSubscriber();//用于计算所有满足条件
            Observable.from(forRebList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {

                    // Only entries in price status A count toward the second total. This total is
                    // the one used when a rule excludes gifts (flag "0").
                    return retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                }
            }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean retailEntryBean) {
                    return retailEntryBean.getActualQty();
                }
            }).subscribe(subscriberState0A);
            //计算有效的商品类型数量和
            Observable.from(forRebList).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean entryBean) {
                    return entryBean.getActualQty();
                }
            }).subscribe(subscriberTotal);
            //实际总数量/状态为A的总数量
            state0Total = subscriberTotal.getTotal();
            state0AAmt = subscriberState0A.getTotal();
            //按订单促销 状态0
            final List<TradeResultBean> tradeResultBeanList = promotionRepository.queryTradeResults(branchId, vipMEntityBean, state0Total, state0AAmt, true);
            if (tradeResultBeanList != null) {
                List<String> hashList = new ArrayList<>();//去重用
                for (TradeResultBean exec0Bean : tradeResultBeanList) {
                    String id = exec0Bean.getId();
                    double amt = exec0Bean.getShresholdAmt();
                    // Rules are de-duplicated by the text of their threshold amount, for example
                    // "100.0". A second rule with the same amount is skipped even if its id
                    // differs.
                    if (hashList.contains("" + amt))
                        continue;
                    hashList.add("" + amt);
                    boolean finalFlg2 = promotionRepository.hasNonPromotionItem(id, forRebList);
                    //除外项目
                    for (int i = 0; i < forRebList.size(); i++) {
                        if (promotionRepository.isOutsideItem(id, forRebList.get(i).getItemId(), forRebList.get(i).getItemBarcode())

                                && !(BrandConfig.isBrand("xiaowa")
                                && (TextUtils.equals("0", forRebList.get(i).getItemBean().getPOSDiscountFlag())))) {
                            forRebList.remove(i);
                            i--;
                        }
                    }
                    String STATUS = exec0Bean.getPromotionAmtFlag();//1包含赠品 0不包含赠品
                    final TradeResultBean finalExec0Bean = exec0Bean;
                    // The divisor is a quantity total, not an amount. For example, with the flag
                    // "1", STATUS "1", state0Total 7 and amt 3, the result is floor(2.33) = 2.
                    // When the multiplicate flag is not "1" the count is always 1.
                    double multiplexNum = "1".equals(exec0Bean.getMultiplicateFlag())
                            ? Math.floor("1".equals(STATUS) ? state0Total / amt : state0AAmt / amt) : 1;
                    List<GetListResultBean> getListResultBeens = applyVipLimits(false, rebList, id, multiplexNum, vipMEntityBean, new ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                            if (getListResultBeen != null)
                                if (listener != null)
                                    listener.onUpdataDialog(finalExec0Bean.getId(), rebList, getListResultBeen);
                        }
                    });

                    // The dialog opens only when the rule reports a non-promotion item among the
                    // eligible entries. Updates from the validate callback are still forwarded
                    // regardless of this check.
                    if (listener != null)
                        if (finalFlg2)
                            listener.onShowDialog(id, 2, branchId, rebList, getListResultBeens);
                }
            }
        }
    }

    /**
     * 按订单促销 按最低价格免费
     */
    private void applyMinPriceFree(List<RetailEntryBean> rebList2, final VipMEntityBean vipMEntityBean) {
        final List<MinPriceFreeResultBean> minPriceFreeResultBeenList = promotionRepository.queryMinPriceFreePromotions(branchId, vipMEntityBean);
        // If there are no min-price-free rules, nothing in the list is changed.
        if (minPriceFreeResultBeenList == null || minPriceFreeResultBeenList.size() == 0)
            return;
        // Collects the distinct promotion ids in the order they first appear, so each promotion is
        // processed once.
        List<String> exec39IDList = new ArrayList<>();
        for (int i = 0; i < minPriceFreeResultBeenList.size(); i++) {
            if (!exec39IDList.contains(minPriceFreeResultBeenList.get(i).getId())) {
                exec39IDList.add(minPriceFreeResultBeenList.get(i).getId());
            }
        }
        for (final String id : exec39IDList) {
            final List<MinPriceFreeResultBean> minPriceFreeResultBeanList = new ArrayList<>();
            //得到促销单对应的数据
            Observable.from(minPriceFreeResultBeenList)
                    .filter(new Func1<MinPriceFreeResultBean, Boolean>() {
                        @Override
                        public Boolean call(MinPriceFreeResultBean minPriceFreeResultBean) {
                            return minPriceFreeResultBean.getId().equals(id);
                        }
                    })
                    .subscribe(new Action1<MinPriceFreeResultBean>() {
                        @Override
                        public void call(MinPriceFreeResultBean minPriceFreeResultBean) {
                            minPriceFreeResultBeanList.add(minPriceFreeResultBean);
                        }
                    });

            //只有满足促销给定数量时才继续进行
            boolean flg = true;

            // The loop repeats while a full threshold can still be formed. Each pass marks the
            // entries it uses as Q, and the filter below skips Q entries, so each pass sees less
            // quantity until the total falls short and the loop ends.
            while (flg) {
                flg = false;
                List<RetailEntryBean> pickUpBeanList = new ArrayList<>();//符合促销的
                List<RetailEntryBean> entryBeanList = new ArrayList<>();
                double totalQty = 0;//符合条件总数量
                double shreQty = 0;//促销数量
                double diff = 0;//待处理的促销数量
                // shreQty ends up holding the last row's threshold, because it is overwritten on
                // every row.
                for (final MinPriceFreeResultBean bean : minPriceFreeResultBeanList) {
                    final String uniqueNumber = bean.getItemId();
                    final String barcode = bean.getBarcode();
                    shreQty = bean.getShresholdAmt();
                    final SumSubscriber subscriberTotal = new SumSubscriber();
                    Observable.from(rebList2)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean retailEntryBean) {
                                    // An entry qualifies only if its item id and barcode both
                                    // match the rule row and it has a positive quantity and price.
                                    // Entries already marked G, D or Q are excluded, which keeps
                                    // an entry from being used twice.
                                    return retailEntryBean.getItemId().equals(uniqueNumber)
                                            && retailEntryBean.getItemBarcode().equals(barcode)
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                            && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.Q
                                            && retailEntryBean.getActualQty() > 0
                                            && retailEntryBean.getActualPrice() > 0;
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean retailEntryBean) {
                                    entryBeanList.add(retailEntryBean);
                                    return retailEntryBean.getActualQty();
                                }
                            })
                            .subscribe(subscriberTotal);
                    totalQty += subscriberTotal.getTotal();
                    // totalQty builds up across all rule rows, but flg is set again for every row,
                    // so only the last row's comparison decides whether this pass applies.
                    // pickUpBeanList is the same list object as entryBeanList, so it keeps taking
                    // entries from later rows.
                    flg = totalQty >= shreQty;
                    if (flg) {
                        diff = shreQty;
                        pickUpBeanList = entryBeanList;
                    }
                }
                if (!flg)//不满足促销
                    continue;
                // Sorting ascending by actual price puts the cheapest entry first, which is the
                // one made free below.
                Collections.sort(pickUpBeanList, new Comparator<RetailEntryBean>() {
                    public int compare(RetailEntryBean s1, RetailEntryBean s2) {
                        //按实际价格升序排列
                        if (s1.getActualPrice() > s2.getActualPrice())
                            return 1;
                        else if (s1.getActualPrice() == s2.getActualPrice())
                            return 0;
                        else
                            return -1;
                    }
                });
                for (int i = 0; i < pickUpBeanList.size(); i++) {
                    RetailEntryBean entryBean = pickUpBeanList.get(i);
                    RetailEntryBean.ItemElePriceStatus priceStatus = entryBean.getItemElePriceStatus();
                    // diff is the quantity still to be used up, walking from the cheapest entry.
                    // For example, with a threshold of 3 and sorted entries of qty 2 and 5: the
                    // first entry is smaller than diff, so diff drops to 1 and the entry becomes
                    // Q. The second entry covers the remaining 1, so it is split: a new entry of 4
                    // keeps the old status and price, and the original keeps 1 and becomes Q.
                    if (entryBean.getActualQty() >= diff) {
                        if (diff > 0) {
                            if (entryBean.getActualQty() > diff) {
                                //保持原来的数量 单价 修改状态 增加新项目
                                //增加新项目
                                ItemBean itemBeanTemp = itemLookup.findItemWithUnit(entryBean.getItemId(), entryBean.getItemBarcode());
                                RetailEntryManager.EntryMergeResult result = retailEntryManager.addOrMergeEntry(rebList2, itemBeanTemp, true);
                                result.getEntry().setItemElePriceStatus(priceStatus);
                                // The split-off entry carries the leftover quantity. Its subtotal
                                // uses OriginalPrice, while the Q entry's subtotal uses
                                // ActualPrice.
                                result.getEntry().setActualQty(entryBean.getActualQty() - diff);
                                result.getEntry().setOriginalPrice(entryBean.getOriginalPrice());
                                result.getEntry().setActualPrice(entryBean.getActualPrice());
                                result.getEntry().setPickUpType(entryBean.getPickUpType());
                                result.getEntry().setSubAmt(result.getEntry().getActualQty() * result.getEntry().getOriginalPrice());
                            }
                            entryBean.setActualQty(diff);
                            entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            diff = 0;
                        }
                    } else {
                        diff -= entryBean.getActualQty();
                        entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                    }
                    // Only index 0, the cheapest entry after sorting, gets the free unit. If it
                    // holds more than one unit, one unit is split off into a new D entry priced 0
                    // and flagged "1". Otherwise the entry itself becomes D at price 0.
                    if (i == 0) {
                        //第一个
                        if (entryBean.getActualQty() > 1) {
                            entryBean.setActualQty(entryBean.getActualQty() - 1);//将原来的数量跟符合促销的数量分开
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            ItemBean itemBeanTemp = itemLookup.findItemWithUnit(entryBean.getItemId(), entryBean.getItemBarcode());
                            RetailEntryManager.EntryMergeResult result = retailEntryManager.addOrMergeEntry(rebList2, itemBeanTemp, true);
                            result.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                            result.getEntry().setActualQty(1);
                            result.getEntry().setActualPrice(0);
                            result.getEntry().setSubAmt(0);
                            result.getEntry().setPromotionFlag("1");
                            result.getEntry().setPickUpType(entryBean.getPickUpType());
                            entryBean = result.getEntry();
                        } else {
                            entryBean.setActualPrice(0);
                            entryBean.setSubAmt(entryBean.getActualQty() * entryBean.getActualPrice());
                            entryBean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                            entryBean.setPromotionFlag("1");
                        }
                        entryBean.setPromotionSheet(id);
                    }
                }
            }
        }
    }

    /**
     * 按订单促销 按金额 状态38
     */
    private void applyAmountPromotion(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean, final DialogListener listener) {
        // A null list returns before any promotion lookup is done.
        if (rebList == null) {
            return;
        }
        new HashMap<>();
        //得到支持异价促销的物品信息
        List<TradeResultBean> tradeResultBeenAllList = promotionRepository.findTradePromotions38(branchId, vipMEntityBean);
        if (tradeResultBeenAllList == null)
            return;
        // Collects the distinct promotion ids in the order they first appear, so each promotion is
        // processed once.
        List<String> exec31IDList = new ArrayList<>();
        for (int i = 0; i < tradeResultBeenAllList.size(); i++) {
            if (!exec31IDList.contains(tradeResultBeenAllList.get(i).getId())) {
                exec31IDList.add(tradeResultBeenAllList.get(i).getId());
            }
        }
        //保存已满足促销的商品
        List<RetailEntryBean> forRebList = new ArrayList<>();
        for (final String ids : exec31IDList) {
            final List<TradeResultBean> tradeResultBeenList = new ArrayList<>();
            //得到促销单对应的数据
            Observable.from(tradeResultBeenAllList).filter(new Func1<TradeResultBean, Boolean>() {
                @Override
                public Boolean call(TradeResultBean tradeResultBean) {
                    return tradeResultBean.getId().equals(ids);
                }
            }).subscribe(new Action1<TradeResultBean>() {
                @Override
                public void call(TradeResultBean tradeResultBean) {
                    tradeResultBeenList.add(tradeResultBean);
                }
            });
            // get(0) cannot fail here, because every id in the list was taken from
            // tradeResultBeenAllList itself. The first row supplies the threshold and flags for
            // the whole promotion.
            double shreQty = tradeResultBeenList.get(0).getShresholdAmt();
            double totalQty = 0;
            String STATUS = tradeResultBeenList.get(0).getPromotionAmtFlag();
            String multiplexFlg = tradeResultBeenList.get(0).getMultiplicateFlag();
            List<RetailEntryBean> pickUpBeanList = new ArrayList<>();
            for (final TradeResultBean bean : tradeResultBeenList) {
                //跳过已参与促销的商品
                boolean ischong = false;
                // forRebList is shared across all promotions in this call. An item already used to
                // reach one promotion's threshold is not counted again for a later one.
                for (RetailEntryBean entryBean : forRebList) {
                    if (bean.getItemId().equals(entryBean.getItemId()) && bean.getBarcode().equals(entryBean.getItemBarcode())) {
                        ischong = true;
                    }
                }
                if (ischong)
                    continue;
                final SumSubscriber subscriberTotal = new SumSubscriber();
                final List<RetailEntryBean> entryBeanList = new ArrayList<>();
                Observable.from(rebList)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // When the amount flag is "0", only status-A entries count. When
                                // it is "1", any status other than G, D or H counts.
                                return retailEntryBean.getItemId().equals(bean.getItemId())
                                        && retailEntryBean.getItemBarcode().equals(bean.getBarcode())
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                        && ("1".equals(STATUS) || ("0".equals(STATUS) && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                            }
                        })
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                entryBeanList.add(retailEntryBean);
                                // This promotion sums subtotals (SubAmt), not quantities, so the
                                // threshold is compared against an amount.
                                return retailEntryBean.getSubAmt();
                            }
                        })
                        .subscribe(subscriberTotal);
                double amt = subscriberTotal.getTotal();
                if (amt > 0) {
                    totalQty += amt;
                    pickUpBeanList.addAll(entryBeanList);
                }
                // The check sits inside the row loop. Once the running total reaches the
                // threshold, every later row that adds to it shows the dialog again, with
                // multiplexNum taken from the larger total.
                if (totalQty >= shreQty) {

                    forRebList.addAll(pickUpBeanList);
                    double multiplexNum = 1;
                    if ("1".equals(multiplexFlg))
                        multiplexNum = Math.floor(totalQty / shreQty);
                    List<GetListResultBean> getListResultBeens = applyVipLimits(false, rebList, ids, multiplexNum, vipMEntityBean, new ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                            if (getListResultBeen != null)
                                if (listener != null)
                                    listener.onUpdataDialog(ids, rebList, getListResultBeen);
                        }
                    });
                    if (listener != null)
                        listener.onShowDialog(ids, 2, branchId, rebList, getListResultBeens);
                }
            }
        }
    }

    /**
     * 按订单促销 按小票赠送
     */
    private void applyGiftCertificate(List<RetailEntryBean> rebList, final VipMEntityBean vipMEntityBean) {
        if (rebList == null) {
            return;
        }
        new HashMap<>();
        List<GiftCertificateResultBean> giftCertificateResultBeenList = promotionRepository.queryGiftPromotionsWithEntries46(branchId, vipMEntityBean);
        if (giftCertificateResultBeenList == null)
            return;
        List<String> exec31IDList = new ArrayList<>();
        // Collects the distinct certificate promotion ids in the order they first appear, so each
        // promotion is processed once.
        for (int i = 0; i < giftCertificateResultBeenList.size(); i++) {
            if (!exec31IDList.contains(giftCertificateResultBeenList.get(i).getId())) {
                exec31IDList.add(giftCertificateResultBeenList.get(i).getId());
            }
        }
        //保存已满足促销的商品
        List<RetailEntryBean> forRebList = new ArrayList<>();
        for (final String id : exec31IDList) {
            //得到促销单对应的数据
            final List<GiftCertificateResultBean> giftCertificateResultBeenList1 = new ArrayList<>();
            Observable.from(giftCertificateResultBeenList).filter(new Func1<GiftCertificateResultBean, Boolean>() {
                @Override
                public Boolean call(GiftCertificateResultBean giftCertificateResultBean) {
                    return giftCertificateResultBean.getId().equals(id);
                }
            }).subscribe(new Action1<GiftCertificateResultBean>() {
                @Override
                public void call(GiftCertificateResultBean giftCertificateResultBean) {
                    giftCertificateResultBeenList1.add(giftCertificateResultBean);
                }
            });
            // certificateId is the same value as the id being looped over, because the rows were
            // filtered by that id.
            String certificateId = giftCertificateResultBeenList1.get(0).getId();
            double shreQty = giftCertificateResultBeenList1.get(0).getShresholdAmt();
            double totalQty = 0;
            String STATUS = giftCertificateResultBeenList1.get(0).getPromotionAmtFlag();
            String multiplexFlg = giftCertificateResultBeenList1.get(0).getMultiplicateFlag();
            double maxNum = giftCertificateResultBeenList1.get(0).getProfitAmt();
            List<RetailEntryBean> pickUpBeanList = new ArrayList<>();
            for (final GiftCertificateResultBean bean : giftCertificateResultBeenList1) {
                //跳过已参与促销的商品
                boolean ischong = false;
                // forRebList is shared across all certificate promotions in this call. Items
                // already counted for an earlier promotion are skipped here.
                for (RetailEntryBean entryBean : forRebList) {
                    if (bean.getItemId().equals(entryBean.getItemId()) && bean.getBarCode().equals(entryBean.getItemBarcode())) {
                        ischong = true;
                    }
                }
                if (ischong)
                    continue;
                final SumSubscriber subscriberTotal = new SumSubscriber();
                List<RetailEntryBean> batchEntryBeenList = new ArrayList<>();
                List<RetailEntryBean> resultList = new ArrayList<>();
                Observable.from(rebList)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                return retailEntryBean.getItemId().equals(bean.getItemId())
                                        && retailEntryBean.getItemBarcode().equals(bean.getBarCode())
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                        && ("1".equals(STATUS) || ("0".equals(STATUS) && (retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean entryBean) {
                                resultList.add(entryBean);
                            }
                        });
                // Only entries passed by PromotionFilter for this promotion id are summed, and the
                // sum is of quantities.
                Observable.from(PromotionFilter.filterByPromotion(resultList, id)).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean entry) {
                        batchEntryBeenList.add(entry);
                        return entry.getActualQty();
                    }
                }).subscribe(subscriberTotal);
                double amt = subscriberTotal.getTotal();
                if (amt > 0) {
                    totalQty += amt;
                    pickUpBeanList.addAll(batchEntryBeenList);
                }
            }
            if (totalQty >= shreQty) {

                //满足条件
                forRebList.addAll(pickUpBeanList);
                double multiplexNum = 1;
                if ("1".equals(multiplexFlg))
                    multiplexNum = (int) Math.floor(totalQty / shreQty);
                if (multiplexNum > maxNum)
                    multiplexNum = (int) maxNum;
                // The certificate is recorded only when a current retail bean exists. Otherwise a
                // satisfied promotion leaves no record.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    //保存赠送券数据
                    PromotionCertificate certificateBean = new PromotionCertificate();
                    certificateBean.setGiftCertificateSheetId(certificateId);
                    certificateBean.setGiftCertificateCount((int) multiplexNum);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificateBean);
                }
            }
        }
    }

    /**
     * 组合购买－阶梯打折
     */
    private void applyThresholdPromotions(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        // A null list means there is nothing to price. A null query result likewise ends the step
        // without changes.
        if (retailBeanList == null) {
            return;
        }
        List<TradeResultBean> lstTradeResultBean = promotionRepository.queryTradePromotions36(branchId, vipMEntityBean);
        if (lstTradeResultBean == null) {
            return;
        }
        double sum = 0;
        //用于存储已使用的促销的子项
        final List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (TradeResultBean tradeResultBean : lstTradeResultBean) {
            final String id = tradeResultBean.getId();
            final String promotionWay = tradeResultBean.getPromotionWayStr();//品牌id
            final String promotionAmtFlag = tradeResultBean.getPromotionAmtFlag();
            final double threshold = tradeResultBean.getShresholdAmt();//门槛金额
            final String multiplicateFlag = tradeResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final SumSubscriber sumSubscriber = new SumSubscriber();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {

                @Override
                public Boolean call(RetailEntryBean retailBeanItem) {
                    Boolean isBranded = false;
                    if (BrandConfig.isMuying()) {
                        isBranded = matchesBrandRelation(retailBeanItem, promotionWay);
                    } else {
                        // The brand list must be wrapped in commas. For example, ",12,35," matches
                        // brand 12 but not brand 1 or 3.
                        isBranded = promotionWay.contains("," + retailBeanItem.getItemBean().getItemBrandId() + ",");
                    }
                    // Items with price status G, D or H never qualify. With promotionAmtFlag "1",
                    // any other status qualifies; with "0", only status A does. Any other flag
                    // value matches nothing.
                    return isBranded && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBeanItem.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);
                    return retailBeanItem.getSubAmt();
                }
            }).subscribe(sumSubscriber);

            // From the second promotion on, the matched items are rebuilt against checkBeanList by
            // guid. The aim is that an item already used by an earlier promotion that met its
            // threshold does not count again.
            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    List<RetailEntryBean> tmpRetailBean = new ArrayList(matchedBeanList);
                    matchedBeanList.clear();
                    Observable.from(tmpRetailBean).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            // Under the same brand rule as the removal loop below, outside items
                            // are not re-added here. Their subtotal is still returned to the
                            // subscriber.
                            if (!promotionRepository.isOutsideItem(id, retailBeanItem.getItemId(), retailBeanItem.getItemBarcode())
                                    && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailBeanItem.getItemBean().getPOSDiscountFlag())))
                                matchedBeanList.add(retailBeanItem);
                            return retailBeanItem.getSubAmt();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            // This is checked before outside items are removed below, so it reflects the matched
            // set as it was at this point.
            boolean isHaveOutSideItem = promotionRepository.hasNonPromotionItem(id, matchedBeanList);

            // After a removal, i is stepped back because the next element shifts into index i.
            // Without it, that element would be skipped.
            for (int i = 0; i < matchedBeanList.size(); i++) {
                // An item outside the promotion is dropped, except under the xiaowa brand when its
                // POSDiscountFlag is "0". Such an item stays and counts toward the threshold.
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            // The sum is reset for each promotion and taken only from the filtered list, so
            // removed items never count toward the threshold.
            sum = 0;
            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getSubAmt();
            }

            if (sum >= threshold) {
                // Used items are kept for the rest of the loop, so promotions earlier in
                // lstTradeResultBean get first claim on shared items. Reordering the query result
                // changes which promotions apply.
                checkBeanList.addAll(matchedBeanList);
                double multiple = 1;
                if ("1".equals(multiplicateFlag)) {
                    // The threshold repeats only when multiplicateFlag is "1". For example, a sum
                    // of 250 with a threshold of 100 gives a multiple of 2; with the flag "0" it
                    // stays 1.
                    multiple = Math.floor(sum / threshold);
                }
                // The returned list feeds the dialog shown below. Later validation results arrive
                // through the callback and update the open dialog for this promotion id.
                List<GetListResultBean> getListResultBeans = applyVipLimits(false, retailBeanList, id, multiple, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBean) {
                        if (getListResultBean != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(id, retailBeanList, getListResultBean);
                        }
                    }
                });

                // A selection dialog appears only when a listener exists and the matched items
                // included ones outside the promotion.
                if (dialogListener != null && isHaveOutSideItem) {
                    dialogListener.onShowDialog(id,2, branchId, retailBeanList, getListResultBeans);
                }
            }
        }
    }


    /**
     * 组合购买－赠送券
     */
    private void applyGiftCertificates(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean) {
        // Both a null item list and a null promotion list leave the certificate list untouched.
        if (retailBeanList == null) {
            return;
        }
        List<GiftCertificateResultBean> lstGiftCertificateResultBean = promotionRepository.queryGiftPromotions44(branchId, vipMEntityBean);
        if (lstGiftCertificateResultBean == null) {
            return;
        }
        double sum = 0;
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (GiftCertificateResultBean giftCertificateResultBean : lstGiftCertificateResultBean) {
            final String id = giftCertificateResultBean.getId();
            final String promotionWay = giftCertificateResultBean.getPromotionWayStr();//品牌id
            final String promotionAmtFlag = giftCertificateResultBean.getPromotionAmtFlag();
            // For gift certificates the threshold is a quantity, so actual quantities are summed
            // rather than subtotals.
            final double threshold = giftCertificateResultBean.getShresholdAmt();//门槛数量
            final String multiplicateFlag = giftCertificateResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final double profitAmt = giftCertificateResultBean.getProfitAmt();
            SumSubscriber sumSubscriber = new SumSubscriber();

            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final List<RetailEntryBean> tmpRetailBean = new ArrayList<>();

            // A new certificate object is made per promotion, so each qualifying promotion adds
            // its own entry to the certificate list.
            final PromotionCertificate promotionCertificate = new PromotionCertificate();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {

                @Override
                public Boolean call(RetailEntryBean retailBeanItem) {
                    Boolean isBranded = false;
                    if (BrandConfig.isMuying()) {
                        isBranded = matchesBrandRelation(retailBeanItem, promotionWay);
                    } else {
                        isBranded = promotionWay.contains("," + retailBeanItem.getItemBean().getItemBrandId() + ",");
                    }
                    return isBranded && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBeanItem.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBeanItem.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).subscribe(new Action1<RetailEntryBean>() {

                @Override
                public void call(RetailEntryBean retailBeanItem) {
                    tmpRetailBean.add(retailBeanItem);
                }
            });

            // Brand-matched candidates are further narrowed by PromotionFilter for this promotion
            // id before their quantities are summed.
            Observable.from(PromotionFilter.filterByPromotion(tmpRetailBean, id)).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);

                    return retailBeanItem.getActualQty();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    List<RetailEntryBean> tmpRetailBean2 = new ArrayList(matchedBeanList);
                    matchedBeanList.clear();
                    Observable.from(tmpRetailBean2).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {

                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);

                            return retailBeanItem.getActualQty();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            sum = 0;
            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getActualQty();
            }
            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                int giftCeticateCount = 1;
                if ("1".equals(multiplicateFlag)) {
                    // For example, a quantity of 7 with a threshold of 2 and flag "1" gives 3
                    // certificates.
                    giftCeticateCount = (int) Math.floor(sum / threshold);
                }
                // The count is capped by profitAmt. In the example above, a profitAmt of 2 lowers
                // 3 to 2. A fractional cap is truncated by the int cast.
                if (giftCeticateCount > profitAmt) {
                    giftCeticateCount = (int) profitAmt;
                }
                // Without a current retail bean, the certificate is not recorded anywhere, even
                // when the threshold is met.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    promotionCertificate.setGiftCertificateSheetId(id);
                    promotionCertificate.setGiftCertificateCount(giftCeticateCount);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }
            }
        }

    }


    /**
     * 品类组合购买－阶梯打折
     */
    private void applyClassThresholdPromotions(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean, final DialogListener dialogListener) {
        // The class promotion rules mirror the brand rules, but match on the item class id instead
        // of the brand id.
        if (retailBeanList == null) {
            return;
        }
        List<TradeResultBean> lstTradeResultBean = promotionRepository.queryTradePromotions37(branchId, vipMEntityBean);
        if (lstTradeResultBean == null) {
            return;
        }
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (TradeResultBean tradeResultBean : lstTradeResultBean) {
            final String id = tradeResultBean.getId();
            // The class list is split on commas. Empty pieces from leading or trailing commas are
            // skipped by the isEmpty check in the filter.
            final List<String> promotionWays = Arrays.asList(tradeResultBean.getPromotionWayStr().split(","));//品类id
            final String promotionAmtFlag = tradeResultBean.getPromotionAmtFlag();
            final double threshold = tradeResultBean.getShresholdAmt();//门槛金额
            final String multiplicateFlag = tradeResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            double sum = 0;

            final SumSubscriber sumSubscriber = new SumSubscriber();
            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailBean) {
                    final List<String> promotionWaysSub = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String singlesId) {
                            // This is a prefix match on the class id. For example, a configured
                            // "01" matches item classes "01" and "0102" but not "101".
                            return !TextUtils.isEmpty(singlesId) && ("," + retailBean.getItemBean().getItemClsId()).contains("," + singlesId);
                        }
                    }).subscribe(new Action1<String>() {

                        @Override
                        public void call(String s) {
                            promotionWaysSub.add(s);
                        }
                    });
                    // The same price-status rules apply as for brand promotions: G, D and H are
                    // excluded, and flag "0" admits only status A.
                    return promotionWaysSub.size() > 0 && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBean) {
                    matchedBeanList.add(retailBean);
                    return retailBean.getSubAmt();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    List<RetailEntryBean> tmpRetailBean = new ArrayList(matchedBeanList);
                    matchedBeanList.clear();
                    Observable.from(tmpRetailBean).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {

                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);
                            return retailBeanItem.getSubAmt();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            boolean isHaveOutSideItem = promotionRepository.hasNonPromotionItem(id, matchedBeanList);

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            for (RetailEntryBean checkItemBean : matchedBeanList) {
                sum += checkItemBean.getSubAmt();
            }
            // The sum is a local variable declared per promotion, so each class promotion is
            // judged on its own matched subtotals.
            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                double multiple = 1;
                if ("1".equals(multiplicateFlag)) {
                    // For example, a subtotal of 330 with a threshold of 150 and flag "1" gives a
                    // multiple of 2.
                    multiple = Math.floor(sum / threshold);
                }

                List<GetListResultBean> getListResultBeans = applyVipLimits(false, retailBeanList, id, multiple, vipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBean) {
                        if (getListResultBean != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(id, retailBeanList, getListResultBean);
                        }
                    }
                });

                // As for brand promotions, the dialog is shown only when the listener is set and
                // outside items were among the matches.
                if (dialogListener != null && isHaveOutSideItem)
                    dialogListener.onShowDialog(id, 2, branchId, retailBeanList, getListResultBeans);
            }
        }
    }


    /**
     * 品类组合购买－赠送券
     */
    private void applyClassGiftCertificates(final List<RetailEntryBean> retailBeanList, VipMEntityBean vipMEntityBean) {
        // Both a null item list and a null promotion list leave the certificate list untouched.
        if (retailBeanList == null) {
            return;
        }
        List<GiftCertificateResultBean> lstGiftCertificateResultBean = promotionRepository.queryGiftPromotions45(branchId, vipMEntityBean);
        if (lstGiftCertificateResultBean == null) {
            return;
        }
        //用于存储已使用的促销的子项
        List<RetailEntryBean> checkBeanList = new ArrayList<>();

        for (GiftCertificateResultBean giftCertificateResultBean : lstGiftCertificateResultBean) {
            final String id = giftCertificateResultBean.getId();
            // The class list is split on commas; empty pieces are ignored by the filter below.
            final List<String> promotionWays = Arrays.asList(giftCertificateResultBean.getPromotionWayStr().split(","));//品类id
            final String promotionAmtFlag = giftCertificateResultBean.getPromotionAmtFlag();
            final double threshold = giftCertificateResultBean.getShresholdAmt();//门槛数量
            final String multiplicateFlag = giftCertificateResultBean.getMultiplicateFlag(); //1 可重复 0 不可重复
            final double profitAmt = giftCertificateResultBean.getProfitAmt();
            double sum = 0;

            SumSubscriber sumSubscriber = new SumSubscriber();

            final List<RetailEntryBean> matchedBeanList = new ArrayList<>();
            final List<RetailEntryBean> tmpRetailBean = new ArrayList<>();

            final PromotionCertificate promotionCertificate = new PromotionCertificate();

            Observable.from(retailBeanList).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailBean) {
                    final List<String> promotionWaysSub = new ArrayList<>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String singlesId) {
                            return !TextUtils.isEmpty(singlesId) && ("," + retailBean.getItemBean().getItemClsId()).contains("," + singlesId);
                        }
                    }).subscribe(new Action1<String>() {

                        @Override
                        public void call(String s) {
                            promotionWaysSub.add(s);
                        }
                    });
                    return promotionWaysSub.size() > 0 && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && retailBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                            && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag) && retailBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                }
            }).subscribe(new Action1<RetailEntryBean>() {

                @Override
                public void call(RetailEntryBean retailBeanItem) {
                    tmpRetailBean.add(retailBeanItem);
                }
            });


            // Class candidates are narrowed by PromotionFilter for this promotion id, and their
            // actual quantities are collected.
            Observable.from(PromotionFilter.filterByPromotion(tmpRetailBean, id)).map(new Func1<RetailEntryBean, Double>() {

                @Override
                public Double call(RetailEntryBean retailBeanItem) {
                    matchedBeanList.add(retailBeanItem);
                    return retailBeanItem.getActualQty();
                }
            }).subscribe(sumSubscriber);

            if (checkBeanList.size() > 0) {
                SumSubscriber finalSumSubscriber = new SumSubscriber();
                for (final RetailEntryBean checkItemBean : checkBeanList) {
                    List<RetailEntryBean> tmpRetailBean2 = new ArrayList(matchedBeanList);
                    matchedBeanList.clear();
                    Observable.from(tmpRetailBean2).filter(new Func1<RetailEntryBean, Boolean>() {

                        @Override
                        public Boolean call(RetailEntryBean retailBeanItem) {
                            return !retailBeanItem.getItemGuid().equals(checkItemBean.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailBeanItem) {
                            matchedBeanList.add(retailBeanItem);

                            return retailBeanItem.getActualQty();
                        }
                    }).subscribe(finalSumSubscriber);
                }
                sumSubscriber.total = finalSumSubscriber.total;
            }

            for (int i = 0; i < matchedBeanList.size(); i++) {
                if (promotionRepository.isOutsideItem(id, matchedBeanList.get(i).getItemId(), matchedBeanList.get(i).getItemBarcode()) && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", matchedBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {
                    matchedBeanList.remove(i);
                    i--;
                }
            }

            for (RetailEntryBean checkItemBean : matchedBeanList) {
                // The quantity counted is taken after outside items are removed.
                sum += checkItemBean.getActualQty();
            }

            if (sum >= threshold) {
                checkBeanList.addAll(matchedBeanList);
                int giftCeticateCount = 1;

                if ("1".equals(multiplicateFlag)) {
                    giftCeticateCount = (int) Math.floor(sum / threshold);
                }

                // The certificate count never exceeds profitAmt. For example, a count of 4 with a
                // profitAmt of 3 gives 3.
                if (giftCeticateCount > profitAmt) {
                    giftCeticateCount = (int) profitAmt;
                }

                // Nothing is recorded when there is no current retail bean.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    promotionCertificate.setGiftCertificateSheetId(id);
                    promotionCertificate.setGiftCertificateCount(giftCeticateCount);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(promotionCertificate);
                }
            }
        }
    }

    /**
     * 应用交易促销。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean VIP实体。
     * @param dialogListener 当有交易促销时，展示给用户选择套餐弹出框。
     */
    private void applyTradeDiscounts(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        // 交易促销
        final List<TradeResultBean> tradeResultBeenList = promotionRepository.queryMultiplicateTradeResults(branchId, mVipMEntityBean, 0, 0, false);
        if (tradeResultBeenList == null || tradeResultBeenList.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 交易促销排除不参与商品
        Observable.from(retailEntryBeens)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        // Entries in status G, D or H never take part. Exclusion here uses only
                        // the first trade result's id; per-tier exclusion happens later in the
                        // loop.
                        return retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(tradeResultBeenList.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean retailEntryBean) {
                singleRetailEntryBeens.add(retailEntryBean);
            }
        });
        // Totals start at zero, so with no eligible entries both sums stay 0.
        SumSubscriber sumStatusA= new SumSubscriber();
        SumSubscriber sumSubscriberStatusAll = new SumSubscriber();
        // A状态商品的金额
        Observable.from(singleRetailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A;
            }
        }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getSubAmt();
            }
        })
                .subscribe(sumStatusA);
        // 零售单各个商品的金额
        Observable.from(singleRetailEntryBeens)
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getSubAmt();
                    }
                })
                .subscribe(sumSubscriberStatusAll);
        double newTotalPrices = sumSubscriberStatusAll.getTotal();
        double tradeTotalPriceA = sumStatusA.getTotal();
        // Second query passes the computed totals and true, so the repository can return the tiers
        // that these totals reach; the first query with zeros only tests whether any promotion
        // exists.
        List<TradeResultBean> mTradeResultBeenList = promotionRepository.queryMultiplicateTradeResults(branchId, mVipMEntityBean, newTotalPrices, tradeTotalPriceA, true);
        if (mTradeResultBeenList != null) {
            List<String> mIds = new ArrayList<>();
            tradeLoop:
            for (TradeResultBean bean : mTradeResultBeenList) {
                final String id = bean.getId();
                final double threhold = bean.getShresholdAmt();
                // Tiers are de-duplicated by threshold value, not by id: a later tier whose
                // threshold equals an earlier one (as text, e.g. "100.0") is skipped even if its
                // id differs, so result order decides which tier wins.
                if (mIds.contains(threhold + "")) {
                    continue tradeLoop;
                }
                mIds.add(threhold + "");
                boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
                // 商品非TradeResult内的移除
                for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                    if (promotionRepository.isOutsideItem(id,
                            singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                            && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                        singleRetailEntryBeens.remove(i);
                        i--;
                    }
                }
                String promotionAmtFlag = bean.getPromotionAmtFlag();
                // Multiplier only when the multiplicate flag is "1": flag "1" on the amount flag
                // uses the whole eligible total, otherwise only the A-status total. Example: total
                // 350, threshold 100 gives floor(3.5) = 3. A zero threshold would divide to
                // Infinity or NaN.
                double multiple = "1".equals(bean.getMultiplicateFlag()) ?
                        Math.floor("1".equals(promotionAmtFlag) ?
                                newTotalPrices / threhold : tradeTotalPriceA / threhold) : 1;
                // The validation callback may fire later and reports under this tier's id; the
                // return value is what the selection dialog shows now.
                List<GetListResultBean> getListResultBeen = applyVipLimits(false, retailEntryBeens, id, multiple, mVipMEntityBean, new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                        if (getListResultBeen != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(bean.getId(), retailEntryBeens, getListResultBeen);
                        }
                    }
                });
                // Type 2 marks a trade promotion dialog; gift dialogs use 1. The dialog opens only
                // when the tier has items outside the promotion.
                if (dialogListener != null && isContainNoPromotionItem) {
                    dialogListener.onShowDialog(id, 2, branchId, retailEntryBeens, getListResultBeen);
                }
            }
        }
    }

    /**
     * 按商品数量计算礼券促销，结果加入零售单的礼券列表。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean VIP实体。
     */
    private void applyCertificatePromotions(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean) {
        if (retailEntryBeens == null) {
            return;
        }
        final List<GiftCertificateResultBean> certificateResultBeenList = promotionRepository.getGiftCertificatePromotions(branchId, mVipMEntityBean, 0, 0, false);
        if (certificateResultBeenList == null || certificateResultBeenList.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 排除不参与商品
        Observable.from(retailEntryBeens)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D &&
                                retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H &&
                                !promotionRepository.isOutsideItem(certificateResultBeenList.get(0).getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
            @Override
            public void call(RetailEntryBean retailEntryBean) {
                singleRetailEntryBeens.add(retailEntryBean);
            }
        });
        SumSubscriber sumStatusA = new SumSubscriber();
        SumSubscriber sumSubscriberStatusAll = new SumSubscriber();
        // A状态商品的数量
        Observable.from(singleRetailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
            @Override
            public Boolean call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A;
            }
        }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean retailEntryBean) {
                return retailEntryBean.getActualQty();
            }
        })
                .subscribe(sumStatusA);
        // 零售单各个商品的数量
        Observable.from(singleRetailEntryBeens)
                .map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getActualQty();
                    }
                })
                .subscribe(sumSubscriberStatusAll);
        double newTotalQty = sumSubscriberStatusAll.getTotal();
        double totalQtyA = sumStatusA.getTotal();
        List<GiftCertificateResultBean> mCertificateResultBeen = promotionRepository.getGiftCertificatePromotions(branchId, mVipMEntityBean, newTotalQty, totalQtyA, true);
        if (mCertificateResultBeen != null) {
            List<String> mIds = new ArrayList<>();
            for (GiftCertificateResultBean bean : mCertificateResultBeen) {
                PromotionCertificate certificate = new PromotionCertificate();
                final String id = bean.getId();
                final double threhold = bean.getShresholdAmt();
                if (mIds.contains(threhold + "")) {
                    continue;
                }
                mIds.add(threhold + "");
                String promotionAmtFlag = bean.getPromotionAmtFlag();
                String multiplicateFlag = bean.getMultiplicateFlag();
                double reward = bean.getProfitAmt();
                int number;
                if ("1".equals(multiplicateFlag)) {
                    number = (int) Math.floor("1".equals(promotionAmtFlag) ? newTotalQty / threhold
                            : totalQtyA / threhold);
                } else {
                    number = 1;
                }
                // The certificate count is capped by the reward amount. Example: floor(7 / 2) = 3
                // with reward 2 gives 2. A reward below 1 truncates to 0.
                if (number > reward) {
                    number = (int) reward;
                }
                // Nothing is recorded when there is no current retail bean; the computed count is
                // then discarded.
                if (SaleHelper.getInstance().getRetailBean() != null) {
                    certificate.setGiftCertificateSheetId(id);
                    certificate.setGiftCertificateCount(number);
                    SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificate);
                }
            }
        }
    }

    /**
     * 计算礼品类促销。
     *
     * @param retailEntryBeens 零售单实体。
     * @param mVipMEntityBean 零售单VIP。
     * @param dialogListener 当有礼品类促销时，展示给用户选择套餐弹出框。
     */
    private void applyGiftRewards(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        List<GiftResultBean> bean = promotionRepository.getGiftPromotions(branchId, mVipMEntityBean, 0, 0, false);
        if (bean == null || bean.size() == 0) {
            return;
        }
        final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
        // 排除不参与
        for (RetailEntryBean entryBean : retailEntryBeens) {
            // Unlike the trade and certificate paths, H-status entries are not excluded here.
            if (entryBean.getItemElePriceStatus() != ItemElePriceStatus.G && entryBean.getItemElePriceStatus() != ItemElePriceStatus.D
                    && !promotionRepository.isOutsideItem(bean.get(0).getId(), entryBean.getItemId(), entryBean.getItemBarcode())
                    && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entryBean.getItemBean().getPOSDiscountFlag()))) {
                singleRetailEntryBeens.add(entryBean);
            }
        }
        // Totals are taken once, before any per-tier removal, so later tiers still use the totals
        // of the first pass even after items are removed.
        double newTotalPrices = 0;
        for (RetailEntryBean retailEntryBean : singleRetailEntryBeens) {
            newTotalPrices += retailEntryBean.getSubAmt();
        }
        double tradeTotalPriceA = 0;
        for (RetailEntryBean tempBean : singleRetailEntryBeens) {
            if (tempBean.getItemElePriceStatus() == ItemElePriceStatus.A) {
                tradeTotalPriceA += tempBean.getSubAmt();
            }
        }
        List<String> mIds = new ArrayList<>();
        List<GiftResultBean> mGiftResultBeen = promotionRepository.getGiftPromotions(branchId, mVipMEntityBean, newTotalPrices, tradeTotalPriceA, true);
        if (mGiftResultBeen == null) {
            return;
        }
        giftLoop:
        for (GiftResultBean resultBean : mGiftResultBeen) {
            final String id = resultBean.getId();
            // Here the threshold is kept as text and parsed back to double for the division.
            // Duplicates are matched on String.valueOf(double), the same form the other loops use.
            final String threhold = String.valueOf(resultBean.getShresholdAmt());
            if (mIds.contains(threhold)) {
                continue giftLoop;
            }
            mIds.add(threhold);
            final boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
            for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                if (promotionRepository.isOutsideItem(id, singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                    singleRetailEntryBeens.remove(i);
                    i--;
                }
            }
            String promotionAmtFlag = resultBean.getPromotionAmtFlag();
            double multiple = "1".equals(resultBean.getMultiplicateFlag()) ?
                    Math.floor("1".equals(promotionAmtFlag) ? newTotalPrices / Double.valueOf(threhold)
                            : tradeTotalPriceA / Double.valueOf(threhold)) : 1;
            List<GetListResultBean> getListResultBeen = applyVipLimits(false, retailEntryBeens, id, multiple, mVipMEntityBean,
                    validatedList -> relayUpdateDialog(dialogListener, id, retailEntryBeens, validatedList));
            if (dialogListener != null && isContainNoPromotionItem) {
                dialogListener.onShowDialog(id, 1, branchId, retailEntryBeens, getListResultBeen);
            }
        }
    }

    // 按促销ID分组计算礼券，已计入的商品不再重复参与
    private void applyGroupedCertificates(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean) {
        if (retailEntryBeens == null) {
            return;
        }
        HashMap<String, Double> promotionIds = new HashMap<>();
        List<GiftCertificateResultBean> certificateResultBeenList = promotionRepository.findItemGiftCertificates(branchId, mVipMEntityBean);
        if (certificateResultBeenList != null) {
            // 所有礼券促销的ids
            final List<String> certificateConbinationIds = new ArrayList<>();
            for (GiftCertificateResultBean bean : certificateResultBeenList) {
                if (!certificateConbinationIds.contains(bean.getId())) {
                    certificateConbinationIds.add(bean.getId());
                }
            }
            final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
            // 组装数据
            for (final String groupId : certificateConbinationIds) {
                final List<GiftCertificateResultBean> beanList = new ArrayList<>();
                Observable.from(certificateResultBeenList).filter(new Func1<GiftCertificateResultBean, Boolean>() {
                    @Override
                    public Boolean call(GiftCertificateResultBean resultBean) {
                        return resultBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<GiftCertificateResultBean>() {
                    @Override
                    public void call(GiftCertificateResultBean resultBean) {
                        beanList.add(resultBean);
                    }
                });
                // Threshold, flags and reward are read from the group's first row; the other rows
                // only add more items.
                final String id = beanList.get(0).getId();
                final double threhold = beanList.get(0).getShresholdAmt();
                final String promotionAmtFlag = beanList.get(0).getPromotionAmtFlag();
                final String multiplicateFlag = beanList.get(0).getMultiplicateFlag();
                final double reward = beanList.get(0).getProfitAmt();
                double totalPrices1 = 0;
                List<RetailEntryBean> singleRetailEntryBeens1 = new ArrayList<>();
                PromotionCertificate certificate = new PromotionCertificate();
                for (GiftCertificateResultBean mResultBean : beanList) {
                    int flag = 0;
                    for (RetailEntryBean tempEntryBean : singleRetailEntryBeens) {
                        // Any row whose item and barcode were already used by an earlier
                        // successful group is skipped whole.
                        if (mResultBean.getItemId().equals(tempEntryBean.getItemId()) && mResultBean.getBarCode().equals(tempEntryBean.getItemBarcode())) {
                            flag++;
                        }
                    }
                    if (flag > 0) {
                        continue;
                    }
                    final List<RetailEntryBean> retailEntryBeens1 = new ArrayList<>();
                    final List<RetailEntryBean> retailEntryBeens2 = new ArrayList<>();
                    SumSubscriber sumSubscriber = new SumSubscriber();
                    Observable.from(retailEntryBeens).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean retailEntryBean) {
                            return retailEntryBean.getItemId().equals(mResultBean.getItemId())
                                    && retailEntryBean.getItemBarcode().equals(mResultBean.getBarCode())
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.G
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.D
                                    && retailEntryBean.getItemElePriceStatus() != ItemElePriceStatus.H
                                    && ("1".equals(promotionAmtFlag) || "0".equals(promotionAmtFlag) && retailEntryBean.getItemElePriceStatus() == ItemElePriceStatus.A);
                        }
                    }).subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean retailEntryBean) {
                            retailEntryBeens1.add(retailEntryBean);
                        }
                    });
                    // Entries are collected into the list as a side effect inside map, so the list
                    // is filled only when the stream is subscribed on the next line.
                    Observable.from(PromotionFilter.filterByPromotion(retailEntryBeens1, id)).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean retailEntryBean) {
                            retailEntryBeens2.add(retailEntryBean);
                            return retailEntryBean.getSubAmt();
                        }
                    }).subscribe(sumSubscriber);
                    double totalPrices = sumSubscriber.getTotal();
                    // Items contribute, and are recorded as used, only when their summed amount is
                    // positive.
                    if (totalPrices > 0) {
                        totalPrices1 += totalPrices;
                        singleRetailEntryBeens1.addAll(retailEntryBeens2);
                    }
                }
                // Claimed items are added to the shared exclusion list only when the group meets
                // its threshold; items from a failed group stay free for later groups.
                if (totalPrices1 >= threhold) {
                    singleRetailEntryBeens.addAll(singleRetailEntryBeens1);
                    // Example: amount 250, threshold 100, multiplicate flag "1" gives 2
                    // certificates, then capped by the reward.
                    int number = "1".equals(multiplicateFlag) ? (int) Math.floor(totalPrices1 / threhold) : 1;
                    if (number > reward) {
                        number = (int) reward;
                    }
                    if (SaleHelper.getInstance().getRetailBean() != null) {
                        certificate.setGiftCertificateSheetId(id);
                        certificate.setGiftCertificateCount(number);
                        SaleHelper.getInstance().getRetailBean().getPromotionCertificateList().add(certificate);
                    }
                }
            }


        }

    }

    // 组合促销，已计入其他组合的商品不再参与
    private void applyCombinationGiftPromotions(List<RetailEntryBean> retailEntryBeens, VipMEntityBean mVipMEntityBean, DialogListener dialogListener) {
        if (retailEntryBeens == null) {
            return;
        }
        List<GiftResultBean> GiftResultBeen = promotionRepository.findGiftPromotions(branchId, mVipMEntityBean);
        if (GiftResultBeen == null) {

            return;
        }
        List<RetailEntryBean> total = new ArrayList<>();
        if (GiftResultBeen != null) {
            for (GiftResultBean bean : GiftResultBeen) {
                final String id = bean.getId();
                // The promotion-way string is split on commas into the category branches that
                // matchClassAndStatus tests.
                final String[] branches = bean.getPromotionWayStr().split(",");
                final double threhold = bean.getShresholdAmt();
                final String promotionAmtFlag = bean.getPromotionAmtFlag();
                final String multiplicateFlag = bean.getMultiplicateFlag();
                final List<RetailEntryBean> singleRetailEntryBeens = new ArrayList<>();
                Observable.from(retailEntryBeens).filter(entry -> matchClassAndStatus(branches, promotionAmtFlag, entry))
                        .subscribe(entry -> addEntry(singleRetailEntryBeens, entry));
                // Filtering against the already-claimed list: each claimed entry removes every
                // working entry with the same GUID by rebuilding the list.
                for (RetailEntryBean tempEntryBean : total) {
                    List<RetailEntryBean> tempEntryBeens = new ArrayList<>();
                    for (RetailEntryBean entryBean : singleRetailEntryBeens) {
                        if (!tempEntryBean.getItemGuid().equals(entryBean.getItemGuid())) {
                            tempEntryBeens.add(entryBean);
                        }
                    }
                    singleRetailEntryBeens.clear();
                    singleRetailEntryBeens.addAll(tempEntryBeens);
                }
                // The check for items outside the promotion runs before per-promotion removal, so
                // it sees items that are about to be dropped.
                final boolean isContainNoPromotionItem = promotionRepository.hasNonPromotionItem(id, singleRetailEntryBeens);
                for (int i = 0; i < singleRetailEntryBeens.size(); i++) {
                    if (promotionRepository.isOutsideItem(id, singleRetailEntryBeens.get(i).getItemId(), singleRetailEntryBeens.get(i).getItemBarcode())
                            && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", singleRetailEntryBeens.get(i).getItemBean().getPOSDiscountFlag()))) {
                        singleRetailEntryBeens.remove(i);
                        i--;
                    }
                }
                // Despite the name, this sums quantities, so the threshold is compared against
                // item count.
                double totalPrices = 0;
                for (RetailEntryBean bean1 : singleRetailEntryBeens) {
                    totalPrices += bean1.getActualQty();
                }
                // 未达到门槛数量时跳过
                if (totalPrices < threhold) {
                    continue;
                }
                // Claiming happens only after the threshold check passes, so the order of
                // promotions decides which combination gets shared items.
                total.addAll(singleRetailEntryBeens);
                // Example: 7 items, threshold 3, multiplicate flag "1" gives multiple 2; any other
                // flag gives 1.
                double multiple = "1".equals(multiplicateFlag) ? Math.floor(totalPrices / threhold) : 1;
                // The first argument true marks the combination path in applyVipLimits, where the
                // gift paths pass false.
                List<GetListResultBean> getListResultBeen = applyVipLimits(true, retailEntryBeens, id, multiple, mVipMEntityBean,
                        validatedList -> postUpdateDialog(dialogListener, id, retailEntryBeens, validatedList));
                if (dialogListener != null && isContainNoPromotionItem) {
                    dialogListener.onShowDialog(id, 1, branchId, retailEntryBeens, getListResultBeen);
                }
            }
        }
    }
    //</editor-fold>

    //</editor-fold>

    //</editor-fold>

    //</editor-fold>

    //<editor-fold desc="品牌赠券方案">
    //<editor-fold desc="applyBrandCertificatePromotions">
    private void applyBrandCertificatePromotions(final List<RetailEntryBean> mCheckOutDatas, VipMEntityBean vip) {
        if (mCheckOutDatas == null)
            return;

        final List<GiftCertificateResultBean> certificateResultBeans = promotionRepository.findGiftCertificateWays(branchId, vip);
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
                SumSubscriber keptSubscriber = new SumSubscriber();
                for (final RetailEntryBean usedEntry : giftEntryList) {
                    ArrayList<RetailEntryBean> previousEntries = new ArrayList<>(_giftEntryList);
                    _giftEntryList.clear();

                    Observable.from(previousEntries)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry) {
                                    return !entry.getItemGuid().equals(usedEntry.getItemGuid());
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry) {
                                    if (!promotionRepository.isOutsideItem(id, entry.getItemId(), entry.getItemBarcode())
                                            && (!BrandConfig.isBrand("xiaowa")
                                            || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag()))) {
                                        _giftEntryList.add(entry);
                                    }
                                    return entry.getSubAmt();
                                }
                            })
                            .subscribe(keptSubscriber);

                }
                // The running total is replaced by the total with earlier goods left out. The
                // certificate decision itself uses the recomputed "totals" below.
                subscriber.total = keptSubscriber.total;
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

        final List<GiftResultBean> giftResultBeans = promotionRepository.queryGiftWayFavorables(branchId, vip);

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
                        notifyUpdateDialog(dialogListener, id, entries, list);
                    }
                });

                // The dialog is shown only when the scheme reported items outside the promotion.
                if (dialogListener != null && isOutside)
                    dialogListener.onShowDialog(id, 1, branchId, entries, _getListResultBeens);
            }
        }

    }
    //</editor-fold>

    //<editor-fold desc="applyClassCertificatePromotions">
    private void applyClassCertificatePromotions(final List<RetailEntryBean> mCheckOutDatas, VipMEntityBean vip) {
        if (mCheckOutDatas == null)
            return;

        final List<GiftCertificateResultBean> certificateResultBeans = promotionRepository.findGiftCertificateAmounts(branchId, vip);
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
                SumSubscriber keptSubscriber = new SumSubscriber();
                for (RetailEntryBean usedEntry : giftEntryList) {
                    ArrayList<RetailEntryBean> previousEntries = new ArrayList<>(_giftEntryList);
                    _giftEntryList.clear();

                    Observable.from(previousEntries)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry) {
                                    return !entry.getItemGuid().equals(usedEntry.getItemGuid());
                                }
                            })
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry) {
                                    _giftEntryList.add(entry);
                                    return entry.getSubAmt();
                                }
                            })
                            .subscribe(keptSubscriber);

                }
                subscriber.total = keptSubscriber.total;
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
        List<GiftResultBean> giftFavorables = promotionRepository.queryItemGiftFavorables(branchId, vip);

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
                            return matchGiftId(giftId, giftResult);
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
                if (!key.equals(giftId)) continue;
                final double value = datas_Item.get(key);
                ValidateListener validateListener = new ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> list) {
                        notifyUpdateDialog(dialogListener, key, entries, list);
                    }
                };
                List<GetListResultBean> getListResultBeens = applyVipLimits(true,entries, key, value, vip, validateListener);
                if (dialogListener != null)
                    dialogListener.onShowDialog(key, 1, branchId, entries, getListResultBeens);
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

        final List<DiscountBean> entrys = promotionRepository.getItemPromotions(branchId,vip);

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

    //品牌优惠
    private void applyBrandFavorable(final List<RetailEntryBean> itemBeanList, VipMEntityBean vipMEntityBean) {
        if (itemBeanList == null)
            return;

        // Sheets are looked up using the branchId field, the current branch id.
        final List<DiscountBean> favorableList = promotionRepository.getBrandPromotions(branchId, vipMEntityBean);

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

        final List<DiscountBean> favorableList = promotionRepository.getItemClassPromotions(branchId, vipMEntityBean);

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
        DiscountBean discountSumBean = promotionRepository.queryAmountDiscount(branchId, vipMEntityBean, 0, 0, false);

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
        DiscountBean discountBean = promotionRepository.queryAmountDiscount(branchId, vipMEntityBean, qtyTotal, qtyNomenu, true);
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
        final List<DestineItemFavorableResultBean> favorableList = promotionRepository.queryDestineItemFavorables(branchId, vipMEntityBean);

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

    /**
     * 传入订单号加载所有牌子促销单
     * 计算出同一促销单下品牌商品的金额合计
     * 判断是否有修改卡价的商品：若有 无促销
     */

    private void applyBrandFavorable2(List<RetailEntryBean> retailList, VipMEntityBean vipMemberBean) {


        if (retailList == null) return;


        //加载所有 促销单id

        List<BrandFavorableResultBean> tempFavorableList = promotionRepository.queryBrandFavorables(branchId, vipMemberBean);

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
                                ItemBrandBean brand = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(retailEntryBean.getItemBean().getItemBrandId())).unique();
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

        List<CategoryFavorableResultBean> tempFavorableList = promotionRepository.queryCategoryFavorables(branchId, vipMemberBean);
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
        AllFavorableResultBean tempFavorableList = promotionRepository.getAllFavorable(branchId, vipMemberBean, 0, 0, false);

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
        AllFavorableResultBean allFavorableResultBean = promotionRepository.getAllFavorable(branchId, vipMemberBean, totalActualPrice, APrice, true);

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

    /**
     * Picks the combination-promotion quantities that yield the largest saving, then applies them
     * to the entry list. It returns without changes when the list is null or when no combination
     * promotion exists.
     */
    private void applyCombinationPromotions(List<RetailEntryBean> retailEntryList, VipMEntityBean vipBean) {
        if (retailEntryList == null) return;
        // The query takes branchId, the current branch id.
        List<CombinationFavorableResultBean> cmbList = this.promotionRepository.queryCombinationFavorable(branchId, vipBean);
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
                return isMatchingEntry(retailEntryBean, itemId, barCode, qty);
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

        resultItem.itemQty = sumMatchingQty(retailBeanList, resultItem.getId(), itemBean.getBarcode(), qty);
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
            double temp = priceModel.getMemberPrice(MyApp.getInstance().getLoginOperator().posBranchId, vipBean, itemBean);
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

                buildVipPointRecords(branchId,vipBean, resultItem, new ItemRecordCallback() {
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

    public void queryVipDayMonthRetailNum(ItemBean itemBean, VipMEntityBean memberBean, PSResultBean promotion, Subscriber<okhttp3.ResponseBody> subscriber) {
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
            applyGroupedCertificates(retailBeanList, vipBean);
            applyCertificatePromotions(retailBeanList, vipBean);
            applyBrandCertificatePromotions(retailBeanList, vipBean);
            applyClassCertificatePromotions(retailBeanList, vipBean);
        }
        applyGiftCertificates(retailBeanList, vipBean, payTotal);
    }


    public void queryVipDayMonthRetailNumList(GetVipDayMonthRetailNumBean bean, Subscriber<okhttp3.ResponseBody> subscriber) {
        // This overwrites the caller's Func field before sending the request.
        bean.Func = "GetVipDayMonthRetailNumList";
        ApiClient.getInstance().postRequest(subscriber, bean);
    }

    /************************************
     * 促销计算部分
     ***********************************/

    /**
     * 满件优惠方案
     *
     * @param retailEntrys
     * @param mVipEntity
     */
    public void applyFullCountDiscount(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity) {

        List<ItemFullCountDiscountBean> itemFullCountDiscountBeanList = promotionRepository.getItemFullCountDiscounts(branchId, mVipEntity);

        // A null or empty rule list leaves the cart unchanged.
        if (itemFullCountDiscountBeanList == null || itemFullCountDiscountBeanList.size() <= 0)
            return;

        // Distinct sheet ids are kept in first-seen order, so sheets are applied in the order the
        // repository returns them.
        List<String> flagList = new ArrayList<>();
        for (int i = 0; i < itemFullCountDiscountBeanList.size(); i++) {

            if (!flagList.contains(itemFullCountDiscountBeanList.get(i).getId()))
                flagList.add(itemFullCountDiscountBeanList.get(i).getId());

        }

        // Each sheet is evaluated separately; entries changed by an earlier sheet are seen with
        // their new price and status by later ones.
        for (final String sheetId : flagList) {

            final List<ItemFullCountDiscountBean> itemFullCountDiscountBeans = new ArrayList<>();


            Observable.from(itemFullCountDiscountBeanList)
                    .filter(new Func1<ItemFullCountDiscountBean, Boolean>() {
                        @Override
                        public Boolean call(ItemFullCountDiscountBean itemFullCountDiscountBean) {
                            return itemFullCountDiscountBean.getId().equals(sheetId);
                        }
                    })
                    .subscribe(new Action1<ItemFullCountDiscountBean>() {
                        @Override
                        public void call(ItemFullCountDiscountBean itemFullCountDiscountBean) {
                            itemFullCountDiscountBeans.add(itemFullCountDiscountBean);
                        }
                    });


            // Entries matched by any row of the sheet collect here and are all repriced together
            // once the threshold holds.
            final List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
            // One-element arrays let the anonymous callbacks share state with this method. Only
            // the last bean's VIP flag and discount survive into the pricing loop.
            final String[] vipDiscountFlag = {""};
            final boolean[] considerEnough = {false};
            final double[] backMoney = {0.0};

            double resultNum = 0.0;
            for (final ItemFullCountDiscountBean bean : itemFullCountDiscountBeans) {

                final String itemId = bean.getItemId();
                final String barcode = bean.getBarcode();
                String promotionFlag = bean.getPromotionAmtFlag();
                double promotionThreshold = bean.getShresholdAmt();
                final String elePriceStatus = bean.getFoldedFlag();
                vipDiscountFlag[0] = bean.getVipDiscountFlag();
                backMoney[0] = bean.getDiscount();

                final SumSubscriber priceList = new SumSubscriber();

                Observable.from(retailEntrys)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // A folded flag of "1" admits any entry not yet marked O, "0"
                                // admits only entries still at A, and any other value admits
                                // nothing. Because of this, an entry discounted earlier (and
                                // marked O) is skipped by non-folding sheets.
                                return retailEntryBean.getItemId().equals(itemId) && retailEntryBean.getItemBarcode().equals(barcode)

                                        && (elePriceStatus.equals("1") ? retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O :
                                        elePriceStatus.equals("0") ? retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A : false);// 是否执行过优惠的参与
                            }
                        })
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {

                                retailEntryBeanList.add(retailEntryBean);

                                return retailEntryBean.getActualQty();
                            }
                        })
                        .subscribe(priceList);


                double sum = priceList.getTotal();

                resultNum += sum;
                // The running quantity total is cumulative across all rows of one sheet, but the
                // flag is overwritten on every row, so only the last comparison decides. For
                // example, with thresholds 3 then 10 and quantities 2 then 4, the total reaches 6.
                // The flag ends false, even though 6 passed the first threshold.
                if (resultNum >= promotionThreshold) {
                    considerEnough[0] = true;
                } else {
                    considerEnough[0] = false;
                }

            }


            if (considerEnough[0]) {

                for (RetailEntryBean bean : retailEntryBeanList) {


                    double retailPrice;

                    if ("0".equals(vipDiscountFlag[0]) && mVipEntity != null && StringUtils.isNotEmpty(mVipEntity.getId())
                            && "1".equals(mVipEntity.getMode().getPreferentialFlag()) && bean.getOriginalPrice() > 0.0) {
                        // In the member branch the price is rebuilt from the original price and
                        // only lowers the current price. For example, original 100 × 0.8 = 80
                        // replaces an actual price of 85, but leaves an actual price of 75
                        // untouched.
                        retailPrice = bean.getOriginalPrice() * backMoney[0];
                        if (bean.getActualPrice() > retailPrice) {
                            bean.setActualPrice(retailPrice);
                            bean.setPromotionFlag("1");
                            bean.setPromotionSheet(sheetId);
                        }

                    } else {

                        // In the non-member branch the discount compounds on the current actual
                        // price. A row already at 90 with a factor of 0.9 becomes 81, and it is
                        // flagged even when the price does not change.
                        retailPrice = bean.getActualPrice() * backMoney[0];
                        bean.setActualPrice(retailPrice);
                        bean.setPromotionFlag("1");
                        bean.setPromotionSheet(sheetId);
                    }

                    // The subtotal is always recomputed from the final price times the actual
                    // quantity, so it stays consistent whichever branch ran.
                    bean.setSubAmt((bean.getActualPrice() * bean.getActualQty()));
                    // Marking O here is what stops later sheets whose folded flag is "0" from
                    // picking this entry again.
                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);


                }

            }


        }


    }


    /**
     * 分品牌满件打折
     * 判断打折条件后打折
     *
     * @param retailEntrys
     * @param mVipEntity
     */
    public void applyBrandItemDiscounts(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity) {

        List<DiscountBean> discountBeanList = promotionRepository.getBrandDiscounts(branchId, mVipEntity);
        if (discountBeanList == null || discountBeanList.size() <= 0)
            return;

        List<String> flagList = new ArrayList<>();
        for (int i = 0; i < discountBeanList.size(); i++) {

            if (!flagList.contains(discountBeanList.get(i).getId()))
                flagList.add(discountBeanList.get(i).getId());

        }

        for (final String sheetId : flagList) {

            final List<DiscountBean> discountBeans = new ArrayList<>();

            Observable.from(discountBeanList)
                    .filter(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean discountBean) {
                            return discountBean.getId().equals(sheetId);
                        }
                    })
                    .subscribe(new Action1<DiscountBean>() {
                        @Override
                        public void call(DiscountBean bean) {
                            discountBeans.add(bean);
                        }
                    });


            final List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();
            final String[] vipDiscountFlag = {""};
            final boolean[] considerEnough = {false};
            final double[] backMoney = {0.0};

            double resultNum = 0.0;
            for (final DiscountBean bean : discountBeans) {

                final String brandId = bean.getBrandId();
                final String elePriceStatus = bean.getFoldedFlag();
                // promotionFlag is read but does not affect the brand calculation.
                String promotionFlag = bean.getPromotionAmtFlag();
                double promotionThreshold = bean.getShresholdAmt();
                vipDiscountFlag[0] = bean.getVipDiscountFlag();
                backMoney[0] = bean.getDiscount();

                final SumSubscriber priceList = new SumSubscriber();

                Observable.from(retailEntrys)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // The brand id is compared with a comma prepended on both sides,
                                // so it is looked up after a comma in the item's brand string.
                                return ("," + retailEntryBean.getItemBean().getItemBrandId()).contains("," + brandId)
                                        && (elePriceStatus.equals("1") ? retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O :
                                        elePriceStatus.equals("0") ? retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A : false);// 是否执行过优惠的参与
                            }
                        }).distinct(new Func1<RetailEntryBean, String>() {
                    @Override
                    public String call(RetailEntryBean retailEntryBean) {
                        // Rows are keyed by item id plus barcode.
                        return retailEntryBean.getItemBean().getId() + retailEntryBean.getItemBean().getBarcode();
                    }
                })
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {

                                // Items excluded from the sheet, and on the xiaowa brand items
                                // whose POS discount flag is "0", add zero quantity and are not
                                // collected for repricing.
                                if (!promotionRepository.isOutsideItem(sheetId, retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())) {
                                    if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())) {
                                        return 0.0;
                                    }

                                    retailEntryBeanList.add(retailEntryBean);

                                    return retailEntryBean.getActualQty();

                                }
                                return 0.0;
                            }
                        })
                        .subscribe(priceList);


                double sum = priceList.getTotal();
                resultNum += sum;
                if (resultNum >= promotionThreshold) {
                    considerEnough[0] = true;
                } else {
                    considerEnough[0] = false;
                }

            }


            if (considerEnough[0]) {

                for (RetailEntryBean bean : retailEntryBeanList) {

                    double retailPrice;

                    if ("0".equals(vipDiscountFlag[0]) && mVipEntity != null && StringUtils.isNotEmpty(mVipEntity.getId())
                            && "1".equals(mVipEntity.getMode().getPreferentialFlag()) && bean.getOriginalPrice() > 0.0) {

                        // The starting price is the original price, so an item exempt from the
                        // discount is compared against its original price below.
                        retailPrice = bean.getOriginalPrice();

                        if (!promotionRepository.isOutsideItem(sheetId, bean.getItemId(), bean.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag()))) {
                                retailPrice = bean.getOriginalPrice() * backMoney[0];
                                // Only entries that really received the discount are marked O;
                                // exempt ones stay eligible for later sheets.
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }

                        }

                        if (bean.getActualPrice() > retailPrice) {
                            bean.setActualPrice(retailPrice);
                            bean.setPromotionFlag("1");
                            bean.setPromotionSheet(sheetId);
                        }

                    } else {
                        if (!promotionRepository.isOutsideItem(sheetId, bean.getItemId(), bean.getItemBarcode())) {
                            if (!(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag()))) {
                                retailPrice = bean.getActualPrice() * backMoney[0];
                                bean.setActualPrice(retailPrice);
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                            }

                        }

                        // The promotion flag and sheet are set even when the exemption left the
                        // price unchanged.
                        bean.setPromotionFlag("1");
                        bean.setPromotionSheet(sheetId);

                    }
                    bean.setSubAmt((bean.getActualPrice() * bean.getActualQty()));

                }

            }


        }

    }

    /**
     * 根据商品结算单，查询满赠方案 - 商品组合
     *
     * @param retailEntrys
     * @param mVipEntity
     * @param callback
     */
    public void applyCombinationGifts(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity, final DialogListener callback) {

        if (retailEntrys == null)
            return;


        // The first query passes zero quantities and false only to learn whether any combination
        // gift sheet exists.
        List<GiftResultBean> giftResultBeanList = promotionRepository.getGiftPromotions2(branchId, mVipEntity, 0.0, 0.0, false);
        if (giftResultBeanList == null || giftResultBeanList.size() == 0) {
            return;
        }

        List<RetailEntryBean> retailEntryBeanList = new ArrayList<>();

        for (RetailEntryBean bean : retailEntrys) {

            // Entries in status G or D never count toward the gift thresholds.
            if (bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.G ||
                    bean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.D)
                continue;

            // The exclusion check uses only the first returned gift sheet's id for every entry.
            if (promotionRepository.isOutsideItem(giftResultBeanList.get(0).getId(), bean.getItemId(), bean.getItemBarcode())) {

                continue;

            } else {

                if (BrandConfig.isBrand("xiaowa")
                        && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag())) {
                    continue;
                }

            }

            retailEntryBeanList.add(bean);

        }

        // resultNum counts all eligible quantities; resultNum2 counts only entries still at status
        // A, meaning they are untouched by other promotions.
        double resultNum = 0.0;
        for (RetailEntryBean bean : retailEntryBeanList) {

            resultNum += bean.getActualQty();
        }

        double resultNum2 = 0.0;
        for (RetailEntryBean bean : retailEntryBeanList) {

            if (bean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.A)
                continue;

            resultNum2 += bean.getActualQty();
        }

        List<String> itemList = new ArrayList<>();

        // The second query passes both totals and true, so it returns the sheets whose thresholds
        // are met.
        List<GiftResultBean> giftResultBeans = promotionRepository.getGiftPromotions2(branchId, mVipEntity, resultNum, resultNum2, true);

        if (giftResultBeans == null)
            return;

        for (GiftResultBean bean : giftResultBeans) {

            final String id = bean.getId();
            String retailPrice = String.valueOf(bean.getShresholdAmt());

            // Sheets are de-duplicated by threshold value, so of two sheets with the same
            // threshold only the first is processed.
            if (itemList.contains(retailPrice)) {

                continue;

            } else {

                itemList.add(retailPrice);
            }


            boolean[] isIncludeNoV = new boolean[1];

            // Whether to show the dialog is decided before excluded items are removed from the
            // list below.
            isIncludeNoV[0] = promotionRepository.hasNonPromotionItem(id, retailEntryBeanList);


            double addTimes = 1.0;


            // Excluded entries are removed in place, and the index steps back so the element that
            // shifted down is not skipped. The removal persists, so later sheets see a shrinking
            // list.
            for (int i = 0; i < retailEntryBeanList.size(); i++) {

                if (promotionRepository.isOutsideItem(id, retailEntryBeanList.get(i).getItemId(), retailEntryBeanList.get(i).getItemBarcode())
                        && (!BrandConfig.isBrand("xiaowa")
                        || !TextUtils.equals("0", retailEntryBeanList.get(i).getItemBean().getPOSDiscountFlag()))) {

                    retailEntryBeanList.remove(i);

                    i--;

                }

            }


            String flag = bean.getPromotionAmtFlag();

            // For a multiplying sheet the gift count is the whole number of thresholds reached.
            // For example, 7 items with a threshold of 3 gives floor(2.33) = 2. A flag of "1" uses
            // all quantities; otherwise only untouched ones are used. The totals are not
            // recomputed after the removals above.
            if ("1".equals(bean.getMultiplicateFlag())) {
                addTimes = Math.floor("1".equals(flag)
                        ? resultNum / Double.valueOf(retailPrice) : resultNum2 / Double.valueOf(retailPrice));
            }
            // The listener passed in re-dispatches an update dialog with the same sheet id and
            // cart.
            List<GetListResultBean> getListBeenList2 = applyVipLimits(true, retailEntrys, id, addTimes, mVipEntity, result -> dispatchUpdateDialog(callback, id, retailEntrys, result));

            // The dialog is shown only when a listener exists and the sheet contains a
            // non-promotion item.
            if (callback != null && isIncludeNoV[0]) {
                callback.onShowDialog(id, 1, branchId, retailEntrys, getListBeenList2);
            }


        }

    }

    /**
     * 依次计算各类促销
     *
     * @param retailEntrys
     * @param mVipEntity
     * @param dialogListener
     */
    public void applyPromotions(final List<RetailEntryBean> retailEntrys, final VipMEntityBean mVipEntity, final DialogListener dialogListener) throws Exception {
        // A null cart is ignored; an empty one runs every step with nothing to change.
        if (retailEntrys == null) {
            return;
        }

        // isMuying() 时由 promotionCalculator2 计算，否则使用本类的实现
        applyCombinationPromotions(retailEntrys, mVipEntity);
        // Each paired step delegates to promotionCalculator2 when isMuying() is true and uses this class's
        // version otherwise. Steps without a branch run for both.
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyFullCountDiscount(retailEntrys, mVipEntity);
        } else {
            applyFullCountDiscount(retailEntrys, mVipEntity);
        }

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDiscounts(retailEntrys, mVipEntity);
        } else {
            applyBrandItemDiscounts(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDiscountGroups(retailEntrys, mVipEntity);
        } else {
            applyDiscountPromotions(retailEntrys, mVipEntity);
        }

        applyBestDiscount(retailEntrys, mVipEntity);

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyItemDiscounts(retailEntrys, mVipEntity);
        } else {
            applyItemDiscountPromotions(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDiscountRules(retailEntrys, mVipEntity);
        } else {
            applyBrandDiscounts(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyClassDiscountRules(retailEntrys, mVipEntity);
        } else {
            applyCategoryDiscounts(retailEntrys, mVipEntity);
        }
        applyWholeOrderDiscount(retailEntrys, mVipEntity);
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDiscountPromotion(retailEntrys, mVipEntity);
        } else {
            applyDiscountPromotions2(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyBrandPromotion(retailEntrys, mVipEntity);
        } else {
            applyBrandFavorable(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDiscountRules2(retailEntrys, mVipEntity);
        } else {
            applyCategoryFavorable(retailEntrys, mVipEntity);
        }

        applyTotalFavorable(retailEntrys, mVipEntity);

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDestineRules(retailEntrys, mVipEntity);
        } else {
            applyDestineItemFavorable(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyBrandFavorable(retailEntrys, mVipEntity);
        } else {
            applyBrandFavorable2(retailEntrys, mVipEntity);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyCategoryFavorable(retailEntrys, mVipEntity);
        } else {
            applyCategoryFavorable2(retailEntrys, mVipEntity);
        }
        applyAllFavorable(retailEntrys, mVipEntity);
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyGiftPromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyItemGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyAmountGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions4(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyClassGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyCombinationGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }

        applyCombinationGifts(retailEntrys, mVipEntity, dialogListener);

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyGroupGifts(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyGiftRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyBrandGiftPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyClassGiftRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyGiftPromotions2(retailEntrys, mVipEntity, dialogListener);
        }
        applyGiftRewards(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyDestinePromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyDestinePromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyTradePromotion(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyBrandPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyTradeRules(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyClassPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        applyThresholdPromotion(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyTradeRulesWithDialog(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyAmountPromotion(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyTradeFavorable(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyThresholdPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyTradePromotions(retailEntrys, mVipEntity, dialogListener);
        } else {
            applyClassThresholdPromotions(retailEntrys, mVipEntity, dialogListener);
        }
        applyTradeDiscounts(retailEntrys, mVipEntity, dialogListener);
        if (BrandConfig.isMuying()) {
            // The step promotions are run with different type codes per branch, and the paired
            // codes do not match.
            promotionCalculator2.applyStepDiscounts(retailEntrys, mVipEntity, "56");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "57");
        }

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyStepDiscounts(retailEntrys, mVipEntity, "62");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "61");
        }

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyStepDiscounts(retailEntrys, mVipEntity, "63");
        } else {
            applyStepPromotion(retailEntrys, mVipEntity, "60");
        }

        // The non-muying branch runs one extra step promotion, "62", which muying handles in its
        // second step call.
        if (!BrandConfig.isMuying())
            applyStepPromotion(retailEntrys, mVipEntity, "62");

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyGroupPromotions(retailEntrys, mVipEntity);
        } else {
            applyItemGroupPromotion(retailEntrys, mVipEntity);
        }

        if (BrandConfig.isMuying()) {
            promotionCalculator2.applyMinPriceFreePromotions(retailEntrys, mVipEntity);
        } else {
            applyMinPriceFree(retailEntrys, mVipEntity);
        }

        // Runs last so that it sees every promotion sheet set by the steps above.
        fillAllPromotionSheets(retailEntrys);


    }

    // ===== 回调接口 =====


    // ===== 类别折扣 =====

    /**
     * 按商品类别累计数量，达到阀值后对参与的商品打折
     */
    public void applyDiscountPromotions(List<RetailEntryBean> mData, VipMEntityBean vipBean) {
        List<DiscountBean> cursor = promotionRepository.getItemClsDiscounts(branchId, vipBean);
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
                    discountRecords.addAll(itemrecord);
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
        List<GiftResultBean> cursor = promotionRepository.findItemGiftsByPromotion(branchId, crmVip);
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
                listener.onShowDialog(presentScheet, 1, branchId, smData, showlistData);
            }
        }
    }

    // ===== 合计打折 =====

    /**
     * 先按参与数量取得满足条件的打折促销，再对参与的商品打折
     */
    public void applyBestDiscount(List<RetailEntryBean> productRecordData, VipMEntityBean crmVip) {
        DiscountBean discountBean = promotionRepository.queryDiscountPromotion(branchId, crmVip, 0.0, 0.0, false);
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
        discountBean = promotionRepository.queryDiscountPromotion(branchId, crmVip, totalAlp, totalA, true);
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
        List<GiftResultBean> cursor = promotionRepository.findGiftsByWay(branchId, crmVip);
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
                boolean matched = BrandConfig.isMuying() ? matchesBrandRelation(record, promotionWayStr)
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
            boolean hasItems = promotionRepository.hasNonPromotionItem(id, cglist);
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
                                dispatchUpdateDialog(listener, id, smData, list);
                            }
                        });
                if (listener != null && hasItems) {
                    listener.onShowDialog(id, 1, branchId, smData, showlistData);
                }
            }
        }
    }

    // ===== 单品折扣 =====

    /**
     * 按商品和条码累计金额，达到阀值后对参与的商品打折
     */
    public void applyItemDiscountPromotions(List<RetailEntryBean> mData, VipMEntityBean vipBean) {
        List<DiscountBean> cursor = promotionRepository.getItemDiscounts(branchId, vipBean);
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

    /**
     * 赠品方法
     */
    public void applyGiftPromotions2(List<RetailEntryBean> list, VipMEntityBean vip, final DialogListener iCashFactor) {
        List<GiftResultBean> giftRecList = promotionRepository.queryGiftPromotions(branchId, vip);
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
                        resultList -> forwardUpdateDialog(iCashFactor, PromotionSheetId, list, resultList));
                // The dialog is shown only when hasNonPromotionItem reported true before outside
                // items were removed. The listener may be null.
                if(iCashFactor!=null && isNeedCheckIsTipsContinueSelect){
                    iCashFactor.onShowDialog(PromotionSheetId, 1, branchId, list, invNoList);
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
        List<DiscountBean> promotions = promotionRepository.queryBrandDiscounts(branchId, vip);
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
            Observable.from(promotions)
                    .filter(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean item) {
                            return item.getId().equals(sheetId);
                        }
                    }).subscribe(new Action1<DiscountBean>() {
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
                Observable.from(list)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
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
                        }).map(new Func1<RetailEntryBean, Double>() {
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
                        .subscribe(sum);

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
        List<DiscountBean> promotions = promotionRepository.queryItemClassDiscounts(branchId, vip);
        if (promotions == null || promotions.size() <= 0) return;
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < promotions.size(); i++) {
            if (!items.contains(promotions.get(i).getId())) {
                items.add(promotions.get(i).getId());
            }
        }

        for (final String sheetId : items) {
            final List<DiscountBean> promotionLst = new ArrayList<DiscountBean>();
            Observable.from(promotions)
                    .filter(new Func1<DiscountBean, Boolean>() {
                        @Override
                        public Boolean call(DiscountBean m) {
                            return m.getId().equals(sheetId);
                        }
                    }).subscribe(new Action1<DiscountBean>() {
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
                Observable.from(list)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean m) {
                                return ("," + m.getItemBean().getItemClsId()).contains("," + itemClsId) && ((foldedFlag.equals("1") && m.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P) || (foldedFlag.equals("0") && m.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            }
                        })
                        .map(new Func1<RetailEntryBean, Double>() {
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
                        .subscribe(sum);
                //去掉已参加前面品类折扣的商品后重新计算金额
                if (accItemLst.size() > 0) {
                    SumSubscriber prev_sum = new SumSubscriber();
                    for (final RetailEntryBean acc_itemRec : accItemLst) {
                        List<RetailEntryBean> itemLstTemp = new ArrayList<RetailEntryBean>(curList);
                        curList.clear();
                        Observable.from(itemLstTemp)
                                .filter(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean m) {
                                        // Each pass removes one earlier-used item by GUID. This
                                        // way an item in two categories of the same rule is
                                        // counted once.
                                        return !m.getItemGuid().equals(acc_itemRec.getItemGuid());
                                    }
                                })
                                .map(new Func1<RetailEntryBean, Double>() {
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
                                .subscribe(prev_sum);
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
        final DiscountBean baseDiscount = promotionRepository.getDiscountPromotion(branchId, vip, 0, 0, false);
        if (baseDiscount == null) return;

        final SumSubscriber sum = new SumSubscriber();
        final SumSubscriber acc_sum = new SumSubscriber();

        Observable.from(list)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean m) {
                        // The base total excludes entries already discounted (P) and those outside
                        // the rule. acc_total counts only status A entries. Both totals are passed
                        // in to select the applicable rule.
                        return m.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P &&
                                !promotionRepository.isOutsideItem(baseDiscount.getId(), m.getItemId(), m.getItemBarcode());
                    }
                }).map(new Func1<RetailEntryBean, Double>() {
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
                .subscribe(sum);

        Observable.from(list)
                .filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean m) {
                        return m.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A;
                    }
                }).map(new Func1<RetailEntryBean, Double>() {
            @Override
            public Double call(RetailEntryBean p) {
                return p.getSubAmt();
            }
        })
                .subscribe(acc_sum);
        double total = sum.getTotal();
        double acc_total = acc_sum.getTotal();

        DiscountBean discountRec = promotionRepository.getDiscountPromotion(branchId, vip, total, acc_total, true);
        if (discountRec != null) {
            final String sheetId = discountRec.getId();
            final String vipDiscountFlag = discountRec.getVipDiscountFlag();      //如果是会员折扣 是否进入整单优惠中（优惠不关会员标记）
            final String foldedFlag = discountRec.getFoldedFlag();
            final double discount = discountRec.getDiscount();

            final List<RetailEntryBean> itemList = new ArrayList<RetailEntryBean>();
            Observable.from(list)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean r) {
                            // matchPriceStatus, keyed on foldedFlag, decides which entries the
                            // whole-order discount touches. The terminal e() only runs the
                            // pipeline so that itemList is filled.
                            return matchPriceStatus(foldedFlag, r);
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean p) {
                    itemList.add(p);
                    return p.getSubAmt();
                }
            }).subscribe();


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
}
