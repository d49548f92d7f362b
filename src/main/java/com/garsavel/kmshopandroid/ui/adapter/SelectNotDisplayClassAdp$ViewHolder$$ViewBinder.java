/*
 * Finds the class-name text and icon of a SelectNotDisplayClassAdp row by id, stores them in its
 * ViewHolder, and clears them on unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SelectNotDisplayClassAdp$ViewHolder$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.adapter.SelectNotDisplayClassAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.img_fat_class, "field 'imgFatClass'");
    target.imgFatClass = finder.castView(view, R.id.img_fat_class, "field 'imgFatClass'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields releases the row views from the holder.
    target.tvClassName = null;
    target.imgFatClass = null;
  }
}
