package mintegral.adapter;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.Map;

import sdk.core.mediation.base.config.AppConfig2;

/**
 * Base of a custom network adapter: the context, GroMore's request info for the network (may be
 * null) and the network's config kept on the device.
 */
public abstract class BaseAdapter {
    protected final Context context;
    protected final GMNetworkRequestInfo requestInfo;

    public BaseAdapter(Context context, GMNetworkRequestInfo requestInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
    }

    // The app keeps no network config on the device, so there is none to fall back on.
    public AppConfig2 getAppConfig() {
        return null;
    }

    public abstract String getNetworkName();

    // An empty string when the credentials are usable, else the error message.
    public abstract String validate();

    public abstract Map<String, Object> buildParams();
}
