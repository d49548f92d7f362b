/*
 * Binds the views of SettingCategoryFragment's layout to its fields and sends row clicks to its
 * onClick, acting as the ButterKnife ViewBinder for that class. bind looks up fifteen views by
 * resource id in source and casts each into its matching field. It also attaches a click listener
 * to the five row layouts. unbind nulls the same fifteen fields. The fragment's onCreateView and
 * onDestroyView call ButterKnife.bind and unbind, and those calls drive these two methods, so the
 * fields are usable only between them.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SettingCategoryFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SettingCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and the error names the field and method
    // from this description string. castView then converts the view to the field's declared type,
    // so this view must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.lin_basics_setting, "field 'linBasicsSetting' and method 'onClick'");
    target.linBasicsSetting = finder.castView(view, R.id.lin_basics_setting, "field 'linBasicsSetting'");
    // DebouncingOnClickListener ignores repeat clicks until the UI thread has handled its posted
    // re-enable, so a fast double tap replaces the right-hand fragment only once. All five rows
    // share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_print_setting, "field 'linPrintSetting' and method 'onClick'");
    target.linPrintSetting = finder.castView(view, R.id.lin_print_setting, "field 'linPrintSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_external_equipment, "field 'linExternalEquipment' and method 'onClick'");
    target.linExternalEquipment = finder.castView(view, R.id.lin_external_equipment, "field 'linExternalEquipment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_xdd_payment, "field 'linXddPayment' and method 'onClick'");
    target.linXddPayment = finder.castView(view, R.id.lin_xdd_payment, "field 'linXddPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are display-only: each is assigned to its field but gets no listener.
    // setBackResource later recolors them when the selected row changes.
    target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
    target.imageView2 = finder.castView(finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'"), R.id.imageView2, "field 'imageView2'");
    target.imageView3 = finder.castView(finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'"), R.id.imageView3, "field 'imageView3'");
    target.imageView4 = finder.castView(finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'"), R.id.imageView4, "field 'imageView4'");
    target.tvBasicsSetting = finder.castView(finder.findRequiredView(source, R.id.tv_basics_setting, "field 'tvBasicsSetting'"), R.id.tv_basics_setting, "field 'tvBasicsSetting'");
    target.tvPrintSetting = finder.castView(finder.findRequiredView(source, R.id.tv_print_setting, "field 'tvPrintSetting'"), R.id.tv_print_setting, "field 'tvPrintSetting'");
    target.tvExternalEquipment = finder.castView(finder.findRequiredView(source, R.id.tv_external_equipment, "field 'tvExternalEquipment'"), R.id.tv_external_equipment, "field 'tvExternalEquipment'");
    target.tvXddPayment = finder.castView(finder.findRequiredView(source, R.id.tv_xdd_payment, "field 'tvXddPayment'"), R.id.tv_xdd_payment, "field 'tvXddPayment'");
    target.imageView5 = finder.castView(finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'"), R.id.imageView5, "field 'imageView5'");
    target.tvScaleBar = finder.castView(finder.findRequiredView(source, R.id.tv_scale_bar, "field 'tvScaleBar'"), R.id.tv_scale_bar, "field 'tvScaleBar'");
    view = finder.findRequiredView(source, R.id.lin_scale_bar, "field 'linScaleBar' and method 'onClick'");
    target.linScaleBar = finder.castView(view, R.id.lin_scale_bar, "field 'linScaleBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are dropped. The click listeners set in bind stay attached to
    // the views themselves.
    target.linBasicsSetting = null;
    target.linPrintSetting = null;
    target.linExternalEquipment = null;
    target.linXddPayment = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.tvBasicsSetting = null;
    target.tvPrintSetting = null;
    target.tvExternalEquipment = null;
    target.tvXddPayment = null;
    target.imageView5 = null;
    target.tvScaleBar = null;
    target.linScaleBar = null;
  }
}
