/*
 * Callback that receives a successful task's result value.
 */
package o0O0O00;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult tresult);
}
