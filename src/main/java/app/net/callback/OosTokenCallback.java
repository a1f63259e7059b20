/*
 * Result callback that receives an OOSToken once the request returns it.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.OOSToken;

import app.ui.base.ResultCallback;

public interface OosTokenCallback extends ResultCallback {
    void onOssTokenReceived(OOSToken token);
}
