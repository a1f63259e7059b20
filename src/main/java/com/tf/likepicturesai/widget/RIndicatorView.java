/*
 * Draws a row of dots, as circles or rounded bars, from styled attributes read in the constructor.
 * onMeasure fixes the size to exactly the row's width and one dot's height, and onDraw lays the
 * items out from x = 0, painting item index in the selected color and the rest in the normal
 * color. setIndex only repaints, while setNum requests a layout because the width depends on the
 * count.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tf.likepicturesai.R;

public class RIndicatorView extends View {

    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_RECT = 1;
    private static final int DEFAULT_NORMAL_COLOR = 0xFFC6CCDD;
    private static final int DEFAULT_SELECT_COLOR = 0xFF485465;
    public int normalColor;
    public int selectedColor;

    public Paint paint;
    public int index;
    public int num;
    public int dotSize;
    public RectF rect;
    public int style;

    /**
     * Builds the shared Paint; rect is allocated only for the bar style, because only that branch
     * of onDraw uses it.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(normalColor);

        if (style == STYLE_RECT) {
            rect = new RectF();
        }

    }

    /**
     * The paint color need not change here, because onDraw sets it again for every item.
     */
    public void setColors(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectColor;
        invalidate();
    }

    public RIndicatorView(Context context) {
        this(context, null);
    }

    public RIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RIndicatorView, defStyle, 0);
        num = array.getInt(R.styleable.RIndicatorView_ri_num, 0);
        // The default is 15 raw pixels; dotSize is at once the dot diameter, the gap between items
        // and the view height.
        dotSize = array.getDimensionPixelSize(R.styleable.RIndicatorView_ri_dot_size, 15);
        normalColor = array.getColor(R.styleable.RIndicatorView_ri_color_normal, DEFAULT_NORMAL_COLOR);
        selectedColor = array.getColor(R.styleable.RIndicatorView_ri_color_select, DEFAULT_SELECT_COLOR);
        style = array.getInt(R.styleable.RIndicatorView_ri_style, STYLE_CIRCLE);
        array.recycle();
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {


        if (style == STYLE_CIRCLE) {
            float cx, cy;

            // Integer division: with dotSize 15 the centre y and the radius are both 7.
            cy = dotSize / 2;

            for (int i = 0; i < num; i++) {

                // Circle i is centred at (0.5 + 2i) * dotSize, so centres are two dot widths
                // apart; with dotSize 10 they fall at 5, 25 and 45.
                cx = (0.5f + 2 * i) * dotSize;
                if (i == index) {
                    paint.setColor(selectedColor);
                } else {
                    paint.setColor(normalColor);
                }
                canvas.drawCircle(cx, cy, dotSize / 2, paint);
            }
        } else if (style == STYLE_RECT) {

            float left = 0, top = 0, right, bottom;
            for (int i = 0; i < num; i++) {
                right = ((i == index) ? (left + 3 * dotSize) : (left + dotSize));
                bottom = top + dotSize;
                rect.set(left, top, right, bottom);
                paint.setColor((i == index) ? selectedColor : normalColor);
                canvas.drawRoundRect(rect, dotSize / 2, dotSize / 2, paint);
                // Same as left = right + dotSize, which leaves a one-dot gap before the next bar.
                left += (dotSize + right) - left;
            }
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = 0;
        if (style == STYLE_CIRCLE) {
            // Circles take num dots and num - 1 gaps; for example, 3 dots of 10 px give 50 px.
            width = 0 != num ? (2 * num - 1) * dotSize : 0;
        } else {
            // Bars take one 3-dot bar plus num - 1 single bars and num - 1 gaps, so with num 3 and
            // dotSize 10 the width is 70 px; this holds when exactly one item matches index.
            width = 0 != num ? (2 * num + 1) * dotSize : 0;
        }

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, heightSpec);

    }

    public void setIndex(int index) {
        if (this.index != index) {
            this.index = index;
            invalidate();
        }

    }

    public void setNum(int num) {
        if (this.num != num) {
            this.num = num;
            requestLayout();
        }
    }
}
