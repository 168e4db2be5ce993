/*
 * Combines LockPwdTextView and LockPwdKeyboard into a PIN entry screen with top and bottom
 * captions and an optional forget link. Key taps arrive through the KeyListener methods. On the
 * fourth digit the PIN goes to LockPwdListener, further digits are ignored, and the field clears
 * after a delay. setLockPwdListener must be called before the fourth digit or any forget click.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

/**
 * 点击事件管理
 */
public class LockPwdView extends LinearLayout implements View.OnClickListener, LockPwdKeyboard.KeyListener {

    /**
     * Cleared when four digits are complete and set again by the clear callback, so digit input
     * pauses during the delay.
     */
    private boolean inputEnabled = true;

    @Bind(R.id.lockPwdText)
    LockPwdTextView text;
    @Bind(R.id.keyboard)
    LockPwdKeyboard keybooard;
    @Bind(R.id.topTextView)
    TextView topTextView;
    @Bind(R.id.bottomTextView)
    TextView bottomText;
    @Bind(R.id.forgetTextView)
    TextView forgetText;

    private LockPwdListener listener;

    private int textColor;

    public LockPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.system_device_lock_pwd, this, true);
        ButterKnife.bind(this, view);
        // Routing keypad taps here lets the inputEnabled gate apply before digits reach the field.
        keybooard.setKeyListener(this);
    }

    @Override
    public void onDigit(String content) {
        if (!inputEnabled) {
            return;
        }
        int length = text.appendDigit(content);
        // appendDigit caps the length at 4 and the gate then closes, so completion fires once per
        // entry.
        if (length == 4) {
            // The listener receives the full PIN, e.g. "1234", before the field clears.
            listener.onPasswordComplete(text.toString());
            //输入完成后不能输入
            inputEnabled = false;
            text.clearAfterDelay(new Runnable() {
                @Override
                public void run() {
                    //清空后可以输入了
                    inputEnabled = true;
                }
            });
        }
    }

    public void setBottomText(String bottomText) {
        this.bottomText.setText(bottomText);
    }

    public void setTopText(String topText) {
        this.topTextView.setText(topText);
    }


    public interface LockPwdListener {
        void onPasswordComplete(String password);

        boolean isForgetEnabled();

        void onForgetClicked();
    }

    public void setLockPwdListener(LockPwdListener listener) {
        this.listener = listener;
        // When forgetting is allowed, the forget link takes the bottom caption's place; otherwise
        // both stay as laid out.
        if (listener.isForgetEnabled()) {
            bottomText.setVisibility(GONE);
            forgetText.setVisibility(VISIBLE);
            forgetText.setOnClickListener(this);
        }
    }

    @Override
    public void onDelete() {
        // Deletion is not gated by inputEnabled, so it still acts during the clearing delay.
        text.deleteLast();
    }

    @Override
    public void onClick(View v) {
        if (v == forgetText) {
            listener.onForgetClicked();
        }
    }

    //设置颜色
    public void setPinColor(int color) {
        // Only the keyboard, dots, forget link and bottom caption change; the top caption keeps
        // its colour.
        textColor = color;
        //键盘的颜色
        keybooard.setKeyColor(color);
        //点的颜色
        text.setDotColor(color);

        forgetText.setTextColor(color);
        bottomText.setTextColor(color);
    }
}
