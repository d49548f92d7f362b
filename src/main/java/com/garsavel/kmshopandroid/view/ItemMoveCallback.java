/*
 * Adapts RecyclerView touch gestures to an ItemMoveListener. Drags move a row up or down, swipes
 * go left or right, and both are reported as adapter positions. A single flag, false by default,
 * turns on swiping and long-press dragging together, so the list stays still until
 * setSwipeEnabled(true) is called.
 */
package com.garsavel.kmshopandroid.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 自定义 ItemTouchHelper.Callback
 */

public class ItemMoveCallback extends ItemTouchHelper.Callback {
    /**
     * Receives every move and dismiss that this callback reports.
     */
    private ItemMoveListener listener;
    private boolean swipeEnabled;

    public ItemMoveCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Allows vertical drags and horizontal swipes for every holder. Whether a gesture can start is
     * decided by the two enabled methods below.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 拖拽可上下拖动
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // 侧滑可为左右滑动
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);

    }

    /**
     * 同一开关同时控制侧滑与长按拖拽
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only notifies the listener, because this class never touches the adapter. Returning true
        // tells ItemTouchHelper that the move went ahead.
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder srcView, int direction) {
        // Passes the ItemTouchHelper direction on unchanged. Given the swipe flags above, it is
        // LEFT or RIGHT.
        listener.onItemDismiss(srcView.getAdapterPosition(), direction);
    }

}
