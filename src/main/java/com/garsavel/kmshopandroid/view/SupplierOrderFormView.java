/*
 * Adds nothing to OrderFormView and only gives it a separate type name.
 */
package com.garsavel.kmshopandroid.view;

public interface SupplierOrderFormView extends OrderFormView {

}
