/*
 * Opens the return screen for a retail document looked up by id. A caller stores a title with
 * setTitle, then starts a local or network search through the return manager with this presenter
 * registered as its listener. The found document comes back through getReturnRetailBean and is
 * handed to the return activity together with the title.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.model.ReturnRetailManager;
import com.garsavel.kmshopandroid.ui.activity.ReturnByOrderAty;

public class ReturnRetailByIdPresenter implements ReturnRetailManager.ReturnRetailListener {

    private Context context;
    private LoaddingDialog loaddingDialog;
    private ReturnRetailManager returnRetailByIdModel;
    private RetailBean retailBean;

    public ReturnRetailByIdPresenter(Context context) {
        this.context = context;
        returnRetailByIdModel = new ReturnRetailManager();
    }

    @Override
    public void getReturnRetailBean(RetailBean retailBean) {

        // A null result is dropped, so no screen opens when the lookup finds nothing.
        if(retailBean!=null){
            startToReturn(retailBean);
        }
    }

    private void startToReturn(RetailBean retail){
        //跳转退货界面
        Intent intent = new Intent(context, ReturnByOrderAty.class);
        // The title and the document travel in one bundle. The title is whatever setTitle last
        // stored, so set it before searching or the extra will be null.
        Bundle bundle = new Bundle();
        bundle.putString("return_order_title",title);
        bundle.putSerializable("return_order", retail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //由单据id去本地查询单据
    public void searchReturnRetailLocal(RetailBean retailBean) {
        // Each search remembers the requested document and registers this presenter again before
        // starting, so the result is delivered to getReturnRetailBean.
        this.retailBean = retailBean;
        returnRetailByIdModel.setReturnListener(this);
        returnRetailByIdModel.startReturnFlow(context,retailBean);
    }

    //由单据id直接去网络查询
    public void searchReturnRetailNet(RetailBean retailBean) {
        this.retailBean = retailBean;
        returnRetailByIdModel.setReturnListener(this);
        returnRetailByIdModel.requestReturnRetail(context,retailBean);
    }

    private String title;
    public void setTitle(String v){
        this.title = v;
    }
}
