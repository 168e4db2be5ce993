/*
 * A text button that runs a 119-second countdown on a background thread, writing the remaining
 * seconds into its own text and then restoring a "send again" label in the theme color.
 * startCountdown starts a worker thread that executes run(), and each tick is posted to the UI
 * thread. The worker and each posted task check the volatile detached flag and whether they are
 * still the current worker, so stopCountdown or a newer startCountdown silences older threads.
 * Detaching from the window stops the countdown.
 */
package com.tormenix.app.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.base.BaseApplication;

public class CodeButton extends TextView implements Runnable {
    private volatile boolean counting;
    private volatile boolean detached;
    /**
     * The thread whose ticks may still reach the view; it is replaced on each start, so an older
     * thread stops at its next check.
     */
    private volatile Thread worker;
    private boolean clicked;

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static accessor through which the anonymous runnables posted from run() read the volatile
     * flag.
     */
    static boolean isDetached(CodeButton button) {
        return button.detached;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a running worker would keep posting text changes after the view has left
        // the window.
        stopCountdown();
    }


    public void startCountdown() {
        counting = true;
        // Cleared here so the new worker and its posted tasks are not silenced by an earlier stop.
        detached = false;
        worker = new Thread(this);
        worker.start();

    }

    public void setButtonColor(int color) {
        // mutate() keeps the color change from reaching other views that share the drawable's
        // state; the background must be a GradientDrawable or the cast throws.
        GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
        drawable.setColor(color);
    }


    public void stopCountdown() {
        detached = true;
        counting = false;
    }

    public void resetButton() {
        setText(getResources().getString(R.string.send_again));
        setTextColor(Color.WHITE);
        setButtonColor(BaseApplication.getThemeColor(getContext()));
        setEnabled(true);
    }


    @Override
    public void run() {
        // The first tick, after one second, shows 119 and the last shows 1; current then reaches
        // 0, the loop breaks and the reset is posted after about 119 seconds.
        int current = 119;
        final Thread self = Thread.currentThread();
        while (counting) {
            SystemClock.sleep(1000);
            // A stop during the sleep, or a restart that replaced this thread, ends the thread
            // without posting the reset.
            if (detached || worker != self) {
                return;
            }
            int finalCurrent = current;
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because a stop or restart can happen between
                    // posting and running.
                    if (!isDetached(CodeButton.this) && worker == self) {
                        setText(finalCurrent + "");
                    }
                }
            });
            current--;
            if (current == 0) {
                break;
            }

        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!isDetached(CodeButton.this) && worker == self) {
                    resetButton();
                }
            }
        });
    }

    public void setClick(boolean clickable) {
        this.clicked = clickable;
    }

}
