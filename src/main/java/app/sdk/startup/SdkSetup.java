package app.sdk.startup;

import android.content.Context;

import app.ad.gdt.GdtAdManager;

/**
 * Start-up of the ad SDK nothing else starts: GDT (GroMore, Baidu and Kuaishou are started by
 * SplashActivity). Called from App.onCreate.
 */
public final class SdkSetup {
    private SdkSetup() {
    }

    public static void setup(Context context, boolean debug) {
        GdtAdManager.Companion.createInstance().initSdk(context);
    }
}
