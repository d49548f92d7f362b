/*
 * Each public method asks BranchRepository or BulletinRepository for a value and hands the result
 * directly to the matching callback on the BasicSettingsView given to the constructor. The calls
 * run one after another in the calling thread, and the presenter keeps no state beyond the view
 * and the two repositories.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.view.BasicSettingsView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.model.BulletinRepository;
import com.garsavel.kmshopandroid.model.BranchRepository;

public class MoreFunctionPresenterImpl {

	private BasicSettingsView moreFunctionView;
	private BranchRepository moreFunctionModel =new BranchRepository();
	private BulletinRepository messageCenterModel =new BulletinRepository();
	
	
	public MoreFunctionPresenterImpl(BasicSettingsView moreFunctionView){
		this.moreFunctionView=moreFunctionView;
	}
	

	public void getStorageSysSettingBean() {
		moreFunctionView.getStorageSysSettingBean(moreFunctionModel.getRetailBasicSettings());
	}
	
	public void getstorehouseInfo() {
		moreFunctionView.getstorehouseInfo(moreFunctionModel.getUserBranches());
	}
	
	public void getBulletinContentCount() {
		moreFunctionView.getBulletinContentCount(messageCenterModel.getBulletinContentCount());
	}
	
	
	public void getDeliveryCount() {
		moreFunctionView.getDeliveryCount(messageCenterModel.getDeliveryCount());
	}
	
	
	/**
	 * Both beans go to switchStorage, and whatever it returns goes straight back to the view.
	 */
	public void updateBasicsSysSetting(PosBasicSettingsBean mBasicsSettingBean,BranchBean branchBean) {
		moreFunctionView.updateBasicsSysSetting(moreFunctionModel.switchStorage(mBasicsSettingBean,branchBean));
	}

}
