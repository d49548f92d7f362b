/*
 * Receives one item as an int id paired with a double change price.
 */
package com.garsavel.kmshopandroid.view;

public interface ItemDataView {
    void getData(int id,double changePrice);
}
