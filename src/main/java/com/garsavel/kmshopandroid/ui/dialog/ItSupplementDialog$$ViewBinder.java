/*
 * Connects an ItSupplementDialog to its layout: bind finds each required view by id inside source,
 * casts it to the type of the matching dialog field and stores it there, and for nine of those
 * views installs a click listener that forwards to the dialog's single onClick. unbind later
 * clears all seventeen field references. The dialog triggers bind through ButterKnife.bind(this)
 * after its content view is set, since every lookup needs the inflated layout, and triggers unbind
 * through ButterKnife.unbind when it is cancelled. The text passed with each lookup only names the
 * field and method for error messages.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Typed to ItSupplementDialog or a subclass, so the target's package-private fields can be
 * assigned directly from this same package.
 */
public class ItSupplementDialog$$ViewBinder<T extends ItSupplementDialog> implements ButterKnife.ViewBinder<T> {
	/**
	 * The one view variable is reused for each lookup, so each listener block attaches to the view
	 * found just before it.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description instead of returning null when the id
		// is absent from the layout, so a renamed id in dialog_it_supplement breaks binding as
		// soon as the dialog is created.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
		target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
		// A debouncing listener ignores further clicks until the first one has been handled, so a
		// quick double tap on close runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// Every listener passes the raw clicked view, so onClick has to branch on the
				// view's id; no filtering happens here.
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rdbtn_stock_supplement, "field 'rdbtnStockSupplement'");
		target.rdbtnStockSupplement = finder.castView(view, R.id.rdbtn_stock_supplement, "field 'rdbtnStockSupplement'");
		view = finder.findRequiredView(source, R.id.rdbtn_history_supplement, "field 'rdbtnHistorySupplement'");
		target.rdbtnHistorySupplement = finder.castView(view, R.id.rdbtn_history_supplement, "field 'rdbtnHistorySupplement'");
		view = finder.findRequiredView(source, R.id.rgrp_pic_select, "field 'rgrpPicSelect'");
		target.rgrpPicSelect = finder.castView(view, R.id.rgrp_pic_select, "field 'rgrpPicSelect'");
		view = finder.findRequiredView(source, R.id.cb_recent_time, "field 'cbRecentTime' and method 'onClick'");
		// castView casts to the field's declared type, here RadioButton, and that cast fails if
		// the layout declares a different widget for this id.
		target.cbRecentTime = finder.castView(view, R.id.cb_recent_time, "field 'cbRecentTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_date, "field 'editDate'");
		target.editDate = finder.castView(view, R.id.edit_date, "field 'editDate'");
		view = finder.findRequiredView(source, R.id.recent_time, "field 'recentTime' and method 'onClick'");
		target.recentTime = finder.castView(view, R.id.recent_time, "field 'recentTime'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.cb_recent_range, "field 'cbRecentRange' and method 'onClick'");
		target.cbRecentRange = finder.castView(view, R.id.cb_recent_range, "field 'cbRecentRange'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The two date views get listeners here, but the dialog's initView then sets them to null,
		// so they only respond once the range option attaches the dialog as their listener again.
		view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onClick'");
		target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onClick'");
		target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recent_range, "field 'recentRange' and method 'onClick'");
		target.recentRange = finder.castView(view, R.id.recent_range, "field 'recentRange'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.select_time, "field 'selectTime'");
		target.selectTime = finder.castView(view, R.id.select_time, "field 'selectTime'");
		view = finder.findRequiredView(source, R.id.btn_dialog_cancle, "field 'btnDialogCancle' and method 'onClick'");
		target.btnDialogCancle = finder.castView(view, R.id.btn_dialog_cancle, "field 'btnDialogCancle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'btnDialogOk' and method 'onClick'");
		target.btnDialogOk = finder.castView(view, R.id.btn_dialog_ok, "field 'btnDialogOk'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These last two views are bound as plain text views, and this binder gives them no click
		// handler.
		view = finder.findRequiredView(source, R.id.cb_recent_time2, "field 'cbRecentTime2'");
		target.cbRecentTime2 = finder.castView(view, R.id.cb_recent_time2, "field 'cbRecentTime2'");
		view = finder.findRequiredView(source, R.id.cb_recent_range2, "field 'cbRecentRange2'");
		target.cbRecentRange2 = finder.castView(view, R.id.cb_recent_range2, "field 'cbRecentRange2'");
	}
	/**
	 * Nulls every field that bind set, in the same order, so the dialog stops referencing its
	 * views; the click listeners already set on the views are left in place.
	 */
	@Override public void unbind(T target) {
		target.tvTitle = null;
		target.imgClose = null;
		target.rdbtnStockSupplement = null;
		target.rdbtnHistorySupplement = null;
		target.rgrpPicSelect = null;
		target.cbRecentTime = null;
		target.editDate = null;
		target.recentTime = null;
		target.cbRecentRange = null;
		target.tvStartDate = null;
		target.tvEndDate = null;
		target.recentRange = null;
		target.selectTime = null;
		target.btnDialogCancle = null;
		target.btnDialogOk = null;
		target.cbRecentTime2 = null;
		target.cbRecentRange2 = null;
	}
}
