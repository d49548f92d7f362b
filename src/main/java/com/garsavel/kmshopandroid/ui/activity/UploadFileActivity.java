/*
 * Lets the user pick a start day and an end day, then compresses the logs for that range and sends
 * the archive to the server. Clicking a date text view opens a SetDateDialog, and the picked day
 * comes back through the event bus into getDateTime, which keeps it only if the range stays in
 * order. initView builds a folder name from the branch and POS records in the local database. The
 * upload click adds a timestamp to that name, passes it to LogUploader, and after compression
 * succeeds hands the zip path to ApiClient. A loading indicator stays up from the click until
 * compression fails or the upload reports back.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.callback.ResultCallback;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.SetDateEvent;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;
import com.garsavel.kmshopandroid.utils.LogUploader;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Subscriber;

/**
 *  数据上传到服务器
 *
 */
public class UploadFileActivity extends BaseAty {

    @Bind(R.id.start_date_textview)
    TextView startDateTextView;
    @Bind(R.id.end_date_textview)
    TextView endDateTextView;
    @Bind(R.id.upload_button)
    Button uploadButton;
    /**
     * Holds the branch name read in initUploadFolderName and passed to LogUploader. It stays null
     * when no branch setting is stored.
     */
    private String mLocalBranchName;
    /**
     * Both ends of the range start at the current day in yyyy-MM-dd form, because adding 0 days
     * leaves the current day unchanged.
     */
    private String startDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd");
    private String endDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd");
    private boolean dateType = true;// true：操作开始日期 false:操作结束日期
    /**
     * Built as branchName_branchId_posId; for example, branch "A" with id "7" and POS "3" gives
     * "A_7_3". Any part whose setting is missing is left out.
     */
    private String uploadFolderName = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_upload_file;
    }

    /**
     * Receives the day chosen in SetDateDialog and ignores null events and events with an
     * operationType other than 114. dateType, set in onClick, decides which end of the range is
     * replaced. The new day is kept only if the start is not after the end, and equal days are
     * allowed. Otherwise both fields stay as they were and a toast is shown.
     */
    @Subcriber
    public void getDateTime(SetDateEvent event) {
        if (event == null || event.operationType != 114) {
            return;
        }
        if (dateType) {
            //开始日期=选择日期
            int result = DateUtil.parseDateStrict(event.date, "yyyy-MM-dd").compareTo(DateUtil.parseDateStrict(endDate, "yyyy-MM-dd"));
            if (result <= 0) {
                startDate = event.date;
                startDateTextView.setText(startDate);
                return;
            }
        } else {
            //结束日期=选择日期
            int result = DateUtil.parseDateStrict(startDate, "yyyy-MM-dd").compareTo(DateUtil.parseDateStrict(event.date, "yyyy-MM-dd"));
            if (result <= 0) {
                endDate = event.date;
                endDateTextView.setText(endDate);
                return;
            }
        }
        showToast("开始日期不能大于结束日期");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets getDateTime receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields so the destroyed activity no longer holds the views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding has to happen before the setText calls below, because they use the bound text
        // views.
        ButterKnife.bind(this);
        setTitle("日志上传");
        startDateTextView.setText(startDate);
        endDateTextView.setText(endDate);

        initUploadFolderName();
    }

    /**
     * Looks up the setting row with id Retail_POSBanchId and treats its value as a branch id. It
     * loads that branch for its name and id, then appends the value of the Retail_PosId setting.
     */
    private void initUploadFolderName() {
        //DB:分店名称、POS号
        //分店名称、序号、POS号、yyyyMMdd_HHmmss（上传的时间年月日时分秒）
        PosBasicSettingsBean posBasicSettingsBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSBanchId")).build().unique();
        if (posBasicSettingsBean != null && posBasicSettingsBean.getValue() != null) {
            BranchBean bean = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(posBasicSettingsBean.getValue())).build().unique();
            mLocalBranchName = bean.getName();
            uploadFolderName += bean.getName() + "_" + bean.getId();
        }
        posBasicSettingsBean = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_PosId")).build().unique();
        if (posBasicSettingsBean != null && posBasicSettingsBean.getValue() != null) {
            uploadFolderName += "_" + posBasicSettingsBean.getValue();
        }
        Logger.logDebug("uploadFolderName: " + uploadFolderName);
    }

    /**
     * Dispatches by view id. For the date views it shows the dialog and records dateType, so the
     * later SetDateEvent updates the right end. For upload it appends the current time in
     * yyyyMMdd_HHmmss to uploadFolderName before building the LogUploader.
     */
    @OnClick({R.id.start_date_textview, R.id.end_date_textview, R.id.upload_button})
    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.start_date_textview:
                Logger.logInfo("操作开始日期");
                selectDate(startDate);
                dateType = true;
                break;
            case R.id.end_date_textview:
                Logger.logInfo("操作结束日期");
                selectDate(endDate);
                dateType = false;
                break;
            case R.id.upload_button:
                Logger.logInfo("上传日志");
                //分店名称、序号、POS号、yyyyMMdd_HHmmss（上传的时间年月日时分秒）
                uploadFolderName += "_" + DateUtil.formatCurrentDate("yyyyMMdd_HHmmss");
                final LogUploader dataUploadHelper = new LogUploader(uploadFolderName, mLocalBranchName);
                showLoadding();
                // fail covers the compression step. success only means the archive is ready; the
                // upload result then arrives through the Subscriber.
                dataUploadHelper.startUpload(startDate, endDate, new ResultCallback() {
                    @Override
                    public void fail() {
                        dismissLoadding();
                        showToast("压缩失败");
                    }

                    @Override
                    public void success() {
                        //日志压缩文件夹路径名称
                        final String finalUploadFolderPathName = dataUploadHelper.getZipPath();
                        //开始上传
                        ApiClient.getInstance().uploadLogFile(uploadFolderName, finalUploadFolderPathName, new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadding();
                                showToast("上传失败");
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Boolean success) {
                                dismissLoadding();
                                if (success) {
                                    showToast("上传成功:" + finalUploadFolderPathName);
                                } else {
                                    showToast("上传失败");
                                }
                            }
                        });
                    }
                });
                break;
            default:
        }
    }

    /**
     * 选择器选择日期
     */
    private void selectDate(String date) {
        new SetDateDialog(this, date).show();
    }


}
