/*
 * Plain holder for the download URL, the server-side version and the app name that ApkDownloader
 * uses to fetch the APK and to name the saved file.
 */
package com.garsavel.basemoudle.update.model;

public class UpdateInfo {

    /**
     * 下载地址
     */
    private String url;
    /**
     * 服务器上的版本
     */
    private String version;

    /**
     * 应用的名称
     */
    private String appName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String downloadUrl) {
        this.url = downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
