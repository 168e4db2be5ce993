/*
 * Callback that receives the exception from a failed task.
 */
package o0O0O00;

public interface OnFailureListener {
  void onFailure(Exception exception);
}
