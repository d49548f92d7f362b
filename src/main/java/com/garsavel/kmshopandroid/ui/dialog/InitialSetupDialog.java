/*
 * Runs a setup dialog where the user chooses a web shop URL, a local branch, a storehouse and a
 * POS number. Row clicks either open a sub-dialog or ask SysSettingPresnterImpl for data, whose
 * results return through the SettingsView callbacks below. BasicsSetEvent and LocalMechanismEvent
 * objects delivered by EventBus are copied into four PosBasicSettingsBean objects and their
 * TextViews. Picking a branch also fetches that branch's POS list and reuses or registers a POS
 * number for this device's MAC address. OK requires all four values, saves them through the
 * presenter and posts a completion event.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetPOSIdLoginIpReqBean;
import com.garsavel.kmshopandroid.bean.http.req.SavePosReq;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.SearchPosRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.presenter.impl.SysSettingPresnterImpl;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopandroid.view.SettingsView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Registered with EventBus from onCreate until dismissal, and acts as the view the presenter
 * reports back to.
 */
public class InitialSetupDialog extends BaseDialog implements SettingsView {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.tv_shop_website)
    TextView tvShopWebsite;
    @Bind(R.id.lin_shop_website)
    LinearLayout linShopWebsite;
    @Bind(R.id.tv_local_mechanism)
    TextView tvLocalMechanism;
    @Bind(R.id.lin_local_mechanism)
    LinearLayout linLocalMechanism;
    @Bind(R.id.tv_storehouse)
    TextView tvStorehouse;
    @Bind(R.id.lin_storehouse)
    LinearLayout linStorehouse;
    @Bind(R.id.tv_pos_id)
    TextView tvPosId;
    @Bind(R.id.lin_pos_id)
    LinearLayout linPosId;
    @Bind(R.id.btn_ok)
    Button btnOk;
    /**
     * Cast to Activity in onCreate and in the close handler, so the dialog must be built with an
     * Activity context.
     */
    private Context context;
    private ShopWebsiteSettingDialog shopWebsiteSettingDialog;
    private LocalMechanismDialog localMechanismDialog;
    private StoreHouseDialog storeHouseDialog;
    private PosIdDialog posIdDialog;
    private PosBasicSettingsBean posBasicSettingsBean;
    //后台网址
    private PosBasicSettingsBean sysSettingWebsite = new PosBasicSettingsBean();
    /**
     * Each setting bean holds the id, name and chosen value of one entry. OK passes all four to
     * the presenter, and each one's value must be non-empty first.
     */
    private PosBasicSettingsBean sysSettingLocal=new PosBasicSettingsBean();
    private PosBasicSettingsBean sysSettingStoreHouse=new PosBasicSettingsBean();
    private PosBasicSettingsBean sysSettingPosId=new PosBasicSettingsBean();
    /**
     * The presenter is given this dialog as its view, so a request such as getBranchBeanInfo() is
     * answered by calling the matching SettingsView method on this object.
     */
    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);


    private String DEFAULTURL = "http://webshop.example:81/webshopdemo_bz/Home/index.aspx";//默认URL
    /**
     * Compared, case-sensitively, with the LoginIp of each POS returned by the server, and sent as
     * LoginIp when a new POS is saved.
     */
    private String loginIp;//本机MAC地址

    public InitialSetupDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is sized from the screen: half its width and two thirds of its height,
        // e.g. 1920x1080 gives 960x720.
        View rootView = View.inflate(context, R.layout.dialog_initial_setup, null);
        Configure.init((Activity) context);
        setContentView(rootView, new ViewGroup.LayoutParams(Configure.screenWidth / 2, Configure.screenHeight / 3 * 2));

        // Binding must come before initView, which writes to tvTitle, and before any click or
        // event can reach the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Undoes the EventBus registration on dismissal, so events stop updating this dialog once
        // it is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().unregister(InitialSetupDialog.this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();
        setCancelable(false);//不能通过Esc退出
        setCanceledOnTouchOutside(false);//禁止点击外部退出
    }
    private void initView() {
        tvTitle.setText(context.getResources().getString(R.string.basics_setting));
        linShopWebsite.setClickable(true);
        // Stores an empty "pos_url" preference each time the dialog is created.
        SharedPrefUtil.putString(context, "pos_url", "");
        MyApp.VersionType type=MyApp.getInstance().getVersionType();
    }
    /**
     * 查询本地机构下所有POS号
     */
    private void getAllBrandPosId() {
        // Asks the server for every POS of the branch currently held in sysSettingLocal. A
        // non-empty row list is passed to filtratePosId.
        GetPOSIdLoginIpReqBean getPOSIdReqBean = new GetPOSIdLoginIpReqBean();
        getPOSIdReqBean.Func = "SearchPos";
        getPOSIdReqBean.setBranchId(sysSettingLocal.getValue());
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<SearchPosRespBean>>() {
            @Override
            public void onNext(RespListBean<SearchPosRespBean> basicBean) {
                // A non-zero status shows the server message. A zero status with no rows does
                // nothing, so no POS number is chosen or saved.
                if (basicBean.status == 0) {
                    if (basicBean.table != null && basicBean.table.row != null
                            && basicBean.table.row.size() != 0) {
                        //根据mac地址遍历当前所有门店所有pos,成功则将本地pos覆盖,失败则新建一个POS
                        filtratePosId(basicBean.table.row);

                    }
                } else {
                    showToast(basicBean.msg);
                }
            }
        }, new TypeToken<RespListBean<SearchPosRespBean>>() {
        }.getType()), getPOSIdReqBean);
    }

    //根据mac地址遍历当前所有门店所有pos,成功则将本地pos覆盖,失败则新建一个POS并上传到后台
    private void filtratePosId(ArrayList<SearchPosRespBean> posBeanList) {
        String posId = "";
        for (int i = 0; i < posBeanList.size(); i++) {
            // The first POS whose LoginIp equals this device's MAC wins. TextUtils.equals also
            // handles a null LoginIp without throwing.
            if (TextUtils.equals(loginIp,posBeanList.get(i).LoginIp)){
                posId = posBeanList.get(i).POSId;
                break;
            }
        }
        //如果所有门店没有当前登录的pos，添加一个Pos
        if (!TextUtils.isEmpty(posId)) {
            tvPosId.setText(posId);
            sysSettingPosId.setValue(posId);
        } else {
            // With no match, a fresh number is picked and sent to the server. The field and label
            // are only set once that save succeeds.
            posId = getUnUsePosId(posBeanList, new SearchPosRespBean());
            savePosId(posId);
        }
    }

    //随机生成一个未被占用的POS号
    private String getUnUsePosId(ArrayList<SearchPosRespBean> posBeanList, SearchPosRespBean posBean) {
        // Math.random() * 100 + 1 truncates to 1..100. Multiples of ten are stepped down by one,
        // e.g. 40 becomes 39 and 100 becomes 99, so the result never ends in zero.
        int posId = (int) (Math.random() * 100 + 1);
        posId = posId % 10 == 0 ? posId - 1 : posId;
        posBean.POSId = posId + "";
        // contains compares with SearchPosRespBean.equals, so whether a number counts as taken
        // depends on that class's equality. The same probe object is reused by every retry.
        if (posBeanList.contains(posBean)) {
            // Retries with a new random number until one is not found in the list.
            return getUnUsePosId(posBeanList, posBean);
        } else {
            return posId + "";
        }
    }
    /**
     * 保存posId
     *
     * @param posId
     */
    private void savePosId(final String posId) {
        SavePosReq posReqBean = new SavePosReq();
        posReqBean.Func = "SavePos";
        // The new POS is registered under the selected branch with this device's MAC as LoginIp,
        // so a later branch selection on the same device finds it again in filtratePosId.
        posReqBean.BranchId = sysSettingLocal.getValue();
        posReqBean.POSId = posId;
        posReqBean.MachineName = "Android门店POS";
        posReqBean.LoginIp = loginIp;
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 basicBean) {
                if (basicBean != null) {
                    if (basicBean.status == 0) {
                        // On success the 104 event is handled by calling the handler directly, not
                        // posted through EventBus. The label and sysSettingPosId update at once,
                        // and posValue is the same object the field already holds.
                        sysSettingPosId.setValue(posId);
                        BasicsSetEvent basicsSetEvent = new BasicsSetEvent();
                        basicsSetEvent.operationType=104;
                        basicsSetEvent.posValue=sysSettingPosId;
                        onEventMainThread(basicsSetEvent);
                    } else {
                        showToast(basicBean.msg);
                    }
                } else {
                    // A null response is treated as the server being unreachable.
                    showToast("无法连到服务器。");
                }
            }
        }, context, new TypeToken<BaseResp2>() {
        }.getType(), true), posReqBean);
    }
    @OnClick({R.id.img_close, R.id.lin_shop_website, R.id.lin_local_mechanism, R.id.lin_storehouse, R.id.lin_pos_id, R.id.btn_ok})
    public void onClick(View view) {
        // One handler serves all six clicked views, picking the branch by view id.
        switch (view.getId()) {
            case R.id.img_close:
                ((Activity) context).finish();
                dismiss();
                break;
            case R.id.lin_shop_website:
                // A bean with an empty id or value is given the "WebShopUrl" id and display name
                // before being edited. Either way the sub-dialog edits the same sysSettingWebsite
                // instance.
                if(sysSettingWebsite.getId()==null||"".equals(sysSettingWebsite.getId())||sysSettingWebsite.getValue()==null||"".equals(sysSettingWebsite.getValue())){
                    sysSettingWebsite.setId("WebShopUrl");
                    sysSettingWebsite.setName(context.getString(R.string.shop_website));
                    shopWebsiteSettingDialog=new ShopWebsiteSettingDialog(context,sysSettingWebsite);
                }else{
                    shopWebsiteSettingDialog=new ShopWebsiteSettingDialog(context,sysSettingWebsite);
                }
                shopWebsiteSettingDialog.show();
                break;
            case R.id.lin_local_mechanism:
                // The branch list comes back through getBranchBeanInfo(List) below, which opens
                // the picker or shows a toast.
                sysSettingPresnter.getBranchBeanInfo();
                break;
            case R.id.lin_storehouse:
                // Storehouses are looked up per branch, so a branch must already be chosen. The
                // answer arrives in getStoreHouseInfo(List).
                if (sysSettingLocal.getValue()!=null&&!"".equals(sysSettingLocal.getValue())){
                    sysSettingPresnter.getStoreHouseInfo(sysSettingLocal.getValue());
                }else{
                    ToastManager.getInstance().showToast(context,"请先选择本地机构");
                }
                break;
            case R.id.lin_pos_id:
                // Checks the branch label first, then the stored branch value, before the POS
                // number dialog is opened for that branch.
                if (StringUtils.isEmpty(tvLocalMechanism.getText().toString())) {
                    showToast("请先选择本地机构");
                    return;
                }
                if(!"".equals(sysSettingLocal.getValue())){
                    posIdDialog=new PosIdDialog(context,sysSettingPosId,sysSettingLocal.getValue());
                    posIdDialog.show();
                }else{
                    ToastManager.getInstance().showToast(context,"请先选择本地机构");
                }
                break;
            case R.id.btn_ok:
                // The four settings are checked in the order website, branch, storehouse, POS. The
                // first empty one shows its toast and stops the save.
                if(sysSettingWebsite.getValue()==null||"".equals(sysSettingWebsite.getValue())){
                    ToastManager.getInstance().showToast(context,"请填写后台网址");
                    return;
                }
                if(sysSettingLocal.getValue()==null||"".equals(sysSettingLocal.getValue())){
                    ToastManager.getInstance().showToast(context,"请选择本地机构");
                    return;
                }
                if(sysSettingStoreHouse.getValue()==null||"".equals(sysSettingStoreHouse.getValue())){
                    ToastManager.getInstance().showToast(context,"请选择出货仓库");
                    return;
                }
                if(sysSettingPosId.getValue()==null||"".equals(sysSettingPosId.getValue())){
                    ToastManager.getInstance().showToast(context,"请填写POS机号");
                    return;
                }
                // All four settings are written one after another. If any write throws, the error
                // is logged, the dialog stays open and no completion event is sent, though earlier
                // writes are not undone here.
                try {
                    sysSettingPresnter.updateBasicsSetting(sysSettingWebsite);
                    sysSettingPresnter.updateBasicsSetting(sysSettingLocal);
                    sysSettingPresnter.updateBasicsSetting(sysSettingStoreHouse);
                    sysSettingPresnter.updateBasicsSetting(sysSettingPosId);
                }catch (Exception e){
                    Logger.logDebug("本地基础设置插库失败");
                    return;
                }
                LogWriter.writeOperateLog("初始化完成");
                // Only after every write succeeds is the "first" preference set to true,
                // DialogEvent(1000) posted and the dialog closed.
                SharedPrefUtil.putBoolean(MyApp.getInstance(), "first", true);
                EventBus.getDefault().post(new DialogEvent(1000));
                dismiss();
                break;
        }
    }
    private void initData() {
        NetworkUtils.isWifi(context);
        // The MAC address is upper-cased before use, which matters because filtratePosId compares
        // it exactly with the server's LoginIp values.
        loginIp = NetworkUtils.getMacAddress().toUpperCase();
        //初始化POSID
        sysSettingPosId.setId("Retail_PosId");
        sysSettingPosId.setName(context.getString(R.string.pos_id));
    }
    /**
     * 获取门店信息
     */
    public void GetBranchDatas() {
        BaseReqBean reqBean = new BaseReqBean();
        // Requests all branches with FlowId "-1" and stores them locally, for later use in branch
        // selection.
        reqBean.Func = "GetBranch";
        reqBean.FlowId = "-1";
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<BranchBean>>() {
            @Override
            public void onNext(RespListBean<BranchBean> basicBean) {
                if (basicBean.status == 0) {
                    if (basicBean.table != null && basicBean.table.row != null
                            && basicBean.table.row.size() != 0) {
                        List<BranchBean> branchBeans = basicBean.table.row;
                        // Local branches are cleared and refilled only when rows arrived. An empty
                        // but successful answer keeps the old table and shows no toast.
                        MyApp.getInstance().getDaoSession().getBranchBeanDao().deleteAll();
                        for (BranchBean branchBean : branchBeans) {
                            MyApp.getInstance().getDaoSession().getBranchBeanDao().insert(branchBean);
                        }
                        ToastManager.getInstance().showToast(context, "门店信息下载完成");
                    }
                } else {
                    ToastManager.getInstance().showToast(context, "下载门店信息错误：" + basicBean.msg);
                }
            }
        }, new TypeToken<RespListBean<BranchBean>>() {
        }.getType()), reqBean);
    }
    @Subcriber
    public void onEventMainThread(BasicsSetEvent basicsSetEvent){
        if(null!=basicsSetEvent){
            // Only operation types 101 and 104 are handled; any other type is ignored.
            switch (basicsSetEvent.operationType){
                case 101:
                    // After a 101 event the event's bean replaces sysSettingWebsite, and branches
                    // are downloaded again from the server.
                    tvShopWebsite.setText(basicsSetEvent.posValue.getValue());
                    sysSettingWebsite=basicsSetEvent.posValue;
                    GetBranchDatas();
                    break;
                case 104:
                    // A 104 event replaces sysSettingPosId with the event's bean and shows its
                    // value.
                    tvPosId.setText(basicsSetEvent.posValue.getValue());
                    sysSettingPosId=basicsSetEvent.posValue;
                    break;
            }
        }
    }

    @Subcriber
    public void onEventMainThread(LocalMechanismEvent localMechanismEvent) {
        if (null != localMechanismEvent) {
            // Only types 102 and 103 are handled; others are ignored.
            switch (localMechanismEvent.operationType) {
                case 102:
                    tvLocalMechanism.setText(localMechanismEvent.value.getName());
                    // A 102 event sets the branch and the storehouse to the same id and name, so
                    // OK can pass its checks without a separate storehouse choice.
                    tvStorehouse.setText(localMechanismEvent.value.getName());

                    sysSettingLocal.setId("Retail_POSBanchId");
                    sysSettingLocal.setName("本地机构");
                    sysSettingLocal.setcName(localMechanismEvent.value.getName());
                    sysSettingLocal.setValue(localMechanismEvent.value.getId());

                    sysSettingStoreHouse.setId("Retail_POSStorageId");
                    sysSettingStoreHouse.setName("本地仓库");
                    sysSettingStoreHouse.setcName(localMechanismEvent.value.getName());
                    sysSettingStoreHouse.setValue(localMechanismEvent.value.getId());

                    // Choosing a branch starts the POS lookup, which may set or register this
                    // device's POS number.
                    getAllBrandPosId();
                    break;
                case 103:
                    // A 103 event changes only the storehouse and leaves the branch and POS number
                    // as they are.
                    tvStorehouse.setText(localMechanismEvent.value.getName());

                    sysSettingStoreHouse.setId("Retail_POSStorageId");
                    sysSettingStoreHouse.setName("本地仓库");
                    sysSettingStoreHouse.setcName(localMechanismEvent.value.getName());
                    sysSettingStoreHouse.setValue(localMechanismEvent.value.getId());
                    break;
            }
        }
    }


    /**
     * This and the other callbacks with empty bodies ignore whatever the presenter sends them.
     */
    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> sysSettingBeanList) {

    }

    @Override
    public void updateBasicsSysSetting(String isUpdate) {

    }

    @Override
    public void getSystemPrintType(String stype) {

    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> branchBeanList) {
        // A null or empty storehouse list opens nothing and shows no message.
        if(null!=branchBeanList&&branchBeanList.size()>0){
            storeHouseDialog = new StoreHouseDialog(context, branchBeanList);
            storeHouseDialog.show();
        }
    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> branchBean) {
        // An empty branch list gets a toast about network and website settings instead of the
        // picker.
        if(null!=branchBean&&branchBean.size()>0){
            localMechanismDialog = new LocalMechanismDialog(context,branchBean);
            localMechanismDialog.show();
        }else{
            ToastManager.getInstance().showToast(context,"没有检测到门店信息，请确认网络畅通并且后台网址设置正确");
        }
    }

    public void getLitteClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {

    }

    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {

    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> posBasicSettingsBeanList) {

    }

    @Override
    public void getItemClsInfo(List<ItemClsBean> itemClsBeanList) {

    }

    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> itemClsBeanList) {

    }

    public void getScaleBarWeightAccuracy(String msg) {

    }

    public void getScaleBarMoneyAccuracy(String msg) {

    }

    public void getScaleBarFormat(String msg) {

    }

    public void getScaleBarIdentification(String msg) {

    }

    @Override
    public void PrintSettingInfo(List<PosSettingBean> posSettingBeanList) {

    }

    @Override
    public void getXddPaymentSetting(List<SysSettingBean> sysSettingBeanList) {

    }
}
