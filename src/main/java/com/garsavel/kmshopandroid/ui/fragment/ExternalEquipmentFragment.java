/*
 * Shows a list of external-equipment settings rows. Clicking a row swaps the matching settings
 * fragment into the activity's frame_setting_right container, or, for price tags, starts a
 * separate activity. Views are bound by ButterKnife in onCreateView and released in onDestroyView.
 * onClick dispatches on the clicked row's id to a GoTo method, which asks getFragment for the
 * fragment at a fixed position and commits a replace transaction. initData creates the fragment
 * map and hides the weigh row on some configurations.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseNoFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.ui.activity.PriceTagPrintAcitivty;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The bound view fields are package-private so the ViewBinder in the same package can assign them
 * and clear them.
 */
public class ExternalEquipmentFragment extends BaseNoFragment {
    /**
     * Keyed by getFragment's position numbers 0 to 7; getFragment reads it before it creates a new
     * instance.
     */
    private Map<Integer, Fragment> fragments;
    @Bind(R.id.tv_printer)
    TextView tvPrinter;
    @Bind(R.id.lin_printer)
    LinearLayout linPrinter;
    @Bind(R.id.tv_cashbox)
    TextView tvCashbox;
    @Bind(R.id.lin_cashbox)
    LinearLayout linCashbox;
    @Bind(R.id.tv_customer_display)
    TextView tvCustomerDisplay;
    @Bind(R.id.lin_customer_display)
    LinearLayout linCustomerDisplay;
    @Bind(R.id.tv_double_screen)
    TextView tvDoubleScreen;
    @Bind(R.id.lin_double_screen)
    LinearLayout linDoubleScreen;
    @Bind(R.id.tv_weigh)
    TextView tvWeigh;
    @Bind(R.id.lin_weigh)
    LinearLayout linWeigh;
    @Bind(R.id.lin_ic_card_reader)
    LinearLayout linIcCardReader;
    @Bind(R.id.tv_bluetoothprinter)
    TextView tvBluetoothprinter;
    @Bind(R.id.lin_bluetoothprinter)
    LinearLayout linBluetoothprinter;
    @Bind(R.id.tv_ethernetprinter)
    TextView tvEthernetprinter;
    @Bind(R.id.lin_ethernetprinter)
    LinearLayout linEthernetprinter;
    @Override
    protected void initData() {
        fragments = new HashMap<>();
        // An empty or missing value, or any value other than SettingKeys.gradeC, leaves the weigh
        // row visible.
        String systemVersion=ConfigUtils.getPayChannelCode("System_MultiVersion_Type");
        if (!TextUtils.isEmpty(systemVersion) && SettingKeys.gradeC.equals(systemVersion)) {
           linWeigh.setVisibility(View.GONE);
        }else {
            linWeigh.setVisibility(View.VISIBLE);
        }
        // This check runs after the version test, so on a device reporting manufacturer rockchip
        // and model POS-100A the row is hidden even when the version would show it.
        if (TextUtils.equals("rockchip", Build.MANUFACTURER) && TextUtils.equals("POS-100A", Build.MODEL)){
            linWeigh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndEvents() {

    }

    public void GoToPrinter() {
        // getActivity() is non-null only while the fragment is attached. replace removes whatever
        // occupies frame_setting_right and adds the chosen fragment under the given tag.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Position 0 in getFragment; the cast matches the class that case 0 creates.
        transaction.replace(R.id.frame_setting_right, (PrinterPortSettingFragment) getFragment(0), "printerPortSettingFragment");
        transaction.commit();
    }

    public void GoToCashBox() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, (CashBoxSettingFragment) getFragment(1), "cashBoxSettingFragment");
        transaction.commit();
    }

    public void GoToCustomerDisplay() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, (CustomDisplayFragment) getFragment(2), "customDisplayFragment");
        transaction.commit();
    }

    public void GoToDoubleScreen() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, (DoubleScreenSetSetFragment) getFragment(3), "doubleScreenSetFragment");
        transaction.commit();
    }

    public void GoToWeigh() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The weigh screen uses position 6, not 4: positions follow getFragment's switch, not the
        // order of the rows in onClick.
        transaction.replace(R.id.frame_setting_right, (ScaleSettingFragment) getFragment(6), "scaleSettingFragment");
        transaction.commit();
    }

    public void GoToIcCardReader() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The IC card reader is position 4, between double screen at 3 and Bluetooth printing at
        // 5.
        transaction.replace(R.id.frame_setting_right, (ICCardReadTypeSettingFragment) getFragment(4), "icCardReadTypeSettingFragment");
        transaction.commit();
    }

    public void GoToBluetoothPrintSetting() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, (BluetoothPrintSettingFragment) getFragment(5), "bluetoothPrintSettingFragment");
        transaction.commit();
    }

    public void GoToEthernetPrintSetting() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_setting_right, (EthernetPrinterFragment) getFragment(7), "ethernetPrintSettingFragment");
        transaction.commit();
    }
    private void GoToPrintPriceTag() {
        // Price tags open a new activity instead of replacing the right-hand frame, so getFragment
        // has no position for them.
        startActivity(new Intent(getContext(), PriceTagPrintAcitivty.class));
    }
    /**
     * Returns the map's fragment for the position when one is stored, otherwise a new instance of
     * that position's class: 0 printer port, 1 cash box, 2 customer display, 3 double screen, 4 IC
     * card reader, 5 Bluetooth print, 6 scale, 7 ethernet printer. Each GoTo method casts the
     * result, so a position and its cast must stay matched.
     */
    private Fragment getFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new PrinterPortSettingFragment();
                }
                break;
            case 1:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new CashBoxSettingFragment();
                }
                break;
            case 2:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new CustomDisplayFragment();
                }
                break;
            case 3:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new DoubleScreenSetSetFragment();
                }
                break;
            case 4:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new ICCardReadTypeSettingFragment();
                }
                break;
            case 5:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new BluetoothPrintSettingFragment();
                }
                break;
            case 6:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new ScaleSettingFragment();
                }
                break;
            case 7:
                if (fragments.get(position) != null) {
                    fragment = fragments.get(position);
                } else {
                    fragment = new EthernetPrinterFragment();
                }
                break;
            // No other position has a class to create, so it returns the map's entry, which is
            // null when none is stored.
            default:
                fragment = fragments.get(position);
                break;
        }
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_external_equipment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by super, so the ids resolve against the layout that
        // super inflated; the fields are null until this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind, linWeigh and the other bound fields are null, so code that touches them
        // must run before this point or after the next onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Lists the same nine ids the ViewBinder attaches debounced listeners to; eight are row fields
     * and lin_print_price_tag has no field.
     */
    @OnClick({R.id.lin_printer, R.id.lin_cashbox, R.id.lin_customer_display, R.id.lin_double_screen, R.id.lin_weigh, R.id.lin_ic_card_reader,R.id.lin_bluetoothprinter,R.id.lin_ethernetprinter,R.id.lin_print_price_tag})
    public void onClick(View view) {
        // Each case maps one row id to its GoTo method; a click from any other view matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.lin_printer:
                GoToPrinter();
                break;
            case R.id.lin_cashbox:
                GoToCashBox();
                break;
            case R.id.lin_customer_display:
                GoToCustomerDisplay();
                break;
            case R.id.lin_double_screen:
                GoToDoubleScreen();
                break;
            case R.id.lin_weigh:
                GoToWeigh();
                break;
            case R.id.lin_ic_card_reader:
                GoToIcCardReader();
                break;
            case R.id.lin_bluetoothprinter:
                GoToBluetoothPrintSetting();
                break;
            case R.id.lin_ethernetprinter:
                GoToEthernetPrintSetting();
                break;
            case R.id.lin_print_price_tag:
                GoToPrintPriceTag();
                break;
        }
    }
}
