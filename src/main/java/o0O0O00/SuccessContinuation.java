package o0O0O00;

import com.google.android.gms.tasks.Task;

/**
 * Runs on a task's successful result and returns the task that follows it. Callers of then must
 * handle its checked exception; if then throws, the follow-on task fails.
 */
public interface SuccessContinuation<TResult, TContinuationResult> {
  Task<TContinuationResult> then(TResult tresult) throws Exception;
}
