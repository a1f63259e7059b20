/*
 * Shows text exactly as AppCompatTextView does: each constructor passes its arguments to the
 * matching superclass constructor, and onFinishInflate begins with the superclass step, so this
 * view adds no drawing or state.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends AppCompatTextView {
    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once XML inflation of this view has finished.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
    }

    public void setOnEndListener(EndListener listener) {

    }

    public void setDuration(long duration) {
    }

    public interface EndListener {
    }
}
