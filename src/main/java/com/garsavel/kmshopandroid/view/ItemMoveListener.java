/*
 * Receives drag moves as from and to positions, and dismissals with their direction.
 */
package com.garsavel.kmshopandroid.view;

public interface ItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position, int direction);// int direction 滑动方向
}
