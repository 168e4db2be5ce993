/*
 * Inflates a keypad of ten digit keys and a back key into this layout and reports taps to a single
 * KeyListener. A digit tap passes the key's displayed text to onKey(), and the back key calls
 * onBackspace().
 */
package com.tormenix.app.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public class LockPwdKeyboard extends LinearLayout implements View.OnClickListener {

    private TextView[] keys;
    private TextView backKey;

    private KeyListener keyListener;
    private int textColor;

    public LockPwdKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the keys become children of this view and findViewById on this
        // view finds them.
        LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd_keyboard, this, true);
        initKeys();
    }

    private void initKeys() {
        // Index i holds the view with id key_i. However, onClick() sends a key's text, not its
        // index, so the layout's labels decide which digits are sent.
        keys = new TextView[10];

        keys[0] = (TextView) super.findViewById(R.id.key_0);
        keys[1] = (TextView) super.findViewById(R.id.key_1);
        keys[2] = (TextView) super.findViewById(R.id.key_2);
        keys[3] = (TextView) super.findViewById(R.id.key_3);
        keys[4] = (TextView) super.findViewById(R.id.key_4);
        keys[5] = (TextView) super.findViewById(R.id.key_5);
        keys[6] = (TextView) super.findViewById(R.id.key_6);
        keys[7] = (TextView) super.findViewById(R.id.key_7);
        keys[8] = (TextView) super.findViewById(R.id.key_8);
        keys[9] = (TextView) super.findViewById(R.id.key_9);

        for (int i = 0; i < keys.length; i++) {
            keys[i].setOnClickListener(this);
        }

        backKey = (TextView) super.findViewById(R.id.key_back);
        backKey.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backKey) {
            keyListener.onBackspace();
            return;
        }
        TextView key = (TextView) v;
        keyListener.onKey(key.getText().toString());
    }

    /**
     * Applies the same colour to all eleven keys.
     */
    public void setKeyTextColor(int textColor) {
        this.textColor = textColor;
        backKey.setTextColor(textColor);
        for (int i = 0; i < keys.length; i++) {
            keys[i].setTextColor(textColor);
        }
    }

    public void setKeyListener(KeyListener listener) {
        keyListener = listener;
    }

    public interface KeyListener {
        void onKey(String key);

        void onBackspace();
    }

}
