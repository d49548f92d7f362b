/*
 * Binds TransferInAty's widgets by resource id onto its fields and sends clicks on five buttons to
 * its single onClick handler, and unbind nulls the fields again. Each lookup is required, so a
 * layout without any of these ids fails at bind time. Each listener is a
 * DebouncingOnClickListener, which ignores repeat clicks that come in quick succession.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class TransferInAty$$ViewBinder<T extends TransferInAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for every lookup. The string passed with each id only labels the
        // field or method in the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'");
        target.linLeft = finder.castView(view, R.id.lin_left, "field 'linLeft'");
        view = finder.findRequiredView(source, R.id.tv_original_order, "field 'tvOriginalOrder'");
        target.tvOriginalOrder = finder.castView(view, R.id.tv_original_order, "field 'tvOriginalOrder'");
        view = finder.findRequiredView(source, R.id.tv_dest_branch, "field 'tvDestBranch'");
        target.tvDestBranch = finder.castView(view, R.id.tv_dest_branch, "field 'tvDestBranch'");
        view = finder.findRequiredView(source, R.id.btn_history_list, "field 'mBtnHistoryList' and method 'onClick'");
        target.mBtnHistoryList = finder.castView(view, R.id.btn_history_list, "field 'mBtnHistoryList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
        target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onClick'");
        target.mBtConfirm = finder.castView(view, R.id.bt_confirm, "field 'mBtConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bt_temp gets a field but no listener, so taps on it never reach onClick.
        view = finder.findRequiredView(source, R.id.bt_temp, "field 'mBtTemp'");
        target.mBtTemp = finder.castView(view, R.id.bt_temp, "field 'mBtTemp'");
        // bt_original and bt_clear get a listener but no field, so unbind has nothing to null for
        // them.
        view = finder.findRequiredView(source, R.id.bt_original, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. The click listeners set in bind stay on their views and
     * still refer to the target.
     */
    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.linLeft = null;
        target.tvOriginalOrder = null;
        target.tvDestBranch = null;
        target.mBtnHistoryList = null;
        target.mBtSave = null;
        target.mBtConfirm = null;
        target.mBtTemp = null;
    }
}
