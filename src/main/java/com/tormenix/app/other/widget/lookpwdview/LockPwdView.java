/*
 * Combines the password dots, the keypad and three text lines into a PIN entry screen. Digits go
 * into the dot view, and when the fourth arrives the listener receives the whole string. Input is
 * then blocked until the delayed clear re-enables it. A forget link replaces the bottom text when
 * the listener asks for one.
 */
package com.tormenix.app.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public class LockPwdView extends LinearLayout implements LockPwdKeyboard.KeyListener, View.OnClickListener {

    LockPwdKeyboard keyboard;
    LockPwdTextView pwdText;
    TextView topText;
    TextView bottomText;
    TextView forgetText;

    /**
     * This is false from the moment four digits are reported until the delayed clear finishes, so
     * digit taps in that gap are dropped instead of starting a new entry.
     */
    private boolean inputEnabled = true;

    private LockPwdListener lockPwdListener;
    private int textColor;

    public LockPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(LayoutInflater.from(context).inflate(R.layout.system_device_lock_pwd, this, true));
        keyboard.setKeyListener(this);
    }

    private void bindViews(View v) {
        pwdText = (LockPwdTextView) v.findViewById(R.id.lockPwdText);
        keyboard = (LockPwdKeyboard) v.findViewById(R.id.keyboard);
        topText = (TextView) v.findViewById(R.id.topTextView);
        bottomText = (TextView) v.findViewById(R.id.bottomTextView);
        forgetText = (TextView) v.findViewById(R.id.forgetTextView);
    }

    @Override
    public void onClick(View view) {
        if (view == forgetText) {
            lockPwdListener.onForgetClick();
            return;
        }
    }

    /**
     * The listener receives the code before the buffer is cleared, so setLockPwdListener() must
     * have been called by then.
     */
    @Override
    public void onKey(String key) {
        if (inputEnabled) {
            int len = pwdText.appendDigit(key);
            if (len == 4) {
                lockPwdListener.onComplete(pwdText.toString());
                inputEnabled = false;
                pwdText.clearAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        inputEnabled = true;
                    }
                });
            }
        }
    }

    @Override
    public void onBackspace() {
        pwdText.deleteLast();
    }

    /**
     * Recolours the keys, the dots, the forget link and the bottom text, while topText keeps its
     * own colour.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        keyboard.setKeyTextColor(textColor);
        pwdText.setDotColor(textColor);
        forgetText.setTextColor(textColor);
        bottomText.setTextColor(textColor);
    }

    public void setBottomText(String txt) {
        bottomText.setText(txt);
    }

    /**
     * listener must be non-null. When shouldShowForget() returns true, the bottom text is hidden
     * and the forget link is shown and wired to onClick(); otherwise forgetText gets no click
     * listener.
     */
    public void setLockPwdListener(LockPwdListener listener) {
        lockPwdListener = listener;
        if (listener.shouldShowForget()) {
            bottomText.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            forgetText.setOnClickListener(this);
        }
    }

    public void setTopText(String txt) {
        topText.setText(txt);
    }

    public interface LockPwdListener {
        void onComplete(String pwd);

        boolean shouldShowForget();

        void onForgetClick();
    }
}
