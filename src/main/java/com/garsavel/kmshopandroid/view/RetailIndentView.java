/*
 * Receives online retail indents, either loaded or searched, and an operation result flag. Unlike
 * DeliveryNoteView, no message comes with the flag.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;

import java.util.List;

public interface RetailIndentView {
    void getDeliveryOrderReData(List<OnLineRetailIndent> onLineRetailIndentList);
    void getSearchDeData(List<OnLineRetailIndent> onLineRetailIndentList);
    void operDeliveryOrderResult(int flag);
}
