// Stand-in for the GDT SDK's GlobalSetting: the settings are accepted and ignored.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() { }

    public static void setChannel(int channel) { }

    public static void setPersonalizedState(int state) { }
}
