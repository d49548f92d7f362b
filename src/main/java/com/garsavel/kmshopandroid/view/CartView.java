/*
 * Cart screen callbacks for the amount and discount text, piece count, selection, visibility and
 * keyboard. It repeats setSelection, notifyDataSetChanged and showToast from BaseView without
 * extending it.
 */
package com.garsavel.kmshopandroid.view;

/**
 * 购物车界面View.java
 */
public interface CartView {
    void setOrderAmount(double amount, String s);
    void setOrderDiscountAmount(String diffAmount);

    void setTotalPiece(int size);

    void setSelection(int posi);

    int getSelectedPosition();

    void setToatlAmtVisibility(int visibility);

    void setGoodsListVisibility(int visibility);

    void notifyDataSetChanged();

      void setHideKeyboard();
      void showToast(String toast);



}
