/*
 * Loads images into ImageViews through Glide with rounded corners, either center-cropped or fitted
 * inside the view. The static helpers forward to the shared INSTANCE with defaultImg 0; the
 * instance methods start from getOption's placeholder settings and add the transformation.
 */
package app.config;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    public static final ImageLoader INSTANCE;

    public static void displayRoundedCrop(ImageView view, Object url, int radius) {
        INSTANCE.displayRoundedCrop(view, url, radius, 0);
    }

    public static void displayRounded(ImageView view, Object url, int radius) {
        INSTANCE.displayRounded(view, url, radius, 0);
    }

    public final RequestOptions roundedCropOptions(int radius, int defaultImg) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image;
        // DATA caches the fetched source on disk.
        return this.getOption(defaultImg).transform(new CenterCrop(), new RoundedCorners(radius)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    public final RequestOptions roundedOptions(int radius, int defaultImg) {
        // CenterInside keeps the whole image visible, and the corners are rounded on its scaled
        // result.
        return this.getOption(defaultImg).transform(new CenterInside(), new RoundedCorners(radius));
    }

    public final void displayRoundedCrop(ImageView view, Object url, int radius, int defaultImg) {
        // Glide.with ties the request to the lifecycle of the view's context.
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url);
        request.apply(this.roundedCropOptions(radius, defaultImg));
        request.into(view);
    }

    public final void displayRounded(ImageView view, Object url, int radius, int defaultImg) {
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url);
        request.apply(this.roundedOptions(radius, defaultImg));
        request.into(view);
    }

    public final RequestOptions getOption(int defaultImg) {
        // The same resource serves as placeholder while loading and as the image on error;
        // dontAnimate shows the result without a transition.
        return new RequestOptions().placeholder(defaultImg).error(defaultImg).dontAnimate();
    }

    static {
        INSTANCE = new ImageLoader();
    }
}
