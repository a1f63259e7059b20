package app.net.callback;

import com.tf.likepicturesai.entity.common.OOSToken;
import com.tf.likepicturesai.entity.common.PlayAiResult;

import app.ui.base.ResultCallback;

/**
 * Each PlayItemPresenter request reports its PlayAiResult (null on failure) to the method named for it.
 * The download methods match DownloadCallback's.
 */
public interface PlayAiCallback extends ResultCallback {
    void onOssTokenReceived(OOSToken token);

    void onDownloadProgress(int percent);

    void onDownloadSaved(String savePath);

    void onDownloadFailed(String message);

    void onImageStyleResult(PlayAiResult playAiResult);

    void onHumanAnimeStyleResult(PlayAiResult playAiResult);

    void onImitatePhotoStyleResult(PlayAiResult result);

    void onFaceChangeResult(PlayAiResult result);

    void onColorizeResult(PlayAiResult playAiResult);
}
