package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemFullCountDiscountBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipDayMonthRetailNumBean;
import com.garsavel.kmshopandroid.bean.http.req.VipDayMonthRetailNumReq;
import com.garsavel.kmshopandroid.bean.http.resp.GetBranchStockNumResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipDayMonthRetailNumResp;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PromotionFilter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 促销计算器：满件折扣、买赠促销及限量商品校验
 */
public class PromotionCalculator2 {
  private PriceModel priceModel;
  private PromotionQuery dayDiscount;
  private BranchItemHelper branchItemHelper;
  private ItemQueryDao itemQueryDao;
  private ItemSearcher itemSearcher;
  private RetailEntryManager retailEntryManager;
  private String branchId;
  private String branchOther2;
  private String posStorageId;

  public PromotionCalculator2() {
    this.priceModel = new PriceModel();
    this.dayDiscount = new PromotionQuery();
    this.branchItemHelper = new BranchItemHelper();
    this.itemQueryDao = new ItemQueryDao();
    this.itemSearcher = new ItemSearcher();
    this.retailEntryManager = new RetailEntryManager();
    this.branchId = "";
    this.branchOther2 = "";
    this.branchId = this.branchItemHelper.getCurrentBranchId();
    this.posStorageId = ConfigUtils.getString("Retail_POSStorageId");
    BranchBean branch = (BranchBean)MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(this.branchId)).unique();
    if (branch != null) {
      this.branchOther2 = branch.getOther2();
    }

  }

  // 限量商品限制
  private List<GetListResultBean> limitVipItems(boolean skipOverallLimit, final List<RetailEntryBean> entries, final String promotionId, double multiple, final VipMEntityBean vip, final PromotionCalculator.ValidateListener listener) {
    if (entries != null && !TextUtils.isEmpty(promotionId)) {

      final List promotionItems = this.dayDiscount.getPromotionItems(promotionId, this.branchId);

      if (promotionItems != null) {
        List<GetListResultBean> items = new ArrayList<>();
        final GetVipDayMonthRetailNumBean vipDayMonthRetailNumBean = new GetVipDayMonthRetailNumBean();
        vipDayMonthRetailNumBean.List = new GetVipDayMonthRetailNumBean.GetVipDayMonthRetailNumBeanList();
        vipDayMonthRetailNumBean.List.row = new ArrayList<>();

        for (int i = 0; i < promotionItems.size(); ++i) {
          VipDayMonthRetailNumReq retailNumReq = new VipDayMonthRetailNumReq();
          GetListResultBean listResultBean = (GetListResultBean) promotionItems.get(i);
          String itemId = listResultBean.getItemId();
          String barcode = listResultBean.getBarcode();

          ItemBean item = Cache.getInstance().queryItem(itemId, barcode);
          // 商品已被删除
          if (item == null) {
            // The deleted item is removed in place and the index is stepped back so the element
            // that shifted into slot i is not skipped.
            promotionItems.remove(i);
            --i;
          } else {
            // 用户能购买的数量
            double userQty = 1000000.0D;

            if ("waxiao".equalsIgnoreCase("xiaowa") && !skipOverallLimit
                && !(listResultBean.getOverAlllimitQty() < 0.0D)) {
              userQty = listResultBean.getOverAlllimitQty();
            }

            // Quantity already bought (ActualQty) comes off the cap, and the result is floored at
            // 0.
            userQty -= listResultBean.getActualQty();
            if (userQty < 0.0D) {
              userQty = 0.0D;
            }

            // The cap is also bounded by the per-trigger threshold times the number of triggers,
            // e.g. threshold 2 with multiple 3 allows at most 6.
            double maxQty = listResultBean.getThresholdQty() * multiple;
            if (userQty > maxQty) {
              userQty = maxQty;
            }
            String hasLimitedTimes = listResultBean.getHasLimitedTimes();
            // ThresholdQty is overwritten with the capped quantity and UserQty copies it, so later
            // steps treat ThresholdQty as the quantity still allowed. HasLimitedTimes is read
            // before and written back unchanged.
            listResultBean.setThresholdQty(userQty);
            listResultBean.setUserQty(listResultBean.getThresholdQty());
            listResultBean.setHasLimitedTimes(hasLimitedTimes);

            // 有会员限量或限次的商品，需查询会员已购数量
            if (listResultBean.getVipDayLimitQty() > 0.0D ||
                listResultBean.getVipMonthLimitQty() > 0.0D ||
                listResultBean.getVipBetweenLimitQty() > 0.0D ||
                !StringUtils.isEmpty(hasLimitedTimes)) {
              retailNumReq.ItemId = itemId;
              retailNumReq.Barcode = barcode;
              retailNumReq.VipId = vip == null ? "" : vip.getVipId();
              retailNumReq.PromotionId = promotionId;
              vipDayMonthRetailNumBean.List.row.add(retailNumReq);
              items.add(listResultBean);
            }
          }
        }

        // The member purchase-count query runs only when online, with a member, and with at least
        // one row. Otherwise the caps computed above stand.
        if (NetworkUtils.isConnectedToInternet() && vip != null && !vipDayMonthRetailNumBean.List.row.isEmpty()) {
          this.requestVipDayMonthRetailNum(vipDayMonthRetailNumBean, new GsonSubscriber(new SubscriberOnNextListener<RespListBean<VipDayMonthRetailNumResp>>() {
            @Override
            public void onNext(RespListBean<VipDayMonthRetailNumResp> resp) {
              if (resp != null && resp.table != null && resp.table.row != null) {
                for(int i = 0; i < resp.table.row.size(); ++i) {
                  // Response rows are read by position, so row i must belong to items[i], the i-th
                  // item queued into the request row list.
                  double thresholdQty = ((GetListResultBean)items.get(i)).getThresholdQty();
                  String hasLimitedTimes = ((GetListResultBean)items.get(i)).getHasLimitedTimes();
                  int limitedTimes = resp.table.row.get(i).LimitedTimes;
                  double dayNum = resp.table.row.get(i).VipDayLimitNum;
                  double monthNum = resp.table.row.get(i).VipMonthLimitNum;
                  double betweenNum = resp.table.row.get(i).VipBetweenLimitNum;
                  if (((GetListResultBean)items.get(i)).getVipMonthLimitQty() > 0.0D) {
                    // Each member limit lowers the cap by what the member already bought in that
                    // period, e.g. month limit 5 with 3 bought leaves at most 2.
                    thresholdQty = Math.min(thresholdQty, ((GetListResultBean)items.get(i)).getVipMonthLimitQty() - monthNum);
                  }

                  if (((GetListResultBean)items.get(i)).getVipDayLimitQty() > 0.0D) {
                    thresholdQty = Math.min(thresholdQty, ((GetListResultBean)items.get(i)).getVipDayLimitQty() - dayNum);
                  }

                  if (((GetListResultBean)items.get(i)).getVipBetweenLimitQty() > 0.0D) {
                    thresholdQty = Math.min(thresholdQty, ((GetListResultBean)items.get(i)).getVipBetweenLimitQty() - betweenNum);
                  }

                  ((GetListResultBean)items.get(i)).setThresholdQty(thresholdQty);
                  // Remaining times = total allowed minus times used, floored at 0. An empty or
                  // "0" value stores an empty string.
                  if (!StringUtils.isEmpty(hasLimitedTimes) && !"0".equals(hasLimitedTimes)) {
                    int totalTimes = Integer.valueOf(((GetListResultBean)items.get(i)).getHasLimitedTimes());
                    ((GetListResultBean)items.get(i)).setLastLimitedTimes(String.valueOf(totalTimes - limitedTimes < 0 ? 0 : totalTimes - limitedTimes));
                  } else {
                    ((GetListResultBean)items.get(i)).setLastLimitedTimes("");
                  }
                }

                // The items updated above are the same objects held in promotionItems, so the
                // listener receives the adjusted quantities.
                listener.onValidateOk(promotionItems);
              }
            }
          }, new TypeToken<RespListBean<VipDayMonthRetailNumResp>>() {
          }.getType()));
        }
      }

      // The stock check runs whenever the device is online, separately from the member query, and
      // may call the listener again.
      if (NetworkUtils.isConnectedToInternet()) {
        this.applyStockLimits(entries, promotionItems, listener);
      }

      // Returned before any asynchronous adjustment finishes, so callers get the locally capped
      // values first and updates arrive through the listener.
      return promotionItems;
    } else {
      return null;
    }
  }

  /**
   * Brand relation strings wrap each ancestor id in backslashes. Matching "\id\" keeps id 1 from
   * matching 12.
   */
  private boolean checkBrandRelation(RetailEntryBean entry, String brandIds) {
    ItemBrandBean brand = (ItemBrandBean) MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId())).unique();
    String[] ids = brandIds.split(",");
    boolean matched = false;

    for(int i = 0; i < ids.length; ++i) {
      if (brand.getRelation().contains("\\" + ids[i] + "\\")) {
        matched = true;
        break;
      }
    }

    return matched;
  }


  /**
   * Sums Double values pushed through onNext. Every emitted item must be a Double.
   */
  public static class SumSubscriber extends Subscriber {
    private double total;

    public Double getTotal() {
      return total;
    }

    public void add(Double value) {
      total += value;
    }

    @Override public void onCompleted() {

    }

    @Override public void onError(Throwable throwable) {

    }

    @Override public void onNext(Object o) {
      add((Double) o);
    }
  }

  // 按门店库存限制可购数量
  private void applyStockLimits(final List<RetailEntryBean> entries, final List<GetListResultBean> items, final PromotionCalculator.ValidateListener listener) {
    if (entries != null && items != null) {
      for(int j = 0; j < items.size(); ++j) {
        GetListResultBean item = items.get(j);
        final String itemId = item.getItemId();
        String clsId  = "";
        ItemBean itemBean = Cache.getInstance().queryItem(itemId, "");
        if (itemBean != null) {
          clsId = itemBean.getItemClsId();
        }
        // Only items whose class type is "2" and whose stock flag is "1" are checked against
        // branch stock.
        if ("2".equals(this.retailEntryManager.getClsType(clsId)) && item.getStockFlag().equals("1")
            && NetworkUtils.isConnectedToInternet()) {
          SheetApi.getBranchStockNum(itemId, this.posStorageId,
              new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
            @Override
            public void onNext(GetBranchStockNumResp resp) {
              try {
                // A non-numeric stock value throws here. The catch leaves the item unchanged, but
                // the listener is still notified.
                double stockNum = Double.parseDouble(resp.data);
                double thresholdQty = item.getThresholdQty();
                
                // Sums the quantity of this item already in the cart, counting only entries with
                // pickup type "0" and a positive actual price.
                PromotionCalculator.SumSubscriber summer = new PromotionCalculator.SumSubscriber();
                Observable.from(entries)
                    .filter(new Func1<RetailEntryBean, Boolean>() {
                      @Override public Boolean call(RetailEntryBean rt) {
                        return itemId.equals(rt.getItemId())
                            && rt.getPickUpType().equals("0")
                            && rt.getActualPrice() > 0.0D;
                      }
                    })
                    .map(new Func1<RetailEntryBean, Double>() {
                      @Override public Double call(RetailEntryBean retailEntryBean) {
                        return retailEntryBean.getActualQty();
                      }
                    })
                    .subscribe(summer);
                  // Example: stock 10 with 7 in the cart leaves 3, which lowers a threshold of 5
                  // to 3. The threshold is lowered only when remaining is positive and smaller.
                  double remaining = stockNum - summer.getTotal();
                  if (remaining > 0.0D && remaining < thresholdQty) {
                  thresholdQty = remaining;
                }
                item.setThresholdQty(thresholdQty);
                // UserQty takes the remaining stock even when it is 0 or negative.
                item.setUserQty(remaining);
              } catch (Exception e) {
                e.printStackTrace();
              }
              if (listener != null) {
                listener.onValidateOk(items);
              }
            }
          }, new TypeToken<GetBranchStockNumResp>() {
          }.getType()));
        }
      }
    }

  }

  private static void updateDialog(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }

  }


  /**
   * 把other中list没有的元素追加到list
   */
  public static <T> void mergeDistinct(List<T> list, List<T> other) {
    if (list != null && other != null) {
      ArrayList<T> listCopy = new ArrayList(Arrays.asList(new Object[list.size()]));
      ArrayList<T> otherCopy = new ArrayList(Arrays.asList(new Object[other.size()]));
      Collections.copy(listCopy, list);
      Collections.copy(otherCopy, other);
      // 两者共有的元素
      listCopy.retainAll(otherCopy);
      // other中独有的元素
      otherCopy.removeAll(listCopy);
      // 追加到list
      list.addAll(otherCopy);
    }
  }

  private static void addGiftBean(List<GiftResultBean> gifts, GiftResultBean gift) {
    gifts.add(gift);
  }
  private static Boolean matchesGiftId(String promotionId, GiftResultBean it) {
    return it.getId().equals(promotionId);
  }

  /**
   * Applies full-count discounts: once the combined quantity of a promotion's condition items
   * reaches the threshold, every matched entry is discounted.
   */
  public void applyFullCountDiscount(final List<RetailEntryBean> entries, final VipMEntityBean vip) {
    List<ItemFullCountDiscountBean> discounts = this.dayDiscount.getItemFullCountDiscounts(this.branchId, vip);

    if (discounts != null && discounts.size() > 0) {
      List<String> promotionIds = new ArrayList<>();

      // Collects distinct promotion ids in first-seen order, so each promotion is evaluated once.
      for(int i = 0; i < discounts.size(); ++i) {
        if (!promotionIds.contains(discounts.get(i).getId())) {
          promotionIds.add(discounts.get(i).getId());
        }
      }

      for (final String promotionId : promotionIds) {
        List<ItemFullCountDiscountBean> discountList = new ArrayList<>();
        Observable.from(discounts)
            .filter(new Func1<ItemFullCountDiscountBean, Boolean>() {
              @Override public Boolean call(ItemFullCountDiscountBean rt) {
                return rt.getId().equals(promotionId);
              }
            })
            .subscribe(new Action1<ItemFullCountDiscountBean>() {
              @Override public void call(ItemFullCountDiscountBean it) {
                discountList.add(it);
              }
            })
            ;

        ArrayList<RetailEntryBean> entryList = new ArrayList<>();
        // 总数量
        double total = 0;
        String vipFlag = "";
        boolean flag = false;
        double discountNum = 0;
        // 同一促销各条件商品数量之和
        for (final ItemFullCountDiscountBean item : discountList) {
          final String itemId = item.getItemId();
          final String barcode = item.getBarcode();
          item.getPromotionAmtFlag();
          double thresholdAmt = item.getShresholdAmt();
          final String foldedFlag = item.getFoldedFlag();
          vipFlag = item.getVipDiscountFlag();
          discountNum = item.getDiscount();
          SumSubscriber summer = new SumSubscriber();

          List<RetailEntryBean> foldedEntries = new ArrayList<>();
           Observable.from(entries)
              .filter(new Func1<RetailEntryBean, Boolean>() {
                // Folded flag "1" accepts any entry not already marked O. Flag "0" accepts only
                // entries still in status A.
                @Override public Boolean call(RetailEntryBean rt) {
                  return rt.getItemId().equals(itemId)
                      && rt.getItemBarcode().equals(barcode)
                      && (
                          ( foldedFlag.equals("1") && rt.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O)
                          || ( foldedFlag.equals("0") && rt.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)
                  );
                }
              })
              .subscribe(new Action1<RetailEntryBean>() {
                @Override public void call(RetailEntryBean it) {
                  foldedEntries.add(it);
                }
              });


          List<RetailEntryBean> matchedEntries = this.filterRetailEntries(foldedEntries, promotionId);

          Observable
              .from(matchedEntries)
              .map(new Func1<RetailEntryBean, Double>() {
                @Override public Double call(RetailEntryBean it) {
                  entryList.add(it);
                  return it.getActualQty();
                }
              })
              .subscribe(summer);

          // The total is cumulative across all condition items of the promotion, so the last
          // comparison sees the full sum.
          total += summer.getTotal();

          if (total >= thresholdAmt) {
            flag = true;
          } else {
            flag = false;
          }
        }

        if (!flag) {
          continue;
        }
        for(int i = 0; i < entryList.size(); ++i) {
          final RetailEntryBean entry = (RetailEntryBean)entryList.get(i);
          // The actual price is discounted directly unless the promotion excludes member discount,
          // a member with the preferential flag is present, and the original price is positive.
          if (!"0".equals(vipFlag) || vip == null || !StringUtils.isNotEmpty(vip.getId())
              || !"1".equals(vip.getMode().getPreferentialFlag())
              || !(entry.getOriginalPrice() > 0.0D)) {
            // Example: actual price 20 with discount 0.8 gives 16.
            double newPrice = entry.getActualPrice() * discountNum;
            entry.setActualPrice(newPrice);
            entry.setPromotionFlag("1");
            entry.setPromotionSheet(promotionId);
          } else {
            // 会员价场景下按原价打折，仅在更低时采用
            double discountedPrice = entry.getOriginalPrice() * discountNum;
            if (entry.getActualPrice() > discountedPrice) {
              entry.setActualPrice(discountedPrice);
              entry.setPromotionFlag("1");
              entry.setPromotionSheet(promotionId);
            }
          }

          entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
          // Status O keeps the entry out of later full-count matching, since both filters exclude
          // O.
          entry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
        }
      }
    }
  }

  public void applyGiftPromotion(List<RetailEntryBean> retailEntryBeans, VipMEntityBean vip, final PromotionCalculator.DialogListener dialogListener) {
    if (retailEntryBeans == null) { return; }
    HashMap<String, Double> promotionMap = new HashMap<>();
    List<GiftResultBean> giftList = this.dayDiscount.queryItemGiftFavorables(this.branchId, vip);
    if (giftList == null) { return; }
    ArrayList<String> promotionIds = new ArrayList<>();
    // 去重得到所有买赠促销单号
    for (GiftResultBean it : giftList) {
      if (!promotionIds.contains(it.getId())) {
        promotionIds.add(it.getId());
      }
    }
    // Entries counted for one gift promotion are recorded here so the same item and barcode cannot
    // qualify for another promotion.
    List<RetailEntryBean> usedEntries = new ArrayList<>();

    for (final String promotionId : promotionIds) {
      double sumAmount;
      List<GiftResultBean> grantAmt = new ArrayList<>();
      Observable.from(giftList)
          .filter(it -> matchesGiftId(promotionId, it))
          .subscribe(it -> addGiftBean(grantAmt, it));

      // grantAmt is never empty, because every id was taken from giftList. The threshold and flags
      // are read from its first row.
      double thresholdAmt = ((GiftResultBean)grantAmt.get(0)).getShresholdAmt();
      String promotionAmtFlag = ((GiftResultBean)grantAmt.get(0)).getPromotionAmtFlag();
      String multiplicateFlag = ((GiftResultBean)grantAmt.get(0)).getMultiplicateFlag();
      List<RetailEntryBean> validDetailList = new ArrayList<>();
      sumAmount = 0.0D;

      for (GiftResultBean gift : grantAmt) {
        int flag = 0;
        for (RetailEntryBean detail : usedEntries) {
          if (gift.getItemId().equals(detail.getItemId())
              && gift.getBarCode().equals(detail.getItemBarcode())) {
              flag ++;
          }
        }

        // 已被其他促销使用的商品不再计入
        if (flag > 0) { continue; }

        List<RetailEntryBean> detailList = new ArrayList<>();
        for (RetailEntryBean d : retailEntryBeans) {
          if (d.getItemId().equals(gift.getItemId())
              && d.getItemBarcode().equals(gift.getBarCode())
              && d.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
              && d.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) {
            // Amount flag "1" counts any entry that is not G or D. Flag "0" counts only entries in
            // status A.
            if ("1".equals(promotionAmtFlag)) {
              detailList.add(d);
            } else if ("0".equals(promotionAmtFlag)
                       && d.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A) {
              detailList.add(d);
            }
          }
        }

        List<RetailEntryBean> detailList2 =
            this.filterRetailEntries(detailList, gift.getId());
        float sum = 0;
        for (RetailEntryBean bean : detailList2) {
          sum = (float) (sum + bean.getActualQty());
        }
        if (sum > 0) {
          sumAmount += sum;
          validDetailList.addAll(detailList2);
        }
      }

      if (sumAmount >= thresholdAmt) {
        usedEntries.addAll(validDetailList);
        // With the multiply flag, triggers = floor(quantity / threshold), e.g. 7 with threshold 3
        // gives 2. Otherwise there is one trigger.
        promotionMap.put(promotionId, "1".equals(multiplicateFlag) ? Math.floor(sumAmount / thresholdAmt) : 1.0D);
      }

      // promotionMap keeps earlier qualifying promotions, so each outer pass iterates every
      // promotion qualified so far.
      for (final String key : promotionMap.keySet()) {
        double value = promotionMap.get(key);

        PromotionCalculator.ValidateListener validateListener = new PromotionCalculator.ValidateListener() {
          @Override public void onValidateOk(List<GetListResultBean> validatedItems) {
            sendDialogUpdate(dialogListener, key, retailEntryBeans, validatedItems);
          }
        };
        // The overall limit is skipped here, and the trigger count scales each item's threshold.
        List<GetListResultBean> items = this.limitVipItems(true, retailEntryBeans, key, value, vip, validateListener);

        if (dialogListener != null) {
          dialogListener.onShowDialog(key, 1, this.branchId, retailEntryBeans, items);
        }
      }
    }
  }

  private static void sendDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  private List<RetailEntryBean> filterRetailEntries(List<RetailEntryBean> entries, String promotionId) {
    List<RetailEntryBean> filteredList = PromotionFilter.filterByPromotion(entries, promotionId);
    return filteredList;
  }

  private static void playDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }

  }

  private static void refreshDialog(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  private static void notifyDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  private static void postDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }


  /**
   * Sets the request function name before posting. The subscriber receives the raw response.
   */
  public void requestVipDayMonthRetailNum(GetVipDayMonthRetailNumBean bean, Subscriber<okhttp3.z> subscriber) {
    bean.Func = "GetVipDayMonthRetailNumList";
    ApiClient.getInstance().postRequest(subscriber, bean);
  }
}
