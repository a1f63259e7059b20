/*
 * Defers an interstitial load until the mediation SDK's config is ready. The manager registers an
 * instance when the config is not yet loaded. When the config arrives, configLoad loads with the
 * held slot and passes itself to InterstitialLoadCallback.
 */
package app.ad.listener;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Configuration callback for interstitial ad.
 */
public class InterstitialConfigCallback implements GMSettingConfigCallback {

    public final GMAdSlotInterstitialFull mAdSlot;
    public final Activity mContext;
    public final MediationAdManager manager;

    public InterstitialConfigCallback(MediationAdManager manager, GMAdSlotInterstitialFull adSlot, Activity context) {
        this.manager = manager;
        mAdSlot = adSlot;
        mContext = context;
    }

    /**
     * Reads manager.interstitialAd at the moment the config arrives, so the load goes to whichever
     * interstitial the manager created most recently.
     */
    @Override
    public void configLoad() {
        //load ad
        manager.interstitialAd.loadAd(mAdSlot, new InterstitialLoadCallback(this));
    }
}
