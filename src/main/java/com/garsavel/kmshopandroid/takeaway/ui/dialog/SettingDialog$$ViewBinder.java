/*
 * ButterKnife binder that puts SettingDialog's required chk check box into its field and makes a
 * click on img_back call onViewClicked; unbind clears only chk and leaves the click listener in
 * place.
 */
package com.garsavel.kmshopandroid.takeaway.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SettingDialog$$ViewBinder<T extends SettingDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, so the dialog's layout must contain
        // chk.
        view = finder.findRequiredView(source, R.id.chk, "field 'chk'");
        target.chk = finder.castView(view, R.id.chk, "field 'chk'");
        view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.chk = null;
    }
}
