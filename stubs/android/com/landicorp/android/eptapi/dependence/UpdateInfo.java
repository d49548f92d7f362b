/*
 * Stand-in for UpdateInfo of the Landi EPT (terminal) API (not on Maven Central): one module
 * UpdateChecker.getUpdates reports as needing an update. Only the setters it calls.
 */
package com.landicorp.android.eptapi.dependence;

public class UpdateInfo {
    private String updateModule;
    private String systemVersion;
    private String updateVersion;

    public void setUpdateModule(String updateModule) {
        this.updateModule = updateModule;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}
