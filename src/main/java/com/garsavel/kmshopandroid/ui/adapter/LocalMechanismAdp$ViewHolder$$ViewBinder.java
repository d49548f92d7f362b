/*
 * Looks up the id and name text views of a branch row by id in the source view and stores them in
 * the row holder's fields; unbind clears both fields again.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class LocalMechanismAdp$ViewHolder$$ViewBinder<T extends LocalMechanismAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the id to exist in the row layout, and castView gives the found view
    // the field's type; the string names the field in any error.
    view = finder.findRequiredView(source, R.id.tv_local_mechanism_id, "field 'tvLocalMechanismId'");
    target.tvLocalMechanismId = finder.castView(view, R.id.tv_local_mechanism_id, "field 'tvLocalMechanismId'");
    view = finder.findRequiredView(source, R.id.tv_local_mechanism_name, "field 'tvLocalMechanismName'");
    target.tvLocalMechanismName = finder.castView(view, R.id.tv_local_mechanism_name, "field 'tvLocalMechanismName'");
  }

  @Override public void unbind(T target) {
    // Clears both fields that bind filled.
    target.tvLocalMechanismId = null;
    target.tvLocalMechanismName = null;
  }
}
