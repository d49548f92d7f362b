/*
 * Receives a status flag, and a save flag paired with an edit flag.
 */
package com.garsavel.kmshopandroid.view;

public interface SaveStatusView {
    void notifyList(boolean isStatus);
    void getSaveFlag(int flag,boolean isEdit);
}
