/*
 * Result callback that receives the User loaded as user info.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.User;

import app.ui.base.ResultCallback;

public interface UserInfoCallback extends ResultCallback {
    void onUserInfoLoaded(User user);
}
