package sdk.core.mediation.base.config;

/**
 * A custom network's app id and key as kept on the device, the fallback of an adapter built without
 * GroMore's request info (MintegralAdapter).
 */
public class AppConfig2 {
    private final String appId;
    private final String appKey;

    public AppConfig2(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
