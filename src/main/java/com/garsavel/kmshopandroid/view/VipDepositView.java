/*
 * Receives member deposit data: retail indents with an order type, stock for one indent, retail
 * orders, deposit groups and receive notes. It also receives deposits by id with a loading flag,
 * and the results of confirming a receive and of uploading.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositReceiveNoteBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;

import java.util.List;

/**
 *
 * 会员寄存View
 */
public interface VipDepositView{
    /**
     * The orderType int comes back through getUploadDepositStatus, which carries nothing else.
     */
    void getReceiveVipData(List<VipRetailIndent> mList,int orderType);
    void getStockNum(VipRetailIndent retailIndent);
    void getRetailBeanVip(List<RetailBean> retailBeanList);
    void getSelectDepositGroup(List<SelectDepositGroup> selectDepositGroupList);
    void getVipDespositReceiveNote(List<DepositReceiveNoteBean> depositReceiveNoteBeanList);
    /**
     * The confirm result arrives only as a message string.
     */
    void getConfirmItemReveiveResult(String resultMessage);
    void getRetailDeposit(List<DepositByIDBean> depositByIDBeanList,boolean isLoading);
    void getUploadDepositStatus(int orderType);
    void getSelectDepositGroupById(List<DepositResponseBean> depositResponseBeanList);

}
