/*
 * Connects a ScaleBarFragment to the views of its inflated layout. bind looks up each view by id,
 * casts it to the field's type and stores it on the fragment. For the clickable rows and buttons
 * it also installs a listener that forwards to the fragment's single onClick method. unbind sets
 * the same fields back to null. The fragment calls bind from onCreateView, once the layout exists,
 * and unbind from onDestroyView, so the fields hold views only while the view hierarchy is alive.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ScaleBarFragment$$ViewBinder<T extends ScaleBarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each id is found, cast and assigned before the next id
    // overwrites it.
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the missing field and method in that error.
    view = finder.findRequiredView(source, R.id.textView9, "field 'textView9'");
    target.textView9 = finder.castView(view, R.id.textView9, "field 'textView9'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener drops clicks that follow another too closely, so a fast double tap
    // reaches onClick once; onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox gets no listener of its own; its state is toggled through the ll_is_enable row
    // below.
    view = finder.findRequiredView(source, R.id.cb_is_enable, "field 'cbIsEnable'");
    target.cbIsEnable = finder.castView(view, R.id.cb_is_enable, "field 'cbIsEnable'");
    view = finder.findRequiredView(source, R.id.ll_is_enable, "field 'llIsEnable' and method 'onClick'");
    target.llIsEnable = finder.castView(view, R.id.ll_is_enable, "field 'llIsEnable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    // Divider views are stored as plain View, so no cast is needed.
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_weightcode_type, "field 'tvWeightcodeType'");
    target.tvWeightcodeType = finder.castView(view, R.id.tv_weightcode_type, "field 'tvWeightcodeType'");
    view = finder.findRequiredView(source, R.id.ll_weightcode_type, "field 'llWeightcodeType' and method 'onClick'");
    target.llWeightcodeType = finder.castView(view, R.id.ll_weightcode_type, "field 'llWeightcodeType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification'");
    target.tvIdentification = finder.castView(view, R.id.tv_identification, "field 'tvIdentification'");
    // This row is bound without a listener, matching its absence from the ids in onClick's
    // annotation, so tapping it triggers nothing here.
    view = finder.findRequiredView(source, R.id.ll_identification, "field 'llIdentification'");
    target.llIdentification = finder.castView(view, R.id.ll_identification, "field 'llIdentification'");
    view = finder.findRequiredView(source, R.id.line11, "field 'line11'");
    target.line11 = view;
    view = finder.findRequiredView(source, R.id.tv_money_accuracy, "field 'tvMoneyAccuracy'");
    target.tvMoneyAccuracy = finder.castView(view, R.id.tv_money_accuracy, "field 'tvMoneyAccuracy'");
    view = finder.findRequiredView(source, R.id.ll_money_accuracy, "field 'llMoneyAccuracy' and method 'onClick'");
    target.llMoneyAccuracy = finder.castView(view, R.id.ll_money_accuracy, "field 'llMoneyAccuracy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line111, "field 'line111'");
    target.line111 = view;
    view = finder.findRequiredView(source, R.id.tv_weight_accuracy, "field 'tvWeightAccuracy'");
    target.tvWeightAccuracy = finder.castView(view, R.id.tv_weight_accuracy, "field 'tvWeightAccuracy'");
    view = finder.findRequiredView(source, R.id.ll_weight_accuracy, "field 'llWeightAccuracy' and method 'onClick'");
    target.llWeightAccuracy = finder.castView(view, R.id.ll_weight_accuracy, "field 'llWeightAccuracy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The upload button forwards to onClick, which opens BarScaleUpDataAty.
    view = finder.findRequiredView(source, R.id.barscale_updata, "field 'barscaleUpdata' and method 'onClick'");
    target.barscaleUpdata = finder.castView(view, R.id.barscale_updata, "field 'barscaleUpdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, in the same order. This lets the fragment drop
    // its references to the destroyed views, while the listeners stay attached to the views
    // themselves.
    target.textView9 = null;
    target.tvSave = null;
    target.cbIsEnable = null;
    target.llIsEnable = null;
    target.line2 = null;
    target.tvWeightcodeType = null;
    target.llWeightcodeType = null;
    target.line1 = null;
    target.tvIdentification = null;
    target.llIdentification = null;
    target.line11 = null;
    target.tvMoneyAccuracy = null;
    target.llMoneyAccuracy = null;
    target.line111 = null;
    target.tvWeightAccuracy = null;
    target.llWeightAccuracy = null;
    target.barscaleUpdata = null;
  }
}
