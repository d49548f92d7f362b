package com.garsavel.kmshopandroid.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.garsavel.basemoudle.activity.BaseNoTitleAty;
import com.garsavel.basemoudle.util.Logger;

/**
 * 商米扫码：调起商米扫码应用，把它返回的结果（extras "data"：ArrayList&lt;HashMap&gt;，码值在 "VALUE"）原样交回启动方
 */
public class SummiScanAty extends BaseNoTitleAty {
    private static final int START_SCAN = 1;

    @Override
    protected void initView() {
        Intent intent = new Intent("com.summi.scan");
        intent.setPackage("com.sunmi.sunmiqrcodescanner");
        try {
            startActivityForResult(intent, START_SCAN);
        } catch (ActivityNotFoundException e) {
            Logger.logDebug("商米扫码应用不存在");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_SCAN) {
            setResult(resultCode, data);
            finish();
        }
    }
}
