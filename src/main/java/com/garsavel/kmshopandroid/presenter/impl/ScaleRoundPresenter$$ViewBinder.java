/*
 * Connects the scale rounding layout to a ScaleRoundPresenter. bind looks up twelve views by
 * resource id, stores each in the matching presenter field and wires the confirm button to the
 * presenter's onClick; unbind clears the same twelve fields. Unlike the no-weight binder, it binds
 * no title image or title text.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ScaleRoundPresenter$$ViewBinder<T extends com.garsavel.kmshopandroid.presenter.impl.ScaleRoundPresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the id is missing from source or the view
   * has the wrong type, so a layout without, for example, the account row stops binding at that
   * row's first missing id.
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
    view = finder.findRequiredView(source, R.id.tv_round_sum, "field 'tvRoundSum'");
    target.tvRoundSum = finder.castView(view, R.id.tv_round_sum, "field 'tvRoundSum'");
    view = finder.findRequiredView(source, R.id.lin_round_sum, "field 'linRoundSum'");
    target.linRoundSum = finder.castView(view, R.id.lin_round_sum, "field 'linRoundSum'");
    view = finder.findRequiredView(source, R.id.sales_round_confirm, "field 'salesRoundConfirm' and method 'onClick'");
    target.salesRoundConfirm = finder.castView(view, R.id.sales_round_confirm, "field 'salesRoundConfirm'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so the confirm logic runs once for a fast double tap.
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
    view = finder.findRequiredView(source, R.id.tv_round_account, "field 'tvRoundAccount'");
    target.tvRoundAccount = finder.castView(view, R.id.tv_round_account, "field 'tvRoundAccount'");
    view = finder.findRequiredView(source, R.id.lin_round_account, "field 'linRoundAccount'");
    target.linRoundAccount = finder.castView(view, R.id.lin_round_account, "field 'linRoundAccount'");
  }

  /**
   * Only the field references are cleared; the listener set on the confirm button stays on the
   * view.
   */
  @Override public void unbind(T target) {
    target.tvRoundItemname = null;
    target.linRoundItemname = null;
    target.tvRoundPrice = null;
    target.linRoundPrice = null;
    target.tvRoundWeight = null;
    target.linRoundWeight = null;
    target.tvRoundSum = null;
    target.linRoundSum = null;
    target.salesRoundConfirm = null;
    target.linScaleRound = null;
    target.tvRoundAccount = null;
    target.linRoundAccount = null;
  }
}
