/*
 * Binds the InitialSetupDialog's layout views to its fields and routes their clicks to one
 * handler. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. On the close icon, the four setting rows and the OK button it also installs a listener
 * that calls target.onClick, so that single method tells the six views apart by view id. unbind
 * clears the same eleven fields that bind set.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Parameterised on the dialog type so the same binding code works for InitialSetupDialog and any
 * subclass of it.
 */
public class InitialSetupDialog$$ViewBinder<T extends InitialSetupDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing from source. The
    // description string names the field in that error, so a layout without any of these ids stops
    // binding at that view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished with the first one. A quick double tap on a row therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_website, "field 'tvShopWebsite'");
    target.tvShopWebsite = finder.castView(view, R.id.tv_shop_website, "field 'tvShopWebsite'");
    view = finder.findRequiredView(source, R.id.lin_shop_website, "field 'linShopWebsite' and method 'onClick'");
    target.linShopWebsite = finder.castView(view, R.id.lin_shop_website, "field 'linShopWebsite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_local_mechanism, "field 'tvLocalMechanism'");
    target.tvLocalMechanism = finder.castView(view, R.id.tv_local_mechanism, "field 'tvLocalMechanism'");
    view = finder.findRequiredView(source, R.id.lin_local_mechanism, "field 'linLocalMechanism' and method 'onClick'");
    target.linLocalMechanism = finder.castView(view, R.id.lin_local_mechanism, "field 'linLocalMechanism'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_storehouse, "field 'tvStorehouse'");
    target.tvStorehouse = finder.castView(view, R.id.tv_storehouse, "field 'tvStorehouse'");
    view = finder.findRequiredView(source, R.id.lin_storehouse, "field 'linStorehouse' and method 'onClick'");
    target.linStorehouse = finder.castView(view, R.id.lin_storehouse, "field 'linStorehouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pos_id, "field 'tvPosId'");
    target.tvPosId = finder.castView(view, R.id.tv_pos_id, "field 'tvPosId'");
    view = finder.findRequiredView(source, R.id.lin_pos_id, "field 'linPosId' and method 'onClick'");
    target.linPosId = finder.castView(view, R.id.lin_pos_id, "field 'linPosId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The OK button gets the same forwarding listener as the rows; onClick's switch on the view id
    // decides what happens.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every view reference set in bind so the target keeps no views after unbinding. The
   * click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.tvShopWebsite = null;
    target.linShopWebsite = null;
    target.tvLocalMechanism = null;
    target.linLocalMechanism = null;
    target.tvStorehouse = null;
    target.linStorehouse = null;
    target.tvPosId = null;
    target.linPosId = null;
    target.btnOk = null;
  }
}
