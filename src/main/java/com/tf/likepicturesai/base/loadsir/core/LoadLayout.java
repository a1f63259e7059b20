/*
 * A FrameLayout that switches between the content and state pages by Callback class.
 * setupSuccessLayout must run first: it adds the content as child 0 and marks SuccessCallback as
 * current. Pages registered with setupCallback are shown by showCallback, which keeps at most one
 * page as child 1 over the content.
 */
package com.tf.likepicturesai.base.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tf.likepicturesai.base.loadsir.callback.Callback;
import com.tf.likepicturesai.base.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the content as its first child and shows one state page at a time over it; the content
 * stays attached, hidden while a state page shows.
 */
public class LoadLayout extends FrameLayout {

    /**
     * Keyed by each callback's runtime class, so registering a second instance of a class replaces
     * the first.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        setupCallback(callback);
        View content = callback.createView(getContext());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callback.onAttach(getContext(), content);
        // The callback is stored under its own class but marked current as SuccessCallback, so a
        // later switch back needs it to be a SuccessCallback.
        current = SuccessCallback.class;
    }

    public void setupCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    public void showCallback(Class<? extends Callback> status) {
        Callback callback = callbacks.get(status);
        if (callback == null) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()));
        }
        if (status == current) {
            return;
        }
        if (current != null) {
            callbacks.get(current).onDetach();
        }
        if (getChildCount() > 1) {
            removeViewAt(1); // the state page shown over the content
        }
        View content = getChildAt(0);
        View view = content;
        if (status != SuccessCallback.class) {
            // A fresh view is built on every switch, so no page view is reused.
            view = callback.createView(getContext());
            callback.bindReload(view, getContext(), onReloadListener);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // INVISIBLE rather than GONE keeps the content laid out under the page. For example,
        // showing a loading page hides the content, and showing SuccessCallback removes the page
        // and makes the content visible again.
        content.setVisibility(view == content ? VISIBLE : INVISIBLE);
        callback.onAttach(getContext(), view);
        current = status;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }
}
