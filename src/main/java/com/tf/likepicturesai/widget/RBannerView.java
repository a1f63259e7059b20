/*
 * Shows a self-advancing image banner: a ViewPager fills the frame and a page indicator strip sits
 * along the bottom. While attached, LoopHandler posts message 0 every loopDelay ms, and each
 * message moves the pager one page forward and posts the next. Touching the pager pauses the chain
 * and lifting resumes it, and detaching removes the pending message and the page listener.
 * BannerAdapter reports a very large page count and maps each position back into items with modulo
 * count, so paging forward never reaches an end. The height is derived from the width through
 * widthRatio.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config.ImageLoader;
import app.ui.widget.ZoomPageTransformer;

import com.tf.likepicturesai.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class RBannerView extends FrameLayout {

    public ViewPager viewPager;
    /**
     * Holds the view only through a WeakReference; message what 0 is the only kind it handles.
     */
    public LoopHandler loopHandler = new LoopHandler(this);
    /** 循环切换的时间间隔 */
    public int loopDelay;
    /** 当前Adapter */
    public BannerAdapter adapter;
    /** 指示器的位置，0为居中，2为靠右 */
    public int indicatorGravity;
    /** 指示器区域的背景色 */
    public int backgroundColor;
    /** 指示器的数目 */
    public int count;
    public RIndicatorView indicator;
    /** 触摸监听回调 */
    public LoopTouchListener loopTouchListener;
    /** 点击事件监听 */
    public OnBannerClickListener clickListener;
    public Context context;
    /** Banner的展示模式 */
    public int pageMode;
    /** Banner高度与宽度的比率 */
    public float widthRatio;
    /** 指示器的颜色 */
    public int indicatorNormalColor;
    /** 选中指示器的颜色 */
    public int indicatorSelectedColor;

    public RBannerView(Context context) {
        this(context, null);
    }

    public RBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Turned off, together with the pager's own setting, so that in page mode 1 neighbouring
        // pages can draw into the side margins.
        setClipChildren(false);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RBannerView);
        loopDelay = array.getInteger(R.styleable.RBannerView_rb_delay, 4000);
        backgroundColor = array.getColor(R.styleable.RBannerView_rb_indicator_bg, Color.TRANSPARENT);
        indicatorGravity = array.getInt(R.styleable.RBannerView_rb_indicator_gravity, 0);
        pageMode = array.getInt(R.styleable.RBannerView_rb_page_mode, 0);
        widthRatio = array.getFloat(R.styleable.RBannerView_rb_ratio, 0.37f);
        indicatorNormalColor = array.getColor(R.styleable.RBannerView_rb_indicator_color, Color.parseColor("#C6CCDD"));
        indicatorSelectedColor = array.getColor(R.styleable.RBannerView_rb_indicator_select_color, Color.parseColor("#485465"));
        array.recycle();

        init(context);
    }

    /**
     * Stops the pending advance and detaches the page listener; startLoop adds both back.
     */
    public void release(){
        loopHandler.removeMessages(0);
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * The pager is added before the indicator strip, so the strip is drawn over the pages.
     */
    public final void init(Context context){
        this.context = context;

        initViewPager();
        initIndicator();
    }

    public final void initIndicator(){
        int margin = getResources().getDimensionPixelSize(R.dimen.banner_indicator_padding);

        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(backgroundColor);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(layout, layoutParams);
        layout.setPadding(margin, margin, margin, margin);

        indicator = new RIndicatorView(context);
        indicator.setColors(indicatorNormalColor, indicatorSelectedColor);

        FrameLayout.LayoutParams pointParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 0 centres the indicator and 2 puts it at the right; any other value leaves gravity
        // unset, so it sits at the start.
        switch (indicatorGravity){
            case 0:
                pointParam.gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                pointParam.gravity = Gravity.RIGHT;
                break;
        }

        layout.addView(indicator, pointParam);
    }

    public final void initViewPager(){
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(touchListener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Mode 1 keeps three pages on each side alive, applies the zoom transformer and narrows
        // the pager with side margins.
        if(pageMode==1){
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageTransformer(true, new ZoomPageTransformer());
            layoutParams.leftMargin = layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.banner_page_margin);
        }
        addView(viewPager, layoutParams);
    }

    /**
     * Turns the pager's virtual position into a real index: with count 3, position 7 selects
     * indicator 1.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int newPosition) {
            if(count==0)
                return;
            indicator.setIndex(newPosition%count);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Removing before adding keeps only one registration of the page listener across repeated
     * attaches, and clearing messages keeps a single timer chain. With 0 or 1 items no loop
     * starts.
     */
    public void startLoop() {
        loopHandler.removeMessages(0);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        loopHandler.removeMessages(0);
        if (count <= 1) {
            return;
        }
        loopHandler.sendEmptyMessageDelayed(0, loopDelay);
    }

    /**
     * Returns false so the ViewPager still receives the touch and can be swiped.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if(loopTouchListener!=null)
                        loopTouchListener.onTouchDown();
                    // Down and move both cancel the pending advance so the banner doesn't jump
                    // while being dragged.
                    loopHandler.removeMessages(0);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if(loopTouchListener!=null)
                        loopTouchListener.onCancel();
                    loopHandler.removeMessages(0);
                    // On release the timer restarts from a full loopDelay, only when there is more
                    // than one item.
                    if(count>1)
                        loopHandler.sendEmptyMessageDelayed(0, loopDelay);
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach restarts the loop; onDetachedFromWindow stops it again through release.
        startLoop();
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        //高度按宽度的比率计算
        if(modeH==MeasureSpec.AT_MOST||modeH==MeasureSpec.UNSPECIFIED){
            // A wrap_content or unspecified height becomes width times widthRatio, e.g. 1080 px
            // wide at 0.37 gives 399 px after truncation.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec)*widthRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLoopTouchListener(LoopTouchListener loopTouchListener) {
        this.loopTouchListener = loopTouchListener;
    }

    /**
     * Each message advances one page and queues the next, forming a chain that removeMessages(0)
     * breaks; once the view has been collected the chain stops.
     */
    public static class LoopHandler extends Handler {
        public WeakReference<RBannerView> viewRef;

        public LoopHandler(RBannerView view){
            this.viewRef = new WeakReference<RBannerView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            RBannerView view = viewRef.get();

            if(view==null)
                return;
            if (msg.what == 0) {
                view.viewPager.setCurrentItem(view.viewPager.getCurrentItem()+1);
                sendEmptyMessageDelayed(0, view.loopDelay);
            }
        }
    }

    public interface LoopTouchListener{
        void onTouchDown();
        void onCancel();
    }

    public interface OnBannerClickListener{
        void onBannerClick(int position);
    }

    /**
     * items are cast to String when a page is built, so every element must be a String image
     * source.
     */
    public class BannerAdapter extends PagerAdapter {
        public List<Object> items;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // A single item gives one page so it can't be swiped; more items give a very large
            // count for endless forward paging.
            if(items==null)
                return 0;
            if(items.size()==1)
                return 1;
            else
                return 0xfffffff;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The virtual position wraps into items, e.g. position 5 with 3 items shows item 2.
            int index = position%count;

            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ImageLoader.INSTANCE.displayRounded(view, (String)items.get(index), 2, 0);

            // The click listener is attached only if clickListener is already set when the page is
            // built; setting it later affects only pages built afterwards.
            if(clickListener!=null)
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the real item index, not the virtual pager position.
                        clickListener.onBannerClick(index);
                    }
                });
            container.addView(view);
            return view;
        }

        /* 返回POSITION_NONE，数据刷新时重建所有页面 */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
