/*
 * Combines the outcomes of a fixed number of tasks into one Void task. Each callback increments
 * its counter under the lock and calls checkCompletion, which completes resultTask once the three
 * counters add up to totalCount. Each underlying task must therefore report exactly once.
 */
package o0O0O00;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

final class WhenAllListener implements TaskListener {
  @GuardedBy("mLock")
  private int cancelCount;
  @GuardedBy("mLock")
  private boolean cancelled;
  @GuardedBy("mLock")
  private int failureCount;
  @GuardedBy("mLock")
  private Exception exception;
  @GuardedBy("mLock")
  private int successCount;
  private final TaskImpl<Void> resultTask;
  private final int totalCount;
  private final Object lock = new Object();

  public WhenAllListener(int totalCount, TaskImpl<Void> res) {
    this.totalCount = totalCount;
    resultTask = res;
  }

  @GuardedBy("mLock")
  private final void checkCompletion() {
    // Example: with totalCount 3, one success, one failure and one cancel bring the sum to 3 on
    // the last callback; the failure takes precedence, giving "1 out of 3 underlying tasks
    // failed". With totalCount 0 no callback arrives, so resultTask is never completed here.
    if (successCount + failureCount + cancelCount == totalCount) {
      if (exception != null) {
        TaskImpl<Void> task = resultTask;
        StringBuilder builder = new StringBuilder(54);
        builder.append(failureCount);
        builder.append(" out of ");
        builder.append(totalCount);
        builder.append(" underlying tasks failed");
        task.setException(new ExecutionException(builder.toString(), exception));
      } else if (cancelled) {
        resultTask.setCanceled();
      } else {
        resultTask.setResult(null);
      }
    }
  }

  @Override
  public final void onCanceled() {
    synchronized (lock) {
      int count = cancelCount + 1;
      cancelCount = count;
      cancelled = true;
      checkCompletion();
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    synchronized (lock) {
      int count = successCount + 1;
      successCount = count;
      checkCompletion();
    }
  }

  @Override
  public final void onFailure(Exception exc) {
    synchronized (lock) {
      int count = failureCount + 1;
      failureCount = count;
      // Only the latest failure is kept, and it becomes the cause of the ExecutionException.
      exception = exc;
      checkCompletion();
    }
  }
}
