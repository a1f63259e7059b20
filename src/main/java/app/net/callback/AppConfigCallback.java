/*
 * Result callback with three entry points: the app configuration, a generic JsonData payload, and
 * a user token.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.AppConfig;
import com.tf.likepicturesai.entity.common.UserToken;
import com.tf.likepicturesai.netreq.load.JsonData;

import app.ui.base.ResultCallback;

public interface AppConfigCallback extends ResultCallback {
    void onConfigLoaded(AppConfig appConfig);

    void onDataLoaded(JsonData<Object> jsonData);

    void onUserTokenLoaded(UserToken result);
}
