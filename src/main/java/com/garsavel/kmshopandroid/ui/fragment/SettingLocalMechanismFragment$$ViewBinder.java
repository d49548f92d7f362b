/*
 * Wires the fragment's layout views to its fields and sends clicks on the back area and the search
 * button to the fragment's onClick. bind looks up each id in the source, casts the view to the
 * field's type and stores it. unbind sets each of the eight fields back to null, so bind must run
 * before the fields are used and unbind after the view is gone.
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
import com.garsavel.kmshopandroid.views.PullUpMoreListView;

public class SettingLocalMechanismFragment$$ViewBinder<T extends SettingLocalMechanismFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, naming the field in its
    // message. A layout that lacks one of these ids therefore fails here rather than later through
    // a null field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap on back triggers only one fragment replace.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.item_cls, "field 'itemCls'");
    target.itemCls = finder.castView(view, R.id.item_cls, "field 'itemCls'");
    view = finder.findRequiredView(source, R.id.et_search_branch, "field 'etSearchBranch'");
    target.etSearchBranch = finder.castView(view, R.id.et_search_branch, "field 'etSearchBranch'");
    view = finder.findRequiredView(source, R.id.bt_branch_search, "field 'btBranchSearch' and method 'onClick'");
    target.btBranchSearch = finder.castView(view, R.id.bt_branch_search, "field 'btBranchSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.rvItemCls = null;
    target.itemCls = null;
    target.etSearchBranch = null;
    target.btBranchSearch = null;
  }
}
