package app.config;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.e.a.c_2;
import b.e.a.f_2;
import b.e.a.k.k.h;
import b.e.a.k.m.c.g_2;
import b.e.a.k.m.c.q;
import b.e.a.o.e_2;

public final class ImageLoader {
    public static final ImageLoader INSTANCE;

    public static void displayCircleDefault(ImageLoader loader, ImageView view, Object url, int radius, int defaultImg, int mask, Object marker) {
        if ((mask & 8) != 0) {
            defaultImg = 0;
        }

        loader.displayCircle(view, url, radius, defaultImg);
    }

    public final e_2 circleOptions(int radius, int defaultImg) {
        e_2 options = this.getOption(defaultImg).g0(new g_2(), new q(radius)).b0(false).f(h.c);
        return options;
    }

    public final e_2 roundedOptions(int radius, int defaultImg) {
        e_2 options = this.getOption(defaultImg).g0(new b.e.a.k.m.c.h(), new q(radius));
        return options;
    }

    public final void displayCircle(ImageView view, Object url, int radius, int defaultImg) {
        f_2<Drawable> request = c_2.s(view.getContext()).o(url);
        request.a(this.circleOptions(radius, defaultImg));
        request.k(view);
    }

    public final void displayRounded(ImageView view, Object url, int radius, int defaultImg) {
        f_2<Drawable> request = c_2.s(view.getContext()).o(url);
        request.a(this.roundedOptions(radius, defaultImg));
        request.k(view);
    }

    public final e_2 getOption(int defaultImg) {
        e_2 options = (new e_2()).T(defaultImg).j(defaultImg).h();
        return options;
    }

    static {
        ImageLoader instance = new ImageLoader();
        INSTANCE = instance;
    }
}
