/*
 * Screen for managing item classes hidden from display. It lists classes whose isdisplay flag is
 * "0", lets a tap restore one to displayed and sellable, and offers a checkbox that marks all
 * listed classes as not sellable, or sellable again. SysSettingPresnterImpl loads the classes and
 * the stored checkbox setting and answers through the SettingsView callbacks getItemClsInfo and
 * getDisplayItemClsInfo, which refill notSellItemList and the adapter. Edits go straight to the
 * item class DAO and set the change flag; when the view is destroyed, a LoadClsEvent is posted if
 * anything changed, and events with operationType 215 trigger a reload.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.SettingsView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.LoadClsEvent;
import com.garsavel.kmshopandroid.presenter.impl.SysSettingPresnterImpl;
import com.garsavel.kmshopandroid.ui.activity.SelectNotSellClassAty;
import com.garsavel.kmshopandroid.ui.adapter.NotSellClassAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 设置商品分类不显示
 */
public class NotSellClsFragment extends BaseDeFaultFragment implements View.OnClickListener, SettingsView {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;

    @Bind(R.id.lv_class_display)
    ListView lvClassDisplay;

    @Bind(R.id.chk_not_sell)
    CheckBox chkNotSell;
    private NotSellClassAdp notSellClassAdp;
    private List<ItemClsBean> itemClsBeanList = new ArrayList<>();
    private List<ItemClsBean> allClsBeanList = new ArrayList<>();
    private List<SysSettingBean> settingBeanList = new ArrayList<>();
    /**
     * Rows currently shown; the click handler indexes it by list position, so it must stay in the
     * same order as the adapter's data.
     */
    private List<ItemClsBean> notSellItemList = new ArrayList<>();
    //标记是否做了修改
    private boolean change;
    /**
     * Counts getItemClsInfo deliveries; only the second one is compared with the previous list.
     */
    private int changCount;

    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);

    int num = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_cls_display;
    }

    /**
     * Registered through EventBus in onCreateView; any DialogEvent with operationType 215 reloads
     * the class list, which ends in getItemClsInfo.
     */
    @Subcriber
    private void dialogOpaition(DialogEvent dialogEvent) {
        if (dialogEvent.operationType == 215) {
            sysSettingPresnter.getItemClsInfo();
        }
    }

    @Override
    protected void initData() {

        tvTitle.setText(getString(R.string.text_this_level_not_display));

        notSellClassAdp = new NotSellClassAdp(context);
        lvClassDisplay.setAdapter(notSellClassAdp);

        lvClassDisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Restores the tapped class to displayed and sellable, writes it with
                // insertOrReplace, then clears the DAO session so later queries read fresh rows
                // rather than cached entities.
                notSellItemList.get(position).setIsdisplay("1");
                notSellItemList.get(position).setIsSell("1");
                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(notSellItemList.get(position));
                MyApp.getInstance().getDaoSession().clear();
                notSellItemList.remove(position);
                notSellClassAdp.setDataList(notSellItemList);
                change = true;
            }
        });

        /**
         * 勾选时不显示的分类均设为不可售，取消勾选时恢复可售
         */
        chkNotSell.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: checking the box with three hidden classes listed stores "1" and writes
                // isSell "0" to all three; unchecking stores "0" and writes "1".
                if (isChecked) {
                    sysSettingPresnter.updateClsNotSell("1");
                    setNotSellItemList("0");
                } else {
                    sysSettingPresnter.updateClsNotSell("0");
                    setNotSellItemList("1");
                }
            }
        });
        //是否勾选所有可不显示不可售
        String clsNotSell = sysSettingPresnter.getClsNotSell();
        // The listener is already attached, so setChecked fires it only when it changes the state;
        // if it does, notSellItemList is still empty because classes load at the end of this
        // method, so only the setting is written. An empty stored value is first replaced with
        // "0".
        if (TextUtils.isEmpty(clsNotSell)) {
            sysSettingPresnter.updateClsNotSell("0");
            chkNotSell.setChecked(false);
        } else {
            if (TextUtils.equals(clsNotSell, "1")) {
                chkNotSell.setChecked(true);
            } else {
                chkNotSell.setChecked(false);
            }
        }
        sysSettingPresnter.getItemClsInfo();
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Back returns the right pane to BasicsSettingFragment; the add button opens
     * SelectNotSellClassAty and passes the checkbox state as the boolean extra "chkNotSell".
     */
    @OnClick({R.id.lin_back, R.id.btn_add_item})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                fragmentTransaction.commit();
                break;
            case R.id.btn_add_item:
                Intent intent = new Intent(context, SelectNotSellClassAty.class);
                intent.putExtra("chkNotSell", chkNotSell.isChecked());
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // LoadClsEvent goes out only when something was edited here, so subscribers reload classes
        // only after a change.
        if (change) {
            EventBus.getDefault().post(new LoadClsEvent());
        }
        ButterKnife.unbind(this);
        // Unregistering waits 1000 ms, so a DialogEvent posted within that second still reaches
        // dialogOpaition after the views are unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().unregister(NotSellClsFragment.this);
            }
        }, 1000);

    }

    @Override
    public void getItemClsInfo(List<ItemClsBean> beanList) {
        // A null result is ignored and leaves the current list and adapter as they are.
        if (beanList != null) {
            itemClsBeanList = beanList;
            allClsBeanList = itemClsBeanList;
            List<ItemClsBean> list = new ArrayList<>();
            for (ItemClsBean cls : beanList) {
                if ("0".equals(StringUtil.nullToZero(cls.getIsdisplay()))) {
                    list.add(cls);
                }
            }
            // Post-increment: the first load sees 0, the second sees 1 and runs setChange, and
            // later loads see 2 or more and skip it. Example: the initial load, then a reload
            // after event 215, compares the reloaded list with the one first shown.
            if (changCount++ == 1) {
                setChange(list);
            }
            notSellItemList.clear();
            notSellItemList.addAll(list);
            notSellClassAdp.setDataList(notSellItemList);
        }
    }

    /**
     * Sets change to true when the new list differs from notSellItemList and resets it to false
     * only on null input. Example: [A] against [B] has equal sizes but A is not equal to B, so
     * change becomes true; [A] against [A] leaves change untouched.
     */
    private void setChange(List<ItemClsBean> list) {

        if (list == null) {
            change = false;
            return;
        }
        if (list.size() != notSellItemList.size()) {
            change = true;
            return;
        }
        for (ItemClsBean cls1 : notSellItemList) {
            for (ItemClsBean cls : list) {
                // The break leaves only the inner loop; the outer loop keeps going, but change
                // stays true.
                if (!cls1.equals(cls)) {
                    change = true;
                    break;
                }
            }
        }
    }

    private void setNotSellItemList(String isSell) {
        // An empty list writes nothing and leaves change as it was; otherwise every listed class
        // gets the new isSell, and the session is cleared once after all writes.
        if (notSellItemList != null && notSellItemList.size() > 0) {
            for (int i = 0; i < notSellItemList.size(); i++) {
                notSellItemList.get(i).setIsSell(isSell);
                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(notSellItemList.get(i));
            }
            MyApp.getInstance().getDaoSession().clear();
            change = true;
        }
    }


    @Override
    public void PrintSettingInfo(List<PosSettingBean> settingBeanList) {

    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> beanList) {

    }

    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> list) {

    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> list) {

    }

    @Override
    public void updateBasicsSysSetting(String msg) {

    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> list) {

    }

    public void getScaleBarIdentification(String code) {

    }

    public void getScaleBarFormat(String format) {

    }

    public void getScaleBarMoneyAccuracy(String moneyAccuracy) {

    }

    public void getScaleBarWeightAccuracy(String weightAccuracy) {

    }

    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> beanList) {

    }

    public void getLitteClassNotDisplay(List<ClassNotDisplayBean> beanList) {

    }

    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> beanList) {
        // Unlike getItemClsInfo, this builds a new list object, and it neither touches changCount
        // nor sets change.
        notSellItemList = new ArrayList<>();
        for (ItemClsBean cls : beanList) {
            if ("0".equals(StringUtil.nullToZero(cls.getIsdisplay()))) {
                notSellItemList.add(cls);
            }
        }
        notSellClassAdp.setDataList(notSellItemList);

    }

    @Override
    public void getSystemPrintType(String type) {

    }

    @Override
    public void getXddPaymentSetting(List<SysSettingBean> list) {

    }
}
