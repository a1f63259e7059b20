/*
 * Receives a ResultState together with a showState flag; usable as a lambda.
 */
package app.ui.base;

import com.tf.likepicturesai.netreq.callback.ResultState;

@FunctionalInterface
public interface ResultCallback {
    void onResult(ResultState resultState, boolean showState);
}
