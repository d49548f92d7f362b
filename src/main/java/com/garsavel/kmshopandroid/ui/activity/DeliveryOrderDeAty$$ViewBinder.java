/*
 * Connects the delivery-note activity's fields and click handling to its inflated layout. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. Ten of those views also get a debouncing click listener that forwards
 * to the target's single onClick, which tells them apart by view id. unbind sets every field back
 * to null. So bind must run before the activity touches any of these fields, and they hold views
 * only until unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The bound T extends the activity, so a subclass of it can use this same binder; every field
 * written here must be visible to this class.
 */
public class DeliveryOrderDeAty$$ViewBinder<T extends DeliveryOrderDeAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is absent from the source,
        // and the quoted description is what that error names. castView then casts to the field's
        // type, so a layout widget of the wrong class also fails here rather than at first use.
        target.deliveryOrderItemKey = finder.castView(finder.findRequiredView(source, R.id.delivery_order_item_key, "field 'deliveryOrderItemKey'"), R.id.delivery_order_item_key, "field 'deliveryOrderItemKey'");
        target.deliveryOrderAll = finder.castView(finder.findRequiredView(source, R.id.delivery_order_all, "field 'deliveryOrderAll'"), R.id.delivery_order_all, "field 'deliveryOrderAll'");
        // The underline views are declared as plain View, so the found view is stored without a
        // cast.
        target.deliveryOrderAllLi = finder.findRequiredView(source, R.id.delivery_order_all_li, "field 'deliveryOrderAllLi'");
        target.deliveryOrderWill = finder.castView(finder.findRequiredView(source, R.id.delivery_order_will, "field 'deliveryOrderWill'"), R.id.delivery_order_will, "field 'deliveryOrderWill'");
        target.deliveryOrderWillLi = finder.findRequiredView(source, R.id.delivery_order_will_li, "field 'deliveryOrderWillLi'");
        target.deliveryOrderIng = finder.castView(finder.findRequiredView(source, R.id.delivery_order_ing, "field 'deliveryOrderIng'"), R.id.delivery_order_ing, "field 'deliveryOrderIng'");
        target.deliveryOrderIngLi = finder.findRequiredView(source, R.id.delivery_order_ing_li, "field 'deliveryOrderIngLi'");
        // This field is read from the id delivery_order_de_manage_man, so renaming either the
        // field or the id means keeping both sides in step.
        target.deliveryOrderDeDeliveryMan = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_manage_man, "field 'deliveryOrderDeDeliveryMan'"), R.id.delivery_order_de_manage_man, "field 'deliveryOrderDeDeliveryMan'");
        target.deliveryOrderDeReceiveMan = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_receive_man, "field 'deliveryOrderDeReceiveMan'"), R.id.delivery_order_de_receive_man, "field 'deliveryOrderDeReceiveMan'");
        // Reused for each clickable control, because each one needs the same found view both for
        // its field and for its listener.
        View view;
        // The description names both the field and the onClick method, so a missing id reports
        // every binding that depends on it.
        view = finder.findRequiredView(source, R.id.delivery_order_de_note_bt, "field 'deliveryOrderNoteBt' and method 'onClick'");
        target.deliveryOrderNoteBt = finder.castView(view, R.id.delivery_order_de_note_bt, "field 'deliveryOrderNoteBt'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been let through, then calls doClick. The activity adds its own ClickFilter
        // check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the listener can capture it. Every listener in this method
                // makes this same call, and onClick distinguishes them only by v.getId().
                target.onClick(v);
            }
        });
        target.deliveryOrderDeTime = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_time, "field 'deliveryOrderDeTime'"), R.id.delivery_order_de_time, "field 'deliveryOrderDeTime'");
        target.deliveryOrderDeTel = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_tel, "field 'deliveryOrderDeTel'"), R.id.delivery_order_de_tel, "field 'deliveryOrderDeTel'");
        target.deliveryOrderDeWillPrice = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_will_price, "field 'deliveryOrderDeWillPrice'"), R.id.delivery_order_de_will_price, "field 'deliveryOrderDeWillPrice'");
        target.deliveryOrderDeHasPrice = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_has_price, "field 'deliveryOrderDeHasPrice'"), R.id.delivery_order_de_has_price, "field 'deliveryOrderDeHasPrice'");
        target.deliveryOrderDeAddress = finder.castView(finder.findRequiredView(source, R.id.delivery_order_de_address, "field 'deliveryOrderDeAddress'"), R.id.delivery_order_de_address, "field 'deliveryOrderDeAddress'");
        target.deliveryOrderTotalNum = finder.castView(finder.findRequiredView(source, R.id.delivery_order_total_num, "field 'deliveryOrderTotalNum'"), R.id.delivery_order_total_num, "field 'deliveryOrderTotalNum'");
        target.deliveryOrderTotalMoney = finder.castView(finder.findRequiredView(source, R.id.delivery_order_total_money, "field 'deliveryOrderTotalMoney'"), R.id.delivery_order_total_money, "field 'deliveryOrderTotalMoney'");
        view = finder.findRequiredView(source, R.id.delivery_order_print_bt, "field 'deliveryOrderPrintBt' and method 'onClick'");
        target.deliveryOrderPrintBt = finder.castView(view, R.id.delivery_order_print_bt, "field 'deliveryOrderPrintBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_order_start_bt, "field 'deliveryOrderOrderStartBt' and method 'onClick'");
        target.deliveryOrderOrderStartBt = finder.castView(view, R.id.delivery_order_start_bt, "field 'deliveryOrderOrderStartBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_order_cancel_bt, "field 'deliveryOrderCancelBt' and method 'onClick'");
        target.deliveryOrderCancelBt = finder.castView(view, R.id.delivery_order_cancel_bt, "field 'deliveryOrderCancelBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_order_finish_bt, "field 'deliveryOrderFinishBt' and method 'onClick'");
        target.deliveryOrderFinishBt = finder.castView(view, R.id.delivery_order_finish_bt, "field 'deliveryOrderFinishBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two list views get no listener here. The activity sets the left list's item click
        // listener itself each time it loads a non-empty list.
        target.deliveryOrderLvLeft = finder.castView(finder.findRequiredView(source, R.id.delivery_order_lv_left, "field 'deliveryOrderLvLeft'"), R.id.delivery_order_lv_left, "field 'deliveryOrderLvLeft'");
        target.deliveryOrderLvRight = finder.castView(finder.findRequiredView(source, R.id.delivery_order_lv_right, "field 'deliveryOrderLvRight'"), R.id.delivery_order_lv_right, "field 'deliveryOrderLvRight'");
        view = finder.findRequiredView(source, R.id.delivery_order_all_ll, "field 'deliveryOrderAllLl' and method 'onClick'");
        target.deliveryOrderAllLl = finder.castView(view, R.id.delivery_order_all_ll, "field 'deliveryOrderAllLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_order_will_ll, "field 'deliveryOrderWillLl' and method 'onClick'");
        target.deliveryOrderWillLl = finder.castView(view, R.id.delivery_order_will_ll, "field 'deliveryOrderWillLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.delivery_order_ing_ll, "field 'deliveryOrderIngLl' and method 'onClick'");
        target.deliveryOrderIngLl = finder.castView(view, R.id.delivery_order_ing_ll, "field 'deliveryOrderIngLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two layouts get no click binding. The activity only toggles their visibility to
        // show one group of action buttons or the other.
        target.deliveryOrderWillBt = finder.castView(finder.findRequiredView(source, R.id.delivery_order_will_bt, "field 'deliveryOrderWillBt'"), R.id.delivery_order_will_bt, "field 'deliveryOrderWillBt'");
        target.deliveryOrderIngBt = finder.castView(finder.findRequiredView(source, R.id.delivery_order_ing_bt, "field 'deliveryOrderIngBt'"), R.id.delivery_order_ing_bt, "field 'deliveryOrderIngBt'");
        target.viewHLine = finder.findRequiredView(source, R.id.view_h_line, "field 'viewHLine'");
        // This is the tappable row, distinct from the delivery-man text bound above. onClick
        // answers it with DelieverManDialog.
        view = finder.findRequiredView(source, R.id.delivery_order_manage_man_bt_ll, "field 'deliveryOrderManageManBtLl' and method 'onClick'");
        target.deliveryOrderManageManBtLl = finder.castView(view, R.id.delivery_order_manage_man_bt_ll, "field 'deliveryOrderManageManBtLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field has a different prefix but is bound the same way. It is the tenth control that
        // shares onClick, matching the ids listed in the activity's @OnClick.
        view = finder.findRequiredView(source, R.id.delivery_order_ret_bt, "field 'mDeliveryOrderRetBt' and method 'onClick'");
        target.mDeliveryOrderRetBt = finder.castView(view, R.id.delivery_order_ret_bt, "field 'mDeliveryOrderRetBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field written by bind so the target stops referring to the views. The click
     * listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.deliveryOrderItemKey = null;
        target.deliveryOrderAll = null;
        target.deliveryOrderAllLi = null;
        target.deliveryOrderWill = null;
        target.deliveryOrderWillLi = null;
        target.deliveryOrderIng = null;
        target.deliveryOrderIngLi = null;
        target.deliveryOrderDeDeliveryMan = null;
        target.deliveryOrderDeReceiveMan = null;
        target.deliveryOrderNoteBt = null;
        target.deliveryOrderDeTime = null;
        target.deliveryOrderDeTel = null;
        target.deliveryOrderDeWillPrice = null;
        target.deliveryOrderDeHasPrice = null;
        target.deliveryOrderDeAddress = null;
        target.deliveryOrderTotalNum = null;
        target.deliveryOrderTotalMoney = null;
        target.deliveryOrderPrintBt = null;
        target.deliveryOrderOrderStartBt = null;
        target.deliveryOrderCancelBt = null;
        target.deliveryOrderFinishBt = null;
        target.deliveryOrderLvLeft = null;
        target.deliveryOrderLvRight = null;
        target.deliveryOrderAllLl = null;
        target.deliveryOrderWillLl = null;
        target.deliveryOrderIngLl = null;
        target.deliveryOrderWillBt = null;
        target.deliveryOrderIngBt = null;
        target.viewHLine = null;
        target.deliveryOrderManageManBtLl = null;
        target.mDeliveryOrderRetBt = null;
    }
}
