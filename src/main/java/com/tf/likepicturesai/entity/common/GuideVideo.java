/*
 * Pairs a video's id and link with a player object that this entity creates on demand and releases
 * on request. Code that shows the video asks getSurfaceVideoHolder for the player, and calls
 * onRelease when done with it.
 */
package com.tf.likepicturesai.entity.common;

import app.media.IntroVideoPlayer;

public class GuideVideo {

    public int id;
    public String videoUrl;


    public int getId() {
        return id;
    }

    /** Creates the player on first use and keeps it in surfaceVideoHolder, which onRelease releases. */
    public IntroVideoPlayer getSurfaceVideoHolder() {
        if (surfaceVideoHolder == null) {
            surfaceVideoHolder = new IntroVideoPlayer();
        }
        return surfaceVideoHolder;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Public, so code can read or replace the player directly, which skips the lazy creation in
     * getSurfaceVideoHolder.
     */
    public IntroVideoPlayer surfaceVideoHolder;

    /**
     * Safe to call before any player exists. It leaves the field set after release, so a later
     * getSurfaceVideoHolder returns that same released player rather than making a new one.
     */
    public void onRelease() {
        if (surfaceVideoHolder != null) {
            surfaceVideoHolder.release();
        }
    }

}
