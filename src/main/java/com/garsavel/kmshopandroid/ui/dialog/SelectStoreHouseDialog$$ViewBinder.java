/*
 * Connects the views in a SelectStoreHouseDialog's layout to its fields: the title icon, title
 * text, two filter inputs, the query button and the result list. bind finds each id in source with
 * findRequiredView, which fails if the view is missing, and castView stores it in the matching
 * field. Both the title icon and the query button are routed to the same onClick(View), which
 * tells them apart by id. unbind nulls all six fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SelectStoreHouseDialog$$ViewBinder<T extends SelectStoreHouseDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id dialog_include_title_iv is stored in the field dialogIncludeDismissIv, so
        // the id and the field name differ.
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
        target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
        // Debouncing drops rapid repeat taps, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed along so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
        target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
        view = finder.findRequiredView(source, R.id.edit_local_mechanism_id, "field 'editLocalMechanismId'");
        target.editLocalMechanismId = finder.castView(view, R.id.edit_local_mechanism_id, "field 'editLocalMechanismId'");
        view = finder.findRequiredView(source, R.id.edit_local_mechanism_name, "field 'editLocalMechanismName'");
        target.editLocalMechanismName = finder.castView(view, R.id.edit_local_mechanism_name, "field 'editLocalMechanismName'");
        view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
        target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
        // Debouncing matters here because each tap on the query button sends a network request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
        target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, a later onClick or query that reads the views would throw until
        // bind runs again.
        target.dialogIncludeDismissIv = null;
        target.dialogIncludeTitleTv = null;
        target.editLocalMechanismId = null;
        target.editLocalMechanismName = null;
        target.btnQuery = null;
        target.rvItemCls = null;
    }
}
