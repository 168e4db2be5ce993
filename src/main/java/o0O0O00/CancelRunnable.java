/*
 * Runs on the wrapper's executor and calls onCanceled while holding the wrapper's lock, checking
 * the listener for null again at delivery time.
 */
package o0O0O00;

final class CancelRunnable implements Runnable {
    final CancelListenerWrapper wrapper;

    CancelRunnable(CancelListenerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        synchronized(CancelListenerWrapper.getLock(this.wrapper)) {
            if (CancelListenerWrapper.getListener(this.wrapper) != null) {
                CancelListenerWrapper.getListener(this.wrapper).onCanceled();
            }
        }
    }
}
