/*
 * Computes retail promotions over one sale's entry list for the current branch and the current
 * member. Most public apply methods follow one path: load one kind of rule rows, group them by
 * promotion id, pick entries by item and barcode, brand or class plus price status, pass them
 * through PromotionFilter, and sum quantity or subtotal against a threshold. A qualifying
 * promotion then either rewrites price, subtotal, status and promotion fields on the entries in
 * place, or builds a gift list through limitVipItems and shows it through a DialogListener. The
 * status a discount writes is shared state that later filters test, so the order in which callers
 * run these methods changes the results. Gift lists can change again later, when network replies
 * call the listener.
 */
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
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus;
import com.garsavel.kmshopandroid.info.BrandConfig;
import java.util.Comparator;
import java.util.Iterator;
import org.greenrobot.greendao.query.WhereCondition;
import rx.functions.Func2;
import java.util.Map;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.A;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.D;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.G;
import static com.garsavel.kmshopandroid.bean.RetailEntryBean.ItemElePriceStatus.P;
import com.garsavel.kmshopandroid.bean.Bean;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import android.util.Log;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;

/**
 * 促销计算器：满件折扣、买赠促销及限量商品校验
 *
 * @description： 促销限制基础类
 *
 * 单据商品的满赠与折扣促销计算
 *
 * 实现对促销的计算的功能
 */
public class PromotionCalculator2 {
  private PriceModel priceModel;
  /**
   * Rule source for limitVipItems, applyFullCountDiscount and applyGiftPromotion. The methods
   * placed after requestVipDayMonthRetailNum read their rules from promotionRepo instead.
   */
  private PromotionQuery dayDiscount;
  /**
   * Used once, in the constructor, to resolve the current branch id.
   */
  private BranchItemHelper branchItemHelper;
  private ItemQueryDao itemQueryDao;
  private ItemSearcher itemSearcher;
  /**
   * Resolves a class's negative-stock flag for applyStockLimits. Only the result "2" lets a stock
   * query run.
   */
  private RetailEntryManager retailEntryManager;
  /**
   * Current branch id, fixed at construction. It is passed to the dayDiscount queries and copied
   * into shopCode.
   */
  private String branchId;
  /**
   * Other2 value of the current branch record. It stays empty when no branch row has this id.
   */
  private String branchOther2;
  /**
   * POS storage id, read from the configuration key Retail_POSStorageId and sent with every branch
   * stock query.
   */
  private String posStorageId;

  public PromotionCalculator2() {
    // Java runs the field initializers further down (promotionRepo, discountHelper, shopCode and
    // the rest) before this body, so those helpers already exist when it starts.
    this.priceModel = new PriceModel();
    this.dayDiscount = new PromotionQuery();
    this.branchItemHelper = new BranchItemHelper();
    this.itemQueryDao = new ItemQueryDao();
    this.itemSearcher = new ItemSearcher();
    this.retailEntryManager = new RetailEntryManager();
    this.branchId = "";
    this.branchOther2 = "";
    // The branch id must be resolved here, before shopCode is copied from it and before the branch
    // lookup below uses it.
    this.branchId = this.branchItemHelper.getCurrentBranchId();
    // shopCode's own initializer sets it to an empty string earlier, so this copy is the value
    // every promotionRepo query receives.
    this.shopCode = this.branchId;
    this.posStorageId = ConfigUtils.getString("Retail_POSStorageId");
    // greenDAO's unique() returns null when no branch row has this id. The null check below
    // handles that case, and branchOther2 then stays empty.
    BranchBean branch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(this.branchId)).unique();
    if (branch != null) {
      this.branchOther2 = branch.getOther2();
    }

  }

  // 限量商品限制
  private List<GetListResultBean> limitVipItems(boolean skipOverallLimit, final List<RetailEntryBean> entries, final String promotionId, double multiple, final VipMEntityBean vip, final PromotionCalculator.ValidateListener listener) {
    // Builds the per-item allowance list for one qualifying gift promotion. It loads the
    // promotion's item rows, drops rows whose item is gone from Cache, and caps each row's
    // thresholdQty. Rows with member day, month or between limits, or with limited times, go into
    // one history request. The list is returned at once. Network replies may later lower
    // thresholds and call listener.onValidateOk. The method returns null when entries is null or
    // promotionId is empty.
    if (entries != null && !TextUtils.isEmpty(promotionId)) {

      // The list returned at the end is this same object. Later callbacks mutate it and hand it to
      // the listener, so the dialog and the caller see those changes through one reference.
      final List promotionItems = this.dayDiscount.getPromotionItems(promotionId, this.branchId);

      // With no promotion rows, the code skips ahead: applyStockLimits ignores a null item list,
      // and the method returns null.
      if (promotionItems != null) {
        // Holds only the rows that need a member-history lookup, in the same order as the request
        // rows, so reply row i can be matched to items.get(i).
        List<GetListResultBean> items = new ArrayList<>();
        // One batch request carries every history lookup for this promotion.
        final GetVipDayMonthRetailNumBean vipDayMonthRetailNumBean = new GetVipDayMonthRetailNumBean();
        vipDayMonthRetailNumBean.List = new GetVipDayMonthRetailNumBean.GetVipDayMonthRetailNumBeanList();
        vipDayMonthRetailNumBean.List.row = new ArrayList<>();

        // The index is decremented after a removal so that the row shifted into slot i is not
        // skipped.
        for (int i = 0; i < promotionItems.size(); ++i) {
          VipDayMonthRetailNumReq retailNumReq = new VipDayMonthRetailNumReq();
          GetListResultBean listResultBean = (GetListResultBean) promotionItems.get(i);
          String itemId = listResultBean.getItemId();
          String barcode = listResultBean.getBarcode();

          // The item is looked up by id and barcode. A null result means the product is no longer
          // available locally.
          ItemBean item = Cache.getInstance().queryItem(itemId, barcode);
          // 商品已被删除
          if (item == null) {
            // Removing the row shrinks the list in place. Both the return value and the later
            // listener calls see the shorter list.
            promotionItems.remove(i);
            --i;
          } else {
            // 用户能购买的数量
            double userQty = 1000000.0D;

            // The starting cap of 1000000 stands for no limit. The overall purchase limit replaces
            // it only when this whole test passes, skipOverallLimit is false and that limit is not
            // negative.
            if ("waxiao".equalsIgnoreCase("xiaowa") && !skipOverallLimit
                && !(listResultBean.getOverAlllimitQty() < 0.0D)) {
              userQty = listResultBean.getOverAlllimitQty();
            }

            // The quantity this row has already been granted is subtracted, and the result is
            // floored at zero. Example: cap 1000000 minus actual 2 gives 999998.
            userQty -= listResultBean.getActualQty();
            if (userQty < 0.0D) {
              userQty = 0.0D;
            }

            // multiple is the number of times the promotion qualified, so the allowance scales
            // with it. Example: threshold 1 × multiple 3 = 3, so 999998 is cut to 3.
            double maxQty = listResultBean.getThresholdQty() * multiple;
            if (userQty > maxQty) {
              userQty = maxQty;
            }
            String hasLimitedTimes = listResultBean.getHasLimitedTimes();
            // The capped value replaces thresholdQty, and userQty mirrors it. Both can be lowered
            // again by the member-history and stock callbacks.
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
              // Only rows added to the request are tracked in items, which keeps both lists the
              // same length and order.
              items.add(listResultBean);
            }
          }
        }

        // The history request goes out only when online, with a member and at least one limited
        // row. Otherwise the thresholds stay as computed above, and this block never calls the
        // listener.
        if (NetworkUtils.isConnectedToInternet() && vip != null && !vipDayMonthRetailNumBean.List.row.isEmpty()) {
          // The reply is handled on the GsonSubscriber callback, after this method has returned.
          // Its changes reach the caller only through the shared row objects and the listener.
          this.requestVipDayMonthRetailNum(vipDayMonthRetailNumBean, new GsonSubscriber(new SubscriberOnNextListener<RespListBean<VipDayMonthRetailNumResp>>() {
            @Override
            public void onNext(RespListBean<VipDayMonthRetailNumResp> resp) {
              // An empty or malformed reply leaves every threshold unchanged, and the listener is
              // not called from here.
              if (resp != null && resp.table != null && resp.table.row != null) {
                // Reply row i is read against items.get(i), so the server must answer in request
                // order. The loop length comes from the reply.
                for(int i = 0; i < resp.table.row.size(); ++i) {
                  double thresholdQty = items.get(i).getThresholdQty();
                  String hasLimitedTimes = items.get(i).getHasLimitedTimes();
                  int limitedTimes = resp.table.row.get(i).LimitedTimes;
                  double dayNum = resp.table.row.get(i).VipDayLimitNum;
                  double monthNum = resp.table.row.get(i).VipMonthLimitNum;
                  double betweenNum = resp.table.row.get(i).VipBetweenLimitNum;
                  // Each positive limit lowers the allowance to that limit minus what the member
                  // already bought. Example: allowance 3 with a month limit of 5 and 4 bought
                  // gives min(3, 1) = 1.
                  if (items.get(i).getVipMonthLimitQty() > 0.0D) {
                    thresholdQty = Math.min(thresholdQty, items.get(i).getVipMonthLimitQty() - monthNum);
                  }

                  // The same rule applies to the day limit. Example: a day limit of 2 with 0
                  // bought keeps the allowance of 1 from the month check.
                  if (items.get(i).getVipDayLimitQty() > 0.0D) {
                    thresholdQty = Math.min(thresholdQty, items.get(i).getVipDayLimitQty() - dayNum);
                  }

                  // The between limit is applied last, with the same limit-minus-bought rule.
                  // Whichever of the three limits is tightest wins.
                  if (items.get(i).getVipBetweenLimitQty() > 0.0D) {
                    thresholdQty = Math.min(thresholdQty, items.get(i).getVipBetweenLimitQty() - betweenNum);
                  }

                  items.get(i).setThresholdQty(thresholdQty);
                  // Remaining times are the total minus the times used, floored at zero. Example:
                  // "5" with 3 used gives "2", and with 7 used gives "0". A non-numeric total
                  // makes Integer.valueOf throw NumberFormatException.
                  if (!StringUtils.isEmpty(hasLimitedTimes) && !"0".equals(hasLimitedTimes)) {
                    int totalTimes = Integer.valueOf(items.get(i).getHasLimitedTimes());
                    items.get(i).setLastLimitedTimes(String.valueOf(totalTimes - limitedTimes < 0 ? 0 : totalTimes - limitedTimes));
                  } else {
                    // No limited-times setting, or "0", clears the remaining count to an empty
                    // string.
                    items.get(i).setLastLimitedTimes("");
                  }
                }

                // The listener receives the whole promotionItems list, not just items. items holds
                // references to the same row objects, so the trimmed values appear there.
                listener.onValidateOk(promotionItems);
              }
            }
          }, new TypeToken<RespListBean<VipDayMonthRetailNumResp>>() {
          }.getType()));
        }
      }

      // The stock check runs whenever the device is online, with or without a member. It can call
      // the listener once more for each stock reply.
      if (NetworkUtils.isConnectedToInternet()) {
        this.applyStockLimits(entries, promotionItems, listener);
      }

      // This value is returned before any callback runs. Its thresholds at this point include only
      // the local caps.
      return promotionItems;
    } else {
      return null;
    }
  }

  /**
   * Returns true when the entry's brand relation string contains any of the comma-separated ids
   * wrapped in backslashes. Example: ids "B1,B2" match a relation containing "\B2\". The entry's
   * brand must exist in the local brand table, since its relation is read without a null check.
   */
  private boolean checkBrandRelation(RetailEntryBean entry, String brandIds) {
    ItemBrandBean brand = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId())).unique();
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
   * An Rx subscriber that adds every emitted Double into total, which starts at 0, so an empty
   * stream sums to 0. Several methods read total or overwrite it directly after removing entries.
   * Errors reaching onError are ignored and leave the partial sum.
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

    /**
     * Each value from an upstream map lands here. The sources used are synchronous Observable.from
     * streams, so total is complete as soon as subscribe returns.
     */
    @Override public void onNext(Object o) {
      add((Double) o);
    }
  }

  // 按门店库存限制可购数量
  private void applyStockLimits(final List<RetailEntryBean> entries, final List<GetListResultBean> items, final PromotionCalculator.ValidateListener listener) {
    // For each promotion row, the server is asked for branch stock when the item's class resolves
    // to negative-stock flag "2" and the row's stockFlag is "1". On each reply the allowance is
    // trimmed to the stock left after this sale, and the listener then receives the whole list.
    // Nothing happens if either list is null.
    if (entries != null && items != null) {
      // The rows are visited in list order. Each qualifying row starts its own request, so the
      // replies may arrive in any order.
      for(int j = 0; j < items.size(); ++j) {
        GetListResultBean item = items.get(j);
        final String itemId = item.getItemId();
        String clsId  = "";
        // The item is looked up with an empty barcode. When it is not found, clsId stays empty and
        // is still passed to resolveNegativeStockFlag.
        ItemBean itemBean = Cache.getInstance().queryItem(itemId, "");
        if (itemBean != null) {
          clsId = itemBean.getItemClsId();
        }
        // getStockFlag must not return null here, because equals is called on its result.
        if ("2".equals(this.retailEntryManager.resolveNegativeStockFlag(clsId)) && item.getStockFlag().equals("1")
            && NetworkUtils.isConnectedToInternet()) {
          // The request asks for this item's stock in the configured POS storage.
          SheetApi.getBranchStockNum(itemId, this.posStorageId,
              new GsonSubscriber(new SubscriberOnNextListener<GetBranchStockNumResp>() {
            @Override
            public void onNext(GetBranchStockNumResp resp) {
              try {
                // A null or non-numeric data field throws here. The catch block below then skips
                // the trimming, but the listener is still called.
                double stockNum = Double.parseDouble(resp.data);
                double thresholdQty = item.getThresholdQty();
                
                PromotionCalculator.SumSubscriber summer = new PromotionCalculator.SumSubscriber();
                // The only lines counted are lines for this item with pick-up type "0" and a
                // positive actual price. Their quantities add up to the amount this sale already
                // takes from stock.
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
                  // Example: stock 10 with 3 already on the sale leaves 7. A threshold of 5 stays
                  // 5, and a threshold of 9 becomes 7. A remainder of zero or less leaves the
                  // threshold unchanged.
                  double remaining = stockNum - summer.getTotal();
                  if (remaining > 0.0D && remaining < thresholdQty) {
                  thresholdQty = remaining;
                }
                item.setThresholdQty(thresholdQty);
                // userQty is set to the raw remainder even when the threshold was not changed.
                item.setUserQty(remaining);
              } catch (Exception e) {
                e.printStackTrace();
              }
              // The listener is called once per stock reply, so several checked rows lead to
              // several dialog updates.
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

  /**
   * Callback target for applyClassGiftRules. It forwards later allowance lists to onUpdataDialog
   * only when both the list and the listener are non-null.
   */
  private static void updateDialog(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }

  }


  /**
   * 把other中list没有的元素追加到list
   */
  public static <T> void mergeDistinct(List<T> list, List<T> other) {
    // Appends to list each element of other that equals no element of list. Example: list [a, b]
    // and other [b, c, c] give common [b], then other-only [c, c], so list becomes [a, b, c, c].
    // Duplicates inside other are kept. Nothing happens when either argument is null.
    if (list != null && other != null) {
      // Collections.copy needs a destination at least as long as its source, so each copy is first
      // padded with nulls to the right size. Working on copies keeps retainAll and removeAll from
      // changing the caller's other list.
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

  /**
   * Used by applyGiftPromotion's Rx lambdas to collect one promotion's rows.
   */
  private static void addGiftBean(List<GiftResultBean> gifts, GiftResultBean gift) {
    gifts.add(gift);
  }
  /**
   * Selects the rows of one promotion id. The row id must not be null, since equals is called on
   * it.
   */
  private static Boolean matchesGiftId(String promotionId, GiftResultBean it) {
    return it.getId().equals(promotionId);
  }

  public void applyFullCountDiscount(final List<RetailEntryBean> entries, final VipMEntityBean vip) {
    // Full-count discount: for each promotion id, the quantities of matching entries are summed
    // across all rows of that promotion. If the running total reaches the threshold of the
    // promotion's last row, every counted entry's price is multiplied by the discount, and its
    // status is set to O.
    List<ItemFullCountDiscountBean> discounts = this.dayDiscount.getItemFullCountDiscounts(this.branchId, vip);

    // A null or empty rule list leaves the entries untouched.
    if (discounts != null && discounts.size() > 0) {
      List<String> promotionIds = new ArrayList<>();

      // Promotion ids are collected in first-seen order, so the promotions are applied in the
      // order their rows arrive.
      for(int i = 0; i < discounts.size(); ++i) {
        if (!promotionIds.contains(discounts.get(i).getId())) {
          promotionIds.add(discounts.get(i).getId());
        }
      }

      // Each promotion is handled on its own. Earlier ones may already have set entries to status
      // O, which the folded "1" filter below excludes.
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

        // Collects every entry counted for this promotion. An entry matching two rows of the same
        // promotion is added once per row.
        ArrayList<RetailEntryBean> entryList = new ArrayList<>();
        // 总数量
        double total = 0;
        // vipFlag and discountNum are overwritten on each row, so the last row's values are the
        // ones applied.
        String vipFlag = "";
        boolean flag = false;
        double discountNum = 0;
        // 同一促销各条件商品数量之和
        for (final ItemFullCountDiscountBean item : discountList) {
          final String itemId = item.getItemId();
          final String barcode = item.getBarcode();
          // The call's result is discarded, and nothing in this method depends on it.
          item.getPromotionAmtFlag();
          // The threshold is compared with the summed quantity, even though the getter name
          // mentions an amount.
          double thresholdAmt = item.getShresholdAmt();
          final String foldedFlag = item.getFoldedFlag();
          vipFlag = item.getVipDiscountFlag();
          discountNum = item.getDiscount();
          SumSubscriber summer = new SumSubscriber();

          List<RetailEntryBean> foldedEntries = new ArrayList<>();
           // Folded flag "1" admits any matching entry that is not yet status O. Flag "0" admits
           // only status A entries. Any other flag admits nothing.
           Observable.from(entries)
              .filter(new Func1<RetailEntryBean, Boolean>() {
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


          // PromotionFilter narrows the candidates for this promotion before any quantity is
          // counted.
          List<RetailEntryBean> matchedEntries = this.filterRetailEntries(foldedEntries, promotionId);

          // The map step adds each entry to entryList as a side effect while its quantity flows
          // into the sum.
          Observable
              .from(matchedEntries)
              .map(new Func1<RetailEntryBean, Double>() {
                @Override public Double call(RetailEntryBean it) {
                  entryList.add(it);
                  return it.getActualQty();
                }
              })
              .subscribe(summer);

          // The total runs across all rows of the promotion. Example: threshold 5, row one adds 2
          // (not reached), row two adds 4, giving 6 (reached).
          total += summer.getTotal();

          // flag is recomputed after every row, so only the comparison after the last row decides
          // whether the discount applies.
          if (total >= thresholdAmt) {
            flag = true;
          } else {
            flag = false;
          }
        }

        // The promotion is skipped when the total misses the threshold, and its entries keep their
        // prices.
        if (!flag) {
          continue;
        }
        // Entries are discounted in the order they were counted.
        for(int i = 0; i < entryList.size(); ++i) {
          final RetailEntryBean entry = entryList.get(i);
          // The plain discount is used unless all five conditions hold: sheet member flag "0", a
          // member with an id, a member mode with preferential flag "1", and a positive original
          // price. When all hold, the member branch below is taken.
          if (!"0".equals(vipFlag) || vip == null || !StringUtils.isNotEmpty(vip.getId())
              || !"1".equals(vip.getMode().getPreferentialFlag())
              || !(entry.getOriginalPrice() > 0.0D)) {
            // The plain discount multiplies the current actual price. Example: price 10 × 0.8
            // gives 8.
            double newPrice = entry.getActualPrice() * discountNum;
            entry.setActualPrice(newPrice);
            entry.setPromotionFlag("1");
            entry.setPromotionSheet(promotionId);
          } else {
            // 会员价场景下按原价打折，仅在更低时采用
            double discountedPrice = entry.getOriginalPrice() * discountNum;
            // The member branch discounts the original price and keeps the result only if it is
            // lower. Example: original 10 × 0.7 = 7 replaces an actual of 8, while an actual of 6
            // stays 6 and no promotion fields are set.
            if (entry.getActualPrice() > discountedPrice) {
              entry.setActualPrice(discountedPrice);
              entry.setPromotionFlag("1");
              entry.setPromotionSheet(promotionId);
            }
          }

          // The subtotal and status O are written in both branches, even when the member branch
          // kept the old price. Status O keeps the line out of later folded "1" selections.
          entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
          entry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
        }
      }
    }
  }

  public void applyGiftPromotion(List<RetailEntryBean> retailEntryBeans, VipMEntityBean vip, final PromotionCalculator.DialogListener dialogListener) {
    if (retailEntryBeans == null) { return; }
    // Maps each qualifying promotion id to its gift multiple.
    HashMap<String, Double> promotionMap = new HashMap<>();
    List<GiftResultBean> giftList = this.dayDiscount.queryItemGiftFavorables(this.branchId, vip);
    if (giftList == null) { return; }
    // Promotion ids are gathered in first-seen order, so earlier promotions claim products first.
    ArrayList<String> promotionIds = new ArrayList<>();
    // 去重得到所有买赠促销单号
    for (GiftResultBean it : giftList) {
      if (!promotionIds.contains(it.getId())) {
        promotionIds.add(it.getId());
      }
    }
    // Lines counted by an earlier qualifying promotion. Rows whose item and barcode appear here
    // are skipped, so one product serves only one promotion.
    List<RetailEntryBean> usedEntries = new ArrayList<>();

    for (final String promotionId : promotionIds) {
      double sumAmount;
      // Holds this promotion's rows. It is never empty, because the id came from these same rows.
      List<GiftResultBean> grantAmt = new ArrayList<>();
      Observable.from(giftList)
          .filter(it -> matchesGiftId(promotionId, it))
          .subscribe(it -> addGiftBean(grantAmt, it));

      // The threshold and the two flags are read from the first row, so every row of a promotion
      // is expected to carry the same values.
      double thresholdAmt = grantAmt.get(0).getShresholdAmt();
      String promotionAmtFlag = grantAmt.get(0).getPromotionAmtFlag();
      String multiplicateFlag = grantAmt.get(0).getMultiplicateFlag();
      List<RetailEntryBean> validDetailList = new ArrayList<>();
      sumAmount = 0.0D;

      for (GiftResultBean gift : grantAmt) {
        // Counts earlier-used lines with this row's item and barcode. Any match skips the row
        // entirely.
        int flag = 0;
        for (RetailEntryBean detail : usedEntries) {
          if (gift.getItemId().equals(detail.getItemId())
              && gift.getBarCode().equals(detail.getItemBarcode())) {
              flag ++;
          }
        }

        // 已被其他促销使用的商品不再计入
        if (flag > 0) { continue; }

        // Lines with status G or D are never counted. Amount flag "1" takes every other status,
        // and flag "0" takes only status A.
        List<RetailEntryBean> detailList = new ArrayList<>();
        for (RetailEntryBean d : retailEntryBeans) {
          if (d.getItemId().equals(gift.getItemId())
              && d.getItemBarcode().equals(gift.getBarCode())
              && d.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
              && d.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D) {
            if ("1".equals(promotionAmtFlag)) {
              detailList.add(d);
            } else if ("0".equals(promotionAmtFlag)
                       && d.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A) {
              detailList.add(d);
            }
          }
        }

        // PromotionFilter narrows the lines for this promotion before their quantities are summed.
        List<RetailEntryBean> detailList2 =
            this.filterRetailEntries(detailList, gift.getId());
        // The quantity is accumulated in a float, so large or fractional quantities lose some
        // precision before being added to sumAmount.
        float sum = 0;
        for (RetailEntryBean bean : detailList2) {
          sum = (float) (sum + bean.getActualQty());
        }
        // Rows that contribute no quantity add no lines to validDetailList.
        if (sum > 0) {
          sumAmount += sum;
          validDetailList.addAll(detailList2);
        }
      }

      // Reaching the threshold marks the counted lines as used before later promotions are
      // evaluated.
      if (sumAmount >= thresholdAmt) {
        usedEntries.addAll(validDetailList);
        // With multiplicate flag "1", the multiple is floor(sum / threshold). Example: sum 7 with
        // threshold 3 gives 2. Any other flag gives 1.
        promotionMap.put(promotionId, "1".equals(multiplicateFlag) ? Math.floor(sumAmount / thresholdAmt) : 1.0D);
      }

      // promotionMap keeps earlier qualifying promotions, so each outer pass handles only the
      // promotion of this pass.
      for (final String key : promotionMap.keySet()) {
        // promotionMap still holds earlier promotions, so the key check keeps each pass to the
        // current promotion.
        if (!key.equals(promotionId)) { continue; }
        double value = promotionMap.get(key);

        // Network replies arriving later go to onUpdataDialog through sendDialogUpdate.
        PromotionCalculator.ValidateListener validateListener = new PromotionCalculator.ValidateListener() {
          @Override public void onValidateOk(List<GetListResultBean> validatedItems) {
            sendDialogUpdate(dialogListener, key, retailEntryBeans, validatedItems);
          }
        };
        // Passing true skips the overall purchase limit for these gift items.
        List<GetListResultBean> items = this.limitVipItems(true, retailEntryBeans, key, value, vip, validateListener);

        // The dialog opens at once with the list as it stands. Later trimming reaches it only
        // through the update callback.
        if (dialogListener != null) {
          dialogListener.onShowDialog(key, 1, this.branchId, retailEntryBeans, items);
        }
      }
    }
  }

  /**
   * Callback target for applyGiftPromotion. It forwards a later allowance list only when both the
   * list and the listener are non-null.
   */
  private static void sendDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  private List<RetailEntryBean> filterRetailEntries(List<RetailEntryBean> entries, String promotionId) {
    // Every selection path in this class passes its candidates through this one PromotionFilter
    // call before summing them.
    List<RetailEntryBean> filteredList = PromotionFilter.filterByPromotion(entries, promotionId);
    return filteredList;
  }

  /**
   * Callback target for applyAmountGifts. It has the same null guard as the other dialog
   * forwarders.
   */
  private static void playDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }

  }

  /**
   * Callback target for applyClassGifts. It has the same null guard as the other dialog
   * forwarders.
   */
  private static void refreshDialog(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  /**
   * Callback target for applyGroupGifts. It has the same null guard as the other dialog
   * forwarders.
   */
  private static void notifyDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }

  /**
   * Callback target for applyGiftRules. It has the same null guard as the other dialog forwarders.
   */
  private static void postDialogUpdate(PromotionCalculator.DialogListener listener, String promotionId, List<RetailEntryBean> entries, List<GetListResultBean> items) {
    if (items != null && listener != null) {
      listener.onUpdataDialog(promotionId, entries, items);
    }
  }


  public void requestVipDayMonthRetailNum(GetVipDayMonthRetailNumBean bean, Subscriber<okhttp3.ResponseBody> subscriber) {
    // The Func name is written onto the caller's bean before posting. The reply reaches the given
    // subscriber asynchronously.
    bean.Func = "GetVipDayMonthRetailNumList";
    ApiClient.getInstance().postRequest(subscriber, bean);
  }

    private PriceModel favorableHelper = new PriceModel();
    /**
     * Rule source for every method below this point. Each query receives shopCode and the member.
     */
    private PromotionQuery promotionRepo = new PromotionQuery();
    private ItemQueryDao discountCache = new ItemQueryDao();
    /**
     * Looks up an item with its unit when a sale line has to be split.
     */
    private ItemSearcher discountHelper = new ItemSearcher();
    /**
     * Supplies addOrMergeEntry, which gives the line that receives a split-off unit.
     */
    private RetailEntryManager discountRepository = new RetailEntryManager();

    /**
     * The shop code passed to every promotion query; the constructor sets it to the current branch id.
     */
    private String shopCode = "";

    /**
     * 换价方法
     */
    public void applyStepDiscounts(List<RetailEntryBean> entries, VipMEntityBean vipM, String promotionType) {
        // Stepped discount: for each sheet, matching lines are sorted by price from high to low,
        // and the sheet's rates are handed out one unit at a time. The first unit of a line is
        // repriced on the line itself, which is cut to quantity 1 and given status T. Each further
        // unit goes to a line from addOrMergeEntry with the next rate. When the rates run out, the
        // rest goes back at the old price and status. The pass repeats until no line matches.
        List steps = this.promotionRepo.getItemStepDiscounts(this.shopCode, vipM, promotionType);
        // A null or empty rule list leaves the entries untouched.
        if (steps != null && steps.size() > 0) {
            List sheetIds = new ArrayList();

            // Sheet ids are collected in first-seen order, and each is handled in full before the
            // next.
            for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
                // 相同的不添加进list
                if (!sheetIds.contains(((ItemStepDiscountBean) steps.get(stepIndex)).getId())) {
                    sheetIds.add(((ItemStepDiscountBean) steps.get(stepIndex)).getId());
                }
            }

            // Each sheet's rows are gathered into sheetSteps. The first row supplies the
            // single-item flag.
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
                    // Each pass of the loop rebuilds these lists. Lines set to status T in an
                    // earlier pass fail the folded check, so the loop ends once nothing new
                    // matches.
                    List matchedEntries = new ArrayList();
                    List classEntries = new ArrayList();
                    List countedEntries = new ArrayList();
                    // When this flag is "1", only units of the single highest-priced product are
                    // discounted in this pass.
                    String diffItemNotCumuFlag = ((ItemStepDiscountBean) sheetSteps.get(0)).getDiffItemNotCumuFlag();

                    for (ItemStepDiscountBean step : (List<ItemStepDiscountBean>) sheetSteps) {
                        String foldedFlag = step.getFoldedFlag();
                        String itemClsId = "";
                        String itemId = "";
                        String brandId = "";
                        String barcode = "";
                        // Type "62" leaves the item, class, brand and barcode keys empty. That is
                        // harmless, because its filter branch returns before any of those keys is
                        // used.
                        if (!"62".equals(promotionType)) {
                            itemClsId = step.getItemClsId();
                            itemId = step.getItemId();
                            brandId = step.getBrandId();
                            barcode = step.getBarcode();
                        }
                        // Per-row quantity sum. For class types it may be replaced by the
                        // kept-entries sum below.
                        SumSubscriber sum = new SumSubscriber();
                        final List exceptEntries = new ArrayList();
                        // classEntries, refilledEntries and classTarget all name one list, so
                        // additions through any of them land in the same place.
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
                                // Type "62" matches on the folded test alone, so every eligible
                                // line on the sale takes part.
                                if ("62".equals(promotionType)) {
                                    return !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // Java binds && tighter than ||, so type "60" takes this class
                                // branch in every build, while "63" takes it only when
                                // BrandConfig.isMuying() is true. The map step and the check after it
                                // repeat the same test and must stay in step with it.
                                if (BrandConfig.isMuying() && "63".equals(promotionType) || "60".equals(promotionType)) {
                                    // Class match by prefix after a comma. Example: rule "01"
                                    // matches class "0102" but not "1001".
                                    return ("," + row.getItemBean().getItemClsId()).contains("," + finalClsId)
                                            && !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // "62" never reaches this point because the first check above returns, so
                                // in practice only "61" selects the brand branch.
                                if (BrandConfig.isMuying() && "62".equals(promotionType) || "61".equals(promotionType)) {
                                    // Brand match uses the same comma-prefix test on the item's
                                    // brand id.
                                    return ("," + row.getItemBean().getItemBrandId()).contains("," + finalBrandId)
                                            && !((!foldedFlag.equals("1") || row.getItemElePriceStatus() == ItemElePriceStatus.T)
                                            && (!foldedFlag.equals("0") || row.getItemElePriceStatus() != ItemElePriceStatus.A
                                            && row.getItemElePriceStatus() != ItemElePriceStatus.I));
                                }
                                // The default branch requires the exact item id and barcode of
                                // this row.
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
                        // Class types send their kept lines to classEntries, and every other type
                        // sends them straight to matchedEntries.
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
                            // Once earlier rows have counted lines, those lines are removed by
                            // GUID from this row's class list, and the row's sum becomes the
                            // quantity that remains.
                            if (countedEntries.size() > 0) {
                                SumSubscriber keptSum = new SumSubscriber();
                                // Each counted line starts a separate pass over this saved copy,
                                // and every pass appends its filtered result to classEntries. With
                                // one counted line, classEntries becomes the copy minus that line.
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

                                // The row's sum is replaced by the quantity of the lines that were
                                // kept, so lines already counted by an earlier row do not count
                                // twice.
                                sum.total = keptSum.total;
                            }

                            // Class lines join matchedEntries only if no equal line is already
                            // there, through mergeDistinct.
                            this.mergeDistinct(matchedEntries, classEntries);
                            // A row's lines become counted only when they add a positive quantity.
                            if (sum.getTotal().doubleValue() > 0.0D) {
                                countedEntries.addAll(classEntries);
                            }
                        }
                    }

                    // No matching line ends the loop for this sheet, which is the normal way each
                    // sheet finishes.
                    if (matchedEntries.size() == 0) {
                        break;
                    }

                    // 按实际单价排序，商品从高到底
                    Collections.sort(matchedEntries, new Comparator() {
                        // Sorts from the highest to the lowest actual price, so the first rates go
                        // to the dearest units.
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
                        // Keeps only lines of the same item and barcode as the dearest line, then
                        // re-sorts them from high to low price. The subscription is synchronous,
                        // so matchedEntries is replaced before the rates are applied.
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

                    // The rates are fetched again on every pass, so each pass starts from the
                    // sheet's first rate.
                    List<Double> rates = this.promotionRepo.getRuleDiscounts(sheetId);
                    int remaining = rates.size();
                    // An empty rate list returns from the whole method, so sheets after this one
                    // are not processed.
                    if (remaining == 0) {
                        return;
                    }

                    // remaining counts the rates still unused. Rate index rates.size() - remaining
                    // walks the rates from first to last.
                    for (int index = 0; index < matchedEntries.size() && remaining != 0; ++index) {
                        double qty = ((RetailEntryBean) matchedEntries.get(index)).getActualQty();
                        double price = ((RetailEntryBean) matchedEntries.get(index)).getActualPrice();
                        ItemElePriceStatus status = ((RetailEntryBean) matchedEntries.get(index)).getItemElePriceStatus();

                        // remaining is decremented after every unit, and unit is incremented at
                        // the bottom. Example: rates [0.9, 0.8] on a line of qty 3 at price 10
                        // give units at 9 and 8, then the rest of qty 1 at 10.
                        for (int unit = 0; unit < qty; remaining--) {
                            // The first unit reprices the existing line, and later units are
                            // written to the line that addOrMergeEntry returns.
                            if (unit == 0) {
                                // The member branch discounts the original price and applies it
                                // only when lower than the current price. Otherwise the current
                                // price is multiplied by the rate.
                                if (vipM != null && StringUtils.isNotEmpty(vipM.getId()) && "1".equals(vipM.getMode().getPreferentialFlag()) && ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() > 0.0) {
                                    double discounted = ((RetailEntryBean) matchedEntries.get(index)).getOriginalPrice() * rates.get(rates.size() - remaining).doubleValue();
                                    if (discounted < ((RetailEntryBean) matchedEntries.get(index)).getActualPrice()) {
                                        ((RetailEntryBean) matchedEntries.get(index)).setActualPrice(discounted);
                                    }
                                } else {
                                    // Example: current price 10 at rate 0.9 gives 9.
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
                                // The split unit is written to the entry returned for this item on
                                // the sale list.
                                RetailEntryManager.EntryMergeResult merged = this.discountRepository.addOrMergeEntry(entries, item, true);
                                // While rates remain, each split unit takes the original price
                                // times the next rate and becomes its own quantity-1 line with
                                // status T.
                                if (remaining > 0) {
                                    // The unit starts from the line's price saved before the first
                                    // unit was repriced.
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
                                    // With the rates used up, the returned line gets back the
                                    // saved price and status and takes the units not yet handed
                                    // out.
                                    merged.getEntry().setActualPrice(price);
                                    // Example: qty 3 with two rates leaves 3 - 2 = 1. A qty of 2.5
                                    // would leave 0.5.
                                    merged.getEntry().setActualQty(qty - unit);
                                    merged.getEntry().setSubAmt(merged.getEntry().getActualPrice() * merged.getEntry().getActualQty());
                                    // Breaking here skips the remaining decrement, so remaining
                                    // stays 0 and the outer loop stops handing out rates.
                                    break;
                                }
                            }

                            // unit counts the units handed out from this line so far.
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
        // Brand discount with a quantity threshold. For each sheet, the brand ids of all its rows
        // are pooled, while the folded flag, threshold, member flag and discount come from its
        // last row. Lines of those brands are counted, and if their total quantity reaches the
        // threshold, each counted line is discounted.
        List discounts = this.promotionRepo.getBrandDiscounts(this.shopCode, vipM);
        // A null or empty rule list leaves the entries untouched.
        if (discounts != null && discounts.size() > 0) {
            // 遍历有效单据
            List sheetIds = new ArrayList();

            // Sheet ids are collected in first-seen order.
            for (int i = 0; i < discounts.size(); ++i) {
                if (!sheetIds.contains(((DiscountBean) discounts.get(i)).getId())) {
                    sheetIds.add(((DiscountBean) discounts.get(i)).getId());
                }
            }

            // Each sheet is handled in full, so brand lines marked O here drop out of later folded
            // "1" sheets.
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
                new ArrayList();
                // Holds the lines that count toward the threshold and will receive the discount.
                final ArrayList discountedEntries = new ArrayList();
                String foldedFlag = "";
                String vipDiscountFlag = "";
                ArrayList brandIds = new ArrayList();
                // A threshold on summed quantity, despite the name; it is compared with quantity
                // below, once the brand entries are summed.
                double shresholdAmt = 0.0D;
                double discount = 0.0D;

                // Each row adds its brand id. The scalar settings are overwritten, so the last
                // row's values win.
                for (DiscountBean disc : (List<DiscountBean>) sheetDiscounts) {
                    brandIds.add(disc.getBrandId());
                    foldedFlag = disc.getFoldedFlag();
                    disc.getPromotionAmtFlag();
                    shresholdAmt = disc.getShresholdAmt();
                    vipDiscountFlag = disc.getVipDiscountFlag();
                    discount = disc.getDiscount();
                }

                // Quantity sum of the counted lines.
                SumSubscriber sum = new SumSubscriber();
                final List brandEntries = new ArrayList();
                final String folded = foldedFlag;
                // A line matches when its brand relation contains any of the sheet's brand ids and
                // it passes the folded test.
                Observable.from(entries).filter(new Func1() {
                    public Boolean matchesBrand(RetailEntryBean entry) {
                        // The line's brand row must exist locally, since its relation is read
                        // without a null check.
                        ItemBrandBean brand = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId()), new WhereCondition[0]).unique();
                        Iterator iterator = brandIds.iterator();

                        String brandId;
                        // Walks the brand ids until the relation contains one wrapped in
                        // backslashes, and returns false once they are exhausted.
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }

                            brandId = (String) iterator.next();
                        } while (!brand.getRelation().contains("\\" + brandId + "\\"));

                        // && binds tighter than ||. Flag "1" admits lines not yet status O, and
                        // flag "0" admits only status A lines.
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
                // Lines on the sheet's outside list, and lines excluded by the BrandConfig.isBrand
                // POS-discount check, add 0 and are never discounted.
                Observable.from(this.filterRetailEntries(brandEntries, sheetId)).map(new Func1() {
                    public Double toActualQty(RetailEntryBean entry) {

                        // Only lines not on the sheet's outside list can count.
                        if (!promotionRepo.isOutsideItem(sheetId, entry.getItemId(), entry.getItemBarcode())) {
                            // Under the BrandConfig.isBrand check, a line whose POS discount flag
                            // is "0" adds nothing.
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
                Boolean thresholdReached = sum.getTotal().doubleValue() + 0.0D >= shresholdAmt;
                // Example: threshold 3 with counted quantities 1 and 2 gives 3, so the discount
                // applies.
                if (thresholdReached) {
                    for (RetailEntryBean entry : (List<RetailEntryBean>) discountedEntries) {
                        // The member branch starts from the original price, and the discounted
                        // price replaces the current one only if it is lower. Status O is set even
                        // when the price is kept.
                        if ("0".equals(vipDiscountFlag) && vipM != null && StringUtils.isNotEmpty(vipM.getId()) && "1".equals(vipM.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0.0D) {
                            double price = entry.getOriginalPrice();
                            if (promotionRepo.isOutsideItem(sheetId, entry.getItemId(), entry.getItemBarcode())) {
                                // 外部商品取优惠价
                            } else if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {

                            } else {
                                // Status O marks the line as brand-discounted, and the brand filter above then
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
                                // Without the member conditions, the current price is multiplied
                                // by the discount, so a line already discounted by an earlier rule
                                // is discounted again.
                                entry.setActualPrice(entry.getActualPrice() * discount);
                                entry.setItemElePriceStatus(ItemElePriceStatus.O);
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(sheetId);
                        }
                        // The subtotal is rebuilt from the final price for every counted line.
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }

        }
    }

    /**
     * 品牌满赠，按数量门槛
     */
    public void applyAmountGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCalculator.DialogListener listener) {
        // Brand gift with a quantity threshold, evaluated one rule row at a time. Lines of the
        // row's brands are counted after removing lines used by earlier qualifying rows. When the
        // count reaches the threshold, the gift allowance list is built, and the dialog opens if
        // some counted line is not already promoted.
        if (entries == null) {
            return;
        }
        // A null rule list returns without changes.
        List<GiftResultBean> promotions = promotionRepo.queryGiftWayFavorables(shopCode, vipVo);
        if (promotions == null) {
            return;
        }
        // 已参加满赠的商品
        List<RetailEntryBean> usedEntries = new ArrayList<>();
        Iterator promotionIterator = promotions.iterator();
        while (promotionIterator.hasNext()) {
            // Each row is evaluated alone, without grouping by id. A promotion with several rows
            // is checked once per row.
            GiftResultBean promotion = (GiftResultBean) promotionIterator.next();
            String promotionId = promotion.getId();
            // The brand list for this row. Outside BrandConfig.isMuying() it must be wrapped in
            // commas, such as ",B1,B2,", for the contains test to work.
            String promotionWay = promotion.getPromotionWayStr();
            // The threshold is compared with the summed quantity.
            double purchaseAmt = promotion.getShresholdAmt();
            String promotionValType = promotion.getPromotionAmtFlag();
            String promotionToolFlag = promotion.getMultiplicateFlag();
            List<RetailEntryBean> entries_1 = new ArrayList<>();
            List<RetailEntryBean> discoutBill = new ArrayList<>();
            // Lines with status G or D are never counted. Amount flag "1" takes every other
            // status, and flag "0" takes only status A.
            Observable.from(entries).filter(entry -> {
                        // BrandConfig.isMuying() switches to the relation check. Otherwise the
                        // line's brand id must appear between commas in the list.
                        boolean ret1 = BrandConfig.isMuying() ? checkBrandRelation(entry, promotionWay) : promotionWay.contains("," + entry.getItemBean().getItemBrandId() + ",");
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                ("1".equals(promotionValType) || ("0".equals(promotionValType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)) &&
                                ret1;
                    }
            ).subscribe(discoutBill::add);

            // PromotionFilter narrows the candidates for this promotion.
            List<RetailEntryBean> appendEntry = filterRetailEntries(discoutBill, promotionId);
            // 去掉已参加前面满赠的商品
            for (RetailEntryBean usedEntry : usedEntries) {
                // Each used line gets its own pass, which drops matching GUIDs and keeps the rest
                // in order.
                List<RetailEntryBean> remaining = new ArrayList<>();
                for (RetailEntryBean candidate : appendEntry) {
                    if (!usedEntry.getItemGuid().equals(candidate.getItemGuid())) {
                        remaining.add(candidate);
                    }
                }
                // The filtered list is cleared and refilled in place.
                appendEntry.clear();
                appendEntry.addAll(remaining);
            }

            // This is computed before the outside items are removed below, so it sees every
            // candidate line.
            boolean hasNonPromotionItem = promotionRepo.hasNonPromotionItem(promotionId, appendEntry);
            // 移除不参加该促销的商品
            for (int i = 0; i < appendEntry.size(); ++i) {
                // Lines on the promotion's outside list are removed. Under the BrandConfig.isBrand
                // check, those with POS discount flag "0" stay and still count.
                boolean ifPromotionItem = promotionRepo.isOutsideItem(promotionId, appendEntry.get(i).getItemId(), appendEntry.get(i).getItemBarcode());
                if (ifPromotionItem) {
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", appendEntry.get(i).getItemBean().getPOSDiscountFlag())) {
                        appendEntry.remove(i);
                        --i;
                    }
                }
            }
            // The quantity is accumulated in a float.
            float amt = 0.0F;
            Iterator<RetailEntryBean> entryIterator = appendEntry.iterator();

            while (entryIterator.hasNext()) {
                RetailEntryBean entry = entryIterator.next();
                amt = (float) (amt + entry.getActualQty());
            }

            //满足满赠条件
            if (amt >= purchaseAmt) {
                // The counted lines are recorded before the next row, so they cannot count toward
                // another gift.
                usedEntries.addAll(appendEntry);
                double count = 1.0D;
                // With multiplicate flag "1", the count is floor(qty / threshold). Example: 7 / 3
                // gives 2.
                if ("1".equals(promotionToolFlag)) {
                    double rAmt = amt / purchaseAmt;
                    count = Math.floor(rAmt);
                }
                // Passing true skips the overall purchase limit, and later trimming reaches the
                // dialog through playDialogUpdate.
                List<GetListResultBean> vipItemList = this.limitVipItems(true, entries, promotionId, count, vipVo,
                        vipItems -> playDialogUpdate(listener, promotionId, entries, vipItems));
                // 显示赠品弹窗
                if (listener != null && hasNonPromotionItem) {
                    listener.onShowDialog(promotionId, 1, shopCode, entries, vipItemList);
                }
            }
        }

    }


    /**
     * 品类折扣，同一促销单各品类的数量累计达到门槛后按折扣计价
     */
    public void applyDiscountGroups(List<RetailEntryBean> entries, VipMEntityBean vipVo) {
        // Class discount with a quantity threshold. For each sheet, its class rows are walked in
        // order and matching lines are counted, with lines counted by earlier rows removed. If the
        // running quantity reaches the last row's threshold, every collected line is discounted.
        List<DiscountBean> discounts = promotionRepo.getItemClsDiscounts(shopCode, vipVo);
        if (discounts == null || discounts.size() <= 0) {
            return;
        }

        // 取出促销单ID
        List<String> discountIDs = new ArrayList<>();
        // Sheet ids are collected in first-seen order.
        for (int j = 0; j < discounts.size(); j++) {
            if (!discountIDs.contains(discounts.get(j).getId())) {
                discountIDs.add(discounts.get(j).getId());
            }
        }
        // Each sheet starts with fresh lists, so counting never carries over between sheets.
        for (String item : discountIDs) {
            // This sheet's rows, one per class.
            List<DiscountBean> discoutClsBill = new ArrayList<>();
            // 取出同一促销单的折扣设置
            Observable.from(discounts).filter(discount -> discount.getId().equals(item)).subscribe(discoutClsBill::add);

            //已计入数量的商品
            List<RetailEntryBean> matchedEntries = new ArrayList<>();
            //本次计入数量的商品
            List<RetailEntryBean> appendList = new ArrayList<>();
            //参加折扣的全部商品
            List<RetailEntryBean> appendListTotal = new ArrayList<>();
            //是否达到门槛
            boolean isReached = false;
            //累计数量
            double favorableAmount = 0.0D;
            //vip会员折扣标志
            String vipDiscountFlag = "";
            //折扣
            double vipDiscount = 0.0D;
            // The member flag and discount are overwritten on each row, so the last row's values
            // are applied.
            for (DiscountBean clsDiscount : discoutClsBill) {
                String itemClsId = clsDiscount.getItemClsId();
                String ifFold = clsDiscount.getFoldedFlag();
                String purchaseFlag = clsDiscount.getPromotionAmtFlag();
                // The threshold is also taken on each row, so the final comparison uses the last
                // row's value.
                double shreshold = clsDiscount.getShresholdAmt();
                vipDiscountFlag = clsDiscount.getVipDiscountFlag();
                vipDiscount = clsDiscount.getDiscount();
                SumSubscriber amt = new SumSubscriber();
                List<RetailEntryBean> discoutBill = new ArrayList<>();
                // 属于该品类的商品
                Observable.from(entries).filter(entry -> ("," + entry.getItemBean().getItemClsId()).contains("," + itemClsId) &&
                        (
                                (ifFold.equals("1") && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.O)
                                        || (ifFold.equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)
                        )
                ).subscribe(discoutBill::add);
                // PromotionFilter narrows the class lines for this sheet.
                List<RetailEntryBean> appendEntry = filterRetailEntries(discoutBill, item);
                // Outside lines, and lines excluded by the BrandConfig.isBrand check, add 0 and do
                // not enter appendList. appendList is not reset between rows, so it keeps earlier
                // rows' lines.
                Observable.from(appendEntry).map((entry) -> {
                    if (!promotionRepo.isOutsideItem(item, entry.getItemId(), entry.getItemBarcode())) {
                        if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                            return 0.0D;
                        }
                        appendList.add(entry);
                        return entry.getActualQty();
                    }
                    return 0.0D;
                }).subscribe(amt);

                //已计入数量的商品不再计入
                if (matchedEntries.size() > 0) {
                    // Each earlier counted line rebuilds appendList without that GUID. The kept
                    // sum is computed but not read afterwards.
                    SumSubscriber keptSum = new SumSubscriber();
                    for (RetailEntryBean matchedEntry : matchedEntries) {
                        List<RetailEntryBean> previousList = new ArrayList<>(appendList);
                        appendList.clear();
                        Observable.from(previousList).filter((entry) -> !entry.getItemGuid().equals(matchedEntry.getItemGuid()))
                                .map((entry) -> {
                                    boolean promotionItemFlag = promotionRepo.isOutsideItem(item, entry.getItemId(), entry.getItemBarcode());
                                    if (!promotionItemFlag) {
                                        if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                            return 0.0D;
                                        }
                                        appendList.add(entry);
                                        return entry.getActualQty();
                                    }
                                    return 0.0D;
                                }).subscribe(keptSum);
                    }

                    // When lines survive, their quantities are added on top of the sum already
                    // taken from this row. When none survive, the row's sum is reset to zero.
                    if (appendList.size() > 0) {
                        for (RetailEntryBean entry : appendList) {
                            amt.total += entry.getActualQty();
                        }
                    } else {
                        amt.total = 0.0D;
                    }
                }

                // The running quantity across this sheet's rows.
                favorableAmount += amt.getTotal();
                // Lines join the discount set only if no equal line is already there.
                mergeDistinct(appendListTotal, appendList);
                // Lines count as already counted once the running quantity is positive.
                if (favorableAmount > 0.0D) {
                    matchedEntries.addAll(appendList);
                }
                // Recomputed on every row, so the comparison after the last row decides.
                isReached = favorableAmount >= shreshold;
            }

            // 数量达到门槛
            if (isReached) {
                // Every collected line is discounted once, even if several rows matched it.
                for (RetailEntryBean discoutBill : appendListTotal) {
                    // The member branch discounts the original price and keeps it only if lower.
                    // Status O is set whenever the line is not outside or excluded.
                    if ("0".equals(vipDiscountFlag) && vipVo != null && StringUtils.isNotEmpty(vipVo.getId())
                            && "1".equals(vipVo.getMode().getPreferentialFlag()) && discoutBill.getOriginalPrice() > 0.0D) {
                        // 会员优惠时按原价打折，低于现价才采用
                        double originalPrice = discoutBill.getOriginalPrice();
                        // Outside or excluded lines keep their original price as the candidate and
                        // their status.
                        if (!promotionRepo.isOutsideItem(item, discoutBill.getItemId(), discoutBill.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", discoutBill.getItemBean().getPOSDiscountFlag()))) {
                            originalPrice = discoutBill.getOriginalPrice() * vipDiscount;
                            discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                        }
                        if (discoutBill.getActualPrice() > originalPrice) {
                            discoutBill.setActualPrice(originalPrice);
                            discoutBill.setPromotionFlag("1");
                            discoutBill.setPromotionSheet(item);
                        }
                    } else {
                        // Without the member conditions, lines that are not outside or excluded
                        // are multiplied by the discount, and the promotion fields are set on
                        // every collected line.
                        if (!promotionRepo.isOutsideItem(item, discoutBill.getItemId(), discoutBill.getItemBarcode())
                                && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", discoutBill.getItemBean().getPOSDiscountFlag()))) {
                            discoutBill.setActualPrice(discoutBill.getActualPrice() * vipDiscount);
                            discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.O);
                        }
                        discoutBill.setPromotionFlag("1");
                        discoutBill.setPromotionSheet(item);
                    }
                    // The subtotal is rebuilt from the final price.
                    discoutBill.setSubAmt(discoutBill.getActualPrice() * discoutBill.getActualQty());
                }

            }
        }

    }

    /**
     * 品类满赠，按数量门槛
     */
    public void applyClassGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCalculator.DialogListener listener) {
        // Class gift with a quantity threshold, evaluated one rule row at a time. It mirrors
        // applyAmountGifts, but matches item classes against the row's comma-separated class list.
        if (entries == null) {
            return;
        }

        // A null rule list returns without changes.
        List<GiftResultBean> promotions = promotionRepo.findGiftPromotions(shopCode, vipVo);
        if (promotions == null ) {
            return;
        }
        // 已参加满赠的商品
        List<RetailEntryBean> usedEntries = new ArrayList<>();
        if (promotions != null) {
            Iterator promotionIterator = promotions.iterator();

            while (promotionIterator.hasNext()) {
                GiftResultBean promotion = (GiftResultBean) promotionIterator.next();
                // 取出满赠ID
                String promotionId = promotion.getId();
                // 取出可以参加的品类ID
                String promotionWay = promotion.getPromotionWayStr();
                // Splitting keeps empty tokens, such as those from a leading comma, and the filter
                // below skips them.
                String[] clsIds = promotionWay.split(",");
                // 门槛数量
                double purchaseAmt = promotion.getShresholdAmt();
                // Amount flag "1" takes every status except G and D, and flag "0" takes only
                // status A lines.
                String promotionValType = promotion.getPromotionAmtFlag();
                String promotionToolFlag = promotion.getMultiplicateFlag();
                List<RetailEntryBean> clsEntries = new ArrayList<>();
                // A line matches when any non-empty class token prefixes one of its
                // comma-separated class ids. Example: token "01" matches "0102" but not "1001".
                Observable.from(entries).filter((entry) -> {
                    int count = 0;
                    for (String str : clsIds) {
                        if (StringUtils.isNotEmpty(str)) {
                            if (("," + entry.getItemBean().getItemClsId()).contains("," + str)) {
                                ++count;
                            }
                        }
                    }
                    return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                            entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                            ("1".equals(promotionValType) || ("0".equals(promotionValType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)) && count > 0;
                }).subscribe((discoutBill) -> {
                    clsEntries.add(discoutBill);
                });

                // PromotionFilter narrows the candidates for this promotion.
                List<RetailEntryBean> appendEntry = filterRetailEntries(clsEntries, promotionId);
                // 去掉已参加前面满赠的商品
                for (RetailEntryBean entry : usedEntries) {
                    // Lines used by earlier qualifying rows are dropped by GUID, one pass per used
                    // line.
                    List<RetailEntryBean> remaining = new ArrayList<>();
                    for (RetailEntryBean candidate : appendEntry) {
                        if (!entry.getItemGuid().equals(candidate.getItemGuid())) {
                            remaining.add(candidate);
                        }
                    }
                    appendEntry.clear();
                    appendEntry.addAll(remaining);
                }
                // This is computed before the outside items are removed, so it sees every
                // candidate line.
                boolean hasNonPromotionItem = promotionRepo.hasNonPromotionItem(promotionId, appendEntry);
                // 移除不参加该促销的商品
                for (int i = 0; i < appendEntry.size(); ++i) {
                    // Outside lines are removed unless the BrandConfig.isBrand check applies and
                    // their POS discount flag is "0".
                    boolean ifPromotionItem = promotionRepo.isOutsideItem(promotionId, appendEntry.get(i).getItemId(), appendEntry.get(i).getItemBarcode());
                    if (ifPromotionItem) {
                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", appendEntry.get(i).getItemBean().getPOSDiscountFlag())) {
                            appendEntry.remove(i);
                            --i;
                        }
                    }
                }

                // The counted quantity for this row, summed in double.
                double amt = 0.0D;

                for (RetailEntryBean entry : appendEntry) {
                    amt += entry.getActualQty();
                }

                // Reaching the threshold records the lines as used and builds the gift allowance.
                if (amt >= purchaseAmt) {
                    usedEntries.addAll(appendEntry);
                    double count = 1.0D;
                    // 满赠是否叠加
                    if ("1".equals(promotionToolFlag)) {
                        // Example: qty 8 with threshold 3 gives floor(2.67) = 2 gifts when
                        // multiplicate flag "1" is set.
                        double rAmt = amt / purchaseAmt;
                        count = Math.floor(rAmt);
                    }
                    // Passing true skips the overall purchase limit, and later updates go through
                    // refreshDialog.
                    List<GetListResultBean> vipItemList = this.limitVipItems(true, entries, promotionId, count, vipVo,
                            vipItems-> refreshDialog(listener, promotionId, entries, vipItems));
                    // 显示赠品弹窗
                    if (listener != null && hasNonPromotionItem) {
                        listener.onShowDialog(promotionId, 1, shopCode, entries, vipItemList);
                    }
                }
            }
        }
    }

    /**
     * 单品折扣，按金额门槛
     */
    public void applyItemDiscounts(List<RetailEntryBean> entries, VipMEntityBean vipVo) {

        // Single-item discount with an amount threshold. For each sheet, the subtotals of lines
        // matching each item row are summed. If the running amount reaches the last row's
        // threshold, every collected line is discounted and marked P.
        List<DiscountBean> discounts = promotionRepo.getItemDiscounts(shopCode, vipVo);

        // A null or empty rule list leaves the entries untouched.
        if (discounts != null && discounts.size() > 0) {
            //取出促销单ID
            List<String> discountIDs = new ArrayList<>();
            for (int j = 0; j < discounts.size(); j++) {
                if (!discountIDs.contains(discounts.get(j).getId())) {
                    discountIDs.add(discounts.get(j).getId());
                }
            }
            // Sheet ids are handled in first-seen order.
            for (String item : discountIDs) {
                List<DiscountBean> discoutClsBill = new ArrayList<>();
                Observable.from(discounts).filter((discount) -> discount.getId().equals(item)).subscribe(discoutClsBill::add);
                // Reassigned on each row and read only inside that row.
                List<RetailEntryBean> appendEntry = new ArrayList<>();
                // 参加折扣的商品
                List<RetailEntryBean> appendList = new ArrayList<>();
                // 是否达到门槛
                boolean isReached = false;
                // 累计金额
                double favorableAmount = 0.0D;
                // vip会员折扣标志
                String vipDiscountFlag = "";
                double vipDiscount = 0.0D;
                // The member flag and discount are overwritten per row, so the last row's values
                // are applied.
                for (DiscountBean clsDiscount : discoutClsBill) {
                    String Item = clsDiscount.getItemId();
                    String barcode = clsDiscount.getBarcode();
                    // The threshold is an amount, compared with summed subtotals.
                    double shreshold = clsDiscount.getShresholdAmt();// 门槛
                    String ifFold = clsDiscount.getFoldedFlag();
                    vipDiscountFlag = clsDiscount.getVipDiscountFlag();
                    vipDiscount = clsDiscount.getDiscount();
                    SumSubscriber amt = new SumSubscriber();
                    List<RetailEntryBean> discoutBill = new ArrayList<>();
                    // 与该单品ID、条码相同的商品
                    Observable.from(entries).filter((entry) ->
                            entry.getItemId().equals(Item) && entry.getItemBarcode().equals(barcode) &&
                                    ((ifFold.equals("1") && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.P) ||
                                            (ifFold.equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A))
                    ).subscribe(discoutBill::add);
                    // Here folded flag "1" admits lines not yet status P, and flag "0" admits only
                    // status A lines. No outside-list check is made in this method.
                    appendEntry = filterRetailEntries(discoutBill, item);
                    // appendList gathers lines across all rows of the sheet, and each row's
                    // subtotals are summed.
                    Observable.from(appendEntry).map((entry) -> {
                        appendList.add(entry);
                        return entry.getSubAmt();
                    }).subscribe(amt);

                    // The amount runs across rows. Example: 30 then 25 against a threshold of 50
                    // reaches it after the second row.
                    favorableAmount += amt.getTotal();
                    isReached = favorableAmount >= shreshold;
                }

                // 金额达到门槛
                if (isReached) {
                    // A line matched by two rows appears twice in appendList and is discounted
                    // twice.
                    for (RetailEntryBean discoutBill : appendList) {
                        double price;
                        // The member branch discounts the original price and applies it only if
                        // lower than the current price.
                        if ("0".equals(vipDiscountFlag) && vipVo != null && StringUtils.isNotEmpty(vipVo.getId())
                                && "1".equals(vipVo.getMode().getPreferentialFlag()) && discoutBill.getOriginalPrice() > 0.0D) {
                            // 会员优惠时按原价打折，低于现价才采用
                            price = discoutBill.getOriginalPrice() * vipDiscount;
                            if (discoutBill.getActualPrice() > price) {
                                discoutBill.setActualPrice(price);
                                discoutBill.setPromotionFlag("1");
                                discoutBill.setPromotionSheet(item);
                            }
                        } else {
                            // Otherwise the current price is multiplied by the discount. Example:
                            // 20 × 0.9 gives 18.
                            price = discoutBill.getActualPrice() * vipDiscount;
                            discoutBill.setActualPrice(price);
                            discoutBill.setPromotionFlag("1");
                            discoutBill.setPromotionSheet(item);
                        }
                        // The subtotal follows the new price.
                        discoutBill.setSubAmt(discoutBill.getActualPrice() * discoutBill.getActualQty());
                        // Status P is set even when the member branch kept the price. Later folded
                        // "1" selections here and in the discount-rule methods skip P lines.
                        discoutBill.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.P);
                    }
                }
            }
        }
    }

    /**
     * 单品满赠，按金额门槛
     */
    public void applyGroupGifts(List<RetailEntryBean> entries, VipMEntityBean vipVo, PromotionCalculator.DialogListener listener) {
        // Single-item gift with an amount threshold. Each promotion's rows are summed by line
        // subtotal, skipping products used by earlier qualifying promotions. Every qualifying
        // promotion's multiple is stored, and after all promotions are checked, each one gets an
        // allowance list and a dialog.
        Map<String, Double> map = new HashMap<>();
        // A null or empty rule list leaves the sale untouched.
        List<GiftResultBean> discoutSetBill = promotionRepo.findItemGiftsByPromotion(shopCode, vipVo);
        if (discoutSetBill != null && discoutSetBill.size() != 0) {
            // 取出满赠促销ID，不含重复
            List<String> promotionAmtIDs = new ArrayList<>();

            // Promotion ids are collected in first-seen order, which decides which promotion
            // claims a product first.
            for (GiftResultBean discount : discoutSetBill) {
                if (!promotionAmtIDs.contains(discount.getId())) {
                    promotionAmtIDs.add(discount.getId());
                }
            }

            // 已参加满赠的商品
            List<RetailEntryBean> usedEntries = new ArrayList<>();

            // Each promotion's rows are gathered before summing.
            for (String promotionAmtId : promotionAmtIDs) {
                List<GiftResultBean> discoutSetBillPro = new ArrayList<>();

                for (GiftResultBean discount : discoutSetBill) {
                    if (promotionAmtId.equals(discount.getId())) {
                        discoutSetBillPro.add(discount);
                    }
                }

                // The threshold and flags come from the first row of the promotion.
                double shreshold = discoutSetBillPro.get(0).getShresholdAmt();
                String promotionType = discoutSetBillPro.get(0).getPromotionAmtFlag();
                String promotionToolFlag = discoutSetBillPro.get(0).getMultiplicateFlag();
                List<RetailEntryBean> sheetEntries = new ArrayList<>();
                double amt = 0.0D;
                // Each row adds the subtotal of its own item and barcode.
                for (GiftResultBean discount : discoutSetBillPro) {
                    int goldType = 0;
                    // 已参加满赠的单品不再计入
                    for (RetailEntryBean discoutSomeBill1 : usedEntries) {
                        // A row whose item and barcode match a line used by an earlier promotion
                        // is skipped.
                        if (discount.getItemId().equals(discoutSomeBill1.getItemId()) && discount.getBarCode().equals(discoutSomeBill1.getItemBarcode())) {
                            ++goldType;
                        }
                    }
                    if (goldType <= 0) {
                        List<RetailEntryBean> discoutBill = new ArrayList<>();
                        for (RetailEntryBean entry : entries) {
                            // Lines with status G or D never count. Amount flag "1" takes any
                            // other status, and flag "0" takes only status A.
                            boolean matches = entry.getItemId().equals(discount.getItemId()) &&
                                    entry.getItemBarcode().equals(discount.getBarCode()) &&
                                    entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G &&
                                    entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D &&
                                    ("1".equals(promotionType) || ("0".equals(promotionType) && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                            if (matches) {
                                discoutBill.add(entry);
                            }
                        }
                        // PromotionFilter narrows the lines for this promotion.
                        discoutBill = filterRetailEntries(discoutBill, discount.getId());
                        // Summed in float, so amounts lose some precision before they are added to
                        // amt.
                        float subAMT = 0.0F;
                        for (RetailEntryBean entry : discoutBill) {
                            subAMT = (float) (subAMT + entry.getSubAmt());
                        }
                        // Only rows that contribute a positive amount add lines and amount.
                        if (subAMT > 0.0F) {
                            sheetEntries.addAll(discoutBill);
                            amt += subAMT;
                        }
                    }
                }
                // 参加满赠的商品金额是否达到门槛
                boolean meetsThreshold = amt >= shreshold;
                // Reaching the threshold marks the counted lines as used for the promotions that
                // follow.
                if (meetsThreshold) {
                    usedEntries.addAll(sheetEntries);
                    double count = 1.0D;

                    // 处理叠加计数
                    if ("1".equals(promotionToolFlag)) {
                        // Example: amount 250 with threshold 100 gives floor(2.5) = 2 under
                        // multiplicate flag "1".
                        double rAmt = amt / shreshold;
                        count = Math.floor(rAmt);
                    }

                    // The multiple is stored and used after all promotions are evaluated.
                    map.put(promotionAmtId, count);
                }
            }
            // HashMap iteration does not follow insertion order, so the dialogs may open in a
            // different order than the promotions were checked.
            for (String item : map.keySet()) {

                // Passing false applies the overall purchase limit, and later trimming reaches the
                // dialog through notifyDialogUpdate.
                List<GetListResultBean> vipItemList = this.limitVipItems(false, entries, item, map.get(item), vipVo,
                        vipItems-> notifyDialogUpdate(listener, item, entries, vipItems));
                // The dialog opens whenever a listener exists. There is no check for lines not
                // already promoted.
                if (listener != null) {
                    listener.onShowDialog(item, 1, shopCode, entries, vipItemList);
                }

            }
        }
    }

    public void applyDiscountRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity) {
        // Brand discount with an amount threshold. Each sheet pools its brand ids and takes its
        // scalar settings from the last row. Lines of those brands, matched through the brand
        // relation string, are summed by subtotal, and if the sum reaches the threshold they are
        // discounted and marked P.
        List<DiscountBean> discountBeans = promotionRepo.queryBrandDiscounts(shopCode, vipEntity);
        if (null != discountBeans && discountBeans.size() > 0) {

            // Sheet ids are collected in first-seen order.
            List<String> promotionSheetList = new ArrayList<>();
            for (int i = 0; i < discountBeans.size(); i++) {
                if (!promotionSheetList.contains(discountBeans.get(i).getId())) {
                    promotionSheetList.add(discountBeans.get(i).getId());
                }
            }

            // Each sheet is handled in full before the next, so P marks made here shape the folded
            // "1" filter of later sheets.
            for (final String promotionId : promotionSheetList) {
                List<DiscountBean> promotionDiscounts = new ArrayList<>();
                Observable.from(discountBeans)
                        .filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                // 同一单据的折扣条目
                                return discountBean.getId().equals(promotionId);
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                promotionDiscounts.add(discountBean);
                            }
                        });

                // Filled with every brand id of this sheet.
                List<String> brandIds = new ArrayList<>();
                double threshold = 0;
                String folded = "";
                boolean promotionFlag = false;
                String vipFlag = "";
                // 品牌的折扣
                double discount = 0;
                List<RetailEntryBean> items = new ArrayList<>();
                List<RetailEntryBean> promotionItems = new ArrayList<>();
                // The scalar settings are overwritten per row, so the last row decides the
                // threshold, folded flag, member flag and discount.
                for (DiscountBean discountBean : promotionDiscounts) {
                    brandIds.add(discountBean.getBrandId());
                    threshold = discountBean.getShresholdAmt(); // 折扣单据的门槛
                    folded = discountBean.getFoldedFlag();
                    promotionFlag = false;
                    vipFlag = discountBean.getVipDiscountFlag();
                    discount = discountBean.getDiscount();
                }
                // Sum of the counted lines' subtotals.
                SumSubscriber sumSubscriber = new SumSubscriber();
                List<RetailEntryBean> matchedEntries = new ArrayList<>();
                final String finalFolded = folded;
                // A line matches when its brand relation contains any of the sheet's brand ids and
                // it passes the folded test.
                Observable.from(entries)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean entry) {
                                // 品牌折扣单据中的品牌
                                ItemBrandBean itemBrandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(entry.getItemBean().getItemBrandId())).unique();
                                boolean flag = false;
                                for (String brandId : brandIds) {
                                    // The relation must contain the brand id wrapped in
                                    // backslashes.
                                    if (itemBrandBean.getRelation().contains("\\" + brandId + "\\")) {
                                        flag = true;
                                        break;
                                    }
                                }

                                // Flag "1" admits lines not yet status P, flag "0" admits only
                                // status A lines, and any other flag admits nothing.
                                if (flag) {
                                    // 折扣单据中的品牌中的商品是否有折扣
                                    flag = (finalFolded.equals("1") && entry.getItemElePriceStatus() != P)
                                            || (finalFolded.equals("0") && entry.getItemElePriceStatus() == A);
                                }
                                return flag;
                            }
                        })
                        .subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                matchedEntries.add(retailEntryBean);
                            }
                        });

                // 排除限量商品
                List<RetailEntryBean> filterItems = filterRetailEntries(matchedEntries, promotionId);
                final String finalPromotionId = promotionId;
                // Outside lines, and lines excluded by the BrandConfig.isBrand POS-discount check,
                // add 0 and are not collected into items.
                Observable.from(filterItems)
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean entry) {
                                if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                    // 排除不参与POS折扣的商品
                                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                        items.add(entry);
                                        return entry.getSubAmt();
                                    }
                                }

                                return 0d;
                            }
                        })
                        .subscribe(sumSubscriber);

                // Example: subtotals 60 and 45 against a threshold of 100 reach it.
                if (sumSubscriber.getTotal() + 0d >= threshold) {
                    promotionFlag = true;
                }

                if (promotionFlag) {
                    // Only lines collected in items are priced.
                    for (RetailEntryBean entry : items) {
                        // The member branch discounts the original price and applies it only if
                        // lower. Status P is set when the line is eligible.
                        if ("0".equals(vipFlag) && vipEntity != null && StringUtils.isNotEmpty(vipEntity.getId()) && "1".equals(vipEntity.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0) {
                            double actual = entry.getOriginalPrice();

                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    // Example: original 50 × 0.8 = 40 replaces an actual of 45,
                                    // but not an actual of 38.
                                    actual = entry.getOriginalPrice() * discount;
                                    entry.setItemElePriceStatus(P);
                                }
                            }

                            // The promotion fields are written only when the price actually drops.
                            if (entry.getActualPrice() > actual) {
                                entry.setActualPrice(actual);
                                entry.setPromotionFlag("1");
                                entry.setPromotionSheet(promotionId);
                            }
                        } else {
                            // Without the member conditions, eligible lines are multiplied by the
                            // discount, and the promotion fields are always set.
                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    entry.setActualPrice(entry.getActualPrice() * discount);
                                    entry.setItemElePriceStatus(P);
                                }
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(promotionId);
                        }
                        // The subtotal is rebuilt from the final price.
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }
        }
    }

    /**
     * Brand gift with an amount threshold, evaluated one rule row at a time. Lines counted by
     * earlier qualifying rows are removed, and outside lines are dropped. If the remaining
     * subtotal reaches the threshold, the allowance list is built, and the dialog opens when some
     * line is not already promoted.
     */
    public void applyGiftRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity, PromotionCalculator.DialogListener listener) {

        //参与赠送的单据
        List<GiftResultBean> giftBeans = promotionRepo.findGiftsByWay(shopCode, vipEntity);
        // A null or empty rule list returns without changes.
        if (giftBeans == null || giftBeans.size() == 0) return;

        // Lines claimed by earlier qualifying rows. Later rows cannot count them again.
        List<RetailEntryBean> lastGiftItems = new ArrayList<>();
        for (GiftResultBean giftBean : giftBeans) {
            // 赠送规则单据
            String rulesId = giftBean.getId();
            // 公式
            String rules = giftBean.getPromotionWayStr();
            // 门槛金额
            double threshold = giftBean.getShresholdAmt();
            // 促销金额标志
            String promotionFlag = giftBean.getPromotionAmtFlag();
            // 倍增影响
            String multiFlag = giftBean.getMultiplicateFlag();

            // 符合此单据品牌的商品
            List<RetailEntryBean> items = new ArrayList<>();
            // Every sale line is tested against this row's brands and status rules.
            for (RetailEntryBean entry : entries) {
                boolean findFlag;
                // BrandConfig.isMuying() uses the relation check. Otherwise the brand id must sit
                // between commas in the row's list.
                if (BrandConfig.isMuying()) {
                    findFlag = checkBrandRelation(entry, rules);
                } else {
                    findFlag = rules.contains("," + entry.getItemBean().getItemBrandId() + ",");
                }
                // Status G and D lines never count.
                if (entry.getItemElePriceStatus() != G && entry.getItemElePriceStatus() != D) {
                    // Amount flag "1" takes every other status, and flag "0" takes only status A
                    // lines.
                    if ("1".equals(promotionFlag) || ("0".equals(promotionFlag) && entry.getItemElePriceStatus() == A)) {
                        if (findFlag) {
                            items.add(entry);
                        }
                    }
                }
            }

            // 将上次赠送规则单据创建的商品移除
            for (RetailEntryBean g : lastGiftItems) {
                // Each claimed line gets a pass that rebuilds the list without its GUID.
                List<RetailEntryBean> copy = new ArrayList<>();
                for (RetailEntryBean i : items) {
                    if (!g.getItemGuid().equals(i.getItemGuid())) {
                        copy.add(i);
                    }
                }
                // items is replaced by the filtered copy on each pass.
                items = copy;
            }
            // PromotionFilter narrows the candidates for this row's promotion.
            items = filterRetailEntries(items, rulesId);
            // 单据中的品牌是否有非折扣商品，决定是否提示参加赠送
            boolean promotionDialog = promotionRepo.hasNonPromotionItem(rulesId, items);

            // Outside lines are removed, except those kept by the BrandConfig.isBrand POS-discount
            // check. The index steps back after each removal.
            for (int j = 0; j < items.size(); j++) {
                RetailEntryBean itemEntry = items.get(j);
                if (promotionRepo.isOutsideItem(rulesId, itemEntry.getItemId(), itemEntry.getItemBarcode())) {
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", itemEntry.getItemBean().getPOSDiscountFlag())) {
                        items.remove(j);
                        j--;
                    }
                }
            }

            // 计算集合中所有商品的金额
            double sum = 0D;
            // Sum of the remaining subtotals.
            for (RetailEntryBean entry : items) {
                sum = sum + entry.getSubAmt();
            }

            // Reaching the threshold claims the lines and builds the gift list for this row.
            if (sum >= threshold) { // 金额达到赠送的阈值，参与赠送
                // 记录本次赠送规则单据创建的商品
                lastGiftItems.addAll(items);
                // 计算限量赠品的数量
                double qty = 1;
                // Example: 320 against 100 gives floor(3.2) = 3 under multiplicate flag "1".
                if ("1".equals(multiFlag)) {
                    qty = Math.floor(sum / threshold);
                }
                // 创建限量商品
                List<GetListResultBean> cutPrice = limitVipItems(false, entries, rulesId, qty, vipEntity,
                        resultBeans -> postDialogUpdate(listener, rulesId, entries, resultBeans));

                // 存在没有参加赠送的商品，弹框提示是否参加赠送
                if (listener != null && promotionDialog)
                    listener.onShowDialog(rulesId, 1, shopCode, entries, cutPrice);
            }
        }
    }

    /**
     * Class discount with an amount threshold. Each sheet's class rows are walked in order,
     * summing the subtotals of eligible lines not counted by earlier rows. If the running amount
     * reaches the last row's threshold, every collected line is discounted and marked P.
     */
    public void applyClassDiscountRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity) {

        // A null or empty rule list leaves the entries untouched.
        List<DiscountBean> discountBeanList = promotionRepo.queryItemClassDiscounts(shopCode, vipEntity);

        if (null != discountBeanList && discountBeanList.size() > 0) {
            // 真正 存在的 折扣单据
            List<String> promotionSheetList = new ArrayList<>();
            for (int i = 0; i < discountBeanList.size(); i++) {
                if (!promotionSheetList.contains(discountBeanList.get(i).getId())) {
                    promotionSheetList.add(discountBeanList.get(i).getId());
                }
            }

            // Sheets are handled in first-seen id order.
            for (final String promotionId : promotionSheetList) {

                List<DiscountBean> discountList = new ArrayList<>();
                Observable.from(discountBeanList)
                        .filter(new Func1<DiscountBean, Boolean>() {
                            @Override
                            public Boolean call(DiscountBean discountBean) {
                                // 同一单据的折扣条目
                                return discountBean.getId().equals(promotionId);
                            }
                        })
                        .subscribe(new Action1<DiscountBean>() {
                            @Override
                            public void call(DiscountBean discountBean) {
                                discountList.add(discountBean);
                            }
                        });

                // The final discount set, built without duplicates through mergeDistinct.
                List<RetailEntryBean> promotionItems = new ArrayList<>();
                List<RetailEntryBean> items = new ArrayList<>();
                // Lines already counted by earlier rows of this sheet.
                List<RetailEntryBean> validPromotionItems = new ArrayList<>();

                String vipFlag = "";
                // 品牌的折扣
                double discount = 0;
                double threshold = 0;
                String promotionAmtFlag = "0";
                double totalAmount = 0;
                boolean promotionFlag = false;

                // The scalar settings are overwritten per row, so the last row decides them.
                for (DiscountBean discountBean : discountList) {
                    final String classId = discountBean.getItemClsId(); // 折扣单据中的类别
                    final String folded = discountBean.getFoldedFlag(); // 折上折
                    promotionAmtFlag = discountBean.getPromotionAmtFlag();
                    threshold = discountBean.getShresholdAmt(); // 折扣单据的门槛
                    promotionFlag = false;
                    vipFlag = discountBean.getVipDiscountFlag();
                    discount = discountBean.getDiscount();

                    SumSubscriber sumSubscriber = new SumSubscriber();
                    // items is cleared per row. Earlier contents survive in promotionItems and
                    // validPromotionItems, because those lists received element copies through
                    // addAll.
                    items.clear();
                    List<RetailEntryBean> matchedEntries = new ArrayList<>();
                    Observable.from(entries)
                            .filter(new Func1<RetailEntryBean, Boolean>() {
                                @Override
                                public Boolean call(RetailEntryBean entry) {
                                    boolean flag = false;

                                    // 商品包含在折扣单据指定的类别中
                                    String itemClsIds = "," + entry.getItemBean().getItemClsId();
                                    // Class match by comma prefix. Example: class "01" matches
                                    // item class "0102".
                                    if (itemClsIds.contains("," + classId)) {
                                        flag = true;
                                    }

                                    // Flag "1" admits lines not yet status P, and flag "0" admits
                                    // only status A lines.
                                    if (flag) {
                                        // 折扣单据中的品牌中的商品是否有折扣
                                        flag = (folded.equals("1") && entry.getItemElePriceStatus() != P) || (folded.equals("0") && entry.getItemElePriceStatus() == A);
                                    }
                                    return flag;
                                }
                            })
                            .subscribe(new Action1<RetailEntryBean>() {
                                @Override
                                public void call(RetailEntryBean retailEntryBean) {
                                    matchedEntries.add(retailEntryBean);
                                }
                            });

                    // 排除限量商品
                    List<RetailEntryBean> filterItems = filterRetailEntries(matchedEntries, promotionId);
                    final String finalPromotionId = promotionId;
                    // Only lines that are neither outside nor excluded are collected and summed.
                    Observable.from(filterItems)
                            .map(new Func1<RetailEntryBean, Double>() {
                                @Override
                                public Double call(RetailEntryBean entry) {
                                    if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                        // 排除不参与POS折扣的商品
                                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                            items.add(entry);
                                            return entry.getSubAmt();
                                        }
                                    }
                                    return 0d;
                                }
                            })
                            .subscribe(sumSubscriber);

                    // When earlier rows counted lines, those lines are removed by GUID, and the
                    // row's sum is rebuilt from what remains.
                    if (validPromotionItems.size() > 0) {
                        SumSubscriber subSumSubscriber = new SumSubscriber();
                        for (final RetailEntryBean entry : validPromotionItems) {
                            // Each counted line gets a pass that copies items and refills it
                            // without that GUID.
                            List<RetailEntryBean> itemsCopy = new ArrayList<>(items);
                            items.clear();
                            Observable.from(itemsCopy)
                                    .filter(new Func1<RetailEntryBean, Boolean>() {
                                        @Override
                                        public Boolean call(RetailEntryBean itemEntry) {
                                            // 过滤已经参与折扣的商品
                                            return !itemEntry.getItemGuid().equals(entry.getItemGuid());
                                        }
                                    })
                                    .map(new Func1<RetailEntryBean, Double>() {
                                        @Override
                                        public Double call(RetailEntryBean entry) {

                                            if (!promotionRepo.isOutsideItem(finalPromotionId, entry.getItemId(), entry.getItemBarcode())) {
                                                // 排除不参与POS折扣的商品
                                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                                    items.add(entry);
                                                    return entry.getSubAmt();
                                                }
                                            }

                                            return 0d;
                                        }
                                    })
                                    .subscribe(subSumSubscriber);
                        }

                        // The sum is replaced, not added to, by the subtotals of the lines left.
                        // It becomes 0 when none remain.
                        if (items.size() > 0) {
                            sumSubscriber.total = 0d;
                            for (RetailEntryBean entry : items) {
                                sumSubscriber.total += entry.getSubAmt();
                            }
                        } else {
                            sumSubscriber.total = 0d;
                        }
                    }

                    // The running amount across this sheet's rows.
                    totalAmount += sumSubscriber.getTotal();

                    // Lines join the discount set only if no equal line is already there.
                    mergeDistinct(promotionItems, items);

                    // Lines are marked counted once the running amount is positive.
                    if (totalAmount > 0) {
                        validPromotionItems.addAll(items);
                    }

                    // Recomputed per row, so the comparison after the last row decides.
                    promotionFlag = totalAmount >= threshold;
                }

                // On success, every line in the set is priced with the last row's discount.
                if (promotionFlag) {
                    double actual = 0d;
                    for (RetailEntryBean entry : promotionItems) {
                        // The member branch discounts the original price and keeps it only if
                        // lower. Status P is set for eligible lines.
                        if ("0".equals(vipFlag) && vipEntity != null && StringUtils.isNotEmpty(vipEntity.getId()) && "1".equals(vipEntity.getMode().getPreferentialFlag()) && entry.getOriginalPrice() > 0) {
                            actual = entry.getOriginalPrice();

                            if (!promotionRepo.isOutsideItem(promotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    actual = entry.getOriginalPrice() * discount;
                                    entry.setItemElePriceStatus(P);
                                }
                            }

                            if (entry.getActualPrice() > actual) {
                                entry.setActualPrice(actual);
                                entry.setPromotionFlag("1");
                                entry.setPromotionSheet(promotionId);
                            }
                        } else {
                            // Without the member conditions, eligible lines are multiplied by the
                            // discount, and the promotion fields are set on every line in the set.
                            if (!promotionRepo.isOutsideItem(promotionId, entry.getItemId(), entry.getItemBarcode())) {
                                if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", entry.getItemBean().getPOSDiscountFlag())) {
                                    entry.setActualPrice(entry.getActualPrice() * discount);
                                    entry.setItemElePriceStatus(P);
                                }
                            }
                            entry.setPromotionFlag("1");
                            entry.setPromotionSheet(promotionId);
                        }
                        // The subtotal follows the final price.
                        entry.setSubAmt(entry.getActualPrice() * entry.getActualQty());
                    }
                }
            }
        }
    }

    /**
     * Class gift with an amount threshold, evaluated one rule row at a time. It mirrors
     * applyGiftRules, but matches item classes against the row's comma-separated class list.
     */
    public void applyClassGiftRules(List<RetailEntryBean> entries, VipMEntityBean vipEntity, PromotionCalculator.DialogListener listener) {

        // 参与赠送的单据
        List<GiftResultBean> giftResultBeans = promotionRepo.queryGiftPromotions(shopCode, vipEntity);
        // A null or empty rule list returns without changes.
        if (giftResultBeans == null || giftResultBeans.size() == 0) return;

        // Lines claimed by earlier qualifying rows.
        List<RetailEntryBean> lastGiftItems = new ArrayList<>();

        for (GiftResultBean giftResultBean : giftResultBeans) {

            // 赠送规则单据
            String rulesId = giftResultBean.getId();
            // 公式
            String rules = giftResultBean.getPromotionWayStr();
            // 门槛金额
            double threshold = giftResultBean.getShresholdAmt();
            // 促销金额标志
            String promotionFlag = giftResultBean.getPromotionAmtFlag();
            // 倍增影响
            String multiFlag = giftResultBean.getMultiplicateFlag();

            // 符合此单据类别的商品
            List<RetailEntryBean> rulesItems = new ArrayList<>();
            // The list holds class ids despite the variable's name. Empty tokens are skipped
            // below.
            String[] brandIdArr = rules.split(",");
            for (RetailEntryBean entry : entries) {
                boolean findFlag = false;
                // Counts the tokens that prefix one of the line's class ids. Any count above zero
                // is a match.
                double sum = 0;
                for (String rulId : brandIdArr) {
                    if (TextUtils.isEmpty(rulId)) continue;

                    String rule = "," + entry.getItemBean().getItemClsId();
                    // Example: token "01" matches a line of class "0102".
                    if (rule.contains("," + rulId)) {
                        sum += 1;
                    }
                }

                findFlag = sum > 0;

                // Status G and D lines never count. Amount flag "1" takes any other status, and
                // flag "0" takes only status A.
                if (entry.getItemElePriceStatus() != G && entry.getItemElePriceStatus() != D) {
                    if ("1".equals(promotionFlag) || ("0".equals(promotionFlag) && entry.getItemElePriceStatus() == A)) {
                        if (findFlag) {
                            rulesItems.add(entry);
                        }
                    }
                }
            }

            // 将上次赠送规则单据创建的商品移除
            for (RetailEntryBean g : lastGiftItems) {
                // Claimed lines are dropped by GUID, one pass per claimed line.
                List<RetailEntryBean> itemsCopy = new ArrayList<>();
                for (RetailEntryBean i : rulesItems) {
                    if (!g.getItemGuid().equals(i.getItemGuid())) {
                        itemsCopy.add(i);
                    }
                }

                rulesItems.clear();
                rulesItems.addAll(itemsCopy);
            }

            // PromotionFilter narrows the candidates for this row's promotion.
            rulesItems = filterRetailEntries(rulesItems, rulesId);

            // 单据中的类目是否有非折扣商品，决定是否提示参加赠送
            boolean promotionDialog = promotionRepo.hasNonPromotionItem(rulesId, rulesItems);

            // This is computed just before, on the full list, so the dialog decision ignores the
            // removals below.
            for (int j = 0; j < rulesItems.size(); j++) {
                RetailEntryBean i = rulesItems.get(j);
                if (promotionRepo.isOutsideItem(rulesId, i.getItemId(), i.getItemBarcode())) {
                    // Outside lines are removed unless the BrandConfig.isBrand check applies and
                    // their POS discount flag is "0".
                    if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", i.getItemBean().getPOSDiscountFlag())) {
                        rulesItems.remove(j);
                        j = j - 1;
                    }
                }
            }

            // 计算集合中所有商品的金额
            double sum = 0D;
            // Sum of the remaining subtotals.
            for (RetailEntryBean entry : rulesItems) {
                sum = sum + entry.getSubAmt();
            }

            // Reaching the threshold claims the lines and builds the allowance list.
            if (sum >= threshold) { // 金额达到赠送的阈值，参与赠送
                // 记录本次赠送规则单据创建的商品
                lastGiftItems.addAll(rulesItems);
                // 计算限量赠品的数量
                double qty = 1;
                // Example: 180 against 60 gives 3 under multiplicate flag "1". Otherwise 1.
                if ("1".equals(multiFlag)) {
                    qty = Math.floor(sum / threshold);
                }

                // 创建限量商品
                List<GetListResultBean> cutPrice = limitVipItems(false, entries, rulesId, qty, vipEntity,
                        resultBeans -> updateDialog(listener, rulesId, entries, resultBeans));

                if (listener != null && promotionDialog)
                    listener.onShowDialog(rulesId, 1, shopCode, entries, cutPrice);
            }
        }
    }

    /**
     * Item amount-off promotion. For each sheet, lines of its items are summed by quantity. If the
     * quantity reaches the threshold, the sheet's reduction is spread over the lines in proportion
     * to their subtotals, and each line's subtotal, price and status M are rewritten.
     */
    public void applyDiscountPromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean) {
        if (retailEntries == null) return;
        // A null or empty rule list leaves the entries untouched.
        List<DiscountBean> discount = promotionRepo.getItemPromotions(this.shopCode, vipBean);
        if (discount != null && discount.size() > 0) {
            // One summary per sheet: id, flags, threshold and reduction, all copied from the
            // sheet's first row.
            List<DiscountBean> discountSheet = new ArrayList<>();
            List<String> strings = new ArrayList<>();
            // Sheets keep first-seen order.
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
            // Each sheet is handled in full before the next, so its M marks keep its lines away
            // from later sheets.
            for (DiscountBean discountelement : discountSheet) {
                // The item and barcode pairs listed by this sheet.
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
                // A line matches when its item and barcode are listed and it is not status M or D.
                // Amount flag "1" takes any other status, and flag "0" takes only status A.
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
                // PromotionFilter narrows the matched lines for this sheet.
                List<RetailEntryBean> selectedRetailEntries = filterRetailEntries(tempRetailEntries, discountelement.getId());

                // With no lines, the sheet is skipped.
                if (selectedRetailEntries.size() > 0) {
                    double subAmt = 0.0;
                    double qty = 0.0;
                    // subAmt is the base for the proportional split, and qty is compared with the
                    // threshold.
                    for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                        subAmt += retailEntryBean.getSubAmt();
                        qty += retailEntryBean.getActualQty();
                    }
                    // The threshold here is a quantity.
                    if (qty >= discountelement.getShresholdAmt()) {
                        // The reduction is one profit amount, or that amount times floor(qty /
                        // threshold) under multiplicate flag "1". Example: 5 off with qty 7 and
                        // threshold 3 gives 10.
                        double mdisprice = discountelement.getProfitAmt();
                        if (discountelement.getMultiplicateFlag().equals("1")) {
                            mdisprice = discountelement.getProfitAmt() * Math.floor(qty / discountelement.getShresholdAmt());
                        }
                        // Every matched line receives its share of the reduction.
                        for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                            final List<RetailEntryBean> couRetailEntries = new ArrayList<RetailEntryBean>();
                            // The write goes to the first sale line with the same GUID. Lines
                            // without a match are skipped.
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
                                bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);

                                // The share is proportional to subtotal. Example: subtotals 60 and
                                // 40 with a reduction of 20 become 48 and 32.
                                bean.setSubAmt(retailEntryBean.getSubAmt() - retailEntryBean.getSubAmt() / subAmt * mdisprice);
                                // A share larger than the subtotal is floored at 0.
                                bean.setSubAmt(bean.getSubAmt() < 0 ? 0 : bean.getSubAmt());
                                // The price is read from retailEntryBean after the subtotal was
                                // written to bean, so when both refer to the same line the price
                                // comes from the reduced subtotal. Example: 48 over qty 2 gives
                                // 24.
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
    public void applyDestinePromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean, final PromotionCalculator.DialogListener callback) {
        // Designated-item gift with a quantity threshold. For each sheet, its rows' item
        // quantities are summed, skipping products counted by earlier qualifying sheets. If the
        // total reaches the first row's threshold, the allowance list is built and dialog type 2
        // is shown.
        if (retailEntries == null) return;
        new HashMap<String, List<GetListResultBean>>();
        // A null list returns quietly. An empty one yields no sheets.
        List<DestineItemtradeResultBean> destineItemtradeResultBeen = promotionRepo.findDestineItemPromotions(this.shopCode, vipBean);
        if (destineItemtradeResultBeen != null) {
            // Sheet ids are collected in first-seen order.
            List<String> destineItemSheet = new ArrayList<>();
            for (DestineItemtradeResultBean bean : destineItemtradeResultBeen) {
                if (!destineItemSheet.contains(bean.getId()))
                    destineItemSheet.add(bean.getId());
            }
            // Lines counted by earlier qualifying sheets.
            List<RetailEntryBean> entrys = new ArrayList<>();
            // Each sheet's rows are gathered first.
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
                // The threshold and flags come from the sheet's first row.
                double amt = list.get(0).getShresholdAmt();
                String promotionAmtFlag = list.get(0).getPromotionAmtFlag();//是否原价叠加
                String multiplicateFlag = list.get(0).getMultiplicateFlag();//是否倍数叠加
                // Stays 1 unless multiplicate flag "1" raises it.
                double dsrqty = 1;
                double qty = 0;
                List<RetailEntryBean> retailEntrys = new ArrayList<RetailEntryBean>();
                // Each row counts the lines of its own item and barcode.
                for (DestineItemtradeResultBean destine : list) {
                    int count = 0;
                    // A row whose product was counted by an earlier sheet is skipped entirely.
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
                                    // Status G, D and H lines are excluded. Amount flag "1" takes
                                    // any other status, and flag "0" takes only status A.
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
                    // PromotionFilter narrows the lines, which are collected while their
                    // quantities are summed.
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
                    // Only rows with a positive quantity contribute lines.
                    if (disQty1 > 0) {
                        // qty and retailEntrys build up across the sheet's items. The threshold
                        // check runs once, after every item of the sheet has been counted.
                        qty += disQty1;
                        retailEntrys.addAll(destines);
                    }
                }
                    // This sits after the per-item loop, so entrys is extended and the dialog is
                    // shown once per sheet.
                    if (qty >= amt) {
                        // The counted lines are claimed before later sheets are evaluated.
                        entrys.addAll(retailEntrys);
                        // Example: qty 9 with threshold 4 gives floor(2.25) = 2.
                        if ("1".equals(multiplicateFlag))
                            dsrqty = Math.floor(qty / amt);
                        // Passing false applies the overall purchase limit. Later trimming goes
                        // straight to onUpdataDialog when the list is non-null.
                        List<GetListResultBean> askbeanlist = limitVipItems(false, retailEntries, destineItemId, dsrqty, vipBean, new PromotionCalculator.ValidateListener() {
                            @Override
                            public void onValidateOk(List<GetListResultBean> resultList) {

                                if (resultList != null) {
                                    if (callback != null) {
                                        callback.onUpdataDialog(destineItemId, retailEntries, resultList);
                                    }
                                }
                            }
                        });
                        // The dialog opens whenever a callback exists.
                        if (callback != null) {
                            callback.onShowDialog(destineItemId, 2, this.shopCode, retailEntries, askbeanlist);
                        }
                    }
            }
        }
    }

    /**
     * 品牌特价
     */
    public void applyBrandPromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean) {
        // Brand amount-off promotion. For each sheet, lines of its brands that are not outside or
        // excluded are summed by quantity. If the total reaches the threshold, the sheet's
        // reduction is spread over them in proportion to their subtotals, and they are marked M.
        if (retailEntries == null) return;
        // A null or empty rule list leaves the entries untouched.
        List<DiscountBean> discount = promotionRepo.getBrandPromotions(this.shopCode, vipBean);
        if (discount != null && discount.size() > 0) {
            List<DiscountBean> discountSheet = new ArrayList<DiscountBean>();
            List<String> strings = new ArrayList<String>();
            // One summary per sheet, copied from its first row.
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
            // Each sheet is handled in full before the next.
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
                // A line must match a sheet brand and pass the status rules. Only lines that are
                // neither outside nor excluded are kept.
                Observable.from(retailEntries)
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {

                                boolean isTrue = false;

                                // BrandConfig.isMuying() matches through the relation string.
                                // Otherwise the brand id must equal a sheet brand id exactly.
                                if (BrandConfig.isMuying()) {
                                    // The line's brand row must exist locally.
                                    ItemBrandBean brandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(retailEntryBean.getItemBean().getItemBrandId())).unique();
                                    for (String s : brandidlist) {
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
                                // Status M and D lines are excluded. Amount flag "1" takes any
                                // other status, and flag "0" takes only status A.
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
                                    // Under the BrandConfig.isBrand check, a line with POS
                                    // discount flag "0" is left out.
                                    if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", bean.getItemBean().getPOSDiscountFlag())) {
                                        return;
                                    } else {
                                        tempRetailEntries.add(bean);
                                    }
                                }

                            }
                        });
                // PromotionFilter narrows the kept lines.
                List<RetailEntryBean> selectedRetailEntries = filterRetailEntries(tempRetailEntries, discountelement.getId());

                // With no lines, the sheet is skipped.
                if (selectedRetailEntries.size() > 0) {
                    double subAmt = 0;
                    double qty = 0;
                    for (RetailEntryBean retailEntryBean : selectedRetailEntries) {
                        subAmt += retailEntryBean.getSubAmt();
                        qty += retailEntryBean.getActualQty();
                    }
                    // The threshold is a quantity.
                    if (qty >= discountelement.getShresholdAmt()) {
                        // Example: a profit of 10 under multiplicate flag "1" with qty 6 and
                        // threshold 2 gives 30.
                        double mdisprice = discountelement.getProfitAmt();
                        if (discountelement.getMultiplicateFlag().equals("1")) {
                            mdisprice = discountelement.getProfitAmt() * Math.floor(qty / discountelement.getShresholdAmt());
                        }
                        // Every kept line receives its share.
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
                            // Only a sale line with the same GUID is updated.
                            if (couRetailEntries.size() > 0) {
                                RetailEntryBean bean = couRetailEntries.get(0);
                                //判断此条码是否是包含在排除商品中，排除的住不参与处理
                                if (!promotionRepo.isOutsideItem(discountelement.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode())
                                        && (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag()))) {
                                    // The share is proportional to subtotal. Example: subtotals 90
                                    // and 30 with a reduction of 40 become 60 and 20.
                                    bean.setSubAmt(retailEntryBean.getSubAmt() - retailEntryBean.getSubAmt() / subAmt * mdisprice);
                                    bean.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                                }
                                // A negative subtotal is floored at 0.
                                bean.setSubAmt(bean.getSubAmt() < 0 ? 0 : bean.getSubAmt());
                                // The price is derived from the subtotal over the quantity.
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
    public void applyTradePromotion(final List<RetailEntryBean> retailEntries, final VipMEntityBean vipBean, final PromotionCalculator.DialogListener callback) {
        // Brand gift with a quantity threshold, for the trade promotions returned by
        // findTradePromotions18, one row at a time. Lines claimed by earlier qualifying rows and
        // outside lines are removed. If the remaining quantity reaches the threshold, the
        // allowance list is built, and dialog type 2 opens when some line is not already promoted.
        if (retailEntries == null) return;

        // A null rule list does nothing, but the null check on the entries must pass first.
        List<TradeResultBean> vipBargainList = promotionRepo.findTradePromotions18(this.shopCode, vipBean);
        // Lines claimed by earlier qualifying rows.
        List<RetailEntryBean> tempretails = new ArrayList<>();
        if (vipBargainList != null) {
            // Each row is evaluated alone, in list order.
            for (TradeResultBean vipBargain : vipBargainList) {
                String promotionSheet = vipBargain.getId();
                String itemIdOrBrandIdList = vipBargain.getPromotionWayStr();
                String promotionAmtFlag = vipBargain.getPromotionAmtFlag();
                double thresholAmt = vipBargain.getShresholdAmt();
                String multiplicateFlag = vipBargain.getMultiplicateFlag();
                // The lines counted for this row. Later steps remove from this list in place.
                final List<RetailEntryBean> retailEntryList = new ArrayList<RetailEntryBean>();
                // Quantity sum. It can be overwritten below, but the decision uses totalQty.
                SumSubscriber tradeQty = new SumSubscriber();
                final List<RetailEntryBean> listre = new ArrayList<>();
                //过滤完之后的集合
                Observable.from(retailEntries)
                        //过滤掉是否参与品牌
                        .filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean bean) {
                                // BrandConfig.isMuying() uses the relation check. Otherwise the
                                // brand id must sit between commas in the row's list.
                                boolean isbrand = false;
                                if (BrandConfig.isMuying()) {
                                    isbrand = checkBrandRelation(bean, itemIdOrBrandIdList);
                                } else {
                                    //参与买赠的品牌
                                    isbrand = itemIdOrBrandIdList.contains("," + bean.getItemBean().getItemBrandId() + ",");
                                }

                                // Status G, D and H lines are excluded. Amount flag "1" takes any
                                // other status, and flag "0" takes only status A.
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
                // PromotionFilter narrows the lines, which are collected while their quantities
                // are summed.
                Observable.from(filterRetailEntries(listre, vipBargain.getId()))
                        .map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean bean) {
                                retailEntryList.add(bean);
                                return bean.getActualQty();
                            }
                        }).subscribe(tradeQty);
                // Once an earlier sheet has qualified, each used entry is taken out by GUID. Each
                // pass filters what the previous pass kept, so every used entry is removed.
                if (tempretails.size() > 0) {
                    SumSubscriber qty = new SumSubscriber();
                    // Each claimed line rebuilds the list without its GUID. Lines kept must also
                    // be neither outside nor excluded.
                    for (RetailEntryBean entryBean : tempretails) {
                        ArrayList<RetailEntryBean> tempBean= new ArrayList<>(retailEntryList);
                        retailEntryList.clear();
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
                                            // Under the BrandConfig.isBrand check, a line with POS
                                            // discount flag "0" is not re-added.
                                            if (BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", retailEntryBean.getItemBean().getPOSDiscountFlag())) {
                                            } else {
                                                retailEntryList.add(retailEntryBean);
                                            }
                                        }
                                        // The quantity is returned for every kept-by-GUID line,
                                        // even one not re-added.
                                        return retailEntryBean.getActualQty();
                                    }
                                })
                                .subscribe(qty);
                    }
                    tradeQty.total=qty.total;
                }

                    // This is computed before the outside removal below.
                    boolean promotionItem = promotionRepo.hasNonPromotionItem(promotionSheet,retailEntryList);
                //除去排除商品
                for (int i = 0; i < retailEntryList.size(); i++) {
                    if (promotionRepo.isOutsideItem(promotionSheet, retailEntryList.get(i).getItemId(), retailEntryList.get(i).getItemBarcode())) {
                        // Outside lines are removed unless the BrandConfig.isBrand POS-discount
                        // check keeps them.
                        if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", retailEntryList.get(i).getItemBean().getPOSDiscountFlag())) {
                            retailEntryList.remove(i);
                            i--;
                        }

                    }
                }

                // The quantity that decides the threshold.
                double totalQty = 0;
                for (RetailEntryBean entryBean : retailEntryList) {
                    totalQty += entryBean.getActualQty();
                }
                // Reaching the threshold claims the lines for later rows.
                if (totalQty >= thresholAmt) {//满足参与
                    tempretails.addAll(retailEntryList);
                    // Example: totalQty 10 with threshold 4 gives floor(2.5) = 2 under
                    // multiplicate flag "1".
                    List<GetListResultBean> askbeanlist = limitVipItems(false, retailEntries, promotionSheet,
                            "1".equals(multiplicateFlag) ? Math.floor(totalQty / thresholAmt) : 1.0, vipBean, new PromotionCalculator.ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> resultList) {
                            if (resultList != null) {
                                if (callback != null) {
                                    callback.onUpdataDialog(promotionSheet, retailEntries, resultList);
                                }
                            }
                        }
                    });

                    // The dialog opens only when a callback exists and some line is not already
                    // promoted.
                    if (callback != null && promotionItem) {
                        callback.onShowDialog(promotionSheet, 2, this.shopCode, retailEntries, askbeanlist);//买赠
                    }
                }

            }

        }
    }

    /**
     * Class amount-off promotion with a quantity threshold. For each sheet, lines of its classes
     * that are not outside or excluded are summed. If the quantity reaches the threshold, the
     * sheet's reduction is spread over them by subtotal, and they are marked M.
     */
    public void applyDiscountRules2(List<RetailEntryBean> retailEntries, VipMEntityBean vipMember) {
        // 1、从折扣单循环是否有满足条件的折扣单
        // 2、折扣单查询
        // 3、处理得到满足条件的零售明细，折扣处理

        if (retailEntries == null) {
            // A null list returns before any rule query.
            return;
        }


        // A null or empty rule list returns as well.
        final List<DiscountBean> discounts = promotionRepo.getItemClassPromotions(shopCode, vipMember);
        if (discounts == null || discounts.size() <= 0) {
            return;
        }

        // One summary per sheet, copied from its first row.
        final List<DiscountBean> pDiscounts = new ArrayList<DiscountBean>();
        final List<String> ids = new ArrayList<String>();
        // Sheets keep first-seen order.
        for (int i = 0; i < discounts.size(); i++) {
            if (!ids.contains(discounts.get(i).getId())) {
                ids.add(discounts.get(i).getId());
                DiscountBean bean = new DiscountBean();
                bean.setId(discounts.get(i).getId());
                bean.setMultiplicateFlag(discounts.get(i).getMultiplicateFlag());
                bean.setShresholdAmt(discounts.get(i).getShresholdAmt());
                bean.setProfitAmt(discounts.get(i).getProfitAmt());
                bean.setPromotionAmtFlag(discounts.get(i).getPromotionAmtFlag());
                pDiscounts.add(bean);
            }
        }

        // Each sheet is handled in full before the next.
        for (final DiscountBean discount : pDiscounts) {
            final List<String> itemClsIds = new ArrayList<String>();
            Observable.from(discounts).filter(new Func1<DiscountBean, Boolean>() {
                @Override
                public Boolean call(DiscountBean discountBean) {
                    return discountBean.getId().equals(discount.getId());
                }
            }).subscribe(new Action1<DiscountBean>() {
                @Override
                public void call(DiscountBean discountBean) {
                    itemClsIds.add(discountBean.getItemClsId());
                }
            });

            // Reassigned below to the filtered list.
            List<RetailEntryBean> entries = new ArrayList<RetailEntryBean>();
            final List<RetailEntryBean> entries2 = new ArrayList<RetailEntryBean>();
            // A line matches when a sheet class id prefixes one of its comma-separated class ids.
            Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean entry) {

                    boolean flag = false;
                    // Example: class "03" matches item class "0301".
                    for (String clsId : itemClsIds) {
                        if (("," + entry.getItemBean().getItemClsId()).contains("," + clsId)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        // Status M and D lines are excluded. Amount flag "1" takes any other
                        // status, and flag "0" takes only status A.
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.M
                                && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(discount.getPromotionAmtFlag())
                                || (discount.getPromotionAmtFlag().equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }

                    return false;
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    // Outside lines are dropped before they reach entries2.
                    boolean result = promotionRepo.isOutsideItem(discount.getId(), retailEntryBean.getItemId(), retailEntryBean.getItemBarcode());
                    if (!result) {

                        //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                        if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",retailEntryBean.getItemBean().getPOSDiscountFlag())){

                        }else {
                            // Lines excluded by the BrandConfig.isBrand POS-discount check are
                            // also not added.
                            entries2.add(retailEntryBean);
                        }
                    }
                }
            });

            // PromotionFilter narrows the candidates for this sheet.
            entries = filterRetailEntries(entries2, discount.getId());
            if (entries.size() > 0) {
                // Sum of subtotals, the base for the proportional split.
                double totalAmt = 0;
                // Despite its name, this sums quantities, and it is compared with the threshold.
                double sumSubAmt = 0;
                for (RetailEntryBean entry : entries) {
                    totalAmt += entry.getSubAmt();
                    sumSubAmt += entry.getActualQty();
                }
                // Example: quantities 2 and 3 against a threshold of 5 qualify.
                if (sumSubAmt >= discount.getShresholdAmt()) {
                    // The reduction is one profit amount, or that amount times the number of whole
                    // thresholds under multiplicate flag "1".
                    double total2 = discount.getProfitAmt();
                    if (discount.getMultiplicateFlag().equals("1")) {
                        total2 = discount.getProfitAmt() * (Math.floor(sumSubAmt / discount.getShresholdAmt()));
                    }
                    for (RetailEntryBean entry : entries) {

                        //是否有商品折扣品,存在 则赋值，没有，则跳过
                        final List<RetailEntryBean> outSideEntries = new ArrayList<RetailEntryBean>();
                        // Finds the sale line with the same GUID to write to.
                        Observable.from(retailEntries).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean ret) {
                                return ret.getItemGuid().equals(entry.getItemGuid());
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean ret) {
                                outSideEntries.add(ret);
                            }
                        });

                        // Only the first match is updated.
                        if (outSideEntries.size() > 0) {
                            RetailEntryBean outEntry = outSideEntries.get(0);


                            // The outside test is repeated at write time.
                            boolean result2 = promotionRepo.isOutsideItem(discount.getId(), entry.getItemId(), entry.getItemBarcode());

                            if (!result2) {

                                //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                                if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",entry.getItemBean().getPOSDiscountFlag())){
                                    //不处理 保持原状态
                                }else {
                                    // Eligible lines get status M and a subtotal reduced in
                                    // proportion. Example: 80 of 200 with a reduction of 50 loses
                                    // 20.
                                    outEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.M);
                                    outEntry.setSubAmt(entry.getSubAmt() - (entry.getSubAmt() / totalAmt) * total2);
                                }
                            }
                            // A negative subtotal is floored at 0.
                            outEntry.setSubAmt(outEntry.getSubAmt() < 0 ? 0 : outEntry.getSubAmt());
                            // The price is taken from the subtotal over the quantity. The
                            // promotion fields are set even on lines left unchanged.
                            outEntry.setActualPrice(entry.getSubAmt() / entry.getActualQty());
                            outEntry.setPromotionFlag("1");
                            outEntry.setPromotionSheet(discount.getId());


                        }
                    }
                }
            }
        }

    }

    /**
     * Class gift with a quantity threshold, for trade promotions of type 19, one row at a time.
     * Lines claimed by earlier qualifying rows and outside lines are removed. If the remaining
     * quantity reaches the threshold, the allowance list is built, and dialog type 2 opens when
     * some line is not already promoted.
     */
    public void applyTradeRules(List<RetailEntryBean> entries, VipMEntityBean vipMember, PromotionCalculator.DialogListener dialogListener) {
        if (entries == null) return;
        // A null rule list returns without changes.
        List<TradeResultBean> trades = promotionRepo.findTradePromotions19(shopCode, vipMember);
        if (trades == null) {
            return;
        }
        // Lines claimed by earlier qualifying rows.
        List<RetailEntryBean> outSideItems = new ArrayList<RetailEntryBean>();
        for (final TradeResultBean trade : trades) {
            final String id = trade.getId();
            // The row's comma-separated class ids. Empty tokens fail the isEmpty check below.
            final List<String> promotionWays = Arrays.asList(trade.getPromotionWayStr().split(","));
            final String promotionAmtFlag = trade.getPromotionAmtFlag();
            final double shresholdAmt = trade.getShresholdAmt();
            String multiplicateFlag = trade.getMultiplicateFlag();
            final SumSubscriber subscriber = new PromotionCalculator2.SumSubscriber();
            final List<RetailEntryBean> allItems = new ArrayList<RetailEntryBean>();
            final List<RetailEntryBean> items = new ArrayList<RetailEntryBean>();
            Observable.from(entries).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean detail) {
                    // Collects the class tokens that prefix this line's class, and any match
                    // qualifies the line.
                    List<String> clsId = new ArrayList<String>();
                    Observable.from(promotionWays).filter(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String promotionWay) {
                            // Example: token "05" matches class "0507".
                            if (!TextUtils.isEmpty(promotionWay) && ("," + detail.getItemBean().getItemClsId()).contains("," + promotionWay)) {
                                return true;
                            }
                            return false;
                        }
                    }).subscribe(new Action1<String>() {
                        @Override
                        public void call(String new2) {
                            clsId.add(new2);
                        }
                    });

                    // Status G, D and H lines are excluded. Amount flag "1" takes any other
                    // status, and flag "0" takes only status A.
                    return clsId.size() > 0 && (detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                            && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                            && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H)
                            && ("1".equals(promotionAmtFlag)
                            || ("0".equals(promotionAmtFlag) && detail.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));

                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean detail) {
                    items.add(detail);
                }
            });

            // PromotionFilter narrows the lines, which are collected while their quantities are
            // summed.
            List<RetailEntryBean> allList = filterRetailEntries(items, id);
            Observable.from(allList).map(new Func1<RetailEntryBean, Double>() {
                @Override
                public Double call(RetailEntryBean detail) {
                    allItems.add(detail);
                    return detail.getActualQty();
                }
            }).subscribe(subscriber);


            if (outSideItems.size() > 0) {
                final SumSubscriber subscriber2 = new SumSubscriber();
                // Each claimed line rebuilds allItems without its GUID.
                for (final RetailEntryBean detail : outSideItems) {
                    List<RetailEntryBean> itemsAll2 = new ArrayList<RetailEntryBean>(allItems);
                    allItems.clear();
                    Observable.from(itemsAll2).filter(new Func1<RetailEntryBean, Boolean>() {
                        @Override
                        public Boolean call(RetailEntryBean detail2) {
                            return !detail2.getItemGuid().equals(detail.getItemGuid());
                        }
                    }).map(new Func1<RetailEntryBean, Double>() {
                        @Override
                        public Double call(RetailEntryBean detail) {
                            allItems.add(detail);
                            return detail.getActualQty();
                        }
                    }).subscribe(subscriber2);
                }

                // The sum is replaced with the quantity kept. The decision below recomputes it
                // anyway.
                subscriber.total = subscriber2.total;
            }

            // This is computed before the outside removal.
            boolean result = promotionRepo.hasNonPromotionItem(id, allItems);
            for (int k = 0; k < allItems.size(); k++) {
                boolean outside = promotionRepo.isOutsideItem(id, allItems.get(k).getItemId(), allItems.get(k).getItemBarcode());
                if (outside) {
                    //品牌专用逻辑：POSDiscountFlag为 0 的数据不参与折扣
                    if(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0",allItems.get(k).getItemBean().getPOSDiscountFlag())){
                        //不处理 保持原状态
                    }else {
                        // Outside lines are removed unless the BrandConfig.isBrand POS-discount
                        // check keeps them.
                        allItems.remove(k);
                        k--;
                    }
                }
            }

            // Despite its name, this sums quantities for the threshold test.
            double sumSubAmt = 0;
            for (RetailEntryBean detail : allItems) {
                sumSubAmt += detail.getActualQty();
            }
            // Reaching the threshold claims the lines.
            if (sumSubAmt >= shresholdAmt) {
                outSideItems.addAll(allItems);

                // The multiple is floor(qty / threshold) under multiplicate flag "1", otherwise 1.
                List<GetListResultBean> a = limitVipItems(false, entries, id, "1".equals(multiplicateFlag) ? Math.floor(sumSubAmt / shresholdAmt) : 1.0, vipMember, new PromotionCalculator.ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> results) {
                        if (results != null) {
                            if (dialogListener != null) {
                                dialogListener.onUpdataDialog(id, entries, results);
                            }
                        }
                    }
                });
                // The dialog opens only when some line is not already promoted.
                if (dialogListener != null && result) {
                    dialogListener.onShowDialog(id, 2, shopCode, entries, a);
                }
            }
        }
    }

    /**
     * Designated-item amount-off promotion with an amount threshold. For each sheet, its items'
     * line subtotals are summed. If the total reaches the threshold, the reduction is spread in
     * proportion to subtotal and the lines are marked F.
     */
    public void applyDestineRules(List<RetailEntryBean> list, VipMEntityBean vipMember) {
        if (list == null) {
            return;
        }
        // A null or empty rule list returns without changes.
        List<DestineItemFavorableResultBean> trades = promotionRepo.queryDestineItemFavorables(shopCode, vipMember);
        if (trades == null || trades.size() <= 0) {
            return;
        }
        // One summary per sheet, copied from its first row.
        final List<DestineItemFavorableResultBean> trades2 = new ArrayList<DestineItemFavorableResultBean>();
        final List<String> ids = new ArrayList<String>();
        // Sheets keep first-seen order.
        for (int i = 0; i < trades.size(); i++) {
            if (!ids.contains(trades.get(i).getId())) {
                ids.add(trades.get(i).getId());
                DestineItemFavorableResultBean item = new DestineItemFavorableResultBean();
                item.setId(trades.get(i).getId());
                item.setMultiplicateFlag(trades.get(i).getMultiplicateFlag());
                item.setShresholdAmt(trades.get(i).getShresholdAmt());
                item.setProfitAmt(trades.get(i).getProfitAmt());
                item.setPromotionAmtFlag(trades.get(i).getPromotionAmtFlag());
                trades2.add(item);
            }
        }

        // Each sheet's item and barcode pairs are gathered first.
        for (final DestineItemFavorableResultBean favorable : trades2) {
            final List<Bean> itemBeans = new ArrayList<Bean>();
            Observable.from(trades).filter(new Func1<DestineItemFavorableResultBean, Boolean>() {
                @Override
                public Boolean call(DestineItemFavorableResultBean desItemFavorableResultBean) {
                    return desItemFavorableResultBean.getId().equals(favorable.getId());
                }
            }).subscribe(new Action1<DestineItemFavorableResultBean>() {
                @Override
                public void call(DestineItemFavorableResultBean retailEntryBean) {
                    itemBeans.add(new Bean(retailEntryBean.getItemId(), retailEntryBean.getBarcode()));
                }
            });


            List<RetailEntryBean> entries = new ArrayList<RetailEntryBean>();

            final List<RetailEntryBean> entries2 = new ArrayList<RetailEntryBean>();
            // A line matches a listed item and barcode and is not status F or D. Amount flag "1"
            // takes any other status, and flag "0" takes only status A.
            Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean entry) {
                    boolean flag = false;
                    for (Bean bean : itemBeans) {
                        if (bean.getItemId().equals(entry.getItemId()) && bean.getBarcode().equals(entry.getItemBarcode())) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) {
                        return entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F
                                && entry.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && ("1".equals(favorable.getPromotionAmtFlag())
                                || (favorable.getPromotionAmtFlag().equals("0") && entry.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                    return false;
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    entries2.add(retailEntryBean);
                }
            });

            // PromotionFilter narrows the matched lines. This method makes no outside-list check.
            entries = filterRetailEntries(entries2, favorable.getId());

            if (entries != null) {
                // The subtotal sum is both the threshold base and the split base.
                double total = 0;
                for (RetailEntryBean entry : entries) {
                    total += entry.getSubAmt();
                }
                // Example: subtotals 70 and 50 against a threshold of 100 qualify.
                if (total >= favorable.getShresholdAmt()) {
                    // The reduction is the profit amount, multiplied by the whole thresholds under
                    // multiplicate flag "1". Example: 120 with threshold 100 gives 1 times the
                    // profit.
                    double total2 = favorable.getProfitAmt();
                    if (favorable.getMultiplicateFlag().equals("1")) {
                        total2 = favorable.getProfitAmt() * (Math.floor(total / favorable.getShresholdAmt()));
                    }
                    // Each matched line receives its share.
                    for (RetailEntryBean entry : entries) {
                        final List<RetailEntryBean> outSideEntries = new ArrayList<RetailEntryBean>();
                        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean ret) {
                                return ret.getItemGuid().equals(entry.getItemGuid());
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean ret) {
                                outSideEntries.add(ret);
                            }
                        });
                        if (outSideEntries.size() > 0) {
                            RetailEntryBean outEntry = outSideEntries.get(0);
                            // The status is set to F, which excludes the line from later F-aware
                            // selections.
                            outEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The share is proportional to subtotal. Example: 70 of 120 with a
                            // reduction of 12 loses 7.
                            outEntry.setSubAmt(entry.getSubAmt() - (entry.getSubAmt() / total) * total2);
                            // The price follows the subtotal over the quantity.
                            outEntry.setActualPrice(entry.getSubAmt() / entry.getActualQty());
                            outEntry.setPromotionFlag("1");
                            outEntry.setPromotionSheet(favorable.getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Like applyTradeRules, but the threshold is reached by summing amounts across the promotion's
     * item rows in order. The check runs once all rows are added.
     */
    public void applyTradeRulesWithDialog(List<RetailEntryBean> entries, VipMEntityBean vipMember, PromotionCalculator.DialogListener dialogListener) {
        // A null list returns before the rule query.
        if (entries == null) {
            return;
        }
        // The created map is discarded.
        new HashMap<String, Integer>();
        // A null rule list returns without changes.
        List<TradeResultBean> trades = promotionRepo.findTradePromotions38(shopCode, vipMember);
        if (trades == null) {
            return;
        }
        // Promotion ids in first-seen order.
        final List<String> ids = new ArrayList<String>();
        for (TradeResultBean trade : trades) {
            if (!ids.contains(trade.getId())) {
                ids.add(trade.getId());

            }
        }
        List<RetailEntryBean> outSideItems = new ArrayList<RetailEntryBean>();
        // Each promotion's rows are evaluated together.
        for (final String id : ids) {
            List<TradeResultBean> items = new ArrayList<TradeResultBean>();
            Observable.from(trades).filter(new Func1<TradeResultBean, Boolean>() {
                @Override
                public Boolean call(TradeResultBean tradeResultBean) {
                    return tradeResultBean.getId().equals(id);
                }
            }).subscribe(new Action1<TradeResultBean>() {
                @Override
                public void call(TradeResultBean tradeResultBean) {
                    items.add(tradeResultBean);
                }
            });

            // The first row's threshold, compared with summed subtotals.
            final double shresholdQty = items.get(0).getShresholdAmt();
            String promotionAmtFlag = items.get(0).getPromotionAmtFlag();
            String multiplicateFlag = items.get(0).getMultiplicateFlag();
            List<RetailEntryBean> allItems = new ArrayList<RetailEntryBean>();
            double sumSubAmt = 0;
            // This holds the gift multiple, not an amount. It stays 1 unless multiplicate flag "1"
            // raises it.
            double profitAmt = 1.0;
            // Rows are added in order, and each contributes the subtotal of its own item's lines.
            for (TradeResultBean trade : items) {
                boolean result = false;
                // A row whose product was counted by an earlier qualifying promotion is skipped.
                for (RetailEntryBean item : outSideItems) {
                    if (trade.getItemId().equals(item.getItemId()) && trade.getBarcode().equals(item.getItemBarcode())) {
                        result = true;
                        break;
                    }
                }
                if (result) {
                    continue;
                }
                final List<RetailEntryBean> allItems2 = new ArrayList<RetailEntryBean>();
                final List<RetailEntryBean> items3 = new ArrayList<RetailEntryBean>();
                final TradeResultBean trade2 = trade;
                Observable.from(entries).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(RetailEntryBean detail) {

                        // Status G, D and H lines are excluded. Amount flag "1" takes any other
                        // status, and flag "0" takes only status A.
                        return detail.getItemId().equals(trade2.getItemId()) && detail.getItemBarcode().equals(trade2.getBarcode())
                                && (detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                && detail.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H)
                                && ("1".equals(promotionAmtFlag)
                                || ("0".equals(promotionAmtFlag) && detail.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean detail) {
                        items3.add(detail);
                    }
                });
                // PromotionFilter narrows the lines, which are collected while their subtotals are
                // summed.
                List<RetailEntryBean> allList = filterRetailEntries(items3, id);
                final PromotionCalculator.SumSubscriber subscriber = new PromotionCalculator.SumSubscriber();
                Observable.from(allList).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean detail) {
                        allItems2.add(detail);
                        return detail.getSubAmt();
                    }
                }).subscribe(subscriber);
                double total = subscriber.getTotal();
                // Only rows with a positive amount add lines.
                if (total > 0) {
                    sumSubAmt += total;
                    allItems.addAll(allItems2);
                }
            }
                if (sumSubAmt >= shresholdQty) {
                    // Reaching the threshold claims the lines for later promotions.
                    outSideItems.addAll(allItems);
                    // Example: 260 with threshold 100 gives 2.
                    if ("1".equals(multiplicateFlag)) {
                        profitAmt = Math.floor(sumSubAmt / shresholdQty);
                    }

                    // Passing false applies the overall purchase limit, and later trimming goes to
                    // onUpdataDialog.
                    List<GetListResultBean> a = limitVipItems(false, entries, id, profitAmt, vipMember, new PromotionCalculator.ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> results) {
                            if (results != null) {
                                if (dialogListener != null) {
                                    dialogListener.onUpdataDialog(id, entries, results);
                                }
                            }
                        }
                    });
                    // The dialog opens whenever a listener exists.
                    if (dialogListener != null) {
                        dialogListener.onShowDialog(id, 2, shopCode, entries, a);
                    }
                }
        }
    }

    public void applyBrandFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity) {
        // Brand amount-off promotion with an amount threshold. For each sheet, eligible lines of
        // its brands are summed by subtotal. If the sum reaches the threshold, the reduction is
        // spread in proportion to subtotal and the lines are marked F.
        if (mSaleEntry == null) {
            return;
        }
        // Rules for this shop and member.
        final List<BrandFavorableResultBean> mBrandFavorables = promotionRepo.queryBrandFavorables(shopCode, mVipEntity);
        if (mBrandFavorables != null && mBrandFavorables.size() > 0) {
            // One summary per sheet, copied from its first row.
            final List<BrandFavorableResultBean> mBrandFavorablesFilter = new ArrayList<>();
            List<String> mBrandIdCache = new ArrayList<>();
            for (int i = 0; i < mBrandFavorables.size(); i++) {
                if (!mBrandIdCache.contains(mBrandFavorables.get(i).getId())) {
                    mBrandIdCache.add(mBrandFavorables.get(i).getId());
                    BrandFavorableResultBean mBrandFavorable = new BrandFavorableResultBean();
                    mBrandFavorable.setId(mBrandFavorables.get(i).getId());
                    mBrandFavorable.setMultiplicateFlag(mBrandFavorables.get(i).getMultiplicateFlag());
                    mBrandFavorable.setShresholdAmt(mBrandFavorables.get(i).getShresholdAmt());
                    mBrandFavorable.setProfitAmt(mBrandFavorables.get(i).getProfitAmt());
                    mBrandFavorable.setPromotionAmtFlag(mBrandFavorables.get(i).getPromotionAmtFlag());
                    mBrandFavorablesFilter.add(mBrandFavorable);
                }
            }
            // Each sheet is handled in full before the next.
            for (final BrandFavorableResultBean favorable : mBrandFavorablesFilter) {
                final List<String> mBrandIdList = new ArrayList<>();
                // The sheet's brand ids, one per row.
                rx.Observable.from(mBrandFavorables).filter(new Func1<BrandFavorableResultBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(BrandFavorableResultBean commodityResultBean) {
                        return commodityResultBean.getId().equals(favorable.getId());
                    }
                }).subscribe(new Action1<BrandFavorableResultBean>() {
                    @Override
                    public void call(BrandFavorableResultBean commodityResultBean) {
                        mBrandIdList.add(commodityResultBean.getBrandId());
                    }
                });
                final List<RetailEntryBean> mSaleEntryList = new ArrayList<>();
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                // A line must belong to a sheet brand and pass the status rules. Outside and
                // excluded lines are then dropped.
                rx.Observable.from(mSaleEntry).filter(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isInBrand = false;
                        // BrandConfig.isMuying() matches through the relation string, and the
                        // brand row must exist locally.
                        if (BrandConfig.isMuying()) {
                            ItemBrandBean itemBrandBean = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.Id.eq(orderGoodsBean.getItemBean().getItemBrandId())).unique();
                            for (String s_brandKey : mBrandIdList) {
                                if (itemBrandBean.getRelation().contains("\\" + s_brandKey + "\\")) {
                                    isInBrand = true;
                                    break;
                                }
                            }
                        } else {
                            // Otherwise the brand id must equal a sheet brand id exactly.
                            for (String s_brandKey : mBrandIdList) {
                                if (s_brandKey.equals(orderGoodsBean.getItemBean().getItemBrandId())) {
                                    isInBrand = true;
                                    break;
                                }
                            }
                        }
                        // True when the line is in a brand and not status F or D, with amount flag
                        // "1", or flag "0" on a status A line.
                        return !(!isInBrand || orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.F ||
                                orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.D
                                ||
                                (!"1".equals(favorable.getPromotionAmtFlag()) &&
                                        !(favorable.getPromotionAmtFlag().equals("0") && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A)));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        // Outside lines, and lines with POS discount flag "0" under the
                        // BrandConfig.isBrand check, are left out.
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))
                                ) {

                            mTempFliterSaleSource.add(saleEntryBean);
                        }
                    }
                });
                // PromotionFilter narrows the kept lines.
                List<RetailEntryBean> fliterSaleSource = filterRetailEntries(mTempFliterSaleSource, favorable.getId());
                // Despite its name, this sums subtotals.
                double actualTotalQty = 0d;
                if (fliterSaleSource != null) {
                    for (RetailEntryBean saleEntryBean : fliterSaleSource) {
                        actualTotalQty += saleEntryBean.getSubAmt();
                    }
                } else {
                    continue;
                }
                // A sheet below the threshold is skipped.
                if (actualTotalQty < favorable.getShresholdAmt()) {
                    continue;
                }
                // The reduction, multiplied by the number of whole thresholds under multiplicate
                // flag "1".
                double unitValue = favorable.getProfitAmt();
                if (favorable.getMultiplicateFlag().equals("1")) {
                    unitValue = favorable.getProfitAmt() * Math.floor(actualTotalQty / favorable.getShresholdAmt());

                }

                // Each kept line is matched to its sale line by GUID.
                for (final RetailEntryBean saleEntryBean : fliterSaleSource) {
                    final List<RetailEntryBean> mTempSaleEntry = new ArrayList<>();
                    rx.Observable.from(mSaleEntry).filter(new Func1<RetailEntryBean, java.lang.Boolean>() {
                        @Override
                        public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                            return orderGoodsBean.getItemGuid().equals(saleEntryBean.getItemGuid());
                        }
                    }).subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean orderGoodsBean) {
                            mTempSaleEntry.add(orderGoodsBean);
                        }
                    });

                    if (mTempSaleEntry.size() > 0) {
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))) {

                            // Status F marks the line, and later selections in these methods skip
                            // F lines.
                            mTempSaleEntry.get(0).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The share is proportional. Example: 150 of 300 with a reduction of
                            // 60 loses 30.
                            mTempSaleEntry.get(0).setSubAmt((saleEntryBean.getSubAmt() - (saleEntryBean.getSubAmt() / actualTotalQty * unitValue)));
                        }
                        // A negative subtotal is floored at 0.
                        mTempSaleEntry.get(0).setSubAmt(mTempSaleEntry.get(0).getSubAmt() < 0 ? 0d : mTempSaleEntry.get(0).getSubAmt());
                        // The price follows the subtotal over the quantity.
                        mTempSaleEntry.get(0).setActualPrice(saleEntryBean.getSubAmt() / saleEntryBean.getActualQty());
                        mTempSaleEntry.get(0).setPromotionFlag("1");
                        mTempSaleEntry.get(0).setPromotionSheet(favorable.getId());
                    }

                }


            }
        }
    }

    public void applyTradeFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity, final PromotionCalculator.DialogListener dialogListener) {
        // A null list returns without changes.
        if (mSaleEntry == null){
            return;
        }
        // Brand gift with an amount threshold, for trade promotions of type 36, one row at a time.
        List<TradeResultBean> mTradeFavorables = promotionRepo.queryTradePromotions36(shopCode, mVipEntity);
        if (mTradeFavorables != null) {
            // Entries already counted by earlier qualifying trade promotions
            List<RetailEntryBean> mFilterLastSaleEntries = new ArrayList<>();
            // Each row is evaluated alone, in list order.
            for (final TradeResultBean favorable : mTradeFavorables) {
                final String promotionSheetId = favorable.getId();
                final String mTradePromotionBrands = favorable.getPromotionWayStr();
                final String promotionAmtFlag = favorable.getPromotionAmtFlag();
                final double promotionAmount = favorable.getShresholdAmt();
                final String multiplicateFlag = favorable.getMultiplicateFlag();
                // Subtotal sum. It may be overwritten below, but the decision uses
                // actualTotalTrade.
                SumSubscriber totalBillSumSubscriber = new SumSubscriber();
                final List<RetailEntryBean> mSaleEntryList = new ArrayList<>();
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                // A line must match the row's brands and pass the status rules.
                rx.Observable.from(mSaleEntry).filter(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isTradePromotionBrand = false;
                        if (BrandConfig.isMuying()) {
                            isTradePromotionBrand = checkBrandRelation(orderGoodsBean, mTradePromotionBrands);
                        } else {
                            // Outside BrandConfig.isMuying(), the brand id must sit between commas
                            // in the row's list.
                            isTradePromotionBrand = mTradePromotionBrands.contains("," + orderGoodsBean.getItemBean().getItemBrandId() + ",");
                        }

                        // Status G, D and H lines are excluded. Amount flag "1" takes any other
                        // status, and flag "0" takes only status A.
                        return isTradePromotionBrand
                                && orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.H
                                &&
                                ("1".equals(promotionAmtFlag) || "0".equals(promotionAmtFlag) && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A);
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        mSaleEntryList.add(saleEntryBean);
                    }
                });
                // PromotionFilter narrows the candidates, which are collected while their
                // subtotals are summed.
                List<RetailEntryBean> beanList = filterRetailEntries(mSaleEntryList, promotionSheetId);
                rx.Observable.from(beanList).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean orderGoodsBean) {
                        mTempFliterSaleSource.add(orderGoodsBean);
                        return orderGoodsBean.getSubAmt();
                    }
                }).subscribe(totalBillSumSubscriber);

                // Lines claimed by earlier rows are removed by GUID, keeping only lines that are
                // neither outside nor excluded.
                if (mFilterLastSaleEntries.size() > 0) {


                    SumSubscriber mSumSubscriber = new SumSubscriber();
                    // Each claimed line rebuilds the list from a clone.
                    for (final RetailEntryBean entryBean : mFilterLastSaleEntries) {
                        List<RetailEntryBean> mSaleEntriesClone = new ArrayList<>(mTempFliterSaleSource);
                        mTempFliterSaleSource.clear();
                        rx.Observable.from(mSaleEntriesClone)
                                .filter(new Func1<RetailEntryBean, Boolean>() {
                                    @Override
                                    public Boolean call(RetailEntryBean orderGoodsBean) {
                                        return !orderGoodsBean.getItemGuid().equals(entryBean.getItemGuid());
                                    }
                                })
                                .map(new Func1<RetailEntryBean, Double>() {
                                    @Override
                                    public Double call(RetailEntryBean orderGoodsBean) {
                                        if (!promotionRepo.isOutsideItem(promotionSheetId, orderGoodsBean.getItemId(), orderGoodsBean.getItemBarcode())
                                                &&
                                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", orderGoodsBean.getItemBean().getPOSDiscountFlag()))) {
                                            mTempFliterSaleSource.add(orderGoodsBean);
                                        }
                                        return orderGoodsBean.getSubAmt();
                                    }
                                })
                                .subscribe(mSumSubscriber);
                    }
                    // The sum is replaced with the subtotal of every line kept by GUID.
                    totalBillSumSubscriber.total = mSumSubscriber.total;
                }
                // This is computed before the outside removal.
                boolean hasNotPromotionItem = promotionRepo.hasNonPromotionItem(promotionSheetId, mTempFliterSaleSource);
                // Outside lines are removed unless the BrandConfig.isBrand POS-discount check
                // keeps them.
                for (int i = 0; i < mTempFliterSaleSource.size(); i++) {
                    if (promotionRepo.isOutsideItem(promotionSheetId, mTempFliterSaleSource.get(i).getItemId(), mTempFliterSaleSource.get(i).getItemBarcode())
                            && !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", mTempFliterSaleSource.get(i).getItemBean().getPOSDiscountFlag()))) {
                        mTempFliterSaleSource.remove(i);
                        i--;
                    }
                }

                // The amount that decides the threshold.
                double actualTotalTrade = 0d;

                for (RetailEntryBean tradeEntryBean : mTempFliterSaleSource) {
                    actualTotalTrade += tradeEntryBean.getSubAmt();
                }

                // Reaching the threshold claims the lines. Otherwise the row is skipped.
                if (actualTotalTrade >= promotionAmount) {
                    mFilterLastSaleEntries.addAll(mTempFliterSaleSource);
                } else {
                    continue;
                }
                // Example: 450 with threshold 200 gives 2 under multiplicate flag "1".
                double multiplyRate = 1;
                if ("1".equals(multiplicateFlag)) {
                    multiplyRate = Math.floor(actualTotalTrade / promotionAmount);
                }

                // Passing false applies the overall purchase limit, and later trimming goes to
                // onUpdataDialog.
                List<GetListResultBean> quList = limitVipItems(false, mSaleEntry, promotionSheetId, multiplyRate, mVipEntity, new PromotionCalculator.ValidateListener() {
                    @Override
                    public void onValidateOk(List<GetListResultBean> getListResultBeen) {
                        if (getListResultBeen != null && dialogListener != null) {
                            dialogListener.onUpdataDialog(promotionSheetId, mSaleEntry, getListResultBeen);
                        }
                    }
                });

                // The dialog opens only when some line is not already promoted.
                if (dialogListener != null && hasNotPromotionItem) {
                    dialogListener.onShowDialog(promotionSheetId, 2, shopCode, mSaleEntry, quList);
                }

            }
        }
    }

    public void applyCategoryFavorable(final List<RetailEntryBean> mSaleEntry, VipMEntityBean mVipEntity) {
        // A null list returns without changes.
        if (mSaleEntry == null) {
            return;
        }
        // Class amount-off promotion with an amount threshold. It mirrors applyBrandFavorable, but
        // matches classes by comma prefix.
        final List<CategoryFavorableResultBean> mCategoryFavorables = promotionRepo.queryCategoryFavorables(shopCode, mVipEntity);
        if (mCategoryFavorables != null && mCategoryFavorables.size() > 0) {
            // One summary per sheet, copied from its first row.
            final List<CategoryFavorableResultBean> mCategoryFavorablesFilter = new ArrayList<>();
            List<String> mCategoryIdCache = new ArrayList<>();
            for (int i = 0; i < mCategoryFavorables.size(); i++) {
                if (!mCategoryIdCache.contains(mCategoryFavorables.get(i).getId())) {
                    mCategoryIdCache.add(mCategoryFavorables.get(i).getId());
                    CategoryFavorableResultBean mCategoryFavorable = new CategoryFavorableResultBean();
                    mCategoryFavorable.setId(mCategoryFavorables.get(i).getId());
                    mCategoryFavorable.setMultiplicateFlag(mCategoryFavorables.get(i).getMultiplicateFlag());
                    mCategoryFavorable.setShresholdAmt(mCategoryFavorables.get(i).getShresholdAmt());
                    mCategoryFavorable.setProfitAmt(mCategoryFavorables.get(i).getProfitAmt());
                    mCategoryFavorable.setPromotionAmtFlag(mCategoryFavorables.get(i).getPromotionAmtFlag());
                    mCategoryFavorablesFilter.add(mCategoryFavorable);
                }
            }
            // Each sheet is handled in full before the next.
            for (final CategoryFavorableResultBean favorable : mCategoryFavorablesFilter) {
                final List<String> mCategoryIdList = new ArrayList<>();
                rx.Observable.from(mCategoryFavorables).filter(new Func1<CategoryFavorableResultBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(CategoryFavorableResultBean commodityResultBean) {
                        return commodityResultBean.getId().equals(favorable.getId());
                    }
                }).subscribe(new Action1<CategoryFavorableResultBean>() {
                    @Override
                    public void call(CategoryFavorableResultBean commodityResultBean) {
                        mCategoryIdList.add(commodityResultBean.getItemClsId());
                    }
                });
                final List<RetailEntryBean> mTempFliterSaleSource = new ArrayList<>();
                // A line must match a sheet class and pass the status rules. Outside and excluded
                // lines are then dropped.
                rx.Observable.from(mSaleEntry).filter(new Func1<RetailEntryBean, java.lang.Boolean>() {
                    @Override
                    public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                        boolean isInCategory = false;
                        for (String s_categoryKey : mCategoryIdList) {
                            // Example: class "02" matches item class "0205".
                            if (("," + orderGoodsBean.getItemBean().getItemClsId()).contains("," + s_categoryKey)) {
                                isInCategory = true;
                                break;
                            }
                        }

                        // Status F and D lines are excluded. Amount flag "1" takes any other
                        // status, and flag "0" takes only status A.
                        return isInCategory && orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.F &&
                                orderGoodsBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                &&
                                ("1".equals(favorable.getPromotionAmtFlag()) ||
                                        (favorable.getPromotionAmtFlag().equals("0") && orderGoodsBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));
                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean saleEntryBean) {
                        // Outside lines, and lines excluded by the BrandConfig.isBrand check, are
                        // left out.
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))
                                ) {

                            mTempFliterSaleSource.add(saleEntryBean);
                        }
                    }
                });
                // PromotionFilter narrows the kept lines.
                List<RetailEntryBean> fliterSaleSource = filterRetailEntries(mTempFliterSaleSource, favorable.getId());
                // Despite its name, this sums subtotals.
                double actualTotalQty = 0d;
                if (fliterSaleSource != null) {
                    for (RetailEntryBean saleEntryBean : fliterSaleSource) {
                        actualTotalQty += saleEntryBean.getSubAmt();
                    }
                } else {
                    continue;
                }
                // A sheet below the threshold is skipped.
                if (actualTotalQty < favorable.getShresholdAmt()) {
                    continue;
                }
                // The reduction amount, multiplied below when multiplicate flag "1" is set.
                double unitValue = favorable.getProfitAmt();

                if (favorable.getMultiplicateFlag().equals("1")) {

                    unitValue = favorable.getProfitAmt() * Math.floor(actualTotalQty / favorable.getShresholdAmt());
                }

                // Each kept line is matched to its sale line by GUID.
                for (final RetailEntryBean saleEntryBean : fliterSaleSource) {
                    final List<RetailEntryBean> mTempSaleEntry = new ArrayList<>();
                    rx.Observable.from(mSaleEntry).filter(new Func1<RetailEntryBean, java.lang.Boolean>() {
                        @Override
                        public java.lang.Boolean call(RetailEntryBean orderGoodsBean) {
                            return orderGoodsBean.getItemGuid().equals(saleEntryBean.getItemGuid());
                        }
                    }).subscribe(new Action1<RetailEntryBean>() {
                        @Override
                        public void call(RetailEntryBean orderGoodsBean) {
                            mTempSaleEntry.add(orderGoodsBean);
                        }
                    });

                    if (mTempSaleEntry.size() > 0) {
                        if (!promotionRepo.isOutsideItem(favorable.getId(), saleEntryBean.getItemId(), saleEntryBean.getItemBarcode())
                                &&
                                !(BrandConfig.isBrand("xiaowa") && TextUtils.equals("0", saleEntryBean.getItemBean().getPOSDiscountFlag()))) {

                            // Status F keeps the line out of later F-aware selections.
                            mTempSaleEntry.get(0).setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.F);
                            // The share is proportional. Example: 40 of 160 with a reduction of 16
                            // loses 4.
                            mTempSaleEntry.get(0).setSubAmt((saleEntryBean.getSubAmt() - (saleEntryBean.getSubAmt() / actualTotalQty * unitValue)));
                        }
                        // A negative subtotal is floored at 0.
                        mTempSaleEntry.get(0).setSubAmt(mTempSaleEntry.get(0).getSubAmt() < 0 ? 0d : mTempSaleEntry.get(0).getSubAmt());
                        // The price follows the subtotal over the quantity.
                        mTempSaleEntry.get(0).setActualPrice(saleEntryBean.getSubAmt() / saleEntryBean.getActualQty());
                        mTempSaleEntry.get(0).setPromotionFlag("1");
                        mTempSaleEntry.get(0).setPromotionSheet(favorable.getId());
                    }

                }


            }
        }
    }


    /**
     * 条件对等于满减
     * @param list
     * @param item
     */
    public void applyTradePromotions(final List<RetailEntryBean> list, VipMEntityBean item, final PromotionCalculator.DialogListener callback) {

        // A null list returns without changes.
        if (list == null)
            return;

        // Class gift with an amount threshold, for trade promotions of type 37, one row at a time.
        List<TradeResultBean> tradeResultBeans = promotionRepo.queryTradePromotions37(shopCode ,item);
        if (tradeResultBeans != null) {

            // 已参与前面促销的商品
            final List<RetailEntryBean> pList = new ArrayList<>();

            // Each row is evaluated alone, in list order.
            for (final TradeResultBean savedRList : tradeResultBeans) {

                final String groupId = savedRList.getId();

                // The row's class tokens. Empty tokens fail the isEmpty check below.
                final List<String> promotionClsIds = Arrays.asList(savedRList.getPromotionWayStr().split(","));
                final String promotionAmtFlag = savedRList.getPromotionAmtFlag();
                final double minAmount = savedRList.getShresholdAmt();
                final String extraFlag = savedRList.getMultiplicateFlag();

                // Subtotal sum. It may be replaced below, but the decision recomputes it.
                SumSubscriber subscriber = new SumSubscriber();
                final List<RetailEntryBean> shappingList = new ArrayList<>();

                final List<RetailEntryBean> orderList = new ArrayList<>();

                // A line must match a class token and pass the status rules.
                Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                    @Override
                    public Boolean call(final RetailEntryBean retailEntryBean) {

                        final List<String> classeIds = new ArrayList<>();

                        Observable.from(promotionClsIds).filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {

                                boolean aaa = false;

                                // Example: token "07" matches item class "0712".
                                aaa = !TextUtils.isEmpty(s) && ("," + retailEntryBean.getItemBean().getItemClsId()).contains("," + s);


                                return aaa;
                            }
                        }).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                classeIds.add(s);
                            }
                        });

                        // Status G, D and H lines are excluded. Amount flag "1" takes any other
                        // status, and flag "0" takes only status A.
                        return classeIds.size() > 0 && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.G
                                && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.D
                                && retailEntryBean.getItemElePriceStatus() !=
                                RetailEntryBean.ItemElePriceStatus.H
                                && ("1".equals(promotionAmtFlag) || ("0".equals(promotionAmtFlag)
                                && retailEntryBean.getItemElePriceStatus() == RetailEntryBean.ItemElePriceStatus.A));

                    }
                }).subscribe(new Action1<RetailEntryBean>() {
                    @Override
                    public void call(RetailEntryBean retailEntryBean) {
                        orderList.add(retailEntryBean);
                    }
                });

                // PromotionFilter narrows the candidates, which are collected while their
                // subtotals are summed.
                Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                    @Override
                    public Double call(RetailEntryBean retailEntryBean) {
                        shappingList.add(retailEntryBean);

                        return retailEntryBean.getSubAmt();
                    }
                }).subscribe(subscriber);


                // Lines claimed by earlier rows are removed by GUID.
                if (pList.size() > 0) {

                    SumSubscriber subscriber1 = new SumSubscriber();

                    // Each claimed line rebuilds shappingList from a copy.
                    for (final RetailEntryBean rEntry : pList) {
                        List<RetailEntryBean> incList = new ArrayList<>(shappingList);
                        shappingList.clear();
                        Observable.from(incList).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                return !retailEntryBean.getItemGuid().equals(rEntry.getItemGuid());
                            }
                        }).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                shappingList.add(retailEntryBean);

                                return retailEntryBean.getSubAmt();
                            }
                        }).subscribe(subscriber1);

                    }

                    // The sum is replaced with the subtotal of the lines kept.
                    subscriber.total = subscriber1.total;
                }

                // This is computed before the outside removal.
                boolean flag = promotionRepo.hasNonPromotionItem(groupId,
                        shappingList);

                for (int index = 0; index < shappingList.size(); index++) {
                    // Outside lines are removed unless the BrandConfig.isBrand POS-discount check
                    // keeps them.
                    if (promotionRepo.isOutsideItem(groupId, shappingList.get(index).getItemId(),
                            shappingList.get(index).getItemBarcode())&&!(BrandConfig.isBrand("xiaowa")&&TextUtils.equals("0",
                            shappingList.get(index).getItemBean().getPOSDiscountFlag()))) {

                        shappingList.remove(index);
                        index--;
                    }
                }

                // The amount that decides the threshold.
                double totalAmount = 0;

                for (RetailEntryBean retailEntry : shappingList) {
                    totalAmount += retailEntry.getSubAmt();
                }

                // Reaching the threshold claims the lines for later rows.
                if (totalAmount >= minAmount) {

                    pList.addAll(shappingList);

                    // Example: 300 with threshold 120 gives 2 under extraFlag "1". Otherwise 1.
                    List<GetListResultBean> saveList = limitVipItems(false, list, groupId, "1".equals(extraFlag) ? Math.floor(totalAmount / minAmount) : 1.0, item, new PromotionCalculator.ValidateListener() {
                        @Override
                        public void onValidateOk(List<GetListResultBean> resultList) {
                            if (resultList != null && callback != null)
                                callback.onUpdataDialog(groupId, list, resultList);
                        }
                    });

                    // The dialog opens only when some line is not already promoted.
                    if (callback != null && flag) {

                        callback.onShowDialog(groupId, 2, shopCode, list, saveList);
                    }
                }
            }
        }
    }

    /**
     * 每组商品数量对等
     * @param list
     * @param item
     */
    public void applyGroupPromotions(final List<RetailEntryBean> list,VipMEntityBean item) {
        // Group fixed price. For each group, the quantities of its items are summed. Once they
        // reach the group count, the dearest count units are repriced so they total the group
        // amount, and are marked R. This repeats until too few units remain or the group price
        // would not lower the total.
        final List<ItemByGroupBean> mlist = promotionRepo.queryItemGroupPromotions(shopCode,item);

        // list must not be null, since its size is logged before any check.
        Log.d("itemByGroup","list.size = "+list.size());
        // A null or empty rule list leaves the sale untouched.
        if (mlist != null && mlist.size() > 0) {

            Log.d("itemByGroup","itemByGroupBeans.size = "+mlist.size());
            List<String> idList = new ArrayList<>();

            // Group ids are collected in first-seen order.
            for (int i = 0; i < mlist.size(); i++)
                if (!idList.contains(mlist.get(i).getId()))
                    idList.add(mlist.get(i).getId());

            // Each group loops until it no longer qualifies.
            for (final String groupId : idList) {

                final List<ItemByGroupBean> tList = new ArrayList<>();

                Observable.from(mlist).filter(new Func1<ItemByGroupBean, Boolean>() {
                    @Override
                    public Boolean call(ItemByGroupBean itemByGroupBean) {

                        Log.d("itemByGroup","bean.getId() = "+itemByGroupBean.getId());
                        return itemByGroupBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<ItemByGroupBean>() {
                    @Override
                    public void call(ItemByGroupBean itemByGroupBean) {
                        tList.add(itemByGroupBean);
                    }
                });



                // Each pass rebuilds its lists. R lines from earlier passes fail the filter, so
                // they are not repriced again.
                while (true) {

                    boolean flag = false;
                    List<RetailEntryBean> allSaveList = new ArrayList<>();


                    final List<RetailEntryBean> pList = new ArrayList<>();
                    // The voucher id, count and amount are overwritten per row, so the last row
                    // decides them.
                    String voKey = "";
                    double totalQty = 0;
                    double countAmc = 0;
                    double saveAmt = 0;

                    // Each row adds the quantity of its own item and barcode.
                    for (final ItemByGroupBean itemByGroup : tList) {



                        final String itemId = itemByGroup.getItemId();
                        final String barcode = itemByGroup.getBarcode();
                        // The number of units the group price covers.
                        countAmc = itemByGroup.getItemCount();
                        // The price for those units together.
                        saveAmt = itemByGroup.getAmt();
                        voKey = itemByGroup.getVoucherId();

                        PromotionCalculator.SumSubscriber sumAmtSubscriber = new PromotionCalculator.SumSubscriber();

                        final List<RetailEntryBean> orderList = new ArrayList<>();


                        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean retailEntryBean) {
                                // Status G, D and R lines are excluded, as are lines without
                                // positive quantity or original price.
                                return retailEntryBean.getItemId().equals(itemId) && retailEntryBean.getItemBarcode().equals(barcode)
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                        && retailEntryBean.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.R
                                        && retailEntryBean.getActualQty() > 0
                                        && retailEntryBean.getOriginalPrice() > 0;
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                orderList.add(retailEntryBean);
                            }
                        });

                        //TODO 要不要再次判断
                        Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean retailEntryBean) {
                                pList.add(retailEntryBean);

                                return retailEntryBean.getActualQty();
                            }
                        }).subscribe(sumAmtSubscriber);

                        // The running quantity across the group's rows.
                        totalQty += sumAmtSubscriber.getTotal();

                        // Recomputed per row, so the last row's count decides.
                        flag = totalQty >= countAmc;
                    }

                    // Too few units end the loop for this group.
                    if (!flag)
                        break;

                    Log.d("itemByGroup","pList.size = "+pList.size());
                    if (flag) {

                        // 按实际价格由大到小排序
                        Collections.sort(pList, new Comparator() {
                            // Sorts from the highest to the lowest actual price, so the dearest
                            // units are repriced first.
                            @Override
                            public int compare(Object o1, Object o2) {
                                RetailEntryBean e1 = (RetailEntryBean) o1;
                                RetailEntryBean e2 = (RetailEntryBean) o2;
                                if (e1.getActualPrice() < e2.getActualPrice()) {
                                    return 1;
                                } else if (e1.getActualPrice() == e2.getActualPrice()) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });

                        // The current cost of the dearest countAmc units.
                        double orTotalamt = 0;
                        double orAmc = countAmc;
                        // Example: count 3 with lines at 50 (qty 2) and 40 (qty 3) gives 2×50 +
                        // 1×40 = 140.
                        for (RetailEntryBean retailEntry : pList) {
                            if (orAmc > 0) {
                                if (retailEntry.getActualQty() >= orAmc) {
                                    orTotalamt += orAmc * retailEntry.getActualPrice();
                                    orAmc = 0;
                                } else {
                                    orTotalamt += retailEntry.getActualQty() * retailEntry.getActualPrice();
                                    orAmc = orAmc - retailEntry.getActualQty();
                                }
                            }
                        }

                        // Only a group price below the current cost is applied. Otherwise the loop
                        // ends.
                        if (orTotalamt > saveAmt) {
                            // Example: 100 / 140 ≈ 0.714 scales each covered price.
                            double freeRate = saveAmt / orTotalamt;
                            double totalAmt = 0;
                            for (RetailEntryBean retailEntry : pList) {
                                // countAmc falls as lines are covered. Lines after it reaches 0
                                // are left alone.
                                if (countAmc > 0) {
                                    // A line with exactly the remaining count is repriced in
                                    // place.
                                    if (retailEntry.getActualQty() == countAmc) {
                                        retailEntry.setPromotionFlag("1");
                                        retailEntry.setPromotionSheet(voKey);
                                        retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                        // The rounded scaled price. Rounding can leave the group
                                        // total a cent off.
                                        retailEntry.setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));
                                        totalAmt += MathUtil.roundTwo(retailEntry.getActualPrice() * countAmc);
                                        // When the total misses the group amount, the drift is
                                        // fixed on one unit.
                                        if (totalAmt != saveAmt) {
                                            // With a single unit, the drift is added to its price
                                            // directly.
                                            if (countAmc == 1) {
                                                retailEntry.setActualPrice(retailEntry.getActualPrice() + (saveAmt - totalAmt));
                                            } else {
                                                // Otherwise one unit is split off, and it carries
                                                // the drift.
                                                retailEntry.setActualQty(retailEntry.getActualQty() - 1);

                                                ItemBean itemBean = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                        retailEntry.getItemBarcode());

                                                // The split unit is written to the entry
                                                // addOrMergeEntry returns for this item.
                                                RetailEntryManager.EntryMergeResult entryMergeResult = discountRepository.addOrMergeEntry(list, itemBean, true);
                                                entryMergeResult.getEntry().setPromotionFlag("1");
                                                entryMergeResult.getEntry().setActualQty(1);
                                                // Example: a target of 100 against 99.99 adds 0.01
                                                // to the split unit's price.
                                                entryMergeResult.getEntry().setActualPrice(retailEntry.getActualPrice() + (saveAmt - totalAmt));
                                                entryMergeResult.getEntry().setSubAmt(entryMergeResult.getEntry().getActualPrice() *
                                                        1);
                                                entryMergeResult.getEntry().setPromotionSheet(voKey);
                                                entryMergeResult.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                                entryMergeResult.getEntry().setPickUpType(retailEntry.getPickUpType());
                                            }
                                        }
                                        // The subtotal follows the adjusted price and quantity.
                                        retailEntry.setSubAmt(MathUtil.roundTwo(retailEntry.getActualPrice() * retailEntry.getActualQty()));
                                    } else if (retailEntry.getActualQty() > countAmc) {
                                        // A line with more units than needed keeps the surplus at
                                        // its old price.
                                        retailEntry.setActualQty(retailEntry.getActualQty() - countAmc);

                                        ItemBean itemBean = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                retailEntry.getItemBarcode());

                                        // The covered units move to the entry addOrMergeEntry
                                        // returns, at the scaled price with status R.
                                        RetailEntryManager.EntryMergeResult entryMergeResult = discountRepository.addOrMergeEntry(list, itemBean, true);
                                        entryMergeResult.getEntry().setPromotionFlag("1");
                                        entryMergeResult.getEntry().setActualQty(countAmc);
                                        // Example: 40 × 0.714 rounds to 28.57.
                                        entryMergeResult.getEntry().setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));
                                        entryMergeResult.getEntry().setPromotionSheet(voKey);
                                        entryMergeResult.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                        entryMergeResult.getEntry().setPickUpType(retailEntry.getPickUpType());

                                        // 相同
                                        totalAmt += MathUtil.roundTwo(entryMergeResult.getEntry().getActualPrice() * countAmc);
                                        // Example: 71.42 + 28.57 = 99.99, so with one unit the
                                        // price becomes 28.58.
                                        if (totalAmt != saveAmt) {
                                            if (countAmc == 1) {
                                                entryMergeResult.getEntry().setActualPrice(entryMergeResult.getEntry().getActualPrice() + (saveAmt - totalAmt));
                                            } else {
                                                // With several units, one is split off again to
                                                // carry the drift.
                                                entryMergeResult.getEntry().setActualQty(entryMergeResult.getEntry().getActualQty() - 1);

                                                ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(),
                                                        retailEntry.getItemBarcode());

                                                RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                                entryMergeResult2.getEntry().setPromotionFlag("1");
                                                entryMergeResult2.getEntry().setActualQty(1);
                                                entryMergeResult2.getEntry().setActualPrice(entryMergeResult.getEntry().getActualPrice() + (saveAmt - totalAmt));
                                                entryMergeResult2.getEntry().setSubAmt(entryMergeResult2.getEntry().getActualPrice() * 1);
                                                entryMergeResult2.getEntry().setPromotionSheet(voKey);
                                                entryMergeResult2.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);
                                                entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                            }
                                        }
                                        // The covered entry's subtotal follows its final price and
                                        // quantity.
                                        entryMergeResult.getEntry().setSubAmt(MathUtil.roundTwo(entryMergeResult.getEntry().getActualPrice() *
                                                entryMergeResult.getEntry().getActualQty()));

                                        // The surplus line's subtotal at its unchanged price.
                                        retailEntry.setSubAmt(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                    } else {
                                        // A line with fewer units than needed is repriced whole
                                        // and marked R.
                                        retailEntry.setPromotionFlag("1");
                                        retailEntry.setPromotionSheet(voKey);
                                        retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.R);

                                        // Example: 50 × 0.714 rounds to 35.71.
                                        retailEntry.setActualPrice(MathUtil.roundTwo(retailEntry.getActualPrice() * freeRate));

                                        retailEntry.setSubAmt(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                        // The remaining count drops by this line's quantity.
                                        // Example: 3 − 2 = 1.
                                        countAmc = countAmc - retailEntry.getActualQty();
                                        totalAmt += MathUtil.roundTwo(retailEntry.getActualPrice() * retailEntry.getActualQty());
                                        // continue skips the reset below, so the next line covers
                                        // the rest.
                                        continue;
                                    }
                                    // The group is fully covered after a split or an exact-count
                                    // line.
                                    countAmc = 0;
                                }


                            }
                        } else {
                            // A group price that is not lower ends the loop for this group.
                            break;
                        }

                    }
                }

            }
        }

    }

    /**
     * 最低价商品免费
     * @param list
     * @param item
     */
    public void applyMinPriceFreePromotions(final List<RetailEntryBean> list, VipMEntityBean item) {

        // Lowest-price free. For each group, the quantities of its items are summed. Once they
        // reach the threshold, the cheapest lines that make up that many units are marked Q, and
        // one unit of the cheapest line becomes free with status D. This repeats while enough
        // unmarked units remain.
        final List<MinPriceFreeResultBean> mlist = promotionRepo.queryMinPriceFreePromotions(shopCode,item);

        // A null or empty rule list leaves the sale untouched.
        if (mlist != null && mlist.size() != 0) {
            List<String> idLists = new ArrayList<>();

            // Group ids are collected in first-seen order.
            for (int index = 0; index < mlist.size(); index++)
                if (!idLists.contains(mlist.get(index).getId()))
                    idLists.add(mlist.get(index).getId());

            // Each group loops until it no longer qualifies.
            for (final String groupId : idLists) {

                final ArrayList<MinPriceFreeResultBean> tList = new ArrayList<>();
                Observable.from(mlist).filter(new Func1<MinPriceFreeResultBean, Boolean>() {
                    @Override
                    public Boolean call(MinPriceFreeResultBean itemByGroupBean) {
                        return itemByGroupBean.getId().equals(groupId);
                    }
                }).subscribe(new Action1<MinPriceFreeResultBean>() {
                    @Override
                    public void call(MinPriceFreeResultBean itemByGroupBean) {
                        tList.add(itemByGroupBean);
                    }
                });

                // Each pass rebuilds its lists. Q and D lines fail the filter, so earlier units
                // are not reused.
                MainLoop:
                while (true) {

                    boolean flag =  false;

                    // The eligible lines of all the group's items.
                    final List<RetailEntryBean> pList = new ArrayList<>();
                    double totalQty = 0;
                    double countAmc = 0;

                    // Each row adds its item's quantity, and the threshold is overwritten so the
                    // last row decides it.
                    for (MinPriceFreeResultBean savedList : tList) {
                        final String itemId = savedList.getItemId();
                        final String barcode = savedList.getBarcode();
                        // The threshold is the number of units one free unit requires.
                        countAmc = savedList.getShresholdAmt();

                        SumSubscriber group2SumSubscriber = new SumSubscriber();

                        // 相同的数据


                        final List<RetailEntryBean> orderList = new ArrayList<>();

                        Observable.from(list).filter(new Func1<RetailEntryBean, Boolean>() {
                            @Override
                            public Boolean call(RetailEntryBean it) {
                                // Status G, D and Q lines are excluded, as are lines without
                                // positive quantity or price.
                                return
                                        it.getItemId().equals(itemId)
                                                && it.getItemBarcode().equals(barcode)
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.G
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.D
                                                && it.getItemElePriceStatus() != RetailEntryBean.ItemElePriceStatus.Q
                                                && it.getActualQty() > 0
                                                && it.getActualPrice() > 0;
                            }
                        }).subscribe(new Action1<RetailEntryBean>() {
                            @Override
                            public void call(RetailEntryBean retailEntryBean) {
                                orderList.add(retailEntryBean);
                            }
                        });

                        //TODO 要不要再次判断
                        Observable.from(filterRetailEntries(orderList, groupId)).map(new Func1<RetailEntryBean, Double>() {
                            @Override
                            public Double call(RetailEntryBean it) {
                                pList.add(it);
                                return it.getActualQty();
                            }
                        }).subscribe(group2SumSubscriber);

                        // The running quantity across the group's rows.
                        totalQty += group2SumSubscriber.getTotal();

                        // Recomputed per row, so the last row's threshold decides.
                        flag = totalQty >= countAmc;

                    }

                    // Too few units end the loop for this group.
                    if (!flag)
                        break MainLoop;

                    // Sorts from the lowest to the highest actual price, so the cheapest line is
                    // first.
                    Collections.sort(pList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            RetailEntryBean e1 = (RetailEntryBean) o1;
                            RetailEntryBean e2 = (RetailEntryBean) o2;
                            if (e1.getActualPrice() > e2.getActualPrice()) {
                                return 1;
                            } else if (e1.getActualPrice() == e2.getActualPrice()) {
                                return 0;
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Index 0 marks the cheapest line, which supplies the free unit.
                    int index = 0;

                    // Lines are walked from cheapest to dearest until the threshold is covered.
                    for (int i = 0; i < pList.size(); i++) {

                        RetailEntryBean retailEntry = pList.get(i);

                        // The status is saved for any surplus split off this line.
                        RetailEntryBean.ItemElePriceStatus oStatus = retailEntry.getItemElePriceStatus();

                        // A line that covers the rest of the count is trimmed to it.
                        if (retailEntry.getActualQty() >= countAmc) {
                            if (countAmc > 0) {
                                // Surplus units move to the entry addOrMergeEntry returns, with
                                // the old status and price.
                                if (retailEntry.getActualQty() > countAmc) {
                                    ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(), retailEntry.getItemBarcode());
                                    RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                    entryMergeResult2.getEntry().setItemElePriceStatus(oStatus);
                                    // Example: a line of qty 5 with a remaining count of 3 sends 2
                                    // to the split entry.
                                    entryMergeResult2.getEntry().setActualQty(retailEntry.getActualQty() - countAmc);
                                    entryMergeResult2.getEntry().setOriginalPrice(retailEntry.getOriginalPrice());
                                    entryMergeResult2.getEntry().setActualPrice(retailEntry.getActualPrice());
                                    entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                    // The surplus subtotal is computed from the original price,
                                    // not the actual price.
                                    entryMergeResult2.getEntry().setSubAmt(entryMergeResult2.getEntry().getActualQty() * entryMergeResult2.getEntry().getOriginalPrice());
                                }
                                // The line keeps exactly the covered count and is marked Q.
                                retailEntry.setActualQty(countAmc);
                                retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                // The threshold is now covered, so later lines are untouched.
                                countAmc = 0;
                            }
                        } else {
                            // A line short of the count is wholly consumed and marked Q. Example:
                            // a remaining count of 3 minus qty 1 leaves 2.
                            countAmc = countAmc - retailEntry.getActualQty();
                            retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.Q);
                        }
                        // Only the cheapest line gives up a free unit.
                        if (index == 0) {
                            // A multi-unit cheapest line gives up one unit to a returned entry at
                            // price 0 with status D.
                            if (retailEntry.getActualQty() > 1) {
                                retailEntry.setActualQty(retailEntry.getActualQty() - 1);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                ItemBean itemBean2 = discountHelper.findItemWithUnit(retailEntry.getItemId(), retailEntry.getItemBarcode());
                                RetailEntryManager.EntryMergeResult entryMergeResult2 = discountRepository.addOrMergeEntry(list, itemBean2, true);
                                // Status D keeps this free unit out of later passes.
                                entryMergeResult2.getEntry().setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                                entryMergeResult2.getEntry().setActualQty(1);
                                entryMergeResult2.getEntry().setActualPrice(0);
                                entryMergeResult2.getEntry().setSubAmt(0);
                                entryMergeResult2.getEntry().setPromotionFlag("1");
                                entryMergeResult2.getEntry().setPickUpType(retailEntry.getPickUpType());
                                // retailEntry now refers to the free unit, so the sheet id below
                                // lands on it.
                                retailEntry = entryMergeResult2.getEntry();
                            } else {
                                // A single-unit cheapest line becomes free itself.
                                retailEntry.setActualPrice(0);
                                retailEntry.setSubAmt(retailEntry.getActualQty() * retailEntry.getActualPrice());
                                retailEntry.setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus.D);
                                retailEntry.setPromotionFlag("1");
                            }
                            // The group id is recorded on the free unit only.
                            retailEntry.setPromotionSheet(groupId);
                        }

                        // index moves past 0 after the first line, so only one unit per pass is
                        // free.
                        index++;
                    }
                }
            }
        }
    }
}
