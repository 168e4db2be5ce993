/*
 * Runs one continueWithTask step: it calls the continuation with the finished source task and
 * chains the derived task to the task the continuation returns.
 */
package o0O0O00;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinuationTaskRunnable implements Runnable {
    final Task task;
    final ContinuationTaskListener listener;

    ContinuationTaskRunnable(ContinuationTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        // There is no isCanceled check here, so the continuation also runs for canceled sources
        // and decides for itself what to return.
        Task nextTask;
        try {
            nextTask = (Task)ContinuationTaskListener.getContinuation(this.listener).then(this.task);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                ContinuationTaskListener.getTask(this.listener).setException((Exception)e.getCause());
            } else {
                ContinuationTaskListener.getTask(this.listener).setException(e);
            }

            return;
        } catch (Exception e) {
            ContinuationTaskListener.getTask(this.listener).setException(e);
            return;
        }

        // A null task cannot be chained, so the derived task fails with a NullPointerException
        // through the listener's onFailure.
        if (nextTask == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            // The listener registers for all three outcomes on the DIRECT executor, so however the
            // returned task ends, that outcome is copied into the derived task.
            Executor directExecutor = TaskExecutors.DIRECT;
            nextTask.addOnSuccessListener(directExecutor, this.listener);
            nextTask.addOnFailureListener(directExecutor, this.listener);
            nextTask.addOnCanceledListener(directExecutor, this.listener);
        }

    }
}
