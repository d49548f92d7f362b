/*
 * Computes member loyalty points for a retail sale. computeSaleIntegral sums points per sale entry
 * from either the item's own score or a VipBaseIntegral rule (class, then parent class, then
 * brand, then base). It scales that sum by the share of points-eligible payment and by the
 * multiplier from getIntegralMultiplier, then truncates and caps returns. computeNetIntegral takes
 * a points delta, removes referral commission from computeReferCommission, which walks the
 * introducer chain through queryReferChain, and adds the rest to the member balance. Settings come
 * from ConfigUtils keys and BrandConfig switches.
 */
package com.garsavel.kmshopandroid.model;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipBaseIntegralBean;
import com.garsavel.kmshopandroid.bean.VipBaseIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.VipMultipleIntegralBean;
import com.garsavel.kmshopandroid.bean.VipMultipleIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipReferComSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 积分计算
 */
class VipIntegralCalculator {
    /**
     * Returns the member's new balance, not the delta, and lowers the bean's Integral in place for
     * some payments. Example: addValue 100 and commission 12.5 in integer mode give 87; with a
     * balance of 40 the method returns 127.
     */
    public double computeNetIntegral(RetailBean retailBean, double addValue) {
        double refervalue = 0;
        // 返利
        if (retailBean
                .getVipBean() != null && !StringUtils.isEmpty(retailBean.getVipBean().IntroduceCard)) {
            // Commission is only computed for a nonzero delta from a member who has an introducer
            // card.
            if (addValue != 0) {
                refervalue += this.computeReferCommission(retailBean.getVipBean().IntroduceCard, addValue);
            }
        }

        // Integer mode truncates toward zero: 87.5 becomes 87 and -7.6 becomes -7, because the
        // negative case floors the absolute value and restores the sign.
        if ("1".equals(ConfigUtils.getValue("Vip_Integral_Integer"))) {
            double a = addValue - refervalue;
            if (a < 0) {
                addValue = Math.abs(a);
                addValue = Math.floor(addValue) * -1;
            } else {
                addValue = Math.floor(a);
            }
        } else {
            addValue = addValue - refervalue;
        }

        double reduceIntegral = 0;
        // This is the same key that computeReferCommission treats as a "1" on/off flag; here its
        // value is used as a number.
        double orderIntegralCalc = MathUtil.parseDoubleOrZero(ConfigUtils.getValue("Vip_Integral_Divide_Calc"));
        if (retailBean.getPayList() != null && retailBean.getPayList().size() > 0) {
            for (RetailPayBean retailPayBean : retailBean.getPayList()) {
                // Only pay lines with PayWay "L" and SellWay "A" count. Each adds PayAmt times
                // that number, e.g. 20 × 10 = 200.
                if ("L".equals(retailPayBean.getPayWay()) && "A".equals(retailPayBean.getSellWay())) {
                    reduceIntegral = reduceIntegral + (retailPayBean.getPayAmt() * orderIntegralCalc);
                }
            }
        }

        if (reduceIntegral != 0) {
            // Writes straight into the VipBean, so getVipBean() must be non-null whenever such pay
            // lines exist. The later clamp and the return see the reduced balance.
            retailBean.getVipBean().Integral = retailBean.getVipBean().Integral - reduceIntegral;
        }

        // Keeps the balance from going negative. With a balance of 5 and a delta of -7, the delta
        // becomes -5, so the method returns 0.
        if (addValue < 0 && retailBean.getVipBean() != null && retailBean.getVipBean().Integral + addValue < 0) {// 不能出现负积分
            addValue = Math.abs(retailBean.getVipBean().Integral) * -1.0;
        }
        return addValue + retailBean.getVipBean().Integral;
    }

    /**
     * Written by the Rx subscriber inside getIntegralMultiplier and returned from there. It is
     * reset to 0 at the start of each computeSaleIntegral call.
     */
    private double integralMultiplier;// 积分乘数

    /**
     * Returns 0 on each early exit. As a side effect it copies vipMEntityBean.Id into the sale's
     * VipId when that is empty.
     */
    public double computeSaleIntegral(RetailBean retailBean, VipMEntityBean vipMEntityBean) {
        integralMultiplier = 0;
        boolean Vip_Integral_PromotionItem_Flag = "1".equals(ConfigUtils.getValue("Vip_Integral_PromotionItem"));
        boolean Vip_Integral_ChangePrice_Flag = "1"
                .equals(ConfigUtils.getValue("Vip_Integral_ChangePrice"));
        boolean Vip_Intgetral_ItemCls_Flag = "1".equals(ConfigUtils.getValue("Vip_Intgetral_ItemCls_Flag"));
        boolean Vip_Intgetral_ItemBrand_Flag = "1".equals(
                ConfigUtils.getValue("Vip_Intgetral_ItemBrand_Flag"));

        boolean Vip_Integral_Integer = "1".equals(ConfigUtils.getValue("Vip_Integral_Integer"));
        boolean Vip_Integral_GiftCertificate = "1"
                .equals(ConfigUtils.getValue("Vip_Integral_GiftCertificate"));
        if (retailBean.getAmount() == 0)
            return 0;
        if (StringUtils.isEmpty(retailBean.getVipId())) {
            if (vipMEntityBean != null) {
                retailBean.setVipId(vipMEntityBean.Id);
            } else {
                return 0;
            }
        }
        // Even with a VipId already set, no member entity means no points.
        if (vipMEntityBean == null) return 0;

        VipClsBean vipClsBean = VipClsBean.getVipCls(vipMEntityBean.VipClsId);
        if (vipClsBean == null || StringUtils.isEmpty(vipClsBean.getId()))
            return 0;
        if (!"1".equals(vipClsBean.getIntegralFlag())) return 0;// 无积分标识
        // The absolute amount is compared, so returns are measured by their size. With
        // IntegralCondition 50, a sale of -30 earns nothing.
        if (Math.abs(retailBean.getAmount()) < vipClsBean.getIntegralCondition())// 积分使用的起始的金额
            return 0;

        double itemIntegralTotal = 0.0;
        for (RetailEntryBean retailEntryBean : retailBean.getRetailEntryBeanList()) {
            if (retailEntryBean.getSubAmt() == 0) continue;//实收为0
            if (!Vip_Integral_PromotionItem_Flag && "1".equals(retailEntryBean.getPromotionFlag())) continue;//促销品积分控制
            // Price-changed entries (PromotionFlag "2") are skipped only when the brand controls
            // price changes and the setting does not allow them.
            if (BrandConfig.isPriceChangeControlled() && !Vip_Integral_ChangePrice_Flag && TextUtils.equals("2", retailEntryBean.getPromotionFlag()))
                continue;//改价积分控制
            ItemBean itemBean = retailEntryBean.getItemBean();
            if ("0".equals(itemBean.getIntegralFlag())) continue;//无积分标识
            double subValue = 0;
            // For promotion entries, a PromotionIntegralFlag of "2" with a positive set gives
            // SubAmt divided by that set, unrounded: 60 / 20 = 3 points. A flag of "1" gives none.
            // Anything else falls through to the normal rules below.
            if (BrandConfig.isPromotionIntegralEnabled() || BrandConfig.isPriceChangeControlled()) {
                if (TextUtils.equals("1", retailEntryBean.getPromotionFlag()) && Vip_Integral_PromotionItem_Flag) {//如果选中商品为促销品
                    if (TextUtils.equals("2", retailEntryBean.getPromotionIntegralFlag())) {// 商品档案设置积分
                        if (retailEntryBean.getPromotionIntegralSet() > 0) {
                            subValue = retailEntryBean.getSubAmt() / retailEntryBean.getPromotionIntegralSet();
                            itemIntegralTotal += subValue;
                            continue;
                        }
                    } else if (TextUtils.equals("1", retailEntryBean.getPromotionIntegralFlag())) {//不积分
                        continue;
                    }

                }
            }
            // Entries whose flag is "0" were already skipped above, so this branch runs for items
            // whose own score is 0 and looks up a table rule instead.
            if ("0".equals(itemBean.getIntegralFlag()) || itemBean.getIntegralScore() == 0) {
                // 会员分类限制积分范围
                List<VipBaseIntegralBean> vipBaseIntegralBeans = null;
                VipBaseIntegralBean vipBaseIntegralBean = null;
                boolean isContinue = false;
                if (Vip_Intgetral_ItemCls_Flag) {// 分类积分标识
                    vipBaseIntegralBeans = queryClsIntegralRules(vipClsBean.getId());
                    if (vipBaseIntegralBeans.size() > 0) {
                        // The scan ends with vipBaseIntegralBean non-null only on a break. That
                        // happens when a rule's trimmed IntegralRangeCode equals the item's class
                        // id; otherwise the variable is reset to null.
                        for (int i = 0; i < vipBaseIntegralBeans.size(); i++) {
                            vipBaseIntegralBean = vipBaseIntegralBeans.get(i);
                            if (vipBaseIntegralBean != null) {
                                if (vipBaseIntegralBean.getIntegralRangeCode().trim().equals(itemBean.getItemClsId())) {
                                    break;
                                } else {
                                    vipBaseIntegralBean = null;
                                }
                            }
                        }
                        if (vipBaseIntegralBean != null && vipBaseIntegralBean.getConsAmt() != 0 && vipBaseIntegralBean.getIntegralScore() != 0) {
                            // A matching class rule gives SubAmt / ConsAmt × IntegralScore,
                            // rounded to two digits. Example: 45 / 10 × 2 = 9.0.
                            itemIntegralTotal += MathUtil.roundTwoDigits(retailEntryBean.getSubAmt() / vipBaseIntegralBean.getConsAmt() * vipBaseIntegralBean.getIntegralScore());
                            continue;
                        }
                        // 按上级分类查询积分
                        String sql = " left join ItemCls b on b.ParentId=T.IntegralRangeCode WHERE b.Id=? order by IntegralRangeCode desc ,VipClsId desc , BranchId desc";
                        vipBaseIntegralBeans = MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().queryRawCreate(sql, String.valueOf(itemBean.getItemClsId())).list();
                        if (vipBaseIntegralBeans == null || vipBaseIntegralBeans.size() <= 0 || vipBaseIntegralBeans.get(0) == null || vipBaseIntegralBeans.get(0).getConsAmt() == 0 || vipBaseIntegralBeans.get(0).getIntegralScore() == 0) {
                            isContinue = true;
                        }
                    } else {
                        isContinue = true;
                    }
                } else {
                    isContinue = true;
                }
                // Fallback order is brand rules (when enabled), then base rules. An entry with no
                // usable first row earns nothing. Because the queries sort descending and an empty
                // string sorts lowest, rows with a specific class or branch come before the blank
                // wildcard rows.
                if (isContinue) {
                    if (Vip_Intgetral_ItemBrand_Flag) {// 品牌积分标识
                        vipBaseIntegralBeans = queryRangeIntegralRules(itemBean.getItemBrandId(), vipClsBean.getId());
                        if (vipBaseIntegralBeans == null || vipBaseIntegralBeans.size() <= 0 || vipBaseIntegralBeans.get(0) == null || vipBaseIntegralBeans.get(0).getConsAmt() == 0 || vipBaseIntegralBeans.get(0).getIntegralScore() == 0) {
                            vipBaseIntegralBeans = queryBranchIntegralRules(vipClsBean.getId());
                            if (vipBaseIntegralBeans == null || vipBaseIntegralBeans.size() <= 0 || vipBaseIntegralBeans.get(0) == null || vipBaseIntegralBeans.get(0).getConsAmt() == 0 || vipBaseIntegralBeans.get(0).getIntegralScore() == 0) {
                                continue;
                            }
                        }
                    } else {
                        vipBaseIntegralBeans = queryBranchIntegralRules(vipClsBean.getId());
                        if (vipBaseIntegralBeans == null || vipBaseIntegralBeans.size() <= 0 || vipBaseIntegralBeans.get(0) == null || vipBaseIntegralBeans.get(0).getConsAmt() == 0 || vipBaseIntegralBeans.get(0).getIntegralScore() == 0) {
                            continue;
                        }
                    }
                }

                // Only the first row of whichever list was last queried is used. Example: SubAmt
                // 30, ConsAmt 10, score 1 give 3, not rounded here.
                subValue = (retailEntryBean.getSubAmt() / vipBaseIntegralBeans.get(0).getConsAmt()) * vipBaseIntegralBeans.get(0).getIntegralScore();
            } else {
                // An item's own score is per unit: score 5 × ActualQty 3 = 15.
                subValue = itemBean.getIntegralScore() * retailEntryBean.getActualQty();
            }

            itemIntegralTotal += subValue;

        }

        if (itemIntegralTotal == 0) return 0;


        // Scales points by the paid share that counts for points. Pay lines whose PaymentBean has
        // VipIntegralFlag "1" add PayAmt × ExchangeRate, negated for SellWay "D".
        if (!BrandConfig.isPayRatioIgnored()) {
            // 按比例算积分
            double totalPayAmt = 0.0;
            for (RetailPayBean retailPayBean : retailBean.getPayList()) {
                PaymentBean payBean = MyApp
                        .getInstance().getDaoSession().getPaymentBeanDao()
                        .queryBuilder().where(PaymentBeanDao.Properties.Id.eq(retailPayBean.getPayWay())).unique();
                if (payBean != null && "1".equals(payBean.getVipIntegralFlag())) {
                    double payAmt = retailPayBean.getPayAmt() * retailPayBean.getExchangeRate();
                    double rateFlag = "D".equals(retailPayBean.getSellWay()) ? -1 : 1;
                    totalPayAmt += payAmt * rateFlag;
                }
            }
            // Amount is nonzero here because zero returned early. Example: 150 eligible of 200
            // gives a rate of 0.75, so 40 points become 30. Overpayment is capped at a rate of 1.
            double rate = MathUtil.roundTwoDigits(totalPayAmt / retailBean.getAmount());
            rate = rate > 1 ? 1 : rate;
            itemIntegralTotal = MathUtil.roundTwoDigits(itemIntegralTotal * rate);
        }
        //应用积分乘数
        double multiplier = getIntegralMultiplier(retailBean.getOperDate(), vipMEntityBean.Birthday, vipClsBean.getId());
        // getIntegralMultiplier gives 0 only when OperDate is empty, and that case leaves the
        // points unchanged. It gives 1 when no rule applies.
        if (multiplier != 0) {
            itemIntegralTotal = MathUtil.roundTwoDigits(itemIntegralTotal * multiplier);
        }
        if (Vip_Integral_Integer) {
            if (itemIntegralTotal < 0) {
                itemIntegralTotal = Math.abs(itemIntegralTotal);
                itemIntegralTotal = Math.floor(itemIntegralTotal) * -1;
            } else {
                itemIntegralTotal = Math.floor(itemIntegralTotal);
            }
        }
        // A return with an original voucher yields a negative value no larger in size than the
        // number parsed from the first entry's InvoiceFlag. Example: -12 with a cap of 10 gives
        // -10. An unparsable or zero cap keeps -12. This path skips the final rounding. Returns
        // without a voucher keep their sign and reach the rounded return.
        if ("B".equals(retailBean.getSellWay())) { // 退货
            if (!StringUtils.isEmpty(retailBean.getVoucherId())) {// 有原单单号
                if (StringUtils.isEmpty(vipMEntityBean.Id) || retailBean.getRetailEntryBeanList() == null || retailBean.getRetailEntryBeanList().size() <= 0) {
                    return 0;
                }

                double maxIntegral = MathUtil
                        .parseDoubleOrZero(retailBean.getRetailEntryBeanList().get(0).getInvoiceFlag());// 以原单具体商品的最大积分为准

                if (maxIntegral != 0 && Math.abs(itemIntegralTotal) > maxIntegral) {
                    itemIntegralTotal = Math.abs(maxIntegral);
                } else {
                    itemIntegralTotal = Math.abs(itemIntegralTotal);
                }
                return itemIntegralTotal * -1;
            }

        }

        return MathUtil.roundTwoDigits(itemIntegralTotal);


    }

    /**
     * Works only when the setting is "1". The chain depth is the largest ReferSeries among all
     * commission rows. The rate for level i comes from the i-th row in the unordered query result.
     * Only referrers with status "2" or "4" earn anything. Example: rate 5 on 200 gives 10.
     */
    public double computeReferCommission(String introduceCard, double addValue) {
        boolean Vip_Integral_Divide_Calc = "1".equals(ConfigUtils.getValue("Vip_Integral_Divide_Calc"));
        double refervalue = 0;
        if (Vip_Integral_Divide_Calc) {
            // 计算返利
            List<VipReferComSettingBean> commissions = MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().queryBuilder().list();
            if (commissions != null && commissions.size() > 0) {
                double length = 0;
                for (VipReferComSettingBean vipReferComSettingBean:commissions) {
                    if (vipReferComSettingBean.getReferSeries() > length) {
                        length = vipReferComSettingBean.getReferSeries();
                    }
                }
                List<VipBean> vips = queryReferChain(length, introduceCard);
                // Bounded by both the configured depth and the length of the chain actually found,
                // so a short chain stops early.
                for (int i = 0; i < length; i++) {
                    if (i >= vips.size()) break;
                    if ("2".equals(vips.get(i).getStatus()) || "4".equals(vips.get(i).getStatus())) {
                        refervalue += (commissions.get(i).getIntegralComRate() / 100.0) * addValue;
                    }
                }
            } else {
                return 0;
            }
        }
        return refervalue;

    }


    /**
     * 获取积分乘数
     */
    public double getIntegralMultiplier(String operdate, String birthday, String vipClsId) {
        if (StringUtils.isEmpty(operdate)) {
            return 0;
        }
        Calendar calendar = DateUtil.parseCalendar(operdate.replaceAll("T", " "));
        Calendar calendarBirthday = null;
        if (!StringUtils.isEmpty(birthday)) {
            calendarBirthday = DateUtil.parseCalendar(birthday.replaceAll("T", " "));
        }
        // Time of day becomes an HHmm integer, e.g. 14:05 gives 1405. This is compared with
        // BeginTime and EndTime after their colons are removed, so "09:00" gives 900.
        int time = (calendar.get(Calendar.HOUR_OF_DAY) * 100) + calendar.get(Calendar.MINUTE);
        int whichDay = calendar.get(Calendar.DAY_OF_WEEK);
        //SUN 1;  MON 2 TUE 3 WED 4 THU 5 FRI 6 SAT 7
        whichDay = whichDay == 1 ? 7 : whichDay - 1;
        // The day is unpadded, e.g. "5", so it matches Monthday only if that is stored without a
        // leading zero.
        String dateStr = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));

        // Keeps rules whose BranchId is blank or the login branch, and whose VipClsId is blank or
        // the given class.
        List<VipMultipleIntegralBean> vipMultipleIntegralBeans = MyApp
                .getInstance().getDaoSession().getVipMultipleIntegralBeanDao().queryBuilder()
                .whereOr(VipMultipleIntegralBeanDao.Properties.BranchId.eq("")
                        , VipMultipleIntegralBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId)
                ).whereOr(VipMultipleIntegralBeanDao.Properties.VipClsId.eq("")
                        , VipMultipleIntegralBeanDao.Properties.VipClsId.eq(vipClsId)).list();
        List<VipMultipleIntegralBean> result = new ArrayList<>();
        for (int i = 0; i < vipMultipleIntegralBeans.size(); i++) {
            VipMultipleIntegralBean vipMultipleIntegralBean = vipMultipleIntegralBeans.get(i);
            //定时优惠
            if ("DB".equals(vipMultipleIntegralBean.getType())) {
                // Both ends of the time window are inclusive.
                if (Integer.parseInt(vipMultipleIntegralBean.getBeginTime().replace(":", "")) <= time
                        && Integer.parseInt(vipMultipleIntegralBean.getEndTime().replace(":", "")) >= time)
                    result.add(vipMultipleIntegralBean);
            }
            //定期优惠
            if ("DA".equals(vipMultipleIntegralBean.getType())) {
                Date begin = DateUtil.parseDateOrNow(vipMultipleIntegralBean.getBeginDate(), "yyyy-MM-dd'T'HH:mm:ss");
                Date end = DateUtil.parseDateOrNow(vipMultipleIntegralBean.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss");
                // The date window is exclusive at both ends, and the weekday flag must also be
                // "1".
                if (begin.before(calendar.getTime()) && calendar.getTime().before(end)) {
                    if (!StringUtils.isEmpty(vipMultipleIntegralBean.getWeekdayStr())
                            && vipMultipleIntegralBean.getWeekdayStr().length() >= whichDay) {
                        if ("1".equals(vipMultipleIntegralBean.getWeekdayStr().substring(whichDay-1,whichDay) )) {
                            result.add(vipMultipleIntegralBean);
                        }
                    }
                }
            }
            //定星期优惠
            if ("DC".equals(vipMultipleIntegralBean.getType())  ){
                if (!StringUtils.isEmpty(vipMultipleIntegralBean.getWeekdayStr())
                        && vipMultipleIntegralBean.getWeekdayStr().length() >= whichDay) {
                    if ("1".equals(vipMultipleIntegralBean.getWeekdayStr().substring(whichDay-1,whichDay) )){
                        result.add(vipMultipleIntegralBean);
                    }
                }
            }
            if ("DD".equals(vipMultipleIntegralBean.getType()) && dateStr.equals(vipMultipleIntegralBean.getMonthday())){
                result.add(vipMultipleIntegralBean);
            }

        }
        //生日日或者生日月优惠
        if (calendarBirthday != null && calendarBirthday.getTime().compareTo(DateUtil.parseDateOrNow("0001-1-1 0:00:00", DateUtil.dateTimeFormat)) != 0 && calendarBirthday.getTime().compareTo(DateUtil.parseDateOrNow("1900-01-01 00:00:00", DateUtil.dateTimeFormat)) != 0) {
            // Both the month and the day of the month are compared here, so this matches only the
            // birthday itself.
            if (calendar.get(Calendar.MONTH) == calendarBirthday.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendarBirthday.get(Calendar.DAY_OF_MONTH)) {
                // DF and DG rules are loaded with no branch or class filter, unlike the rules
                // loaded above.
                List<VipMultipleIntegralBean> vipMultipleIntegralBeansF = MyApp
                        .getInstance().getDaoSession().getVipMultipleIntegralBeanDao().queryBuilder().where(VipMultipleIntegralBeanDao.Properties.Type.eq("DF")).list();
                result.addAll(vipMultipleIntegralBeansF);
            }
            if (calendar.get(Calendar.MONTH) == calendarBirthday.get(Calendar.MONTH)) {
                List<VipMultipleIntegralBean> vipMultipleIntegralBeansG = MyApp
                        .getInstance().getDaoSession().getVipMultipleIntegralBeanDao().queryBuilder().where(VipMultipleIntegralBeanDao.Properties.Type.eq("DG")).list();
                result.addAll(vipMultipleIntegralBeansG);
            }
        }

        if (result.size() > 0) {
            Map<String, List<VipMultipleIntegralBean>> map = new HashMap<>();
            for (int i = 0; i < result.size(); i++) {
                VipMultipleIntegralBean vipMultipleIntegralBean = result.get(i);
                if (map.containsKey(vipMultipleIntegralBean.getType())) {
                    map.get(vipMultipleIntegralBean.getType()).add(vipMultipleIntegralBean);
                } else {
                    List<VipMultipleIntegralBean> l = new ArrayList<>();
                    l.add(vipMultipleIntegralBean);
                    map.put(vipMultipleIntegralBean.getType(), l);
                }
            }


            Iterator<Map.Entry<String, List<VipMultipleIntegralBean>>> iterator = map.entrySet().iterator();
            final List<Double> multiples = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, List<VipMultipleIntegralBean>> entry = iterator.next();

                // No scheduler is given, so both Rx chains run synchronously on this thread. The
                // field is therefore set before it is returned below.
                Observable.from(entry.getValue())
                        .toSortedList(new Func2<VipMultipleIntegralBean, VipMultipleIntegralBean, Integer>() {
                            @Override
                            public Integer call(VipMultipleIntegralBean s, VipMultipleIntegralBean s2) {
                                // Ascending BranchId means a blank-branch rule is picked before a
                                // branch-specific one of the same type.
                                return s.getBranchId().compareTo(s2.getBranchId());
                            }
                        }, entry.getValue().size())
                        .subscribe(new Subscriber<List<VipMultipleIntegralBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(List<VipMultipleIntegralBean> vipMultipleIntegralBeen) {
                                if (vipMultipleIntegralBeen != null && vipMultipleIntegralBeen.size() > 0) {
                                    multiples.add(vipMultipleIntegralBeen.get(0).getIntegralMulti());
                                }
                            }
                        });

            }
            Observable.from(multiples).toSortedList(new Func2<Double, Double, Integer>() {
                @Override
                public Integer call(Double s, Double s2) {
                    return s.compareTo(s2);
                }
            }, multiples.size()).subscribe(new Subscriber<List<Double>>() {
                @Override
                public void onCompleted() {
                    // onCompleted runs after onNext has appended the sorted minimum, so the last
                    // element of multiples is that minimum. The value is returned through the
                    // integralMultiplier field.
                    integralMultiplier = multiples.get(multiples.size() - 1);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<Double> o) {
                    if (o != null && o.size() > 0) {
                        multiples.add(o.get(0));
                    }
                }
            });
            return integralMultiplier;
        }
        //没有乘数为1
        return 1;
    }

    /**
     * 查询向上的会员会员
     */
    public List<VipBean> queryReferChain(double length, String introductCode) {
        // Starts from the buyer's introducer card and follows IntroduceCard upward, up to length
        // members. It stops at an unknown id or an empty card. If A was introduced by B and B by
        // C, the result is [A, B, C] until one of those stops applies.
        List<VipBean> refervips = new ArrayList<>();
        for (int i = 1; i <= length; i++) {
            VipBean refervip = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(VipBeanDao.Properties.Id.eq(introductCode.trim())).unique();
            if (refervip == null)
                break;
            refervips.add(refervip);
            if (StringUtils.isEmpty(refervip.getIntroduceCard()))
                break;
            introductCode = refervip.getIntroduceCard();
        }
        return refervips;
    }


    /**
     * 分类积分
     */
    public List<VipBaseIntegralBean> queryClsIntegralRules(String clsId) {
        // Returns an empty list for a blank class id or a failed query. Class rules have
        // IntegralRangeType "1" and are matched against item classes by the caller.
        if (StringUtils.isEmpty(clsId)) {
            return new ArrayList<>();
        }
        List<VipBaseIntegralBean> vipBaseIntegralBeans = new ArrayList<>();
        try {
            vipBaseIntegralBeans = MyApp.getInstance().getDaoSession()
                    .getVipBaseIntegralBeanDao().queryBuilder()
                    .whereOr(VipBaseIntegralBeanDao.Properties.BranchId.eq(""),
                            VipBaseIntegralBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId))
                    .whereOr(VipBaseIntegralBeanDao.Properties.VipClsId.eq(""),
                            VipBaseIntegralBeanDao.Properties.VipClsId.eq(clsId))
                    .where(VipBaseIntegralBeanDao.Properties.IntegralRangeType.eq("1"))
                    .orderDesc(VipBaseIntegralBeanDao.Properties.IntegralRangeCode)
                    .orderDesc(VipBaseIntegralBeanDao.Properties.VipClsId)
                    .orderDesc(VipBaseIntegralBeanDao.Properties.BranchId)
                    .list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vipBaseIntegralBeans;

    }

    /**
     * 根据品牌查询积分
     */
    public List<VipBaseIntegralBean> queryRangeIntegralRules(String brandId, String clsId) {
        // Brand rules have IntegralRangeType "2" and a range code equal to the brand id. Rows for
        // a specific class or branch sort first.
        if (StringUtils.isEmpty(clsId)) {
            return new ArrayList<>();
        }
        List<VipBaseIntegralBean> vipBaseIntegralBeans = new ArrayList<>();
        try {
            vipBaseIntegralBeans = MyApp.getInstance().getDaoSession()
                    .getVipBaseIntegralBeanDao().queryBuilder()
                    .whereOr(VipBaseIntegralBeanDao.Properties.BranchId.eq(""),
                            VipBaseIntegralBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId))
                    .whereOr(VipBaseIntegralBeanDao.Properties.VipClsId.eq(""),
                            VipBaseIntegralBeanDao.Properties.VipClsId.eq(clsId))
                    .where(VipBaseIntegralBeanDao.Properties.IntegralRangeType.eq("2"))
                    .where(VipBaseIntegralBeanDao.Properties.IntegralRangeCode.eq(brandId))
                    .orderDesc(VipBaseIntegralBeanDao.Properties.IntegralRangeCode)
                    .orderDesc(VipBaseIntegralBeanDao.Properties.VipClsId)
                    .orderDesc(VipBaseIntegralBeanDao.Properties.BranchId)
                    .list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vipBaseIntegralBeans;

    }

    /**
     * 查询基础积分
     */
    public List<VipBaseIntegralBean> queryBranchIntegralRules(String clsid) {
        // Base rules have IntegralRangeType "0". Without an order on range code, the first row is
        // the most specific by class, then by branch.
        if (StringUtils.isEmpty(clsid)) {
            return new ArrayList<>();
        }
        List<VipBaseIntegralBean> vipBaseIntegralBeans = new ArrayList<>();
        try {
            vipBaseIntegralBeans = MyApp.getInstance().getDaoSession()
                    .getVipBaseIntegralBeanDao().queryBuilder()
                    .whereOr(VipBaseIntegralBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId),
                            VipBaseIntegralBeanDao.Properties.BranchId.eq(""))
                    .whereOr(VipBaseIntegralBeanDao.Properties.VipClsId.eq(clsid),
                            VipBaseIntegralBeanDao.Properties.VipClsId.eq(""))
                    .where(VipBaseIntegralBeanDao.Properties.IntegralRangeType.eq("0"))
                    .orderDesc(VipBaseIntegralBeanDao.Properties.VipClsId)
                    .orderDesc(VipBaseIntegralBeanDao.Properties.BranchId)
                    .list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return vipBaseIntegralBeans;

    }
}
