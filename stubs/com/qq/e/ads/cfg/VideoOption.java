// Stand-in for the GDT SDK's VideoOption: a builder whose settings are accepted and ignored.
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() { }

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
