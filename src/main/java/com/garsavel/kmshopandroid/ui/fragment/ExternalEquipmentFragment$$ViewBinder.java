/*
 * Binds the equipment-settings layout's views to the fields of ExternalEquipmentFragment and sends
 * the clicks on its LinearLayout rows to the fragment's single onClick method. bind finds each
 * view by resource id in the source, casts it to the field's declared type and stores it. unbind
 * clears those same fields. ButterKnife.bind in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind, so the fields are non-null only between those
 * two calls.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * T is bounded by ExternalEquipmentFragment, so the binder can write that class's package-private
 * view fields directly.
 */
public class ExternalEquipmentFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.ExternalEquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Most rows are bound as a pair: a TextView field, then a LinearLayout field that also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_printer, "field 'tvPrinter'");
    target.tvPrinter = finder.castView(view, R.id.tv_printer, "field 'tvPrinter'");
    view = finder.findRequiredView(source, R.id.lin_printer, "field 'linPrinter' and method 'onClick'");
    target.linPrinter = finder.castView(view, R.id.lin_printer, "field 'linPrinter'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap does not start two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every row forwards to the same target.onClick, which switches on clickedView's id to
        // pick the destination.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cashbox, "field 'tvCashbox'");
    target.tvCashbox = finder.castView(view, R.id.tv_cashbox, "field 'tvCashbox'");
    view = finder.findRequiredView(source, R.id.lin_cashbox, "field 'linCashbox' and method 'onClick'");
    target.linCashbox = finder.castView(view, R.id.lin_cashbox, "field 'linCashbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_display, "field 'tvCustomerDisplay'");
    target.tvCustomerDisplay = finder.castView(view, R.id.tv_customer_display, "field 'tvCustomerDisplay'");
    view = finder.findRequiredView(source, R.id.lin_customer_display, "field 'linCustomerDisplay' and method 'onClick'");
    target.linCustomerDisplay = finder.castView(view, R.id.lin_customer_display, "field 'linCustomerDisplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_double_screen, "field 'tvDoubleScreen'");
    target.tvDoubleScreen = finder.castView(view, R.id.tv_double_screen, "field 'tvDoubleScreen'");
    view = finder.findRequiredView(source, R.id.lin_double_screen, "field 'linDoubleScreen' and method 'onClick'");
    target.linDoubleScreen = finder.castView(view, R.id.lin_double_screen, "field 'linDoubleScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weigh, "field 'tvWeigh'");
    target.tvWeigh = finder.castView(view, R.id.tv_weigh, "field 'tvWeigh'");
    view = finder.findRequiredView(source, R.id.lin_weigh, "field 'linWeigh' and method 'onClick'");
    target.linWeigh = finder.castView(view, R.id.lin_weigh, "field 'linWeigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The IC card reader row has only a LinearLayout field and no TextView.
    view = finder.findRequiredView(source, R.id.lin_ic_card_reader, "field 'linIcCardReader' and method 'onClick'");
    target.linIcCardReader = finder.castView(view, R.id.lin_ic_card_reader, "field 'linIcCardReader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bluetoothprinter, "field 'tvBluetoothprinter'");
    target.tvBluetoothprinter = finder.castView(view, R.id.tv_bluetoothprinter, "field 'tvBluetoothprinter'");
    view = finder.findRequiredView(source, R.id.lin_bluetoothprinter, "field 'linBluetoothprinter' and method 'onClick'");
    target.linBluetoothprinter = finder.castView(view, R.id.lin_bluetoothprinter, "field 'linBluetoothprinter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ethernetprinter, "field 'tvEthernetprinter'");
    target.tvEthernetprinter = finder.castView(view, R.id.tv_ethernetprinter, "field 'tvEthernetprinter'");
    view = finder.findRequiredView(source, R.id.lin_ethernetprinter, "field 'linEthernetprinter' and method 'onClick'");
    target.linEthernetprinter = finder.castView(view, R.id.lin_ethernetprinter, "field 'linEthernetprinter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The price-tag row is looked up only to attach a listener; no field receives it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lin_print_price_tag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPrinter = null;
    target.linPrinter = null;
    target.tvCashbox = null;
    target.linCashbox = null;
    target.tvCustomerDisplay = null;
    target.linCustomerDisplay = null;
    target.tvDoubleScreen = null;
    target.linDoubleScreen = null;
    target.tvWeigh = null;
    target.linWeigh = null;
    target.linIcCardReader = null;
    target.tvBluetoothprinter = null;
    target.linBluetoothprinter = null;
    target.tvEthernetprinter = null;
    target.linEthernetprinter = null;
  }
}
