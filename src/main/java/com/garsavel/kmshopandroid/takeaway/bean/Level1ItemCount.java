/*
 * Level-1 row with its own item type (ITEM_TYPE_2) that holds summary figures for an order: a
 * goods amount, a number and links back to its order and its Level0Item parent. Positions start at
 * -1 until set, and both doubles start at 0.0.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.kmshopandroid.takeaway.ui.adapter.ExpandableItemAdapter;

public class Level1ItemCount extends AbstractExpandableItem implements MultiItemEntity {
    /**
     * The field has the same name as its type; Java resolves each use by context, so the setter's
     * parameter of that name also compiles.
     */
    private XddRetail XddRetail;
    private int position = -1;
    /**
     * Index of the parent header row; it stays -1 until setParentPosition is called, so callers
     * should check for it.
     */
    private int parentPosition = -1;
    private Level0Item level0Item;
    /**
     * goodsAmount and num default to 0.0 when unset, so a zero here does not prove the value was
     * computed.
     */
    private double goodsAmount;
    private double num;

    public double getGoodsAmount() {
        return goodsAmount;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.ITEM_TYPE_2;
    }

    @Override
    public int getLevel() {
        // Shares level 1 with Level1Item even though its item type differs, so the adapter tells
        // the two apart by type, not by level.
        return 1;
    }

    public Level0Item getLevel0Item() {
        return level0Item;
    }

    public double getNum() {
        return num;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public int getPosition() {
        return position;
    }

    public XddRetail getXddRetail() {
        return XddRetail;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setLevel0Item(Level0Item level0Item) {
        this.level0Item = level0Item;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setXddRetail(XddRetail XddRetail) {
        this.XddRetail = XddRetail;
    }
}
