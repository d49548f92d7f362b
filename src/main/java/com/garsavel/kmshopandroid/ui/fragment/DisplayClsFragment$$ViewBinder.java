/*
 * Wires the settings fragment's widgets once its layout exists. bind looks up each required view
 * by resource id, casts it to the type of the matching field on the target and stores it. For six
 * of those views, bind also installs a click listener that forwards to the target's single onClick
 * method. unbind clears every field that bind set, so the fragment holds no view references after
 * its views are torn down. The finder hides where views are looked up, so source is whatever root
 * view the caller passes in.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ListViewForScrollView;
import com.garsavel.basemoudle.views.NestedListView;
import com.garsavel.kmshopandroid.R;

/**
 * The type bound lets bind write straight to the fragment's package-visible fields, which is why
 * this binder lives in the fragment's package.
 */
public class DisplayClsFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.DisplayClsFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first id missing from source throws, so the target can be
   * left partly bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each castView and setOnClickListener acts
    // on the view found just before it.
    View view;
    // findRequiredView fails with an error quoting this description when source has no view with
    // this id, so a layout without img_back cannot bind at all.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    // castView converts to the field's declared type; if the layout holds a view of an
    // incompatible class here, it fails with the same field description.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click handler, so a failed lookup points at
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // ButterKnife's DebouncingOnClickListener lets a burst of taps through as one call; doClick
    // passes the view to the fragment, whose switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_touch_screen, "field 'linTouchScreen'");
    target.linTouchScreen = finder.castView(view, R.id.lin_touch_screen, "field 'linTouchScreen'");
    view = finder.findRequiredView(source, R.id.lin_show_brand, "field 'linShowBrand'");
    target.linShowBrand = finder.castView(view, R.id.lin_show_brand, "field 'linShowBrand'");
    view = finder.findRequiredView(source, R.id.img_class_display, "field 'imgClassDisplay'");
    target.imgClassDisplay = finder.castView(view, R.id.img_class_display, "field 'imgClassDisplay'");
    view = finder.findRequiredView(source, R.id.lin_class_display, "field 'linClassDisplay' and method 'onClick'");
    target.linClassDisplay = finder.castView(view, R.id.lin_class_display, "field 'linClassDisplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_choose_barcode, "field 'linChooseBarcode' and method 'onClick'");
    target.linChooseBarcode = finder.castView(view, R.id.lin_choose_barcode, "field 'linChooseBarcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four barcode radio buttons and their group are bound separately; the fragment checks
    // buttons through their fields and reads the checked id in the group's listener.
    view = finder.findRequiredView(source, R.id.rbtn_no_barcode, "field 'rbtnNoBarcode'");
    target.rbtnNoBarcode = finder.castView(view, R.id.rbtn_no_barcode, "field 'rbtnNoBarcode'");
    view = finder.findRequiredView(source, R.id.rbtn_commodity_barcode, "field 'rbtnCommodityBarcode'");
    target.rbtnCommodityBarcode = finder.castView(view, R.id.rbtn_commodity_barcode, "field 'rbtnCommodityBarcode'");
    view = finder.findRequiredView(source, R.id.rbtn_international_barcode, "field 'rbtnInternationalBarcode'");
    target.rbtnInternationalBarcode = finder.castView(view, R.id.rbtn_international_barcode, "field 'rbtnInternationalBarcode'");
    view = finder.findRequiredView(source, R.id.rbtn_article_number, "field 'rbtnArticleNumber'");
    target.rbtnArticleNumber = finder.castView(view, R.id.rbtn_article_number, "field 'rbtnArticleNumber'");
    view = finder.findRequiredView(source, R.id.rgrp_choose_barcode, "field 'rgrpChooseBarcode'");
    target.rgrpChooseBarcode = finder.castView(view, R.id.rgrp_choose_barcode, "field 'rgrpChooseBarcode'");
    view = finder.findRequiredView(source, R.id.img_toke_pic, "field 'imgTokePic'");
    target.imgTokePic = finder.castView(view, R.id.img_toke_pic, "field 'imgTokePic'");
    view = finder.findRequiredView(source, R.id.lin_commodity_pic, "field 'linCommodityPic' and method 'onClick'");
    target.linCommodityPic = finder.castView(view, R.id.lin_commodity_pic, "field 'linCommodityPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbtn_litte_pic, "field 'rbtnLittePic'");
    target.rbtnLittePic = finder.castView(view, R.id.rbtn_litte_pic, "field 'rbtnLittePic'");
    view = finder.findRequiredView(source, R.id.rbtn_no_pic, "field 'rbtnNoPic'");
    target.rbtnNoPic = finder.castView(view, R.id.rbtn_no_pic, "field 'rbtnNoPic'");
    view = finder.findRequiredView(source, R.id.rgrp_pic_select, "field 'rgrpPicSelect'");
    target.rgrpPicSelect = finder.castView(view, R.id.rgrp_pic_select, "field 'rgrpPicSelect'");
    // lv_class_display is cast to ListViewForScrollView, so the layout must declare that view
    // class, or a subclass of it, under this id.
    view = finder.findRequiredView(source, R.id.lv_class_display, "field 'lvClassDisplay'");
    target.lvClassDisplay = finder.castView(view, R.id.lv_class_display, "field 'lvClassDisplay'");
    view = finder.findRequiredView(source, R.id.rbtn_class_not_display, "field 'rbtnClassNotDisplay'");
    target.rbtnClassNotDisplay = finder.castView(view, R.id.rbtn_class_not_display, "field 'rbtnClassNotDisplay'");
    view = finder.findRequiredView(source, R.id.rbtn_class_display, "field 'rbtnClassDisplay'");
    target.rbtnClassDisplay = finder.castView(view, R.id.rbtn_class_display, "field 'rbtnClassDisplay'");
    view = finder.findRequiredView(source, R.id.rgrp_class_select, "field 'rgrpClassSelect'");
    target.rgrpClassSelect = finder.castView(view, R.id.rgrp_class_select, "field 'rgrpClassSelect'");
    view = finder.findRequiredView(source, R.id.scr_sv, "field 'scrSv'");
    target.scrSv = finder.castView(view, R.id.scr_sv, "field 'scrSv'");
    view = finder.findRequiredView(source, R.id.chk_class_not_display, "field 'chkClassNotDisplay'");
    target.chkClassNotDisplay = finder.castView(view, R.id.chk_class_not_display, "field 'chkClassNotDisplay'");
    view = finder.findRequiredView(source, R.id.tv_display_hint, "field 'tvDisplayHint'");
    target.tvDisplayHint = finder.castView(view, R.id.tv_display_hint, "field 'tvDisplayHint'");
    view = finder.findRequiredView(source, R.id.lin_level_not_display, "field 'linLevelNotDisplay' and method 'onClick'");
    target.linLevelNotDisplay = finder.castView(view, R.id.lin_level_not_display, "field 'linLevelNotDisplay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_show_item_colorsize, "field 'linShowItemColorsize'");
    target.linShowItemColorsize = finder.castView(view, R.id.lin_show_item_colorsize, "field 'linShowItemColorsize'");
    view = finder.findRequiredView(source, R.id.chk_card_type, "field 'chkCardType'");
    target.chkCardType = finder.castView(view, R.id.chk_card_type, "field 'chkCardType'");
    view = finder.findRequiredView(source, R.id.lin_self_help, "field 'linSelfHelp'");
    target.linSelfHelp = finder.castView(view, R.id.lin_self_help, "field 'linSelfHelp'");
    view = finder.findRequiredView(source, R.id.chk_self_help, "field 'chkSelfHelp'");
    target.chkSelfHelp = finder.castView(view, R.id.chk_self_help, "field 'chkSelfHelp'");
    view = finder.findRequiredView(source, R.id.chk_show_brand, "field 'chkShowBrand'");
    target.chkShowBrand = finder.castView(view, R.id.chk_show_brand, "field 'chkShowBrand'");
    view = finder.findRequiredView(source, R.id.lin_class, "field 'linClass'");
    target.linClass = finder.castView(view, R.id.lin_class, "field 'linClass'");
    // The same holds for not_visi_list, which must be a NestedListView.
    view = finder.findRequiredView(source, R.id.not_visi_list, "field 'notVisiList'");
    target.notVisiList = finder.castView(view, R.id.not_visi_list, "field 'notVisiList'");
    // This is the only Button wired to onClick; the fragment opens the class picker from it.
    view = finder.findRequiredView(source, R.id.btn_add_item, "field 'btnAddItem' and method 'onClick'");
    target.btnAddItem = finder.castView(view, R.id.btn_add_item, "field 'btnAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is chk_colorsize but the field is chkColorSize; the description string follows the
    // field name.
    view = finder.findRequiredView(source, R.id.chk_colorsize, "field 'chkColorSize'");
    target.chkColorSize = finder.castView(view, R.id.chk_colorsize, "field 'chkColorSize'");
  }

  /**
   * Clears each field that bind set, in the same order, so the views can be collected after the
   * fragment's view is destroyed; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.linTouchScreen = null;
    target.linShowBrand = null;
    target.imgClassDisplay = null;
    target.linClassDisplay = null;
    target.linChooseBarcode = null;
    target.rbtnNoBarcode = null;
    target.rbtnCommodityBarcode = null;
    target.rbtnInternationalBarcode = null;
    target.rbtnArticleNumber = null;
    target.rgrpChooseBarcode = null;
    target.imgTokePic = null;
    target.linCommodityPic = null;
    target.rbtnLittePic = null;
    target.rbtnNoPic = null;
    target.rgrpPicSelect = null;
    target.lvClassDisplay = null;
    target.rbtnClassNotDisplay = null;
    target.rbtnClassDisplay = null;
    target.rgrpClassSelect = null;
    target.scrSv = null;
    target.chkClassNotDisplay = null;
    target.tvDisplayHint = null;
    target.linLevelNotDisplay = null;
    target.linShowItemColorsize = null;
    target.chkCardType = null;
    target.linSelfHelp = null;
    target.chkSelfHelp = null;
    target.chkShowBrand = null;
    target.linClass = null;
    target.notVisiList = null;
    target.btnAddItem = null;
    target.chkColorSize = null;
  }
}
