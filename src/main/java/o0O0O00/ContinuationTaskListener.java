/*
 * Backs continueWithTask in two roles. As a CompletionListener on the source task, it posts a
 * ContinuationTaskRunnable. As a success, failure and cancel listener on the task the continuation
 * returns, it forwards that task's outcome into the derived TaskImpl. The same object therefore
 * settles the derived task either from the runnable or from these callbacks.
 */
package o0O0O00;

import java.util.concurrent.Executor;

final class ContinuationTaskListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, CompletionListener {
    private final Executor executor;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final TaskImpl<TContinuationResult> task;

    public ContinuationTaskListener(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, TaskImpl<TContinuationResult> task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task completedTask) {
        this.executor.execute(new ContinuationTaskRunnable(this, completedTask));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.task.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.task.setException(exception);
    }

    @Override
    public final void onCanceled() {
        // Unlike setResult and setException, trySetCancelled does not throw when the derived task
        // is already complete.
        this.task.trySetCancelled();
    }

    static Continuation getContinuation(ContinuationTaskListener listener) {
        return listener.continuation;
    }

    static TaskImpl getTask(ContinuationTaskListener listener) {
        return listener.task;
    }
}
