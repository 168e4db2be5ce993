/*
 * Executes one continueWith step on its executor and copies the outcome (cancel, result or
 * exception) into the derived task.
 */
package o0O0O00;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ContinuationRunnable implements Runnable {
    final Task task;
    final ContinuationCompletionListener listener;

    ContinuationRunnable(ContinuationCompletionListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled source skips the continuation entirely. trySetCancelled leaves an already
        // complete derived task as it is, without throwing.
        if (this.task.isCanceled()) {
            ContinuationCompletionListener.getTask(this.listener).trySetCancelled();
        } else {
            Object result;
            try {
                result = ContinuationCompletionListener.getContinuation(this.listener).then(this.task);
            } catch (RuntimeExecutionException e) {
                // Unwraps the cause. For example, a continuation that calls getResult on a source
                // that failed with an IOException makes the derived task fail with that
                // IOException, not with the wrapper.
                if (e.getCause() instanceof Exception) {
                    ContinuationCompletionListener.getTask(this.listener).setException((Exception)e.getCause());
                } else {
                    ContinuationCompletionListener.getTask(this.listener).setException(e);
                }

                return;
            } catch (Exception e) {
                ContinuationCompletionListener.getTask(this.listener).setException(e);
                return;
            }

            ContinuationCompletionListener.getTask(this.listener).setResult(result);
        }
    }
}
