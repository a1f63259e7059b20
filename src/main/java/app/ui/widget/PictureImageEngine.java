/*
 * ImageEngine for the picture selector library. It sends every image request, whatever its size
 * hints, to ImageLoader's rounded crop with the same argument 2.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;

import app.config.ImageLoader;

/**
 * 图片加载引擎
 */
public final class PictureImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.displayRoundedCrop(imageView, url, 2);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        ImageLoader.displayRoundedCrop(imageView, url, 2);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        ImageLoader.displayRoundedCrop(imageView, url, 2);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.displayRoundedCrop(imageView, url, 2);
    }

    /**
     * Pause and resume have empty bodies, so requests go on regardless of these calls.
     */
    @Override
    public void pauseRequests(Context context) {
    }

    @Override
    public void resumeRequests(Context context) {
    }
}
