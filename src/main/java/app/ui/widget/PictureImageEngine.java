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
        // All four load methods make this same call with the same arguments. The context, maxWidth
        // and maxHeight are not passed on.
        ImageLoader.loadImage$default(ImageLoader.INSTANCE, imageView, url, 2, 0, 8, null);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        ImageLoader.loadImage$default(ImageLoader.INSTANCE, imageView, url, 2, 0, 8, null);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage$default(ImageLoader.INSTANCE, imageView, url, 2, 0, 8, null);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage$default(ImageLoader.INSTANCE, imageView, url, 2, 0, 8, null);
    }

    /**
     * pauseRequests and resumeRequests do nothing here.
     */
    @Override
    public void pauseRequests(Context context) {
    }

    @Override
    public void resumeRequests(Context context) {
    }
}
