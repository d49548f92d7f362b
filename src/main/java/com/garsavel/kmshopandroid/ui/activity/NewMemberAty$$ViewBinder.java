/*
 * Attaches NewMemberAty's title bar, photo views, card and member detail fields, money fields and
 * buttons to views found in the source by id, and nulls each of those references in unbind. Every
 * id is looked up as required, so a layout that lacks any of them fails during bind instead of
 * leaving a null field. Eight views share one pattern: the back area, the photo image and its
 * text, card class, sex, birthday, and the cancel and add buttons. Each gets a debounced listener
 * that passes the tapped view to target.onClick(View), so that one method must tell them apart by
 * the view it receives.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.CustomLinearLayout;

public class NewMemberAty$$ViewBinder<T extends NewMemberAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-and-cast pair looks the view up once and then casts it to the field's declared
    // type. A view of the wrong type fails at the cast, and the description string names the field
    // in the error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and onClick, so a missing lin_back reports both of
    // these bindings.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // dispatched; p0 is the clicked view, which onClick uses to tell its callers apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two midline views are bound only as fields, with no listener.
    view = finder.findRequiredView(source, R.id.tv_lift_midline, "field 'tvLiftMidline'");
    target.tvLiftMidline = finder.castView(view, R.id.tv_lift_midline, "field 'tvLiftMidline'");
    view = finder.findRequiredView(source, R.id.tv_right_midline, "field 'tvRightMidline'");
    target.tvRightMidline = finder.castView(view, R.id.tv_right_midline, "field 'tvRightMidline'");
    // The photo image and its text label both forward to the same onClick; what each one does
    // depends on how onClick handles their ids.
    view = finder.findRequiredView(source, R.id.img_vip_photo, "field 'imgVipPhoto' and method 'onClick'");
    target.imgVipPhoto = finder.castView(view, R.id.img_vip_photo, "field 'imgVipPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_photo, "field 'tvVipPhoto' and method 'onClick'");
    target.tvVipPhoto = finder.castView(view, R.id.tv_vip_photo, "field 'tvVipPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chkCardType is bound as a field only; this binder attaches no click listener to it.
    view = finder.findRequiredView(source, R.id.chk_card_type, "field 'chkCardType'");
    target.chkCardType = finder.castView(view, R.id.chk_card_type, "field 'chkCardType'");
    view = finder.findRequiredView(source, R.id.tv_card_id, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, R.id.tv_card_id, "field 'tvCardId'");
    // Each label view (tv…) and its input (edit…) are separate required views; for example, card
    // id needs both tv_card_id and edit_card_id in the layout.
    view = finder.findRequiredView(source, R.id.edit_card_id, "field 'editCardId'");
    target.editCardId = finder.castView(view, R.id.edit_card_id, "field 'editCardId'");
    view = finder.findRequiredView(source, R.id.tv_user_nam, "field 'tvUserNam'");
    target.tvUserNam = finder.castView(view, R.id.tv_user_nam, "field 'tvUserNam'");
    view = finder.findRequiredView(source, R.id.edit_user_nam, "field 'editUserNam'");
    target.editUserNam = finder.castView(view, R.id.edit_user_nam, "field 'editUserNam'");
    view = finder.findRequiredView(source, R.id.tv_user_password, "field 'tvUserPassword'");
    target.tvUserPassword = finder.castView(view, R.id.tv_user_password, "field 'tvUserPassword'");
    // editUserPassword and editUserPassword2 are separate required views, so the layout must
    // contain both password inputs.
    view = finder.findRequiredView(source, R.id.edit_user_password, "field 'editUserPassword'");
    target.editUserPassword = finder.castView(view, R.id.edit_user_password, "field 'editUserPassword'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.edit_user_phone, "field 'editUserPhone'");
    target.editUserPhone = finder.castView(view, R.id.edit_user_phone, "field 'editUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_password2, "field 'tvUserPassword2'");
    target.tvUserPassword2 = finder.castView(view, R.id.tv_user_password2, "field 'tvUserPassword2'");
    view = finder.findRequiredView(source, R.id.edit_user_password2, "field 'editUserPassword2'");
    target.editUserPassword2 = finder.castView(view, R.id.edit_user_password2, "field 'editUserPassword2'");
    // tvCardClass, tvUserSex and tvBirthday are clickable through the forwarded onClick, unlike
    // the plain label views bound around them.
    view = finder.findRequiredView(source, R.id.tv_card_class, "field 'tvCardClass' and method 'onClick'");
    target.tvCardClass = finder.castView(view, R.id.tv_card_class, "field 'tvCardClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_user_email, "field 'editUserEmail'");
    target.editUserEmail = finder.castView(view, R.id.edit_user_email, "field 'editUserEmail'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex' and method 'onClick'");
    target.tvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'tvUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The deposit label and input, the credit flag, identity card, introducer card, address and
    // remarks are all bound as fields only.
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    view = finder.findRequiredView(source, R.id.edit_user_deposit, "field 'editUserDeposit'");
    target.editUserDeposit = finder.castView(view, R.id.edit_user_deposit, "field 'editUserDeposit'");
    view = finder.findRequiredView(source, R.id.whether_the_credit, "field 'whetherTheCredit'");
    target.whetherTheCredit = finder.castView(view, R.id.whether_the_credit, "field 'whetherTheCredit'");
    view = finder.findRequiredView(source, R.id.edit_identity_card, "field 'editIdentityCard'");
    target.editIdentityCard = finder.castView(view, R.id.edit_identity_card, "field 'editIdentityCard'");
    view = finder.findRequiredView(source, R.id.edit_introducer_card, "field 'editIntroducerCard'");
    target.editIntroducerCard = finder.castView(view, R.id.edit_introducer_card, "field 'editIntroducerCard'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.edit_remarks, "field 'editRemarks'");
    target.editRemarks = finder.castView(view, R.id.edit_remarks, "field 'editRemarks'");
    // The cancel and add buttons also route through onClick(View), so their handling lives in the
    // same method as the back area and the pickers.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_vip, "field 'btnAddVip' and method 'onClick'");
    target.btnAddVip = finder.castView(view, R.id.btn_add_vip, "field 'btnAddVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linContent and the default title layout are cast to whatever types NewMemberAty declares for
    // those fields.
    view = finder.findRequiredView(source, R.id.lin_content, "field 'linContent'");
    target.linContent = finder.castView(view, R.id.lin_content, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.lay_default_title, "field 'mlay_default_title'");
    target.mlay_default_title = finder.castView(view, R.id.lay_default_title, "field 'mlay_default_title'");
    // The recharge and present money inputs and their two containers are bound last; the order of
    // bindings does not matter, because each pair reuses the single view variable.
    view = finder.findRequiredView(source, R.id.edit_rechange_money, "field 'editRechangeMoney'");
    target.editRechangeMoney = finder.castView(view, R.id.edit_rechange_money, "field 'editRechangeMoney'");
    view = finder.findRequiredView(source, R.id.edit_present_money, "field 'editPresentMoney'");
    target.editPresentMoney = finder.castView(view, R.id.edit_present_money, "field 'editPresentMoney'");
    // The field llPresnetMoney is bound to ll_present_money; the two names are spelled
    // differently, so a search for one will not find the other.
    view = finder.findRequiredView(source, R.id.ll_present_money, "field 'llPresnetMoney'");
    target.llPresnetMoney = finder.castView(view, R.id.ll_present_money, "field 'llPresnetMoney'");
    view = finder.findRequiredView(source, R.id.ll_rechange_money, "field 'llRechangeMoney'");
    target.llRechangeMoney = finder.castView(view, R.id.ll_rechange_money, "field 'llRechangeMoney'");
  }

  /**
   * Clears every field that bind set. The listeners attached in bind remain on their views and
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.linBack = null;
    target.tvLiftMidline = null;
    target.tvRightMidline = null;
    target.imgVipPhoto = null;
    target.tvVipPhoto = null;
    target.chkCardType = null;
    target.tvCardId = null;
    target.editCardId = null;
    target.tvUserNam = null;
    target.editUserNam = null;
    target.tvUserPassword = null;
    target.editUserPassword = null;
    target.tvUserPhone = null;
    target.editUserPhone = null;
    target.tvUserPassword2 = null;
    target.editUserPassword2 = null;
    target.tvCardClass = null;
    target.editUserEmail = null;
    target.tvUserSex = null;
    target.tvBirthday = null;
    target.tvDeposit = null;
    target.editUserDeposit = null;
    target.whetherTheCredit = null;
    target.editIdentityCard = null;
    target.editIntroducerCard = null;
    target.editAddress = null;
    target.editRemarks = null;
    target.btnCancel = null;
    target.btnAddVip = null;
    target.linContent = null;
    target.mlay_default_title = null;
    target.editRechangeMoney = null;
    target.editPresentMoney = null;
    target.llPresnetMoney = null;
    target.llRechangeMoney = null;
  }
}
