/*
 * ButterKnife binder that puts the required rv_sale_leger RecyclerView into
 * CashierAcountAty.rvItem and nulls it on unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class CashierAcountAty$$ViewBinder<T extends CashierAcountAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name rvItem differs from the view id, so a rename must keep the @Bind id and
        // this lookup in step.
        view = finder.findRequiredView(source, R.id.rv_sale_leger, "field 'rvItem'");
        target.rvItem = finder.castView(view, R.id.rv_sale_leger, "field 'rvItem'");
    }

    @Override
    public void unbind(T target) {
        target.rvItem = null;
    }
}
