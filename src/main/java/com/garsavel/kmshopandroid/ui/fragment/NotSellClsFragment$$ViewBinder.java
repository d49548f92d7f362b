/*
 * Butter Knife binder for NotSellClsFragment: bind casts each required view into its target field
 * and sends clicks on both the back row and the add button to the fragment's onClick(View), which
 * tells them apart by view ID, while unbind clears the fields that bind set.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class NotSellClsFragment$$ViewBinder<T extends NotSellClsFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvClassDisplay = finder.castView(finder.findRequiredView(source, R.id.lv_class_display, "field 'lvClassDisplay'"), R.id.lv_class_display, "field 'lvClassDisplay'");
        target.chkNotSell = finder.castView(finder.findRequiredView(source, R.id.chk_not_sell, "field 'chkNotSell'"), R.id.chk_not_sell, "field 'chkNotSell'");
        // The add button is bound only for its click, so it has no field and unbind clears nothing
        // for it; a layout without this ID still fails at bind time.
        view = finder.findRequiredView(source, R.id.btn_add_item, "method 'onClick'");
        // Both listeners pass the clicked view through, and debouncing ignores taps that follow
        // too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    public void unbind(T target) {
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.lvClassDisplay = null;
        target.chkNotSell = null;
    }
}
