// Stand-in for the GroMore SDK's GMAdSlotSplash: a builder whose settings are accepted and ignored.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    private GMAdSlotSplash() { }

    public static class Builder {
        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setTimeOut(int timeOutMs) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
