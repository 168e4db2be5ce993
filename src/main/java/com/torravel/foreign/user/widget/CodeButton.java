/*
 * Shows a countdown that ticks once per second and then turns back into a send-again button. A
 * background thread sleeps one second per tick and posts each remaining count to the UI thread.
 * When the count runs out, it posts a reset that restores the label, white text and the stored
 * theme fill. Each start installs a new thread as `countdownThread`, and stopping or detaching
 * sets the cancelled flag. The worker and every runnable it posts check both the flag and that
 * they still belong to `countdownThread`, so an older run goes quiet once a new one begins or the
 * view is stopped.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torravel.foreign.domain.util.sp.SpHelper;
import com.torravel.foreign.system.view.widget.ThemeColorView;
import com.dravanex.tormenix.R;

/**
 * 倒计时按钮
 */
public class CodeButton extends TextView implements Runnable {

    private boolean countdownRunning;
    private boolean countdownCancelled;
    private boolean clickEnabled;
    private volatile Thread countdownThread;

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        // Requires the background to be a GradientDrawable, or the cast throws; `mutate()` keeps
        // the colour change from reaching other views that share the same drawable state.
        GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
        drawable.setColor(color);
    }

    public void startCountdown() {
        countdownRunning = true;
        countdownCancelled = false;
        // A fresh thread per start; replacing `countdownThread` makes any earlier thread return at
        // its next post-sleep check.
        Thread thread = new Thread(this);
        countdownThread = thread;
        thread.start();
    }

    public void setClick(boolean enabled) {
        clickEnabled = enabled;
    }

    public void resetToSendAgain() {
        setText(getResources().getString(R.string.send_again));
        setTextColor(Color.WHITE);
        // The fill comes from the saved theme colour, falling back to the view's default colour
        // when nothing is stored.
        setFillColor(SpHelper.getInstance().getInt("theme_color", ThemeColorView.DEFAULT_COLOR, true));
        setEnabled(true);
    }

    public void stopCountdown() {
        // Setting cancelled as well as not-running makes the worker skip both pending tick updates
        // and the final reset, not just leave the loop.
        countdownCancelled = true;
        countdownRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps a running thread from posting text changes to a view that has
        // left the window.
        stopCountdown();
    }

    @Override
    public void run() {
        // The first value appears one second after start. The ticks show 119, 118 … 1, and when
        // the decrement reaches 0 the loop breaks, so the reset follows about 119 seconds after
        // start.
        int countdown = 119;
        final Thread self = Thread.currentThread();
        while (countdownRunning) {
            SystemClock.sleep(1000);
            // Checked after sleeping, so a stop or restart during the sleep ends this thread
            // without posting anything further.
            if (countdownCancelled || countdownThread != self) {
                return;
            }
            final int shown = countdown;
            post(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the UI thread because a stop or restart can happen between
                    // `post` and the runnable actually running.
                    if (!countdownCancelled && countdownThread == self) {
                        setText(shown + "");
                    }
                }
            });
            countdown--;
            if (countdown == 0) {
                break;
            }
        }
        // Reached either by the break at 0 or by `countdownRunning` turning false; in the second
        // case cancelled is also set, so the check below skips the reset.
        post(new Runnable() {
            @Override
            public void run() {
                if (!countdownCancelled && countdownThread == self) {
                    resetToSendAgain();
                }
            }
        });
    }
}
