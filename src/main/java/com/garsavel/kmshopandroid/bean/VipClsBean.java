/*
 * Holds one VIP class record: name, discount and price settings, several string flags, deposit,
 * fee and validity, kept as plain fields with getters and setters. The static getVipCls looks a
 * record up by Id through the VipClsBeanDao held in the application-wide DaoSession that MyApp
 * provides. It implements Serializable with a fixed version id, so serialized instances stay
 * readable while the field set is unchanged.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.config.MyApp;

import java.io.Serializable;

public class VipClsBean extends BaseBean implements Serializable {

	/**
	 * Fixed at 1 so serialization does not depend on a computed version id. Changing the fields
	 * without bumping it can break reading data serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String Id;
	private String Name;
	private String IntegralFlag;
	private String Validity;
	private String PaidFlag;
	private String VipFee;
	private String SuperBranchGrantFlag;
	/**
	 * Deposit, Discount and IntegralCondition are primitive doubles and read as 0.0 when never
	 * set.
	 */
	private double Deposit;

	private String DiscountType;
	private String VipClsCardFlag;
	private double Discount;
	private String PriceType;// 0 比例 1 金额
	private String SavingFlag;
	private String PreferentialType;
	private String PreferentialFlag;
	private double IntegralCondition;
	
	private String SuperItemClsGrantFlag;

	/**
	 * Leaves every String field null and every double at 0.0 until the setters run.
	 */
	public VipClsBean() {

	}

	/**
	 * The argument order does not follow the field declaration order. For example savingFlag is
	 * fourth, discount sixth and validity last, so positional callers must match this signature
	 * exactly, since several adjacent parameters share the type String.
	 */
	public VipClsBean(String id, String name, String integralFlag,
			String savingFlag, String preferentialFlag, double discount,
			String preferentialType, String priceType, String vipClsCardFlag,
			double deposit, String discountType, String superBranchGrantFlag, String superItemClsGrantFlag,
			double integralCondition, String paidFlag, String vipFee,
			String validity) {
		super();
		Id = id;
		Name = name;
		IntegralFlag = integralFlag;
		SavingFlag = savingFlag;
		PreferentialFlag = preferentialFlag;
		Discount = discount;
		PreferentialType = preferentialType;
		PriceType = priceType;
		VipClsCardFlag = vipClsCardFlag;
		Deposit = deposit;
		DiscountType = discountType;
		SuperBranchGrantFlag = superBranchGrantFlag;
		SuperItemClsGrantFlag = superItemClsGrantFlag;
		IntegralCondition = integralCondition;
		PaidFlag = paidFlag;
		VipFee = vipFee;
		Validity = validity;
	}

	/**
	 * Runs a query each time it is called, with no caching. greenDAO's unique() returns null when
	 * no row has this Id and throws when more than one does.
	 */
	public static VipClsBean getVipCls(String id) {
		return MyApp.getInstance().getDaoSession().getVipClsBeanDao()
				.queryBuilder().where(VipClsBeanDao.Properties.Id.eq(id))
				.unique();
	}

	public double getDeposit() {
		return Deposit;
	}

	public double getDiscount() {
		return Discount;
	}

	public String getDiscountType() {
		return DiscountType;
	}

	public String getId() {
		return Id;
	}

	public double getIntegralCondition() {
		return IntegralCondition;
	}

	public String getIntegralFlag() {
		return IntegralFlag;
	}

	public String getName() {
		return Name;
	}

	public String getPaidFlag() {
		return PaidFlag;
	}

	public String getPreferentialFlag() {
		return PreferentialFlag;
	}

	public String getPreferentialType() {
		return PreferentialType;
	}

	public String getPriceType() {
		return PriceType;
	}

	public String getSavingFlag() {
		return SavingFlag;
	}

	public String getSuperBranchGrantFlag() {
		return SuperBranchGrantFlag;
	}

	public String getSuperItemClsGrantFlag() {
		return SuperItemClsGrantFlag;
	}

	public String getValidity() {
		return Validity;
	}

	public String getVipClsCardFlag() {
		return VipClsCardFlag;
	}

	public String getVipFee() {
		return VipFee;
	}

	public void setDeposit(double deposit) {
		Deposit = deposit;
	}

	public void setDiscount(double discount) {
		Discount = discount;
	}

	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIntegralCondition(double integralCondition) {
		IntegralCondition = integralCondition;
	}

	public void setIntegralFlag(String integralFlag) {
		IntegralFlag = integralFlag;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPaidFlag(String paidFlag) {
		PaidFlag = paidFlag;
	}

	public void setPreferentialFlag(String preferentialFlag) {
		PreferentialFlag = preferentialFlag;
	}

	public void setPreferentialType(String preferentialType) {
		PreferentialType = preferentialType;
	}

	public void setPriceType(String priceType) {
		PriceType = priceType;
	}

	public void setSavingFlag(String savingFlag) {
		SavingFlag = savingFlag;
	}

	public void setSuperBranchGrantFlag(String superBranchGrantFlag) {
		SuperBranchGrantFlag = superBranchGrantFlag;
	}

	public void setSuperItemClsGrantFlag(String superItemClsGrantFlag) {
		SuperItemClsGrantFlag = superItemClsGrantFlag;
	}

	public void setValidity(String validity) {
		Validity = validity;
	}

	public void setVipClsCardFlag(String vipClsCardFlag) {
		VipClsCardFlag = vipClsCardFlag;
	}

	public void setVipFee(String vipFee) {
		VipFee = vipFee;
	}
}
