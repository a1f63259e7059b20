/*
 * Restarts a video when it ends if it was constructed with loop set to true; otherwise the player
 * stays completed. IntroVideoPlayer.playUrl installs it.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class LoopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final boolean loop;
    public final IntroVideoPlayer player;
    public LoopOnCompletionListener(boolean loop, IntroVideoPlayer player) {
        this.loop = loop;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(mp, "mp");
        if (this.loop) {
            Intrinsics.checkNotNull(this.player.getPlayer());
            // Restarts through the wrapper's current player, not the mp argument.
            this.player.getPlayer().start();
        }
    }
}
