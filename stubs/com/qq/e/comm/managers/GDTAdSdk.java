// Stand-in for the GDT SDK's GDTAdSdk: init accepts the app id and succeeds; no ad network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() { }

    public static void init(Context context, String appId) { }
}
