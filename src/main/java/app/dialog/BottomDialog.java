/*
 * Base for sheet-style dialogs that BaseDialog lays out at full width, anchored at Gravity.BOTTOM
 * and animated with BottomDialogAnimation.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.tf.likepicturesai.R;

// 底部弹出窗口对话框
public abstract class BottomDialog extends BaseDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getWindowAnimations() {
        return R.style.BottomDialogAnimation;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }
}
