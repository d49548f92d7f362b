/*
 * Connects the scale rounding dialog's layout to a ScaleRoundNoWeightPresenter. bind looks up each
 * view by its resource id and casts it into the matching presenter field, and it hooks two of
 * those views to the presenter's onClick. unbind clears the same fields. bind must run before the
 * presenter touches any of its view fields, and each field set in bind has a matching null
 * assignment in unbind.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ScaleRoundNoWeightPresenter$$ViewBinder<T extends com.garsavel.kmshopandroid.presenter.impl.ScaleRoundNoWeightPresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from source, and
   * castView fails when the found view is not the field's type. So a layout missing any of these
   * ids stops binding at that view and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_round_itemname, "field 'tvRoundItemname'");
    target.tvRoundItemname = finder.castView(view, R.id.tv_round_itemname, "field 'tvRoundItemname'");
    view = finder.findRequiredView(source, R.id.lin_round_itemname, "field 'linRoundItemname'");
    target.linRoundItemname = finder.castView(view, R.id.lin_round_itemname, "field 'linRoundItemname'");
    view = finder.findRequiredView(source, R.id.tv_round_price, "field 'tvRoundPrice'");
    target.tvRoundPrice = finder.castView(view, R.id.tv_round_price, "field 'tvRoundPrice'");
    view = finder.findRequiredView(source, R.id.lin_round_price, "field 'linRoundPrice'");
    target.linRoundPrice = finder.castView(view, R.id.lin_round_price, "field 'linRoundPrice'");
    view = finder.findRequiredView(source, R.id.tv_round_weight, "field 'tvRoundWeight'");
    target.tvRoundWeight = finder.castView(view, R.id.tv_round_weight, "field 'tvRoundWeight'");
    view = finder.findRequiredView(source, R.id.lin_round_weight, "field 'linRoundWeight'");
    target.linRoundWeight = finder.castView(view, R.id.lin_round_weight, "field 'linRoundWeight'");
    view = finder.findRequiredView(source, R.id.tv_round_account, "field 'tvRoundAccount'");
    target.tvRoundAccount = finder.castView(view, R.id.tv_round_account, "field 'tvRoundAccount'");
    view = finder.findRequiredView(source, R.id.lin_round_account, "field 'linRoundAccount'");
    target.linRoundAccount = finder.castView(view, R.id.lin_round_account, "field 'linRoundAccount'");
    view = finder.findRequiredView(source, R.id.tv_round_sum, "field 'tvRoundSum'");
    target.tvRoundSum = finder.castView(view, R.id.tv_round_sum, "field 'tvRoundSum'");
    view = finder.findRequiredView(source, R.id.lin_round_sum, "field 'linRoundSum'");
    target.linRoundSum = finder.castView(view, R.id.lin_round_sum, "field 'linRoundSum'");
    view = finder.findRequiredView(source, R.id.sales_round_confirm, "field 'salesRoundConfirm' and method 'onClick'");
    target.salesRoundConfirm = finder.castView(view, R.id.sales_round_confirm, "field 'salesRoundConfirm'");
    // The confirm button and the title image share the presenter's single onClick, which tells
    // them apart by view id. DebouncingOnClickListener drops a repeat click that arrives before
    // the previous one has been handled, so a fast double tap does not confirm twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_scale_round, "field 'linScaleRound'");
    target.linScaleRound = finder.castView(view, R.id.lin_scale_round, "field 'linScaleRound'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialoIncludeTitleIv' and method 'onClick'");
    target.dialoIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialoIncludeTitleIv'");
    // Same routing as the confirm button, so a tap on the title image also reaches onClick, where
    // it only closes the dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialoIncludeTitleTv'");
    target.dialoIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialoIncludeTitleTv'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvRoundItemname = null;
    target.linRoundItemname = null;
    target.tvRoundPrice = null;
    target.linRoundPrice = null;
    target.tvRoundWeight = null;
    target.linRoundWeight = null;
    target.tvRoundAccount = null;
    target.linRoundAccount = null;
    target.tvRoundSum = null;
    target.linRoundSum = null;
    target.salesRoundConfirm = null;
    target.linScaleRound = null;
    target.dialoIncludeTitleIv = null;
    target.dialoIncludeTitleTv = null;
  }
}
