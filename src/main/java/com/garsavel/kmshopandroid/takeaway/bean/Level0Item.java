/*
 * Wraps one takeaway order as the top-level row of a multi-type expandable list. Item type
 * ITEM_TYPE_0 and level 0 tell the adapter to draw it as a group header, and
 * AbstractExpandableItem holds its child rows.
 */
package com.garsavel.kmshopandroid.takeaway.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garsavel.kmshopandroid.takeaway.ui.adapter.ExpandableItemAdapter;

public class Level0Item extends AbstractExpandableItem implements MultiItemEntity {
    private XddRetail xddRetail;
    public Level0Item(XddRetail xddRetail) {
        this.xddRetail = xddRetail;
    }

    @Override
    public int getItemType() {
        return ExpandableItemAdapter.ITEM_TYPE_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public XddRetail getXddRetail() {
        return xddRetail;
    }

    public void setXddRetail(XddRetail xddRetail) {
        this.xddRetail = xddRetail;
    }
}
