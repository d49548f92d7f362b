/*
 * Looks up a member from typed input and publishes the first match as a VipMEntityBean on the
 * default EventBus, so listeners receive one type however the member was found. With a network
 * connection the query goes to the server. Without one, VipSearcher's stream is used, and its
 * first VipBean is copied field by field into the event bean. Nothing is posted when no member
 * matches.
 */
package com.garsavel.kmshopandroid.model;

import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.List;

import org.simple.eventbus.EventBus;

import rx.functions.Action1;

public class VipLookup {
    /**
     * Builds the same event type that the online path posts. Both Id and VipId take the member id,
     * as in the online path.
     */
    private void postVipEntity(VipBean vip) {
        VipMEntityBean vipM = new VipMEntityBean();
        vipM.setId(vip.getId());
        vipM.setVipId(vip.getId());
        vipM.setVipClsId(vip.getVipClsId());
        vipM.setCardFlag(vip.getCardFlag());
        vipM.setStatus(vip.getStatus());
        vipM.setBeginDate(vip.getBeginDate());
        vipM.setEndDate(vip.getEndDate());
        vipM.setBranchId(vip.getBranchId());
        vipM.setName(vip.getName());
        vipM.setMobile(vip.getMobile());
        vipM.setTotalConsAmt(vip.getTotalConsAmt());
        vipM.setTotalIntegral(vip.getTotalIntegral());
        vipM.setIntegral(vip.getIntegral());
        vipM.setSex(vip.getSex());
        vipM.setBalance(vip.getBalance());
        vipM.setEncryptBalance(vip.getEncryptBalance());
        vipM.setPassword(vip.getPassword());
        vipM.setSn(vip.getSn());
        vipM.setTradeId(vip.getTradeId());
        vipM.setAddr(vip.getAddr());
        vipM.setDeposit(vip.getDeposit());
        vipM.setIntroduceCard(vip.getIntroduceCard());
        vipM.setBirthday(vip.getBirthday());
        vipM.setMemo(vip.getMemo());
        vipM.setTradeId2(vip.getTradeId2());
        vipM.setTradeId3(vip.getTradeId3());
        vipM.setCreditAmt(vip.getCreditAmt());
        vipM.setValidCreditAmt(vip.getValidCreditAmt());
        vipM.setSendDate(vip.getSendDate());
        vipM.setPresentBalance(vip.getPresentBalance());
        vipM.setEmail(vip.getEmail());
        vipM.setIdentityCardId(vip.getIdentityCardId());
        vipM.setSmallChange(vip.getSmallChange());
        // The copy is posted, not the VipBean itself.
        EventBus.getDefault().post(vipM);
    }

    /**
     * 根据输入内容查询会员
     */
    public void searchVip(String vipNum) {
        // Only the online request uses the trimmed input; the offline search receives vipNum
        // unchanged.
        if (NetworkUtils.isConnectedToInternet()) {
            GetVipByInputStrBean byInputStrBean = new GetVipByInputStrBean();
            byInputStrBean.Func = ApiPaths.GET_VIP_BY_INPUT_STR;
            byInputStrBean.inputStr = vipNum.trim();
            GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<CardIdRespBean>() {
                @Override
                public void onNext(CardIdRespBean cardIdRespBean) {

                    // Something is posted only for a status 0 reply with at least one row, and any
                    // rows after the first are ignored.
                    if (cardIdRespBean != null && cardIdRespBean.status == 0) {
                        if (cardIdRespBean.table != null
                                && cardIdRespBean.table.row != null
                                && cardIdRespBean.table.row.size() > 0) {
                            VipMEntityBean vipM = cardIdRespBean.table.row.get(0);
                            // The server row's Id is copied into VipId, so listeners read the
                            // member id from the same field as in offline results.
                            vipM.setVipId(vipM.getId());
                            EventBus.getDefault().post(vipM);
                        }
                    }
                }
            }, new com.google.gson.reflect.TypeToken<CardIdRespBean>() {
            }.getType());
            ApiClient.getInstance().postRequest(subscriber, byInputStrBean);
        } else {
            // The offline branch posts only the first VipBean the stream delivers, after
            // converting it in postVipEntity.
            new VipSearcher().observeVips(vipNum).subscribe(new Action1<List<VipBean>>() {
                @Override
                public void call(List<VipBean> vipBeen) {
                    if (vipBeen != null && vipBeen.size() > 0) {
                        postVipEntity(vipBeen.get(0));
                    }
                }
            });
        }
    }
}
