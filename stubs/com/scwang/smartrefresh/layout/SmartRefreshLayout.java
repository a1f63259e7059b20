// Stand-in for SmartRefreshLayout 1.x: lays its content child out full size. A vertical drag down
// while the content cannot scroll up starts a refresh; a drag up while it cannot scroll down starts
// a load-more. finishRefresh()/finishLoadMore() end the state. The default header/footer (from the
// static creators) are shown as a plain strip while the state lasts.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private boolean enableRefresh = true;
    /**
     * Load-more stays off until setEnableLoadMore(true) is called; the real 1.x layout also turns
     * it on when a load-more listener is set, which setOnLoadMoreListener here does not do.
     */
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View headerView;
    private View footerView;
    private final int touchSlop;
    private float downY;
    private int dragDir; // 1 = pulling down (refresh), -1 = pulling up (load more), 0 = none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        // The header is hidden at once, without the real layout's closing animation.
        if (headerView != null) headerView.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footerView != null) footerView.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != headerView && c != footerView) return c;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
        setMeasuredDimension(w, h);
        int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            boolean decor = c == headerView || c == footerView;
            c.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(ch, decor ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            // Header and footer are drawn over the top and bottom edges of the content, whereas
            // the real layout moves the content aside to reveal them.
            if (c == footerView) c.layout(left, bottom - ch, left + cw, bottom);
            else c.layout(left, top, left + cw, top + ch);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0) dragDir = direction(ev.getY() - downY);
                return dragDir != 0;
            case MotionEvent.ACTION_UP:
                int dir = dragDir;
                dragDir = 0;
                if (dir != 0) start(dir);
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragDir = 0;
                return false;
            default:
                return dragDir != 0;
        }
    }

    private int direction(float dy) {
        // Any drag past the touch slop starts the action on release, and the content does not
        // follow the finger; the real layout only refreshes or loads when released after pulling
        // the header or footer past its trigger height.
        if (Math.abs(dy) <= touchSlop || refreshing || loading) return 0;
        View c = content();
        if (dy > 0 && enableRefresh && (c == null || !c.canScrollVertically(-1))) return 1;
        if (dy < 0 && enableLoadMore && (c == null || !c.canScrollVertically(1))) return -1;
        return 0;
    }

    private void start(int dir) {
        if (dir > 0) {
            refreshing = true;
            if (headerView == null && headerCreator != null) {
                RefreshHeader h = headerCreator.createRefreshHeader(getContext(), this);
                if (h != null && h.getView() != null) addView(headerView = h.getView());
            }
            if (headerView != null) headerView.setVisibility(VISIBLE);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else {
            loading = true;
            if (footerView == null && footerCreator != null) {
                RefreshFooter f = footerCreator.createRefreshFooter(getContext(), this);
                if (f != null && f.getView() != null) addView(footerView = f.getView());
            }
            if (footerView != null) footerView.setVisibility(VISIBLE);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        }
    }
}
