/*
 * Prompt dialog whose OK button resets local state and returns to the login screen. After a
 * rapid-tap guard and an internet check, it resets stored flags, removes cached document keys and
 * clears all tables. It then stops the internet checker, posts an ExitToLoginEvent and opens the
 * login activity. onCreate sizes and binds the layout, registers the dialog with EventBus and sets
 * the title. Two static helpers delete the entries directly inside the app's databases or
 * shared_prefs directory.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ExitToLoginEvent;
import com.garsavel.kmshopandroid.ui.activity.LoginAty;
import com.garsavel.kmshopandroid.utils.InternetChecker;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.DatabaseUpgradeHelper;

import org.simple.eventbus.EventBus;

import java.io.File;

/**
 * 提示对话框
 */
public class PromptDialog extends BaseDialog {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_close)
    ImageView imgClose;
    @Bind(R.id.btn_ok)
    Button btnOk;

    private Context context;

    public PromptDialog(Context context) {
        super(context, R.style.myDialog);
        this.context = context;
    }

    private void initData() {

    }

    private void initView() {
        tvTitle.setText(context.getResources().getString(R.string.text_prompt));
    }


    @OnClick({R.id.img_close, R.id.btn_ok})
    public void onClick(View view) {
        // img_close falls through to the dismiss at the end, and btn_ok dismisses after its work.
        // Any other id returns without closing.
        switch (view.getId()) {
            case R.id.img_close:
                break;
            case R.id.btn_ok:
                // A rapid repeat tap returns here, before any state changes and without
                // dismissing.
                if (ClickFilter.isRapidTap()) {
                    return;
                }
                // 检测网络状态
                if (!NetworkUtils.isConnectedToInternet()) {
                    // When offline, the toast shows and the dialog stays open with nothing
                    // cleared.
                    showToast("断网状态，请检查网络。");
                    return;
                }
                // From here the steps run in order with no rollback. Flags and custId are reset in
                // SharedPrefUtil, cached documents are removed, tables are cleared and the
                // internet checker stops, all before the exit event is posted and login opens.
                SharedPrefUtil.putBoolean(MyApp.getInstance(), "FIRST_DOWNLOAD_FINISH", false);
                clearACache();
                DatabaseUpgradeHelper.clearAllTables();
                SharedPrefUtil.putString(MyApp.getInstance(), "custId", "");
                SharedPrefUtil.putBoolean(MyApp.getInstance(), "first", false);
                InternetChecker.getInstance().stop();
                // 退回登入页面

                EventBus.getDefault().post(new ExitToLoginEvent("exittologin"));
                context.startActivity(new Intent(context, LoginAty.class));
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_prompt, null);
        Configure.init((Activity) context);

        // A 1080-pixel screen width gives 1080 * 1 / 2 = 540 wide, and the height wraps the
        // content.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenWidth * 1 / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 在setContentView(view)之后调用，不然bind时找不到view
        ButterKnife.bind(this);
        // 注册eventbus
        EventBus.getDefault().register(this);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EventBus.getDefault().unregister(this);
                ButterKnife.unbind(this);
            }
        });
        initView();
        initData();

    }

    /**
     * 清空单据缓存
     */
    private void clearACache() {
        // Each key is removed through its own getInstance call, grouped by document type. A new
        // cached document type needs its keys added here for OK to clear it.
        PrefsHelper.getInstance(context).remove("request_goods_order");
        PrefsHelper.getInstance(context).remove("return_goods_order");
        PrefsHelper.getInstance(context).remove("fast_check_stock_order");
        // 批量盘点
        PrefsHelper.getInstance(context).remove("batch_check_stock_order");
        PrefsHelper.getInstance(context).remove("batch_check_stock_batch");
        // 门店调拨
        PrefsHelper.getInstance(context).remove("transfer_out_voucherid");
        PrefsHelper.getInstance(context).remove("transfer_out_destbranchid");
        PrefsHelper.getInstance(context).remove("transfer_out_order");
        // 调拨入库
        PrefsHelper.getInstance(context).remove("transfer_in_voucherid");
        PrefsHelper.getInstance(context).remove("transfer_in_destbranchid");
        PrefsHelper.getInstance(context).remove("transfer_in_order");
        // 调价
        PrefsHelper.getInstance(context).remove("adjust_price_order_list");
        // 损益
        PrefsHelper.getInstance(context).remove("BreakageList");
        // 门店退货
        PrefsHelper.getInstance(context).remove("RectionReturnDestBranchId");
        PrefsHelper.getInstance(context).remove("RectionReturnVoucherId");
        PrefsHelper.getInstance(context).remove("RectionReturnList");
        // 门店收货
        PrefsHelper.getInstance(context).remove("rectionreceive_voucherid");
        PrefsHelper.getInstance(context).remove("rectionreceive_destbranchid");
        PrefsHelper.getInstance(context).remove("rectionreceive_order");
        PrefsHelper.getInstance(context).remove("rectionreceive_saleman");
        PrefsHelper.getInstance(context).remove("rectionreceive_supplierId");
    }


    /**
     * Deletes only entries directly under the package's databases folder. A non-empty subdirectory
     * stays, since File.delete fails on it and the result is not checked.
     */
    public static void cleanDatabases(Context context) {
        deleteFilesByDirectory(new File("/data/data/"
                + context.getPackageName() + "/databases"));
    }

    /**
     * Same top-level delete, applied to the package's shared_prefs directory.
     */
    public static void cleanSharedPreference(Context context) {
        deleteFilesByDirectory(new File("/data/data/"
                + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * Does nothing when the directory is null, missing or a plain file; otherwise calls delete
     * once on each entry, without recursion.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

}
