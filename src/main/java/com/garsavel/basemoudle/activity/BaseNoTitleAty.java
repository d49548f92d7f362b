/*
 * Concrete title-less base activity with empty bodies for every lifecycle hook and for onClick. A
 * subclass overrides only the hooks it needs and sets its own layout.
 */
package com.garsavel.basemoudle.activity;

import android.content.Intent;
import android.view.View;

public class BaseNoTitleAty extends AbstractBaseNoTitleAty implements View.OnClickListener {

    @Override
    protected void beforeInitView() {
    }

    @Override
    protected void initIntentParam(Intent intent) {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setViewStatus() {

    }

    @Override
    public void onClick(View v) {

    }


}
