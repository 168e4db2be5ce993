/*
 * Adds a tap-to-clear icon in the EditText's end drawable slot, shown only while the field has
 * focus and holds text. initView registers the view as its own focus listener and text watcher.
 * Each callback then recomputes visibility through setClearIconVisible. The focused flag, written
 * on focus changes, tells the text callback whether the icon may appear. Lifting a finger inside
 * the end band the icon occupies empties the text.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dravanex.tormenix.R;

public class EditTextWithClear extends EditText implements TextWatcher, View.OnFocusChangeListener {
    //输入框的清除按钮
    private Drawable clearIcon;
    /**
     * Mirrors the last state reported to onFocusChange; it is false until the first focus event,
     * so text set before focus keeps the icon hidden.
     */
    private boolean focused;

    public EditTextWithClear(Context context) {
        super(context, null);
        initView();
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        //获取右插图
        clearIcon = getCompoundDrawablesRelative()[2];
        //没有右插图时使用默认的删除图标
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.edittext_clear_logo);
        }
        //设置CompoundDrawable的边界
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Starts hidden: the end slot is emptied, but clearIcon keeps the reference for later
        // toggles.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    private void setClearIconVisible(boolean visible) {
        Drawable clearButtonDrawable = visible ? clearIcon : null;
        // Re-reads the other three slots so start, top and bottom drawables survive each toggle.
        setCompoundDrawablesRelative(
                getCompoundDrawablesRelative()[0]
                , getCompoundDrawablesRelative()[1],
                clearButtonDrawable,
                getCompoundDrawablesRelative()[3]);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //如果获取焦点且有内容，显示清除按钮
        focused = hasFocus;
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
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            // Example: with focus, typing "a" shows the icon, and deleting it back to length 0
            // hides it again.
            setClearIconVisible(s.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            int x = (int) event.getX();
            int y;
            boolean isRight;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    //抬起位置落在清除图标区域内时清空文本
                    isRight = x > (getWidth() - getTotalPaddingRight())
                            && (x < ((getWidth() - getPaddingRight())));
                    Rect bounds = new Rect();
                    Rect bounds2 = bounds;
                    bounds2.height();
                    y = (int) event.getY();
                    int i1 = (getHeight() - bounds2.height()) / 2;
                    if (isRight) {
                        // setText fires onTextChanged, which hides the icon because the length
                        // drops to 0.
                        setText("");
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                default:
                    break;
            }
        }

        // The event is always passed on, so normal cursor handling still runs after a clear.
        return super.onTouchEvent(event);
    }
}
