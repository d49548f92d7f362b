/*
 * Connects the storehouse settings fragment to its layout. bind looks up each required view by
 * resource id, casts it to the field's type and stores it on the target. It also routes clicks on
 * the back row and the search button to the target's onClick through a debouncing listener. unbind
 * clears the same seven fields, so bind must run before the fragment touches its views and unbind
 * after it stops using them.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class SettingStoreHouseFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SettingStoreHouseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the field, which names the field in the failure if the id
   * is missing from the inflated layout; every view here is required, so a layout without one of
   * these ids fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This view both fills a field and drives onClick, so the listener is attached right after the
    // cast, while view still holds this lookup.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back does not queue
    // two fragment replacements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.et_search_branch, "field 'etSearchBranch'");
    target.etSearchBranch = finder.castView(view, R.id.et_search_branch, "field 'etSearchBranch'");
    view = finder.findRequiredView(source, R.id.bt_branch_search, "field 'btBranchSearch' and method 'onClick'");
    target.btBranchSearch = finder.castView(view, R.id.bt_branch_search, "field 'btBranchSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released along
   * with the fragment's view hierarchy.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.rvItemCls = null;
    target.etSearchBranch = null;
    target.btBranchSearch = null;
  }
}
