package com.garsavel.kmshopandroid.view;

/**
 * Reports whether the customer display is turned on.
 */
public interface CustomerDisplayView {
    void showCustomerDisplayIsOpen(boolean isCustomerDisplayOpen);
}
