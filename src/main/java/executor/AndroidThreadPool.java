/*
 * Runs submitted tasks on a ThreadPoolExecutor whose threads come from a nested factory that
 * numbers them. execute rejects null before passing work on, and tasks that find no free thread
 * wait in an unbounded queue.
 */
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AndroidThreadPool implements TaskExecutor {

  private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

  private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

  private final ThreadFactory threadFactory = new AndroidThreadFactory();

  /**
   * Three core threads and at most five in all, and threads above the core count stop after ten
   * idle seconds.
   */
  private final ThreadPoolExecutor executor =
      new ThreadPoolExecutor(3, 5, 10, keepAliveUnit, workQueue, threadFactory);

  @Override public void execute(Runnable runnable) {
    // Null is rejected here with IllegalArgumentException before it reaches the pool.
    if (runnable == null) {
      throw new IllegalArgumentException("Runnable to execute cannot be null");
    }
    executor.execute(runnable);
  }

  /**
   * A {@link java.util.concurrent.ThreadFactory} that names each thread "android_" followed by a
   * running number.
   */
  private static class AndroidThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private int threadCount = 0;

    public AndroidThreadFactory() {
      namePrefix = "android_";
    }

    @Override public Thread newThread(final Runnable r) {
      // Post-increment names the first thread "android_0", the next "android_1", and so on.
      return new Thread(r, namePrefix + threadCount++);
    }
  }
}
