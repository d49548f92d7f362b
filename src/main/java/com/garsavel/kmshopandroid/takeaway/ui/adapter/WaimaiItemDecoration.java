/*
 * Spaces the order list by reading the entity the adapter stored as each row's tag. A header gets
 * half the space above it, and half below only while collapsed. Line items get none, and the
 * totals row gets half below, so an expanded order sits as one block. Rows with any other tag get
 * no offset.
 */
package com.garsavel.kmshopandroid.takeaway.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garsavel.kmshopandroid.takeaway.bean.Level0Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1Item;
import com.garsavel.kmshopandroid.takeaway.bean.Level1ItemCount;

public class WaimaiItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public WaimaiItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object tag = view.getTag();
        if (tag instanceof Level0Item) {
            if (((Level0Item) tag).isExpanded()) {
                // Integer division rounds down, so an odd space loses one unit; for example, space
                // 9 gives 4 above.
                outRect.top = (this.space / 2);
            } else {
                outRect.top = (this.space / 2);
                outRect.bottom = (this.space / 2);
            }
            return;
        }
        if (tag instanceof Level1Item) {
            return;
        }
        if (tag instanceof Level1ItemCount) {

            outRect.bottom = (this.space / 2);
        }
    }
}
