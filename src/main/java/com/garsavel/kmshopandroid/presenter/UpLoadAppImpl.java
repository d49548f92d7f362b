/*
 * Thin wrapper that keeps a context and an AppUpdateChecker, and runs the update check with that
 * context when checkAppVersion is called.
 */
package com.garsavel.kmshopandroid.presenter;

import android.content.Context;

import com.garsavel.kmshopandroid.model.AppUpdateChecker;

public class UpLoadAppImpl {

    private Context context;
    private AppUpdateChecker upLoadAppModel = null;

    public UpLoadAppImpl(Context context) {
        this.upLoadAppModel = new AppUpdateChecker();
        this.context = context;
    }

    public void checkAppVersion() {
        upLoadAppModel.checkAppUpdate(context);
    }
}
