/*
 * Bundles a quantity and a remark as strings with a list position and a deleteItem flag.
 */
package com.garsavel.kmshopandroid.events;

public class CheckStockNumEvent {

    public String goodsNum;
    public String goodsNumRemark;
    public int position;
    public boolean deleteItem;
}
