/*
 * Looks up a member card from an input string and checks whether it may be used at the current
 * branch, reporting the outcome through SearchVipListener; it also passes member queries from
 * VipDataQuery on to a VipInfoView. A search starts in searchVipInfo, queries the server when
 * online or the local store otherwise, lets the user pick through a SelectMemberDialog when
 * several members match, then runs onSelectVip, IsExists and getVipConsumeItem in that order.
 * These steps share the vipMEntityBean, mVipClsBean and vipConsumeItemBeanList fields, so a new
 * search overwrites whatever an earlier one left there. Depending on the step, failures end in
 * onFail, in a toast only, or in onVipExpired.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.model.VipSearcher;
import com.garsavel.kmshopandroid.ui.dialog.SelectMemberDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.VipInfoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VipPresnterImpl {
    /**
     * Member currently being checked. It is replaced or refilled by each search and read by
     * IsExists, isValidVip and getVipConsumeItem.
     */
    VipMEntityBean vipMEntityBean = new VipMEntityBean();
    private VipClsBean mVipClsBean;
    private Context mContext;
    private SearchVipListener mSearchVipListener;
    /**
     * Set on every searchVipInfo call. When true, getVipConsumeItem sends no request and the
     * listener's onSuccess is never reached.
     */
    private boolean mIsAtyFinish;
    private VipSearcher mSearchMemberModel;
    private SelectMemberDialog mSelectMemberDialog;
    /**
     * Branch id read from configuration in the search constructor and used by IsExists to look up
     * branch grants.
     */
    private String posBranchId;
    /**
     * Reset to null at the start of each history lookup, so onSuccess receives either fresh rows
     * or null.
     */
    private ArrayList<VipConsumeItemBean> vipConsumeItemBeanList;
    private VipDataQuery vipModel;
    private VipInfoView vipView;

    /**
     * Constructor for the view-facing query methods. Only this constructor sets vipView, and it
     * leaves mContext null, so searchVipInfo stops at its first check on an instance built this
     * way.
     */
    public VipPresnterImpl(VipInfoView vipActivity) {
        this.vipModel = new VipDataQuery();
        this.vipView = vipActivity;
    }

    /**
     * Constructor for member searches. It needs a Context for dialogs and progress, plus a
     * listener for results.
     */
    public VipPresnterImpl(Context mContext, SearchVipListener mSearchVipListener) {
        this.mContext = mContext;
        this.mSearchVipListener = mSearchVipListener;
        this.mSearchMemberModel = new VipSearcher();
        vipModel = new VipDataQuery();
        posBranchId = ConfigUtils.getString("Retail_POSBanchId");
    }

    /**
     * 判断当前所选用户是否有权限在当前机构使用
     * 判断当前用户是否是可用状态
     * 判断当前会员卡是否有效
     */
    private void IsExists() {
        // Counts the grant rows for the member's class at this branch. Any count above zero marks
        // the class as usable here.
        String sql = "select count(1) from VipClsBranchGrant " + "where vipclsId=? and BranchId=? ";
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        Cursor cursor = null;
        int integer = 0;
        boolean isExistsVipClsBranchGrant = false;
        try {
            cursor = daoSession.getDatabase().rawQuery(sql, new String[]{
                    String.valueOf(vipMEntityBean.getVipClsId()), String.valueOf(posBranchId)});
            integer = cursor.getColumnIndex("count(1)");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (StringUtil.toInt(cursor.getString(integer)) > 0) {
                        isExistsVipClsBranchGrant = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // isValidVip reports its own failure through onFail, so returning here needs no further
        // message.
        if (!isValidVip(mVipClsBean, isExistsVipClsBranchGrant)) {
            return;
        }

        Date sysDate = new Date();
        // Dates parse to local midnight. A card is rejected if now is not after its begin
        // midnight, or if one day before now is at or past its end midnight. So a card that ends
        // today is still accepted, and one that ended yesterday is not.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Date cardBeginDate = null;
        Date cardEndDate = null;
        // If either date is missing, the period check is skipped and the card counts as usable.
        if (vipMEntityBean.getBeginDate() != null && vipMEntityBean.getEndDate() != null) {
            try {
                cardBeginDate = format1.parse(vipMEntityBean.getBeginDate());
                cardEndDate = format1.parse(vipMEntityBean.getEndDate());

                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                Date yesterday = c.getTime();

                if (sysDate.getTime() <= cardBeginDate.getTime() || yesterday.getTime() >= cardEndDate.getTime()) {
                    VipClsBeanDao vipClsBeanDao = MyApp.getInstance().getDaoSession().getVipClsBeanDao();
                    VipClsBean vipClsBean = vipClsBeanDao.queryBuilder().where(VipClsBeanDao.Properties.Id.eq(vipMEntityBean.getVipClsId())).unique();
                    if (vipClsBean != null) {
                        // Expired cards of a paid class go to onVipExpired so the caller can act
                        // on them. Any other expired card only gets a toast.
                        if ("1".equals(vipClsBean.getPaidFlag())) {//是否收费，0否，1是
                            mSearchVipListener.onVipExpired(vipMEntityBean);
                        } else {
                            ToastUtils.showShort("此会员卡已过期，不能使用。");
                        }
                    } else {
                        ToastUtils.showShort("此会员卡已过期，不能使用。");
                    }
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // onFinish is called before the history lookup, so listeners see onFinish first and
        // onSuccess later, possibly asynchronously.
        Logger.logWarn("---此会员卡可用 ----" + vipMEntityBean.getVipId());
        if (mSearchVipListener != null) {
            mSearchVipListener.onFinish();
        }
        getVipConsumeItem();
    }

    /**
     * 获取会员消费商品历史。
     */
    private void getVipConsumeItem() {

        vipConsumeItemBeanList = null;
        SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
        // The outcome of this setting check depends on whether the member's branch matches the
        // branch of the logged-in operator.
        SysSettingBean unique = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Vip_OpenCarStride")).build().unique();

        if (unique != null && unique.getValue() != null) {
            String value = unique.getValue();
            // With the setting Vip_OpenCarStride set to "0", a member from another branch skips
            // the consumption-history request. onSuccess then receives a null list.
            if (!StringUtil.nullToEmpty(vipMEntityBean.getBranchId()).equals(MyApp.getInstance().getLoginOperator().posBranchId)) {
                if ("0".equals(value)) {
                    if (mSearchVipListener != null) {
                        mSearchVipListener.onSuccess(vipMEntityBean, mVipClsBean, vipConsumeItemBeanList);
                    }
                    return;
                }
            }
        }

        // The request runs on the main-thread subscriber. Its callback fills the shared list and
        // then always reports onSuccess, even when the response carries no rows.
        if (!mIsAtyFinish) {
            GetVipConsumeItemBean beanReq = new GetVipConsumeItemBean();
            beanReq.Func = "GetVipConsumeItem";
            beanReq.VipId = vipMEntityBean.getId();
            ApiClient.getInstance().subscribeWithMainThread(new ProgressSubscriber<RespListBean>(
                    new SubscriberOnNextListener<RespListBean>() {

                        @Override
                        public void onNext(RespListBean bean) {
                            if (bean != null) {
                                if (bean.status == 0) {
                                    // An empty or failed response leaves the list null, and
                                    // onSuccess is still called.
                                    if (bean.table != null && bean.table.row != null && bean.table.row.size() > 0) {
                                        vipConsumeItemBeanList = bean.table.row;
                                    }
                                }
                            } else {
                                // A null response only adds a toast. onSuccess below still fires
                                // with the list left null.
                                ToastUtils.showShort("无法连到服务器。");
                            }

                            if (mSearchVipListener != null) {
                                mSearchVipListener.onSuccess(vipMEntityBean, mVipClsBean, vipConsumeItemBeanList);
                            }

                        }
                    }, mContext, new TypeToken<RespListBean<VipConsumeItemBean>>() {
            }.getType(), false), beanReq);
        }
    }


    /**
     * Copies the fields of a stored VipBean into the given VipMEntityBean, or into a new one when
     * null is passed. The callers pass the shared field, so that object is refilled in place
     * rather than replaced.
     */
    final VipMEntityBean getVipMEntityBean(VipBean vipMEntityBean, VipMEntityBean vipBean) {

        VipMEntityBean tmpVipBean;
        if (vipBean == null) {
            tmpVipBean = new VipMEntityBean();
        } else {
            tmpVipBean = vipBean;
        }
        //数据库的ID
        tmpVipBean.setId(vipMEntityBean.getId());
        // VipId is filled from the same database id as Id.
        tmpVipBean.setVipId(vipMEntityBean.getId());
        tmpVipBean.setVipClsId(vipMEntityBean.getVipClsId());
        // 先赋值是为了判断会员卡是否能够使用
        tmpVipBean.setCardFlag(vipMEntityBean.getCardFlag());
        tmpVipBean.setStatus(vipMEntityBean.getStatus());
        tmpVipBean.setBeginDate(vipMEntityBean.getBeginDate());
        tmpVipBean.setEndDate(vipMEntityBean.getEndDate());
        tmpVipBean.setBranchId(vipMEntityBean.getBranchId());
        tmpVipBean.setName(vipMEntityBean.getName());
        tmpVipBean.setMobile(vipMEntityBean.getMobile());//联系电话
        tmpVipBean.setTotalConsAmt(vipMEntityBean.getTotalConsAmt());
        tmpVipBean.setTotalIntegral(vipMEntityBean.getTotalIntegral());
        tmpVipBean.setIntegral(vipMEntityBean.getIntegral());
        tmpVipBean.setSex(vipMEntityBean.getSex());
        tmpVipBean.setBalance(vipMEntityBean.getBalance());
        tmpVipBean.setEncryptBalance(vipMEntityBean.getEncryptBalance());
        tmpVipBean.setPassword(vipMEntityBean.getPassword());
        tmpVipBean.setSn(vipMEntityBean.getSn());
        tmpVipBean.setTradeId(vipMEntityBean.getTradeId());
        tmpVipBean.setAddr(vipMEntityBean.getAddr());
        tmpVipBean.setDeposit(vipMEntityBean.getDeposit());
        tmpVipBean.setIntroduceCard(vipMEntityBean.getIntroduceCard());//介绍人会员号
        tmpVipBean.setBirthday(vipMEntityBean.getBirthday());
        tmpVipBean.setMemo(vipMEntityBean.getMemo());
        tmpVipBean.setTradeId2(vipMEntityBean.getTradeId2());
        tmpVipBean.setTradeId3(vipMEntityBean.getTradeId3());
        tmpVipBean.setCreditAmt(vipMEntityBean.getCreditAmt());
        tmpVipBean.setValidCreditAmt(vipMEntityBean.getValidCreditAmt());
        tmpVipBean.setSendDate(vipMEntityBean.getSendDate());
        tmpVipBean.setPresentBalance(vipMEntityBean.getPresentBalance());
        tmpVipBean.setEmail(vipMEntityBean.getEmail());
        tmpVipBean.setIdentityCardId(vipMEntityBean.getIdentityCardId());
        tmpVipBean.setSmallChange(vipMEntityBean.getSmallChange());

        return tmpVipBean;
    }

    /**
     * Entry point shared by the local and the server search once a single member is chosen. A
     * missing class goes to onFail, a missing branch grant only shows a toast, and otherwise the
     * flow continues into IsExists.
     */
    final void onSelectVip(VipMEntityBean vipMEntityBean, String id) {
        //判断当前会员所属类型是否可使用
        mVipClsBean = getVipCls(vipMEntityBean.getVipClsId());
        if (mVipClsBean != null) {
            // When the class requires branch grants, VipDataQuery is asked whether a grant exists.
            // IsExists later repeats a grant check with its own SQL.
            if ("1".equals(mVipClsBean.getSuperBranchGrantFlag()) && !isExistsVipClsBranchGrant(vipMEntityBean.getVipClsId())) {
                String errMsg = "此会员卡[" + id + "]不能在当前机构使用。";
                ToastUtils.showShort(errMsg);
                Logger.logDebug("onSelectVip: " + errMsg);
                return;
            }
        }

        // Server results come here without going through getVipMEntityBean, so VipId is set from
        // Id here for both paths.
        vipMEntityBean.setVipId(vipMEntityBean.getId());
        if (mVipClsBean != null) {
            vipMEntityBean.setMode(mVipClsBean);
            vipMEntityBean.setVipClsId(mVipClsBean.getId());
            // setMode and the class id are set before IsExists, which reads them from the shared
            // field.
            IsExists();
        } else {
            searchVipErr("该会员类别没有同步下来，请同步数据。");
        }
    }

    private void searchLocalVip(String id) {
        // The result is handled in the subscribe callback. With one match the flow continues at
        // once; with several it waits for the dialog.
        mSearchMemberModel.observeVips(id)
                .subscribe(vipBeen -> {
                    if (vipBeen != null && vipBeen.size() > 0) {
                        if (vipBeen.size() > 1) {
                            mSelectMemberDialog = new SelectMemberDialog(mContext);
                            mSelectMemberDialog.putVipBeanDate(vipBeen, false);
                            mSelectMemberDialog.show();

                            mSelectMemberDialog.setCallBack(new SelectMemberDialog.callBack() {
                                @Override
                                public void ok(VipMEntityBean vipMEntityBean) {
                                }

                                @Override
                                public void out() {
                                }

                                // Only ok2 is used for the local dialog, since local matches are
                                // VipBean rows filled with putVipBeanDate.
                                @Override
                                public void ok2(VipBean vipBean) {
                                    vipMEntityBean = getVipMEntityBean(vipBean, vipMEntityBean);
                                    onSelectVip(vipMEntityBean, id);
                                }
                            });

                        } else {
                            vipMEntityBean = getVipMEntityBean(vipBeen.get(0), vipMEntityBean);
                            onSelectVip(vipMEntityBean, id);
                        }
                    } else {
                        // An empty local result ends the search with a toast and a log entry only,
                        // with no onFail call.
                        ToastUtils.showShort("本地没有查到此会员,请同步信息。");
                        Logger.logDebug("searchLocalVip:本地没有查到此会员,请同步信息。");
                    }
                });
    }

    /**
     * 从服务器查询会员信息。
     *
     * @param id the id
     */
    private void searchServiceVip(String id) {

        //搜索服务器
        GetVipByInputStrBean getVipByInputStrBean = new GetVipByInputStrBean();
        // The raw input string is sent as is, and the server decides which members match it.
        getVipByInputStrBean.Func = ApiPaths.vipByInputStrApi;
        getVipByInputStrBean.inputStr = id;
        ApiClient.getInstance().subscribeWithMainThread(new ProgressSubscriber<CardIdRespBean>(
                new SubscriberOnNextListener<CardIdRespBean>() {
                    @Override
                    public void onNext(CardIdRespBean bean) {
                        if (bean != null && bean.status == 0) {
                            if (bean.table != null && bean.table.row != null && bean.table.row.size() > 0) {

                                // Several matches go to a dialog whose ok callback receives a
                                // VipMEntityBean directly, unlike the ok2 callback of the local
                                // path.
                                if (bean.table.row.size() > 1) {
                                    mSelectMemberDialog = new SelectMemberDialog(mContext);
                                    mSelectMemberDialog.putVipMEntityBeanDate(bean.table.row, true);
                                    mSelectMemberDialog.show();

                                    mSelectMemberDialog.setCallBack(new SelectMemberDialog.callBack() {
                                        @Override
                                        public void ok(VipMEntityBean bean) {
                                            vipMEntityBean = bean;
                                            onSelectVip(vipMEntityBean, id);
                                        }

                                        @Override
                                        public void out() {
                                        }

                                        @Override
                                        public void ok2(VipBean vipBean) {
                                        }
                                    });
                                } else {
                                    vipMEntityBean = bean.table.row.get(0);
                                    onSelectVip(vipMEntityBean, id);
                                }
                            } else {
                                searchVipErr("没有查到此会员,请同步信息。");
                            }
                        } else {
                            // Covers both a null response and a non-zero status.
                            searchVipErr("无法连到服务器。");
                        }

                    }
                }, mContext, new TypeToken<CardIdRespBean>() {
        }.getType(), false), getVipByInputStrBean);

    }

    /**
     * Central failure path: it logs the message and forwards it to onFail when a listener is set.
     */
    private void searchVipErr(String errMsg) {
        Logger.logDebug("searchVipErr: errMsg:" + errMsg);
        if (mSearchVipListener != null) {
            mSearchVipListener.onFail(errMsg);
        }
    }

    /**
     * Each of these view methods queries VipDataQuery on the calling thread and passes the result
     * straight to vipView, which only the VipInfoView constructor sets.
     */
    public void getConsumptionFlowe(String FirstID, String EndID, String VipID, String startDate, String endDate) {
        vipView.getConsumptionFlowe(vipModel.getRetailSheets(FirstID, EndID, VipID, startDate, endDate));
    }

    public void getRechargePackages(String vipId, String beginDate, String endDate) {
        vipView.getRechargePackages(vipModel.getRechargePackages(vipId, beginDate, endDate));
    }

    public void getVipBean(String userID) {
        vipView.getVipBean(vipModel.getVip(userID));
    }

    public void getVipCashFlow(String vipId, String beginDate, String endDate) {
        vipView.getVipCashFlow(vipModel.getVipCashFlows(beginDate, endDate, vipId));
    }

    /**
     * Used both for the view and by onSelectVip, which treats a null result as a class not yet
     * synced.
     */
    public VipClsBean getVipCls(String vipClsId) {
        return vipModel.getVipCls(vipClsId);
    }

    public void getVipClsBean(String vipClsId) {
        vipView.getVipClsBean(getVipCls(vipClsId));
    }

    public boolean isExistsVipClsBranchGrant(String vipId) {
        return vipModel.hasVipClsGrant(vipId);
    }

    /**
     * The status code decides the result, and only "2" passes. When the class requires branch
     * grants and isCanUse is false, the failure message names the card instead of its status. Any
     * failure is sent to onFail before returning.
     */
    boolean isValidVip(VipClsBean clsBean, boolean isCanUse) {
        String errMsg;
        boolean isOk = false;
        // Each known status code has its own message. Any other code gets the default message.
        switch (vipMEntityBean.getStatus()) {
            case "0":
                errMsg = "此会员卡不存在。";
                break;
            case "1":
                errMsg = "此会员卡未发卡。";
                break;
            case "2":
                errMsg = "当前会员卡已正常使用。";
                isOk = true;
                break;
            case "3":
                errMsg = "当前会员卡无效。";
                break;
            case "4":
                errMsg = "当前会员卡已挂失。";
                break;
            case "5":
                errMsg = "当前会员卡已回收。";
                break;
            default:
                errMsg = "卡当前状态不能发卡。";
                break;
        }

        // A null flag becomes an empty string, so it compares as not equal to "1".
        String tmpFlag = StringUtil.nullToEmpty(clsBean.getSuperBranchGrantFlag());
        if ("1".equals(tmpFlag)) {
            if (!isCanUse) {
                errMsg = "会员卡[" + vipMEntityBean.getVipId() + "]不能在当前机构使用。";
            }
        }

        if (!isOk) {
            searchVipErr(errMsg);
        }

        return isOk;
    }

    /**
     * Records the finish flag first, so a later history lookup in the same search sees it.
     */
    public void searchVipInfo(String id, boolean mIsAtyFinish) {

        this.mIsAtyFinish = mIsAtyFinish;

        // mContext is null when the VipInfoView constructor was used, so searching needs the
        // listener constructor.
        if (mContext == null) {
            ToastUtils.showShort("会员查询失败");
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            Logger.logWarn("searchVipInfo: vipNum:" + id);
            // With network access only the server is searched, with no fallback to the local store
            // on failure; without it only the local store is searched.
            if (NetworkUtils.isConnectedToInternet()) {
                searchServiceVip(id);
            } else {
                searchLocalVip(id);
            }
        } else {
            ToastUtils.showShort("请输入检索信息");
        }
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public VipPresnterImpl setSearchVipListener(SearchVipListener mSearchVipListener) {
        this.mSearchVipListener = mSearchVipListener;
        return this;
    }

    /**
     * 更新会员
     *
     * @param vipBean
     */
    public void updateVip(VipBean vipBean) {
        // Persists the given member through VipDataQuery without notifying any view or listener.
        vipModel.saveVip(vipBean);
    }

    /**
     * Callbacks for the search flow. onSuccess comes last on a usable card, and it may come from
     * the server callback after onFinish.
     */
    public interface SearchVipListener {
        void onSuccess(VipMEntityBean vipMEntityBean, VipClsBean vipClsBean, ArrayList<VipConsumeItemBean> vipConsumeItemBeanList);

        /**
         * Called once the card has passed the status, grant and date checks, just before the
         * history lookup starts.
         */
        void onFinish();

        /**
         * Only reached for expired cards whose class has a paid flag of "1".
         */
        void onVipExpired(VipMEntityBean vipMEntityBean);

        void onFail(String errorMsg);
    }
}
