/*
 * Looks up each bound view of a FastCheckStockRightFragment in the inflated source by resource id,
 * casts it, and stores it in the matching package-visible field. It also wires the approve, save
 * and history buttons to the fragment's single onClick. bind must run after inflation and before
 * any field is read; unbind sets every field it assigned back to null, so the fragment keeps no
 * view references once its view is gone.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class FastCheckStockRightFragment$$ViewBinder<T extends FastCheckStockRightFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing from the source
        // layout, so all nine ids must exist in the layout the fragment inflates.
        view = finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'");
        target.rvItem = finder.castView(view, R.id.rv_item, "field 'rvItem'");
        view = finder.findRequiredView(source, R.id.gv_item_cls, "field 'gvItemCls'");
        target.gvItemCls = finder.castView(view, R.id.gv_item_cls, "field 'gvItemCls'");
        view = finder.findRequiredView(source, R.id.rv_sub_item_cls, "field 'rvSubItemCls'");
        target.rvSubItemCls = finder.castView(view, R.id.rv_sub_item_cls, "field 'rvSubItemCls'");
        view = finder.findRequiredView(source, R.id.btn_approve, "field 'mBtnApprove' and method 'onClick'");
        target.mBtnApprove = finder.castView(view, R.id.btn_approve, "field 'mBtnApprove'");
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the
        // main thread. It then forwards to onClick, which tells the three buttons apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_history_list, "field 'mBtnHistoryList' and method 'onClick'");
        target.mBtnHistoryList = finder.castView(view, R.id.btn_history_list, "field 'mBtnHistoryList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.gv_item_brand, "field 'gvItemBrand'");
        target.gvItemBrand = finder.castView(view, R.id.gv_item_brand, "field 'gvItemBrand'");
        view = finder.findRequiredView(source, R.id.rv_sub_item_brand, "field 'rvSubItemBrand'");
        target.rvSubItemBrand = finder.castView(view, R.id.rv_sub_item_brand, "field 'rvSubItemBrand'");
        view = finder.findRequiredView(source, R.id.include_item_brands, "field 'includeItemBrands'");
        target.includeItemBrands = finder.castView(view, R.id.include_item_brands, "field 'includeItemBrands'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the nine fields bind assigned; the click listeners stay on the views
        // themselves.
        target.rvItem = null;
        target.gvItemCls = null;
        target.rvSubItemCls = null;
        target.mBtnApprove = null;
        target.mBtnSave = null;
        target.mBtnHistoryList = null;
        target.gvItemBrand = null;
        target.rvSubItemBrand = null;
        target.includeItemBrands = null;
    }
}
