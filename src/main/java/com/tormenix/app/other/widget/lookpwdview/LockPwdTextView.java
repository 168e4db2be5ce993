/*
 * Shows the progress of a four-digit PIN as dots. Four background circles are always drawn, with a
 * filled dot over the first N for N typed digits. appendDigit() and deleteLast() change the
 * buffer, toString() returns it, and each change triggers a redraw.
 */
package com.tormenix.app.other.widget.lookpwdview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tormenix.app.R;

public class LockPwdTextView extends View {

    private StringBuffer password = new StringBuffer(4);
    private Paint dotPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private int dotColor;

    public LockPwdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(context.getResources().getColor(R.color.color_gray_f4f4f4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画点
        int smallCircleRadius = getWidth() / 3 / 11;
        // Sizes come from the width with integer division. A width of 330 gives a small radius of
        // 10 and a big radius of 15, dot centres at x = 66, 132, 198 and 264, y = 30, and
        // background radius 40.
        int bigCircleRadius = getWidth() / 22;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, smallCircleRadius * 3,
                    bigCircleRadius + 25, backgroundPaint);
        }


        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(getWidth() * (i + 1) / 5, smallCircleRadius * 3,
                    smallCircleRadius, dotPaint);

        }

        super.onDraw(canvas);
    }

    public void deleteLast() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        invalidate();
    }

    /**
     * Ignores input once four characters are held and returns the resulting length, so a fifth
     * call still returns 4.
     */
    public int appendDigit(String num) {
        if (password.length() < 4) {
            password.append(num);
            invalidate();
        }
        return password.length();
    }

    public void setDotColor(int color) {
        dotColor = color;
        dotPaint.setColor(color);
    }

    /**
     * After 300 ms, on a Handler for the calling thread, this empties the buffer, redraws and then
     * runs the callback. Until then the dots stay filled.
     */
    public void clearAfterDelay(final Runnable callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                password = new StringBuffer(4);
                invalidate();
                callback.run();
            }
        }, 300);
    }

    @Override
    public String toString() {
        return password.toString();
    }
}
