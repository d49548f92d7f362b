/*
 * Attaches WorkRelaxAty's name field, password field, two logo images, root layout and confirm
 * button to their layout ids, and clears those fields on unbind. Each lookup uses
 * findRequiredView, so a missing id stops binding with the quoted description in the error.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.CustomRelativeLayout;

public class WorkRelaxAty$$ViewBinder<T extends WorkRelaxAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The etUserName field is filled from the view with id et_user_pwd_orignial, even though
        // the two names differ. The activity declares the field as a TextView.
        view = finder.findRequiredView(source, R.id.et_user_pwd_orignial, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.et_user_pwd_orignial, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'");
        target.etUserPwd = finder.castView(view, R.id.et_user_pwd, "field 'etUserPwd'");
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.img_logo_name, "field 'imgLogoName'");
        target.imgLogoName = finder.castView(view, R.id.img_logo_name, "field 'imgLogoName'");
        view = finder.findRequiredView(source, R.id.rel_login, "field 'relLogin'");
        target.relLogin = finder.castView(view, R.id.rel_login, "field 'relLogin'");

        // Only the confirm button gets a click listener. It calls the activity's no-argument
        // onClick through a DebouncingOnClickListener, so repeated taps in quick succession are
        // dropped.
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the button's click listener stays attached to the view.
        target.etUserName = null;
        target.etUserPwd = null;
        target.imgIcon = null;
        target.imgLogoName = null;
        target.relLogin = null;
        target.btnLogin = null;
    }
}
