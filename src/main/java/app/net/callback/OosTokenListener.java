/*
 * Result callback that is handed an updated OOSToken.
 */
package app.net.callback;

import com.tf.likepicturesai.entity.common.OOSToken;

import app.ui.base.ResultCallback;

public interface OosTokenListener extends ResultCallback {
    void onOssTokenUpdated(OOSToken oosToken);
}
