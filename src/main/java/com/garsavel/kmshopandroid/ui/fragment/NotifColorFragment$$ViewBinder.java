/*
 * Connects NotifColorFragment's header and three button fields to the views in its layout by id,
 * casting each to its field type. No click listeners are set up here; the fragment attaches its
 * own in initData. unbind nulls all six fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class NotifColorFragment$$ViewBinder<T extends NotifColorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The field name differs from the id, so the description string carries the field name for
    // error messages about this view.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'mlin_back'");
    target.mlin_back = finder.castView(view, R.id.lin_back, "field 'mlin_back'");
    view = finder.findRequiredView(source, R.id.btn_selet_color, "field 'mton_selet_color'");
    target.mton_selet_color = finder.castView(view, R.id.btn_selet_color, "field 'mton_selet_color'");
    view = finder.findRequiredView(source, R.id.btn_back_old, "field 'mbtn_back_old'");
    target.mbtn_back_old = finder.castView(view, R.id.btn_back_old, "field 'mbtn_back_old'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mbtn_sure'");
    target.mbtn_sure = finder.castView(view, R.id.btn_sure, "field 'mbtn_sure'");
  }

  /**
   * Only fields are cleared; listeners set by the fragment stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.mlin_back = null;
    target.mton_selet_color = null;
    target.mbtn_back_old = null;
    target.mbtn_sure = null;
  }
}
