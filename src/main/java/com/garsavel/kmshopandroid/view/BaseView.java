/*
 * Shared screen callbacks for list positions, adapter refreshes, check dialogs and toasts. Only
 * showSaveAndHistoryBt returns a value, which is a boolean.
 */
package com.garsavel.kmshopandroid.view;

public interface BaseView {
    void showCheckDialog(boolean b,String resultData);
    void showCheckOkDialog();
    void setSelection(int posi);
    void setSelectedPosition(int position);
    void notifyItemChanged(int position);
    void notifyItemRemoved(int position);
    void showToast(String toast);
    boolean showSaveAndHistoryBt();
    void notifyDataSetChanged();

}
