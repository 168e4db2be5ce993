/*
 * Backs continueWith. When the source task finishes, it posts a ContinuationRunnable to the
 * executor, which runs the continuation and settles the derived TaskImpl held here. The static
 * accessors expose the continuation and that task to the runnable.
 */
package o0O0O00;

import java.util.concurrent.Executor;

final class ContinuationCompletionListener<TResult, TContinuationResult> implements CompletionListener<TResult> {
    private final Executor executor;
    private final Continuation<TResult, TContinuationResult> continuation;
    /**
     * The derived task that continueWith returns; the runnable completes it with the
     * continuation's outcome.
     */
    private final TaskImpl<TContinuationResult> task;

    public ContinuationCompletionListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task<TResult> completedTask) {
        this.executor.execute(new ContinuationRunnable(this, completedTask));
    }

    static Continuation getContinuation(ContinuationCompletionListener listener) {
        return listener.continuation;
    }

    static TaskImpl getTask(ContinuationCompletionListener listener) {
        return listener.task;
    }
}
