/*
 * Styles a TextView's text with spans chosen by XML attributes, each time setText runs. setText
 * picks one mode: a color span from startIndex to the end, colored regex matches (highlightRegex,
 * then secondRegex and thirdRegex on that result), or clickable regions bounded by startMarker and
 * endMarker that report their ordinal to clickListener. Every mode shares highlightColor,
 * underlined and styleType, and each apply method returns the text unchanged when highlightColor
 * is 0. A field change reaches the spans only on a later setText call, except that clickable spans
 * read the color and the underline flag when they draw.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tf.likepicturesai.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RSpannableTextView extends AppCompatTextView {
    // 富文本属性
    public int highlightColor;      // 字体高亮色
    public String startMarker;          // 匹配的前缀标记
    public String endMarker;            // 匹配的后缀标记
    /**
     * The constructor sets this to -1 when rs_index is absent, and setText treats -1 as no range;
     * any other value selects range mode ahead of the regex and marker modes.
     */
    public int startIndex;         // 富文本开始下标
    public boolean underlined;   // 下划线
    public String highlightRegex;     //高亮文本1
    public String secondRegex;     //高亮文本2
    public String thirdRegex;     //高亮文本3
    /**
     * A value outside 0..3 adds no StyleSpan in any mode.
     */
    public int styleType;   // 字体样式

    public RSpannableTextView(Context context) {
        this(context, null);
    }


    public RSpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public RSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RSpannableTextView, defStyleAttr, 0);

        // This fixed default applies when rs_color is absent; a value of 0 from the XML disables
        // every span mode.
        this.highlightColor = array.getColor(R.styleable.RSpannableTextView_rs_color, -23529);  // 字体高亮色
        this.startMarker = array.getString(R.styleable.RSpannableTextView_rs_start);  // 匹配前缀
        this.highlightRegex = array.getString(R.styleable.RSpannableTextView_rs_text);  // 高亮文本
        this.secondRegex = array.getString(R.styleable.RSpannableTextView_rs_text2);  // 高亮文本
        startMarker = array.getString(R.styleable.RSpannableTextView_rs_start);

        array.getString(R.styleable.RSpannableTextView_rs_end);
        this.endMarker = array.getString(R.styleable.RSpannableTextView_rs_end);  // 匹配后缀
        this.startIndex = array.getInt(R.styleable.RSpannableTextView_rs_index, -1);  // 富文本截取开始下标
        this.underlined = array.getBoolean(R.styleable.RSpannableTextView_rs_is_underline, false);  // 是否带有下划线
        this.styleType = array.getInt(R.styleable.RSpannableTextView_rs_text_style, 0);  // 字体样式：0:Normal;1:Bold;2:Italic;3:boldItalic

        // 空处理
        if(startMarker == null || startMarker.isEmpty()){
            // The two defaults differ, so when neither marker is set the marker mode uses
            // applyClickableBetweenMarkers.
            startMarker = "《";
        }
        if(endMarker == null || endMarker.isEmpty()){
            endMarker = "》";
        }

        array.recycle();
        // The superclass constructor sets the XML text through the overridden setText while these
        // fields still hold Java defaults (startIndex 0, highlightColor 0), so that text comes out
        // unstyled; setting it again now applies the attribute values.
        setText(this.getText());
    }


    /**
     * Colors the tail of the text from startIndex to its end, and can also underline and style it.
     * The check 0 <= startIndex < length keeps setSpan in bounds; otherwise the text comes back as
     * given. For example, 'Agree to terms' (14 chars) with startIndex 9 spans [9, 14), which is
     * 'terms'.
     */
    public final CharSequence applyRangeSpan(CharSequence text) {
        if (this.highlightColor != 0 && this.startIndex >= 0 && this.startIndex < text.length()) {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(this.highlightColor), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (this.underlined) {
                spannable.setSpan(new UnderlineSpan(), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 样式
            switch (styleType){
                case 0:
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), this.startIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }


            return spannable;
        } else {
            return text;
        }
    }

    /**
     * Compiles highlightRegex on each call and gives every match the color, the style and the
     * optional underline. highlightRegex must be non-null here, and setText calls this only when
     * it is.
     */
    public final CharSequence applyHighlightRegex(CharSequence text) {
        if (this.highlightColor != 0 && !this.highlightRegex.isEmpty()) {
            SpannableString spannable = new SpannableString(text);
            Pattern pattern = Pattern.compile(this.highlightRegex);
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                // 颜色
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(this.highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 样式
                switch (styleType){
                    case 0:
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }

                // 下划线
                if (this.underlined) {
                    spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannable;
        } else {
            return text;
        }
    }

    /**
     * Used when both markers are the same string: consecutive matches are paired, the first
     * opening a region and the second closing it, and the clickable span covers both markers and
     * the text between them. With '#', 'see #terms# and #privacy#' gives [4, 11) as index 0 and
     * [16, 25) as index 1; an unpaired trailing marker opens nothing.
     */
    public final CharSequence applyClickableMarkers(CharSequence text) {
        if (this.highlightColor == 0) {
            return text;
        }

        SpannableString spannable = new SpannableString(text);
        // The marker is compiled as a regex, so any marker character with a regex meaning acts as
        // regex syntax.
        Pattern pattern = Pattern.compile(startMarker);
        Matcher matcher = pattern.matcher(text);

        int index = -1;
        int start = 0;
        // A flag: a nonzero value means the next match opens a region, and 0 means it closes one.
        int expectStart = 1;

        // 相邻两次匹配之间的文本作为可点击区域
        while(matcher.find()) {
            if (expectStart != 0) {
                start = matcher.start();
                expectStart = 0;
            } else {
                int end = matcher.end();
                // Each span keeps its own ordinal in a final copy, counting from 0 in text order,
                // and onSpanClick receives that ordinal.
                final int spanIndex = ++index;
                spannable.setSpan(new ClickableSpan() {
                    public void onClick(View widget) {
                        // The listener is read at click time, so it may be set or replaced after
                        // the text is styled; while it is null, clicks do nothing.
                        if (RSpannableTextView.this.clickListener != null) {
                            String log = "D::span::" + spanIndex;
                            RSpannableTextView.this.clickListener.onSpanClick(spanIndex);
                        }

                    }

                    // Drawing uses the current highlightColor and does not call the superclass, so
                    // the default link color and underline are not applied, and an underline
                    // appears only when underlined is true.
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(RSpannableTextView.this.highlightColor);
                        if (RSpannableTextView.this.underlined) {
                            paint.setUnderlineText(true);
                        }

                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);



                // 样式
                switch (styleType){
                    case 0:
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }

                expectStart = 1;
            }
        }

        return spannable;
    }

    /**
     * Used when the markers differ: the k-th startMarker match pairs with the k-th endMarker
     * match, and the span runs from the start of the first to the end of the second. For example,
     * '《A》 and 《B》' gives [0, 3) as index 0 and [8, 11) as index 1.
     */
    public final CharSequence applyClickableBetweenMarkers(CharSequence text) {
        if (this.highlightColor == 0) {
            return text;
        }

        SpannableString spannable = new SpannableString(text);
        Pattern startPattern = Pattern.compile(startMarker);
        Pattern endPattern = Pattern.compile(endMarker);
        Matcher startMatcher = startPattern.matcher(text);
        Matcher endMatcher = endPattern.matcher(text);
        int index = -1;

        while(true) {
            // Both matchers advance together, so pairing ends when either marker runs out and any
            // extra marker of one kind is ignored; because && short-circuits, endMatcher does not
            // advance once startMatcher finds nothing.
            while(startMatcher.find() && endMatcher.find()) {
                int start = startMatcher.start();
                int end = endMatcher.end();
                // A pair whose end comes before its start is skipped without using an ordinal, but
                // both matchers have already moved past it.
                if (start < end) {
                    final int spanIndex = ++index;
                    spannable.setSpan(new ClickableSpan() {
                        public void onClick(View widget) {
                            if (RSpannableTextView.this.clickListener != null) {
                                RSpannableTextView.this.clickListener.onSpanClick(spanIndex);
                            }

                        }

                        public void updateDrawState(TextPaint paint) {
                            paint.setColor(RSpannableTextView.this.highlightColor);
                            if (RSpannableTextView.this.underlined) {
                                paint.setUnderlineText(true);
                            }

                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // 样式
                    switch (styleType){
                        case 0:
                            spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 1:
                            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 2:
                            spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                        case 3:
                            spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            break;
                    }


                }
            }

            // This is reached after the inner loop, so the outer loop makes a single pass.
            return spannable;
        }
    }

    /**
     * Same as applyHighlightRegex, but for secondRegex, which setText guarantees is non-null. new
     * SpannableString(text) keeps the spans already on the earlier pass's output, so matches of
     * both patterns stay styled.
     */
    public final CharSequence applySecondRegex(CharSequence text) {
        if (this.highlightColor != 0 && !this.secondRegex.isEmpty()) {
            SpannableString spannable = new SpannableString(text);
            Pattern pattern = Pattern.compile(this.secondRegex);
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(this.highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 样式
                switch (styleType){
                    case 0:
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }


                if (this.underlined) {
                    spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannable;
        } else {
            return text;
        }
    }

    /**
     * The thirdRegex pass, built the same way on the output of the earlier passes.
     */
    public final CharSequence applyThirdRegex(CharSequence text) {
        if (this.highlightColor != 0 && !this.thirdRegex.isEmpty()) {
            SpannableString spannable = new SpannableString(text);
            Pattern pattern = Pattern.compile(this.thirdRegex);
            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(new ForegroundColorSpan(this.highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 样式
                switch (styleType){
                    case 0:
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }

                if (this.underlined) {
                    spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannable;
        } else {
            return text;
        }
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text gets no spans and goes to super as it is, which clears the view.
        if (text != null && text.length() != 0) {
            CharSequence result;
            // The modes exclude each other and are checked in this order: range, regex chain,
            // same-marker pairs, start/end pairs.
            if (startIndex != -1) {
                result = this.applyRangeSpan(text);
            } else if (this.highlightRegex != null) {
                result = this.applyHighlightRegex(text);
                if (this.secondRegex != null) {
                    result = this.applySecondRegex(result);
                }

                if (this.thirdRegex != null) {
                    result = this.applyThirdRegex(result);
                }
            } else if (this.startMarker.equals(this.endMarker)) {
                result = this.applyClickableMarkers(text);
                // Clickable spans need the movement method here too (see the branch below).
                if (!(this.getMovementMethod() instanceof LinkMovementMethod)) {
                    this.setMovementMethod(LinkMovementMethod.getInstance());
                }
                // A highlight color of 0 hides the selection that LinkMovementMethod draws over a
                // touched span.
                this.setHighlightColor(0);
            } else {
                result = this.applyClickableBetweenMarkers(text);
                // Clickable spans only get touch events when a movement method like this one is
                // set. Set once: setMovementMethod calls setText again while the text is not yet
                // spannable, and Robolectric's getInstance() hands a new object on every call.
                if (!(this.getMovementMethod() instanceof LinkMovementMethod)) {
                    this.setMovementMethod(LinkMovementMethod.getInstance());
                }
                this.setHighlightColor(0);
            }

            super.setText(result, type);
        } else {
            super.setText(text, type);
        }

    }


    public SpannableClickListener clickListener;

    public void setOnSpannableNextClickListener(SpannableNextClickListener clickListener) {
    }

    public void setSpannableClickListener(SpannableClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Only stores the color, with no setText or invalidate, so the color-span modes pick it up at
     * the next setText.
     */
    public void setSpannableColor(int color){
        this.highlightColor = color;
    }

    public interface SpannableClickListener {
        /**
         * index is the clicked region's ordinal among the regions built, starting at 0.
         */
        void onSpanClick(int index);
    }

    public interface SpannableNextClickListener{

    }
}
