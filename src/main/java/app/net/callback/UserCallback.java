/*
 * Result callback that receives a loaded User object.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.User;

import app.ui.base.ResultCallback;

public interface UserCallback extends ResultCallback {
    void onUserLoaded(User user);
}
