/*
 * Receives delivery notes, either loaded or searched, and an operation result given as an int flag
 * plus a message.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;

import java.util.List;

public interface DeliveryNoteView {
    void getDeliveryOrderDeData(List<OnLineDeliveryNote> onLineDeliveryNoteList);
    void getSearchDeData(List<OnLineDeliveryNote> onLineDeliveryNoteList);
    void operDeliveryOrderResult(int flag,String msg);
}
