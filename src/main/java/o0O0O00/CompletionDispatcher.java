/*
 * Forwards failed task completions to an OnFailureListener on a given Executor. onComplete ignores
 * successful and canceled tasks. For other tasks it checks under the lock that a listener is still
 * set, then hands this dispatcher and the task to a FailureRunnable on the executor. The static
 * accessors give other classes in the package the listener and the lock.
 */
package o0O0O00;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompletionDispatcher<TResult> implements CompletionListener<TResult> {
  private final Executor executor;

  @Nullable
  @GuardedBy("mLock")
  private OnFailureListener listener;

  private final Object lock = new Object();

  public CompletionDispatcher(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  static OnFailureListener getListener(CompletionDispatcher dispatcher) {
    return dispatcher.listener;
  }

  static Object getLock(CompletionDispatcher dispatcher) {
    return dispatcher.lock;
  }

  // Only failed tasks (neither successful nor canceled) are dispatched to the failure listener.
  @Override
  public final void onComplete(Task<TResult> task) {
    if (!task.isSuccessful() && !task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      // The lock is released before this call, so the executor never runs while this dispatcher's
      // lock is held.
      executor.execute(new FailureRunnable(this, task));
    }
  }
}
