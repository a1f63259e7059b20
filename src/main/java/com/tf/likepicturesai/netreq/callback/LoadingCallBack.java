/*
 * Loading-state view for the Callback base: it supplies a layout resource id and passes attach and
 * detach events on to an optional listener. The listener comes from a creator kept in a static
 * field shared by every instance. Each constructor reads that creator once, so it has to be
 * registered through Companion before an instance is built. Setting the creator later changes no
 * existing instance, though setOnChangeListener can still replace the listener of one instance.
 */
package com.tf.likepicturesai.netreq.callback;

import android.content.Context;
import android.view.View;

import com.tf.likepicturesai.base.loadsir.callback.Callback;

import org.jetbrains.annotations.Nullable;

/**
 * Loading状态
 */
public final class LoadingCallBack extends Callback {

    public static final Companion Companion = new Companion();

    /**
     * Process-wide creator, null until set, and read by each constructor through Companion.
     */
    public static OnChangeListenerCreator onChangeListenerCreator;

    public int layoutId;

    @Nullable
    public OnViewChangeListener onChangeListener = null;

    /**
     * Asks the shared creator for a fresh listener; with no creator registered, or a creator that
     * returns null, the instance has no listener and attach and detach do nothing.
     */
    public LoadingCallBack(int resId) {
        this.layoutId = resId;
        OnChangeListenerCreator creator = Companion.getOnChangeListenerCreator();
        this.onChangeListener = creator != null ? creator.onCreateListener() : null;
    }

    @Nullable
    public final OnViewChangeListener getOnChangeListener() {
        return this.onChangeListener;
    }

    public final void setOnChangeListener(@Nullable OnViewChangeListener onViewChangeListener) {
        this.onChangeListener = onViewChangeListener;
    }

    @Override
    public void onAttach(@Nullable Context context, @Nullable View view) {
        OnViewChangeListener onViewChangeListener = this.onChangeListener;
        if (onViewChangeListener != null) {
            onViewChangeListener.onAttach(context, view);
        }
    }

    @Override
    public void onDetach() {
        OnViewChangeListener onViewChangeListener = this.onChangeListener;
        if (onViewChangeListener != null) {
            onViewChangeListener.onDetach();
        }
    }

    @Override
    public int onCreateView() {
        return this.layoutId;
    }

    /**
     * Always returns true, whatever the context or view; NoNetCallBack instead returns the flag it
     * was given.
     */
    @Override
    public boolean onReloadEvent(@Nullable Context context, @Nullable View view) {
        return true;
    }

    /**
     * Getter and setter pair for the shared creator field.
     */
    public static final class Companion {

        public Companion() {

        }

        public final OnChangeListenerCreator getOnChangeListenerCreator() {
            return LoadingCallBack.onChangeListenerCreator;
        }

        public final void setOnChangeListenerCreator(OnChangeListenerCreator onChangeListenerCreator) {
            LoadingCallBack.onChangeListenerCreator = onChangeListenerCreator;
        }
    }

    public interface OnChangeListenerCreator {
        @Nullable
        OnViewChangeListener onCreateListener();
    }

    public interface OnViewChangeListener {
        void onAttach(@Nullable Context context, @Nullable View view);

        void onDetach();
    }
}
