package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.events.DownLoadEvent;
import com.garsavel.kmshopandroid.service.DataSyncService;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.simple.eventbus.ThreadMode;

/**
 * 数据同步: starts DataSyncService, which downloads the master data into the database and then
 * uploads the pending sheets, and shows the progress it posts (DownLoadEvent). Closes when the
 * service reports 100. Opened from LoginAty after the first-run setup (上班同步, isLogin) and from
 * MoreFunctionAty.
 */
public class SyncAty extends BaseAty {

    private ProgressBar pbSync;
    private TextView tvSyncProgress;
    private TextView tvSyncMsg;
    private boolean isLogin;
    private Intent syncIntent;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_sync;
    }

    @Override
    protected void initIntentParam(Intent intent) {
        isLogin = intent.getBooleanExtra("isLogin", false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle1(isLogin ? "上班同步" : "数据同步");
        pbSync = (ProgressBar) findViewById(R.id.pb_sync);
        tvSyncProgress = (TextView) findViewById(R.id.tv_sync_progress);
        tvSyncMsg = (TextView) findViewById(R.id.tv_sync_msg);
        pbSync.setMax(100);
        pbSync.setProgress(0);
        tvSyncProgress.setText("0%");
        tvSyncMsg.setText("开始同步数据");
        EventBus.getDefault().register(this);
        // The service syncs once when it is created (DataSyncService.onCreate).
        syncIntent = new Intent(this, DataSyncService.class);
        startService(syncIntent);
    }

    @Subcriber(mode = ThreadMode.MAIN)
    private void onDownLoad(DownLoadEvent event) {
        pbSync.setProgress(event.downLoadPro);
        tvSyncProgress.setText(event.downLoadPro + "%");
        if (!StringUtils.isEmpty(event.msg)) {
            tvSyncMsg.setText(event.msg);
        }
        if (event.downLoadPro >= 100 && !isFinishing()) {
            showToast("数据同步完成");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopped so that the next sync creates the service again and runs a new sync.
        stopService(syncIntent);
    }
}
