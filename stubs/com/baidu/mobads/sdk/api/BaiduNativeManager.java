// Stand-in for the Baidu ads SDK's BaiduNativeManager: answers the express load with one
// ExpressResponse through the listener, or onNoAd when the id is listed in ads.stub.fail; no ad network.
package com.baidu.mobads.sdk.api;

import adstub.StubAds;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StubAds.post(() -> {
            if (StubAds.failing(adPlaceId)) {
                listener.onNoAd(40001, StubAds.NO_AD);
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context));
            listener.onNativeLoad(ads);
        });
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
