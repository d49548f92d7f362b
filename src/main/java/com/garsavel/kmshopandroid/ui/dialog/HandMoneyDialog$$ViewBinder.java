/*
 * Looks up the hand-in dialog's views by id in the given source and casts them into its
 * rvHandMoney, title, back and tvConfirm fields. Unlike the goods binder it attaches no click
 * listeners, because HandMoneyDialog sets its own listeners in initView. unbind sets all four
 * fields back to null.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class HandMoneyDialog$$ViewBinder<T extends HandMoneyDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rvHandMoney'");
        target.rvHandMoney = finder.castView(view, R.id.rv, "field 'rvHandMoney'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'back'");
        target.back = finder.castView(view, R.id.dialog_include_title_iv, "field 'back'");
        view = finder.findRequiredView(source, R.id.dialog_confirm, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.dialog_confirm, "field 'tvConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.rvHandMoney = null;
        target.title = null;
        target.back = null;
        target.tvConfirm = null;
    }
}
