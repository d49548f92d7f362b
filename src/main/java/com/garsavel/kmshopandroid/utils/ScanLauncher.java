/*
 * Starts barcode scanning from a support Fragment and reads the scanned text back. On SUNMI
 * devices, startScan opens a laser-scan activity. On other devices it configures ZXing's
 * IntentIntegrator to use ScanActivity for 1D codes. The host fragment later passes its
 * onActivityResult arguments to getScanResult.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.ui.activity.ScanActivity;
import com.garsavel.kmshopandroid.ui.activity.SummiScanAty;

public class ScanLauncher {
    public static String getScanResult(int requestCode, int resultCode, Intent data) {
        String scanResult = "";
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null parse result and a result with null contents both leave the return value as "".
        if (result != null&&result.getContents() != null) {
            scanResult = result.getContents();
        }
        Logger.logInfo("扫描结果 : "+scanResult);
        return scanResult;
    }

    public static void startScan(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        if (fragment.getActivity() != null) {
            Configure.setHideVirtualKeyDelay(fragment.getActivity().getWindow());
        }

        // Build.MANUFACTURER is compared exactly, so only the uppercase string "SUNMI" selects
        // SummiScanAty, which is started with request code 1.
        if ("SUNMI".equals(Build.MANUFACTURER)) {
            // 商米激光扫描
            Intent intent = new Intent(fragment.getActivity(), SummiScanAty.class);
            fragment.startActivityForResult(intent, 1);
        } else {
            startScanFromFragment(fragment);
        }
    }

    /**
     * 配置扫描类
     */
    private static void configureScan(IntentIntegrator integrator) {
        if (integrator == null) {
            return;
        }
        integrator.setCaptureActivity(ScanActivity.class);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        // The integrator uses camera id 0, scans without a beep, and asks for the barcode image to
        // be kept with the result.
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * 配置Fragment扫描
     */
    private static void startScanFromFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
        configureScan(integrator);
    }
}
