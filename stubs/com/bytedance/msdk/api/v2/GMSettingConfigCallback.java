// Stand-in for the GroMore SDK's GMSettingConfigCallback: called once the (stand-in) config is loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
