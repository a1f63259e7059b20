/*
 * Registers the GDTAdSdk network with the mediation layer as a custom adapter. It reports the
 * adapter and network SDK versions, and on initialization it starts the network SDK off the
 * calling thread, then signals success.
 */
package com.tf.likepicturesai.adlib.adnadapter.ylh;

import android.content.Context;

import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.Map;

public final class GlobalAdapter extends GMCustomAdapterConfiguration {


    public final String TAG = "YLH-GlobalAd:";


    public final String getTAG() {
        return TAG;
    }

    @Override
    public String getAdapterSdkVersion() {

        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        // The version is read from the integrated network SDK at call time, not fixed in this
        // adapter.
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> map) {
        // Runs on a pool thread, so initializeADN returns before setup finishes; callInitSuccess
        // is reached only after init and the personalization setting.
        ThreadHelper.runOnThreadPool(() -> {
                String appId = config.getAppId();
                GDTAdSdk.init(context, appId);
                GlobalSetting.setPersonalizedState(1); //设置个性化推荐状态
            callInitSuccess();


        });

}
}
