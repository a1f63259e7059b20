// Stand-in for the Kuaishou SDK's KsVideoPlayConfig: an empty play configuration.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private KsVideoPlayConfig() { }

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
