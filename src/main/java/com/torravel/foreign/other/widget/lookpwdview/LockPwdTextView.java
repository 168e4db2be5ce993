/*
 * Draws a four-slot PIN indicator: four grey placeholder circles, with a filled dot over each
 * entered digit. The digits live in a StringBuffer capped at four characters. appendDigit and
 * deleteLast edit it and invalidate to redraw, and clearAfterDelay empties it after a short pause.
 * toString exposes the entered digits.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.tormenix.R;

public class LockPwdTextView extends View {

    /**
     * The 4 is only the initial capacity; the four-character cap is enforced in appendDigit.
     */
    private StringBuffer password = new StringBuffer(4);
    private Paint dotPaint = new Paint();

    private int dotColor;//点的颜色

    private Paint placeholderPaint = new Paint();

    public LockPwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderPaint.setColor(context.getResources().getColor(R.color.color_gray_f4f4f4));
    }

    public void clearAfterDelay(final Runnable callback) {
        // The Handler binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh buffer is made and redrawn before callback runs, so callback sees an
                // empty field; callback must be non-null.
                password = new StringBuffer(4);
                LockPwdTextView.this.invalidate();
                callback.run();
            }
        }, 300L);
    }

    public int appendDigit(String digit) {
        if (password.length() < 4) {
            password.append(digit);
            invalidate();
        }
        // Returns the length even when nothing was added, so a fifth digit still reports 4.
        return password.length();
    }

    public void deleteLast() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        invalidate();
    }

    @Override
    public String toString() {
        return password.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division of the width by 33: with width 330, y is 10 and placeholderRadius is
        // 15.
        int y = getWidth() / 3 / 11;
        int placeholderRadius = getWidth() / 22;
        //先画背景点
        for (int i = 0; i < 4; i++) {
            // Centres sit at fifths of the width, so width 330 gives x 66, 132, 198 and 264 at
            // height 30, with placeholder radius 40 and dot radius 10.
            canvas.drawCircle(getWidth() * (i + 1) / 5, y * 3, placeholderRadius + 25, placeholderPaint);
        }
        //已输入位数的点
        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, y * 3, y, dotPaint);
        }
        super.onDraw(canvas);
    }

    //设置点的颜色
    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        dotPaint.setColor(this.dotColor);
    }
}
