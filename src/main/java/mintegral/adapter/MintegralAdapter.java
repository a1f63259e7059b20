package mintegral.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.config.AppConfig2;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class MintegralAdapter extends BaseAdapter {


    public String appId;
    public String appKey;

    public MintegralAdapter(Context applicationContext) {
        super(applicationContext, null);
        // Without request info, fall back to the locally stored app config
        AppConfig2 appConfig = getAppConfig();
        if (appConfig != null){
            appId = appConfig.getAppId();
            appKey = appConfig.getAppKey();
        }
    }

    public MintegralAdapter(Context applicationContext, GMNetworkRequestInfo info) {
        super(applicationContext, info);
        // With null info, appId and appKey stay null, and validate then returns the error message
        // instead of this constructor failing.
        if (info != null){
            appId = info.getAppId();
            appKey = info.getAppKey();
        }
    }

    @Override
    public String getNetworkName() {
        return "mintegral";
    }

    // Returns an empty string when valid, otherwise an error message
    @Override
    public String validate() {
        // isEmpty treats null and "" alike, so an unset or blank id or key both fail.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
            return "appId为空或appKey为空";
        } else {
            return "";
        }
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // Values go in unchecked; HashMap keeps nulls, so unset credentials appear as null
        // entries.
        params.put("app_id", appId);
        params.put("app_key",appKey);
        return params;
    }
}
