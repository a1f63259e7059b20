// Stand-in for the Pangle AppLog class: accepts the user id and does nothing else; no network.
package com.bytedance.applog;

public final class AppLog {
    private AppLog() { }

    public static void setUserUniqueID(String userUniqueId) { }
}
