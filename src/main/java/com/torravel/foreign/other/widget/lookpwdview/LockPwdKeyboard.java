/*
 * A ten-digit keypad plus a delete key, inflated from a layout, that forwards each tap to one
 * KeyListener. Digit keys report their own label text, so the digit sent is whatever the layout
 * shows. setKeyListener must be called before the first tap. setKeyColor recolours all eleven
 * keys.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.tormenix.R;

/**
 * 锁屏密码的数字键盘
 */
public class LockPwdKeyboard extends LinearLayout implements View.OnClickListener {

    /**
     * Last colour given to setKeyColor; it is only read inside that method.
     */
    private int textColor;//设置颜色

    public LockPwdKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the layout to this view must happen before bindKeys, because the key lookups
        // search the inflated children.
        inflater.inflate(R.layout.system_device_lock_pwd_keyboard, this, true);
        bindKeys();
    }

    private TextView[] keyViews;
    private KeyListener keyListener;
    private TextView backKey;

    private void bindKeys() {
        // The index matches the digit: keyViews[3] holds key_3. All ten ids must exist in the
        // layout, since the loop below calls every entry.
        keyViews = new TextView[10];

        keyViews[0] = (TextView) super.findViewById(R.id.key_0);
        keyViews[1] = (TextView) super.findViewById(R.id.key_1);
        keyViews[2] = (TextView) super.findViewById(R.id.key_2);
        keyViews[3] = (TextView) super.findViewById(R.id.key_3);
        keyViews[4] = (TextView) super.findViewById(R.id.key_4);
        keyViews[5] = (TextView) super.findViewById(R.id.key_5);
        keyViews[6] = (TextView) super.findViewById(R.id.key_6);
        keyViews[7] = (TextView) super.findViewById(R.id.key_7);
        keyViews[8] = (TextView) super.findViewById(R.id.key_8);
        keyViews[9] = (TextView) super.findViewById(R.id.key_9);

        for (int i = 0; i < keyViews.length; i++) {
            keyViews[i].setOnClickListener(this);
        }

        // The delete key shares this click handler and is told apart by identity in onClick.
        backKey = (TextView) super.findViewById(R.id.key_back);
        backKey.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        //删除键触发删除，数字键触发输入
        if (v == backKey) {
            keyListener.onDelete();
            return;
        }
        TextView keyView = (TextView) v;
        // Sends the key's label, e.g. tapping key_7 sends "7" when the layout labels it so.
        keyListener.onDigit(keyView.getText().toString());
    }

    /**
     * onDigit receives one key label per tap, and onDelete gets one call per delete tap.
     */
    public interface KeyListener {
        void onDigit(String content);
        void onDelete();
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }


    public void setKeyColor(int color) {
        textColor = color;
        //再此设置删除键的颜色
        backKey.setTextColor(color);
        for (int i = 0; i < keyViews.length; i++) {
            keyViews[i].setTextColor(textColor);
        }
    }
}
