/*
 * Wires a SelectNotSellItemAdapter.ViewHolder to its row layout through ButterKnife. bind looks up
 * tv_class_name and img_fat_class in source, casts each one to the type of its holder field and
 * stores it. findRequiredView stops with a message naming the field when an id is missing.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SelectNotSellItemAdapter$ViewHolder$$ViewBinder<T extends SelectNotSellItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
		target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
		view = finder.findRequiredView(source, R.id.img_fat_class, "field 'imgFatClass'");
		target.imgFatClass = finder.castView(view, R.id.img_fat_class, "field 'imgFatClass'");
	}

	/**
	 * Clears both fields so the holder no longer refers to the row's views; the holder must be
	 * bound again before it is used.
	 */
	@Override public void unbind(T target) {
		target.tvClassName = null;
		target.imgFatClass = null;
	}
}
