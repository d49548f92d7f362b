package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.PLBrandResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 促销查询
 */
public class PromotionQuery {

	/**
	 * 品牌折扣
	 */
	public List<DiscountBean> getBrandDiscounts(String brandId, VipMEntityBean vip) {
		// A null return means no effective promotion of this function exists, and the database is
		// not queried at all. An empty list means promotions exist but none of them matched.
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "27");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					// The birthday is normalised to yyyy-MM-dd so that fixed offsets work. For
					// example, "1990-03-15" gives birthday "03-15" and month "03". A parse or
					// substring failure leaves both empty, and the query still runs without
					// birthday matching.
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

		// The arguments are positional and must stay in this order, because the where clause from
		// buildPromotionWhere refers to them by index. Weekday, day of month, brand pattern,
		// birthday, month, two dates, two times, VIP class and VIP id are arguments 1 to 11. The
		// brand is wrapped as "%,id,%" so that LIKE matches it as one whole entry in a comma list.
		String sql = String.format(Locale.getDefault(),
				"SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag,  b.BrandId, A.VipDiscountFlag FROM Promotion A "
						+ "LEFT JOIN PromotionEntry B ON A.Id = B.SheetId AND B.EffectFlag = '1' "
						+ "WHERE A.PromotionModel = '1'"
						+ "AND PromotionFun = '27' AND " + buildPromotionWhere(vipClsId)
						+ " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC, A.Id DESC ",
				weekDay, curDay, "%," + sqlText(brandId) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				// Each row pairs a promotion with one of its effective brand entries. The LEFT
				// JOIN means a promotion with no effective entry still yields a row with a null
				// brand id.
				while (cursor.moveToNext()) {
					String id = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String rbrandId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setBrandId(rbrandId);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountList;
	}

	/**
	 * 特价优惠
	 */
	public PLBrandResultBean getItemPromotionPrice(String barcode, VipMEntityBean vip, ItemBean item, double singleVIPDis) {
		if (item == null) {
			return null;
		}
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "4");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

		// This uses the same eleven leading arguments as the other queries. The barcode fills the
		// slot that the brand id fills in the brand query.
		String sql = String.format(Locale.getDefault(),
				"SELECT A.Id,B.Discount,A.PromotionIntegralFlag,A.PromotionIntegralSet,A.VipDiscountFlag  FROM Promotion A "
						+ "LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' "
						+ "WHERE  A.PromotionModel='1' AND PromotionFun='4' AND " + buildPromotionWhere(vipClsId)
						+ " AND '%12$s' like '%%,'||RTRIM(b.ItemClsId)||'%%'  ORDER BY  length(B.ItemClsId) DESC,operdate desc  LIMIT 1   ",
				weekDay, curDay, "%," + sqlText(barcode) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId), "," + sqlText(item.getItemClsId()));

		PLBrandResultBean returnBean = null;
		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					// An item listed as outside this promotion gets no special price, and the
					// method returns null.
					boolean outside = isOutsideItem(id, item.getId(), item.getBarcode());
					if (!outside) {
						// For the "xiaowa" brand, an item whose POS discount flag is "0" is
						// skipped. Every other brand ignores that flag here.
						if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", item.getPOSDiscountFlag())) {
							// The special price is the retail price times the entry discount. For
							// example, a retail price of 20 at 0.8 gives 16.
							double price = item.getRetailPrice() * discount;
							// A VIP discount is stacked only when the promotion allows it
							// (VipDiscountFlag "1") and the VIP has a mode.
							if (vip != null && vip.getMode() != null && "1".equals(vipDiscountFlag)) {
								String prefType = vip.getMode().getPreferentialType();
								String vipClsCardFlag = vip.getMode().getVipClsCardFlag();
								String preferentialFlag = vip.getMode().getPreferentialFlag();
								if ("0".equals(vipClsCardFlag)) {
									if ("1".equals(preferentialFlag)) {
										// Preferential type "1" applies the member rate on top of
										// the special price. Any other type rebases the price on
										// singleVIPDis, and only when the entry discount is
										// positive.
										if ("1".equals(prefType)) {
											double vipDiscount = vipDiscountRate(vip, item);
											double minPrice = getMinPrice(item);
											if (!TextUtils.isEmpty(vipClsId) && vipDiscount > 0 && "1".equals(item.getPOSDiscountFlag())) {
												// The member rate applies only while the special
												// price is still above the minimum price. For
												// example, 16 × 0.9 = 14.4, which is then raised
												// back to a minimum of 15. A minimum of 0 or less
												// means there is no floor.
												if (price > minPrice) {
													price *= vipDiscount;
													// never go below the item's minimum price
													if (minPrice > price && minPrice > 0) {
														price = minPrice;
													}
												}
											}
										} else if (discount > 0) {
											price = singleVIPDis * discount;
										}
									}
								}
							}
							returnBean = new PLBrandResultBean();
							returnBean.setItemPrice(price);
							returnBean.setPromotionSheetId(id);
							// The integral flag and integral setting are read from the same row
							// that produced the price.
							returnBean.setPromotionIntegralFlag(cursor.getString(cursor
									.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralFlag.name)));
							returnBean.setPromotionIntegralSet(cursor.getDouble(cursor
									.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralSet.name)));
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		return returnBean;
	}

	/**
	 * 分类折扣
	 */
	public List<DiscountBean> getItemClsDiscounts(String barcode, VipMEntityBean vip) {
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "23");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountBeanList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		String sql = String.format(Locale.getDefault(),
				"SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag, b.ItemClsId, A.VipDiscountFlag FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='23' AND "
						+ buildPromotionWhere(vipClsId)
						+ " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ",
				weekDay, curDay, "%," + sqlText(barcode) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				// Each row pairs a promotion with one of its effective class entries. The
				// threshold, discount and folded flag come from the promotion header, not from the
				// entry.
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String itemClsId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemClsId.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setItemClsId(itemClsId);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountBeanList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountBeanList;
	}

	/**
	 * 赠品优惠
	 */
	public List<GiftResultBean> getGiftPromotions(String barcode, VipMEntityBean vip, double sumPrice,
			double sumCount, boolean isUseAmount) {
		// An empty barcode returns null before any lookup, since the barcode pattern is required
		// by the where clause.
		if (TextUtils.isEmpty(barcode)) {
			return null;
		}
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "13");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<GiftResultBean> resultList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		String sql = "";
		Object[] params = null;
		// In amount mode the twelfth and thirteenth arguments carry the totals. Promotions with
		// PromotionAmtFlag "1" compare their threshold against sumPrice, and those with "0"
		// compare against sumCount. Only promotions the basket already reaches can match, and the
		// largest threshold reached is the one returned.
		if (isUseAmount) {
			sql = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A "
					+ "WHERE A.PromotionModel='4' AND PromotionFun='13' AND " + buildPromotionWhere(vipClsId)
					+ " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ";
			params = new Object[] { weekDay, curDay, "%," + sqlText(barcode) + ",%", birthday, month, curDate, curDate,
					curTime, curTime, sqlText(vipClsId), sqlText(vipId), sumPrice, sumCount };
		} else {
			// Without amount mode, the promotion with the highest threshold is returned whatever
			// the basket totals. Comparing it against the totals is left to the caller.
			sql = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A "
					+ "WHERE A.PromotionModel='4' AND PromotionFun='13' AND " + buildPromotionWhere(vipClsId)
					+ " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ";
			params = new Object[] { weekDay, curDay, "%," + sqlText(barcode) + ",%", birthday, month, curDate, curDate,
					curTime, curTime, sqlText(vipClsId), sqlText(vipId) };
		}
		// Because of LIMIT 1, the loop below adds at most one result.
		String sql2 = String.format(sql, params);

		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql2, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					String multiFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
					String promAmFLag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
					double shresholdAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					GiftResultBean bean = new GiftResultBean();
					bean.setId(id);
					bean.setMultiplicateFlag(multiFlag);
					bean.setPromotionAmtFlag(promAmFLag);
					bean.setShresholdAmt(shresholdAmt);
					resultList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return resultList;
	}

	/**
	 * 单品折扣查询
	 */
	public List<DiscountBean> getItemDiscounts(String barcode, VipMEntityBean vip) {
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "30");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountBeanList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		// Each row pairs a promotion with one of its effective entries, keyed by item id and
		// barcode. A promotion that has several entries therefore appears once per entry.
		String sql = String.format(Locale.getDefault(),
				"SELECT  A.Id,a.ShresholdAmt, a.Discount, a.FoldedFlag, b.ItemId, b.Barcode, A.VipDiscountFlag FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='30' AND "
						+ buildPromotionWhere(vipClsId)
						+ " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ",
				weekDay, curDay, "%," + sqlText(barcode) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String itemId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
					String barCode = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setItemId(itemId);
					bean.setBarcode(barCode);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountBeanList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountBeanList;
	}

	/**
	 * 转义 SQL 字符串字面量中的单引号
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
