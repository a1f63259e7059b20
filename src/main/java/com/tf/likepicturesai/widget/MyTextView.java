/*
 * Draws the view's text as one line centred in the measured box, painted with a horizontal
 * two-colour gradient shader, instead of the normal TextView rendering.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public Paint paint;
    public Rect textBounds;
    public int viewWidth = 0;
    public LinearGradient linearGradient;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textBounds = new Rect();
    }

    /**
     * super.onDraw isn't called, so padding and gravity are not applied. x is half the width minus
     * half the text width (300 wide with 120 of text gives 90), and the baseline sits half the
     * text height below the middle.
     */
    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = this.getMeasuredWidth();
        paint = this.getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // A new gradient is built on every draw, running from 0 to the measured width and
        // repeating beyond it.
        linearGradient = new LinearGradient(0, 0, viewWidth, 24,
                new int[] { Color.parseColor("#B57426"), Color.parseColor("#FDE3B1") }, null,
                Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        canvas.drawText(text, getMeasuredWidth() / 2 - textBounds.width() / 2, getMeasuredHeight() / 2
                + textBounds.height() / 2, paint);
    }
}
