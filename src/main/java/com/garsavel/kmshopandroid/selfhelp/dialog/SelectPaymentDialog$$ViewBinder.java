/*
 * Binds SelectPaymentDialog's views: the close icon, the title and three payment rows, each with
 * its icon. The close icon and the three row layouts share one click handler, onViewClicked, which
 * tells them apart by view id. Icons and title get no listener. unbind nulls all eight fields but
 * leaves the click listeners on the views.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SelectPaymentDialog$$ViewBinder<T extends SelectPaymentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = finder.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'");
    // Debounced, so quick repeated taps on the close icon produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.iv_face_payment, "field 'ivFacePayment'");
    target.ivFacePayment = finder.castView(view, R.id.iv_face_payment, "field 'ivFacePayment'");
    // The whole row layout, not its icon, receives the click, so a tap anywhere in the row selects
    // that method.
    view = finder.findRequiredView(source, R.id.ll_face_payment, "field 'llFacePayment' and method 'onViewClicked'");
    target.llFacePayment = finder.castView(view, R.id.ll_face_payment, "field 'llFacePayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vip_payment, "field 'ivVipPayment'");
    target.ivVipPayment = finder.castView(view, R.id.iv_vip_payment, "field 'ivVipPayment'");
    // The VIP row is looked up and wired even when the dialog later hides it with GONE, so this id
    // must exist in the layout in every case.
    view = finder.findRequiredView(source, R.id.ll_vip_payment, "field 'llVipPayment' and method 'onViewClicked'");
    target.llVipPayment = finder.castView(view, R.id.ll_vip_payment, "field 'llVipPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qr_code_payment, "field 'ivQrCodePayment'");
    target.ivQrCodePayment = finder.castView(view, R.id.iv_qr_code_payment, "field 'ivQrCodePayment'");
    // Same row pattern as face and VIP: the QR code row forwards its click to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_qr_code_payment, "field 'llQrCodePayment' and method 'onViewClicked'");
    target.llQrCodePayment = finder.castView(view, R.id.ll_qr_code_payment, "field 'llQrCodePayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * After this the dialog's field accesses in onCreate would hit null, so it only fits a dialog
   * that is finished.
   */
  @Override public void unbind(T target) {
    target.imgDialogClose = null;
    target.tvDialogTitle = null;
    target.ivFacePayment = null;
    target.llFacePayment = null;
    target.ivVipPayment = null;
    target.llVipPayment = null;
    target.ivQrCodePayment = null;
    target.llQrCodePayment = null;
  }
}
