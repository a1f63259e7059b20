/*
 * Builds a one-row input control inside a RelativeLayout from XML attributes: an optional left
 * icon and label, an EditText, an optional right icon that clears the text when clearable, an
 * optional password-toggle check box and an optional bottom divider. The constructor first reads
 * every attribute into the public fields and then creates the children from them, so the fields
 * describe the initial look; later changes go through setters that write to editText. Children are
 * placed with RelativeLayout rules against fixed resource ids. Text changes, focus changes and
 * right-icon clicks drive the right icon's visibility and are forwarded to the optional listener
 * interfaces.
 */
package com.tf.likepicturesai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tf.likepicturesai.R;

/**
 * 封装的组合式EditText控件
 */
public class CSuperEditText extends RelativeLayout {
    /** 文本变化的时候回调的方法 */
    public TextChangeListener textChangeListener;
    /** 单击右侧图标的时候回调的方法 */
    public RightIconClickListener rightIconClickListener;
    /** 编辑器的单击动作的回调方法 */
    public EditorActionListener editorActionListener;
    /** 是否可清除，为true时单击右侧图标将EditText的值设置为“”，无内容时隐藏右侧图标 */
    public boolean clearable;
    /** 左侧图标 */
    public Drawable leftIcon;
    /** 左侧图标的大小 */
    public int leftIconSize;
    /** 左侧图标的外边距 */
    public int leftIconMargin;
    /** 右侧图标 */
    public Drawable rightIcon;
    /** 右侧图标的大小 */
    public int rightIconSize;
    /** 右侧图标的外边距 */
    public int rightIconMargin;
    /** 左侧标签显示的文本 */
    public String labelText;
    /** 左侧标签显示的文字大小 */
    public int labelTextSize;
    /** 左侧标签显示的文本的颜色*/
    public int labelTextColor;
    /** 左侧标签的外边距*/
    public int labelMargin;
    /** 标签的宽度*/
    public int labelWidth;
    /** 标签是否加粗显示*/
    public boolean labelBold;
    /** EditText的Hint */
    public String hint;
    /** EditText显示的文字大小 */
    public int textSize;
    /** EditText显示的文字颜色 */
    public int textColor;
    /** EditText的hint文字颜色 */
    public int hintColor;
    /** EditText是否单行显示 */
    public boolean singleLine;
    /** EditText最大输入长度 */
    public int maxLength;
    /** EditText的文字左边距 */
    public int textMarginLeft;
    /** EditText的文字右边距*/
    public int textMarginRight;
    /** EditText的输入类型 */
    public int inputType;
    /** EditText的输入Action */
    public int editorAction;
    /** 底部分隔线的高度 */
    public int dividerHeight;
    /** 底部分隔线的颜色*/
    public int dividerColor;
    /** 底部分隔线的距离左侧的距离 */
    public int dividerMarginLeft;
    /** 右侧图标视图 */
    public AppCompatImageView rightIconView;

    /**
     * Created in initEditText during construction and non-null afterwards; every setter and getter
     * below works on it.
     */
    public AppCompatEditText editText;

    /**
     * Used to create each child view.
     */
    public Context context;

    /** 当前模式下，左侧图标、标签的默认间距 */
    public int defaultSize;

    /**
     * Read only when the input type attribute is 2 (password); when non-null a toggle check box is
     * added and the edit text ends left of it.
     */
    public Drawable checkBoxIcon;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defaultSize must be set before initAttributes because the margin attributes fall back to it,
     * and the attributes must be read before initViews because every child is built from those
     * fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        defaultSize = 0;
        initAttributes(context, attrs);
        initViews();
    }

    /**
     * Dimension values come back in pixels: text sizes fall back to 24 px and icon sizes to
     * WRAP_CONTENT, which lets the icon views wrap their drawable.
     */
    public final void initAttributes(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CSuperEditText);

        leftIcon = array.getDrawable(R.styleable.CSuperEditText_cse_left_icon);
        rightIcon = array.getDrawable(R.styleable.CSuperEditText_cse_right_icon);
        leftIconSize = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_left_icon_size, LayoutParams.WRAP_CONTENT);
        rightIconSize = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_right_icon_size, LayoutParams.WRAP_CONTENT);
        labelText = array.getString(R.styleable.CSuperEditText_cse_left_label);
        labelTextSize = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_left_label_size, 24);
        labelWidth = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_left_label_width, LayoutParams.WRAP_CONTENT);
        labelBold = array.getBoolean(R.styleable.CSuperEditText_cse_left_txt_bold, false);
        labelTextColor = array.getColor(R.styleable.CSuperEditText_cse_left_label_color, getResources().getColor(R.color.cse_text_color));
        hint = array.getString(R.styleable.CSuperEditText_cse_hint);
        textSize = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_text_size, 24);
        textColor = array.getColor(R.styleable.CSuperEditText_cse_text_color, getResources().getColor(R.color.cse_text_color));
        hintColor = array.getColor(R.styleable.CSuperEditText_cse_hint_color, getResources().getColor(R.color.cse_hint_color));
        leftIconMargin = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_left_icon_margin, defaultSize);
        rightIconMargin = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_right_icon_margin, defaultSize);
        rightIconMargin = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_right_icon_margin, defaultSize);
        singleLine = array.getBoolean(R.styleable.CSuperEditText_cse_single_line, false);
        textMarginLeft = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_text_margin_left, defaultSize);
        textMarginRight = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_text_margin_right, defaultSize);
        dividerHeight = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_divider_height, 0);
        dividerColor = array.getColor(R.styleable.CSuperEditText_cse_divider_color, getResources().getColor(R.color.cse_divider_color));
        dividerMarginLeft = array.getDimensionPixelSize(R.styleable.CSuperEditText_cse_divider_margin_left, 0);
        clearable = array.getBoolean(R.styleable.CSuperEditText_cse_is_clearable, true);

        // Both default to 0, which matches no case in setInputType or setEditorAction, so the
        // EditText keeps its own defaults.
        inputType = array.getInt(R.styleable.CSuperEditText_cse_input_type, 0);
        editorAction = array.getInt(R.styleable.CSuperEditText_cse_action, 0);
        array.getInt(R.styleable.CSuperEditText_cse_max_lines, 1);
        // -1 means no limit, because initEditText installs a length filter only for values above
        // 0.
        maxLength = array.getInt(R.styleable.CSuperEditText_cse_max_length, -1);
        if (inputType == 2)//密码框
            checkBoxIcon = array.getDrawable(R.styleable.CSuperEditText_cse_toggle_icon);

        array.recycle();

        // A clearable field with no right icon attribute still gets the stock clear drawable, so
        // with default attributes a right icon always exists.
        if (clearable && rightIcon == null)
            rightIcon = getResources().getDrawable(R.drawable.icon_edit_clear);
    }

    /**
     * 添加分隔线
     */
    public final void addDivider(){
        // The height defaults to 0, so a divider appears only when a positive height attribute is
        // given.
        if(dividerHeight<=0)
            return;

        View v = new View(context);
        v.setBackgroundColor(dividerColor);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dividerHeight);
        dividerParams.leftMargin = dividerMarginLeft;
        dividerParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Added last by initViews, so the divider draws over the other children along the bottom
        // edge.
        addView(v, dividerParams);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void initEditText(){
        editText = new AppCompatEditText(context);
        editText.setId(R.id.edit_text_id);
        editText.setSingleLine(singleLine);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setShowSoftInputOnFocus(true);

        // MATCH_PARENT fills whatever space is left between the left and right neighbours chosen
        // below.
        LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Only one left anchor is used: the label when present (it already sits right of the left
        // icon), otherwise the left icon.
        if(labelText != null)
            editTextParams.addRule(RIGHT_OF, R.id.label_id);
        else if(leftIcon != null)
            editTextParams.addRule(RIGHT_OF, R.id.left_icon_id);

        // On the right the right icon takes precedence over the check box; when both exist the
        // right icon itself sits left of the check box.
        if(rightIcon != null)
            editTextParams.addRule(LEFT_OF, R.id.right_icon_id);
        else if(checkBoxIcon != null)
            editTextParams.addRule(LEFT_OF, R.id.check_box_id);

        // Dropping the default background and inner padding leaves textMarginLeft and
        // textMarginRight as the only gap around the text.
        editText.setBackgroundDrawable(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine(singleLine);
        // setInputType and setEditorAction write to editText, so they must run after it is
        // created, and after the single-line call, whose transformation would replace the
        // password mask.
        setInputType(inputType);
        setEditorAction(editorAction);
        editText.setTextColor(textColor);
        // Only a positive maxLength installs a filter, and setFilters replaces any filters already
        // present.
        if(maxLength>0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});//设置编辑框总字符数
        editText.setHintTextColor(hintColor);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        if(hint != null)
            editText.setHint(hint);
        // Sizes were read with getDimensionPixelSize, so they are applied as pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);//setTextSize(float)认sp

        editTextParams.setMargins(textMarginLeft,0,textMarginRight,0);
        addView(editText, editTextParams);

        // The focus listener is only attached when a right icon exists, since it changes
        // rightIconView.
        if(rightIcon!=null){
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(clearable){
                        // On focus gain with empty text the icon is left as it is; losing focus
                        // always hides it.
                        if(hasFocus&&!editText.getText().toString().isEmpty())
                            rightIconView.setVisibility(VISIBLE);
                        else if(!hasFocus)
                            rightIconView.setVisibility(GONE);
                    }
                }
            });
        }

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the text: typing "a" shows it and deleting it
                // hides it again. This also runs for setTextValue, so clearing through the icon
                // hides the icon.
                if((rightIcon!=null)&&clearable){
                    if(s.toString().isEmpty())
                        rightIconView.setVisibility(GONE);
                    else
                        rightIconView.setVisibility(VISIBLE);
                }

                // The listener receives the untrimmed text, unlike getTextValue.
                if(textChangeListener!=null)
                    textChangeListener.onTextChanged(CSuperEditText.this, s.toString());
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(editorActionListener!=null)
                    editorActionListener.onEditorAction(v, actionId, event);

                // Returning false lets the EditText's default action handling run as well, such as
                // moving focus on NEXT; the listener's boolean result is discarded.
                return false;
            }
        });
    }

    /**
     * Built only when a toggle icon was read for a password field; every change of the check state
     * flips the password between hidden and shown.
     */
    public final void initCheckBox(){
        if(checkBoxIcon==null)
            return;
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(R.id.check_box_id);
        checkBox.setButtonDrawable(checkBoxIcon);
        LayoutParams checkBoxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Pinned to the right edge; the right icon and the edit text are laid out to its left.
        checkBoxParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(checkBox, checkBoxParams);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                togglePasswordVisibility();
            }
        });
    }

    /**
     * Decides from the stored inputType: 2 becomes 22 and any other value, 22 included, becomes 2,
     * so the first tap on a password field shows the characters.
     */
    public void togglePasswordVisibility(){
        //2为密码，22为可见密码
        if(inputType==2)
            setInputType(22);
        else
            setInputType(2);
        // After the type change the cursor is placed after the last character so typing continues
        // at the end.
        editText.setSelection(editText.getText().toString().length());//设置光标位置
    }

    public final void initLeftIcon(){
        if(leftIcon == null)
            return;

        // The icon is square at leftIconSize, with only a left margin.
        ImageView leftIconView = new ImageView(context);
        leftIconView.setId(R.id.left_icon_id);
        LayoutParams leftIconParams = new LayoutParams(leftIconSize, leftIconSize);
        leftIconParams.addRule(CENTER_VERTICAL, TRUE);
        leftIconParams.setMargins(leftIconMargin, 0, 0, 0);

        leftIconView.setImageDrawable(leftIcon);
        addView(leftIconView, leftIconParams);
    }

    public final void initLabel(){
        if(labelText == null)
            return;

        // Bold labels use AppCompatTextView and get the bold default typeface further down.
        TextView labelView;
        if(labelBold)
            labelView = new AppCompatTextView(context);
        else
            labelView = new TextView(context);

        labelView.setId(R.id.label_id);
        LayoutParams labelParams = new LayoutParams(labelWidth, LayoutParams.WRAP_CONTENT);
        labelParams.addRule(CENTER_VERTICAL, TRUE);
        if(leftIcon != null)
            labelParams.addRule(RIGHT_OF, R.id.left_icon_id);

        labelView.setText(labelText);
        labelParams.setMargins(labelMargin,0, 0,0);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelView.setTextColor(labelTextColor);
        if(labelBold)
            labelView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(labelView, labelParams);
    }

    public final void initRightIcon(){
        if(rightIcon == null)
            return;


        // Kept in a field because the focus and text listeners change its visibility.
        rightIconView = new AppCompatImageView(context);
        rightIconView.setId(R.id.right_icon_id);
        LayoutParams rightIconParams = new LayoutParams(rightIconSize, rightIconSize);
        rightIconParams.addRule(CENTER_VERTICAL, TRUE);
        // A password toggle takes the right edge and the icon sits left of it.
        if(checkBoxIcon != null)
            rightIconParams.addRule(LEFT_OF, R.id.check_box_id);
        else
            rightIconParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        rightIconParams.setMargins(0,0, rightIconMargin, 0);

        rightIconView.setImageDrawable(rightIcon);
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With clearable the text is emptied first, so the listener then receives an empty
                // string.
                if(clearable)
                    setTextValue("");
                if(rightIconClickListener!=null)
                    rightIconClickListener.onRightIconClick(CSuperEditText.this, getTextValue());
            }
        });
        addView(rightIconView, rightIconParams);
        // Hidden at start because the field begins empty; afterTextChanged shows it once text is
        // typed.
        if(clearable)
            rightIconView.setVisibility(GONE);
    }

    /**
     * RelativeLayout resolves the id rules at layout time, so this order affects only drawing,
     * with later children drawn on top.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void initViews(){
        initLeftIcon();
        initLabel();
        initRightIcon();
        initEditText();
        initCheckBox();
        addDivider();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content (AT_MOST) height is replaced by exactly 80 px; exact and UNSPECIFIED
        // heights pass through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnRightIconClickListener(RightIconClickListener rightIconClickListener) {
        this.rightIconClickListener = rightIconClickListener;
    }

    /**
     * Disabling hides the right icon and disables the EditText; enabling only re-enables the
     * EditText, so the icon returns only when later text or focus changes show it.
     */
    public void setEditable(boolean editable) {
        if(!editable)
            this.rightIconView.setVisibility(GONE);
        this.editText.setEnabled(editable);
    }

    /**
     * 输入类型
     * 1 电话号码
     * 2 密码
     * 3 数字
     * 4 带小数点数字
     * 5 数字密码
     * 6 文本
     * 22 可见密码
     */
    public void setInputType(int inputType){
        // The value is stored even when the switch ignores it, because togglePasswordVisibility
        // decides from this field.
        this.inputType = inputType;
        switch (inputType){
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 5:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 22:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            default:
                break;
        }
    }

    /**
     * 设置编辑框的Action
     * 取值1~6分别对应EditorInfo中的IME_ACTION_NONE、IME_ACTION_GO、IME_ACTION_SEARCH、
     * IME_ACTION_SEND、IME_ACTION_NEXT、IME_ACTION_DONE，其他值不做处理
     * @param action 要设置的Action
     */
    private void setEditorAction(int action){
        // The default attribute value 0 matches no case, so the IME options stay unchanged; any
        // other unknown value is stored but also not applied.
        this.editorAction = action;
        switch (action){
            case EditorInfo.IME_ACTION_NONE:
                editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
                break;
            case EditorInfo.IME_ACTION_GO:
                editText.setImeOptions(EditorInfo.IME_ACTION_GO);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                break;
            case EditorInfo.IME_ACTION_SEND:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
            case EditorInfo.IME_ACTION_DONE:
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                break;
        }
    }

    public void setOnEditorActionListener(EditorActionListener editorActionListener){
        this.editorActionListener = editorActionListener;
    }

    /**
     * value must be non-null, since its length moves the cursor to the end.
     */
    public void setTextValue(String value){
        editText.setText(value);
        editText.setSelection(value.length());
    }

    public String getTextValue(){
        // Leading and trailing spaces are removed, so " ab " is returned as "ab".
        return editText.getText().toString().trim();
    }

    public void setHintText(String hint) {
        this.editText.setHint(hint);
    }

    /**
     * 单击右侧图标的回调接口
     */
    public interface RightIconClickListener{
        void onRightIconClick(CSuperEditText ev, String text);
    }

    /**
     * 编辑框内容变化的回调接口
     */
    public interface TextChangeListener{
        void onTextChanged(CSuperEditText cSuperEditText, String text);
    }

    /**
     * 编辑器单击动作的回调接口
     */
    public interface EditorActionListener{
        /**
         * The boolean returned here is not used by this control.
         */
        boolean onEditorAction(TextView view, int actionId, KeyEvent event);
    }
}
