/*
 * Shared executors: MAIN_THREAD is the default for overloads without an executor, and DIRECT
 * chains continueWithTask results.
 */
package o0O0O00;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    static final Executor DIRECT = new DirectExecutor();
}
