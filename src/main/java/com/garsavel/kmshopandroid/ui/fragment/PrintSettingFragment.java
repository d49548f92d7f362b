/*
 * Shows and edits the receipt-printing settings. initData asks the presenter for the print
 * settings list and the printer type, which arrive through the SettingsView callbacks
 * PrintSettingInfo and getSystemPrintType and fill the labels. Tapping a row finds the matching
 * setting in the cached settingBeanList by id and opens an editor fragment in frame_setting_right,
 * hiding this one and recording the change on the back stack. A bus event with operation type 109
 * is saved through the presenter, and the list is then requested again. The external-printer
 * checkbox skips the presenter and reads and writes a shared-preferences flag directly.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseNoFragment;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.SettingsView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.ClassNotDisplayBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosSettingBean;
import com.garsavel.kmshopandroid.bean.PosSettingBeanDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.PosSystemEvent;
import com.garsavel.kmshopandroid.presenter.impl.SysSettingPresnterImpl;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * Implements SettingsView so that sysSettingPresnter can deliver its results here. Callbacks that
 * do not concern printing are left empty.
 */
public class PrintSettingFragment extends BaseNoFragment implements SettingsView {
    /**
     * Built with this fragment as its view, so every request made through it answers on this
     * fragment's SettingsView methods.
     */
    private SysSettingPresnterImpl sysSettingPresnter = new SysSettingPresnterImpl(this);
    @Bind(R.id.tv_sale_ticket_num)
    TextView tvSaleTicketNum;
    @Bind(R.id.lin_sale_ticket_print_num)
    LinearLayout linSaleTicketPrintNum;
    @Bind(R.id.tv_recharg_ticket_num)
    TextView tvRechargTicketNum;
    @Bind(R.id.lin_recharge_ticket_print_num)
    LinearLayout linRechargeTicketPrintNum;
    @Bind(R.id.lin_cut_print_num)
    LinearLayout linCutPrintNum;
    @Bind(R.id.tv_cut_print_num)
    TextView tvCutPrintNum;
    @Bind(R.id.tv_title1)
    TextView tvTitle1;
    @Bind(R.id.lin_title1)
    LinearLayout linTitle1;
    @Bind(R.id.tv_title2)
    TextView tvTitle2;
    @Bind(R.id.lin_title2)
    LinearLayout linTitle2;
    @Bind(R.id.tv_title3)
    TextView tvTitle3;
    @Bind(R.id.lin_title3)
    LinearLayout linTitle3;
    @Bind(R.id.tv_footer1)
    TextView tvFooter1;
    @Bind(R.id.lin_footer1)
    LinearLayout linFooter1;
    @Bind(R.id.tv_footer2)
    TextView tvFooter2;
    @Bind(R.id.lin_footer2)
    LinearLayout linFooter2;
    @Bind(R.id.tv_footer3)
    TextView tvFooter3;
    @Bind(R.id.lin_footer3)
    LinearLayout linFooter3;
    @Bind(R.id.tv_print_type)
    TextView tvPrintType;
    @Bind(R.id.lin_print_type)
    LinearLayout linPrintType;
    @Bind(R.id.cb_external_printer)
    CheckBox cbExternalPrinter;
    /**
     * Fallback entry for openPrint when no loaded setting carries the requested id. The same
     * instance is reused and overwritten on each such open.
     */
    private PosSettingBean sysSettingBean = new PosSettingBean();
    /**
     * Set only by PrintSettingInfo when it receives a non-null list. The row handlers search it by
     * id.
     */
    private List<PosSettingBean> settingBeanList;
    private int selectValue = -1;//1.销售打印 2.充值打印 3.标头1 4.标头2 5.标头3 6.页脚1 7.页脚2 8.页脚3 9.打印类型 10.切刀
    private PrintValueFragment printValueFragment;
    /**
     * Kept in a field so that onActivityTouch can pass touches on to the count editor while it is
     * showing.
     */
    private TicketPrintNumFragment ticketPrintNumFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_print_setting;
    }

    /**
     * Results come back through PrintSettingInfo and getSystemPrintType, not as return values. The
     * method reads cbExternalPrinter, so binding in onCreateView must already have filled that
     * field.
     */
    @Override
    protected void initData() {

        sysSettingPresnter.getPrintSettingInfo();
        sysSettingPresnter.getPrintType();
        // The stored state is applied before the listener is attached, so restoring it does not
        // write the preference back.
        cbExternalPrinter.setChecked(SharedPrefUtil.getBoolean(context, "external_printer_enable"));//获取外接打印的配置，是否开启外接打印功能
        cbExternalPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once under the same key read above. Nothing else on
                // this screen reacts to the change.
                SharedPrefUtil.putBoolean(context, "external_printer_enable", isChecked);
            }
        });
    }

    @Override
    protected void initViewsAndEvents() {

    }


    /**
     * One handler serves the ten rows wired in the view binder. Each case records selectValue,
     * picks the setting id that marks the row's entry plus a display name, and opens the matching
     * editor. Titles and footers open through openPrinterTitle, the two ticket counts and the cut
     * count through openPrint, and the printer type through openPrintType. For example, tapping
     * lin_footer2 sets selectValue to 7 and looks up PrinterFooter2.
     */
    @OnClick({R.id.lin_title1, R.id.lin_title2, R.id.lin_title3, R.id.lin_footer1, R.id.lin_footer2, R.id.lin_footer3,
            R.id.lin_sale_ticket_print_num, R.id.lin_recharge_ticket_print_num, R.id.lin_print_type, R.id.lin_cut_print_num})
    public void onClick(View view) {
        // id and name stay empty for the print-type row, which does not use them.
        String id = "";
        String name = "";
        switch (view.getId()) {
            case R.id.lin_title1:
                selectValue = 3;
                id = "PrinterTitle1";
                name = "标题1";
                openPrinterTitle(id, name);
                break;
            case R.id.lin_title2:
                selectValue = 4;
                id = "PrinterTitle2";
                name = "标题2";
                openPrinterTitle(id, name);
                break;
            case R.id.lin_title3:
                selectValue = 5;
                id = "PrinterTitle3";
                name = "标题3";
                openPrinterTitle(id, name);
                break;

            case R.id.lin_footer1:
                selectValue = 6;
                id = "PrinterFooter1";
                name = "页脚1";
                openPrinterTitle(id, name);
                break;

            case R.id.lin_footer2:
                selectValue = 7;
                id = "PrinterFooter2";
                name = "页脚2";
                openPrinterTitle(id, name);
                break;
            case R.id.lin_footer3:
                selectValue = 8;
                id = "PrinterFooter3";
                name = "页脚3";
                openPrinterTitle(id, name);
                break;

            case R.id.lin_sale_ticket_print_num:
                selectValue = 1;
                id = "Pos_PrintPageNum";
                name = "销售小票打印份数";
                openPrint(id, name);
                break;
            case R.id.lin_recharge_ticket_print_num:
                selectValue = 2;
                id = "Pos_RechargePrintPageNum";
                name = "充值小票打印份数";
                openPrint(id, name);
                break;
            case R.id.lin_cut_print_num:
                selectValue = 10;
                id = "CutPrintNum";
                name = "切刀空行数";
                openPrint(id, name);
                break;
            case R.id.lin_print_type:
                selectValue = 9;
                openPrintType();
                break;
        }
    }

    /**
     * 选择打印机类型
     */
    private void openPrintType() {
        // Hiding this fragment instead of replacing it keeps its views and cached list alive, so
        // popping the back stack shows it again unchanged.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        PrintTypeSettingFragment printTypeFragment = new PrintTypeSettingFragment();
        fragmentTransaction.hide(PrintSettingFragment.this);
        fragmentTransaction.add(R.id.frame_setting_right, printTypeFragment, "printTypeSettingFragment");
        // The back-stack entry lets Back remove the editor and undo the hide in one step.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * 打印份数
     */
    private void openPrint(String ID, String name) {
        // isDel ends true only when the loop finishes without a match. A null or non-matching
        // entry sets it true, while a match sets it false and breaks. For an empty list the loop
        // never runs and the value stays true.
        boolean isDel = true;
        for (int i = 0; i < settingBeanList.size(); i++) {
            if (settingBeanList.get(i) != null) {
                if (ID.equals(settingBeanList.get(i).getId())) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    // The found entry and the row's display name go to the editor through
                    // setString, whose return value is the fragment added below.
                    ticketPrintNumFragment = new TicketPrintNumFragment().setString(settingBeanList.get(i), name);
                    fragmentTransaction.hide(PrintSettingFragment.this);
                    fragmentTransaction.add(R.id.frame_setting_right, ticketPrintNumFragment, "ticketPrintNumFragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    isDel = false;
                    break;
                } else {
                    isDel = true;
                }
            } else {
                isDel = true;
            }
        }
        // No loaded entry has this id, so the fallback bean is given the id, the name and an empty
        // modifiable flag, and the editor opens on it instead.
        if (isDel) {
            sysSettingBean.setId(ID);
            sysSettingBean.setName(name);
            sysSettingBean.setModifiableFlag("");
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();
            ticketPrintNumFragment = new TicketPrintNumFragment().setString(sysSettingBean, name);
            fragmentTransaction.hide(PrintSettingFragment.this);
            fragmentTransaction.add(R.id.frame_setting_right, ticketPrintNumFragment, "ticketPrintNumFragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    /**
     * 显示打印标题
     */

    private void openPrinterTitle(String ID, String name) {
        // Unlike openPrint, this has no fallback: if no entry carries the id, the tap opens
        // nothing.
        for (int i = 0; i < settingBeanList.size(); i++) {
            if (settingBeanList.get(i) != null) {
                if (ID.equals(settingBeanList.get(i).getId())) {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    printValueFragment = new PrintValueFragment().setString(settingBeanList.get(i), name);
                    fragmentTransaction.hide(PrintSettingFragment.this);
                    fragmentTransaction.add(R.id.frame_setting_right, printValueFragment, "printValueFragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    break;
                }
            }
        }
    }

    @Override
    public void BasicsSysSettingInfo(List<SysSettingBean> sysSettingBeanList) {

    }

    @Override
    public void updateBasicsSysSetting(String value) {

    }

    /**
     * Rows are filled by their position in the list, not by id. Index 0 is the sale count, 1 the
     * recharge count, 2 to 4 the titles, 5 to 7 the footers and 8 the cut count. Entries past
     * index 8 are ignored, and a null entry leaves its label unchanged, so the list must arrive in
     * that order.
     */
    @Override
    public void PrintSettingInfo(List<PosSettingBean> settingBeanList) {

        // A null list keeps the previous cache and labels as they were.
        if (settingBeanList != null) {
            this.settingBeanList = settingBeanList;
            for (int i = 0; i < settingBeanList.size(); i++) {
                if (settingBeanList.get(i) != null) {
                    switch (i) {
                        case 0://"销售小票打印份数"
                            // An empty sale count is repaired to 1. The local database row with id
                            // Pos_PrintPageNum is updated, or inserted if missing. The in-memory
                            // entry is changed as well, so the label and any later editor see 1.
                            if ("".equals(this.settingBeanList.get(i).getValue())) {
                                // unique() returns null when no row matches, which leads to the
                                // insert branch below.
                                PosSettingBean saleNum = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_PrintPageNum")).unique();
                                if (saleNum == null) {
                                    saleNum = new PosSettingBean();
                                    saleNum.setId("Pos_PrintPageNum");
                                    saleNum.setValue("1");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(saleNum);
                                } else {
                                    saleNum.setValue("1");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(saleNum);
                                }
                                this.settingBeanList.get(i).setValue("1");
                                this.tvSaleTicketNum.setText("1");
                            }
                            this.tvSaleTicketNum.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 1://"充值小票打印份数"
                            // Same repair as index 0, applied to the Pos_RechargePrintPageNum row.
                            if ("".equals(this.settingBeanList.get(i).getValue())) {
                                PosSettingBean saleNum = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("Pos_RechargePrintPageNum")).unique();
                                if (saleNum == null) {
                                    saleNum = new PosSettingBean();
                                    saleNum.setId("Pos_RechargePrintPageNum");
                                    saleNum.setValue("1");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(saleNum);
                                } else {
                                    saleNum.setValue("1");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(saleNum);
                                }
                                this.settingBeanList.get(i).setValue("1");
                                tvRechargTicketNum.setText("1");
                            }
                            this.tvRechargTicketNum.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 2://"标题1"
                            this.tvTitle1.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 3://"标题2"
                            this.tvTitle2.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 4://"标题3"
                            this.tvTitle3.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 5://"页脚1"
                            this.tvFooter1.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 6://"页脚2"
                            this.tvFooter2.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 7://"页脚3"
                            this.tvFooter3.setText(this.settingBeanList.get(i).getValue());
                            break;
                        case 8://切刀空行数
                            // The cut count falls back to 0 rather than 1. The CutPrintNum row is
                            // created or updated the same way as the ticket counts.
                            if ("".equals(this.settingBeanList.get(i).getValue())) {
                                PosSettingBean cutSetting = MyApp.getInstance().getDaoSession().getPosSettingBeanDao().queryBuilder().where(PosSettingBeanDao.Properties.Id.eq("CutPrintNum")).unique();
                                if (cutSetting == null) {
                                    cutSetting = new PosSettingBean();
                                    cutSetting.setId("CutPrintNum");
                                    cutSetting.setValue("0");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().insert(cutSetting);
                                } else {
                                    cutSetting.setValue("0");
                                    MyApp.getInstance().getDaoSession().getPosSettingBeanDao().update(cutSetting);
                                }
                                this.settingBeanList.get(i).setValue("0");
                                tvCutPrintNum.setText("0");
                            }
                            this.tvCutPrintNum.setText(this.settingBeanList.get(i).getValue());
                            break;
                    }
                }
            }


        }

    }

    @Override
    public void getSystemPrintType(String printType) {
        // Shows the printer-type string exactly as received.
        tvPrintType.setText(printType);
    }

    @Override
    public void getStoreHouseInfo(List<BranchBean> branchBeanList) {

    }

    @Override
    public void getItemClsInfo(List<ItemClsBean> itemClsBeanList) {
    }

    @Override
    public void getBranchBeanInfo(List<BranchBean> branchBeanList) {

    }

    @Override
    public void getBigClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {

    }

    public void getScaleBarIdentification(String scaleBarIdentification) {
    }

    public void getScaleBarWeightAccuracy(String scaleBarWeightAccuracy) {
    }

    public void getScaleBarMoneyAccuracy(String scaleBarMoneyAccuracy) {
    }


    public void getScaleBarFormat(String scaleBarFormat) {
    }


    public void getLitteClassNotDisplay(List<ClassNotDisplayBean> classNotDisplayBeanList) {
    }


    @Override
    public void getDisplayItemClsInfo(List<ItemClsBean> itemClsBeanList) {

    }

    @Override
    public void getPosBasicSettingsBeanInfo(List<PosBasicSettingsBean> posBasicSettingsBeanList) {
    }

    @Override
    public void getXddPaymentSetting(List<SysSettingBean> sysSettingBean) {
    }

    /**
     * Binding fills the annotated fields from the view the base class returns. Registering with
     * the bus here pairs with the unregister in onDestroyView, so events only arrive while this
     * fragment has a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(PrintSettingFragment.this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Staying registered would keep this fragment reachable from the bus and let events arrive
        // after its fields are nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(PrintSettingFragment.this);
    }

    /**
     * Only events with operation type 109 act here. The event's value goes to updatePosSysSetting,
     * and the print settings are then requested again so the labels can refresh. A null event or
     * any other type is ignored.
     */
    @Subcriber
    public void onEventMainThread(PosSystemEvent posSystemEvent) {
        if (posSystemEvent != null) {
            if (posSystemEvent.operationType == 109) {
                sysSettingPresnter.updatePosSysSetting(posSystemEvent.value);
                sysSettingPresnter.getPrintSettingInfo();
            }
        }
    }

    /**
     * Passes the touch to the count editor only while it exists and is not hidden. It always
     * returns false, so this fragment never reports the touch as consumed.
     */
    public boolean onActivityTouch(MotionEvent ev) {
        if (ticketPrintNumFragment != null && !ticketPrintNumFragment.isHidden()) {
            ticketPrintNumFragment.onActivityTouch(ev);
        }
        return false;
    }

}
