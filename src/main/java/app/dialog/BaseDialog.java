/*
 * Dialog template that builds itself inside its constructor. init drops the title, makes the
 * window background transparent, inflates the layout given by getLayoutId and lets onViewCreated
 * bind views. It then sizes, dims, positions and animates the window from overridable hooks.
 * Because init runs during construction, subclass overrides are called before the subclass's own
 * field initializers and constructor body have run.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialog extends Dialog {

    public Context context;
    public View contentView;

    public BaseDialog(@NonNull Context context) {
        this(context, null);
    }

    // 根据布局资源 ID 创建视图
    public final View inflateLayout(int layoutId){
        // A layout id of 0 means no layout, so createContentView returns null and init skips both
        // onViewCreated and setContentView.
        if(layoutId == 0) return null;
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public BaseDialog(@NonNull Context context, Bundle savedInstanceState) {
        super(context);
        this.context = context;

        init(savedInstanceState);
    }

    public View createContentView(Bundle savedInstanceState) {
        return inflateLayout(getLayoutId(savedInstanceState));
    }

    // Two names serve each hook (getStyleId, getWidthScale, getHeightScale, initView, initWindow):
    // a subclass overrides either one.
    public int getWindowAnimations() {
        return getStyleId();
    }

    public int getStyleId() {
        return 0;
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    public float getWidthRatio() {
        return getWidthScale();
    }

    public float getWidthScale() {
        return 0;
    }

    public float getHeightRatio() {
        return getHeightScale();
    }

    public float getHeightScale() {
        return 1.0f;
    }

    public float getDimAmount() {
        return 0.3f;
    }

    public int getGravity() {
        // 17 is Gravity.CENTER.
        return 17;
    }

    public void setupWindow() {
        initWindow();
    }

    public void initWindow() {
    }

    /**
     * Without a window nothing is built: contentView stays null and onViewCreated never runs.
     */
    public void init(Bundle savedInstanceState) {
        final Window window = getWindow();
        if (window == null) return;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        contentView = createContentView(savedInstanceState);
        if (contentView != null){
            // Views are bound before setContentView, so onViewCreated can configure the content
            // before it is attached to the window.
            onViewCreated(savedInstanceState, contentView);
            setContentView(contentView);
        }

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // A ratio of 0 leaves that dimension unchanged; otherwise the screen size is scaled, e.g.
        // 1080 px wide at ratio 0.9 gives 972 px, truncated to an int.
        if(getWidthRatio() != 0){
            getWindow().getAttributes().width = (int) (width * getWidthRatio());
        }
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        if(getHeightRatio() != 0){
            getWindow().getAttributes().height = (int) (height * getHeightRatio());
        }

        // setupWindow runs after the ratio sizing, so subclasses can replace the width or height
        // there; dim amount, gravity and animation are applied after it.
        setupWindow();
        getWindow().getAttributes().dimAmount = getDimAmount();
        getWindow().getAttributes().gravity = getGravity();
        int windowAnimation = getWindowAnimations();
        if(windowAnimation != 0){
            getWindow().setWindowAnimations(windowAnimation);
        }


    }

    public void onViewCreated(@Nullable Bundle savedInstanceState, View contentView) {
        initView(savedInstanceState, contentView);
    }

    public void initView(@Nullable Bundle savedInstanceState, View contentView) {
    }

}
