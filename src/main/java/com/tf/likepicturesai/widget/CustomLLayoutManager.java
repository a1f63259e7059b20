/*
 * A LinearLayoutManager with scrolling turned off in both directions, created only through the
 * XML-inflation constructor, so the list just lays out its items.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLLayoutManager extends LinearLayoutManager {
    public CustomLLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
