// Stand-in for the Baidu ads SDK's RequestParameters: a builder whose settings are accepted and ignored.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() { }

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
