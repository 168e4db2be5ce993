package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The name the app's BLE services use for androidx's JobIntentService: queued intents
 * (enqueueWork) are handed to onHandleWork one at a time on a worker thread. The queue is the
 * app process's own (one worker thread for every work service), not the system job scheduler's.
 */
public abstract class WorkService extends JobIntentService {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        Context app = context.getApplicationContext();
        WORKER.execute(() -> {
            try {
                WorkService service = (WorkService) cls.getDeclaredConstructor().newInstance();
                service.attachBaseContext(app);
                service.onHandleWork(work);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
