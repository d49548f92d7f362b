/*
 * Lets the user configure how the point-of-sale screen shows goods. It covers up to two class
 * levels for the top class list (a "big" and a "little" level), a side list of classes from those
 * levels whose isdisplay flag is "0", picture and barcode modes, and several on/off switches
 * stored through the settings presenter. initData wires every listener and ends by asking the
 * presenter for classes. The getItemClsInfo callback keeps one class per level, sorted by level,
 * and then requests display settings; BasicsSysSettingInfo applies stored values to the widgets,
 * settles the two levels and fills the side list. Clicks on the top list move the levels and
 * re-query the side list; the change flag makes onDestroyView post a LoadClsEvent.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.fragment.BaseDeFaultFragment;
import com.garsavel.basemoudle.views.ListViewForScrollView;
import com.garsavel.basemoudle.views.NestedListView;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.SettingsView;
import com.garsavel.kmshopandroid.info.BrandConfig;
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
import com.garsavel.kmshopandroid.ui.activity.SelectNotDisplayClassAty;
import com.garsavel.kmshopandroid.ui.adapter.DisplayClsExpAdp;
import com.garsavel.kmshopandroid.ui.adapter.NotDisplayClassAdp;
import com.garsavel.kmshopandroid.ui.adapter.TopClassDisplayAdp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 显示分类设置
 */
public class DisplayClsFragment extends BaseDeFaultFragment
        implements View.OnClickListener, ExpandableListView.OnGroupClickListener, SettingsView, NotDisplayClassAdp.ClickCallBack {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_back)
    RelativeLayout linBack;
    @Bind(R.id.lin_touch_screen)
    LinearLayout linTouchScreen;
    @Bind(R.id.lin_show_brand)
    LinearLayout linShowBrand;
    @Bind(R.id.img_class_display)
    ImageView imgClassDisplay;
    @Bind(R.id.lin_class_display)
    LinearLayout linClassDisplay;
    @Bind(R.id.lin_choose_barcode)
    LinearLayout linChooseBarcode;
    @Bind(R.id.rbtn_no_barcode)
    RadioButton rbtnNoBarcode;
    @Bind(R.id.rbtn_commodity_barcode)
    RadioButton rbtnCommodityBarcode;
    @Bind(R.id.rbtn_international_barcode)
    RadioButton rbtnInternationalBarcode;
    @Bind(R.id.rbtn_article_number)
    RadioButton rbtnArticleNumber;
    @Bind(R.id.rgrp_choose_barcode)
    RadioGroup rgrpChooseBarcode;
    @Bind(R.id.img_toke_pic)
    ImageView imgTokePic;
    @Bind(R.id.lin_commodity_pic)
    LinearLayout linCommodityPic;
    @Bind(R.id.rbtn_litte_pic)
    RadioButton rbtnLittePic;
    @Bind(R.id.rbtn_no_pic)
    RadioButton rbtnNoPic;
    @Bind(R.id.rgrp_pic_select)
    RadioGroup rgrpPicSelect;
    @Bind(R.id.lv_class_display)
    ListViewForScrollView lvClassDisplay;
    @Bind(R.id.rbtn_class_not_display)
    RadioButton rbtnClassNotDisplay;
    @Bind(R.id.rbtn_class_display)
    RadioButton rbtnClassDisplay;
    @Bind(R.id.rgrp_class_select)
    RadioGroup rgrpClassSelect;
    @Bind(R.id.scr_sv)
    ScrollView scrSv;
    @Bind(R.id.chk_class_not_display)
    CheckBox chkClassNotDisplay;
    @Bind(R.id.tv_display_hint)
    TextView tvDisplayHint;
    @Bind(R.id.lin_level_not_display)
    LinearLayout linLevelNotDisplay;
    @Bind(R.id.lin_show_item_colorsize)
    LinearLayout linShowItemColorsize;
    @Bind(R.id.chk_card_type)
    CheckBox chkCardType;
    @Bind(R.id.lin_self_help)
    LinearLayout linSelfHelp;
    @Bind(R.id.chk_self_help)
    CheckBox chkSelfHelp;

    /**
     * Both adapters are created in initData, so callbacks that touch them, such as getItemClsInfo,
     * must arrive after initData has run.
     */
    private TopClassDisplayAdp topClassDisplayAdp;
    private ItemClsBean itemClsBean;
    private NotDisplayClassAdp notDisplayClassAdp;
    private DisplayClsExpAdp displayClsExpAdp;

    /**
     * Built with this fragment as its SettingsView, so query results come back through the
     * callback methods below.
     */
    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);

    /**
     * Scratch bean that updatechk reuses for settings not yet in settingBeanList; each such write
     * overwrites all of its fields.
     */
    private SysSettingBean sysSettingBean = new SysSettingBean();
    /**
     * settingBeanList holds the stored settings from the last BasicsSysSettingInfo, and updatechk
     * edits its entries in place. allClsBeanList is every class from the presenter.
     * itemClsBeanList keeps one class per level, sorted, as the top list rows. displayClsBeanList
     * holds the side-list classes of the chosen levels with isdisplay "0".
     */
    private List<SysSettingBean> settingBeanList = new ArrayList<>();
    private List<ItemClsBean> allClsBeanList = new ArrayList<>();
    private List<ItemClsBean> displayClsBeanList = new ArrayList<>();
    private List<ItemClsBean> itemClsBeanList = new ArrayList<>();

    /**
     * Settings whose values are the chosen big and little level; a little value of "" means no
     * second level. BasicsSysSettingInfo replaces both with the stored beans, and the top-list
     * click handler then changes their values in place.
     */
    private SysSettingBean ShowBigClassBean = new SysSettingBean();
    private SysSettingBean ShowLitteClassBean = new SysSettingBean();

    private List<ClassNotDisplayBean> bigClassNotDisplayList = new ArrayList<>();

    List<ItemClsBean> disClassBean = new ArrayList<>();
    private List<ItemClsBean> clsBeanItemList = new ArrayList<>();

    /**
     * Sorts in place by level, parsed with StringUtil.toInt, ascending: for each position i it
     * swaps in any later element with a smaller level. Example: levels 3,1,2 → i=0 swaps 3 and 1,
     * giving 1,3,2; i=1 swaps 3 and 2, giving 1,2,3. Lists of size 0 or 1 are untouched, and equal
     * levels are never swapped.
     */
    public static void bubbleSort(List<ItemClsBean> sortList) {
        int length = sortList.size();
        if (length > 1) {
            for (int i = 0; i < length - 1; i++) {
                for (int j = i + 1; j < length; j++) {
                    if (StringUtil.toInt(sortList.get(i).getLevel()) > StringUtil.toInt(sortList.get(j).getLevel())) {
                        //交换sortlist[i]和sortlist[j]的值
                        ItemClsBean item = sortList.get(i);
                        sortList.set(i, sortList.get(j));
                        sortList.set(j, item);
                    }
                }
            }
        }
    }

    /**
     * Event-bus subscriber: for a DialogEvent with operationType 214 it re-queries the side list
     * for the current big and little levels, passing "" when no little level is set. Other types
     * are ignored.
     */
    @Subcriber
    private void dialogOpaition(DialogEvent event) {
        if (event.operationType == 214) {
            String LitteClass = "";
            if ((ShowLitteClassBean != null) && (ShowLitteClassBean.getValue() != null)) {
                LitteClass = StringUtil.nullToEmpty(ShowLitteClassBean.getValue());
            }
            sysSettingPresnter.getDisplayItemClsInfo(ShowBigClassBean.getValue(), LitteClass);
        }
    }


    /**
     * Set when the side list changes during this visit (by setChange, deleteItem or a side-list
     * click); onDestroyView posts LoadClsEvent only when it is true.
     */
    private boolean change;

    /**
     * Called with the freshly filtered list before displayClsBeanList is replaced, so it compares
     * against the previous contents. A null list clears the flag and a size difference sets it;
     * for equal sizes it can only set the flag, never clear it.
     */
    private void setChange(List<ItemClsBean> List) {
        if ((List == null)) {
            change = false;
            return;
        }

        if (List.size() != displayClsBeanList.size()) {
            change = true;
            return;
        }
        for (ItemClsBean bean : displayClsBeanList) {
            for (ItemClsBean bean1 : List) {
                if (!bean.equals(bean1)) {
                    change = true;
                    break;
                }
            }
        }

    }

    /**
     * Saves a class-level setting and posts LoadClsEvent so subscribers reload their class
     * display; the top-list click handler calls this once for each level it changes.
     */
    private void updatechk(SysSettingBean bean) {
        sysSettingPresnter.updateBasicsSysSetting(bean);
        EventBus.getDefault().post(new LoadClsEvent()); //通知重新加载分类
    }

    /**
     * Writes a setting by id, which must be non-null. If settingBeanList has an entry with that
     * id, its value is set in place so the cached list stays current, then it is saved and
     * getPrintSettingInfo is requested. Otherwise the loop leaves i equal to the list size, and
     * the shared sysSettingBean is filled and saved instead. Example: Pos_Show_Pic at index 2
     * updates that entry; with an empty list the scratch bean is saved.
     */
    private void updatechk(String id, String name, String value, String des) {

        int i = 0;
        for (i = 0; i < settingBeanList.size(); i++) {
            if ((settingBeanList.get(i) != null) && (id.equals(settingBeanList.get(i).getId()))) {
                settingBeanList.get(i).setValue(value);
                sysSettingPresnter.updateBasicsSysSetting(settingBeanList.get(i));
                sysSettingPresnter.getPrintSettingInfo();
                break;
            }
        }
        if (i >= settingBeanList.size()) {
            sysSettingBean.setId(id);
            sysSettingBean.setName(name);
            sysSettingBean.setValue(value);
            sysSettingBean.setModifiableFlag("");
            sysSettingBean.setDescription(des);
            sysSettingPresnter.updateBasicsSysSetting(sysSettingBean);
            sysSettingPresnter.getPrintSettingInfo();
        }
    }


    @OnClick({R.id.lin_back, R.id.lin_choose_barcode, R.id.lin_class_display, R.id.lin_commodity_pic, R.id.btn_add_item, R.id.lin_level_not_display})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_item:
            case R.id.chk_fat_class:
                Intent intent = new Intent(context, SelectNotDisplayClassAty.class);
                Bundle bundle = new Bundle();
                bundle.putString("bigclass", ShowBigClassBean.getValue());
                String LitteClass = "";
                if ((ShowLitteClassBean != null) && (ShowLitteClassBean.getId() != null)) {
                    LitteClass = StringUtil.nullToEmpty(ShowLitteClassBean.getValue());
                }
                bundle.putString("litteclass", LitteClass);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lin_back:
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_setting_right, new BasicsSettingFragment(), "basicsSettingFragment");
                transaction.commit();
                break;
            case R.id.lin_choose_barcode:
                if (rgrpChooseBarcode.getVisibility() == View.VISIBLE) {
                    rgrpChooseBarcode.setVisibility(View.GONE);
                } else {
                    rgrpChooseBarcode.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.lin_class_display:
                if (lvClassDisplay.getVisibility() == View.VISIBLE) {
                    lvClassDisplay.setVisibility(View.GONE);
                } else {
                    lvClassDisplay.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.lin_commodity_pic:
                if (rgrpPicSelect.getVisibility() == View.VISIBLE) {
                    rgrpPicSelect.setVisibility(View.GONE);
                } else {
                    rgrpPicSelect.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.lin_level_not_display:
                // The add button's visibility serves as the toggle state, and the class list
                // follows it so both show or hide together.
                if (btnAddItem.getVisibility() == View.VISIBLE) {
                    btnAddItem.setVisibility(View.GONE);
                    linClass.setVisibility(View.GONE);
                } else {
                    btnAddItem.setVisibility(View.VISIBLE);
                    linClass.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These overrides have empty bodies; this screen ignores those results.
     */
    @Override
    public void updateBasicsSysSetting(String json) {

    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> branches) {

    }

    @Override
    public void PrintSettingInfo(List<PosSettingBean> posSettingBeanList) {

    }

    /**
     * Keeps the full list, reduces it to one class per level, and sorts that by level for the top
     * list. Settings are requested only after this, so a settings result handled afterwards can
     * choose its default big level from itemClsBeanList. A null list skips the update but still
     * requests settings.
     */
    @Override
    public void getItemClsInfo(List<ItemClsBean> allBeanList) {
        if (allBeanList != null) {
            allClsBeanList = allBeanList;
            itemClsBeanList = distinctByLevel(allClsBeanList);
            bubbleSort(itemClsBeanList);
            topClassDisplayAdp.getDate(itemClsBeanList);
        }
        sysSettingPresnter.getDisplaySettings();

    }

    /**
     * Replaces the stored list only for non-null input; null keeps the previous list.
     */
    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> beanList) {
        if (beanList != null) {
            bigClassNotDisplayList = beanList;
        }

    }

    private List<ClassNotDisplayBean> litteClassNotDisplayList = new ArrayList<>();

    /**
     * Same rule as the big-class list: null input keeps the previous list.
     */
    public void getLitteClassNotDisplay(List<ClassNotDisplayBean> beanList) {
        if (beanList != null) {
            litteClassNotDisplayList = beanList;
        }
    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> basicSettingsBeen) {
    }

    /**
     * The scale-bar methods have empty bodies here.
     */
    public void getScaleBarIdentification(String scaleBarIdentification) {
    }

    public void getScaleBarFormat(String scaleBarFormat) {
    }

    public void getScaleBarWeightAccuracy(String scaleBarWeightAccuracy) {
    }

    public void getScaleBarMoneyAccuracy(String scaleBarMoneyAccuracy) {
    }

    /**
     * Walks the stored settings once: the two class-level beans are captured and the other
     * settings drive widgets. initData has already attached change listeners, so any setChecked
     * here that changes a widget's state fires its listener and writes the value back through the
     * presenter.
     */
    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> beanList) {

        if (beanList != null) {
            //显示显示大类和显示小类字段
            settingBeanList = beanList;
            for (int i = 0; i < beanList.size(); i++) {
                if (beanList.get(i) != null) {
                    if ("Pos_Show_Big_Class".equals(settingBeanList.get(i).getId())) {
                        ShowBigClassBean = settingBeanList.get(i);
                    } else if ("Pos_Show_Litte_Class".equals(settingBeanList.get(i).getId())) {
                        ShowLitteClassBean = settingBeanList.get(i);
                    } else if ("Pos_Show_Pic".equals(settingBeanList.get(i).getId())) {
                        // Pos_Show_Pic "0" checks no-picture and "1" checks little picture; any
                        // other value leaves the group as it was.
                        if ("0".equals(settingBeanList.get(i).getValue())) {
                            rbtnNoPic.setChecked(true);
                        } else if ("1".equals(settingBeanList.get(i).getValue())) {
                            rbtnLittePic.setChecked(true);
                        }
                    } else if ("Pos_ISEnabledTouch".equals(settingBeanList.get(i).getId())) {
                        // An empty Pos_ISEnabledTouch counts as enabled, the same as "1"; this
                        // sets the same check box that initData set from getSaleTouchMode.
                        if ("".equals(settingBeanList.get(i).getValue()) || "1".equals(settingBeanList.get(i).getValue())) {
                            chkCardType.setChecked(true);
                        } else {
                            chkCardType.setChecked(false);
                        }
                    } else if ("Pos_Default_Show_Class".equals(settingBeanList.get(i).getId())) {
                        // "1" checks the box and shows the hint; any other value unchecks it and
                        // hides the hint.
                        if ("1".equals(settingBeanList.get(i).getValue())) {
                            chkClassNotDisplay.setChecked(true);
                            tvDisplayHint.setVisibility(View.VISIBLE);
                        } else {
                            chkClassNotDisplay.setChecked(false);
                            tvDisplayHint.setVisibility(View.GONE);
                        }
                    } else if ("Pos_Show_Barcode".equals(settingBeanList.get(i).getId())) {
                        // Any value other than "0", "1" or "2", including null, selects the
                        // article-number button, which initData may have hidden.
                        if ("0".equals(settingBeanList.get(i).getValue())) {
                            rbtnNoBarcode.setChecked(true);
                        } else if ("1".equals(settingBeanList.get(i).getValue())) {
                            rbtnCommodityBarcode.setChecked(true);
                        } else if ("2".equals(settingBeanList.get(i).getValue())) {
                            rbtnInternationalBarcode.setChecked(true);
                        } else {
                            rbtnArticleNumber.setChecked(true);
                        }
                    }
                }
            }
            // With no stored big level, the first entry of the sorted itemClsBeanList, which has
            // the lowest level, becomes the default and is saved. If no classes are loaded, none
            // is created. Example: levels 1,2,3 give a default big level of "1".
            if (ShowBigClassBean == null || ShowBigClassBean.getId() == null) {
                if (itemClsBeanList.size() >= 1) {
                    ShowBigClassBean = new SysSettingBean("Pos_Show_Big_Class", "显示大类", itemClsBeanList.get(0).getLevel());
                    updatechk(ShowBigClassBean);
                }
            }
            // A missing little level is created as "" and saved, so its value is non-null from
            // here on.
            if (ShowLitteClassBean == null || ShowLitteClassBean.getId() == null) {
                ShowLitteClassBean = new SysSettingBean("Pos_Show_Litte_Class", "显示小类", "");
                updatechk(ShowLitteClassBean);
            }

            // Builds a new list object. A class joins when its level equals the big value or the
            // little value and its isdisplay (null read as "") is "0". Example: big "1", little
            // "2": a level-2 class with isdisplay "0" joins; a level-3 class, or one with
            // isdisplay "1", does not.
            displayClsBeanList = new ArrayList<>();
            for (int i = 0; i < allClsBeanList.size(); i++) {

                if (ShowBigClassBean.getValue().equals(allClsBeanList.get(i).getLevel())) {
                    if ("0".equals(StringUtil.nullToEmpty(allClsBeanList.get(i).getIsdisplay()))) {
                        displayClsBeanList.add(allClsBeanList.get(i));
                    }
                } else if (ShowLitteClassBean != null && (ShowLitteClassBean.getValue() != null) &&
                        StringUtil.nullToEmpty(ShowLitteClassBean.getValue()).equals(allClsBeanList.get(i).getLevel())) {
                    if ("0".equals(StringUtil.nullToEmpty(allClsBeanList.get(i).getIsdisplay()))) {
                        displayClsBeanList.add(allClsBeanList.get(i));
                    }
                }
            }
            // Passes the chosen levels to the top adapter and redraws it so its rows reflect them.
            notDisplayClassAdp.setDataList(displayClsBeanList);
            topClassDisplayAdp.setShowBigClass(ShowBigClassBean);
            topClassDisplayAdp.setShowLitteClass(ShowLitteClassBean);
            topClassDisplayAdp.notifyDataSetChanged();

        }

    }

    int num = 0;

    /**
     * Marks the row's class as isdisplay "1" and writes it through the DAO. The session cache is
     * cleared so later reads go back to the database. The entry is removed from displayClsBeanList,
     * the adapter is re-fed the list and the flag is set so onDestroyView posts a class reload.
     */
    @Override
    public void deleteItem(int position) {
        XLog.d("num=" + position);
        displayClsBeanList.get(position).setIsdisplay("1");

        MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(displayClsBeanList.get(position));
        MyApp.getInstance().getDaoSession().clear();
        // Removal happens after the write because position indexes this list; the side list's item
        // click listener repeats these same steps.
        displayClsBeanList.remove(position);
        notDisplayClassAdp.setDataList(displayClsBeanList);
        change = true;
    }

    /**
     * Returning false lets ExpandableListView apply its default expand or collapse for the group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;

    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> branch) {

    }

    /**
     * Keeps only classes with isdisplay "0" (null read as ""). setChange runs before clear so it
     * compares against the previous contents. clear plus addAll keeps displayClsBeanList the same
     * object while the adapter receives cls with the same entries, so positions from the adapter
     * still index displayClsBeanList.
     */
    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> beanList) {    //获取小类信息
        List<ItemClsBean> cls = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if ("0".equals(StringUtil.nullToEmpty(beanList.get(i).getIsdisplay()))) {
                cls.add(beanList.get(i));
            }
        }
        setChange(cls);
        displayClsBeanList.clear();
        displayClsBeanList.addAll(cls);
        notDisplayClassAdp.setDataList(cls);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_display_cls;
    }

    @Bind(R.id.lin_class)
    LinearLayout linClass;
    @Bind(R.id.not_visi_list)
    NestedListView notVisiList;
    @Bind(R.id.chk_show_brand)
    CheckBox chkShowBrand;
    @Bind(R.id.btn_add_item)
    Button btnAddItem;

    /**
     * Binds the views, then registers on the event bus so dialogOpaition receives DialogEvent;
     * onDestroyView unregisters after a delay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    /**
     * Order matters: each listener is attached before its initial setChecked, so a state change on
     * that call is also written. Both adapters are created before the closing getItemClsInfo
     * request, whose callback feeds topClassDisplayAdp.
     */
    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.display_cls));
        scrSv.smoothScrollTo(0, 0);
        //根据当前品牌 显示 货号

        if (!BrandConfig.isMuying()) {
            // The article-number barcode option is shown only when BrandConfig.isMuying() is true.
            rbtnArticleNumber.setVisibility(View.GONE);
        } else {
            rbtnArticleNumber.setVisibility(View.VISIBLE);
        }
        linSelfHelp.setVisibility(BrandConfig.isSelfHelpMode() ? View.VISIBLE : View.GONE);
        String mode = sysSettingPresnter.getSaleTouchMode();
        chkCardType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sysSettingPresnter.updateSaleTouchMode("1");
                } else {
                    sysSettingPresnter.updateSaleTouchMode("0");
                }
            }
        });
        // An empty stored value gets a saved default: sale touch mode "1" here, then self-help
        // "0", child brand "0" and color size "1" below. Any stored value other than "1" shows its
        // box unchecked.
        if (TextUtils.isEmpty(mode)) {
            sysSettingPresnter.updateSaleTouchMode("1");
            chkCardType.setChecked(true);
        } else if (!mode.equals("1")) {
            chkCardType.setChecked(false);
        } else {
            chkCardType.setChecked(true);
        }
        String selfHelpTouchMode = sysSettingPresnter.getSelfHelpTouchMode();
        //自助点单
        chkSelfHelp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sysSettingPresnter.updateSelfHelpTouchMode(b ? "1" : "0");
            }
        });
        if (TextUtils.isEmpty(selfHelpTouchMode)) {
            sysSettingPresnter.updateSelfHelpTouchMode("0");
            chkSelfHelp.setChecked(false);
        } else {
            chkSelfHelp.setChecked("1".equals(selfHelpTouchMode));
        }
        //是否显示商品款色码
        linShowItemColorsize.setVisibility((BrandConfig.isMuying() || BrandConfig.isBrand("xiaowa")) ? View.VISIBLE : View.GONE);
        // showColor holds getShowChildBrand's value and drives chkShowBrand.
        String showColor = sysSettingPresnter.getShowChildBrand();
        chkShowBrand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sysSettingPresnter.updateShowChildBrand("1");
                } else {
                    sysSettingPresnter.updateShowChildBrand("0");
                }
            }
        });
        if (TextUtils.isEmpty(showColor)) {
            sysSettingPresnter.updateShowChildBrand("0");
            chkShowBrand.setChecked(false);
        } else {
            if (showColor.equals("1")) {
                chkShowBrand.setChecked(true);
            } else {
                chkShowBrand.setChecked(false);
            }
        }
        //显示子品牌开关
        linShowBrand.setVisibility( View.VISIBLE);
        String showItemColorSize = sysSettingPresnter.getShowItemColorSize();
        chkColorSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sysSettingPresnter.updateShowItemColorSize("1");
                } else {
                    sysSettingPresnter.updateShowItemColorSize("0");
                }
            }
        });
        if (TextUtils.isEmpty(showItemColorSize)) {
            sysSettingPresnter.updateShowItemColorSize("1");
            chkColorSize.setChecked(true);
        } else {
            if (showItemColorSize.equals("1")) {
                chkColorSize.setChecked(true);
            } else {
                chkColorSize.setChecked(false);
            }
        }


        // Little picture stores "1" and any other checked id stores "0", both under Pos_Show_Pic
        // through updatechk.
        rgrpPicSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_litte_pic) {
                    rbtnLittePic.setSelected(true);
                    updatechk("Pos_Show_Pic", getString(R.string.text_litte_pic), "1", "");
                } else {
                    rbtnNoPic.setSelected(true);
                    updatechk("Pos_Show_Pic", getString(R.string.text_no_pic), "0", "");
                }
            }
        });
        // Maps the buttons to Pos_Show_Barcode values 0 to 3; article number is the fallback for
        // any other id, matching how BasicsSysSettingInfo reads values outside 0–2.
        rgrpChooseBarcode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbtn_no_barcode) {
                    rbtnNoBarcode.setSelected(true);
                    updatechk("Pos_Show_Barcode", getString(R.string.text_choose_no_barcode), "0", "");
                } else if (checkedId == R.id.rbtn_commodity_barcode) {
                    rbtnCommodityBarcode.setSelected(true);
                    updatechk("Pos_Show_Barcode", getString(R.string.text_choose_commodity_barcode), "1", "");
                } else if (checkedId == R.id.rbtn_international_barcode) {
                    rbtnInternationalBarcode.setSelected(true);
                    updatechk("Pos_Show_Barcode", getString(R.string.text_choose_international_barcode), "2", "");
                } else {
                    rbtnArticleNumber.setSelected(true);
                    updatechk("Pos_Show_Barcode", getString(R.string.text_choose_international_barcode), "3", "");
                }

            }
        });
        // Stores Pos_Default_Show_Class as "1" or "0" and shows the hint only when checked, the
        // same mapping BasicsSysSettingInfo reads back.
        chkClassNotDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvDisplayHint.setVisibility(View.VISIBLE);
                    updatechk("Pos_Default_Show_Class", getString(R.string.text_display_status), "1", "");
                } else {
                    tvDisplayHint.setVisibility(View.GONE);
                    updatechk("Pos_Default_Show_Class", getString(R.string.text_display_status), "0", "");
                }
                chkClassNotDisplay.setSelected(b);
            }
        });


        // Passing this as the adapter's ClickCallBack is how a row action reaches deleteItem.
        notDisplayClassAdp = new NotDisplayClassAdp(context, this);
        notVisiList.setAdapter(notDisplayClassAdp);
        notVisiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The class is saved with isdisplay "1" and the session cache cleared, so the
                // filter on isdisplay "0" leaves it out when the list is re-queried. position must
                // line up with displayClsBeanList.
                displayClsBeanList.get(position).setIsdisplay("1");
                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplace(displayClsBeanList.get(position));
                MyApp.getInstance().getDaoSession().clear();
                displayClsBeanList.remove(position);
                notDisplayClassAdp.setDataList(displayClsBeanList);
                change = true;
            }
        });
        //顶部分类展示
        topClassDisplayAdp = new TopClassDisplayAdp(context);
        lvClassDisplay.setAdapter(topClassDisplayAdp);
        lvClassDisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (topClassDisplayAdp.getItem(position) != null) {
                    itemClsBean = (ItemClsBean) topClassDisplayAdp.getItem(position);
                    disClassBean = new ArrayList<>();

                    // Clicking the current big level promotes the little level to big and clears
                    // little. If no little level is set, a toast is shown and the big level stays,
                    // so at least one level remains. Example: big 1, little 2, click 1 → big 2,
                    // little "".
                    if (itemClsBean.getLevel().equals(ShowBigClassBean.getValue())) {   //点击大类
                        if (!"".equals(ShowLitteClassBean.getValue())) {
                            ShowBigClassBean.setValue(ShowLitteClassBean.getValue());
                            updatechk(ShowBigClassBean);
                            ShowLitteClassBean.setValue("");
                            updatechk(ShowLitteClassBean);
                            topClassDisplayAdp.setShowBigClass(ShowBigClassBean);
                            topClassDisplayAdp.setShowLitteClass(ShowLitteClassBean);
                            topClassDisplayAdp.notifyDataSetChanged();
                        } else {
                            showToast("自少选择一个显示类");
                        }
                        String LitteClass = "";
                        if ((ShowLitteClassBean != null) && (ShowLitteClassBean.getValue() != null)) {
                            LitteClass = StringUtil.nullToEmpty(ShowLitteClassBean.getValue());
                        }
                        sysSettingPresnter.getDisplayItemClsInfo(ShowBigClassBean.getValue(), LitteClass);

                    } else {
                        //点击非大类
                        if (itemClsBean.getLevel().equals(ShowLitteClassBean.getValue())) {
                            // Clicking the current little level clears it, leaving only the big
                            // level.
                            ShowLitteClassBean.setValue("");
                            updatechk(ShowLitteClassBean);
                            topClassDisplayAdp.setShowLitteClass(ShowLitteClassBean);
                            topClassDisplayAdp.notifyDataSetChanged();

                            String LitteClass = "";
                            if ((ShowLitteClassBean != null) && (ShowLitteClassBean.getValue() != null)) {
                                LitteClass = StringUtil.nullToEmpty(ShowLitteClassBean.getValue());
                            }
                            sysSettingPresnter.getDisplayItemClsInfo(ShowBigClassBean.getValue(), LitteClass);
                        } else {

                            // With both levels set, a newly clicked level below big becomes big;
                            // any other level becomes little. Example: big 2, little 3; clicking 1
                            // gives big 1, little 3, and clicking 4 gives big 2, little 4.
                            if ((ShowBigClassBean != null) && !"".equals(StringUtil.nullToEmpty(ShowBigClassBean.getValue())) && ShowLitteClassBean != null && !"".equals(StringUtil.nullToEmpty(ShowLitteClassBean.getValue()))) {
                                if (StringUtil.toDouble(ShowBigClassBean.getValue()) > StringUtil.toDouble(itemClsBean.getLevel())) {
                                    ShowBigClassBean.setValue(itemClsBean.getLevel());
                                    updatechk(ShowBigClassBean);
                                } else {
                                    ShowLitteClassBean.setValue(itemClsBean.getLevel());
                                    updatechk(ShowLitteClassBean);
                                }
                            } else {
                                if (StringUtil.toDouble(ShowBigClassBean.getValue()) > StringUtil.toDouble(itemClsBean.getLevel())) {
                                    ShowLitteClassBean.setValue(ShowBigClassBean.getValue());
                                    ShowBigClassBean.setValue(itemClsBean.getLevel());
                                    updatechk(ShowBigClassBean);
                                } else {
                                    ShowLitteClassBean.setValue(itemClsBean.getLevel());
                                }
                                updatechk(ShowLitteClassBean);
                            }
                            topClassDisplayAdp.setShowBigClass(ShowBigClassBean);
                            topClassDisplayAdp.setShowLitteClass(ShowLitteClassBean);
                            topClassDisplayAdp.notifyDataSetChanged();

                            String LitteClass = "";
                            if ((ShowLitteClassBean != null) && (ShowLitteClassBean.getValue() != null)) {
                                LitteClass = StringUtil.nullToEmpty(ShowLitteClassBean.getValue());
                            }
                            // Each branch ends by re-querying the side list for the new pair of
                            // levels; each updatechk along the way has already posted a
                            // LoadClsEvent.
                            sysSettingPresnter.getDisplayItemClsInfo(ShowBigClassBean.getValue(), LitteClass);
                        }

                    }
                }

            }
        });


        // The class request comes last, after both adapters exist.
        sysSettingPresnter.getItemClsInfo();
    }

    /**
     * Keeps the first class seen for each level, in input order, and drops later classes with a
     * repeated level; the input list is not changed. Example: levels 1,2,1,3 → the first level-1
     * class, the level-2 class and the level-3 class.
     */
    public List<ItemClsBean> distinctByLevel(List<ItemClsBean> list) {
        List<ItemClsBean> acsionList = new ArrayList<>();
        List<String> realarry = new ArrayList<>();
        for (ItemClsBean shangPinClass : list)
            if (!realarry.contains(shangPinClass.getLevel())) {
                realarry.add(shangPinClass.getLevel());
                acsionList.add(shangPinClass);
            }
        return acsionList;
    }

    @Override
    public void getSystemPrintType(String printType) {

    }

    @Override
    public void getXddPaymentSetting(List<SysSettingBean> list) {

    }

    @Bind(R.id.chk_colorsize)
    CheckBox chkColorSize;

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Posts LoadClsEvent only if the side list changed, then releases the view fields.
     * Unregistration runs 1000 ms later on a Handler bound to the calling thread's looper, so the
     * fragment stays subscribed during that second.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (change) {
            EventBus.getDefault().post(new LoadClsEvent());
        }
        ButterKnife.unbind(this);
        //延迟注销事件总线
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().unregister(DisplayClsFragment.this);
            }
        }, 1000);
    }
}
