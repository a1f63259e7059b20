/*
 * Prepared-state hook installed by IntroVideoPlayer.playRawResource, so a raw clip starts by
 * itself once surfaceCreated has prepared it.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class RawStartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * @param mp
     *            android.media.MediaPlayer.OnPreparedListener 的接口方法，用于播放准备完成时，自动播放
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(mp, "mp");
        mp.start();
    }
}
