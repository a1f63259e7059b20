package com.tf.likepicturesai.entity.common;

/**
 * An installed app, as AppUtils.getInstalledApps lists it.
 */
public class AppInfo {

    public String appName;
    public String packageName;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
