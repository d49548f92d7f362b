/*
 * Lets the user pick the shop branch this POS device belongs to, then registers the device there
 * and wipes branch-specific local data. Eligible branches are read from the local database into
 * branchBeanList and shown by the pull-up list, either in pages of 15 or by a prefix search.
 * Tapping a branch asks the server for the POS ids already registered at that branch. The device
 * reuses the id whose LoginIp equals its own upper-cased MAC address; otherwise it registers a
 * fresh id, or its current id, through SavePos. On success the id is stored locally, cached tables
 * and sync flags are cleared, an event carrying the branch is posted, and the view returns to the
 * basic settings fragment.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetPOSIdLoginIpReqBean;
import com.garsavel.kmshopandroid.bean.http.req.SavePosReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SearchPosRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.ui.adapter.LocalMechanismAdp;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.views.PullUpMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class SettingLocalMechanismFragment extends BaseDeFaultFragment implements PullUpMoreListView.OnLoadListener {
    @Bind(R.id.bt_branch_search)
    Button btBranchSearch;
    @Bind(R.id.et_search_branch)
    ClearEditText etSearchBranch;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    private DaoSession daoSession;
    @Bind(R.id.rv_item_cls)
    RecyclerView rvItemCls;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private SimpleRecyclerAdapter<BranchBean> mAdapter = null;
    LocalMechanismAdp localMechanismAdp;
    @Bind(R.id.item_cls)
    PullUpMoreListView itemCls;
    /**
     * Shared buffer of the branches on screen: the first-page query clears and refills it, paging
     * appends to it, and initListData may swap it for a search result list.
     */
    private List<BranchBean> branchBeanList = new ArrayList<>();
    /**
     * Branch chosen by the last item tap. The server lookup, the SavePos request and the cleanup
     * event all read it, and they are only reached after a tap has set it.
     */
    private BranchBean branchBean;
    /**
     * Trimmed text of the last search. Paging reuses it, so after a keyword search the later pages
     * keep the same prefix filter.
     */
    private String branchKey;
    private Cursor mCursor;
    /**
     * This device's MAC address in upper case. It is compared with each registered row's LoginIp
     * and sent as LoginIp when saving.
     */
    private String loginIp;
    /**
     * Local setting row with id Retail_PosId; its value is overwritten and saved once a POS id is
     * settled.
     */
    private PosBasicSettingsBean posBasicSettingPosId;

    @Override
    protected void initViewsAndEvents() {
    }

    public SettingLocalMechanismFragment setString() {
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_store_house;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.local_mechanism));
        NetworkUtils.isWifi(context);
        // TextUtils.equals in filtratePosId is case-sensitive, so a registered LoginIp matches
        // only if it is stored in this same upper-case form.
        loginIp = NetworkUtils.getMacAddress().toUpperCase();
        posBasicSettingPosId = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder()
                .where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_PosId")).build().unique();
        localMechanismAdp = new LocalMechanismAdp(context);
        itemCls.setAdapter(localMechanismAdp);
        itemCls.setOnILoadListener(this);
        // The total count of eligible branches is handed to the list before any page is loaded.
        itemCls.setDataSize(GetBranchBeanSize());
        itemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XLog.d("NetWorkUtils.isNetworkConnected()==" + NetworkUtils.isConnectedToInternet());
                // Choosing a branch needs the server's list of registered POS ids, so when offline
                // a toast is shown and nothing changes.
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast("断网状态，请检查网络。");
                    return;
                }
                branchBean = (BranchBean) localMechanismAdp.getItem(position);
                getAllBrandPosId();
            }
        });
        // Loads the first page of up to 15 branches into branchBeanList and displays it.
        initListData(fristGetBranchBeanInfo(branchBeanList));
    }

    /**
     * Scans the rows in order and takes the POSId of the first row whose LoginIp equals this
     * device's. For example, rows (other device, 3) and (this device, 7) give 7, which is then
     * saved only locally because the server already holds it.
     */
    private void filtratePosId(ArrayList<SearchPosRespBean> row) {
        String POSId = "";
        for (int i = 0; i < row.size(); i++) {
            if (TextUtils.equals(loginIp, row.get(i).LoginIp)) {
                POSId = row.get(i).POSId;
                break;
            }
        }
        //当前设备已在该机构登记过POSId
        if (!TextUtils.isEmpty(POSId)) {
            posBasicSettingPosId.setValue(POSId);
            new SettingsManager().savePosBasicSetting(posBasicSettingPosId);
            changeBranchAndClear();
        } else {
            // No row belongs to this device, so a random id that no row uses is registered with
            // the server.
            savePosId(getUnUsePosId(row, new SearchPosRespBean()));
        }
    }

    /**
     * 获取机构里所有的POSId列表
     */
    private void getAllBrandPosId() {
        GetPOSIdLoginIpReqBean reqbean = new GetPOSIdLoginIpReqBean();
        reqbean.Func = "SearchPos";
        reqbean.setBranchId(branchBean.getId());
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<SearchPosRespBean>>() {
            @Override
            public void onNext(RespListBean<SearchPosRespBean> posRespBean) {
                // Status 0 is success. An empty or missing row list means the branch has no POS
                // registered yet, so the current local id value is registered as it is.
                if (posRespBean.status == 0) {
                    if (posRespBean.table == null || posRespBean.table.row == null || posRespBean.table.row.size() == 0) {
                        savePosId(posBasicSettingPosId.getValue());
                        return;
                    }
                    if (posRespBean.table != null && posRespBean.table.row != null && posRespBean.table.row.size() != 0) {
                        filtratePosId(posRespBean.table.row);
                    }
                } else {
                    // A non-zero status shows the server's message and leaves everything
                    // unchanged.
                    showToast(posRespBean.msg);
                }
            }
        }, new TypeToken<RespListBean<SearchPosRespBean>>() {
        }.getType()), reqbean);
    }

    //随机生成1-100之间个位不为0且未被占用的POSId
    private String getUnUsePosId(ArrayList<SearchPosRespBean> rows, SearchPosRespBean searchPos) {
        String posId = "";
        // Math.random() lies in [0,1), so random is 1 to 100. A multiple of ten drops by one (100
        // becomes 99, 30 becomes 29), so the last digit is never 0.
        int random = (int) (Math.random() * 100 + 1);
        if (random % 10 == 0) {
            random = random - 1;
        }
        searchPos.POSId = random + "";
        // The match relies on SearchPosRespBean's equals. On a hit the same bean gets a new random
        // value in a recursive retry, until an id no row uses turns up.
        if (rows.contains(searchPos)) {
            posId = getUnUsePosId(rows, searchPos);
        } else {
            posId = searchPos.POSId;
        }
        return posId;
    }

    /**
     * Null or empty results are ignored, so a search with no matches leaves the previous list on
     * screen.
     */
    private void initListData(List<BranchBean> branchBeans) {
        if (branchBeans != null && branchBeans.size() > 0) {
            this.branchBeanList = branchBeans;
            localMechanismAdp.setData(branchBeanList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has inflated the view fills the @Bind fields. onDestroyView
        // unbinds them again, leaving the fields null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lin_back, R.id.bt_branch_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                // Back replaces the right-hand settings container with the basic settings page.
                // The transaction is not added to the back stack.
                FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                mFragmentTransaction.commit();
                break;
            case R.id.bt_branch_search:
                searchBranch();
                // The keyboard is hidden after the search has run.
                KeyboardUtils.hideKeyboardFromView(btBranchSearch);
                break;
        }
    }

    /**
     * Registers the given POS id for the selected branch under this device's LoginIp. Only a
     * status 0 reply stores the id locally and starts the cleanup; any other status, or a null
     * reply, shows a toast and leaves local data as it was.
     */
    private void savePosId(final String POSId) {
        SavePosReq reqBean = new SavePosReq();
        reqBean.Func = "SavePos";
        reqBean.BranchId = branchBean.getId();
        reqBean.POSId = POSId;
        reqBean.MachineName = "Android门店POS";
        reqBean.LoginIp = loginIp;
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (baseResp2 != null) {
                    if (baseResp2.status == 0) {
                        //保存到本地
                        posBasicSettingPosId.setValue(POSId);
                        new SettingsManager().savePosBasicSetting(posBasicSettingPosId);
                        changeBranchAndClear();
                    } else {
                        showToast(baseResp2.msg);
                    }
                } else {
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), true), reqBean);
    }

    private void changeBranchAndClear() {
        XLog.d("branchBean=" + branchBean);
        XLog.d("branchBean.getName=" + branchBean.getName());
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        try {
            // Resets maxFlowId to -1 in transtype_info for the six entity kinds whose local tables
            // are emptied below.
            daoSession.getDatabase().execSQL(
                    "update transtype_info " +
                            "set maxFlowId=-1 where funname in ('ItemBranchEntity','OperatorEntity','PromotionEntity'," +
                            "'RechargeSchemeManageEntity','EnquiryTemplateEntity','VipClsBranchGrantEntity')");
        } catch (Exception e) {
            // If the update fails the method returns after the toast, so no table is emptied, no
            // event is posted and the page stays open.
            e.printStackTrace();
            Logger.logDebug("本地机构设置失败");
            showToast("本地机构设置失败");
            return;
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
            // Clearing the session drops greenDAO's cached entities, on failure too, so later
            // reads go to the database instead of returning objects loaded before the update.
            daoSession.clear();
        }
        // Everything from here runs only after the update succeeded; these deletes throw away the
        // locally cached data set up for the branch used before.
        MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().deleteAll();
        //清空商品资料
        MyApp.getInstance().getDaoSession().getItemBranchBeanDao().deleteAll();
        //清空商品促销
        MyApp.getInstance().getDaoSession().getPromotionBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionEntryBeanDao().deleteAll();
        //清空操作员资料
        MyApp.getInstance().getDaoSession().getOperatorBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().deleteAll();
        MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().deleteAll();
        MyApp.getInstance().getDaoSession().getPromotionBeanDao().deleteAll();
        //删除所有标志的数据
        ConfigUtils.remove(PrefKeys.ItemBranchEntitySyncTypes);
        ConfigUtils.remove(PrefKeys.OperatorEntitySyncTypes);
        ConfigUtils.remove(PrefKeys.PromotionEntitySyncTypes);
        ConfigUtils.remove(PrefKeys.RechargeSchemeManageEntitySyncTypes);
        ConfigUtils.remove(PrefKeys.VipClsBranchGrantEntitySyncTypes);
        //公告
        SysSettingBeanDao sysSettingBeanDao1 = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
        SysSettingBean sysSettingBean1 = sysSettingBeanDao1.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Bulletin_Content_Count")).unique();
        // Each counter row is reset to "0" only if it exists; a missing row stays missing.
        if (sysSettingBean1 != null) {
            sysSettingBean1.setValue("0");
            sysSettingBeanDao1.update(sysSettingBean1);
        }
        MyApp.getInstance().getDaoSession().getBulletinContentBeanDao().deleteAll();

        //送货单
        SysSettingBeanDao sysSettingBeanDao = MyApp.getInstance().getDaoSession().getSysSettingBeanDao();
        SysSettingBean sysSettingBean = sysSettingBeanDao.queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Delivery_Count")).unique();
        if (sysSettingBean != null) {
            sysSettingBean.setValue("0");
            sysSettingBeanDao.update(sysSettingBean);
        }
        LocalMechanismEvent localMechanismEvent = new LocalMechanismEvent();
        // Event type 102 delivers the new branch to subscribers on the default simple EventBus.
        // The posted value is the same BranchBean object this fragment holds.
        localMechanismEvent.operationType = 102;
        localMechanismEvent.value = branchBean;
        org.simple.eventbus.EventBus.getDefault().post(localMechanismEvent);
        // The server reply can arrive after the fragment is detached. With no activity there is no
        // fragment manager, so navigation is skipped while the data reset above still stands.
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
        mFragmentTransaction.commit();
    }

    /**
     * 关键字搜索机构。
     */
    private void searchBranch() {
        branchKey = etSearchBranch.getText().toString().trim();
        List<BranchBean> branchBeans;
        // A non-empty key returns every eligible branch whose name or id starts with it, with no
        // page limit. greenDAO joins the where and whereOr parts with AND, giving filter AND (name
        // LIKE key% OR id LIKE key%). An empty key falls back to the first page.
        if (!TextUtils.isEmpty(branchKey)) {
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            QueryBuilder<BranchBean> stockOnHandBeanQueryBuilder = daoSession.getBranchBeanDao().queryBuilder();
            WhereCondition whereCondition = stockOnHandBeanQueryBuilder.and(
                    BranchBeanDao.Properties.Property.notEq("9"),
                    BranchBeanDao.Properties.POSFlag.notEq("0"),
                    BranchBeanDao.Properties.UseFlag.eq("1"));
            branchBeans = stockOnHandBeanQueryBuilder.where(whereCondition)
                    .whereOr(BranchBeanDao.Properties.Name.like(branchKey + '%'),
                            BranchBeanDao.Properties.Id.like(branchKey + '%'))
                    .orderAsc(BranchBeanDao.Properties.Id).list();
            daoSession.clear();
            if (branchBeans == null) return;
        } else {
            branchBeans = fristGetBranchBeanInfo(branchBeanList);
        }
        initListData(branchBeans);
    }


    /**
     * 筛选机构
     */
    public List<BranchBean> fristGetBranchBeanInfo(List<BranchBean> branchBeans) {
        // Replaces the contents of the given list in place with the first eligible branches and
        // returns that same list. The query runs before clear, so a query error returns the list
        // unchanged.
        try {
            List<BranchBean> superTypes = new ArrayList();
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            QueryBuilder<BranchBean> stockOnHandBeanQueryBuilder = daoSession.getBranchBeanDao().queryBuilder();
            // A branch is eligible when Property is not "9", POSFlag is not "0" and UseFlag is
            // "1".
            WhereCondition whereCondition = stockOnHandBeanQueryBuilder.and(BranchBeanDao.Properties.Property.notEq("9"), BranchBeanDao.Properties.POSFlag.notEq("0"), BranchBeanDao.Properties.UseFlag.eq("1"));
            superTypes = stockOnHandBeanQueryBuilder
                    .where(whereCondition)
                    .limit(15)
                    .orderAsc(BranchBeanDao.Properties.Id).list();
            branchBeans.clear();
            branchBeans.addAll(superTypes);
            daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return branchBeans;
    }

    public List<BranchBean> getBranchBeanInfo(List<BranchBean> branchBeans) {
        try {
            List<BranchBean> superTypes = new ArrayList();
            DaoSession daoSession = MyApp.getInstance().getDaoSession();
            QueryBuilder<BranchBean> stockOnHandBeanQueryBuilder = daoSession.getBranchBeanDao().queryBuilder();
            WhereCondition whereCondition = stockOnHandBeanQueryBuilder.and(
                    BranchBeanDao.Properties.Property.notEq("9"),
                    BranchBeanDao.Properties.POSFlag.notEq("0"),
                    BranchBeanDao.Properties.UseFlag.eq("1"));
            // The offset is the number already loaded, so each call appends the next 15: with 15
            // rows loaded it reads rows 16 to 30. A null or empty key becomes "%", which matches
            // any name or id.
            superTypes = stockOnHandBeanQueryBuilder
                    .where(whereCondition)
                    .whereOr(BranchBeanDao.Properties.Name.like(StringUtils.isEmpty(branchKey) ? "%" : branchKey + "%"),
                            BranchBeanDao.Properties.Id.like(StringUtils.isEmpty(branchKey) ? "%" : branchKey + "%"))
                    .offset(branchBeans.size())
                    .limit(15)
                    .orderAsc(BranchBeanDao.Properties.Id).list();
            daoSession.clear();
            branchBeans.addAll(superTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return branchBeans;
    }

    /**
     * Counts eligible branches by loading all of them with the same filter as the pages, without
     * the search prefix.
     */
    private int GetBranchBeanSize() {
        List<BranchBean> superTypes = new ArrayList();
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        QueryBuilder<BranchBean> stockOnHandBeanQueryBuilder = daoSession.getBranchBeanDao().queryBuilder();
        WhereCondition whereCondition = stockOnHandBeanQueryBuilder.and(
                BranchBeanDao.Properties.Property.notEq("9"),
                BranchBeanDao.Properties.POSFlag.notEq("0"),
                BranchBeanDao.Properties.UseFlag.eq("1"));
        superTypes = stockOnHandBeanQueryBuilder.where(whereCondition)
                .orderAsc(BranchBeanDao.Properties.Id).list();
        daoSession.clear();
        return superTypes.size();
    }

    @Override
    public void loadData() {
        // Called by the list on pull-up. It appends the next page to branchBeanList, then tells
        // the list that loading has finished.
        initListData(getBranchBeanInfo(branchBeanList));
        itemCls.finishLoading();
    }
}
