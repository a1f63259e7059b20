// Stand-in for the GroMore SDK's Baidu slot option: only built through GMAdOptionUtil and passed on.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() { }

    public static class Builder {
        Builder() { }

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
