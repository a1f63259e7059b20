/*
 * Wraps an inflated layout_txt_img_view row that holds three text views, and exposes them through
 * getters and setters. The attribute constructor styles them from the TxtImgLayout attributes
 * (sizes, title color, texts, and a background and optional size for numView), while the
 * Context-only constructor keeps the layout file's values. Both constructors inflate without a
 * parent, then add the row as this layout's child over a fully transparent background.
 */
package com.tf.likepicturesai.widget;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tf.likepicturesai.R;

public class TxtImgLayout extends LinearLayout {
    public Context context;
    public LinearLayout rootView;
    public TextView numView;
    public TextView nameView;
    public TextView cNameView;
    public TypedArray attributes;

    public TxtImgLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        // Inflating with a null parent means the root's own layout_ attributes from the XML are
        // not applied; addView gives it this LinearLayout's default params instead.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_txt_img_view, null);
        this.setBackgroundColor(Color.parseColor("#00000000"));
        numView = rootView.findViewById(R.id.ti_num);
        nameView = rootView.findViewById(R.id.ti_name);
        cNameView = rootView.findViewById(R.id.ti_c_name);
        addView(rootView);

    }

    public LinearLayout getTIView() {
        return rootView;
    }

    public TextView getTiNumView() {
        return numView;
    }

    public TextView getTiNameView() {
        return nameView;
    }

    public TextView getTiCNameView() {
        return cNameView;
    }

    /**
     * Looks nameView up again in rootView and forces red text, which replaces the ti_color color;
     * detaching and re-adding rootView requests a new layout.
     */
    public void setTiNameTxt(String name) {
        nameView = rootView.findViewById(R.id.ti_name);
        nameView.setText(name);
        nameView.setTextColor(Color.parseColor("#ff0000"));

        String nameLog = "DDD::tiName::" + name;
        nameView.invalidate();
        removeView(rootView);
        addView(rootView);
        invalidate();
    }

    /**
     * Only sets the text; unlike setTiNameTxt, it leaves the color and the layout alone.
     */
    public void setTiCNameTxt(String cName) {
        cNameView.setText(cName);
    }


    public TxtImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 定义修改TI组件的引入
     */
    public TxtImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == 0) {
                    cNameView.setText("" + msg.obj);
                    cNameView.invalidate();
                }
            }
        };
        this.context = context;
        // 获取布局
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_txt_img_view, null);
        this.setBackgroundColor(Color.parseColor("#00000000"));

        numView = rootView.findViewById(R.id.ti_num);
        nameView = rootView.findViewById(R.id.ti_name);
        cNameView = rootView.findViewById(R.id.ti_c_name);
        // 获取自定义属性值
        attributes = context.obtainStyledAttributes(attrs, R.styleable.TxtImgLayout, defStyleAttr, 0);

        // The 32 default is in raw pixels, since getDimensionPixelSize returns pixels.
        int tiNameSize = attributes.getDimensionPixelSize(R.styleable.TxtImgLayout_ti_name_size, 32);  // 文本标题大小
        int color = attributes.getColor(R.styleable.TxtImgLayout_ti_color, Color.WHITE);

        int tiCNameSize = attributes.getDimensionPixelSize(R.styleable.TxtImgLayout_ti_sub_size, 32);  // 文本标题大小

        Drawable drawable = attributes.getDrawable(R.styleable.TxtImgLayout_ti_num_bg);

        String tiName = attributes.getString(R.styleable.TxtImgLayout_ti_name_text);
        String tiCName = attributes.getString(R.styleable.TxtImgLayout_ti_cname_text);

        int tiNumW = attributes.getDimensionPixelSize(R.styleable.TxtImgLayout_ti_v_width, 0);  // 宽
        int tiNumH = attributes.getDimensionPixelSize(R.styleable.TxtImgLayout_ti_v_height, 0);  // 高


        attributes.recycle();

        // Only a positive ti_v_width replaces numView's layout-file size, and tiNumH is applied
        // with it as it is, so setting only the width gives a height of 0 px.
        if (tiNumW > 0) {
            LayoutParams layoutParams = new LinearLayout.LayoutParams(tiNumW, tiNumH);
            layoutParams.width = tiNumW;
            layoutParams.height = tiNumH;
            layoutParams.gravity = Gravity.CENTER;
            numView.setLayoutParams(layoutParams);
        }

        // When ti_num_bg is absent the drawable is null, which removes any background the layout
        // file gave numView.
        numView.setBackground(drawable);  // 背景设置
        // The sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being scaled again
        // as sp.
        cNameView.setTextSize(COMPLEX_UNIT_PX, tiCNameSize);  // 标题文本大小
        nameView.setTextSize(COMPLEX_UNIT_PX, tiNameSize);  // 标题文本大小
        nameView.setTextColor(color);  // 标题颜色
        // A missing ti_name_text yields null, which the TextView shows as empty text.
        nameView.setText(tiName);  // 设置标题
        cNameView.setText(tiCName);  // 设置文本
        addView(rootView);
    }

}
