// Stand-in for the GroMore SDK's GMUnifiedNativeAd: answers the load with one GMNativeAd through the
// callback; no ad network.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import adstub.StubAds;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Activity activity;
    private final String adUnitId;

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Answers with exactly one ad, whatever count the slot asked for, where the SDK may return
     * several.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        StubAds.post(() -> {
            if (StubAds.failing(adUnitId)) {
                callback.onAdLoadedFail(new AdError(40001, StubAds.NO_AD));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            ads.add(new GMNativeAd(activity));
            callback.onAdLoaded(ads);
        });
    }
}
