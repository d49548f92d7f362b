/*
 * Connects the title-bar fragment to its layout. Five image views and the title layout are looked
 * up as required views and stored in the fragment's fields. Message, wifi, menu and takeaway send
 * clicks through a debouncing listener to the fragment's onClick. unbind nulls all six fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SaleLeftTtitleFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SaleLeftTtitleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // setMessageCount later installs its own OnClickListener on this view, which replaces the
    // forwarding listener set here.
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onClick'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wifi, "field 'imgWifi' and method 'onClick'");
    target.imgWifi = finder.castView(view, R.id.img_wifi, "field 'imgWifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_menu, "field 'imgMenu' and method 'onClick'");
    target.imgMenu = finder.castView(view, R.id.img_menu, "field 'imgMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logo is stored without a listener, so taps on it never reach onClick.
    target.imgLogo = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_waimai, "field 'img_waimai' and method 'onClick'");
    target.img_waimai = finder.castView(view, R.id.img_waimai, "field 'img_waimai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // onResume recolors this layout's background, so the field must be bound before the fragment
    // resumes.
    target.mlayout_title = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mlayout_title'"), R.id.layout_title, "field 'mlayout_title'");
  }

  @Override
  public void unbind(T target) {
    target.imgMessage = null;
    target.imgWifi = null;
    target.imgMenu = null;
    target.imgLogo = null;
    target.img_waimai = null;
    target.mlayout_title = null;
  }
}
