package app.ui.base;

import androidx.annotation.Nullable;

import com.tf.likepicturesai.netreq.callback.ResultState;

@FunctionalInterface
public interface ResultCallback {
    void onResult(@Nullable ResultState resultState, boolean isMusic);
}
