/*
 * Runnable that passes one task to an OnCompleteDispatcher's listener, reading that listener under
 * the dispatcher's lock so the null check and the call see the same value.
 */
package o0O0O00;

final class CompletionRunnable implements Runnable {
  final OnCompleteDispatcher owner;
  final Task task;

  CompletionRunnable(OnCompleteDispatcher owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (OnCompleteDispatcher.getLock(owner)) {
      if (OnCompleteDispatcher.getListener(owner) != null) {
        OnCompleteDispatcher.getListener(owner).onComplete(task);
      }
    }
  }
}
