package animview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A view driven by one ValueAnimator running 0..1. Subclasses draw from the animated value in
 * onAnimationUpdate and say how the animation repeats.
 */
public abstract class BaseAnimView extends View {

    /** Told when an animation run has ended (stopped or finished). */
    public interface OnAnimEndListener {
        void onAnimEnd();
    }

    private ValueAnimator animator;
    private OnAnimEndListener onAnimEndListener;

    public BaseAnimView(Context context) {
        this(context, null);
    }

    public BaseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setOnAnimEndListener(OnAnimEndListener listener) {
        this.onAnimEndListener = listener;
    }

    /** Starts the animation with a 500 ms cycle. */
    public void startAnim() {
        startAnimWithDuration(500);
    }

    /** Starts (or restarts) the animation with a cycle of {@code duration} ms. */
    public void startAnimWithDuration(int duration) {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatTimes());
        animator.setRepeatMode(getRepeatMode() == ValueAnimator.REVERSE
                ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.setStartDelay(getStartDelay());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BaseAnimView.this.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                onAnimatorEvent(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimatorEvent(animation);
                if (onAnimEndListener != null) {
                    onAnimEndListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    /** Same as {@link #startAnim()}. */
    public void start() {
        startAnim();
    }

    /** Same as {@link #stopAnim()}. */
    public void stop() {
        stopAnim();
    }

    /** Stops the animation, if running; the end listener is told. */
    public void stopAnim() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            running.removeAllUpdateListeners();
            onAnimStopped();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    /** 1 restarts each cycle (ValueAnimator.RESTART), 2 plays it back (REVERSE). */
    protected abstract int getRepeatMode();

    /** How many times the cycle repeats after the first run. */
    protected abstract int getRepeatTimes();

    protected abstract int getStartDelay();

    protected abstract void initPaint();

    protected abstract void onAnimationUpdate(ValueAnimator animator);

    protected abstract void onAnimStopped();

    protected abstract void onAnimatorEvent(Animator animator);
}
