/*
 * Public final class with no members; CountDownCompletionListener's constructor takes one.
 */
package o0O0O00;

public final class TaskUtils {
}
