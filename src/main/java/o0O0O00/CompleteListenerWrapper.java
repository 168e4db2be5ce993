/*
 * Adapts an OnCompleteListener into a CompletionListener. Unlike the cancel wrapper, it schedules
 * a CompleteRunnable on its executor for every outcome (success, failure or cancel) and passes the
 * finished task along.
 */
package o0O0O00;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerWrapper<TResult> implements CompletionListener<TResult> {
    private final Object lock = new Object();
    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    private OnCompleteListener<TResult> listener;

    public CompleteListenerWrapper(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only the null check runs under the lock; execute is called after the lock is released.
        synchronized(this.lock) {
            if (this.listener == null) {
                return;
            }
        }

        this.executor.execute(new CompleteRunnable(this, task));
    }

    /**
     * These static accessors let the separate runnable class reach the private listener and lock.
     */
    static OnCompleteListener getListener(CompleteListenerWrapper wrapper) {
        return wrapper.listener;
    }

    static Object getLock(CompleteListenerWrapper wrapper) {
        return wrapper.lock;
    }
}
