// Stand-in for the GroMore SDK's GMAdSlotNative: a builder whose settings are accepted and ignored.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    private GMAdSlotNative() { }

    public static class Builder {
        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
