/*
 * Titled base activity that maps getLayoutRes to a new abstract getContentLayoutRes and gives
 * empty defaults for the other hooks and for onClick, so a subclass only has to supply its content
 * layout.
 */
package com.garsavel.basemoudle.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

public abstract class BaseAty extends AbstractBaseAty implements View.OnClickListener {

    @Override
    protected  @LayoutRes
    int getLayoutRes() {
        // The base class inflates this resource into its content container during onCreate.
        return getContentLayoutRes();
    }

    protected abstract @LayoutRes
    int getContentLayoutRes();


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
