package o0O0O00;

import org.json.JSONException;

/**
 * Callers of then must handle its checked JSONException.
 */
public interface Continuation<TResult, TContinuationResult> {
  Task<TContinuationResult> then(TResult tresult) throws JSONException;
}
