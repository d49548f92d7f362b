/*
 * Looks up every view the breakage form needs in the given source by resource id, casts it to the
 * field's declared type and stores it on the target fragment. It then routes clicks on the back
 * image, the back text and the clear button to the fragment's single onClick handler. bind must
 * run before the fragment touches any of these fields. unbind sets each of them back to null, so
 * the fragment keeps no view references after its layout is torn down. The description string
 * passed with each lookup names the field and method, and it appears in the failure raised when a
 * required id is absent from the layout.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class BreakageFragment$$ViewBinder<T extends BreakageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local, view, for every lookup. Each findRequiredView call fails with its
   * description rather than returning null, so after bind returns every listed field holds a live
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view instance is both stored in the field and given the click listener, so the
    // field and the handler always refer to one widget.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Clicks pass through DebouncingOnClickListener, which ignores further clicks until its posted
    // re-enable runs. It then forwards the view to the fragment's onClick, where the view id picks
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_top, "field 'relTop'");
    target.relTop = finder.castView(view, R.id.rel_top, "field 'relTop'");
    view = finder.findRequiredView(source, R.id.tv_jingzhong, "field 'tvJingzhong'");
    target.tvJingzhong = finder.castView(view, R.id.tv_jingzhong, "field 'tvJingzhong'");
    view = finder.findRequiredView(source, R.id.lin_jingzhong, "field 'linJingzhong'");
    target.linJingzhong = finder.castView(view, R.id.lin_jingzhong, "field 'linJingzhong'");
    view = finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'");
    target.ivWending = finder.castView(view, R.id.iv_wending, "field 'ivWending'");
    view = finder.findRequiredView(source, R.id.tv_wending, "field 'tvWending'");
    target.tvWending = finder.castView(view, R.id.tv_wending, "field 'tvWending'");
    view = finder.findRequiredView(source, R.id.lin_wending, "field 'linWending'");
    target.linWending = finder.castView(view, R.id.lin_wending, "field 'linWending'");
    view = finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'");
    target.ivLingwei = finder.castView(view, R.id.iv_lingwei, "field 'ivLingwei'");
    view = finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.ivJingzhong = finder.castView(view, R.id.iv_jingzhong, "field 'ivJingzhong'");
    view = finder.findRequiredView(source, R.id.tv_lingwei, "field 'tvLingwei'");
    target.tvLingwei = finder.castView(view, R.id.tv_lingwei, "field 'tvLingwei'");
    view = finder.findRequiredView(source, R.id.lin_lingwei, "field 'linLingwei'");
    target.linLingwei = finder.castView(view, R.id.lin_lingwei, "field 'linLingwei'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'");
    target.relCheng = finder.castView(view, R.id.rel_cheng, "field 'relCheng'");
    // vChengDivider and lineBottom are plain View fields, so they are assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    target.vChengDivider = view;
    view = finder.findRequiredView(source, R.id.original, "field 'original'");
    target.original = finder.castView(view, R.id.original, "field 'original'");
    view = finder.findRequiredView(source, R.id.sp_reason, "field 'spReason'");
    target.spReason = finder.castView(view, R.id.sp_reason, "field 'spReason'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    // cleanUp is the third view wired to the same onClick, and the handler tells it apart by
    // R.id.clean_up.
    view = finder.findRequiredView(source, R.id.clean_up, "field 'cleanUp' and method 'onClick'");
    target.cleanUp = finder.castView(view, R.id.clean_up, "field 'cleanUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set, so the fragment holds no view after unbind. The click
   * listeners are not removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.relTop = null;
    target.tvJingzhong = null;
    target.linJingzhong = null;
    target.ivWending = null;
    target.tvWending = null;
    target.linWending = null;
    target.ivLingwei = null;
    target.ivJingzhong = null;
    target.tvLingwei = null;
    target.linLingwei = null;
    target.tvWeight = null;
    target.relCheng = null;
    target.vChengDivider = null;
    target.original = null;
    target.spReason = null;
    target.rvList = null;
    target.tvOrderAmount = null;
    target.lineBottom = null;
    target.tvEmpty = null;
    target.cleanUp = null;
  }
}
