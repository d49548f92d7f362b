/*
 * Shows the system-settings menu as a column of five rows: basics, print, external equipment, xdd
 * payment and scale bar. Clicking a row swaps the matching settings fragment into
 * R.id.frame_setting_right. In initData it reads the logged-in operator's cashier-grant string and
 * hides each of the first four rows whose grant character is "0". It then picks the row to open
 * first from the count of leading denied rows, and registers a touch listener with SysSettingAty.
 * Touches from that listener or from onActivityTouch are forwarded to the print and xdd fragments
 * held in fields, but only while they are shown.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.ui.activity.SysSettingAty;

public class SettingCategoryFragment extends BaseFragment {
    @Bind(R.id.lin_basics_setting)
    LinearLayout linBasicsSetting;
    @Bind(R.id.lin_print_setting)
    LinearLayout linPrintSetting;
    @Bind(R.id.lin_external_equipment)
    LinearLayout linExternalEquipment;
    @Bind(R.id.lin_xdd_payment)
    LinearLayout linXddPayment;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.tv_basics_setting)
    TextView tvBasicsSetting;
    @Bind(R.id.tv_print_setting)
    TextView tvPrintSetting;
    @Bind(R.id.tv_external_equipment)
    TextView tvExternalEquipment;
    @Bind(R.id.tv_xdd_payment)
    TextView tvXddPayment;
    @Bind(R.id.imageView5)
    ImageView imageView5;
    @Bind(R.id.tv_scale_bar)
    TextView tvScaleBar;
    @Bind(R.id.lin_scale_bar)
    LinearLayout linScaleBar;
    //记录哪一行是选中的
    private int selectLine = 0;
    /**
     * 记录当前的操作员的收银员权限s
     */
    private String currentCashierGrant;
    //设置收银员权限拥有为1 没有权限为0
    private String GRANT = "1";
    /**
     * Both flags are compared with one-character substrings of currentCashierGrant. Any other
     * character leaves the row's visibility as the layout set it and does not move fragmentFlag.
     */
    private String NOGRANT = "0";
    //记录4个lin不同的收银员下标
    private int[] grantNum = new int[]{48, 50, 49, 55};
    //最先显示的Fragment 如果有权限就是0
    private int fragmentFlag = 0;
    /**
     * 打印设置Fragment
     */
    private PrintSettingFragment printSettingFragment;
    /**
     * xdd支付页面
     */
    private XddPaymentSettingFragment xddPaymentSettingFragment;
    //sysSettingActivity
    private SysSettingAty sysSettingAty;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_category;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void initData() {
        // Muying builds drop the scale-bar row and keep the host activity in sysSettingAty. This
        // must run before checkCashierGrant, because that method's all-denied case dereferences
        // sysSettingAty in muying builds.
        if (BrandConfig.isMuying()) {
            linScaleBar.setVisibility(View.GONE);
            sysSettingAty = (SysSettingAty) getActivity();
        }
        checkCashierGrant();
        // This runs after checkCashierGrant, so the basics row ends up styled as selected
        // whichever row that check highlighted.
        linBasicsSetting.setBackgroundResource(R.color.background_sys_blue);
        imageView1.setImageResource(R.mipmap.basics_setting_white);
        tvBasicsSetting.setTextColor(getResources().getColor(R.color.white));

        // getActivity() is cast to SysSettingAty for registration below, so a different host
        // activity would throw ClassCastException.
        SysSettingAty.MyTouchListener myTouchListener = new SysSettingAty.MyTouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Each field is non-null only after its row has been opened at least once.
                // isHidden skips a fragment that is currently hidden.
                if (printSettingFragment != null && !printSettingFragment.isHidden()) {
                    printSettingFragment.onActivityTouch(event);
                }
                if (xddPaymentSettingFragment != null && !xddPaymentSettingFragment.isHidden()) {
                    xddPaymentSettingFragment.onActivityTouch(event);
                }
            }
        };
        ((SysSettingAty) getActivity()).registerMyTouchListener(myTouchListener);

    }

    /**
     * Does the same forwarding as the registered listener, for callers that pass the event in
     * directly. It returns false whatever was forwarded.
     */
    public boolean onActivityTouch(MotionEvent ev) {
        if (printSettingFragment != null && !printSettingFragment.isHidden()) {
            printSettingFragment.onActivityTouch(ev);
        }
        if (xddPaymentSettingFragment != null && !xddPaymentSettingFragment.isHidden()) {
            xddPaymentSettingFragment.onActivityTouch(ev);
        }
        return false;
    }

    /**
     * The generated ViewBinder calls this for the five rows. Each case restyles all five rows with
     * exactly one selected, records the row in selectLine (0 basics, 1 print, 2 external, 3 xdd, 4
     * scale) and replaces the right-hand fragment.
     */
    @OnClick({R.id.lin_basics_setting, R.id.lin_print_setting, R.id.lin_external_equipment, R.id.lin_xdd_payment, R.id.lin_scale_bar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_scale_bar:
                //电子秤
                selectLine = 4;
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, false);
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, false);
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, false);
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, false);
                // For the scale row, scale_choose fills the choose parameter and scale_unchoose
                // the unchoose one, so the selected state shows scale_choose.
                setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, true);
                showScaleBarFragment();
                break;
            case R.id.lin_basics_setting:
                //基本设置
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, true);
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, false);
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, false);
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, false);
                setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, false);
                selectLine = 0;

                showBasicsSettingFragment();
                break;
            case R.id.lin_print_setting:
                //打印设置
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, false);
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, true);
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, false);
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, false);
                setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, false);
                selectLine = 1;
                // This method and XddPaymentSettingFragment() also store the new instance in a
                // field; that is how touch events reach it.
                PrintSettingFragment();
                break;
            case R.id.lin_external_equipment:
                //外设管理
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, false);
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, false);
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, true);
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, false);
                setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, false);
                selectLine = 2;
                ExternalEquipmentFragment();
                break;
            case R.id.lin_xdd_payment:
                //xdd支付
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, false);
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, false);
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, false);
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, true);
                setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, false);
                selectLine = 3;
                XddPaymentSettingFragment();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife finds SettingCategoryFragment$$ViewBinder by class name and uses it to fill
        // the @Bind fields and click listeners from the returned view. The view fields read by
        // initData and onClick stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the ViewBinder's unbind. Any view call after this
        // point meets null fields.
        ButterKnife.unbind(this);
    }

    /**
     * A selected row gets the blue background, the choose image and white text. An unselected row
     * gets a white background, the unchoose image and text66 text. Example: (linPrintSetting, ...,
     * true) gives a blue print row showing print_setting_white.
     */
    private void setBackResource(LinearLayout linearLayout, ImageView imageView, TextView textView, int resourceIdChoose, int resourceIdUnChoose, boolean isSelect) {
        int textColor = isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.text66);
        if (isSelect) {
            linearLayout.setBackgroundResource(R.color.background_sys_blue);
            imageView.setImageResource(resourceIdChoose);
        } else {
            linearLayout.setBackgroundResource(R.color.white);
            imageView.setImageResource(resourceIdUnChoose);
        }
        textView.setTextColor(textColor);
    }

    private void showBasicsSettingFragment() {
        // Each show method builds a new fragment and replaces whatever occupies
        // R.id.frame_setting_right, so no settings fragment is ever reused. getActivity() must be
        // non-null here, so the fragment has to be attached.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment basicsSettingFragment = new BasicsSettingFragment();
        ft.replace(R.id.frame_setting_right, basicsSettingFragment, "basicsSettingFragment");
        ft.commit();
    }

    private void ExternalEquipmentFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment externalEquipmentFragment = new ExternalEquipmentFragment();
        ft.replace(R.id.frame_setting_right, externalEquipmentFragment, "externalEquipmentFragment");
        ft.commit();
    }

    private void PrintSettingFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Kept in a field so touch forwarding can reach it. The field keeps pointing at this
        // instance after another row replaces it.
        printSettingFragment = new PrintSettingFragment();
        ft.replace(R.id.frame_setting_right, printSettingFragment, "printSettingFragment");
        ft.commit();
    }

    private void XddPaymentSettingFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Stored for touch forwarding, in the same way as printSettingFragment.
        xddPaymentSettingFragment = new XddPaymentSettingFragment();
        ft.replace(R.id.frame_setting_right, xddPaymentSettingFragment, "xddPaymentSettingFragment");
        ft.commit();
    }


    private void showScaleBarFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment weigthBoxFragment = new ScaleBarFragment();
        ft.replace(R.id.frame_setting_right, weigthBoxFragment, "scaleBarFragment");
        ft.commit();
    }


    /**
     * 检查收银员权限
     */
    private void checkCashierGrant() {
        OperatorBean operatorBean;
        try {
            // Any exception from getLoginOperator is treated like a missing operator. All rows keep their
            // layout visibility and fragmentFlag stays 0.
            operatorBean = MyApp.getInstance().getLoginOperator();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("operatorBean报空指针");
            operatorBean = null;
        }
        // With no operator the loop is skipped and fragmentFlag stays 0, so the switch below only
        // restyles the basics row.
        if (operatorBean != null) {
            currentCashierGrant = operatorBean.getCashierGrant();
            for (int i = 0; i < grantNum.length; i++) {
                // grantNum maps each loop index to a row: 0 basics at 48, 1 print at 50, 2
                // external at 49, 3 xdd at 55. The check keeps the one-character substring inside
                // the string. For a 50-character grant outside hongbei, indices 48 and 49 are read
                // while 50 and 55 are skipped, so the print and xdd rows keep their layout
                // visibility.
                if (grantNum[i] + (BrandConfig.isBrand("hongbei") ? 2 : 0) < currentCashierGrant.length()) {
                    String cashier = null;
                    //hongbei品牌的权限位向后偏移两位
                    if(BrandConfig.isBrand("hongbei")){
                        // For "hongbei" the index is shifted by two. With grantNum[0] = 48 the
                        // code reads the character at 50, not 48. The bounds check above tests
                        // the shifted index, so a string too short for it skips the row.
                        cashier = currentCashierGrant.substring(grantNum[i]+2, grantNum[i] + 3);
                    }else {
                        cashier = currentCashierGrant.substring(grantNum[i], grantNum[i] + 1);

                    }
                    if (cashier != null) {
                        if (NOGRANT.equals(cashier)) {
                            //存没有权限
                            if (i == 0) {
                                linBasicsSetting.setVisibility(View.GONE);
                                // fragmentFlag advances only when it already equals the row index,
                                // so it ends as the count of consecutive denied rows starting from
                                // row 0. Example: basics and print denied, external granted and
                                // xdd denied gives 0→1→2; then i=3 finds 2≠3, so the external row
                                // opens first.
                                fragmentFlag = (fragmentFlag == 0) ? 1 : fragmentFlag;
                            } else if (i == 1) {
                                linPrintSetting.setVisibility(View.GONE);
                                fragmentFlag = (fragmentFlag == 1) ? 2 : fragmentFlag;
                            } else if (i == 2) {
                                linExternalEquipment.setVisibility(View.GONE);
                                fragmentFlag = (fragmentFlag == 2) ? 3 : fragmentFlag;
                            } else if (i == 3) {
                                linXddPayment.setVisibility(View.GONE);
                                fragmentFlag = (fragmentFlag == 3) ? 4 : fragmentFlag;
                            }
                        } else if (GRANT.equals(cashier)) {
                            //存有使用权限
                            if (i == 0) {
                                // A "1" forces the row visible, whatever visibility the layout
                                // set.
                                linBasicsSetting.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                linPrintSetting.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                linExternalEquipment.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                linXddPayment.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
        //最后决定显示那个Fragment
        switch (fragmentFlag) {
            // Case 0 only restyles the basics row and commits no fragment transaction here.
            case 0:
                //显示基本设置
                setBackResource(linBasicsSetting, imageView1, tvBasicsSetting, R.mipmap.basics_setting_white, R.mipmap.basics_setting_blue, true);
                break;
            // In cases 1 to 3 the first permitted row is opened and styled as selected. The other
            // rows keep their current styling until initData restyles the basics row afterwards.
            case 1:
                PrintSettingFragment();
                setBackResource(linPrintSetting, imageView2, tvPrintSetting, R.mipmap.print_setting_white, R.mipmap.print_setting_blue, true);
                break;
            case 2:
                ExternalEquipmentFragment();
                setBackResource(linExternalEquipment, imageView3, tvExternalEquipment, R.mipmap.external_equipment_white, R.mipmap.external_equipment_blue, true);
                break;
            case 3:
                XddPaymentSettingFragment();
                setBackResource(linXddPayment, imageView4, tvXddPayment, R.mipmap.xdd_white, R.mipmap.xdd_blue, true);
                break;
            // Case 4 means all four grant-checked rows are denied. Outside muying, the scale-bar
            // row, which has no grant index, is opened. In muying builds that row is hidden, so
            // the right-hand frame of SysSettingAty is hidden instead.
            case 4:
                if (!BrandConfig.isMuying()) {
                    showScaleBarFragment();
                    setBackResource(linScaleBar, imageView5, tvScaleBar, R.mipmap.scale_choose, R.mipmap.scale_unchoose, true);
                } else {
                    sysSettingAty.frameSettingRight.setVisibility(View.GONE);
                }
                break;
        }
    }
}
