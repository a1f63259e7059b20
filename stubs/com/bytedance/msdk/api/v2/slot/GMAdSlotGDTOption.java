// Stand-in for the GroMore SDK's GDT slot option: only built through GMAdOptionUtil and passed on.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() { }

    public static class Builder {
        Builder() { }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
