/*
 * Handles member deposits of purchased goods against a sale, and the later pick-up of those goods.
 * loadRetailBeans lists recent member sales from the local greenDAO database on an AsyncTask, and
 * loadDepositItems fetches the chosen sale's lines. uploadDeposit sends the quantities as a "JC"
 * deposit, and on success calls loadVipIndents to reload what the member has in storage.
 * confirmReceive posts the quantities collected and, on success, calls loadDepositGroups. Each
 * result reaches the DepositCallback given to setView; network calls go through
 * ApiClient.postRequest with a ProgressSubscriber, or a GsonSubscriber where no Context is passed.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.DepositDialEntity;
import com.garsavel.kmshopandroid.bean.http.req.DepositEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetRetailByDeposit;
import com.garsavel.kmshopandroid.bean.http.req.ItemReceiveBean;
import com.garsavel.kmshopandroid.bean.http.req.SearchDepositFlow;
import com.garsavel.kmshopandroid.bean.http.req.SelectDeposit;
import com.garsavel.kmshopandroid.bean.http.req.SelectDepositGroupByItemIdBean;
import com.garsavel.kmshopandroid.bean.http.req.UploadDepositBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositReceiveNoteBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.model.sheet.SheetApi;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Subscriber;

public class DepositModel {

    /**
     * Both are read once, when the model is built. confirmReceive and buildDepositEntity use this
     * captured operator, while queryRetailBeans and loadStockNum read the login operator again
     * from MyApp.
     */
    private DaoSession daoSession = MyApp.getInstance().getDaoSession();
    private OperatorBean user = MyApp.getInstance().getLoginOperator();
    private ItemQueryDao itemModel = new ItemQueryDao();
    /**
     * Resolves each deposit line's item by id and barcode, so that its unit name and factor can be
     * copied onto the line.
     */
    private ItemSearcher itemLookup = new ItemSearcher();

    /**
     * Receives every result. Most handlers skip delivery while it is null, but
     * loadDepositGroupByItem and loadStockNum call it directly, so setView must run before those
     * two.
     */
    private DepositCallback view;

    /**
     * Posts the sheet id to the retail-by-deposit endpoint and passes the sale's depositable lines
     * to getRetailDeposit. A missing table or an empty row list gives null and false.
     */
    public void loadDepositItems(final Context context, String sheetID) {
        GetRetailByDeposit bean = new GetRetailByDeposit();
        bean.setFunc(ApiPaths.retailByDepositApi);
        bean.setSheetId(sheetID);
        Subscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<DepositByIDBean>>() {
            @Override
            public void onNext(RespListBean<DepositByIDBean> respListBean) {
                handleResult(respListBean);
            }

            protected void handleResult(RespListBean<DepositByIDBean> respListBean) {
                TableBean<DepositByIDBean> tableBean = respListBean.table;
                if (view != null) {
                    if (tableBean != null) {
                        List<DepositByIDBean> depositByIDBeen = tableBean.row;
                        if (depositByIDBeen != null && depositByIDBeen.size() > 0) {
                            boolean isServiceItem = false;
                            for (int i = 0; i < depositByIDBeen.size(); i++) {
                                DepositByIDBean depositByIDBean = depositByIDBeen.get(i);
                                // Each line starts at quantity 0 so the user picks how much to
                                // deposit. If nothing is raised, buildDepositEntity sums to 0 and
                                // uploadDeposit shows its toast instead of posting.
                                depositByIDBean.setDActualQty(0.0);
                                try {
                                    ItemQueryDao itemQueryDao = new ItemQueryDao();
                                    String branchId = MyApp.getInstance().getLoginOperator().posBranchId;
                                    // Only lines whose item is found get a unit name and factor;
                                    // the factor is stored as text, for example 12 becomes "12".
                                    ItemBean itemBean = itemLookup.findItemWithUnit(depositByIDBeen.get(i).getItemId().trim(), depositByIDBeen.get(i).getBarcode());
                                    if (itemBean != null) {
                                        depositByIDBeen.get(i).setUnitName(itemBean.getUnitName());
                                        depositByIDBeen.get(i).setUnitFactor(itemBean.getUnitFactor() + "");

                                        // A found line is dropped when its item's service flag or
                                        // the line's own CSItemFlag is "1". Removing at i shifts
                                        // the next row into slot i, so i is stepped back; with
                                        // rows A, S, B and S removed, B moves to index 1 and is
                                        // still checked.
                                        if (itemBean != null && itemBean.getServesItemFlag() != null &&
                                                "1".equals(itemBean.getServesItemFlag()) ||
                                                "1".equals(depositByIDBeen.get(i).getCSItemFlag())) {
                                            //取消提交项目的规则，选择移除
                                            depositByIDBeen.remove(i);
                                            isServiceItem = true;
                                            i--;
                                        }
                                    }

                                } catch (Exception e) {
                                    // A failure on one row is only printed; that row stays in the
                                    // list and the loop moves on.
                                    e.printStackTrace();
                                }
                            }
                            // The flag tells the view that at least one service line was left out
                            // of the list.
                            view.getRetailDeposit(depositByIDBeen, isServiceItem);
                        } else {
                            view.getRetailDeposit(null, false);
                        }
                    } else {
                        view.getRetailDeposit(null, false);
                    }
                }
            }
        }, context, new TypeToken<RespListBean<DepositByIDBean>>() {
        }.getType(), true);
        ApiClient.getInstance().postRequest(subscriber, bean);

    }

    /**
     * Posts the member id to the select-deposit endpoint and returns the member's stored lines
     * through getReceiveVipData. requestType is echoed back unchanged; uploadDeposit passes 1.
     */
    public void loadVipIndents(final Context context, String vipID, final int requestType) {
        SelectDeposit bean = new SelectDeposit();
        bean.setFunc(ApiPaths.selectDepositApi);
        bean.setVipId(vipID);
        Subscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<VipRetailIndent>>() {
            @Override
            public void onNext(RespListBean<VipRetailIndent> respListBean) {
                handleResult(respListBean);
            }

            protected void handleResult(RespListBean<VipRetailIndent> respListBean) {
                TableBean<VipRetailIndent> tableBean = respListBean.table;
                if (view != null) {
                    if (tableBean != null) {
                        List<VipRetailIndent> indentBeanList = tableBean.row;
                        if (indentBeanList != null && indentBeanList.size() > 0) {
                            for (VipRetailIndent indent : indentBeanList) {
                                // The server's DepositQty is kept as OriginalQty, and DepositQty
                                // is reset to 0 to hold the quantity the user will collect.
                                // confirmReceive later sends only lines where that value is above
                                // 0.
                                indent.setOriginalQty(indent.getDepositQty());
                                indent.setDepositQty(0);
                                Logger.logDebug(indent.toString());
                            }
                            //对结果排一次序
                            Collections.sort(indentBeanList, new Comparator<VipRetailIndent>() {
                                @Override
                                public int compare(VipRetailIndent lhs, VipRetailIndent rhs) {
                                    // FlowId is compared as a string, so "10" sorts before "9".
                                    return lhs.getFlowId().compareTo(rhs.getFlowId());
                                }
                            });
                            view.getReceiveVipData(indentBeanList, requestType);
                        } else {
                            view.getReceiveVipData(null, requestType);
                        }
                    } else {
                        view.getReceiveVipData(null, requestType);
                    }
                }
            }

        }, context, new TypeToken<RespListBean<VipRetailIndent>>() {
        }.getType(), true);
        ApiClient.getInstance().postRequest(subscriber, bean);
    }

    /**
     * Sends one receive request for the whole list; an empty or null list sends nothing. The vip
     * id comes from the first element, so every element should belong to the same member.
     */
    public void confirmReceive(final Context context, List<VipRetailIndent> bean) {
        if (bean != null && bean.size() > 0) {
            final String vipId = bean.get(0).getVipId();
            ItemReceiveBean itemBean = new ItemReceiveBean();
            itemBean.setFunc(ApiPaths.itemReceiveApi);
            itemBean.setBranchId(user.posBranchId);
            itemBean.setOperId(user.getId());
            itemBean.setPosBranch(user.posStorageId);
            String flowStr = "";
            String qtyStr = "";
            for (VipRetailIndent indent : bean) {
                // Lines left at 0, or lower, are not sent, and each kept line adds one entry to
                // both strings in the same order.
                if (indent.getDepositQty() > 0) {
                    flowStr += indent.getFlowId() + ",";
                    qtyStr += indent.getDepositQty() + ",";
                }
            }
            // Both strings keep a trailing comma; flows F1 (quantity 2) and F2 (quantity 0) give
            // the flow string "F1,".
            itemBean.setFlowIdStr(flowStr);
            itemBean.setActualQtyStr(qtyStr);
            Logger.logDebug(itemBean.toString());
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 resp2) {
                    handleResult(resp2);
                }

                protected void handleResult(BaseResp2 resp2) {
                    Logger.logDebug(resp2.toString());
                    if (view != null) {
                        // On status 0 the member's deposit groups are fetched again so the view
                        // shows the reduced stock.
                        if (resp2.status == 0) {
                            loadDepositGroups(context, vipId);
                        }
                        // The status is reported as text whatever its value, including failures.
                        view.getConfirmItemReveiveResult(String.valueOf(resp2.status));
                    }
                }

            }, context, new TypeToken<BaseResp2>() {
            }.getType(), true), itemBean);
        }
    }

    /**
     * Builds the deposit from the chosen sale and its lines and posts it. When buildDepositEntity
     * returns null (no sale or no lines), nothing is sent and the view is not told.
     */
    public void uploadDeposit(final RetailBean selectedRetailBean, List<DepositByIDBean> depositByID, final Context context) {
        DepositEntityBean depositInfo = buildDepositEntity(selectedRetailBean, depositByID);
        if (depositInfo != null) {
            // An amount of 0 means no line was given a quantity, so the user is asked by toast to
            // pick a deposit quantity.
            if (depositInfo.getAmount() > 0) {
                UploadDepositBean bean = new UploadDepositBean();
                bean.setDepositEntity(depositInfo);
                bean.setFunc(ApiPaths.uploadDepositApi);
                ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resp2) {
                        handleResult(resp2);
                    }

                    protected void handleResult(BaseResp2 resp2) {
                        Logger.logDebug(resp2.toString());
                        if (view != null) {
                            if (resp2.status == 0) {
                                // After a successful upload the member's indents are reloaded with
                                // requestType 1, then status 0 is reported. A non-zero status is
                                // not passed to the view.
                                loadVipIndents(context, selectedRetailBean.getVipId(), 1);
                                view.getUploadDepositStatus(resp2.status);

                            }
                        }
                    }
                }, context, new TypeToken<BaseResp2>() {
                }.getType(), true), bean);
            } else {
                ToastManager.getInstance().showToast(context, "请选择寄存数量");
            }
        }
    }


    public void setView(DepositCallback view) {
        this.view = view;
    }

    public void loadRetailBeans(String selectKeyWord) {
        // The BusinessDate window runs from 20 days back through tomorrow, as yyyy-MM-dd strings
        // compared by between(). The end is tomorrow so that sales from today fall inside the
        // window.
        String startDate = DateUtil.formatDate(DateUtil.addDays(new Date(), -20), "yyyy-MM-dd");
        String enddate = DateUtil.formatDate(DateUtil.addDays(new Date(), 1), "yyyy-MM-dd");
        new RetailQueryTask().execute(selectKeyWord, startDate, enddate);
    }

    /**
     * Runs on the AsyncTask background thread. It returns only member sales (SellWay "A" with a
     * non-empty VipId) of the current storehouse (a sale keeps it as BranchId), newest operation first.
     */
    private List<RetailBean> queryRetailBeans(String selectKeyword, String startDate, String endDate) {
        String branchId = "";
        try {
            branchId = MyApp.getInstance().getLoginOperator().posStorageId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<RetailBean> retailBeens = new ArrayList<>();

        List<RetailBean> list;
        QueryBuilder<RetailBean> qb = daoSession.getRetailBeanDao().queryBuilder();
        if (!TextUtils.isEmpty(selectKeyword)) {
            // With a keyword, a sale matches when its VipId equals the keyword as typed or in
            // upper case, or when its own Id equals the keyword. This branch has no row limit.
            list = qb.where(RetailBeanDao.Properties.SellWay.eq("A"),
                    RetailBeanDao.Properties.VipId.isNotNull(),
                    RetailBeanDao.Properties.VipId.notEq(""),
                    RetailBeanDao.Properties.BranchId.eq(branchId),
                    qb.or(qb.or(RetailBeanDao.Properties.VipId.eq(selectKeyword), RetailBeanDao.Properties.VipId.eq(selectKeyword.toUpperCase())),
                            RetailBeanDao.Properties.Id.eq(selectKeyword)),
                    RetailBeanDao.Properties.BusinessDate.between(startDate, endDate)
            ).orderDesc(RetailBeanDao.Properties.OperDate).list();
        } else {
            // Without a keyword, only the 7 latest sales by OperDate are returned.
            list = qb.where(RetailBeanDao.Properties.SellWay.eq("A"),
                    RetailBeanDao.Properties.VipId.isNotNull(),
                    RetailBeanDao.Properties.VipId.notEq(""),
                    RetailBeanDao.Properties.BranchId.eq(branchId),
                    RetailBeanDao.Properties.BusinessDate.between(startDate, endDate)
            ).orderDesc(RetailBeanDao.Properties.OperDate).limit(7).list();
        }
        for (int i = 0; i < list.size(); i++) {
            RetailBean retailBean = list.get(i);
            QueryBuilder<VipBean> qbVip = daoSession.getVipBeanDao().queryBuilder();
            // Attaches the member record whose Id equals the sale's VipId, so the list can show
            // member details. If there is no such record, the attached value is null.
            VipBean vipBean = qbVip.where(VipBeanDao.Properties.Id.eq(retailBean.getVipId())).unique();
            retailBean.setVipLocalBean(vipBean);
        }
        // The list already holds its VipBean references, so clearing the session's cached entities
        // and rerunning the database setup does not change what is returned.
        MyApp.getInstance().getDaoSession().clear();
        MyApp.getInstance().setupDatabase();
        return list;
    }

    /**
     * The query runs in doInBackground, and onPostExecute delivers the result on the main thread;
     * its three parameters are the keyword, start date and end date.
     */
    private class RetailQueryTask extends AsyncTask<String, Object, List<RetailBean>> {
        @Override
        protected List<RetailBean> doInBackground(String... params) {
            return queryRetailBeans(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(List<RetailBean> retailBeans) {
            deliverResult(retailBeans);
        }

        protected void deliverResult(List<RetailBean> retailBeens) {
            if (view != null && retailBeens != null) {
                // The final order is by sale Id, descending as strings, which replaces the
                // OperDate order from the query.
                Collections.sort(retailBeens, new Comparator<RetailBean>() {
                    @Override
                    public int compare(RetailBean o1, RetailBean o2) {
                        return o2.getId().compareTo(o1.getId());
                    }
                });
                view.getBeanDataList(retailBeens);
            }
        }
    }

    /**
     * View-side receiver for every result of this model; each loader calls exactly one of these
     * methods.
     */
    public interface DepositCallback {
        void getUploadDepositStatus(int status);

        void getReceiveVipData(List<VipRetailIndent> indentBeanList, int receiveStatus);

        void getConfirmItemReveiveResult(String s);

        void getBeanDataList(List<RetailBean> retailBeens);

        void selectDepositGroup(List<DepositResponseBean> depositResponseBeen);

        void getRetailDeposit(List<DepositByIDBean> depositByIDBeen, boolean isServiceIncluded);

        void getSelectDepositGroup(List<SelectDepositGroup> depositGroups);

        void getVipDespositReceiveNote(List<DepositReceiveNoteBean> depositReceiveNoteBeen);

        void getStockNum(VipRetailIndent indent);
    }

    /**
     * Returns null unless a sale and at least one line are given. Every line becomes a detail
     * entry, including lines with quantity 0, which add 0 to the amount.
     */
    private DepositEntityBean buildDepositEntity(RetailBean selectedRetailBean, List<DepositByIDBean> depositByID) {
        //creat date string
        String creatDateStr = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        DepositEntityBean depositEntityBean = null;
        if (selectedRetailBean != null && depositByID != null && depositByID.size() > 0) {
            depositEntityBean = new DepositEntityBean();
            depositEntityBean.setType("JC");
            depositEntityBean.setVipId(selectedRetailBean.getVipId());
            depositEntityBean.setVoucherId(selectedRetailBean.getId());
            depositEntityBean.setBranchId(user.posBranchId);
            depositEntityBean.setOperdate(creatDateStr);
            depositEntityBean.setOperId(user.getId());
            depositEntityBean.setTransFlag("0");
            // A new random UUID per request, and another per line, tag each record so the same
            // submission can be told apart from others.
            depositEntityBean.setUniquenessStr(UUID.randomUUID().toString());
            List<DepositDialEntity> dialEntities = new ArrayList<>();
            double allAmount = 0.0D;
            if (depositByID != null && depositByID.size() > 0) {
                for (DepositByIDBean depositByIDBean : depositByID) {
                    DepositDialEntity entity = new DepositDialEntity();
                    entity.setItemId(depositByIDBean.getItemId());
                    entity.setActualPrice(depositByIDBean.getActualPrice());
                    entity.setActualQty(depositByIDBean.getDActualQty());
                    // The line subtotal is price times actual quantity via MathUtil.multiply2;
                    // price 12.5 with quantity 2 gives 25, and allAmount adds up these subtotals.
                    entity.setSubAmt(MathUtil.multiply2(entity.getActualPrice(), entity.getActualQty()));
                    allAmount += entity.getSubAmt();
                    entity.setDepositUniquenessStr(UUID.randomUUID().toString());
                    entity.setBarcode(depositByIDBean.getBarcode());
                    entity.setUnitFactor(depositByIDBean.getUnitFactor());
                    dialEntities.add(entity);
                }
                depositEntityBean.setDepositDialEntity(dialEntities);
                depositEntityBean.setAmount(allAmount);
                return depositEntityBean;
            }
        }
        return null;
    }

    /**
     * Posts the member id and sends the rows to getSelectDepositGroup, or null when the table is
     * missing or has no rows. confirmReceive calls it after a successful receive.
     */
    public void loadDepositGroups(final Context context, String vipId) {
        SelectDeposit bean = new SelectDeposit();
        bean.setFunc(ApiPaths.selectDepositGroupByItemIdApi);
        bean.setVipId(vipId);
        Subscriber subscriber = new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<SelectDepositGroup>>() {
            @Override
            public void onNext(RespListBean<SelectDepositGroup> selectDepositGroupRespListBean) {
                handleResult(selectDepositGroupRespListBean);
            }

            protected void handleResult(RespListBean<SelectDepositGroup> selectDepositGroupRespListBean) {
                TableBean<SelectDepositGroup> selectDepositGroupTableBean = selectDepositGroupRespListBean.table;
                if (view != null) {
                    if (selectDepositGroupTableBean != null) {
                        List<SelectDepositGroup> depositGroups = selectDepositGroupTableBean.row;
                        if (depositGroups != null && depositGroups.size() > 0) {
                            view.getSelectDepositGroup(depositGroups);
                        } else {
                            view.getSelectDepositGroup(null);
                        }
                    } else {
                        view.getSelectDepositGroup(null);
                    }
                }
            }
        }, context, new TypeToken<RespListBean<SelectDepositGroup>>() {
        }.getType(), true);
        ApiClient.getInstance().postRequest(subscriber, bean);
    }


    /**
     * Uses a GsonSubscriber without a Context, so no progress dialog is shown. When the table is
     * missing, the view is not told.
     */
    public void loadDepositGroupByItem(String vipId) {
        SelectDepositGroupByItemIdBean bean = new SelectDepositGroupByItemIdBean();
        bean.setFunc(ApiPaths.selectDepositGroupByItemIdApi);
        bean.setVipId(vipId);
        Subscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<RespListBean<DepositResponseBean>>() {
            @Override
            public void onNext(RespListBean<DepositResponseBean> depositResponseBeenRespListBean) {
                handleResult(depositResponseBeenRespListBean);
            }

            protected void handleResult(RespListBean<DepositResponseBean> depositResponseBeenRespListBean) {
                TableBean<DepositResponseBean> depositResponseBeenTableBean = depositResponseBeenRespListBean.table;
                if (depositResponseBeenTableBean != null) {
                    // The row list is passed as it is, so it may be null or empty.
                    view.selectDepositGroup(depositResponseBeenTableBean.row);
                }
            }
        }, new TypeToken<RespListBean<DepositResponseBean>>() {
        }.getType());
        ApiClient.getInstance().postRequest(subscriber, bean);

    }

    /**
     * Fetches the member's deposit and pick-up flow records; Func is set as a public field rather
     * than through a setter. Nothing is delivered when the table is missing or no view is set.
     */
    public void loadDepositReceiveNotes(final Context context, final String vipId) {
        SearchDepositFlow bean = new SearchDepositFlow();
        bean.setVipId(vipId);
        bean.Func = ApiPaths.searchDepositFlowApi;
        Subscriber tSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<DepositReceiveNoteBean>>() {
            @Override
            public void onNext(RespListBean<DepositReceiveNoteBean> depositReceiveNoteBeenRespListBean) {
                handleResult(depositReceiveNoteBeenRespListBean);
            }

            protected void handleResult(RespListBean<DepositReceiveNoteBean> depositReceiveNoteBeenRespListBean) {
                TableBean<DepositReceiveNoteBean> depositReceiveNoteBeenTableBean = depositReceiveNoteBeenRespListBean.table;
                if (depositReceiveNoteBeenTableBean != null) {
                    if (view != null) {
                        view.getVipDespositReceiveNote(depositReceiveNoteBeenTableBean.row);
                    }
                }
            }
        }, context, new TypeToken<RespListBean<DepositReceiveNoteBean>>() {
        }.getType(), true);

        ApiClient.getInstance().postRequest(tSubscriber, bean);
    }

    /**
     * Keeps a running sum of the Double values it receives; after onNext with 2.5 and 1.0,
     * getAmount returns 3.5. Completion and errors leave the sum unchanged.
     */
    public static class AmountSubscriber extends rx.Subscriber {
        private double amount;

        public Double getAmount() {
            return amount;
        }

        public void addAmount(Double amount) {
            this.amount += amount;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {
            // Each emitted value must be a Double, otherwise the cast throws a ClassCastException.
            addAmount((Double) o);
        }
    }

    // 管理库存的非服务类商品联网查询库存，其余情况库存置空
    public void loadStockNum(final VipRetailIndent indent) {
        // Only indents with StockFlag "1" go through the lookup; all others go straight to the
        // empty stock value at the end.
        if ("1".equals(indent.getStockFlag())) {
            try {
                ItemBean itemBean = itemModel.findItem(user.posBranchId, indent.getItemId());
                // Service items have no stock, so they report an empty value at once.
                if ("1".equals(itemBean.getServesItemFlag())) {
                    indent.setStockNum("");
                    view.getStockNum(indent);
                    return;
                }
                // When offline, the method still returns below without calling the view, so the
                // indent keeps whatever stock value it held before.
                if (NetworkUtils.isConnectedToInternet()) {
                    String posStorageId = MyApp.getInstance().getLoginOperator().posStorageId;
                    SheetApi.getBranchStockNum(indent.getItemId(), posStorageId, new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                        @Override
                        public void onNext(BaseResp2 baseResp2) {
                            handleResult(baseResp2);
                        }

                        protected void handleResult(BaseResp2 baseResp2) {
                            // A non-zero status or empty data counts as "unknown", and the stock
                            // is set empty; either way the view is notified once.
                            if (baseResp2.status == 0 && !TextUtils.isEmpty(baseResp2.data)) {
                                String stock = baseResp2.data;
                                Logger.logDebug(indent.getItemName() + "///" + indent.getItemId() + "当前库存数量为" + stock);
                                indent.setStockNum(stock);
                            } else {
                                indent.setStockNum("");
                            }
                            view.getStockNum(indent);
                        }
                    }, new TypeToken<BaseResp2>() {
                    }.getType()));
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        indent.setStockNum("");
        view.getStockNum(indent);
    }
}
