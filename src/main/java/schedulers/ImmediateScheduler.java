/*
 * Runs work on the calling thread instead of on another thread. Direct tasks run at once, and
 * delayed direct tasks block the caller by sleeping first. Each worker keeps a priority queue
 * ordered by run time and then by arrival count. The first schedule call drains it, while calls
 * made during that drain only enqueue, so nested tasks run after the current one rather than
 * inside it.
 */
package schedulers;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import scheduling.Scheduler;

public final class ImmediateScheduler
        extends Scheduler
{
    /**
     * One shared instance, returned by getInstance.
     */
    private static final ImmediateScheduler instance = new ImmediateScheduler();

    ImmediateScheduler() {}

    public static ImmediateScheduler getInstance()
    {
        return instance;
    }

    @Override
    public Scheduler.Worker createWorker()
    {
        return new TrampolineWorker();
    }

    @Override
    public disposables.Disposable scheduleDirect(Runnable paramRunnable)
    {
        // Runs synchronously before returning, so the returned handle has nothing left to cancel.
        paramRunnable.run();
        return disposablehelpers.EmptyDisposable.INSTANCE;
    }

    @Override
    public disposables.Disposable scheduleDirectDelayed(Runnable paramRunnable, long paramLong, TimeUnit paramTimeUnit)
    {
        try
        {
            // Blocks the calling thread for the whole delay. If interrupted, it restores the
            // interrupt flag, reports the error and never runs the task.
            paramTimeUnit.sleep(paramLong);
            paramRunnable.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            plugins.ErrorHandler.onError(e);
        }
        return disposablehelpers.EmptyDisposable.INSTANCE;
    }

    // Waits until the scheduled time, then runs the task unless the worker was disposed meanwhile.
    static final class ScheduledRunnable implements Runnable {
        private final Runnable runnable;
        private final ImmediateScheduler.TrampolineWorker worker;
        private final long execTime;

        ScheduledRunnable(Runnable paramRunnable, ImmediateScheduler.TrampolineWorker paramTrampolineWorker, long paramLong) {
            this.runnable = paramRunnable;
            this.worker = paramTrampolineWorker;
            this.execTime = paramLong;
        }

        @Override
        public void run()    {
            // The worker flag is checked both before and after the wait, so disposing the worker
            // while this sleeps stops the task.
            if (!this.worker.disposed) {
                long l = this.worker.now(TimeUnit.MILLISECONDS);
                if (this.execTime > l) {
                    l = this.execTime - l;
                    if (l > 0L) {
                        try {
                            Thread.sleep(l);
                        } catch (InterruptedException e) {
                            // On interrupt the flag is restored, the error is reported and the
                            // task is skipped.
                            Thread.currentThread().interrupt();
                            plugins.ErrorHandler.onError(e);
                            return;
                        }
                    }
                }
                if (!this.worker.disposed) {
                    this.runnable.run();
                }
            }
        }
    }

    static final class TimedRunnable implements Comparable<TimedRunnable> {
        final Runnable runnable;
        final long execTime;
        /**
         * Taken from the worker's counter, so it grows with each enqueue and sets the order of
         * tasks with equal run times.
         */
        final int count;
        volatile boolean disposed;

        TimedRunnable(Runnable paramRunnable, Long paramLong, int paramInt) {
            this.runnable = paramRunnable;
            this.execTime = paramLong.longValue();
            this.count = paramInt;
        }

        @Override
        public int compareTo(TimedRunnable paramTimedRunnable)     {
            // The count is consulted only when the run times compare as equal.
            int i = helpers.CompareHelper.compareLongs(this.execTime, paramTimedRunnable.execTime);
            if (i == 0) {
                return helpers.CompareHelper.compareInts(this.count, paramTimedRunnable.count);
            }
            return i;
        }
    }

    static final class TrampolineWorker extends Scheduler.Worker implements disposables.Disposable {
        /**
         * Checked by enqueue and by delayed tasks only; immediate tasks already queued still run
         * after dispose.
         */
        volatile boolean disposed;
        final PriorityBlockingQueue<ImmediateScheduler.TimedRunnable> queue = new PriorityBlockingQueue<>();
        /**
         * Counts callers inside enqueue; a nonzero value means a drain is already running.
         */
        private final AtomicInteger wip = new AtomicInteger();
        final AtomicInteger counter = new AtomicInteger();

        @Override
        public void dispose() {
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public disposables.Disposable schedule(Runnable paramRunnable) {
            return enqueue(paramRunnable, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public disposables.Disposable scheduleDelayed(Runnable paramRunnable, long paramLong, TimeUnit paramTimeUnit) {
            // The delay becomes an absolute time. For example, with now at 1000 ms and a 2-second
            // delay, the time is 3000 ms, and the wrapper sleeps until then.
            paramLong = now(TimeUnit.MILLISECONDS) + paramTimeUnit.toMillis(paramLong);
            return enqueue(new ImmediateScheduler.ScheduledRunnable(paramRunnable, this, paramLong), paramLong);
        }

        disposables.Disposable enqueue(Runnable paramRunnable, long paramLong)
        {
            if (this.disposed) {
                return disposablehelpers.EmptyDisposable.INSTANCE;
            }
            final ImmediateScheduler.TimedRunnable localTimedRunnable = new ImmediateScheduler.TimedRunnable(paramRunnable, Long.valueOf(paramLong), this.counter.incrementAndGet());
            this.queue.add(localTimedRunnable);

            // Only the first caller drains the queue; nested calls just enqueue and return a cancel handle.
            if (this.wip.getAndIncrement() == 0) {
                int i = 1;
                do {
                    ImmediateScheduler.TimedRunnable next = this.queue.poll();
                    if (next == null) {
                        // Takes away the arrivals already accounted for. For example, wip is 1 at
                        // start, and two nested enqueues raise it to 3. The first empty poll
                        // subtracts 1, leaving 2, so the loop goes on. The next empty poll
                        // subtracts 2, leaving 0, and the drain returns.
                        i = this.wip.addAndGet(-i);
                        if (i != 0) {
                            continue;
                        }
                        return disposablehelpers.EmptyDisposable.INSTANCE;
                    }
                    // Tasks cancelled through their handle stay skipped even if they were polled
                    // before removal took effect.
                    if (!next.disposed) {
                        next.runnable.run();
                    }
                } while (true);
            }
            // Only nested calls get a live handle, which marks the task cancelled and takes it out
            // of the queue.
            return disposables.Disposables.fromRunnable(new Runnable() {
                @Override
                public void run() {
                    localTimedRunnable.disposed = true;
                    ImmediateScheduler.TrampolineWorker.this.queue.remove(localTimedRunnable);
                }
            });
        }
    }
}
