/*
 * No-network state view that supplies a layout resource id and answers reload events with a flag
 * fixed at construction.
 */
package com.tf.likepicturesai.netreq.callback;

import android.content.Context;
import android.view.View;

import com.tf.likepicturesai.base.loadsir.callback.Callback;

import org.jetbrains.annotations.Nullable;

public final class NoNetCallBack extends Callback {

    public int layoutId;

    public boolean reloadEvent;

    /**
     * resId is what onCreateView returns, and reloadEvent is returned unchanged by every
     * onReloadEvent call.
     */
    public NoNetCallBack(int resId, boolean reloadEvent) {
        this.layoutId = resId;
        this.reloadEvent = reloadEvent;
    }

    @Override
    public int onCreateView() {
        return this.layoutId;
    }

    @Override
    public boolean onReloadEvent(@Nullable Context context, @Nullable View view) {
        return this.reloadEvent;
    }

}
