/*
 * Search input that shows its end-side clear icon only while it has focus and text, empties itself
 * when a release lands on that icon's band, and passes each text change on to an optional
 * listener. Focus and text callbacks both drive the icon through setClearIconVisible, sharing the
 * focused flag.
 */
package com.tormenix.app.other.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tormenix.app.R;

/*/
 * 带清除按钮的输入框
 * <p>
 * 1、在输入字符时会出现一个清除按钮
 * 2、当焦点不在输入框中时，隐藏清除按钮
 */
public class EditTextSearch extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;
    private OnTextChangeListener textChangeListener;
    private boolean focused;

    public EditTextSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 of the relative compound drawables is the end slot, so an icon set in layout XML
        // is kept; otherwise the default search clear icon is loaded.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = this.getResources().getDrawable(R.drawable.icon_search_clear);
        }
        // Bounds are set by hand because setCompoundDrawablesRelative draws each drawable at its
        // existing bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // 默认隐藏清除按钮
        setClearIconVisible(false);
        // 设置监听器
        setOnFocusChangeListener(this);
        this.addTextChangedListener(this);

    }

    /**
     * 设置清除图标图标的显示与隐藏
     *
     * @param visible true or false
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the end slot changes; start, top and bottom are read back so they stay.
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], right, getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept because onTextChanged gets no focus state; text set while unfocused must not show
        // the icon.
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        } else {
            setClearIconVisible(false);
        }
        // Forwarded after the icon update, with the arguments unchanged.
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();

                // 判断触摸点是否在水平范围内,
                boolean isInnerHeight = (x > (getWidth() - getTotalPaddingRight()) && (x < (getWidth() - getPaddingRight())));

                int clearIconH = new Rect().height();
                // 获取触摸点的纵坐标
                int y = (int) event.getY();
                // 计算清除按钮的底部位置
                int clearIconBottom = (getHeight() - clearIconH) / 2 + clearIconH;
                // 判断触摸点是否在竖直范围内
                boolean isInnerVertical = y > ((getHeight() - clearIconH) / 2) && (y < clearIconBottom);

                // 只按水平范围判断
                if (isInnerHeight) {
                    // Emptying the text fires onTextChanged, which hides the icon and notifies the
                    // listener.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
