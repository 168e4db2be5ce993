/*
 * Holds a one-shot outcome and fans it out to listeners and continuations. Each add method wraps
 * its callback in a CompletionListener, queues it, then flushes the queue if the task has already
 * finished. Each setter records the outcome under the lock and flushes after releasing it.
 * Continuation methods return a fresh TaskImpl that their queued listener settles later. The lock
 * guards result, exception and complete; canceled is volatile so isCanceled can read it without
 * locking.
 */
package o0O0O00;

import util.Checks;

import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Monitor for result, exception and complete. Queue flushing always runs after it is released.
     */
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();
    @GuardedBy("mLock")
    private TResult result;
    @GuardedBy("mLock")
    private Exception exception;
    @GuardedBy("mLock")
    private boolean complete;
    /**
     * Written only in trySetCancelled, under the lock, but volatile so isCanceled can read it
     * lock-free.
     */
    private volatile boolean canceled;

    @GuardedBy("mLock")
    private final void throwIfCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    // Delivers queued listeners right away when the task has already finished.
    private final void notifyIfComplete() {
        synchronized(this.lock) {
            if (!this.complete) {
                return;
            }
        }

        this.listenerQueue.flush(this);
    }

    /**
     * Makes the getters reject calls made before any setter ran, rather than return an unset
     * result.
     */
    @GuardedBy("mLock")
    private final void checkComplete() {
        Checks.checkState(this.complete, "Task is not yet complete");
    }

    /**
     * Used by setResult and setException: a second completion attempt throws
     * DuplicateTaskCompletionException, while the try variants return false instead.
     */
    @GuardedBy("mLock")
    private final void throwIfComplete() {
        if (this.complete) {
            throw DuplicateTaskCompletionException.tormenix0Orenphorenphoo(this);
        }
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        // The listener is queued before the completion check, so a task that completes
        // concurrently is still flushed afterwards, either by its setter or here.
        this.listenerQueue.add(new SuccessListenerWrapper<>(executor, listener));
        this.notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // Overloads without an executor deliver on TaskExecutors.MAIN_THREAD.
        return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        this.listenerQueue.add(new CompletionDispatcher<>(executor, listener));
        this.notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        this.listenerQueue.add(new CancelListenerWrapper<>(executor, listener));
        this.notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listenerQueue.add(new CompleteListenerWrapper<>(executor, listener));
        this.notifyIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return this.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        // The caller gets the derived task at once, still incomplete; the queued
        // ContinuationCompletionListener settles it after this task finishes.
        TaskImpl continuationTask = new TaskImpl<>();
        this.listenerQueue.add(new ContinuationCompletionListener<>(executor, continuation, continuationTask));
        this.notifyIfComplete();
        return continuationTask;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        // Same pattern as continueWith, but the derived task waits for the task that the
        // continuation returns.
        TaskImpl continuationTask = new TaskImpl<>();
        this.listenerQueue.add(new ContinuationTaskListener<>(executor, continuation, continuationTask));
        this.notifyIfComplete();
        return continuationTask;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        TaskImpl continuationTask = new TaskImpl<>();
        this.listenerQueue.add(new SuccessTaskListener<>(executor, continuation, continuationTask));
        this.notifyIfComplete();
        return continuationTask;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(SuccessContinuation<TResult, TContinuationResult> continuation) {
        return this.onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    /**
     * Returns null for an unfinished, successful or canceled task, because only setException and
     * trySetException assign the field.
     */
    @Override
    public final Exception getException() {
        synchronized(this.lock) {
            return this.exception;
        }
    }

    @Override
    public final TResult getResult() {
        // Check order matters. An unfinished task is rejected first, then a canceled one throws
        // CancellationException, then a stored exception is wrapped in RuntimeExecutionException.
        // Only a successful task returns its result, which may be null.
        synchronized(this.lock) {
            this.checkComplete();
            this.throwIfCanceled();
            if (this.exception != null) {
                throw new RuntimeExecutionException(this.exception);
            } else {
                return this.result;
            }
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) {
        try {
            synchronized(this.lock) {
                this.checkComplete();
                this.throwIfCanceled();
                // With exceptionType IOException, for example, a stored IOException is thrown as
                // is and a stored IllegalArgumentException is wrapped. isInstance(null) is false,
                // so a successful task falls through to its result.
                if (exceptionType.isInstance(this.exception)) {
                    throw exceptionType.cast(this.exception);
                } else if (this.exception != null) {
                    throw new RuntimeExecutionException(this.exception);
                } else {
                    return this.result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized(this.lock) {
            return this.complete;
        }
    }

    @Override
    public final boolean isSuccessful() {
        boolean successful;
        synchronized(this.lock) {
            // A canceled task is complete but not successful, and so is a failed one.
            successful = this.complete && !this.canceled && this.exception == null;
        }

        return successful;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Throws if the task is already complete. A null result is accepted and later returned by
     * getResult.
     */
    public final void setResult(TResult result) {
        synchronized(this.lock) {
            this.throwIfComplete();
            this.complete = true;
            this.result = result;
        }

        this.listenerQueue.flush(this);
    }

    public final void setException(Exception exception) {
        // A null exception would look like success to getResult and isSuccessful, which test
        // exception == null, so null is rejected here.
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized(this.lock) {
            this.throwIfComplete();
            this.complete = true;
            this.exception = exception;
        }

        this.listenerQueue.flush(this);
    }

    /**
     * First caller wins and flushes; later callers get false and change nothing.
     */
    public final boolean trySetResult(TResult result) {
        synchronized(this.lock) {
            if (this.complete) {
                return false;
            } else {
                this.complete = true;
                this.result = result;
            }
        }

        this.listenerQueue.flush(this);
        return true;
    }

    public final boolean trySetException(Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized(this.lock) {
            if (this.complete) {
                return false;
            } else {
                this.complete = true;
                this.exception = exception;
            }
        }

        this.listenerQueue.flush(this);
        return true;
    }

    /**
     * Leaves result and exception unset, so getResult throws CancellationException and
     * isSuccessful is false.
     */
    public final boolean trySetCancelled() {
        synchronized(this.lock) {
            if (this.complete) {
                return false;
            } else {
                this.complete = true;
                this.canceled = true;
            }
        }

        this.listenerQueue.flush(this);
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
