/*
 * Builds the lines of several member receipts as lists of RetailResModel rows: a stored-value or
 * project card recharge, a times-card recharge, a coupon package sale and a card opening payment.
 * Each builder follows the same path: a centred branch name from the local greenDAO branch table,
 * date, cashier and card lines, a body of its own, payment lines whose names come from the
 * PaymentBean table, then two blank rows plus the number of extra blank rows set by the
 * CutPrintNum POS setting. VipCardDepositEntryToXml first computes project expiry and
 * remaining-count lines into the member bean, then delegates to VipCardDepositXmlToEntry, which
 * prints them. Gift coupon data shared through SaleHelper is printed once and then cleared. Text
 * helpers pad by display width, where a char above 127 counts as two columns, with the row width
 * chosen from the paper width.
 */
package org.evlanex.serial.utils;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.CounterSchemeBean;
import com.garsavel.kmshopandroid.bean.CouponRetailEntryBean;
import com.garsavel.kmshopandroid.bean.CouponRetailPayBean;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailResModel;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.http.req.DepositCounterReq;
import com.garsavel.kmshopandroid.bean.http.req.InsertCouponRetailReq;
import com.garsavel.kmshopandroid.bean.http.resp.InsertCouponRetailResp;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.DesUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dom4j.Element;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 会员充值相关小票的打印行生成，所有打印内容通过 RetailResModel 封装
 */
public class RechargePrint {
    /**
     * 充值数据格式收取来打印
     *
     * @param hideBalance 是否隐藏卡内余额 true:隐藏 false:不隐藏
     */
    public static ArrayList<RetailResModel> VipCardDepositXmlToEntry(VipMEntityBean deposit, VipRechargeBean depositRecharge, List<RetailPayBean> pay, List<RechargeSchemeManageBean> paySettlementList, Boolean hideBalance, int width) {
        // Rows are appended in print order, so the order of the blocks below is the order on
        // paper.
        ArrayList<RetailResModel> list = new ArrayList<>();
        //标题
        String shopId = new BranchItemHelper().getCurrentBranchId();
        // The branch lookup uses unique(), so a missing branch gives null and the title falls back
        // to an empty, fully padded line.
        QueryBuilder<BranchBean> qb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
        qb.where(BranchBeanDao.Properties.Id.eq(shopId));//查询条件
        BranchBean branchBeans = qb.unique();//查询
        String branchName = "";
        if (branchBeans != null) {
            branchName = branchBeans.getName();
        }
        //适应中间横排打印
        branchName = RechargePrint.FormatStr(branchName, "center", 0, false, width);
        list.add(new RetailResModel("10", branchName));

        String val = "";

        //充值日期
        val = depositRecharge.getOperDate();
        val = "充值日期:" + val;
        list.add(new RetailResModel("10", val));


        //收银员
        val = "";
        // The cashier is the operator currently logged in; with no operator the label is printed
        // with an empty value.
        OperatorBean operatorBean = MyApp.getInstance().getLoginOperator();

        if (operatorBean != null) {
            String saleMan = operatorBean.getName();
            if (!saleMan.equals("")) {
                val = saleMan;
            }
        }

        val = "收 银 员:" + val;
        list.add(new RetailResModel("10", val));

        //卡号
        val = "";
        val = deposit.getId();
        val = "卡号:" + val;
        list.add(new RetailResModel("10", val));

        // 顾客姓名
        val = "";
        // A name stored as the literal text "null" is treated like a missing name, so the label
        // prints with nothing after it.
        if ("null".equals(deposit.getName()) || deposit.getName() == null || deposit.getName().equals("")) {
            val = "姓名:";
        } else {
            val = "姓名:" + deposit.getName();
        }
        list.add(new RetailResModel("10", val));

        //充值金额
        val = "";
        val = String.valueOf(depositRecharge.getPayAmt());
        val = "充值金额:" + val;
        list.add(new RetailResModel("10", val));

        //送积分
        String integralFlag = "";
        // Only the first settlement scheme is consulted; its integral flag decides below whether
        // point lines are printed.
        if (paySettlementList != null && paySettlementList.size() > 0) {
            integralFlag = paySettlementList.get(0).getIntegralFlag();
            String cashFlag = paySettlementList.get(0).getCashFlag();
            String giftTicketFlag = paySettlementList.get(0).getGiftTicketFlag();

        }
        // Flag "0" takes the stored-value branch with gift amount, points and balance; any other
        // flag prints the project block filled in by VipCardDepositEntryToXml, and nothing if that
        // block is empty.
        if (deposit.getVipClsCardFlag().equals("0")) {
            //赠送金额
            val = String.valueOf(depositRecharge.getPresentAmt());
            val = "赠送金额:" + val;
            list.add(new RetailResModel("10", val));

            //送积分
            val = "";
            // Point lines are printed only when the first scheme's integral flag is exactly "1"; a
            // null flag skips them.
            if ("1".equals(integralFlag)) {
                //赠送积分
                val = String.valueOf(paySettlementList.get(0).getPresentIntegral());
                val = "赠送积分:" + val;
                list.add(new RetailResModel("10", val));
                if (!hideBalance) {
                    //可用积分=卡内积分+赠送积分
                    val = String.valueOf(deposit.getIntegral() + paySettlementList.get(0).getPresentIntegral());
                    val = "可用积分:" + val;
                    list.add(new RetailResModel("10", val));
                }
            }

            //余额
            val = "";
            if (!hideBalance) {
                // The balance is stored encrypted on the member bean and is decrypted with
                // DesUtils only for printing.
                val = DesUtils.decryptDes(deposit.getEncryptBalance());//解密余额
                val = "卡内余额:" + val;
                list.add(new RetailResModel("10", val));
            }
        } else if (deposit.getPrintProjectInfo() != null && deposit.getPrintProjectInfo().size() > 0) {
            //项目信息
            list.add(new RetailResModel("10", GetCharStr('-', get_charWidth(width))));
            for (String tmp : deposit.getPrintProjectInfo()) {
                list.add(new RetailResModel("10", tmp));
            }
            list.add(new RetailResModel("10", GetCharStr('-', get_charWidth(width))));
        }

        list.add(new RetailResModel("10", "付款信息"));

        // Each payment becomes one row; sell way "D" prints as a change line, every other entry is
        // labelled with the payment method name.
        for (RetailPayBean onPayClickBean : pay) {
            String printStr = "";
            String sellWay = onPayClickBean.getSellWay();
            if (sellWay.equals("D")) {
                printStr = "找零:" + onPayClickBean.getPayAmt();
            } else {
                String payName = "";
                String payId = onPayClickBean.getPayWay();
                if (payId == null || "".equals(payId)) {
                } else {
                    QueryBuilder<PaymentBean> qb2 = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder();
                    qb2.where(PaymentBeanDao.Properties.Id.eq(payId));
                    // The payment name is read from the local PaymentBean table by the pay way id.
                    PaymentBean event = qb2.unique();
                    payName = event.getName();
                }

                // When no name is found, printStr stays empty and an empty row is still added for
                // this payment.
                if (payName == null || "".equals(payName)) {

                } else {
                    // The "享钱-" prefix is removed from the method name before printing, so only
                    // the rest of the name shows.
                    if (payName.contains("享钱-"))
                        payName = payName.replace("享钱-", "");
                    printStr = payName + ":" + onPayClickBean.getPayAmt();
                }
            }

            list.add(new RetailResModel("10", printStr));
        }

        //判断是否有赠送优惠券信息
        if (SaleHelper.getInstance().getPrintGiftCertificateInfo() != null && SaleHelper.getInstance().getPrintGiftCertificateInfo().size() > 0) {
            for (GiftTicketActivityEntryBean tmpGiftTicketActivityEntryBean : SaleHelper.getInstance().getPrintGiftCertificateInfo()) {
                if (tmpGiftTicketActivityEntryBean.getGiftIdList() != null) {
                    for (String tmpGiftId : tmpGiftTicketActivityEntryBean.getGiftIdList()) {
                        RetailResModel blankLineModel = new RetailResModel("10", GetCharStr('-', get_charWidth(width)));
                        list.add(blankLineModel);
                        if (tmpGiftTicketActivityEntryBean.getMemo() != null && !TextUtils.isEmpty(tmpGiftTicketActivityEntryBean.getMemo())) {
                            String memo = tmpGiftTicketActivityEntryBean.getMemo();
                            memo = RechargePrint.FormatStr(memo, "left", 0, false, width);
                            list.add(new RetailResModel("10", memo, false));
                        }
                        list.add(new RetailResModel("10", "", false, 1, tmpGiftId));
                    }
                }
            }
            // Clearing the shared gift list after printing keeps the same coupons from being
            // printed again on the next receipt.
            SaleHelper.getInstance().setPrintGiftCertificateInfo(null);
        }

        // The same blank-row instance is added twice to feed paper before the optional cut-line
        // padding.
        RetailResModel blankLineModel = new RetailResModel("10", "", true);
        list.add(blankLineModel);
        list.add(blankLineModel);
        //获取切纸打印行号
        PosSettingBean cutLines = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
        int linesCount = 0;
        // A CutPrintNum setting adds that many blank lines before the cut. An empty or "null"
        // value adds none; any other value that is not an integer throws NumberFormatException.
        if (cutLines != null && !"".equals(cutLines.getValue()) && !"null".equals(cutLines.getValue())) {
            linesCount = Integer.parseInt(cutLines.getValue());
        }
        // With CutPrintNum "3" the receipt ends with five blank rows: the two above plus three.
        for (int i = 0; i < linesCount; i++) {
            list.add(new RetailResModel("10", "", true));
        }

        return list;
    }
    /**
     * 次卡
     */
    public static ArrayList<RetailResModel> timesServiceDepositEntryToXml(DepositCounterReq timesServiceCounterRechargeReq,
                                                                          CounterSchemeBean billsBean, int width) {
        // A null request returns an empty list; billsBean must be non-null because its name and
        // card type are read without a check.
        ArrayList<RetailResModel> list = new ArrayList<>();
        if (timesServiceCounterRechargeReq != null) {
            //标题
            String shopId = new BranchItemHelper().getCurrentBranchId();
            QueryBuilder<BranchBean> qb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
            qb.where(BranchBeanDao.Properties.Id.eq(shopId));//查询条件
            BranchBean branchBeans = qb.unique();//查询
            String branchName = "";
            if (branchBeans != null) {
                branchName = branchBeans.getName();
            }
            //适应中间横排打印
            branchName = RechargePrint.FormatStr(branchName, "center", 0, false, width);
            list.add(new RetailResModel("10", branchName));
//充值日期
            String val = DateUtil.currentDateTime();
            val = "充值日期:" + val;
            list.add(new RetailResModel("10", val));

//收银员
            val = "";
            OperatorBean operatorBean = MyApp.getInstance().getLoginOperator();
            if (operatorBean != null) {
                String saleMan = operatorBean.getName();
                if (!saleMan.equals("")) {
                    val = saleMan;
                }
            }
            val = "收银员:" + val;
            list.add(new RetailResModel("10", val));

//营业员
            val = "营业员:" + timesServiceCounterRechargeReq.SalesMan;
            list.add(new RetailResModel("10", val));

//卡号
            val = timesServiceCounterRechargeReq.VipId;
            val = "卡号:" + val;
            list.add(new RetailResModel("10", val));

//会员名称
            val = "";
            if (TextUtils.isEmpty(timesServiceCounterRechargeReq.CustomerName)) {
                val = "姓名:";
            } else {
                val = timesServiceCounterRechargeReq.CustomerName;
                val = "姓名:" + val;
            }
            list.add(new RetailResModel("10", val));

//电话
            val = timesServiceCounterRechargeReq.Mobile;
            val = "电话:" + val;
            list.add(new RetailResModel("10", val));

//项目名称
            val = billsBean.Name;
            val = "项目名称:" + val;
            list.add(new RetailResModel("10", val));


//卡类型
            val = billsBean.CardTypeName;
            val = "卡类型:" + val;
            list.add(new RetailResModel("10", val));

//项目次数
            val = "项目次数:" + timesServiceCounterRechargeReq.TotalCount;
            list.add(new RetailResModel("10", val));

//赠送次数
            val = "赠送次数:" + timesServiceCounterRechargeReq.PresentQty;
            list.add(new RetailResModel("10", val));

//付款信息
            list.add(new RetailResModel("10", "付款信息"));

            // Payment rows come from the request's CounterRechargeEntry rows and are printed with
            // the same rules as the stored-value receipt.
            for (DepositCounterReq.CounterRechargeEntry.RowBean pay : timesServiceCounterRechargeReq.CounterRechargeEntry.getRow()) {
                String printStr = "";
                if (pay.SellWay.equals("D")) {
                    printStr = "找零:" + pay.PayAmt;
                } else {
                    String payName = "";
                    String payId = pay.PayWay;
                    if (payId == null || "".equals(payId)) {
                    } else {
                        QueryBuilder<PaymentBean> qb2 = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder();
                        qb2.where(PaymentBeanDao.Properties.Id.eq(payId));
                        PaymentBean event = qb2.unique();
                        payName = event.getName();
                    }
                    if (payName == null || "".equals(payName)) {
                    } else {
                        if (payName.contains("享钱-")) {
                            payName = payName.replace("享钱-", "");
                        }
                        printStr = payName + ":" + pay.PayAmt;
                    }
                }
                list.add(new RetailResModel("10", printStr));
            }

            RetailResModel blankLineModel = new RetailResModel("10", "", true);
            list.add(blankLineModel);
            list.add(blankLineModel);

            //获取切纸打印行号
            PosSettingBean cutLines = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
            int linesCount = 0;
            // An empty or "null" CutPrintNum adds no rows; any other non-integer value throws
            // NumberFormatException from parseInt.
            if (cutLines != null && !"".equals(cutLines.getValue()) && !"null".equals(cutLines.getValue())) {
                linesCount = Integer.parseInt(cutLines.getValue());
            }
            for (int i = 0; i < linesCount; i++) {
                list.add(new RetailResModel("10", "", true));
            }
        }
        return list;
    }
    /**
     * 按纸宽返回每行可打印的字符数
     */
    private static int get_charWidth(int width) {
        // Paper width in millimetres maps to columns: 58 gives 32, 56 gives 28, 76 gives 40, 80
        // gives 48; any other width, such as 60, falls back to 32.
        int charWidth = 32;
        switch (width) {
            case 58:
                charWidth = 32;
                break;
            case 56:
                charWidth = 28;
                break;
            case 76:
                charWidth = 40;
                break;
            case 80:
                charWidth = 48;
                break;
            default:
                charWidth = 32;
                break;
        }
        return charWidth;
    }

    /**
     * Fills the member's project info for card flags "1" and "2" from the settlement schemes and
     * the member's existing consume items, then delegates to VipCardDepositXmlToEntry for all
     * rows; a null member returns an empty list. Flag "1" prints item name and expiry, flag "2"
     * also prints the remaining count.
     */
    public static ArrayList<RetailResModel> VipCardDepositEntryToXml(VipMEntityBean deposit, VipRechargeBean depositRecharge, List<RetailPayBean> pay, List<RechargeSchemeManageBean> paySettlementList, List<VipConsumeItemBean> consumeItemList, boolean hideBalance, int width) {
        List<RechargeSchemeManageBean> unsubmitPaySettlementList = new ArrayList<>();
        ArrayList<RetailResModel> list = new ArrayList<>();
        if (deposit != null) {
            // Any other card flag skips the project calculation and goes straight to the shared
            // builder.
            if (deposit.getVipClsCardFlag().equals("1") || deposit.getVipClsCardFlag().equals("2")) {
                if (paySettlementList != null && paySettlementList.size() > 0) {
                    // Each scheme gets a fresh expiry of now plus its validity in months; for a
                    // validity of 3 that is three months after the current time.
                    for (RechargeSchemeManageBean tmpRechargeSchemeManageBean : paySettlementList) {//多少个方案
                        String ItemName = tmpRechargeSchemeManageBean.getItemName();
                        String endDate = "";

                        String dateStr = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        try {
                            Date date = simpleDateFormat.parse(dateStr);
                            // Date.setMonth rolls the year over when the month passes December, so
                            // 14 months from any month lands in the next year after that.
                            date.setMonth(date.getMonth() + tmpRechargeSchemeManageBean.getValidate());
                            endDate = DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Before any existing item is found, the count is the scheme's use counter
                        // made positive, or made negative when hideBalance is true.
                        int count = hideBalance ? Math.abs(tmpRechargeSchemeManageBean.getUseCounter()) * -1
                                : Math.abs(tmpRechargeSchemeManageBean.getUseCounter());

                        // Schemes become print lines only when a consume item list is given; with
                        // a null or empty list nothing is added and no project block is printed.
                        if (consumeItemList != null && consumeItemList.size() > 0) {
                            List<VipConsumeItemBean> tmpListx = new ArrayList<VipConsumeItemBean>();
                            for (int i = 0; i < consumeItemList.size(); i++) {//共有多少个方案
                                // Consume items are matched to the scheme by item id with
                                // surrounding spaces trimmed on both sides.
                                if (consumeItemList.get(i).getItemId().trim().equals(tmpRechargeSchemeManageBean.getItemId().trim())) {
                                    tmpListx.add(consumeItemList.get(i));
                                }
                            }
                            if (tmpListx.size() > 0) {
                                String end;
                                // If the first matching item has no end date, today is used, which
                                // compares as not later than the new expiry below.
                                if (!TextUtils.isEmpty(tmpListx.get(0).getEndDate())) {
                                    end = tmpListx.get(0).getEndDate();
                                } else {
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date nowDate = new java.util.Date(System.currentTimeMillis());
                                    end = DateToString(nowDate);
                                }


                                // Both dates are compared at day precision through VarToDate, so
                                // an existing item ending later than the new expiry keeps its own
                                // end date.
                                if (VarToDate(end).compareTo(VarToDate(endDate)) > 0) {
                                    endDate = tmpListx.get(0).getEndDate();
                                }

                                if (tmpListx.get(0).getRemainCounter() != null) {
                                    // The printed count adds what is left on the card to the
                                    // scheme's counter, for example remaining "5" and counter 10
                                    // give 15; a non-numeric remaining value throws.
                                    count = Integer.parseInt(tmpListx.get(0).getRemainCounter()) + tmpRechargeSchemeManageBean.getUseCounter();
                                } else {
                                    count = tmpRechargeSchemeManageBean.getUseCounter();
                                }
                            }
                            RechargeSchemeManageBean tmpReChargeSchemeSubmitBean = new RechargeSchemeManageBean();
                            tmpReChargeSchemeSubmitBean.setItemName(ItemName);
                            tmpReChargeSchemeSubmitBean.setEndDate(endDate);
                            tmpReChargeSchemeSubmitBean.setUseCounter(count);
                            unsubmitPaySettlementList.add(tmpReChargeSchemeSubmitBean);
                        }
                    }
                }
                // Each scheme adds two lines for flag "1" or three for flag "2"; the same list is
                // set on the member each time, so it ends holding the lines of every scheme.
                List<String> printProjectInfo = new ArrayList<>();
                for (RechargeSchemeManageBean rechargeSchemeSelled : unsubmitPaySettlementList) {
                    if (deposit.getVipClsCardFlag().equals("1")) {
                        printProjectInfo.add(rechargeSchemeSelled.getItemName());
                        printProjectInfo.add("有效期：" + rechargeSchemeSelled.getEndDate());
                        deposit.setPrintProjectInfo(printProjectInfo);
                    } else if (deposit.getVipClsCardFlag().equals("2")) {
                        printProjectInfo.add(rechargeSchemeSelled.getItemName());
                        printProjectInfo.add("剩余次数：" + rechargeSchemeSelled.getUseCounter() + "次");
                        printProjectInfo.add("有效期：" + rechargeSchemeSelled.getEndDate());
                        deposit.setPrintProjectInfo(printProjectInfo);
                    }
                }
            }
            // The original settlement list, not the computed one, is passed on, so the point lines
            // still follow the first scheme's flags.
            list = VipCardDepositXmlToEntry(deposit, depositRecharge, pay, paySettlementList, hideBalance,width);
        }
        return list;
    }
    /**
     * 券包销售
     */
    public static ArrayList<RetailResModel> vipCouponsPackageSaleToXml(InsertCouponRetailReq memberRecharge, InsertCouponRetailResp sheetInfo, int width) {
        // Builds a coupon package sale receipt; a null request returns an empty list, and
        // sheetInfo must be non-null because its sheet id is read.
        ArrayList<RetailResModel> list = new ArrayList<>();
        if (memberRecharge != null) {
            //标题
            String shopId = new BranchItemHelper().getCurrentBranchId();
            QueryBuilder<BranchBean> qb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
            qb.where(BranchBeanDao.Properties.Id.eq(shopId));//查询条件
            BranchBean branchBeans = qb.unique();//查询
            String branchName = "";
            if (branchBeans != null) {
                branchName = branchBeans.getName();
            }
            //适应中间横排打印
            branchName = RechargePrint.FormatStr(branchName, "center", 0, false, width);
            list.add(new RetailResModel("10", branchName));


            //单据编号
            String val = sheetInfo.SheetId;
            val = "单据编号: " + val;
            list.add(new RetailResModel("10", val));

            //日期
            val = DateUtil.currentDateTime();
            val = "日期: " + val;
            list.add(new RetailResModel("10", val));

            //收银员
            val = "";
            OperatorBean operatorBean = MyApp.getInstance().getLoginOperator();
            if (operatorBean != null) {
                String saleMan = operatorBean.getName();
                if (!saleMan.equals("")) {
                    val = saleMan;
                }
            }
            val = "收银员: " + val;
            list.add(new RetailResModel("10", val));

            //卡号
            val = memberRecharge.VipId;
            val = "卡号:" + val;
            list.add(new RetailResModel("10", val));

            list.add(new RetailResModel("10", "", true));

            val = "";

            // The dashed rule matches the paper row, for example 32 dashes on 58 mm paper.
            String spliteLine = GetCharStr('-', get_charWidth(width));
            list.add(new RetailResModel("10", spliteLine));

            val = "券包名称  数量   实价    小计";
            list.add(new RetailResModel("10", val));

            //明细表
            for (int i = 0; i < memberRecharge.CouponRetailEntry.row.size(); i++) {
                CouponRetailEntryBean entryBean = memberRecharge.CouponRetailEntry.row.get(i);
                String nameString = FormatStr(entryBean.packageName, "left", 32, false, width);
                val = nameString;
                list.add(new RetailResModel("10", val));


                // A value already wider than its column is kept whole, so a long amount pushes the
                // following columns to the right.
                String spaceStr = FormatStr(entryBean.PackageQty, "right", 11, false, width);
                spaceStr = spaceStr + FormatStr(entryBean.RetailPrice, "right", 10, false, width);
                spaceStr = spaceStr + FormatStr(entryBean.SubAmt, "right", 11, false, width);
                val = spaceStr;
                list.add(new RetailResModel("10", val));
            }
            list.add(new RetailResModel("10", "", true));

            val = "实付金额: " + memberRecharge.PayAmt;
            list.add(new RetailResModel("10", val));

            //营业支付
            list.add(new RetailResModel("10", "付款信息:"));
            for (CouponRetailPayBean payBean : memberRecharge.CouponRetailPay.row) {
                String printStr = "";
                if (payBean.SellWay.equals("D")) {
                    printStr = "找零:" + payBean.PayAmt;
                } else {
                    String payName = "";
                    String payId = payBean.PayWay;
                    if (payId == null || "".equals(payId)) {
                    } else {
                        QueryBuilder<PaymentBean> qb2 = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder();
                        qb2.where(PaymentBeanDao.Properties.Id.eq(payId));
                        PaymentBean event = qb2.unique();
                        payName = event.getName();
                    }

                    if (payName == null || "".equals(payName)) {

                    } else {
                        if (payName.contains("享钱-"))
                            payName = payName.replace("享钱-", "");
                        printStr = payName + ":" + payBean.PayAmt;
                    }
                }
                list.add(new RetailResModel("10", printStr));
            }


            list.add(new RetailResModel("10", "券包明细:"));

            // CouponInfos is a comma-separated string; each part becomes its own row right-aligned
            // to 17 columns, and an empty string prints no detail rows.
            if (!TextUtils.isEmpty(sheetInfo.CouponInfos)) {
                String pkgDetails = sheetInfo.CouponInfos;
                String[] detailList = pkgDetails.split(",");
                for (int j = 0; j < detailList.length; j++) {
                    String detailInfo = detailList[j];

                    detailInfo = FormatStr(detailInfo, "right", 17, false, width);
                    val = detailInfo;
                    list.add(new RetailResModel("10", val));
                }
            }
            list.add(new RetailResModel("10", "", true));

            val = "请您及时使用，详情可到店咨询。";
            list.add(new RetailResModel("10", val));

            RetailResModel blankLineModel = new RetailResModel("10", "", true);
            list.add(blankLineModel);
            list.add(blankLineModel);
            //获取切纸打印行号
            PosSettingBean cutLines = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
            int linesCount = 0;
            if (cutLines != null && !"".equals(cutLines.getValue()) && !"null".equals(cutLines.getValue())) {
                linesCount = Integer.parseInt(cutLines.getValue());
            }
            for (int i = 0; i < linesCount; i++) {
                list.add(new RetailResModel("10", "", true));
            }
        }
        return list;
    }
    /**
     * 开卡付款
     */
    public static ArrayList<RetailResModel> vipPaidEntryToXml(VipMEntityBean memberRecharge, double deposit, double fee, double rechargeAmt, double presentAmt, int width) {
        // Builds the card opening receipt from the member bean and the amounts passed in; a null
        // member returns an empty list.
        ArrayList<RetailResModel> list = new ArrayList<>();
        if (memberRecharge != null) {
            //标题
            String shopId = new BranchItemHelper().getCurrentBranchId();
            QueryBuilder<BranchBean> qb = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder();
            qb.where(BranchBeanDao.Properties.Id.eq(shopId));//查询条件
            BranchBean branchBeans = qb.unique();//查询
            String branchName = "";
            if (branchBeans != null) {
                branchName = branchBeans.getName();
            }
            //适应中间横排打印
            branchName = RechargePrint.FormatStr(branchName, "center", 0, false, width);
            list.add(new RetailResModel("10", branchName));


            //日期
            String val = DateUtil.currentDateTime();
            val = "日期: " + val;
            list.add(new RetailResModel("10", val));

            //收银员
            val = "";
            OperatorBean operatorBean = MyApp.getInstance().getLoginOperator();
            if (operatorBean != null) {
                String saleMan = operatorBean.getName();
                if (!saleMan.equals("")) {
                    val = saleMan;
                }
            }
            val = "收银员: " + val;
            list.add(new RetailResModel("10", val));


            //卡号
            val = memberRecharge.VipId;
            val = "卡号:" + val;
            list.add(new RetailResModel("10", val));

            //姓名
            String cusName = "";
            if (TextUtils.isEmpty(memberRecharge.Name)) {
                cusName = "";
            } else {
                cusName = memberRecharge.Name;
            }
            cusName = "姓名: " + cusName;
            val = cusName;
            list.add(new RetailResModel("10", val));


            //会费
            if (fee > 0) {
                val = "会费: " + fee;
                list.add(new RetailResModel("10", val));
            } else {
                //押金
                if (deposit > 0) {
                    val = "押金: " + deposit;
                    list.add(new RetailResModel("10", val));
                }
            }

            //充值金额
            if (rechargeAmt > 0) {
                list.add(new RetailResModel("10", "--------开卡存款--------"));

                val = "充值金额：" + rechargeAmt;
                list.add(new RetailResModel("10", val));

                val = "赠送金额：" + presentAmt;
                list.add(new RetailResModel("10", val));

                val = "付款金额：" + (rechargeAmt);
                list.add(new RetailResModel("10", val));
            }

            //送积分
            if (!TextUtils.isEmpty(memberRecharge.VipReturnIntegral) && (new BigDecimal(memberRecharge.VipReturnIntegral)).compareTo(BigDecimal.ZERO) != 0
                    || !TextUtils.isEmpty(memberRecharge.VipReturnAmt) && (new BigDecimal(memberRecharge.VipReturnAmt)).compareTo(BigDecimal.ZERO) != 0) {
                list.add(new RetailResModel("10", "开卡礼包"));
            }
            // When points are returned, the final point total is printed after them; the returned
            // amount is followed by the final balance in the same way.
            if (!TextUtils.isEmpty(memberRecharge.VipReturnIntegral) && (new BigDecimal(memberRecharge.VipReturnIntegral)).compareTo(BigDecimal.ZERO) != 0) {
                val = "开卡送积分: " + memberRecharge.VipReturnIntegral;
                list.add(new RetailResModel("10", val));

                val = "积分: " + memberRecharge.VipFinalIntegral;
                list.add(new RetailResModel("10", val));
            }
            //赠送金额
            if (!TextUtils.isEmpty(memberRecharge.VipReturnAmt) && (new BigDecimal(memberRecharge.VipReturnAmt)).compareTo(BigDecimal.ZERO) != 0) {
                val = "开卡送金额: " + memberRecharge.VipReturnAmt;
                list.add(new RetailResModel("10", val));

                val = "余额:" + memberRecharge.VipFinalAmt;
                list.add(new RetailResModel("10", val));
            }

            RetailResModel blankLineModel = new RetailResModel("10", "", true);
            list.add(blankLineModel);
            list.add(blankLineModel);

            //获取切纸打印行号
            PosSettingBean cutLines = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
            int linesCount = 0;
            if (cutLines != null && !"".equals(cutLines.getValue()) && !"null".equals(cutLines.getValue())) {
                linesCount = Integer.parseInt(cutLines.getValue());
            }
            for (int i = 0; i < linesCount; i++) {
                list.add(new RetailResModel("10", "", true));
            }
        }
        return list;
    }

    /**
     * Repeats one char len times; a len of zero or less returns an empty string.
     */
    private static String GetCharStr(char ch, int len) {
        StringBuffer buffer = new StringBuffer();
        for (int idx = 0; idx < len; idx++) {
            buffer.append(ch);
        }
        return buffer.toString();
    }

    /**
     * Shorthand for a run of len spaces.
     */
    private static String GetCharStr(int len) {
        return GetCharStr(' ', len);
    }

    /**
     * Repeats a whole string times times; zero or a negative count gives an empty string.
     */
    private static String GetString(String s, int times) {
        StringBuilder sb = new StringBuilder();
        if (times > 0) {
            for (int i = 0; i < times; i++) {
                sb.append(s);
            }
        }
        return sb.toString();
    }
    /**
     * Pads str with spaces to charWidth display columns, which is len when positive and otherwise
     * the paper row width; "center" splits the padding with any odd column on the right, "right"
     * pads on the left, "left" pads on the right. A string as wide as the target or wider is
     * returned unchanged, and any other align type adds no padding.
     */
    private static String FormatStr(String str, String alignType, int len, Boolean newLine, int width) {
        int charWidth = 0;
        if (len > 0) {
            charWidth = len;
        } else {
            charWidth = get_charWidth(width);
        }

        int strLen = StrLen(str);

        if (alignType.equals("center") && charWidth > strLen) {
            // For a width of 5 in 32 columns the left side gets 13 spaces and the right side 14.
            int lTotalBlankCount = (charWidth - strLen) / 2;
            int rTotalBlankCount = charWidth - lTotalBlankCount - strLen;
            str = GetCharStr(' ', lTotalBlankCount) + str + GetCharStr(' ', rTotalBlankCount);
        }
        if (alignType.equals("right") && charWidth > strLen) {
            int lTotalBlankCount = charWidth - strLen;
            str = GetCharStr(' ', lTotalBlankCount) + str;
        }

        if (alignType.equals("left") && charWidth > strLen) {
            int rTotalBlankCount = charWidth - strLen;
            str = str + GetCharStr(' ', rTotalBlankCount);
        }

        // Callers in this class always pass false, so rows carry no line break of their own.
        if (newLine) {
            str = str + "\r\n";
        }

        return str;
    }
    /**
     * Null or empty text gives 0; any other text must be an integer, otherwise Integer.valueOf
     * throws NumberFormatException.
     */
    private static int VarToInt(String i) {
        if (i == null || i.equals("")) {
            return 0;
        }
        return Integer.valueOf(i).intValue();
    }
    /**
     * Null or empty text gives 0; other text is parsed as a float and throws on non-numeric input.
     */
    private static float VarToFloat(String f) {
        if (f == null || f.equals("")) {
            return 0;
        }
        return Float.valueOf(f).floatValue();
    }
    /**
     * Parses the leading year-month-day part of the text; a time after the date is ignored, and
     * text that cannot be parsed yields the current time instead.
     */
    public static Date VarToDate(String dateStr) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A null dateStr is not caught by the ParseException handler, so the exception from
            // parse reaches the caller.
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Formats only the day part as year-month-day, dropping the time; a failure in format is
     * logged and an empty string is returned.
     */
    public static String DateToString(Date date) {
        String dateStr = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateStr = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Rounds half to even, so 2.5 at scale 0 gives "2" and 3.5 gives "4".
     */
    public static String RoundDouble(double orignalValue, int scale) {

        final double root = orignalValue;
        // new BigDecimal(double) keeps the exact binary value, so 2.675 at scale 2 is just below
        // the midpoint and gives "2.67".
        BigDecimal bg = new BigDecimal(root).setScale(scale, RoundingMode.HALF_EVEN);
        return bg.toString();
    }
    /**
     * 按 ShowVipCard 配置（左右两段以 % 分隔，* 表示隐藏）遮盖卡号
     */
    private static String VagueVipId(String VipId) {

        // With no ShowVipCard setting the card number is returned as is.
        String showVipCardSelfDefuser = ConfigUtils.getConfig("ShowVipCard");
        if (showVipCardSelfDefuser == null || showVipCardSelfDefuser.equals("")) {
            return VipId;
        }
        // The setting's part before "%" masks from the left and the part after it masks from the
        // right; each pattern char covers one card char, "*" hides it and any other char shows it.
        String[] strArray = showVipCardSelfDefuser.split("%");
        ArrayList<String> list = new ArrayList<String>();
        for (String a : strArray) {
            list.add(a);
        }

        String result = "";
        String subStr = "";
        subStr = list.get(0);
        // For pattern "**%*" and card "123456" the left pass gives "**" and leaves "3456", the
        // right pass gives "*" and leaves "345", and the result is "**345*".
        while (subStr.length() > 0 && VipId.length() > 0) {

            String  LJudgeStr = subStr.substring(0,1);
            String  LShowStr = VipId.substring(0,1);
            result = result + (LJudgeStr.equals("*") ? "*" : LShowStr);
            subStr = subStr.substring(1);
            VipId= VipId.substring(1);
        }

        String rightStr = "";
        // A setting without "%" has one part, so only the left side is masked and the rest of the
        // number shows.
        if (list.size() > 1) {

            subStr = list.get(1);
            while (subStr.length() > 0 && VipId.length() > 0) {

                String  RJudgeStr = subStr.substring(subStr.length()-1);
                String  RShowStr =  VipId.substring(VipId.length()-1);
                rightStr = (RJudgeStr.equals("*") ? "*" : RShowStr) + rightStr;
                StringBuilder VipIdSb = new StringBuilder(VipId);
                VipIdSb.deleteCharAt(VipId.length()-1);
                VipId = VipIdSb.toString();

                StringBuilder subStrSb = new StringBuilder(subStr);
                subStrSb.deleteCharAt(subStr.length()-1);
                subStr = subStrSb.toString();
            }
        }
        // The middle left uncovered by either pattern is printed unmasked between the two masked
        // ends.
        result = result + VipId + rightStr;
        return result;
    }
    /**
     * Counts display columns: each char above 127 counts as two and others as one, so "ab店" is 4;
     * null or empty gives 0.
     */
    private static int StrLen(String str) {
        if (str == null || str.equals("")) {
            return 0;
        }

        int length = 0;
        try {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) > 127) {
                    length++;
                }
                length++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return length;
    }
    /**
     * Pads by char count, not display width, so Chinese text is measured as one column per char;
     * text of totalLength or more is returned unchanged.
     */
    private static String PadLeft(String str, int totalLength) {
        StringBuffer resultStr = new StringBuffer();
        int leftS = totalLength - str.length();
        for (int i = 0; i < leftS; i++) {
            resultStr.append(' ');
        }
        resultStr.append(str);
        return resultStr.toString();
    }
    /**
     * Cuts source to at most len bytes in GB2312, with no char split; null, empty or negative len
     * gives an empty string.
     */
    private static String GetSubString(String source, int len) {
        if (source == null || source.length() == 0 || len < 0) {
            return "";
        }

        String result = source;

        try {
            // Text already within len bytes is returned whole; otherwise chars are added one at a
            // time until the byte total reaches or passes len.
            int byteLen = source.getBytes("gb2312").length;
            if (byteLen > len) {
                int length = 0;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < source.length(); i++) {
                    if (builder.length() > 0)
                        builder.delete(0, builder.length());
                    builder.append(source.charAt(i));
                    length += builder.toString().getBytes("gb2312").length;
                    // For "ab店铺" with len 4, "a" and "b" take 2 bytes and "店" reaches exactly 4,
                    // giving "ab店"; with len 3 the total passes 3 at "店" and "ab" is returned.
                    if (length == len) {
                        result = source.substring(0, i + 1);
                        break;
                    } else if (length > len) {
                        result = source.substring(0, i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            result = "";
        }

        return result;
    }
    /**
     * Collects elements named tagName at any depth in document order; a matching element is added
     * but its own children are not searched further.
     */
    private static ArrayList<Element> GetElementsByTagName(Element xmlNode, String tagName) {
        ArrayList<Element> eleList = new ArrayList<Element>();
        for (Element e : (List<Element>) xmlNode.elements()) {
            if (e.getName().equals(tagName)) {
                eleList.add(e);
            } else {
                eleList.addAll(GetElementsByTagName(e, tagName));
            }
        }
        return eleList;
    }
    /**
     * Looks only at direct children and returns the first one with the name, or null when none
     * matches.
     */
    private static Element FindSingleEleChild(Element xmlNode, String tagName) {
        for (Element e : (List<Element>) xmlNode.elements()) {
            if (e.getName().equals(tagName)) {
                return e;
            }
        }
        return null;
    }
    /**
     * Returns each given node that has a direct child named tagName, added once per such child, so
     * a node with two matching children appears twice.
     */
    private static ArrayList<Element> FindEleChildEqualVal(ArrayList<Element> xmlNodes, String tagName, String tagValue) {
        ArrayList<Element> eleList = new ArrayList<Element>();
        for (int i = 0; i < xmlNodes.size(); i++) {
            Element e = xmlNodes.get(i);
            for (Element e1 : (List<Element>) e.elements()) {
                if (e1.getName().equals(tagName)) {
                    eleList.add(e);
                }
            }
        }
        return eleList;
    }
}
