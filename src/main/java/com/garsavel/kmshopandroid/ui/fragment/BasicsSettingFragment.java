package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garsavel.basemoudle.fragment.BaseNoFragment;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.events.BasicsSetEvent;
import com.garsavel.kmshopandroid.events.BasicsSettingEvent;
import com.garsavel.kmshopandroid.events.LocalMechanismEvent;
import com.garsavel.kmshopandroid.presenter.impl.SysSettingPresnterImpl;
import com.garsavel.kmshopandroid.ui.dialog.SaveLogDayDialog;
import com.garsavel.kmshopandroid.view.SettingsView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 基本设置: shop website, local branch, storehouse and POS id of this POS, and the entries to the
 * class display, not-sold class, not-sold item, title colour and log keeping pages, and the camera
 * scan switch that shows the sale screen's scan button. A page opened
 * from here is added over this hidden fragment, so the branch (102), storehouse (103) and POS id
 * (104) it reports are saved here before the page brings back a new basic settings page.
 */
public class BasicsSettingFragment extends BaseNoFragment implements SettingsView, View.OnClickListener {
    private TextView tvShopWebsite;
    private TextView tvLocalMechanism;
    private TextView tvStorehouse;
    private TextView tvPosId;
    private TextView tvSaveLogDay;
    private CheckBox cbCameraEnable;

    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);

    private PosBasicSettingsBean shopWebsite;
    private PosBasicSettingsBean localMechanism;
    private PosBasicSettingsBean storeHouse;
    private PosBasicSettingsBean posId;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_basics_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        View view = getView();
        tvShopWebsite = (TextView) view.findViewById(R.id.tv_shop_website);
        tvLocalMechanism = (TextView) view.findViewById(R.id.tv_local_mechanism);
        tvStorehouse = (TextView) view.findViewById(R.id.tv_storehouse);
        tvPosId = (TextView) view.findViewById(R.id.tv_pos_id);
        tvSaveLogDay = (TextView) view.findViewById(R.id.tv_save_log_day);
        cbCameraEnable = (CheckBox) view.findViewById(R.id.cb_camera_enable);
        int[] rows = {R.id.lin_local_mechanism, R.id.lin_storehouse, R.id.lin_pos_id, R.id.lin_display_cls,
                R.id.lin_not_sell_cls, R.id.lin_not_sell_item, R.id.lin_notif_color, R.id.lin_save_log_day};
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        sysSettingPresnter.getPosBasicSettingsBeanInfo();
        int dayNum = SharedPrefUtil.getInt(context, "keepLogFileDayNum");
        tvSaveLogDay.setText(dayNum > 0 ? dayNum + "天" : "");
        cbCameraEnable.setChecked(SharedPrefUtil.getBoolean(context, "camera_enable"));
        cbCameraEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtil.putBoolean(context, "camera_enable", isChecked);
                EventBus.getDefault().post(new BasicsSettingEvent(BasicsSettingEvent.CAMERASETTING));
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_local_mechanism:
                openPage(new SettingLocalMechanismFragment().setString(), "settingLocalMechanismFragment");
                break;
            case R.id.lin_storehouse:
                // Storehouses are listed per branch, so a branch must be chosen first.
                if (localMechanism == null || TextUtils.isEmpty(localMechanism.getValue())) {
                    showToast("请先选择本地机构");
                } else {
                    sysSettingPresnter.getStoreHouseInfo(localMechanism.getValue());
                }
                break;
            case R.id.lin_pos_id:
                if (posId == null) {
                    posId = new PosBasicSettingsBean();
                    posId.setId("Retail_PosId");
                    posId.setName(getString(R.string.pos_id));
                    posId.setValue("");
                }
                openPage(new PosIdFragment().setString(posId), "posIdFragment");
                break;
            case R.id.lin_display_cls:
                openPage(new DisplayClsFragment(), "displayClsFragment");
                break;
            case R.id.lin_not_sell_cls:
                openPage(new NotSellClsFragment(), "notSellClsFragment");
                break;
            case R.id.lin_not_sell_item:
                openPage(new NotSellItemFragment(), "notSellItemFragment");
                break;
            case R.id.lin_notif_color:
                openPage(new NotifColorFragment(), "notifColorFragment");
                break;
            case R.id.lin_save_log_day:
                SaveLogDayDialog saveLogDayDialog = new SaveLogDayDialog(context);
                saveLogDayDialog.setDayNumCallBack(new SaveLogDayDialog.DayNumCallBack() {
                    @Override
                    public void onSave(String day) {
                        tvSaveLogDay.setText(day);
                    }
                });
                saveLogDayDialog.show();
                break;
        }
    }

    private void openPage(Fragment fragment, String tag) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.hide(BasicsSettingFragment.this);
        transaction.add(R.id.frame_setting_right, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setSettingText(TextView textView, PosBasicSettingsBean bean, boolean showName) {
        if (bean == null) {
            textView.setText("");
        } else if (showName && !TextUtils.isEmpty(bean.getcName())) {
            textView.setText(bean.getcName());
        } else {
            textView.setText(bean.getValue());
        }
    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> posBasicSettingsBeanList) {
        if (posBasicSettingsBeanList == null) {
            return;
        }
        for (PosBasicSettingsBean bean : posBasicSettingsBeanList) {
            if (bean == null) {
                continue;
            }
            if ("WebShopUrl".equals(bean.getId())) {
                shopWebsite = bean;
            } else if ("Retail_POSBanchId".equals(bean.getId())) {
                localMechanism = bean;
            } else if ("Retail_POSStorageId".equals(bean.getId())) {
                storeHouse = bean;
            } else if ("Retail_PosId".equals(bean.getId())) {
                posId = bean;
            }
        }
        setSettingText(tvShopWebsite, shopWebsite, false);
        setSettingText(tvLocalMechanism, localMechanism, true);
        setSettingText(tvStorehouse, storeHouse, true);
        setSettingText(tvPosId, posId, false);
    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> branchBeanList) {
        if (branchBeanList != null && branchBeanList.size() > 0 && branchBeanList.get(0) != null) {
            openPage(new SettingStoreHouseFragment().setString(branchBeanList), "settingStoreHouseFragment");
        } else {
            showToast("没有检测到仓库信息");
        }
    }

    /**
     * 104: POS id saved on the server by PosIdFragment.
     */
    @Subcriber
    public void onEventMainThread(BasicsSetEvent basicsSetEvent) {
        if (basicsSetEvent != null && basicsSetEvent.operationType == 104 && basicsSetEvent.posValue != null) {
            posId = basicsSetEvent.posValue;
            sysSettingPresnter.updateBasicsSetting(posId);
            setSettingText(tvPosId, posId, false);
        }
    }

    /**
     * 102: a new local branch, which is also the storehouse until another is chosen; 103: a new
     * storehouse.
     */
    @Subcriber
    public void onEventMainThread(LocalMechanismEvent localMechanismEvent) {
        if (localMechanismEvent == null || localMechanismEvent.value == null) {
            return;
        }
        BranchBean branch = localMechanismEvent.value;
        if (localMechanismEvent.operationType == 102) {
            localMechanism = newSetting("Retail_POSBanchId", "本地机构", branch);
            storeHouse = newSetting("Retail_POSStorageId", "本地仓库", branch);
            sysSettingPresnter.updateBasicsSetting(localMechanism);
            sysSettingPresnter.updateBasicsSetting(storeHouse);
        } else if (localMechanismEvent.operationType == 103) {
            storeHouse = newSetting("Retail_POSStorageId", "本地仓库", branch);
            sysSettingPresnter.updateBasicsSetting(storeHouse);
        } else {
            return;
        }
        setSettingText(tvLocalMechanism, localMechanism, true);
        setSettingText(tvStorehouse, storeHouse, true);
    }

    private PosBasicSettingsBean newSetting(String id, String name, BranchBean branch) {
        PosBasicSettingsBean bean = new PosBasicSettingsBean();
        bean.setId(id);
        bean.setName(name);
        bean.setcName(branch.getName());
        bean.setValue(branch.getId());
        return bean;
    }

    @Override
    public void getItemClsInfo(List<ItemClsBean> itemClsBeanList) {
    }

    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {
    }

    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> SysSettingBeanList) {
    }

    @Override
    public void PrintSettingInfo(List<PosSettingBean> posSettingBeanList) {
    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> branchBeanList) {
    }

    @Override
    public void updateBasicsSysSetting(String message) {
    }

    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> itemClsBeanList) {
    }

    @Override
    public void getSystemPrintType(String systemPrintType) {
    }

    @Override
    public void getXddPaymentSetting(List<SysSettingBean> sysSettingBean) {
    }
}
