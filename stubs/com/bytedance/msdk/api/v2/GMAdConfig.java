// Stand-in for the GroMore SDK's GMAdConfig: a builder whose settings are accepted and ignored.
package com.bytedance.msdk.api.v2;

/**
 * The built config holds none of these values, so the privacy answers are never read, unlike the
 * SDK.
 */
public class GMAdConfig {
    private GMAdConfig() { }

    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
