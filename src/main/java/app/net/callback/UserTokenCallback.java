/*
 * Result callback for token requests: the loaded UserToken, a raw data object, and a saved token
 * with its sign.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.UserToken;

import app.ui.base.ResultCallback;

public interface UserTokenCallback extends ResultCallback {
    void onTokenLoaded(UserToken token);

    void onDataLoaded(Object obj);

    void onTokenSaved(String sign, UserToken retUserToken);
}
