// Stand-in for the Kwai Turbo SDK's TurboConfig: a builder whose settings are accepted and ignored.
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Setters and create's context are dropped, so every build yields an empty config.
 */
public class TurboConfig {
    private TurboConfig() { }

    public static class TurboConfigBuilder {
        private TurboConfigBuilder() { }

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig();
        }
    }
}
