/*
 * Wraps registered content in a LoadLayout. The constructor makes the old content the success
 * state, puts the LoadLayout into the old parent at the old index with the old layout params, then
 * registers the builder's callbacks and shows its default if one is set. showCallback and
 * showSuccess switch which state the layout shows.
 */
package app.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tf.likepicturesai.base.loadsir.callback.Callback;
import com.tf.likepicturesai.base.loadsir.callback.SuccessCallback;
import com.tf.likepicturesai.base.loadsir.core.LoadLayout;

import java.util.List;

public class LoadService<T> {

    public LoadLayout loadLayout;

    public LoadService(final Convertor<T> convertor, TargetContext targetContext, Callback.OnReloadListener onReloadListener, LoadSir.LoadSirBuilder builder) {
        Context context = targetContext.getContext();
        View oldContent = targetContext.getView();
        // The params are read here so the wrapper takes the content's place with the same sizing.
        ViewGroup.LayoutParams layoutParams = oldContent.getLayoutParams();
        loadLayout = new LoadLayout(context, onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessCallback(oldContent, context, onReloadListener));


        // With no parent, the LoadLayout is not attached anywhere, and the caller has to add
        // loadLayout itself.
        if (targetContext.getParent() != null) {
            targetContext.getParent().addView(loadLayout, targetContext.getIndex(), layoutParams);
        }

        applyBuilder(builder);
    }

    public final void applyBuilder(LoadSir.LoadSirBuilder builder) {
        List<Callback> callbacks = builder.getCallbacks();
        Class<? extends Callback> defaultCallback = builder.getDefaultCallback();
        if (callbacks != null && callbacks.size() > 0) {
            for (Callback callback : callbacks) {
                loadLayout.setupCallback(callback);
            }
        }
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
    }

    /**
     * 展示状态页面
     */
    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }
}
