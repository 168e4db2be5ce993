/*
 * Delivers a failure to the listener held by a CompletionDispatcher. It calls onFailure with the
 * task's exception, passed through Checks.requireNonNull, while holding that dispatcher's lock.
 */
package o0O0O00;

import util.Checks;

final class FailureRunnable implements Runnable {
    final Task task;
    final CompletionDispatcher wrapper;

    FailureRunnable(CompletionDispatcher wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized(CompletionDispatcher.getLock(this.wrapper)) {
            if (CompletionDispatcher.getListener(this.wrapper) != null) {
                CompletionDispatcher.getListener(this.wrapper).onFailure(Checks.requireNonNull(this.task.getException()));
            }
        }
    }
}
