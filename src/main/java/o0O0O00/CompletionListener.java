/*
 * Common shape of each entry in TaskImpl's listener queue, called with the finished task.
 */
package o0O0O00;

interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
