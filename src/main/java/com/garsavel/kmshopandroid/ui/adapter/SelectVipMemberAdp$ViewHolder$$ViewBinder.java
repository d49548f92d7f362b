/*
 * Binds the six text views of a SelectVipMemberAdp.ViewHolder through ButterKnife. bind looks up
 * each id in source, casts it to the TextView field and stores it, in the order the holder
 * declares them. unbind sets every one of those fields back to null.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SelectVipMemberAdp$ViewHolder$$ViewBinder<T extends SelectVipMemberAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView stops binding with an error naming the field if the layout has no
		// tv_card_id, and the same holds for each later id.
		view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
		target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
		view = finder.findRequiredView(source, R.id.tv_card_class, "field 'tvCardClass'");
		target.tvCardClass = finder.castView(view, R.id.tv_card_class, "field 'tvCardClass'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_card_state, "field 'tvCardState'");
		target.tvCardState = finder.castView(view, R.id.tv_card_state, "field 'tvCardState'");
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
		target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
	}

	/**
	 * After this the holder's fields are null, so the holder must be bound again before a row uses
	 * it.
	 */
	@Override public void unbind(T target) {
		target.tvCardId = null;
		target.tvCardClass = null;
		target.tvName = null;
		target.tvCardState = null;
		target.tvPhone = null;
		target.tvTime = null;
	}
}
