package com.tf.likepicturesai.base.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One state page of a LoadLayout: the layout it shows, and whether a click on it is handled here
 * (true) or passed on as a reload (false).
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** Builds this page's view for one LoadLayout; a click reloads unless onReloadEvent takes it. */
    public View createView(final Context context) {
        final View view = onBuildView(context);
        if (view == null) {
            return LayoutInflater.from(context).inflate(onCreateView(), null);
        }
        return view;
    }

    protected View onBuildView(final Context context) {
        return null;
    }

    public void bindReload(final View view, final Context context, final OnReloadListener onReloadListener) {
        view.setOnClickListener(v -> {
            if (onReloadEvent(context, view)) {
                return;
            }
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
    }

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }
}
