/*
 * Presenter between the VIP deposit view and two models. Each request method registers this object
 * as callback on the model and starts a load or upload, and each callback passes its result to the
 * view unchanged. The VIP lookup in getData has two steps: the state passed in is kept and read
 * when getPrintVipNet receives the member, and it picks which follow-up load runs. getListActulQty
 * totals deposit quantities locally, with no model call.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositReceiveNoteBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.model.DepositModel;
import com.garsavel.kmshopandroid.model.RetailEntryManager;
import com.garsavel.kmshopandroid.model.RetailOrderModel;
import com.garsavel.kmshopandroid.view.VipDepositView;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class DepositReceiveImpl  implements RetailOrderModel.RetailCallback,DepositModel.DepositCallback {
    private DepositModel depositReceiveModel;
    private RetailEntryManager retailEntryBeanModel;
    private VipDepositView depositReceiveView;
    private Context context;
    private RetailOrderModel salesOrderModel;
    /**
     * Set by getData and read in getPrintVipNet: 1 loads the member's indents, 2 loads deposit
     * receive notes, and any other value loads nothing.
     */
    private int state;

    public DepositReceiveImpl(VipDepositView retailEntryView, Context context) {
        this.depositReceiveView = retailEntryView;
        this.context = context;
        depositReceiveModel = new DepositModel();
        retailEntryBeanModel = new RetailEntryManager();
        salesOrderModel = new RetailOrderModel();
    }

    public String getStockCheckState() {
        // Returns the entry manager's negative-stock flag as it is.
        return retailEntryBeanModel.getNegativeStockFlag();
    }


    public void checkStockNum(VipRetailIndent selectEntryBean) {
        // setView runs before every model call, so that model's callbacks reach this presenter.
        depositReceiveModel.setView(this);
        depositReceiveModel.loadStockNum(selectEntryBean);
    }
    @Override
    public void getStockNum(VipRetailIndent selectEntryBean) {
        depositReceiveView.getStockNum(selectEntryBean);
    }

    public void confirmDeposit(RetailBean retailBean, List<DepositByIDBean> depositByIDBeanList) {
        depositReceiveModel.setView(this);
        depositReceiveModel.uploadDeposit(retailBean,depositByIDBeanList,context);
    }
    @Override
    public void getUploadDepositStatus(int depositCode){
        depositReceiveView.getUploadDepositStatus(depositCode);
    }


    /**
     * Left empty, like getBeanDataFinish, getMoreOrder and getOnLineSubsPriceInfo: results of
     * these kinds are ignored here.
     */
    @Override
    public void getSelectEntryBeanList(List<RetailEntryBean> beanList) {

    }

    @Override
    public void getBeanDataFinish() {

    }

    @Override
    public void getBeanDataList(List<RetailBean> retailBeans) {
        depositReceiveView.getRetailBeanVip(retailBeans);
    }

    public void getData(String content, int state) {
        // State is stored before the query so getPrintVipNet can choose the follow-up load once
        // the member arrives.
        this.state =state;
        salesOrderModel.setListener(this);
        salesOrderModel.queryVip(content);
    }


    public void getReceiveData(String vipId) {
        depositReceiveModel.setView(this);
        depositReceiveModel.loadVipIndents(context,vipId,0);

    }

    @Override
    public void getReceiveVipData(List<VipRetailIndent> vipRetailIndents, int length) {
        depositReceiveView.getReceiveVipData(vipRetailIndents,length);
    }

    public void confirmItemReveive(List<VipRetailIndent> vipRetailIndentList) {
        depositReceiveModel.setView(this);
        depositReceiveModel.confirmReceive(context,vipRetailIndentList);
    }

    @Override
    public void getConfirmItemReveiveResult(String confirmData) {
        depositReceiveView.getConfirmItemReveiveResult(confirmData);

    }

    /**
     * Totals getDepositQty over every row in list whose item id equals bean's; a null list gives
     * 0.0. The item id of bean must not be null, since equals is called on it.
     */
    public double getListActulQty(final VipRetailIndent bean, List<VipRetailIndent> list) {
        final String itemId = bean.getItemId();
        double mount = 0.00;
        if(list != null) {
            DepositModel.AmountSubscriber amountSubscriber = new DepositModel.AmountSubscriber();
            // Observable.from with no scheduler emits on the calling thread, so all rows reach the
            // subscriber before getAmount is read below.
            Observable.from(list)
                    .filter(new Func1<VipRetailIndent, Boolean>() {
                        @Override
                        public Boolean call(VipRetailIndent selectEntryBean) {
                            return itemId.equals(selectEntryBean.getItemId());
                        }
                    })
                    .map(new Func1<VipRetailIndent, Double>() {
                        @Override
                        public Double call(VipRetailIndent selectEntryBean) {
                            return selectEntryBean.getDepositQty();
                        }
                    })
                    .subscribe(amountSubscriber);
            mount = amountSubscriber.getAmount();
        }

        return mount;
    }

    @Override
    public void getMoreOrder(List<RetailBean> retailBeans) {

    }

    public void getRetailByDeposit(String groupBy) {
        depositReceiveModel.setView(this);
        depositReceiveModel.loadDepositItems(context,groupBy);
    }

    public void getSelectDepositGroupById(String groupId) {
        depositReceiveModel.setView(this);
        depositReceiveModel.loadDepositGroupByItem(groupId);
    }

    @Override
    public void getSelectDepositGroup(List<SelectDepositGroup> depositGroupList) {
        depositReceiveView.getSelectDepositGroup(depositGroupList);
    }

    @Override
    public void getRetailDeposit(List<DepositByIDBean> depositByIDBeanList,boolean isCardPay) {
        depositReceiveView.getRetailDeposit(depositByIDBeanList,isCardPay);
    }


    public void getDespositReceiveNote(String vipId) {
        depositReceiveModel.setView(this);
        depositReceiveModel.loadDepositReceiveNotes(context,vipId);
    }

    @Override
    public void selectDepositGroup(List<DepositResponseBean> list) {
        depositReceiveView.getSelectDepositGroupById(list);
    }

    @Override
    public void getVipDespositReceiveNote(List<DepositReceiveNoteBean> depositReceiveNoteList) {

        depositReceiveView.getVipDespositReceiveNote(depositReceiveNoteList);
    }


    public void getRetailBeanVip(String vipId) {
        depositReceiveModel.setView(this);
        depositReceiveModel.loadRetailBeans(vipId);
    }

    @Override
    public void getPrintVipNet(VipMEntityBean vipMEntityBean) {
        // A null member skips both follow-up loads.
        if (vipMEntityBean != null) {
            Logger.logInfo("会员ID=" + vipMEntityBean.getId());
            if (state ==1){
                depositReceiveModel.setView(this);
                // Both follow-up loads use the member id returned by the lookup, not the search
                // text given to getData.
                depositReceiveModel.loadVipIndents(context, vipMEntityBean.getId(),0);
            }
            if (state ==2){
                depositReceiveModel.setView(this);
                depositReceiveModel.loadDepositReceiveNotes(context,vipMEntityBean.getId());
            }

        }

    }

    @Override
    public void getOnLineSubsPriceInfo(List<ReturnSubsInfo> returnSubsInfoList) {

    }


}
