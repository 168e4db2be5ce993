package androidx.core.app;

/**
 * The name the app's BLE services use for androidx's JobIntentService: queued intents
 * (enqueueWork) are handed to onHandleWork one at a time on a worker thread.
 */
public abstract class WorkService extends JobIntentService {
}
