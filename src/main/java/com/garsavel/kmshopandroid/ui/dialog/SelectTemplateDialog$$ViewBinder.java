/*
 * Binds the template dialog's title text, two search fields, query button and list to its fields,
 * and routes clicks on both the query button and the close icon to one onClick(View) handler,
 * which tells them apart by view id. Every lookup is required, so bind must run after the layout
 * with these ids is set as the dialog's content; unbind nulls the five fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SelectTemplateDialog$$ViewBinder<T extends SelectTemplateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.editTemplateId = finder.castView(finder.findRequiredView(source, R.id.edit_template_id, "field 'editTemplateId'"), R.id.edit_template_id, "field 'editTemplateId'");
    target.editTemplateName = finder.castView(finder.findRequiredView(source, R.id.edit_template_name, "field 'editTemplateName'"), R.id.edit_template_name, "field 'editTemplateName'");
    // The view found once is used both for the btnQuery field and for its listener.
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTemplate = finder.castView(finder.findRequiredView(source, R.id.rv_template, "field 'rvTemplate'"), R.id.rv_template, "field 'rvTemplate'");
    // The close icon has no field, so only its click is wired; the debouncing listener drops a tap
    // that follows another too soon.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleTv = null;
    target.editTemplateId = null;
    target.editTemplateName = null;
    target.btnQuery = null;
    target.rvTemplate = null;
  }
}
