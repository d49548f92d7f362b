/*
 * Binds the single check box of a TopClassDisplayAdp.ViewHolder through ButterKnife. bind finds
 * chk_class in source, failing with a message naming chkClass if the id is absent, then casts and
 * stores it; unbind clears it.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class TopClassDisplayAdp$ViewHolder$$ViewBinder<T extends TopClassDisplayAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.chk_class, "field 'chkClass'");
		target.chkClass = finder.castView(view, R.id.chk_class, "field 'chkClass'");
	}

	@Override public void unbind(T target) {
		target.chkClass = null;
	}
}
