/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

public class VipRechargeBalanceEntity {
}
