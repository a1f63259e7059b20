// Stand-in for the GroMore SDK's GMInterstitialAd: only named and destroyed by the app; no ad network.
package com.bytedance.msdk.api.v2.ad.interstitial;

public class GMInterstitialAd {
    public void destroy() { }
}
