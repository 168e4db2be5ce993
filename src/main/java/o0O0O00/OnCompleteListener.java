/*
 * Callback that receives the finished task, whatever its outcome.
 */
package o0O0O00;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
