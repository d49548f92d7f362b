/*
 * Keeps two unread counters, one for delivery receipts and one for new bulletins, and pushes both
 * to the view whenever either changes. The two ...Come methods set one counter from a pushed
 * event, and setBulletinDeliveryCount reloads both from the repository. setMessageCount fetches
 * the delivery count from the server and stores it in the settings table. It then requests
 * bulletins newer than the stored max flow id, adds their number to the stored bulletin count,
 * saves the bulletins and the new flow id, and finally updates the view. The bulletin request is
 * sent only from inside the delivery response handler, so the two calls always run in that order.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BulletinContentBean;
import com.garsavel.kmshopandroid.bean.BulletinContentBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetDeliveryCountReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetNewBulletinContentReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.model.BulletinRepository;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.MessageCountView;

public class SaleLeftTtitlePresenter {

    private BulletinRepository messageCenterModel;
    private MessageCountView view;

    /**
     * Both counters are shared by every path in this class, and each update to the view sends
     * their latest values together.
     */
    private int dCount = 0;//配送收货单数量
    private int bCount = 0;//新数据数量

    public SaleLeftTtitlePresenter(MessageCountView view){
        this.messageCenterModel = new BulletinRepository();
        this.view = view;
    }

    //监听到有新消息过来
    public void bulletinContentMessageCome(int count){
        bCount = count;
        view.setMessageCount(bCount,dCount);
    }

    public void deliveryMessageCome(int count){
        dCount = count;
        view.setMessageCount(bCount,dCount);
    }

    //查询公告与配送数量
    public void setBulletinDeliveryCount(){
        bCount = messageCenterModel.getBulletinContentCount();
        dCount = messageCenterModel.getDeliveryCount();
        view.setMessageCount(bCount,dCount);
    }

    //调用接口获取配送收货单及新公告数量
    public void setMessageCount(){//配送收货单数量



        // The try wraps building and posting the first request, and only logs the message of
        // anything it catches.
        try{
            GetDeliveryCountReqBean reqBean = new GetDeliveryCountReqBean();
            reqBean.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
            reqBean.OperId = MyApp.getInstance().getLoginOperator().getId();
            reqBean.Func = "GetDeliveryCount";

            ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 respBean) {
                    SysSettingBeanDao settingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
                    SysSettingBean setBean = settingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq(
                            "Delivery_Count")).unique();
                    // The first response creates the "Delivery_Count" row and later responses
                    // update it; a server value of the text "null" is stored as "0".
                    if(setBean == null){
                        setBean = new SysSettingBean();
                        setBean.setId("Delivery_Count");
                        setBean.setValue("null".equals(respBean.data)?"0":respBean.data);
                        setBean.setName("配送收货单数量");
                        setBean.setModifiableFlag("1");
                        settingBeanDao.insert(setBean);
                    }else{
                        setBean.setValue( "null".equals(respBean.data)?"0":respBean.data);
                        settingBeanDao.update(setBean);
                    }
                    // A non-numeric or null stored value makes the delivery count 0.
                    try{
                        dCount = Integer.valueOf(setBean.getValue());
                    }catch(NumberFormatException e){
                        dCount = 0;
                    }


                    TranstypeInfoBean transtypeInfoBean = ConfigUtils.getTranstypeInfo(PrefKeys.BULLETIN_TRANSTYPE);
                    GetNewBulletinContentReqBean reqBean = new GetNewBulletinContentReqBean();
                    reqBean.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
                    // An empty stored max flow id is sent as "-1".
                    reqBean.FlowId = TextUtils.isEmpty(transtypeInfoBean.getMaxFlowId())?"-1":transtypeInfoBean.getMaxFlowId();
                    reqBean.Func = "GetNewBulletinContent";
                    ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<BulletinContentBean>>() {
                        @Override
                        public void onNext(RespListBean<BulletinContentBean> respRespListBean) {

                            SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
                            SysSettingBean bulletinCountBean = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao
                                    .Properties.Id.eq("Bulletin_Content_Count")).unique();
                            // With no stored bulletin count yet, the count becomes the number of
                            // rows received and is saved, or "0" when the table is missing; bCount
                            // itself changes only when rows came back.
                            if(bulletinCountBean == null){//数据库中没有数据
                                if(respRespListBean.table != null && respRespListBean.table.row != null){
                                    bCount = respRespListBean.table.row.size();
                                }
                                bulletinCountBean = new SysSettingBean();
                                bulletinCountBean.setId("Bulletin_Content_Count");
                                bulletinCountBean.setValue(respRespListBean.table != null && respRespListBean.table
                                        .row != null ? String.valueOf(respRespListBean.table.row.size()) : "0");
                                bulletinCountBean.setName("新消息(公告)数量");
                                bulletinCountBean.setModifiableFlag("1");
                                sysSettingBeanDao.insert(bulletinCountBean);
                            }else{
                                // With a stored count, new rows are added to it: a stored 3 plus 2
                                // new rows gives 5, which is written back. If no rows came, bCount
                                // is just the stored value.
                                try{
                                    bCount = Integer.valueOf(bulletinCountBean.getValue());
                                }catch (NumberFormatException e){
                                    bCount = 0;
                                }

                                if(respRespListBean.table != null && respRespListBean.table.row != null){
                                    int count = 0;
                                    try{
                                        // An unparsable stored value counts as 0 before the new
                                        // rows are added.
                                        count = Integer.valueOf(bulletinCountBean.getValue());
                                    }catch (NumberFormatException e){

                                    }
                                    count += respRespListBean.table.row.size();
                                    bulletinCountBean.setValue(String.valueOf(count));
                                    sysSettingBeanDao.update(bulletinCountBean);
                                    bCount = count;
                                }
                            }

                            BulletinContentBeanDao dao = MyApp.getInstance().getDaoSession().getBulletinContentBeanDao();
                            // insertOrReplace keys on the bulletin's identity, so a bulletin sent
                            // again overwrites its row rather than adding another.
                            if(respRespListBean != null && respRespListBean.table != null && respRespListBean.table.row != null){
                                for(BulletinContentBean bulletinContentBean : respRespListBean.table.row){
                                    dao.insertOrReplace(bulletinContentBean);
                                }
                            }
                            TranstypeInfoBeanDao transtypeInfoBeanDao = MyApp.getInstance().getDaoSession()
                                    .getTranstypeInfoBeanDao();
                            // A blank max flow id from the server resets the stored one to "-1".
                            if(TextUtils.isEmpty(respRespListBean.MaxFlowId)){
                                transtypeInfoBean.setMaxFlowId("-1");
                            }else{
                                transtypeInfoBean.setMaxFlowId(respRespListBean.MaxFlowId);
                            }
                            // A null flow_id is taken to mean the row has not been stored yet, so
                            // it is inserted; otherwise the existing row is updated.
                            if(transtypeInfoBean.getFlow_id() == null){
                                transtypeInfoBeanDao.insert(transtypeInfoBean);
                            }else{
                                transtypeInfoBeanDao.update(transtypeInfoBean);
                            }

                            // The view hears about the new counts only after both requests have
                            // returned.
                            view.setMessageCount(bCount,dCount);

                        }
                    }, new TypeToken<RespListBean<BulletinContentBean>>(){}.getType()),reqBean);

                }
            }, new TypeToken<BaseResp2>(){}.getType()), reqBean);
        }catch(Exception e){
            Logger.logDebug(e.getMessage());
        }


    }


}
