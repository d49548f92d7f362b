/*
 * Asks the server for the latest version code and compares it with the installed one. When the
 * server reports a higher code, it builds an UpdateInfo and hands it to ApkDownloader. Otherwise
 * it posts a DownloadProgress on the default EventBus so listeners learn the result.
 * checkAppUpdate only sends the request; handleVersionResponse runs later from the subscriber's
 * onNext with the same Context.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.event.DownloadProgress;
import com.garsavel.basemoudle.update.ApkDownloader;
import com.garsavel.basemoudle.update.model.UpdateInfo;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.AppVersionRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import org.simple.eventbus.EventBus;

public class AppUpdateChecker {

    public void checkAppUpdate(Context context) {
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.versionApi;
        // The TypeToken makes GsonSubscriber parse the reply as AppVersionRespBean, which is what
        // lets onNext cast its argument to that type.
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object subjects) {
                handleVersionResponse(context, (AppVersionRespBean) subjects);
            }
        }, new TypeToken<AppVersionRespBean>() {
        }.getType()), reqBean);
    }

    private void handleVersionResponse(Context context, AppVersionRespBean response) {
        // Status 0 is treated as a successful check; any other status posts a failure message that
        // includes the server's msg.
        if (response.status == 0) {
            int versionCode = 0;
            try {
                // If data is not an integer, versionCode stays 0, so for any installed code of 0
                // or more a malformed reply falls to the up-to-date branch.
                versionCode = Integer.valueOf(response.data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (versionCode > MyApp.getInstance().getVersionCode()) {
                UpdateInfo info = new UpdateInfo();
                int resId;
                // The checks run in order and the first match picks the app name; the last
                // resource is used when no brand check matches.
                if (BrandConfig.isMuying()) {
                    resId = R.string.app_name_muying;
                } else if (BrandConfig.isBrand("xiaowa")) {
                    resId = R.string.app_name_xiaowa;
                } else if (BrandConfig.isBrand("hongbei")) {
                    resId = R.string.app_name_hongbei;
                } else {
                    resId = R.string.app_name_waxiao;
                }
                info.setAppName(context.getString(resId));
                // The download URL is the request head plus a fixed APK path, so the version code
                // is not part of it and is passed separately below.
                info.setUrl(MyApp.getInstance().getRequestHead() + ApiPaths.androidApkInfoPath);
                info.setVersion(Integer.toString(versionCode));
                new ApkDownloader.Builder(context)
                        .build()
                        .download(info);
            } else {
                DownloadProgress progress = new DownloadProgress();
                // Both non-update outcomes use status 0; only the message tells a listener whether
                // the app is current or the check failed.
                progress.status = 0;
                progress.message = "已是最新版本";
                Logger.logDebug(progress.message);
                EventBus.getDefault().post(progress);
            }
        } else {
            DownloadProgress progress = new DownloadProgress();
            progress.status = 0;
            progress.message = "检测更新失败," + response.msg;
            Logger.logDebug(progress.message);
            EventBus.getDefault().post(progress);
        }
    }

}
