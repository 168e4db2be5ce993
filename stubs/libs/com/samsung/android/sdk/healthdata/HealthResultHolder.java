// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: the pending result of one request.
package com.samsung.android.sdk.healthdata;

/** The result of a request; the stand-in's requests finish at once, so the listener is called when set. */
public class HealthResultHolder<T extends HealthResultHolder.BaseResult> {
    public interface ResultListener<T extends BaseResult> {
        void onResult(T result);
    }

    /** A request's status: STATUS_SUCCESSFUL, or a failure code. */
    public static class BaseResult {
        public static final int STATUS_SUCCESSFUL = 1;
        public static final int STATUS_CANCELED = 2;
        public static final int STATUS_INTERRUPTED = 3;
        public static final int STATUS_FAILED = 4;

        private final int status;
        private final int count;

        public BaseResult(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }

    private final T result;

    public HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        listener.onResult(result);
    }

    public T await() {
        return result;
    }
}
