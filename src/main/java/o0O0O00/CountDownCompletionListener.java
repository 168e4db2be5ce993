/*
 * Blocks callers until a task reports any outcome. Success, failure and cancellation each count
 * down a latch of one, which releases every await caller; the timed await returns false if the
 * time runs out first.
 */
package o0O0O00;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class CountDownCompletionListener implements TaskListener {
  private final CountDownLatch latch = new CountDownLatch(1);

  CountDownCompletionListener(TaskUtils taskUtils) {
  }

  @Override
  public final void onCanceled() {
    latch.countDown();
  }

  @Override
  public final void onSuccess(Object obj) {
    latch.countDown();
  }

  @Override
  public final void onFailure(Exception exc) {
    latch.countDown();
  }

  public final void await() throws InterruptedException {
    latch.await();
  }

  public final boolean await(long j, TimeUnit timeUnit) throws InterruptedException {
    return latch.await(j, timeUnit);
  }
}
