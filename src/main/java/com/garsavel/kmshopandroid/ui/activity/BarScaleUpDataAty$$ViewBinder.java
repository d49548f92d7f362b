/*
 * Binds every view field of BarScaleUpDataAty to its view in the inflated layout and routes clicks
 * on six views to the activity's single onClickView handler. bind looks up each view by resource
 * id and casts it to the field's declared type. Where a view also takes clicks, it gets a
 * debounced listener that forwards the clicked view, so onClickView can switch on its id. unbind
 * clears the same fields again, so the activity holds no view references once it is unbound.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class BarScaleUpDataAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.BarScaleUpDataAty> implements ButterKnife.ViewBinder<T> {

    /**
     * Walks the layout in a fixed order, reusing one local view variable for each lookup.
     * Clickable views get their listener straight after their field is set, while view still
     * points at them.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception when the id is absent from source, so a layout
        // missing any of these views stops binding at that view. The quoted text only names the
        // target in that error message.
        view = finder.findRequiredView(source, R.id.start_updata, "field 'startUpdata'");
        // castView casts to the type declared for startUpdata in the activity, so a layout view of
        // another type fails here rather than later in the activity.
        target.startUpdata = finder.castView(view, R.id.start_updata, "field 'startUpdata'");
        // The description names the method as well as the field because this view both fills a
        // field and receives a click listener below.
        view = finder.findRequiredView(source, R.id.line_start_updata, "field 'lineStartUpdata' and method 'onClickView'");
        target.lineStartUpdata = finder.castView(view, R.id.line_start_updata, "field 'lineStartUpdata'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap calls onClickView only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                // Passes the tapped view itself, so onClickView tells these six sources apart only
                // by view.getId().
                target.onClickView(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.search_ed, "field 'searchEd'");
        target.searchEd = finder.castView(view, R.id.search_ed, "field 'searchEd'");
        view = finder.findRequiredView(source, R.id.clean, "field 'clean'");
        target.clean = finder.castView(view, R.id.clean, "field 'clean'");
        view = finder.findRequiredView(source, R.id.line_clean, "field 'lineClean' and method 'onClickView'");
        target.lineClean = finder.castView(view, R.id.line_clean, "field 'lineClean'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        view = finder.findRequiredView(source, R.id.itemcls_tv, "field 'itemclsTv'");
        target.itemclsTv = finder.castView(view, R.id.itemcls_tv, "field 'itemclsTv'");
        view = finder.findRequiredView(source, R.id.iv_6, "field 'iv6'");
        target.iv6 = finder.castView(view, R.id.iv_6, "field 'iv6'");
        view = finder.findRequiredView(source, R.id.itemcls_chocie, "field 'itemclsChocie' and method 'onClickView'");
        target.itemclsChocie = finder.castView(view, R.id.itemcls_chocie, "field 'itemclsChocie'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
        view = finder.findRequiredView(source, R.id.barscale_tv, "field 'barscaleTv'");
        target.barscaleTv = finder.castView(view, R.id.barscale_tv, "field 'barscaleTv'");
        view = finder.findRequiredView(source, R.id.iv_7, "field 'iv7'");
        target.iv7 = finder.castView(view, R.id.iv_7, "field 'iv7'");
        view = finder.findRequiredView(source, R.id.barscale_choice, "field 'barscaleChoice' and method 'onClickView'");
        target.barscaleChoice = finder.castView(view, R.id.barscale_choice, "field 'barscaleChoice'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.barscale_address, "field 'barscaleAddress'");
        target.barscaleAddress = finder.castView(view, R.id.barscale_address, "field 'barscaleAddress'");
        view = finder.findRequiredView(source, R.id.add_address_tv, "field 'addAddressTv' and method 'onClickView'");
        target.addAddressTv = finder.castView(view, R.id.add_address_tv, "field 'addAddressTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickView(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rela_barscale_address, "field 'relaBarscaleAddress'");
        target.relaBarscaleAddress = finder.castView(view, R.id.rela_barscale_address, "field 'relaBarscaleAddress'");
        view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
        target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
        view = finder.findRequiredView(source, R.id.line_check_all, "field 'lineCheckAll'");
        target.lineCheckAll = finder.castView(view, R.id.line_check_all, "field 'lineCheckAll'");
        view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
        target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tvSellPrice'");
        target.tvSellPrice = finder.castView(view, R.id.tv_sell_price, "field 'tvSellPrice'");
        view = finder.findRequiredView(source, R.id.tv_special_price, "field 'tvSpecialPrice'");
        target.tvSpecialPrice = finder.castView(view, R.id.tv_special_price, "field 'tvSpecialPrice'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.goods_data_head_layout, "field 'goodsDataHeadLayout'");
        target.goodsDataHeadLayout = finder.castView(view, R.id.goods_data_head_layout, "field 'goodsDataHeadLayout'");
        view = finder.findRequiredView(source, R.id.ex_detail, "field 'exDetail'");
        target.exDetail = finder.castView(view, R.id.ex_detail, "field 'exDetail'");
        view = finder.findRequiredView(source, R.id.data_line, "field 'dataLine'");
        target.dataLine = finder.castView(view, R.id.data_line, "field 'dataLine'");
        view = finder.findRequiredView(source, R.id.line_edgoods, "field 'lineEdgoods'");
        target.lineEdgoods = finder.castView(view, R.id.line_edgoods, "field 'lineEdgoods'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.ll_no_date, "field 'llNoDate'");
        target.llNoDate = finder.castView(view, R.id.ll_no_date, "field 'llNoDate'");
        // rel_back only gets a click listener and fills no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.rel_back, "method 'onClickView'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClickView(clicked);
            }
        });
    }

    /**
     * Sets to null every field that bind filled. The click listeners stay attached to the views,
     * but the views no longer matter once the activity lets go of them.
     */
    @Override
    public void unbind(T target) {
        target.startUpdata = null;
        target.lineStartUpdata = null;
        target.searchEd = null;
        target.clean = null;
        target.lineClean = null;
        target.type = null;
        target.itemclsTv = null;
        target.iv6 = null;
        target.itemclsChocie = null;
        target.item = null;
        target.barscaleTv = null;
        target.iv7 = null;
        target.barscaleChoice = null;
        target.barscaleAddress = null;
        target.addAddressTv = null;
        target.relaBarscaleAddress = null;
        target.addressList = null;
        target.lineCheckAll = null;
        target.tvBarcode = null;
        target.tvName = null;
        target.tvSellPrice = null;
        target.tvSpecialPrice = null;
        target.tvUnit = null;
        target.goodsDataHeadLayout = null;
        target.exDetail = null;
        target.dataLine = null;
        target.lineEdgoods = null;
        target.noData = null;
        target.llNoDate = null;
    }
}
