// Stand-in for the GroMore SDK's GMMediationAdSdk: initialize marks the config as loaded and fires
// the waiting config callbacks on the main looper; no ad network.
package com.bytedance.msdk.api.v2;

import adstub.StubAds;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    private GMMediationAdSdk() { }

    // The app calls this from a background thread, hence the synchronisation.
    public static synchronized void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        for (GMSettingConfigCallback callback : waiting) {
            StubAds.post(callback::configLoad);
        }
        waiting.clear();
    }

    public static synchronized boolean configLoadSuccess() {
        return configLoaded;
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            StubAds.post(callback::configLoad);
        } else {
            waiting.add(callback);
        }
    }
}
