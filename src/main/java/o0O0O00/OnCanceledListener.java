/*
 * Callback with no arguments, run when a task is canceled.
 */
package o0O0O00;

public interface OnCanceledListener {
  void onCanceled();
}
