/*
 * Receives the double screen and show order switches and a list of photo names.
 */
package com.garsavel.kmshopandroid.view;

import java.util.ArrayList;

public interface DoubleScreenView {
    void setDoubleScreenIsOpen(boolean isDoubleScreenOpen);
    void setShowOrderIsOpen(boolean isShowOrderOpen);
    void setPhotos(ArrayList<String> photoName);
}
