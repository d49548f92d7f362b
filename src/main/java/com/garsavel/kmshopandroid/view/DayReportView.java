/*
 * Receives the daily report figures, one void call per figure, each with its value as its
 * argument. The members mirror CloseInfoView exactly, except that getCloseInfos takes a
 * DayReportBean here.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RetailAndReturnCountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.http.resp.DayReportBean;

import java.util.List;
import java.util.Map;

/**
 * 日结
 */
public interface DayReportView {
     void getRetailCountAndReturnCount(RetailAndReturnCountBean retailAndReturnCountBean);
     void getCashLogData(List<UserLogBean> logData);//现金日志数据
     void getRetailCancelCount(int retailCancelCount);//取消订单次数
     void getRetailCancelSum(double retailCancelSum);//取消订单次数金额
     /**
      * Member consumption comes as a list of Double values, while the other member sums come as
      * single doubles.
      */
     void getVIPPaymentSum(List<Double> VIPPaymentSums);//会员消费
     void getVIPRefundSum(double VIPRefundSum);//会员退款
     void getVIPRechargeSum(double VIPRechargeSum);//充值
     void getVIPDonateSum(double VIPDonateSum);//赠送
     void getPaymentData(List<SalePaymentBean> salePaymentBeanList); //收款方式
     /**
      * Payments arrive as maps with string keys and object values, so this signature does not fix
      * the keys or the value types.
      */
     void getPaymentMoney(List<Map<String, Object>> payments);
     void getRefundSum(double refundSum); //退款合计
     void getDonateSum(double donateSum);  //赠送合计
     void getPaymentIndex(List<String> paymentIndex);
     void getRemovePiCount(int removePiCount); //去皮次数
     void getRemovePiWeight(double weight);  //去皮重量
     void getItemHoldCount(int itemHoldCount);   //商品挂次数
     void getItemHoldSum(double itemHoldSum);  //商品挂金额
     void getDeleteCount(int delCount);  //重单删除次数
     void getDeleteSum(double delSum);   //重单删除金额
     void getOpenBoxCount(int openBoxCount); //开钱箱次数
     /**
      * This is the only member whose parameter type differs from the matching member in
      * CloseInfoView.
      */
     void getCloseInfos(DayReportBean dayReportBean);
     void getSaleAccount(double saleAccountSum);
     void getWaimai(List<SalePaymentCheckBean> salePaymentCheckBeanList); //外送业务
     void getFifterVIPBean(List<SalePaymentBean> vipSalePaymentBeanList); //充扣款
 }
