/*
 * Works out the delivery amount for a list of sheet lines and tells a registered callback whether
 * the branch's remaining credit covers it. loadPayAmount reads a credit-management setting and the
 * logged-in operator's branch from the local database, may swap in a parent branch, and asks the
 * server how much the branch still owes. It then chains into requestDeliveryAmount, which asks for
 * the delivery amount and reports through the callback. needPayAmount, payAmount, currentBranch
 * and sheetDetails are shared between these steps, so requestDeliveryAmount depends on
 * loadPayAmount having set currentBranch and sheetDetails first. setListener should be called
 * before loadPayAmount, because a result reaches only the callback that is set when its response
 * arrives.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetAlliedShopSheetNeedPayAmtReq;
import com.garsavel.kmshopandroid.bean.http.req.GetDeliveryAmtByListReq;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetAlliedShopSheetNeedPayAmtResp;
import com.garsavel.kmshopandroid.bean.http.resp.GetDeliveryAmtByListResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 加盟商剩余金额判断
 */
public class AlliedShopPayAmount {
  /**
   * Formats quantities with two decimal places and at least one integer digit for the request
   * rows, so a quantity of 3 is sent as "3.00".
   */
  DecimalFormat amountFormat = new DecimalFormat("######0.00");
  private List<SheetDetailBean> sheetDetails;
  /**
   * Amount the branch still owes, taken from GetAlliedShopSheetNeedPayAmt; it stays 0, or keeps an
   * earlier call's value, when that request fails or is skipped.
   */
  public double needPayAmount = 0;
  /**
   * Delivery amount the server last returned for the current sheet lines.
   */
  public double payAmount = 0;
  /**
   * Branch whose credit line is checked and whose id goes into both requests; loadPayAmount may
   * replace it with its parent branch.
   */
  public BranchBean currentBranch;

  /**
   * Receives the delivery amount, and a message that is empty when credit suffices or holds the
   * shortage warning; after a successful delivery request, getMessage is called before
   * getPayAmount.
   */
  public interface PayAmountCallback {
    void getPayAmount(double payAmount);

    void getMessage(String message);
  }

  private PayAmountCallback callback;
  private String creditWarning = "";

  /**
   * Sends one row per sheet line, holding the item id and the two-decimal quantity, as a YH sheet
   * from currentBranch to destBranchId. sheetDetails and currentBranch must already be set, or
   * reading them throws.
   */
  private void requestDeliveryAmount(final Context context, final String destBranchId) {
    GetDeliveryAmtByListReq.SheetDetailListBean sheetDetailListBean = new GetDeliveryAmtByListReq.SheetDetailListBean();
    for (int i = 0; i < sheetDetails.size(); i++) {
      GetDeliveryAmtByListReq.SheetDetailListBean.RowBean rowBean = new GetDeliveryAmtByListReq
              .SheetDetailListBean.RowBean();
      rowBean.setItemId(sheetDetails.get(i).getItemId());
      rowBean.setItemQty(amountFormat.format(sheetDetails.get(i).getItemQty()));
      sheetDetailListBean.getRow().add(rowBean);
    }
    GetDeliveryAmtByListReq getDeliveryAmtByListReq = new GetDeliveryAmtByListReq();
    getDeliveryAmtByListReq.Func = "GetDeliveryAmtByList";
    getDeliveryAmtByListReq.SheetType = "YH";
    getDeliveryAmtByListReq.BranchId = currentBranch.getId();
    getDeliveryAmtByListReq.DestBranchId = destBranchId;
    getDeliveryAmtByListReq.setSheetDetailList(sheetDetailListBean);
    ApiClient.getInstance()
            .postRequest(new ProgressSubscriber<GetDeliveryAmtByListResp>(new SubscriberOnNextListener<GetDeliveryAmtByListResp>() {
              @Override
              public void onNext(GetDeliveryAmtByListResp resp) {
                handleResult(resp);
              }

              public void handleResult(GetDeliveryAmtByListResp resp) {
                if (resp != null && resp.status == 0) {
                  payAmount = resp.Amounts;
                  Logger.logDebug("amount=" + payAmount);
                  if (callback != null) {
                    // Warns when remaining credit is below the delivery amount. For example, a
                    // credit line of 1000 minus 300 owed leaves 700, which is under an amount of
                    // 800, so the warning is sent. This check also runs when credit management is
                    // off.
                    if (MathUtil.subtract2(currentBranch.getLeagueCreditLine(), needPayAmount) < payAmount) {
                      callback.getMessage("该加盟商可用信用额度不足。");
                    } else {
                      callback.getMessage("");
                    }
                    callback.getPayAmount(payAmount);
                  }
                } else {
                  // On a failed or non-zero-status response neither callback method is called;
                  // only a toast is shown.
                  ToastManager.getInstance().showToast(context, "无法连到服务器。");
                }
              }
            }, context, new TypeToken<GetDeliveryAmtByListResp>() {
            }.getType(), true), getDeliveryAmtByListReq);
  }


  /**
   * Finds the branch that delivers to branchId through its delivery branch id; the second lookup
   * returns null if that id has no row.
   */
  public BranchBean findDeliveryBranch(String branchId) {
    Logger.logDebug("BranchId()=" + branchId);
    BranchBean b2 = new BranchBean();
    new BranchBean();
    BranchBean b = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(branchId)).build().unique();
    // A branch with no delivery branch, or a branch id that is not found, gives an empty
    // BranchBean, never null.
    if (b == null || b.getDeliveryBranchId() == null || "".equals(b.getDeliveryBranchId())) {
      return b2;
    } else {
      return MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(b.getDeliveryBranchId())).build().unique();
    }
  }

  /**
   * Entry point for the whole check; details becomes the sheet lines that requestDeliveryAmount
   * sends.
   */
  public void loadPayAmount(final Context context, final String destBranchId, List<SheetDetailBean> details) {

    sheetDetails = details;
    SysSettingBean s = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
            .where(SysSettingBeanDao.Properties.Id.eq("ssLeague_Branch_CreditLine_Manage")).build().unique();
    String creditLineManage = "";
    if (s != null && s.getValue() != null) {
      creditLineManage = s.getValue();
    }
    Logger.logDebug("MyApp.getInstance().getLoginOperator().posBranchId=" + MyApp.getInstance().getLoginOperator().posBranchId);
    currentBranch = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginOperator().posBranchId)).build().unique();
    // With credit management on (setting value "1"), only branches of property 6 or 8 go on to the
    // server requests; any other property gets an empty message and no amount.
    if ("1".equals(creditLineManage)) {
      Logger.logDebug("b1.getProperty()=" + (currentBranch == null ? null : currentBranch.getProperty()));
      if (currentBranch == null || currentBranch.getId() == null) {
        ToastManager.getInstance().showToast(context, "没有查到机构。");
      } else if ("6".equals(currentBranch.getProperty()) || "8".equals(currentBranch.getProperty())) {
        // A property-8 branch with no credit line of its own uses the credit of a property-6
        // parent, unless that parent is the destination branch, in which case the branch itself is
        // kept.
        if (currentBranch.getLeagueCreditLine() <= 0 && "8".equals(currentBranch.getProperty())) {
          BranchBean b1 = currentBranch.getParentId() == null ? null : MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where
                  (BranchBeanDao.Properties.Id.eq(currentBranch.getParentId())).build().unique();
          // A missing parent id or parent row leaves b1 null, and the branch keeps its own credit line.
          if (b1 != null && "6".equals(b1.getProperty())) {
            if (b1.getId().equals(destBranchId)) {
              creditWarning = "";
            } else {
              currentBranch = b1;
            }
          }
        }
        currentBranch.getLeagueCreditLine();
        GetAlliedShopSheetNeedPayAmtReq req = new GetAlliedShopSheetNeedPayAmtReq();
        req.Func = "GetAlliedShopSheetNeedPayAmt";
        req.OperId = MyApp.getInstance().getLoginOperator().getId();
        req.BranchId = currentBranch.getId();
        ApiClient.getInstance().postRequest(new ProgressSubscriber<GetAlliedShopSheetNeedPayAmtResp>(new SubscriberOnNextListener<GetAlliedShopSheetNeedPayAmtResp>() {
          @Override
          public void onNext(GetAlliedShopSheetNeedPayAmtResp resp) {
            this.handleResult(resp);
          }

          public void handleResult(GetAlliedShopSheetNeedPayAmtResp resp) {
            // A failed owed-amount request still goes on to the delivery request, with
            // needPayAmount left at its earlier value.
            if (resp != null && resp.status == 0) {
              needPayAmount = resp.NeedPayAmt;
            }
            requestDeliveryAmount(context, destBranchId);
          }
        }, context, new TypeToken<GetAlliedShopSheetNeedPayAmtResp>() {
        }.getType(), true), req);
      } else if (callback != null) {
        callback.getMessage("");
      }
    } else if (currentBranch == null) {
      ToastManager.getInstance().showToast(context, "没有查到机构。");
    } else {
      requestDeliveryAmount(context, destBranchId);
    }
  }

  /**
   * Replaces the single callback; passing null stops results from being reported.
   */
  public void setListener(PayAmountCallback listener) {
    callback = listener;
  }
}
