/*
 * Producer side of one TaskImpl. getTask hands the task to consumers, while the set and trySet
 * methods complete it with a result or an exception; the try variants return TaskImpl's boolean
 * outcome.
 */
package o0O0O00;

public class TaskCompletionSource<TResult> {
  private final TaskImpl<TResult> task = new TaskImpl<>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setException(Exception exc) {
    task.setException(exc);
  }

  public boolean trySetException(Exception exc) {
    return task.trySetException(exc);
  }

  public void setResult(TResult r) {
    task.setResult(r);
  }

  public boolean trySetResult(TResult r) {
    return task.trySetResult(r);
  }
}
