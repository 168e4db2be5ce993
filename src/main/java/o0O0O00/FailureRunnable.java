package o0O0O00;

import util.Checks;

final class FailureRunnable implements Runnable {
    final Task task;
    final FailureListenerWrapper wrapper;

    FailureRunnable(FailureListenerWrapper wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized(FailureListenerWrapper.getLock(this.wrapper)) {
            if (FailureListenerWrapper.getListener(this.wrapper) != null) {
                // The task must hold an exception here. requireNonNull fails fast if this runs for
                // a task without one.
                FailureListenerWrapper.getListener(this.wrapper).onFailure(Checks.requireNonNull(this.task.getException()));
            }
        }
    }
}
