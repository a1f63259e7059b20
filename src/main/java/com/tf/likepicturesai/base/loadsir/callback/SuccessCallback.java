package com.tf.likepicturesai.base.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The page holding the registered content itself. */
public class SuccessCallback extends Callback {

    private final View content;

    public SuccessCallback(View content, Context context, OnReloadListener onReloadListener) {
        this.content = content;
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    protected View onBuildView(Context context) {
        return content;
    }

    @Override
    public void bindReload(View view, Context context, OnReloadListener onReloadListener) {
        // the content keeps its own clicks
    }
}
