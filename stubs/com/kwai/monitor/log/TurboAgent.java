// Stand-in for the Kwai Turbo SDK's TurboAgent: init succeeds and the OAID listener is answered on
// the main looper with an all-zero OAID; no network.
package com.kwai.monitor.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TurboAgent {
    private TurboAgent() { }

    public static void init(TurboConfig config) { }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOAID("00000000-0000-0000-0000-000000000000"));
    }

    public interface OAIDListener {
        void onOAID(String oaid);
    }
}
