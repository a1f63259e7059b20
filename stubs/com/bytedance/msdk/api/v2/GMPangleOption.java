// Stand-in for the GroMore SDK's GMPangleOption: a builder whose settings are accepted and ignored.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {
    private GMPangleOption() { }

    public static class Builder {
        public Builder setIsUseTextureView(boolean useTextureView) {
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption();
        }
    }
}
