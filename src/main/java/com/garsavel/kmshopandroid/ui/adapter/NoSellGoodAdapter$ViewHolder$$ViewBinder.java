/*
 * Binds the id, barcode and name text views and the delete image of a goods row to the row
 * holder's fields by looking each one up by id, and clears those four fields on unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class NoSellGoodAdapter$ViewHolder$$ViewBinder<T extends NoSellGoodAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view must exist in the row layout; castView gives it the field's type,
    // TextView or ImageView here, and the string labels the field in any error.
    view = finder.findRequiredView(source, R.id.item_id_textview, "field 'itemIdTextView'");
    target.itemIdTextView = finder.castView(view, R.id.item_id_textview, "field 'itemIdTextView'");
    view = finder.findRequiredView(source, R.id.item_barcode_textview, "field 'itemBarcodeTextView'");
    target.itemBarcodeTextView = finder.castView(view, R.id.item_barcode_textview, "field 'itemBarcodeTextView'");
    view = finder.findRequiredView(source, R.id.item_name_textview, "field 'itemNameTextView'");
    target.itemNameTextView = finder.castView(view, R.id.item_name_textview, "field 'itemNameTextView'");
    view = finder.findRequiredView(source, R.id.img_dele, "field 'imgDele'");
    target.imgDele = finder.castView(view, R.id.img_dele, "field 'imgDele'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind filled, so the holder no longer refers to the row's views.
    target.itemIdTextView = null;
    target.itemBarcodeTextView = null;
    target.itemNameTextView = null;
    target.imgDele = null;
  }
}
