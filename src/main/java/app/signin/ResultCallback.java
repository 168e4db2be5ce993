package app.signin;

/**
 * Receives the result of an asynchronous operation.
 */
public interface ResultCallback<R> {

  /**
   * The method invoked upon completion of an operation, with the result as an argument.
   * @param r The result which is presented to the callback.
   */
  void onResult(R r);
}
