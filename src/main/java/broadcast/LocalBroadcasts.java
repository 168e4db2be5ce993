package broadcast;

import android.content.Context;

/**
 * {@link LocalBroadcast} under the name the main screen uses; same manager, same receivers.
 */
public final class LocalBroadcasts extends LocalBroadcast {
    private static LocalBroadcasts instance;

    private LocalBroadcasts(Context context) {
        super(context);
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        if (instance == null) instance = new LocalBroadcasts(context);
        return instance;
    }
}
