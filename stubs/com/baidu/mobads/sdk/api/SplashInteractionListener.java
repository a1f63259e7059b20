// Stand-in for the Baidu ads SDK's SplashInteractionListener: the load and show events of a SplashAd.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onLpClosed();
}
