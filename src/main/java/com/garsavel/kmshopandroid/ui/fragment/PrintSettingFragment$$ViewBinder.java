/*
 * Connects a PrintSettingFragment to its inflated layout. bind looks up each required view by
 * resource id under source, casts it to the field's declared type and stores it on the target. For
 * the ten row containers it also installs a click listener that forwards to target.onClick. unbind
 * nulls the same twenty-one fields, so the target stops holding the views once its layout is gone.
 * Both methods write the same set of fields: the fragment may touch them only after bind and
 * before unbind.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Generic in T, so the binder also accepts subclasses of PrintSettingFragment. It keeps no state
 * of its own, and every result is written onto the target.
 */
public class PrintSettingFragment$$ViewBinder<T extends PrintSettingFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is missing under source,
        // and the quoted description names the field in that error. castView then converts the
        // found view to the field's type, here a TextView.
        target.tvSaleTicketNum = finder.castView(finder.findRequiredView(source, R.id.tv_sale_ticket_num, "field 'tvSaleTicketNum'"), R.id.tv_sale_ticket_num, "field 'tvSaleTicketNum'");
        // Each row container is held in a local so that one lookup both fills the field and
        // receives the click listener. The description therefore mentions both the field and the
        // onClick method.
        View lin_sale_ticket_print_num = finder.findRequiredView(source, R.id.lin_sale_ticket_print_num, "field 'linSaleTicketPrintNum' and method 'onClick'");
        target.linSaleTicketPrintNum = finder.castView(lin_sale_ticket_print_num, R.id.lin_sale_ticket_print_num, "field 'linSaleTicketPrintNum'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on a row reaches onClick only once.
        lin_sale_ticket_print_num.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                // All ten row listeners call the same target method, which tells the rows apart by
                // v.getId().
                target.onClick(v);
            }

        });
        target.tvRechargTicketNum = finder.castView(finder.findRequiredView(source, R.id.tv_recharg_ticket_num, "field 'tvRechargTicketNum'"), R.id.tv_recharg_ticket_num, "field 'tvRechargTicketNum'");
        View lin_recharge_ticket_print_num = finder.findRequiredView(source, R.id.lin_recharge_ticket_print_num, "field 'linRechargeTicketPrintNum' and method 'onClick'");
        target.linRechargeTicketPrintNum = finder.castView(lin_recharge_ticket_print_num, R.id.lin_recharge_ticket_print_num, "field 'linRechargeTicketPrintNum'");
        lin_recharge_ticket_print_num.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        // The cut row binds its container before its label, the reverse of the other pairs. Each
        // lookup is independent, so the order has no effect.
        View lin_cut_print_num = finder.findRequiredView(source, R.id.lin_cut_print_num, "field 'linCutPrintNum' and method 'onClick'");
        target.linCutPrintNum = finder.castView(lin_cut_print_num, R.id.lin_cut_print_num, "field 'linCutPrintNum'");
        lin_cut_print_num.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvCutPrintNum = finder.castView(finder.findRequiredView(source, R.id.tv_cut_print_num, "field 'tvCutPrintNum'"), R.id.tv_cut_print_num, "field 'tvCutPrintNum'");
        target.tvTitle1 = finder.castView(finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
        View lin_title1 = finder.findRequiredView(source, R.id.lin_title1, "field 'linTitle1' and method 'onClick'");
        target.linTitle1 = finder.castView(lin_title1, R.id.lin_title1, "field 'linTitle1'");
        lin_title1.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvTitle2 = finder.castView(finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
        View lin_title2 = finder.findRequiredView(source, R.id.lin_title2, "field 'linTitle2' and method 'onClick'");
        target.linTitle2 = finder.castView(lin_title2, R.id.lin_title2, "field 'linTitle2'");
        lin_title2.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvTitle3 = finder.castView(finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'"), R.id.tv_title3, "field 'tvTitle3'");
        View lin_title3 = finder.findRequiredView(source, R.id.lin_title3, "field 'linTitle3' and method 'onClick'");
        target.linTitle3 = finder.castView(lin_title3, R.id.lin_title3, "field 'linTitle3'");
        lin_title3.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvFooter1 = finder.castView(finder.findRequiredView(source, R.id.tv_footer1, "field 'tvFooter1'"), R.id.tv_footer1, "field 'tvFooter1'");
        View lin_footer1 = finder.findRequiredView(source, R.id.lin_footer1, "field 'linFooter1' and method 'onClick'");
        target.linFooter1 = finder.castView(lin_footer1, R.id.lin_footer1, "field 'linFooter1'");
        lin_footer1.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvFooter2 = finder.castView(finder.findRequiredView(source, R.id.tv_footer2, "field 'tvFooter2'"), R.id.tv_footer2, "field 'tvFooter2'");
        View lin_footer2 = finder.findRequiredView(source, R.id.lin_footer2, "field 'linFooter2' and method 'onClick'");
        target.linFooter2 = finder.castView(lin_footer2, R.id.lin_footer2, "field 'linFooter2'");
        lin_footer2.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvFooter3 = finder.castView(finder.findRequiredView(source, R.id.tv_footer3, "field 'tvFooter3'"), R.id.tv_footer3, "field 'tvFooter3'");
        View lin_footer3 = finder.findRequiredView(source, R.id.lin_footer3, "field 'linFooter3' and method 'onClick'");
        target.linFooter3 = finder.castView(lin_footer3, R.id.lin_footer3, "field 'linFooter3'");
        lin_footer3.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        target.tvPrintType = finder.castView(finder.findRequiredView(source, R.id.tv_print_type, "field 'tvPrintType'"), R.id.tv_print_type, "field 'tvPrintType'");
        View lin_print_type = finder.findRequiredView(source, R.id.lin_print_type, "field 'linPrintType' and method 'onClick'");
        target.linPrintType = finder.castView(lin_print_type, R.id.lin_print_type, "field 'linPrintType'");
        lin_print_type.setOnClickListener(new DebouncingOnClickListener(){
            public void doClick(View v){
                target.onClick(v);
            }

        });
        // The checkbox is bound without a listener here. Its change handling is set by the
        // fragment itself in initData.
        target.cbExternalPrinter = finder.castView(finder.findRequiredView(source, R.id.cb_external_printer, "field 'cbExternalPrinter'"), R.id.cb_external_printer, "field 'cbExternalPrinter'");
    }

    /**
     * Clearing every bound field lets the views be collected while the fragment instance lives on.
     * A later access to a field then fails on null instead of reaching a detached view.
     */
    @Override
    public void unbind(T target) {
        target.tvSaleTicketNum = null;
        target.linSaleTicketPrintNum = null;
        target.tvRechargTicketNum = null;
        target.linRechargeTicketPrintNum = null;
        target.linCutPrintNum = null;
        target.tvCutPrintNum = null;
        target.tvTitle1 = null;
        target.linTitle1 = null;
        target.tvTitle2 = null;
        target.linTitle2 = null;
        target.tvTitle3 = null;
        target.linTitle3 = null;
        target.tvFooter1 = null;
        target.linFooter1 = null;
        target.tvFooter2 = null;
        target.linFooter2 = null;
        target.tvFooter3 = null;
        target.linFooter3 = null;
        target.tvPrintType = null;
        target.linPrintType = null;
        target.cbExternalPrinter = null;
    }
}
