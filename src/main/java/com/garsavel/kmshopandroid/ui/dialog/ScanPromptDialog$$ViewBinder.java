/*
 * Binds ScanPromptDialog's title, close image and OK view. Clicks on the close image and the OK
 * view go through debouncing listeners into the dialog's onClick. unbind clears the three fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ScanPromptDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.ScanPromptDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView casts to the field's declared type, TextView here. The view with id button_ok
        // must therefore be a TextView or a subclass such as Button.
        view = finder.findRequiredView(source, R.id.button_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.button_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls only the three references. The listeners set in bind remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.imgClose = null;
        target.btnOk = null;
    }
}
