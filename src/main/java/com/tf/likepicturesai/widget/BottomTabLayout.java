/*
 * Builds a horizontal bottom tab bar whose tabs are inflated from tab_bottom_item and share one
 * inner container with equal weight. Titles, normal and selected icon resource arrays, text size
 * and colors come from XML attributes or from initItems, which stores them and rebuilds the tabs
 * through setTabs and addTab. A click goes from onClick to handleTabClick, which notifies
 * clickItemMenuListener, lets interceptListener cancel it, routes a repeat click to
 * selectedListener and otherwise calls selectTab. selectTab resizes the old and new tab's
 * background and icon, swaps icon images, records selectedIndex and reports to tabListener. Tabs
 * must be built before selectTab is called.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppUtils;

import app.ui.widget.ItemSelectionHandler;

import com.tf.likepicturesai.R;

public class BottomTabLayout extends LinearLayout implements View.OnClickListener {
     public View[] tabViews; // 存储 Tab 视图
     /**
      * Filled by initItems with one StateListDrawable per icon pair; addTab only checks it for
      * null before showing normalIconIds, and its length sets the tab count when titles is null.
      */
     public Drawable[] iconDrawables; // 选中和未选中的图标
     public String[] titles; // Tab 的标题、
     public int[] normalIconIds; // 未选中的图标
     public int[] selectedIconIds; // 选中的图标
     /**
      * -1 means no tab is selected; setTabs resets it to this so selectTab skips restyling a
      * previous tab that no longer exists.
      */
     public int selectedIndex = -1; // 当前选中的索引
     public int textSize ; // Tab 的文字大小
     public int normalTextColor; // 未选中的文字颜色
     public int selectedTextColor; // 选中的文字颜色
     public int tabBackgroundRes; // Tab 容器的背景资源
     /**
      * Fired at the end of every selectTab call, including a repeat click on the current tab when
      * selectedListener is null.
      */
     public ItemSelectionHandler tabListener; // 选中 Tab 时的回调
     public LinearLayout tabContainer; // Tab 的容器

     public IClickItemMenuListener clickItemMenuListener; // 点击 Tab 时的回调
     public ISelectedListener selectedListener; // 重新选中 Tab 时的回调
     public InterceptListener interceptListener; // 拦截 Tab 点击事件的回调

    public BottomTabLayout(@NonNull Context context) {
        // Delegates to the two-argument constructor, which delegates to the three-argument one, so
        // attribute loading and any tab building finish before the lines below run.
        this(context, null);
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public BottomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Reads the styled attributes, with a 32 px text size when none is given; tabs are built
        // here only when both icon array attributes are set, otherwise the caller has to call
        // initItems.
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomTabLayout, defStyleAttr, 0);
        // 加载属性
        textSize = typedArray.getDimensionPixelSize(R.styleable.BottomTabLayout_tab_txt_size,32);
        normalTextColor = typedArray.getColor(R.styleable.BottomTabLayout_tab_txt_color_normal,0xFFFFFFFF);
        selectedTextColor = typedArray.getColor(R.styleable.BottomTabLayout_tab_selected_text_color,0xFFFF9600);
        tabBackgroundRes = typedArray.getResourceId(R.styleable.BottomTabLayout_tab_background,0);

        // Each of these is an array resource id; 0 means the attribute is absent.
        int titlesResId = typedArray.getResourceId(R.styleable.BottomTabLayout_tab_titles,0);
        int normalIconsResId = typedArray.getResourceId(R.styleable.BottomTabLayout_tab_normal_icons,0);
        int selectedIconResId = typedArray.getResourceId(R.styleable.BottomTabLayout_tab_selected_icons,0);

        // Titles read here are kept even when no tabs are built, and are passed on to initItems
        // below.
        if (titlesResId!=0) titles = getResources().getStringArray(titlesResId);

        // 初始化容器（创建 Tab 之前必须存在）
        tabContainer = new LinearLayout(context);
       LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if(tabBackgroundRes!=0)tabContainer.setBackgroundResource(tabBackgroundRes); // 设置容器背景
        tabContainer.setLayoutParams(containerParams); // 设置容器布局参数

        // With titles alone nothing is inflated yet; both icon arrays are needed to build tabs
        // here.
        if (normalIconsResId!=0 && selectedIconResId!=0){
            int[] normalIcons = obtainResourceIds(context,normalIconsResId);
            int[] selectedIcons = obtainResourceIds(context,selectedIconResId);
            initItems(titles,normalIcons,selectedIcons);
        }

        // 回收资源
        typedArray.recycle();

        // 初始化
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
    }

     private void setTabs(int tabCount){
        // Rebuilds the bar from scratch: this view and the container are emptied, the selection is
        // cleared and tabViews is sized to tabCount before addTab fills it by index. A tabCount of
        // 0 leaves an empty container.
        removeAllViews();
        // Tabs built by an earlier call go, so a second initItems replaces them.
        tabContainer.removeAllViews();
        selectedIndex = -1;
        tabViews = new View[tabCount];

        for (int i = 0; i < tabCount; i++) {
            addTab(i);
        }
        // Added after the loop, so the container already holds every tab when it becomes this
        // view's only child.
        addView(tabContainer); // 将容器添加到当前 View 中
        setClipChildren(false);
    }

     /**
     * 将每个 Tab 添加到 @param index
     */
    public final void addTab( int index){
        // Inflated without a parent; the params below give each tab weight 1, so tabs split the
        // container width equally, e.g. five tabs take a fifth each.
        FrameLayout itemLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_bottom_item, null);
        itemLayout.setClipChildren(false);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        itemParams.gravity = Gravity.BOTTOM;
        itemParams.weight = 1;
        // The icon starts as the normal image; selectTab later swaps in the selected one.
        if(iconDrawables!=null){
            // 获取图标图片
            ImageView iconImageView = itemLayout.findViewById(R.id.tab_icon);
            iconImageView.setImageResource(normalIconIds[index]);
        }
        // 获取标题
        if(titles!=null && textSize>0){
            // Shown only with titles set and a positive text size; the ColorStateList follows the
            // tab's selected state, so setSelected in selectTab switches the text between
            // selectedTextColor and normalTextColor.
            TextView titleTextView = itemLayout.findViewById(R.id.tab_title);
            ColorStateList textColorStateList = new ColorStateList(
                    new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET},
                    new int[]{selectedTextColor, normalTextColor}
            );

            titleTextView.setTextColor(textColorStateList);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
            titleTextView.setText(titles[index]);

        }
        // 设置布局
        itemLayout.setLayoutParams(itemParams);
        // 添加到容器
        tabContainer.addView(itemLayout, index);
        tabContainer.setClipChildren(false);

        tabViews[index] = itemLayout; // 存储到数组中
        // The tag is the tab position that onClick reads back as an int.
        itemLayout.setTag(index);
        itemLayout.setOnClickListener(this); // 设置点击监听
    }

     /**
     * 工具方法：读取数组资源中的各项资源 ID
     */
     public final int[] obtainResourceIds(Context context, int resourceId) {
        // Resolves each entry of an array resource to its resource id; an entry that is not a
        // resource yields 0.
        TypedArray typedArray = context.getResources().obtainTypedArray(resourceId);
        int[] resourceIds = new int[typedArray.length()];

        for (int i = 0; i < resourceIds.length; i++) {
            resourceIds[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle(); // 记得回收 TypedArray
        return resourceIds;
    }

     /**
     * 设置指定索引的 Tab 为选中状态
     */
    public void selectTab(int index){
        // Clearing the old tab first lets the same index be selected again: on a repeat call it is
        // cleared and then set again.
        if (selectedIndex != -1) {
            tabViews[selectedIndex].setSelected(false);
        }

        tabViews[index].setSelected(true); // 设置当前 Tab 为选中状态

        // 调整之前选中 Tab 的样式
        if (selectedIndex != -1) {
            // The previous tab goes back to its resting size: background at tab_bg_height aligned
            // to the bottom, icon above the title with tab_icon_margin_bottom beneath it.
            ConstraintLayout previousConstraintLayout = tabViews[selectedIndex].findViewById(R.id.v_bg);
            previousConstraintLayout.setClipChildren(false);
            previousConstraintLayout.setBackgroundColor(Color.parseColor("#00000000")); // 恢复背景色
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.height = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_bg_height);
            params.gravity = Gravity.BOTTOM;
            previousConstraintLayout.setLayoutParams(params);

            ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_icon_size));
            iconParams.leftToLeft = R.id.v_bg;
            iconParams.rightToRight = R.id.v_bg;
            iconParams.bottomToTop = R.id.tab_title;

            ImageView iconImageView = tabViews[selectedIndex].findViewById(R.id.tab_icon);
            iconParams.bottomMargin = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_icon_margin_bottom); // 恢复底部边距
            // Tabs built without icon arrays keep their empty icon.
            if (normalIconIds != null) iconImageView.setImageResource(normalIconIds[selectedIndex]);
            // Position 2 gets a wider resting icon, tab_bg_height wide with CENTER_CROP; every
            // other tab uses a square tab_icon_size icon with CENTER.
            if(selectedIndex==2){
                // 如果是中间的 Tab，调整图标大小
                iconParams.width = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_bg_height);
                iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置缩放类型
            }else{

                iconImageView.setScaleType(ImageView.ScaleType.CENTER); // 设置缩放类型
                iconParams.width = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_icon_size);
            }
            iconParams.height = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_icon_size);
            iconImageView.setLayoutParams(iconParams);

        }

        // 调整当前选中 Tab 的样式
        ConstraintLayout selectedConstraintLayout = tabViews[index].findViewById(R.id.v_bg);
        // The new tab is restyled after the old one, so when index equals the old selection these
        // selected values win.
        selectedConstraintLayout.setClipChildren(false);
        selectedConstraintLayout.setBackgroundColor(Color.parseColor("#00000000"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        params.height = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_bg_height);
        selectedConstraintLayout.setLayoutParams(params);

        ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_select_icon_size));
        iconParams.leftToLeft = R.id.v_bg;
        iconParams.rightToRight = R.id.v_bg;
        iconParams.bottomToTop = R.id.tab_title;


        // Position 2 differs again: its selected icon is tab_select_middle_width wide, while the
        // others are square at tab_select_icon_size.
        if (index==2){
            iconParams.width = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_select_middle_width);
        }else{
            iconParams.width = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_select_icon_size);
        }
        iconParams.height = AppUtils.getDimensionPixelSize(getContext(), R.dimen.tab_select_icon_size);
        // No bottom margin, so the selected icon sits directly on the title.
        iconParams.bottomMargin = 0; // 恢复底部边距


        ImageView iconImageView = tabViews[index].findViewById(R.id.tab_icon);
        iconImageView.setLayoutParams(iconParams);
        if (selectedIconIds != null) iconImageView.setImageResource(selectedIconIds[index]);

        // Updated only after both tabs are styled, since the restyling above reads the old value.
        selectedIndex = index;

        // 触发监听
        if (tabListener != null) {
            tabListener.onSelect(index);
        }

    }

    /**
     * Needs tabs built; an index outside 0 to tabViews.length - 1 is dropped before any listener
     * runs. Order: click listener, interceptor, repeat-click handling, then selection.
     */
    public void handleTabClick(int index){
        // 检查索引是否有效
        if (index < 0 || index >= tabViews.length) return;
        // 触发点击事件
         if(clickItemMenuListener!=null){
            clickItemMenuListener.isClickItem(index);
         }
         // 检查是否有拦截监听器
        if(interceptListener!=null){
            // A true return stops here, after clickItemMenuListener has already seen the click.
            if(interceptListener.onIntercept(index)) return; // 如果拦截，直接返回
        }
        // 检查是否重新选中
        if (selectedIndex == index) {
            // A repeat click is consumed only when selectedListener is set; without it, selectTab
            // runs again for the same tab and tabListener fires a second time.
            if (selectedListener != null) {
                selectedListener.isSelectedItem(index); // 触发重新选中回调
                return;
            }
        }
        selectTab(index); // 选中 Tab

    }

    /**
     *
     * @param titles tab 标题
     * @param normalIconsResId 正常图标 ID
     * @param selectedIconResId 选中图标 ID
     */
    public final void initItems(String[] titles, int[] normalIconsResId, int[] selectedIconResId){

        // Titles are replaced even with null, in which case the tab count falls back to the icon
        // count.
        this.titles = titles; // 设置标题

        // Icon arrays are taken only as a matched, non-null pair; otherwise the icon fields keep
        // whatever an earlier call stored.
        if (normalIconsResId !=null&& selectedIconResId !=null && normalIconsResId.length == selectedIconResId.length){

            int count = normalIconsResId.length; // 获取图标数量
            iconDrawables = new Drawable[count]; // 初始化图标数组
            this.selectedIconIds = selectedIconResId; // 保存选中图标 ID
            this.normalIconIds = normalIconsResId; // 保存未选中图标 ID
            for (int i = 0; i < count; i++) {
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The selected entry goes first because a StateListDrawable uses the first
                // matching state, and the empty set added next matches every state.
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(selectedIconResId[i]));
                stateListDrawable.addState(new int[]{}, getResources().getDrawable(normalIconsResId[i]));
                iconDrawables[i] = stateListDrawable; // 构建选中和未选中状态的 Drawable
            }
        }
        // 设置 Tab 数量
        int tabCount = (titles != null) ? titles.length : (iconDrawables != null) ? iconDrawables.length : 0;
        // Tab count is the titles length if present, else the icon count, else 0; e.g. null titles
        // with four icon pairs gives four tabs.
        setTabs(tabCount); // 设置 Tab 数量
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in addTab.
        int index = (int) v.getTag(); // 获取点击的 Tab 索引
        handleTabClick(index); // 处理点击事件

    }

    /**
     * Told of every in-range click, before interception.
     */
    public interface IClickItemMenuListener{
        void isClickItem(int position);
    }
    public IClickItemMenuListener getIClickItemMenuListener(){
        return clickItemMenuListener;
    }
    public void setIClickItemMenuListener(IClickItemMenuListener clickItemMenuListener){
        this.clickItemMenuListener = clickItemMenuListener;
    }
    /**
     * Receives a click on the tab already selected, in place of selecting it again.
     */
    public interface ISelectedListener{
        void isSelectedItem(int position);
    }
    public ISelectedListener getISelectedListener(){
        return selectedListener;
    }
    public void setISelectedListener(ISelectedListener selectedListener){
        this.selectedListener = selectedListener;
    }
    /**
     * Returning true cancels the selection for that click.
     */
    public interface InterceptListener{
        boolean onIntercept(int position);
    }
    public void setOnInterceptListener(InterceptListener interceptListener){
        this.interceptListener = interceptListener;
    }
}
