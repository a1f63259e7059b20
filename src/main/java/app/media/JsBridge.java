/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface. Two return data as
 * strings, one shows a toast on the given activity, and four post a CommonEvent.ADVideoEvent on
 * the default EventBus. Each event carries a numeric code, the activity and an id string.
 * Subscribers tell the requests apart by the code: 1 and 2 carry the clothes id, while 5 and 6
 * carry an empty string.
 */
package app.media;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tf.likepicturesai.entity.common.LoginBean;
import com.tf.likepicturesai.entity.event.CommonEvent;
import com.tf.likepicturesai.utils.CommonInfo;

import org.greenrobot.eventbus.EventBus;

public class JsBridge {
    public Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }


    /**
     * 可以被JavaScript调用的方法
     */
    @JavascriptInterface
    public String loadData() {
        return CommonInfo.INSTANCE.getPlayAreaJson();
    }

    @JavascriptInterface
    public String loadUserData() {
        // Puts the user agent, token and id into a LoginBean and returns it as Gson JSON; the
        // numeric id is turned into a string first.
        LoginBean bean = new LoginBean();
        bean.setUserAgent(CommonInfo.INSTANCE.getUserAgent());
        bean.setToken(CommonInfo.INSTANCE.getUserToken());
        bean.setUserId(CommonInfo.INSTANCE.getUserId() + "");
        String log = "DDD:bean:" + new Gson().toJson(bean);
        return new Gson().toJson(bean);
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 打开激励视频
     */

    @JavascriptInterface
    public void rewardCardReq(int clothesId) {
        CommonEvent.ADVideoEvent event = new CommonEvent.ADVideoEvent(1, this.activity, clothesId + "");
        EventBus.getDefault().post(event);
    }

    /**
     * 打开激励视频
     */

    @JavascriptInterface
    public void rewardDialReq(int clothesId) {
        CommonEvent.ADVideoEvent event = new CommonEvent.ADVideoEvent(2, this.activity, clothesId + "");
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void restore() {
        CommonEvent.ADVideoEvent event = new CommonEvent.ADVideoEvent(5, this.activity, "");
        EventBus.getDefault().post(event);
    }

    @JavascriptInterface
    public void close() {
        CommonEvent.ADVideoEvent event = new CommonEvent.ADVideoEvent(6, this.activity, "");
        EventBus.getDefault().post(event);
    }
}
