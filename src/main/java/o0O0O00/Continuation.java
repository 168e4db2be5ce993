/*
 * Turns a finished task into a value, or throws, to settle a derived task.
 */
package o0O0O00;

import com.google.android.gms.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
