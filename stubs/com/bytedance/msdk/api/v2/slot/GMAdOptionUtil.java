// Stand-in for the GroMore SDK's GMAdOptionUtil: hands out the per-network slot option builders.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {
    private GMAdOptionUtil() { }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }
}
