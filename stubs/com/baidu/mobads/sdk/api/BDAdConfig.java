// Stand-in for the Baidu ads SDK's BDAdConfig: the builder's settings are ignored and init succeeds.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Only an empty shell: init does nothing and build ignores its Context, whereas the real init
 * starts the SDK.
 */
public class BDAdConfig {
    private BDAdConfig() { }

    public void init() { }

    public static class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setChannelId(String channelId) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
