/*
 * Binds the class id, name and level text views and the delete image to the fields of
 * NotSellClassAdp.ViewHolder by id, and clears those fields on unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class NotSellClassAdp$ViewHolder$$ViewBinder<T extends NotSellClassAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout; castView gives the view the field's type, and the
    // string names the field in any error.
    view = finder.findRequiredView(source, R.id.tv_class_id, "field 'tvClassId'");
    target.tvClassId = finder.castView(view, R.id.tv_class_id, "field 'tvClassId'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_lv, "field 'tvClassLv'");
    target.tvClassLv = finder.castView(view, R.id.tv_class_lv, "field 'tvClassLv'");
    view = finder.findRequiredView(source, R.id.img_dele, "field 'imgDele'");
    target.imgDele = finder.castView(view, R.id.img_dele, "field 'imgDele'");
  }

  @Override public void unbind(T target) {
    // Clears all four fields that bind filled.
    target.tvClassId = null;
    target.tvClassName = null;
    target.tvClassLv = null;
    target.imgDele = null;
  }
}
