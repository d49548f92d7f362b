/*
 * Connects the views in a SelectShopAssistantDialog's layout to its fields and sends taps on the
 * title icon to onViewClicked. bind looks up each id in source with findRequiredView, which fails
 * if the view is absent, and castView stores it in the matching field. unbind sets the same five
 * fields back to null so the dialog stops holding those views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class SelectShopAssistantDialog$$ViewBinder<T extends SelectShopAssistantDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, and it is used in the error
        // message if the id is missing.
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
        target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
        // The debouncing listener filters out rapid repeated taps, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
        target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
        view = finder.findRequiredView(source, R.id.rl_title_top, "field 'rlTitleTop'");
        target.rlTitleTop = finder.castView(view, R.id.rl_title_top, "field 'rlTitleTop'");
        view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
        target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
        view = finder.findRequiredView(source, R.id.recycle_shop_assistant, "field 'recycleShopAssistant'");
        target.recycleShopAssistant = finder.castView(view, R.id.recycle_shop_assistant, "field 'recycleShopAssistant'");
    }

    @Override
    public void unbind(T target) {
        // After this, touching any of these fields throws a NullPointerException until bind runs
        // again.
        target.dialogIncludeTitleIv = null;
        target.dialogIncludeTitleTv = null;
        target.rlTitleTop = null;
        target.etNo = null;
        target.recycleShopAssistant = null;
    }
}
