/*
 * Second-level row of the expandable list (ITEM_TYPE_1, level 1) that carries one order entry. It
 * also holds a position and a count, which stay -1 until a caller sets them.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.kmshopandroid.takeaway.ui.adapter.ExpandableItemAdapter;

public class Level1Item extends AbstractExpandableItem implements MultiItemEntity {
    public Level1Item(XddRetailEntry xddRetailEntry) {
        this.xddRetailEntry = xddRetailEntry;
    }
    /**
     * -1 marks "not set yet", because 0 is a valid position.
     */
    private int position = -1;
    /**
     * Same -1 sentinel as position, so a caller can tell an unset count from a real count of 0.
     */
    private int count = -1;

    private XddRetailEntry xddRetailEntry;

    public int getCount() {
        return count;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.ITEM_TYPE_1;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public int getPosition() {
        return position;
    }

    public XddRetailEntry getXddRetailEntry() {
        return xddRetailEntry;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setXddRetailEntry(XddRetailEntry xddRetailEntry) {
        this.xddRetailEntry = xddRetailEntry;
    }
}
