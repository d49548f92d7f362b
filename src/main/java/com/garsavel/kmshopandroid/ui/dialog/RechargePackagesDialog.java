/*
 * Lists recharge packages for one member and lets the user pick one, with tabs choosing the
 * package type. onCreate sizes the dialog to two thirds of the screen, binds the views, reads the
 * branch id from the stored POS settings and wires the list and the tabs. It then asks the
 * presenter for the member's class by id. The presenter answers through VipInfoView callbacks: a
 * non-null class triggers a type "0" package request, and that result fills the adapter and
 * rechargePackagesList. Tapping a row stamps the current type on the bean, posts it on the default
 * EventBus and dismisses.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.VipInfoView;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RechargePackagesBean;
import com.garsavel.kmshopandroid.bean.RetailEntityS;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.presenter.impl.VipPresnterImpl;
import com.garsavel.kmshopandroid.ui.adapter.RechargePackagesAdp;
import com.garsavel.kmshopandroid.views.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 充值优惠套餐
 */
public class RechargePackagesDialog extends BaseDialog implements VipInfoView {
    @Bind(R.id.lv_recharge_packages)
    ListView lvRechargePackages;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.btn_out)
    Button btnOut;
    @Bind(R.id.img_out)
    ImageView imgOut;
    @Bind(R.id.tab)
    TabLayout tab;
    RechargePackagesAdp rechargePackagesAdp;
    /**
     * Stays null until the first non-null getRechargePackages result or tab change. The item click handler reads
     * it by position.
     */
    List<RechargePackagesBean> rechargePackagesList;
    private Context context;
    private String id;
    private String branchId;
    VipClsBean vipClsBean;
    //系统设置
    PosBasicSettingsBean sysSettingBean = new PosBasicSettingsBean();

    /**
     * id is turned from null into empty, so initData can test it with equals.
     */
    public RechargePackagesDialog(Context context, String id) {
        super(context, R.style.myDialog);
        this.context = context;
        this.id = StringUtil.nullToEmpty(id);
    }

    /**
     * The presenter is built in a field initializer, which runs before the constructor body, and
     * gets this dialog as the view that receives its callbacks.
     */
    VipPresnterImpl vipPresnter = new VipPresnterImpl(this);
    /**
     * Holds the package type for the selected tab; it starts at "0" to match the first request
     * made in getVipClsBean.
     */
    String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_recharge_packages, null);
        Configure.init((Activity) context);
        // Both sides use integer division before multiplying, e.g. a width of 1000 gives 1000 / 3
        // * 2 = 666.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth / 3 * 2, Configure.screenHeight / 3 * 2));
        ButterKnife.bind(this);

        // unique() yields null when no settings row has this id. branchId then stays null and is
        // passed as null to every package request.
        sysSettingBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
        if (sysSettingBean != null && sysSettingBean.getValue() != null) {
            branchId = sysSettingBean.getValue();
        }
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                ButterKnife.unbind(this);
            }
        });
        // initView runs before initData so that the adapter exists when the presenter callbacks
        // fill it.
        initView();
        initData();
    }

    private void initData() {
        // With an empty id no class lookup runs, so vipClsBean stays null and tab changes are
        // ignored.
        if (!"".equals(id)) {
            vipPresnter.getVipClsBean(id);
        }
    }

    private void initView() {
        rechargePackagesAdp = new RechargePackagesAdp(context);
        lvRechargePackages.setAdapter(rechargePackagesAdp);
        lvRechargePackages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rechargePackagesList, which is the same list last handed to the
                // adapter, so rows and beans line up.
                RechargePackagesBean rechargePackagesBean = rechargePackagesList.get(position);
                // The bean carries the type chosen at the moment of the tap, e.g. "1" after tab_xq
                // was checked.
                rechargePackagesBean.setType(type);
                EventBus.getDefault().post(rechargePackagesBean);
                dismiss();
            }
        });

        tab.setOnCheckedChangeListener(new TabLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(TabLayout tabLayout, int checkId) {
                // Tabs do nothing until getVipClsBean has stored a non-null class.
                if (vipClsBean != null) {
                    if (checkId == R.id.tab_cz) {
                        type = "0";
                    } else if (checkId == R.id.tab_xq) {
                        type = "1";
                    } else {
                        // Any checked id other than tab_cz or tab_xq maps to "2".
                        type = "2";
                    }
                    // The list is emptied at once so rows from the previous tab cannot be shown or
                    // picked while the new request is pending.
                    rechargePackagesList = new ArrayList<RechargePackagesBean>();
                    rechargePackagesAdp.getDate(rechargePackagesList);
                    vipPresnter.getRechargePackages(id, type, branchId);
                }
            }
        });
    }

    @OnClick({R.id.btn_out, R.id.btn_sure, R.id.img_out})
    public void onClick(View view) {
        switch (view.getId()) {

            // The sure button is accepted but does nothing; a package is chosen by tapping a row.
            case R.id.btn_sure:

                break;
            // The close icon and the out button both just dismiss, without posting any event.
            case R.id.img_out:
            case R.id.btn_out:
                dismiss();
                break;

        }
    }

    /**
     * The unused VipInfoView callbacks are left empty.
     */
    @Override
    public void getVipBean(VipBean vipBean) {

    }

    @Override
    public void getConsumptionFlowe(List<RetailEntityS> retailEntityBeen) {

    }

    @Override
    public void getVipCashFlow(List<VipCashFlowEntityBean> vipCashFlowEntityBeen) {

    }

    @Override
    public void getVipClsBean(VipClsBean vipClsBean) {
        // The class is stored even when null, and a null class turns off tab handling.
        this.vipClsBean = vipClsBean;
        if (vipClsBean != null) {
            // This request always asks for type "0", whichever tab is checked at that moment.
            vipPresnter.getRechargePackages(id, "0", branchId);
        }
    }

    @Override
    public void getRechargePackages(List<RechargePackagesBean> rechargePackagesBeanList) {
        // A null result is ignored, so the previous list and rows stay in place.
        if (rechargePackagesBeanList != null) {
            XLog.d("rechargePackagesBeanList.size()=" + rechargePackagesBeanList.size());
            rechargePackagesAdp.getDate(rechargePackagesBeanList);
            // Keeping the same reference the adapter received keeps click positions matched to the
            // displayed rows.
            this.rechargePackagesList = rechargePackagesBeanList;
        }
    }
}
