// Stand-in for the Baidu ads SDK's MobadsPermissionSettings: the permission switches are accepted and ignored.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private MobadsPermissionSettings() { }

    public static void setPermissionReadDeviceID(boolean allowed) { }

    public static void setPermissionAppList(boolean allowed) { }

    public static void setPermissionLocation(boolean allowed) { }

    public static void setPermissionStorage(boolean allowed) { }
}
