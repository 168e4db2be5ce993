package app;

/**
 * App-wide services that tests may swap: the clock that user ids and time stamps are read from.
 */
public final class AppContext {

    /** The clock in use; the system clock unless replaced. */
    public static Clock clock = new Clock();

    private AppContext() {
    }

    public static class Clock {

        public long getMillis() {
            return System.currentTimeMillis();
        }

        public long getSeconds() {
            return getMillis() / 1000L;
        }
    }
}
