/*
 * Feeds an order list view with retail orders and works as the RetailOrderModel callback for the
 * results. Each request first re-registers this presenter as the model's listener. Online, pages
 * of pageSize orders are fetched from the server; offline, orders are read locally. currentPage
 * restarts at 1 for a new query and advances only when a callback returns a non-empty page.
 * updateUI fills one order's detail fields, including a prestored amount worked out from the
 * order's entries and its local payment rows.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.view.OrderListView;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.RetailOrderModel;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import java.util.List;

public class SalesOrderPresenterImpl implements RetailOrderModel.RetailCallback {

	private RetailOrderModel salesOrderModel;

	private OrderListView salesOrderView;

	/**
	 * 预存业态下对应的实际商品金额即要加上预存金额
	 */
	private double retailEntryPrice = 0.00;
	/**
	 * 获取当前的页码
	 */
	private int currentPage = 1;
	/**
	 * 定义一页请求多少条数据
	 */
	private final int pageSize = 10;
	/**
	 * Holds the value calcSubsPrice last returned.
	 */
	private double subsPrice;
	private Context context;

	public SalesOrderPresenterImpl(OrderListView salesOrderView,Context context) {
		this.salesOrderView = salesOrderView;
		this.context = context;
		salesOrderModel = new RetailOrderModel();

	}

	// 查询单据表列表数据
	public void getRetailBeanDataList(String salesOrderNo, String startDate, String endDate) {
		// A new query always restarts paging; loadMoreOrder then uses whatever page the callbacks
		// have advanced to.
		currentPage = 1;
		salesOrderModel.setListener(this);
		// Connectivity picks the source, and the view is told which one so it can show online or
		// offline data.
		if (NetworkUtils.isConnectedToInternet()) {
			salesOrderView.setSaleNetData(true);
			salesOrderModel.fetchSaleOrders(context, currentPage, pageSize, salesOrderNo, startDate,
					endDate, 0);
		} else {
			salesOrderView.setSaleNetData(false);
			salesOrderModel.loadRetailBeansAsync(context, salesOrderNo, startDate, endDate);
		}
	}

	// 加载更多订单
	public void loadMoreOrder(List<RetailBean> retailbeans, String startDate, String endDate) {
		salesOrderModel.setListener(this);
		if (NetworkUtils.isConnectedToInternet()) {
			salesOrderView.setSaleNetData(true);
			salesOrderModel.fetchSaleOrders(context,currentPage, pageSize, "", startDate, endDate,
					1);
		} else {
			salesOrderView.setSaleNetData(false);
			// Offline paging hands the already-shown orders to the model instead of using
			// currentPage.
			salesOrderModel.loadMoreOrders(retailbeans, startDate, endDate);
		}

	}

	public void changeStatue(RetailBean saleOrder, String statue, String startTime) {
		salesOrderModel.resetTransFlagAndSync(context, saleOrder, statue, startTime);

	}

	public void loadAllRetailBeanList() {
		List<RetailBean> datas = salesOrderModel.loadAllRetailBeans();

		salesOrderView.loadAllOrderList(datas);
	}

	public void updateUI(RetailBean saleOrderBean, TextView tv_sellway, TextView tv_orderno,
			TextView tv_operator, TextView tv_optdate, TextView tv_posName, TextView tv_amount,
			TextView tv_subsprice, TextView tv_pay, TextView tv_subsPriceTitle) {
		try {
			if (saleOrderBean != null) {
				tv_sellway.setText(salesOrderSellWay(saleOrderBean.getSellWay()));
				// Shows the O2O order number when one exists, otherwise the order's own id.
				tv_orderno.setText(!TextUtils.isEmpty(saleOrderBean.getO2oOrderno()) ? saleOrderBean
						.getO2oOrderno() : saleOrderBean.getId());
				tv_operator.setText(salesOrderModel.getOperatorName(saleOrderBean.getOperId()));// 营业员
				tv_optdate.setText(saleOrderBean.getOperDate());// 营业时间
				tv_posName.setText(salesOrderModel.getPosSettingValue("Retail_PosId"));
				tv_amount.setText(MathUtil.formatTwoDecimal(saleOrderBean.getAmount()));// 总金额
				tv_pay.setVisibility(View.GONE);

				// calcSubsPrice adds onto retailEntryPrice, so it is reset right after use to let
				// the next order start from zero.
				double subsPrice = calcSubsPrice(saleOrderBean);
				tv_subsprice.setText(MathUtil.formatTwoDecimal(subsPrice));
				// The title is hidden unless the prestored amount is positive.
				tv_subsPriceTitle.setVisibility(subsPrice > 0 ? View.VISIBLE : View.GONE);
				retailEntryPrice = 0.00;
			} else {
				tv_sellway.setText("");
				tv_orderno.setText("");
				tv_operator.setText("");
				tv_optdate.setText("");
				tv_posName.setText("");
				tv_amount.setText("");
				tv_subsprice.setText("");
				tv_subsPriceTitle.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查询零售表里相关预存的散客和普通会员的预存金额（属于零售表里查数据）
	private double calcSubsPrice(RetailBean saleOrderBean) {
		List<RetailEntryBean> retailEntryList = saleOrderBean.getRetailEntryBeanList();
		if (retailEntryList != null && retailEntryList.size() > 0) {
			for (int i = 0; i < retailEntryList.size(); i++) {
				RetailEntryBean bean = retailEntryList.get(i);
				// Only sales (sell way A) count, and only entries whose pick-up type is 1, 2 or 3.
				// Entries of type 1 with subAmt 30 and type 3 with subAmt 20 give 50.
				if ("A".equals(saleOrderBean.getSellWay())  && (("1".equals(bean.getPickUpType()))| ("2".equals(bean.getPickUpType()))|("3".equals(bean.getPickUpType()))  )) {
					retailEntryPrice += bean.getSubAmt();
				}
			}
			// Looks up this order's local payment row with sell way A and pay way S.
			RetailPayBean payBean = MyApp
					.getInstance()
					.getDaoSession()
					.getRetailPayBeanDao()
					.queryBuilder()
					.where(RetailPayBeanDao.Properties.SheetId.eq(saleOrderBean.getId()),
							RetailPayBeanDao.Properties.SellWay.eq("A"),
							RetailPayBeanDao.Properties.PayWay.eq("S"))
					.build().unique();
			// A positive payment is taken off the entry total, and the total floors at zero. With
			// a total of 50, paying 20 leaves 30; paying 60 leaves 0. Paying exactly 50 takes the
			// subtraction branch and also gives 0.
			if (payBean != null) { // 存在预存收款
				if (payBean.getPayAmt() > 0) {
					if (payBean.getPayAmt() > retailEntryPrice) {
						retailEntryPrice = 0.00;
					} else { // 减去预存的
						retailEntryPrice = retailEntryPrice - payBean.getPayAmt();
					}
				}
			}
		}

		subsPrice = retailEntryPrice;
		return subsPrice;
	}

	// 查询剩余的预存和积点等相关金额
	public void getReturnSubsPriceInfo(RetailBean saleOrderBean) {
		salesOrderModel.setListener(this);
		salesOrderModel.fetchOnlineSubsPrice(context, saleOrderBean);
	}

	/**
	 * Maps a sell-way code to its display label. Empty, null or unknown codes give an empty
	 * string.
	 */
	private String salesOrderSellWay(String sellWay) {
		String title = "";
		if (!TextUtils.isEmpty(sellWay)) {
			switch (sellWay) {
			case "E":
				title = "托收:";
				break;
			case "A":
				title = "销售:";
				break;
			case "B":
				title = "退货:";
				break;
			case "C":
				title = "赠送:";
				break;
			case "D":
				title = "找零:";
				break;
			case "F":
				title = "退订金:";
				break;

			default:
				break;
			}
		}

		return title;
	}

	@Override
	public void getBeanDataList(List<RetailBean> saleOrders) {

		if (null != saleOrders && saleOrders.size() > 0) {
			// Advancing only on non-empty pages means a later load-more asks for the same page
			// again after an empty reply.
			currentPage++;

		}
		Logger.logWarn("SalesOrderPresenterImpl--->" + "list.size()=" + (saleOrders == null ? 0 : saleOrders.size()));
		salesOrderView.getRetailBeanDataList(saleOrders);
	}

	@Override
	public void getMoreOrder(List<RetailBean> list) {

		if (null != list && list.size() > 0) {
			currentPage++;
		}
		salesOrderView.getMoreOrder(list);

	}

	@Override
	public void getOnLineSubsPriceInfo(List<ReturnSubsInfo> subsInfoList) {
		salesOrderView.getReturnSubsPriceInfo(subsInfoList);
	}

	@Override
	public void getSelectEntryBeanList(List<RetailEntryBean> selectEntries) {

		salesOrderView.getSelectEntryBeanList(selectEntries);
	}

	public void queryRetailEntryList(RetailBean bean) {
		salesOrderModel.setListener(this);
		salesOrderModel.loadSelectEntries(bean);
	}

	public void getPrintVipBean(String vipId) {
		salesOrderModel.setListener(this);
		salesOrderModel.queryVip(vipId);
	}

	/**
	 * 线上查完会员回调
	 */
	@Override
	public void getPrintVipNet(VipMEntityBean vipMEntity) {
		if (vipMEntity != null) {
			// Copies the record id into vipId before the member class lookup.
			vipMEntity.setVipId(vipMEntity.getId());
			VipClsBean vipClsBean = MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder()
					.where(VipClsBeanDao.Properties.Id.eq(vipMEntity.getVipClsId())).build().unique();// 查询会员分类
			// Clears the DAO session's cached entities right after the member-class query.
			MyApp.getInstance().getDaoSession().clear();

			if (vipClsBean != null) {
				vipMEntity.setMode(vipClsBean);
			}

			salesOrderView.getPrintVipBean(vipMEntity);
		} else {
			// A null member is passed on as null so the view can still respond.
			salesOrderView.getPrintVipBean(null);
		}
	}

	@Override
	public void getBeanDataFinish() {
		salesOrderView.getDataFinish();
	}

}
