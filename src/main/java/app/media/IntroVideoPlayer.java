/*
 * Wraps a MediaPlayer that plays a video from a URI or a raw resource onto a SurfaceView placed
 * above other content. playUrl and playRawResource build the player and register surfaceCallback.
 * That callback prepares or resumes playback when the surface appears and pauses it when the
 * surface goes away; the prepared listener then starts playback. Once release sets the released
 * flag, surfaceCreated does nothing. pause, resume and isPlaying accept a null player, and mute
 * does not.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class IntroVideoPlayer {
    /**
     * Holder of the SurfaceView from the latest play call; surfaceCreated attaches the player's
     * display to it, and release removes the callback from it.
     */
    public SurfaceHolder holder;
    /**
     * Set by release; once true, surfaceCreated returns without touching the player.
     */
    public boolean released;
    /** playUrl has begun preparing the player, so the first surface only takes its display. */
    public boolean urlPreparing;
    public MediaPlayer player;
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            String log = "DDD:isMediaPlayFlag==:" + isReleased();
        }

        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holderF) {
            Intrinsics.checkNotNullParameter(holderF, "holderF");
            // Stops a surface created after release from reaching the nulled player.
            if (isReleased()) return;

            String log = "DDD:isMediaPlayFlag:" + isReleased();
            try {
                Intrinsics.checkNotNull(getPlayer());
                // On the raw path the player is still unprepared, so it is prepared here. When a
                // surface is created again after surfaceDestroyed paused a prepared player,
                // prepareAsync throws IllegalStateException in that state, and the catch resumes
                // playback with start.
                if (urlPreparing) {
                    urlPreparing = false;
                } else {
                    getPlayer().prepareAsync();
                }
            } catch (Exception e) {
                Intrinsics.checkNotNull(getPlayer());
                getPlayer().start();
            }


            try {
                Intrinsics.checkNotNull(getPlayer());
                // Runs in its own try after the prepare or resume step, and any exception here is
                // swallowed.
                getPlayer().setDisplay(getHolder());

            } catch (Exception e) {
            }
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holderD) {
            Intrinsics.checkNotNullParameter(holderD, "holderD");
            String log = "DDD:isMediaPlayFlag=00=:" + isReleased();
            // Only pauses, so the player keeps its prepared state and the next surfaceCreated
            // resumes it through the catch branch.
            if (getPlayer() != null) {
                Intrinsics.checkNotNull(getPlayer());
                if (getPlayer().isPlaying()) {
                    Intrinsics.checkNotNull(getPlayer());
                    getPlayer().pause();
                }
            }
        }

    };


    /**
     * @param loop          是否循环播放
     * @param intro_surface 用于显示视频的view
     * @param url           网址
     */
    public final void playUrl(boolean loop, Context context, SurfaceView intro_surface, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intro_surface, "intro_surface");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            this.player = new MediaPlayer();
            Intrinsics.checkNotNull(this.player);
            this.player.setDataSource(context, Uri.parse(url));

            Intrinsics.checkNotNull(this.player);
            // Preparation starts here, before any surface exists; urlPreparing stops
            // surfaceCreated from calling prepareAsync again on a player that is already
            // preparing.
            this.player.prepareAsync();
            this.urlPreparing = true;
            Intrinsics.checkNotNull(this.player);
            // StartOnPreparedListener begins playback once preparation finishes; the completion
            // listener restarts it only when loop is true.
            this.player.setOnPreparedListener(new StartOnPreparedListener());

            Intrinsics.checkNotNull(this.player);
            this.player.setOnCompletionListener(new LoopOnCompletionListener(loop, this));

            // These calls place the video surface on top of the window's other content.
            intro_surface.setZOrderOnTop(true);
            intro_surface.setZOrderMediaOverlay(true);
            this.holder = intro_surface.getHolder();
            Intrinsics.checkNotNull(this.holder);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            Intrinsics.checkNotNull(this.holder);
            holder.addCallback(this.surfaceCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param intro_surface 需要显示的surfaceview
     * @param resourceId    raw 下的资源id
     */
    public final void playRawResource(Context context, SurfaceView intro_surface, int resourceId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intro_surface, "intro_surface");
        try {
            this.player = new MediaPlayer();
            final AssetFileDescriptor assetDescriptor = context.getResources()
                    .openRawResourceFd(resourceId);
            Intrinsics.checkNotNull(this.player);
            this.player.setDataSource(
                    assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(),
                    assetDescriptor.getLength()
            );
            // Closed right after setDataSource, which has already taken the resource's offset and
            // length.
            assetDescriptor.close();

            Intrinsics.checkNotNull(this.player);
            // This path makes no prepare call: surfaceCreated runs prepareAsync because
            // urlPreparing is false, and this listener starts playback when that finishes.
            this.player.setOnPreparedListener(new RawStartOnPreparedListener());
            Intrinsics.checkNotNull(this.player);
            // Restarts every time playback completes, so raw resources always loop.
            this.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Intrinsics.checkNotNullParameter(mp, "mp");
                    Intrinsics.checkNotNull(getPlayer());
                    getPlayer().start();
                }
            });
            intro_surface.setZOrderOnTop(true);
            intro_surface.setZOrderMediaOverlay(true);
            this.holder = intro_surface.getHolder();
            Intrinsics.checkNotNull(this.holder);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            Intrinsics.checkNotNull(this.holder);
            holder.addCallback(this.surfaceCallback);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void mute() {
        // Needs a player from a play call with no release since; with a null player this check
        // throws NullPointerException.
        Intrinsics.checkNotNull(this.player);
        this.player.setVolume(0, 0);
    }


    public final void release() {
        // The flag is set before teardown, so later surface events are ignored.
        this.released = true;
        if (this.holder != null && this.surfaceCallback != null) {
            Intrinsics.checkNotNull(this.holder);
            this.holder.removeCallback(this.surfaceCallback);
        }

        if (this.player != null) {

            Intrinsics.checkNotNull(this.player);
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
        }
        // With the player nulled, pause and resume do nothing and isPlaying returns false.
        this.player = null;
    }

    public final void pause() {
        if (this.player != null) {
            Intrinsics.checkNotNull(this.player);
            if (this.player.isPlaying()) this.player.pause();
        }
    }

    public final void resume() {
        if (this.player != null) {
            Intrinsics.checkNotNull(this.player);
            // Call only after preparation has finished, because start on an unprepared MediaPlayer
            // is an invalid state.
            if (!this.player.isPlaying()) this.player.start();
        }
    }

    public final boolean isPlaying() {
        if (this.player != null) {
            Intrinsics.checkNotNull(this.player);
            return this.player.isPlaying();
        }
        return false;
    }

    /**
     * @return 当前的播放器
     */
    public final MediaPlayer getPlayer() {
        return this.player;
    }

    /**
     * @return 需要播放资源的holder
     */
    public final SurfaceHolder getHolder() {
        return this.holder;
    }

    /**
     * @return 是否已经释放
     */
    public final boolean isReleased() {
        return this.released;
    }
}
