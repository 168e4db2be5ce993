/*
 * Adapts an OnCanceledListener into a CompletionListener. When a finished task turns out canceled,
 * it posts a CancelRunnable to the given executor, and that runnable calls the listener. The
 * runnable reads the listener and lock through the static accessors, so both sides check the
 * listener under the same monitor.
 */
package o0O0O00;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CancelListenerWrapper<TResult> implements CompletionListener<TResult> {
    private final Object lock = new Object();
    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    private OnCanceledListener listener;

    public CancelListenerWrapper(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Successful and failed tasks fall through, and nothing is scheduled for them.
        if (task.isCanceled()) {
            synchronized(this.lock) {
                if (this.listener == null) {
                    return;
                }
            }

            this.executor.execute(new CancelRunnable(this));
        }

    }

    static OnCanceledListener getListener(CancelListenerWrapper wrapper) {
        return wrapper.listener;
    }

    static Object getLock(CancelListenerWrapper wrapper) {
        return wrapper.lock;
    }
}
